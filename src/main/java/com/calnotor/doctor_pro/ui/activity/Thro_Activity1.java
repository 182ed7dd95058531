/*
 * Runs one step of a sequence of assessment screens: it builds its views, starts a clock counting
 * from a stored base time, and routes clicks to navigation. initView runs once from onCreate after
 * the layout is set, so every findViewById lookup has a view to find. onClick dispatches on view
 * id. Previous and next move to neighbouring steps, the reference link opens a document, and
 * export and the back arrow leave the screen. Close asks for confirmation before choosing another
 * path. The hardware back key is intercepted so it opens the patient details screen and finishes
 * this one, and helpers such as GoToNext and showPdf are called unqualified, inherited through
 * BaseActivity.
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

/**
 * 风险评估
 */
public class Thro_Activity1 extends BaseActivity implements View.OnClickListener {
    private ImageView login_back;
    private TextView daochu;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    /**
     * Shows time elapsed since Setting.getBaseTime(), not since this screen opened.
     */
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private ImageView closed_back;
    private TextView textView19;
    private TextView tvwenxian;
    private TextView tvpre;
    private TextView tvnext;
    private LinearLayout activity_riskassess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, which looks up every view in it.
        setContentView(R.layout.activity_thro1);

        initView();


    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        // Every looked-up view gets this activity as listener, but only the ids handled in onClick
        // react.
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

        // Shifts the base so elapsedRealtime() minus base equals now minus the stored base time;
        // e.g. a base time 90 minutes ago gives a base 5,400,000 ms before elapsedRealtime(), and
        // the clock opens at 1:30:00 rather than 0:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // "%s" shows the bare time string with no text around it.
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // T is in milliseconds, taken from the wall clock, like the offset used for the
        // chronometer base above.
        long T = System.currentTimeMillis() - Setting.getBaseTime();
        // Integer division truncates to whole hours, e.g. T = 5,400,000 ms gives 5400 s, then 90
        // min, then m = 1.
        long m = T / 1000 / 60 / 60;
        HideClock1(times, tvtime, m);
        // 设置闪动动画
        initAnimation1(times);
        // 遍历出名字并添加
        initName(tv_name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks on ids not listed here, such as tv0 or toolbar, fall through and do nothing.
        switch (v.getId()) {
            case R.id.login_back://点击返回过程管理
                View view = View.inflate(this, R.layout.dialog_isback1, null);
                // The dialog reference is final so the anonymous listeners below can dismiss it.
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel choice: only dismisses, staying on this screen.
                        alertDialog.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing first keeps the dialog from outliving the window that
                        // finish() closes.
                        alertDialog.dismiss();
                        Intent intent = new Intent(Thro_Activity1.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Steps backward to NaoJiMeiRSActivity1, passing a step code along with it.
                GoToLast("PN000011", NaoJiMeiRSActivity1.class, this);
                break;
            case R.id.tvnext:
                GoToNext("PN000041", RongShuanRiskBianLiangActivity2.class, this);
                break;
            case R.id.tvwenxian:
                showPdf(this, "10");
                break;
            case R.id.daochu://点击导出

                // Export leaves this screen: the new activity starts and this one finishes, so
                // back will not return here.
                Intent intent2 = new Intent(this, ApplicationActivity5.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.closed_back://点击关闭
                View view2 = View.inflate(this, R.layout.dialog_ischange, null);//提示是否更改治疗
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
                        // The confirmed close hands two codes to GoToChoose; unlike the other
                        // exits, this activity is not finished here.
                        GoToChoose("PN00005","PN000012", Thro_Activity1.this);
                    }
                });
                break;
            case R.id.ct_pop://点击弹窗
                showTime();
                break;
        }

    }

    //监听返回键,返回患者详情页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        int action = event.getAction();
        // Only the back key is handled; returning true marks it consumed so the default back
        // behaviour does not also run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, PatientDetailsActivity1.class);
            startActivity(intent);
            finish();
            flag = true;
        } else {

            // Other keys keep their default handling.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
