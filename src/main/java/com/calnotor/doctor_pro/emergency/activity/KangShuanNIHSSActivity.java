/*
 * Collects an NIHSS score and routes by its value: 0 to 3 opens FeiZhiCanActivity, 4 or more opens
 * ZhiCanActivity. The score may arrive as the Score extra, shown on each resume, or be entered
 * through NIHSSWindow2, which receives the same label. The next button reads that label, saves it
 * to Setting and navigates. A Chronometer shows elapsed time from Setting's base time, and
 * BaseActivity helpers set up the percentage view, clock hiding, animation, name and fixed-time
 * popup.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.widget.NIHSSWindow2;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

public class KangShuanNIHSSActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView tvpre;
    private TextView name;
    private RelativeLayout nihss;
    private TextView nihss_score;
    private TextView tv_queding;
    private LinearLayout title_layout_all;
    private ImageView login_back;
    private TextView tv0;
    private TextView tv00;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private RelativeLayout rl_sp;
    private ShowPercenViewgray1 sp;
    private TextView tvnext;
    private View view2;
    //添加获取固定时间的textview
    private TextView ct_pop;
    private TextView xianbingshi;
    private RelativeLayout activity_nihss2;
    /**
     * Score passed in as the Score extra; null when absent, leaving the label untouched.
     */
    private String score;
    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nihss2);
        score = getIntent().getStringExtra("Score");
        initView();
    }

    private void initView() {
        //开始位置
        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        ct_pop = (TextView) findViewById(R.id.ct_pop); //获取固定时间的textview
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        view2 = findViewById(R.id.view2);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_nihss2 = (RelativeLayout) findViewById(R.id.activity_nihss2);
        nihss_score = (TextView) findViewById(R.id.nihss_score);
        nihss_score.setOnClickListener(this);
        nihss = (RelativeLayout) findViewById(R.id.nihss);
        nihss.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);

        //开始计时器
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);
        //隐藏时间
        long time = System.currentTimeMillis() - Setting.getBaseTime();
        // Whole hours only: long division truncates first, so 90 minutes gives 1.0.
        float time2 = (time) / (60 * 60 * 1000);
        HideClock1(times, tvtime, time2);
        //设置计时
        initAnimation1(times);
        initName(tv_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the extra is written back into the label each time the screen
        // returns.
        if (score != null){//“NIHSS”评分结果
            nihss_score.setText(score);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nihss:
                // The window is anchored on the root layout and given nihss_score, the label the
                // next button reads.
                NIHSSWindow2 nihssWindow4 = new NIHSSWindow2(KangShuanNIHSSActivity.this, this, nihss_score);
                nihssWindow4.show(activity_nihss2);
                break;
            case R.id.tvnext:
                // Whitespace-only text counts as empty and triggers the toast instead of
                // navigation.
                if (!TextUtils.isEmpty(nihss_score.getText().toString().trim())) {
                    String number = nihss_score.getText().toString().trim();
                    //保存NIHSS评分值
                    Setting.setNIHSSSCORE(number);
                    // The label must hold a plain integer; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    int score  = Integer.parseInt(number);
                    // A score of 3 opens FeiZhiCanActivity, 4 opens ZhiCanActivity, and -1 matches
                    // neither branch, so the screen stays open.
                    if (score >= 0 &&  score <= 3){
                        Intent kangshuan = new Intent(this, FeiZhiCanActivity.class);
                        startActivity(kangshuan);
                        finish();
                    }else  if (score  >= 4){
                        Intent kangshuan = new Intent(this, ZhiCanActivity.class);
                        startActivity(kangshuan);
                        finish();
                    }
                    break;
                } else {
                    ToastUtil.showShortToast(this, "请输入NIHSS值");
                    break;
                }
            //获取固定时间
            case R.id.ct_pop:
                // Shows the fixed-time popup through BaseActivity.
                showTime();
                break;

        }
    }
}
