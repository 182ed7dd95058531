/*
 * Shows a checklist of four conditions plus a none-of-these box, under a running elapsed-time
 * clock and the patient's details. initView wires every view, starts the clock from Setting's base
 * time and hands views to inherited helpers. onClick reads the boxes only when the confirm view is
 * pressed. Confirming with just the none box moves on to Antithro_therapyActivity2 with a
 * recommendation extra. Confirming with any of the four builds a yes/no answer map as JSON, and a
 * mix of both shows a warning.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AntiThroActivity1 extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    private Chronometer times;
    private LinearLayout ll_time;
    private TextView queding;
    private ImageView back;
    private TextView tvname;
    private TextView tvage;
    private TextView tvsex;
    private TextView tvweight;
    /**
     * Holds the launching intent, saved in onCreate; the back and none paths build their own local
     * intents instead.
     */
    private Intent intent;
    /**
     * The four condition boxes are read only on confirm; cb_none is the exclusive none-of-these
     * choice, and checking it together with any other box is rejected.
     */
    private CheckBox cb_zhijia;
    private CheckBox cb_7dongmai;
    private CheckBox cb_30dongmai;
    private CheckBox cb_tiahebing;
    private CheckBox cb_none;
    
    private String isDisabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_thro1);
        intent = getIntent();
        initView();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Toolbar and time-row clicks reach onClick but match no case there, so they do nothing on
        // this screen.
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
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
        times = (Chronometer) findViewById(R.id.times);
        // Whole hours since the base time: the long millisecond difference is divided by 3,600,000
        // as an integer before widening to float, so 5,400,000 ms (1.5 h) yields 1.0.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime())/(1000*60*60);
        HideClock(times, ll_time, hour);
        // Back-dates the chronometer so it reads time since the base time, not since this screen
        // opened: with a base 10 minutes ago the offset is -600,000 ms and the display starts at
        // 10:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // A bare %s shows only the chronometer's own elapsed-time text, with no prefix or suffix.
        times.setFormat("%s");
        times.start();
        SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, seekBar, title_time_all);
        tvname = (TextView) findViewById(R.id.name);
        tvage = (TextView) findViewById(R.id.age);
        tvsex = (TextView) findViewById(R.id.sex);
        tvweight = (TextView) findViewById(R.id.weight);
        SetPatientInfo(tvname, tvage, tvsex, tvweight);
        cb_zhijia = (CheckBox) findViewById(R.id.cb_zhijia);
        // Box clicks land in onClick's default case; each box toggles itself, and its state is
        // read only on confirm.
        cb_zhijia.setOnClickListener(this);
        cb_7dongmai = (CheckBox) findViewById(R.id.cb_7dongmai);
        cb_7dongmai.setOnClickListener(this);
        cb_30dongmai = (CheckBox) findViewById(R.id.cb_30dongmai);
        cb_30dongmai.setOnClickListener(this);
        cb_tiahebing = (CheckBox) findViewById(R.id.cb_tiahebing);
        cb_tiahebing.setOnClickListener(this);
        cb_none = (CheckBox) findViewById(R.id.cb_none);
        cb_none.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only queding and back have cases; every other registered view falls to default and does
        // nothing.
        switch (v.getId()) {
            case R.id.queding:
                // The two checks below are independent. Any of the four boxes runs the first,
                // cb_none runs the second, and a mix runs both and shows two warnings. With
                // nothing checked neither runs and the tap is ignored.
                if (cb_zhijia.isChecked() || cb_7dongmai.isChecked() ||
                        cb_30dongmai.isChecked() || cb_tiahebing.isChecked()) {
                    if (!cb_none.isChecked()) {
                        // Records each box as 是 or 否 and always adds four further criteria as 否,
                        // giving eight keys; being a HashMap, its JSON key order need not follow
                        // insertion order.
                        HashMap<String, String> map = new HashMap<>();
                        if (cb_zhijia.isChecked() == true) {
                            map.put("是否支架植入（金属裸支架）", "是");
                        } else {
                            map.put("是否支架植入（金属裸支架）", "否");
                        }
                        if (cb_7dongmai.isChecked() == true) {
                            map.put("是否7d内症状性颅内外大动脉狭窄，TCD微栓子信号阳性", "是");
                        } else {
                            map.put("是否7d内症状性颅内外大动脉狭窄，TCD微栓子信号阳性", "否");
                        }
                        if (cb_30dongmai.isChecked() == true) {
                            map.put("是否30d内症状性颅内动脉狭窄程度（70%-99%）", "是");
                        } else {
                            map.put("是否30d内症状性颅内动脉狭窄程度（70%-99%）", "否");
                        }
                        if (cb_tiahebing.isChecked() == true) {
                            map.put("6m非致残性脑梗死或TIA合并主动脉弓斑块者（≥4mm)移动血栓/斑块", "是");
                        } else {
                            map.put("6m非致残性脑梗死或TIA合并主动脉弓斑块者（≥4mm)移动血栓/斑块", "否");
                        }
                        map.put("是否30d内症状性颅内动脉狭窄程度（<70%）", "否");
                        map.put("是否轻型卒中", "否");
                        map.put("是否急性多发性脑梗死", "否");
                        map.put("是否颅内或颅外大动脉粥样硬化性狭窄≥50%", "否");

                        Gson gson = new Gson();

                        // Gson turns the string map into a flat JSON object of the eight answers;
                        // this path starts no activity, so the screen stays open.
                        String json = gson.toJson(map);
                    } else {
                        // Reached when cb_none is checked alongside at least one of the four
                        // boxes.
                        ToastUtil.showShortToast(this, "请选择正确的选项");
                    }
                }
                if (cb_none.isChecked() == true) {
                    if (cb_zhijia.isChecked() == false && cb_7dongmai.isChecked() == false &&
                            cb_30dongmai.isChecked() == false && cb_tiahebing.isChecked() == false) {
                        // All eight criteria are answered 否 for the none-only case.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("是否支架植入（金属裸支架）", "否");
                        map.put("是否7d内症状性颅内外大动脉狭窄，TCD微栓子信号阳性", "否");
                        map.put("6m非致残性脑梗死或TIA合并主动脉弓斑块者（≥4mm)移动血栓/斑块", "否");
                        map.put("是否30d内症状性颅内动脉狭窄程度（70%-99%）", "否");
                        map.put("是否30d内症状性颅内动脉狭窄程度（<70%）", "否");
                        map.put("是否轻型卒中", "否");
                        map.put("是否急性多发性脑梗死", "否");
                        map.put("是否颅内或颅外大动脉粥样硬化性狭窄≥50%", "否");

                        // This local shadows the intent field; it carries the 推荐 extra and an
                        // action set to this screen's class name, and finish() drops this screen
                        // from the back stack.
                        Intent intent = new Intent(this, Antithro_therapyActivity2.class);
                        intent.putExtra("推荐", "推荐单抗");
                        intent.setAction("AntiThroActivity1");
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(this, "请选择正确的选项");
                    }
                }
                break;
            case R.id.back:
                // Back opens StrokeRiskActivity explicitly and finishes, rather than popping the
                // back stack.
                Intent  intent = new Intent(this, StrokeRiskActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;


        }
    }
}
