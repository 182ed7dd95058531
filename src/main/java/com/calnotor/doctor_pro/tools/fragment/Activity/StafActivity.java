/*
 * Shows one web-based scale inside a WebView. The toolbar title comes from the "title" extra, and
 * the page loaded is Constans.DOMANBaoGao followed by the "url" extra. JavaScript, DOM storage and
 * wide-viewport settings are turned on before loading so the report page can run. Every link the
 * page follows is loaded back into the same WebView. The back arrow closes the screen.
 */
package com.calnotor.doctor_pro.tools.fragment.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

/**
 * 网页量表(STAF、NSR2002、洼田饮水、WELLS、CISS、HAS-BLED、Barthel):
 * "title" 为页面标题, "url" 为报告网页("/#/evaluation/..." 路由)下的地址.
 */
public class StafActivity extends BaseActivity {

    private ImageView change_info_back;
    private TextView toolbar_title;
    private WebView staf_wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_staf);
        initView();
    }

    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        toolbar_title.setText(getIntent().getStringExtra("title"));
        staf_wv = (WebView) findViewById(R.id.staf_wv);

        WebSettings webSettings = staf_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        //所有链接在当前打开
        staf_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to an outside browser.
                view.loadUrl(url);
                return true;
            }
        });
        // The extra is appended as it is. If "url" is missing, getStringExtra returns null and the
        // concatenated string ends in the text "null".
        staf_wv.loadUrl(Constans.DOMANBaoGao + getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_info_back:
                finish();
                break;
        }
    }
}
