/*
 * Computes six stroke-outcome scores for the current patient and shows each one as a point total,
 * a percentage label and a filled bar. onCreate reads the basic record, history, NIHSS, GCS, other
 * variables and saved section choices through RealmHelper, using the id from Setting.getid(). It
 * adds up points into the score fields and maps each total to a risk fraction and label. It then
 * calls initView, which binds the views and paints the results, and initView calls initData, which
 * hides the sections the saved choices turned off. onClick and onKeyDown only navigate away,
 * finishing this activity.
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
import com.calnotor.doctor_pro.realm.realmbean.ProPtientGcs;
import com.calnotor.doctor_pro.realm.realmbean.ProRiskYuhouChoice;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.WenXianActivity;
import com.calnotor.doctor_pro.ui.activity.bianliang.outreport.ShowReportActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.math.BigDecimal;

public class Risk_YuHouAssess_Activity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Feiyan, XiaoHuaDao, ZhuYuanDeathRateGWTG, OneYearDeathRate, AIS30DeathRate and FuFaRisk hold
     * the saved section choices read from ProRiskYuhouChoice, and initData uses them to show or
     * hide each score's layouts.
     */
    public String Bansuiyuyanzhangai;
    public String COPD;
    public String Feiyan ;
    public String FuFaRisk;
    public String OCSP;
    public String CHF;
    public String OneYearDeathRate ;
    public String AIS30DeathRate ;
    public String XiaoHuaDao;
    public String ZhuYuanDeathRateGWTG ;
    public String Cancer ;
    public String XinShuai ;
    public String WeiChuXue;
    public String ZhouweiDomgmai;
    private RealmHelper mRealmHelper;
    private ProPatientBasic mProPatientBasic;

    private String sex;
    private String gaoxueya;
    public String GanYingHua;
    public String MI;
    public String ShenTouxi;
    /**
     * Fill colour for every percentage bar, resolved once in onCreate before any bar is drawn.
     */
    private int blue;
    public String Yaxing; // 卒中的亚型分类
    public String otherXinXueGuanbing;//其它心血管疾病

    /**
     * Each score keeps a float fraction, passed to its bar, and a string percentage label, shown
     * as text. A total that matches none of a score's bands leaves the float at 0 and the label
     * null.
     */
    private float Feiyanrisk;
    private String feiyanrisk1;
    private float Xiaohuadaorisk;
    private float Siwangrisk;
    private float gwgtrisk;
    private float Aisrisk;
    private float Fufarisk;
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    private ShowPercenViews sv1;
    private ShowPercenViews sv2;
    private Button risk_report;
    private TextView tv003;
    private TextView tv03;
    private TextView tv3;
    private ShowPercenViews sv3;
    private ShowPercenViews sv5;
    private TextView tv05;
    private TextView tv5;
    private TextView tv005;
    private TextView tv004;
    private TextView tv04;
    private TextView tv4;
    private ShowPercenViews sv4;
    private TextView tv02;
    private TextView tv2;
    private TextView tv002;
    private TextView tv001;
    private TextView tv01;
    private TextView tv1;
    private TextView tv_gwgt2;
    private TextView tv_gwgt02;
    private TextView tv_gwgt002;
    private ShowPercenViews svgwgt;
    private RelativeLayout rl_gwgt;
    private RelativeLayout rl_gwgt1;
    private RelativeLayout rl_siwang;
    private RelativeLayout rl_siwang1;
    private RelativeLayout rl_ais;
    private RelativeLayout rl_ais1;
    private RelativeLayout rl_fufa;
    private RelativeLayout rl_fufa1;
    private TextView wenxian_ais;
    private TextView wenxian_esrs;
    private TextView wenxian_gwtg;
    private TextView wenxian_xiaohuadao;
    private TextView wenxian_iscore;
    private ImageView login_back;
    private RelativeLayout activity_risk;
    /**
     * Point totals start at zero and are only ever added to in onCreate, before initView writes
     * them into the views.
     */
    private int Feiyancore=0;
    private int Xiaohuadaocore=0;
    private int Siwangcore=0;
    private int Aiscore=0;
    private int gwgtcore=0;
    private int Fufacore=0;
    private String fufarisk1;
    private String xiaohuadaorisk1;
    private RelativeLayout rl_xiaohuadao;
    private RelativeLayout rl_feiyan;
    private RelativeLayout rl_feiyan1;
    private RelativeLayout xiaohuadao1;
    private String mmol;

    private String siwangrisk2;
    private String aisrisk1;
    private String gwgtrisk1;
    private int age ;

    /**
     * NIHSS total kept as text; the pneumonia, bleeding, mortality and GWTG blocks and the log
     * line all parse it with Integer.parseInt, so a non-numeric value throws NumberFormatException
     * during onCreate.
     */
    private String mark;
    /**
     * Both fields take the same GCS total; with no GCS record they stay 0, which lies outside
     * every GCS point band, so GCS then adds nothing.
     */
    private int mGcsScore1;

    private int GCSScore;
    /**
     * History flags from JiWangShi; every score block here treats the value "0" as the condition
     * being present and adds its points for that value.
     */
    private String fangchan,xiyan1,naogeng,guanxinbing;  //房颤，吸烟，脑梗，冠心病
    private String tia;
    private String mYaxing;
    private String mCHF,mMI,mCOPD,mOCSP;
    private String mCancer,mShenTouxi,mGanYingHua,mWeiChuXue,mXinShuai,mYunshu;
    private String mRs;
    private String tiaType;
    private String mXueZhiYiChangJiBing,mGuanZhuangDongMaiJiBing;
    /**
     * Set only when the report button is pressed; a null value on the basic record is replaced by
     * "-1" first.
     */
    String qushuan;
    String kangshuan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riskyuhou_assess1);
        mRealmHelper = new RealmHelper(this);
        //页面颜色
        blue = getResources().getColor(R.color.svbackground1);
        // Each record in onCreate is looked up with the same Setting.getid() value, so all inputs
        // describe one patient.
        ProOtherBianLiang otherBianLiang = mRealmHelper.queryOtherBianLiangById(Setting.getid());

        mProPatientBasic = mRealmHelper.queryDogById(Setting.getid());

        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        //NIHSS评分
        mark = mRealmHelper.queryProPatientNihssBypId(Setting.getid()).realmGet$mark();
        //1、基本信息
        //age
        age = mProPatientBasic.realmGet$age();
        //sex
        sex = mProPatientBasic.realmGet$sex();
        //血糖 mmol
        mmol=mProPatientBasic.realmGet$mmol();
        //抽烟情况
        xiyan1=mProPatientBasic.realmGet$xiyan();
        //卒中分型
        String cuZhongZhongLei = mProPatientBasic.realmGet$CuZhongZhongLei();

        //2、即往史
        //房颤
        fangchan = jiWangShi.realmGet$fa();
        //冠心病
        guanxinbing = jiWangShi.realmGet$chd();
        //高血压
        gaoxueya = jiWangShi.realmGet$eh();
        //糖尿病
        String tangniaobing = jiWangShi.realmGet$dm();
        //脑梗
        naogeng = jiWangShi.realmGet$cerebralInfarction();
        //TIA
        tia = jiWangShi.realmGet$TIA();
        //mRS评分
        mRs = jiWangShi.realmGet$mrs();
        //TIA类型
        tiaType = jiWangShi.realmGet$TiaType();
        //心肌梗死
        String xingjigengsi = jiWangShi.realmGet$mi();
        //3、其他变量
        //慢阻肺
        String copd="";

        //吸烟
        String xiYan="";
        //周围动脉疾病
        String zhouweiDomgmai="";
        //其他心血管疾病
        String otherXinXueGuanbing="";

        //伴随语言障碍
        String bansuiyuyanzhangai="";
        // These locals start as empty strings so that, when no ProOtherBianLiang row exists, each
        // equals test below simply fails and adds no points.
        String ocsp1="";

        if (otherBianLiang !=null) {
            //慢阻肺
              copd = otherBianLiang.realmGet$COPD();
            //吸烟
              xiYan = otherBianLiang.realmGet$XiYan();
            //周围动脉疾病
              zhouweiDomgmai = otherBianLiang.realmGet$ZhouweiDomgmai();
            //其他心血管疾病
              otherXinXueGuanbing = otherBianLiang.realmGet$otherXinXueGuanbing();

              //伴随语言障碍
              bansuiyuyanzhangai = otherBianLiang.realmGet$Bansuiyuyanzhangai();

             ocsp1 = otherBianLiang.realmGet$OCSP();

        }
        //查询患者风险预估选择时的选择结果
        ProRiskYuhouChoice riskYuhouChoice = mRealmHelper.queryRiskYuhouChoiceById(Setting.getid());
        // With no saved choice row the six flags stay null, and initData then leaves every section
        // at the visibility the layout gives it.
        if (riskYuhouChoice != null) {
            Feiyan = riskYuhouChoice.realmGet$Feiyan();
            XiaoHuaDao = riskYuhouChoice.realmGet$XiaoHuaDao();
            ZhuYuanDeathRateGWTG = riskYuhouChoice.realmGet$ZhuYuanDeathRateGWTG();
            OneYearDeathRate = riskYuhouChoice.realmGet$OneYearDeathRate();
            AIS30DeathRate = riskYuhouChoice.realmGet$AIS30DeathRate();
            FuFaRisk = riskYuhouChoice.realmGet$FuFaRisk();

        }

        // A second read of the same other-variables row fills the comorbidity fields used by the
        // mortality, recurrence and GWTG blocks; those blocks check each one for null before
        // comparing it.
        if (otherBianLiang !=null){

            //卒中亚型及其他伴随疾病
            mYaxing = otherBianLiang.realmGet$Yaxing();
            mCHF = otherBianLiang.realmGet$CHF();
            mMI = otherBianLiang.realmGet$MI();
            mCancer=otherBianLiang.realmGet$Cancer();
            mShenTouxi=otherBianLiang.realmGet$ShenTouxi();
            mGanYingHua=otherBianLiang.realmGet$GanYingHua();
            mWeiChuXue=otherBianLiang.realmGet$WeiChuXue();
            mXinShuai=otherBianLiang.realmGet$XinShuai();
            mCOPD=otherBianLiang.realmGet$COPD();
            mOCSP=otherBianLiang.realmGet$OCSP();
            mYunshu=otherBianLiang.realmGet$Yunshu();
            mXueZhiYiChangJiBing=otherBianLiang.realmGet$XueZhiYiChangJiBing();
            mGuanZhuangDongMaiJiBing=otherBianLiang.realmGet$GuanZhuangDongMaiJiBing();

            ZhouweiDomgmai = otherBianLiang.realmGet$ZhouweiDomgmai();
            Bansuiyuyanzhangai = otherBianLiang.realmGet$Bansuiyuyanzhangai();


        }

        // GCS is optional; when the record is missing both GCS fields keep their default of 0.
        ProPtientGcs proPtientGcs = mRealmHelper.queryGcsById(Setting.getid());
        if (proPtientGcs != null) {
            mGcsScore1 = proPtientGcs.realmGet$GCSScore();
            GCSScore = proPtientGcs.realmGet$GCSScore();
        }
        //1、肺炎
        if (age<=59){
            // Pneumonia age bands give 0, 2, 5 or 7 points; for example, age 72 lands in 70–79 and
            // adds 5.
            Feiyancore +=0;
        }else if(age>=60 && age<=69){
            Feiyancore +=2;
        }else if((age>=70) && (age<=79)){
            Feiyancore +=5;
        }else if( age>=80){
            Feiyancore +=7;
        }
        // fangchan and guanxinbing are compared without a null check, so these two flags must be
        // present on the history record.
        if (fangchan.equals("0")){
            Feiyancore+=1;
        }else {
            Feiyancore+=0;
        }
        if (guanxinbing.equals("0")) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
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
        // Smoking is read from two sources, the basic record flag "1" and the other-variables
        // label. When both say smoker, the point is counted once.
        if (xiyan1 !=null && !"吸烟".equals(xiYan)){
            if (xiyan1.equals("1")){
                Feiyancore+=1;
            }else {
                Feiyancore+=0;
            }
        }
        // An mRS of 3 or more adds 2 points; the text must parse as a whole number.
        if (Integer.parseInt(mRs) >= 3) {
            Feiyancore += 2;
        } else {
            Feiyancore += 0;
        }
        // NIHSS bands add 0, 2, 5 or 8; a negative value matches no band and adds nothing.
        if (Integer.parseInt(mark) >= 0 && Integer.parseInt(mark) <= 4) {
            Feiyancore +=0;
        } else if (Integer.parseInt(mark) >= 5 && Integer.parseInt(mark) <= 9) {
            Feiyancore +=2;
        } else if (Integer.parseInt(mark) >= 10 && Integer.parseInt(mark) <= 14) {
            Feiyancore += 5;
        }else if (Integer.parseInt(mark) >= 15) {
            Feiyancore+=8;
        }
        // Only a GCS total of 3 to 8 adds points here; 0 from a missing record and 9 to 15 add
        // none.
        if (mGcsScore1 >= 3 && mGcsScore1 <= 8) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        if (bansuiyuyanzhangai.equals("有")) {
            Feiyancore += 3;
        } else {
            Feiyancore += 0;
        }
        // Of the four subtype labels only the total anterior and posterior circulation groups add
        // 2; any other text, including the empty default, adds 0.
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
        // The glucose text is parsed with Float.valueOf; 11 or below adds nothing and 11.1 or
        // above adds 2.
        if(Float.valueOf(mmol)<=11){
            Feiyancore +=0;
        }else if(Float.valueOf(mmol)>=11.1){
            Feiyancore+=2;
        }
        // Worked case: age 72 (5), fangchan "0" (1), mRS "3" (2), NIHSS "6" (2), glucose "12.0"
        // (2) and no other factors gives 12. That falls in 7–13, so the fraction is 0.012 and the
        // label "1.2%".
        if (Feiyancore>=0 && Feiyancore <=6){
            Feiyanrisk=0.005f;
            feiyanrisk1="0.5%";
        }else if(Feiyancore>=7 && Feiyancore <=13){
            Feiyanrisk=(float) 0.012;
            feiyanrisk1="1.2%";
        }else if (Feiyancore>=14 && Feiyancore <=20){
            Feiyanrisk=(float) 0.034;
            feiyanrisk1="3.4%";
        }else if (Feiyancore>=21 && Feiyancore <=27){
            Feiyanrisk=(float) 0.1;
            feiyanrisk1="10.0%";
        }else if (Feiyancore>=28 && Feiyancore <=35){
            Feiyanrisk=(float) 0.18;
            feiyanrisk1="18.0%";
        }
        // Logs the inputs of the bleeding score at error level under the tag Xiaohuadaocore before
        // that score is built.
        Log.e("Xiaohuadaocore","age:"+age+"sex"+sex+"gaoxueya"+gaoxueya+"mGanYingHua"+mGanYingHua+"mWeiChuXue"+mWeiChuXue
                +"Integer.parseInt(mRs)"+Integer.parseInt(mRs)+"Integer.parseInt(mark)"+Integer.parseInt(mark)+"mGcsScore1"+mGcsScore1+"ocsp1"+ocsp1);
       //2、消化道出血
        if (age<=59){
            // Bleeding age bands give 0 below 60, 1 for 60–79 and 2 from 80.
            Xiaohuadaocore+=0;
        }else if((age>=60)&&(age<=69)){
            Xiaohuadaocore+=1;
        }else if((age>=70)&&(age<=79)){
            Xiaohuadaocore+=1;
        }else if(age>=80){
            Xiaohuadaocore+=2;
        }
        // Sex "0" adds 1 and "1" adds 0; a null or other value is skipped.
        if(sex!=null){
            if (sex.equals("0")){
                Xiaohuadaocore+=1;
            }else if (sex.equals("1")){
                Xiaohuadaocore+=0;
            }
        }
        if (gaoxueya!=null){
            if(gaoxueya.equals("0")){
                Xiaohuadaocore+=1;
            }else {
                Xiaohuadaocore+=0;
            }

        }
        // Cirrhosis and ulcer history each add 3 when the stored text is "有"; null values are
        // skipped.
        if (mGanYingHua!=null){
            if (mGanYingHua.equals("有")){
                Xiaohuadaocore+=3;
            }else {
                Xiaohuadaocore+=0;
            }
        }
        if (mWeiChuXue!=null){
        if (mWeiChuXue.equals("有")){
            Xiaohuadaocore+=3;
        }else {
            Xiaohuadaocore+=0;
        }
        }
        // The bleeding score reuses the mRS cut-off of 3 but gives it 2 points.
        if (Integer.parseInt(mRs)>=3){
            Xiaohuadaocore+=2;
        }else {
            Xiaohuadaocore+=0;
        }
        // NIHSS adds 0 to 3 here, one point per band step from 5 upward.
        if(Integer.parseInt(mark)>=0 && Integer.parseInt(mark)<=4){
            Xiaohuadaocore+=0;
        }else if(Integer.parseInt(mark)>=5 && Integer.parseInt(mark)<=9){
            Xiaohuadaocore+=1;
        }else if(Integer.parseInt(mark)>=10&&Integer.parseInt(mark)<=14 ){
            Xiaohuadaocore+=2;
        }else if(Integer.parseInt(mark)>=15){
            Xiaohuadaocore+=3;
        }
        // Any GCS total from 3 to 12 adds 1 point; the two branches give the same weight.
        if(mGcsScore1>=3&& mGcsScore1<=8){
            Xiaohuadaocore+=1;
        }else if (mGcsScore1>=9&& mGcsScore1<=12){
            Xiaohuadaocore+=1;
        }else {
            Xiaohuadaocore+=0;
        }
        // Unlike the pneumonia block, the posterior circulation group outweighs the total anterior
        // group here, 2 against 1.
        if (ocsp1.equals("腔隙性脑梗死")) {
            Xiaohuadaocore += 0;
        } else if (ocsp1.equals("部分前循环梗死组")) {
            Xiaohuadaocore += 0;
        } else if (ocsp1.equals("完全前循环梗死组")) {
            Xiaohuadaocore += 1;
        } else if (ocsp1.equals("后循环梗死组")) {
            Xiaohuadaocore += 2;
        }

        // The bleeding total is mapped by exact value from 0 to 18 to its own percentage. For
        // example, age 72 (1), sex "0" (1), hypertension "0" (1), mRS 3 (2) and NIHSS 6 (1) give
        // 6, which maps to 0.037 and "3.7%".
        if (Xiaohuadaocore==0){
            Xiaohuadaorisk=(float) 0.003;
            xiaohuadaorisk1="0.3%";
        }else if(Xiaohuadaocore==1){
            Xiaohuadaorisk=(float) 0.004;
            xiaohuadaorisk1="0.4%";

        }else if(Xiaohuadaocore==2){
            Xiaohuadaorisk=(float) 0.006;
            xiaohuadaorisk1="0.6%";
        }else if(Xiaohuadaocore==3){
            Xiaohuadaorisk=(float) 0.01;
            xiaohuadaorisk1="1.0%";
        }else if(Xiaohuadaocore==4){
            Xiaohuadaorisk=(float) 0.015;
            xiaohuadaorisk1="1.5%";
        }else if(Xiaohuadaocore==5){
            Xiaohuadaorisk=(float) 0.024;
            xiaohuadaorisk1="2.4%";
        }else if(Xiaohuadaocore==6){
            Xiaohuadaorisk=(float) 0.037;
            xiaohuadaorisk1="3.7%";
        }else if(Xiaohuadaocore==7){
            Xiaohuadaorisk=(float) 0.057;
            xiaohuadaorisk1="5.7%";
        }else if(Xiaohuadaocore==8){
            Xiaohuadaorisk=(float) 0.087;
            xiaohuadaorisk1="8.7%";
        }else if(Xiaohuadaocore==9){
            Xiaohuadaorisk=(float) 0.13;
            xiaohuadaorisk1="13.0%";
        }else if(Xiaohuadaocore==10){
            Xiaohuadaorisk=(float) 0.19;
            xiaohuadaorisk1="19.0%";
        }else if(Xiaohuadaocore==11){
            Xiaohuadaorisk=(float) 0.268;
            xiaohuadaorisk1="26.8%";
        }else if(Xiaohuadaocore==12){
            Xiaohuadaorisk=(float) 0.365;
            xiaohuadaorisk1="36.5%";
        }else if (Xiaohuadaocore==13){
            Xiaohuadaorisk=(float) 0.474;
            xiaohuadaorisk1="47.4%";
        }else if(Xiaohuadaocore==14){
            Xiaohuadaorisk=(float) 0.586;
            xiaohuadaorisk1="58.6%";
        }else if(Xiaohuadaocore==15){
            Xiaohuadaorisk=(float) 0.689;
            xiaohuadaorisk1="68.9%";
        }else if(Xiaohuadaocore==16){
            Xiaohuadaorisk=(float) 0.777;
            xiaohuadaorisk1="77.7%";
        }else if(Xiaohuadaocore==17){
            Xiaohuadaorisk=(float) 0.845;
            xiaohuadaorisk1="84.5%";
        }else if(Xiaohuadaocore==18){
            Xiaohuadaorisk=(float) 0.895;
            xiaohuadaorisk1="89.5%";
        }

        //3、死亡率
        Siwangcore+=age;
        // Both mortality totals start from the age itself, so a 70-year-old starts at 70 in each
        // before any factor is added.
        Aiscore+=age;
        // Sex is compared without a null check here, unlike in the bleeding and GWTG blocks.
        if (sex.equals("0")){
            Siwangcore+=5;
            Aiscore+=10;
        }else {
            Siwangcore+=0;
            Aiscore+=0;
        }
        // NIHSS adds 0, 25, 40 or 70 to Siwangcore and 0, 40, 65 or 105 to Aiscore, following the
        // same four bands.
        if(Integer.parseInt(mark)<=8){
            Siwangcore+=0;
            Aiscore+=0;
        }else if(Integer.parseInt(mark)>=9 && Integer.parseInt(mark)<=13){
            Siwangcore+=25;
            Aiscore+=40;
        }else if(Integer.parseInt(mark) >= 14 && Integer.parseInt(mark)<=22){
            Siwangcore+=40;
            Aiscore+=65;
        }else if(Integer.parseInt(mark)>22){
            Siwangcore+=70;
            Aiscore+=105;
        }
        // Subtype text other than the three labels, or null, adds nothing to either total.
        if(mYaxing!=null){
            if (mYaxing.equals("腔隙性")){
                Siwangcore+=0;
                Aiscore+=0;

            }else if (mYaxing.equals("非腔隙性")){
                Siwangcore+=15;
                Aiscore+=30;
            }else if(mYaxing.equals("未确定")){
                Siwangcore+=20;
                Aiscore+=35;
            }
        }
        if (fangchan!=null){
        if (fangchan.equals("0")){
            Aiscore+=10;
            Siwangcore+=5;
        }else {
            Aiscore+=0;
            Siwangcore+=0;
        }
        }
        if (mCHF!=null){
            if (mCHF.equals("CHF（心衰）")){
                Aiscore+=10;
                Siwangcore+=10;
            }else {
                Aiscore+=0;
                Siwangcore+=0;
            }
        }
        if (mMI!=null){
            // MI history adds only to Siwangcore, and smoking below does the same; Aiscore gets 0
            // for both.
            if (mMI.equals("MI史")){
                Aiscore+=0;
                Siwangcore+=5;
            }else {
                Aiscore+=0;
                Siwangcore+=0;
            }
        }
        if (xiYan!=null){
            if(xiYan.equals("吸烟")){
                Aiscore+=0;
                Siwangcore+=5;
            }else {
                Aiscore+=0;
                Siwangcore+=0;
            }
        }
        if (xiyan1!=null && !"吸烟".equals(xiYan)){

        if (xiyan1.equals("1")){
            Aiscore+=0;
            Siwangcore+=5;
        }else {
            Aiscore+=0;
            Siwangcore+=0;
        }
        }
        if (mCancer!=null){
        if (mCancer.equals("癌症")){
            Aiscore+=10;
            Siwangcore+=15;
        }else {
            Aiscore+=0;
            Siwangcore+=0;
        }
        }
       if (mShenTouxi!=null){
           if (mShenTouxi.equals("肾脏透析")){
               Aiscore+=35;
               Siwangcore+=40;
           }else {
               Aiscore+=0;
               Siwangcore+=0;
           }
       }

    // mRS 3 to 6 adds 15 and 20; values outside 0–6 match neither branch and add nothing.
    if (Integer.parseInt(mRs)>=0 && Integer.parseInt(mRs)<=2){
        Aiscore+=0;
        Siwangcore+=0;
    }else if(Integer.parseInt(mRs)>=3&& Integer.parseInt(mRs)<=6) {
        Aiscore+=15;
        Siwangcore+=20;
    }
        // Glucose from 7.5 upward adds 15 to both totals.
        if(Float.valueOf(mmol)<7.5){
            Aiscore+=0;
            Siwangcore+=0;
        }else {
            Aiscore+=15;
            Siwangcore+=15;
        }
        // Worked case: age 70, sex "0" (5), NIHSS 10 (25) and subtype 非腔隙性 (15) give 115. That
        // falls in 106–120, so the fraction is 0.166 and the label "16.6%".
        if (Siwangcore<90){
            siwangrisk2="3.4%";
            Siwangrisk=(float) 0.034;
        }else if (Siwangcore>=90 && Siwangcore<=105) {
            Siwangrisk=(float) 0.082;
            siwangrisk2="8.2%";
        } else if (Siwangcore>=106 && Siwangcore<=120) {
            Siwangrisk=(float) 0.166;
            siwangrisk2="16.6%";
        } else if (Siwangcore>=121 && Siwangcore<=140) {
            Siwangrisk=(float) 0.276;
            siwangrisk2="27.6%";

        }else {
            Siwangrisk=(float) 0.578;
            siwangrisk2="57.8%";
        }
        // Branches are tested in order and the first match wins. The same case gives Aiscore
        // 70+10+40+30 = 150, which falls in 146–175 for 0.08 and "8.0%", so the 27.0% branch is
        // reached only above 175.
        if (Aiscore<105){
            Aisrisk=(float) 0.012;
            aisrisk1="1.2%";
        }else if(Aiscore>=105&&Aiscore<=120){
            Aisrisk=(float) 0.02;
            aisrisk1="2.0%";
        }else if (Aiscore>=121&&Aiscore<=145){
            Aisrisk=(float) 0.035;
            aisrisk1="3.5%";
        }else if(Aiscore>=146 && Aiscore<=175){
            Aisrisk=(float) 0.08;
            aisrisk1="8.0%";
        }else if(Aiscore>141){
            Aisrisk=(float) 0.27;
            aisrisk1="27.0%";
        }
         //4、复发风险
        if (age>=65 && age<=75){
            // Recurrence age points are 1 for 65–75 and 2 above 75; younger patients add 0.
            Fufacore+=1;
        }else if(age>75){
            Fufacore+=2;
        }
        if (gaoxueya!=null){
            if (gaoxueya.equals("0")){
                Fufacore+=1;
            }else {
                Fufacore+=0;
            }
        }
        if (tangniaobing!=null){
            if (tangniaobing.equals("0")){
                Fufacore+=1;
            }else {
                Fufacore+=0;
            }
        }
        if (xingjigengsi!=null){
            if (xingjigengsi.equals("0")){
                Fufacore+=1;
            }else {
                Fufacore+=0;
            }
        }
        // This is the local read from ProOtherBianLiang, which hides the field of the same name;
        // it stays "" when that row is missing.
        if (otherXinXueGuanbing!=null){
            if (otherXinXueGuanbing.equals("有")){
                Fufacore+=1;
            }else if (otherXinXueGuanbing.equals("无")){
                Fufacore+=0;
            }
        }
        if (zhouweiDomgmai!=null){
            if (zhouweiDomgmai.equals("有")){
                Fufacore+=1;
            }else if(zhouweiDomgmai.equals("无")){
                Fufacore+=0;
            }
        }


        if (xiYan!=null){
            if(xiYan.equals("吸烟")){
                Fufacore+=1;
            } else{
                Fufacore+=0;
            }
        }
        if (xiyan1!=null && !"吸烟".equals(xiYan)){

            if (xiyan1.equals("1")){
                Fufacore+=1;
            }else {
                Fufacore+=0;
            }
        }

        // A prior TIA or infarction adds at most one point, even when both flags are "0".
        if (tia!=null || naogeng!=null){
            if("0".equals(tia)||"0".equals(naogeng)){
                Fufacore+=1;
            }else {
                Fufacore+=0;
            }

        }
        // The risk depends on both the total and the stroke type. For example, age 70 (1),
        // hypertension "0" (1) and diabetes "0" (1) give 3, so acute ischemic stroke yields 0.2
        // and "20.0%", and a TIA yields 0.21. Any other type leaves the fraction 0 and the label
        // null.
        if (cuZhongZhongLei!=null){
            if (cuZhongZhongLei.equals("急性缺血性脑卒中")){
                if (Fufacore>=0 && Fufacore <=2){
                    Fufarisk=(float) 0.12;
                    fufarisk1="12.0%";
                }else if (Fufacore>=3 && Fufacore <= 9){
                    Fufarisk=(float) 0.2;
                    fufarisk1="20.0%";

                }
            }else if (cuZhongZhongLei.equals("短暂性缺血发作")){
                if (Fufacore>=0 && Fufacore <=2){
                    Fufarisk=(float) 0.16;
                    fufarisk1="16.0%";
                }else if (Fufacore>=3 && Fufacore <= 9){
                    Fufarisk=(float) 0.21;
                    fufarisk1="21.0%";

                }
            }

        }

        //5、GWTG
        if(age<60){
            // GWTG age points are 0, 1, 5 and 9 across the four bands.
            gwgtcore+=0;
        }else if(age>=60&&age<=69){
            gwgtcore+=1;
        }else if(age>=70&&age<80){
            gwgtcore+=5;
        }else if(age>=80){
            gwgtcore+=9;
        }
        // NIHSS has the heaviest weights in this score, rising from 0 to 65 across seven bands.
        if(Integer.parseInt(mark)>=0&&Integer.parseInt(mark)<=2){
            gwgtcore+=0;
        }else if(Integer.parseInt(mark)>=3&&Integer.parseInt(mark)<=5){
            gwgtcore+=10;
        }else if(Integer.parseInt(mark)>=6&&Integer.parseInt(mark)<=10){
            gwgtcore+=21;
        }else if(Integer.parseInt(mark)>=11&&Integer.parseInt(mark)<=15){
            gwgtcore+=37;
        }else if(Integer.parseInt(mark)>=16&&Integer.parseInt(mark)<=20){
            gwgtcore+=48;
        }else if(Integer.parseInt(mark)>=21&&Integer.parseInt(mark)<=25){
            gwgtcore+=56;
        }else if(Integer.parseInt(mark)>25){
            gwgtcore+=65;
        }
        // Arrival by the non-emergency route adds 16 and ambulance from the scene adds 12; private
        // transport, other text or null add 0.
        if (mYunshu!=null){
            if(mYunshu.equals("私人交通")){
                gwgtcore+=0;
            }else if (mYunshu.equals("非急诊方式")){
                gwgtcore+=16;
            }else if(mYunshu.equals("从现场乘救护车")){
                gwgtcore+=12;
            }


        }
        // Here sex "1" carries the points (3) and "0" adds nothing, the reverse of the mortality
        // blocks.
        if (sex!=null) {
            if (sex.equals("0")) {
                gwgtcore += 0;
            } else if (sex.equals("1")) {
                gwgtcore += 3;
            }
        }
        if (fangchan!=null){
            if (fangchan.equals("0")){
                gwgtcore+=5;
            }else {
                gwgtcore+=0;
            }
        }
        // Adds 1 only when both flags are present and neither is "0"; if either flag is null the
        // block is skipped.
        if (naogeng!=null && tia!=null){

        if(naogeng.equals("0")||tia.equals("0")){
            gwgtcore+=0;
        }else {
            gwgtcore+=1;
        }

        }
        if (mGuanZhuangDongMaiJiBing!=null){
            if (mGuanZhuangDongMaiJiBing.equals("冠状动脉疾病")){
                gwgtcore+=5;
            }else {
                gwgtcore+=0;
            }
        }
        if (tangniaobing!=null) {
            if (tangniaobing.equals("0")) {
                gwgtcore += 2;
            } else {
                gwgtcore += 0;
            }
        }
        // A lipid history labelled 血脂异常病史 adds 0, while any other non-null text adds 2.
        if (mXueZhiYiChangJiBing!=null){
            if (mXueZhiYiChangJiBing.equals("血脂异常病史")){
                gwgtcore+=0;
            }else {
                gwgtcore+=2;
            }
        }

        // The GWTG total is turned into a logistic probability: 1 / (1 + exp(5.829278 − 0.0551425
        // × total)).
        double gwtgdeath = Math.exp(5.829278 - 0.0551425 * gwgtcore);
        // The label is the percentage rounded to two places. For a total of 40, exp(3.623578) ≈
        // 37.47, and 100 / 38.47 ≈ 2.5994 rounds to 2.6, so the label reads "2.6%".
        double div = div(100, 1+gwtgdeath, 2);
        gwgtrisk1 = div+"%";

        // The bar value is the same probability rounded to two places, so 0.025994 becomes 0.03;
        // the bar and the label are rounded separately.
        double div1 = div(1, 1 + gwtgdeath, 2);
        gwgtrisk= (float) div1;


        // initView must come after all scoring, because it writes the finished totals and labels
        // into the views.
        initView();
    }
    //除法，按scale保留小数位并四舍五入
    public static double div(double v1, double v2, int scale) {
        // A negative scale is rejected before any division.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Building from Double.toString gives the decimal form of each double, so 0.1 becomes
        // exactly 0.1 rather than its binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // ROUND_HALF_UP rounds a tie away from zero, so 2.605 at scale 2 gives 2.61. A zero
        // divisor would make divide throw ArithmeticException, but the callers here pass 1 +
        // exp(...), which is always above 1.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Binds every view, attaches the info dialogs, paints the six results and then calls initData,
     * which depends on the section layouts found here.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Most views register this activity as their click listener, but onClick acts only on the
        // back, report and literature ids, so clicks on the others do nothing there.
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
        // A view holds one click listener, so this inner listener replaces the one set on tv1
        // above; tv2 and tv_gwgt2 are replaced the same way.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s="1.卒中引起的肺炎（SAP）是一种常见的卒中后并发症，发病率5%—30%;\n"+
                        "2.已经确认的SAP风险因素有年龄、房颤史、心力衰竭病史、慢性阻塞性肺病史、吸烟史、入院NIHSS评分、GSC评分、是否呼吸困难和中风亚型。\n"+
                        "3. AIS-APS评分是一个有效的临床分级量表，用来预测急性缺血性卒中后肺炎的发病率。分值越低，肺炎风险越低。按分值分为5个等级：\n"+
                        "*极低风险：AIS-PS 0-6；\n" +
                        "*低风险：AIS-PS 7-13；\n"+
                        "*中等风险：AIS-PS 14-20；\n"+
                        "*高风险：AIS-PS 21-27；\n"+
                        "*极高风险：AIS-PS 28-35。";
                showdialog(s);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String s = "1.胃肠道出血是一种急性卒中后常见的并发症，发病率在1%-5%。\n" +
                        "2.已经确定的卒中后胃肠道出血的风险因素有高龄、消化性溃疡病史、胃肠道消化病史、入院时中风程度、意识受损程度。\n" +
                        "3.AIS-GSB评分是一个可以有效预测急性缺血性中风患者住院期间胃肠道出血风险的临床分级量表。";
                showdialog(s);
            }
        });
        tv_gwgt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String s = "1.GWTG评分用于评判缺血性卒中住院死亡率，NIHSS评分对患者短期内死亡率提供了可观的增量信息，且是判断死亡率的最强预测因子。\n"+
                        "2.提高缺血性卒中死亡率的其他影响因子有：高龄、入院史NIHSS评分、延时入院、房颤、心肌衰弱、周围性血管病、糖尿病；\n"+
                        "降低死亡率的影响因子有：高血脂症。";
                showdialog(s);
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String s = "1.IScore评分由加拿大学者开发，用于急性缺血性卒中患者入院后早期预测短期和长期死亡风险（30d和1年），分值越高，死亡风险越高。由于临床变量容易获得，所以使用广泛。\n" +
                        "社区医院也可应用。\n" +
                        "2.MI史和吸烟与30d死亡不相关，与1年死亡相关，所以是1年死亡预测评分的危险因素。\n" +
                        "3.IScore评分也能预测静脉溶栓后临床结局和出血风险，可指导临床治疗决策。分值越低，溶栓治疗的预后越好，出血风险越低。按分值分为三个等级：\n" +
                        "*低危：IScore ≤139，良好结局的可能性>50%，可行溶栓治疗；\n"+
                        "*中危：IScore 140-179， 良好结局的可能性10%-50%，谨慎溶栓；\n"+
                        "*高危：IScore≥180，良好结局的可能性<10%，尤其>200，几乎无获益，颅内出血风险显著升高，不建议溶栓。";
                showdialog(s);
            }
        });
        // tv3 and tv4 show the same IScore explanation, because both mortality sections come from
        // that score.
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String s = "1.IScore评分由加拿大学者开发，用于急性缺血性卒中患者入院后早期预测短期和长期死亡风险（30d和1年），分值越高，死亡风险越高。由于临床变量容易获得，所以使用广泛。\n" +
                        "社区医院也可应用。\n" +
                        "2.MI史和吸烟与30d死亡不相关，与1年死亡相关，所以是1年死亡预测评分的危险因素。\n" +
                        "3.IScore评分也能预测静脉溶栓后临床结局和出血风险，可指导临床治疗决策。分值越低，溶栓治疗的预后越好，出血风险越低。按分值分为三个等级：\n" +
                        "*低危：IScore ≤139，良好结局的可能性>50%，可行溶栓治疗；\n"+
                        "*中危：IScore 140-179， 良好结局的可能性10%-50%，谨慎溶栓；\n"+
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


        // Each section gets the same three writes: the total as text, the percentage label, and a
        // cleared bar with one part filled to the risk fraction before commit draws it.
        tv01.setText(Feiyancore+"");
        tv001.setText(feiyanrisk1);
        sv1.clear();
        sv1.addPart(blue,Feiyanrisk);
        sv1.commit();
        tv02.setText(Xiaohuadaocore+"");
        tv002.setText(xiaohuadaorisk1);
        sv2.clear();
        sv2.addPart(blue,Xiaohuadaorisk);
        sv2.commit();
        tv03.setText(Siwangcore+"");
        tv003.setText(siwangrisk2);
        sv3.clear();
        sv3.addPart(blue,Siwangrisk);
        sv3.commit();
        tv04.setText(Aiscore+"");
        tv004.setText(aisrisk1);
        sv4.clear();
        sv4.addPart(blue,Aisrisk);
        sv4.commit();
        tv05.setText(Fufacore+"");
        tv005.setText(fufarisk1);
        sv5.clear();
        sv5.addPart(blue,Fufarisk);
        sv5.commit();
        tv_gwgt02.setText(gwgtcore+"");
        tv_gwgt002.setText(gwgtrisk1);
        svgwgt.clear();
        svgwgt.addPart(blue,gwgtrisk);
        svgwgt.commit();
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
        risk_report = (Button) findViewById(R.id.risk_report);
        risk_report.setOnClickListener(this);

        // initData runs last, because it toggles the visibility of layouts that were only just
        // looked up.
        initData();

    }
    /*
对话框
 */
    private void showdialog(String s) {
        // Inflates a fresh dialog layout on every call, so each tap builds and shows a new dialog.
        View view = View.inflate(this, R.layout.dialog_risk, null);
        //显示对话框
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        //自定义布局中的控件初始化和点击事件在此添加
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        textView.setText(s);
        TextView mrsdialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
        // The OK text dismisses the dialog; alertDialog is final so this inner listener can
        // capture it.
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

            }
        });
    }



    /**
     * For each section, a saved flag of "0" hides both of its layouts and any other non-null value
     * shows them; a null flag leaves them as they are.
     */
    private void initData() {

        if (Feiyan!=null){
            if (Feiyan.equals("0")){
                rl_feiyan.setVisibility(View.GONE);
                rl_feiyan1.setVisibility(View.GONE);

            }else {
                rl_feiyan.setVisibility(View.VISIBLE);
                rl_feiyan1.setVisibility(View.VISIBLE);

            }
        }
        if (XiaoHuaDao!=null){
            if (XiaoHuaDao.equals("0")){
                rl_xiaohuadao.setVisibility(View.GONE);
                xiaohuadao1.setVisibility(View.GONE);
            }else {
                rl_xiaohuadao.setVisibility(View.VISIBLE);
                xiaohuadao1.setVisibility(View.VISIBLE);

            }
        }

        if (ZhuYuanDeathRateGWTG!=null){
            if(ZhuYuanDeathRateGWTG.equals("0")){
                rl_gwgt.setVisibility(View.GONE);
                rl_gwgt1.setVisibility(View.GONE);
            }else {
                rl_gwgt.setVisibility(View.VISIBLE);
                rl_gwgt1.setVisibility(View.VISIBLE);
            }
        }
        if (OneYearDeathRate!=null){
            if (OneYearDeathRate.equals("0")){
                rl_siwang.setVisibility(View.GONE);
                rl_siwang1.setVisibility(View.GONE);

            }else {
                rl_siwang.setVisibility(View.VISIBLE);
                rl_siwang1.setVisibility(View.VISIBLE);
            }
        }
        if (AIS30DeathRate!=null){
            if (AIS30DeathRate.equals("0")){
                rl_ais.setVisibility(View.GONE);
                rl_ais1.setVisibility(View.GONE);
            }else {
                rl_ais.setVisibility(View.VISIBLE);
                rl_ais1.setVisibility(View.VISIBLE);
            }
        }
        // Both tests run, and the second one runs last, so the final visibility is set by whether
        // FuFaRisk equals "0".
        if (FuFaRisk!=null){
            if (FuFaRisk.equals("1")){
                rl_fufa.setVisibility(View.GONE);
                rl_fufa1.setVisibility(View.GONE);
            }else {
                rl_fufa.setVisibility(View.VISIBLE);
                rl_fufa1.setVisibility(View.VISIBLE);
            }
            if (FuFaRisk.equals("0")){
                rl_fufa.setVisibility(View.GONE);
                rl_fufa1.setVisibility(View.GONE);
            }else {
                rl_fufa.setVisibility(View.VISIBLE);
                rl_fufa1.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The back key opens BingliGuiDangActivity and finishes this screen, returning true so the
     * default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //获取事件的Action
        int action = event.getAction();

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, BingliGuiDangActivity.class);

            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Each handled id starts another activity and then finishes this one, except a blocked
        // report request, which only shows a toast.
        switch (v.getId()) {
            case R.id.login_back:
                Intent intent1 = new Intent(this, BingliGuiDangActivity.class);

                startActivity(intent1);
                finish();
                break;
            case R.id.risk_report:
                // Missing treatment values become "-1", so only a record where both are stored as
                // "0" blocks the report.
                if(mProPatientBasic.realmGet$qushuan()!=null){
                     qushuan = mProPatientBasic.realmGet$qushuan();
                }else {
                     qushuan = "-1";
                }
                if (mProPatientBasic.realmGet$kangshuan()!=null){
                     kangshuan = mProPatientBasic.realmGet$kangshuan();
                }else{
                     kangshuan="-1";
                }
                // When both treatment flags are "0" the user gets a toast and stays on this
                // screen; otherwise the report screen opens.
                if(qushuan.equals("0") &&kangshuan.equals("0")){
                    ShowToast.showToast(this,"请先进行取栓或者抗栓治疗");
                }else {
                    Intent intent2 = new Intent(this, ShowReportActivity.class);
                    startActivity(intent2);
                    finish();
                }

                break;
        case R.id.wenxian_ais:
            // Each literature link passes a "pathname" extra that differs per score, together with
            // this activity's class name under "last".
            Intent intent2 = new Intent(this, WenXianActivity.class);
            intent2.putExtra("pathname","ais");
            intent2.putExtra("last","Risk_YuHouAssess_Activity2");
            startActivity(intent2);
            finish();
            break;
            case R.id.wenxian_esrs:
                Intent intent3 = new Intent(this, WenXianActivity.class);
                intent3.putExtra("pathname","abcd1");
                intent3.putExtra("last","Risk_YuHouAssess_Activity2");

                startActivity(intent3);
                finish();
                break;
            case R.id.wenxian_gwtg:
                Intent intent4 = new Intent(this, WenXianActivity.class);
                intent4.putExtra("pathname","gwtg");
                intent4.putExtra("last","Risk_YuHouAssess_Activity2");

                startActivity(intent4);
                finish();
                break;
            case R.id.wenxian_xiaohuadao:
                Intent intent5 = new Intent(this, WenXianActivity.class);
                intent5.putExtra("pathname","xiaohuadao");
                intent5.putExtra("last","Risk_YuHouAssess_Activity2");

                startActivity(intent5);
                finish();
                break;
            case R.id.wenxian_iscore:
                Intent intent6 = new Intent(this, WenXianActivity.class);
                intent6.putExtra("pathname","iscore");
                intent6.putExtra("last","Risk_YuHouAssess_Activity2");

                startActivity(intent6);
                finish();
                break;

        }
    }
}
