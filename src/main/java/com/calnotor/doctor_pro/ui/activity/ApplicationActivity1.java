/*
 * Screen for editing a stored medication time and two yes/no CT findings. It uses the same layout
 * and checks as ApplicationActivity. onCreate runs initView and then initTImepick. Each onResume
 * reloads the record for Setting.getid() through RealmHelper.queryJiWangShiById and shows its
 * saved time and radio choices. The OK click checks the time text and both radio pairs, writes the
 * values with updateJIWang under the same id, and returns to Thro_Activity. The back icon and the
 * back key also go to Thro_Activity. The picker only allows times from February 2017 up to the
 * moment it was built.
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
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApplicationActivity1 extends BaseActivity implements View.OnClickListener {

    private LinearLayout activity_application;
    private ImageView back;
    /**
     * Epoch milliseconds of the chosen time. It starts at 0 and is filled either from the stored
     * record in onResume or by the picker, then saved unchanged.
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
     * Set only on a valid OK click, from bt1 ("有") or bt2 ("无"). onResume does not touch it
     * because its local variable of the same name shadows it.
     */
    public  String CTNaoDongMai;


    /**
     * Set only on a valid OK click, from bt3 ("有") or bt4 ("无"). It is shadowed in onResume the
     * same way as CTNaoDongMai.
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
     * Built in initTImepick during onCreate. A click on rl1 shows it.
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

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, so the screen always shows what is stored. If no record
        // exists, all fields keep whatever they already hold.
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        if(jiWangShi!=null ){
            String CTNaoDongMai = jiWangShi.realmGet$CTNaoDongMai();
            String CTNaoGengSi = jiWangShi.realmGet$CTNaoGengSi();
            Long medicationtime = jiWangShi.realmGet$Medicationtime();
            // A null or 0 time counts as unset, so timetext stays empty and OK keeps asking for a
            // time. For example, a stored 0 leaves Medicationtime at 0 and no text is shown.
            if(medicationtime != null && medicationtime != 0)
            {
                Medicationtime = medicationtime;
                String s = getlongTimes(medicationtime);
                timetext.setText(s);
            }
            // Only "有" or "无" change the buttons. Any other stored text leaves both buttons of the
            // pair as they were.
            if(!TextUtils.isEmpty(CTNaoDongMai))
            {
                // Both buttons of the pair are set explicitly so that only the stored choice is
                // shown as checked.
                if(CTNaoDongMai.equals("有"))
                {
                    bt1.setChecked(true);
                    bt2.setChecked(false);
                }
                 else if(CTNaoDongMai.equals("无"))
                {
                    bt2.setChecked(true);
                    bt1.setChecked(false);
                }
            }
            // Restores the second pair the same way: "有" checks bt3 and "无" checks bt4.
            if(!TextUtils.isEmpty(CTNaoGengSi)){
                if(CTNaoGengSi.equals("有"))
                {
                    bt3.setChecked(true);
                    bt4.setChecked(false);
                }else if(CTNaoGengSi.equals("无"))
                {
                    bt4.setChecked(true);
                    bt3.setChecked(false);
                }
            }
        }
    }

    /**
     * Formats stored milliseconds in the same "MM月dd日 HH:mm" shape the picker uses, so restored
     * and newly picked times look the same.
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
        // The OK button is handled by the activity's onClick, which checks, saves and closes this screen.
        queding.setOnClickListener(this);

        timetext = (TextView) findViewById(R.id.timetext);

        times = (Chronometer) findViewById(R.id.times);

        // Long division before the float conversion gives whole hours. For example, 9,000,000 ms
        // (2.5 h) becomes 2.0.
        float time1 = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);

        HideClock(times, ll_time, time1);

        // The base is shifted by the wall-clock time since Setting.getBaseTime(). A base time 10
        // minutes ago makes the display start at 10:00.
        times.setBase(android.os.SystemClock.elapsedRealtime()+(Setting.getBaseTime()
                -System.currentTimeMillis()));

        // The "%s" format shows the chronometer's elapsed text unchanged.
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
                // Opens Thro_Activity and finishes, matching onKeyDown and the path taken after
                // saving.
                Intent intent = new Intent(ApplicationActivity1.this, Thro_Activity.class);
                startActivity(intent);
                finish();
            }
        });


    }


    @Override
    public void onClick(View view) {
        // BaseActivity sees the click first. Only rl1, which opens the picker, and queding are
        // handled here.
        super.onClick(view);
        if (view.getId() == R.id.rl1) {
            pvTime.show();

        } else if (view.getId() == R.id.queding) {
            // The time text can come from onResume or from the picker. The checks stop at the
            // first failure with a toast and nothing is saved.
            if (TextUtils.isEmpty(timetext.getText())) {
                ToastUtil.showShortToast(ApplicationActivity1.this, "请选择时间");

            } else if (!bt1.isChecked() && !bt2.isChecked()) {
                ToastUtil.showShortToast(ApplicationActivity1.this, "请选择CT脑动态状态");
            } else if (!bt3.isChecked() && !bt4.isChecked()) {
                ToastUtil.showShortToast(ApplicationActivity1.this, "请选择CT脑梗死状态");

            } else {
                // If both buttons of a pair are checked, the later assignment ("无") wins before
                // the values are saved with Medicationtime.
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

                // Unlike ApplicationActivity, saving here returns to Thro_Activity.
                Intent intent = new Intent(this, Thro_Activity.class);
                startActivity(intent);
                finish();
            }
        }
    }


    /**
     * endDate keeps the current time, so times later than the moment of building cannot be picked.
     * The picker opens on that same time.
     */
    public void initTImepick() {// 初始化时间
        Calendar selectedDate = Calendar.getInstance();
        final Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        final Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so the start is 1 February 2017; the end is the current time.
        startDate.set(2017, 1, 1);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Overwrites any time restored in onResume. Only a picker selection or a resume
                // changes Medicationtime.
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
     * Example: 7 November 09:30 becomes "11月07日 09:30". The year is not shown.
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

        // Consumes the back key by returning true after going to Thro_Activity. Any other key is
        // left to the superclass.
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
