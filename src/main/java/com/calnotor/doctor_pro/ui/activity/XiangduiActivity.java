/*
 * Shows ten clinical-criteria checkboxes next to the patient's details and a running clock, then
 * saves which boxes were checked for the current patient id and returns to
 * RT_PAThro_ConditionActivity. onCreate creates the map and calls initView, which wires the views
 * and works out fractional hours since Setting.getBaseTime(). That value drives the clock helpers
 * and decides whether the rl7–rl10, tvlook and tvwenxian group is shown. Pressing queding reads
 * every box, builds a '#'-terminated label list and a yes/no state, and writes both through
 * RealmHelper. The back icon, queding and the hardware back key each open
 * RT_PAThro_ConditionActivity and finish this screen.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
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

public class XiangduiActivity extends BaseActivity {
    private ImageView iv_back;
    private TextView queding;
    private TextView tvname, tvage, tvsex, tvweight;
    private RelativeLayout rl7, rl8, rl9, rl10;
    private Chronometer times;
    private TextView tvlook, tvwenxian;
    /**
     * Filled on confirm with exactly one entry per criterion label, valued 是 when its box is
     * checked and 否 otherwise, so all ten keys are present after a confirm.
     */
    private Map map;
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    private LinearLayout ll_time;
    private RealmHelper mRealmHelper;

    private CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10;
    /**
     * Collects the checked criterion labels, each ending in '#'. The shown code only appends to it
     * and never resets it; confirm finishes the activity straight after saving.
     */
    public StringBuffer XiangduiJinjiValue = new StringBuffer();
    /**
     * Empty until confirm, then 是 if at least one of the ten boxes was checked and 否 if none was.
     */
    public String XiangduiJingjiState = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_xiangdui);
        // Created before initView so the map already exists when queding's handler writes to it.
        map = new HashMap();
        initView();
    }


    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoPop(mToolbar);
            }
        });
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        mRealmHelper = new RealmHelper(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        queding = (TextView) findViewById(R.id.queding);
        iv_back.setOnClickListener(this);
        queding.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.name);
        tvage = (TextView) findViewById(R.id.age);
        tvsex = (TextView) findViewById(R.id.sex);
        tvweight = (TextView) findViewById(R.id.weight);
        times = (Chronometer) findViewById(R.id.times);
        // Elapsed milliseconds divided by a float, so the result is fractional hours since
        // Setting.getBaseTime(). For example, 4 h 30 min elapsed gives 4.5, and 2 h 15 min
        // gives 2.25.
        float xszcTime = (System.currentTimeMillis() - Setting.getBaseTime()) / (60f*60*1000);
        HideClock(times, ll_time, xszcTime);
        // Moves the chronometer base back by the time elapsed since Setting.getBaseTime(), so it
        // counts from that moment rather than from now; if 90 minutes have passed it starts at
        // 1:30:00 and keeps running.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        SeekBar sk1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, sk1, all);
        SetPatientInfo(tvname, tvage, tvsex, tvweight);
        rl7 = (RelativeLayout) findViewById(R.id.rl7);
        rl7.setOnClickListener(this);
        rl8 = (RelativeLayout) findViewById(R.id.rl8);
        rl8.setOnClickListener(this);
        rl9 = (RelativeLayout) findViewById(R.id.rl9);
        rl9.setOnClickListener(this);
        rl10 = (RelativeLayout) findViewById(R.id.rl10);
        rl10.setOnClickListener(this);
        tvlook = (TextView) findViewById(R.id.tvlook);
        tvlook.setOnClickListener(this);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
        //超过3小时且不超过4.5小时时显示
        if (xszcTime < 3||xszcTime==3){
            rl7.setVisibility(View.GONE);
            rl8.setVisibility(View.GONE);
            rl9.setVisibility(View.GONE);
            rl10.setVisibility(View.GONE);
            tvlook.setVisibility(View.GONE);
            tvwenxian.setVisibility(View.GONE);
        }else if (xszcTime>3&&(xszcTime<4.5||xszcTime==4.5)){
            rl7.setVisibility(View.VISIBLE);
            rl8.setVisibility(View.VISIBLE);
            rl9.setVisibility(View.VISIBLE);
            rl10.setVisibility(View.VISIBLE);
            tvlook.setVisibility(View.VISIBLE);
            tvwenxian.setVisibility(View.VISIBLE);
        }else if (xszcTime>4.5||xszcTime<6){
            rl7.setVisibility(View.GONE);
            rl8.setVisibility(View.GONE);
            rl9.setVisibility(View.GONE);
            rl10.setVisibility(View.GONE);
            tvlook.setVisibility(View.GONE);
            tvwenxian.setVisibility(View.GONE);
        }
        //多选
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb1.setOnClickListener(this);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb2.setOnClickListener(this);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb3.setOnClickListener(this);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        cb4.setOnClickListener(this);
        cb5 = (CheckBox) findViewById(R.id.cb5);
        cb5.setOnClickListener(this);
        cb6 = (CheckBox) findViewById(R.id.cb6);
        cb6.setOnClickListener(this);
        cb7 = (CheckBox) findViewById(R.id.cb7);
        cb7.setOnClickListener(this);
        cb8 = (CheckBox) findViewById(R.id.cb8);
        cb8.setOnClickListener(this);
        cb9 = (CheckBox) findViewById(R.id.cb9);
        cb9.setOnClickListener(this);
        cb10 = (CheckBox) findViewById(R.id.cb10);
        cb10.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent(this, RT_PAThro_ConditionActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.queding:
                ProPatientBasic raw = new ProPatientBasic();
                // Boxes are checked in the fixed order cb1 to cb10, so labels appear in that
                // order. For example, cb2 and cb7 checked gives 妊娠#年龄＞80岁#, and no box checked
                // leaves the buffer empty.
                if (cb1.isChecked()) {
                    map.put("轻型卒中或症状快速改善的卒中", "是");
                    XiangduiJinjiValue.append("轻型卒中或症状快速改善的卒中#");
                } else {
                    map.put("轻型卒中或症状快速改善的卒中", "否");
                    XiangduiJinjiValue.append("");
                }
                if (cb2.isChecked()) {
                    map.put("妊娠", "是");
                    XiangduiJinjiValue.append("妊娠#");
                } else {
                    map.put("妊娠", "否");
                    XiangduiJinjiValue.append("");
                }
                if (cb3.isChecked()) {
                    map.put("痫性发作后出现的神经功能损害症状", "是");
                    XiangduiJinjiValue.append("痫性发作后出现的神经功能损害症状#");
                } else {
                    map.put("痫性发作后出现的神经功能损害症状", "否");
                    XiangduiJinjiValue.append("");
                }
                if (cb4.isChecked()) {
                    map.put("近2周内有大型外科手术或严重外伤", "是");
                    XiangduiJinjiValue.append("近2周内有大型外科手术或严重外伤#");
                } else {
                    map.put("近2周内有大型外科手术或严重外伤", "否");
                    XiangduiJinjiValue.append("");
                }
                if (cb5.isChecked()) {
                    map.put("近3周内有胃肠或泌尿系统出血", "是");
                    XiangduiJinjiValue.append("近3周内有胃肠或泌尿系统出血#");
                } else {
                    map.put("近3周内有胃肠或泌尿系统出血", "否");
                    XiangduiJinjiValue.append("");
                }
                if (cb6.isChecked()) {
                    map.put("近3个月内有心肌梗死史", "是");
                    XiangduiJinjiValue.append("\u00a0近3个月内有心肌梗死史#");
                } else {
                    map.put("近3个月内有心肌梗死史", "否");
                    XiangduiJinjiValue.append("");
                }
                if (cb7.isChecked()) {
                    map.put("年龄＞80岁", "是");
                    XiangduiJinjiValue.append("年龄＞80岁#");
                } else {
                    map.put("年龄＞80岁", "否");
                    XiangduiJinjiValue.append("");
                }
                if (cb8.isChecked()) {
                    map.put("严重卒中(NIHSS评分＞25分)", "是");
                    XiangduiJinjiValue.append("严重卒中(NIHSS评分＞25分)#");
                } else {
                    map.put("严重卒中(NIHSS评分＞25分)", "否");
                    XiangduiJinjiValue.append("");
                }
                if (cb9.isChecked()) {
                    map.put("口服抗凝药(不考虑INR水平)", "是");
                    XiangduiJinjiValue.append("口服抗凝药(不考虑INR水平)#");
                } else {
                    map.put("口服抗凝药(不考虑INR水平)", "否");
                    XiangduiJinjiValue.append("");
                }
                if (cb10.isChecked()) {
                    map.put("有糖尿病和缺血性卒中病史", "是");
                    XiangduiJinjiValue.append("有糖尿病和缺血性卒中病史#");
                } else {
                    map.put("有糖尿病和缺血性卒中病史", "否");
                    XiangduiJinjiValue.append("");
                }
                // The state is 是 as soon as any single box is checked, no matter how many are.
                if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb4.isChecked() || cb5.isChecked() ||
                        cb6.isChecked() || cb7.isChecked() || cb8.isChecked() || cb9.isChecked() || cb10.isChecked()) {
                    XiangduiJingjiState = "是";
                } else {
                    XiangduiJingjiState = "否";
                }
                raw.realmSet$XiangduiJinjiState(XiangduiJingjiState);
                // Both writes are keyed by Setting.getid(): updateDog5 gets the yes/no state and
                // updateDog4 gets the '#'-joined labels.
                mRealmHelper.updateDog5(Setting.getid(),XiangduiJingjiState);
                mRealmHelper.updateDog4(Setting.getid(),XiangduiJinjiValue.toString());
                Intent intent1 = new Intent(this, RT_PAThro_ConditionActivity.class);

                startActivity(intent1);
                // Finishing after starting the condition screen keeps this screen off the back
                // stack, so it is not reopened by going back.
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //自定义action
            Intent intent2 = new Intent(this, RT_PAThro_ConditionActivity.class);
            startActivity(intent2);
            finish();
            //自定义放回，如果不入栈。点击返回按钮就直接拦截了
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
