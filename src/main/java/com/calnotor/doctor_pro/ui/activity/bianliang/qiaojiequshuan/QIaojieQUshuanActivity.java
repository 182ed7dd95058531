/*
 * Offers a choice between two treatment paths for the current patient and records the pick before
 * moving on. One button sets the qushuan flag and opens QuShuanActivity. The other sets the
 * kangshuan flag and opens KangShuanActivity with an "isc" flag derived from a stored score.
 * onCreate must call initView before initlistener, because initlistener attaches handlers to the
 * buttons that initView binds. Back navigation and the literature link both finish this screen.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.WenXianActivity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

/**
 * note:选择区栓或抗栓
 */

public class QIaojieQUshuanActivity extends BaseActivity {

    private Button mQiaojie_kangshuan;
    private Button mQiaojie_qushuan;
    private RealmHelper mRealmHelper;
    private TextView wenxian_zhinan;

    /**
     * Score that chooses the "isc" flag on the kangshuan path. It is written only when a stored
     * value parses.
     */
    public int i;
    private LinearLayout ll_time;
    private Chronometer mTimes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiaojie_qushuan);
        mRealmHelper = new RealmHelper(QIaojieQUshuanActivity.this);
        initView();
        initlistener();
    }

    private void initlistener() {
        ProPatientNihss nihssInfoById1 = mRealmHelper.queryNIHSSInfoById1(Setting.getid());
        JiWangShi jiWangShiById = mRealmHelper.queryJiWangShiById(Setting.getid());
        // The mrs fallback is tried only when a NIHSS record exists with a non-empty mark that
        // fails to parse. With no record or an empty mark, i stays 0 even if mrs holds a number:
        // mark "" with mrs "6" gives "isc" "0", while mark "x" with mrs "6" gives 6 and "1".
        if (nihssInfoById1 != null && !TextUtils.isEmpty(nihssInfoById1.realmGet$mark())) {
            String mrs = null;
            try {
                mrs = nihssInfoById1.realmGet$mark();
                i = Integer.parseInt(mrs);
            } catch (NumberFormatException e) {
                if (jiWangShiById != null) {
                    mrs = jiWangShiById.realmGet$mrs();
                    try {
                        i = Integer.parseInt(mrs);
                    } catch (NumberFormatException e2) {
                        // No usable mrs either, so i keeps its default of 0.
                    }
                }
            }
        }
        mQiaojie_qushuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is saved before the next screen opens, and finish() takes this chooser
                // off the back stack.
                mRealmHelper.updateQushuan(Setting.getid(), "1");
                Intent intent = new Intent(QIaojieQUshuanActivity.this, QuShuanActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mQiaojie_kangshuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written on every click, before the score decides which extra to
                // send.
                mRealmHelper.updateKangshuan(Setting.getid(), "1");
                // A score of 3 or less sends "isc" "0" and a higher one sends "1"; a mark of "4"
                // sends "1".
                if (i <= 3) {
                    Intent intent = new Intent(QIaojieQUshuanActivity.this, KangShuanActivity.class);
                    intent.putExtra("isc", "0");
                    startActivity(intent);
                    finish();
                } else if (i > 3) {
                    Intent intent = new Intent(QIaojieQUshuanActivity.this, KangShuanActivity.class);
                    intent.putExtra("isc", "1");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    private void initView() {
        mQiaojie_kangshuan = (Button) findViewById(R.id.qiaojie_kangshuan);
        mQiaojie_qushuan = (Button) findViewById(R.id.qiaojie_qushuan);

        mTimes = (Chronometer) findViewById(R.id.times);
        // Puts the Setting base time on the elapsedRealtime clock, so the Chronometer shows time
        // since that base rather than since this screen opened.
        mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        mTimes.setFormat("%s");
        mTimes.start();
        // Integer division truncates before the float conversion, so 119 minutes elapsed yields
        // 1.0, not about 1.98.
        float baseTime = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        HideClock(mTimes, ll_time, baseTime);

        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QIaojieQUshuanActivity.this, Patient_Detail_Activity.class);
                // Uses the same target and extra as the back key handler below, so both exits land
                // on the same screen.
                intent.putExtra("key", "1");
                startActivity(intent);
                finish();
            }
        });

        wenxian_zhinan = (TextView) findViewById(R.id.wenxian_zhinan);
        wenxian_zhinan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(QIaojieQUshuanActivity.this, WenXianActivity.class);
                // Both extras carry this class's name as plain strings.
                intent.putExtra("pathname", "QIaojieQUshuanActivity");//文献来自哪里
                intent.putExtra("last", "QIaojieQUshuanActivity");//上一界面是什么
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed, so the explicit navigation replaces the default finish; other
        // keys fall through.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(QIaojieQUshuanActivity.this, Patient_Detail_Activity.class);
            intent.putExtra("key", "1");
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
