/*
 * Shows one step in a chain of screens that have a previous and a next step. It inflates
 * activity_thro1, sends every view's clicks to a single handler, and starts a chronometer that
 * counts from a stored start time. Clicks are routed by view ID to dialogs, to the neighbouring
 * steps or to other screens, through helpers this class does not define. Leaving by the back arrow
 * or the hardware back key goes through a confirmation dialog. Its confirm button opens
 * PatientDetailsActivity1 and finishes this screen.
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
import com.calnotor.doctor_pro.ui.activity.ApplicationActivity5;
import com.calnotor.doctor_pro.ui.activity.NaoJiMeiRSActivity1;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

public class Thro_ActivityNiaoJiMeiTIAJiZhen extends BaseActivity implements View.OnClickListener {

    private ShowPercenViewgray1 sp;
    private Chronometer times;    //计时器
    /**
     * All views are looked up in initView. Only login_back, daochu, tvpre, tvnext, tvwenxian,
     * closed_back and ct_pop do anything when clicked; clicks on the others reach onClick and
     * match no case.
     */
    private RelativeLayout rl_sp;
    private LinearLayout activity_riskassess;
    private LinearLayout title_layout_all;
    private TextView tvtime;
    private TextView tv_name;
    private TextView tvpre;
    private TextView tvnext;
    private TextView tv00;
    private TextView tv0;
    private TextView tv1;
    private TextView ct_pop;
    private Toolbar toolbar;
    private ImageView login_back;
    private TextView daochu;
    private ImageView closed_back;
    private TextView tvwenxian;
    private TextView textView19;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thro1);

        // initView must run after setContentView, because every findViewById there searches this
        // layout. A missing ID returns null, and the setOnClickListener call that follows it
        // throws.
        initView();
    }

    private void initView() {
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


        // The base is moved back by the time since Setting.getBaseTime(), so the display shows
        // time elapsed since that moment, not since this screen opened. If it was 90 minutes ago,
        // the offset is -5,400,000 ms and the chronometer starts at 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);

        //检测时间
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        // The subtraction and division run in integer arithmetic before the result becomes a
        // float, so hour holds whole hours only: 90 minutes gives 1.0 and 59 minutes gives 0.0.
        HideClock1(times, tvtime, hour);


        // Receives the chronometer that is already running, so setting its base and starting it
        // above must come first.
        initAnimation1(times);
        initName(tv_name);
        // closed_back is found and bound last, after the helper calls, but still before any click
        // can arrive.
        closed_back = (ImageView) findViewById(R.id.closed_back);

        closed_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // IDs not listed here, such as the toolbar or the layouts, fall through and have no
        // effect.
        switch (view.getId()) {
            case R.id.login_back:
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                // Declared final so the anonymous listeners below can capture it and dismiss this
                // same dialog.
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // Confirming opens PatientDetailsActivity1 and finishes this screen, so back
                // navigation will not return here. Cancelling only closes the dialog.
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(Thro_ActivityNiaoJiMeiTIAJiZhen.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // The previous and next steps are chosen by the code string and target class
                // handed to the helper; the codes are passed through unchanged.
                GoToLast("PN000011", NaoJiMeiRSActivity1.class, this);
                break;
            case R.id.tvnext:
                GoToNext("P000520", TIABianLiangActivity.class, Thro_ActivityNiaoJiMeiTIAJiZhen.this);
                break;
            case R.id.tvwenxian:
                showPdf(Thro_ActivityNiaoJiMeiTIAJiZhen.this, "10");
                break;
            case R.id.daochu:
                // Unlike the back arrow, this opens ApplicationActivity5 and finishes without a
                // confirmation dialog.
                Intent intent2 = new Intent(this, ApplicationActivity5.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.closed_back:
                // Uses its own layout and dialog builder. Only its confirm button goes on to
                // GoToChoose with the two step codes.
                View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog2.dismiss();
                    }
                });
                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        alertDialog2.dismiss();
                        GoToChoose("PN000059", "P000525", Thro_ActivityNiaoJiMeiTIAJiZhen.this);

                    }
                });
                break;


            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        // Returning true consumes the back key, so the default finish does not run. The screen
        // ends only when the dialog's confirm button is pressed, which matches the back arrow but
        // uses the dialog_issave1 layout.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View vie = View.inflate(this, R.layout.dialog_issave1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(vie, this);
            vie.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            vie.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(Thro_ActivityNiaoJiMeiTIAJiZhen.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
