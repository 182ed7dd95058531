/*
 * Shows a video page in a WebView and lets the user collect, uncollect and share it. initData
 * reads the id, type and title extras, and LoadUrl loads a fixed page with this activity exposed
 * to its script as "doctor"; 1500 ms later a handler message calls the page's getData with the id
 * and the user id. Each onResume asks the server for the collection state and sets the checkbox
 * while the syncing flag is up, so only the user's own taps send save or delete requests.
 * DefaultWebChromeClient and the two full-screen methods swap the page for the video view in
 * landscape and back again, and the back key undoes that before anything else.
 */
package com.calnotor.doctor_pro.news.fragment.zixun.detialactivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.ClickUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShareUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

/**
 * 视频详情
 */

public class DetailActivity2 extends BaseActivity implements View.OnClickListener{

    private ImageView detail_back;
    private String id;
    private WebView webview;
    private ImageView detail_share;
    private CheckBox detail_cb;
    private String type;
    private String title;
    private FrameLayout fl_video;
    private FrameLayout fullscreenContainer;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private DefaultWebChromeClient webChromeClient;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * Created with no looper while the activity is built, so it handles messages on the main
     * thread; its one message, posted by LoadUrl, passes the id and the user id into the page's
     * getData script function, reading both when the message is handled, not when it was
     * scheduled.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            webview.loadUrl("javascript:getData('"+id+"','"+Setting.getDid()+"')");
        }
    };
    private Toolbar mToolbar;
    private boolean syncing;//收藏状态由服务器答复改动时不发收藏/取消

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        Log.e("ddddd", "onCreate");
        // Order matters: initData calls LoadUrl, which needs the WebView found by initView. The
        // checkbox listener exists before onResume, so the state query's setChecked calls reach it
        // and are then stopped by the syncing flag.
        initView();
        initData();
        initListener();
    }

    /**
     * Sends each given view's clicks to this activity's onClick switch; a null view, such as a
     * missing layout id, is skipped.
     */
    @Override
    public void setOnClick(View view) {
        if (view!=null){
            view.setOnClickListener(this);
        }
    }

    @SuppressLint("JavascriptInterface")
    private void initView() {
        detail_back = (ImageView) findViewById(R.id.detail_back);
        webview = (WebView) findViewById(R.id.detail_wv);
        webview.setWebViewClient(new MyWebViewClient());
        detail_share = (ImageView) findViewById(R.id.detail_share);
        detail_cb = (CheckBox) findViewById(R.id.detail_cb);
        fl_video = (FrameLayout) findViewById(R.id.video_fullView);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        type = intent.getStringExtra("type");
        title = intent.getStringExtra("title");
        LoadUrl();
    }

    /**
     * Called by page script through the "doctor" bridge; returns the id extra read in initData, or
     * null if the starting intent carried none.
     */
    @JavascriptInterface
    public String getid(){
        return id;
    }


    //监听方法

    private void initListener() {
        setOnClick(detail_back);
        setOnClick(detail_share);
        // Fires for both user taps and setChecked calls from searchState; the syncing flag tells
        // them apart.
        detail_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (syncing){
                    return;
                }
                // The label changes before the server replies. Type "2" is the same type
                // searchState sends, so a save here shows up as collected on the next resume.
                if (isChecked){
                    detail_cb.setText("取消");
                    collect("2",id);
                }else {
                    detail_cb.setText("收藏");
                    cancel(id);
                }
            }
        });
    }


    //监听事件
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.detail_back:
                // Same exit as the back key when there is no page history: MainActivity opens on
                // page index "2" and this activity finishes.
                Setting.setTemp(0);
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("pageindex", "2");
                startActivity(intent1);
                finish();
                break;
            case R.id.detail_share:
                // Needs a slow enough tap and a login flag equal to "1". The shared link is the
                // WebView's current URL with "?id=" and the id appended. Nothing happens while the
                // WebView has no URL yet.
                if (!ClickUtils.isFastClick()) {
                    if(Setting.getIsLogin().equals("1")){
                        String URL = webview.getUrl();
                        if(URL!=null){
                            ShareUtil.showShare(this, title, title, "卒中诊疗智能决策支持系统", webview.getUrl()+"?id="+id, 2,id);
                        }
                    }else{
                        // A user who is not logged in is sent to the password login screen, and
                        // this activity closes.
                        Intent intent = new Intent(this, PassWordLoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }

                break;
        }
    }

    /**
     * Posts the given value as the "video" parameter; every callback is empty, so the reply is not
     * used.
     */
    private void getUri(String url){
        RequestParams params = new RequestParams("https://app.example/dot/app/H5/doctor");
        params.addBodyParameter("video",url);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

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

    class MyWebViewClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
        }

        /**
         * Returning false lets the WebView load the link itself, and true cancels it. This is a
         * prefix check: an https link on the site's host loads in place, while the same path over
         * plain http, or any other host, is dropped and opens nowhere else.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {//只在本站页面里跳转, 别的页面拿不到 doctor 接口
            return !url.startsWith("https://app.example/");
        }
    }
    /**
     * Saves a collection entry from the type, the user id and the file id. A null or unparseable
     * reply does nothing, and a parsed reply shows a toast with the server message only when its
     * code isn't 200.
     */
    private void collect(String type,String id){
        RequestParams params = new RequestParams("https://app.example/app/dot/collection/d/saveCollection");
        params.addBodyParameter("type",type);
        params.addBodyParameter("userid",Setting.getDid());
        params.addBodyParameter("fileid",id);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result!=null){
                    CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    if (codeBean!=null){
                        if (codeBean.code!=200){
                            ShowToast.showToast(DetailActivity2.this,codeBean.Message);
                        }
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
    /**
     * Deletes by item id and user id, under the parameter names "id" and "uid" rather than
     * collect's "fileid" and "userid". Any parsed reply shows its message as a toast.
     */
    private void cancel(String id){
        RequestParams params = new RequestParams("https://app.example/app/dot/collection/d/delete");
        params.addBodyParameter("id",id);
        params.addBodyParameter("uid",Setting.getDid());
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if(result!=null){
                    CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    if(codeBean!=null){
                        if(codeBean.code==200){
                            ShowToast.showToast(DetailActivity2.this,codeBean.Message);
                        }else{
                            ShowToast.showToast(DetailActivity2.this,codeBean.Message);
                        }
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

    /**
     * Returns the starting intent's extra stored under that literal key, or null when the intent
     * has none.
     */
    @JavascriptInterface
    public String geturl(){
        return getIntent().getStringExtra("http://192.168.0.99:8080");
    }
    @JavascriptInterface
    public String getlocalurl(){
        return Setting.geturl();
    }
    @JavascriptInterface
    public String getdid(){
        return Setting.getDid();
    }

    /**
     * Resumes the WebView paused in onPause and asks the server again for the collection state, so
     * a change made elsewhere shows when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
        searchState("2",id);
    }

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi", "NewApi"})
    private void LoadUrl() {
        //处理JS
        webview.getSettings().setJavaScriptEnabled(true);
        // 适应分辨率
        webview.getSettings().setUseWideViewPort(true);

        webview.addJavascriptInterface(this, "doctor");

        webChromeClient = new DefaultWebChromeClient();
        webview.setWebChromeClient(webChromeClient);
        webview.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.loadUrl("https://app.example/kaishibanben/cuzhong/html/video/video.html");
        // A fixed 1500 ms delay, not onPageFinished, decides when getData is called on the page.
        handler.sendEmptyMessageDelayed(0,1500);
    }
    /**
     * Also called from onShowCustomView on the UI thread, where runOnUiThread runs the block at
     * once. Sets the window full-screen flag and hides the toolbar.
     */
    @JavascriptInterface
    public void setFullScreen(){
        runOnUiThread(new Runnable() {//页面脚本在后台线程调用
            @Override
            public void run() {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mToolbar.setVisibility(View.GONE);
            }
        });

    }
    /**
     * Clears only the full-screen bit with AND-NOT, so other window flags stay set, and shows the
     * toolbar again.
     */
    @JavascriptInterface
    public void quitFullScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final WindowManager.LayoutParams attrs = getWindow().getAttributes();
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                mToolbar.setVisibility(View.VISIBLE);
                getWindow().setAttributes(attrs);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        });
    }
    /**
     * onShowCustomView keeps the player's callback, hides the page, puts the player view in
     * fl_video and goes landscape full-screen. onHideCustomView undoes each step: it tells the
     * player, goes portrait, leaves full-screen, empties fl_video and shows the page.
     */
    private class DefaultWebChromeClient extends WebChromeClient {

        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            customViewCallback = callback;
            webview.setVisibility(View.GONE);
            fl_video.addView(view);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullScreen();
        }

        @Override
        public void onHideCustomView() {
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            quitFullScreen();
            fl_video.removeAllViews();
            webview.setVisibility(View.VISIBLE);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {

            super.onProgressChanged(view, newProgress);
        }
    }

    /**
     * Back is always consumed. Other keys return false without calling the superclass, so this
     * method does not handle them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret = true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // A landscape request stands for "video is full-screen": onShowCustomView is the
                // only place this class asks for landscape. Otherwise back steps through page
                // history, and only with no history left does it leave to MainActivity.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    webChromeClient.onHideCustomView();
                }else if (webview.canGoBack()) {
                    webview.goBack();
                }else{
                    Setting.setTemp(0);
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("pageindex", "2");
                    startActivity(intent);
                    finish();
                }
                break;
            default:
                ret = false;
        }
        return ret;
    }

    @Override
    protected void onPause() {
        super.onPause();
        webview.onPause();
    }
    /**
     * Queries the collection state for the given type and file. Code 200 with the "可收藏" message
     * unchecks the box, and code 201 with "收藏已存在" checks it. Other codes show the server message,
     * while 200 or 201 with any other message leave the box as it was.
     */
    private void searchState(String type,String id){
        RequestParams params = new RequestParams("https://app.example/app/dot/collection/d/searchStatus");
        params.addBodyParameter("type",type);
        params.addBodyParameter("userid", Setting.getDid());
        params.addBodyParameter("fileid",id);
        Xutils.Post(params, new Xutils.HttpCallBack()
        {
            @Override
            public void callSuccessBack(String result)
            {
                if(result!=null){
                    CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    // Raised before any setChecked so the listener returns early and no save or
                    // delete request goes out; it is lowered again even when parsing gave null.
                    syncing = true;
                    if(codeBean!=null){
                        if(codeBean.code==200){
                            if("可收藏".equals(codeBean.Message)){
                                detail_cb.setChecked(false);
                                detail_cb.setText("收藏");
                            }
                        }else if(codeBean.code==201){
                            if("收藏已存在".equals(codeBean.Message)){
                                // Set here because the listener, which usually sets the label,
                                // returns early while syncing.
                                detail_cb.setText("取消");
                                detail_cb.setChecked(true);
                            }
                        }else{
                            ShowToast.showToast(DetailActivity2.this,codeBean.Message);
                        }
                    }
                    syncing = false;
                }
            }

            @Override
            public void callCancelBack()
            {

            }

            @Override
            public void callErrorBack(Throwable ep)
            {

            }

            @Override
            public void callFinishBack()
            {

            }
        });


    }

}
