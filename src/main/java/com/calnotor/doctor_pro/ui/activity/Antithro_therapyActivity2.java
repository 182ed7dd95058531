/*
 * Shows an antithrombotic treatment recommendation for the current patient, chosen from an intent
 * extra, and links the screen to report export and reading pages. On creation it serializes every
 * stored basic-info, NIHSS and JiWangShi record to JSON and posts each set to its own endpoint.
 * initView then wires the views, starts an elapsed-time clock from Setting.getBaseTime(), sets up
 * a WebView that can call back into gotonext, and writes the displayed recommendation back to the
 * patient record. Clicks and the back key lead to other activities, usually finishing this one.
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
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 抗栓治疗推荐
 */

public class Antithro_therapyActivity2 extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private Chronometer times;
    /**
     * Intent action of the launching intent; it decides which extra key holds the recommendation
     * tag.
     */
    private String action;
    private LinearLayout ll_time;
    /**
     * Recommendation tag read in onCreate and matched in initView; it stays null when the action
     * is neither of the two known values.
     */
    private String extra;
    private TextView queding;
    private ImageView login_back;
    private RealmHelper mRealmHelper;
    private ImageView mCt_pop;
    private TextView tvname;
    private TextView tvage;
    private TextView tvsex;
    private TextView tvweight;
    private TextView tv_commend;
    private LinearLayout activity_antithrotherapy;
    private TextView daochu;
    /**
     * Spinner created in showYouXiangDialog and dismissed either there on a bad address or in
     * gotonext.
     */
    private ProgressDialog mProgressDialog;
    private WebView mApp_wv;
    /**
     * Email field of the export dialog; upLoadEmailAddress reads it, so the dialog must have been
     * built first.
     */
    private EditText mRenz1_renzma;
    private TextView kangshuan;
    private TextView kangshuan1;
    private TextView wenxian_kangshuan;

    /**
     * The extra must be read before initView, because initView picks the recommendation text from
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antithrotherapy2);
        mRealmHelper = new RealmHelper(this);
        mRealmHelper.updateDog7(Setting.getid(), "100");
        Intent intent = getIntent();
        action = intent.getAction();
        // "StrokeRiskActivity" reads the "ABCDScore" extra and "AntiThroActivity1" reads "推荐"; any
        // other action leaves extra null.
        if ("StrokeRiskActivity".equals(action)) {
            extra = intent.getStringExtra("ABCDScore");
        } else if ("AntiThroActivity1".equals(action)) {
            extra = intent.getStringExtra("推荐");
        }
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        // These queries load every stored record of each type, not only the current patient's, and
        // each list is sent whole as one JSON string.
        List<ProPatientBasic> proPatientBasics = mRealmHelper.queryAllProPatientBasic();
        List<ProPatientNihss> proPatientNihsses = mRealmHelper.queryAllProPatientNihss();
        List<JiWangShi> JiWangShi = mRealmHelper.queryAllJiWangShiById();
        String baseicinfo = GsonUtil.createJsonString(proPatientBasics);
        String nihssinfo = GsonUtil.createJsonString(proPatientNihsses);
        String jiwangshi = GsonUtil.createJsonString(JiWangShi);

        // The three uploads are started one after another; onCreate does not use their results,
        // whose callbacks only write to the log.
        uploadBasicinfo(baseicinfo);
        uploadNihss(nihssinfo);
        uploadJiWangShi(jiwangshi);


        initView();
    }

    /**
     * Posts the JiWangShi JSON as the "str" body field to Constans.JIWANGSHIINFO.
     */
    private void uploadJiWangShi(String jiwangshi) {
        RequestParams params = new RequestParams(Constans.JIWANGSHIINFO);
        params.addBodyParameter("str",jiwangshi);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // Logs the name of the thread running the success callback.
                Log.e("thread", Thread.currentThread().getName());
                if(result != null){
                    Log.e("jpush", result);
                    Log.e("jpush", "这是既往史");
                }
            }
            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Failures are only logged, so the screen behaves the same whether or not the
                // upload succeeded.
                Log.e("jpush", ex.getMessage().toString() );
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Posts the NIHSS JSON as the "str" body field to Constans.NIHSSINFO, handling replies the
     * same way as uploadJiWangShi.
     */
    private void uploadNihss(String nihssinfo) {
        RequestParams params = new RequestParams(Constans.NIHSSINFO);
        params.addBodyParameter("str",nihssinfo);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if(result != null){
                    Log.e("jpush", result);
                    Log.e("jpush", "这是Nihss");
                }
            }
            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString() );
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Posts the basic-info JSON as the "str" body field to Constans.BASICINFO, handling replies
     * the same way as the other two uploads.
     */
    private void uploadBasicinfo(String basicinfo) {
        RequestParams params = new RequestParams(Constans.BASICINFO);
        params.addBodyParameter("str",basicinfo);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if(result != null){
                    Log.e("jpush", result);
                    Log.e("jpush", "这是基本信息");
                }
            }
            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString() );
            }

            @Override
            public void callFinishBack() {

            }
        });
    }



    /**
     * 初始化View
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar and ll_time are registered with this class's onClick but have no case there,
        // so their clicks reach only super.onClick.
        mToolbar.setOnClickListener(this);

        mCt_pop = (ImageView) findViewById(R.id.ct_pop);


        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        //times 计时器显示格式是以分钟：秒
        //计算差值，设置显示时长
        float aLong = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000;
        // The millisecond gap is divided as a long before becoming a float, so aLong holds whole
        // hours: a base time 150 minutes ago gives 9000000 / 3600000 = 2.0.
        HideClock(times, ll_time, aLong);

        // Setting the base to now minus the elapsed wall-clock time makes the clock show time
        // since the stored base; a base 90 seconds ago yields a base of elapsedRealtime minus
        // 90000 and a display of 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, seekBar, title_time_all);
        //设置webview
        mApp_wv = (WebView) findViewById(R.id.app_wv);
        initWebView();
        //设置页面上的数据
        tvname = (TextView) findViewById(R.id.name);
        tvage = (TextView) findViewById(R.id.age);
        tvsex = (TextView) findViewById(R.id.sex);
        tvweight = (TextView) findViewById(R.id.weight);
        SetPatientInfo(tvname, tvage, tvsex, tvweight);
        tv_commend = (TextView) findViewById(R.id.tv_commend);
        activity_antithrotherapy = (LinearLayout) findViewById(R.id.activity_antithrotherapy);
        // The two dual-therapy tags share one text and "推荐单抗" gets the single-drug text; with no
        // match the layout's own text stays, and whatever is shown is what gets written into the
        // patient record below.
        if ("低风险推荐双抗".equals(extra)) {
            tv_commend.setText("应尽早给予氯吡格雷联合阿司匹林治疗90天，随后阿司匹林(50-325mg/d)" +
                    "或氯吡格雷75mg/d单用均可作为长期二级预防一线用药。");
        } else if ("推荐双抗".equals(extra)) {
            tv_commend.setText("应尽早给予氯吡格雷联合阿司匹林治疗90天，随后阿司匹林(50-325mg/d)" +
                    "或氯吡格雷75mg/d单用均可作为长期二级预防一线用药。");
        } else if ("推荐单抗".equals(extra)) {
            tv_commend.setText("长期单用阿司匹林（50-325mg/d）或氯吡格雷（75mg/d）作为缺血性卒中长期二级预防一线用药。");
        }
        // The export button starts uploadDate, not the email dialog.
        daochu = (TextView) findViewById(R.id.daochu);
        daochu.setOnClickListener(this);
        //此时应该改变数据库中的抗栓治疗
        mRealmHelper.updateDogKangshuan(Setting.getid(),tv_commend.getText().toString());

        //初始化kangshuan
        kangshuan = (TextView) findViewById(R.id.kangshuan);
        // Both reading links open WenXianActivity with different "pathname" values.
        kangshuan.setOnClickListener(this);
        kangshuan1 = (TextView) findViewById(R.id.kangshuan1);
        kangshuan1.setOnClickListener(this);
    }

    /**
     * Besides the settings below, this activity is exposed to page script under the name
     * "WebViewJavascriptBridge", which is how a loaded page can reach gotonext.
     */
    private void initWebView() {
        WebSettings webSettings = mApp_wv.getSettings();
        //启用支持javascript
        webSettings.setJavaScriptEnabled(true); // 设置支持javascript脚本
        // This layout choice is replaced by NARROW_COLUMNS at the end of the method, so only the
        // later one takes effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //支持js打开新的窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持DOMStore
        webSettings.setDomStorageEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);

        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置可以与js互相调用的类
        mApp_wv.addJavascriptInterface(this, "WebViewJavascriptBridge");
        //不显示缩放控件
        webSettings.setDisplayZoomControls(false);
        //自适应屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport together with overview mode lets pages fit their content to the screen
        // width.
        webSettings.setUseWideViewPort(true);
    }

    /**
     * Called from page script through the bridge: it closes the PDF spinner if one exists, opens
     * MainActivity and finishes this screen.
     */
    @JavascriptInterface
    public void gotonext() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Builds the email export dialog; the spinner is created here but shown only when the send
     * button is pressed.
     */
    private void showYouXiangDialog() {
        View view = View.inflate(this, R.layout.dialog_youxiang, null);

        mRenz1_renzma = (EditText) view.findViewById(R.id.renz1_renzma);
        mRenz1_renzma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //打开软键盘
                DialogUtils.showKeyboard(mRenz1_renzma);
            }
        });

        mProgressDialog = DialogUtils.ShowDialogUp(this);
        mProgressDialog.setTitle("PDF生成中");
        mProgressDialog.setMessage("正在生成中,请稍后");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        //建立dialog
        final AlertDialog alertDialog = DialogUtils.ShowDialog(view, this, mRenz1_renzma);


        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pattern needs a word-character name, an @, a domain part and a final dot
                // segment: "a.b@x-y.cn" matches, while "a@b" fails because it lacks the final
                // ".xx" part.
                final String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$"; //正则表达式
                // The spinner appears before validation, so the failing branch must dismiss it
                // again.
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                //验证邮箱
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    String e_Address = mRenz1_renzma.getText().toString();
                    // Four report URLs are built with the patient id and address, and the WebView
                    // loads the first.
                    String htmlUrl1 = NewInterface.htmlBase+"report1.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl2 = NewInterface.htmlBase+"report2.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl3 = NewInterface.htmlBase+"report3.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl4 = NewInterface.htmlBase+"report4.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    // The spinner stays up until gotonext dismisses it.
                    mApp_wv.loadUrl(htmlUrl1);
                } else {
                    // An address that fails the pattern closes the spinner and leaves the dialog
                    // open so it can be corrected.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    ShowToast.showToast(Antithro_therapyActivity2.this, "请输入正确的邮箱格式");
                }
            }
        });
        // The leave button only closes the dialog; the spinner, if shown, is left alone.
        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    //上传报告数据
    private void uploadDate() {
        // Reads the three treatment fields of the current patient into the instance fields,
        // sending "-1" when a field is null or empty.
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        if (TextUtils.isEmpty(proPatientBasic.Antiplatelet)) {
            Antiplatelet = -1 + "";
        } else {
            Antiplatelet = proPatientBasic.Antiplatelet;
        }
        if (TextUtils.isEmpty(proPatientBasic.treatment)) {
            treatment = -1 + "";
        } else {
            treatment = proPatientBasic.treatment;
        }
        if (TextUtils.isEmpty(proPatientBasic.Antithrombotic)) {
            Antithrombotic = -1 + "";
        } else {
            Antithrombotic = proPatientBasic.Antithrombotic;
        }
        RequestParams params = new RequestParams(Constans.REPORT_OUT);
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("Antiplatelet", Antiplatelet);
        params.addBodyParameter("treatment", treatment);
        params.addBodyParameter("Antithrombotic", Antithrombotic);
        // "suiji" carries the current time in milliseconds, so every post has a differing value.
        params.addBodyParameter("suiji", System.currentTimeMillis() + "");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A reply whose code is not 200 is only logged, and failures are only logged too,
                // so the user gets no message in either case.
                Log.e("youxiang", result);
                // Success means the reply's code is 200. Only then does the screen move to
                // ReportKangActivity1 and close; any other reply stays on this screen.
                if(GsonUtil.GsonToBean(result, CodeBean.class).code == 200){
                    Intent intent = new Intent(Antithro_therapyActivity2.this, ReportKangActivity1.class);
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

    /**
     * Filled only by uploadDate just before they are posted; they hold the last values sent.
     */
    String Antiplatelet;
    String Antithrombotic;
    String treatment;

    /**
     * Sends the typed address to Constans.EMAIL_UP with the doctor id and the report1 URL, which
     * here carries only the patient id and ends with ";".
     */
    private void upLoadEmailAddress(final AlertDialog alertDialog) {
        String htmlUrl1 = NewInterface.htmlBase+"report1.html?pid=" + Setting.getid();
        String e_Address = mRenz1_renzma.getText().toString();

        RequestParams params = new RequestParams(Constans.EMAIL_UP);
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("email", e_Address);
        params.addBodyParameter("htmlUrl", htmlUrl1+";");
        params.addBodyParameter("suiji", System.currentTimeMillis() + "");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    //解析code == 200  拿出message 将显示UI
                    CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    // On code 200 the server message is toasted, Setting.setTemp(1) is stored, and
                    // the screen moves to MainActivity; any other code only toasts the message and
                    // closes the dialog.
                    if (codeBean.code == 200) {
                        ShowToast.showToast(Antithro_therapyActivity2.this, codeBean.Message);
                        // 可上传
                        Setting.setTemp(1);
                        Intent intent = new Intent(Antithro_therapyActivity2.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        alertDialog.dismiss();
                    } else {
                        //不可上传
                        ShowToast.showToast(Antithro_therapyActivity2.this, codeBean.Message);
                        alertDialog.dismiss();
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Errors are dropped: nothing is logged or shown, and the dialog stays open.
                ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * BaseActivity's handler runs first for every click, then the view id picks the action.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back: {
                Intent intent = new Intent(this, MainActivity.class); //跳转到主页面
                startActivity(intent);
                finish();
                break;
            }
            // Patient_Detail_Activity opens without finishing this screen, so going back returns
            // here.
            case R.id.queding: {
                Intent intent = new Intent(this, Patient_Detail_Activity.class); //跳转到患者详情页面
                startActivity(intent);
                break;
            }
            case R.id.daochu: {
                // 上传
                uploadDate();
                break;
            }
            // "last" names this screen for WenXianActivity, and this screen finishes, so it is not
            // kept behind the reading page.
            case R.id.kangshuan: {
                // 推荐阅读
                Intent intent_wx = new Intent(this, WenXianActivity.class);
                intent_wx.putExtra("pathname", "KangShuanZhiLiaowenxian");
                intent_wx.putExtra("last","Antithro_therapyActivity2");
                startActivity(intent_wx);
                finish();
                break;
            }
            case R.id.kangshuan1: {
                // 推荐阅读
                Intent intent_wx1 = new Intent(this, WenXianActivity.class);
                intent_wx1.putExtra("pathname", "KangShuanZhiLiaowenxian1");
                intent_wx1.putExtra("last","Antithro_therapyActivity2");
                startActivity(intent_wx1);
                finish();
                break;
            }
        }
    }
    /**
     * Back always opens MainActivity and finishes rather than popping to the previous screen;
     * returning true consumes the key, and other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;
        int actiontype = event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, MainActivity.class); //跳转到主页面
            startActivity(intent);
            finish();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }
}
