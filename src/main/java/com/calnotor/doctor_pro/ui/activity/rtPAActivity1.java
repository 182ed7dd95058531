/*
 * Builds a checklist page whose indication rows depend on the hours elapsed since a stored base
 * time, with three more checkbox groups (jinjicb, xiangduicb, qitacb) in collapsible lists.
 * initView binds every view, starts a chronometer counting from Setting.getBaseTime(), computes
 * hour once and shows one band of indication rows. onResume then calls Download, which re-checks
 * the boxes whose codes the server already holds for input page P000202. The next button runs
 * CheckItem, which requires every indication box of the current band; CheckItem1 then appends
 * codes for the other checked boxes and Upload posts them. After a SUCCESS reply the page advances
 * only when no jinjicb or qitacb box is checked.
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
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Serves as its own click listener: initView registers this on many views, and onClick dispatches
 * on the view id, so any new clickable view needs both a setOnClickListener(this) call and a case
 * in onClick.
 */
public class rtPAActivity1 extends BaseActivity implements View.OnClickListener {
    private CheckBox cb1;
    private RelativeLayout rl1;
    private Chronometer times;
    private TextView tv1;
    private TextView tvtime;
    private CheckBox cb2;
    private RelativeLayout rl2;
    private CheckBox cb02;
    private RelativeLayout rl02;
    private CheckBox cb3;
    private RelativeLayout rl3;
    private CheckBox cb4;
    private RelativeLayout rl4;

    private CheckBox cb22;
    private RelativeLayout rl22;
    private CheckBox cb33;
    private RelativeLayout rl33;
    private CheckBox cb44;
    private RelativeLayout rl44;
    private CheckBox cb45;
    private RelativeLayout rl45;
    private CheckBox cb46;
    private RelativeLayout rl46;
    private CheckBox jinjicb1;
    private CheckBox jinjicb2;
    private CheckBox jinjicb3;
    private CheckBox jinjicb4;
    private CheckBox jinjicb5;
    private CheckBox jinjicb6;
    private CheckBox jinjicb7;
    private CheckBox jinjicb8;
    private CheckBox jinjicb9;
    private CheckBox jinjicb10;
    private CheckBox jinjicb11;
    private CheckBox jinjicb12;
    private CheckBox jinjicb13;
    private CheckBox jinjicb14;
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
    private CheckBox qitacb1;
    private CheckBox qitacb2;
    private CheckBox qitacb3;
    private TextView tv0;
    private TextView tvpre;
    private TextView tvnext;
    /**
     * Hours since Setting.getBaseTime(), computed once in initView. CheckItem and Download read
     * this stored value, so the band of required indications stays fixed while the page is open
     * even though the chronometer keeps counting.
     */
    private float hour;
    private RelativeLayout rl_sp;
    private RelativeLayout activity_rt_pa;
    private LinearLayout llqita;
    private RelativeLayout rlqita;
    private RelativeLayout rlxiangdui;
    private LinearLayout llxiangdui;
    private LinearLayout lljinji;
    private TextView tv_name;
    private TextView tv00;
    private TextView textView23;
    private ImageView closed_back;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    //存放选择适应症id最后的结果
    private StringBuffer options;
    //存储是否符合适应症的结果
    private StringBuffer options_shiying=new StringBuffer();
    //存放选择禁忌症id文档里面的结果
    private StringBuffer options_jinji=new StringBuffer();
    //存放选择相对禁忌id文档里面的结果
    private StringBuffer options_xiangduijinji=new StringBuffer();
    //存放选择其他id文档里面的结果
    private StringBuffer options_qita=new StringBuffer();
    //上传的选项结果字符串
    private String optionsString;
    private TextView tvlook;
    private TextView tvwenxian;
    private TextView qita;
    private TextView jinji;
    private TextView xiangduijinji;
    private ImageView rightxiangdui;
    private ImageView rightqita;
    private ImageView rightjinji;
    private RelativeLayout rljinji;
    private LinearLayout title_layout_all;
    private TextView ct_pop;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rt_pa1);
        // Every findViewById lookup happens inside initView, so the view fields are usable only
        // after this call; onResume runs after onCreate, which is why Download can safely set
        // check states.
        initView();
    }

    private void initView() {
        //适应症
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
        // All indication boxes start checked, so with the defaults CheckItem's all-checked test
        // passes for any band and the user must uncheck a box to block the next step. Download
        // only ever sets boxes to checked, so it never clears these defaults.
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
        rl46 = (RelativeLayout) (findViewById(R.id.rl46));
        //禁忌症
        jinji = (TextView) findViewById(R.id.jinji);
        rightjinji = (ImageView) findViewById(R.id.rightjinji);
        rljinji = (RelativeLayout)findViewById(R.id.rljinji);
        // rljinji is the header row of the jinjicb group; tapping it goes to onClick, which shows
        // or hides lljinji and swaps the arrow icon. rlxiangdui and rlqita get the same listener
        // further down.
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
        // Container of the fourteen jinjicb boxes; its GONE or VISIBLE state is what the rljinji
        // toggle checks and flips.
        lljinji = (LinearLayout)findViewById(R.id.lljinji);

        //相对禁忌症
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
        llxiangdui = (LinearLayout)findViewById(R.id.llxiangdui);

        //其他
        qita = (TextView) findViewById(R.id.qita);
        rightqita = (ImageView) findViewById(R.id.rightqita);
        rlqita = (RelativeLayout) findViewById(R.id.rlqita);
        qitacb1 = (CheckBox) findViewById(R.id.qitacb1);
        qitacb2 = (CheckBox) findViewById(R.id.qitacb2);
        qitacb3 = (CheckBox) findViewById(R.id.qitacb3);
        llqita = (LinearLayout)findViewById(R.id.llqita);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rt_pa = (RelativeLayout) findViewById(R.id.activity_rt_pa);
        // Registers the header rows of the xiangduicb and qitacb groups so onClick can expand and
        // collapse llxiangdui and llqita.
        rlxiangdui.setOnClickListener(this);
        rlqita.setOnClickListener(this);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // The back arrow in the title bar; onClick turns a tap on it into a confirmation dialog
        // instead of leaving at once.
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        //保存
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
        ct_pop=(TextView)findViewById(R.id.ct_pop);
        title_layout_all=(LinearLayout)findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);

        ct_pop.setOnClickListener(this);
        // The base works out to elapsedRealtime minus (now minus base time), so the chronometer
        // shows the time since Setting.getBaseTime(). Example: if the base time was 90 minutes
        // ago, the base is elapsedRealtime minus 5,400,000 ms and the display starts at 90
        // minutes.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);

        // Elapsed milliseconds are divided by 3,600,000 (ms per hour) to give hours. Example: 2 h
        // 15 min is 8,100,000 ms, which gives 2.25, so the first band below applies.
        hour = divfloat1(System.currentTimeMillis() - Setting.getBaseTime(), 3600000f, 1);//时间
        HideClock1(times, tvtime,hour);
        initAnimation1(times);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        // initName and the clock helpers called above are inherited from BaseActivity; this page
        // only passes them its own views and hour.
        initName(tv_name);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        //根据时间，判断显示哪些条目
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
        } else if (hour >= 3 && hour < 4.5) {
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
        } else if (hour >= 4.5 && hour < 6) {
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

        // closed_back opens the dialog that hands off to GoToChoose, as handled in onClick.
        closed_back=(ImageView)findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        textView23 = (TextView)findViewById(R.id.textView23);
        textView23.setOnClickListener(this);
    }

    private ImageView change_info_back;
    private TextView change_info_save;
    private RelativeLayout rl7;
    private RelativeLayout rl8;
    private RelativeLayout rl9;
    private RelativeLayout rl10;

    @Override
    public void onClick(View v) {
        // Only the ids listed here do anything. sp, tv0, tv00, rl_sp, tvtime, times, tv1, tv_name,
        // toolbar, title_layout_all, textView23 and change_info_save are registered in initView
        // but reach default and do nothing.
        switch (v.getId()) {
            case R.id.tvpre:
                // Goes back through the inherited GoToLast with page code "PN00005" and
                // ChooseActivity; no check or upload runs on this path.
                GoToLast("PN00005", ChooseActivity.class, this);
                break;
            case R.id.tvnext:
                // The only path that uploads: CheckItem validates the band, and CheckItem1 builds
                // and sends the codes.
                CheckItem();
                break;
            case R.id.change_info_back:
                // Builds the leave dialog from dialog_isback1: renz1_likai only closes it, while
                // renz1_gorenz opens PatientDetailsActivity1 and finishes this page without
                // uploading anything.
                final View view = View.inflate(rtPAActivity1.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // Dismissing before finish() keeps the dialog from outliving the
                            // activity window it is attached to.
                            alertDialog.dismiss();
                            Intent intent=new Intent(rtPAActivity1.this,PatientDetailsActivity1.class);
                            startActivity(intent);
                            finish();
                    }
                });
                break;
            case R.id.closed_back:
                // Uses a different layout and DialogUtils.ShowDialoggenggaizhiliao; only
                // renz1_gorenz goes further, passing "PN00005" and "PN00006" to the inherited
                // GoToChoose.
                final View view1 = View.inflate(rtPAActivity1.this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();

                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("PN00005", "PN00006", rtPAActivity1.this);

                    }
                });
                break;

            case R.id.rljinji:
                // Each tap flips the list between GONE and VISIBLE and swaps the arrow to match. A
                // list in INVISIBLE state would count as not GONE and be collapsed by the next
                // tap. The qita and xiangdui cases below follow the same pattern.
                if (lljinji.getVisibility()==View.GONE){
                    lljinji.setVisibility(View.VISIBLE);
                    rightjinji.setBackgroundResource(R.mipmap.pull_up);
                }else{
                    lljinji.setVisibility(View.GONE);
                    rightjinji.setBackgroundResource(R.mipmap.drop_down);
                }
                break;

            case R.id.rlqita:
                if (llqita.getVisibility()==View.GONE){
                    llqita.setVisibility(View.VISIBLE);
                    rightqita.setBackgroundResource(R.mipmap.pull_up);
                }else{
                    llqita.setVisibility(View.GONE);
                    rightqita.setBackgroundResource(R.mipmap.drop_down);
                }
                break;

            case R.id.rlxiangdui:
                if (llxiangdui.getVisibility()==View.GONE){
                    llxiangdui.setVisibility(View.VISIBLE);
                    rightxiangdui.setBackgroundResource(R.mipmap.pull_up);
                }else{
                    llxiangdui.setVisibility(View.GONE);
                    rightxiangdui.setBackgroundResource(R.mipmap.drop_down);
                }
                break;

            case R.id.ct_pop:
                // showTime is inherited from BaseActivity; this page only routes the ct_pop tap to
                // it.
                showTime();
                break;
            default:
                break;
        }
    }


    /**
     * Requires every box of the current hour band to be checked, seeds options with that band's
     * codes, and only then continues to CheckItem1. Example: at hour 2.0 with cb1, cb02, cb3 and
     * cb4 checked, options starts as
     * "P000202-cf-01#1,P000202-cf-02#1,P000202-cf-03#1,P000202-cf-09#1,". If any one of those
     * boxes is unchecked, a toast appears and nothing is sent.
     */
    private void CheckItem() {
        //如果选中提交，则进行判断，是否完全符合，以及符合三种情况
        options=new StringBuffer();
        LogUtils.e("hour", hour + "");
        // Uses the hour stored in initView, so the bands here line up with the rows that initView
        // made visible.
        if (hour < 3) {
            if (cb1.isChecked() && cb02.isChecked() && cb3.isChecked() && cb4.isChecked()) {
                options.append("P000202-cf-01#1,");
                options.append("P000202-cf-02#1,");
                options.append("P000202-cf-03#1,");
                options.append("P000202-cf-09#1,");
                CheckItem1();
            } else {
                ToastUtil.showShortToast(rtPAActivity1.this, "请选择适应症");
            }
        } else if (hour >= 3 && hour < 4.5) {
            // Same as the first band except cb2 and code cf-04 take the place of cb02 and cf-02.
            if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked() && cb4.isChecked()) {
                options.append("P000202-cf-01#1,");
                options.append("P000202-cf-04#1,");
                options.append("P000202-cf-03#1,");
                options.append("P000202-cf-09#1,");
                CheckItem1();
            } else {
                ToastUtil.showShortToast(rtPAActivity1.this, "请选择适应症");
            }
        } else if (hour >= 4.5) {
            if (cb1.isChecked() && cb22.isChecked() && cb33.isChecked() && cb44.isChecked() && cb45.isChecked() && cb46.isChecked()) {
                options.append("P000202-cf-01#1,");
                options.append("P000202-cf-05#1,");
                options.append("P000202-cf-06#1,");
                options.append("P000202-cf-07#1,");
                options.append("P000202-cf-08#1,");
                options.append("P000202-cf-09#1,");
                CheckItem1();
            } else {
                ToastUtil.showShortToast(rtPAActivity1.this, "请选择适应症");

            }
        }
    }

    //禁忌症、相对禁忌症、其他
    private void CheckItem1() {
        // Appends one code per checked box in a fixed order: jinjicb1 to jinjicb14 give cf-10 to
        // cf-23, xiangduicb1 to xiangduicb10 give cf-24 to cf-33, and qitacb1 to qitacb3 give
        // cf-34 to cf-36. These appends ignore hour and row visibility. Example: with only
        // jinjicb2 and qitacb1 checked, the buffer gains "P000202-cf-11#1,P000202-cf-34#1,".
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
        if(jinjicb14.isChecked()){
            options.append("P000202-cf-23#1,");
        }
        //相对禁忌症
        if(xiangduicb1.isChecked()){
            // Boxes in this group are uploaded like the others, but Upload's success gate does not
            // look at them, so they never block the next step.
            options.append("P000202-cf-24#1,");
        }
        if(xiangduicb2.isChecked()){
            options.append("P000202-cf-25#1,");
        }
        if(xiangduicb3.isChecked()){
            options.append("P000202-cf-26#1,");
        }
        if(xiangduicb4.isChecked()){
            options.append("P000202-cf-27#1,");
        }
        if(xiangduicb5.isChecked()){
            options.append("P000202-cf-28#1,");
        }
        if(xiangduicb6.isChecked()){
            options.append("P000202-cf-29#1,");
        }
        if(xiangduicb7.isChecked()){
            options.append("P000202-cf-30#1,");
        }
        if(xiangduicb8.isChecked()){
            options.append("P000202-cf-31#1,");
        }
        if(xiangduicb9.isChecked()){
            options.append("P000202-cf-32#1,");
        }
        if(xiangduicb10.isChecked()){
            options.append("P000202-cf-33#1,");
        }

        //其他
        if(qitacb1.isChecked()){
            // The qitacb group is the second group, besides jinjicb, that Upload's gate checks
            // before allowing the next page.
            options.append("P000202-cf-34#1,");
        }
        if(qitacb2.isChecked()){
            options.append("P000202-cf-35#1,");
        }
        if(qitacb3.isChecked()){
            options.append("P000202-cf-36#1,");
        }
        // The result is kept in a field because Upload's success callback reads optionsString to
        // save it with Setting.setRongShuan. Every entry ends in a comma, including the last one.
        optionsString = options.toString();
        Upload(optionsString);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from other pages, so codes saved on the server
        // are re-applied on top of whatever is checked at that moment.
        Download();
    }

    //网络请求查询已有选项结果
    private void Download() {
        // Posts inputPage P000202 with the patient id, auth token and user id from Setting; the
        // reply lists the codes already stored for this page.
        RequestParams params = new RequestParams("https://pro.example/dotpro/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000202");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String json) {
                // A null body is ignored. A reply whose result is not "SUCCESS" shows the server's
                // message instead of changing any box.
                if (json != null) {
                    Bean35 bean8 = GsonUtil.GsonToBean(json, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        // Each returned code is compared against every known code. Unknown codes
                        // match nothing, and a repeated code checks the same box again with no
                        // further effect.
                        for (int i = 0; i < respList.size(); i++) {
                            String s = respList.get(i).getCkCode();
                            //适应症初始值
                            if("P000202-cf-01".equals(s)){
                                cb1.setChecked(true);
                            }
                            if("P000202-cf-04".equals(s)) {
                                cb2.setChecked(true);
                            }
                            if("P000202-cf-02".equals(s)){
                                cb02.setChecked(true);
                            }
                            if("P000202-cf-03".equals(s)){
                                cb3.setChecked(true);
                            }
                            if("P000202-cf-06".equals(s)){
                                cb33.setChecked(true);
                            }
                            if("P000202-cf-05".equals(s)){
                                cb22.setChecked(true);
                            }
                            if("P000202-cf-07".equals(s)){
                                cb44.setChecked(true);
                            }
                            if("P000202-cf-08".equals(s)){
                                cb45.setChecked(true);
                            }
                            // cf-09 is shared by two bands: at hour up to and including 4.5 it
                            // checks cb4, and above that it checks cb46. Example: hour 4.5 checks
                            // cb4 even though initView's third band shows rl46 at that hour.
                            if("P000202-cf-09".equals(s)){
                                if (hour<=4.5){
                                    cb4.setChecked(true);
                                }else{
                                    cb46.setChecked(true);
                                }

                            }
                            //禁忌症初始值
                            if("P000202-cf-10".equals(s)){
                                jinjicb1.setChecked(true);
                            }
                            if("P000202-cf-11".equals(s)){
                                jinjicb2.setChecked(true);
                            }
                            if("P000202-cf-12".equals(s)){
                                jinjicb3.setChecked(true);
                            }
                            if("P000202-cf-13".equals(s)){
                                jinjicb4.setChecked(true);
                            }
                            if("P000202-cf-14".equals(s)){
                                jinjicb5.setChecked(true);
                            }
                            if("P000202-cf-15".equals(s)){
                                jinjicb6.setChecked(true);
                            }
                            if("P000202-cf-16".equals(s)){
                                jinjicb7.setChecked(true);
                            }
                            if("P000202-cf-17".equals(s)){
                                jinjicb8.setChecked(true);
                            }
                            if("P000202-cf-18".equals(s)){
                                jinjicb9.setChecked(true);
                            }
                            if("P000202-cf-19".equals(s)){
                                jinjicb10.setChecked(true);
                            }
                            if("P000202-cf-20".equals(s)){
                                jinjicb11.setChecked(true);
                            }
                            if("P000202-cf-21".equals(s)){
                                jinjicb12.setChecked(true);
                            }
                            if("P000202-cf-22".equals(s)){
                                jinjicb13.setChecked(true);
                            }
                            if("P000202-cf-23".equals(s)){
                                jinjicb14.setChecked(true);
                            }
                            //相对禁忌症
                            if("P000202-cf-24".equals(s)){
                                xiangduicb1.setChecked(true);
                            }
                            if("P000202-cf-25".equals(s)){
                                xiangduicb2.setChecked(true);
                            }
                            if("P000202-cf-26".equals(s)){
                                xiangduicb3.setChecked(true);
                            }
                            if("P000202-cf-27".equals(s)){
                                xiangduicb4.setChecked(true);
                            }
                            if("P000202-cf-28".equals(s)){
                                xiangduicb5.setChecked(true);
                            }
                            if("P000202-cf-29".equals(s)){
                                xiangduicb6.setChecked(true);
                            }
                            if("P000202-cf-30".equals(s)){
                                xiangduicb7.setChecked(true);
                            }
                            if("P000202-cf-31".equals(s)){
                                xiangduicb8.setChecked(true);
                            }
                            if("P000202-cf-32".equals(s)){
                                xiangduicb9.setChecked(true);
                            }
                            if("P000202-cf-33".equals(s)){
                                xiangduicb10.setChecked(true);
                            }
                            //其他
                            if("P000202-cf-34".equals(s)){
                                qitacb1.setChecked(true);
                            }
                            if("P000202-cf-35".equals(s)){
                                qitacb2.setChecked(true);
                            }
                            if("P000202-cf-36".equals(s)){
                                qitacb3.setChecked(true);
                            }

                        }
                    } else {
                        // Shown only when the body parsed but its result was not "SUCCESS".
                        ToastUtil.showShortToast(rtPAActivity1.this, bean8.getMessage());
                    }
                }
            }
            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }
            @Override
            public void callCancelBack() {
            }
            @Override
            public void callFinishBack() {
            }
        });

    }

    private void Upload(final String ckVals) {
        // Posts the built code string as ckVals with inputPage P000202 and appCurrPage P000203,
        // along with the same identity fields that Download sends.
        RequestParams params = new RequestParams("https://pro.example/dotpro/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", "P000203");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputPage", "P000202");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params,new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean8 bean8 = GsonUtil.GsonToBean(json, Bean8.class);
                    // On a non-"SUCCESS" result nothing happens: no toast and no navigation.
                    if (bean8.getResult().equals("SUCCESS")) {
                        // Saves optionsString, which CheckItem1 set just before calling Upload and
                        // so equals ckVals here.
                        Setting.setRongShuan(optionsString);
                        // Advances only when all fourteen jinjicb boxes and all three qitacb boxes
                        // are unchecked; the xiangduicb boxes are not part of this test. Example:
                        // with only xiangduicb3 checked the page moves on to Thro_Activity, but
                        // with jinjicb1 checked it stays.
                        if (!jinjicb1.isChecked()&&!jinjicb2.isChecked()&&!jinjicb3.isChecked()&&!jinjicb4.isChecked()&&!jinjicb5.isChecked()&&!jinjicb6.isChecked()&&!jinjicb7.isChecked()&&!jinjicb8.isChecked()
                                &&!jinjicb9.isChecked()&&!jinjicb10.isChecked()&&!jinjicb11.isChecked()&&!jinjicb12.isChecked()&&!jinjicb13.isChecked()&&!jinjicb14.isChecked()&&!qitacb1.isChecked()&&!qitacb2.isChecked()
                                &&!qitacb3.isChecked()){
                            GoToNext("PN00007", Thro_Activity.class, rtPAActivity1.this);
                        }else{
                            // The codes have already been uploaded and saved by this point; the
                            // page only refuses to move on and shows the message.
                            ToastUtil.showShortToast(rtPAActivity1.this,"有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；");
                        }
                    }

                }
            }
            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }
            @Override
            public void callCancelBack() {
            }
            @Override
            public void callFinishBack() {
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean flag = false;
        // 4 is the value of KeyEvent.KEYCODE_BACK, so only the hardware back key is intercepted.
        if(4 == keyCode)
        {
            // Same two-button pattern as the title-bar back arrow but with the dialog_issave
            // layout: renz1_likai closes the dialog, and renz1_gorenz opens
            // PatientDetailsActivity1 and finishes this page.
            final View view = View.inflate(rtPAActivity1.this, R.layout.dialog_issave, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
            view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });
            view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent=new Intent(rtPAActivity1.this,PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Returning true consumes the key press, so the default back handling does not finish
            // the activity; only the dialog's confirm button leaves the page.
            flag = true;
        }else
        {
            // Every other key keeps the default behaviour of the superclass.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


}
