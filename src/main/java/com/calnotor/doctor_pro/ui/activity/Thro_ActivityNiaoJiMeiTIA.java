/*
 * Shows one step of a multi-screen flow: a chronometer counting up from the base time stored in
 * Setting, a ShowPercenViewgray1 view, a name label and buttons that move to neighbouring screens.
 * onCreate inflates the layout, and initView then looks up every view, registers this activity as
 * their shared click listener and starts the clock. onClick routes taps by view id, either to
 * inherited navigation helpers or to confirmation dialogs. The toolbar back button and the
 * hardware back key both pass through a dialog before the screen leaves for
 * PatientDetailsActivity1.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

public class Thro_ActivityNiaoJiMeiTIA extends BaseActivity
        implements View.OnClickListener {


    /**
     * Each view field is filled once in initView, so none may be read before onCreate has called
     * it.
     */
    private ImageView login_back;
    private ImageView closed_back;
    private TextView daochu;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private TextView textView19;
    private TextView tvpre;
    private TextView tvwenxian;
    private TextView tvnext;
    private LinearLayout activity_riskassess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thro1);

        initView();
    }

    /**
     * Every looked-up view gets this activity as its listener, but onClick acts only on tvpre,
     * tvnext, tvwenxian, ct_pop, login_back, closed_back and daochu. Taps on the others reach the
     * switch and match no case.
     */
    private void initView() {

        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        daochu = (TextView) findViewById(R.id.daochu);
        daochu.setOnClickListener(this);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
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

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);

        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);

        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);

        activity_riskassess = (LinearLayout) findViewById(R.id.activity_riskassess);
        activity_riskassess.setOnClickListener(this);



        // The base is shifted back by the time passed since Setting.getBaseTime(), so the clock
        // shows time elapsed since that moment rather than since this screen opened. If the base
        // time was 90,000 ms ago, the base becomes elapsedRealtime() minus 90,000 and the display
        // starts at 01:30. setFormat("%s") shows that count with no extra text.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // 已用时间（整小时）
        float time = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000L;
        // The hour count above is computed in long arithmetic and only then widened to float, so
        // partial hours are dropped: 5,400,000 ms gives 1.0, not 1.5. HideClock1, initAnimation1
        // and initName are inherited helpers that receive the views they act on.
        HideClock1(times, tvtime, time);
        initAnimation1(times);
        initName(tv_name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the daochu case uses this variable; the dialog branches declare their own Intent
        // inside the inner listeners.
        Intent intent;
        switch (v.getId()) {
            case R.id.tvpre:
                // Each navigation call passes a code string, the target activity class and this
                // activity to an inherited helper. tvpre and tvnext differ only in the helper, the
                // code and the class.
                GoToLast("PN000011", NaoJiMeiRSActivity1.class, this);
                break;
            case R.id.tvnext:
                GoToNext("PN000074", QiTaBLActivityTIA.class, this);
                break;
            case R.id.tvwenxian:
                // 文献
                showPdf(this, "10");
                break;
            case R.id.ct_pop:
                showTime();
                break;
            case R.id.login_back:
                // The dialog view is inflated first so its buttons can be wired after DialogUtils
                // has shown it, and the final locals let the inner listeners dismiss this
                // particular dialog. The renz1_gorenz button opens PatientDetailsActivity1 and
                // finishes this screen, while renz1_likai only dismisses.
                final View dialogView_main2 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialog250(dialogView_main2, this);
                dialogView_main2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog2.dismiss();
                        Intent intent = new Intent(Thro_ActivityNiaoJiMeiTIA.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                dialogView_main2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog2.dismiss();
                    }
                });
                break;
            case R.id.closed_back:
                // Same dialog pattern with a different layout: the renz1_gorenz button dismisses
                // and passes two codes to GoToChoose, and this branch does not call finish itself.
                final View dialogView_main3 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog3 = DialogUtils.ShowDialoggenggaizhiliao(dialogView_main3, this);
                dialogView_main3.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog3.dismiss();
                        GoToChoose("PN000045", "PN000079",Thro_ActivityNiaoJiMeiTIA.this);

                    }
                });
                dialogView_main3.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog3.dismiss();
                    }
                });
                break;
            case R.id.daochu:
                // Leaves for ApplicationActivity5 with no confirmation and finishes this screen.
                intent = new Intent(this, ApplicationActivity5.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    // 返回键弹出确认对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        boolean temp;
        // Returning true consumes the back key, so the default handling that would finish the
        // activity does not run, and the screen closes only through the dialog's renz1_gorenz
        // button. Other keys go to the superclass, and its result is returned.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            temp = true;
            final View dialogView_main2 = View.inflate(this, R.layout.dialog_issave1, null);
            final AlertDialog alertDialog2 = DialogUtils.ShowDialog250(dialogView_main2, this);
            dialogView_main2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog2.dismiss();
                    Intent intent = new Intent(Thro_ActivityNiaoJiMeiTIA.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            dialogView_main2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog2.dismiss();
                }
            });
        } else {
            temp = super.onKeyDown(keyCode, event);
        }
        return temp;
    }

}
