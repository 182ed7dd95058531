/*
 * Runs an assessment step of the same flow with two radio groups. initView looks up the views and
 * makes this activity the click listener of the toolbar, two row layouts and their views, the
 * previous and next texts, ct_pop and the confirm text. onClick handles only the confirm text,
 * which opens UKRongShuanBianLiangActivity and finishes, and ct_pop, which calls showTime. Because
 * this override does not call BaseActivity's onClick, the other registered views do nothing when
 * clicked.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

public class UKYingXiangPingGuActivity extends BaseActivity implements View.OnClickListener {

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
    private RadioButton bt1;
    private RadioButton bt2;
    private RadioButton bt3;
    private RadioButton bt4;
    private RadioGroup rp2;
    private RadioGroup rp1;
    private RelativeLayout rl1;
    private View view1;
    private RelativeLayout rl2;
    private View view2;
    private TextView tvpre;
    private TextView tvnext;
    private LinearLayout activity_rongshuanhou_bianliang;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initView so that every findViewById below finds its
        // view.
        setContentView(R.layout.activity_uk_yingxiang_pinggu);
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
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        tv2 = (TextView) findViewById(R.id.tv2);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt2 = (RadioButton) findViewById(R.id.bt2);
        rp1 = (RadioGroup) findViewById(R.id.rp1);
        bt3 = (RadioButton) findViewById(R.id.bt3);
        bt4 = (RadioButton) findViewById(R.id.bt4);
        rp2 = (RadioGroup) findViewById(R.id.rp2);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        // rl1, view1, rl2 and view2 are registered as click targets, but onClick has no case for
        // their ids, so their clicks end in the switch with no effect.
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl1.setOnClickListener(this);
        view1 = findViewById(R.id.view1);
        view1.setOnClickListener(this);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl2.setOnClickListener(this);
        view2 = findViewById(R.id.view2);
        view2.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        // tv_queding is registered last; the order does not matter, because clicks only arrive
        // after onCreate returns.
        tv_queding.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_queding:
                // As in UKXianBingShiActivity, finishing here takes this screen off the back stack
                // once the next one starts.
                Intent intent1 = new Intent(UKYingXiangPingGuActivity.this, UKRongShuanBianLiangActivity.class);
                startActivity(intent1);
                finish();
                break;

            case R.id.ct_pop:
                showTime();
                break;
        }
    }
}
