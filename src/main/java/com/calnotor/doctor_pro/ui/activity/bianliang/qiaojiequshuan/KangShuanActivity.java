/*
 * Shows one of two sets of choices, picked by the "isc" extra, and forwards to the next step. With
 * isc "0", three checkboxes are shown and confirming opens KangShuanActivity_GaoWei. Otherwise,
 * two radio buttons are shown and confirming opens KangShuanZhiLiaoActivity with a "temp" code.
 * The isc value is saved through Setting so the follow-up screen can send it back here, and both
 * the back button and the back key return to QIaojieQUshuanActivity.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class KangShuanActivity extends BaseActivity {
    private CheckBox mKangshuan_ck1;
    private CheckBox mKangshuan_ck2;
    private CheckBox mKangshuan_ck3;
    private RadioButton mKangshuan_ck4;
    private RadioButton mKangshuan_ck5;
    private TextView mLogin_ok;
    private Chronometer mTimes;
    private LinearLayout ll_time;
    private String mIsc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kang_shuan);
        Intent intent = getIntent();
        // Saved in Setting so that KangShuanActivity_GaoWei, which reads no extras, can put the
        // same value back into its intent when it returns here.
        mIsc = intent.getStringExtra("isc");
        Setting.setIsc(mIsc);
        initView();
    }

    private void initView() {

        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent   intent = new Intent(KangShuanActivity.this,QIaojieQUshuanActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mTimes = findViewById(R.id.times);
        // Shifts the chronometer base back by the time already past since Setting.getBaseTime(),
        // so the clock counts from that moment rather than from when this screen opened; e.g. a
        // base time 90 s ago gives base = elapsedRealtime - 90000, and the display starts at
        // 01:30.
        mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        mTimes.setFormat("%s");
        mTimes.start(); // 开始

        // 距基准时间已过的小时数
        float time = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        ll_time = findViewById(R.id.ll_time);
        // The hour count is computed with long division before conversion to float, so it holds
        // whole hours only: 5,400,000 ms (1.5 h) yields 1.0.
        HideClock(mTimes, ll_time, time);

        mKangshuan_ck1 = findViewById(R.id.kangshuan_ck1);
        mKangshuan_ck2 = findViewById(R.id.kangshuan_ck2);
        mKangshuan_ck3 = findViewById(R.id.kangshuan_ck3);
        mKangshuan_ck4 = findViewById(R.id.kangshuan_ck4);
        mKangshuan_ck5 = findViewById(R.id.kangshuan_ck5);
        mLogin_ok = findViewById(R.id.login_ok);

        // isc "0" shows only the three checkboxes; any other value shows only the two radio
        // buttons.
        if(mIsc.equals("0")){
            mKangshuan_ck4.setVisibility(View.GONE);
            mKangshuan_ck5.setVisibility(View.GONE);
            mKangshuan_ck1.setVisibility(View.VISIBLE);
            mKangshuan_ck2.setVisibility(View.VISIBLE);
            mKangshuan_ck3.setVisibility(View.VISIBLE);
        }else{
            mKangshuan_ck4.setVisibility(View.VISIBLE);
            mKangshuan_ck5.setVisibility(View.VISIBLE);
            mKangshuan_ck1.setVisibility(View.GONE);
            mKangshuan_ck2.setVisibility(View.GONE);
            mKangshuan_ck3.setVisibility(View.GONE);
        }

        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsc.equals("0")) {
                    Intent intent = new Intent(KangShuanActivity.this, KangShuanActivity_GaoWei.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(KangShuanActivity.this, KangShuanZhiLiaoActivity.class);
                    // Code "3" when ck4 is checked, otherwise "4", which also covers neither
                    // button being checked.
                    if (mKangshuan_ck4.isChecked()) {
                        intent.putExtra("temp", "3");
                    } else {
                        intent.putExtra("temp", "4");
                    }
                    startActivity(intent);
                    finish();
                }
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Does the same as the login_back button and consumes the key event.
        if (KeyEvent.KEYCODE_BACK == keyCode){
            Intent   intent = new Intent(KangShuanActivity.this,QIaojieQUshuanActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
