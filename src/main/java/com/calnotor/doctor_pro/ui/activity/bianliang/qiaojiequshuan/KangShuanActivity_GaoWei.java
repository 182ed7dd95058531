/*
 * Asks three checkbox questions and passes the result to KangShuanZhiLiaoActivity as a "temp"
 * code: "1" if any box is checked, "2" if none is. A chronometer counts time since Setting's base
 * time, set up the same way as in KangShuanActivity. Going back, by button or by back key, reopens
 * KangShuanActivity with the isc value read from Setting, since this screen receives no extras of
 * its own.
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
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class KangShuanActivity_GaoWei extends BaseActivity {
    private CheckBox mKangshuan_gaowei_ck1;
    private CheckBox mKangshuan_gaowei_ck2;
    private CheckBox mKangshuan_gaowei_ck3;
    private TextView mLogin_ok;
    private Chronometer mTimes;
    private LinearLayout ll_time;
    private String mIsc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kang_shuan__gao_wei);
        initView();
    }

    private void initView() {
        mTimes = findViewById(R.id.times);
        // The base is moved back by the time already past since Setting.getBaseTime(), so the
        // display shows the total elapsed time, not the time spent on this screen.
        mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        mTimes.setFormat("%s");
        mTimes.start(); // 开始

        // 距基准时间已过的小时数
        float time = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        ll_time = findViewById(R.id.ll_time);
        // Whole hours only: the division is done in long arithmetic, so 1.5 h arrives as 1.0.
        HideClock(mTimes, ll_time, time);

        mLogin_ok = findViewById(R.id.login_ok);
        mKangshuan_gaowei_ck1 = findViewById(R.id.kangshuan_gaowei_ck1);
        mKangshuan_gaowei_ck2 = findViewById(R.id.kangshuan_gaowei_ck2);
        mKangshuan_gaowei_ck3 = findViewById(R.id.kangshuan_gaowei_ck3);

        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent   intent = new Intent(KangShuanActivity_GaoWei.this,KangShuanActivity.class);
                // KangShuanActivity reads "isc" from its intent in onCreate to pick which controls
                // to show and saves it to Setting again, so the stored value is passed back here.
                intent.putExtra("isc",Setting.getIsc());
                startActivity(intent);
                finish();
            }
        });
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any single checked box is enough for code "1"; all three unchecked gives "2".
                if (mKangshuan_gaowei_ck1.isChecked() || mKangshuan_gaowei_ck2.isChecked()||mKangshuan_gaowei_ck3.isChecked()) {
                    Intent intent = new Intent(KangShuanActivity_GaoWei.this, KangShuanZhiLiaoActivity.class);
                    intent.putExtra("temp", "1");
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(KangShuanActivity_GaoWei.this, KangShuanZhiLiaoActivity.class);
                    intent.putExtra("temp", "2");
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same navigation as the login_back button; returning true consumes the key, so the
        // default back handling does not also run.
        if ( KeyEvent.KEYCODE_BACK == keyCode){
            Intent   intent = new Intent(KangShuanActivity_GaoWei.this,KangShuanActivity.class);
            intent.putExtra("isc",Setting.getIsc());
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
