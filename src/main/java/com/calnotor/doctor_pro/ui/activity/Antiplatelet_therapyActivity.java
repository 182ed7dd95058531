/*
 * Shows a treatment screen whose two text lines are picked by the "PureActivity" intent extra ("1"
 * to "4"), alongside a running timer and patient details. onCreate creates the RealmHelper, writes
 * a value for the current id, and reads the extra; initView then binds the views, fills the texts
 * and wires the clicks. The confirm button saves both texts through the helper and opens
 * AntiThroActivity. Back, from either the icon or the hardware key, reopens PureActivity and
 * passes the same extra back under the key "Antiplatelet_therapyActivity". The extra field is the
 * shared state read by the text setup and by both back paths.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class Antiplatelet_therapyActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ct_pop;
    private LinearLayout ll_time;
    private ImageView login_back;
    private TextView tv_queding;
    private Chronometer times;
    private TextView name;
    private TextView sex;
    private TextView age;
    private TextView weight;
    private TextView tv1;
    private TextView tv2;
    private RelativeLayout rl2;
    private TextView tv3;
    private RelativeLayout rl3;
    private TextView wanxian;
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    private LinearLayout activity_antiplatelet_therapy;
    /**
     * Created in onCreate before initView runs, because the confirm handler uses it to save the
     * chosen texts.
     */
    private RealmHelper mRealmHelper;
    /**
     * Holds the case code "1" to "4", or null when the launching intent lacks the extra; it
     * chooses both the texts and the value handed back to PureActivity.
     */
    private String extra;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antiplatelet_therapy);
        mRealmHelper = new RealmHelper(this);
        // Writes this fixed value for the current Setting id each time the screen is created.
        mRealmHelper.updateDog7(Setting.getid(), "100");
        extra = getIntent().getStringExtra("PureActivity");

        // Must run after extra is read, since the text branches and back handlers depend on it.
        initView();
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoPop(mToolbar);
            }
        });
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        times = (Chronometer) findViewById(R.id.times);
        // The long division by 3600000 gives whole hours before the float conversion, so the
        // fraction is lost: 5,400,000 ms (1.5 h) becomes 1.0.
        float xiaoshi = ((System.currentTimeMillis() - Setting.getBaseTime()) / 3600000);
        HideClock(times, ll_time, xiaoshi);
        // A Chronometer shows elapsedRealtime() minus its base, so this base makes it show the
        // wall-clock time since Setting.getBaseTime(). For example, if that time was 90 s ago, the
        // base is the current elapsedRealtime minus 90000 and the display starts at 01:30.
        times.setBase(SystemClock.elapsedRealtime() + Setting.getBaseTime() - System.currentTimeMillis());//开始计时时间

        times.setFormat("%s");
        times.start();
        SeekBar id_seekbar_1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, id_seekbar_1, title_time_all);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        SetPatientInfo(name, age, sex, weight);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv1 = (TextView) findViewById(R.id.tv1);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        tv3 = (TextView) findViewById(R.id.tv3);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        activity_antiplatelet_therapy = (LinearLayout) findViewById(R.id.activity_antiplatelet_therapy);
        // For any value other than "1" to "4", tv1 and tv2 keep the text from the layout, and that
        // layout text is what the confirm button then saves.
        if ("1".equals(extra)) {
            tv1.setText("房颤一般急性缺血性卒中2w内启动抗凝");
            tv2.setText("支架取栓或抽吸取栓");

        } else if ("2".equals(extra)) {
            tv1.setText("GPIIbIIIa24h,后4-6h联合负荷剂量双抗");
            tv2.setText("机械开通血管后联合支架;"
                    + "先解决近心狭窄，再机械取栓;"
                    + "机械开通血管后联合支架，先解决近心狭窄，再机械取栓;" +
                    "机械开通血管后联合支架");

        } else if ("3".equals(extra)) {
            tv1.setText("GPIIbIIIa24h,后4-6h联合负荷剂量双抗，2w后抗凝");
            tv2.setText("机械开通血管后联合支架;"
                    + "先解决近心狭窄，再机械取栓;"
                    + "机械开通血管后联合支架，先解决近心狭窄，再机械取栓;"
                    +"机械开通血管后联合支架");
        } else if ("4".equals(extra)) {
            tv1.setText("术后单抗阿司匹林即可");
            tv2.setText("开通血管");
        }


        // Each branch reopens PureActivity with the same code it arrived with and closes this
        // screen. With any other extra, the tap does nothing.
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(extra)) {
                    Intent intent = new Intent(Antiplatelet_therapyActivity.this, PureActivity.class);
                    intent.putExtra("Antiplatelet_therapyActivity", "1");
                    startActivity(intent);
                    finish();
                } else if ("2".equals(extra)) {
                    Intent intent = new Intent(Antiplatelet_therapyActivity.this, PureActivity.class);
                    intent.putExtra("Antiplatelet_therapyActivity", "2");
                    startActivity(intent);
                    finish();
                } else if ("3".equals(extra)) {
                    Intent intent = new Intent(Antiplatelet_therapyActivity.this, PureActivity.class);
                    intent.putExtra("Antiplatelet_therapyActivity", "3");
                    startActivity(intent);
                    finish();
                } else if ("4".equals(extra)) {
                    Intent intent = new Intent(Antiplatelet_therapyActivity.this, PureActivity.class);
                    intent.putExtra("Antiplatelet_therapyActivity", "4");
                    startActivity(intent);
                    finish();
                }

            }
        });
        tv_queding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads whatever tv1 and tv2 show now, so the saved values match the branch chosen
                // in initView.
                final String mMain = tv1.getText().toString();
                final String mOther = tv2.getText().toString();
                // The helper receives tv2's text before tv1's text.
                mRealmHelper.updateDogZhiLiao(Setting.getid(), mOther, mMain);
                // finish() closes this screen after the new one starts, so it is not kept in the
                // back stack.
                Intent intent = new Intent(Antiplatelet_therapyActivity.this, AntiThroActivity.class);
                startActivity(intent);
                finish();
            }
        });
        wanxian = (TextView) findViewById(R.id.wanxian);
        wanxian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "pathname" tells the reference screen what to load, and "last" names this screen
                // as the caller.
                Intent intent = new Intent(Antiplatelet_therapyActivity.this, WenXianActivity.class);
                intent.putExtra("pathname", "kangshuan");
                intent.putExtra("last", "Antiplatelet_therapyActivity");
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The same routing as the back icon. The method returns true even when the extra matches
        // no branch, so in that case the back key is consumed and the screen stays open.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if ("1".equals(extra)) {
                Intent intent = new Intent(Antiplatelet_therapyActivity.this, PureActivity.class);
                intent.putExtra("Antiplatelet_therapyActivity", "1");
                startActivity(intent);
                finish();
            } else if ("2".equals(extra)) {
                Intent intent = new Intent(Antiplatelet_therapyActivity.this, PureActivity.class);
                intent.putExtra("Antiplatelet_therapyActivity", "2");
                startActivity(intent);
                finish();
            } else if ("3".equals(extra)) {
                Intent intent = new Intent(Antiplatelet_therapyActivity.this, PureActivity.class);
                intent.putExtra("Antiplatelet_therapyActivity", "3");
                startActivity(intent);
                finish();
            } else if ("4".equals(extra)) {
                Intent intent = new Intent(Antiplatelet_therapyActivity.this, PureActivity.class);
                intent.putExtra("Antiplatelet_therapyActivity", "4");
                startActivity(intent);
                finish();
            }
            return true;
        }
        // Key events other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }

}
