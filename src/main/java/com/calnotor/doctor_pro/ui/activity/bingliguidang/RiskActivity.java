/*
 * Computes six stroke risk scores for the patient whose id comes from Setting.getid() and shows
 * each score with its risk. onCreate loads the basic, history, NIHSS, GCS, other-variable and
 * choice records through RealmHelper. It adds points into one counter per score, then maps each
 * total to a fractional risk and a percentage string. It ends by calling initView, which binds the
 * views, writes the numbers and bars, and calls initData to hide the rows the stored choices
 * switch off. Clicks either open explanatory dialogs or start another activity and finish this
 * one.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProOtherBianLiang;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmbean.ProPtientGcs;
import com.calnotor.doctor_pro.realm.realmbean.ProRiskYuhouChoice;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.WenXianActivity;
import com.calnotor.doctor_pro.ui.activity.bianliang.gcs.BianLiangActivity;
import com.calnotor.doctor_pro.ui.activity.bianliang.outreport.PatientDetialActivity_FX1;
import com.calnotor.doctor_pro.ui.activity.bianliang.outreport.ShowReportActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.math.BigDecimal;

/**
 * The activity is registered as the click listener on most of its views, and onClick dispatches on
 * the view id. A few text views get their own anonymous listeners in initView instead.
 */
public class RiskActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in onCreate with this activity as context. Every record query is keyed by the same
     * Setting.getid() value.
     */
    private RealmHelper mRealmHelper;
    private Toolbar mToolbar;
    private RelativeLayout activity_risk;
    private ImageView login_back;
    private TextView login_ok;
    private Button risk_report;
    private ImageView mCt_pop;
    /**
     * Six bar views, one per score. Each is cleared, given a single part in the blue colour sized
     * by that score's fractional risk, and then committed in initView.
     */
    private ShowPercenViews sv1,sv2, sv3, sv4, sv5, svgwgt;
    /**
     * Risks as fractions of 1, for example 0.034F for 3.4%, passed to the bars. A risk stays 0
     * when no band branch matches its total.
     */
    private float Feiyanrisk, Xiaohuadaorisk, Aisrisk, Fufarisk, gwgtrisk, Siwangrisk;
    /**
     * Display strings built by concatenating a double with "%", so 0.5 + "%" gives "0.5%". They
     * stay null when no band matches, and setText then receives null.
     */
    private String Siwangcore1, siwangrisk1, siwangrisk2, aisrisk1, fufarisk1, feiyanrisk1, xiaohuadaorisk1, gwgtrisk1;
    private TextView wenxian_ais, wenxian_esrs, wenxian_gwtg, wenxian_xiaohuadao, wenxian_iscore;
    private TextView tv1,tv2, tv3, tv4, tv5, tv_gwgt2;
    private TextView tv01,tv02, tv03, tv04, tv05, tv_gwgt02;
    private TextView tv001,tv002, tv003, tv004, tv005, tv_gwgt002;


    /**
     * Resolved once in onCreate and used as the part colour for all six bars.
     */
    private int blue;
    private RelativeLayout rl_feiyan, rl_xiaohuadao, rl_siwang, rl_ais, rl_fufa, rl_gwgt;
    private RelativeLayout rl_feiyan1, xiaohuadao1, rl_siwang1, rl_ais1, rl_fufa1, rl_gwgt1;

    private int age;
    /**
     * Most flags are string codes compared with "0" or "1". mark and mRs are parsed with
     * Integer.parseInt wherever a score reads them, so a non-numeric value throws
     * NumberFormatException out of onCreate.
     */
    private String sex, mmol, xiyan1, fangchan, guanxinbing, mRs, gaoxueya, tangniaobing, xingjigengsi, mark, naogeng, tia,mShenghuoZiLi;
    private String mTangniaobing, mXingjigengsi;
    private String mYaxing, mCHF, mMI, mCancer, mShenTouxi;
    private String mGanYingHua, mWeiChuXue, mXinShuai, mCOPD, mOCSP, mYunshu, mXueZhiYiChangJiBing, mGuanZhuangDongMaiJiBing;
    /**
     * Both are set to "-1" when the patient record holds null. This lets onClick call equals("0")
     * on them without a null check.
     */
    public String qushuan;
    public String kangshuan;

    /**
     * Both copy the GCS total. They keep the int default 0 when there is no GCS record, and 0
     * falls in no GCS branch.
     */
    private int mGcsScore1;
    private int GCSScore;
    /**
     * Score counters start at 0 and are only added to, once, during onCreate. initView shows them
     * as the numeric scores.
     */
    private int Feiyancore = 0;
    private int Xiaohuadaocore = 0;
    private int Siwangcore = 0;
    private int Aiscore = 0;
    private int gwgtcore = 0;
    private int Fufacore = 0;
    /**
     * Visibility flags from the choice record. initData reads them to hide or show each score's
     * pair of rows, and they stay null when there is no choice record.
     */
    public String Feiyan;
    public String XiaoHuaDao;
    public String ZhuYuanDeathRateGWTG;
    public String OneYearDeathRate;
    public String AIS30DeathRate;
    public String FuFaRisk;
    public String Yaxing;
    public String CHF;
    public String MI;
    public String Cancer;
    public String ShenTouxi;
    public String GanYingHua;
    public String WeiChuXue;
    public String XinShuai;
    public String COPD;
    public String OCSP;
    public String Bansuiyuyanzhangai;
    public String ZhouweiDomgmai;
    public String otherXinXueGuanbing;
    private ProPatientBasic mProPatientBasic;

    /**
     * All scoring runs here, before any view lookup. initView reads the computed counters,
     * fractions and strings, so it must be called last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riskyuhou_assess1);

        mRealmHelper = new RealmHelper(this);
        // The record must exist, because its getters are called below without a null check.
        mProPatientBasic = mRealmHelper.queryDogById(Setting.getid());

        // Resources.getColor(int) without a theme argument is used, which the support-library era
        // API still accepts.
        blue = getResources().getColor(R.color.svbackground1);
        // Substituting "-1" keeps the risk_report check in onClick free of null pointers; "-1"
        // never equals "0", so it never blocks the report.
        if (mProPatientBasic.realmGet$qushuan() != null) {
            qushuan = mProPatientBasic.realmGet$qushuan();
        } else {
            qushuan = "-1";
        }
        if (mProPatientBasic.realmGet$kangshuan() != null) {
            kangshuan = mProPatientBasic.realmGet$kangshuan();
        } else {
            kangshuan = "-1";
        }
        // Each of these queries may return null, and every use below sits behind a null check.
        // Missing data therefore adds no points instead of failing.
        ProOtherBianLiang proOtherBianLiang = mRealmHelper.queryOtherBianLiangById(Setting.getid());
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        ProPatientNihss proPatientNihss = mRealmHelper.queryProPatientNihssBypId(Setting.getid());
        // mark stays null unless an NIHSS record with a mark exists; the scores below then leave
        // it out.
        if (proPatientNihss != null) {
            if (proPatientNihss.realmGet$mark()!=null){
                mark = proPatientNihss.realmGet$mark();
            }
        }
        age = mProPatientBasic.realmGet$age();
        sex = mProPatientBasic.realmGet$sex();
        mmol = mProPatientBasic.realmGet$mmol();
        xiyan1 = mProPatientBasic.realmGet$xiyan();

        // Only the ESSEN recurrence band lookup reads this value. It decides which of two risk
        // tables applies.
        String mInfarctionDistributedArea = mProPatientBasic.realmGet$CuZhongZhongLei();

        // Without a history record, fangchan, guanxinbing and mRs stay null, and the scores below
        // leave them out.
        if (jiWangShi != null) {
            // The history codes feed several scores: fangchan, guanxinbing, gaoxueya,
            // tangniaobing, naogeng and tia add points when they equal "0".
            fangchan = jiWangShi.realmGet$fa();
            guanxinbing = jiWangShi.realmGet$chd();
            gaoxueya = jiWangShi.realmGet$eh();
            tangniaobing = jiWangShi.realmGet$dm();
            naogeng = jiWangShi.realmGet$cerebralInfarction();
            tia = jiWangShi.realmGet$TIA();
            // A null TIA code is only logged here. Later checks treat it as not matching.
            if (tia==null){
                Log.e("tia",tia+"空");
            }

            // This is the modified Rankin value as text. The pneumonia, bleeding and one-year
            // death scores all parse it.
            mRs = jiWangShi.realmGet$mrs();
            xingjigengsi = jiWangShi.realmGet$mi();
        }
        // These locals start as empty strings so that the equals calls in the pneumonia and
        // bleeding scores work when there is no other-variable record. An empty string matches no
        // option label and adds nothing.
        String copd = "";
        String xiYan = "";
        String zhouweiDomgmai = "";
        String otherXinXueGuanbing = "";
        String bansuiyuyanzhangai = "";
        String ocsp1 = "";
        if (proOtherBianLiang != null) {
            copd = proOtherBianLiang.realmGet$COPD();
            xiYan = proOtherBianLiang.realmGet$XiYan();
            zhouweiDomgmai = proOtherBianLiang.realmGet$ZhouweiDomgmai();
            otherXinXueGuanbing = proOtherBianLiang.realmGet$otherXinXueGuanbing();
            bansuiyuyanzhangai = proOtherBianLiang.realmGet$Bansuiyuyanzhangai();
            ocsp1 = proOtherBianLiang.realmGet$OCSP();
        }
        ProRiskYuhouChoice riskYuhouChoice = mRealmHelper.queryRiskYuhouChoiceById(Setting.getid());
        // The disease fields of proOtherBianLiang are read only inside this branch, and only when
        // an other-variable record exists.
        if (riskYuhouChoice != null) {
            // These are stored only for initData. None of them changes any score.
            Feiyan = riskYuhouChoice.realmGet$Feiyan();
            XiaoHuaDao = riskYuhouChoice.realmGet$XiaoHuaDao();
            ZhuYuanDeathRateGWTG = riskYuhouChoice.realmGet$ZhuYuanDeathRateGWTG();
            OneYearDeathRate = riskYuhouChoice.realmGet$OneYearDeathRate();
            AIS30DeathRate = riskYuhouChoice.realmGet$AIS30DeathRate();
            FuFaRisk = riskYuhouChoice.realmGet$FuFaRisk();


            if (proOtherBianLiang != null) {
            mYaxing = proOtherBianLiang.realmGet$Yaxing();
            mCHF = proOtherBianLiang.realmGet$CHF();
            mMI = proOtherBianLiang.realmGet$MI();
            mCancer = proOtherBianLiang.realmGet$Cancer();
            mShenTouxi = proOtherBianLiang.realmGet$ShenTouxi();
            mGanYingHua = proOtherBianLiang.realmGet$GanYingHua();
            mWeiChuXue = proOtherBianLiang.realmGet$WeiChuXue();
            mXinShuai = proOtherBianLiang.realmGet$XinShuai();
            mCOPD = proOtherBianLiang.realmGet$COPD();
            mOCSP = proOtherBianLiang.realmGet$OCSP();
            mYunshu = proOtherBianLiang.realmGet$Yunshu();
            mXueZhiYiChangJiBing = proOtherBianLiang.realmGet$XueZhiYiChangJiBing();
            mGuanZhuangDongMaiJiBing = proOtherBianLiang.realmGet$GuanZhuangDongMaiJiBing();
            ZhouweiDomgmai = proOtherBianLiang.realmGet$ZhouweiDomgmai();
            Bansuiyuyanzhangai = proOtherBianLiang.realmGet$Bansuiyuyanzhangai();
            }
        }
        // When no GCS record exists, mGcsScore1 stays 0. That matches neither the 3–8 nor the 9–12
        // GCS band, so the GCS adds nothing.
        ProPtientGcs proPtientGcs = mRealmHelper.queryGcsById(Setting.getid());
        if (proPtientGcs != null) {
            mGcsScore1 = proPtientGcs.realmGet$GCSScore();
            GCSScore = proPtientGcs.realmGet$GCSScore();

        }


        /*肺炎的计算的算法*/
        if (age <= 59) {
            // The pneumonia score adds points for age, atrial history, coronary history, COPD,
            // smoking, mRS ≥ 3, NIHSS band, GCS 3–8, speech disorder, infarct subtype and glucose.
            // Its highest possible total is 7+1+3+3+1+2+8+3+3+2+2 = 35, which is exactly the top
            // of the last band.
            Feiyancore += 0;

        } else if (age >= 60 && age <= 69) {
            Feiyancore += 2;

        } else if (age >= 70 && age <= 79) {
            Feiyancore += 5;

        } else if (age >= 80) {
            Feiyancore += 7;

        }
        // The code "0" adds the point. Any other non-null code adds nothing, and a null code is
        // skipped.
        if (fangchan != null) {
        if (fangchan.equals("0")) {
            Feiyancore += 1;
        } else {
            Feiyancore += 0;
        }
        }
        if (guanxinbing != null) {
        if (guanxinbing.equals("0")) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        }
        // Option labels are matched as exact strings, so any change to the stored label text
        // silently drops these points.
        if (copd.equals("COPD（慢性阻塞性肺病）")) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        if (xiYan.equals("吸烟")) {
            Feiyancore += 1;
        } else {
            Feiyancore += 0;
        }
        // The smoking flag from the patient record counts only when the other-variable record did
        // not already say 吸烟. As a result, smoking adds at most 1 point even when both sources
        // mark it.
        if (xiyan1 != null && !"吸烟".equals(xiYan)) {
            if (xiyan1.equals("1")) {
                Feiyancore += 1;
            } else {
                Feiyancore += 0;
            }
        }
       /* 改良Rankins评分≥3 */
        if (mRs != null) {
        // Here mRS 3 or above adds 2 points; the bleeding score below uses the same threshold for
        // its own 2 points.
        if (Integer.parseInt(mRs) >= 3) {
            Feiyancore += 2;
        } else {
            Feiyancore += 0;
        }
        }

        if (mark != null) {
        // mark is parsed again in each condition. Values below 0 match no branch and add nothing.
        if (Integer.parseInt(mark) >= 0 && Integer.parseInt(mark) <= 4) {
            Feiyancore += 0;
        } else if (Integer.parseInt(mark) >= 5 && Integer.parseInt(mark) <= 9) {
            Feiyancore += 2;
        } else if (Integer.parseInt(mark) >= 10 && Integer.parseInt(mark) <= 14) {
            Feiyancore += 5;
        } else if (Integer.parseInt(mark) >= 15) {
            Feiyancore += 8;
        }
        }


        // This branch alone depends on GCS for pneumonia; 9–12 adds nothing here, unlike the
        // bleeding score.
        if (mGcsScore1 >= 3 && mGcsScore1 <= 8) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        if (bansuiyuyanzhangai.equals("伴随语言障碍")) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        // Of the four subtype labels, only the two complete-anterior and posterior ones add
        // points, 2 each. Unknown labels fall to the final else and add 0.
        if (ocsp1.equals("腔隙性脑梗死")) {
            Feiyancore += 0;
        } else if (ocsp1.equals("部分前循环梗死组")) {
            Feiyancore += 0;
        } else if (ocsp1.equals("完全前循环梗死组")) {
            Feiyancore += 2;
        } else if (ocsp1.equals("后循环梗死组")) {
            Feiyancore += 2;
        } else {
            Feiyancore += 0;
        }
        // Glucose values strictly between 11.0 and 11.1 match neither branch and add nothing. A
        // missing mmol adds nothing either.
        if (mmol != null) {
        if (Float.valueOf(mmol) <= 11.0) {
            Feiyancore += 0;
        } else if (Float.valueOf(mmol) >= 11.1) {
            Feiyancore += 2;
        }
        }


        // The bands are 0–6, 7–13, 14–20, 21–27 and 28–35. For example, age 72 (+5), fangchan "0"
        // (+1), NIHSS 12 (+5) and glucose 12 (+2) give 13, which maps to 0.012F and "1.2%".
        if (Feiyancore >= 0 && Feiyancore <= 6) {
            Feiyanrisk = 0.005F;
            feiyanrisk1 = 0.5 + "%";

        } else if (Feiyancore >= 7 && Feiyancore <= 13) {
            Feiyanrisk = 0.012F;
            feiyanrisk1 = 1.2 + "%";
        } else if (Feiyancore >= 14 && Feiyancore <= 20) {
            Feiyanrisk = 0.034F;
            feiyanrisk1 = 3.4 + "%";

        } else if (Feiyancore >= 21 && Feiyancore <= 27) {
            Feiyanrisk = 0.1F;
            feiyanrisk1 = 10.0 + "%";
        } else if (Feiyancore >= 28 && Feiyancore <= 35) {
            Feiyanrisk = 0.18F;
            feiyanrisk1 = 18.0 + "%";
        }
              /* 消化道出血 */

        if (age <= 59) {
            // The GI-bleeding score can reach at most 2+1+1+3+3+2+3+1+2 = 18. That matches the
            // last entry of the lookup table below, so every reachable total has a risk.
            Xiaohuadaocore += 0;

        } else if (age >= 60 && age <= 69) {
            Xiaohuadaocore += 1;

        } else if (age >= 70 && age <= 79) {
            Xiaohuadaocore += 1;

        } else if (age >= 80) {
            Xiaohuadaocore += 2;

        }

        // Sex code "0" adds the point and "1" adds none. A null or other code is skipped.
        if (sex != null) {
            if (sex.equals("0")) {
                Xiaohuadaocore += 1;
            } else if (sex.equals("1")) {
                Xiaohuadaocore += 0;

            }
        }

        if (gaoxueya != null) {
            if (gaoxueya.equals("0")) {
                Xiaohuadaocore += 1;
            } else {
                Xiaohuadaocore += 0;
            }
        }
        // Both history fields come from the other-variable record and stay null without it. They
        // also stay null when there is no choice record, because they are read only in that
        // branch.
        if (mGanYingHua != null) {
            if (mGanYingHua.equals("肝硬化")) {
                Xiaohuadaocore += 3;
            } else {
                Xiaohuadaocore += 0;
            }
        }
        if (mWeiChuXue != null) {
            if (mWeiChuXue.equals("消化性溃疡或既往华法林相关胃肠道出血")) {
                Xiaohuadaocore += 3;
            } else {
                Xiaohuadaocore += 0;
            }
        }
        if (mRs != null) {
        if (Integer.parseInt(mRs) >= 3) {
            Xiaohuadaocore += 2;
        } else {
            Xiaohuadaocore += 0;
        }
        }
        if (mark != null) {
        if (Integer.parseInt(mark) >= 0 && Integer.parseInt(mark) <= 4) {
            Xiaohuadaocore += 0;
        } else if (Integer.parseInt(mark) >= 5 && Integer.parseInt(mark) <= 9) {
            Xiaohuadaocore += 1;
        } else if (Integer.parseInt(mark) >= 10 && Integer.parseInt(mark) <= 14) {
            Xiaohuadaocore += 2;
        } else if (Integer.parseInt(mark) >= 15) {
            Xiaohuadaocore += 3;
        }
        }
        // Both impaired ranges, 3–8 and 9–12, add 1. A GCS of 13 or more, or the default 0, adds
        // nothing.
        if (mGcsScore1 >= 3 && mGcsScore1 <= 8) {
            Xiaohuadaocore += 1;
        } else if (mGcsScore1 >= 9 && mGcsScore1 <= 12) {
            Xiaohuadaocore += 1;
        } else {
            Xiaohuadaocore += 0;

        }
        // There is no else branch here, so an unknown or empty subtype adds nothing.
        if (ocsp1.equals("腔隙性脑梗死")) {
            Xiaohuadaocore += 0;
        } else if (ocsp1.equals("部分前循环梗死组")) {
            Xiaohuadaocore += 0;
        } else if (ocsp1.equals("完全前循环梗死组")) {
            Xiaohuadaocore += 1;
        } else if (ocsp1.equals("后循环梗死组")) {
            Xiaohuadaocore += 2;
        }

        // Each total from 0 to 18 maps one-to-one to a fraction and a string. For example, age 65
        // (+1), sex "0" (+1), gaoxueya "0" (+1) and NIHSS 6 (+1) give 4, which maps to 0.015F and
        // "1.5%".
        if (Xiaohuadaocore == 0) {
            Xiaohuadaorisk = 0.003F;
            xiaohuadaorisk1 = 0.3 + "%";

        } else if (Xiaohuadaocore == 1) {
            Xiaohuadaorisk = 0.004F;
            xiaohuadaorisk1 = 0.4 + "%";
        } else if (Xiaohuadaocore == 2) {
            Xiaohuadaorisk = 0.006F;
            xiaohuadaorisk1 = 0.6 + "%";

        } else if (Xiaohuadaocore == 3) {
            Xiaohuadaorisk = 0.010F;
            xiaohuadaorisk1 = 1.0 + "%";


        } else if (Xiaohuadaocore == 4) {
            Xiaohuadaorisk = 0.015F;
            xiaohuadaorisk1 = 1.5 + "%";
        } else if (Xiaohuadaocore == 5) {
            Xiaohuadaorisk = 0.024F;
            xiaohuadaorisk1 = 2.4 + "%";
        } else if (Xiaohuadaocore == 6) {
            Xiaohuadaorisk = 0.037F;
            xiaohuadaorisk1 = 3.7 + "%";
        } else if (Xiaohuadaocore == 7) {
            Xiaohuadaorisk = 0.057F;
            xiaohuadaorisk1 = 5.7 + "%";
        } else if (Xiaohuadaocore == 8) {
            Xiaohuadaorisk = 0.087F;
            xiaohuadaorisk1 = 8.7 + "%";
        } else if (Xiaohuadaocore == 9) {
            Xiaohuadaorisk = 0.130F;
            xiaohuadaorisk1 = 13.0 + "%";
        } else if (Xiaohuadaocore == 10) {
            Xiaohuadaorisk = 0.19F;
            xiaohuadaorisk1 = 19.0 + "%";
        } else if (Xiaohuadaocore == 11) {
            Xiaohuadaorisk = 0.268F;
            xiaohuadaorisk1 = 26.8 + "%";
        } else if (Xiaohuadaocore == 12) {
            Xiaohuadaorisk = 0.365F;
            xiaohuadaorisk1 = 36.5 + "%";
        } else if (Xiaohuadaocore == 13) {
            Xiaohuadaorisk = 0.474F;
            xiaohuadaorisk1 = 47.4 + "%";
        } else if (Xiaohuadaocore == 14) {
            Xiaohuadaorisk = 0.586F;
            xiaohuadaorisk1 = 58.6 + "%";
        } else if (Xiaohuadaocore == 15) {
            Xiaohuadaorisk = 0.689F;
            xiaohuadaorisk1 = 68.9 + "%";
        } else if (Xiaohuadaocore == 16) {
            Xiaohuadaorisk = 0.777F;
            xiaohuadaorisk1 = 77.7 + "%";
        } else if (Xiaohuadaocore == 17) {
            Xiaohuadaorisk = 0.845F;
            xiaohuadaorisk1 = 84.5 + "%";
        } else if (Xiaohuadaocore == 18) {
            Xiaohuadaorisk = 0.895F;
            xiaohuadaorisk1 = 89.5 + "%";
        }


       /*
死亡率：Siwangrisk，siwangrisk2
       * */
        Log.e("GWTG1", "Siwangcore" + "sex:" + sex + "mark:" + mark + "mYaxing:" + mYaxing + "fangchan:" + fangchan + "mCHF:" + mCHF + "mMI:" + mMI + "xiYan:" + xiYan + "xiyan1:" + xiyan1 + "mCancer:" + mCancer + "mShenTouxi:" + mShenTouxi + "mRs:" + mRs + "mmol:" + mmol);
        // The one-year death score and the 30-day IScore both start from the age itself, one point
        // per year, and then add their own weights for each shared factor in the same pass.
        Siwangcore += age;
        Aiscore += age;

        // Unlike the other scores, sex is dereferenced here without a null check. A record whose
        // sex is null throws NullPointerException at this point.
        if (sex.equals("0")) {
            Siwangcore += 5;
            Aiscore += 10;
        } else {
            Siwangcore += 0;
            Aiscore += 0;
        }
        // NIHSS 8 or less adds nothing to either score. 9–13 adds 25 and 40, 14–22 adds 40 and 65,
        // and over 22 adds 70 and 105.
        if (mark != null) {
        if (Integer.parseInt(mark) <= 8) {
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
        }


        // Stroke-type labels give the one-year score 0, 15 or 20 and the IScore 0, 30 or 35. An
        // unknown label adds nothing.
        if (mYaxing != null) {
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
        if (fangchan != null) {
            if (fangchan.equals("0")) {
                Aiscore += 10;
                Siwangcore += 5;
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }

        if (mCHF != null) {
            if (mCHF.equals("CHF（心衰）")) {
                Aiscore += 10;
                Siwangcore += 10;
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        // MI history and smoking add only to the one-year score. The IScore gets 0 for them.
        if (mMI != null) {
            if (mMI.equals("MI史")) {
                Aiscore += 0;
                Siwangcore += 5;
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        if (xiYan != null) {
            if (xiYan.equals("吸烟")) {
                Aiscore += 0;
                Siwangcore += 5;
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        // As in the pneumonia score, the patient-record smoking flag counts only if the
        // other-variable record did not already mark smoking, so smoking adds at most 5.
        if (xiyan1 != null && !"吸烟".equals(xiYan)) {
            if (xiyan1.equals("1")) {
                Aiscore += 0;
                Siwangcore += 5;
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        if (mCancer != null) {
            if (mCancer.equals("癌症")) {
                Aiscore += 10;
                Siwangcore += 15;
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        if (mShenTouxi != null) {
            if (mShenTouxi.equals("肾脏透析")) {
                Aiscore += 35;
                Siwangcore += 40;
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }

        // mRS 3–6 adds 15 to the IScore and 20 to the one-year score. Values outside 0–6 match
        // neither branch.
        if (mRs != null) {
        if (Integer.parseInt(mRs) >= 0 && Integer.parseInt(mRs) <= 2) {
            Aiscore += 0;
            Siwangcore += 0;
        } else if (Integer.parseInt(mRs) >= 3 && Integer.parseInt(mRs) <= 6) {
            Aiscore += 15;
            Siwangcore += 20;
        }
        }
        // A glucose of 7.5 or above adds 15 to both scores. Float.valueOf throws
        // NumberFormatException on non-numeric text.
        if (mmol != null) {
        if (Float.valueOf(mmol) < 7.5) {
            Aiscore += 0;
            Siwangcore += 0;
        } else {
            Aiscore += 15;
            Siwangcore += 15;
        }
        }

        // For example, age 70, sex "1", NIHSS 10 (+25), 非腔隙性 (+15), fangchan "0" (+5) and glucose
        // 8 (+15) give 130. That falls in 121–140, so the one-year risk is 0.276F, shown as
        // "27.6%".
        if (Siwangcore < 90) {
            siwangrisk2 = 3.4 + "%";
            Siwangrisk = 0.034F;

        } else if (Siwangcore >= 90 && Siwangcore <= 105) {
            Siwangrisk = 0.082F;
            siwangrisk2 = 8.2 + "%";
        } else if (Siwangcore >= 106 && Siwangcore <= 120) {
            Siwangrisk = 0.166F;
            siwangrisk2 = 16.6 + "%";
        } else if (Siwangcore >= 121 && Siwangcore <= 140) {
            Siwangrisk = 0.276F;
            siwangrisk2 = 27.6 + "%";
        } else {
            Siwangrisk = 0.578F;
            siwangrisk2 = 57.8 + "%";
        }
       /* IScore 30天死亡率 */
        if (Aiscore<105){
            // For the same patient the IScore is 70+40+30+10+15 = 165, which falls in 146–175 and
            // gives 0.080F, shown as "8.0%". Totals above 175 reach the last branch, 0.270F.
            Aisrisk=0.012F;
            aisrisk1=1.2 +"%";
        }else if (Aiscore>=105&&Aiscore<=120){
            Aisrisk=0.020F;
            aisrisk1=2.0+"%";
        }else if (Aiscore>=121&&Aiscore<=145){
            Aisrisk=0.035F;
            aisrisk1=3.5+"%";
        }else if (Aiscore>=146&&Aiscore<=175){
            Aisrisk=0.080F;
            aisrisk1=8.0+"%";
        }else if (Aiscore>141){
            Aisrisk=0.270F;
            aisrisk1=27.0+"%";
        }
        /* 复发风险（ESSEN）评分 */
        if (age >=65&& age <=75) {
            // The ESSEN recurrence score gives age 65–75 one point and over 75 two. Each of the
            // remaining seven factors adds one, so the total runs from 0 to 9.
            Fufacore++;
        } else if (age>75){
            Fufacore+=2;
        }
        // A null code, for example when there is no history record, is skipped and adds nothing.
        if (gaoxueya != null) {
            if (gaoxueya.equals("0")) {
                Fufacore++;
            } else {
                Fufacore += 0;

            }
        }
        if (tangniaobing != null) {
            if (tangniaobing.equals("0")) {
                Fufacore++;
            } else {
                Fufacore += 0;

            }
        }
        //心肌梗死史
        if (xingjigengsi!=null){
            if (xingjigengsi.equals("0")){
                Fufacore++;
            }else {
                Fufacore+=0;
            }
        }
        //其他心血管疾病、外周动脉疾病
        if (otherXinXueGuanbing != null) {
            // Only the exact strings "有" and "无" are handled here. Any other value adds nothing.
            if (otherXinXueGuanbing.equals("有")) {
                Fufacore++;
            } else if (otherXinXueGuanbing.equals("无")) {
                Fufacore += 0;

            }
        }
        if (zhouweiDomgmai != null) {
            if (zhouweiDomgmai.equals("有")) {
                Fufacore++;
            } else if (zhouweiDomgmai.equals("无")) {
                Fufacore += 0;

            }
        }
        if (xiYan != null) {
            if (xiYan.equals("吸烟")) {
                Fufacore++;
            } else {
                Fufacore += 0;

            }
        }
        if (xiyan1 != null && !"吸烟".equals(xiYan)) {
            if (xiyan1.equals("1")) {
                Fufacore++;
            } else {
                Fufacore += 0;

            }
        }
        //TIA或者脑梗死史
        if (tia != null || naogeng != null) {
            // A TIA history and a prior infarct together add one point, not two: either code equal
            // to "0" is enough.
            if ("0".equals(tia) || "0".equals(naogeng)) {
                Fufacore++;

            } else {
                Fufacore += 0;


            }
        }


        // The stroke category picks the table. For example, age 70 (+1), gaoxueya "0" (+1) and
        // tangniaobing "0" (+1) give 3; with 急性缺血性脑卒中 that yields 0.20F, "20.0%". Any other
        // category, or a null one, leaves Fufarisk at 0 and fufarisk1 null.
        if (mInfarctionDistributedArea != null) {
            if (mInfarctionDistributedArea.equals("急性缺血性脑卒中")) {
                if (Fufacore >= 0 && Fufacore <= 2) {
                    Fufarisk = 0.12F;
                    fufarisk1 = 12.0 + "%";
                } else if (Fufacore >= 3 && Fufacore <= 9) {
                    Fufarisk = 0.20F;
                    fufarisk1 = 20.0 + "%";
                }

            }else if (mInfarctionDistributedArea.equals("短暂性缺血发作")){
                if (Fufacore >= 0 && Fufacore <= 2) {
                    Fufarisk = 0.16F;
                    fufarisk1 = 16.0 + "%";
                } else if (Fufacore >= 3 && Fufacore <= 9) {
                    Fufarisk = 0.21F;
                    fufarisk1 = 21.0 + "%";
                }

            }
        }


//GWTG评分
        if (age < 60) {
            // The GWTG in-hospital mortality points start from age bands of 0, 1, 5 and 9. NIHSS,
            // arrival mode, sex and history codes are then added.
            gwgtcore += 0;
        } else if (age >= 60 && age <= 69) {
            gwgtcore += 1;

        } else if (age >= 70 && age < 80) {
            gwgtcore += 5;
        } else if (age >= 80) {
            gwgtcore += 9;
        }

        if (mark != null) {
        // The NIHSS bands add 0, 10, 21, 37, 48, 56 or 65 for 0–2, 3–5, 6–10, 11–15, 16–20, 21–25
        // and over 25.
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
        }

        // Arrival-mode labels add 0, 16 or 12. An unknown or missing label adds nothing.
        if (mYunshu != null) {
            if (mYunshu.equals("私人交通")) {
                gwgtcore += 0;
            } else if (mYunshu.equals("非急诊方式")) {
                gwgtcore += 16;
            } else if (mYunshu.equals("从现场乘救护车")) {
                gwgtcore += 12;
            }
        }

        // The sex weighting is reversed from the bleeding score: code "1" adds 3 here and "0" adds
        // nothing.
        if (sex != null) {
            if (sex.equals("0")) {
                gwgtcore += 0;
            } else if (sex.equals("1")) {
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
        if (naogeng != null && tia != null) {
            if (naogeng.equals("0") || tia.equals("0")) {
                gwgtcore += 0;

            } else {
                gwgtcore += 2;

            }
        }
        if (mGuanZhuangDongMaiJiBing != null) {
            if (mGuanZhuangDongMaiJiBing.equals("冠状动脉疾病")) {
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
        // The dyslipidaemia label adds 0, and any other non-null value adds 2. A null value is
        // skipped.
        if (mXueZhiYiChangJiBing != null) {
            if (mXueZhiYiChangJiBing.equals("血脂异常病史")) {
                gwgtcore += 0;
            } else {
                gwgtcore += 2;
            }
        }

        LogUtils.e("mmmmmmmmmm", gwgtcore + "");
        // The risk is the logistic value 1 / (1 + e^(5.829278 − 0.0551425·score)). For a score of
        // 50, v ≈ 3.0722, e^v ≈ 21.59 and v1 ≈ 22.59, so the text becomes "4.43%" and the bar
        // fraction becomes 0.04.
        double v = 5.829278 - 0.0551425 * gwgtcore;
        LogUtils.e("mmmmmmmmmm", v + "");
        double exp = Math.exp(v);
        LogUtils.e("mmmmmmmmmm", exp + "");
        double v1 = 1 + exp;
        LogUtils.e("mmmmmmmmmm", "v1" + v1);
        // Both divisions round half-up to two decimals. The text keeps two places of the
        // percentage, but the bar fraction keeps only two places of the fraction, so any score
        // whose risk is under 0.5% draws an empty bar. v1 is at least 1, so the division never
        // divides by zero.
        double j = div(100, v1, 2);
        gwgtrisk1 = j + "%";
        double j1 = div(1, v1, 2);
        gwgtrisk = (float) j1;
        // This must come after every score is computed, because initView writes the counters and
        // risks straight into the views.
        initView();
    }


    /**
     * Looks up and wires the views, writes the six scores and bars, and finally calls initData.
     * Every view id must exist in activity_riskyuhou_assess1, or the setOnClickListener calls
     * throw NullPointerException.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        // Each bar, row and label is also registered with the activity's onClick. onClick has no
        // case for most of these ids, so taps on them fall through to default.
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

        activity_risk = (RelativeLayout) findViewById(R.id.activity_risk);
        activity_risk.setOnClickListener(this);
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        /*肺炎*/
        sv1 = (ShowPercenViews) findViewById(R.id.sv1);
        sv1.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv01 = (TextView) findViewById(R.id.tv01);
        tv01.setOnClickListener(this);
        tv001 = (TextView) findViewById(R.id.tv001);
        tv001.setOnClickListener(this);

        /*消化道出血*/
        sv2 = (ShowPercenViews) findViewById(R.id.sv2);
        sv2.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv02 = (TextView) findViewById(R.id.tv02);
        tv02.setOnClickListener(this);
        tv002 = (TextView) findViewById(R.id.tv002);
        tv002.setOnClickListener(this);
        /*死亡*/
        sv3 = (ShowPercenViews) findViewById(R.id.sv3);
        sv3.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv03 = (TextView) findViewById(R.id.tv03);
        tv03.setOnClickListener(this);
        tv003 = (TextView) findViewById(R.id.tv003);
        tv003.setOnClickListener(this);
        /*30天死亡*/
        sv4 = (ShowPercenViews) findViewById(R.id.sv4);
        sv4.setOnClickListener(this);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv04 = (TextView) findViewById(R.id.tv04);
        tv04.setOnClickListener(this);
        tv004 = (TextView) findViewById(R.id.tv004);
        tv004.setOnClickListener(this);
        /*Fufa*/
        sv5 = (ShowPercenViews) findViewById(R.id.sv5);
        sv5.setOnClickListener(this);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv05 = (TextView) findViewById(R.id.tv05);
        tv05.setOnClickListener(this);
        tv005 = (TextView) findViewById(R.id.tv005);
        tv005.setOnClickListener(this);
        // This replaces the earlier setOnClickListener(this) on tv1, so tapping it opens the
        // explanation dialog instead of reaching onClick. tv2 and tv_gwgt2 are replaced the same
        // way.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "1.卒中引起的肺炎（SAP）是一种常见的卒中后并发症，发病率5%—30%;\n" +
                        "2.已经确认的SAP风险因素有年龄、房颤史、心力衰竭病史、慢性阻塞性肺病史、吸烟史、入院NIHSS评分、GSC评分、是否呼吸困难和中风亚型。\n" +
                        "3. AIS-APS评分是一个有效的临床分级量表，用来预测急性缺血性卒中后肺炎的发病率。分值越低，肺炎风险越低。按分值分为5个等级：\n" +
                        "*极低风险：AIS-PS 0-6；\n" +
                        "*低风险：AIS-PS 7-13；\n" +
                        "*中等风险：AIS-PS 14-20；\n" +
                        "*高风险：AIS-PS 21-27；\n" +
                        "*极高风险：AIS-PS 28-35。";
                // Each label's dialog shows fixed explanatory text for its score, and none of the
                // dialogs reads the patient's values.
                showdialog(s);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "1.胃肠道出血是一种急性卒中后常见的并发症，发病率在1%-5%。\n" +
                        "2.已经确定的卒中后胃肠道出血的风险因素有高龄、消化性溃疡病史、胃肠道消化病史、入院时中风程度、意识受损程度。\n" +
                        "3.AIS-GSB评分是一个可以有效预测急性缺血性中风患者住院期间胃肠道出血风险的临床分级量表。按分值分为三个等级：";
                showdialog(s);
            }
        });
        tv_gwgt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "1.GWTG评分用于评判缺血性卒中住院死亡率，NIHSS评分对患者短期内死亡率提供了可观的增量信息，且是判断死亡率的最强预测因子。\n" +
                        "2.提高缺血性卒中死亡率的其他影响因子有：高龄、入院史NIHSS评分、延时入院、房颤、心肌衰弱、周围性血管病、糖尿病；降低死亡率的影响因子有：高血脂症。";
                showdialog(s);
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "1.IScore评分由加拿大学者开发，用于急性缺血性卒中患者入院后早期预测短期和长期\n" +
                        "死亡风险（30d和1年），分值越高，死亡风险越高。由于临床变量容易获得，所以使用广泛，\n" +
                        "社区医院也可应用。\n" +
                        "2.MI史和吸烟与30d死亡不相关，与1年死亡相关，所以是1年死亡预测评分的危险因素。\n" +
                        "3.IScore评分也能预测静脉溶栓后临床结局和出血风险，可指导临床治疗决策。分值越低，溶栓治疗的预后越好，出血风险越低。按分值分为三个等级：\n" +
                        "*低危：IScore ≤139，良好结局的可能性>50%，可行溶栓治疗；\n" +
                        "*中危：IScore 140-179， 良好结局的可能性10%-50%，谨慎溶栓；\n" +
                        "*高危：IScore≥180，良好结局的可能性<10%，尤其>200，几乎无获益，颅内出血风险显著升高，不建议溶栓。";
                showdialog(s);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "1.IScore评分由加拿大学者开发，用于急性缺血性卒中患者入院后早期预测短期和长期\n" +
                        "死亡风险（30d和1年），分值越高，死亡风险越高。由于临床变量容易获得，所以使用广泛，社区医院也可应用。\n" +
                        "2.MI史和吸烟与30d死亡不相关，与1年死亡相关，所以是1年死亡预测评分的危险因素。\n" +
                        "3.IScore评分也能预测静脉溶栓后临床结局和出血风险，可指导临床治疗决策。分值越低，溶栓治疗的预后越好，出血风险越低。按分值分为三个等级：\n" +
                        "*低危：IScore ≤139，良好结局的可能性>50%，可行溶栓治疗；\n" +
                        "*中危：IScore 140-179， 良好结局的可能性10%-50%，谨慎溶栓；\n" +
                        "*高危：IScore≥180，良好结局的可能性<10%，尤其>200，几乎无获益，颅内出血风险显著升高，不建议溶栓。";
                showdialog(s);
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = "1.ESSEN评分是评估缺血性卒中患者危险分层并指导用药的理想工具。该评分最初是从CAPRIE研究中提出来 ，但研究对象为心血管疾病高危人群，后来在REACH研究中验证了该评分在卒中/TIA人群中的应用。\n" +
                        "2.对既往卒中/TIA患者，分值越高，患者发生卒中或主要血管事件风险越大；\n" +
                        "3分是一个界值，高分值患者应强化二级预防治疗。";
                showdialog(s);
            }
        });


        // These row pairs are looked up before the numbers are written, because initData, called
        // at the end, toggles their visibility.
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


        // For each score, the counter goes to one text view, the percentage string to another, and
        // the fraction to the bar. The bar is cleared first so that only one part is drawn.
        tv01.setText(Feiyancore + "");
        tv001.setText(feiyanrisk1);
        sv1.clear();
        sv1.addPart(blue, Feiyanrisk);

        sv1.commit();
        tv02.setText(Xiaohuadaocore + "");
        tv002.setText(xiaohuadaorisk1);
        sv2.clear();
        sv2.addPart(blue, Xiaohuadaorisk);

        sv2.commit();
        tv03.setText(Siwangcore + "");
        tv003.setText(siwangrisk2);
        sv3.clear();
        sv3.addPart(blue, Siwangrisk);

        sv3.commit();
        tv04.setText(Aiscore + "");
        tv004.setText(aisrisk1);
        sv4.clear();
        sv4.addPart(blue, Aisrisk);

        sv4.commit();
        tv05.setText(Fufacore + "");
        tv005.setText(fufarisk1);
        sv5.clear();
        sv5.addPart(blue, Fufarisk);

        sv5.commit();
        tv_gwgt02.setText(gwgtcore + "");
        tv_gwgt002.setText(gwgtrisk1);
        svgwgt.clear();
        svgwgt.addPart(blue, gwgtrisk);

        svgwgt.commit();


        // These text views link to literature pages. Each opens WenXianActivity with its own
        // pathname extra.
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

        login_ok = (TextView) findViewById(R.id.login_ok);
        login_ok.setOnClickListener(this);
        // The report button is gated in onClick on the thrombectomy and antithrombotic flags
        // loaded in onCreate.
        risk_report = (Button) findViewById(R.id.risk_report);
        risk_report.setOnClickListener(this);
        // initData needs the row views bound above, so it runs last.
        initData();
    }

    /**
     * Divides v1 by v2 with BigDecimal and rounds half-up to scale decimal places. For example,
     * div(100, 22.588, 2) gives 4.43. A negative scale throws IllegalArgumentException, and a zero
     * divisor throws ArithmeticException from BigDecimal.divide.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Going through Double.toString builds the decimal from the shortest string form of the
        // double rather than its exact binary value, so 0.1 becomes exactly 0.1 before dividing.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Inflates dialog_risk, puts the given text into its tv1 view, and wires dialog_ok to dismiss
     * the dialog. It relies on DialogUtils.ShowDialog3155 to return the AlertDialog that the
     * listener later dismisses.
     */
    private void showdialog(String s) {
        final View viewdialog = View.inflate(this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(viewdialog, this);
        TextView mrsdialog_dos = (TextView) viewdialog.findViewById(R.id.tv1);
        mrsdialog_dos.setText(s);
        TextView mrsdialog_ok = (TextView) viewdialog.findViewById(R.id.dialog_ok);
        // The listener captures the final alertDialog, so each dialog dismisses only itself.
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
    }


    /**
     * Hides or shows each score's row pair according to the choice flags, where "0" hides the pair
     * and any other value shows it. A null flag, for example when there is no choice record,
     * leaves the layout's own visibility.
     */
    private void initData() {
        if (Feiyan != null) {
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
     * The back key does not simply pop this activity: it starts BianLiangActivity and finishes
     * this one, returning true so the key is consumed. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        event.getAction();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent = new Intent(RiskActivity.this, BianLiangActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    /**
     * Every navigation case starts its target and then finishes this activity. Coming back
     * therefore goes through a new instance, which reloads the records and recomputes every score
     * in onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                Intent intent = new Intent(RiskActivity.this, BianLiangActivity.class);
                startActivity(intent);
                finish();
                break;

            // Opens the patient detail screen without extras; the target presumably finds the
            // patient through the same shared id.
            case R.id.login_ok:
                Intent intent4 = new Intent(RiskActivity.this, PatientDetialActivity_FX1.class);

                startActivity(intent4);
                finish();
                break;
            case R.id.risk_report:
                // The report opens unless both the thrombectomy and antithrombotic flags are "0";
                // a missing flag, stored as "-1", never blocks it. When both are "0", a toast asks
                // for treatment first and the activity stays open.
                if (qushuan.equals("0") && kangshuan.equals("0")) {
                    ShowToast.showToast(this, "请先进行取栓或者抗栓治疗");
                } else {
                    Intent intent3 = new Intent(RiskActivity.this, ShowReportActivity.class);
                    // The "temp" extra is set to the fixed string "temp" for ShowReportActivity to
                    // read.
                    intent3.putExtra("temp", "temp");
                    startActivity(intent3);
                    finish();
                }
                break;


            case R.id.wenxian_ais:
                Intent intent2 = new Intent(RiskActivity.this, WenXianActivity.class);
                // The "last" extra names this screen, and "pathname" selects the document. The
                // other literature cases differ only in pathname: ais, abcd1, gwtg, xiaohuadao and
                // iscore.
                intent2.putExtra("pathname", "ais");
                intent2.putExtra("last", "RiskActivity");
                startActivity(intent2);
                finish();
                break;
            case R.id.wenxian_esrs:
                Intent intent5 = new Intent(RiskActivity.this, WenXianActivity.class);
                intent5.putExtra("pathname", "abcd1");
                intent5.putExtra("last", "RiskActivity");
                startActivity(intent5);
                finish();
                break;
            case R.id.wenxian_gwtg:
                Intent intent6 = new Intent(RiskActivity.this, WenXianActivity.class);
                intent6.putExtra("pathname", "gwtg");

                intent6.putExtra("last", "RiskActivity");
                startActivity(intent6);
                finish();
                break;
            case R.id.wenxian_xiaohuadao:
                Intent intent7 = new Intent(RiskActivity.this, WenXianActivity.class);
                intent7.putExtra("pathname", "xiaohuadao");
                intent7.putExtra("last", "RiskActivity");
                startActivity(intent7);
                finish();
                break;
            case R.id.wenxian_iscore:
                Intent intent8 = new Intent(RiskActivity.this, WenXianActivity.class);
                intent8.putExtra("pathname", "iscore");
                intent8.putExtra("last", "RiskActivity");
                startActivity(intent8);
                finish();
                break;

            default:
                break;

        }
    }
}
