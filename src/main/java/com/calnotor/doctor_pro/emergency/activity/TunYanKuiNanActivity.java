/*
 * Displays a remote web page in a WebView, passing the current pid from Setting in the query
 * string and choosing the page by the fragment after '#'. onCreate binds the views, and initView
 * configures and loads the WebView, so the page load starts during creation. Links followed inside
 * the page open in the same WebView. Back, from the toolbar arrow or the hardware key, starts
 * RenWuActivity and finishes this screen.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

//吞咽困难注意事项
public class TunYanKuiNanActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private Toolbar toolbar;
    private EditText mRenz1_renzma;
    private TextView textView15;
    private TextView daochu;
    private WebView app_wv;
    private ProgressDialog mProgressDialog;
    private String reportTtype;
    private LinearLayout activity_antithrotherapy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tunyankuinan);

        initView();

    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        // login_back is the only view given a click listener, so onClick handles only that id.
        login_back.setOnClickListener(this);

        textView15 = (TextView) findViewById(R.id.textView15);
        daochu = (TextView) findViewById(R.id.daochu);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        app_wv = (WebView) findViewById(R.id.app_wv);

        activity_antithrotherapy = (LinearLayout) findViewById(R.id.activity_antithrotherapy);
        // Runs after app_wv is found, since initWebView dereferences it at once.
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = app_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);

        //缩放至屏幕大小
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //加载的页面缩放至屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        //关闭应用缓存
        webSettings.setAppCacheEnabled(false);
        // 支持文件读取
        webSettings.setAllowFileAccess(true);
        //允许JS打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //开启DOM存储
        webSettings.setDomStorageEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //默认编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDisplayZoomControls(false);//设置不显示webView缩放按钮
        // This second call replaces the SINGLE_COLUMN value set earlier, so NARROW_COLUMNS is the
        // layout in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings
                .setUseWideViewPort(true);/*使用宽视口*/
        // Loading the URL here and returning true keeps every link inside this WebView instead of
        // handing it to another app.
        app_wv.setWebViewClient(new WebViewClient() {
            //所有链接在当前打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view,
                                                    String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // The pid goes in the query string before '#', so the server receives it; the fragment
        // after '#' stays on the client side and is not sent in the HTTP request.
        String s = "https://app-server.example/h5pro?" +
                "pid=" + Setting.getPid() + "#" + "/outreport/Swallow";
        app_wv.loadUrl(s);
    }

    //复写物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Intent intent;
        // Consuming the back key and starting RenWuActivity explicitly means back never just pops
        // to whatever screen launched this one.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            intent = new Intent(this, RenWuActivity.class);
            startActivity(intent);
            finish();
            return true;
        } else {

            return super.onKeyDown(keyCode, event);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            case R.id.login_back:
                // Same destination as the hardware back key, so both exits end on RenWuActivity.
                intent = new Intent(this, RenWuActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
