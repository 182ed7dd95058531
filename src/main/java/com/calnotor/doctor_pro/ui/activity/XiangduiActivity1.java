/*
 * Shows six clinical-criteria checkboxes next to the patient's details and a running clock, saves
 * which boxes were checked for the current patient id, and returns to UKThro_ConditionActivity.
 * onCreate inflates the layout and calls initView, which wires the views and passes whole hours
 * since Setting.getBaseTime() to the clock helpers. Pressing queding builds a '#'-terminated label
 * list and a yes/no state and writes both through RealmHelper. tvwenxian opens WenXianActivity,
 * and the back icon and hardware back key reopen UKThro_ConditionActivity; each path finishes this
 * screen.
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

public class XiangduiActivity1 extends BaseActivity {
    private ImageView iv_back;
    private TextView queding;
    private TextView tvname, tvage, tvsex, tvweight;
    private Chronometer times;
    private TextView tvlook, tvwenxian;

    private Toolbar mToolbar;
    private ImageView mCt_pop;
    private LinearLayout ll_time;
    private RealmHelper mRealmHelper;

    private CheckBox cb1, cb2, cb3, cb4, cb5, cb6;
    /**
     * Collects checked labels, each ending in '#'. It is only appended to and not reset in the
     * shown code; confirm finishes the activity after saving.
     */
    public StringBuffer XiangduiJinjiValue = new StringBuffer();
    /**
     * Empty until confirm, then 是 if any of the six boxes was checked and 否 if none was.
     */
    public String XiangduiJingjiState = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangdui1);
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
        // The long difference is divided by the int 3600000, which is integer division, so only
        // whole hours survive before widening to float: 4 h 30 min gives 4.0 and 2 h 59 min gives
        // 2.0.
        float xszcTime = (System.currentTimeMillis() - Setting.getBaseTime()) / (60*60*1000);
        HideClock(times, ll_time, xszcTime);
        // Shifts the chronometer base back by the time since Setting.getBaseTime(), so it shows
        // time elapsed from that moment, for example 0:45:00 after 45 minutes.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        SeekBar sk1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, sk1, all);
        SetPatientInfo(tvname, tvage, tvsex, tvweight);
        tvlook = (TextView) findViewById(R.id.tvlook);
        tvlook.setOnClickListener(this);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);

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
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_back:
                Intent intent = new Intent(this,UKThro_ConditionActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.queding:
                ProPatientBasic raw = new ProPatientBasic();
                // Boxes are checked in the order cb1 to cb6, which fixes the label order. For
                // example, cb1 and cb5 checked gives 轻型卒中或症状快速改善的卒中#近3周内有胃肠或泌尿系统出血#.
                if (cb1.isChecked()) {
                    XiangduiJinjiValue.append("轻型卒中或症状快速改善的卒中#");
                } else {
                    XiangduiJinjiValue.append("");
                }
                if (cb2.isChecked()) {
                    XiangduiJinjiValue.append("妊娠#");
                } else {
                    XiangduiJinjiValue.append("");
                }
                if (cb3.isChecked()) {
                    XiangduiJinjiValue.append("痫性发作后出现的神经功能损害症状#");
                } else {
                    XiangduiJinjiValue.append("");
                }
                if (cb4.isChecked()) {
                    XiangduiJinjiValue.append("近2周内有大型外科手术或严重外伤#");
                } else {
                    XiangduiJinjiValue.append("");
                }
                if (cb5.isChecked()) {
                    XiangduiJinjiValue.append("近3周内有胃肠或泌尿系统出血#");
                } else {
                    XiangduiJinjiValue.append("");
                }
                if (cb6.isChecked()) {
                    XiangduiJinjiValue.append("\u00a0近3个月内有心肌梗死史#");
                } else {
                    XiangduiJinjiValue.append("");
                }
                // The state becomes 是 when at least one box is checked, regardless of how many.
                if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb4.isChecked() || cb5.isChecked() ||
                        cb6.isChecked() ) {
                    XiangduiJingjiState = "是";
                } else {
                    XiangduiJingjiState = "否";
                }
                raw.realmSet$XiangduiJinjiState(XiangduiJingjiState);
                // Both writes are keyed by Setting.getid(): updateDog5 stores the yes/no state and
                // updateDog4 stores the '#'-joined labels.
                mRealmHelper.updateDog5(Setting.getid(),XiangduiJingjiState);
                mRealmHelper.updateDog4(Setting.getid(),XiangduiJinjiValue.toString());
                Intent intent1 = new Intent(this, UKThro_ConditionActivity.class);
                startActivity(intent1);
                finish();
                break;
            // The extras pass a fixed path name and this class's simple name as last. Because this
            // screen then finishes, it is not left on the back stack behind WenXianActivity.
            case R.id.tvwenxian:
                Intent intent6 = new Intent(this, WenXianActivity.class);
                intent6.putExtra("pathname", "kangshuan");
                intent6.putExtra("last", "XiangduiActivity1");
                startActivity(intent6);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //自定义action
            Intent intent2 = new Intent(this, UKThro_ConditionActivity.class);
            startActivity(intent2);
            finish();
            //自定义放回，如果不入栈。点击返回按钮就直接拦截了
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
