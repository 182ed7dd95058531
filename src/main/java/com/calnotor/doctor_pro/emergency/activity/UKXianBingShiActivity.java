/*
 * Runs a form step of the same timed flow. initView looks up the layout's views, starts the
 * chronometer and the base-class clock widgets from the stored base time, and registers click
 * listeners on a few controls. onClick passes each click to BaseActivity first and then handles
 * two ids: the confirm text opens UKRongShuanBianLiangActivity and finishes this screen, and
 * ct_pop calls showTime.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

public class UKXianBingShiActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView tv_queding;
    private Chronometer times;
    private RelativeLayout rl_sp;
    private ShowPercenViewgray1 sp;
    private TextView tvtime;
    private TextView tv0;
    private TextView tv00;
    private TextView name;
    private TextView tv1;
    private TextView tv2;
    private TextView weight;
    private Toolbar toolbar;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private EditText basicinfo_et_2;
    private ImageView basicinfo_img_2;
    private EditText basicinfo_et_4;
    private ImageView basicinfo_img_4;
    private LinearLayout basicinfo_lin_4;
    private EditText basicinfo_et_5;
    private ImageView basicinfo_img_5;
    private LinearLayout basicinfo_lin_5;
    private ImageView basicinfo_img_6;
    private EditText basicinfo_et_6;
    private LinearLayout basicinfo_lin_6;
    private RelativeLayout activity_xian_bing_shi;
    private TextView tvpre;
    private TextView tvnext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to exist before initView runs its findViewById lookups.
        setContentView(R.layout.activity_uk_xian_bing_shi);
        initView();
    }


    private void initView() {

        // Most views here are only looked up and get no listener; only ct_pop, tv_queding,
        // toolbar, tvpre and tvnext are registered below.
        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        tv2 = (TextView) findViewById(R.id.tv2);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        basicinfo_img_2 = (ImageView) findViewById(R.id.basicinfo_img_2);
        basicinfo_et_2 = (EditText) findViewById(R.id.basicinfo_et_2);
        basicinfo_et_5 = (EditText) findViewById(R.id.basicinfo_et_5);
        basicinfo_img_5 = (ImageView) findViewById(R.id.basicinfo_img_5);
        basicinfo_lin_5 = (LinearLayout) findViewById(R.id.basicinfo_lin_5);
        basicinfo_et_4 = (EditText) findViewById(R.id.basicinfo_et_4);
        basicinfo_img_4 = (ImageView) findViewById(R.id.basicinfo_img_4);
        basicinfo_lin_4 = (LinearLayout) findViewById(R.id.basicinfo_lin_4);

        basicinfo_img_6 = (ImageView) findViewById(R.id.basicinfo_img_6);
        basicinfo_et_6 = (EditText) findViewById(R.id.basicinfo_et_6);
        basicinfo_lin_6 = (LinearLayout) findViewById(R.id.basicinfo_lin_6);
        activity_xian_bing_shi = (RelativeLayout) findViewById(R.id.activity_xian_bing_shi);
        tv_queding.setOnClickListener(this);


        //设置计时器
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // As in UKThro_Activity, the base above maps Setting's stored start time onto the
        // elapsedRealtime clock. Because of that, each screen that does this continues the same
        // count instead of restarting from zero.
        times.setFormat("%s");
        times.start();
        //设置时分秒显示
        setShowPercenView(sp, rl_sp);
        // whole hours elapsed since the base time
        float time_clock = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000L;
        // time_clock holds whole hours only: 7,100,000 ms is about 1.97 h, but the long division
        // gives 1, so the value is 1.0f.
        HideClock1(times, tvtime, time_clock);
        //设置动画
        initAnimation1(times);



        // Registering these listeners after the timer setup does no harm, because no click can be
        // delivered before onCreate returns.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        // BaseActivity's onClick runs first for every click, so whatever it does for ids such as
        // toolbar, tvpre or tvnext happens before this switch; this class itself handles only
        // tv_queding and ct_pop.
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_queding:
                // Finishing after starting the next screen removes this form from the back stack,
                // so back from UKRongShuanBianLiangActivity skips it.
                Intent intent = new Intent(UKXianBingShiActivity.this,UKRongShuanBianLiangActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.ct_pop:
                showTime();
                break;
        }
    }
}
