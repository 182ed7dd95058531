/*
 * Displays the blood-pressure risk-chart page for the current id in a WebView, and on back returns
 * to a new instance of the report screen.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang.xueya;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

/**
 * 风险图
 */
public class XueYaDangerActivity extends BaseActivity {

    private WebView mXueya_wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_ya_danger);
        initView();
    }

    private void initView() {
        mXueya_wv = (WebView) findViewById(R.id.xueya_wv);
        initWebView();
    }

    /**
     * Unlike the report screen, this WebView registers no script bridge and no WebViewClient, and
     * its app cache is off.
     */
    private void initWebView() {
        WebSettings webSettings = mXueya_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("UTF-8");

        mXueya_wv.setWebChromeClient(new WebChromeClient() {

        });

        //屏幕自适应
        webSettings.setUseWideViewPort(true);
        // The page is keyed by Setting.getid(), not the getPid() value used by the report screen.
        mXueya_wv.loadUrl("https://pro.bloodrecord.example/baogao/html/fximg.html?pid=" + Setting.getid());
    }

    //重写返回键方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back starts a fresh DTxueYaActivity, which reloads its report page from the start, and
        // then this screen finishes.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(XueYaDangerActivity.this,DTxueYaActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
