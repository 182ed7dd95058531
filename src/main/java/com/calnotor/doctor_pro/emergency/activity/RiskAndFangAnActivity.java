/*
 * Displays a step screen whose chronometer counts up from the wall-clock moment returned by
 * Setting.getBaseTime(), next to a gray percentage view, and routes taps to navigation. onCreate
 * sets the layout, then initView binds the views, registers the activity itself as click listener
 * on four of them, starts the timer and hands the views to base-class helpers. onClick passes each
 * click to the base class first, then either confirms leaving for MainActivity, steps back to
 * ABCD2Activity, or calls showTime.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

public class RiskAndFangAnActivity extends BaseActivity {


    private TextView tvtime;
    private Chronometer times;
    private TextView tv0;
    private TextView tv1;
    private TextView name;
    private TextView tv00;
    private LinearLayout title_layout_all;
    private RelativeLayout rl_sp;
    private RelativeLayout activity_riskandfangan;
    private ImageView login_back;
    private ShowPercenViewgray1 sp;
    private TextView ct_pop;
    private TextView tv_queding;
    private TextView kangshuan1;
    private TextView kangshuan;
    private TextView tvpre;
    private TextView tvnext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_riskandfangan);
        initView();
    }

    private void initView() {
        login_back=(ImageView)findViewById(R.id.login_back);
        // Passing this works because the activity overrides onClick, so taps on all four
        // registered views arrive in that one method.
        login_back.setOnClickListener(this);
        sp=(ShowPercenViewgray1)findViewById(R.id.sp);
        tv0=(TextView)findViewById(R.id.tv0);
        tv00=(TextView)findViewById(R.id.tv00);
        rl_sp=(RelativeLayout)findViewById(R.id.rl_sp);
        tvtime=(TextView)findViewById(R.id.tvtime);
        times=(Chronometer)findViewById(R.id.times);
        tv1=(TextView)findViewById(R.id.tv1);
        name=(TextView)findViewById(R.id.name);
        ct_pop=(TextView)findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all=(LinearLayout)findViewById(R.id.title_layout_all);
        kangshuan=(TextView)findViewById(R.id.kangshuan);
        kangshuan1=(TextView)findViewById(R.id.kangshuan1);
        tvpre=(TextView)findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext=(TextView)findViewById(R.id.tvnext);
        activity_riskandfangan=(RelativeLayout)findViewById(R.id.activity_riskandfangan);
        tv_queding=(TextView)findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        // Converts the stored wall-clock base time onto the elapsedRealtime timeline the
        // chronometer uses: if the base time was 90 s ago, base = elapsedRealtime - 90000, so the
        // display starts at 01:30 instead of 00:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        // The timer is already running when HideClock1 and initAnimation1 receive it below.
        times.start();
        setShowPercenView(sp, rl_sp);
        long systemTime = System.currentTimeMillis();
        long specialTime = Setting.getBaseTime();
        // 已过去的整小时数
        float hour = (systemTime - specialTime) / (1000 * 60 * 60);
        HideClock1(times,tvtime,hour);
        initAnimation1(times);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()){
            case R.id.login_back:
                // Leaving is confirmed in a dialog: renz1_likai only closes it and stays here,
                // while renz1_gorenz closes it, opens MainActivity and finishes this screen.
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(RiskAndFangAnActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                intent = new Intent(this, ABCD2Activity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so the previous step replaces
                // it rather than being stacked on top.
                finish();
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }
}
