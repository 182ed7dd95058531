/*
 * Shows an antithrombotic regimen text picked by the "temp" extra, saves that text to the current
 * patient's local Realm record, and on creation posts every locally stored basic, NIHSS and
 * medical-history record as JSON to three endpoints. The commit button posts the patient's
 * treatment fields to the report endpoint and opens the detail page when the reply's code is 200.
 * An email dialog checks the address, shows a spinner and loads a report page into the WebView;
 * the page can call gotonext through the JavaScript bridge, which closes the spinner and returns
 * to KangShuanActivity. The back button and the back key also return there, passing the stored isc
 * value.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.WenXianActivity;
import com.calnotor.doctor_pro.ui.activity.bianliang.outreport.PatientDetialActivity_FX1;
import com.calnotor.doctor_pro.ui.activity.bianliang.outreport.ShowReportActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.urlfiled.NewInterface;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 介绍:抗栓治疗
 */

public class KangShuanZhiLiaoActivity extends BaseActivity {

    private TextView mLogin_ok;
    private Button mKangxuexiaoban_commit;
    /**
     * Holds the "temp" extra read in onCreate. It picks the regimen text and is forwarded as the
     * Intent action to every page this activity opens except KangShuanActivity.
     */
    private String mTemp;

    private TextView mKangshuang_body;
    /**
     * Stays null until showYouXiangDialog creates it, which is why every use checks for null
     * first.
     */
    private ProgressDialog mProgressDialog;
    private WebView mKangxuexiaoban_wv;
    private Chronometer mTimes;
    private LinearLayout ll_time;
    private RealmHelper mRealmHelper;
    private TextView kangshuan;
    private TextView kangshuan1;
    /**
     * Assigned only in showYouXiangDialog from the dialog layout; upLoadEmailAddress reads its
     * text, so the dialog must have been shown first.
     */
    private EditText mRenz1_renzma;

    /**
     * These four fields are refilled from the patient record each time uploadDate runs and are
     * then sent as form fields.
     */
    String Antiplatelet;       //抗血小板药
    String Antithrombotic;     //抗凝药
    String diseaseType;        //疾病分类 CuZhongZhongLei
    String treatment;                //治疗方法

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kang_shuan_zhi_liao);
        // Must be non-null: initView calls equals on it without a check.
        mTemp = getIntent().getStringExtra("temp");
        mRealmHelper = new RealmHelper(this);
        initView();
        // Each query returns the full table, not just the current patient. Each list is serialised
        // whole and sent in one "str" body field.
        List<ProPatientBasic> proPatientBasics = mRealmHelper.queryAllProPatientBasic();
        List<ProPatientNihss> proPatientNihsses = mRealmHelper.queryAllProPatientNihss();
        List<JiWangShi> JiWangShi = mRealmHelper.queryAllJiWangShiById();
        String baseicinfo = GsonUtil.createJsonString(proPatientBasics);
        String nihssinfo = GsonUtil.createJsonString(proPatientNihsses);
        String jiwangshi = GsonUtil.createJsonString(JiWangShi);
        Log.e("jpush", "这是nihss" + nihssinfo.length());
        Log.e("jpush", "这是患者信息" + baseicinfo.length());
        Log.e("jpush", "这是既往史" + jiwangshi.length());
        // The three posts are asynchronous and independent, so they may finish in any order; their
        // callbacks only log, and the screen does not wait for them.
        uploadBasicinfo(baseicinfo);
        uploadNihss(nihssinfo);
        uploadJiWangShi(jiwangshi);
    }

    /**
     * Posts the history JSON to JIWANGSHIINFO; a null reply is ignored, and errors are only
     * logged.
     */
    private void uploadJiWangShi(String jiwangshi) {
        RequestParams params = new RequestParams(Constans.JIWANGSHIINFO);
        params.addBodyParameter("str", jiwangshi);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                Log.e("thread", Thread.currentThread().getName());
                if (json != null) {
                    Log.e("jpush", json);
                    Log.e("jpush", "这是既往史");
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Same pattern as uploadJiWangShi, aimed at NIHSSINFO and carrying the NIHSS list.
     */
    private void uploadNihss(String nihssinfo) {
        RequestParams params = new RequestParams(Constans.NIHSSINFO);
        params.addBodyParameter("str", nihssinfo);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Log.e("jpush", json);
                    Log.e("jpush", "这是Nihss");
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Same pattern as uploadJiWangShi, aimed at BASICINFO and carrying the basic patient list.
     */
    private void uploadBasicinfo(String baseicinfo) {
        RequestParams params = new RequestParams(Constans.BASICINFO);
        params.addBodyParameter("str", baseicinfo);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Log.e("jpush", json);
                    Log.e("jpush", "这是基本信息");
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    private void initView() {
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back to KangShuanActivity with the stored isc flag and finishes this
                // activity, so it leaves no back-stack entry.
                Intent intent = new Intent(KangShuanZhiLiaoActivity.this, KangShuanActivity.class);
                intent.putExtra("isc", Setting.getIsc());
                startActivity(intent);
                finish();

            }
        });
        mKangxuexiaoban_wv = (WebView) findViewById(R.id.kangxuexiaoban_wv);
        initWebView();//设置网页
        //计时
        mTimes = (Chronometer) findViewById(R.id.times);
        // Base becomes the current elapsedRealtime minus the time since Setting.getBaseTime(), so
        // the clock shows elapsed time since then. For example, a base time ten minutes ago makes
        // it start at 10:00 and keep counting.
        mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        mTimes.setFormat("%s");
        mTimes.start();
        // The division is done on longs before widening, so hour holds whole hours only. For
        // example, 90 minutes is 5,400,000 / 3,600,000 = 1, which becomes 1.0.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        HideClock(mTimes, ll_time, hour);

        mKangshuang_body = (TextView) findViewById(R.id.kangshuang_body);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        //查看报告
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KangShuanZhiLiaoActivity.this, ShowReportActivity.class);
                // mTemp travels as the Intent action rather than as an extra.
                intent.setAction(mTemp);
                startActivity(intent);
                finish();
            }
        });
        // Values "1" to "4" each pick a fixed regimen text; any other value clears the body to an
        // empty string.
        if (mTemp.equals("1")) {
            mKangshuang_body.setText("应尽早给予氯吡格雷联合阿司匹林治疗21 天（氯吡格雷首日负荷量300 mg），随后氯吡格雷单药治疗（75 mg/d），总疗程为90 天。\n" +
                    "随后长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中二级预防一线用药。");
        } else if (mTemp.equals("2")) {
            mKangshuang_body.setText("阿司匹林(50—325mg／d)或氯吡格雷(75 mg／ d) 单药治疗均可以作为首选抗血小板药物。\n" +
                    "随后长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中二级预防一线用药。");
        } else if (mTemp.equals("3")) {
            mKangshuang_body.setText("应尽早给予氯吡格雷联合阿司匹林治疗90天，随后阿司匹林(50-325mg/d)或氯吡格雷75mg/d单用均可作为长期二级预防一线用药。");
        } else if (mTemp.equals("4")) {
            mKangshuang_body.setText("长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中长期二级预防一线用药。");
        } else {
            mKangshuang_body.setText("");
        }
        // Stores whatever text is now shown, an empty string included, on the patient whose id is
        // Setting.getid().
        mRealmHelper.updateDogKangshuan(Setting.getid(), mKangshuang_body.getText().toString());

        mKangxuexiaoban_commit = (Button) findViewById(R.id.kangxuexiaoban_commit);
        mKangxuexiaoban_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadDate();
            }
        });

        kangshuan = (TextView) findViewById(R.id.kangshuan);
        kangshuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two reference links differ only in the "pathname" extra; "last" names this
                // activity, and mTemp again goes in the action.
                Intent intent6 = new Intent(KangShuanZhiLiaoActivity.this, WenXianActivity.class);
                intent6.putExtra("pathname", "KangShuanZhiLiaowenxian");
                intent6.putExtra("last", "KangShuanZhiLiaoActivity");
                intent6.setAction(mTemp);
                startActivity(intent6);
                finish();
            }
        });

        kangshuan1 = (TextView) findViewById(R.id.kangshuan1);
        kangshuan1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent6 = new Intent(KangShuanZhiLiaoActivity.this, WenXianActivity.class);
                intent6.putExtra("pathname", "KangShuanZhiLiaowenxian1");
                intent6.putExtra("last", "KangShuanZhiLiaoActivity");
                intent6.setAction(mTemp);
                startActivity(intent6);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed (returns true) and behaves like the back button. Other
        // keys fall through to the default handling.
        boolean temp = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, KangShuanActivity.class);
            intent.putExtra("isc", Setting.getIsc());
            startActivity(intent);
            finish();
        } else {
            temp = super.onKeyDown(keyCode, event);
        }
        return temp;
    }

    private void uploadDate() {
        // The record for Setting.getid() must exist; its fields are read without a null check on
        // the record.
        ProPatientBasic basic = mRealmHelper.queryDogById(Setting.getid());
        // Any empty or null field is sent as "-1".
        if (TextUtils.isEmpty(basic.realmGet$Antiplatelet())) {
            Antiplatelet = "-1";
        } else {
            Antiplatelet = basic.realmGet$Antiplatelet();
        }
        if (TextUtils.isEmpty(basic.realmGet$treatment())) {
            treatment = "-1";
        } else {
            treatment = basic.realmGet$treatment();
        }
        if (TextUtils.isEmpty(basic.realmGet$Antithrombotic())) {
            Antithrombotic = "-1";
        } else {
            Antithrombotic = basic.realmGet$Antithrombotic();
        }
        // Only the two named stroke types are mapped: acute ischaemic stroke to "0" and transient
        // ischaemic attack to "1". Any other non-empty value leaves diseaseType as it was before
        // this call.
        if (TextUtils.isEmpty(basic.realmGet$CuZhongZhongLei())) {
            diseaseType = "-1";
        } else {
            if (basic.realmGet$CuZhongZhongLei().equals("急性缺血性脑卒中")) {
                diseaseType = "0";
            } else if (basic.realmGet$CuZhongZhongLei().equals("短暂性缺血发作")) {
                diseaseType = "1";
            }
        }
        RequestParams params = new RequestParams(Constans.REPORT_OUT);
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("Antiplatelet", Antiplatelet);
        params.addBodyParameter("treatment", treatment);
        params.addBodyParameter("Antithrombotic", Antithrombotic);
        params.addBodyParameter("diseaseType", diseaseType);
        // Adds the current epoch milliseconds, so no two request bodies are identical.
        params.addBodyParameter("suiji", "" + System.currentTimeMillis());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                Log.e("youxiang", json);
                // Success is judged by the reply's parsed code. Only then does the activity move
                // to the detail page and finish.
                if (GsonUtil.GsonToBean(json, CodeBean.class).code == 200) {
                    //跳转页面
                    Intent intent = new Intent(KangShuanZhiLiaoActivity.this, PatientDetialActivity_FX1.class);
                    // Only a reply whose parsed code is 200 leads on; any other code leaves the
                    // user on this screen, and nothing is shown.
                    intent.setAction(mTemp);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("youxiang", ex.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //上传邮箱地址
    private void upLoadEmailAddress(final AlertDialog alertDialog) {
        // Unlike the dialog's URLs, this one carries no email query parameter, and a ";" is
        // appended before sending.
        String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid();
        String e_Address = mRenz1_renzma.getText().toString();
        RequestParams params = new RequestParams(Constans.EMAIL_UP);
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("email", e_Address);
        params.addBodyParameter("htmlUrl", htmlUrl2 + ";");
        params.addBodyParameter("suiji", "" + System.currentTimeMillis());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    // Both outcomes show the server's Message text and close the dialog; they
                    // differ only in the code they test.
                    CodeBean codeBean = GsonUtil.GsonToBean(json, CodeBean.class);
                    if (codeBean.code == 200) {
                        ShowToast.showToast(KangShuanZhiLiaoActivity.this, codeBean.Message);
                        alertDialog.dismiss();
                    } else {
                        ShowToast.showToast(KangShuanZhiLiaoActivity.this, codeBean.Message);
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Errors are not shown, and the dialog stays open.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    private void showYouXiangDialog() {
        View view = View.inflate(this, R.layout.dialog_youxiang, null);
        mRenz1_renzma = (EditText) view.findViewById(R.id.renz1_renzma);
        mRenz1_renzma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showKeyboard(mRenz1_renzma);
            }
        });
        // The spinner is prepared here but shown only when the confirm button is tapped.
        mProgressDialog = DialogUtils.ShowDialogUp(this);
        mProgressDialog.setTitle("PDF生成中");
        mProgressDialog.setMessage("正在生成中,请稍后");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        final AlertDialog alertDialog = DialogUtils.ShowDialog(view, this, mRenz1_renzma);
        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pattern wants word characters, optionally split by "-" or ".", then "@", a
                // domain of letters or digits joined by "." or "-", and a final "." part. For
                // example, "a.b-c@x-y.com" matches and "a@b" does not.
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
                // The spinner is shown before the check and dismissed again on the invalid branch,
                // so a bad address only flashes it.
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    String e_Address = mRenz1_renzma.getText().toString();
                    String s = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String s1 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String s2 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    // Only the report2 page is loaded, with pid and the email as query parameters;
                    // the spinner stays up until gotonext dismisses it.
                    mKangxuexiaoban_wv.loadUrl(htmlUrl2);
                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    ShowToast.showToast(KangShuanZhiLiaoActivity.this, "请输入正确的邮箱格式");
                }
            }
        });
        // Leaving closes the input dialog only; the spinner is untouched.
        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = mKangxuexiaoban_wv.getSettings();
        //设置JS
        webSettings.setJavaScriptEnabled(true);
        //网页缩放比例自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //缓存
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置字符编码集
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置和js交互,JS调用Android
        mKangxuexiaoban_wv.addJavascriptInterface(this, "WebViewJavascriptBridge");

        webSettings.setDisplayZoomControls(false);
        // This later call replaces the SINGLE_COLUMN setting made above, so NARROW_COLUMNS is the
        // one in effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);

    }

    @JavascriptInterface
    public void gotonext() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        Intent intent = new Intent(this, KangShuanActivity.class);
        intent.putExtra("isc", Setting.getIsc());
        startActivity(intent);
        finish();
    }

}
