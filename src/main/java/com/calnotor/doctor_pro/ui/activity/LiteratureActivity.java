/*
 * Shows a report page in a WebView and lets the user share its link. The path comes from the
 * Baseurl intent extra and is appended to a fixed host prefix with the current pid as a query
 * parameter. onCreate reads that extra before initView, because initView derives reportTtype from
 * substrings of the path and then loads the page. The share icon first asks whether to hide
 * personal details, which rewrites the path to its variant, or to keep it. A bottom popup then
 * offers the share helpers, a mail upload and copying the link.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;

public class LiteratureActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView daochu;
    private ImageView fenxiang;
    private TextView textView15;
    private EditText mRenz1_renzma;
    /**
     * The page path from the Baseurl extra. It is rewritten in place when the user chooses to hide
     * personal details, and every later load, share or copy reads this field.
     */
    private String baseurl;
    private WebView app_wv;
    private LinearLayout activity_antithrotherapy;
    private ImageView login_back;
    private ProgressDialog mProgressDialog;
    /**
     * Report type sent with the mail upload. It stays null when the path matches none of the
     * substrings below.
     */
    private String reportTtype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_literature);
        baseurl = getIntent().getStringExtra("Baseurl");
        initView();
    }
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        textView15 = (TextView) findViewById(R.id.textView15);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        app_wv = (WebView) findViewById(R.id.app_wv);
        activity_antithrotherapy = (LinearLayout) findViewById(R.id.activity_antithrotherapy);
        // 根据报告地址确定报告类型
        if(baseurl.contains("cerebral")){
            reportTtype = "1";
        }else if(baseurl.contains("embolectomy")){
            reportTtype = "2";
        }else if(baseurl.contains("discharged_roport")){
            reportTtype ="5";
        }else if (baseurl.contains("antithrombosis")){
            reportTtype ="4";
        }else  if(baseurl.contains("treatReport/thrombolysis")){
            reportTtype = "3";
        }
        initWebView();
        fenxiang = (ImageView) findViewById(R.id.fenxiang);
        fenxiang.setOnClickListener(this);
    }
    //初始化WebView
    private void initWebView() {

        WebSettings webSettings = app_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);//允许使用js
        // This layout algorithm is replaced by the NARROW_COLUMNS call further down, so the later
        // value is the one in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);//允许dom
        webSettings.setPluginState(WebSettings.PluginState.ON);

        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setUseWideViewPort(true);

        app_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {// 点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                // Returning true after loading the link in this same WebView keeps navigation
                // inside the activity instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });

        Log.e("ddddd" , "https://pro.server.example/h5pro" + baseurl +"?pid="+Setting.getPid());
        app_wv.loadUrl("https://pro.server.example/h5pro" + baseurl+"?pid="+Setting.getPid());	// 定义要访问的路径
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back simply finishes the activity, with no history navigation inside the WebView first.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_back:
                finish();
                break;
            case R.id.fenxiang:
                View inflate1 = getLayoutInflater().inflate(R.layout.dialoglayout1, null);
                final AlertDialog dialog = DialogUtils.ShowDialog4(inflate1, LiteratureActivity.this);
                TextView yinqu = (TextView) inflate1.findViewById(R.id.yinqu);
                TextView baoliu = (TextView) inflate1.findViewById(R.id.baoliu);
                TextView quxiao1 = (TextView) inflate1.findViewById(R.id.quxiao);
                yinqu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //隐去个人资料
                        if(baseurl.contains("cerebral")){
                            baseurl = "#/outreport/treatReport/p/acerebral";
                        }else if(baseurl.contains("embolectomy")){
                            baseurl = "#/outreport/treatReport/p/aembolectomy";
                        }else if(baseurl.contains("discharged_roport")){
                            baseurl = "#/outreport/p/adischarged_roport";
                        }else if(baseurl.contains("antithrombosis")){
                            baseurl = "#/outreport/treatReport/p/aantithrombosis";
                        }else  if(baseurl.contains("treatReport/thrombolysis")){
                            baseurl = "#/outreport/treatReport/p/athrombolysis";
                        }
                        showpop(baseurl);

                        dialog.dismiss();
                    }
                });
                baoliu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        //保留个人资料
                        showpop(baseurl);
                        dialog.dismiss();
                    }
                });
                quxiao1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });
                break;
        }
    }

    /**
     * Shows the share options at the bottom of the root layout. Each option builds its link from
     * the field baseurl as it stands when the option is clicked.
     */
    private void showpop(String url) {

        final View inflate = getLayoutInflater().inflate(R.layout.share_layout, null);
        TextView wechatshare = (TextView) inflate.findViewById(R.id.wechatshare);
        TextView qqshare = (TextView) inflate.findViewById(R.id.qqshare);
        TextView mailshare = (TextView) inflate.findViewById(R.id.mailshare);
        TextView capyurl = (TextView) inflate.findViewById(R.id.capyurl);
        TextView quxiao = (TextView) inflate.findViewById(R.id.quxiao);
        final PopupWindow popupWindow = new PopupWindow(inflate);
        popupWindow.setContentView(inflate);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup is anchored to the window of the root layout, centred horizontally at the
        // bottom with a y offset of -1.
        popupWindow.showAtLocation(activity_antithrotherapy, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, -1);

        wechatshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_WxFriend(LiteratureActivity.this , "https://pro.server.example/h5pro"+baseurl+"?pid="+Setting.getPid());
                popupWindow.dismiss();
            }
        });
        qqshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShareSDK is initialized with this activity just before the second share helper
                // is called. The first share helper is called without it.
                ShareSDK.initSDK(LiteratureActivity.this);
                share_QQFriend(LiteratureActivity.this,"https://pro.server.example/h5pro"+baseurl+"?pid="+Setting.getPid());
                popupWindow.dismiss();
            }
        });
        mailshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the inherited UpLoadYouXiang is called with the
                // current path and reportTtype.
                popupWindow.dismiss();
                UpLoadYouXiang(LiteratureActivity.this,baseurl,reportTtype);
            }
        });
        capyurl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the same full link that the share helpers send, built from the host
                // prefix, the current baseurl and the pid.
                cmb.setText("https://pro.server.example/h5pro"+baseurl+"?pid="+Setting.getPid());

            }
        });
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

    }

}
