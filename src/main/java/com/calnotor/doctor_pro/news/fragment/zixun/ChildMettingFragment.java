/*
 * Lists meeting items in a RecyclerView placed inside a scrolling parent, and opens a detail
 * screen when one is tapped. The root view is inflated once and kept in mInflate, but initView
 * runs on every onCreateView and builds a new adapter over the same list field. Data is fetched
 * lazily: setUserVisibleHint requests the first page only when the fragment becomes visible while
 * the list is empty. A successful non-empty reply replaces the list contents and refreshes the
 * adapter.
 */
package com.calnotor.doctor_pro.news.fragment.zixun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.FullLinearLayout;
import com.calnotor.doctor_pro.news.fragment.adapter.MeetingItemAdapter;
import com.calnotor.doctor_pro.news.fragment.bean.MeetingBean;
import com.calnotor.doctor_pro.news.fragment.bean.MeetingData;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.MeetingDetailActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ChildMettingFragment extends BaseFragment {

    private View mInflate;
    private RecyclerView mChildmetting_rc;
    private MeetingItemAdapter adapter;
    private List<MeetingData> list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // Inflated with no parent and kept, so a later onCreateView returns the same view object
       // instead of inflating again.
       if (mInflate==null){
           mInflate =  View.inflate(getContext(), R.layout.child_meeting, null);
       }
        initView(mInflate);

        return mInflate;
    }

    private void initView(View inflate) {
        mChildmetting_rc = (RecyclerView) inflate.findViewById(R.id.childmetting_rc);

        mChildmetting_rc.setNestedScrollingEnabled(false);//RecyclerView在Scrollview中不滑动
        mChildmetting_rc.setHasFixedSize(true);

        FullLinearLayout gridLayoutManager = new FullLinearLayout(getContext(),0);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChildmetting_rc.setLayoutManager(gridLayoutManager);

        // The adapter holds the very list instance that getMeetings fills, so clear, addAll and
        // notifyDataSetChanged are enough to refresh it.
        adapter = new MeetingItemAdapter(getContext(), list);
        mChildmetting_rc.setAdapter(adapter);
        adapter.setOnItemClickLitener(new MeetingItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, MeetingData newsData, int position) {
                Intent intent = new Intent(getContext(), MeetingDetailActivity.class);
                // Fields are read from list by position rather than from the passed item; type "3"
                // is fixed here, where the video list passes "2".
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("title",list.get(position).getTitle());
                intent.putExtra("content",list.get(position).getArticleBody());
                intent.putExtra("type","3");
                startActivity(intent);
            }
        });

    }

    /**
     * 请求网络
     */
    private void getMeetings() {
        // Always asks for page 1 with 10 items; no later pages are requested from this fragment.
        RequestParams params = new RequestParams("https://api.service.example/app/dot/information/d/searchInformation");
        params.addBodyParameter("pageNo", "1");
        params.addBodyParameter("pageSize", "10");
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null) {
                    MeetingBean meetingBean = GsonUtil.GsonToBean(result, MeetingBean.class);
                    // A 200 reply with an empty list leaves the current list untouched, so a fetch
                    // happens again on the next visibility; any other code shows the server's
                    // message.
                    if (meetingBean.getCode() == 200) {
                        List<MeetingData> data = meetingBean.getSUCCESS();
                        if (data.size()!=0){
                            list.clear();
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ShowToast.showToast(getContext(),meetingBean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only an empty list triggers a fetch, so returning to an already loaded tab sends no
        // request.
        if(isVisibleToUser&&list.size()<=0){
            getMeetings();
        }
    }

}
