/*
 * Builds the news tab: an auto-rolling banner filled from a server request, and a three-page
 * ViewPager of child fragments (news, meetings, video) that a radio group switches between. The
 * view is inflated once and kept in mView, but initView runs again on every onCreateView and
 * rebuilds both adapters. Loading is deferred to setUserVisibleHint. When the fragment becomes
 * visible, initVp fills mFragments once and notifies the pager adapter. initIcon then fetches
 * banner data whenever mlist is still empty.
 */
package com.calnotor.doctor_pro.news.fragment.zixun;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.news.fragment.adapter.MeetingItemAdapter;
import com.calnotor.doctor_pro.news.fragment.adapter.NewsItemAdapter;
import com.calnotor.doctor_pro.news.fragment.adapter.VideoItemAdapter;
import com.calnotor.doctor_pro.news.fragment.bean.MeetingBean;
import com.calnotor.doctor_pro.news.fragment.bean.MeetingData;
import com.calnotor.doctor_pro.news.fragment.bean.NewsBean;
import com.calnotor.doctor_pro.news.fragment.bean.NewsData;
import com.calnotor.doctor_pro.news.fragment.bean.ShouYe;
import com.calnotor.doctor_pro.news.fragment.bean.VideoBean;
import com.calnotor.doctor_pro.news.fragment.bean.VideoData;
import com.calnotor.doctor_pro.ui_.adapter.PatientCreateAdapter;
import com.calnotor.doctor_pro.ui_.adapter.TestNormalAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class NewsFragment extends BaseFragment {


    private RadioGroup mNewschild_rg;
    private RadioButton mNewschild_rb_11;
    private RadioButton mNewschild_rb_1;
    public static ViewPager mNews_vp1;
    private View mView;
    private PatientCreateAdapter mAdapter;
    private RollPagerView mNewschild_vp;
    /**
     * Banner image addresses filled by initIcon. An empty list makes setUserVisibleHint request
     * the banner again.
     */
    private ArrayList<String> mlist = new ArrayList<>();
    private List<String> mStrings = new ArrayList<>();
    /**
     * Banner link addresses, kept parallel to mlist so that index i holds the link for image i.
     */
    private ArrayList<String> lists = new ArrayList<>();
    private TestNormalAdapter mTestNormalAdapter;
    private List<ShouYe.SUCCESSBean> successlist;
    private NewsItemAdapter newsadapter;
    private List<NewsData> list = new ArrayList<>();
    private MeetingItemAdapter meetingadapter;
    private List<MeetingData> meetings = new ArrayList<>();
    private VideoItemAdapter videoadapter;
    private List<VideoData> videos = new ArrayList<>();
    public List<RecyclerView> mRecyclerViews = new ArrayList<>();
    public List<RecyclerView.Adapter> mRecyclerAdapters = new ArrayList<>();

    //判断界面是否创建
    public boolean isCreate = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated only on the first call, and later calls reuse the same view.
        if (mView == null) {
            mView = View.inflate(getContext(), R.layout.fragment_news, null);
        }
        // Marks that onCreateView has run. It is set before initView builds the widgets.
        isCreate = true;
        initView();
        return mView;
    }




    /**
     * Pages backing the inner pager. The list stays empty until initVp fills it on first
     * visibility, so the pager has no pages before then.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    private void initView() {
        mNewschild_vp = (RollPagerView) mView.findViewById(R.id.newschild_vp);
        mTestNormalAdapter = new TestNormalAdapter(mNewschild_vp, mStrings, getContext(), lists);
        mNewschild_vp.setPlayDelay(5000);//设置播放时间间隔
        mNewschild_vp.setAdapter(mTestNormalAdapter);
        mNewschild_vp.setHintView(new ColorPointHintView(getContext(), getResources().getColor(R.color.white), getResources().getColor(R.color.grey_text_03)));


        mNewschild_rb_1 = (RadioButton) mView.findViewById(R.id.newschild_rb_1);
        mNewschild_rb_1.setChecked(true);//一初始化 默认选中第一个
        mNewschild_rg = (RadioGroup) mView.findViewById(R.id.newschild_rg);
        //初始化组件
        mNews_vp1 = (ViewPager) mView.findViewById(R.id.news_vp1);
        // A limit of 2 keeps all three pages alive. From page 0, pages 1 and 2 are both retained,
        // so switching tabs does not recreate the child fragments.
        mNews_vp1.setOffscreenPageLimit(2);
        // initVp later adds the three pages to mFragments and calls notifyDataSetChanged on this
        // adapter.
        mAdapter = new PatientCreateAdapter(getSupportFragmentManager(), mFragments);
        mNews_vp1.setAdapter(mAdapter);



        // Radio ids map to pages 0, 1 and 2, in the order initVp adds them: news, meetings, video.
        mNewschild_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.newschild_rb_1) {
                    mNews_vp1.setCurrentItem(0);
                } else if (checkedId == R.id.newschild_rb_2) {
                    mNews_vp1.setCurrentItem(1);
                } else if (checkedId == R.id.newschild_rb_3) {
                    mNews_vp1.setCurrentItem(2);
                }
            }
        });


        mNews_vp1.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mNewschild_rb_11 = (RadioButton) mView.findViewById(R.id.newschild_rb_1);
        mNewschild_rb_11.setChecked(true);
    }
    private void initVp(){
        // the child pages are added only once
        if(!mFragments.isEmpty()){
            return;
        }
        // This order fixes the indices that the radio handler uses.
        mFragments.add(new ChildeNewsFragment());
        mFragments.add(new ChildMettingFragment());
        mFragments.add(new ChildVideoFragment());
        // setUserVisibleHint can run before onCreateView, and in that case mAdapter is still null.
        // The pages then stay in mFragments and are passed to the adapter that initView creates.
        if(mAdapter != null){
            mAdapter.notifyDataSetChanged();
        }
    }


      public void initIcon() {
        // Posts type=1 to Constans.getTuPian and parses the reply into ShouYe.
        RequestParams params = new RequestParams(Constans.getTuPian);
        params.addBodyParameter("type", "1");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    ShouYe shouYe = GsonUtil.GsonToBean(result, ShouYe.class);
                    // Only a reply with code 200 changes the banner. Any other code, or a null
                    // result, leaves mlist as it was, so an empty banner is requested again the
                    // next time the fragment becomes visible.
                    if (shouYe.getCode() == 200) {
                        successlist = shouYe.getSUCCESS();
                        // Both lists are cleared before they are refilled, which keeps them the
                        // same length and aligned. For example, three entries give images at
                        // mlist[0..2] and their links at lists[0..2].
                        mlist.clear();
                        lists.clear();
                        for (int i = 0; i < successlist.size(); i++) {
                            mlist.add(successlist.get(i).getImg());//轮播图的图片
                            lists.add(successlist.get(i).getLink());//轮播图的链接地址
                        }
                        // The adapter receives the images and links together, so each slide gets
                        // its matching link.
                        mTestNormalAdapter.setList(mlist, lists);
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Work is done only when the fragment becomes visible, never when it is hidden.
        if(isVisibleToUser){
            initVp();
            // The banner is fetched only while no images are loaded, so it is not requested again
            // once a fetch has succeeded.
            if(mlist.size()<=0){
                initIcon();
            }
        }
    }
    private void getNews() {
        RequestParams params = new RequestParams("https://api.example/app/dot/topic/d/searchTopic");
        params.addBodyParameter("pageSize", "20");
        Xutils.Post(params, new Xutils.HttpCallBack() {


            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    NewsBean bean = GsonUtil.GsonToBean(result, NewsBean.class);
                    if (bean.getCode() == 200) {
                        if (bean.getSUCCESS().size() != 0) {
                            list.clear();
                            list.addAll(bean.getSUCCESS());
                            newsadapter.notifyDataSetChanged();
                        }

                    } else {
                        ShowToast.showToast(getContext(), bean.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    private void getMeetings() {
        RequestParams params = new RequestParams("https://api.example/app/dot/information/d/searchInformation");
        params.addBodyParameter("pageSize", "100");
        Xutils.Post(params, new Xutils.HttpCallBack() {


            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    MeetingBean bean = GsonUtil.GsonToBean(result, MeetingBean.class);
                    if (bean.getCode() == 200) {
                        if (bean.getSUCCESS().size() != 0) {
                            meetings.clear();
                            meetings.addAll(bean.getSUCCESS());
                            meetingadapter.notifyDataSetChanged();
                        }

                    } else {
                        ShowToast.showToast(getContext(), bean.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    private void getVideo() {
        RequestParams params = new RequestParams("https://api.example/app/dot/video/d/searchVideo");
        params.addBodyParameter("pageSize", "25");
        Xutils.Post(params, new Xutils.HttpCallBack() {


            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    VideoBean bean = GsonUtil.GsonToBean(result, VideoBean.class);
                    if (bean.getCode() == 200) {
                        if (bean.getSUCCESS().size() != 0) {
                            videos.clear();
                            videos.addAll(bean.getSUCCESS());
                            videoadapter.notifyDataSetChanged();
                        }

                    } else {
                        ShowToast.showToast(getContext(), bean.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }


}
