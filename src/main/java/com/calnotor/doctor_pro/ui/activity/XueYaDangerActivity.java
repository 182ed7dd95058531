/*
 * Shows one server page in a WebView for the patient id held in Setting, with JavaScript and DOM
 * storage turned on. The toolbar back icon and the hardware back key both start DTxueYaActivity
 * and finish this screen, so leaving always lands on that activity whatever came before.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class XueYaDangerActivity extends BaseActivity {

    /**
     * mXueya_wv and xueya_wv are looked up by the same id, R.id.xueya_wv, so both fields refer to
     * the one WebView.
     */
    private WebView mXueya_wv;
    private ImageView login_back;
    private TextView login_ok;
    private TextView tv_name;
    private LinearLayout activity_xue_ya_danger;
    private WebView xueya_wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_ya_danger);
        initView();

    }
    private void initView() {
        mXueya_wv = (WebView) findViewById(R.id.xueya_wv);
        login_back = (ImageView) findViewById(R.id.login_back);
        // These clicks go to this activity's onClick override, which passes each one to
        // BaseActivity first.
        login_back.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        login_ok = (TextView) findViewById(R.id.login_ok);
        login_ok.setOnClickListener(this);
        xueya_wv = (WebView) findViewById(R.id.xueya_wv);
        xueya_wv.setOnClickListener(this);
        activity_xue_ya_danger = (LinearLayout) findViewById(R.id.activity_xue_ya_danger);
        activity_xue_ya_danger.setOnClickListener(this);
        initWebView();

    }
    private void initWebView() {
        WebSettings webSettings = mXueya_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);//支持js
        //设置适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        webSettings.setAppCacheEnabled(false);  //不使用缓存
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // An empty subclass keeps every WebChromeClient callback at its default behaviour.
        mXueya_wv.setWebChromeClient(new WebChromeClient() {
        });
        // Together with overview mode, a wide viewport makes the page follow its viewport meta tag
        // and start zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        // The page is chosen by the pid query parameter, taken from Setting.getid().
        mXueya_wv.loadUrl("https://service.example/baogao/html/fximg.html?pid=" + Setting.getid());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only login_back does anything; the other ids are matched and fall through with no
        // action.
        switch (view.getId()) {
            case R.id.login_back:
                // Starts DTxueYaActivity explicitly and then finishes, so the destination does not
                // depend on the back stack.
                Intent intent = new Intent(this, DTxueYaActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_name:
                break;
            case R.id.login_ok:
                break;
            case R.id.xueya_wv:
                break;
            case R.id.activity_xue_ya_danger:
                break;
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            Intent intent = new Intent(this, DTxueYaActivity.class);
            startActivity(intent);
            finish();
            // Consuming back here stops the default handler from finishing the activity a second
            // time.
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
