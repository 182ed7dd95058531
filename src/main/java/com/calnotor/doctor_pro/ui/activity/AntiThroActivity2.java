/*
 * Sets up a screen with the same running elapsed-time clock and patient details as the other
 * steps, plus two radio buttons. Views are only looked up and given listeners; nothing here reads
 * the radio buttons or handles a confirm. Clicks on the toolbar, time row, confirm view and back
 * icon therefore go to whatever onClick the class inherits, since it declares none.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class AntiThroActivity2 extends BaseActivity {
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
    private RadioButton cb_dongmai1;
    private RadioButton cb_dongmai2;
    private String isDisabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_thro2);
        initView();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Passing this as the listener requires BaseActivity to be a View.OnClickListener, because
        // this class implements none itself.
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
        // Integer division by 3,600,000 truncates to whole hours before the float conversion, e.g.
        // 7,000,000 ms gives 1.0.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime())/(1000*60*60);
        HideClock(times, ll_time, hour);
        // Moves the chronometer base back by how long ago the base time was, so it shows time
        // since then rather than since onCreate.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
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

        // The radio buttons get no listener; their state is reachable only through these fields.
        cb_dongmai1 = (RadioButton) findViewById(R.id.cb_dongmai1);
        cb_dongmai2 = (RadioButton) findViewById(R.id.cb_dongmai2);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
    }



}
