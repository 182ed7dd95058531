/*
 * Shows a checklist of fourteen criteria for the patient whose id comes from Setting.getid(),
 * pre-fills it from that patient's stored Realm record, and writes the user's choices back.
 * initView binds the views, starts a chronometer anchored to Setting.getBaseTime(), and pre-checks
 * two boxes from stored blood pressure and glucose readings. It then re-checks every box whose
 * label appears in the saved '#'-separated list. On confirm, onClick rebuilds that list and a
 * yes/no flag, saves both through RealmHelper and opens UKThro_ConditionActivity; the hardware
 * back key also opens that screen but saves nothing, while the back icon only finishes.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.HashMap;
import java.util.Map;

public class JinJiActivity1 extends BaseActivity {
    private ImageView iv_back;
    private ImageView ct_pop;
    private LinearLayout ll_time;
    private TextView queding;
    private TextView name, sex, age, weight;
    private CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13, cb14;
    /**
     * Raw map from each criterion label to "是" or "否", filled in the confirm branch of onClick
     * with one entry per checkbox.
     */
    private Map map;

    private TextView tvname, tvage, tvsex, tvweight;
    private RealmHelper mRealmHelper;

    /**
     * Built on confirm as the checked labels, each followed by '#', in checkbox order; it is the
     * same format initView splits when reading the stored value.
     */
    public StringBuffer JinjiValue = new StringBuffer();
    /**
     * Set to "是" when at least one box is checked on confirm, otherwise "否", and saved through
     * updateDog2.
     */
    public String JingjiState = "";

    private Chronometer times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jinji1);
        getIntent();
        map = new HashMap();
        initView();
    }

    private void initView() {

        ll_time = findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        mRealmHelper = new RealmHelper(this);
        iv_back = findViewById(R.id.iv_back);
        queding = findViewById(R.id.queding);
        iv_back.setOnClickListener(this);
        queding.setOnClickListener(this);

        times = findViewById(R.id.times);
        // Elapsed wall-clock milliseconds since the stored base time, divided as a long, so it is
        // truncated to whole hours before widening to float; for example, 5,400,000 ms gives 1.0,
        // not 1.5.
        float HourTime = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        HideClock(times, ll_time, HourTime);
        // Chronometer counts from a base on the elapsedRealtime clock, so the base is moved back
        // by the wall-clock time already elapsed since Setting.getBaseTime(); if that was 90 s
        // ago, the display starts at 01:30 instead of 00:00.
        times.setBase(SystemClock.elapsedRealtime() + Setting.getBaseTime() - System.currentTimeMillis());
        times.setFormat("%s");
        times.start();

        SeekBar seekBar=findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all=findViewById(R.id.title_time_all);
        initAnimation(times, seekBar, title_time_all);//动画

        ct_pop = findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);

        name = findViewById(R.id.name);
        name.setOnClickListener(this);
        sex = findViewById(R.id.sex);
        sex.setOnClickListener(this);
        age = findViewById(R.id.age);
        age.setOnClickListener(this);
        weight = findViewById(R.id.weight);
        weight.setOnClickListener(this);
        cb1 = findViewById(R.id.cb1);
        cb1.setOnClickListener(this);
        cb2 = findViewById(R.id.cb2);
        cb2.setOnClickListener(this);
        cb3 = findViewById(R.id.cb3);
        cb3.setOnClickListener(this);
        cb4 = findViewById(R.id.cb4);
        cb4.setOnClickListener(this);
        cb5 = findViewById(R.id.cb5);
        cb5.setOnClickListener(this);
        cb6 = findViewById(R.id.cb6);
        cb6.setOnClickListener(this);
        cb7 = findViewById(R.id.cb7);
        cb7.setOnClickListener(this);
        cb8 = findViewById(R.id.cb8);
        cb8.setOnClickListener(this);
        cb9 = findViewById(R.id.cb9);
        cb9.setOnClickListener(this);
        cb10 = findViewById(R.id.cb10);
        cb10.setOnClickListener(this);
        cb11 = findViewById(R.id.cb11);
        cb11.setOnClickListener(this);
        cb12 = findViewById(R.id.cb12);
        cb12.setOnClickListener(this);
        cb13 = findViewById(R.id.cb13);
        cb13.setOnClickListener(this);
        cb14 = findViewById(R.id.cb14);
        cb14.setOnClickListener(this);
        // These four fields refer to the same views as name, age, sex and weight and are only
        // passed to SetPatientInfo.
        tvname = findViewById(R.id.name);
        tvage = findViewById(R.id.age);
        tvsex = findViewById(R.id.sex);
        tvweight = findViewById(R.id.weight);

        SetPatientInfo(tvname, tvage, tvsex, tvweight);

        // Loads the current patient's record; DBP and SBP must hold integer text and mmol decimal
        // text, otherwise parseInt or parseFloat throws. With SBP "185" and DBP "90", the second
        // test passes and cb7 is checked.
        ProPatientBasic basic = mRealmHelper.queryDogById(Setting.getid());
        if (Integer.parseInt(basic.realmGet$DBP()) >= 100 || Integer.parseInt(basic.realmGet$SBP()) >= 180)
            cb7.setChecked(true);

        // Strictly below 2.7: a stored "2.5" checks cb13, while "2.7" leaves it as it is.
        if (Float.parseFloat(basic.realmGet$mmol()) < 2.7)
            cb13.setChecked(true);

        // The readings above can only add checks, and this loop can only add more, so a box
        // pre-checked from vitals stays checked even if its label is absent from the saved list.
        if (!TextUtils.isEmpty(basic.realmGet$JinjiValue())) {
            // A trailing '#' produces no empty last element because String.split drops trailing
            // empty strings; empty items elsewhere are skipped by the trim test below.
            String array[] = basic.realmGet$JinjiValue().split("#");
            for (int i = 0; i < array.length; i++) {
                if (array[i].trim().equals(""))
                    continue;
                // Matching is by exact string equality, so a saved label must match the text below
                // character for character; unmatched items leave every box unchanged.
                if (array[i].equals("近3个月有重大头颅外伤史或卒中史"))
                    cb1.setChecked(true);
                else if (array[i].equals("可疑蛛网膜下腔出血"))
                    cb2.setChecked(true);
                else if (array[i].equals("近1周内有在不易压迫止血部位的动脉穿刺"))
                    cb3.setChecked(true);
                else if (array[i].equals("既往有颅内出血"))
                    cb4.setChecked(true);
                else if (array[i].equals("颅内肿瘤,动静脉畸形,动脉瘤"))
                    cb5.setChecked(true);
                else if (array[i].equals("近期有颅内或椎管内手术"))
                    cb6.setChecked(true);
                else if (array[i].equals("血压升高:收缩压≥180mmHg,或舒张压≥100mmHg"))
                    cb7.setChecked(true);
                else if (array[i].equals("活动性内出血"))
                    cb8.setChecked(true);
                else if (array[i].equals("急性出血倾向,包括血小板计数低于100×109／L或其他情况"))
                    cb9.setChecked(true);
                else if (array[i].equals("48h内接受过肝素治疗(APTT超出正常范围上限)"))
                    cb10.setChecked(true);
                else if (array[i].equals("已口服抗凝剂者INR>1.7或PT>15S"))
                    cb11.setChecked(true);
                else if (array[i].equals("目前正在使用凝血酶抑制剂或Xa因子抑制剂,各种敏感的实验室检查异常(如APTT,INR,血小板计数、ECT;TT或恰当的Xa因子活性测定等)"))
                    cb12.setChecked(true);
                else if (array[i].equals("血糖＜2.7mmol／L"))
                    cb13.setChecked(true);
                else if (array[i].equals("CT提示多脑叶梗死(低密度影＞1／3大脑半球)"))
                    cb14.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first for every click, then the ids handled here.
        super.onClick(v);
        switch (v.getId()) {
            // Leaves this screen without writing anything to Realm.
            case R.id.iv_back:
                finish();
                break;
            case R.id.queding:
                ProPatientBasic basic = new ProPatientBasic();
                // Each of the fourteen blocks below follows one pattern: a checked box puts "是" in
                // the map and appends its label plus '#', while an unchecked box puts "否" and
                // appends nothing. For example, with only cb1 and cb7 checked, JinjiValue ends as
                // the cb1 label, '#', the cb7 label, '#'.
                if (cb1.isChecked()) {
                    map.put("近3个月有重大头颅外伤史或卒中史", "是");
                    JinjiValue.append("近3个月有重大头颅外伤史或卒中史#");
                } else {
                    map.put("近3个月有重大头颅外伤史或卒中史", "否");
                    JinjiValue.append("");
                }

                if (cb2.isChecked()) {
                    map.put("可疑蛛网膜下腔出血", "是");
                    JinjiValue.append("可疑蛛网膜下腔出血#");
                } else {
                    map.put("可疑蛛网膜下腔出血", "否");
                    JinjiValue.append("");
                }

                if (cb3.isChecked()) {
                    map.put("近1周内有在不易压迫止血部位的动脉穿刺", "是");
                    JinjiValue.append("近1周内有在不易压迫止血部位的动脉穿刺#");
                } else {
                    map.put("近1周内有在不易压迫止血部位的动脉穿刺", "否");
                    JinjiValue.append("");
                }

                if (cb4.isChecked()) {
                    map.put("既往有颅内出血", "是");
                    JinjiValue.append("既往有颅内出血#");
                } else {
                    map.put("既往有颅内出血", "否");
                    JinjiValue.append("");
                }

                if (cb5.isChecked()) {
                    map.put("颅内肿瘤,动静脉畸形,动脉瘤", "是");
                    JinjiValue.append("颅内肿瘤,动静脉畸形,动脉瘤#");
                } else {
                    map.put("颅内肿瘤,动静脉畸形,动脉瘤", "否");
                    JinjiValue.append("");
                }

                if (cb6.isChecked()) {
                    map.put("近期有颅内或椎管内手术", "是");
                    JinjiValue.append("近期有颅内或椎管内手术#");
                } else {
                    map.put("近期有颅内或椎管内手术", "否");
                    JinjiValue.append("");
                }

                if (cb7.isChecked()) {
                    map.put("血压升高:收缩压≥180mmHg,或舒张压≥100mmHg", "是");
                    JinjiValue.append("血压升高:收缩压≥180mmHg,或舒张压≥100mmHg#");
                } else {
                    map.put("血压升高:收缩压≥180mmHg,或舒张压≥100mmHg", "否");
                    JinjiValue.append("");
                }

                if (cb8.isChecked()) {
                    map.put("活动性内出血", "是");
                    JinjiValue.append("活动性内出血#");
                } else {
                    map.put("活动性内出血", "否");
                    JinjiValue.append("");
                }


                if (cb9.isChecked()) {
                    map.put("急性出血倾向,包括血小板计数低于100×109／L或其他情况", "是");
                    JinjiValue.append("急性出血倾向,包括血小板计数低于100×109／L或其他情况#");
                } else {
                    map.put("急性出血倾向,包括血小板计数低于100×109／L或其他情况", "否");
                    JinjiValue.append("");
                }

                if (cb10.isChecked()) {
                    map.put("48h内接受过肝素治疗(APTT超出正常范围上限)", "是");
                    JinjiValue.append("48h内接受过肝素治疗(APTT超出正常范围上限)#");
                } else {
                    map.put("48h内接受过肝素治疗(APTT超出正常范围上限)", "否");
                    JinjiValue.append("");
                }

                if (cb11.isChecked()) {
                    map.put("已口服抗凝剂者INR>1.7或PT>15S", "是");
                    JinjiValue.append("已口服抗凝剂者INR>1.7或PT>15S#");
                } else {
                    map.put("已口服抗凝剂者INR>1.7或PT>15S", "否");
                    JinjiValue.append("");
                }

                if (cb12.isChecked()) {
                    map.put("目前正在使用凝血酶抑制剂或Xa因子抑制剂,各种敏感的实验室检查异常(如APTT,INR,血小板计数、ECT;TT或恰当的Xa因子活性测定等)", "是");
                    JinjiValue.append("目前正在使用凝血酶抑制剂或Xa因子抑制剂,各种敏感的实验室检查异常(如APTT,INR,血小板计数、ECT;TT或恰当的Xa因子活性测定等)#");
                } else {
                    map.put("目前正在使用凝血酶抑制剂或Xa因子抑制剂,各种敏感的实验室检查异常(如APTT,INR,血小板计数、ECT;TT或恰当的Xa因子活性测定等)", "否");
                    JinjiValue.append("");
                }

                if (cb13.isChecked()) {
                    map.put("血糖＜2.7mmol／L", "是");
                    JinjiValue.append("血糖＜2.7mmol／L#");
                } else {
                    map.put("血糖＜2.7mmol／L", "否");
                    JinjiValue.append("");
                }

                if (cb14.isChecked()) {
                    map.put("CT提示多脑叶梗死(低密度影＞1／3大脑半球)", "是");
                    JinjiValue.append("CT提示多脑叶梗死(低密度影＞1／3大脑半球)#");
                } else {
                    map.put("CT提示多脑叶梗死(低密度影＞1／3大脑半球)", "否");
                    JinjiValue.append("");
                }
                // Any single checked box is enough to make the state "是"; it is "否" only when all
                // fourteen are unchecked.
                if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb4.isChecked() || cb5.isChecked()
                        || cb6.isChecked() || cb7.isChecked() || cb8.isChecked() || cb9.isChecked() || cb10.isChecked()
                        || cb11.isChecked() || cb12.isChecked() || cb13.isChecked() || cb13.isChecked() || cb14.isChecked())
                    JingjiState = "是";
                else
                    JingjiState = "否";
                basic.realmSet$JinjiState(JingjiState);

                // Both writes are keyed by the same patient id used to load the record in
                // initView; the state goes through updateDog2 and the joined label list through
                // updateDog3.
                mRealmHelper.updateDog2(Setting.getid(), JingjiState);
                mRealmHelper.updateDog3(Setting.getid(), JinjiValue.toString());

                // After saving, the flow continues to UKThro_ConditionActivity, and finish()
                // removes this screen so returning does not show the checklist again.
                Intent it4 = new Intent(JinJiActivity1.this, UKThro_ConditionActivity.class);
                startActivity(it4);
                finish();

                break;
        }

    }

    /*
     * 監聽返回鍵
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and redirected to UKThro_ConditionActivity instead of the
        // default back behaviour, and none of the current checkbox choices are saved. Every other
        // key goes to the superclass, and its result is returned.
        boolean flag = false;
        event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent it = new Intent(JinJiActivity1.this, UKThro_ConditionActivity.class);
            startActivity(it);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
