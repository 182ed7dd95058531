/*
 * Shows a report page in one WebView and, once the user enters a matching email address, loads an
 * email-tagged report page into a second WebView that can call back into this activity while a
 * spinner waits. onCreate calls initView, which wires the back and confirm buttons, configures
 * both WebViews and loads the plain report URL into the first. The confirm button opens the dialog
 * built in showYouXiangDialog, whose confirm action validates the address, shows mProgressDialog
 * and loads the URL with pid and email into the second WebView. The page there ends the wait by
 * calling gotonext through the bridge, which dismisses the same mProgressDialog instance.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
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
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.urlfiled.NewInterface;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;

public class ReportKangActivity2 extends AppCompatActivity {

    private WebView wb1, wb2;
    private ImageView back;
    private TextView queding;
    private Toolbar toolbar;
    /**
     * Built once when the activity object is created, so the value Setting.getid() returns at that
     * moment is fixed for this screen; of these fields only htmlUrl1 is loaded, into the first
     * WebView, with no email parameter.
     */
    String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid();
    String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid();
    String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid();
    String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid();
    private LinearLayout activity_report_thro;
    private EditText mRenz1_renzma;
    /**
     * Replaced with a new instance each time the email dialog opens and shared with gotonext,
     * which dismisses the instance created last; it stays null until the dialog first opens, hence
     * the null checks.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_kang);

        initView();

    }

    private void initView() {
        //返回键
        back = (ImageView) findViewById(R.id.back);
        // Leaving goes through a confirmation dialog: confirming opens Patient_Detail_Activity,
        // cancelling opens LiteratureActivity, and both paths call finish() so this screen is
        // closed rather than returned to.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回时弹出确认对话框

                AlertDialog dialog = new AlertDialog.Builder(ReportKangActivity2.this)
                        .setTitle("是否已确认报告详情？")//设置对话框的标题
                        .setMessage("点击取消返回上一页，点击确认跳转至任务列表")//设置对话框的内容
                        //设置对话框的按钮
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(ReportKangActivity2.this, Patient_Detail_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(ReportKangActivity2.this, LiteratureActivity.class);
                                // Passes Constans.KangShuanzhiliao under the Baseurl key; the
                                // positive branch passes no extras.
                                intent.putExtra("Baseurl", Constans.KangShuanzhiliao);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .create();

                dialog.show();

            }
        });


        queding = (TextView) findViewById(R.id.queding);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        //确认点击事件
        queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出窗口，输入邮箱，点击确认后生成PDF
                showYouXiangDialog();


            }
        });

        wb1 = (WebView) findViewById(R.id.wb1);
        wb2 = (WebView) this.findViewById(R.id.wb2);
        //加载webview（去接口）
        initWebView(wb2);
        // Only the WebView found by R.id.wb2 gets the bridge from initWebView, so only pages
        // loaded there can call gotonext; this one gets identical settings without it.
        initWebViewNoInterface(wb1);
        wb1.loadUrl(htmlUrl1);

        activity_report_thro = (LinearLayout) findViewById(R.id.activity_report_thro);


    }

    /**
     * Reachable from page JavaScript in the bridged WebView as WebViewJavascriptBridge.gotonext();
     * it only closes the PDF spinner and does nothing before the email dialog has first been
     * opened.
     */
    @JavascriptInterface
    public void gotonext() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    //邮箱弹窗，输入邮箱，点击生成读取到地址并进行访问
    private void showYouXiangDialog() {
        // A fresh view is inflated on every call, so mRenz1_renzma always refers to the input
        // field of the newest dialog.
        View view = View.inflate(this, R.layout.dialog_youxiang, null);
        mRenz1_renzma = (EditText) view.findViewById(R.id.renz1_renzma);

        mRenz1_renzma.setOnClickListener(new View.OnClickListener() {


            //软键盘

            @Override
            public void onClick(View v) {
                // Tapping the field calls DialogUtils.showKeyboard for that field.
                DialogUtils.showKeyboard(mRenz1_renzma);


            }

        });
        //ProgressDialog


        mProgressDialog = DialogUtils.ShowDialogUp(this);
        // The spinner is only configured here; it is shown later by the confirm action, and only
        // for a matching address.
        mProgressDialog.setTitle("PDF生成中");
        mProgressDialog.setMessage("正在生成中,请稍后");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        //对话框
        final AlertDialog alertDialog = DialogUtils.ShowDialog(view, this, mRenz1_renzma);
        // Closes the input dialog first, then checks the text against RULE_EMAIL twice: once to
        // decide on the spinner, once to decide between loading and a toast, so a non-matching
        // entry gets a toast and no spinner or load.
        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Example: doc.a@mail-box.cn matches as doc, .a, @, mail, -box, .cn; doc@mail
                // fails because the pattern needs a final dot plus letters or digits after the
                // domain, and a space anywhere fails since neither \w nor the domain classes allow
                // it.
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
                if (mProgressDialog != null && mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    mProgressDialog.show();
                }
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {

                    // A matching address holds only ASCII letters, digits, underscore, dot, hyphen
                    // and @, so it is appended to the query exactly as typed.
                    String e_Address = mRenz1_renzma.getText().toString();
                    // These locals shadow the fields of the same names; only the report1 variant
                    // is loaded, into the bridged WebView, where the page can end the spinner
                    // through gotonext.
                    String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    wb2.loadUrl(htmlUrl1);

                } else {
                    ShowToast.showToast(ReportKangActivity2.this, "请输入正确的邮箱格式");
                }


            }
        });
        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling only closes the input dialog; the spinner has not been shown at this
                // point, so nothing else needs undoing.
                alertDialog.dismiss();
            }
        });
    }


    private void initWebView(WebView wb) {
        WebSettings settings = wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置启用或禁用使用Dom存储API的WebView。
        settings.setDomStorageEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON);

        // 设置默认字符编码
        settings.setDefaultTextEncodingName("UTF-8");

        //将当前对象以WebViewJavascriptBridge的名称提供给JavaScript
        wb.addJavascriptInterface(this, "WebViewJavascriptBridge");

        // 不显示缩放控件
        settings.setDisplayZoomControls(false);
        // The later call wins, so NARROW_COLUMNS replaces the SINGLE_COLUMN set at the top of this
        // method.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        // With overview mode on, the page is laid out at its own viewport width and then zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
    }

    /**
     * 添加WebViewSetting（不注册JavaScript接口）
     */
    private void initWebViewNoInterface(WebView wb) {
        // Same settings as initWebView but with no addJavascriptInterface call, so pages here
        // cannot call gotonext.
        WebSettings settings = wb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置启用或禁用使用Dom存储API的WebView。
        settings.setDomStorageEnabled(true);

        settings.setPluginState(WebSettings.PluginState.ON);

        // 设置默认字符编码
        settings.setDefaultTextEncodingName("UTF-8");

        // 不显示缩放控件
        settings.setDisplayZoomControls(false);
        // As in initWebView, this later layout call overrides SINGLE_COLUMN.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 支持内容重新布局
        settings.setUseWideViewPort(true);

    }
}
