/*
 * Lists video items in a RecyclerView placed inside a scrolling parent, and opens DetailActivity2
 * when one is tapped. The inflated root is cached in mInflate and reused, while initView reruns on
 * each onCreateView and attaches a fresh adapter to the same list. Loading is lazy:
 * setUserVisibleHint calls getNews only when the fragment becomes visible with an empty list. A
 * 200 reply with items replaces the list and notifies the adapter, and other codes show the
 * server's message.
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
import com.calnotor.doctor_pro.news.fragment.adapter.VideoItemAdapter;
import com.calnotor.doctor_pro.news.fragment.bean.VideoBean;
import com.calnotor.doctor_pro.news.fragment.bean.VideoData;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DetailActivity2;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ChildVideoFragment extends BaseFragment {

    private View mInflate;
    private RecyclerView mChildvideo_rc;
    private VideoItemAdapter adapter;
    private List<VideoData> list = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       if (mInflate==null){
           // Inflated once with no parent; later onCreateView calls hand back this same view.
           mInflate = View.inflate(getContext(), R.layout.child_video, null);
       }
        initView(mInflate);
        return mInflate;
    }

    private void initView(View inflate) {
        mChildvideo_rc = (RecyclerView) inflate.findViewById(R.id.childvideo_rc);

        FullLinearLayout gridLayoutManager = new FullLinearLayout(getContext(),0);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mChildvideo_rc.setNestedScrollingEnabled(false);//RecyclerView在Scrollview中不滑动
        mChildvideo_rc.setHasFixedSize(true);

        mChildvideo_rc.setLayoutManager(gridLayoutManager);
        // The adapter shares the list field, so getNews only has to change that list and notify
        // the adapter.
        adapter = new VideoItemAdapter(getContext(), list);
        mChildvideo_rc.setAdapter(adapter);
        //设置监听事件
        adapter.setOnItemClickLitener(new VideoItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, VideoData newsData, int position) {
                // The tapped item's video URL goes both to Setting.seturl and into the Intent,
                // along with id, title and type "2"; values come from list by position, not from
                // the passed item.
                Setting.seturl(list.get(position).getVideoUrl());
                Intent intent = new Intent(getContext(), DetailActivity2.class);
                intent.putExtra("http://192.168.0.99:8080", list.get(position).getVideoUrl());
                intent.putExtra("id",list.get(position).getId());
                intent.putExtra("type","2");
                intent.putExtra("title",list.get(position).getTitle());
                startActivity(intent);
            }
        });

    }

    /**
     * 请求网络
     */
    private void getNews() {


        // Requests page 1 with 10 entries; nothing here asks for further pages.
        RequestParams params = new RequestParams("https://api.service.example/app/dot/video/d/searchVideo");
        params.addBodyParameter("pageNo", "1");
        params.addBodyParameter("pageSize", "10");

        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null) {
                    VideoBean videoBean = GsonUtil.GsonToBean(result, VideoBean.class);
                    // On code 200 an empty list is ignored, leaving the list empty so the next
                    // visibility fetches again; otherwise the server's message is toasted.
                    if (videoBean.getCode() == 200) {
                        List<VideoData> data = videoBean.getSUCCESS();
                        if (data.size()!=0){
                            list.clear();
                            list.addAll(data);
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        ShowToast.showToast(getContext(),videoBean.getMessage());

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
        // The list-size check stops repeat requests once data is loaded; only an empty list causes
        // getNews to run.
        if(isVisibleToUser&&list.size()<=0){
            getNews();
        }
    }


}
