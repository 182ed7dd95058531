/*
 * Records a medication time and a "有" or "无" answer for each of two radio pairs in the JiWangShi
 * record keyed by Setting.getid(). onCreate looks up the views and builds the time picker, and
 * onResume then refills the time text and buttons from the stored record. The confirm view is
 * routed to onClick, which validates, saves through RealmHelper.updateJIWang, opens Thro_Activity1
 * and finishes this screen. The back arrow and the back key lead to the same screen, and a
 * chronometer counts up from Setting.getBaseTime().
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApplicationActivity4 extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl1;
    private TextView timetext, queding;
    /**
     * Answer for the bt1/bt2 pair, "有" or "无", assigned in onClick only after every check passes.
     */
    public String CTNaoDongMai;
    /**
     * Answer for the bt3/bt4 pair, "有" or "无", set and saved together with CTNaoDongMai.
     */
    public String CTNaoGengSi;
    private Toolbar mToolbar;
    private TextView name, sex, age, weight;
    private ImageView ct_pop, mCt_pop, back;
    private Chronometer times;
    private TimePickerView pvTime;
    private LinearLayout activity_application;
    public WheelTime wheelTime;
    /**
     * Epoch milliseconds from the picker or the stored record, 0 until either supplies one; this
     * is the value handed to updateJIWang.
     */
    public long Medicationtime;
    /**
     * Built in onCreate before initView; both the resume load and the save use it with the id from
     * Setting.getid().
     */
    private RealmHelper mRealmHelper;
    private String lastActivity;
    private RadioGroup rp1, rp2;
    private RadioButton bt1, bt2, bt3, bt4;
    private LinearLayout ll_time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application);
        lastActivity = getIntent().getStringExtra("lastActivity");
        mRealmHelper = new RealmHelper(this);
        // Order matters: the picker callback and onResume both use timetext and bt1 to bt4, which
        // exist only after initView.
        initView();
        initTImepick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so the buttons and time text follow the stored record; a null
        // record leaves the views untouched.
        JiWangShi jiwangshi = mRealmHelper.queryJiWangShiById(Setting.getid());
        if (jiwangshi != null) {
            String naodongmai = jiwangshi.realmGet$CTNaoDongMai();
            String naogengsi = jiwangshi.realmGet$CTNaoGengSi();
            Long time = jiwangshi.realmGet$Medicationtime();
            // If no time is stored, timetext stays empty and the confirm check stops with a toast.
            if (time != null) {
                Medicationtime = time;
                String times = getlongTimes(time);
                timetext.setText(times);
            }
            // Only "有" or "无" selects a button, and the partner is unchecked explicitly; any other
            // stored string changes neither button.
            if (naodongmai != null) {
                if (naodongmai.equals("有")) {
                    bt1.setChecked(true);
                    bt2.setChecked(false);
                } else if (naodongmai.equals("无")) {
                    bt2.setChecked(true);
                    bt1.setChecked(false);
                }
            }

            if (naogengsi != null) {
                if (naogengsi.equals("有")) {
                    bt3.setChecked(true);
                    bt4.setChecked(false);
                } else if (naogengsi.equals("无")) {
                    bt4.setChecked(true);
                    bt3.setChecked(false);
                }
            }
        }
    }

    /**
     * Turns epoch milliseconds into month, day, hour and minute in the default time zone without
     * the year, the same pattern getTimes uses for picked dates.
     */
    private String getlongTimes(long time) {
        Date date = new Date(time);
        SimpleDateFormat sd = new SimpleDateFormat("MM月dd日 HH:mm");
        String times = sd.format(date);
        return times;
    }


    /**
     * Finds the views and wires their clicks; the toolbar, ll_time, queding and rl1 go to onClick,
     * while ct_pop and back have their own listeners.
     */
    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shoPop is inherited from BaseActivity and is passed the toolbar.
                shoPop(mToolbar);
            }
        });
        ll_time= (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        queding = (TextView) findViewById(R.id.queding);
        // This listener hands queding clicks to the activity's onClick, which checks and saves.
        queding.setOnClickListener(this);
        timetext = (TextView) findViewById(R.id.timetext);
        times = (Chronometer) findViewById(R.id.times);

        long time = System.currentTimeMillis();// 从1970年到现在的毫秒数
        long nowTime = time - Setting.getBaseTime();
        // 已过去的整小时数
        float v = nowTime / (1000 * 60 * 60);
        // Long division before the widening to float drops the fraction: 5,400,000 ms / 3,600,000
        // = 1, so v is 1.0 after an hour and a half. HideClock, from BaseActivity, gets the
        // chronometer, ll_time and that count.
        HideClock(times, ll_time, v);

        // Moves the wall-clock base onto the elapsedRealtime clock the chronometer uses: a base
        // 60,000 ms ago becomes elapsedRealtime minus 60,000, so the display starts at 01:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));//设置起始时间
        times.setFormat("%s");//在默认的时间前或后加文字，用%s表示
        times.start();//开始
        SeekBar seekbar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout titleTimeAll = (RelativeLayout) findViewById(R.id.title_time_all);
        // initAnimation and SetPatientInfo below are BaseActivity methods that receive the views
        // found here.
        initAnimation(times, seekbar, titleTimeAll);
        ct_pop = (ImageView) findViewById(R.id.ct_pop);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        SetPatientInfo(name, age, sex, weight);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt2 = (RadioButton) findViewById(R.id.bt2);
        rp1 = (RadioGroup) findViewById(R.id.rp1);
        bt3 = (RadioButton) findViewById(R.id.bt3);
        bt4 = (RadioButton) findViewById(R.id.bt4);
        rp2 = (RadioGroup) findViewById(R.id.rp2);
        // An rl1 tap reaches onClick, which shows the picker.
        rl1.setOnClickListener(this);
        activity_application = (LinearLayout) findViewById(R.id.activity_application);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same destination as the back key: open Thro_Activity1, then finish.
                Intent intent = new Intent(ApplicationActivity4.this, Thro_Activity1.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // BaseActivity.onClick runs before the rl1 and queding branches, for every click routed
        // here.
        super.onClick(v);
        if (v.getId() == R.id.rl1) {
            pvTime.show();
        } else if (v.getId() == R.id.queding) {
            // Checks in order: the time text, then the bt1/bt2 pair, then the bt3/bt4 pair; the
            // first failure toasts and returns without saving.
            if (TextUtils.isEmpty(timetext.getText())) {
                ToastUtil.showShortToast(this, "请选择时间");
            } else if (!bt1.isChecked() && !bt2.isChecked()) { //CT脑动态
                ToastUtil.showShortToast(this, "请选择CT脑动态状态");
            } else if (!bt3.isChecked() && !bt4.isChecked()) {
                ToastUtil.showShortToast(this, "请选择CT脑梗死状态");
            } else {
                // Each pair's two ifs run in sequence, so the later "无" assignment settles the
                // value whenever its button is checked.
                if (bt1.isChecked()) {
                    CTNaoDongMai = "有";
                }
                if (bt2.isChecked()) {
                    CTNaoDongMai = "无";
                }
                if (bt3.isChecked()) {
                    CTNaoGengSi = "有";
                }
                if (bt4.isChecked()) {
                    CTNaoGengSi = "无";
                }

                // Medicationtime holds the stored time unless the picker was confirmed during this
                // visit.
                mRealmHelper.updateJIWang(Setting.getid(), Medicationtime, CTNaoDongMai, CTNaoGengSi);
                // Finishing after startActivity takes this screen off the back stack.
                Intent intent = new Intent(ApplicationActivity4.this, Thro_Activity1.class);
                startActivity(intent);
                finish();
            }
        }
    }

    public void initTImepick() {//控件初始化
        // The picker opens on selectedDate, which is the current moment.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Months are 0-based here, so the range runs from 1 February 2017 to 31 December of the current year.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), Calendar.DECEMBER, 31);

        // The picker's confirmation sets Medicationtime and timetext together, because the save
        // reads the long while the check reads the text.
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Medicationtime = date.getTime();
                String times = getTimes(date);
                timetext.setText(times);
            }
        })

                .setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN)//显示月日时分
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("应用溶栓药物时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.radio_normal))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)//年份范围
                .setDate(selectedDate)//默认选中时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//各列的单位文字
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * Same output pattern as getlongTimes, fed with the Date the picker returns.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        String times = format.format(date);
        return times;

    }

    private String getTimes1(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        String times = format.format(date);
        return times;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        boolean flag = true;
        // The back key opens Thro_Activity1, finishes and returns true, so default back handling
        // does not run; other keys return whatever the superclass returns.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(ApplicationActivity4.this, Thro_Activity1.class);
            startActivity(intent);
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
