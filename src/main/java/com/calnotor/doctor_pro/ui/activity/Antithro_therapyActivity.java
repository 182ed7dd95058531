/*
 * Shows a fixed drug-guidance text for the current patient and sends that patient's data to the
 * server. On creation it reads the patient's basic record, NIHSS scores and history rows from
 * Realm, turns each into JSON and posts them to three endpoints without waiting for replies, then
 * builds the view. The guidance text is chosen from the "isHR" intent extra and written back into
 * the patient's Realm record. Export posts three treatment fields and opens the report screen only
 * on a 200 reply, while a WebView bridge lets a loaded page call gotonext to return to the main
 * screen. Every navigation button and the back key start another activity and finish this one.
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
import com.calnotor.doctor_pro.ui.activity.bianliang.outreport.PatientDetialActivity_FX1;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.urlfiled.NewInterface;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

public class Antithro_therapyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView queding;
    private Chronometer times;
    private ImageView mCt_pop;
    private Toolbar mToolbar;
    private LinearLayout ll_time;
    private RealmHelper mRealmHelper;
    private TextView tvname;
    private TextView tvage;
    private TextView tvsex;
    private TextView tvweight;
    private TextView daochu;
    private EditText mRenz1_renzma;
    private ProgressDialog mProgressDialog;

    private LinearLayout activity_antithrotherapy;
    private WebView mApp_wv;
    private TextView tv_commend;
    private TextView kangshuan;
    private TextView kangshuan1;
    private TextView wenxian_kangshuan;

    /**
     * Selects which of four guidance texts is shown; any other value, including null, matches none
     * of them and leaves the text view unchanged.
     */
    private String isHR;
    /**
     * These three fields are refilled on every uploadDate call, with "-1" standing in for an empty
     * Realm value, before being posted.
     */
    String Antiplatelet;
    String treatment;
    String Antithrombotic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antithrotherapy);
        //获取上个页面的来判断用药指南
        isHR = getIntent().getStringExtra("isHR");
        //数据库查询患者信息以及nihss评分和既往史,上传给后台
        mRealmHelper = new RealmHelper(this);
        mRealmHelper.queryDogById(Setting.getid());
        // The three queries run before the uploads below, so what is sent is whatever Realm holds
        // when the screen opens.
        List<ProPatientBasic> proPatientBasics = mRealmHelper.queryAllProPatientBasic();
        List<ProPatientNihss> proPatientNihsses = mRealmHelper.queryAllProPatientNihss();
        List<JiWangShi> JiWangShi = mRealmHelper.queryAllJiWangShiById();
        //利用gson转化为字符串传给后台
        String baseicinfo = GsonUtil.createJsonString(proPatientBasics);
        String nihssinfo = GsonUtil.createJsonString(proPatientNihsses);
        String jiwangshi = GsonUtil.createJsonString(JiWangShi);
        Log.e("jpush", "这是nihss");
        Log.e("jpush", "这是患者信息");
        Log.e("jpush", "这是既往史");
        //利用xUtils上传给后台
        uploadBasicinfo(baseicinfo);
        uploadNihss(nihssinfo);
        uploadJiWangShi(jiwangshi);
        initView();
    }


    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出pop(PopupWindows)
                shoPop(mToolbar);
            }
        });
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);
        times = (Chronometer) findViewById(R.id.times);

        //隐藏显示时间，传入基准时间（整小时）
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000);
        HideClock(times, ll_time, hour);
        // The base is set to now minus the time elapsed since Setting's base time, so the
        // chronometer shows that elapsed time: a base time 10 minutes old gives elapsedRealtime
        // minus 600,000 ms, and the display starts at 10:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, seekBar, title_time_all);
        tvname = (TextView) findViewById(R.id.name);
        tvage = (TextView) findViewById(R.id.age);
        tvsex = (TextView) findViewById(R.id.sex);
        tvweight = (TextView) findViewById(R.id.weight);
        SetPatientInfo(tvname, tvage, tvsex, tvweight);

        //说明书
        tv_commend = (TextView) findViewById(R.id.tv_commend);
        activity_antithrotherapy = (LinearLayout) findViewById(R.id.activity_antithrotherapy);
        //用内置浏览器加载后台报告地址
        mApp_wv = (WebView) findViewById(R.id.app_wv);
        //设置webview参数
        initWebView();
        // Each branch compares with the constant first, so a missing extra cannot throw; two of
        // the branches set identical text.
        if ("非残高危".equals(isHR)) {
            tv_commend.setText("应尽早给予氯吡格雷联合阿司匹林治疗21 天（氯吡格雷首日负荷量300 mg），随后氯吡格雷单药治疗（75 mg/d），总疗程为90 天。\n" +
                    "随后长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中二级预防一线用药。");
        } else if ("非残非高危".equals(isHR)) {
            tv_commend.setText("阿司匹林(50—325mg／d)或氯吡格雷(75 mg／ d) 单药治疗均可以作为首选抗血小板药物。\n" +
                    "随后长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中二级预防一线用药。");
        } else if ("致残".equals(isHR)) {
            tv_commend.setText("应尽早给予氯吡格雷联合阿司匹林治疗90天，随后阿司匹林(50-325mg/d)或氯吡格雷75mg/d单用均可作为长期二级预防一线用药。");
        } else if ("双抗".equals(isHR)) {
            tv_commend.setText("阿司匹林(50—325mg／d)或氯吡格雷(75 mg／ d) 单药治疗均可以作为首选抗血小板药物。\n" +
                    "随后长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中二级预防一线用药。");
        }
        //导出按钮
        daochu = (TextView) findViewById(R.id.daochu);
        daochu.setOnClickListener(this);
        //保存说明书内容
        mRealmHelper.updateDogKangshuan(Setting.getid(), tv_commend.getText().toString());
        kangshuan = (TextView) findViewById(R.id.kangshuan);
        kangshuan.setOnClickListener(this);
        kangshuan1 = (TextView) findViewById(R.id.kangshuan1);
        kangshuan1.setOnClickListener(this);


    }


    /**
     * Sets up the WebView that loads the report pages, which are expected to call back through the
     * bridge registered here.
     */
    private void initWebView() {
        WebSettings settings = mApp_wv.getSettings();
        //支持javascript、js脚本
        settings.setJavaScriptEnabled(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setDefaultTextEncodingName("UTF-8");
        //供H5调用的接口
        mApp_wv.addJavascriptInterface(Antithro_therapyActivity.this, "WebViewJavascriptBridge");
        settings.setDisplayZoomControls(false);
        //自适应手机屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);
    }

    /**
     * Builds the email dialog and the spinner shown while the report page works; it also assigns
     * mRenz1_renzma, which upLoadEmailAddress reads, so that method needs this one to have run
     * first.
     */
    private void showYouXiangDialog() {
        View view_renz = View.inflate(this, R.layout.dialog_youxiang, null);
        mRenz1_renzma = (EditText) view_renz.findViewById(R.id.renz1_renzma);
        mRenz1_renzma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showKeyboard(mRenz1_renzma);
            }
        });
        // The progress dialog is only configured here; it is shown on the confirm tap and
        // dismissed either by a failed email check or by gotonext.
        mProgressDialog = DialogUtils.ShowDialogUp(Antithro_therapyActivity.this);
        mProgressDialog.setTitle("PDF生成中");
        mProgressDialog.setMessage("正在生成中,请稍后");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        final AlertDialog alertDialog = DialogUtils.ShowDialog(view_renz, this, mRenz1_renzma);


        view_renz.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //设置等待框
                //检测邮箱
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
                // The spinner is shown before validation, so the else branch below must dismiss it
                // again.
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    String e_Address = mRenz1_renzma.getText().toString();
                    // The email is appended to the query string exactly as typed, and the pid
                    // comes from Setting.getid().
                    String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    Log.e("htmlUrl1", htmlUrl1);
                    //加载目标链接利用js代码生成pdf发送邮件,发送完成后跳转页面
                    mApp_wv.loadUrl(htmlUrl1);

                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    ShowToast.showToast(Antithro_therapyActivity.this, "请输入正确的邮箱格式");
                }

            }
        });
        view_renz.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button closes only the email dialog; the progress dialog, which is
                // hidden at this point, is left as it is.
                alertDialog.dismiss();

            }
        });
    }

    //上传抗栓治疗方案，成功后跳转报告页面
    private void uploadDate() {
        // Reads the current patient's record afresh so the post carries the latest stored values
        // rather than those read in onCreate.
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        // TextUtils.isEmpty is true for both null and "", so either case is sent as "-1".
        if (TextUtils.isEmpty(proPatientBasic.realmGet$Antiplatelet())) {
            Antiplatelet="-1";
        } else {
            Antiplatelet = proPatientBasic.realmGet$Antiplatelet();
        }
        if (TextUtils.isEmpty(proPatientBasic.realmGet$treatment())) {
            treatment="-1";
        } else {
            treatment = proPatientBasic.realmGet$treatment();
        }
        if (TextUtils.isEmpty(proPatientBasic.realmGet$Antithrombotic())) {
            Antithrombotic="-1";
        } else {
            Antithrombotic = proPatientBasic.realmGet$Antithrombotic();
        }
        RequestParams URL = new RequestParams(Constans.REPORT_OUT);
        URL.addBodyParameter("pid", Setting.getid());
        URL.addBodyParameter("Antiplatelet", Antiplatelet);
        URL.addBodyParameter("treatment", treatment);
        URL.addBodyParameter("Antithrombotic", Antithrombotic);
        // The current time in milliseconds is added to every post, so no two request bodies are
        // identical.
        URL.addBodyParameter("suiji", System.currentTimeMillis() + "");
        Xutils.post(URL, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // The raw reply is logged before parsing; a reply whose code is not 200 leaves the
                // user on this screen with no message.
                Log.e("youxiang", result);
                // Success means the reply's code is 200. Only then does the screen open
                // ReportKangActivity2 and close itself.
                if (GsonUtil.GsonToBean(result, CodeBean.class).code == 200) {
                    Intent intent = new Intent(Antithro_therapyActivity.this, ReportKangActivity2.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable e) {
                // Network and server failures are only logged, so the export tap then has no
                // visible effect.
                Log.e("youxiang", e.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    /**
     * from js 用于检测pdf 生成完毕
     */
    @JavascriptInterface
    public void gotonext() {

        // mProgressDialog is null unless showYouXiangDialog has run, hence the check.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Opens the main screen and closes this one once the page reports that PDF generation is
        // done.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Posts the doctor id, the typed email and the report1 URL with a ";" appended; the dialog
     * passed in is closed whatever the returned code.
     */
    private void upLoadEmailAddress(final AlertDialog alertDialog) {
        String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid();
        String e_Address = mRenz1_renzma.getText().toString();
        RequestParams oadEmailAddress = new RequestParams(Constans.EMAIL_UP);
        oadEmailAddress.addBodyParameter("did", Setting.getDid());
        oadEmailAddress.addBodyParameter("email", e_Address);
        oadEmailAddress.addBodyParameter("htmlUrl", htmlUrl1 + ";");
        oadEmailAddress.addBodyParameter("suiji", System.currentTimeMillis() + "");
        Xutils.post(oadEmailAddress, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result is ignored, which leaves the dialog open.
                if (result != null) {
                    CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    if (codeBean.code == 200) {
                        ShowToast.showToast(Antithro_therapyActivity.this, codeBean.Message);
                        //跳转至主界面
                        Setting.setTemp(1);
                        Intent intent = new Intent(Antithro_therapyActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        alertDialog.dismiss();
                    } else {
                        ShowToast.showToast(Antithro_therapyActivity.this, codeBean.Message);
                        alertDialog.dismiss();

                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable e) {
                e.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Sends the history JSON under the "str" key; the reply is only logged, together with the name
     * of the thread the callback runs on.
     */
    private void uploadJiWangShi(String jiwangshi) {
        RequestParams Jiwangshi = new RequestParams(Constans.JIWANGSHIINFO);
        Jiwangshi.addBodyParameter("str", jiwangshi);
        Xutils.post(Jiwangshi, new Xutils.HttpCallBack() {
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
            public void callErrorBack(Throwable e) {
                Log.e("jpush", e.getMessage().toString());

            }

            @Override
            public void callFinishBack() {

            }
        });

    }

    /**
     * Sends the NIHSS JSON under the "str" key and only logs the reply.
     */
    private void uploadNihss(String nihssinfo) {
        RequestParams Nihss = new RequestParams(Constans.NIHSSINFO);
        Nihss.addBodyParameter("str", nihssinfo);
        Xutils.post(Nihss, new Xutils.HttpCallBack() {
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
            public void callErrorBack(Throwable e) {
                Log.e("jpush", e.getMessage().toString());

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Sends the basic patient JSON under the "str" key and only logs the reply.
     */
    private void uploadBasicinfo(String baseicinfo) {
        RequestParams BasicInfo = new RequestParams(Constans.BASICINFO);
        BasicInfo.addBodyParameter("str", baseicinfo);
        Xutils.post(BasicInfo, new Xutils.HttpCallBack() {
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
            public void callErrorBack(Throwable e) {
                Log.e("jpush", e.getMessage().toString());

            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first; views with no case below, such as the toolbar
        // and ll_time, get only that handling.
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // Goes back to AntiThroActivity, the same target the back key uses in onKeyDown.
            case R.id.login_back:
                Intent intent1 = new Intent(this, AntiThroActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.queding:
                intent = new Intent(this, PatientDetialActivity_FX1.class);
                // The "Last" extra tells the next screen which screen opened it.
                intent.putExtra("Last", "Antithro_therapyActivity");
                startActivity(intent);
                finish();
                break;

            case R.id.daochu:
                // Navigation for export happens only inside uploadDate's success callback, on a
                // 200 reply.
                uploadDate();
                break;
            case R.id.kangshuan:
                intent = new Intent(this, WenXianActivity.class);
                // Both literature buttons open WenXianActivity and differ only in the "pathname"
                // value; this key pair uses a lowercase "last".
                intent.putExtra("pathname", "KangShuanZhiLiaowenxian");
                intent.putExtra("last", "Antithro_therapyActivity");
                startActivity(intent);
                finish();
                break;
            case R.id.kangshuan1:

                intent = new Intent(this, WenXianActivity.class);
                intent.putExtra("pathname", "KangShuanZhiLiaowenxian1");
                intent.putExtra("last", "Antithro_therapyActivity");
                startActivity(intent);
                finish();
                break;


        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // Returning true consumes the back key, so the default back handling never runs and the
        // user always lands on AntiThroActivity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent1 = new Intent(this, AntiThroActivity.class);
            startActivity(intent1);
            finish();
            return flag;
        } else {

            // Every other key keeps the normal activity handling.
            return super.onKeyDown(keyCode, event);
        }
    }


}
