/*
 * Shows a report page in one WebView and lets the user have it sent by email through a second
 * WebView. onCreate inflates the layout, and initView wires the back and confirm buttons and loads
 * the fourth report page into wb1. The confirm button opens an email dialog. A valid address is
 * appended to the report URL and loaded into wb2, whose page can call gotonext through the
 * JavaScript bridge to close the progress dialog. mProgressDialog is the state shared between the
 * dialog flow in showYouXiangDialog and that bridge callback.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.urlfiled.NewInterface;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;

public class ReportUKThroActivity extends BaseActivity {


    private EditText mRenz1_renzma;
    private Toolbar toolbar;
    private ImageView back;
    private TextView queding;
    /**
     * Each URL carries the value of Setting.getid() as pid, read once when the activity object is
     * constructed, so a later change to that id is not reflected in these fields.
     */
    String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid();
    String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid();
    String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid();
    String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid();

    /**
     * wb1 displays the report without a JavaScript bridge, while wb2 is configured with the bridge
     * and only ever receives the email-bearing URL.
     */
    private WebView wb1, wb2;
    private LinearLayout activity_report_thro;
    /**
     * Created in showYouXiangDialog and dismissed either there on invalid input or by gotonext; it
     * stays null until the confirm button is first tapped, which is why both places check it.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_thro);
        initView();
    }

    private void initView() {


        back = (ImageView) findViewById(R.id.back);
        // Leaving asks for confirmation: the positive button opens Patient_Detail_Activity and the
        // negative one ApplicationActivity5, and both finish this activity.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ReportUKThroActivity.this);
                builder.setTitle("是否已确认报告详情？")
                        .setMessage("点击取消返回上一页，点击确认跳转至任务列表")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(ReportUKThroActivity.this, Patient_Detail_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(ReportUKThroActivity.this, ApplicationActivity5.class);
                                startActivity(intent);
                                finish();
                            }
                        }).create().show();

            }
        });
        queding = (TextView) findViewById(R.id.queding);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showYouXiangDialog();
            }
        });


        wb1 = (WebView) findViewById(R.id.wb1);
        wb2 = (WebView) findViewById(R.id.wb2);
        // wb2 gets its settings and bridge before anything is loaded into it, so the bridge object
        // exists when its page runs; wb1 gets the same settings without the bridge.
        initWebView(wb2);
        initWebViewNoInterface(wb1);
        // Only the fourth report page is shown on open; wb2 stays empty until an email address is
        // submitted.
        wb1.loadUrl(htmlUrl4);
        activity_report_thro = (LinearLayout) findViewById(R.id.activity_report_thro);


        

    }

    /**
     * Called from page script in wb2 as WebViewJavascriptBridge.gotonext; the annotation is what
     * makes it reachable from JavaScript on API 17 and above. It only closes the progress dialog,
     * if one has been created.
     */
    @JavascriptInterface
    public void gotonext() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 弹出dialog
     * 填写邮箱dialog、确认邮箱地址
     */
    private void showYouXiangDialog() {
        // The email dialog view is inflated afresh on each tap, so mRenz1_renzma always refers to
        // the field of the latest dialog.
        View newpswinflate = View.inflate(this, R.layout.dialog_youxiang, null);
        mRenz1_renzma = (EditText) newpswinflate.findViewById(R.id.renz1_renzma);

        mRenz1_renzma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showKeyboard(mRenz1_renzma);
            }
        });
        // The progress dialog is prepared here but shown only after the user submits an address.
        mProgressDialog = DialogUtils.ShowDialogUp(this);
        mProgressDialog.setTitle("PDF生成中");
        mProgressDialog.setMessage("正在生成中,请稍后");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


        AlertDialog alertDialog = DialogUtils.ShowDialog(newpswinflate, ReportUKThroActivity.this, mRenz1_renzma);

        newpswinflate.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email dialog closes before validation, so after an invalid address the user
                // must tap confirm again to re-enter one.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // The address needs word characters, an @, then at least one dot-separated suffix:
                // a.b@x-y.com matches, while a@b fails because no dot and suffix follow the
                // domain.
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";//正则表达式用于判断输入的邮箱地址是否合法
                // Shown before the check so the spinner covers the load; on a mismatch it is
                // dismissed again just below.
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                // matches tests the whole string, so leading or trailing spaces make the address
                // fail.
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    String e_Address = mRenz1_renzma.getText().toString();
                    // The address is appended to the query exactly as typed; these local strings
                    // shadow the fields of the same names.
                    String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid() + "&email=" + e_Address;

                    // After this load the spinner stays up until the page in wb2 calls gotonext
                    // through the bridge.
                    wb2.loadUrl(htmlUrl4);

                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    ShowToast.showToast(ReportUKThroActivity.this, "请输入正确的邮箱格式");
                }
            }
        });
        // 取消填写邮箱
        newpswinflate.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the email dialog; the progress dialog is never shown on this
                // path.
                alertDialog.dismiss();

            }
        });
    }

    /**
     * Enables JavaScript, DOM storage and file access, and registers this activity as the bridge
     * object named WebViewJavascriptBridge so pages in wv can call gotonext.
     */
    private void initWebView(WebView wv) {
        WebSettings webSettings = wv.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);

        // The SINGLE_COLUMN value set here is replaced by the NARROW_COLUMNS call further down, so
        // the later setting is the one in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Registering the activity itself exposes each of its JavascriptInterface-annotated
        // methods to the page loaded in wv.
        wv.addJavascriptInterface(this, "WebViewJavascriptBridge");
        //设置缩放工具是否可见
        webSettings.setDisplayZoomControls(false);

        //设置适应Html的layout标签
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置能够解析Html的meta标签的viewport值
        webSettings.setUseWideViewPort(true);
    }
    /**
     * Applies the same settings as initWebView but registers no bridge, so pages loaded in wv
     * cannot call gotonext.
     */
    private void initWebViewNoInterface(WebView wv) {
        WebSettings webSettings = wv.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置缩放工具是否可见
        webSettings.setDisplayZoomControls(false);

        //设置适应Html的layout标签
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置能够解析Html的meta标签的viewport值
        webSettings.setUseWideViewPort(true);
    }

}
