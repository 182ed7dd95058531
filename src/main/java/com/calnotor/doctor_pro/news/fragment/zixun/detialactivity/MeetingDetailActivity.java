/*
 * Shows one meeting's detail page in a WebView built from the id extra, with a share button and
 * back paths to the main screen. initData reads the id, content and title extras, sets up the
 * WebView and loads the page. The page's WebViewClient answers every link by reloading that same
 * page. Back, by button or by key, opens MainActivity on page index "2" and finishes this
 * activity.
 */
package com.calnotor.doctor_pro.news.fragment.zixun.detialactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.ClickUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShareUtil;

public class MeetingDetailActivity extends BaseActivity {

    private ImageView back;
    private TextView meeting_detail_title;
    private TextView meeting_detail_content;
    private ImageView meeting_detail_share;
    private String id;
    private String content;
    private String title;
    private WebView mMeeting_detail_wv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_detail);
        initView();
        initData();
        initListener();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.meeting_detail_back);
        meeting_detail_title = (TextView) findViewById(R.id.meeting_detail_title);
        meeting_detail_content = (TextView) findViewById(R.id.meeting_detail_content);
        meeting_detail_share = (ImageView) findViewById(R.id.meeting_detail_share);
        mMeeting_detail_wv = (WebView) findViewById(R.id.meeting_detail_wv);
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        content = intent.getStringExtra("content");
        title = intent.getStringExtra("title");

        WebSettings webSettings = mMeeting_detail_wv.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        webSettings.setAllowFileAccess(true); // 设置允许访问文件数据
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //启动plugin，否则部分视频，需要插件才能播放的视频，无法播放。(推荐)设置一个插件加载的状态，一共有三种
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置传入文字编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        mMeeting_detail_wv.setWebChromeClient(new WebChromeClient(){
        });

        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮


        webSettings.setUseWideViewPort(true);//支持viewport
        // The id is put straight into the query string with infotype fixed at 2; the share link is
        // built the same way.
        mMeeting_detail_wv.loadUrl("https://app.example/conferencedetails/conferencedetail.html?id="+id+"&infotype=2");
        mMeeting_detail_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Whatever URL is requested, the same detail page loads again and true cancels the
                // requested load, so tapping a link reloads this meeting rather than leaving it.
                view.loadUrl("https://app.example/conferencedetails/conferencedetail.html?id="+id+"&infotype=2");
                return true;
            }
        });

    }

    private void initListener() {
        setOnClick(back);
        setOnClick(meeting_detail_share);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.meeting_detail_back:
                Setting.setTemp(0);
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("pageindex", "2");
                startActivity(intent1);
                finish();
                break;
            case R.id.meeting_detail_share:
                // Requires a slow enough tap and a login flag equal to "1". Unlike the video
                // screen, the shared link is rebuilt from the id, not read from the WebView, so it
                // works before the page finishes loading.
                if (!ClickUtils.isFastClick()) {
                    if(Setting.getIsLogin().equals("1")){
                        ShareUtil.showShare(this, title, title, "卒中诊疗智能决策支持系统", "https://app.example/conferencedetails/conferencedetail.html?id="+id+"&infotype=2", 2, "https://p2.so.qhmsg.com/t011fdff1cc0c3b5ddc.jpg");
                    }else{
                        // A user who is not logged in goes to password login, and this screen
                        // closes.
                        Intent intent = new Intent(this, PassWordLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }

                }

                break;

        }

    }

    /**
     * The back key never steps through WebView history; it leaves at once, like the back button.
     * Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        boolean is = false;
        // 监听到按的是返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Setting.setTemp(0);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pageindex", "2");
            startActivity(intent);
            finish();
            is = true;
        } else {
            is = super.onKeyDown(keyCode, event);
        }

        return is;
    }
}
