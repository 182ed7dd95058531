/*
 * Lists topic items in a RecyclerView inside a scrolling parent, and opens MeetingDetailsActivity
 * with the tapped item's id and title. The inflated root is kept in mView and reused, and initView
 * runs on every onCreateView, giving the RecyclerView a new adapter over the same list. Data loads
 * lazily: setUserVisibleHint calls getNews when the fragment becomes visible while the list is
 * empty. A successful non-empty reply replaces the list contents and refreshes the adapter.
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
import com.calnotor.doctor_pro.news.fragment.adapter.NewsItemAdapter;
import com.calnotor.doctor_pro.news.fragment.bean.NewsBean;
import com.calnotor.doctor_pro.news.fragment.bean.NewsData;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.MeetingDetailsActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ChildeNewsFragment extends BaseFragment {

    private View mView;
    private RecyclerView mChildnews_rc;
    private NewsItemAdapter adapter;
    private List<NewsData> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) {

       // The view is inflated only on the first call and returned as is afterwards.
       if (mView==null){
           mView = View.inflate(getContext(), R.layout.child_news, null);
       }
       initView(mView);
        return mView ;
    }

    public void initView(View view) {
        mChildnews_rc = (RecyclerView) view.findViewById(R.id.childnews_rc);
        FullLinearLayout gridLayoutManager = new FullLinearLayout(getContext(),0);

        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChildnews_rc.setLayoutManager(gridLayoutManager);
        mChildnews_rc.setNestedScrollingEnabled(false);//RecyclerView在Scrollview中不滑动
        mChildnews_rc.setHasFixedSize(true);



        // The adapter is built over the list field itself, which getNews later clears and refills.
        adapter = new NewsItemAdapter(getContext(), list);
        mChildnews_rc.setAdapter(adapter);

        adapter.setOnItemClickLitener(new NewsItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, NewsData newsData, int position) {
                // Only id and title are passed, with no type or body extras; both are read from
                // list by position.
                Intent intent = new Intent(getContext(), MeetingDetailsActivity.class);
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("title",list.get(position).getTitle());
                startActivity(intent);

            }
        });

    }

    /**
     * 请求网络
     */
    private void getNews() {
        // Fetches page 1 of 10 topics and never asks for more.
        RequestParams params = new RequestParams("https://api.service.example/app/dot/topic/d/searchTopic");
        params.addBodyParameter("pageNo", "1");
        params.addBodyParameter("pageSize", "10");
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    NewsBean newsBean = GsonUtil.GsonToBean(result, NewsBean.class);
                    // On code 200 an empty reply changes nothing, so the list stays empty and a
                    // later visibility retries; any other code toasts the server's message.
                    if (newsBean.getCode() == 200) {
                        List<NewsData> data = newsBean.getSUCCESS();
                        if (data.size()!=0){
                            list.clear();
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        }


                    } else {
                        ShowToast.showToast(getContext(),newsBean.getMessage());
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
        // Fetches only while the list is empty, so a loaded tab is not requested again each time
        // it is shown.
        if(isVisibleToUser&&list.size()<=0){
            getNews();
        }
    }


}
