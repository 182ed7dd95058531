/*
 * Shows two text values handed in by the caller, saves them to the current patient's record and
 * moves on to KangShuanActivity with an "isc" flag chosen from a stored score. onCreate reads the
 * extras and builds the RealmHelper before initView, which needs both. A running clock counts from
 * the shared base time in Setting. The back button and the back key both reopen
 * QushuanSimpleActivity with the same extras, with the type sent under the key "mType".
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class KangXueXiaobanActivity extends BaseActivity {

    private String mMain;
    private String mOther;
    private TextView mXuexiaoban_main;
    private TextView mXuexiaoban_other;
    private TextView mLogin_ok;
    private String mTitle;
    private int mType;
    private RealmHelper mRealmHelper;
    private TextView wenxian;
    /**
     * Score that picks the "isc" flag. It stays 0, the int default, unless a stored value parses.
     */
    public int i;
    private LinearLayout ll_time;
    private Chronometer mTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kang_xue_xiaoban);

        Intent intent = getIntent();
        mMain = intent.getStringExtra("main");
        mOther = intent.getStringExtra("other");
        mTitle = intent.getStringExtra("title");
        mType = intent.getIntExtra("type", 0);
        mRealmHelper = new RealmHelper(KangXueXiaobanActivity.this);
        initView();
    }


    private void initView() {
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KangXueXiaobanActivity.this, QushuanSimpleActivity.class);
                intent.putExtra("main", mMain);
                intent.putExtra("other", mOther);
                intent.putExtra("title", mTitle);
                intent.putExtra("mType", mType);
                startActivity(intent);
                finish();
            }
        });
        mTimes = (Chronometer) findViewById(R.id.times);
        // Moves the wall-clock start time from Setting onto the elapsedRealtime clock that
        // Chronometer counts from. For a start 90 minutes ago the base is elapsedRealtime() minus
        // 5,400,000 ms, so the clock reads 1:30:00.
        mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        mTimes.setFormat("%s");
        mTimes.start();
        // The long division runs before the float conversion, so only whole hours survive: 150
        // minutes elapsed gives 9,000,000 / 3,600,000 = 2, stored as 2.0.
        float baseTime = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        HideClock(mTimes, ll_time, baseTime);

        mXuexiaoban_main = (TextView) findViewById(R.id.xuexiaoban_main);
        mXuexiaoban_other = (TextView) findViewById(R.id.xuexiaoban_other);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        //先读取NIHSS评分，无法解析时改读mrs
        ProPatientNihss nihssInfoById1 = mRealmHelper.queryNIHSSInfoById1(Setting.getid());
        JiWangShi jiWangShiById = mRealmHelper.queryJiWangShiById(Setting.getid());
        String mrs = null;
        try {
            // A missing record or mark leaves mrs null, and Integer.parseInt(null) throws
            // NumberFormatException, so that case also drops to the fallback below.
            mrs = nihssInfoById1 != null ? nihssInfoById1.realmGet$mark() : null;
            i = Integer.parseInt(mrs);
        } catch (NumberFormatException e) {
            try {
                // The JiWangShi mrs value is used only when the NIHSS mark did not parse; with
                // mark "abc" and mrs "2", i becomes 2.
                mrs = jiWangShiById != null ? jiWangShiById.realmGet$mrs() : null;
                i = Integer.parseInt(mrs);
            } catch (NumberFormatException e2) {
                // Neither value is a number; i keeps its current value.
            }
        }
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A score of 3 or less sends "isc" "0" and anything higher sends "1". A mark of
                // "5" gives "1"; with no parsable value i is 0 and gives "0".
                if (i <= 3) {
                    Intent intent = new Intent(KangXueXiaobanActivity.this, KangShuanActivity.class);
                    intent.putExtra("isc", "0");
                    startActivity(intent);
                    finish();
                } else if (i > 3) {
                    Intent intent = new Intent(KangXueXiaobanActivity.this, KangShuanActivity.class);
                    intent.putExtra("isc", "1");
                    startActivity(intent);
                    finish();
                }
            }
        });
        mXuexiaoban_main.setText(mMain);
        mXuexiaoban_other.setText(mOther);
        //更新到数据库中
        mRealmHelper.updateDogZhiLiao(Setting.getid(), mOther, mMain);

        wenxian = (TextView) findViewById(R.id.wenxian);
        wenxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and takes the same route as the back button; other keys get the
        // default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(KangXueXiaobanActivity.this, QushuanSimpleActivity.class);
            intent.putExtra("main", mMain);
            intent.putExtra("other", mOther);
            intent.putExtra("title", mTitle);
            intent.putExtra("mType", mType);
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
