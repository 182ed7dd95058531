/*
 * Collects the data for one thrombolysis case, computes three risk scores, stores them, and
 * uploads a summary. When the screen is created, every stored patient-basic, NIHSS and JiWangShi
 * row is posted to the server as JSON. The user then picks a drug time and two CT findings and
 * taps queding, which triggers a fixed sequence. First the choices are written to Realm. Next
 * uploadData1 reads the stored records back, scores them and writes the risk percentages. Then
 * getData copies the stored fields into instance fields, and upShuJu posts them as a
 * ProPatientOther. A chronometer shows the time elapsed since Setting.getBaseTime().
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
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
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.urlfiled.NewInterface;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Screen for entering the drug time and CT findings and submitting the risk summary. Most instance
 * fields are staging slots: getData and uploadData1 fill them, and queding copies them into the
 * outgoing ProPatientOther.
 */
public class ApplicationActivity5 extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private ImageView ct_pop;
    private String lastActivity;
    private RealmHelper mRealmHelper;
    private ImageView mCt_pop;
    private Chronometer times;//秒表控件
    /**
     * Set beside Three_ending in the DRAGON lookup to the same percentage as a float; it is not
     * written to storage or sent by the code here.
     */
    private float Dragonrisk;
    private TextView name;
    private TextView sex;
    private TextView age;
    private TextView weight;
    private RelativeLayout rl1;
    private TextView timetext;
    private LinearLayout ll_time;
    private TextView queding;
    private RadioButton bt1;
    private EditText mRenz1_renzma;
    private RadioGroup rp1, rp2;

    private LinearLayout activity_application;
    private RadioButton bt2;
    private RadioButton bt3;
    private RadioButton bt4;
    private ImageView back;
    private String DWIinspection;
    private String qitaxinxueguan;
    private String zhouweidongmai;
    private String xiyan;
    private String speechimpediment;
    private String bodyweak;
    private String Symptomatic_hemorrhagic;
    private String Three_ending;
    /**
     * The three percentage fields below are chosen from THRIVEScore bands in uploadData1 and are
     * passed to updateYUHOURisk.
     */
    public String Three_mortalityPercent;
    public String three_bad_endingPercent;
    private String three_bad_ending;
    private String Three_mortality;
    private String sh_sich;
    /**
     * Holds the THRIVE-band percentage that goes first in the updateYUHOURisk call.
     */
    public String SHPercent;
    public String sh_sichPercent;
    /**
     * Drug time in epoch milliseconds, shared by three paths: the picker callback sets it,
     * onResume restores it from the stored record, and queding saves it with updateJIWang.
     */
    public long Medicationtime;
    /**
     * Minutes from Setting.getBaseTime() to the stored drug time. It is recomputed only when that
     * time is positive, so otherwise it keeps its previous value, which is 0 on the first run.
     */
    private int medicationtimegap;
    /**
     * Built once in initTImepick; rl1 clicks call show() on it, so initTImepick must run before
     * any click is handled.
     */
    private TimePickerView pvTime;
    private String abcd_score;
    private String abcd_interval;
    private String abcd_percent;
    private String esrs_score;
    private String esrs_interval;
    private String esrs_percent;
    private String JinjiState;
    private String XiangduiJinjiState;
    private String CompletedPercentage;

    /**
     * Concatenation of six finding strings that getData builds, each ending in ",有" or ",无", sent
     * as abcd2_1.
     */
    private String abcd2_1;



    public WheelTime wheelTime;
    /**
     * Set from the radio buttons on queding and passed to updateJIWang as "有" or "无".
     */
    public String CTNaoDongMai;
    public String CTNaoGengSi;

    private String CuZhongZhongLei;
    private String shuan;
    private String IndicationValue;
    private String JinjiValue;
    private String XiangduiJinjiValue;
    private String Dosage;
    private String GuideDosage;

    //评分相关变量
    private int THRIVEScore=0;
    /**
     * All three scores are reset to 0 at the start of uploadData1, so repeated submissions
     * recompute them instead of adding to the last total.
     */
    private int SICHScore=0;
    private int DRAGONScore=0;
    /**
     * Record id taken from the stored basic record in getData; it stays null if no such record
     * exists.
     */
    private String id;

    /**
     * Runs its steps in a fixed order: read all stored rows, post them, then bind the views. The
     * picker is built last because the rl1 click handler needs it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_application);
        lastActivity=getIntent().getStringExtra("lastActivity");
        mRealmHelper=new RealmHelper(this);
        // Each query returns every stored row of its table, not just the current patient's, and
        // each list is serialized as a JSON array.
        List<ProPatientBasic> proPatientBasics = mRealmHelper.queryAllProPatientBasic();
        List<ProPatientNihss> proPatientNihsses = mRealmHelper.queryAllProPatientNihss();
        List<JiWangShi> JiWangShi = mRealmHelper.queryAllJiWangShiById();
        String baseicinfo = GsonUtil.createJsonString(proPatientBasics);
        String nihssinfo = GsonUtil.createJsonString(proPatientNihsses);
        String jiwangshi = GsonUtil.createJsonString(JiWangShi);
        Log.e("jpush","这是nihss");
        Log.e("jpush","这是患者信息");
        Log.e("jpush","这是既往史");
        // The three posts are independent; their callbacks only log, so a failed upload does not
        // stop the screen from opening.
        uploadBasicinfo(baseicinfo);
        uploadNihss(nihssinfo);
        uploadJiWangShi(jiwangshi);

        // initView must come first because the picker callback writes to timetext, which initView
        // binds.
        initView();
        initTImepick();
    }

    /**
     * Copies the current patient's stored values (looked up by Setting.getid()) into instance
     * fields, mapping missing values to "-1" or to a ",无" text. When no basic record exists,
     * nothing is assigned and every field keeps its earlier value.
     */
    private void getData(RealmHelper mRealmProInteger) {
        ProPatientBasic proPatientBasic = mRealmProInteger.queryDogById(Setting.getid());
        JiWangShi jiWangShi = mRealmProInteger.queryJiWangShiById(Setting.getid());
        if (proPatientBasic!=null){
            id=proPatientBasic.realmGet$id() ;
            if (proPatientBasic.realmGet$CuZhongZhongLei() !=null){
                // Only the two literal strings map to "0" and "1". Any other non-null text leaves
                // CuZhongZhongLei unchanged.
                if (proPatientBasic.realmGet$CuZhongZhongLei() .equals("急性缺血性脑卒中")){
                    CuZhongZhongLei="0";
                }else if (proPatientBasic.realmGet$CuZhongZhongLei() .equals("短暂性缺血发作")){
                    CuZhongZhongLei="1";
                }
            }else {
                CuZhongZhongLei="-1";
            }
            // When a JiWangShi record exists, its TiaType replaces the value derived above, and a
            // null TiaType forces "-1". The basic-record mapping only survives when there is no
            // JiWangShi record.
            if (jiWangShi!=null){
                if (jiWangShi.realmGet$TiaType()!=null){
                    CuZhongZhongLei=jiWangShi.realmGet$TiaType();
                }else {
                    CuZhongZhongLei="-1";
                }
            }
            // Codes "1" to "4" become treatment names; any other code, or null, becomes "-1".
            if (proPatientBasic.realmGet$shuan() !=null){
                if (proPatientBasic.realmGet$shuan() .equals("1")){
                    shuan="rt-PA静脉溶栓";
                }else if (proPatientBasic.realmGet$shuan() .equals("2")){
                    shuan="取栓治疗";
                }else if (proPatientBasic.realmGet$shuan() .equals("3")){
                    shuan="抗栓治疗";
                }else if (proPatientBasic.realmGet$shuan() .equals("4")){
                    shuan="尿激酶静脉溶栓";
                }else{shuan="-1";}
            }else {
                shuan="-1";
            }
            //适应症
            if (proPatientBasic.realmGet$IndicationValue() !=null){
                // This block and those that follow copy each stored text unchanged, and only null
                // becomes "-1". Three_ending and the other outcome fields therefore carry whatever
                // the stored record holds, replacing any value uploadData1 put in the same field.
                IndicationValue=proPatientBasic.realmGet$IndicationValue();
            }else {
                IndicationValue="-1";
            }
            //禁忌症
            if (proPatientBasic.realmGet$JinjiValue() !=null){
                JinjiValue=proPatientBasic.realmGet$JinjiValue();
            }else {
                JinjiValue="-1";
            }
            //相对禁忌症
            if (proPatientBasic.realmGet$XiangduiJinjiValue() !=null){
                XiangduiJinjiValue=proPatientBasic.realmGet$XiangduiJinjiValue();
            }else {
                XiangduiJinjiValue="-1";
            }
            //用量
            if (proPatientBasic.realmGet$Dosage() !=null){
                Dosage=proPatientBasic.realmGet$Dosage();
            }else {
                Dosage="-1";
            }
            //指南用量
            if (proPatientBasic.realmGet$GuideDosage() !=null){
                GuideDosage=proPatientBasic.realmGet$GuideDosage();
            }else {
                GuideDosage="-1";
            }
            //sh_症状性颅内出血
            if (proPatientBasic.realmGet$Symptomatic_hemorrhagic() !=null){
                Symptomatic_hemorrhagic=proPatientBasic.realmGet$Symptomatic_hemorrhagic() ;
            }else {
                Symptomatic_hemorrhagic="-1";
            }
            if (proPatientBasic.realmGet$Symptomatic_hemorrhagic() !=null){
                Symptomatic_hemorrhagic=proPatientBasic.realmGet$Symptomatic_hemorrhagic() ;
            }else {
                Symptomatic_hemorrhagic="-1";
            }
            //三个月预后sh_Three_ending
            if (proPatientBasic.realmGet$Three_ending() !=null){
                Three_ending=proPatientBasic.realmGet$Three_ending();
            }else {
                Three_ending="-1";
            }
            //三个月好与坏sh_three_bad_ending
            if (proPatientBasic.realmGet$three_bad_ending() !=null){
                three_bad_ending=proPatientBasic.realmGet$three_bad_ending();
            }else {
                three_bad_ending="-1";
            }
            //三个月死亡率sh_Three_mortality
            if (proPatientBasic.realmGet$Three_mortality()!=null){
                Three_mortality=proPatientBasic.realmGet$Three_mortality() ;
            }else {
                Three_mortality="-1";
            }
            //症状性颅内出血率sh_sich
            if (proPatientBasic.realmGet$sh_sich()  !=null){
                sh_sich=proPatientBasic.realmGet$sh_sich();
            }else {
                sh_sich="-1";
            }
            /*患者信息*/
            //abcd_score
            if (proPatientBasic.realmGet$abcd_score()  !=null){
                abcd_score=proPatientBasic.realmGet$abcd_score();
            }else {
                abcd_score="-1";
            }
            //abcd_interval
            if (proPatientBasic.realmGet$abcd_interval() !=null){
                abcd_interval=proPatientBasic.realmGet$abcd_interval();
            }else {
                abcd_interval="-1";
            }
            //abcd_percent
            if (proPatientBasic.realmGet$abcd_percent() !=null){
                abcd_percent=proPatientBasic.realmGet$abcd_percent() ;
            }else {
                abcd_percent="-1";
            }
            //esrs_score
            if (proPatientBasic.realmGet$esrs_score() !=null){
                esrs_score=proPatientBasic.realmGet$esrs_score();
            }else {
                esrs_score="-1";
            }
            //esrs_interval
            if (proPatientBasic.realmGet$esrs_interval() !=null){
                esrs_interval=proPatientBasic.realmGet$esrs_interval();
            }else {
                esrs_interval="-1";
            }
            //esrs_percent
            if (proPatientBasic.realmGet$esrs_percent() !=null){
                esrs_percent=proPatientBasic.realmGet$esrs_percent() ;
            }else {
                esrs_percent="-1";
            }
            /*abcd2_1*/
            if (proPatientBasic.realmGet$speechimpediment() !=null){
                if (proPatientBasic.realmGet$speechimpediment() .equals("1")){
                    speechimpediment="不伴无力的言语障碍,有;";
                }else if (proPatientBasic.realmGet$speechimpediment() .equals("0")){
                    speechimpediment="不伴无力的言语障碍,无;";
                }
            }else {
                speechimpediment="不伴无力的言语障碍,无;";
            }
            if (proPatientBasic.realmGet$bodyweak() !=null){ //一侧肢体无力
                if (proPatientBasic.realmGet$bodyweak() .equals("1")){
                    bodyweak="一侧肢体无力,有;";
                }else if (proPatientBasic.realmGet$bodyweak() .equals("0")){
                    bodyweak="一侧肢体无力,无;";
                }
            }else {
                bodyweak="一侧肢体无力,无;";
            }
            if (proPatientBasic.realmGet$DWIinspection() !=null){//DWI检查发现高信号
                if (proPatientBasic.realmGet$DWIinspection() .equals("1")){
                    DWIinspection="DWI检查发现高信号,有;";
                }else if (proPatientBasic.realmGet$DWIinspection() .equals("0")){
                    DWIinspection="DWI检查发现高信号,无;";
                }
            }else {
                DWIinspection="DWI检查发现高信号,无;";
            }
            if (proPatientBasic.realmGet$qitaxinxueguan() !=null){//其他心血管疾病（心梗房颤外）
                if (proPatientBasic.realmGet$qitaxinxueguan() .equals("1")){
                    qitaxinxueguan="其他心血管疾病（心梗房颤外）,有;";
                }else if (proPatientBasic.realmGet$qitaxinxueguan() .equals("0")){
                    qitaxinxueguan="其他心血管疾病（心梗房颤外）,无;";
                }
            }else {
                qitaxinxueguan="其他心血管疾病（心梗房颤外）,无;";
            }
            if (proPatientBasic.realmGet$zhouweidongmai() !=null){//周围动脉病变
                if (proPatientBasic.realmGet$zhouweidongmai() .equals("1")){
                    zhouweidongmai="周围动脉疾病,有;";
                }else if (proPatientBasic.realmGet$zhouweidongmai() .equals("0")){
                    zhouweidongmai="周围动脉疾病,无;";
                }
            }else {
                zhouweidongmai="周围动脉疾病,无;";
            }
            if (proPatientBasic.realmGet$xiyan() !=null){//现在吸烟
                if (proPatientBasic.realmGet$xiyan() .equals("1")){
                    xiyan="吸烟,有";
                }else if (proPatientBasic.realmGet$xiyan() .equals("0")){
                    xiyan="吸烟,无";
                }
            }else {
                xiyan="吸烟,无";
            }
            /*abcd2_1各项拼接*/
            abcd2_1=speechimpediment+bodyweak+DWIinspection+qitaxinxueguan+zhouweidongmai+xiyan;

        }
    }

    /**
     * Restores the saved drug time and CT choices each time the screen returns to the foreground,
     * so a revisit shows what was last saved with queding.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        if (jiWangShi!=null) {
            String ctNaoDongMai = jiWangShi.realmGet$CTNaoDongMai();
            String ctNaoGengSi = jiWangShi.realmGet$CTNaoGengSi();
            Long medicationtime = jiWangShi.realmGet$Medicationtime();
            // Filling timetext here also satisfies the non-empty check in queding, so
            // Medicationtime must be restored at the same time to keep the two in step.
            if (medicationtime!=null){
                Medicationtime = medicationtime;
                String s = getlongTimes(medicationtime);
                timetext.setText(s);
            }
            // Only the exact strings "有" and "无" change the buttons; any other stored text leaves
            // both buttons as they were.
            if (ctNaoDongMai != null) {
                if (ctNaoDongMai.equals("有")) {
                    bt1.setChecked(true);
                    bt2.setChecked(false);

                } else if (ctNaoDongMai.equals("无")) {
                    bt2.setChecked(true);
                    bt1.setChecked(false);
                }
            }
            if (ctNaoGengSi != null) {
                if (ctNaoGengSi.equals("有")) {
                    bt3.setChecked(true);
                    bt4.setChecked(false);

                } else if (ctNaoGengSi.equals("无")) {
                    bt4.setChecked(true);
                    bt3.setChecked(false);
                }
            }
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone as month, day, hour and minute,
     * with no year.
     */
    private String getlongTimes(long medicationtime) {
        Date date = new Date(medicationtime);
        SimpleDateFormat sd=new SimpleDateFormat("MM月dd日 HH:mm");
        return sd.format(date);
    }

    /**
     * Binds the views and wires their listeners. Toolbar, ll_time, queding and rl1 go to this
     * activity's onClick, while ct_pop and back get their own handlers.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById( R.id.toolbar);
        mToolbar.setOnClickListener(this);
        // ct_pop is looked up again further down into a separate field from the same id, so both
        // fields point to the same view.
        mCt_pop = (ImageView) findViewById( R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoPop(mToolbar);
            }
        });
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);
        timetext = (TextView) findViewById(R.id.timetext);
        //计时器
        times = (Chronometer) findViewById(R.id.times);
        // The division is done in long arithmetic before the float conversion, so tt is whole
        // hours with the fraction dropped. For example, 90 minutes elapsed gives 5,400,000 /
        // 3,600,000 = 1, so tt is 1.0.
        float tt=(System.currentTimeMillis()-Setting.getBaseTime())/(1000*60*60);
        //判断计时器的显示
        HideClock(times, ll_time, tt);
        // Setting the base to elapsedRealtime minus the wall-clock time since getBaseTime makes
        // the chronometer show the time since that moment. With a base time 5 minutes ago, the
        // base is elapsedRealtime − 300,000 and the display starts at 05:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        //拖动条时间
        SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, seekBar, title_time_all);
        //患者基本信息
        ct_pop = (ImageView) findViewById(R.id.ct_pop);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        SetPatientInfo(name, age, sex, weight);

        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt2 = (RadioButton) findViewById(R.id.bt2);
        rp1 = (RadioGroup) findViewById(R.id.rp1);
        bt3 = (RadioButton) findViewById(R.id.bt3);
        bt4 = (RadioButton) findViewById(R.id.bt4);
        rp2 = (RadioGroup) findViewById(R.id.rp2);

        rl1.setOnClickListener(this);
        activity_application = (LinearLayout) findViewById(R.id.activity_application);
        back = (ImageView) findViewById(R.id.back);
        // Back goes explicitly to Thro_Activity1 and finishes this screen, the same as the
        // hardware back key in onKeyDown.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ApplicationActivity5.this, Thro_Activity1.class);
                startActivity(intent);
                finish();
            }
        });

    }




    /**
     * The base class handles the click first. Then rl1 opens the time picker and queding runs the
     * validate–save–score–upload sequence; other ids do nothing further here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.rl1) {//时间
            // pvTime is non-null only after initTImepick, which onCreate calls right after
            // initView.
            pvTime.show();
        } else if (v.getId() == R.id.queding) {
            // The three checks stop at the first missing input, so the user sees one toast per
            // tap.
            if (TextUtils.isEmpty(timetext.getText())){
                ToastUtil.showShortToast(this,"请选择时间");
                    return;
            }
            if (!bt1.isChecked() && !bt2.isChecked()){
                ToastUtil.showShortToast(this,"请选择CT脑动态状态");
                return;
            }
            if (!bt3.isChecked() && !bt4.isChecked()){
                ToastUtil.showShortToast(this,"请选择CT脑梗死状态");
                return;
            }

            // Within each radio group only one button can be checked, so each field ends up either
            // "有" or "无".
            if (bt1.isChecked()) {
                CTNaoDongMai = "有";
            }
            if (bt2.isChecked()) {
                CTNaoDongMai = "无";
            }
            if (bt3.isChecked()) {
                CTNaoGengSi = "有";
            }
            if (bt4.isChecked()) {
                CTNaoGengSi = "无";
            }
            // Medicationtime is set by the picker callback, or from the stored value in onResume
            // when the time text is filled from it.
            mRealmHelper.updateJIWang(Setting.getid(), Medicationtime, CTNaoDongMai, CTNaoGengSi);

            // updateJIWang runs before this because uploadData1 reads the CT findings and drug
            // time back from the stored JiWangShi record, not from the fields set above.
            uploadData1(mRealmHelper);


            // Runs after uploadData1, so the stored fields it reads come after updateYUHOURisk has
            // run.
            getData(mRealmHelper);
            // Unmapped values arrive as "-1" from getData, so the server receives "-1" rather than
            // null for any stored field that is missing.
            ProPatientOther patientOther = new ProPatientOther();

            patientOther.id = id;
            patientOther.pid = Setting.getid();
            patientOther.did = Setting.getDid();
            patientOther.diseaseType = CuZhongZhongLei;
            patientOther.contraindication = JinjiValue;
            patientOther.treatment= shuan;
            patientOther.indication = IndicationValue;
            patientOther.relativeContraindication = XiangduiJinjiValue;
            patientOther.dosage = Dosage;
            patientOther.isGuide = GuideDosage;
            patientOther.symptomaticHemorrhagic = Symptomatic_hemorrhagic;
            patientOther.threeMortality = Three_mortality;
            patientOther.threeBadEnding= three_bad_ending;
            patientOther.threeEnding = Three_ending;
            patientOther.shSich = sh_sich;
            patientOther.abcd2_1 = abcd2_1;
            patientOther.abcdScore = abcd_score;
            patientOther.abcdInterval = abcd_interval;
            patientOther.abcdPercent = abcd_percent;
            patientOther.esrsScore = esrs_score;
            patientOther.esrsInterval = esrs_interval;
            patientOther.esrsPercent = esrs_percent;
            // The server parameter takes a JSON array, so the single record is wrapped in a
            // one-element list.
            ArrayList<ProPatientOther> proPatientOthers = new ArrayList<>();
            proPatientOthers.clear();
            proPatientOthers.add(patientOther);
            // The JSON array is posted under "str"; screen navigation depends on the server's
            // reply.
            String jsonString = GsonUtil.createJsonString(proPatientOthers);
            upShuJu(jsonString);

        }
    }

    /**
     * Reads the stored NIHSS, basic and JiWangShi records and computes THRIVE, SICH and DRAGON
     * scores. It maps them to percentages and stores all of them with updateYUHOURisk. Every
     * record read here must exist and hold numeric text where it is parsed, or the call throws
     * before anything is saved.
     */
    private void uploadData1(RealmHelper mRealmHelper) {
        ProPatientNihss proPatientNihss = mRealmHelper.queryNIHSSInfoById1(Setting.getid());
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        JiWangShi jiWangShi1 = mRealmHelper.queryJiWangShiById(Setting.getid());
        // History flags are compared as strings. For fa, eh and dm, a stored "0" is what adds a
        // point below.
        String fangchan = jiWangShi1.realmGet$fa();
        String gaoxueya = jiWangShi1.realmGet$eh();
        String tangniaobing = jiWangShi1.realmGet$dm();
        jiWangShi1.realmGet$coronaryDrugs();
        String CTNaoDongMai = jiWangShi1.realmGet$CTNaoDongMai();
        String CTNaoGengSi = jiWangShi1.realmGet$CTNaoGengSi();
        String mRs = jiWangShi1.realmGet$mrs();
        String NaogengK = jiWangShi1.realmGet$ciDrugs();
        // The boxed Long is unboxed by the comparison, so the record must carry a drug time.
        Long Medicationtime = jiWangShi1.realmGet$Medicationtime();
        if (Medicationtime > 0) {
            //执行用药距入院时间//Medicationtimegap间隔时间
            medicationtimegap = (int) ((Medicationtime - Setting.getBaseTime()) / (1000 * 60));
        }
        // The NIHSS mark, weight and SBP are stored as text; non-numeric text throws
        // NumberFormatException, which is not caught here.
        int NihssScore = Integer.parseInt(proPatientNihss.realmGet$mark());//NHISS评分
        int age = proPatientBasic.realmGet$age();//年龄
        int weight = Integer.valueOf(proPatientBasic.realmGet$weight());//体重
        int SBP = Integer.valueOf(proPatientBasic.realmGet$SBP());
        float mmol = Float.valueOf(proPatientBasic.realmGet$mmol());//血糖
        //每次计算前清零，避免重复提交时累加
        THRIVEScore = 0;
        SICHScore = 0;
        DRAGONScore = 0;
        /*THRIVE评分开始*/
        if (NihssScore >= 11 && NihssScore <= 20) {
            // NIHSS 11–20 adds 2 and 21 or more adds 4. Age 60–79 adds 1 and 80 or more adds 2.
            // Each history flag stored as "0" adds 1, so the total ranges from 0 to 9.
            THRIVEScore= THRIVEScore+2;
        } else if (NihssScore >= 21) {
            THRIVEScore= THRIVEScore+4;
        } else {
            THRIVEScore= THRIVEScore+0;
        }
        if (age >= 60 && age <= 79) {
            THRIVEScore++;
        } else if (age >= 80) {
            THRIVEScore= THRIVEScore+2;
        } else {
            THRIVEScore= THRIVEScore+0;
        }
        // Example: NIHSS 14, age 82, fa "0", eh "1" and dm "0" give 2 + 2 + 1 + 0 + 1 = 6.
        if (fangchan.equals("0")) {//获取房颤史
            THRIVEScore++;
        } else {
            THRIVEScore= THRIVEScore+0;
        }
        if (gaoxueya.equals("0")) {//获取高血压史

            THRIVEScore++;
        } else {
            THRIVEScore= THRIVEScore+0;
        }
        if (tangniaobing.equals("0")) {//获取糖尿病史

            THRIVEScore++;
        } else {
            THRIVEScore= THRIVEScore+0;
        }
        /*THRIVE评分完毕*/
        /*SICH评分开始*/
        if (NaogengK.equals("2")) {

            // ciDrugs "2" adds 3 and "1" adds 2. NIHSS adds 2 at 13 or more and 1 at 7–12. The
            // remaining criteria add up to 7 more points, so the total ranges from 0 to 12.
            SICHScore= SICHScore+3;
        } else if (NaogengK.equals("1")) {

            SICHScore= SICHScore+2;
        } else {
            SICHScore= SICHScore+0;
        }
        // NIHSS 0–6 and negative values add nothing.
        if (NihssScore >= 13) {

            SICHScore= SICHScore+2;
        } else if (NihssScore >= 7 && NihssScore <= 12) {

        SICHScore=   SICHScore+1;
        } else {
            SICHScore= SICHScore+0;
        }
        // Glucose at exactly 10 counts, and so do age 72, SBP 146 and weight 95 below, because
        // every comparison is inclusive.
        if (mmol>=10) {
            SICHScore= SICHScore+2;
        }else {
            SICHScore= SICHScore+0;
        }
        if (age >= 72) {
            SICHScore=  SICHScore+1;

        } else {
            SICHScore=  SICHScore+0;
        }
        if (SBP >= 146) {
        SICHScore=   SICHScore+1;
        } else {
            SICHScore= SICHScore+0;
        }
        if (weight >=95) {
            SICHScore++;

        } else {
            SICHScore= SICHScore+0;
        }
        // The drug time counts here at 180 minutes or more, while DRAGON uses a stricter threshold
        // of more than 91.
        if (medicationtimegap >=180) {

            SICHScore++;
        } else {
            SICHScore= SICHScore+0;
        }
        if (gaoxueya.equals("0")) {//获取高血压史

            SICHScore++;
        } else {
            SICHScore= SICHScore+0;
        }
        /*SICH评分完毕*/

        /*DRAGON评分开始*/
        Log.e("www","CTNaoDongMai"+CTNaoDongMai+"CTNaoGengSi"+ CTNaoGengSi+"Integer.parseInt(mRs)" + Integer.parseInt(mRs)+"age"+age+"mmol"+mmol+"medicationtimegap"+medicationtimegap+"NihssScore"+NihssScore);
        // Both CT findings "无" adds 0 and both "有" adds 2. Any other combination, including one
        // finding missing, adds 1.
        if ("无".equals(CTNaoDongMai) && "无".equals(CTNaoGengSi)) {
            DRAGONScore= DRAGONScore+0;
        } else if ("有".equals(CTNaoDongMai) && "有".equals(CTNaoGengSi)) {

            DRAGONScore= DRAGONScore+2;
        } else {
           DRAGONScore++;
        }
        // mRs above 1 adds 1; mRs is parsed from stored text and must be numeric.
        if (Integer.parseInt(mRs)> 1) {

            DRAGONScore++;
        } else {
           DRAGONScore= DRAGONScore+0;
        }
        // Age 65–79 adds 1 and 80 or more adds 2. Glucose above 8 adds 1, and a drug time more
        // than 91 minutes after the base time adds 1.
        if (age<65) {
            DRAGONScore= DRAGONScore+0;
        } else if (age>=65&& age<=79) {



            DRAGONScore++;
        } else if(age>= 80){
            DRAGONScore= DRAGONScore+2;

        }
        if (mmol <=8) {
            DRAGONScore= DRAGONScore+0;
        } else if (mmol >8) {


            DRAGONScore++;
        }

        if (medicationtimegap >91) {

            DRAGONScore++;
        } else {
           DRAGONScore= DRAGONScore+0;
        }
        // NIHSS 5–9 adds 1, 10–15 adds 2 and above 15 adds 3, so DRAGON ranges from 0 to 10.
        if (NihssScore>=0&&NihssScore <=4) {
          DRAGONScore= DRAGONScore+0;
        } else if (NihssScore >=5&&NihssScore <=9) {


            DRAGONScore++;
        } else if(NihssScore >=10&& NihssScore <=15){

            DRAGONScore= DRAGONScore+2;
        }else if (NihssScore >15) {
            DRAGONScore= DRAGONScore+3;
        }
        /*DRAGON评分完毕*/

        if (Integer.parseInt(mRs) >= 0 && Integer.parseInt(mRs) <= 2) {

            // DRAGON is looked up in one of three tables chosen by mRs band (0–2, 3–4, 5–6). An
            // mRs outside 0–6 matches no band and leaves Three_ending as it was. Example: CT
            // "有"/"无" gives 1, mRs 0 gives 0, age 82 gives 2, glucose 11 gives 1, gap 95 gives 1
            // and NIHSS 14 gives 2. The total is 7, which maps to 14.29%.
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {


                Dragonrisk = 98.11f;
                Three_ending="98.11%";
            } else if (DRAGONScore == 2) {

                Dragonrisk = 82.88f;
                Three_ending="82.88%";
            } else if (DRAGONScore == 3) {

                Dragonrisk = 69.33f;
                Three_ending="69.33%";
            } else if (DRAGONScore == 4) {

                Dragonrisk = 54.62f;
                Three_ending="54.62%";
            } else if (DRAGONScore == 5) {

                Dragonrisk = 31.84f;
                Three_ending="31.84%";
            } else if (DRAGONScore == 6) {

                Dragonrisk = 38.10f;
                Three_ending="38.10%";
            } else if (DRAGONScore == 7) {

                Dragonrisk = 14.29f;
                Three_ending="14.29%";
            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {

                Dragonrisk = 0f;
                Three_ending="0.00%";
            }
        } else if (Integer.parseInt(mRs) >= 3 && Integer.parseInt(mRs) <= 4) {
            // Same DRAGON bands as above, with the percentages for mRs 3–4.
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {

                Dragonrisk = 1.89f;
                Three_ending="1.89%";
            } else if (DRAGONScore == 2) {

                Dragonrisk = 13.7f;
                Three_ending="13.70%";
            } else if (DRAGONScore == 3) {

                Dragonrisk = 23.56f;
                Three_ending="23.56%";
            } else if (DRAGONScore == 4) {

                Dragonrisk = 35f;
                Three_ending="35.00%";
            } else if (DRAGONScore == 5) {

                Dragonrisk = 41.34f;
                Three_ending="41.34%";
            } else if (DRAGONScore == 6) {

                Dragonrisk = 28.57f;
                Three_ending="28.57%";
            } else if (DRAGONScore == 7) {

                Dragonrisk = 42.86f;
                Three_ending="42.86%";
            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {

                Dragonrisk = 50f;
                Three_ending="50.00%";
            }
        } else if (Integer.parseInt(mRs) >= 5 && Integer.parseInt(mRs) <= 6) {
            // Same DRAGON bands again, with the percentages for mRs 5–6.
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {

                Dragonrisk = 0f;
                Three_ending="0.00%";
            } else if (DRAGONScore == 2) {

                Dragonrisk = 3.42f;
                Three_ending="3.42%";
            } else if (DRAGONScore == 3) {

                Dragonrisk = 7.11f;
                Three_ending="7.11%";
            } else if (DRAGONScore == 4) {

                Dragonrisk = 10.38f;
                Three_ending="10.38%";
            } else if (DRAGONScore == 5) {

                Dragonrisk = 26.82f;
                Three_ending="26.82%";
            } else if (DRAGONScore == 6) {

                Dragonrisk = 33.33f;
                Three_ending="33.33%";
            } else if (DRAGONScore == 7) {

                Dragonrisk = 42.86f;
                Three_ending="42.86%";
            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {

                Dragonrisk = 50f;
                Three_ending="50.00%";
            }
        }
        // The three bands cover the full 0–9 range of THRIVE. A score of 6 selects 13.2%, 36.2%
        // and 73.3%.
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
        // The bands cover every score from 0 upward. Example: ciDrugs "1", NIHSS 14, glucose 11,
        // age 82 and SBP 150 give 2 + 2 + 2 + 1 + 1 = 8, which maps to 3.6%.
        if (SICHScore >= 0 && SICHScore <= 2) {
            sh_sichPercent = "0.4%";
        } else if (SICHScore >= 3 && SICHScore <= 5) {
            sh_sichPercent = "1.5%";
        } else if (SICHScore >= 6 && SICHScore <= 8) {
            sh_sichPercent = "3.6%";
        } else if (SICHScore >= 9) {
            sh_sichPercent = "9.2%";
        }
        // The scores are passed as decimal strings next to the percentages, in the order this
        // helper's parameters expect.
        mRealmHelper.updateYUHOURisk(Setting.getid(), SHPercent, Three_ending, Three_mortalityPercent, three_bad_endingPercent,sh_sichPercent, THRIVEScore+"", DRAGONScore+"", SICHScore+"");


    }

    /**
     * Posts the summary JSON and, on a 200 reply, moves on to the report screen.
     */
    private void upShuJu(String s) {

        // The JSON is sent as the form field "str", the same field name the three startup uploads
        // use.
        RequestParams requestParams = new RequestParams("https://pro.service-host.example/dotpro/app/dot/proPatientOther/d/saveThrombolysis");
        requestParams.addBodyParameter("str", s);
        Log.e("gggggg", s);
        Xutils.post(requestParams, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {
                Log.e("gggggg", result);

                // A null result does nothing. A non-null body must parse into CodeBean, or the
                // code access below fails.
                if (result != null) {
                    CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    // Only code 200 finishes this screen. Any other code shows the server message
                    // and keeps the user here to retry.
                    if (codeBean.code == 200) {
                        ShowToast.showToast(ApplicationActivity5.this, codeBean.Message);
                        Intent intent = new Intent(ApplicationActivity5.this, ReportUKThroActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ShowToast.showToast(ApplicationActivity5.this, codeBean.Message);
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Network errors are dropped without feedback, so the screen stays open with
                // nothing shown.
                ex.getMessage();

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
     * Shows a dialog asking for an email address and sends the report links to it once the format
     * check passes.
     */
    private void showYouXiangDialog() {

        View youxiangDialog = View.inflate(this, R.layout.dialog_youxiang, null);
        mRenz1_renzma = (EditText) youxiangDialog.findViewById(R.id.renz1_renzma);
        mRenz1_renzma.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                DialogUtils.showKeyboard(mRenz1_renzma);
            }
        });
        // The returned dialog is captured so the confirm, cancel and upload callbacks can all
        // dismiss it.
        final AlertDialog alertDialog = DialogUtils.ShowDialog(youxiangDialog, ApplicationActivity5.this, mRenz1_renzma);

        youxiangDialog.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The pattern needs word-character groups joined by "-" or ".", then "@", then
                // alphanumeric labels, ending in "." and a label. "a.b@x-y.com" passes, while
                // "a@b" fails because it has no dot part after "@".
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
                boolean ismail = mRenz1_renzma.getText().toString().matches(RULE_EMAIL);
                if (ismail) {
                    // The dialog is handed over so upLoadEmailAddress can dismiss it once the
                    // server replies.
                    upLoadEmailAddress(alertDialog);
                } else {
                    ShowToast.showToast(ApplicationActivity5.this, "请输入正确的邮箱格式");
                }
            }
        });
        //取消
        youxiangDialog.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {

            // Cancel only closes the dialog; nothing is sent.
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /*
    * 日期选择器
    * */
    public void initTImepick() {
        // Builds the drug-time picker once. Its callback is the only place besides onResume that
        // sets Medicationtime and timetext.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The end of the range is the moment the picker is built, so no time after opening the
        // screen can be picked while the screen stays open.
        endDate.setTimeInMillis(System.currentTimeMillis());

        // 时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
               // Stores the full epoch value, while the text shows only month, day, hour and
               // minute.
               Medicationtime = date.getTime();
                String times = getTimes(date);
                timetext.setText(times);

            }
        })
                .setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("应用溶栓药物时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))
                .setCancelColor(getResources().getColor(R.color.radio_normal))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

    }

    /**
     * Uses the same pattern as getlongTimes, but takes a Date instead of milliseconds.
     */
    private String getTimes(Date date) {
        SimpleDateFormat sd=new SimpleDateFormat("MM月dd日 HH:mm");
        return  sd.format(date);
    }
    /**
     * Identical to getTimes.
     */
    private String getTimes1(Date date) {
        SimpleDateFormat sd=new SimpleDateFormat("MM月dd日 HH:mm");
        return  sd.format(date);
    }
    /**
     * Handles the hardware back key the same way as the back image: it opens Thro_Activity1,
     * finishes this screen and returns true so the system does not pop the stack as well. Other
     * keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        boolean back = true;
        //用户按的是回退键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // This replaces normal back navigation with an explicit jump to a fixed screen.
            Intent intent = new Intent(this, Thro_Activity1.class);
            startActivity(intent);
            finish();
        } else {
            back = super.onKeyDown(keyCode, event);
        }
        return back;
    }

    /**
     * Posts the doctor id, the entered email and four report URLs to the email service. On success
     * it returns to MainActivity.
     */
    private void upLoadEmailAddress(final AlertDialog alertDialog) {

        // Each URL is htmlBase plus reportN.html and the current patient id, and the four are
        // joined with ";" into one htmlUrl field.
        String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid();
        String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid();
        String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid();
        String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid();
        String e_Address = mRenz1_renzma.getText().toString();

        RequestParams requestParams = new RequestParams(Constans.EMAIL_UP);
        requestParams.addBodyParameter("did", Setting.getDid());
        requestParams.addBodyParameter("email", e_Address);
        // The email is read from mRenz1_renzma again rather than passed in, so it must be the
        // address the regex just checked.
        requestParams.addBodyParameter("htmlUrl", htmlUrl1 + ";" + htmlUrl2 + ";" + htmlUrl3 + ";"+htmlUrl4);

        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    // The success and failure replies both dismiss the dialog, but only success
                    // leaves this screen.
                    if (codeBean.code == 200) {
                        ShowToast.showToast(ApplicationActivity5.this, codeBean.Message);
                        Intent intent = new Intent(ApplicationActivity5.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        alertDialog.dismiss();
                    } else {
                        ShowToast.showToast(ApplicationActivity5.this, codeBean.Message);
                        // A null result or a network error skips the dismiss, so the dialog stays
                        // open.
                        alertDialog.dismiss();
                    }

                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();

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
     * Posts every stored JiWangShi row as a JSON array under "str"; the reply is only logged.
     */
    private void uploadJiWangShi(String jiwangshi) {
        RequestParams requestParams = new RequestParams(Constans.JIWANGSHIINFO);
        requestParams.addBodyParameter("str", jiwangshi);
        Xutils.post(requestParams, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {
                // Logs which thread delivers the callback.
                Log.e("thread", Thread.currentThread().getName());
                if (result != null) {
                    Log.e("jpush",result);
                    Log.e("jpush","这是既往史");
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Logs the exception message through toString(), so the message must be non-null
                // here.
                Log.e("jpush",ex.getMessage().toString());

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
     * Posts every stored NIHSS row under "str"; the reply and any error message are only logged.
     */
    private void uploadNihss(String nihssinfo) {

        RequestParams requestParams = new RequestParams(Constans.NIHSSINFO);
        requestParams.addBodyParameter("str", nihssinfo);

        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("jpush",result);
                    Log.e("jpush","这是Nihss");
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush",ex.getMessage().toString());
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
     * Posts every stored basic-info row under "str"; the reply and any error message are only
     * logged.
     */
    private void uploadBasicinfo(String baseicinfo) {
        RequestParams requestParams = new RequestParams(Constans.BASICINFO);
        requestParams.addBodyParameter("str", baseicinfo);
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("jpush",result);
                   Log.e("jpush","这是基本信息");
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush",ex.getMessage().toString());
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }
}
