/*
 * Screen that records a medication time and two yes/no CT findings for the current record, then
 * saves them. onCreate calls initView and then initTImepick. initView wires the clicks, starts a
 * chronometer counting from Setting.getBaseTime() and fills in the patient info. initTImepick
 * builds the picker whose callback fills Medicationtime and timetext. The OK click checks those
 * values and the two radio pairs, writes them through RealmHelper.updateJIWang under
 * Setting.getid(), and opens Thro_After_AssessActivity. Both the back icon and the hardware back
 * key go to Thro_Activity instead of simply closing this screen.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApplicationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout activity_application;
    private ImageView back;
    /**
     * Epoch milliseconds of the picked time. It stays 0 until the picker reports a selection and
     * is saved unchanged.
     */
    public  long Medicationtime;
    private ImageView ct_pop;
    private ImageView mCt_pop;

    private LinearLayout ll_time;

    private Toolbar mToolbar;
    private Chronometer times;
    private TextView timetext;
    private String lastActivity;
    private TextView name;

    /**
     * Set only when a valid OK click happens: "有" when bt1 is checked, "无" when bt2 is checked. It
     * is null before that.
     */
    public  String CTNaoDongMai;


    /**
     * Set the same way as CTNaoDongMai, but from bt3 ("有") and bt4 ("无").
     */
    public  String CTNaoGengSi;


    private RealmHelper mRealmHelper;
    private TextView sex;
    private TextView age;
    private TextView weight;
    private RadioButton bt1;
    private RadioButton bt2;
    private RadioButton bt3;
    private RadioButton bt4;
    private RelativeLayout rl1;
    private RadioGroup rp1;
    private RadioGroup rp2;
    private TextView queding;

    public WheelTime wheelTime;

    /**
     * Built by initTImepick. A click on rl1 shows it, and no click can arrive before onCreate has
     * built it.
     */
    private TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application);
        lastActivity = getIntent().getStringExtra("lastActivity");
        mRealmHelper = new RealmHelper(this);
        initView();
        initTImepick();
    }
    /**
     * Formats milliseconds with the same pattern as getTimes. The year is left out and the default
     * time zone is used.
     */
    private String getlongTimes(long time){
        Date date = new Date(time);
        SimpleDateFormat sd = new SimpleDateFormat("MM月dd日 HH:mm");
        return sd.format(date);
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoPop(mToolbar);
            }
        });

        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);

        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);


        timetext = (TextView) findViewById(R.id.timetext);

        times = (Chronometer) findViewById(R.id.times);

        // The long division happens before the float conversion. For example, 5,400,000 ms (1.5 h)
        // divided by 3,600,000 gives 1, so time1 holds whole hours only.
        float time1 = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);

        HideClock(times, ll_time, time1);

        // The base is moved back by the wall-clock time since the base time. If that was 90 s ago,
        // the base is elapsedRealtime minus 90,000, so the display starts at 01:30.
        times.setBase(android.os.SystemClock.elapsedRealtime()+(Setting.getBaseTime()
                -System.currentTimeMillis()));

        // The "%s" format shows the chronometer's own elapsed text with nothing added.
        times.setFormat("%s");
        times.start();
        SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout rl_title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, seekBar, rl_title_time_all);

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

        rl1.setOnClickListener(this);

        activity_application = (LinearLayout) findViewById(R.id.activity_application);

        back = (ImageView) findViewById(R.id.back);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens Thro_Activity explicitly and finishes this screen, the same way the back
                // key does in onKeyDown.
                Intent intent = new Intent(ApplicationActivity.this, Thro_Activity.class);
                startActivity(intent);
                finish();
            }
        });


    }


    @Override
    public void onClick(View view) {
        // BaseActivity sees every click first. This method then acts only on rl1, which opens the
        // picker, and on queding.
        super.onClick(view);
        if (view.getId() == R.id.rl1) {
            pvTime.show();

        } else if (view.getId() == R.id.queding) {
            // The checks run in order: time, then the first pair, then the second pair. The first
            // failure shows a toast and nothing is saved.
            if (TextUtils.isEmpty(timetext.getText())) {
                ToastUtil.showShortToast(ApplicationActivity.this, "请选择时间");

            } else if (!bt1.isChecked() && !bt2.isChecked()) {
                ToastUtil.showShortToast(ApplicationActivity.this, "请选择CT脑动态状态");
            } else if (!bt3.isChecked() && !bt4.isChecked()) {
                ToastUtil.showShortToast(ApplicationActivity.this, "请选择CT脑梗死状态");

            } else {
                // If both buttons of a pair were checked, the later assignment wins ("无"). The
                // values are then saved with Medicationtime.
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

                // 保存 CTNaoGengSi  CTNaoDongMai  Medicationtime
                mRealmHelper.updateJIWang(Setting.getid(),Medicationtime,CTNaoDongMai,CTNaoGengSi);

                // After saving, the flow moves on to Thro_After_AssessActivity. Because this
                // screen finishes, going back does not return here.
                Intent intent = new Intent(this, Thro_After_AssessActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }


    /**
     * Builds the picker once. It opens on the current time, and its chosen date reaches this class
     * only through onTimeSelect.
     */
    public void initTImepick() {// 初始化时间
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        final Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so these bounds are 1 February 2017 and 1 February of
        // next year; the hour and minute come from the current clock.
        startDate.set(2017, 1, 1);

        endDate.set(calendar.get(Calendar.YEAR) + 1, 1, 1);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // timetext being non-empty is what the OK check tests, while Medicationtime is the
                // value saved. Both are set only here.
                Medicationtime = date.getTime();
                String needTime = getTimes(date);
                timetext.setText(needTime);
            }
        })
                .setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("应用溶栓药物时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))

                .setCancelColor(getResources().getColor(R.color.radio_normal))


                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)//是否只显示中间选中项的Label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

    }


    /**
     * Example: 3 March 14:05 becomes "03月03日 14:05". The year is dropped from the display but kept
     * in Medicationtime.
     */
    private String getTimes(Date date) {

        SimpleDateFormat sd = new SimpleDateFormat("MM月dd日 HH:mm");
        String needTime = sd.format(date);
        return needTime;
    }


    /**
     * Gives the same output as getTimes for the same date.
     */
    private String getTimes1(Date date) {

        SimpleDateFormat sd = new SimpleDateFormat("MM月dd日 HH:mm");
        String needTime = sd.format(date);
        return needTime;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag=false;
        int action = event.getAction();

        // Returning true consumes the back key, so the default handling does not also run. Any
        // other key goes to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, Thro_Activity.class);
            startActivity(intent);
            finish();
            flag = true;
        }else{
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
