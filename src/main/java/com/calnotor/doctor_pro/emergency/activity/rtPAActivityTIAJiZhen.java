/*
 * Shows a time-gated checklist for one patient and saves it to a backend. The rows of required
 * items that are visible depend on how many hours have passed since the stored base time, and
 * three collapsible groups hold optional items. On every resume, Download fetches the codes
 * already saved for this page and checks the matching boxes. On "next", CheckItem confirms the
 * required boxes for the current window and CheckItem1 appends one code per checked optional box.
 * Upload then posts the string and moves on only if no box in the jinji or qita groups is checked.
 * The fields hour, options and optionsString carry state between these steps, and initView must
 * run before any callback touches the boxes.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.ChooseActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * One click handler serves every registered view and picks the action by view id, so a newly
 * clickable view also needs a case in onClick.
 */
public class rtPAActivityTIAJiZhen extends BaseActivity implements View.OnClickListener{

    private Toolbar toolbar;
    /**
     * Each cbN/rlN pair is a required checkbox and the row that holds it; initView shows or hides
     * the rows by time window, and CheckItem reads only the boxes of the current window.
     */
    private CheckBox cb1;
    private RelativeLayout rl1;
    private CheckBox cb2;
    private RelativeLayout rl2;
    private CheckBox cb3;
    private RelativeLayout rl3;
    private CheckBox cb4;
    private RelativeLayout rl4;
    private TextView tvlook;
    private TextView tvwenxian;
    private TextView ct_pop;
    private TextView tv1;
    private TextView tvpre;
    private TextView tvnext;
    private TextView textView23;
    /**
     * The jinjicb, xiangduicb and qitacb boxes sit in three groups that collapse under the headers
     * rljinji, rlxiangdui and rlqita; checking any jinji or qita box stops Upload's success path
     * from moving on.
     */
    private CheckBox jinjicb1;
    private LinearLayout lljinji;
    private TextView jinji;
    private ImageView rightjinji;
    private RelativeLayout rljinji;
    private CheckBox jinjicb2;
    private CheckBox jinjicb3;
    private CheckBox jinjicb4;
    private CheckBox jinjicb5;
    private CheckBox jinjicb6;
    private CheckBox jinjicb7;
    private CheckBox jinjicb8;
    private CheckBox jinjicb9;
    private TextView xiangduijinji;
    private LinearLayout llxiangdui;
    private ImageView rightxiangdui;
    private RelativeLayout rlxiangdui;
    private TextView qita;
    private ImageView rightqita;
    private RelativeLayout rlqita;
    private CheckBox qitacb1;
    private CheckBox qitacb2;
    private CheckBox qitacb3;
    private LinearLayout llqita;
    /**
     * Rebuilt from scratch by each CheckItem call, so repeated taps on "next" never pile up codes
     * from earlier attempts.
     */
    private StringBuffer options;
    private StringBuffer options_shiying = new StringBuffer();
    private StringBuffer options_jinji = new StringBuffer();
    private StringBuffer options_xiangduijinji = new StringBuffer();
    private StringBuffer options_qita = new StringBuffer();
    /**
     * The last string handed to Upload; it is kept in a field because Upload's success callback
     * saves it to Setting only after the server accepts it.
     */
    private String optionsString;
    private TextView tv_name;
    private ShowPercenViewgray1 sp;
    private Chronometer times;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private RelativeLayout rl02;
    private RelativeLayout rl22;
    private RelativeLayout rl33;
    private RelativeLayout rl44;
    private ImageView closed_back;
    private RelativeLayout activity_rt_pa;
    private LinearLayout title_layout_all;
    private ImageView change_info_back;
    private TextView change_info_save;
    private RelativeLayout rl46;
    private RelativeLayout rl45;
    private CheckBox cb22;
    private CheckBox cb33;
    private CheckBox cb44;
    private CheckBox cb45;
    private CheckBox cb46;
    private CheckBox cb02;
    private TextView tv00;
    private TextView tv0;
    private CheckBox xiangduicb1;
    private CheckBox xiangduicb2;
    private CheckBox xiangduicb3;
    private CheckBox xiangduicb4;
    private CheckBox xiangduicb5;
    private CheckBox xiangduicb6;
    private CheckBox xiangduicb7;
    private CheckBox xiangduicb8;
    private CheckBox xiangduicb9;
    private CheckBox xiangduicb10;
    private RelativeLayout rl7;
    private RelativeLayout rl8;
    private RelativeLayout rl9;
    private RelativeLayout rl10;
    private CheckBox jinjicb10;
    private CheckBox jinjicb11;
    private CheckBox jinjicb12;
    private CheckBox jinjicb13;
    private CheckBox jinjicb14;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rt_pa1);
        // Every view lookup and the time-window layout happen here, which must finish before
        // onResume starts Download, because Download's callback calls setChecked on these boxes.
        initView();
    }

    private void initView() {
        cb1 = (CheckBox) findViewById(R.id.cb1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        cb02 = (CheckBox) findViewById(R.id.cb02);
        rl02 = (RelativeLayout) findViewById(R.id.rl02);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        cb22 = (CheckBox) findViewById(R.id.cb22);
        rl22 = (RelativeLayout) findViewById(R.id.rl22);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        cb33 = (CheckBox) findViewById(R.id.cb33);
        rl33 = (RelativeLayout) findViewById(R.id.rl33);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        cb44 = (CheckBox) findViewById(R.id.cb44);
        rl44 = (RelativeLayout) findViewById(R.id.rl44);
        cb45 = (CheckBox) findViewById(R.id.cb45);
        rl45 = (RelativeLayout) findViewById(R.id.rl45);
        cb46 = (CheckBox) findViewById(R.id.cb46);
        // Every required box starts checked, so the required-item test in CheckItem fails only if
        // the user unchecks one; boxes in hidden rows stay checked because they cannot be reached.
        cb1.setChecked(true);
        cb02.setChecked(true);
        cb2.setChecked(true);
        cb22.setChecked(true);
        cb3.setChecked(true);
        cb33.setChecked(true);
        cb4.setChecked(true);
        cb44.setChecked(true);
        cb45.setChecked(true);
        cb46.setChecked(true);
        cb44.setChecked(true);
        rl46 = (RelativeLayout) findViewById(R.id.rl46);
        jinji = (TextView) findViewById(R.id.jinji);
        rightjinji = (ImageView) findViewById(R.id.rightjinji);
        rljinji = (RelativeLayout) findViewById(R.id.rljinji);
        // Only group headers, navigation controls and header views get this listener; checkboxes
        // have none, so their states are read only when the user submits.
        rljinji.setOnClickListener(this);
        jinjicb1 = (CheckBox) findViewById(R.id.jinjicb1);
        jinjicb2 = (CheckBox) findViewById(R.id.jinjicb2);
        jinjicb3 = (CheckBox) findViewById(R.id.jinjicb3);
        jinjicb4 = (CheckBox) findViewById(R.id.jinjicb4);
        jinjicb5 = (CheckBox) findViewById(R.id.jinjicb5);
        jinjicb6 = (CheckBox) findViewById(R.id.jinjicb6);
        jinjicb7 = (CheckBox) findViewById(R.id.jinjicb7);
        jinjicb8 = (CheckBox) findViewById(R.id.jinjicb8);
        jinjicb9 = (CheckBox) findViewById(R.id.jinjicb9);
        jinjicb10 = (CheckBox) findViewById(R.id.jinjicb10);
        jinjicb11 = (CheckBox) findViewById(R.id.jinjicb11);
        jinjicb12 = (CheckBox) findViewById(R.id.jinjicb12);
        jinjicb13 = (CheckBox) findViewById(R.id.jinjicb13);
        jinjicb14 = (CheckBox) findViewById(R.id.jinjicb14);
        lljinji = (LinearLayout) findViewById(R.id.lljinji);
        xiangduijinji = (TextView) findViewById(R.id.xiangduijinji);
        rightxiangdui = (ImageView) findViewById(R.id.rightxiangdui);
        rlxiangdui = (RelativeLayout) findViewById(R.id.rlxiangdui);
        xiangduicb1 = (CheckBox) findViewById(R.id.xiangduicb1);
        xiangduicb2 = (CheckBox) findViewById(R.id.xiangduicb2);
        xiangduicb3 = (CheckBox) findViewById(R.id.xiangduicb3);
        xiangduicb4 = (CheckBox) findViewById(R.id.xiangduicb4);
        xiangduicb5 = (CheckBox) findViewById(R.id.xiangduicb5);
        xiangduicb6 = (CheckBox) findViewById(R.id.xiangduicb6);
        xiangduicb7 = (CheckBox) findViewById(R.id.xiangduicb7);
        rl7 = (RelativeLayout) findViewById(R.id.rl7);
        xiangduicb8 = (CheckBox) findViewById(R.id.xiangduicb8);
        rl8 = (RelativeLayout) findViewById(R.id.rl8);
        xiangduicb9 = (CheckBox) findViewById(R.id.xiangduicb9);
        rl9 = (RelativeLayout) findViewById(R.id.rl9);
        xiangduicb10 = (CheckBox) findViewById(R.id.xiangduicb10);
        rl10 = (RelativeLayout) findViewById(R.id.rl10);
        tvlook = (TextView) findViewById(R.id.tvlook);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        llxiangdui = (LinearLayout) findViewById(R.id.llxiangdui);
        qita = (TextView) findViewById(R.id.qita);
        rightqita = (ImageView) findViewById(R.id.rightqita);
        rlqita = (RelativeLayout) findViewById(R.id.rlqita);
        qitacb1 = (CheckBox) findViewById(R.id.qitacb1);
        qitacb2 = (CheckBox) findViewById(R.id.qitacb2);
        qitacb3 = (CheckBox) findViewById(R.id.qitacb3);
        llqita = (LinearLayout) findViewById(R.id.llqita);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rt_pa = (RelativeLayout) findViewById(R.id.activity_rt_pa);
        rlxiangdui.setOnClickListener(this);
        rlqita.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        change_info_save.setOnClickListener(this);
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
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);
        // The base works out to elapsedRealtime minus the time already passed since Setting's base
        // time, so the chronometer counts from that moment rather than from screen open; for
        // example, a base 90 minutes ago reads 1:30:00 at once.
        times.setBase(SystemClock.elapsedRealtime()+ (Setting.getBaseTime() - System.currentTimeMillis()));
        // The format "%s" makes the chronometer show the plain elapsed-time text with no prefix.
        times.setFormat("%s");
        times.start();
        // setShowPercenView, HideClock1, initAnimation1, initName and showTime are not defined in
        // this class, so they come from BaseActivity.
        setShowPercenView(sp, rl_sp);
        // Milliseconds since the base time divided by 3,600,000 give fractional hours; for
        // example, 2 h 15 min is 8,100,000 ms, which gives 2.25 and picks the first window below.
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000f * 60 * 60);
        HideClock1(times,tvtime,hour);
        initAnimation1(times);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        initName(tv_name);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setOnClickListener(this);
        // Three windows pick the visible required rows: below 3 h it is rl1, rl02, rl3 and rl4;
        // from 3 up to 4.5 h it is rl1, rl2, rl3 and rl4; from 4.5 up to 6 h it is rl1 and rl22 to
        // rl46. A negative hour falls into the first window, and at 6 h or more no branch runs, so
        // every row keeps its layout visibility.
        if (hour < 3) {
            rl1.setVisibility(View.VISIBLE);
            rl02.setVisibility(View.VISIBLE);
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
            rl22.setVisibility(View.GONE);
            rl33.setVisibility(View.GONE);
            rl44.setVisibility(View.GONE);
            rl45.setVisibility(View.GONE);
            rl46.setVisibility(View.GONE);
        } else {
            if (hour < 4.5 && hour >= 3){
                rl1.setVisibility(View.VISIBLE);
                rl2.setVisibility(View.VISIBLE);
                rl3.setVisibility(View.VISIBLE);
                rl4.setVisibility(View.VISIBLE);
                rl02.setVisibility(View.GONE);
                rl22.setVisibility(View.GONE);
                rl33.setVisibility(View.GONE);
                rl44.setVisibility(View.GONE);
                rl45.setVisibility(View.GONE);
                rl46.setVisibility(View.GONE);
            } else {
                // For example, hour 5.0 fails the first two tests and lands here, so six required
                // rows show and the four earlier rows disappear.
                if (hour < 6 && hour >= 4.5) {
                    rl1.setVisibility(View.VISIBLE);
                    rl22.setVisibility(View.VISIBLE);
                    rl33.setVisibility(View.VISIBLE);
                    rl44.setVisibility(View.VISIBLE);
                    rl45.setVisibility(View.VISIBLE);
                    rl46.setVisibility(View.VISIBLE);
                    rl2.setVisibility(View.GONE);
                    rl3.setVisibility(View.GONE);
                    rl4.setVisibility(View.GONE);
                    rl02.setVisibility(View.GONE);
                }
            }
        }
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        textView23 = (TextView) findViewById(R.id.textView23);
        textView23.setOnClickListener(this);
    }

    /**
     * Computed once in initView and not updated afterwards, so CheckItem and Download use the hour
     * at screen creation even while the chronometer keeps counting.
     */
    private float hour;

    @Override
    public void onClick(View view) {
        // Registered ids without a case here, such as sp, tv0, tv1, times, tv_name and the
        // toolbar, reach the switch and do nothing.
        switch (view.getId()){
            case R.id.tvpre:
                GoToLast( "PN00005",ChooseActivity.class, this);
                break;
            case R.id.tvnext:
                // Validation, building the code string and upload all start from this tap; nothing
                // is sent if the required boxes fail the check.
                CheckItem();
                break;
            case R.id.change_info_back:
                // The toolbar back icon asks for confirmation in the same way as the hardware back
                // key in onKeyDown: renz1_likai only closes the dialog, and renz1_gorenz opens
                // PatientDetailsActivity1 and finishes this screen.
                final View chooseview = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog chooselog = DialogUtils.ShowDialog250(chooseview, this);
                chooseview.findViewById(R.id.renz1_likai).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooselog.dismiss();
                            }
                        }
                );
                chooseview.findViewById(R.id.renz1_gorenz).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                chooselog.dismiss();
                                Intent intent = new Intent(rtPAActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                                startActivity(intent);
                                // finish() removes this screen from the back stack, so pressing
                                // back in the patient-details screen does not return here.
                                finish();
                            }
                        }
                );
                break;
            case R.id.closed_back:
                // The close icon uses a different dialog layout, and its confirm button hands
                // navigation to the inherited GoToChoose with this page's code P000518 rather than
                // opening an activity directly.
                final View view1 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog aDialog = DialogUtils.ShowDialoggenggaizhiliao(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aDialog.dismiss();
                            }
                        }
                );
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                aDialog.dismiss();
                                GoToChoose( "PN000059","P000518", rtPAActivityTIAJiZhen.this);
                            }
                        }
                );
                break;
            case R.id.rljinji:
                // Each header switches its group between GONE and VISIBLE and swaps the arrow icon
                // to match. Collapsing a group leaves its boxes as they are, so checked boxes in a
                // hidden group still add codes and can still block the next step.
                if (lljinji.getVisibility() == View.GONE) {
                    lljinji.setVisibility(View.VISIBLE);
                    rightjinji.setBackgroundResource(R.mipmap.pull_up);
                } else {
                    lljinji.setVisibility(View.GONE);
                    rightjinji.setBackgroundResource(R.mipmap.drop_down);
                }
                break;
            case R.id.rlqita:
                if (llqita.getVisibility() == View.GONE) {
                    llqita.setVisibility(View.VISIBLE);
                    rightqita.setBackgroundResource(R.mipmap.pull_up);
                } else {
                    llqita.setVisibility(View.GONE);
                    rightqita.setBackgroundResource(R.mipmap.drop_down);
                }
                break;
            case R.id.rlxiangdui:
                if (llxiangdui.getVisibility() == View.GONE) {
                    llxiangdui.setVisibility(View.VISIBLE);
                    rightxiangdui.setBackgroundResource(R.mipmap.pull_up);
                } else {
                    llxiangdui.setVisibility(View.GONE);
                    rightxiangdui.setBackgroundResource(R.mipmap.drop_down);
                }
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Builds the checklist string for the current time window. All the required rows of that
     * window must be checked, or a toast is shown and nothing is sent. The required codes differ
     * by window: below 3 hours they are 01, 02, 03 and 09. From 3 to 4 hours they are 01, 04, 03
     * and 09. From 4.5 hours up they are 01, 05, 06, 07, 08 and 09.
     */
    private void CheckItem() {
        // Every code has the form "P000202-cf-NN#1," with a trailing comma, so the finished string
        // also ends with a comma; with all four boxes checked below 3 h it is
        // "P000202-cf-01#1,P000202-cf-02#1,P000202-cf-03#1,P000202-cf-09#1,".
        options = new StringBuffer();
        if (hour < 3) {
            // In the first window cb4 stands for code 09 and cb02 for code 02, the same mapping
            // Download uses when it restores saved values.
            if (cb1.isChecked() && cb02.isChecked() && cb3.isChecked() && cb4.isChecked()) {
                options.append("P000202-cf-01#1,");
                options.append("P000202-cf-02#1,");
                options.append("P000202-cf-03#1,");
                options.append("P000202-cf-09#1,");
                CheckItem1();
            } else {
                // On failure options keeps only what was appended so far, which is nothing, and
                // the next tap rebuilds it anyway, so no partial string survives.
                ToastUtil.showShortToast(this, "请选择适应症");
            }
        } else {
            if (hour < 4.5 && hour >= 3){
                // In this window cb2 stands for code 04 instead of cb02's 02, while cb1, cb3 and
                // cb4 keep codes 01, 03 and 09.
                if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked() && cb4.isChecked()) {
                    options.append("P000202-cf-01#1,");
                    options.append("P000202-cf-04#1,");
                    options.append("P000202-cf-03#1,");
                    options.append("P000202-cf-09#1,");
                    CheckItem1();
                } else {
                    ToastUtil.showShortToast(this, "请选择适应症");
                }
            } else {
                // This branch also covers 6 hours and more. The boxes it checks are cb1 and cb22 to
                // cb46, and they start checked even when their rows were never shown.
                if (hour >= 4.5) {
                    if (cb1.isChecked() && cb22.isChecked() && cb33.isChecked() && cb44.isChecked() && cb45.isChecked() && cb46.isChecked()) {
                        // These six codes follow the order of the required rows rl1, rl22, rl33,
                        // rl44, rl45 and rl46, so cb46 supplies 09 in this window.
                        options.append("P000202-cf-01#1,");
                        options.append("P000202-cf-05#1,");
                        options.append("P000202-cf-06#1,");
                        options.append("P000202-cf-07#1,");
                        options.append("P000202-cf-08#1,");
                        options.append("P000202-cf-09#1,");
                        CheckItem1();
                    } else {
                        ToastUtil.showShortToast(this, "请选择适应症");
                    }
                }
            }
        }
    }

    /**
     * Runs only after the required codes pass. It appends optional codes in a fixed order:
     * jinjicb1 to jinjicb14 as 10 to 23, xiangduicb1 to xiangduicb10 as 24 to 33, and qitacb1 to
     * qitacb3 as 34 to 36. It then uploads the whole string. For example, with jinjicb3 and
     * qitacb1 checked below 3 h, the string ends "...cf-09#1,P000202-cf-12#1,P000202-cf-34#1,".
     */
    private void CheckItem1() {
        if (jinjicb1.isChecked()) {
            options.append("P000202-cf-10#1,");
        }
        if (jinjicb2.isChecked()) {
            options.append("P000202-cf-11#1,");
        }
        if (jinjicb3.isChecked()) {
            options.append("P000202-cf-12#1,");
        }
        if (jinjicb4.isChecked()) {
            options.append("P000202-cf-13#1,");
        }
        if (jinjicb5.isChecked()) {
            options.append("P000202-cf-14#1,");
        }
        if (jinjicb6.isChecked()) {
            options.append("P000202-cf-15#1,");
        }
        if (jinjicb7.isChecked()) {
            options.append("P000202-cf-16#1,");
        }
        if (jinjicb8.isChecked()) {
            options.append("P000202-cf-17#1,");
        }
        if (jinjicb9.isChecked()) {
            options.append("P000202-cf-18#1,");
        }
        if (jinjicb10.isChecked()) {
            options.append("P000202-cf-19#1,");
        }
        if (jinjicb11.isChecked()) {
            options.append("P000202-cf-20#1,");
        }
        if (jinjicb12.isChecked()) {
            options.append("P000202-cf-21#1,");
        }
        if (jinjicb13.isChecked()) {
            options.append("P000202-cf-22#1,");
        }
        if (jinjicb14.isChecked()) {
            options.append("P000202-cf-23#1,");
        }
        if (xiangduicb1.isChecked()) {
            options.append("P000202-cf-24#1,");
        }
        if (xiangduicb2.isChecked()) {
            options.append("P000202-cf-25#1,");
        }
        if (xiangduicb3.isChecked()) {
            options.append("P000202-cf-26#1,");
        }
        if (xiangduicb4.isChecked()) {
            options.append("P000202-cf-27#1,");
        }
        if (xiangduicb5.isChecked()) {
            options.append("P000202-cf-28#1,");
        }
        if (xiangduicb6.isChecked()) {
            options.append("P000202-cf-29#1,");
        }
        if (xiangduicb7.isChecked()) {
            options.append("P000202-cf-30#1,");
        }
        if (xiangduicb8.isChecked()) {
            options.append("P000202-cf-31#1,");
        }
        if (xiangduicb9.isChecked()) {
            options.append("P000202-cf-32#1,");
        }
        if (xiangduicb10.isChecked()) {
            options.append("P000202-cf-33#1,");
        }
        if (qitacb1.isChecked()) {
            options.append("P000202-cf-34#1,");
        }
        if (qitacb2.isChecked()) {
            options.append("P000202-cf-35#1,");
        }
        if (qitacb3.isChecked()) {
            options.append("P000202-cf-36#1,");
        }
        // The string is kept in the field before the upload starts, because the asynchronous
        // success callback reads optionsString rather than the argument.
        optionsString = options.toString();
        Upload(optionsString);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first one after onCreate, so returning from another
        // screen applies the server's saved values again.
        Download();
    }

    private void Download() {
        // Reads the saved values for input page P000518, the same page code that Upload writes
        // under, so values saved by Upload come back here on the next resume.
        RequestParams params = new RequestParams("https://backend.example/server/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000518");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(final String result) {
                // A null response is ignored without any message, and the boxes keep their current
                // states.
                if (result!=null){
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);
                    // Any result other than exactly "SUCCESS" shows the server's message as a
                    // toast and checks no boxes.
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        // Each returned ckCode is compared with every known code. Unknown codes
                        // match nothing, and duplicates check the same box again with no further
                        // effect. Boxes are only ever checked here, never cleared, so a box the
                        // user checked locally stays checked even if the server does not list its
                        // code.
                        for (int i = 0; i < respList.size(); i++) {
                            String s = respList.get(i).getCkCode();
                            if ("P000202-cf-01".equals(s)) {
                                cb1.setChecked(true);
                            }
                            if ("P000202-cf-04".equals(s)) {
                                cb2.setChecked(true);
                            }
                            if ("P000202-cf-02".equals(s)) {
                                cb02.setChecked(true);
                            }
                            if ("P000202-cf-03".equals(s)) {
                                cb3.setChecked(true);
                            }
                            if ("P000202-cf-06".equals(s)) {
                                cb33.setChecked(true);
                            }
                            if ("P000202-cf-05".equals(s)) {
                                cb22.setChecked(true);
                            }
                            if ("P000202-cf-07".equals(s)) {
                                cb44.setChecked(true);
                            }
                            if ("P000202-cf-08".equals(s)) {
                                cb45.setChecked(true);
                            }
                            // Code 09 belongs to both windows. Up to 4.5 hours it goes to cb4, and
                            // after that to cb46.
                            if ("P000202-cf-09".equals(s)) {
                                // The test here is <=, while initView and CheckItem put exactly
                                // 4.5 h in the later window; cb46 starts checked in any case.
                                if (hour <= 4.5){
                                    cb4.setChecked(true);
                                }else {
                                    cb46.setChecked(true);
                                }
                            }
                            if ("P000202-cf-10".equals(s)) {
                                jinjicb1.setChecked(true);
                            }
                            if ("P000202-cf-11".equals(s)) {
                                jinjicb2.setChecked(true);
                            }
                            if ("P000202-cf-12".equals(s)) {
                                jinjicb3.setChecked(true);
                            }
                            if ("P000202-cf-13".equals(s)) {
                                jinjicb4.setChecked(true);
                            }
                            if ("P000202-cf-14".equals(s)) {
                                jinjicb5.setChecked(true);
                            }
                            if ("P000202-cf-15".equals(s)) {
                                jinjicb6.setChecked(true);
                            }
                            if ("P000202-cf-16".equals(s)) {
                                jinjicb7.setChecked(true);
                            }
                            if ("P000202-cf-17".equals(s)) {
                                jinjicb8.setChecked(true);
                            }
                            if ("P000202-cf-18".equals(s)) {
                                jinjicb9.setChecked(true);
                            }
                            if ("P000202-cf-19".equals(s)) {
                                jinjicb10.setChecked(true);
                            }
                            if ("P000202-cf-20".equals(s)) {
                                jinjicb11.setChecked(true);
                            }
                            if ("P000202-cf-21".equals(s)) {
                                jinjicb12.setChecked(true);
                            }
                            if ("P000202-cf-22".equals(s)) {
                                jinjicb13.setChecked(true);
                            }
                            if ("P000202-cf-23".equals(s)) {
                                jinjicb14.setChecked(true);
                            }
                            if ("P000202-cf-24".equals(s)) {
                                xiangduicb1.setChecked(true);
                            }
                            if ("P000202-cf-25".equals(s)) {
                                xiangduicb2.setChecked(true);
                            }
                            if ("P000202-cf-26".equals(s)) {
                                xiangduicb3.setChecked(true);
                            }
                            if ("P000202-cf-27".equals(s)) {
                                xiangduicb4.setChecked(true);
                            }
                            if ("P000202-cf-28".equals(s)) {
                                xiangduicb5.setChecked(true);
                            }
                            if ("P000202-cf-29".equals(s)) {
                                xiangduicb6.setChecked(true);
                            }
                            if ("P000202-cf-30".equals(s)) {
                                xiangduicb7.setChecked(true);
                            }
                            if ("P000202-cf-31".equals(s)) {
                                xiangduicb8.setChecked(true);
                            }
                            if ("P000202-cf-32".equals(s)) {
                                xiangduicb9.setChecked(true);
                            }
                            if ("P000202-cf-33".equals(s)) {
                                xiangduicb10.setChecked(true);
                            }
                            if ("P000202-cf-34".equals(s)) {
                                qitacb1.setChecked(true);
                            }
                            if ("P000202-cf-35".equals(s)) {
                                qitacb2.setChecked(true);
                            }
                            if ("P000202-cf-36".equals(s)) {
                                qitacb3.setChecked(true);
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(rtPAActivityTIAJiZhen.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable throwable) {
                // The error text goes only into a local variable, so a failed request shows the
                // user nothing and leaves every box unchanged.
                String message = throwable.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    private void Upload(String ckVals) {
        // Posts the built code string as ckVals under input page P000518, with P000519 as the
        // current-page code and the patient id and auth values read from Setting at call time.
        RequestParams params = new RequestParams("https://backend.example/server/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", "P000519");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputPage", "P000518");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(final String result) {
                if (result!=null){
                    Bean8 bean8 = GsonUtil.GsonToBean(result, Bean8.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        // The string is saved locally only after the server reports SUCCESS, so a
                        // failed or non-SUCCESS upload leaves the earlier saved value in place.
                        Setting.setRongShuan(optionsString);
                        // Moving on needs every one of the 14 jinji boxes and 3 qita boxes
                        // unchecked; xiangdui boxes never block. The upload has already succeeded
                        // by this point, so the server keeps the codes even when the toast stops
                        // navigation.
                        if(!jinjicb1.isChecked() && !jinjicb2.isChecked() && !jinjicb3.isChecked() && !jinjicb4.isChecked() && !jinjicb5.isChecked()
                                && !jinjicb6.isChecked() && !jinjicb7.isChecked() && !jinjicb8.isChecked() && !jinjicb9.isChecked() && !jinjicb10.isChecked()
                                && !jinjicb11.isChecked() && !jinjicb12.isChecked() && !jinjicb13.isChecked() && !jinjicb14.isChecked() && !qitacb1.isChecked()
                                && !qitacb2.isChecked() && !qitacb3.isChecked()) {
                            GoToNext( "P000526",NHISSWeightActivityTIA.class, rtPAActivityTIAJiZhen.this);
                        }else {
                            // The toast tells the user that contraindications or other reasons
                            // rule out going on, and to go back one step to pick another treatment
                            // plan.
                            ToastUtil.showShortToast(rtPAActivityTIAJiZhen.this,"有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；");
                         }
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable throwable) {
                String message = throwable.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });

    }

    private void UpdatePage() {
        RequestParams params = new RequestParams("https://backend.example/server/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000201");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(final String result) {
                if (result!=null){
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        gotoLastActivity(Choose1Activity.class);
                    } else {
                        ToastUtil.showShortToast(rtPAActivityTIAJiZhen.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable throwable) {
                String message = throwable.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Only the back key is intercepted; it opens the same confirmation dialog as the toolbar back
     * icon, and every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键或者返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 生成一个Dialog对话框
            final View view4 = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog bd = DialogUtils.ShowDialog250(view4, rtPAActivityTIAJiZhen.this);
            view4.findViewById(R.id.renz1_likai).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bd.dismiss();
                        }
                    }
            );
            view4.findViewById(R.id.renz1_gorenz).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bd.dismiss();
                            Intent intent = new Intent(rtPAActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                            startActivity(intent);
                            finish();
                        }
                    }
            );
            // Returning true consumes the back key, so the default handling that would close the
            // activity does not run; the screen is left only through the dialog's confirm button.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
