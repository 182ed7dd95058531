/*
 * Shows the same report page as DCKangShuanActivity, in a WebView, for the patient whose id
 * Setting.getid() returns, passed as the pid query parameter. A back icon finishes the activity.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class DCQushuanZLActivity extends BaseActivity {

    private android.widget.ImageView back;
    private WebView mDt_wv;
    private LinearLayout activity_dcqushuan_zl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dcqushuan_zl);
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        mDt_wv = (WebView) findViewById(R.id.wb);
        activity_dcqushuan_zl = (LinearLayout) findViewById(R.id.activity_dcqushuan_zl);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The WebView is set up and loaded only after the views are found, because initWebView
        // reads mDt_wv.
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mDt_wv.getSettings();
        // JavaScript, DOM storage and script-opened windows are all enabled before loadUrl runs,
        // so they apply from the first page load.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // An empty WebChromeClient subclass leaves every chrome callback to its default handling.
        mDt_wv.setWebChromeClient(new WebChromeClient() {
        });


        webSettings.setDisplayZoomControls(false);
        // A wide viewport together with load-with-overview mode lays the page out at its declared
        // width and zooms out so it fits the screen when opened. The id is then appended as is,
        // with no URL encoding.
        webSettings.setUseWideViewPort(true);
        //接口，html,pid
        mDt_wv.loadUrl("https://backend.example/app/baogao/html/report4.html?pid=" + Setting.getid());
    }
}
