/*
 * Shows the case-archive hub for the patient whose id is held by Setting: on creation it
 * serializes the locally stored basic, NIHSS and history records to JSON, posts each to the
 * server, then binds views, fills the summary rows and wires eight rows to their editing screens.
 * The submit button recomputes the THRIVE, SICH and DRAGON scores from the stored records, writes
 * them back through RealmHelper, gathers the report fields into one ProPatientOther and posts it;
 * a response code of 200 opens the report screen. uploadData1 and getData pass results to the
 * submit handler through shared fields, so they must run in that order before the object is built.
 * A WebView with a JavaScript bridge pointing back at this activity loads the e-mail report page.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.ProPatientOther;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.DTxueYaActivity;
import com.calnotor.doctor_pro.emergency.activity.JiWangShiActivity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.urlfiled.NewInterface;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class BingliGuiDangActivity extends BaseActivity {
    private TextView name;
    private TextView sex, age, weight;
    private RadioGroup rp1, rp2;
    private RadioButton bt1, bt2, bt3, bt4;
    private RelativeLayout rl1;
    private ImageView back;
    private EditText mRenz1_renzma;
    private TextView mLogin_zhuce;
    private WebView mApp_wv;
    private LinearLayout activity_application;
    private ImageView ct_pop;
    private Chronometer times;
    public WheelTime wheelTime;
    private TimePickerView pvTime;
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    private LinearLayout ll_time;
    private TextView queding;
    private LinearLayout mBianli_1, mBianli_2, mBianli_3, mBianli_4, mBianli_5, mBianli_6, mBianli_7, mBianli_8;
    private TextView mBianli_text1, mBianli_text2, mBianli_text3, mBianli_text4, mBianli_text5, mBianli_text6, mBianli_text7, mBianli_text8;
    private Button mBianli_commit;
    private RealmHelper mRealmHelper;
    private ProPatientBasic mBasic;
    private TextView timetext;
    private ProgressDialog mProgressDialog;
    public long Medicationtime;//用药时间
    /**
     * Minutes between the stored medication time and Setting.getBaseTime(). uploadData1 sets it
     * only when the stored time is positive and otherwise leaves the previous value (0 on first
     * use). SICH adds a point at 180 or more and DRAGON adds one above 91.
     */
    private int medicationtimegap;//间隔
    /**
     * These four report parameters are filled by uploadDate, with "-1" standing for an empty
     * field.
     */
    String Antiplatelet;
    String treatment;
    String Antithrombotic;
    String diseaseType;
    private String cuZhongZhongLei;
    /**
     * Reset to 0 at the start of every uploadData1 call and then built up rule by rule. If
     * uploadData1 returns early they stay 0, and the submit handler still sends them.
     */
    private int THRIVEScore = 0, SICHScore = 0, DRAGONScore = 0;
    /**
     * Resolved in the submit handler from the history record, with "-1" when the record or the
     * value is missing.
     */
    public String CTNaoDongMai, CTNaoGengSi;
    private WebView mBianli_wv;
    //得到报告的数据
    private String id;
    /**
     * Holds the coded disease type ("0", "1", a TiaType value or "-1") produced by getData. The
     * lower-case cuZhongZhongLei above keeps the raw text read in onCreate and only gates row 5.
     */
    private String CuZhongZhongLei;
    private String JinjiState;
    private String JinjiValue;
    private String shuan;
    private String IndicationValue;
    private String CompletedPercentage;
    private String XiangduiJinjiState;
    private String XiangduiJinjiValue;
    private String Dosage;
    private String GuideDosage;
    private String Symptomatic_hemorrhagic;
    private String Three_mortality;
    private String three_bad_ending;
    private String Three_ending;
    private String sh_sich;
    /**
     * Percentages chosen from the THRIVE and SICH bands in uploadData1 and saved with
     * updateYUHOURisk. If a score falls outside every band, the value from the previous
     * calculation stays.
     */
    public String SHPercent;
    public String Three_mortalityPercent;
    public String three_bad_endingPercent;
    public String sh_sichPercent;
    /**
     * Numeric form of the DRAGON three-month outcome that uploadData1 writes into Three_ending,
     * for example 28.57f next to "28.57%".
     */
    private float Dragonrisk;
    private String abcd_score;
    private String abcd_interval;
    private String abcd_percent;
    private String esrs_score;
    private String esrs_interval;
    private String esrs_percent;
    /**
     * Text fragments for the ABCD2 items, built in getData and joined into abcd2_1.
     */
    private String abcd2_1, speechimpediment, bodyweak, DWIinspection, qitaxinxueguan, zhouweidongmai, xiyan;
    private String lastActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mBasic must be loaded before the raw disease type is cached. A missing basic record for
        // Setting.getid() makes the realmGet$ call below throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bingli_gui_dang);
        mRealmHelper = new RealmHelper(this);
        mBasic = mRealmHelper.queryDogById(Setting.getid());
        Log.e("jpush", "这是mBasic");
        cuZhongZhongLei = mBasic.realmGet$CuZhongZhongLei();
        // The queryAll calls return whole tables, not filtered by patient id, so each upload
        // carries a list of every stored row.
        List<ProPatientBasic> proPatientBasics = mRealmHelper.queryAllProPatientBasic();
        List<ProPatientNihss> proPatientNihsses = mRealmHelper.queryAllProPatientNihss();
        List<JiWangShi> JiWangShi = mRealmHelper.queryAllJiWangShiById();
        String baseicinfo = GsonUtil.createJsonString(proPatientBasics);
        String nihssinfo = GsonUtil.createJsonString(proPatientNihsses);
        String jiwangshi = GsonUtil.createJsonString(JiWangShi);
        Log.e("jpush", "这是nihss");
        Log.e("jpush", "这是患者信息");
        Log.e("jpush", "这是既往史");
        // The four posts run asynchronously through Xutils, and view setup continues without
        // waiting. None of their callbacks touch the views, so the order of the responses does not
        // matter to this screen.
        uploadBasicinfo(baseicinfo);
        uploadNihss(nihssinfo);
        uploadJiWangShi(jiwangshi);
        uploadDate();
        // initView has to run first: initData and initListener use the views that it looks up.
        initView();
        initData();
        initListener();
    }


    /**
     * Posts the history JSON under the body key "str". A success only logs the reply, and a
     * failure logs the exception message; nothing is shown to the user.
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
                // A throwable with a null message makes this log call throw inside the callback.
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Same request shape as uploadJiWangShi, sent to the NIHSS endpoint.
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
     * Same request shape as uploadJiWangShi, sent to the basic-information endpoint.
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

    /**
     * Builds the report-out request from a fresh copy of the patient's basic record, mapping each
     * empty field to "-1".
     */
    private void uploadDate() {
        ProPatientBasic basic = mRealmHelper.queryDogById(Setting.getid());
        //未填的值为 -1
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
        // Disease text maps "急性缺血性脑卒中" to "0" and "短暂性缺血发作" to "1". Any other non-empty text
        // leaves diseaseType as it was, which is null on first use, so addBodyParameter receives
        // null.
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
        // The current time in milliseconds makes the body of each request differ from the last.
        params.addBodyParameter("suiji", System.currentTimeMillis() + "");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // The reply is logged before it is checked; the 200 test only looks for that
                // substring anywhere in the text.
                Log.e("youxiang", json);
                if (json.contains("200")) {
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
     * Rows 1 to 8 each open one editing screen and call finish(), which takes this hub off the
     * back stack.
     */
    private void initListener() {
        mBianli_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BingliGuiDangActivity.this, HuanZheBasicInfoActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mBianli_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BingliGuiDangActivity.this, JiWangShiActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mBianli_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BingliGuiDangActivity.this, NihssActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mBianli_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BingliGuiDangActivity.this, DTxueYaActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mBianli_5.setOnClickListener(new View.OnClickListener() {
            // A tap does nothing unless the raw disease text cached in onCreate is exactly the
            // acute ischemic stroke value, so TIA or unset patients never reach the prognosis
            // screen.
            @Override
            public void onClick(View view) {
                //仅急性缺血性脑卒中进入预后评估
                if (cuZhongZhongLei != null && cuZhongZhongLei.equals("急性缺血性脑卒中")) {
                    Intent intent = new Intent(BingliGuiDangActivity.this, Risk_YuHouAssess_Activity2.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        mBianli_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() only schedules the close, so the log line after it still runs with the
                // mBasic loaded in initData.
                Intent intent = new Intent(BingliGuiDangActivity.this, TimeWindowActivity.class);
                startActivity(intent);
                finish();
                Log.e("mBasic", mBasic.realmGet$qushuan() + ":" + mBasic.realmGet$kangshuan());
            }
        });
        mBianli_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BingliGuiDangActivity.this, DianZiBingLiActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mBianli_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BingliGuiDangActivity.this, YongYaoJiLuActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mBianli_commit.setOnClickListener(new View.OnClickListener() {
            // The order matters: CT values are resolved and saved, then uploadData1 computes and
            // stores the scores, and then getData copies the stored fields into member fields that
            // the object below reads.
            @Override
            public void onClick(View view) {
                //提交
                //得到 报告所需要的数据
                JiWangShi jiWangShi1 = mRealmHelper.queryJiWangShiById(Setting.getid());
                // Each CT value falls back to "-1" when the history record or that field is
                // missing. In uploadData1 such a "-1" lands in the mixed branch and adds one
                // DRAGON point.
                if (jiWangShi1 != null) {
                    if (jiWangShi1.realmGet$CTNaoDongMai() != null) {
                        CTNaoDongMai = jiWangShi1.realmGet$CTNaoDongMai();
                    } else {
                        CTNaoDongMai = "-1";
                    }
                    if (jiWangShi1.realmGet$CTNaoGengSi() != null) {
                        CTNaoGengSi = jiWangShi1.realmGet$CTNaoGengSi();
                    } else {
                        CTNaoGengSi = "-1";
                    }
                } else {
                    CTNaoDongMai = "-1";
                    CTNaoGengSi = "-1";
                }

                // Writes the medication time and the resolved CT values for this patient before
                // the scoring step queries the history record again.
                mRealmHelper.updateJIWang(Setting.getid(), Medicationtime, CTNaoDongMai, CTNaoGengSi);
                uploadData1(mRealmHelper);//计算风险
                getData(mRealmHelper);//操作，得到数据
                ProPatientOther proPatientOther = new ProPatientOther();
                proPatientOther.id = id;//id
                proPatientOther.pid = Setting.getid();//患者编号
                proPatientOther.did = Setting.getDid();//医生编号
                proPatientOther.diseaseType = CuZhongZhongLei;//疾病类型
                proPatientOther.contraindication = JinjiValue;//禁忌
                proPatientOther.treatment = shuan;//治疗
                proPatientOther.indication = IndicationValue;//适应症
                proPatientOther.relativeContraindication = XiangduiJinjiValue;//相对禁忌
                proPatientOther.dosage = Dosage;//剂量
                proPatientOther.isGuide = GuideDosage;//指南推荐
                proPatientOther.symptomaticHemorrhagic = Symptomatic_hemorrhagic;//症状性颅内出血
                proPatientOther.threeMortality = Three_mortality;//3个月死亡风险
                proPatientOther.threeBadEnding = three_bad_ending;//3个月不良预后
                proPatientOther.threeEnding = Three_ending;//三个月预后
                // The integer scores are sent as strings, so a THRIVE of 6 becomes "6". After an
                // early return from uploadData1 all three are "0".
                proPatientOther.thrive = "" + THRIVEScore;//THRIVE
                proPatientOther.sich = "" + SICHScore;//SICH
                proPatientOther.dragon = "" + DRAGONScore;//DRAGON
                proPatientOther.shSich = sh_sich;//SH_SICH
                proPatientOther.abcd2_1 = abcd2_1;//ABCD2
                proPatientOther.abcdScore = abcd_score;//ABCD评分
                proPatientOther.abcdInterval = abcd_interval;//ABCD评分区间
                proPatientOther.abcdPercent = abcd_percent;//ABCD评分百分比
                proPatientOther.esrsScore = esrs_score;//ESRS评分
                proPatientOther.esrsInterval = esrs_interval;//ESRS评分区间
                proPatientOther.esrsPercent = esrs_percent;//ESRS评分百分比
                // CT status values come from Setting, with an empty value sent as "-1"; the two CT
                // times are passed through unchanged.
                proPatientOther.ctStatus = TextUtils.isEmpty(Setting.getCT2()) ? "-1" : Setting.getCT2();
                proPatientOther.ctjcStatus = TextUtils.isEmpty(Setting.getCT1()) ? "-1" : Setting.getCT1();
                proPatientOther.ctjcTime = Setting.getCt1Time();
                proPatientOther.ctTime = Setting.getCt2Time();
                // The single object is wrapped in a list, so the payload has the same list form as
                // the uploads made in onCreate.
                ArrayList<ProPatientOther> proPatientOthers = new ArrayList<>();
                proPatientOthers.clear();
                proPatientOthers.add(proPatientOther);
                String jsonString = GsonUtil.createJsonString(proPatientOthers);
                //生成报告上传服务器
                upShuJu(jsonString);
            }
        });
    }

    /**
     * Fills the summary texts. Row 1 combines name, sex and age; sex "0" shows 男 and anything else
     * shows 女, so age 70 with sex "1" gives "<name> 女 70岁".
     */
    private void initData() {
        mBasic = mRealmHelper.queryDogById(Setting.getid());
        String sex;
        if (mBasic.realmGet$sex().equals("0")) {
            sex = "男";
        } else {
            sex = "女";
        }
        mBianli_text1.setText(mBasic.realmGet$name() + " " + sex + " " + mBasic.realmGet$age() + "岁");
        // Row 2 shows only the first history item that holds "0", checked in a fixed order
        // (cerebral infarction, TIA, atrial fibrillation, coronary disease, infarction, diabetes,
        // hypertension). If none holds "0", or there is no record, the layout text stays.
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        if (jiWangShi != null) {
            if (!TextUtils.isEmpty(jiWangShi.realmGet$cerebralInfarction()) && jiWangShi.realmGet$cerebralInfarction().equals("0")) {
                mBianli_text2.setText("脑梗...");
            } else if (!TextUtils.isEmpty(jiWangShi.realmGet$TIA()) && jiWangShi.realmGet$TIA().equals("0")) {
                mBianli_text2.setText("TIA...");
            } else if (!TextUtils.isEmpty(jiWangShi.realmGet$fa()) && jiWangShi.realmGet$fa().equals("0")) {
                mBianli_text2.setText("房颤...");
            } else if (!TextUtils.isEmpty(jiWangShi.realmGet$chd()) && jiWangShi.realmGet$chd().equals("0")) {
                mBianli_text2.setText("冠心病...");
            } else if (!TextUtils.isEmpty(jiWangShi.realmGet$mi()) && jiWangShi.realmGet$mi().equals("0")) {
                mBianli_text2.setText("心肌梗塞...");
            } else if (!TextUtils.isEmpty(jiWangShi.realmGet$dm()) && jiWangShi.realmGet$dm().equals("0")) {
                mBianli_text2.setText("糖尿病...");
            } else if (!TextUtils.isEmpty(jiWangShi.realmGet$eh()) && jiWangShi.realmGet$eh().equals("0")) {
                mBianli_text2.setText("高血压...");
            }
        }

        // Row 3 shows the NIHSS mark as stored; it is left untouched when there is no NIHSS
        // record.
        ProPatientNihss proPatientNihss = mRealmHelper.queryNIHSSInfoById1(Setting.getid());
        if (proPatientNihss != null) {
            mBianli_text3.setText(proPatientNihss.realmGet$mark() + "");
        }

    }


    //邮箱
    private void showYouXiangDialog() {
        View view = View.inflate(this, R.layout.dialog_youxiang, null);
        mRenz1_renzma = (EditText) view.findViewById(R.id.renz1_renzma);
        mRenz1_renzma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showKeyboard(mRenz1_renzma);
            }
        });
        mProgressDialog = DialogUtils.ShowDialogUp(BingliGuiDangActivity.this);
        mProgressDialog.setTitle("PDF生成中");
        mProgressDialog.setMessage("正在生成中,请稍后");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);// 设置圆形进度条
        final AlertDialog alertDialog = DialogUtils.ShowDialog(view, BingliGuiDangActivity.this, mRenz1_renzma);
        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
                // The spinner is shown before validation and dismissed again in the failure
                // branch, so a bad address only flashes it.
                if (mProgressDialog != null) {
                    mProgressDialog.show();
                }
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    String e_Address = mRenz1_renzma.getText().toString();
                    // The address is appended to the query string as typed, with no URL encoding.
                    String Treatment = NewInterface.htmlBase + "Treatment.html?pid=" + Setting.getid() + "&email=" + e_Address;
                    mBianli_wv.loadUrl(Treatment);
                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    ShowToast.showToast(BingliGuiDangActivity.this, "请输入正确的邮箱格式");
                }

            }
        });
        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Looks up the WebView first so initWebView can configure it. The back control returns to the
     * patient detail screen with the same "key" extra as the hardware back key.
     */
    private void initView() {
        mBianli_wv = (WebView) findViewById(R.id.bianli_wv);
        initWebView();
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BingliGuiDangActivity.this, Patient_Detail_Activity.class);
                //为了点回退不再开启之前的页面
                intent.putExtra("key", "1");
                startActivity(intent);
                finish();
            }
        });
        mBianli_1 = (LinearLayout) findViewById(R.id.bianli_1);
        mBianli_2 = (LinearLayout) findViewById(R.id.bianli_2);
        mBianli_3 = (LinearLayout) findViewById(R.id.bianli_3);
        mBianli_4 = (LinearLayout) findViewById(R.id.bianli_4);
        mBianli_5 = (LinearLayout) findViewById(R.id.bianli_5);
        mBianli_6 = (LinearLayout) findViewById(R.id.bianli_6);
        mBianli_7 = (LinearLayout) findViewById(R.id.bianli_7);
        mBianli_8 = (LinearLayout) findViewById(R.id.bianli_8);
        mBianli_text1 = (TextView) findViewById(R.id.bianli_text1);
        mBianli_text2 = (TextView) findViewById(R.id.bianli_text2);
        mBianli_text3 = (TextView) findViewById(R.id.bianli_text3);
        mBianli_text4 = (TextView) findViewById(R.id.bianli_text4);
        mBianli_text5 = (TextView) findViewById(R.id.bianli_text5);
        mBianli_text6 = (TextView) findViewById(R.id.bianli_text6);
        mBianli_text7 = (TextView) findViewById(R.id.bianli_text7);
        mBianli_text8 = (TextView) findViewById(R.id.bianli_text8);
        mBianli_commit = (Button) findViewById(R.id.bianli_commit);
    }

    /**
     * Intercepts only the back key: it opens the patient detail screen, finishes this activity and
     * returns true so the default back handling never runs. All other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(BingliGuiDangActivity.this, Patient_Detail_Activity.class);
                //为了点回退不再开启之前的页面
                intent.putExtra("key", "1");
                startActivity(intent);
                finish();
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    /**
     * Enables JavaScript, DOM storage, file access and script-opened windows, and disables the app
     * cache. setLayoutAlgorithm is called twice, and the later NARROW_COLUMNS value is the one
     * that stays in effect.
     */
    private void initWebView() {
        /**
         * webview设置
         */
        WebSettings webSettings = mBianli_wv.getSettings();
        // 支持javascript  设置支持javaScript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置使用够JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);// 开启本地DOM存储
        //开启插件支持
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置JavascriptInterface
        mBianli_wv.addJavascriptInterface(this, "WebViewJavascriptBridge");

        webSettings.setDisplayZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);

    }

    /**
     * Called from page script, not from Java code in this class. It dismisses the e-mail progress
     * dialog if one was created and opens MainActivity without finishing this screen.
     */
    @JavascriptInterface
    public void gotonext() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

    }

    //计算 THRIVE、SICH、DRAGON 评分并存库
    private void uploadData1(RealmHelper mRealmHelper) {
        THRIVEScore = 0;
        SICHScore = 0;
        DRAGONScore = 0;
        ProPatientNihss proPatientNihss = mRealmHelper.queryNIHSSInfoById1(Setting.getid());
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        JiWangShi jiWangShi1 = mRealmHelper.queryJiWangShiById(Setting.getid());
        if (proPatientNihss == null || jiWangShi1 == null) {
            return;
        }
        // fa, eh, dm, ciDrugs and mrs are read with equals or parseInt, and the basic record's
        // weight, SBP and mmol strings are parsed below. Any of them null or non-numeric throws,
        // and that ends the submit handler before the upload.
        String fangchan = jiWangShi1.realmGet$fa();
        String gaoxueya = jiWangShi1.realmGet$eh();
        String tangniaobing = jiWangShi1.realmGet$dm();
        jiWangShi1.realmGet$coronaryDrugs();
        String CTNaoDongMai = jiWangShi1.realmGet$CTNaoDongMai();
        String CTNaoGengSi = jiWangShi1.realmGet$CTNaoGengSi();
        String mRs = jiWangShi1.realmGet$mrs();//mRs
        String NaogengK = jiWangShi1.realmGet$ciDrugs();//NaogengK
        Long Medicationtime = jiWangShi1.realmGet$Medicationtime();
        // The stored time is taken as milliseconds, so a time 200 × 60000 ms after the base time
        // gives a gap of 200 minutes. That gap scores on both the SICH (≥180) and DRAGON (>91)
        // time rules.
        if (Medicationtime > 0) {
            medicationtimegap = (int) ((Medicationtime - Setting.getBaseTime()) / 60000);
        }

        int NihssScore = Integer.parseInt(proPatientNihss.realmGet$mark());
        int age = proPatientBasic.realmGet$age();
        int weight = Integer.valueOf(proPatientBasic.realmGet$weight());
        int SBP = Integer.valueOf(proPatientBasic.realmGet$SBP());
        float mmol = Float.valueOf(proPatientBasic.realmGet$mmol());
        //--------------------------THRIVE评分--------------------------------
        //NIHSS基线评分
        //11-20得2分,大于20得4分
        if (NihssScore >= 11 && NihssScore <= 20) {
            THRIVEScore = THRIVEScore +2;
        } else if (NihssScore >= 21) {
            THRIVEScore = THRIVEScore +4;
        } else {
            THRIVEScore = THRIVEScore +0;
        }

        //年龄
        //60-79岁得1分,大于等于80岁得2分
        if (age >= 60 && age <= 79) {
            THRIVEScore = THRIVEScore +1;
        } else if (age >= 80) {
            THRIVEScore = THRIVEScore +2;
        } else {
            THRIVEScore = THRIVEScore +0;
        }

        //房颤
        if (fangchan.equals("0")) {
            THRIVEScore = THRIVEScore +1;
        } else {
            THRIVEScore = THRIVEScore +0;
        }

        //高血压
        if (gaoxueya.equals("0")) {
            THRIVEScore = THRIVEScore +1;
        } else {
            THRIVEScore = THRIVEScore +0;
        }

        //糖尿病
        if (tangniaobing.equals("0")) {
            THRIVEScore = THRIVEScore +1;
        } else {
            THRIVEScore = THRIVEScore +0;
        }

        //---------------------SICH-----------------------------------------

        //梗死后抗凝用药
        //华法林3分,其它抗凝药/血小板聚集抑制剂得2分,无抗凝无抗血小板聚集不得分
        //用药史 ciDrugs
        if (NaogengK.equals("2")) {
            SICHScore = SICHScore +3;
        } else if (NaogengK.equals("1")) {
            SICHScore = SICHScore +2;
        } else {
            SICHScore = SICHScore +0;
        }

        //Nihss 拿自己的
        if (NihssScore >= 13) {
            SICHScore = SICHScore +2;
        } else if (NihssScore >= 7 && NihssScore <= 12) {
            SICHScore = SICHScore +1;
        } else {
            SICHScore = SICHScore +0;
        }

        //血糖
        if (mmol >= 10.0) {
            SICHScore = SICHScore +2;
        } else {
            SICHScore = SICHScore +0;
        }

        //年龄
        if (age >= 72) {
            SICHScore = SICHScore +1;
        } else {
            SICHScore = SICHScore +0;
        }

        //收缩压
        if (SBP >= 146) {
            SICHScore = SICHScore +1;
        } else {
            SICHScore = SICHScore +0;
        }

        //体重
        if (weight >= 95) {
            SICHScore = SICHScore +1;
        } else {
            SICHScore = SICHScore +0;
        }
        //时间窗
        if (medicationtimegap >= 180) {
            SICHScore = SICHScore +1;
        } else {
            SICHScore = SICHScore +0;
        }

        //高血压
        if (gaoxueya.equals("0")) {
            SICHScore = SICHScore +1;
        } else {
            SICHScore = SICHScore +0;
        }
        //---------------------------DRAGON----------------------------------
        Log.e("www", "CTNaoDongMai" + CTNaoDongMai + "CTNaoGengSi" + CTNaoGengSi + "Integer.parseInt(mRs)" + Integer.parseInt(mRs) + "age" + age + "mmol" + mmol + "medicationtimegap" + medicationtimegap + "NihssScore" + NihssScore);
        //无新鲜血肿
        if ("无".equals(CTNaoDongMai) && "无".equals(CTNaoGengSi)) {
            DRAGONScore = DRAGONScore +0;
        } else if ("有".equals(CTNaoDongMai) && "有".equals(CTNaoGengSi)) {
            DRAGONScore = DRAGONScore +2;
        } else {
            DRAGONScore = DRAGONScore +1;
        }
        //早期神经功能预后
        if (Integer.parseInt(mRs) > 1) {
            DRAGONScore = DRAGONScore +1;
        } else {
            DRAGONScore = DRAGONScore +0;
        }

        //年龄
        if (age < 65) {
            DRAGONScore = DRAGONScore +0;
        } else if (age >= 65 && age <= 79) {
            DRAGONScore = DRAGONScore +1;
        } else if (age >= 80) {
            DRAGONScore = DRAGONScore +2;
        }
        //血糖
        if (mmol <= 8.0) {
            DRAGONScore = DRAGONScore +0;
        } else if (mmol > 8.0) {
            DRAGONScore = DRAGONScore +1;
        }
        //发病至用药的时间
        if (medicationtimegap > 91) {
            DRAGONScore = DRAGONScore +1;
        } else {
            DRAGONScore = DRAGONScore +0;
        }

        //NIHSS基线评分
        if (NihssScore >= 0 && NihssScore <= 4) {
            DRAGONScore = DRAGONScore +0;
        } else if (NihssScore >= 5 && NihssScore <= 9) {
            DRAGONScore = DRAGONScore +1;
        } else if (NihssScore >= 10 && NihssScore <= 15) {
            DRAGONScore = DRAGONScore +2;
        } else if (NihssScore > 15) {
            DRAGONScore = DRAGONScore +3;
        }


        //0-2
        if (Integer.parseInt(mRs) >= 0 && Integer.parseInt(mRs) <= 2) {

            if (DRAGONScore >= 0 && DRAGONScore <= 1) {
                Dragonrisk = 98.11f;
                Three_ending = "98.11%";
            } else if (DRAGONScore == 2) {
                Dragonrisk = 82.88f;
                Three_ending = "82.88%";
            } else if (DRAGONScore == 3) {
                Dragonrisk = 69.33f;
                Three_ending = "69.33%";
            } else if (DRAGONScore == 4) {
                Dragonrisk = 54.62f;
                Three_ending = "54.62%";
            } else if (DRAGONScore == 5) {
                Dragonrisk = 31.84f;
                Three_ending = "31.84%";
            } else if (DRAGONScore == 6) {
                Dragonrisk = 38.10f;
                Three_ending = "38.10%";
            } else if (DRAGONScore == 7) {
                Dragonrisk = 14.29f;
                Three_ending = "14.29%";
            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {
                Dragonrisk = 0;
                Three_ending = "0.00%";
            }
        }
        //3-4
        else if (Integer.parseInt(mRs) >= 3 && Integer.parseInt(mRs) <= 4) {
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {
                Dragonrisk = 1.89f;
                Three_ending = "1.89%";
            } else if (DRAGONScore == 2) {
                Dragonrisk = 13.70f;
                Three_ending = "13.70%";

            } else if (DRAGONScore == 3) {
                Dragonrisk = 23.56f;
                Three_ending = "23.56%";

            } else if (DRAGONScore == 4) {
                Dragonrisk = 35.00f;
                Three_ending = "35.00%";

            } else if (DRAGONScore == 5) {
                Dragonrisk = 41.34f;
                Three_ending = "41.34%";

            } else if (DRAGONScore == 6) {
                Dragonrisk = 28.57f;
                Three_ending = "28.57%";

            } else if (DRAGONScore == 7) {
                Dragonrisk = 42.86f;
                Three_ending = "42.86%";

            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {
                Dragonrisk = 50;
                Three_ending = "50.00%";
            }
        }
        //5-6
        else if (Integer.parseInt(mRs) >= 5 && Integer.parseInt(mRs) <= 6) {
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {
                Dragonrisk = 0.00f;
                Three_ending = "0.00%";

            } else if (DRAGONScore == 2) {
                Dragonrisk = 3.42f;
                Three_ending = "3.42%";

            } else if (DRAGONScore == 3) {
                Dragonrisk = 7.11f;
                Three_ending = "7.11%";

            } else if (DRAGONScore == 4) {
                Dragonrisk = 10.38f;
                Three_ending = "10.38%";

            } else if (DRAGONScore == 5) {
                Dragonrisk = 26.82f;
                Three_ending = "26.82%";

            } else if (DRAGONScore == 6) {
                Dragonrisk = 33.33f;
                Three_ending = "33.33%";

            } else if (DRAGONScore == 7) {
                Dragonrisk = 42.86f;
                Three_ending = "42.86%";

            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {
                Dragonrisk = 50;
                Three_ending = "50.00%";
            }
        }

        //输出THRIVE结果////////////////////////////////////////////////////////////////
        if (THRIVEScore >= 0 && THRIVEScore <= 2) {
            SHPercent = "2.4%";
            Three_mortalityPercent = "2.4%";
            three_bad_endingPercent = "23.8%";
        } else if (THRIVEScore >= 3 && THRIVEScore <= 5) {

            SHPercent = "6.8%";
            Three_mortalityPercent = "12.9%";
            three_bad_endingPercent = "52.9%";
        } else if (THRIVEScore >= 6 && THRIVEScore <= 9) {
            SHPercent = "13.2%";
            Three_mortalityPercent = "36.2%";
            three_bad_endingPercent = "73.3%";

        }
        //输出SICH结果/////////////////////////////////////////////////////////////////
        if (SICHScore >= 0 && SICHScore <= 2) {
            sh_sichPercent = "0.4%";
        } else if (SICHScore >= 3 && SICHScore <= 5) {
            sh_sichPercent = "1.5%";
        } else if (SICHScore >= 6 && SICHScore <= 8) {
            sh_sichPercent = "3.6%";
        } else if (SICHScore >= 9) {
            sh_sichPercent = "9.2%";
        }
        //存到数据库
        mRealmHelper.updateYUHOURisk(Setting.getid(), SHPercent, Three_ending, Three_mortalityPercent, three_bad_endingPercent, sh_sichPercent, THRIVEScore + "", DRAGONScore + "", SICHScore + "");
    }

    /**
     * Copies report fields from the basic record into member fields, mapping a null value to "-1".
     * With no basic record nothing is assigned, and every field keeps its previous value (null on
     * first use).
     */
    private void getData(RealmHelper mRealmHelper) {
        //用户基础信息表字段
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        if (proPatientBasic != null) {
            //主键
            id = proPatientBasic.realmGet$id();//主键
            //疾病类型
            if (proPatientBasic.realmGet$CuZhongZhongLei() != null) {
                if (proPatientBasic.realmGet$CuZhongZhongLei().equals("急性缺血性脑卒中")) {
                    CuZhongZhongLei = "0";//疾病类型
                } else if (proPatientBasic.realmGet$CuZhongZhongLei().equals("短暂性缺血发作")) {
                    CuZhongZhongLei = "1";//疾病类型
                }
            } else {
                if (jiWangShi != null && jiWangShi.realmGet$TiaType() != null) {
                    CuZhongZhongLei = jiWangShi.realmGet$TiaType();
                } else {
                    CuZhongZhongLei = "-1";//疾病类型
                }

            }
            //治疗方式
            if (proPatientBasic.realmGet$shuan() != null) {
                if (proPatientBasic.realmGet$shuan().equals("1")) {
                    shuan = "rt-PA静脉溶栓";
                } else if (proPatientBasic.realmGet$shuan().equals("2")) {
                    shuan = "取栓治疗";
                } else if (proPatientBasic.realmGet$shuan().equals("3")) {
                    shuan = "抗栓治疗";
                } else if (proPatientBasic.realmGet$shuan().equals("4")) {
                    shuan = "尿激酶静脉溶栓";
                } else {
                    shuan = "-1";
                }
            } else {
                shuan = "-1";
            }
            //适应症
            if (proPatientBasic.realmGet$IndicationValue() != null) {
                IndicationValue = proPatientBasic.realmGet$IndicationValue();
            } else {
                IndicationValue = "-1";
            }

            //禁忌
            if (proPatientBasic.realmGet$JinjiValue() != null) {
                JinjiValue = proPatientBasic.realmGet$JinjiValue();
            } else {
                JinjiValue = "-1";
            }
            if (proPatientBasic.realmGet$XiangduiJinjiValue() != null) {
                XiangduiJinjiValue = proPatientBasic.realmGet$XiangduiJinjiValue();
            } else {
                XiangduiJinjiValue = "-1";
            }

            //剂量
            if (proPatientBasic.realmGet$Dosage() != null) {
                Dosage = proPatientBasic.realmGet$Dosage();
            } else {
                Dosage = "-1";
            }
            //符合指南推荐剂量
            if (proPatientBasic.realmGet$GuideDosage() != null) {
                GuideDosage = proPatientBasic.realmGet$GuideDosage();
            } else {
                GuideDosage = "-1";
            }
            //症状性颅内出血风险
            if (proPatientBasic.realmGet$Symptomatic_hemorrhagic() != null) {
                Symptomatic_hemorrhagic = proPatientBasic.realmGet$Symptomatic_hemorrhagic();
            } else {
                Symptomatic_hemorrhagic = "-1";
            }
            if (proPatientBasic.realmGet$Symptomatic_hemorrhagic() != null) {
                Symptomatic_hemorrhagic = proPatientBasic.realmGet$Symptomatic_hemorrhagic();
            } else {
                Symptomatic_hemorrhagic = "-1";
            }
            //溶栓三个月预后（修正的Rankin评分）
            if (proPatientBasic.realmGet$Three_ending() != null) {
                Three_ending = proPatientBasic.realmGet$Three_ending();
            } else {
                Three_ending = "-1";
            }
            //3个月不良预后风险
            if (proPatientBasic.realmGet$three_bad_ending() != null) {
                three_bad_ending = proPatientBasic.realmGet$three_bad_ending();
            } else {
                three_bad_ending = "-1";
            }
            //3个月死亡
            if (proPatientBasic.realmGet$Three_mortality() != null) {
                Three_mortality = proPatientBasic.realmGet$Three_mortality();
            } else {
                Three_mortality = "-1";
            }
            //sh_sich
            if (proPatientBasic.realmGet$sh_sich() != null) {
                sh_sich = proPatientBasic.realmGet$sh_sich();
            } else {
                sh_sich = "-1";
            }
            //abcd_score
            if (proPatientBasic.realmGet$abcd_score() != null) {
                abcd_score = proPatientBasic.realmGet$abcd_score();
            } else {
                abcd_score = "-1";
            }
            //abcd_interval
            if (proPatientBasic.realmGet$abcd_interval() != null) {
                abcd_interval = proPatientBasic.realmGet$abcd_interval();
            } else {
                abcd_interval = "-1";
            }
            //abcd_percent
            if (proPatientBasic.realmGet$abcd_percent() != null) {
                abcd_percent = proPatientBasic.realmGet$abcd_percent();
            } else {
                abcd_percent = "-1";
            }
            //esrs_score

            if (proPatientBasic.realmGet$esrs_score() != null) {
                esrs_score = proPatientBasic.realmGet$esrs_score();
            } else {
                esrs_score = "-1";
            }
            //esrs_interval

            if (proPatientBasic.realmGet$esrs_interval() != null) {
                esrs_interval = proPatientBasic.realmGet$esrs_interval();
            } else {
                esrs_interval = "-1";
            }
            //esrs_percent

            if (proPatientBasic.realmGet$esrs_percent() != null) {
                esrs_percent = proPatientBasic.realmGet$esrs_percent();
            } else {
                esrs_percent = "-1";
            }

            //ABCD2 相关项：1 为有，0 为无，未填按无处理
            if (proPatientBasic.realmGet$speechimpediment() != null) {
                if (proPatientBasic.realmGet$speechimpediment().equals("1")) {
                    speechimpediment = "不伴无力的言语障碍,有;";//不伴无力的言语障碍,有
                } else if (proPatientBasic.realmGet$speechimpediment().equals("0")) {
                    speechimpediment = "不伴无力的言语障碍,无;";//不伴无力的言语障碍,无
                }
            } else {
                speechimpediment = "不伴无力的言语障碍,无;";//不伴无力的言语障碍,无
            }
            if (proPatientBasic.realmGet$bodyweak() != null) {
                if (proPatientBasic.realmGet$bodyweak().equals("1")) {
                    bodyweak = "一侧肢体无力,有;";
                } else if (proPatientBasic.realmGet$bodyweak().equals("0")) {
                    bodyweak = "一侧肢体无力,无;";
                }
            } else {
                bodyweak = "一侧肢体无力,无;";
            }

            if (proPatientBasic.realmGet$DWIinspection() != null) {
                if (proPatientBasic.realmGet$DWIinspection().equals("1")) {
                    DWIinspection = "DWI检查发现高信号,有;";
                } else if (proPatientBasic.realmGet$DWIinspection().equals("0")) {
                    DWIinspection = "DWI检查发现高信号,无;";
                }
            } else {
                DWIinspection = "DWI检查发现高信号,无;";
            }

            if (proPatientBasic.realmGet$qitaxinxueguan() != null) {
                if (proPatientBasic.realmGet$qitaxinxueguan().equals("1")) {
                    qitaxinxueguan = "其他心血管疾病（心梗房颤外）,有;";
                } else if (proPatientBasic.realmGet$qitaxinxueguan().equals("0")) {
                    qitaxinxueguan = "其他心血管疾病（心梗房颤外）,无;";
                }
            } else {
                qitaxinxueguan = "其他心血管疾病（心梗房颤外）,无;";
            }

            if (proPatientBasic.realmGet$zhouweidongmai() != null) {
                if (proPatientBasic.realmGet$zhouweidongmai().equals("1")) {
                    zhouweidongmai = "周围动脉疾病,有;";
                } else if (proPatientBasic.realmGet$zhouweidongmai().equals("0")) {
                    zhouweidongmai = "周围动脉疾病,无;";
                }
            } else {
                zhouweidongmai = "周围动脉疾病,无;";
            }

            if (proPatientBasic.realmGet$xiyan() != null) {
                if (proPatientBasic.realmGet$xiyan().equals("1")) {
                    xiyan = "吸烟,有";
                } else if (proPatientBasic.realmGet$xiyan().equals("0")) {
                    xiyan = "吸烟,无";
                }
            } else {
                xiyan = "吸烟,无";
            }

            // Joins the six fragments in fixed order, each ending in ";" except the smoking one.
            // With every item null the result is
            // "不伴无力的言语障碍,无;一侧肢体无力,无;DWI检查发现高信号,无;其他心血管疾病（心梗房颤外）,无;周围动脉疾病,无;吸烟,无".
            abcd2_1 = speechimpediment + bodyweak + DWIinspection + qitaxinxueguan + zhouweidongmai + xiyan;

        }
    }

    /**
     * Posts the report list under "str" and parses the reply into CodeBean. Code 200 shows the
     * server message, opens ShowReportActivity and finishes this screen. Any other code only shows
     * the message, so the user stays here and can submit again.
     */
    private void upShuJu(String s) {
        RequestParams params = new RequestParams("https://pro.example/app/proPatientOther/d/saveThrombolysis");
        params.addBodyParameter("str", s);
        Log.e("gggggg", s);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                Log.e("gggggg", json);
                if (json != null) {
                    CodeBean codeBean = GsonUtil.GsonToBean(json, CodeBean.class);
                    if (codeBean.code == 200) {
                        ShowToast.showToast(BingliGuiDangActivity.this, codeBean.Message);
                        Intent intent = new Intent(BingliGuiDangActivity.this, com.calnotor.doctor_pro.ui.activity.bianliang.outreport.ShowReportActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ShowToast.showToast(BingliGuiDangActivity.this, codeBean.Message);
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The failure callback reads the message and drops it, so network errors show
                // nothing to the user.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }


}
