/*
 * Scores six stroke-prognosis scales for the patient whose id comes from Setting.getid(), using
 * Realm records read through RealmHelper. Each total becomes a risk fraction and is shown as a
 * number, a percentage and a ShowPercenViews bar. onCreate does all loading and scoring into
 * fields, then calls initView. initView binds the views, writes those fields into them, and calls
 * initData to hide the scales the patient's ProRiskYuhouChoice record switched off. onClick and
 * onKeyDown leave the screen by starting another activity and finishing this one.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProOtherBianLiang;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPtientGcs;
import com.calnotor.doctor_pro.realm.realmbean.ProRiskYuhouChoice;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bianliang.outreport.ShowReportActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.text.DecimalFormat;

/**
 * The activity is its own click listener, and many views are registered with it. The shared
 * onClick acts only on the navigation and report ids, so taps on the other registered views fall
 * to its default branch and do nothing.
 */
public class Risk_YuHouAssess_Activity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private ShowPercenViews svgwgt;
    private RelativeLayout rl_gwgt1;
    private RelativeLayout rl_gwgt;
    private LinearLayout activity_risk;
    private ImageView login_back;
    private TextView tv_gwgt002;
    private TextView tv_gwgt02;
    private TextView tv_gwgt2;
    private ShowPercenViews sv1;
    private ShowPercenViews sv2;
    private ShowPercenViews sv3;
    private ShowPercenViews sv4;
    private ShowPercenViews sv5;
    private TextView tv002;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv03;
    private TextView tv003;
    private TextView tv004;
    private TextView tv005;
    private TextView tv01;
    private TextView tv02;
    private TextView tv04;
    private TextView tv05;
    private TextView tv5;
    private RelativeLayout rl_feiyan;
    private RelativeLayout xiaohuadao1;
    private RelativeLayout rl_xiaohuadao;
    private RelativeLayout rl_siwang;
    private RelativeLayout rl_ais;
    private RelativeLayout rl_fufa;
    private RelativeLayout rl_siwang1;
    private RelativeLayout rl_ais1;
    private RelativeLayout rl_fufa1;
    private TextView tv001;
    /**
     * Colour resource value used as the fill of every bar, so all six scales draw in the same
     * colour.
     */
    private int blue;
    private RelativeLayout rl_feiyan1;
    /**
     * mRS from the history record, kept as a string. It is parsed as an int by the pneumonia,
     * bleeding and death/AIS scales, so it must hold digits.
     */
    private String mRs;
    /**
     * NIHSS total from the NIHSS record, kept as a string and parsed as an int by five of the
     * scales. Each scale splits it into its own bands.
     */
    private String mark;
    private String mCHF;
    private String mCancer;
    /**
     * Per-scale display switches copied from ProRiskYuhouChoice. initData reads them: "0" hides a
     * scale's rows, any other value shows them, and null leaves the layout's default.
     */
    public String Feiyan;
    public String XiaoHuaDao;
    public String ZhuYuanDeathRateGWTG;
    public String OneYearDeathRate;
    public String AIS30DeathRate;
    public String FuFaRisk;
    public String otherXinXueGuanbing;
    public String Bansuiyuyanzhangai;
    public String Yaxing;
    public String CHF;
    public String MI;
    public String Cancer;
    public String COPD;
    public String OCSP;
    public String ShenTouxi;
    public String GanYingHua;
    public String WeiChuXue;
    public String XinShuai;
    public String ZhouweiDomgmai;
    /**
     * GWTG logistic probability after rounding to two decimals, for example 0.04.
     */
    private float gwgtrisk;//风险度
    private String mYaxing;
    private String mMI;
    private String mShenTouxi;
    private String mGanYingHua;
    private String mWeiChuXue;
    private String mXinShuai;
    private String mCOPD;
    /**
     * Set from the total by band lookup. Every score fields below starts at 0 and is only added
     * to, in onCreate. Nothing resets them.
     */
    private float Feiyanrisk;//肺炎风险评估值
    private int Feiyancore = 0;
    private String tia;
    private String naogeng;
    /**
     * GCS total for the pneumonia and bleeding scales. Without a GCS record it stays 0, which lies
     * in no GCS band and so adds no points.
     */
    private int mGcsScore1;
    private String mmol;
    private RealmHelper mRealmHelper;
    /**
     * Age in years. The death and AIS scales add it directly as points, and the other scales put
     * it into bands.
     */
    private int age;
    private String sex;
    private String fangchan;
    private String guanxinbing;
    private String gaoxueya;
    private float Xiaohuadaorisk;//消化道出血风险度
    private int Xiaohuadaocore = 0;
    private float Siwangrisk;
    private int Siwangcore = 0;
    private float Aisrisk;
    private int Aiscore = 0;
    /**
     * Stays 0 unless the stroke type matches one of the two recurrence tables.
     */
    private float Fufarisk;

    private TextView tv1;
    private String mOCSP;
    private String mYunshu;
    private String mXueZhiYiChangJiBing;
    private String mGuanZhuangDongMaiJiBing;
    /**
     * Integer total fed into the GWTG logistic formula.
     */
    private int gwgtcore = 0;
    private int Fufacore = 0;
    private int GCSScore;
    private TextView wenxian_gwtg;
    private TextView wenxian_xiaohuadao;
    private TextView wenxian_ais;
    private TextView wenxian_esrs;
    private TextView wenxian_iscore;
    private Button risk_report;
    private TextView login_ok;

    /**
     * Does the whole calculation before any view is touched, and then hands the stored scores and
     * risks to initView. The order matters: initView only displays values, so every score must be
     * final before it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riskyuhou_assess);
        // The helper must exist before the record lookups below.
        mRealmHelper = new RealmHelper(this);
            blue = getResources().getColor(R.color.svbackground1);

        // All lookups use the same patient id. ProOtherBianLiang, GCS and choice records may be
        // absent and are null-checked below. The basic, history and NIHSS records are dereferenced
        // directly, so they must exist for this screen to open.
        ProOtherBianLiang prootherbianliang = mRealmHelper.queryOtherBianLiangById(Setting.getid());
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        JiWangShi ji = mRealmHelper.queryJiWangShiById(Setting.getid());
        ProPtientGcs queryGcsById = mRealmHelper.queryGcsById(Setting.getid());

        // mark is read straight off the NIHSS record; every scale later parses it with
        // Integer.parseInt.
        mark = mRealmHelper.queryProPatientNihssBypId(Setting.getid()).realmGet$mark();
        age = proPatientBasic.realmGet$age();
        sex = proPatientBasic.realmGet$sex();
        mmol = proPatientBasic.realmGet$mmol();
        String cuZhongZhongLei = proPatientBasic.realmGet$CuZhongZhongLei();
        // History flags use "0" and "1". Across the scales below, "0" is the value that adds
        // points and any other value adds none.
        fangchan = ji.realmGet$fa();
        guanxinbing = ji.realmGet$chd();
        gaoxueya = ji.realmGet$eh();
        String tangniaobing = ji.realmGet$dm();
        naogeng = ji.realmGet$cerebralInfarction();
        tia = ji.realmGet$TIA();

        mRs = ji.realmGet$mrs();
        String xingjigengsi = ji.realmGet$mi();
        // The "" defaults keep the equals calls below working when there is no ProOtherBianLiang
        // record. "" matches none of the "有" or stroke-class tests, so those items score 0.
        String copd="";
        String xiYannull="";
        String zhouwei="";
        String otherxinxueguan="";
        String bansuiyuyanzhangai="";
        String ocsp="";
        if (prootherbianliang != null) {
            copd = prootherbianliang.realmGet$COPD();
            xiYannull = prootherbianliang.realmGet$XiYan();
            zhouwei = prootherbianliang.realmGet$ZhouweiDomgmai();
            otherxinxueguan = prootherbianliang.realmGet$otherXinXueGuanbing();
            bansuiyuyanzhangai = prootherbianliang.realmGet$Bansuiyuyanzhangai();
             ocsp = prootherbianliang.realmGet$OCSP();}

        // The choice record only feeds initData's visibility rules. Its absence leaves all six
        // public switches null.
        ProRiskYuhouChoice queryRiskYuhouChoiceById = mRealmHelper.queryRiskYuhouChoiceById(Setting.getid());
        if (queryRiskYuhouChoiceById != null) {
            Feiyan = queryRiskYuhouChoiceById.realmGet$Feiyan();
            XiaoHuaDao = queryRiskYuhouChoiceById.realmGet$XiaoHuaDao();
            ZhuYuanDeathRateGWTG = queryRiskYuhouChoiceById.realmGet$ZhuYuanDeathRateGWTG();
            OneYearDeathRate = queryRiskYuhouChoiceById.realmGet$OneYearDeathRate();
            AIS30DeathRate = queryRiskYuhouChoiceById.realmGet$AIS30DeathRate();
            FuFaRisk = queryRiskYuhouChoiceById.realmGet$FuFaRisk();
        }


        // This reads the ProOtherBianLiang fields only when both that record and a
        // ProRiskYuhouChoice record exist. Without them, the m* fields stay null and the
        // null-guarded items below add nothing.
        if (queryRiskYuhouChoiceById != null && prootherbianliang != null) {
            mYaxing = prootherbianliang.realmGet$Yaxing();
            mCHF = prootherbianliang.realmGet$CHF();
            mMI = prootherbianliang.realmGet$MI();
            //是否存在晚期恶性肿瘤
            mCancer = prootherbianliang.realmGet$Cancer();
            mShenTouxi = prootherbianliang.realmGet$ShenTouxi();
            mGanYingHua = prootherbianliang.realmGet$GanYingHua();
            mWeiChuXue = prootherbianliang.realmGet$WeiChuXue();
            mXinShuai = prootherbianliang.realmGet$XinShuai();
            mCOPD = prootherbianliang.realmGet$COPD();
            mOCSP = prootherbianliang.realmGet$OCSP();

            mYunshu = prootherbianliang.realmGet$Yunshu();
            mXueZhiYiChangJiBing = prootherbianliang.realmGet$XueZhiYiChangJiBing();
            mGuanZhuangDongMaiJiBing = prootherbianliang.realmGet$GuanZhuangDongMaiJiBing();
            ZhouweiDomgmai = prootherbianliang.realmGet$ZhouweiDomgmai();
            Bansuiyuyanzhangai = prootherbianliang.realmGet$Bansuiyuyanzhangai();
        }

        // Both GCS fields receive the same value; only mGcsScore1 is read by the scales.
        if (queryGcsById != null) {
            mGcsScore1 = queryGcsById.realmGet$GCSScore();
            GCSScore = queryGcsById.realmGet$GCSScore();
        }
        //肺炎发生的风险
        if (age <= 59) {
            // Pneumonia scale: points for age band, AF, coronary disease, COPD, smoking, mRS ≥ 3,
            // NIHSS band, GCS 3–8, bansuiyuyanzhangai, ocsp class and glucose. Example: age 72
            // adds 5, AF "0" adds 1, NIHSS 12 adds 5, mRS 4 adds 2, glucose 12.0 adds 2, for a
            // total of 15.
            Feiyancore += 0;
        } else if (age >= 60 && age <= 69) {
            Feiyancore += 2;

        } else if (age >= 70 && age <= 79) {
            Feiyancore += 5;

        } else if (age >= 80) {
            Feiyancore += 7;
        }
        //房颤

        if (fangchan.equals("0")) {
            // History flag "0" adds the point; "1" or anything else adds nothing.
            Feiyancore += 1;
        } else {
            Feiyancore += 0;
        }

        //是否患有冠心病
        if (guanxinbing.equals("0")) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        //是否患有COPD
        if (copd.equals("有")) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }


        //吸烟
        if (xiYannull.equals("有")) {
            Feiyancore += 1;
        } else {
            Feiyancore += 0;
        }
        // Integer.parseInt throws on a non-numeric mRS, so this line needs mRs to be digits.
        if (Integer.parseInt(mRs) >= 3) {
            Feiyancore += 2;

        } else {
            Feiyancore += 0;
        }
        // NIHSS bands 0–4, 5–9, 10–14 and ≥15 add 0, 2, 5 and 8. A negative mark matches no band.
        if (Integer.parseInt(mark) >= 0 && Integer.parseInt(mark) <= 4) {
            Feiyancore += 0;

        } else if (Integer.parseInt(mark) >= 5 && Integer.parseInt(mark) <= 9) {
            Feiyancore += 2;

        } else if (Integer.parseInt(mark) >= 10 && Integer.parseInt(mark) <= 14) {
            Feiyancore += 5;

        } else if (Integer.parseInt(mark) >= 15) {
            Feiyancore += 8;
        }
        //GCS评分
        if (mGcsScore1 >= 3 && mGcsScore1 <= 8) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        // Only the exact string "有" scores; "" from a missing record adds 0.
        if (bansuiyuyanzhangai.equals("有")) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        // Only the total-anterior and posterior circulation classes add 2. Unmatched text,
        // including "", falls to the final else and adds 0.
        if (ocsp.equals("腔隙性脑梗死")) {
            Feiyancore += 0;
        } else if (ocsp.equals("部分前循环梗死组")) {
            Feiyancore += 0;
        } else if (ocsp.equals("完全前循环梗死组")) {
            Feiyancore += 2;
        } else if (ocsp.equals("后循环梗死组")) {
            Feiyancore += 2;
        } else {
            Feiyancore += 0;
        }
        // Glucose is parsed as a float: ≤ 11 adds 0 and ≥ 11.1 adds 2. A value strictly between,
        // such as 11.05, matches neither branch and adds nothing.
        if (Float.valueOf(mmol) <= 11) {
            Feiyancore += 0;

        } else if (Float.valueOf(mmol) >= 11.1) {
            Feiyancore += 2;

        }
        // The largest possible total is 7+1+3+3+1+2+8+3+3+2+2 = 35, so these bands cover every
        // reachable score. The example total of 15 falls in 14–20 and gives 0.034.
        if (Feiyancore >= 0 && Feiyancore <= 6) {
            Feiyanrisk = 0.005f;
        } else if (Feiyancore >= 7 && Feiyancore <= 13) {
            Feiyanrisk = 0.012f;
        } else if (Feiyancore >= 14 && Feiyancore <= 20) {
            Feiyanrisk = 0.034f;
        } else if (Feiyancore >= 21 && Feiyancore <= 27) {
            Feiyanrisk = 0.1f;
        } else if (Feiyancore >= 28 && Feiyancore <= 35) {
            Feiyanrisk = 0.18f;
        }


        //消化道出血风险评估表
        //年龄
        if (age <= 59) {
            // Bleeding scale: age band, sex, hypertension, mGanYingHua, mWeiChuXue, mRS ≥ 3, NIHSS
            // band, GCS 3–12 and ocsp class. Its largest total is 2+1+1+3+3+2+3+1+2 = 18.
            Xiaohuadaocore += 0;
        } else if (age >= 60 && age <= 69) {
            Xiaohuadaocore += 1;

        } else if (age >= 70 && age <= 79) {
            Xiaohuadaocore += 1;


        } else if (age >= 80) {
            Xiaohuadaocore += 2;

        }
        //性别
        if (sex != null) {
            // Sex "0" adds 1 and "1" adds 0; a null sex is skipped by the outer check.
            if (sex.equals("0")) {
                Xiaohuadaocore += 1;

            } else if (sex.equals("1")) {
                Xiaohuadaocore += 0;

            }

        }

        //患有高血压
        if (gaoxueya != null) {
            if (gaoxueya.equals("0")) {
                Xiaohuadaocore += 1;
            } else {
                Xiaohuadaocore += 0;
            }

        }
        // mGanYingHua and mWeiChuXue are only filled when both the choice and ProOtherBianLiang
        // records exist. Otherwise they are null and the guard adds nothing.
        if (mGanYingHua != null) {
            if (mGanYingHua.equals("有")) {
                Xiaohuadaocore += 3;
            } else {
                Xiaohuadaocore += 0;
            }
        }
        if (mWeiChuXue != null) {
            if (mWeiChuXue.equals("有")) {
                Xiaohuadaocore += 3;
            } else {
                Xiaohuadaocore += 0;
            }
        }
        if (Integer.parseInt(mRs) >= 3) {
            Xiaohuadaocore += 2;

        } else {
            Xiaohuadaocore += 0;

        }
        // NIHSS bands 0–4, 5–9, 10–14 and ≥15 add 0, 1, 2 and 3 here, a lighter weighting than the
        // pneumonia scale.
        if (Integer.parseInt(mark) >= 0 && Integer.parseInt(mark) <= 4) {
            Xiaohuadaocore += 0;

        } else if (Integer.parseInt(mark) >= 5 && Integer.parseInt(mark) <= 9) {
            Xiaohuadaocore += 1;

        } else if (Integer.parseInt(mark) >= 10 && Integer.parseInt(mark) <= 14) {
            Xiaohuadaocore += 2;

        } else if (Integer.parseInt(mark) >= 15) {
            Xiaohuadaocore += 3;
        }
        // GCS 3–8 and 9–12 both add 1, so the split only marks the two ranges. A GCS of 0 from a
        // missing record adds 0.
        if (mGcsScore1 >= 3 && mGcsScore1 <= 8) {
            Xiaohuadaocore += 1;

        } else if (mGcsScore1 >= 9 && mGcsScore1 <= 12) {
            Xiaohuadaocore += 1;
        } else {
            Xiaohuadaocore += 0;
        }
        // Unlike the pneumonia chain, this has no final else. Other classes simply add nothing,
        // with the same effect.
        if (ocsp.equals("腔隙性脑梗死")) {
            Xiaohuadaocore += 0;
        } else if (ocsp.equals("部分前循环梗死组")) {
            Xiaohuadaocore += 0;
        } else if (ocsp.equals("完全前循环梗死组")) {
            Xiaohuadaocore += 1;
        } else if (ocsp.equals("后循环梗死组")) {
            Xiaohuadaocore += 2;
        }

        // Exact lookup of each total from 0 to 18, covering the whole reachable range. Example:
        // age 65 adds 1, sex "0" 1, hypertension "0" 1, mRS 3 adds 2, NIHSS 10 adds 2, GCS 10 adds
        // 1 and posterior class adds 2. The total of 10 gives 0.19.
        if (Xiaohuadaocore == 0) {

            Xiaohuadaorisk = 0.003f;
        }
        if (Xiaohuadaocore == 1) {

            Xiaohuadaorisk = 0.004f;
        }
        if (Xiaohuadaocore == 2) {

            Xiaohuadaorisk = 0.006f;
        }
        if (Xiaohuadaocore == 3) {

            Xiaohuadaorisk = 0.010f;
        }
        if (Xiaohuadaocore == 4) {

            Xiaohuadaorisk = 0.015f;
        }
        if (Xiaohuadaocore == 5) {

            Xiaohuadaorisk = 0.024f;
        }
        if (Xiaohuadaocore == 6) {

            Xiaohuadaorisk = 0.037f;
        }
        if (Xiaohuadaocore == 7) {

            Xiaohuadaorisk = 0.057f;
        }
        if (Xiaohuadaocore == 8) {

            Xiaohuadaorisk = 0.087f;
        }
        if (Xiaohuadaocore == 9) {

            Xiaohuadaorisk = 0.130f;
        }
        if (Xiaohuadaocore == 10) {

            Xiaohuadaorisk = 0.19f;
        }
        if (Xiaohuadaocore == 11) {

            Xiaohuadaorisk = 0.268f;
        }
        if (Xiaohuadaocore == 12) {

            Xiaohuadaorisk = 0.365f;
        }
        if (Xiaohuadaocore == 13) {

            Xiaohuadaorisk = 0.474f;
        }
        if (Xiaohuadaocore == 14) {

            Xiaohuadaorisk = 0.586f;


        }
        if (Xiaohuadaocore == 15) {

            Xiaohuadaorisk = 0.689f;
        }
        if (Xiaohuadaocore == 16) {

            Xiaohuadaorisk = 0.777f;
        }
        if (Xiaohuadaocore == 17) {

            Xiaohuadaorisk = 0.845f;
        }
        if (Xiaohuadaocore == 18) {

            Xiaohuadaorisk = 0.895f;

        }

        //死亡来计算风险
        //年龄
        Siwangcore += age;
        // The death (Siwangcore) and AIS (Aiscore) scales score the same items with different
        // weights, and both start from age as raw points. Example: age 70, sex "0", NIHSS 15,
        // "非腔隙性", AF "0", mRS 4 and glucose 8.0. That gives 70+5+40+15+5+20+15 = 170 for death and
        // 70+10+65+30+10+15+15 = 215 for AIS.
        Aiscore += age;


        //性别
        if (sex.equals("0")) {
            // Here sex is compared without a null guard. "0" adds 5 to death and 10 to AIS, and
            // any other value adds 0.
            Siwangcore += 5;
            Aiscore += 10;


        } else {
            Siwangcore += 0;
            Aiscore += 0;

        }

        //NIHSS评分


        if (Integer.parseInt(mark) <= 8) {
            // NIHSS ≤ 8, 9–13, 14–22 and > 22 add 0/25/40/70 to death and 0/40/65/105 to AIS.
            Siwangcore += 0;
            Aiscore += 0;

        } else if (Integer.parseInt(mark) >= 9 && Integer.parseInt(mark) <= 13) {

            Siwangcore += 25;
            Aiscore += 40;

        } else if (Integer.parseInt(mark) >= 14 && Integer.parseInt(mark) <= 22) {

            Siwangcore += 40;
            Aiscore += 65;

        } else if (Integer.parseInt(mark) > 22) {

            Siwangcore += 70;
            Aiscore += 105;

        }

        //卒中亚型
        if (mYaxing != null) {
            // Subtype text comes from ProOtherBianLiang. A null or unmatched value adds 0 to both
            // scales.
            if (mYaxing.equals("腔隙性")) {
                Siwangcore += 0;
                Aiscore += 0;

            } else if (mYaxing.equals("非腔隙性")) {
                Siwangcore += 15;
                Aiscore += 30;

            } else if (mYaxing.equals("未确定")) {
                Siwangcore += 20;
                Aiscore += 35;

            }
        }


        //心血管的风险因素
        //房颤
        if (fangchan != null) {
            // AF "0" adds 10 to AIS and 5 to death.
            if (fangchan.equals("0")) {
                Aiscore += 10;
                Siwangcore += 5;
            } else {
                Aiscore += 0;
                Siwangcore += 0;

            }
        }
        //CHF


        if (mCHF != null) {
            // Heart failure "有" adds 10 to both scales. "无" and unmatched values add 0.
            if (mCHF.equals("有")) {
                Aiscore += 10;
                Siwangcore += 10;
            } else if (mCHF.equals("无")) {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        //心肌梗死
        if (mMI != null) {
            // MI and the smoking item below only raise the death score; AIS gets 0 from both.
            if (mMI.equals("有")) {
                Aiscore += 0;
                Siwangcore += 5;
            } else if (mMI.equals("无")) {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }

        //吸烟
        if (xiYannull != null) {
            if (xiYannull.equals("有")) {
                Aiscore += 0;
                Siwangcore += 5;
            } else if (xiYannull.equals("无")) {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }

        //癌症
        if (mCancer != null) {
            if (mCancer.equals("有")) {
                Aiscore += 10;
                Siwangcore += 15;
            } else if (mCancer.equals("无")) {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }

        //肾透析
        if (mShenTouxi != null) {
            // Dialysis carries the largest single comorbidity weight: 35 for AIS and 40 for death.
            if (mShenTouxi.equals("有")) {
                Aiscore += 35;
                Siwangcore += 40;

            } else if (mShenTouxi.equals("无")) {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }

        //mRS

        if (Integer.parseInt(mRs) >= 0 && Integer.parseInt(mRs) <= 2) {
            // mRS 0–2 adds nothing and 3–6 adds 15 to AIS and 20 to death. A value outside 0–6
            // matches neither branch.
            Aiscore += 0;
            Siwangcore += 0;


        } else if (Integer.parseInt(mRs) >= 3 && Integer.parseInt(mRs) <= 6) {
            Aiscore += 15;
            Siwangcore += 20;

        }
        //血糖检测
        if (Float.valueOf(mmol) < 7.5) {
            // Glucose below 7.5 adds 0. Any higher value, including exactly 7.5, adds 15 to both
            // scales.
            Aiscore += 0;
            Siwangcore += 0;

        } else {
            Aiscore += 15;
            Siwangcore += 15;

        }
//死亡评分列表
        if (Siwangcore < 90) {
            // Death bands: < 90, 90–105, 106–120, 121–140, and the final else for anything higher.
            // Every total therefore gets a risk, and the example total of 170 maps to 0.578.
            Siwangrisk = 0.034f;
        } else if (Siwangcore >= 90 && Siwangcore <= 105) {
            Siwangrisk = 0.082f;

        } else if (Siwangcore >= 106 && Siwangcore <= 120) {

            Siwangrisk = 0.166f;
        } else if (Siwangcore >= 121 && Siwangcore <= 140) {
            Siwangrisk = 0.276f;
        } else {
            Siwangrisk = 0.578f;
        }
        //AIS评分
        if (Aiscore < 105) {
            // AIS bands < 105, 105–120, 121–145, 146–175 and > 175 cover every integer. The
            // example total of 215 gives 0.270.
            Aisrisk = 0.012f;
        } else if (Aiscore >= 105 && Aiscore <= 120) {
            Aisrisk = 0.020f;
        } else if (Aiscore >= 121 && Aiscore <= 145) {
            Aisrisk = 0.035f;

        } else if (Aiscore >= 146 && Aiscore <= 175) {
            Aisrisk = 0.080f;
        } else if (Aiscore > 175) {
            Aisrisk = 0.270f;
        }
        //超过65岁
        if (age >= 65 && age <= 75) {
            // Recurrence scale: age 65–75 adds 1 and over 75 adds 2, then one point each for
            // hypertension, diabetes, MI, other cardiovascular disease, peripheral artery disease,
            // smoking, and TIA or infarction. The largest total is 9.
            Fufacore += 1;
        } else if (age > 75) {
            Fufacore += 2;
        }
        //高血压
        if (gaoxueya != null) {
            // JiWangShi flags score on "0", while the ProOtherBianLiang items below score on "有".
            if (gaoxueya.equals("0")) {
                Fufacore += 1;
            } else {
                Fufacore += 0;
            }
        }
        //糖尿病
        if (tangniaobing != null) {
            if (tangniaobing.equals("0")) {
                Fufacore += 1;
            } else {
                Fufacore += 0;
            }
        }

        //心肌梗死
        if (xingjigengsi != null) {
            if (xingjigengsi.equals("0")) {
                Fufacore += 1;
            } else {
                Fufacore += 0;
            }
        }
        //其他心血管病史
        if (otherxinxueguan != null) {
            // Only "有" adds a point. The else-if branch adds 0 whatever it tests, so the result
            // depends on the first comparison alone.
            if (otherxinxueguan.equals("有")) {
                Fufacore += 1;
            } else if (xiYannull.equals("无")) {
                Fufacore += 0;
            }
        }
        //周围动脉疾病
        if (zhouwei != null) {
            if (zhouwei.equals("有")) {
                Fufacore += 1;
            } else if (xiYannull.equals("无")) {
                Fufacore += 0;
            }
        }
        //吸烟
        if (xiYannull != null) {
            if (xiYannull.equals("有")) {
                Fufacore += 1;
            } else if (xiYannull.equals("无")) {
                Fufacore += 0;
            }
        }


        //短暂性脑缺血发作或脑梗死
        if (tia != null || naogeng != null) {
            // TIA "0" or infarction "0" adds a single point. When both are "0", the else-if is not
            // reached, so the item still adds 1.
            if ("0".equals(tia)) {
                Fufacore += 1;
            } else if ("0".equals(naogeng)) {
                Fufacore += 1;
            } else {
                Fufacore += 0;
            }
        }


        // The stroke type picks the table, and 0–2 versus 3–9 picks the row. Example: age 80 adds
        // 2, hypertension "0" 1 and diabetes "0" 1, so with "急性缺血性脑卒中" the total of 4 gives 0.20.
        // Any other type or a null type leaves Fufarisk at 0.
        if (cuZhongZhongLei != null) {
            if (cuZhongZhongLei.equals("急性缺血性脑卒中")) {
                if (Fufacore >= 0 && Fufacore <= 2) {
                    Fufarisk = 0.12f;

                } else if (Fufacore >= 3 && Fufacore <= 9) {
                    Fufarisk = 0.20f;


                }
            } else if (cuZhongZhongLei.equals("短暂性缺血发作")) {
                if (Fufacore >= 0 && Fufacore <= 2) {
                    Fufarisk = 0.16f;

                } else if (Fufacore >= 3 && Fufacore <= 9) {
                    Fufarisk = 0.21f;

                }
            }
        }
        //GWTG住院死亡风险
        if (age < 60) {
            // GWTG scale: age band, NIHSS band, arrival mode, sex, AF, the infarction/TIA pair,
            // coronary artery disease, diabetes and XueZhiYiChangJiBing. Its largest total is
            // 9+65+16+3+5+2+5+2+2 = 109.
            gwgtcore += 0;
        } else if (age >= 60 && age <= 69) {
            gwgtcore += 1;

        } else if (age >= 70 && age < 80) {
            gwgtcore += 5;

        } else if (age >= 80) {
            gwgtcore += 9;

        }

        // Seven NIHSS bands from 0–2 up to > 25 add 0 to 65 points, and carry most of the GWTG
        // weight.
        if (Integer.parseInt(mark) >= 0 && Integer.parseInt(mark) <= 2) {
            gwgtcore += 0;

        } else if (Integer.parseInt(mark) >= 3 && Integer.parseInt(mark) <= 5) {
            gwgtcore += 10;
        } else if (Integer.parseInt(mark) >= 6 && Integer.parseInt(mark) <= 10) {
            gwgtcore += 21;

        } else if (Integer.parseInt(mark) >= 11 && Integer.parseInt(mark) <= 15) {
            gwgtcore += 37;
        } else if (Integer.parseInt(mark) >= 16 && Integer.parseInt(mark) <= 20) {
            gwgtcore += 48;
        } else if (Integer.parseInt(mark) >= 21 && Integer.parseInt(mark) <= 25) {
            gwgtcore += 56;
        } else if (Integer.parseInt(mark) > 25) {
            gwgtcore += 65;
        }

        if (mYunshu != null) {
            if (mYunshu.equals("私人交通")) {
                gwgtcore += 0;
            } else if (mYunshu.equals("非急诊方式")) {
                gwgtcore += 16;
            } else if (mYunshu.equals("从现场乘救护车")) {
                gwgtcore += 12;
            }
        }
        if (sex != null) {
            if (sex.equals("0")) {
                gwgtcore += 0;
            } else if (sex.equals("1")) {
                // Unlike the other scales, sex "1" adds 3 here and "0" adds nothing.
                gwgtcore += 3;
            }
        }


        if (fangchan != null) {
            if (fangchan.equals("0")) {
                gwgtcore += 5;
            } else {
                gwgtcore += 0;
            }

        }
        // Both values must be non-null and equal "1" to add 2. Any other combination adds 0.
        if (naogeng != null && tia != null) {
            if (naogeng.equals("1") && tia.equals("1")) {
                gwgtcore += 2;
            } else {
                gwgtcore += 0;
            }

        }
        if (mGuanZhuangDongMaiJiBing != null) {
            if (mGuanZhuangDongMaiJiBing.equals("有")) {
                gwgtcore += 5;
            } else {
                gwgtcore += 0;
            }
        }
        if (tangniaobing != null) {
            if (tangniaobing.equals("0")) {
                gwgtcore += 2;
            } else {
                gwgtcore += 0;
            }
        }
        // This item is inverted: "有" adds 0 and any other non-null value adds 2. A null value from
        // a missing record adds nothing.
        if (mXueZhiYiChangJiBing != null) {
            if (mXueZhiYiChangJiBing.equals("有")) {
                gwgtcore += 0;

            } else {
                gwgtcore += 2;
            }

        }
        //公式计算风险度
        double v = 5.829278 - 0.0551425 * gwgtcore;
        // Logistic risk = 1 / (1 + e^(5.829278 − 0.0551425 × score)). For a score of 50, the
        // exponent is 3.072153, e to that power is about 21.59, and the risk is 1/22.59 ≈ 0.0443.
        double exp = Math.exp(v);
        double v1 = 1 + exp;
        double v2 = 1 / v1;
        // The ".00" pattern keeps two fraction digits with no integer digit and rounds half-even,
        // so 0.0443 becomes ".04". Float.valueOf reads that back as 0.04, so display uses the
        // rounded value.
        DecimalFormat df = new DecimalFormat(".00");
        String format = df.format(v2);
        gwgtrisk = Float.valueOf(format);


        // Runs after every score and risk field has been set, because initView only writes them
        // out.
        initView();
    }

    /**
     * Looks up and wires the views, writes the six scores and risks, then applies the visibility
     * switches. The report and literature controls are bound last.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        svgwgt = (ShowPercenViews) findViewById(R.id.svgwgt);
        svgwgt.setOnClickListener(this);
        rl_gwgt = (RelativeLayout) findViewById(R.id.rl_gwgt);
        rl_gwgt.setOnClickListener(this);
        tv_gwgt2 = (TextView) findViewById(R.id.tv_gwgt2);
        tv_gwgt2.setOnClickListener(this);
        tv_gwgt02 = (TextView) findViewById(R.id.tv_gwgt02);
        tv_gwgt02.setOnClickListener(this);
        tv_gwgt002 = (TextView) findViewById(R.id.tv_gwgt002);
        tv_gwgt002.setOnClickListener(this);
        rl_gwgt1 = (RelativeLayout) findViewById(R.id.rl_gwgt1);
        rl_gwgt1.setOnClickListener(this);
        activity_risk = (LinearLayout) findViewById(R.id.activity_risk);
        activity_risk.setOnClickListener(this);
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        sv1 = (ShowPercenViews) findViewById(R.id.sv1);
        sv1.setOnClickListener(this);

        // tv3, tv4 and tv5 are not registered with this activity's listener; they get their own
        // anonymous listeners further down.
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv01 = (TextView) findViewById(R.id.tv01);
        tv01.setOnClickListener(this);
        tv001 = (TextView) findViewById(R.id.tv001);
        tv001.setOnClickListener(this);
        sv2 = (ShowPercenViews) findViewById(R.id.sv2);
        sv2.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv02 = (TextView) findViewById(R.id.tv02);
        tv02.setOnClickListener(this);
        tv002 = (TextView) findViewById(R.id.tv002);
        tv002.setOnClickListener(this);
        sv3 = (ShowPercenViews) findViewById(R.id.sv3);
        sv3.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv03 = (TextView) findViewById(R.id.tv03);
        tv03.setOnClickListener(this);
        tv003 = (TextView) findViewById(R.id.tv003);
        tv003.setOnClickListener(this);
        sv4 = (ShowPercenViews) findViewById(R.id.sv4);
        sv4.setOnClickListener(this);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv04 = (TextView) findViewById(R.id.tv04);
        tv04.setOnClickListener(this);
        tv004 = (TextView) findViewById(R.id.tv004);
        tv004.setOnClickListener(this);
        sv5 = (ShowPercenViews) findViewById(R.id.sv5);
        sv5.setOnClickListener(this);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv05 = (TextView) findViewById(R.id.tv05);
        tv05.setOnClickListener(this);
        tv005 = (TextView) findViewById(R.id.tv005);
        tv005.setOnClickListener(this);

        // tv4 and tv3 open the same IScore explanatory text in a dialog. tv5, below, opens the
        // ESSEN text.
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str="1.IScore评分由加拿大学者开发，用于急性缺血性卒中患者入院后早期预测短期和长期死亡风险（30d和1年），分值越高，死亡风险越高。由于临床变量容易获得，所以使用广泛，社区医院也可应用。" +
                        "2.MI史和吸烟与30d死亡不相关，与1年死亡相关，所以是1年死亡预测评分的危险因素。" +
                        "3.IScore评分也能预测静脉溶栓后临床结局和出血风险，可指导临床治疗决策。分值越低，溶栓治疗的预后越好，出血风险越低。按分值分为三个等级：" +
                        "*低危：IScore ≤139，良好结局的可能性>50%，可行溶栓治疗；" +
                        "*中危：IScore 140-179， 良好结局的可能性10%-50%，谨慎溶栓；" +
                        "*高危：IScore≥180，良好结局的可能性<10%，尤其>200，几乎无获益，颅内出血风险显著升高，不建议溶栓。";
                showdialog(str);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str="1.IScore评分由加拿大学者开发，用于急性缺血性卒中患者入院后早期预测短期和长期死亡风险（30d和1年），分值越高，死亡风险越高。由于临床变量容易获得，所以使用广泛，社区医院也可应用。" +
                        "2.MI史和吸烟与30d死亡不相关，与1年死亡相关，所以是1年死亡预测评分的危险因素。" +
                        "3.IScore评分也能预测静脉溶栓后临床结局和出血风险，可指导临床治疗决策。分值越低，溶栓治疗的预后越好，出血风险越低。按分值分为三个等级：" +
                        "*低危：IScore ≤139，良好结局的可能性>50%，可行溶栓治疗；" +
                        "*中危：IScore 140-179， 良好结局的可能性10%-50%，谨慎溶栓；" +
                        "*高危：IScore≥180，良好结局的可能性<10%，尤其>200，几乎无获益，颅内出血风险显著升高，不建议溶栓。";
                showdialog(str);
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str="1.ESSEN评分是评估缺血性卒中患者危险分层并指导用药的理想工具。该评分最初是从CAPRIE研究中提出来 ，但研究对象为心血管疾病高危人群，后来在REACH研究中验证了该评分在卒中/TIA人群中的应用。" +
                        "2.对既往卒中/TIA患者，分值越高，患者发生卒中或主要血管事件风险越大；3分是一个界值，高分值患者应强化二级预防治疗。";
                showdialog(str);
            }
        });
        // These row containers must be found before initData runs, since initData sets their
        // visibility.
        rl_feiyan = (RelativeLayout) findViewById(R.id.rl_feiyan);
        rl_feiyan.setOnClickListener(this);
        rl_feiyan1 = (RelativeLayout) findViewById(R.id.rl_feiyan1);
        rl_feiyan1.setOnClickListener(this);
        rl_xiaohuadao = (RelativeLayout) findViewById(R.id.rl_xiaohuadao);
        rl_xiaohuadao.setOnClickListener(this);
        xiaohuadao1 = (RelativeLayout) findViewById(R.id.xiaohuadao1);
        xiaohuadao1.setOnClickListener(this);
        rl_siwang = (RelativeLayout) findViewById(R.id.rl_siwang);
        rl_siwang.setOnClickListener(this);
        rl_ais = (RelativeLayout) findViewById(R.id.rl_ais);
        rl_ais.setOnClickListener(this);
        rl_ais1 = (RelativeLayout) findViewById(R.id.rl_ais1);
        rl_ais1.setOnClickListener(this);
        rl_fufa1 = (RelativeLayout) findViewById(R.id.rl_fufa1);
        rl_fufa1.setOnClickListener(this);
        rl_siwang1 = (RelativeLayout) findViewById(R.id.rl_siwang1);
        rl_siwang1.setOnClickListener(this);
        rl_fufa = (RelativeLayout) findViewById(R.id.rl_fufa);
        rl_fufa.setOnClickListener(this);
        // Each scale writes its integer total, then risk × 100 with "%", then redraws its bar by
        // calling clear, addPart with that fraction, and commit in that order. A risk of 0.034 is
        // passed to the bar as 0.034 and shown as its float product with 100.
        tv01.setText(""+Feiyancore);
        tv001.setText(Feiyanrisk*100+"%");
        sv1.clear();
        sv1.addPart(blue, Feiyanrisk);
        sv1.commit();
        tv02.setText(""+Xiaohuadaocore);
        tv002.setText(Xiaohuadaorisk*100+"%");
        sv2.clear();
        sv2.addPart(blue, Xiaohuadaorisk);
        sv2.commit();
        tv03.setText(""+Siwangcore);
        tv003.setText(Siwangrisk*100+"%");
        sv3.clear();
        sv3.addPart(blue, Siwangrisk);
        sv3.commit();
        tv04.setText(""+Aiscore);
        tv004.setText(Aisrisk*100+"%");
        sv4.clear();
        sv4.addPart(blue, Aisrisk);
        sv4.commit();
        tv05.setText(""+Fufacore);
        tv005.setText(Fufarisk*100+"%");
        sv5.clear();
        sv5.addPart(blue, Fufarisk);
        sv5.commit();
        tv_gwgt02.setText(""+ gwgtcore);
        tv_gwgt002.setText(gwgtrisk*100+ "%");
        svgwgt.clear();
        svgwgt.addPart(blue,gwgtrisk);
        svgwgt.commit();
        // Called only after every row container above has been assigned, otherwise its
        // setVisibility calls would hit null fields.
        initData();
        wenxian_ais = (TextView) findViewById(R.id.wenxian_ais);
        wenxian_ais.setOnClickListener(this);
        wenxian_esrs = (TextView) findViewById(R.id.wenxian_esrs);
        wenxian_esrs.setOnClickListener(this);
        wenxian_gwtg = (TextView) findViewById(R.id.wenxian_gwtg);
        wenxian_gwtg.setOnClickListener(this);
        wenxian_xiaohuadao = (TextView) findViewById(R.id.wenxian_xiaohuadao);
        wenxian_xiaohuadao.setOnClickListener(this);
        wenxian_iscore = (TextView) findViewById(R.id.wenxian_iscore);
        wenxian_iscore.setOnClickListener(this);
        // risk_report and login_ok both lead to ShowReportActivity through onClick.
        risk_report = (Button) findViewById(R.id.risk_report);
        risk_report.setOnClickListener(this);
        login_ok = (TextView) findViewById(R.id.login_ok);
        login_ok.setOnClickListener(this);
    }

    /**
     * Shows an explanatory string in a dialog built from dialog_risk. The tv1 found here belongs
     * to the inflated dialog view, not to this activity's tv1 field.
     */
    private void showdialog(String str) {
        View view = View.inflate(this, R.layout.dialog_risk, null);
        // The dialog is final so the anonymous OK listener can dismiss it.
        final AlertDialog dialog = DialogUtils.ShowDialog3155(view, this);
        TextView mrstv1 = (TextView) view.findViewById(R.id.tv1);
        mrstv1.setText(str);
        TextView mrsdialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Applies the six display switches. A null switch, as when no choice record exists, leaves the
     * rows as the layout defines them.
     */
    private void initData() {
        if (Feiyan != null) {
            // "0" hides both the result row and its companion row; any other value makes both
            // visible.
            if (Feiyan.equals("0")) {
                rl_feiyan.setVisibility(View.GONE);
                rl_feiyan1.setVisibility(View.GONE);
            } else {
                rl_feiyan.setVisibility(View.VISIBLE);
                rl_feiyan1.setVisibility(View.VISIBLE);
            }
        }
        if (XiaoHuaDao != null) {
            if (XiaoHuaDao.equals("0")) {
                rl_xiaohuadao.setVisibility(View.GONE);
                xiaohuadao1.setVisibility(View.GONE);
            } else {
                rl_xiaohuadao.setVisibility(View.VISIBLE);
                xiaohuadao1.setVisibility(View.VISIBLE);
            }
        }

        if (ZhuYuanDeathRateGWTG != null) {
            if (ZhuYuanDeathRateGWTG.equals("0")) {
                rl_gwgt.setVisibility(View.GONE);
                rl_gwgt1.setVisibility(View.GONE);
            } else {
                rl_gwgt.setVisibility(View.VISIBLE);
                rl_gwgt1.setVisibility(View.VISIBLE);
            }
        }
        if (OneYearDeathRate != null) {
            if (OneYearDeathRate.equals("0")) {
                rl_siwang.setVisibility(View.GONE);
                rl_siwang1.setVisibility(View.GONE);
            } else {
                rl_siwang.setVisibility(View.VISIBLE);
                rl_siwang1.setVisibility(View.VISIBLE);
            }
        }
        if (AIS30DeathRate != null) {
            if (AIS30DeathRate.equals("0")) {
                rl_ais.setVisibility(View.GONE);
                rl_ais1.setVisibility(View.GONE);
            } else {
                rl_ais.setVisibility(View.VISIBLE);
                rl_ais1.setVisibility(View.VISIBLE);
            }
        }
        if (FuFaRisk != null) {
            // Both branches of the second check below set visibility, so the final state follows
            // only whether FuFaRisk equals "0".
            if (FuFaRisk.equals("1")) {
                rl_fufa.setVisibility(View.GONE);
                rl_fufa1.setVisibility(View.GONE);
            } else {
                rl_fufa.setVisibility(View.VISIBLE);
                rl_fufa1.setVisibility(View.VISIBLE);
            }
            if (FuFaRisk.equals("0")) {
                rl_fufa.setVisibility(View.GONE);
                rl_fufa1.setVisibility(View.GONE);
            } else {
                rl_fufa.setVisibility(View.VISIBLE);
                rl_fufa1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The back key opens MainActivity and finishes this screen. Returning true marks the key as
     * handled, and every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        boolean flag = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent1 = new Intent(this, MainActivity.class);
            startActivity(intent1);
            flag = true;
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;

    }

    /**
     * Each navigation branch starts its target and then finishes this activity. Literature
     * branches send a "pathname" key and this class's name under "last" to WenXianActivity. All
     * other ids, including the many views registered in initView, reach default and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // Same destination as the back key in onKeyDown.
                Intent intent2 = new Intent(Risk_YuHouAssess_Activity.this, MainActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.risk_report:

            Intent intent = new Intent(this, ShowReportActivity.class);
            startActivity(intent);
            finish();
                break;
           case R.id.login_ok:
            Intent intent1 = new Intent(this, ShowReportActivity.class);
            startActivity(intent1);
            finish();
                break;
            case R.id.wenxian_ais:
                Intent intent3 = new Intent(Risk_YuHouAssess_Activity.this, WenXianActivity.class);
                // Each literature link differs only in the "pathname" value it sends.
                intent3.putExtra("pathname","ais");
                intent3.putExtra("last","Risk_YuHouAssess_Activity");
                startActivity(intent3);
                finish();
                break;
            case R.id.wenxian_esrs:
                Intent intent4 = new Intent(Risk_YuHouAssess_Activity.this, WenXianActivity.class);
                intent4.putExtra("pathname","abcd1");
                intent4.putExtra("last","Risk_YuHouAssess_Activity");
                startActivity(intent4);
                finish();
                break;
            case R.id.wenxian_gwtg:
                Intent intent5 = new Intent(Risk_YuHouAssess_Activity.this, WenXianActivity.class);
                intent5.putExtra("pathname","gwtg");

                intent5.putExtra("last","Risk_YuHouAssess_Activity");
                startActivity(intent5);
                finish();
                break;
            case R.id.wenxian_xiaohuadao:
                Intent intent6 = new Intent(Risk_YuHouAssess_Activity.this, WenXianActivity.class);
                intent6.putExtra("pathname","xiaohuadao");
                intent6.putExtra("last","Risk_YuHouAssess_Activity");
                startActivity(intent6);
                finish();
                break;
            case R.id.wenxian_iscore:
                Intent intent7 = new Intent(Risk_YuHouAssess_Activity.this, WenXianActivity.class);
                intent7.putExtra("pathname","iscore");
                intent7.putExtra("last","Risk_YuHouAssess_Activity");
                startActivity(intent7);
                finish();
                break;
            default:
                break;
        }
    }
}
