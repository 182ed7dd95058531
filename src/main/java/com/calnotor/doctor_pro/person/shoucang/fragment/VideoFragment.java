/*
 * Loads one user's type "2" entries from the searchCollection endpoint into a vertical list and
 * opens DetailActivity2 when a row is tapped. onCreateView must call initView, initData and
 * initListener in that order, because the RecyclerView has to exist before the adapter is attached
 * and the adapter has to exist before its click listener is set. The list field is the single
 * instance handed to the adapter, and the network callback refills it in place.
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
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DetailActivity2;
import com.calnotor.doctor_pro.person.shoucang.adapter.MyCollectTwoAdapter;
import com.calnotor.doctor_pro.person.shoucang.bean.CollTwoBean;
import com.calnotor.doctor_pro.person.shoucang.bean.CollTwoData;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class VideoFragment extends BaseFragment {


    private View mView;
    private RecyclerView mShoucang_rc_video;
    private MyCollectTwoAdapter adapter;

    /**
     * Starts empty so the adapter can be built before any response arrives. It is cleared and
     * refilled in place, never reassigned.
     */
    private List<CollTwoData> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_sc_video, null);
        initView();
        initData();
        initListener();
        return mView;
    }

    private void initListener() {

        adapter.setOnItemClickLitener(new MyCollectTwoAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, CollTwoData item, int position) {
                Intent intent = new Intent(getContext(),DetailActivity2.class);
                // The id and title are read from the backing list at the clicked position and
                // passed as the "id" and "title" extras.
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("title",list.get(position).getTitle());
                startActivity(intent);
            }
        });

    }


    private void initData() {

        adapter = new MyCollectTwoAdapter(getContext(), list);
        mShoucang_rc_video.setAdapter(adapter);

        // The request starts only after the adapter is attached, so the list stays empty until the
        // success callback fills it.
        getDatas();
    }

    private void initView() {
        mShoucang_rc_video = ((RecyclerView) mView.findViewById(R.id.shoucang_rc_video));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mShoucang_rc_video.setLayoutManager(linearLayoutManager);
    }

    //加载数据
    private void getDatas() {

        RequestParams params = new RequestParams("https://api.doctor.example/app/dot/collection/d/searchCollection");

        LogUtils.i(Setting.getDid());
        params.addBodyParameter("userid", Setting.getDid());
        // Only this type value differs from the sibling fragments, which post "1" and "3" to the
        // same URL. The userid comes from Setting.getDid().
        params.addBodyParameter("type", "2");

        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result or a null parsed bean leaves the list untouched. A code other than
                // 200 shows the server message as a toast instead.
                if (result != null) {
                    CollTwoBean collTwoBean = GsonUtil.GsonToBean(result, CollTwoBean.class);
                    LogUtils.i(result);
                    if (collTwoBean != null) {
                        if (collTwoBean.getCode() == 200) {
                                // Clearing before addAll replaces the old rows rather than
                                // appending to them, so a repeated load does not duplicate
                                // entries.
                                list.clear();
                                list.addAll(collTwoBean.getSUCCESS().getDotVideo());
                            adapter.notifyDataSetChanged();
                        } else {
                            ShowToast.showToast(getContext(), collTwoBean.getMessage());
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
