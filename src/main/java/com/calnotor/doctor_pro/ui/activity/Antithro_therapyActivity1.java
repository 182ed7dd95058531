/*
 * Shows the antithrombotic therapy screen for the patient whose id Setting.getid() returns. When
 * it is created, it serializes every locally stored basic-info, NIHSS and history record to JSON
 * and posts each set to its own endpoint, logging the replies. It then chooses a drug
 * recommendation from the "致残" extra, saves it on the patient record, and starts a clock that
 * counts from Setting's base time. The export button posts the record's therapy fields and opens
 * ReportKangActivity when the reply code is 200. The other buttons and the back key leave for
 * another screen and finish this one.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.urlfiled.NewInterface;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Doubles as the click listener for its own views and as the JavaScript bridge object of its
 * WebView, so gotonext can be reached from page scripts.
 */
public class Antithro_therapyActivity1 extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_time;
    private Toolbar mToolbar;
    private Chronometer times;
    private ImageView mCt_pop;
    private LinearLayout activity_antithrotherapy;
    private ImageView login_back;
    //患者信息
    private TextView tvname, tvage, tvsex, tvweight;
    private RealmHelper mRealmHelper;
    //药物
    private TextView tv_commend;
    private TextView queding;
    private TextView daochu;
    private TextView kangshuan;
    private WebView mApp_wv;
    private ProgressDialog mProgressDialog;
    private EditText mRenz1_renzma;
    private TextView kangshuan1;
    private TextView wenxian_kangshuan;
    /**
     * Only "99" and "70" pick a recommendation in initView; any other value, or a missing extra,
     * leaves the layout's own text in tv_commend.
     */
    private String isDisable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antithrotherapy1);
        // Must exist before initView runs, because initView writes the chosen recommendation
        // through this helper.
        mRealmHelper = new RealmHelper(this);
        mRealmHelper.updateDog7(Setting.getid(), "100");
        mRealmHelper.queryDogById(Setting.getid());
        //调取数据上传

        List<ProPatientBasic> proPatientBasics = mRealmHelper.queryAllProPatientBasic();
        List<ProPatientNihss> proPatientNihsses = mRealmHelper.queryAllProPatientNihss();
        List<JiWangShi> JiWangShi = mRealmHelper.queryAllJiWangShiById();

        String baseicinfo = GsonUtil.createJsonString(proPatientBasics);
        String nihssinfo = GsonUtil.createJsonString(proPatientNihsses);
        String jiwangshi = GsonUtil.createJsonString(JiWangShi);
        Log.e("jpush", "这是nihss");
        Log.e("jpush", "这是患者信息");
        Log.e("jpush", "这是既往史");

        // The three posts run asynchronously and independently, with no ordering between them;
        // their results are only logged and never affect this screen.
        uploadBasicinfo(baseicinfo);
        uploadNihss(nihssinfo);
        uploadJiWangShi(jiwangshi);

        // Read before initView because initView branches on it to set the recommendation text.
        isDisable = getIntent().getStringExtra("致残");
        initView();
        LogUtils.e("ggg", isDisable);

    }

    //上传既往史
    private void uploadJiWangShi(String jiwangshi) {
        // The whole JSON array goes in one "str" form field, and the same pattern is used for the
        // NIHSS and basic-info uploads below.
        RequestParams params = new RequestParams(Constans.JIWANGSHIINFO);
        params.addBodyParameter("str", jiwangshi);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("thread", Thread.currentThread().getName());
                if (result != null) {
                    Log.e("jpush", result);
                    Log.e("jpush", "这是既往史");
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Failures are only logged; there is no retry and the user is not told.
                Log.e("jpush", ex.getMessage().toString());

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //上传NIHSS
    private void uploadNihss(String nihssinfo) {
        RequestParams params = new RequestParams(Constans.NIHSSINFO);
        params.addBodyParameter("str", nihssinfo);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("jpush", result);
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


    private void uploadBasicinfo(String baseicinfo) {
        RequestParams params = new RequestParams(Constans.BASICINFO);
        params.addBodyParameter("str", baseicinfo);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("jpush", result);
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
        //toolbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        //弹出气泡
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the toolbar to shoPop whenever the pop icon is tapped.
                shoPop(mToolbar);
            }
        });

        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        // ll_time and the toolbar are wired to this activity's onClick, but neither id has a case
        // there, so beyond super.onClick they do nothing.
        ll_time.setOnClickListener(this);
        //回退
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        //确定
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);
        //时间
        times = (Chronometer) findViewById(R.id.times);
        mApp_wv = (WebView) findViewById(R.id.app_wv);
        initWebView();
        //基础时间
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);

        HideClock(times, ll_time, hour);
        // Moves the chronometer base back by the wall-clock time since Setting.getBaseTime(), so
        // it shows the time elapsed since then; a base time 90 seconds ago displays 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // "%s" shows the chronometer's own elapsed text unchanged, with no prefix or suffix.
        times.setFormat("%s");
        times.start();
        //时钟动画
        SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, seekBar, title_time_all);
        //患者信息
        tvname = (TextView) findViewById(R.id.name);
        tvage = (TextView) findViewById(R.id.age);
        tvsex = (TextView) findViewById(R.id.sex);
        tvweight = (TextView) findViewById(R.id.weight);
        SetPatientInfo(tvname, tvage, tvsex, tvweight);
        //抗栓药物
        tv_commend = (TextView) findViewById(R.id.tv_commend);
        activity_antithrotherapy = (LinearLayout) findViewById(R.id.activity_antithrotherapy);
        // Putting the constant first keeps a null isDisable from throwing; with no match the text
        // is left as the layout set it.
        if ("99".equals(isDisable)) {
            tv_commend.setText("应尽早给予氯吡格雷联合阿司匹林治疗90天，随后阿司匹林(50-325mg/d)或氯吡格雷75mg/d单用均可作为长期二级预防一线用药。");
        } else if ("70".equals(isDisable)) {
            tv_commend.setText("长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中长期二级预防一线用药。");

        }
        //导出
        daochu = (TextView) findViewById(R.id.daochu);
        daochu.setOnClickListener(this);
        // Saves whatever tv_commend shows after the branch above, which is the layout's default
        // text when neither "99" nor "70" matched.
        mRealmHelper.updateDogKangshuan(Setting.getid(), tv_commend.getText().toString());
        kangshuan = (TextView) findViewById(R.id.kangshuan);
        kangshuan.setOnClickListener(this);
        kangshuan1 = (TextView) findViewById(R.id.kangshuan1);
        kangshuan1.setOnClickListener(this);
    }

    private void initWebView() {

        WebSettings webSettings = mApp_wv.getSettings();
        // JavaScript must be on for the loaded report page to call gotonext through the bridge
        // registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Exposes this activity under the name WebViewJavascriptBridge; only methods marked
        // @JavascriptInterface, here gotonext, are callable from page scripts.
        mApp_wv.addJavascriptInterface(this, "WebViewJavascriptBridge");
        webSettings.setDisplayZoomControls(false);
        // This second layout-algorithm call overrides the SINGLE_COLUMN set earlier, so
        // NARROW_COLUMNS is what takes effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 排版适应屏幕
        webSettings.setUseWideViewPort(true);
    }

    /**
     * Called from page JavaScript rather than from Android code: it hides the spinner started in
     * showYouXiangDialog, then returns to MainActivity and closes this screen.
     */
    @JavascriptInterface
    public void gotonext() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        Intent intent = new Intent(Antithro_therapyActivity1.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the email dialog and a "PDF生成中" spinner; the spinner is only created here and is
     * shown when the confirm button is tapped.
     */
    private void showYouXiangDialog() {
        View view = View.inflate(Antithro_therapyActivity1.this, R.layout.dialog_youxiang, null);
        mRenz1_renzma = (EditText) view.findViewById(R.id.renz1_renzma);
        mRenz1_renzma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showKeyboard(mRenz1_renzma);
            }
        });
        mProgressDialog = DialogUtils.ShowDialogUp(this);
        mProgressDialog.setTitle("PDF生成中");
        mProgressDialog.setMessage("正在生成中,请稍后");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        final AlertDialog alertDialog = DialogUtils.ShowDialog(view, Antithro_therapyActivity1.this, mRenz1_renzma);
        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Accepts word characters with optional "-" or "." segments before "@", then
                // alphanumeric domain labels ending in a dot and a final label: "a.b@x-y.com"
                // passes, while "a@b" fails for lack of a final dot.
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
                // The spinner is shown before validation, so the failure branch below must dismiss
                // it again.
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    String e_Address = mRenz1_renzma.getText().toString();
                    // The address is appended to the query string exactly as typed, with no URL
                    // encoding.
                    String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid() + "&email=" + e_Address;

                    // Loading this page into the WebView is what lets its script reach gotonext,
                    // which dismisses the spinner and leaves the screen.
                    mApp_wv.loadUrl(htmlUrl1);

                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    ShowToast.showToast(Antithro_therapyActivity1.this, "请输入正确的邮箱格式");
                }
            }
        });
        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only the email dialog; the activity and any spinner stay as they are.
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Filled by uploadDate just before each export post, holding either the stored value or "-1".
     */
    String Antiplatelet, treatment, Antithrombotic;

    /**
     * Posts the current patient's therapy fields for the report export, and navigation waits on
     * the reply code.
     */
    private void uploadDate() {
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        // TextUtils.isEmpty is true for both null and "", so a missing field and a blank one both
        // become "-1".
        if (TextUtils.isEmpty(proPatientBasic.realmGet$Antiplatelet())) {
            Antiplatelet = "-1";
        } else {
            Antiplatelet = proPatientBasic.realmGet$Antiplatelet();
        }
        if (TextUtils.isEmpty(proPatientBasic.realmGet$treatment())) {
            treatment = "-1";
        } else {
            treatment = proPatientBasic.realmGet$treatment();
        }
        if (TextUtils.isEmpty(proPatientBasic.realmGet$Antithrombotic())) {
            Antithrombotic = "-1";
        } else {
            Antithrombotic = proPatientBasic.realmGet$Antithrombotic();
        }

        RequestParams params = new RequestParams(Constans.REPORT_OUT);
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("Antiplatelet", Antiplatelet);
        params.addBodyParameter("treatment", treatment);
        params.addBodyParameter("Antithrombotic", Antithrombotic);
        // The current time in milliseconds gives each request body a distinct value.
        params.addBodyParameter("suiji", System.currentTimeMillis() + "");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("youxiang", result);
                // The reply's code decides success. On success, the report screen replaces this
                // one.
                if (GsonUtil.GsonToBean(result, CodeBean.class).code == 200) {
                    Intent intent = new Intent(Antithro_therapyActivity1.this, ReportKangActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void callCancelBack() {

            }

            // On error, or on any reply code other than 200, the user stays on this screen and
            // only the log records it.
            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("youxiang", ex.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    /**
     * Sends the doctor id, the typed address and the first report URL to the email endpoint, then
     * leaves for MainActivity only when the reply code is 200.
     */
    private void upLoadEmailAddress(final AlertDialog alertDialog) {
        String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid();
        //接收者邮箱
        String e_Address = mRenz1_renzma.getText().toString();

        RequestParams params = new RequestParams(Constans.EMAIL_UP);
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("email", e_Address);
        // The URL is sent with a trailing semicolon, for example ".../report1.html?pid=7;".
        params.addBodyParameter("htmlUrl", htmlUrl1 + ";");
        params.addBodyParameter("suiji", System.currentTimeMillis() + "");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null reply is ignored, and the dialog then stays open.
                if (result != null) {
                    CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    if (codeBean.code == 200) {
                        ShowToast.showToast(Antithro_therapyActivity1.this, codeBean.Message);
                        // Setting.setTemp(1) is called only on the success path, just before
                        // returning to MainActivity.
                        Setting.setTemp(1);
                        Intent intent = new Intent(Antithro_therapyActivity1.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        alertDialog.dismiss();
                    } else {
                        ShowToast.showToast(Antithro_therapyActivity1.this, codeBean.Message);
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Lets BaseActivity see every click before the id switch below.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                Intent it = new Intent(this, MainActivity.class);

                startActivity(it);
                finish();
                break;
            case R.id.queding:
                // Confirming goes to the patient detail screen, not back to the main screen.
                Intent intent = new Intent(Antithro_therapyActivity1.this, Patient_Detail_Activity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.daochu:
                // Export does not leave the screen by itself; uploadDate opens the report screen
                // only on a 200 reply.
                uploadDate();
                break;
            case R.id.kangshuan:
                // Both literature buttons open WenXianActivity; they differ only in the "pathname"
                // extra, and "last" names this activity.
                intent = new Intent(Antithro_therapyActivity1.this, WenXianActivity.class);
                intent.putExtra("pathname", "KangShuanZhiLiaowenxian");
                intent.putExtra("last","Antithro_therapyActivity1");
                startActivity(intent);
                finish();
                break;
            case R.id.kangshuan1:
                 intent = new Intent(Antithro_therapyActivity1.this, WenXianActivity.class);
                intent.putExtra("pathname", "KangShuanZhiLiaowenxian1");
                intent.putExtra("last","Antithro_therapyActivity1");
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        // Back always returns to MainActivity and finishes this screen; returning true consumes
        // the event so the default back handling does not also run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent it = new Intent(this, MainActivity.class);
            startActivity(it);
            finish();
            return true;
        } else {
            // Other keys keep their normal handling.
            return super.onKeyDown(keyCode, event);
        }

    }
}
