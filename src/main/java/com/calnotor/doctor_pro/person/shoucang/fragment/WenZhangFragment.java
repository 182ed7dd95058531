/*
 * Loads one user's type "3" entries from the searchCollection endpoint into a vertical list and
 * opens MeetingDetailsActivity for a tapped row. onCreateView calls initView, initData and
 * initListener in that order. The RecyclerView must be found before the adapter is attached, and
 * the adapter must exist before its click listener is set. The response bean's fields are read
 * directly, and each stored item is tagged before it is added.
 */
package com.calnotor.doctor_pro.person.shoucang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.MeetingDetailsActivity;
import com.calnotor.doctor_pro.person.shoucang.adapter.NewsItemAdapter_Colllect;
import com.calnotor.doctor_pro.person.shoucang.bean.ColleactTwoBena;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class WenZhangFragment extends BaseFragment {


    private View mView;
    private NewsItemAdapter_Colllect adapter;

    /**
     * Holds the nested TopicListBean entries from the response. It is the list instance given to
     * the adapter and is refilled in place.
     */
    private List<ColleactTwoBena.SUCCESSBean.TopicListBean> list = new ArrayList<>();
    private RecyclerView mSc_wenzhang_rc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_sc_wenzhang, null);
        initView();
        initData();
        initListener();
        return mView;
    }

    private void initData() {

        adapter = new NewsItemAdapter_Colllect(getContext(), list);
        mSc_wenzhang_rc.setAdapter(adapter);

        // Runs after setAdapter, so rows appear only once the success callback has filled the
        // list.
        getDatasTwo();
    }

    private void initListener() {

        adapter.setOnItemClickLitener(new NewsItemAdapter_Colllect.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, ColleactTwoBena.SUCCESSBean.TopicListBean item, int position) {

                    Intent intent = new Intent(getContext(), MeetingDetailsActivity.class);
                    // id and title are public fields of the item at the clicked position and are
                    // passed as the "id" and "title" extras.
                    intent.putExtra("id",list.get(position).id);
                    intent.putExtra("title",list.get(position).title);
                startActivity(intent);



            }
        });

    }

    private void initView() {

        mSc_wenzhang_rc = (RecyclerView) mView.findViewById(R.id.sc_wenzhang_rc);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSc_wenzhang_rc.setLayoutManager(linearLayoutManager);

    }

    private void getDatasTwo() {
        RequestParams params = new RequestParams("https://api.doctor.example/app/dot/collection/d/searchCollection");
        params.addBodyParameter("userid", Setting.getDid());
        // Shares the URL and userid with the sibling fragments and differs only in this type
        // value.
        params.addBodyParameter("type", "3");
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    ColleactTwoBena zhuanTwoBena = GsonUtil.GsonToBean(result, ColleactTwoBena.class);
                    if (zhuanTwoBena != null) {
                        // Any code other than 200 shows the Message field as a toast. A null
                        // result or null bean changes nothing.
                        if (zhuanTwoBena.code == 200) {
                            list.clear();

                            // Each topic is copied from the response one by one so that its type
                            // field can be set first. For example, two topics in the response
                            // become two list rows, each with type "3".
                            for (int i = 0; i < zhuanTwoBena.SUCCESS.topicList.size(); i++) {

                                ColleactTwoBena.SUCCESSBean.TopicListBean topicListBean = zhuanTwoBena.SUCCESS.topicList.get(i);
                                // Sets the stored item's type to the same "3" that was sent as the
                                // request parameter.
                                topicListBean.type="3";
                                list.add(topicListBean);
                            }

                            adapter.notifyDataSetChanged();
                        } else {
                            ShowToast.showToast(getContext(), zhuanTwoBena.Message);
                        }
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable arg0) {

            }

            @Override
            public void callFinishBack() {

            }
        });

    }


}
