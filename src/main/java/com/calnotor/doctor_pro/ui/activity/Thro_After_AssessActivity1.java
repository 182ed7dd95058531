/*
 * Builds three integer risk scores for one patient from stored records and shows each with a
 * percentage bar. onCreate loads the history, basic and NIHSS records for the id from Setting,
 * adds points per factor into THRIVEScore, SICHScore and DRAGONScore, and maps the DRAGON total
 * through an mRS-dependent table to a percentage. initView then binds the views, starts a
 * chronometer counting from the base time, and turns the THRIVE and SICH score bands into fixed
 * percentage texts and bar fractions. Info labels open a text dialog, and the links and back key
 * start another activity and finish this one.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.text.DecimalFormat;

/**
 * Shared state lives in fields: onCreate writes the scores and Dragonrisk, and initView only reads
 * them, so the two must run in that order.
 */
public class Thro_After_AssessActivity1 extends BaseActivity implements View.OnClickListener {

    public String CTNaoGengSi;
    public String CTNaoDongMai;
    private Toolbar mToolbar;
    private ImageView login_back;
    private String mRs;
    private int SBP;
    private DecimalFormat df;
    public Long Medicationtime;
    /**
     * Whole minutes from the base time to the medication time; it stays 0 when no medication time
     * is stored.
     */
    private int medicationtimegap;

    private TextView tvname;
    private TextView wenxian_dragon;
    private String s;
    private Chronometer times;
    private LinearLayout ll_time;
    private View mCt_pop;
    private TextView tvage;
    private TextView tvsex;
    private TextView tvweight;
    public String NaogengK;
    private String tangniaobing;
    private String fangchan;
    private String gaoxueya;
    public String FangchanF;
    public String GuanxinbingK;
    public String XingjigengsiK;
    /**
     * DRAGON percentage in the range 0 to 100; it stays 0f when mRS falls outside 0–6, because no
     * table row matches.
     */
    private float Dragonrisk;
    private TextView tv3;
    private TextView tv2;
    private TextView tv1;
    private TextView wenxian_sich;
    private TextView wenxian_thrive;
    public Double mmol;
    private int age;
    private Double weight;
    private TextView tv01;
    private ShowPercenViews sv1;
    private ShowPercenViews sv2;
    private ShowPercenViews sv3;
    private TextView tv02;
    private TextView tv03;
    /**
     * Colour used for the filled part of every bar; gray is read but no bar here uses it.
     */
    private int blue;
    private int gray;
    private int NihssScore;
    private TextView tv001;
    private TextView tv002;
    private TextView tv003;
    private TextView tv004;
    private TextView tv005;
    private TextView queding;
    private RealmHelper mRealmHelper;
    private TextView tv4;
    private TextView tv04;
    private ShowPercenViews sv4;
    private ShowPercenViews sv5;
    private TextView tv5;
    /**
     * The three totals start at 0, and only onCreate adds to them, once per activity instance.
     */
    private int THRIVEScore = 0;
    private int SICHScore = 0;
    private int DRAGONScore = 0;
    private TextView tv05;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_risk);
        mRealmHelper = new RealmHelper(this);
        // All three records are looked up by the same id. If a query returns null, the first
        // getter call on it throws NullPointerException.
        ProPatientNihss proPatientNihss = mRealmHelper.queryNIHSSInfoById1(Setting.getid());
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        fangchan = jiWangShi.realmGet$fa();
        gaoxueya = jiWangShi.realmGet$eh();
        tangniaobing = jiWangShi.realmGet$dm();
        jiWangShi.realmGet$coronaryDrugs();
        CTNaoDongMai = jiWangShi.realmGet$CTNaoDongMai();
        CTNaoGengSi = jiWangShi.realmGet$CTNaoGengSi();
        mRs = jiWangShi.realmGet$mrs();
        NaogengK = jiWangShi.realmGet$ciDrugs();

        Medicationtime = jiWangShi.realmGet$Medicationtime();
        // parseInt and valueOf throw NumberFormatException when the stored mark, weight, SBP or
        // mmol text is not numeric, which aborts onCreate.
        NihssScore = Integer.parseInt(proPatientNihss.realmGet$mark());
        age = proPatientBasic.realmGet$age();
        weight = Double.valueOf(proPatientBasic.realmGet$weight());
        SBP = Integer.valueOf(proPatientBasic.realmGet$SBP());
        mmol = Double.valueOf(proPatientBasic.realmGet$mmol());
        // With no medication time, medicationtimegap stays 0. The onset-to-treatment points for
        // DRAGON and SICH are then never added.
        if (Medicationtime != null) {

            // minutes between the base time and the medication time
            medicationtimegap = (int) ((Medicationtime - Setting.getBaseTime()) / (1000 * 60));
            if (medicationtimegap > 91) {
                DRAGONScore = DRAGONScore + 1;
            } else {
                DRAGONScore = DRAGONScore + 0;
            }
            if (medicationtimegap >= 180) {
                SICHScore = SICHScore + 1;
            } else {
                SICHScore = SICHScore + 0;
            }
        }
        // A stored value of exactly "0" adds a SICH point. Any other string adds nothing, and a
        // null value throws on equals.
        if (gaoxueya.equals("0")) {
            SICHScore = SICHScore + 1;
        } else {
            SICHScore = SICHScore + 0;
        }


        LogUtils.e("cccccccccc", medicationtimegap + "");
        // THRIVE NIHSS bands: 0–10 (or negative) adds 0, 11–20 adds 2, 21 and up adds 4.
        if (NihssScore >= 11 && NihssScore <= 20) {
            THRIVEScore = THRIVEScore + 2;
        } else if (NihssScore >= 21) {
            THRIVEScore = THRIVEScore + 4;
        } else {
            THRIVEScore = THRIVEScore + 0;
        }
        // THRIVE age bands: under 60 adds 0, 60–79 adds 1, 80 and over adds 2.
        if (age >= 60 && age <= 79) {
            THRIVEScore = THRIVEScore + 1;
        } else if (age >= 80) {
            THRIVEScore = THRIVEScore + 2;
        } else {
            THRIVEScore = THRIVEScore + 0;
        }
        // Each of the three history flags adds one THRIVE point when equal to "0". For example,
        // NIHSS 15, age 70 and only this flag "0" give 2+1+1 = 4, the 3–5 band. The THRIVE maximum
        // is 4+2+1+1+1 = 9, so the three bands in initView cover every total.
        if (fangchan.equals("0")) {
            THRIVEScore = THRIVEScore + 1;
        } else {
            THRIVEScore = THRIVEScore + 0;
        }
        if (gaoxueya.equals("0")) {
            THRIVEScore = THRIVEScore + 1;
        } else {
            THRIVEScore = THRIVEScore + 0;
        }
        if (tangniaobing.equals("0")) {
            THRIVEScore = THRIVEScore + 1;
        } else {
            THRIVEScore = THRIVEScore + 0;
        }

        // "2" adds 3 points and "1" adds 2. Any other string adds 0, and null throws on equals.
        if (NaogengK.equals("2")) {
            SICHScore = SICHScore + 3;
        } else if (NaogengK.equals("1")) {
            SICHScore = SICHScore + 2;
        } else {
            SICHScore = SICHScore + 0;
        }
        // SICH NIHSS bands: 13 and over adds 2, 7–12 adds 1, lower adds 0.
        if (NihssScore >= 13) {
            SICHScore = SICHScore + 2;
        } else if (NihssScore >= 7 && NihssScore <= 12) {
            SICHScore = SICHScore + 1;
        } else {
            SICHScore = SICHScore + 0;
        }
        // Glucose of exactly 10 counts. The SICH maximum is 1+1+3+2+2+1+1+1 = 12, so the top band
        // in initView is open-ended.
        if (mmol >= 10) {
            SICHScore = SICHScore + 2;
        } else {
            SICHScore = SICHScore + 0;
        }
        if (age >= 72) {
            SICHScore = SICHScore + 1;
        } else {
            SICHScore = SICHScore + 0;
        }
        if (SBP >= 146) {
            SICHScore = SICHScore + 1;
        } else {
            SICHScore = SICHScore + 0;
        }

        if (weight >= 95) {
            SICHScore = SICHScore + 1;
        } else {
            SICHScore = SICHScore + 0;
        }
        // mRs is parsed here first, so a non-numeric mRS string throws before any DRAGON points
        // are counted.
        Log.e("www", "CTNaoDongMai" + CTNaoDongMai + "CTNaoGengSi" + CTNaoGengSi + "Integer.parseInt(mRs)" + Integer.parseInt(mRs) + "age" + age + "mmol" + mmol + "medicationtimegap" + medicationtimegap + "NihssScore" + NihssScore);
        // Both CT values present adds 2 and both absent adds 0. Any mix adds 1, including a null
        // value, since equals on the literal returns false for null.
        if ("无".equals(CTNaoDongMai) && "无".equals(CTNaoGengSi)) {

            DRAGONScore = DRAGONScore + 0;

        } else if ("有".equals(CTNaoDongMai) && "有".equals(CTNaoGengSi)) {

            DRAGONScore = DRAGONScore + 2;

        } else {

            DRAGONScore = DRAGONScore + 1;
        }

        // An mRS above 1 adds one DRAGON point. The same string also picks the risk table row
        // below.
        if (Integer.parseInt(mRs) > 1) {

            DRAGONScore = DRAGONScore + 1;

        } else {

            DRAGONScore = DRAGONScore + 0;
        }

        // DRAGON age bands: under 65 adds 0, 65–79 adds 1, 80 and over adds 2.
        if (age < 65) {

            DRAGONScore = DRAGONScore + 0;

        } else if (age >= 65 && age <= 79) {

            DRAGONScore = DRAGONScore + 1;


        } else if (age >= 80) {

            DRAGONScore = DRAGONScore + 2;
        }

        // Exactly 8.0 falls in the zero band; only values above 8.0 add a point.
        if (mmol <= 8.0) {

            DRAGONScore = DRAGONScore + 0;

        } else if (mmol > 8.0) {

            DRAGONScore = DRAGONScore + 1;
        }


        // A negative NIHSS matches no branch and adds nothing. The DRAGON maximum is 1+2+1+2+1+3 =
        // 10, so the 8–10 rows below are the top of the range.
        if (NihssScore >= 0 && NihssScore <= 4) {

            DRAGONScore = DRAGONScore + 0;

        } else if (NihssScore >= 5 && NihssScore <= 9) {

            DRAGONScore = DRAGONScore + 1;


        } else if (NihssScore >= 10 && NihssScore <= 15) {

            DRAGONScore = DRAGONScore + 2;

        } else if (NihssScore > 15) {

            DRAGONScore = DRAGONScore + 3;
        }
        // mRS 0–2, 3–4 and 5–6 each select a row of fixed percentages indexed by the DRAGON total.
        // Example: no medication time, both CT values present (2), mRS 1 (0), age 70 (1), mmol 9
        // (1) and NIHSS 12 (2) give 6, so the first row yields 38.10.
        if (Integer.parseInt(mRs) >= 0 && Integer.parseInt(mRs) <= 2) {
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {
                Dragonrisk = 98.11f;
            } else if (DRAGONScore == 2) {
                Dragonrisk = 82.88f;
            } else if (DRAGONScore == 3) {
                Dragonrisk = 69.33f;
            } else if (DRAGONScore == 4) {
                Dragonrisk = 54.62f;
            } else if (DRAGONScore == 5) {
                Dragonrisk = 31.84f;
            } else if (DRAGONScore == 6) {
                Dragonrisk = 38.10f;
            } else if (DRAGONScore == 7) {
                Dragonrisk = 14.29f;
            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {
                Dragonrisk = 0f;
            }
        } else if (Integer.parseInt(mRs) >= 3 && Integer.parseInt(mRs) <= 4) {
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {
                Dragonrisk = 1.89f;
            } else if (DRAGONScore == 2) {
                Dragonrisk = 13.70f;
            } else if (DRAGONScore == 3) {
                Dragonrisk = 23.56f;
            } else if (DRAGONScore == 4) {
                Dragonrisk = 35.00f;
            } else if (DRAGONScore == 5) {
                Dragonrisk = 41.34f;
            } else if (DRAGONScore == 6) {
                Dragonrisk = 28.57f;
            } else if (DRAGONScore == 7) {
                Dragonrisk = 42.86f;
            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {
                Dragonrisk = 50f;
            }
        } else if (Integer.parseInt(mRs) >= 5 && Integer.parseInt(mRs) <= 6) {
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {
                Dragonrisk = 0f;
            } else if (DRAGONScore == 2) {
                Dragonrisk = 3.42f;
            } else if (DRAGONScore == 3) {
                Dragonrisk = 7.11f;
            } else if (DRAGONScore == 4) {
                Dragonrisk = 10.38f;
            } else if (DRAGONScore == 5) {
                Dragonrisk = 26.82f;
            } else if (DRAGONScore == 6) {
                Dragonrisk = 33.33f;
            } else if (DRAGONScore == 7) {
                Dragonrisk = 42.86f;
            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {
                Dragonrisk = 50f;
            }
        }

         // Runs last because initView writes the scores already computed into the views.
         initView();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the toolbar view.
                shoPop(mToolbar);
            }
        });
        ll_time = ((LinearLayout) findViewById(R.id.ll_time));
        ll_time.setOnClickListener(this);
        times = ((Chronometer) findViewById(R.id.times));
        // Long division by 3,600,000 truncates before the float conversion, so min holds whole
        // hours since the base time; 90 minutes gives 1.0.
        float min = (System.currentTimeMillis() - Setting.getBaseTime()) / (3600 * 1000);
        HideClock(times, ll_time, min);

        // Moving the base back by the wall-clock time already elapsed makes the display start at
        // that elapsed time. A base five minutes ago shows 05:00 and keeps counting.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();

        SeekBar seekBar = ((SeekBar) findViewById(R.id.id_seekbar_1));
        RelativeLayout title_time_all = ((RelativeLayout) findViewById(R.id.title_time_all));
        initAnimation(times, seekBar, title_time_all);
        tv001 = ((TextView) findViewById(R.id.tv001));
        tv001.setOnClickListener(this);
        tv002 = ((TextView) findViewById(R.id.tv002));
        tv002.setOnClickListener(this);
        tv003 = ((TextView) findViewById(R.id.tv003));
        tv003.setOnClickListener(this);
        tv004 = ((TextView) findViewById(R.id.tv004));
        tv004.setOnClickListener(this);
        tv005 = ((TextView) findViewById(R.id.tv005));
        tv005.setOnClickListener(this);
        tvname = ((TextView) findViewById(R.id.name));
        tvage = ((TextView) findViewById(R.id.age));
        tvsex = ((TextView) findViewById(R.id.sex));
        tvweight = ((TextView) findViewById(R.id.weight));
        SetPatientInfo(tvname, tvage, tvsex, tvweight);
        // df is created but never read in this class.
        df = new DecimalFormat("0.00");

        blue = getResources().getColor(R.color.svbackground1);
        gray = getResources().getColor(R.color.svbackground);
        login_back = ((ImageView) findViewById(R.id.login_back));
        login_back.setOnClickListener(this);
        sv1 = ((ShowPercenViews) findViewById(R.id.sv1));
        tv1 = ((TextView) findViewById(R.id.tv1));
        tv01 = ((TextView) findViewById(R.id.tv01));
        sv2 = ((ShowPercenViews) findViewById(R.id.sv2));
        tv2 = ((TextView) findViewById(R.id.tv2));
        tv02 = ((TextView) findViewById(R.id.tv02));
        sv3 = ((ShowPercenViews) findViewById(R.id.sv3));
        tv3 = ((TextView) findViewById(R.id.tv3));
        tv03 = ((TextView) findViewById(R.id.tv03));

        sv4 = ((ShowPercenViews) findViewById(R.id.sv4));
        tv4 = ((TextView) findViewById(R.id.tv4));
        tv04 = ((TextView) findViewById(R.id.tv04));
        sv5 = ((ShowPercenViews) findViewById(R.id.sv5));
        tv5 = ((TextView) findViewById(R.id.tv5));

        // tv1, tv3 and tv4 show the same text, tv2 the DRAGON text and tv5 the SICH text. The
        // shared field s is overwritten on each click before the dialog is built.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);


            }
        });

        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "1.该评分基于缺血性卒中患者入院后至溶栓治疗前可得到的变量，通过预测静脉溶栓患者3个月的临床预后，来帮助医生判断是否行溶栓治疗。\n2.分值范围为0~10，分值越高，预后越差。\n3.7分为一个界值，出现良好结局的可能性在0-2分和3分患者分别为极高（90%左右）、高（70%以上）；7分以上几乎无一例预后良好。";
                showdialog(s);

            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);


            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);

            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "1.该评分是预测静脉溶栓后症状性脑出血（SICH）的常用量表之一。\n2.症状性脑出血（SICH）定义（ SITS-MOST标准）：溶栓后36h内，相对基线/最低NIHSS增加≥4分，影像显示有占位效应的脑血肿。\n3.分值10分患者发生SICH的风险是0分患者的约70倍。";
                showdialog(s);

            }
        });

        tv05 = ((TextView) findViewById(R.id.tv05));
        // Only SICH shows its raw total in its own view; the THRIVE total is written into three
        // views below.
        tv05.setText(SICHScore + "");

        // Each THRIVE band sets three bars and their texts together. The bar takes a fraction, so
        // 2.4% is drawn as 0.024. clear comes before addPart so the bars do not stack parts.
        if (THRIVEScore >= 0 && THRIVEScore <= 2) {
            tv01.setText(THRIVEScore + "");
            sv1.clear();
            sv1.addPart(blue, 0.024f);
            sv1.commit();
            tv001.setText("2.4%");

            tv03.setText(THRIVEScore + "");
            tv003.setText("2.4%");
            sv3.clear();
            sv3.addPart(blue, 0.024f);
            sv3.commit();
            // tv003 is set twice in this band to the same value.
            tv003.setText("2.4%");

            tv04.setText(THRIVEScore + "");
            tv004.setText("23.8%");

            sv4.clear();
            sv4.addPart(blue, 0.238f);
            sv4.commit();

        } else if (THRIVEScore >= 3 && THRIVEScore <= 5) {
            tv01.setText(THRIVEScore + "");
            tv001.setText("6.8%");
            sv1.clear();
            sv1.addPart(blue, 0.068f);
            sv1.commit();
            tv03.setText(THRIVEScore + "");
            tv003.setText("12.9%");
            sv3.clear();
            sv3.addPart(blue, 0.129f);
            sv3.commit();
            tv04.setText(THRIVEScore + "");
            tv004.setText("52.9%");

            sv4.clear();
            sv4.addPart(blue, 0.529f);
            sv4.commit();

        } else if (THRIVEScore >= 6 && THRIVEScore <= 9) {
            tv01.setText(THRIVEScore + "");
            tv001.setText("13.2%");
            sv1.clear();
            sv1.addPart(blue, 0.132f);
            sv1.commit();
            tv03.setText(THRIVEScore + "");
            tv003.setText("36.2%");
            sv3.clear();
            sv3.addPart(blue, 0.362f);
            sv3.commit();
            tv04.setText(THRIVEScore + "");
            tv004.setText("73.3%");

            sv4.clear();
            sv4.addPart(blue, 0.733f);
            sv4.commit();

        }
        // SICH bands 0–2, 3–5, 6–8 and 9 or more map to fixed risks. A negative total matches none
        // and leaves sv5 and tv005 unset.
        if (SICHScore >= 0 && SICHScore <= 2) {
            tv005.setText("0.4%");
            sv5.clear();
            sv5.addPart(blue, 0.004f);
            sv5.commit();
        } else if (SICHScore >= 3 && SICHScore <= 5) {
            tv005.setText("1.5%");
            sv5.clear();
            sv5.addPart(blue, 0.015f);
            sv5.commit();
        } else if (SICHScore >= 6 && SICHScore <= 8) {
            tv005.setText("3.6%");
            sv5.clear();
            sv5.addPart(blue, 0.036f);
            sv5.commit();
        } else if (SICHScore >= 9) {
            tv005.setText("9.2%");
            sv5.clear();
            sv5.addPart(blue, 0.092f);
            sv5.commit();
        }
        tv02.setText(DRAGONScore + "");
        sv2.clear();
        // Dividing by 100 turns the stored percentage into the bar's fraction, so 38.10 becomes
        // 0.381.
        sv2.addPart(blue, Dragonrisk / 100);
        sv2.commit();
        // Float.toString drops trailing zeros, so 38.10f shows as "38.1%" and 0f as "0.0%".
        tv002.setText(String.valueOf(Dragonrisk) + "%");
        wenxian_thrive = ((TextView) findViewById(R.id.wenxian_thrive));
        wenxian_thrive.setOnClickListener(this);

        wenxian_dragon = ((TextView) findViewById(R.id.wenxian_dragon));
        wenxian_dragon.setOnClickListener(this);
        wenxian_sich = ((TextView) findViewById(R.id.wenxian_sich));
        wenxian_sich.setOnClickListener(this);
        queding = ((TextView) findViewById(R.id.queding));
        queding.setOnClickListener(this);
    }


    /**
     * Inflates a new dialog view on every call. The OK button dismisses that same dialog through
     * the captured final reference.
     */
    private void showdialog(String s) {
        View view = View.inflate(this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        textView.setText(s);

        TextView mrsdialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first, then the switch below handles this screen's view
        // ids.
        super.onClick(view);
        switch (view.getId()) {

            case R.id.login_back:
                // Every navigation here calls finish, so this screen is not left on the back stack
                // behind the next one.
                Intent intent = new Intent(this, ApplicationActivity4.class);
                startActivity(intent);
                finish();
                break;

            case R.id.queding:
                Intent intent4 = new Intent(this, Thro_Activity1.class);
                startActivity(intent4);
                finish();
                break;
            case R.id.wenxian_thrive:

                Intent intent1 = new Intent(this, WenXianActivity.class);
                // The extras identify the topic to show and name this screen as the caller.
                intent1.putExtra("pathname", "thrive");
                intent1.putExtra("last", "Thro_After_AssessActivity1");
                startActivity(intent1);
                finish();
                break;
            case R.id.wenxian_dragon:

                Intent intent2 = new Intent(this, WenXianActivity.class);
                intent2.putExtra("pathname", "dragon");
                intent2.putExtra("last", "Thro_After_AssessActivity1");
                startActivity(intent2);
                finish();
                break;
            case R.id.wenxian_sich:

                Intent intent3 = new Intent(this, WenXianActivity.class);
                intent3.putExtra("pathname", "sich");
                intent3.putExtra("last", "Thro_After_AssessActivity1");
                startActivity(intent3);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        event.getAction();

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(this, ApplicationActivity4.class);
                startActivity(intent);
                finish();
                break;
            default:
                ret = super.onKeyDown(keyCode, event);
                break;
        }
        return ret;
    }


}
