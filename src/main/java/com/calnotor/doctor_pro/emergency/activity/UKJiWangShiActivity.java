/*
 * Shows a form of four radio groups with three options each, under a header of patient fields and
 * a chronometer that counts from the base time kept in Setting. onCreate sets the layout, then
 * initView binds every view, registers click listeners, starts the clock and passes the header and
 * clock views to inherited BaseActivity helpers. Tapping tv_queding opens
 * UKRongShuanBianLiangActivity and closes this screen, while tapping ct_pop calls showTime.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

/**
 * 既往史
 */
public class UKJiWangShiActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    /**
     * Header views, bound once in initView; only ct_pop gets a click listener, and it leads to
     * showTime.
     */
    private TextView tv1, name, tv2, weight, tvtime, tv0, tv00, ct_pop;
    private Chronometer times;
    private TextView tv_queding;
    private LinearLayout title_layout_all;
    private TextView mrs_text;
    private RelativeLayout activity_ji_wang_shi2;
    private LinearLayout jiwang_mrs;
    private TextView textView3;
    /**
     * Buttons are named rg_<group><option>, so rg_23 is the third option of group rg_2.
     */
    private RadioButton rg_11, rg_12, rg_13, rg_21, rg_22, rg_23, rg_31, rg_32, rg_33, rg_41,
            rg_42, rg_43;
    private RadioGroup rg_1, rg_2, rg_3, rg_4;
    private Toolbar toolbar;
    private TextView tvpre;
    private TextView tvnext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uk_ji_wang_shi2);
        // Must run after setContentView, because every findViewById lookup in initView searches
        // the layout set just above.
        initView();

    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);

        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);

        // A Chronometer displays elapsedRealtime() minus its base, and the base set below is
        // elapsedRealtime() + (baseTime - now), so the clock reads now - baseTime; for example, a
        // base time 90 seconds ago shows 01:30.
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        tv2 = (TextView) findViewById(R.id.tv2);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        mrs_text = (TextView) findViewById(R.id.mrs_text);
        jiwang_mrs = (LinearLayout) findViewById(R.id.jiwang_mrs);

        textView3 = (TextView) findViewById(R.id.textView3);

        rg_11 = (RadioButton) findViewById(R.id.rg_11);
        rg_12 = (RadioButton) findViewById(R.id.rg_12);
        rg_13 = (RadioButton) findViewById(R.id.rg_13);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);

        rg_21 = (RadioButton) findViewById(R.id.rg_21);
        rg_22 = (RadioButton) findViewById(R.id.rg_22);
        rg_23 = (RadioButton) findViewById(R.id.rg_23);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);

        rg_31 = (RadioButton) findViewById(R.id.rg_31);
        rg_32 = (RadioButton) findViewById(R.id.rg_32);
        rg_33 = (RadioButton) findViewById(R.id.rg_33);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);

        rg_41 = (RadioButton) findViewById(R.id.rg_41);
        rg_42 = (RadioButton) findViewById(R.id.rg_42);
        rg_43 = (RadioButton) findViewById(R.id.rg_43);
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);

        activity_ji_wang_shi2 = (RelativeLayout) findViewById(R.id.activity_ji_wang_shi2);


        tv_queding.setOnClickListener(this);

        //时间
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The format "%s" shows the elapsed-time text with nothing around it.
        times.setFormat("%s");
        times.start();

        //处理个人信息
        setShowPercenView(sp, rl_sp);

        //已过去的整小时数
        float time = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000L;
        //隐藏时间
        HideClock1(times, tvtime, time);
        // The hour count passed to HideClock1 above is whole hours only, because the long division
        // truncates before the result widens to float, so 90 minutes gives 1.0 rather than 1.5.
        initAnimation1(times);

        // The toolbar, tvpre and tvnext send clicks to this activity but have no case in the
        // switch below, so their handling comes only from BaseActivity.onClick.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Runs before the local cases, so BaseActivity still sees every click, including those
        // from views with no case here.
        super.onClick(view);
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_queding:
                intent = new Intent(this, UKRongShuanBianLiangActivity.class);
                startActivity(intent);
                // finish() removes this screen from the back stack, so pressing Back on the next
                // screen does not return here.
                finish();
                break;

            case R.id.ct_pop: //查看当前记录时间
                showTime();
                break;
        }
    }
}
