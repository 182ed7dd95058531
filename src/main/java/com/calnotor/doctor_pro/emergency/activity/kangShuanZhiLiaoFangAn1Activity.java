/*
 * Shows a second treatment-plan screen that binds its layout's views and reacts to three buttons.
 * The next button opens KangShuanZhiLiaoActivity on top of this screen, the confirm button
 * replaces this screen with BaoGaoActivity, and ct_pop shows the time popup through BaseActivity.
 * The screen loads no data, and the chronometer is only looked up, not started.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan.KangShuanZhiLiaoActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

public class kangShuanZhiLiaoFangAn1Activity extends BaseActivity implements View.OnClickListener {

    private Chronometer times;
    private TextView tvtime;
    private LinearLayout title_layout_all;
    private ImageView login_back;
    private TextView ct_pop;
    private ShowPercenViewgray1 sp;
    private TextView tv0, tv00, tv1, tvpre, tvnext, tv2, tv3;
    private TextView name;
    private TextView kangshuan, kangshuan1;
    private RelativeLayout activity_zhi_liao_fang_an, rl_sp;
    private TextView tv_queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_liao_fang_an1);
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        // Only ct_pop, tv_queding, tvpre and tvnext get this activity as their click listener; the
        // other views are just held in fields.
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv2 = (TextView) findViewById(R.id.tv2);
        kangshuan = (TextView) findViewById(R.id.kangshuan);
        kangshuan1 = (TextView) findViewById(R.id.kangshuan1);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_zhi_liao_fang_an = (RelativeLayout) findViewById(R.id.activity_zhi_liao_fang_an);

        tv_queding.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tvnext:
                // This screen is not finished, so Back from KangShuanZhiLiaoActivity returns here.
                Intent intent = new Intent(this, KangShuanZhiLiaoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_queding:
                Intent intent1 = new Intent(this, BaoGaoActivity.class);
                // finish() follows startActivity, so BaoGaoActivity replaces this screen in the
                // back stack instead of stacking on top of it.
                startActivity(intent1);
                finish();
                break;
            case R.id.ct_pop:
                // The time popup comes from BaseActivity's showTime, the same helper the other
                // treatment-plan screen uses for its ct_pop button.
                showTime();
                break;
        }
    }
}
