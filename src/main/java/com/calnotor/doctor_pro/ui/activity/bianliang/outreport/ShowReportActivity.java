/*
 * Shows a patient's report in a WebView and lets the user have a PDF version of it sent to an
 * email address. On creation it turns all locally stored basic, NIHSS and history records into
 * JSON and posts each list to its own endpoint. It then picks one of several report pages from the
 * current patient's stored fields. Pressing confirm posts the patient's treatment fields to the
 * report endpoint, and a 200 reply opens an email dialog. A valid address makes a second WebView
 * load the matching emailing page, whose script closes the spinner through a JavaScript bridge.
 * Back, from the toolbar button or the key, asks for confirmation and then goes to the patient
 * detail screen or to one of three earlier screens.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.outreport;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan.KangShuanZhiLiaoActivity;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.RiskActivity;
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
 * State is shared between click handlers, HTTP callbacks and the page script: the second WebView
 * carries the bridge to this activity, while the first only displays the report.
 */
public class ShowReportActivity extends BaseActivity
{


    private TextView mLogin_ok;
    /**
     * Shows the report inline and gets no JavaScript bridge, so its page cannot call gotonext.
     */
    private WebView mKangxuexiaoban_wv;
    /**
     * Loaded only after a valid email address is entered. Its page can call gotonext through the
     * bridge registered in initWebView.
     */
    private WebView mv2;
    /**
     * Created in showYouXiangDialog, shown when the send button is pressed, and dismissed by
     * gotonext or by an address that fails the check. It stays null until that dialog first opens,
     * which is why each use checks it.
     */
    private ProgressDialog mProgressDialog;
    private LinearLayout mAnget_parent;
    /**
     * The "temp" extra from the starting intent. When it is non-null and the intent has no action,
     * cancelling the back dialog opens RiskActivity instead of RiskActivity_fx.
     */
    private String mTemp;
    private EditText mRenz1_renzma;
    private RealmHelper mRealmHelper;
    /**
     * Holds the URL last loaded into either WebView, and stays null while no page rule has
     * matched.
     */
    String loadUrl;
    /**
     * These four values are recomputed each time uploadDate runs and are posted as strings, with
     * "-1" standing for an empty stored field.
     */
    String Antiplatelet;
    String treatment;
    String Antithrombotic;
    String diseaseType;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three uploads start before the views are set up. Their callbacks only log, so the
        // screen is built whatever the upload outcome.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_report);
        mRealmHelper = new RealmHelper(this);
        // Every stored record of each kind is queried, not only the current patient's. Each list
        // becomes one JSON string posted under the body parameter "str".
        List<ProPatientBasic> proPatientBasics = mRealmHelper.queryAllProPatientBasic();
        List<ProPatientNihss> proPatientNihsses = mRealmHelper.queryAllProPatientNihss();
        List<JiWangShi> JiWangShi = mRealmHelper.queryAllJiWangShiById();
        String baseicinfo = GsonUtil.createJsonString(proPatientBasics);
        String nihssinfo = GsonUtil.createJsonString(proPatientNihsses);
        String jiwangshi = GsonUtil.createJsonString(JiWangShi);
        Log.e("jpush", "这是nihss");
        Log.e("jpush", "这是患者信息");
        Log.e("jpush", "这是既往史");
        uploadBasicinfo(baseicinfo);
        uploadNihss(nihssinfo);
        uploadJiWangShi(jiwangshi);
        initView();
        // Reading this after initView is enough, because the listeners read mTemp only when a
        // dialog button is clicked.
        mTemp = getIntent().getStringExtra("temp");
    }


    /**
     * Posts the history JSON to JIWANGSHIINFO. A non-null reply and any error are only logged, and
     * cancel and finish do nothing.
     */
    private void uploadJiWangShi(String jiwangshi) {
        RequestParams requestParams = new RequestParams(Constans.JIWANGSHIINFO);
        requestParams.addBodyParameter("str", jiwangshi);
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String string) {
                // Logs the name of the thread that runs the success callback.
                Log.e("thread", Thread.currentThread().getName());
                if (string != null) {
                    Log.e("jpush", string);
                    Log.e("jpush", "这是既往史");
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Same pattern as uploadJiWangShi, sending the NIHSS JSON to NIHSSINFO.
     */
    private void uploadNihss(String nihssinfo) {
        RequestParams requestParams = new RequestParams(Constans.NIHSSINFO);
        requestParams.addBodyParameter("str", nihssinfo);
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String string) {
                if (string != null) {
                    Log.e("jpush", string);
                    Log.e("jpush", "这是Nihss");
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });

    }

    /**
     * Same pattern, sending the basic patient JSON to BASICINFO.
     */
    private void uploadBasicinfo(String baseicinfo) {
        RequestParams requestParams = new RequestParams(Constans.BASICINFO);
        requestParams.addBodyParameter("str", baseicinfo);
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String string) {
                if (string != null) {
                    Log.e("jpush", string);
                    Log.e("jpush", "这是基本信息");
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Both WebViews are configured before initUrl starts loading a page into the report view, so
     * the settings apply to that load.
     */
    private void initView() {
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        mKangxuexiaoban_wv = (WebView) findViewById(R.id.kangxuexiaoban_wv);
        mv2 = (WebView) findViewById(R.id.mv2);

        // Only mv2 gets the bridge; the report view is set up without it and shows zoom controls.
        initWebView(mv2);
        initWebViewNoInterface(mKangxuexiaoban_wv);
        initUrl();
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //输入邮箱确认并提交报告
                uploadDate();


            }
        });
        // Shows the same confirmation dialog as the back key in onKeyDown; the two copies must be
        // kept in step.
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(ShowReportActivity.this).setTitle("是否已确认报告详情？")
                        .setMessage("点击取消返回上一页，点击确认跳转至任务列表")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();


                                // Confirming opens the patient detail screen and finishes this
                                // activity.
                                Intent intent = new Intent(ShowReportActivity.this, Patient_Detail_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The target is chosen in order: a non-null intent action wins and
                                // is passed on as the "temp" extra to KangShuanZhiLiaoActivity.
                                // Otherwise a non-null mTemp leads to RiskActivity, and otherwise
                                // RiskActivity_fx opens. For example, an intent with both an
                                // action and a temp extra goes to KangShuanZhiLiaoActivity.
                                if(getIntent().getAction()!=null){
                                    Intent intent = new Intent(ShowReportActivity.this, KangShuanZhiLiaoActivity.class);
                                    intent.putExtra("temp", getIntent().getAction());
                                    startActivity(intent);
                                    finish();
                                }
                                else if (mTemp != null) {
                                    Intent intent = new Intent(ShowReportActivity.this, RiskActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Intent intent = new Intent(ShowReportActivity.this, RiskActivity_fx.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        }).create();
                dialog.show();
            }
        });
    }

    /**
     * Chooses the report page. If the stored stroke type is set, the same type text that
     * uploadDate maps to "1" gives page 3. Otherwise all three treatment fields non-empty give
     * page 2, and Antithrombotic alone non-empty gives page 1. If the type is null but the history
     * TiaType is set, "1" gives page 3, followed by the same two rules. With neither set, only the
     * two treatment rules apply. Example: treatment set, Antiplatelet empty and Antithrombotic set
     * match no rule, so nothing loads.
     */
    private void initUrl() {
        // Each URL carries the patient id from Setting.getid(). These "-web" pages come from
        // htmlBase_web, separate from the emailing pages under htmlBase.
        String htmlUrl1 = NewInterface.htmlBase_web + "report1-web.html?pid=" + Setting.getid();
        String htmlUrl2 = NewInterface.htmlBase_web + "report2-web.html?pid=" + Setting.getid();
        String htmlUrl3 = NewInterface.htmlBase_web + "report3-web.html?pid=" + Setting.getid();
        String htmlUrl4 = NewInterface.htmlBase_web + "report4-web.html?pid=" + Setting.getid();
        // Both lookups use the same id. dogById is read on every path, while jiWangShi is read
        // only when the stroke type is null.
        ProPatientBasic dogById = mRealmHelper.queryDogById(Setting.getid());
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        if (dogById.realmGet$CuZhongZhongLei() != null) {
            if (dogById.realmGet$CuZhongZhongLei().equals("短暂性缺血发作")) {
                mKangxuexiaoban_wv.loadUrl(htmlUrl3);
                loadUrl = htmlUrl3;
            }
            else if (!TextUtils.isEmpty(dogById.realmGet$treatment()) && !TextUtils.isEmpty(dogById.realmGet$Antiplatelet()) && !TextUtils.isEmpty(dogById.realmGet$Antithrombotic())) {
                mKangxuexiaoban_wv.loadUrl(htmlUrl2);
                loadUrl = htmlUrl2;
            }
            else if (!TextUtils.isEmpty(dogById.realmGet$Antithrombotic()) && TextUtils.isEmpty(dogById.realmGet$treatment()) && TextUtils.isEmpty(dogById.realmGet$Antiplatelet())) {
                mKangxuexiaoban_wv.loadUrl(htmlUrl1);
                loadUrl = htmlUrl1;
            }
        } else if (jiWangShi.realmGet$TiaType() != null) {
            if (jiWangShi.realmGet$TiaType().equals("1")) {
                mKangxuexiaoban_wv.loadUrl(htmlUrl3);
                loadUrl = htmlUrl3;
            }
            else if (!TextUtils.isEmpty(dogById.realmGet$treatment()) && !TextUtils.isEmpty(dogById.realmGet$Antiplatelet()) && !TextUtils.isEmpty(dogById.realmGet$Antithrombotic())) {
                mKangxuexiaoban_wv.loadUrl(htmlUrl2);
                loadUrl = htmlUrl2;
            }
            else if (!TextUtils.isEmpty(dogById.realmGet$Antithrombotic()) && TextUtils.isEmpty(dogById.realmGet$treatment()) && TextUtils.isEmpty(dogById.realmGet$Antiplatelet())) {
                mKangxuexiaoban_wv.loadUrl(htmlUrl1);
                loadUrl = htmlUrl1;
            }
        } else {
            if (!TextUtils.isEmpty(dogById.realmGet$treatment()) && !TextUtils.isEmpty(dogById.realmGet$Antiplatelet()) && !TextUtils.isEmpty(dogById.realmGet$Antithrombotic())) {
                mKangxuexiaoban_wv.loadUrl(htmlUrl2);
                loadUrl = htmlUrl2;
            }
            else if (!TextUtils.isEmpty(dogById.realmGet$Antithrombotic()) && TextUtils.isEmpty(dogById.realmGet$treatment()) && TextUtils.isEmpty(dogById.realmGet$Antiplatelet())) {
                mKangxuexiaoban_wv.loadUrl(htmlUrl1);
                loadUrl = htmlUrl1;
            }
        }
        mAnget_parent = (LinearLayout) findViewById(R.id.anget_parent);

    }


    /**
     * Builds the body for the report request from the current patient's stored record. Example: an
     * empty Antiplatelet, treatment "2" and an empty Antithrombotic are sent as "-1", "2" and
     * "-1".
     */
    private void uploadDate() {
        ProPatientBasic dogById = mRealmHelper.queryDogById(Setting.getid());
        if (TextUtils.isEmpty(dogById.realmGet$Antiplatelet())) {
            Antiplatelet = "-1";
        } else {
            Antiplatelet = dogById.realmGet$Antiplatelet();
        }
        if (TextUtils.isEmpty(dogById.realmGet$treatment())) {
            treatment = "-1";
        } else {
            treatment = dogById.realmGet$treatment();
        }
        if (TextUtils.isEmpty(dogById.realmGet$Antithrombotic())) {
            Antithrombotic = "-1";
        } else {
            Antithrombotic = dogById.realmGet$Antithrombotic();
        }
        // An empty type sends "-1". The first compared text sends "0" and the page-3 type text
        // sends "1". Any other non-empty text leaves diseaseType as it was from an earlier call,
        // or null on the first call.
        if (TextUtils.isEmpty(dogById.realmGet$CuZhongZhongLei())) {
            diseaseType = "-1";
        } else {
            if (dogById.realmGet$CuZhongZhongLei().equals("急性缺血性脑卒中")) {
                diseaseType="0";

            } else if (dogById.realmGet$CuZhongZhongLei().equals("短暂性缺血发作")) {
                diseaseType="1";
            }
        }


        // Sends pid, the three treatment values, diseaseType and suiji. Suiji is the current time
        // in milliseconds, so each request body differs.
        RequestParams requestParams = new RequestParams(Constans.REPORT_OUT);
        requestParams.addBodyParameter("pid", Setting.getid());
        requestParams.addBodyParameter("Antiplatelet", Antiplatelet);
        requestParams.addBodyParameter("treatment", treatment);
        requestParams.addBodyParameter("Antithrombotic", Antithrombotic);
        requestParams.addBodyParameter("diseaseType", diseaseType);
        requestParams.addBodyParameter("suiji", System.currentTimeMillis()+"");
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                Log.e("youxiang", s);
                // A reply whose code is 200 counts as success and opens the email dialog. A null
                // reply would throw here.
                if (GsonUtil.GsonToBean(s, CodeBean.class).code == 200) {
                    showYouXiangDialog();
                }
            }

            // A failed request is only logged, and no dialog opens.
            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("youxiang", ex.getMessage().toString());
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });


    }


    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initWebView(WebView webView2) {
        WebSettings settings2 = webView2.getSettings();
        settings2.setJavaScriptEnabled(true);
        settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings2.setLoadWithOverviewMode(true);
        settings2.setAppCacheEnabled(false);
        settings2.setAllowFileAccess(true);
        settings2.setJavaScriptCanOpenWindowsAutomatically(true);
        settings2.setDomStorageEnabled(true);
        settings2.setPluginState(WebSettings.PluginState.ON);
        settings2.setDefaultTextEncodingName("UTF-8");
        // Exposes this activity's @JavascriptInterface methods, here only gotonext, to the page's
        // script under the name WebViewJavascriptBridge.
        webView2.addJavascriptInterface(this, "WebViewJavascriptBridge");

        settings2.setDisplayZoomControls(false);
        settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings2.setUseWideViewPort(true);


    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})

    private void initWebViewNoInterface(WebView webView3) {
        WebSettings settings2 = webView3.getSettings();
        settings2.setJavaScriptEnabled(true);
        settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings2.setLoadWithOverviewMode(true);
        settings2.setAppCacheEnabled(false);
        settings2.setAllowFileAccess(true);
        settings2.setJavaScriptCanOpenWindowsAutomatically(true);
        settings2.setDomStorageEnabled(true);
        settings2.setPluginState(WebSettings.PluginState.ON);
        settings2.setDefaultTextEncodingName("UTF-8");

        settings2.setDisplayZoomControls(true);
        settings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings2.setUseWideViewPort(true);


    }

    /**
     * Builds the email input dialog and creates the progress dialog without showing it. Each call
     * inflates a new view and replaces mRenz1_renzma and mProgressDialog, so gotonext dismisses
     * the newest spinner.
     */
    private void showYouXiangDialog() {
        View view = View.inflate(this, R.layout.dialog_youxiang, null);
        mRenz1_renzma = (EditText) view.findViewById(R.id.renz1_renzma);
        mRenz1_renzma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showKeyboard(mRenz1_renzma);
            }
        });
        mProgressDialog = DialogUtils.ShowDialogUp(ShowReportActivity.this);
        mProgressDialog.setTitle("PDF生成中");
        mProgressDialog.setMessage("正在生成中,请稍后");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        AlertDialog dialog = DialogUtils.ShowDialog(view, ShowReportActivity.this, mRenz1_renzma);
        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input dialog is closed and the progress dialog is shown before the email is
                // checked. On a bad address the spinner is closed again and a toast appears.
                if (dialog != null) dialog.dismiss();
                // The local part is word characters, optionally followed by groups joined by "-"
                // or ".". It is followed by "@", alphanumeric domain labels joined by "." or "-",
                // and a final dot label. Example: "a.b@x-y.cn" matches, but "a@b" fails because it
                // has no final dot label.
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
                if (mProgressDialog != null) mProgressDialog.show();
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    String e_Address = mRenz1_renzma.getText().toString();
                    // The address is appended as entered. These pages come from htmlBase and are
                    // loaded into mv2, whose script can reach gotonext.
                    String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    ProPatientBasic dogById = mRealmHelper.queryDogById(Setting.getid());
                    JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
                    // Uses the same rule chain as initUrl, so the emailed report matches the page
                    // shown on screen.
                    if (dogById.realmGet$CuZhongZhongLei() != null) {
                        if (dogById.realmGet$CuZhongZhongLei().equals("短暂性缺血发作")) {
                            mv2.loadUrl(htmlUrl3);
                            loadUrl = htmlUrl3;
                        }
                        else if (!TextUtils.isEmpty(dogById.realmGet$treatment()) && !TextUtils.isEmpty(dogById.realmGet$Antiplatelet()) && !TextUtils.isEmpty(dogById.realmGet$Antithrombotic())) {
                            mv2.loadUrl(htmlUrl2);
                            loadUrl = htmlUrl2;
                        }
                        else if (!TextUtils.isEmpty(dogById.realmGet$Antithrombotic()) && TextUtils.isEmpty(dogById.realmGet$treatment()) && TextUtils.isEmpty(dogById.realmGet$Antiplatelet())) {
                            mv2.loadUrl(htmlUrl1);
                            loadUrl = htmlUrl1;
                        }
                    } else if (jiWangShi.realmGet$TiaType() != null) {
                        if (jiWangShi.realmGet$TiaType().equals("1")) {
                            mv2.loadUrl(htmlUrl3);
                            loadUrl = htmlUrl3;
                        }
                        else if (!TextUtils.isEmpty(dogById.realmGet$treatment()) && !TextUtils.isEmpty(dogById.realmGet$Antiplatelet()) && !TextUtils.isEmpty(dogById.realmGet$Antithrombotic())) {
                            mv2.loadUrl(htmlUrl2);
                            loadUrl = htmlUrl2;
                        }
                        else if (!TextUtils.isEmpty(dogById.realmGet$Antithrombotic()) && TextUtils.isEmpty(dogById.realmGet$treatment()) && TextUtils.isEmpty(dogById.realmGet$Antiplatelet())) {
                            mv2.loadUrl(htmlUrl1);
                            loadUrl = htmlUrl1;
                        }
                    } else {
                        if (!TextUtils.isEmpty(dogById.realmGet$treatment()) && !TextUtils.isEmpty(dogById.realmGet$Antiplatelet()) && !TextUtils.isEmpty(dogById.realmGet$Antithrombotic())) {
                            mv2.loadUrl(htmlUrl2);
                            loadUrl = htmlUrl2;
                        }
                        else if (!TextUtils.isEmpty(dogById.realmGet$Antithrombotic()) && TextUtils.isEmpty(dogById.realmGet$treatment()) && TextUtils.isEmpty(dogById.realmGet$Antiplatelet())) {
                            mv2.loadUrl(htmlUrl1);
                            loadUrl = htmlUrl1;
                        }
                    }


                } else {
                    // Closes the spinner that was shown just before the check, because no page
                    // will load to call gotonext.
                    if (mProgressDialog != null) mProgressDialog.dismiss();
                    ShowToast.showToast(ShowReportActivity.this, "请输入正确的邮箱格式");


                }
            }
        });
        // The leave button closes only the input dialog; the spinner has not been shown at this
        // point.
        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    /**
     * Called by the page in mv2 through the bridge on a thread chosen by the WebView. It closes
     * the spinner if one was created.
     */
    @JavascriptInterface
    public void gotonext() {
        if (mProgressDialog != null) mProgressDialog.dismiss();
    }

    /**
     * Handles only the back key: it shows the same dialog as the toolbar back button and returns
     * true, so the default back handling does not finish the activity. Other keys go to the
     * default handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            AlertDialog dialog = new AlertDialog.Builder(ShowReportActivity.this).setTitle("是否已确认报告详情？")
                    .setMessage("点击取消返回上一页，点击确认跳转至任务列表")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            Intent intent = new Intent(ShowReportActivity.this, Patient_Detail_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if (getIntent().getAction() != null) {
                                Intent intent = new Intent(ShowReportActivity.this, KangShuanZhiLiaoActivity.class);
                                intent.putExtra("temp", getIntent().getAction());
                                startActivity(intent);
                                finish();
                            } else if (mTemp != null) {
                                Intent intent = new Intent(ShowReportActivity.this, RiskActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Intent intent = new Intent(ShowReportActivity.this, RiskActivity_fx.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }).create();
            dialog.show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
