/*
 * Presents four tappable rows under the shared elapsed-time clock and patient details. Each row
 * sends the user to PureActivity with a TiaoMU extra from 1 to 4 and closes this screen. A back
 * icon returns to Cancle_Thro_Activity the same way, by starting it and finishing. All of this
 * navigation is wired as anonymous listeners inside initView, so it needs no onClick of the
 * class's own.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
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

public class Anti_PlateletActivity extends BaseActivity {
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    private ImageView login_back;
    private TextView tv_queding;
    private Chronometer times;
    private LinearLayout ll_time;
    private TextView name;
    private TextView sex;
    private TextView age;
    private TextView weight;
    /**
     * The four rows are the choices; each maps to one TiaoMU value passed on to PureActivity.
     */
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl3;
    private RelativeLayout rl4;
    private LinearLayout activity_anti_platelet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_platelet);
        initView();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Passing this as the listener sends toolbar and time-row clicks to the onClick inherited
        // from BaseActivity.
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoPop(mToolbar);
            }
        });
        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        times = (Chronometer) findViewById(R.id.times);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        // Whole hours elapsed since the base time, truncated by long division: 10,800,000 ms gives
        // 3.0.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime())/(1000*60*60);
        HideClock(times, ll_time, hour);
        // Starts the chronometer as if it had been running since the base time; base minus now is
        // negative, moving the base into the past by that amount.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, seekBar, title_time_all);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        // The argument order is name, age, sex, weight, even though the fields are looked up with
        // sex before age.
        SetPatientInfo(name, age, sex, weight);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the previous step explicitly and finishes, so this screen is not left on
                // the back stack.
                Intent  intent = new Intent(Anti_PlateletActivity.this, Cancle_Thro_Activity.class);
                startActivity(intent);
                finish();
            }
        });

        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(Anti_PlateletActivity.this, PureActivity.class);
                // PureActivity receives the row number as a string, not an int, under the key
                // TiaoMU; rl2 to rl4 pass 2, 3 and 4 the same way.
                intent.putExtra("TiaoMU","1");
                startActivity(intent);
                finish();
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(Anti_PlateletActivity.this, PureActivity.class);
                intent.putExtra("TiaoMU","2");
                startActivity(intent);
                finish();
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(Anti_PlateletActivity.this, PureActivity.class);
                intent.putExtra("TiaoMU","3");
                startActivity(intent);
                finish();
            }
        });
        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent  intent = new Intent(Anti_PlateletActivity.this, PureActivity.class);
                intent.putExtra("TiaoMU","4");
                startActivity(intent);
                finish();
            }
        });
        activity_anti_platelet = (LinearLayout) findViewById(R.id.activity_anti_platelet);
    }
}
