/*
 * Records a thrombolysis assessment: the time the drug was given, chosen in a picker, plus two
 * yes/no answers, while a chronometer counts up from Setting's base time. Confirm requires all
 * three values. It then updates the patient's history record, creating one first if none exists,
 * and marks task 2 in the patient's task record. Last, it saves the shown time text to Setting and
 * returns to the detail screen with key "1" so the task tab opens. The back button and back key
 * also return with key "1".
 */
package com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProTask;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

//溶栓评估
public class Activity2 extends BaseActivity {

    /**
     * 0 means no time has been picked yet, and the confirm check relies on that.
     */
    public long RongShuanTimes = 0;
    /**
     * CTY and CTX stay null until their radio group is answered, then hold "有" or "无".
     */
    public String CTY;
    public String CTX;
    public Chronometer mTimes;
    private LinearLayout mRs_timepicker;
    private TimePickerView pvTime;
    private TextView mRs_timetext;
    private RadioGroup mRs_rg1;
    private RadioGroup mRs_rg2;
    private TextView mLogin_ok;
    private ImageView mLogin_back;
    private RealmHelper mRealmHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_2);
        mRealmHelper = new RealmHelper(this);

        // initListener binds the views found in initView, so initView must run first.
        initView();
        initTImepick();
        initListener();
    }


    private void initListener() {
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any missing value shows a toast and keeps the user on this screen.
                if (RongShuanTimes != 0 && CTY != null && CTX != null) {
                    // An existing history record is updated in place with the time and both
                    // answers.
                    JiWangShi jiwang = mRealmHelper.queryJiWangShiById(Setting.getid());
                    if (jiwang != null) {
                        mRealmHelper.updateJIWang(Setting.getid(), RongShuanTimes, CTY, CTX);
                    }else {
                        JiWangShi jiWangShi=new JiWangShi();
                        // The id is the current millis plus 1 to 100.
                        String id = (System.currentTimeMillis() + 1 + new Random().nextInt(100)) + "";
                        jiWangShi.setId(id);
                        jiWangShi.setPid(Setting.getid());
                        jiWangShi.setMrs(Setting.getmRs());
                        jiWangShi.setDid(Setting.getDid());
                        // Every history answer not collected on this screen is stored as "-1".
                        jiWangShi.setCerebralInfarction("-1");
                        jiWangShi.setTIA("-1");
                        jiWangShi.setFa("-1");
                        jiWangShi.setChd("-1");
                        jiWangShi.setMi("-1");
                        jiWangShi.setDm("-1");
                        jiWangShi.setEh("-1");
                        jiWangShi.setCiDrugs("-1");
                        jiWangShi.setIsFhl("-1");
                        jiWangShi.setCoronaryDrugs("-1");
                        jiWangShi.setMiDrugsing("-1");
                        jiWangShi.setCtTime(TimeUtiles.getCurrenttime());
                        jiWangShi.setCt_status("-1");
                        mRealmHelper.addJiWangShi(jiWangShi);
                        // Called after the add so the new record, found by patient id, also gets
                        // the time and answers.
                        mRealmHelper.updateJIWang(Setting.getid(), RongShuanTimes, CTY, CTX);
                    }
                    // The lookup may return null; initProTask creates the record in that case.
                    ProTask proTaskById = mRealmHelper.queryProTaskById(Setting.getid());
                    initProTask(proTaskById);
                    // Stores the formatted text, such as "03月05日 14:30", not the millisecond
                    // value.
                    Setting.setRongShuanTime(mRs_timetext.getText().toString());
                    Log.e("protask", mRs_timetext.getText().toString()+"这是溶栓药物时间");
                    Intent intent = new Intent(Activity2.this, Patient_Detail_Activity.class);
                    // The detail screen opens page 0 for any key other than "2".
                    intent.putExtra("key", "1");
                    startActivity(intent);
                    finish();
                } else {
                    ShowToast.showToast(Activity2.this, "请选择完整");
                }
            }
        });
        mRs_timepicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvTime.show();
            }
        });
        mRs_rg1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rs_rb_11) {
                    CTY = "有";
                } else if (checkedId == R.id.rs_rb_12) {
                    CTY = "无";
                }
            }
        });
        mRs_rg2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rs_rb_21) {
                    CTX = "有";
                } else if (checkedId == R.id.rs_rb_22) {
                    CTX = "无";
                }
            }
        });
        mLogin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Activity2.this, Patient_Detail_Activity.class);
                intent.putExtra("key", "1");
                startActivity(intent);
                finish();
            }
        });
    }

    private void initView() {
        mTimes = (Chronometer) findViewById(R.id.times);
        // Turns Setting's wall-clock base time into the chronometer's elapsed-realtime clock. For
        // example, a base 90 seconds ago gives elapsedRealtime minus 90000, so the display starts
        // at 01:30.
        mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The format "%s" shows only the elapsed time, with no extra text.
        mTimes.setFormat("%s");
        mTimes.start();
        mRs_timepicker = (LinearLayout) findViewById(R.id.rs_timepicker);
        mRs_timetext = (TextView) findViewById(R.id.rs_timetext);
        mRs_rg1 = (RadioGroup) findViewById(R.id.rs_rg1);
        mRs_rg2 = (RadioGroup) findViewById(R.id.rs_rg2);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        mLogin_back = (ImageView) findViewById(R.id.login_back);
    }

    public void initTImepick() {
        // The picker opens at the current time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, so the month argument 1 is the second month of the
        // year.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The end of the range is the last day of the year twenty years ahead, since month 11 is
        // the twelfth month.
        endDate.set(endDate.get(Calendar.YEAR) + 20, 11, 31);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores epoch milliseconds, which is what the confirm check tests against 0.
                RongShuanTimes = date.getTime();
                // Shows the same chosen time as month, day, hour and minute text.
                mRs_timetext.setText(getTimes(date));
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
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    private String getTimes(Date date) {
        // The pattern leaves out the year, so only month, day, hour and minute are kept.
        SimpleDateFormat sdf1 = new SimpleDateFormat("MM月dd日 HH:mm");
        return sdf1.format(date);
    }

    /**
     * 返回键逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handler = true;
        // The back key goes to the detail screen with key "1" instead of just closing this screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, Patient_Detail_Activity.class);
            intent.putExtra("key", "1");
            startActivity(intent);
            finish();
        } else {
            handler = super.onKeyDown(keyCode, event);
        }
        return handler;
    }
    private void initProTask(ProTask taskOld){
        // A missing task record is created with tasks 1 and 2 set to "1" and tasks 3 to 8 set to
        // "0". An existing record only has task 2 set to "1".
        if (taskOld==null){
            // The id is the current millis plus two random offsets of 0 to 99 each.
            String id = (System.currentTimeMillis() + new Random().nextInt(100)+new Random().nextInt(100)) + "";
            ProTask protask = new ProTask();
            protask.setId(id);
            protask.setPid(Setting.getid());
            protask.setTask1("1");
            protask.setTask2("1");
            protask.setTask3("0");
            protask.setTask4("0");
            protask.setTask5("0");
            protask.setTask6("0");
            protask.setTask7("0");
            protask.setTask8("0");
            mRealmHelper.addProTask(protask);
        }else {
            mRealmHelper.updateProTask2(Setting.getid(),1+"");
        }
    }
}
