/*
 * Shows a checklist screen whose indication rows depend on how many hours have passed since
 * Setting's base time. It loads earlier saved choices from a server and posts the chosen codes
 * back before moving on. initView binds the views, starts a chronometer from the base time,
 * computes hour once and shows one of three sets of indication rows; onResume then calls Download,
 * which ticks each box whose code the server returns. Pressing tvnext runs CheckItem, which needs
 * every indication box of the current band ticked; CheckItem1 then adds the codes of ticked jinji,
 * xiangdui and qita boxes to the shared options buffer and calls Upload. On a SUCCESS reply Upload
 * stores the codes in Setting and opens Thro_ActivityTIA only when no jinji or qita box is ticked.
 * The back key, the back icon and the closed icon each open a confirm dialog before leaving.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import com.calnotor.doctor_pro.emergency.activity.Choose1Activity;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * The activity is its own click listener: initView registers it on many views, and onClick tells
 * them apart by view id.
 */
public class rtPAActivityTIA extends BaseActivity implements View.OnClickListener {


    /**
     * Holds the comma-terminated code string built by CheckItem1. The same value is passed to
     * Upload, which stores it in Setting once the server accepts it.
     */
    private String optionsString;
    private RelativeLayout rljinji, rlxiangdui, rlqita;
    private ImageView rightjinji, rightxiangdui, rightqita, closed_back;
    private LinearLayout lljinji, llxiangdui, llqita;
    private TextView tv_name, jinji, xiangduijinji, qita, tvpre, tvnext, textView23;
    private LinearLayout title_layout_all;
    private RelativeLayout activity_rt_pa;
    /**
     * Hours elapsed since Setting.getBaseTime(), as a fraction. It is computed once in initView
     * and is not refreshed later, so the band chosen in initView, CheckItem and Download stays the
     * same while the chronometer keeps counting.
     */
    private float hour;

    /**
     * setContentView must run before initView, because every findViewById call there needs the
     * inflated layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rt_pa1);
        initView();
    }

    private TextView tv0, tv00, tvtime, tv1, ct_pop;
    private Chronometer times;
    private ImageView change_info_back;
    private TextView change_info_save;
    private ShowPercenViewgray1 sp;
    private Toolbar toolbar;
    /**
     * cb1 belongs to every band. cb01, cb2, cb3 and cb4 belong to the bands below 4.5 hours, and
     * cb22 through cb46 belong to the band from 4.5 hours on.
     */
    private CheckBox cb2, cb1, cb3, cb4, cb01, cb22, cb33, cb44, cb45, cb46;
    private CheckBox jinjicb1, jinjicb2, jinjicb3, jinjicb4, jinjicb5, jinjicb6, jinjicb7, jinjicb8, jinjicb9, jinjicb10, jinjicb11, jinjicb12, jinjicb13, jinjicb14;
    private CheckBox xiangduicb1, xiangduicb2, xiangduicb3, xiangduicb4, xiangduicb5, xiangduicb6, xiangduicb7, xiangduicb8, xiangduicb9, xiangduicb10;
    private CheckBox qitacb1, qitacb2, qitacb3;
    private RelativeLayout rl1, rl2, rl3, rl4, rl7, rl8, rl9, rl10, rl01, rl22, rl33, rl44, rl45, rl46, rl_sp;

    private TextView tvlook, tvwenxian;

    /**
     * Binds the views, wires click handling, starts the elapsed-time display and shows only the
     * indication rows that match the current hour band.
     */
    private void initView() {

        cb1 = (CheckBox) findViewById(R.id.cb1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        // The field names and the layout ids differ here: cb01 holds the view with id cb02, and
        // rl01 holds rl02. Search the layout by id, not by field name.
        cb01 = (CheckBox) findViewById(R.id.cb02);
        rl01 = (RelativeLayout) findViewById(R.id.rl02);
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
        //默认为选中
        cb1.setChecked(true);
        // All ten indication boxes start ticked, hidden ones too. CheckItem therefore passes
        // unless the user unticks a visible row, and it never reads a row hidden for the current
        // band.
        cb01.setChecked(true);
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
        // Tapping the rljinji header opens or collapses the lljinji list; the case for
        // R.id.rljinji in onClick handles it.
        rljinji.setOnClickListener(this);


        // jinjicb1 to jinjicb14 map, in order, to codes P000202-cf-10 through cf-23 in both
        // CheckItem1 and Download. A new box needs a matching line in both places.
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
        // xiangduicb1 to xiangduicb10 map, in order, to codes cf-24 through cf-33 in CheckItem1
        // and Download.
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
        // qitacb1 to qitacb3 map to codes cf-34 through cf-36. In Upload they block moving on,
        // just like the jinji boxes.
        qitacb1 = (CheckBox) findViewById(R.id.qitacb1);
        qitacb2 = (CheckBox) findViewById(R.id.qitacb2);
        qitacb3 = (CheckBox) findViewById(R.id.qitacb3);
        llqita = (LinearLayout) findViewById(R.id.llqita);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rt_pa = (RelativeLayout) findViewById(R.id.activity_rt_pa);


        // The xiangdui and qita headers toggle their lists the same way rljinji does.
        rlxiangdui.setOnClickListener(this);
        rlqita.setOnClickListener(this);


        // tvpre goes back a page, and tvnext starts validation and upload through CheckItem.
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);


        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);

        change_info_save = (TextView) findViewById(R.id.change_info_save);
        change_info_save.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        sp.setOnClickListener(this);
        // Clicks on tv0, tv00, sp, rl_sp, tvtime, times, tv1, title_layout_all, tv_name, toolbar
        // and textView23 do reach onClick, but they match no case there, so nothing happens.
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

        // A Chronometer shows elapsedRealtime minus its base, so this base makes it show now minus
        // the base time. Example: a base time 90 minutes ago gives a base of elapsedRealtime minus
        // 5,400,000 ms, and the display starts at 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The "%s" format shows only the elapsed-time text, with no extra wording.
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // Example: 2 h 15 min since the base time gives 8,100,000 / 3,600,000 = 2.25, which falls
        // in the band below 3 hours. The float divisor keeps the fraction; integer division would
        // round it down to a whole hour.
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000f);
        // HideClock1 receives hour, so hour must be computed on the line above before this call.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        initName(tv_name);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);

        /* 适应症勾选显示 */
        if (hour < 3) {
            // Below 3 hours (e.g. 2.25) rows rl1, rl01, rl3 and rl4 show. A base time in the
            // future gives a negative hour, which also lands in this band.
            rl1.setVisibility(View.VISIBLE);
            rl01.setVisibility(View.VISIBLE);
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
            rl22.setVisibility(View.GONE);
            rl33.setVisibility(View.GONE);
            rl44.setVisibility(View.GONE);
            rl45.setVisibility(View.GONE);
            rl46.setVisibility(View.GONE);
        } else if (hour >= 3 && hour < 4.5) {
            // From 3 up to just below 4.5 hours (e.g. 4.0), rl2 takes the place of rl01, and the
            // row set stays at four.
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.VISIBLE);
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            rl01.setVisibility(View.GONE);
            rl22.setVisibility(View.GONE);
            rl33.setVisibility(View.GONE);
            rl44.setVisibility(View.GONE);
            rl45.setVisibility(View.GONE);
            rl46.setVisibility(View.GONE);

        } else if (hour >= 4.5) {
            // At 4.5 hours or more, exactly 4.5 included, rl1 stays and rl22, rl33, rl44, rl45 and
            // rl46 replace rl01, rl2, rl3 and rl4.
            rl1.setVisibility(View.VISIBLE);
            rl22.setVisibility(View.VISIBLE);
            rl33.setVisibility(View.VISIBLE);
            rl44.setVisibility(View.VISIBLE);
            rl45.setVisibility(View.VISIBLE);
            rl46.setVisibility(View.VISIBLE);

            rl2.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
            rl01.setVisibility(View.GONE);
        }
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        textView23 = (TextView) findViewById(R.id.textView23);
        textView23.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the ids listed below do anything; any other view registered with this listener
        // falls through.
        switch (v.getId()) {

            case R.id.tvpre:
                // Goes back through the BaseActivity helper GoToLast with the page code and
                // ChooseActivity as target.
                GoToLast("PN00005", ChooseActivity.class, this);
                break;
            case R.id.tvnext:
                // Nothing is sent unless CheckItem finds every indication box of the current band
                // ticked.
                CheckItem();
                break;
            case R.id.change_info_back:
                //返回
                View v2 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(v2, this);
                // The renz1_likai button only closes the dialog, so the user stays on this screen.
                v2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // The renz1_gorenz button opens PatientDetailsActivity1. finish() removes this
                // screen so the user does not come back to it.
                v2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(rtPAActivityTIA.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;

            case R.id.closed_back:
                // Uses a different layout, dialog_ischange, and a different DialogUtils builder,
                // but the same two button ids as the back dialog.
                View v3 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(v3, this);
                v3.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                v3.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        // On confirm, GoToChoose receives the two page codes; the second one
                        // matches the inputPage this screen uses when it reads and writes.
                        GoToChoose("PN000045", "PN000072", rtPAActivityTIA.this);
                    }
                });

                break;
            case R.id.rljinji:
                // The test is for GONE only, so a list in any other state counts as open and
                // collapses on tap. The arrow image changes along with it.
                if (lljinji.getVisibility() == View.GONE) {
                    lljinji.setVisibility(View.VISIBLE);
                    rightjinji.setBackgroundResource(R.mipmap.pull_up);

                } else {
                    lljinji.setVisibility(View.GONE);
                    rightjinji.setBackgroundResource(R.mipmap.drop_down);
                }
                break;


            case R.id.rlqita:
                // Same open/collapse toggle as the jinji section, here for llqita and its arrow.
                if (llqita.getVisibility() == View.GONE) {
                    llqita.setVisibility(View.VISIBLE);
                    rightqita.setBackgroundResource(R.mipmap.pull_up);

                } else {
                    llqita.setVisibility(View.GONE);
                    rightqita.setBackgroundResource(R.mipmap.drop_down);
                }
                break;
            case R.id.rlxiangdui:
                //相对禁忌症
                if (llxiangdui.getVisibility() == View.GONE) {
                    llxiangdui.setVisibility(View.VISIBLE);
                    rightxiangdui.setBackgroundResource(R.mipmap.pull_up);

                } else {
                    llxiangdui.setVisibility(View.GONE);
                    rightxiangdui.setBackgroundResource(R.mipmap.drop_down);
                }
                break;
            case R.id.ct_pop:
                // showTime comes from BaseActivity; this screen only routes the ct_pop click to
                // it.
                showTime();
                break;
        }
    }

    /**
     * CheckItem creates this buffer anew on every tvnext press, and CheckItem1 appends to it.
     * CheckItem1 therefore depends on CheckItem having run first; otherwise the buffer is null or
     * still holds the previous attempt.
     */
    private StringBuffer options;

    /**
     * Checks that every indication box of the current hour band is ticked, writes that band's
     * fixed codes, and hands over to CheckItem1. Example below 3 hours with nothing else ticked:
     * the final string is P000202-cf-01#1,P000202-cf-02#1,P000202-cf-03#1,P000202-cf-09#1, with a
     * trailing comma.
     */
    private void CheckItem() {
        options = new StringBuffer();
        // The band limits match those in initView, so the boxes checked here are exactly the
        // visible rows.
        if (hour < 3) {
            if (cb1.isChecked() && cb01.isChecked() && cb3.isChecked() && cb4.isChecked()) {
                options.append("P000202-cf-01#1" + ",");
                options.append("P000202-cf-02#1" + ",");
                options.append("P000202-cf-03#1" + ",");
                options.append("P000202-cf-09#1" + ",");
                CheckItem1();
            } else {
                // A missing indication only shows a toast; no request is sent, and the fresh
                // buffer stays empty.
                ToastUtil.showShortToast(this, "请选择适应症");
            }
        } else if (hour >= 3 && hour < 4.5) {
            // This band uses cf-04 (cb2) where the first band uses cf-02 (cb01).
            if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked() && cb4.isChecked()) {
                options.append("P000202-cf-01#1" + ",");
                options.append("P000202-cf-04#1" + ",");
                options.append("P000202-cf-03#1" + ",");
                options.append("P000202-cf-09#1" + ",");
                CheckItem1();
            } else {
                ToastUtil.showShortToast(this, "请选择适应症");
            }
        } else if (hour >= 4.5) {
            // At 4.5 hours or more, cb1 stays visible and is part of this check, so its code is
            // sent as in the other bands.
            if (cb1.isChecked() && cb22.isChecked() && cb33.isChecked() && cb44.isChecked() && cb45.isChecked() && cb46.isChecked()) {
                options.append("P000202-cf-01#1" + ",");
                options.append("P000202-cf-05#1" + ",");
                options.append("P000202-cf-06#1" + ",");
                options.append("P000202-cf-07#1" + ",");
                options.append("P000202-cf-08#1" + ",");
                options.append("P000202-cf-09#1" + ",");
                CheckItem1();
            } else {
                ToastUtil.showShortToast(this, "请选择适应症");
            }
        }

    }

    /**
     * Adds one code#1 entry, comma-terminated, for each ticked optional box: jinji first, then
     * xiangdui, then qita. The order of the codes follows the order of the boxes, not the order in
     * which they were ticked.
     */
    private void CheckItem1() {
        if (jinjicb1.isChecked()) {
            options.append("P000202-cf-10#1" + ",");
        }
        if (jinjicb2.isChecked()) {
            options.append("P000202-cf-11#1" + ",");
        }
        if (jinjicb3.isChecked()) {
            options.append("P000202-cf-12#1" + ",");
        }
        if (jinjicb4.isChecked()) {
            options.append("P000202-cf-13#1" + ",");
        }
        if (jinjicb5.isChecked()) {
            options.append("P000202-cf-14#1" + ",");
        }
        if (jinjicb6.isChecked()) {
            options.append("P000202-cf-15#1" + ",");
        }
        if (jinjicb7.isChecked()) {
            options.append("P000202-cf-16#1" + ",");
        }
        if (jinjicb8.isChecked()) {
            options.append("P000202-cf-17#1" + ",");
        }
        if (jinjicb9.isChecked()) {
            options.append("P000202-cf-18#1" + ",");
        }
        if (jinjicb10.isChecked()) {
            options.append("P000202-cf-19#1" + ",");
        }
        if (jinjicb11.isChecked()) {
            options.append("P000202-cf-20#1" + ",");
        }
        if (jinjicb12.isChecked()) {
            options.append("P000202-cf-21#1" + ",");
        }
        if (jinjicb13.isChecked()) {
            options.append("P000202-cf-22#1" + ",");
        }
        if (jinjicb14.isChecked()) {
            options.append("P000202-cf-23#1" + ",");
        }
        // xiangdui boxes add codes here, but Upload does not test them, so they never stop the
        // user from moving on.
        if (xiangduicb1.isChecked()) {
            options.append("P000202-cf-24#1" + ",");
        }
        if (xiangduicb2.isChecked()) {
            options.append("P000202-cf-25#1" + ",");
        }
        if (xiangduicb3.isChecked()) {
            options.append("P000202-cf-26#1" + ",");
        }
        if (xiangduicb4.isChecked()) {
            options.append("P000202-cf-27#1" + ",");
        }
        if (xiangduicb5.isChecked()) {
            options.append("P000202-cf-28#1" + ",");
        }
        if (xiangduicb6.isChecked()) {
            options.append("P000202-cf-29#1" + ",");
        }
        if (xiangduicb7.isChecked()) {
            options.append("P000202-cf-30#1" + ",");
        }
        if (xiangduicb8.isChecked()) {
            options.append("P000202-cf-31#1" + ",");
        }
        if (xiangduicb9.isChecked()) {
            options.append("P000202-cf-32#1" + ",");
        }
        if (xiangduicb10.isChecked()) {
            options.append("P000202-cf-33#1" + ",");
        }
        // qita codes come last in the string.
        if (qitacb1.isChecked()) {
            options.append("P000202-cf-34#1" + ",");
        }
        if (qitacb2.isChecked()) {
            options.append("P000202-cf-35#1" + ",");
        }
        if (qitacb3.isChecked()) {
            options.append("P000202-cf-36#1" + ",");
        }
        // Example: band below 3 hours plus jinjicb3 ticked gives the four band codes followed by
        // P000202-cf-12#1, and that string goes to Upload.
        optionsString = options.toString();
        Upload(optionsString);

    }

    @Override
    protected void onResume() {
        // Download runs on every resume, the first one after onCreate included. By then initView
        // has bound every box it touches.
        super.onResume();
        Download();
    }

    /**
     * Fetches the codes already saved for this patient and input page, and ticks the matching
     * boxes.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://service.example/api/b/getAppPageStrokeScaleValue");
        // The same inputPage value goes out in Upload, so this request reads the record that
        // Upload writes.
        params.addBodyParameter("inputPage", "PN000072");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null reply is ignored, and the boxes keep their current state.
                if (result != null) {
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> list = bean8.getRespList();
                        // Each entry in respList carries one code. Matching is by exact string,
                        // and a code no box knows is skipped.
                        for (int i = 0; i < list.size(); i++) {
                            String ckCode = list.get(i).getCkCode();// 勾选项编码

                            // Boxes are only ever ticked here, never unticked. A box whose code is
                            // missing from the reply keeps its current state, including the
                            // default tick from initView.
                            if ("P000202-cf-01".equals(ckCode)) cb1.setChecked(true);
                            if ("P000202-cf-04".equals(ckCode)) cb2.setChecked(true);
                            if ("P000202-cf-02".equals(ckCode)) cb01.setChecked(true);
                            if ("P000202-cf-03".equals(ckCode)) cb3.setChecked(true);
                            if ("P000202-cf-06".equals(ckCode)) cb33.setChecked(true);
                            if ("P000202-cf-05".equals(ckCode)) cb22.setChecked(true);
                            if ("P000202-cf-07".equals(ckCode)) cb44.setChecked(true);
                            if ("P000202-cf-08".equals(ckCode)) cb45.setChecked(true);
                            // cf-09 belongs to both cb4 and cb46, so hour decides which one it
                            // ticks. Example: hour 2.0 ticks cb4, and hour 5.0 ticks cb46.
                            if ("P000202-cf-09".equals(ckCode)) {
                                if (hour <= 4.5) {
                                    cb4.setChecked(true);
                                } else {
                                    cb46.setChecked(true);
                                }
                            }

                            if ("P000202-cf-10".equals(ckCode)) jinjicb1.setChecked(true);
                            if ("P000202-cf-11".equals(ckCode)) jinjicb2.setChecked(true);
                            if ("P000202-cf-12".equals(ckCode)) jinjicb3.setChecked(true);
                            if ("P000202-cf-13".equals(ckCode)) jinjicb4.setChecked(true);
                            if ("P000202-cf-14".equals(ckCode)) jinjicb5.setChecked(true);
                            if ("P000202-cf-15".equals(ckCode)) jinjicb6.setChecked(true);
                            if ("P000202-cf-16".equals(ckCode)) jinjicb7.setChecked(true);
                            if ("P000202-cf-17".equals(ckCode)) jinjicb8.setChecked(true);
                            if ("P000202-cf-18".equals(ckCode)) jinjicb9.setChecked(true);
                            if ("P000202-cf-19".equals(ckCode)) jinjicb10.setChecked(true);
                            if ("P000202-cf-20".equals(ckCode)) jinjicb11.setChecked(true);
                            if ("P000202-cf-21".equals(ckCode)) jinjicb12.setChecked(true);
                            if ("P000202-cf-22".equals(ckCode)) jinjicb13.setChecked(true);
                            if ("P000202-cf-23".equals(ckCode)) jinjicb14.setChecked(true);
                            //相对禁忌症
                            if ("P000202-cf-24".equals(ckCode)) xiangduicb1.setChecked(true);
                            if ("P000202-cf-25".equals(ckCode)) xiangduicb2.setChecked(true);
                            if ("P000202-cf-26".equals(ckCode)) xiangduicb3.setChecked(true);
                            if ("P000202-cf-27".equals(ckCode)) xiangduicb4.setChecked(true);
                            if ("P000202-cf-28".equals(ckCode)) xiangduicb5.setChecked(true);
                            if ("P000202-cf-29".equals(ckCode)) xiangduicb6.setChecked(true);
                            if ("P000202-cf-30".equals(ckCode)) xiangduicb7.setChecked(true);
                            if ("P000202-cf-31".equals(ckCode)) xiangduicb8.setChecked(true);
                            if ("P000202-cf-32".equals(ckCode)) xiangduicb9.setChecked(true);
                            if ("P000202-cf-33".equals(ckCode)) xiangduicb10.setChecked(true);
                            //其他
                            if ("P000202-cf-34".equals(ckCode)) qitacb1.setChecked(true);
                            if ("P000202-cf-35".equals(ckCode)) qitacb2.setChecked(true);
                            if ("P000202-cf-36".equals(ckCode)) qitacb3.setChecked(true);

                        }

                    } else {
                        // A reply other than SUCCESS shows the server's message, and no box
                        // changes.
                        ToastUtil.showShortToast(rtPAActivityTIA.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * Posts the code string for this input page and decides from the ticked boxes whether to move
     * on.
     */
    private void Upload(final String optionsString) {
        RequestParams params = new RequestParams("https://service.example/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", "PN000073");
        // ckVals carries the comma-terminated code#1 list exactly as CheckItem1 built it.
        params.addBodyParameter("ckVals", optionsString);
        params.addBodyParameter("inputPage", "PN000072");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean8 bean8 = GsonUtil.GsonToBean(result, Bean8.class);
                    // Storing the codes and moving on both happen only when the reply's result is
                    // SUCCESS.
                    if (bean8.getResult().equals("SUCCESS")) {
                        // The string is stored before the contraindication test, so Setting holds
                        // it even when the screen does not move on.
                        Setting.setRongShuan(optionsString);
                        // Any ticked jinji or qita box keeps the user here with a toast. Example:
                        // only xiangduicb2 ticked still leads to Thro_ActivityTIA.
                        if (jinjicb1.isChecked() || jinjicb2.isChecked() || jinjicb3.isChecked() || jinjicb4.isChecked() || jinjicb5.isChecked() || jinjicb6.isChecked() || jinjicb7.isChecked()
                                || jinjicb8.isChecked() || jinjicb9.isChecked() || jinjicb10.isChecked() || jinjicb11.isChecked() || jinjicb12.isChecked() || jinjicb13.isChecked() || jinjicb14.isChecked()
                                || qitacb1.isChecked() || qitacb2.isChecked() || qitacb3.isChecked()) {
                            ToastUtil.showShortToast(rtPAActivityTIA.this, "有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；");
                        } else {
                            // Moves on through the BaseActivity helper GoToNext with the next page
                            // code, the same code sent as appCurrPage above.
                            GoToNext("PN000073", Thro_ActivityTIA.class, rtPAActivityTIA.this);
                        }
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    private void UpdatePage() {
        RequestParams params = new RequestParams("https://service.example/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000201");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        gotoLastActivity(Choose1Activity.class);
                    } else {
                        ToastUtil.showShortToast(rtPAActivityTIA.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * Takes over the hardware back key so that leaving always goes through a confirm dialog; any
     * other key keeps its default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Returning true consumes the event, so the default back action of closing the
            // activity does not run.
            result = true;
            View v2 = View.inflate(this, R.layout.dialog_issave1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(v2, this);
            v2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            // Confirming opens PatientDetailsActivity1 and finishes this screen, just like the
            // back icon in onClick, but it uses the dialog_issave1 layout.
            v2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(rtPAActivityTIA.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            // Every key other than back goes to the default handler.
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }


    private StringBuffer options_shiying = new StringBuffer();
    private StringBuffer options_jinji = new StringBuffer();
    private StringBuffer options_xiangduijinji = new StringBuffer();
    private StringBuffer options_qita = new StringBuffer();

}
