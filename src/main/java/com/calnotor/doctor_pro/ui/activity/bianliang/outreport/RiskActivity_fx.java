/*
 * Loads the current patient's stored records from Realm, scores them on six point scales, and
 * shows each score with a risk figure and a percentage bar. onCreate reads the basic, history,
 * other-variable, NIHSS, GCS and choice records for the id from Setting.getid(). It adds points
 * into the score fields, maps each total to a risk fraction through fixed bands (or, for gwgtcore,
 * a logistic formula), and then calls initView. initView finds the views, writes the score and
 * percentage text, fills the bars and calls initData, which hides a section when its choice flag
 * is "0". Clicks and the back key either open a help dialog, open a reference page or the report,
 * or go back to the screen chosen by the launching intent's action.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.outreport;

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
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.math.BigDecimal;

/**
 * Serves as the shared click listener for most views found in initView. onClick dispatches on the
 * view id, so a click on a view whose id has no case there does nothing.
 */
public class RiskActivity_fx extends BaseActivity implements View.OnClickListener {
    private ImageView login_back;

    /**
     * Layout pairs such as rl_feiyan and rl_feiyan1 belong to one score section, and initData
     * always hides or shows both members of a pair together.
     */
    private RelativeLayout activity_risk;
    private RelativeLayout rl_feiyan;
    private RelativeLayout rl_feiyan1;
    private RelativeLayout rl_xiaohuadao;
    private RelativeLayout xiaohuadao1;
    private RelativeLayout rl_siwang;
    private RelativeLayout rl_ais;
    private RelativeLayout rl_ais1;
    private RelativeLayout rl_fufa;
    private RelativeLayout rl_fufa1;
    private RelativeLayout rl_siwang1;
    private RelativeLayout rl_gwgt;
    private RelativeLayout rl_gwgt1;
    private TextView wenxian_ais;
    private TextView wenxian_esrs;
    private TextView wenxian_gwtg;
    private TextView wenxian_xiaohuadao;
    private TextView wenxian_iscore;
    private ImageView mCt_pop;
    private Button risk_report;
    private Toolbar mToolbar;
    /**
     * The bars (svgwgt, sv1 to sv5) each get one part whose size is the risk fraction in the 0 to
     * 1 range, not the ×100 value shown in the text next to it.
     */
    private ShowPercenViews svgwgt;
    private TextView tv_gwgt2;
    private TextView tv_gwgt02;
    private TextView tv_gwgt002;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private ShowPercenViews sv1;
    private TextView tv01;
    private TextView tv001;
    private ShowPercenViews sv2;
    private TextView tv02;
    private TextView tv002;
    private ShowPercenViews sv3;
    private TextView tv03;
    private TextView tv003;
    private ShowPercenViews sv4;
    private TextView tv04;
    private TextView tv004;
    private ShowPercenViews sv5;
    private TextView tv05;
    private TextView tv005;

    /**
     * Divides v1 by v2 and rounds half-up to scale decimal places, converting through
     * Double.toString so each operand is the short decimal form of the double. For example,
     * div(100, 341.11, 2) gives 0.29 and div(1, 341.11, 2) gives 0.00. A negative scale throws
     * IllegalArgumentException, and a zero v2 makes BigDecimal.divide throw ArithmeticException;
     * the GWTG step below always passes a divisor above 1.
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Passing the scale and rounding mode to divide prevents the ArithmeticException that an
        // exact divide throws for non-terminating quotients such as 100/3.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Shows str in a dialog built from R.layout.dialog_risk. The returned AlertDialog is kept
     * final so the OK text's listener can dismiss it.
     */
    private void showdialog(String str) {
        View view = View.inflate(this, R.layout.dialog_risk, null);

        // The inflated view goes to DialogUtils.ShowDialog3155, and this method uses only the
        // dialog it returns.
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        // This lookup runs on the inflated dialog layout, so it finds that layout's tv1 and leaves
        // the activity's tv1 field untouched.
        TextView tv = (TextView) view.findViewById(R.id.tv1);
        tv.setText(str);
        TextView mrsdialog_ok = (TextView) view.findViewById(R.id.dialog_ok);

        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog.dismiss();

            }
        });
    }

    /**
     * Created in onCreate before any query and used only there. Every record below is looked up by
     * the same Setting.getid() value.
     */
    private RealmHelper mRealmHelper;
    /**
     * qushuan and kangshuan fall back to "-1" when the stored value is null, so the report check
     * in onClick can call equals on them without a null check. A missing value never counts as
     * "0".
     */
    public String qushuan;
    public String kangshuan;
    private String sex;
    /**
     * This field is overwritten from the basic record in onCreate. Every age band below reads that
     * stored value.
     */
    private int age = 0;
    private String tia;

    /**
     * These strings come from the Realm records and stay null when a record or field is absent.
     * Each scoring step checks for null and then adds nothing.
     */
    private String mRs;
    private String mark;
    private String mYaxing;
    private String mCHF;
    private String mMI;
    private String mCancer;
    private String mShenTouxi;
    private String mGanYingHua;
    private String mWeiChuXue;
    private String mXinShuai;
    private String mCOPD;
    private String mOCSP;
    private String mYunshu;
    private String mXueZhiYiChangJiBing;
    private String mGuanZhuangDongMaiJiBing;
    private ProPatientBasic mProPatientBasic;

    /**
     * mGcsScore1 and GCSScore both hold the stored GCS score. They stay 0 when no GCS record
     * exists, and 0 falls outside every GCS band used below, so it adds no points.
     */
    private int mGcsScore1;


    public String Bansuiyuyanzhangai;
    public String Feiyan;
    /**
     * The risk fields hold fractions between 0 and 1. initView multiplies them by 100 for the text
     * and passes them unchanged to the bars.
     */
    private float Feiyanrisk;
    /**
     * The score fields start at 0 and only grow through +=. onCreate runs once per activity
     * instance, so no reset is needed.
     */
    private int Feiyancore = 0;
    private String fangchan;
    private String guanxinbing;
    private String tangniaobing;
    private String naogeng;
    public String XiaoHuaDao;
    private float Xiaohuadaorisk;
    private int Xiaohuadaocore = 0;
    private String gaoxueya;
    public String ZhuYuanDeathRateGWTG;
    public String OneYearDeathRate;
    public String AIS30DeathRate;
    public String FuFaRisk;
    private float Siwangrisk;
    /**
     * Siwangcore1 holds the percentage text for the band chosen in onCreate, so tv003 shows it
     * directly instead of formatting Siwangrisk.
     */
    private String Siwangcore1;
    private int Siwangcore = 0;
    private float Aisrisk;
    private int Aiscore = 0;
    private int gwgtcore = 0;
    /**
     * gwgtrisk1 is the two-decimal percentage from div, followed by "%". Double's toString drops
     * trailing zeros, so 50.40 is shown as "50.4%".
     */
    private String gwgtrisk1;
    private float gwgtrisk;
    private float Fufarisk;
    private int Fufacore = 0;

    private String xiyan1;
    /**
     * onCreate declares a local variable with this same name, and the Fufacore step reads that
     * local value.
     */
    public String otherXinXueGuanbing;
    private int GCSScore;
    private String mShenghuoZiLi;
    private ProPtientGcs mProPtientGcs;
    /**
     * The bar colour is read once here and passed to every addPart call in initView.
     */
    private int blue;
    public String OCSP;
    public String Yaxing;
    public String CHF;
    public String MI;
    private String xingjigengsi;
    public String ShenTouxi;
    public String GanYingHua;
    public String WeiChuXue;
    public String XinShuai;
    public String Cancer;
    public String COPD;
    public String ZhouweiDomgmai;
    private String mmol;

    /**
     * All scoring happens here, before initView, because initView only copies the finished score
     * and risk fields into views. The order of the scoring blocks does not matter, since each
     * block adds into its own score field.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riskyuhou_assess1);
        mRealmHelper = new RealmHelper(this);
        blue = this.getResources().getColor(R.color.svbackground1);
        // mProPatientBasic is dereferenced without a null check just below, so this screen expects
        // a basic record to exist for the current id.
        mProPatientBasic = mRealmHelper.queryDogById(com.calnotor.doctor_pro.utils.Setting.getid());
        // The login_ok view opens Patient_Detail_Activity with extra "key" set to "1" and finishes
        // this screen.
        findViewById(R.id.login_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(RiskActivity_fx.this, Patient_Detail_Activity.class);
                mIntent.putExtra("key", "1");
                startActivity(mIntent);
                finish();

            }
        });
        if (mProPatientBasic.realmGet$qushuan() != null) {
            qushuan = mProPatientBasic.realmGet$qushuan();
        } else {
            qushuan = "-1";
        }//抗栓治疗
        if (mProPatientBasic.realmGet$kangshuan() != null) {
            kangshuan = mProPatientBasic.realmGet$kangshuan();
        } else {
            kangshuan = "-1";
        }

        // Any of these three lookups may return null. The null checks that follow leave the
        // dependent fields null, and the scoring skips them.
        ProOtherBianLiang mProOtherBianLiang3 = mRealmHelper.queryOtherBianLiangById(com.calnotor.doctor_pro.utils.Setting.getid());
        JiWangShi mJiWangShi = mRealmHelper.queryJiWangShiById(com.calnotor.doctor_pro.utils.Setting.getid());
        ProPatientNihss mProPatientNihss = mRealmHelper.queryProPatientNihssBypId(com.calnotor.doctor_pro.utils.Setting.getid());
        //NIHSS评分
        if (mProPatientNihss != null) {
            // mark stays null when there is no NIHSS record or no stored mark. Every NIHSS band
            // below is skipped in that case.
            if (mProPatientNihss.realmGet$mark() != null) {
                mark = mProPatientNihss.realmGet$mark();
            }
        }
        // age is an int taken straight from the record, so a record without an age scores as age 0
        // in every age band.
        age = mProPatientBasic.realmGet$age();
        sex = mProPatientBasic.realmGet$sex();
        mmol = mProPatientBasic.realmGet$mmol();
        xiyan1 = mProPatientBasic.realmGet$xiyan();
        String cuZhongZhongLei = mProPatientBasic.realmGet$CuZhongZhongLei();
        // In these history fields a stored "0" is the value that adds points in most scoring steps
        // below. The gwgtcore stroke-history step instead adds points only when both naogeng and
        // tia differ from "0".
        if (mJiWangShi != null) {
            fangchan = mJiWangShi.realmGet$fa();
            guanxinbing = mJiWangShi.realmGet$chd();
            gaoxueya = mJiWangShi.realmGet$eh();
            tangniaobing = mJiWangShi.realmGet$dm();
            naogeng = mJiWangShi.realmGet$cerebralInfarction();
            tia = mJiWangShi.realmGet$TIA();
            if (tia == null) {
                Log.e("tia", tia + "空");
            }
            mRs = mJiWangShi.realmGet$mrs();
            xingjigengsi = mJiWangShi.realmGet$mi();
            //心肌梗死病史
        }
        // These locals start as empty strings, so when the other-variables record is missing, each
        // equals comparison below fails and adds nothing. The record's getters may still return
        // null, which is why every use is also null-checked.
        String copd = "";
        String xiYan = "";
        String zhouweiDomgmai = "";
        String otherXinXueGuanbing = "";
        String bansuiyuyanzhangai = "";
        String ocsp1 = "";
        if (mProOtherBianLiang3 != null) {
            copd = mProOtherBianLiang3.realmGet$COPD();
            xiYan = mProOtherBianLiang3.realmGet$XiYan();
            zhouweiDomgmai = mProOtherBianLiang3.realmGet$ZhouweiDomgmai();
            otherXinXueGuanbing = mProOtherBianLiang3.realmGet$otherXinXueGuanbing();
            bansuiyuyanzhangai = mProOtherBianLiang3.realmGet$Bansuiyuyanzhangai();
            ocsp1 = mProOtherBianLiang3.realmGet$OCSP();
        }
        // The local variable here has the same name as its type. Its flags decide section
        // visibility in initData.
        ProRiskYuhouChoice ProRiskYuhouChoice = mRealmHelper.queryRiskYuhouChoiceById(com.calnotor.doctor_pro.utils.Setting.getid());
        if (ProRiskYuhouChoice != null) {
            Feiyan = ProRiskYuhouChoice.realmGet$Feiyan();
            XiaoHuaDao = ProRiskYuhouChoice.realmGet$XiaoHuaDao();
            ZhuYuanDeathRateGWTG = ProRiskYuhouChoice.realmGet$ZhuYuanDeathRateGWTG();
            OneYearDeathRate = ProRiskYuhouChoice.realmGet$OneYearDeathRate();
            AIS30DeathRate = ProRiskYuhouChoice.realmGet$AIS30DeathRate();
            FuFaRisk = ProRiskYuhouChoice.realmGet$FuFaRisk();

            // The remaining fields come from mProOtherBianLiang3, so this block expects that
            // record to exist whenever the choice record does. When there is no choice record, all
            // of these stay null and their scoring steps add nothing.
            mYaxing = mProOtherBianLiang3.realmGet$Yaxing();
            mCHF = mProOtherBianLiang3.realmGet$CHF();
            mMI = mProOtherBianLiang3.realmGet$MI();
            mCancer = mProOtherBianLiang3.realmGet$Cancer();
            mShenTouxi = mProOtherBianLiang3.realmGet$ShenTouxi();
            mGanYingHua = mProOtherBianLiang3.realmGet$GanYingHua();
            mWeiChuXue = mProOtherBianLiang3.realmGet$WeiChuXue();
            mXinShuai = mProOtherBianLiang3.realmGet$XinShuai();
            mCOPD = mProOtherBianLiang3.realmGet$COPD();
            mOCSP = mProOtherBianLiang3.realmGet$OCSP();
            mYunshu = mProOtherBianLiang3.realmGet$Yunshu();
            mXueZhiYiChangJiBing = mProOtherBianLiang3.realmGet$XueZhiYiChangJiBing();
            mGuanZhuangDongMaiJiBing = mProOtherBianLiang3.realmGet$GuanZhuangDongMaiJiBing();
            ZhouweiDomgmai = mProOtherBianLiang3.realmGet$ZhouweiDomgmai();
            Bansuiyuyanzhangai = mProOtherBianLiang3.realmGet$Bansuiyuyanzhangai();
        }
        // This local variable hides the mProPtientGcs field, so the field is never assigned.
        ProPtientGcs mProPtientGcs = mRealmHelper.queryGcsById(com.calnotor.doctor_pro.utils.Setting.getid());
        if (mProPtientGcs != null) {
            mGcsScore1 = mProPtientGcs.realmGet$GCSScore();
            GCSScore = mProPtientGcs.realmGet$GCSScore();
        }
        // This log line prints mRs, mark and mmol as stored, before any of the null checks below.
        Log.e("xxxx", "age:" + age + "fangchan" + fangchan + "guanxinbing" + guanxinbing + "copd" + copd + "xiYan" + xiYan + "Integer.parseInt(mRs)" + mRs + "Integer.parseInt(mark)" + mark + "mGcsScore1" + mGcsScore1 + "bansuiyuyanzhangai" + bansuiyuyanzhangai + "ocsp1" + ocsp1 + "Float.valueOf(mmol)" + mmol);
        //肺炎评分
        if (age <= 59) {
            // The Feiyancore age band adds 0 up to 59, 2 for 60–69, 5 for 70–79 and 7 from 80 on.
            // Worked example: age 72 gives 5, fangchan "0" adds 1, and mark "6" adds 2. With GCS
            // 15 and mmol "8.0" adding nothing, the total is 8, which falls in the 7–13 band, so
            // Feiyanrisk is 0.012.
            Feiyancore += 0;
        } else if (age >= 60 && age <= 69) {
            Feiyancore += 2;
        } else if (age >= 70 && age <= 79) {
            Feiyancore += 5;
        } else if (age >= 80) {
            Feiyancore += 7;
        }
        // Each history flag adds its points only on an exact "0". Any other non-null text adds
        // nothing.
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
        // The COPD, language and OCSP inputs are matched against exact stored strings. Any text
        // that differs by even a single character adds 0.
        if (copd != null) {
            if (copd.equals("COPD（慢性阻塞性肺病）")) {
                Feiyancore += 3;
            } else {
                Feiyancore += 0;
            }
        }
        // Smoking is read from two sources, the other-variables text and the basic-record flag. A
        // patient recorded as a smoker in both counts once, here and in the 1-year and recurrence
        // scores.
        if (xiYan != null) {
            if (xiYan.equals("吸烟")) {
                Feiyancore += 1;
            } else {
                Feiyancore += 0;
            }
        }
        if (xiyan1 != null && !"吸烟".equals(xiYan)) {
            if (xiyan1.equals("1")) {
                Feiyancore += 1;
            } else {
                Feiyancore += 0;
            }
        }
        // mRs must hold a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise and onCreate stops there. Values of 3 or more add 2.
        if (mRs != null) {
            if (Integer.parseInt(mRs) >= 3) {
                Feiyancore += 2;
            } else {
                Feiyancore += 0;
            }
        }
        // mark is parsed again in each comparison, and like mRs it must be numeric. The bands 0–4,
        // 5–9, 10–14 and 15 or more add 0, 2, 5 and 8; a negative mark matches no band.
        if (mark != null) {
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

        // Only GCS values from 3 to 8 add points, so the default 0 used when there is no GCS
        // record adds nothing.
        if (mGcsScore1 >= 3 && mGcsScore1 <= 8) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        if (bansuiyuyanzhangai != null) {
            if (bansuiyuyanzhangai.equals("伴随语言障碍")) {
                Feiyancore += 3;
            } else {
                Feiyancore += 0;
            }
        }
        // Two of the four listed OCSP values add 2 and the others add 0. Unlisted text also adds
        // 0.
        if (ocsp1 != null) {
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
        }
        // mmol is parsed with Float.valueOf, so a non-numeric string throws NumberFormatException.
        // Values of 11 or below add 0.
        if (mmol != null) {
            if (Float.valueOf(mmol) <= 11) {
                Feiyancore += 0;
            } else if (Float.valueOf(mmol) >= 11.1) {
                Feiyancore += 2;
            }
        }

        // The largest reachable Feiyancore is 35 (7+1+3+3+1+2+8+3+3+2+2, with smoking counted
        // once), and no step subtracts. So every total falls in one of these five bands, matching
        // the 0–6 to 28–35 bands written in the tv1 dialog text.
        if (Feiyancore >= 0 && Feiyancore <= 6) {
            Feiyanrisk = 0.005f;
        } else if (Feiyancore >= 7 && Feiyancore <= 13) {
            Feiyanrisk = 0.012f;
        } else if (Feiyancore >= 14 && Feiyancore <= 20) {
            Feiyanrisk = 0.034f;
        } else if (Feiyancore >= 21 && Feiyancore <= 27) {
            Feiyanrisk = 0.100f;
        } else if (Feiyancore >= 28 && Feiyancore <= 35) {
            Feiyanrisk = 0.180f;
        }
        //消化道出血
        if (age <= 59) {
            // Xiaohuadaocore uses coarser age points: 1 for both 60–69 and 70–79, and 2 from 80
            // on.
            Xiaohuadaocore += 0;
        } else if (age >= 60 && age <= 69) {
            Xiaohuadaocore += 1;
        } else if (age >= 70 && age <= 79) {
            Xiaohuadaocore += 1;
        } else if (age >= 80) {
            Xiaohuadaocore += 2;
        }
        // sex "0" adds 1 and "1" adds 0. Any other value, or null, also adds 0.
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
        // mGanYingHua and mWeiChuXue are set only when the choice record exists, so without it
        // these two steps always add 0.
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
        // The NIHSS bands here match the Feiyancore bands, but each one adds fewer points: 0, 1, 2
        // and 3.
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
        // GCS values from 3 to 12 add 1 point, and the two branches exist only to name the two
        // ranges.
        if (mGcsScore1 >= 3 && mGcsScore1 <= 8) {
            Xiaohuadaocore += 1;
        } else if (mGcsScore1 >= 9 && mGcsScore1 <= 12) {
            Xiaohuadaocore += 1;
        } else {
            Xiaohuadaocore += 0;
        }
        // Unlike the Feiyancore block, this chain has no else branch, so unlisted OCSP text simply
        // adds nothing.
        if (ocsp1 != null) {
            if (ocsp1.equals("腔隙性脑梗死")) {
                Xiaohuadaocore += 0;
            } else if (ocsp1.equals("部分前循环梗死组")) {
                Xiaohuadaocore += 0;
            } else if (ocsp1.equals("完全前循环梗死组")) {
                Xiaohuadaocore += 1;
            } else if (ocsp1.equals("后循环梗死组")) {
                Xiaohuadaocore += 2;
            }
        }
        // The largest reachable Xiaohuadaocore is 18 (2+1+1+3+3+2+3+1+2), the last entry in this
        // table, so every total from 0 to 18 gets a risk. Example: age 65 (1), sex "0" (1) and
        // mark "12" (2) give 4, which maps to 0.015.
        if (Xiaohuadaocore == 0) {
            Xiaohuadaorisk = 0.003f;
        } else if (Xiaohuadaocore == 1) {
            Xiaohuadaorisk = 0.004f;
        } else if (Xiaohuadaocore == 2) {
            Xiaohuadaorisk = 0.006f;
        } else if (Xiaohuadaocore == 3) {
            Xiaohuadaorisk = 0.010f;
        } else if (Xiaohuadaocore == 4) {
            Xiaohuadaorisk = 0.015f;
        } else if (Xiaohuadaocore == 5) {
            Xiaohuadaorisk = 0.024f;
        } else if (Xiaohuadaocore == 6) {
            Xiaohuadaorisk = 0.037f;
        } else if (Xiaohuadaocore == 7) {
            Xiaohuadaorisk = 0.057f;
        } else if (Xiaohuadaocore == 8) {
            Xiaohuadaorisk = 0.087f;
        } else if (Xiaohuadaocore == 9) {
            Xiaohuadaorisk = 0.130f;
        } else if (Xiaohuadaocore == 10) {
            Xiaohuadaorisk = 0.190f;
        } else if (Xiaohuadaocore == 11) {
            Xiaohuadaorisk = 0.268f;
        } else if (Xiaohuadaocore == 12) {
            Xiaohuadaorisk = 0.365f;
        } else if (Xiaohuadaocore == 13) {
            Xiaohuadaorisk = 0.474f;
        } else if (Xiaohuadaocore == 14) {
            Xiaohuadaorisk = 0.586f;
        } else if (Xiaohuadaocore == 15) {
            Xiaohuadaorisk = 0.689f;
        } else if (Xiaohuadaocore == 16) {
            Xiaohuadaorisk = 0.777f;
        } else if (Xiaohuadaocore == 17) {
            Xiaohuadaorisk = 0.845f;
        } else if (Xiaohuadaocore == 18) {
            Xiaohuadaorisk = 0.895f;
        }
//1年死亡率
        Siwangcore += age;
        //4.1 年龄
        Aiscore += age;
        //4.1 年龄

        if (sex != null) {
            // From here on, each step adds to Siwangcore and Aiscore together. Both scores start
            // from the age in years, added as points just above, and only the weights differ. sex
            // "0" adds 5 and 10 respectively.
            if (sex.equals("0")) {
                Siwangcore += 5;
                Aiscore += 10;
            } else {
                Siwangcore += 0;
                Aiscore += 0;
            }
        }
        // NIHSS bands add 0/0 for 8 or less, 25/40 for 9–13, 40/65 for 14–22 and 70/105 for 23 or
        // more. Example: age 70, sex "1" and mark "10" give Siwangcore 95 and Aiscore 110.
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
            } else if (Integer.parseInt(mark) >= 22) {
                Siwangcore += 70;
                Aiscore += 105;
            }

        }
        // mYaxing is compared against three fixed texts adding 0/0, 15/30 and 20/35. Any other
        // value adds nothing.
        if (mYaxing != null) {
            if (mYaxing.equals("腔隙性")) {
                Siwangcore += 0;
                Aiscore += 0;
                //4.3梗死类型 0分/15分/20分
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
                //4.4房颤 0分/10分/+5分
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        if (mCHF != null) {
            if (mCHF.equals("CHF（心衰）")) {
                Aiscore += 10;
                Siwangcore += 10;
                //4.5心功能不全 0分/10分/+10分
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }

        }
        // The MI and smoking steps add only to Siwangcore, leaving Aiscore unchanged.
        if (mMI != null) {
            if (mMI.equals("MI史")) {
                Aiscore += 0;
                Siwangcore += 5;
                //4.6MI/CAD 0分/5分
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        if (xiYan != null) {
            if (xiYan.equals("吸烟")) {
                Aiscore += 0;
                Siwangcore += 5;
                //吸烟 0分/5分
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        if (xiyan1 != null && !"吸烟".equals(xiYan)) {
            if (xiyan1.equals("1")) {
                Aiscore += 0;
                Siwangcore += 5;
                //吸烟 0分/5分
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        if (mCancer != null) {
            if (mCancer.equals("癌症")) {
                Aiscore += 10;
                Siwangcore += 15;
                //4.8癌症 0分/10分/15分
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }
        }
        // The matched text for this step adds 35 to Aiscore and 40 to Siwangcore, the largest
        // fixed increments in either score apart from the NIHSS bands.
        if (mShenTouxi != null) {
            if (mShenTouxi.equals("肾脏透析")) {
                Aiscore += 35;
                Siwangcore += 40;
            } else {
                Aiscore += 0;
                Siwangcore += 0;
            }

        }
        if (mRs != null) {
            // i is parsed once here. Values from 3 to 6 add 15 and 20, and values outside 0–6 add
            // nothing.
            int i = Integer.parseInt(mRs);
            if (i >= 0 && i <= 2) {
                Aiscore += 0;
                Siwangcore += 0;
                //4.10 mRS评分 0-2分 0分 3-6分
            } else if (i >= 3 && i <= 6) {
                Aiscore += 15;
                Siwangcore += 20;
            }
        }
        if (mmol != null) {
            // A mmol value below 7.5 adds nothing, and any other parsed value adds 15 to both
            // scores.
            if (Float.valueOf(mmol) < 7.5) {
                Aiscore += 0;
                Siwangcore += 0;
            } else {
                Aiscore += 15;
                Siwangcore += 15;
            }
        }
        // Siwangcore bands: below 90, 90–105, 106–120, 121–140, and anything higher. Each band
        // sets the fraction and the matching text, so the two always agree. Continuing the
        // example, 95 falls in the 90–105 band and gives 0.082 with "8.2%".
        if (Siwangcore < 90) {
            Siwangrisk = 0.034f;
            Siwangcore1 = "3.4%";
        } else if (Siwangcore >= 90 && Siwangcore <= 105) {
            Siwangrisk = 0.082f;
            Siwangcore1 = "8.2%";
        } else if (Siwangcore >= 106 && Siwangcore <= 120) {
            Siwangrisk = 0.166f;
            Siwangcore1 = "16.6%";
        } else if (Siwangcore >= 121 && Siwangcore <= 140) {
            Siwangrisk = 0.276f;
            Siwangcore1 = "27.6%";
        } else {
            Siwangrisk = 0.578f;
            Siwangcore1 = "57.8%";
        }
        // Aiscore bands: below 105, 105–120, 121–145 and 146–175, and the final branch catches
        // totals above 175. The example total of 110 gives 0.020.
        if (Aiscore < 105) {
            Aisrisk = 0.012f;
        } else if (Aiscore >= 105 && Aiscore <= 120) {
            Aisrisk = 0.020f;
        } else if (Aiscore >= 121 && Aiscore <= 145) {
            Aisrisk = 0.035f;
        } else if (Aiscore >= 146 && Aiscore <= 175) {
            Aisrisk = 0.080f;
        } else if (Aiscore > 141) {
            Aisrisk = 0.270f;
        }

        //复发率
        if (age >= 65 && age <= 75) {
            // Fufacore adds 1 for ages 65–75 and 2 above 75. Every other step adds at most 1.
            Fufacore += 1;
        } else if (age > 75) {
            Fufacore += 2;
        }
        if (gaoxueya != null) {
            if (gaoxueya.equals("0")) {
                Fufacore += 1;
            } else {
                Fufacore += 0;
            }
        }
        if (tangniaobing != null) {
            if (tangniaobing.equals("0")) {
                Fufacore += 1;
            } else {
                Fufacore += 0;
            }
        }
        if (xingjigengsi != null) {
            if (xingjigengsi.equals("0")) {
                Fufacore += 1;
            } else {
                Fufacore += 0;
            }
        }
        // The local otherXinXueGuanbing and zhouweiDomgmai are read as "有" or "无" texts. Only the
        // first adds a point, and any other text adds nothing.
        if (otherXinXueGuanbing != null) {
            if (otherXinXueGuanbing.equals("有")) {
                Fufacore += 1;
            } else if (otherXinXueGuanbing.equals("无")) {
                Fufacore += 0;
            }
        }
        if (zhouweiDomgmai != null) {
            if (zhouweiDomgmai.equals("有")) {
                Fufacore += 1;
            } else if (zhouweiDomgmai.equals("无")) {
                Fufacore += 0;
            }
        }
        if (xiYan != null) {
            if (xiYan.equals("吸烟")) {
                Fufacore += 1;
            } else {
                Fufacore += 0;
            }
        }
        if (xiyan1 != null && !"吸烟".equals(xiYan)) {
            if (xiyan1.equals("1")) {
                Fufacore += 1;
            } else {
                Fufacore += 0;
            }
        }
        // The stroke-history point needs both tia and naogeng to be non-null. It is added when
        // either one is "0".
        if (mJiWangShi != null) {
            if (tia != null && naogeng != null) {
                if (tia.equals("0") || naogeng.equals("0")) {
                    Fufacore += 1;
                } else {
                    Fufacore += 0;
                }
            }
        }
        // The risk table is chosen by cuZhongZhongLei. Fufacore can reach at most 9 (2 for age
        // plus seven single points), so within either known type every total has a risk. For any
        // other type text, or null, Fufarisk stays 0 and is shown as 0.0%.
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
//    GWTG评分
        if (age < 60) {
            // The gwgtcore age points are 0 below 60, 1 for 60–69, 5 for 70–79 and 9 from 80 on.
            gwgtcore += 0;
        } else if (age >= 60 && age <= 69) {
            gwgtcore += 1;
        } else if (age >= 70 && age < 80) {
            gwgtcore += 5;
        } else if (age >= 80) {
            gwgtcore += 9;
        }
        // mark is parsed here only when present, as in the other scores.
        if (mark != null) {
        // NIHSS bands add 0 for 0–2, 10 for 3–5, 21 for 6–10, 37 for 11–15, 48 for 16–20, 56 for
        // 21–25 and 65 above 25.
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
        // mYunshu is matched against three fixed texts adding 0, 16 and 12. Unlisted text adds
        // nothing.
        if (mYunshu != null) {
            if (mYunshu.equals("私人交通")) {
                gwgtcore += 0;
            } else if (mYunshu.equals("非急诊方式")) {
                gwgtcore += 16;
            } else if (mYunshu.equals("从现场乘救护车")) {
                gwgtcore += 12;
            }
        }
        // In this score, sex "1" adds 3 and "0" adds nothing, the reverse of the sex steps in the
        // earlier scores.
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
        //进入院前缺血性卒中病史
        if (naogeng != null && tia != null) {
            // This step adds 2 only when both naogeng and tia are non-null and neither is "0".
            if (!naogeng.equals("0") && !tia.equals("0")) {
                gwgtcore += 2;
            } else {
                gwgtcore += 0;
            }
        }
        //冠状动脉疾病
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
        //血脂异常病史
        if (mXueZhiYiChangJiBing != null) {
            // Here the matched text adds 0 and any other non-null value adds 2. A null value adds
            // nothing.
            if (mXueZhiYiChangJiBing.equals("血脂异常病史")) {
                gwgtcore += 0;
            } else {
                gwgtcore += 2;
            }
        }
        // The risk follows a logistic curve in gwgtcore: 1 / (1 + exp(5.829278 − 0.0551425 ×
        // score)). For a score of 0, e ≈ 340.11, giving about 0.29%. For a score of 50, e ≈ 21.59
        // and v1 ≈ 22.59, giving 4.43%. For a score of 106, e ≈ 0.984, giving about 50.4%.
        double e = Math.exp((5.829278 - (0.0551425 * gwgtcore)));
        double v1 = 1 + e;
        // v1 is at least 1, so div never divides by zero here.
        double v = div(100, v1, 2);
        gwgtrisk1 = v + "%";
        // The bar fraction is also rounded to two decimals, so it is coarser than the text: a
        // score of 50 shows 4.43% but passes 0.04 to the bar, and a score of 0 passes 0.0.
        double div = div(1, v1, 2);
        gwgtrisk = (float) div;

        // initView must run last, because it reads every score and risk field set above.
        initView();

    }

    /**
     * Finds the views, attaches listeners, writes the scores and bars, and then calls initData.
     * The rl_ layouts must be found before initData runs, since initData sets their visibility
     * directly.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // A View holds only one OnClickListener. Views that get this listener and later get an
        // anonymous one below (tv1, tv2, tv_gwgt2) keep only the later one.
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

        activity_risk = (RelativeLayout) findViewById(R.id.activity_risk);
        activity_risk.setOnClickListener(this);
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        sv1 = (ShowPercenViews) findViewById(R.id.sv1);
        sv1.setOnClickListener(this);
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


        // Each of these help listeners passes a fixed explanatory text to showdialog. They replace
        // the activity-wide listener for those text views.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = "1.卒中引起的肺炎（SAP）是一种常见的卒中后并发症，发病率5%—30%;\n2.已经确认的SAP风险因素有年龄、房颤史、心力衰竭病史、慢性阻塞性肺病史、吸烟史、入院NIHSS评分、GSC评分、是否呼吸困难和中风亚型。\n3. AIS-APS评分是一个有效的临床分级量表，用来预测急性缺血性卒中后肺炎的发病率。分值越低，肺炎风险越低。按分值分为5个等级：\n" +
                        "*极低风险：AIS-PS 0-6；\n" +
                        "*低风险：AIS-PS 7-13；\n" +
                        "*中等风险：AIS-PS 14-20；\n" +
                        "*高风险：AIS-PS 21-27；\n" +
                        "*极高风险：AIS-PS 28-35。";
                showdialog(s);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = "1.胃肠道出血是一种急性卒中后常见的并发症，发病率在1%-5%。\n" +
                        "2.已经确定的卒中后胃肠道出血的风险因素有高龄、消化性溃疡病史、胃肠道消化病史、入院时中风程度、意识受损程度。\n" +
                        "3.AIS-GSB评分是一个可以有效预测急性缺血性中风患者住院期间胃肠道出血风险的临床分级量表。按分值分为三个等级：";
                showdialog(s);
            }

        });
        tv_gwgt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = "1.GWTG评分用于评判缺血性卒中住院死亡率，NIHSS评分对患者短期内死亡率提供了可观的增量信息，且是判断死亡率的最强预测因子。\n" +
                        "2.提高缺血性卒中死亡率的其他影响因子有：高龄、入院史NIHSS评分、延时入院、房颤、心肌衰弱、周围性血管病、糖尿病；降低死亡率的影响因子有：高血脂症。";
                showdialog(s);
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = "1.IScore评分由加拿大学者开发，用于急性缺血性卒中患者入院后早期预测短期和长期死亡风险（30d和1年），分值越高，死亡风险越高。由于临床变量容易获得，所以使用广泛，\n" +
                        "社区医院也可应用。\n" +
                        "2.MI史和吸烟与30d死亡不相关，与1年死亡相关，所以是1年死亡预测评分的危险因素。" +
                        "3.IScore评分也能预测静脉溶栓后临床结局和出血风险，可指导临床治疗决策。分值越低，溶栓治疗的预后越好，出血风险越低。按分值分为三个等级：\n" +
                        "*低危：IScore ≤139，良好结局的可能性>50%，可行溶栓治疗；" +
                        "*中危：IScore 140-179， 良好结局的可能性10%-50%，谨慎溶栓；" +
                        "*高危：IScore≥180，良好结局的可能性<10%，尤其>200，几乎无获益，颅内出血风险显著升高，不建议溶栓。";
                showdialog(s);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = "1.IScore评分由加拿大学者开发，用于急性缺血性卒中患者入院后早期预测短期和长期死亡风险（30d和1年），分值越高，死亡风险越高。由于临床变量容易获得，所以使用广泛，社区医院也可应用。\n" +
                        "2.MI史和吸烟与30d死亡不相关，与1年死亡相关，所以是1年死亡预测评分的危险因素。\n" +
                        "3.IScore评分也能预测静脉溶栓后临床结局和出血风险，可指导临床治疗决策。分值越低，溶栓治疗的预后越好，出血风险越低。按分值分为三个等级：" +
                        "*低危：IScore ≤139，良好结局的可能性>50%，可行溶栓治疗；" +
                        "*中危：IScore 140-179， 良好结局的可能性10%-50%，谨慎溶栓；" +
                        "*高危：IScore≥180，良好结局的可能性<10%，尤其>200，几乎无获益，颅内出血风险显著升高，不建议溶栓。";
                showdialog(s);
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = "1.ESSEN评分是评估缺血性卒中患者危险分层并指导用药的理想工具。该评分最初是从CAPRIE研究中提出来 ，但研究对象为心血管疾病高危人群，后来在REACH研究中验证了该评分在卒中/TIA人群中的应用。\n" +
                        "2.对既往卒中/TIA患者，分值越高，患者发生卒中或主要血管事件风险越大；\n" +
                        "3分是一个界值，高分值患者应强化二级预防治疗。";
                showdialog(s);
            }
        });


        //肺炎风险
        rl_feiyan = (RelativeLayout) findViewById(R.id.rl_feiyan);
        // These layouts are found before the score text is written and before initData, which
        // hides or shows them in pairs.
        rl_feiyan.setOnClickListener(this);
        rl_feiyan1 = (RelativeLayout) findViewById(R.id.rl_feiyan1);
        rl_feiyan1.setOnClickListener(this);
        //消化道风险
        rl_xiaohuadao = (RelativeLayout) findViewById(R.id.rl_xiaohuadao);
        rl_xiaohuadao.setOnClickListener(this);
        xiaohuadao1 = (RelativeLayout) findViewById(R.id.xiaohuadao1);
        xiaohuadao1.setOnClickListener(this);
        //1年死亡率风险
        rl_siwang = (RelativeLayout) findViewById(R.id.rl_siwang);
        rl_siwang.setOnClickListener(this);
        //AIS风险
        rl_ais = (RelativeLayout) findViewById(R.id.rl_ais);
        rl_ais.setOnClickListener(this);
        rl_ais1 = (RelativeLayout) findViewById(R.id.rl_ais1);
        rl_ais1.setOnClickListener(this);
        //复发风险
        rl_fufa1 = (RelativeLayout) findViewById(R.id.rl_fufa1);
        rl_fufa1.setOnClickListener(this);
        rl_siwang1 = (RelativeLayout) findViewById(R.id.rl_siwang1);
        rl_siwang1.setOnClickListener(this);
        rl_fufa = (RelativeLayout) findViewById(R.id.rl_fufa);
        rl_fufa.setOnClickListener(this);

        //肺炎风险
        tv01.setText(Feiyancore + "");
        // The percentage text is the float product of risk and 100, followed by "%", so it shows
        // Float's toString of that product rather than a fixed number of decimals.
        tv001.setText((Feiyanrisk * 100) + "%");
        sv1.clear();
        // Each bar is cleared, given one part with the shared colour and the risk fraction, and
        // then committed. The same three-step sequence repeats for every score.
        sv1.addPart(blue, Feiyanrisk);
        sv1.commit();
//消化道出血风险
        tv02.setText(Xiaohuadaocore + "");
        tv002.setText((Xiaohuadaorisk * 100) + "%");
        sv2.clear();
        sv2.addPart(blue, Xiaohuadaorisk);
        sv2.commit();
//一年死亡率
        tv03.setText(Siwangcore + "");
        // The Siwangcore section uses the prepared text from its band, not the ×100 product used
        // by the other sections.
        tv003.setText(Siwangcore1);
        sv3.clear();
        sv3.addPart(blue, Siwangrisk);
        sv3.commit();
//AIS风险
        tv04.setText(Aiscore + "");
        tv004.setText(Aisrisk * 100 + "%");
        sv4.clear();
        sv4.addPart(blue, Aisrisk);
        sv4.commit();
//复发率
        tv05.setText(Fufacore + "");
        // When cuZhongZhongLei matched neither known type, Fufarisk is still 0, so this line shows
        // a 0.0% figure while the score itself is shown as computed.
        tv005.setText(Fufarisk * 100 + "%");
        sv5.clear();
        sv5.addPart(blue, Fufarisk);
        sv5.commit();
//GWTG
        tv_gwgt02.setText(gwgtcore + "");
        // tv_gwgt002 gets the two-decimal percentage string from onCreate, while svgwgt gets the
        // separately rounded fraction.
        tv_gwgt002.setText(gwgtrisk1);
        svgwgt.clear();
        svgwgt.addPart(blue, gwgtrisk);
        svgwgt.commit();
        // initData runs after every score section is filled. Hiding a section therefore only
        // changes its visibility and never skips its computation.
        initData();
        //参考文献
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
        //生成报告
        risk_report = (Button) findViewById(R.id.risk_report);
        risk_report.setOnClickListener(this);

    }

    /**
     * For each choice flag, "0" hides both layouts of its section and any other non-null value
     * shows them. A null flag, as when there is no choice record, leaves the visibility set in the
     * layout file.
     */
    private void initData() {
        if (Feiyan != null) {
            if (Feiyan.equals("0")) {
//                没有符合纳入标准
                rl_feiyan.setVisibility(View.GONE);
                rl_feiyan1.setVisibility(View.GONE);

            } else {
                rl_feiyan.setVisibility(View.VISIBLE);
                rl_feiyan1.setVisibility(View.VISIBLE);

            }
        }
        if (XiaoHuaDao != null) {
            if (XiaoHuaDao.equals("0")) {
//                没有符合纳入标准
                rl_xiaohuadao.setVisibility(View.GONE);
                xiaohuadao1.setVisibility(View.GONE);

            } else {
                rl_xiaohuadao.setVisibility(View.VISIBLE);
                xiaohuadao1.setVisibility(View.VISIBLE);
            }
        }

        if (ZhuYuanDeathRateGWTG != null) {
            if (ZhuYuanDeathRateGWTG.equals("0")) {
//                没有符合纳入标准
                rl_gwgt.setVisibility(View.GONE);
                rl_gwgt1.setVisibility(View.GONE);

            } else {
                rl_gwgt.setVisibility(View.VISIBLE);
                rl_gwgt1.setVisibility(View.VISIBLE);


            }
        }
        if (OneYearDeathRate != null) {
            if (OneYearDeathRate.equals("0")) {
//                没有符合纳入标准
                rl_siwang.setVisibility(View.GONE);
                rl_siwang1.setVisibility(View.GONE);
            } else {
                rl_siwang.setVisibility(View.VISIBLE);
                rl_siwang1.setVisibility(View.VISIBLE);

            }
        }
        if (AIS30DeathRate != null) {
            if (AIS30DeathRate.equals("0")) {
//                没有符合纳入标准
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
//                没有符合纳入标准
                rl_fufa.setVisibility(View.GONE);
                rl_fufa1.setVisibility(View.GONE);
            } else {
                rl_fufa.setVisibility(View.VISIBLE);
                rl_fufa1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The back key is consumed and routed the same way as the login_back click. The launching
     * intent must carry an action string, because it is compared directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //根据activity的来源判断返回跳转到哪个activity
            if (getIntent().getAction().equals("99")) {
                // For the "99" action the previous screen is opened without extras. Every other
                // action is sent on as the "fx" extra of BianLiangActivity, and this screen
                // finishes either way.
                Intent intent_first = new Intent(RiskActivity_fx.this, PatientDetialActivity_FX1.class);
                startActivity(intent_first);
                finish();
            } else {
                Intent mIntent = new Intent(RiskActivity_fx.this, BianLiangActivity.class);
                mIntent.putExtra("fx", getIntent().getAction());
                startActivity(mIntent);
                finish();
            }
            // Returning true stops the default back handling, so the explicit navigation above is
            // the only effect. Keys other than back go to the superclass.
            return true;//结束当前窗口
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Only the ids listed here have cases. All other views registered with this listener fall
     * through the switch without effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                //在这里根据activity的来源判断返回跳转到哪个activity
                if (getIntent().getAction().equals("99")) {
                    // This routing duplicates onKeyDown, so a change to one back path needs the
                    // same change in the other.
                    Intent intent_first = new Intent(RiskActivity_fx.this, PatientDetialActivity_FX1.class);
                    startActivity(intent_first);
                    finish();
                } else {
                    Intent mIntent = new Intent(RiskActivity_fx.this, BianLiangActivity.class);
                    mIntent.putExtra("fx", getIntent().getAction());
                    startActivity(mIntent);
                    finish();
                }
                break;
            case R.id.risk_report:
                //取栓和抗栓都为0时需要先进行治疗
                if (qushuan.equals("0") && kangshuan.equals("0")) {
                    // The report is refused only when both stored values are exactly "0". The "-1"
                    // defaults used for missing values let the report open.
                    ShowToast.showToast(RiskActivity_fx.this, "请先进行取栓或者抗栓治疗");
                } else {
                    // Opening the report finishes this screen, so any return to it goes through a
                    // new onCreate that reads Realm again and recomputes every score.
                    Intent intent = new Intent(RiskActivity_fx.this, ShowReportActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.wenxian_ais:
                //AIS参考文献
                Intent intent3 = new Intent(RiskActivity_fx.this, WenXianActivity.class);
                // Each reference link opens WenXianActivity with a "pathname" key for the chosen
                // document and "last" set to this class name. Every reference case then finishes
                // this activity, like the report case.
                intent3.putExtra("pathname", "ais");
                intent3.putExtra("last", "RiskActivity_fx");
                startActivity(intent3);
                finish();
                break;
            case R.id.wenxian_esrs:
                //ESRS参考文献
                Intent intent4 = new Intent(RiskActivity_fx.this, WenXianActivity.class);
                intent4.putExtra("pathname", "abcd1");
                intent4.putExtra("last", "RiskActivity_fx");
                startActivity(intent4);
                finish();
                break;
            case R.id.wenxian_gwtg:
                //GWTG参考文献
                Intent intent5 = new Intent(RiskActivity_fx.this, WenXianActivity.class);
                intent5.putExtra("pathname", "gwtg");
                intent5.putExtra("last", "RiskActivity_fx");
                startActivity(intent5);
                finish();
                break;
            case R.id.wenxian_xiaohuadao:
                //消化道出血参考文献
                Intent intent6 = new Intent(RiskActivity_fx.this, WenXianActivity.class);
                intent6.putExtra("pathname", "xiaohuadao");
                intent6.putExtra("last", "RiskActivity_fx");
                startActivity(intent6);
                finish();
                break;
            case R.id.wenxian_iscore:
                //Iscore
                Intent intent7 = new Intent(RiskActivity_fx.this, WenXianActivity.class);
                intent7.putExtra("pathname", "iscore");
                intent7.putExtra("last", "RiskActivity_fx");
                startActivity(intent7);
                finish();
                break;

        }
    }
}
