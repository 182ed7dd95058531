/*
 * Displays a report page in a WebView and lets the user send the report pages to an email address.
 * On creation the layout is set, the back button is wired to the risk assessment screen, and the
 * WebView loads the fourth report page for the id from Setting.getid(). Tapping the send label
 * opens a dialog with an email field. A submit tap checks the address against a pattern, and only
 * a matching address starts the upload. The upload reads the address from the field that the
 * dialog set, so it can only follow showYouXiangDialog.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.urlfiled.NewInterface;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

public class Report_Preview_Activity extends BaseActivity {

    private ImageView back;
    private WebView mDt_wv;
    /**
     * Reassigned each time the email dialog is inflated, and read again by upLoadEmailAddress, so
     * it always refers to the field of the most recent dialog.
     */
    private EditText mRenz1_renzma;
    private TextView mLogin_zhuce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report__preview);
        // Runs after setContentView because every findViewById call in initView looks up views in
        // that layout.
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        mLogin_zhuce = (TextView) findViewById(R.id.login_zhuce);
        mLogin_zhuce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showYouXiangDialog();
            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes explicitly to the risk assessment screen and finishes this activity, so
                // this preview is not left on the back stack behind it.
                Intent intent = new Intent(Report_Preview_Activity.this, Risk_YuHouAssess_Activity.class);
                startActivity(intent);
                finish();
            }
        });
        mDt_wv = (WebView) findViewById(R.id.wb);
        // initWebView dereferences mDt_wv, so the view must be looked up first.
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mDt_wv.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置适应屏幕
        // Together with setUseWideViewPort below, this makes pages that are wider than the screen
        // start zoomed out to fit its width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置WebChromeClient
        mDt_wv.setWebChromeClient(new WebChromeClient() {});
        //设置缩放工具是否可见
        webSettings.setDisplayZoomControls(false);

        //设置能够解析Html的meta标签的viewport值
        webSettings.setUseWideViewPort(true);
        // The page shown is report4 for the current id, and the same page is also among the four
        // addresses sent by email.
        mDt_wv.loadUrl("https://reports.example/pro/baogao/html/report4.html?pid=" + Setting.getid());


    }

    /**
     * 弹出dialog
     * 填写邮箱dialog、确认邮箱地址
     */
    private void showYouXiangDialog() {
        View newpswinflate = View.inflate(this, R.layout.dialog_youxiang, null);
        mRenz1_renzma = (EditText) newpswinflate.findViewById(R.id.renz1_renzma);
        // Both click listeners below capture this dialog: cancel dismisses it, and submit hands it
        // to the upload.
        AlertDialog alertDialog = DialogUtils.ShowDialog(newpswinflate, Report_Preview_Activity.this);

        newpswinflate.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // matches requires the whole text to fit, and a final dot part is required. So
                // "name.x@host-1.org" passes, while "name@host" fails.
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";//正则表达式用于判断输入的邮箱地址是否合法
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    // On a valid address the dialog is left open and passed on; an invalid one
                    // only shows a toast.
                    upLoadEmailAddress(alertDialog);
                } else {
                    ShowToast.showToast(Report_Preview_Activity.this, "请输入正确的邮箱格式");
                }

            }
        });

        // 取消填写邮箱
        newpswinflate.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
    }

    private void upLoadEmailAddress(final AlertDialog alertDialog) {
        // All four page addresses share NewInterface.htmlBase and the same id, differing only in
        // the report number.
        String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid();
        String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid();
        String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid();
        String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid();

        String e_Address = mRenz1_renzma.getText().toString();

        RequestParams params = new RequestParams(Constans.EMAIL_UP);
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("email", e_Address);
        // The four addresses go in one field, joined by commas, such as
        // "<base>report1.html?pid=7,<base>report2.html?pid=7,…" for id 7.
        params.addBodyParameter("htmlUrl", htmlUrl1 + "," + htmlUrl2 + "," + htmlUrl3 + "," + htmlUrl4);

        Xutils.post(params, new Xutils.HttpCallBack() {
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
                }
        );


    }

}
