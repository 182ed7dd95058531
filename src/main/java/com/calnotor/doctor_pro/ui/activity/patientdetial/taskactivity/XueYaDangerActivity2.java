/*
 * Shows the blood-pressure risk chart as a web page for the patient given by Setting.getid().
 * initView wires the back button and loads the page through initWebView. Both the back button and
 * the hardware back key start TaskDTxueYaActivity and finish this screen, because
 * TaskDTxueYaActivity finished itself when it opened this one.
 */
package com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class XueYaDangerActivity2 extends BaseActivity {
    private ImageView mLogin_back;
    private WebView mXueya_wv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_ya_danger);
        initView();
    }

    private void initView() {
        mLogin_back = (ImageView) findViewById(R.id.login_back);
        mLogin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed, so TaskDTxueYaActivity goes through onCreate again and
                // reloads its initial page.
                Intent intent = new Intent(XueYaDangerActivity2.this, TaskDTxueYaActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mXueya_wv = (WebView) findViewById(R.id.xueya_wv);
        initWebView();
    }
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

        // Unlike TaskDTxueYaActivity, no WebViewClient or JavaScript bridge is set here, so links
        // get the WebView's default handling.
        mXueya_wv.setWebChromeClient(new WebChromeClient() {
        });

        webSettings.setUseWideViewPort(true);
        // Keyed by Setting.getid(), the same value TaskDTxueYaActivity uses for the task record,
        // not getPid().
        mXueya_wv.loadUrl("https://pro.medsite.example/baogao/html/fximg.html?pid=" + Setting.getid());
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = false;
        // The back key is consumed and does the same as the back button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(XueYaDangerActivity2.this, TaskDTxueYaActivity.class);
            startActivity(intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}
