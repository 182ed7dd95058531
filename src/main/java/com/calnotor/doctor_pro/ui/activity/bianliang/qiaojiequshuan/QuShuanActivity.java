/*
 * Lists four case types as tappable rows. Each row opens QushuanSimpleActivity with its own "type"
 * from 1 to 4 and a matching title. Row clicks do not finish this screen, so it stays on the back
 * stack. The back button and back key instead open QIaojieQUshuanActivity and finish this one.
 * initView must run before initListener, because initListener uses the row fields that initView
 * binds.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class QuShuanActivity extends BaseActivity {
    private LinearLayout mQushuan_item1;
    private LinearLayout mQushuan_item2;
    private LinearLayout mQushuan_item3;
    private LinearLayout mQushuan_item4;
    private Chronometer mTimes;
    private LinearLayout ll_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qu_shuan);
        initView();
        initListener();
    }

    private void initListener() {
        // The clock is bound and started here, not in initView. Its base is moved from wall-clock
        // time onto elapsedRealtime, so it shows time since the shared base.
        mTimes = (Chronometer) findViewById(R.id.times);
        mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        mTimes.setFormat("%s");
        mTimes.start();
        // Only whole hours survive, because the long division truncates before conversion: 59
        // minutes gives 0.0.
        float baseTime = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        HideClock(mTimes, ll_time, baseTime);

        mQushuan_item1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuShuanActivity.this, QushuanSimpleActivity.class);
                // The "type" int identifies the row; rows 2, 3 and 4 send 2, 3 and 4, each with
                // its own title.
                intent.putExtra("type", 1);
                intent.putExtra("title", "心源性栓塞");
                // There is no finish() here, unlike the back handlers, so this list stays on the
                // back stack beneath the detail screen.
                startActivity(intent);
            }
        });
        mQushuan_item2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuShuanActivity.this, QushuanSimpleActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("title", "单纯大动脉粥样硬化型");
                startActivity(intent);
            }
        });
        mQushuan_item3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuShuanActivity.this, QushuanSimpleActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("title", "大动脉粥样硬化合并房颤型");
                startActivity(intent);
            }
        });
        mQushuan_item4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QuShuanActivity.this, QushuanSimpleActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("title", "原因不明型栓塞");
                startActivity(intent);
            }
        });
    }

    private void initView() {
        mQushuan_item1 = (LinearLayout) findViewById(R.id.qushuan_item1);
        mQushuan_item2 = (LinearLayout) findViewById(R.id.qushuan_item2);
        mQushuan_item3 = (LinearLayout) findViewById(R.id.qushuan_item3);
        mQushuan_item4 = (LinearLayout) findViewById(R.id.qushuan_item4);
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chooser with a new Intent and closes this list, the same as the back
                // key handler below.
                Intent intent = new Intent(QuShuanActivity.this, QIaojieQUshuanActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and mirrors the back button; other keys get the default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(QuShuanActivity.this, QIaojieQUshuanActivity.class);
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
