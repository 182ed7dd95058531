/*
 * Runs one step of a guided flow. On creation it shows a chronometer counting up from the time
 * stored in Setting, hides the weight row, fills in the patient name and hands the timer and
 * progress views to BaseActivity helpers. Every tap goes through a single onClick switch. The
 * previous and next buttons pass a code string and a target screen to GoToLast or GoToNext, while
 * the back and close icons each open a confirmation dialog before leaving. The only state passed
 * in is the lastactivity extra, which picks the previous screen.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.Choose1Activity;
import com.calnotor.doctor_pro.emergency.activity.KangXueXiaoBanActivity;
import com.calnotor.doctor_pro.emergency.activity.RongShuanHouRiskActivity;
import com.calnotor.doctor_pro.emergency.activity.UKRongShuanHouRiskActivity;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

public class QuShuanGuideActivity1 extends BaseActivity implements View.OnClickListener {

    private RelativeLayout activity_qushuan_guide;
    private ImageView login_back;
    private TextView tv_queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;

    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private LinearLayout title_layout_all;

    private View view;
    private TextView tv3;
    private TextView tvpre;
    private TextView tvnext;
    private ImageView closed_back;

    /**
     * Name of the screen that opened this one, read once in onCreate from the "lastactivity"
     * extra; it is null when the extra is absent, and then tvpre falls to its default branch.
     */
    private String lastactivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qushuan_guide);
        lastactivity = getIntent().getStringExtra("lastactivity");
        // initView relies on the layout inflated by setContentView above, since every findViewById
        // call in it looks inside that layout.
        initView();
    }

    /**
     * Binds every view and registers this activity as its click listener. onClick only reacts to
     * login_back, tvpre, tvnext, closed_back and ct_pop; taps on any other view hit the default
     * case and do nothing.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        sp.setOnClickListener(this);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        tv00 = (TextView) findViewById(R.id.tv00);
        tv00.setOnClickListener(this);

        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        rl_sp.setOnClickListener(this);
        tvtime = (TextView) findViewById(R.id.tvtime);
        tvtime.setOnClickListener(this);
        times = (Chronometer) findViewById(R.id.times);
        times.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        name = (TextView) findViewById(R.id.name);
        name.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        weight = (TextView) findViewById(R.id.weight);
        weight.setOnClickListener(this);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);

        view = findViewById(R.id.view);
        view.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_qushuan_guide = (RelativeLayout) findViewById(R.id.activity_qushuan_guide);
        activity_qushuan_guide.setOnClickListener(this);

        //用Chronometer实现计时器功能
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set above is elapsedRealtime minus (now minus Setting.getBaseTime()), so the
        // chronometer shows time since that stored moment: a base time 90 minutes ago shows
        // 1:30:00 at once. The "%s" format shows the elapsed text with nothing around it.
        times.setFormat("%s");
        //隐藏体重
        tv2.setVisibility(View.GONE);
        // Both the weight label and its value are removed from the layout, so they take up no
        // space on this screen.
        weight.setVisibility(View.GONE);
        //启动计时
        times.start();
        setShowPercenView( sp,rl_sp);
        //判断时间并隐藏
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        // hour is divided in long arithmetic before becoming a float, so it holds whole hours
        // only: 2 h 59 min since the base time gives 2.0.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        //初始化患者信息
        initName(name);
        closed_back= (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // The dialog view and the dialog are final so the anonymous button listeners below
                // can capture them.
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel button: it only dismisses the dialog and stays on this screen.
                        alertDialog.dismiss();


                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before finish() keeps the dialog window from staying attached
                        // to an activity that is about to be destroyed.
                        alertDialog.dismiss();
                        Intent intent = new Intent(QuShuanGuideActivity1.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Calling equals on the constant tolerates a null lastactivity. Only these two
                // exact names change the target; any other value returns to Choose1Activity with
                // code P000201.
                if ("RongShuanHouRiskActivity".equals(lastactivity)) {
                    GoToLast("P000209", RongShuanHouRiskActivity.class, this);
                } else if ("UKRongShuanHouRiskActivity".equals(lastactivity)) {
                    GoToLast("P000306", UKRongShuanHouRiskActivity.class, this);
                } else {
                    GoToLast("P000201", Choose1Activity.class, this);
                }
                break;
            case R.id.tvnext:
                // Forward always goes to KangXueXiaoBanActivity, whichever screen came before.
                GoToNext("P000402", KangXueXiaoBanActivity.class, this);
                break;
            case R.id.closed_back:
                // Same confirm-or-cancel pattern as login_back, but with a different layout and
                // DialogUtils factory; the two button ids are shared by both dialog layouts.
                final View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        // Confirming passes two code strings to GoToChoose after the dialog is
                        // dismissed, for the same reason as above.
                        GoToChoose("PN00005","PN000013",QuShuanGuideActivity1.this);
                    }
                });
                break;
            case R.id.ct_pop:
                showTime();
                break;
            default:
                break;
        }

    }
}
