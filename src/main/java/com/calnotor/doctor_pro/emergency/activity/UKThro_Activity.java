/*
 * Runs one timed step of a multi-screen emergency flow. It shows a chronometer that counts from
 * the stored base time, sets up clock widgets through base-class helpers, and offers navigation
 * controls. initView makes this activity the click listener of every view it looks up. onClick
 * then dispatches by view id to a leave dialog, the previous or next step, showPdf,
 * ApplicationActivity5, GoToChoose or showTime. A confirmed leave and the hardware back key both
 * open MainActivity and finish this screen, so it does not stay on the back stack.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui.activity.ApplicationActivity5;
import com.calnotor.doctor_pro.ui.activity.NaoJiMeiRSActivity1;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

public class UKThro_Activity extends BaseActivity implements View.OnClickListener {

    private Chronometer times;
    private RelativeLayout rl_sp;
    private ShowPercenViewgray1 sp;
    private TextView tvtime;
    private TextView tv0;
    private TextView tv00;
    private TextView tv_name;
    private TextView tv1;
    private TextView textView19;
    private TextView tvwenxian;
    private TextView tvpre;
    private TextView tvnext;
    private LinearLayout activity_riskassess;
    private Toolbar toolbar;
    private TextView ct_pop;
    private ImageView login_back;
    private TextView daochu;
    private ImageView closed_back;
    private LinearLayout title_layout_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because the findViewById lookups would
        // otherwise return null and the first setOnClickListener call would throw.
        setContentView(R.layout.activity_thro1);
        initView();
    }

    private void initView() {

        // Every view looked up here gets this activity as its listener, but onClick acts only on
        // the ids in its switch; a click on any other view matches no case and does nothing.
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        daochu = (TextView) findViewById(R.id.daochu);
        daochu.setOnClickListener(this);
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
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);
        textView19 = (TextView) findViewById(R.id.textView19);
        textView19.setOnClickListener(this);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_riskassess = (LinearLayout) findViewById(R.id.activity_riskassess);
        activity_riskassess.setOnClickListener(this);
        //设置计时器
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set above moves the stored wall-clock start onto the elapsedRealtime clock that
        // Chronometer counts from, so the display shows now minus the base time. For example, a
        // base 90,000 ms in the past gives elapsedRealtime − 90,000, and the display starts at
        // 01:30. The "%s" format shows that text unchanged.
        times.setFormat("%s");
        times.start();
        //设置时分秒显示
        setShowPercenView(sp, rl_sp);
        // whole hours elapsed since the base time
        float time_clock = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000L;
        // The division is done on longs before the float conversion, so any fraction is cut off:
        // 5,400,000 ms (1.5 h) becomes 1 and then 1.0f, and a base less than an hour in the future
        // also gives 0.
        HideClock1(times, tvtime, time_clock);
        //设置动画
        initAnimation1(times);
        initName(tv_name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.login_back:
                // The dialog view is inflated first so that its two buttons can be found on it;
                // alertDialog is final so that the anonymous listeners can capture it.
                final View view1 = View.inflate(UKThro_Activity.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, UKThro_Activity.this);
                // This button only dismisses the dialog, so the user stays on this screen.
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before finish so its window closes while the
                        // activity still owns it; then MainActivity is started and this screen is
                        // removed.
                        alertDialog.dismiss();
                        Intent intent = new Intent(UKThro_Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // GoToLast receives a code string and the class of the previous screen; here and
                // in the next cases the codes go to the base helpers exactly as written.
                GoToLast("PN000011", NaoJiMeiRSActivity1.class, UKThro_Activity.this);
                break;
            case R.id.tvnext:
                GoToNext("P000205", RongShuanRiskBianLiangActivity.class, UKThro_Activity.this);
                break;
            case R.id.tvwenxian:
                showPdf(UKThro_Activity.this, "10");
                break;
            case R.id.daochu:
                // Finishing after the start means back from ApplicationActivity5 does not return
                // here.
                Intent intent2 = new Intent(UKThro_Activity.this, ApplicationActivity5.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.closed_back:
                // GoToChoose takes two code strings and this activity, with no target class.
                GoToChoose("P000201", "P000516", UKThro_Activity.this);
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        boolean b = false;
        // Back is handled here instead of by the default behaviour, which would return to the
        // activity below. It opens MainActivity, finishes, and returns true so that the event is
        // consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(UKThro_Activity.this, MainActivity.class);
            startActivity(intent);
            finish();
            b = true;//消费事件
        } else {
            // All other keys keep their default handling.
            b = super.onKeyDown(keyCode, event);//调用父类方法
        }
        return b;
    }
}
