/*
 * Shows a screen listing one to four selectable findings for a code from the launching Intent,
 * with a running elapsed-time clock and patient details in the header. onCreate reads the "TiaoMU"
 * and "Antiplatelet_therapyActivity" string extras, then initView binds the views, starts the
 * clock and fills the title and rows for codes "1" to "4". In the TiaoMU path, tapping a row marks
 * which of ten finding texts was chosen in a shared map and logs it as JSON. Every row tap opens
 * Antiplatelet_therapyActivity with the code in the "PureActivity" extra and then finishes this
 * screen. The look buttons open image dialogs picked by the TiaoMU code.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for the four look buttons, the time area, the toolbar and the
 * title, all dispatched by view id in onClick; row taps and the back arrow use anonymous listeners
 * instead.
 */
public class PureActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row containers matched by number with tv1..tv4 and look1..look4. Codes "1" and "4" show only
     * rl1 and codes "2" and "3" show all four. Each row's click listener is set in initView.
     */
    private RelativeLayout rl1;
    private LinearLayout activity_pure;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    private Chronometer times;
    private ImageView login_back;
    private TextView tv_queding;
    private ImageView mCt_pop;
    private Toolbar mToolbar;
    private TextView name;
    private TextView sex;
    private TextView age;
    private TextView weight;
    private LinearLayout ll_time;
    /**
     * tvN holds the finding text shown in row N, and lookN opens that row's image dialog through
     * onClick.
     */
    private TextView tv1;
    private TextView look1;
    private TextView tv2;
    private TextView look2;
    private TextView tv3;
    private TextView look3;
    private TextView tv4;
    private TextView look4;
    /**
     * Code from the "TiaoMU" extra. It drives the second block in initView, which records choices,
     * and it is the only value onClick checks. getStringExtra returns null when the extra is
     * absent, and then no branch that compares against it matches.
     */
    private String tiaoMU;
    /**
     * Raw map shared by all row listeners of the TiaoMU block. Each listener writes the same ten
     * keys, so a tap overwrites every earlier value, and afterwards the map holds ten entries with
     * only the tapped finding set to "是".
     */
    private Map map;
    private TextView title;
    /**
     * Code from the "Antiplatelet_therapyActivity" extra. It selects the title and rows in the
     * first block of initView, whose listeners forward the code without recording anything in the
     * map.
     */
    private String antiplatelet_therapyActivity;
    private Intent in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lets BaseActivity do its setup before the layout is inflated and the views are looked
        // up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pure2);
        Intent in = getIntent();
        // Both extras are read before initView because every branch there compares against them.
        tiaoMU = in.getStringExtra("TiaoMU");
        antiplatelet_therapyActivity = in.getStringExtra("Antiplatelet_therapyActivity");
        initView();
    }

    /**
     * Binds the views, starts the header clock, fills the patient info, and then runs two blocks:
     * one keyed on antiplatelet_therapyActivity and one keyed on tiaoMU. The order matters,
     * because the later block overwrites the title and texts and replaces the row listeners
     * whenever both codes are set.
     */
    private void initView() {
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);

        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        times = (Chronometer) findViewById(R.id.times);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        // The pop icon passes the toolbar to shoPop rather than the icon that was tapped.
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoPop(mToolbar);
            }
        });
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        // Time since the stored base time, in milliseconds.
        long millis = System.currentTimeMillis();
        long baseTime = Setting.getBaseTime();
        long old_time = millis - baseTime;
        // The division runs on longs before the result becomes a float, so the result is whole
        // hours rounded down. For example, 5,400,000 ms divided by 3,600,000 gives 1, then 1.0f.
        float hours = old_time / (1000 * 60 * 60);
        // HideClock receives the clock view, its container and the whole-hour count, and is called
        // before the clock is started.
        HideClock(times, ll_time, hours);
        //给Chronometer设置一个开始计时的基准值
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set just above equals elapsedRealtime minus (now minus baseTime), so the
        // chronometer counts up from the stored start time rather than from this screen's
        // creation. For example, a start time 90 seconds ago gives base = elapsedRealtime - 90000,
        // and the clock shows 01:30. The format "%s" shows the time with no surrounding text.
        times.setFormat("%s");
        //开始计时
        times.start();
        SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        // initAnimation receives the running clock, the seek bar and the header container, so it
        // must follow the clock setup.
        initAnimation(times, seekBar, title_time_all);
        // Runs after the four patient text views are bound, since it is handed those views.
        SetPatientInfo(name, age, sex, weight);
        tv1 = (TextView) findViewById(R.id.tv1);
        look1 = (TextView) findViewById(R.id.look1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        tv2 = (TextView) findViewById(R.id.tv2);
        look2 = (TextView) findViewById(R.id.look2);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        tv3 = (TextView) findViewById(R.id.tv3);
        look3 = (TextView) findViewById(R.id.look3);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        tv4 = (TextView) findViewById(R.id.tv4);
        look4 = (TextView) findViewById(R.id.look4);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        activity_pure = (LinearLayout) findViewById(R.id.activity_pure);
        // The look buttons route to onClick, where the dialog content depends on tiaoMU alone.
        look1.setOnClickListener(this);
        look2.setOnClickListener(this);
        look3.setOnClickListener(this);
        look4.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setOnClickListener(this);
        // The equals checks below do the filtering: a null or unknown code matches no branch and
        // leaves the title, rows and texts as the layout defines them.
        if (!TextUtils.isEmpty("antiplatelet_therapyActivity")) {
            // Code "1" shows a single row. Its listener forwards "1" and then finishes this
            // screen, so Back from the next screen does not return here.
            if ("1".equals(antiplatelet_therapyActivity)) {
                title.setText("心源性栓塞");
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                rl4.setVisibility(View.GONE);
                tv1.setText("取栓后责任血管从远到近都是光滑的");
                rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "1");
                        startActivity(intent);
                        finish();
                    }
                });
            } else if ("2".equals(antiplatelet_therapyActivity)) {
                // Code "2" shows four rows, and every row forwards the same "2". The next screen
                // therefore learns only the group, not which row was tapped.
                title.setText("单纯大动脉粥样硬化型");
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                tv1.setText("取栓后原位狭窄，原位狭窄的基础上栓塞");
                tv2.setText("近心端动脉严重狭窄，动脉到动脉栓塞");
                tv3.setText("取栓后原位和近心端有严重狭窄");
                tv4.setText("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄");
                rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "2");
                        startActivity(intent);
                        finish();
                    }
                });
                rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "2");
                        startActivity(intent);
                        finish();
                    }
                });
                rl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "2");
                        startActivity(intent);
                        finish();
                    }
                });
                rl4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "2");
                        startActivity(intent);
                        finish();
                    }
                });
            } else if ("3".equals(antiplatelet_therapyActivity)) {
                // Code "3" has the same four-row layout as code "2" with different texts, and
                // every row forwards "3".
                title.setText("大动脉粥样硬化合并房颤型");
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                tv1.setText("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞");
                tv2.setText("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞");
                tv3.setText("合并房颤，取栓后原位和近心端有严重狭窄");
                tv4.setText("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄");
                rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "3");
                        startActivity(intent);
                        finish();
                    }
                });
                rl2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "3");
                        startActivity(intent);
                        finish();
                    }
                });
                rl3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "3");
                        startActivity(intent);
                        finish();
                    }
                });
                rl4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "3");
                        startActivity(intent);
                        finish();
                    }
                });
            } else if ("4".equals(antiplatelet_therapyActivity)) {
                // Code "4" shows a single row that forwards "4".
                title.setText("原因不明型栓塞");
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.GONE);
                rl3.setVisibility(View.GONE);
                rl4.setVisibility(View.GONE);
                tv1.setText("除血栓原部位外，近心端血管和心脏均未发现阳性病变");
                rl1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                        intent.putExtra("PureActivity", "4");
                        startActivity(intent);
                        finish();
                    }
                });

            }
        }
        // The back arrow starts Anti_PlateletActivity explicitly and finishes this screen, instead
        // of relying on the back stack.
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PureActivity.this, Anti_PlateletActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // A new map is created on each initView run, so values chosen on an earlier instance of
        // this screen do not carry over.
        map = new HashMap();
        in = new Intent(this, Antiplatelet_therapyActivity.class);
        // Code "1" in the TiaoMU block. Its listeners replace any listener the first block set on
        // the same row, because a view keeps only one click listener.
        if ("1".equals(tiaoMU)) {
            title.setText("心源性栓塞");
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
            tv1.setText("取栓后责任血管从远到近都是光滑的");
            rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All ten keys are written on every tap, with only this row's finding set to
                    // "是" and the other nine to "否". The logged JSON therefore always describes
                    // the full set, whatever was tapped before.
                    map.put("取栓后责任血管从远到近都是光滑的", "是");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("取栓后原位和近心端有严重狭窄", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "否");
                    // Gson serialises the HashMap, so the key order in the JSON follows hashing
                    // rather than the order of the put calls. The result is only written to the
                    // log at error level under the "Antiplatelet" tag.
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    // The forwarded extra carries only the group code. The map built above is not
                    // attached to this Intent.
                    intent.putExtra("PureActivity", "1");
                    startActivity(intent);
                    finish();
                }
            });
        } else if ("2".equals(tiaoMU)) {
            // Code "2" in the TiaoMU block. Row N marks the (N+1)th key, so rl1 marks the second
            // finding and rl4 marks the fifth, while all four rows forward "2".
            title.setText("单纯大动脉粥样硬化型");
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.VISIBLE);
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            tv1.setText("取栓后原位狭窄，原位狭窄的基础上栓塞");
            tv2.setText("近心端动脉严重狭窄，动脉到动脉栓塞");
            tv3.setText("取栓后原位和近心端有严重狭窄");
            tv4.setText("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄");
            rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put("取栓后责任血管从远到近都是光滑的", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "是");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("取栓后原位和近心端有严重狭窄", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "否");
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    intent.putExtra("PureActivity", "2");
                    startActivity(intent);
                    finish();
                }
            });
            // rl2 marks the third key, which matches the text set on tv2 for this code.
            rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put("取栓后责任血管从远到近都是光滑的", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "是");
                    map.put("取栓后原位和近心端有严重狭窄", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "否");
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    intent.putExtra("PureActivity", "2");
                    startActivity(intent);
                    finish();
                }
            });
            // rl3 marks the fourth key, which matches tv3's text.
            rl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put("取栓后责任血管从远到近都是光滑的", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("取栓后原位和近心端有严重狭窄", "是");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "否");
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    intent.putExtra("PureActivity", "2");
                    startActivity(intent);
                    finish();

                }
            });
            // rl4 marks the fifth key, which matches tv4's text.
            rl4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put("取栓后责任血管从远到近都是光滑的", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("取栓后原位和近心端有严重狭窄", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "是");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "否");
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    intent.putExtra("PureActivity", "2");
                    startActivity(intent);
                    finish();
                }
            });

        } else if ("3".equals(tiaoMU)) {
            // Code "3" in the TiaoMU block. Its rows mark keys six to nine, the four texts that
            // begin with the same prefix, and all of them forward "3".
            title.setText("大动脉粥样硬化合并房颤型");
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.VISIBLE);
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            tv1.setText("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞");
            tv2.setText("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞");
            tv3.setText("合并房颤，取栓后原位和近心端有严重狭窄");
            tv4.setText("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄");
            rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put("取栓后责任血管从远到近都是光滑的", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("取栓后原位和近心端有严重狭窄", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "是");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "否");
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    intent.putExtra("PureActivity", "3");
                    startActivity(intent);
                    finish();
                }
            });
            // rl2 marks the seventh key, which matches tv2's text for this code.
            rl2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put("取栓后责任血管从远到近都是光滑的", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("取栓后原位和近心端有严重狭窄", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "是");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "否");
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    intent.putExtra("PureActivity", "3");
                    startActivity(intent);
                    finish();
                }
            });
            // rl3 marks the eighth key.
            rl3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put("取栓后责任血管从远到近都是光滑的", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("取栓后原位和近心端有严重狭窄", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "是");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "否");
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    intent.putExtra("PureActivity", "3");
                    startActivity(intent);
                    finish();
                }
            });
            // rl4 marks the ninth key.
            rl4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put("取栓后责任血管从远到近都是光滑的", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("取栓后原位和近心端有严重狭窄", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "是");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "否");
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    intent.putExtra("PureActivity", "3");
                    startActivity(intent);
                    finish();
                }
            });

        } else if ("4".equals(tiaoMU)) {
            // Code "4" in the TiaoMU block has one row, which marks only the tenth key and
            // forwards "4".
            title.setText("原因不明型栓塞");
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
            tv1.setText("除血栓原部位外，近心端血管和心脏均未发现阳性病变");
            rl1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.put("取栓后责任血管从远到近都是光滑的", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("取栓后原位和近心端有严重狭窄", "否");
                    map.put("取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", "否");
                    map.put("合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", "否");
                    map.put("合并房颤，取栓后原位和近心端有严重狭窄", "否");
                    map.put("合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", "否");
                    map.put("除血栓原部位外，近心端血管和心脏均未发现阳性病变", "是");
                    String s1 = new Gson().toJson(map);
                    Log.e("Antiplatelet", s1);
                    Intent intent = new Intent(PureActivity.this, Antiplatelet_therapyActivity.class);
                    intent.putExtra("PureActivity", "4");
                    startActivity(intent);
                    finish();
                }
            });
        }

    }

    /**
     * Dispatches on the clicked view's id. Only the four look buttons have cases, and each picks
     * its dialog by tiaoMU. When only the other extra is set, tiaoMU is null and no dialog opens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.look1:
                if ("1".equals(tiaoMU)) {
                    // Codes "1" and "4" pass a title and two images to ShowXimageDialog2, while
                    // codes "2" and "3" pass a single image to ShowXimageDialog. The title text
                    // matches the row text set for that code.
                    ShowXimageDialog2(PureActivity.this, "取栓后责任血管从远到近都是光滑的", R.mipmap.a1, R.mipmap.b1);

                } else if ("2".equals(tiaoMU)) {
                    ShowXimageDialog(PureActivity.this, "取栓后原位狭窄，原位狭窄的基础上栓塞", R.mipmap.a2);

                } else if ("3".equals(tiaoMU)) {
                    ShowXimageDialog(PureActivity.this, "合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", R.mipmap.a3);

                } else if ("4".equals(tiaoMU)) {
                    ShowXimageDialog2(PureActivity.this, "除血栓原部位外，近心端血管和心脏均未发现阳性病变", R.mipmap.a4, R.mipmap.b4);

                }

                break;
            // look2 to look4 have branches only for codes "2" and "3", the only codes that show
            // rows 2 to 4. For any other code the tap falls through to break and does nothing.
            case R.id.look2:
                if ("2".equals(tiaoMU)) {
                    ShowXimageDialog(PureActivity.this, "近心端动脉严重狭窄，动脉到动脉栓塞", R.mipmap.b2);

                } else if ("3".equals(tiaoMU)) {
                    ShowXimageDialog(PureActivity.this, "合并房颤，近心端动脉严重狭窄，动脉到动脉栓塞", R.mipmap.b3);

                }
                break;
            case R.id.look3:
                // look3 shows the image for the third row's finding, c2 or c3 by code.
                if ("2".equals(tiaoMU)) {
                    ShowXimageDialog(PureActivity.this, "取栓后原位和近心端有严重狭窄", R.mipmap.c2);

                } else if ("3".equals(tiaoMU)) {
                    ShowXimageDialog(PureActivity.this, "合并房颤，取栓后原位和近心端有严重狭窄", R.mipmap.c3);

                }
                break;
            case R.id.look4:
                // look4 shows the image for the fourth row's finding, d2 or d3 by code.
                if ("2".equals(tiaoMU)) {
                    ShowXimageDialog(PureActivity.this, "取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", R.mipmap.d2);

                } else if ("3".equals(tiaoMU)) {
                    ShowXimageDialog(PureActivity.this, "合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", R.mipmap.d3);

                }
                break;
        }
    }

}
