/*
 * Lets the user record up to three times for a patient, one per tappable row, and all three rows
 * open one shared picker. The int temp records which row opened it, so the select and cancel
 * callbacks know which row to update. A chosen time is turned into epoch millis and rejected if it
 * lies in the future or breaks the order rule between rows two and three; otherwise it is shown in
 * its row. Accepting row one or row three also restarts PatientCreateActivity's chronometer so it
 * counts up from that moment, while cancelling clears the row, restores row locks from what is
 * still filled and, except for row two, resets the chronometer.
 */
package com.calnotor.doctor_pro.ui_.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.activity.PatientCreateActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimePickerFragment extends BaseFragment {
    private TimePickerView pvCustomTime;
    private TimePickerView2 pvTime;
    /**
     * Millis of the accepted row-three time, 0 until one is accepted; a row-two time must be
     * earlier than it.
     */
    private long l3;
    /**
     * Millis of the accepted row-two time, 0 until one is accepted; a row-three time must be later
     * than it.
     */
    private long l1;
    /**
     * Row that opened pvTime: 1, 2 or 3, set by the row click handlers; it is 0 before any click,
     * and both callbacks' switches skip 0.
     */
    private int temp=0;
    private LinearLayout mTimepicker_1;
    private LinearLayout mTimepicker_2;
    private LinearLayout mTimepicker_3;
    /**
     * These fields are static, so they point at the text views of whichever fragment instance last
     * ran initView.
     */
    public static TextView mTime_text1;
    public static TextView mTime_text2;
    public static TextView mTime_text3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is set before initView so its findViewById lookups have views to find; pvTime
        // is built afterwards, which works because the click handlers only use it when a row is
        // tapped.
        setFragmentContentView(R.layout.layout_timepickerfragment);
        initView();
        initTImepick();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        mTime_text1 = (TextView) findViewById(R.id.time_text1);
        mTime_text2 = (TextView) findViewById(R.id.time_text2);
        mTime_text3 = (TextView) findViewById(R.id.time_text3);
        mTimepicker_1 = (LinearLayout) findViewById(R.id.timepicker_1);
        mTimepicker_2 = (LinearLayout) findViewById(R.id.timepicker_2);
        mTimepicker_3 = (LinearLayout) findViewById(R.id.timepicker_3);
        mTimepicker_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // show() is called before temp is set, but the picker callbacks only fire on a
                // later user action, so they see the new row number.
                pvTime.show();
                temp=1;
                  }
        });
        mTimepicker_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTime.show();
                temp = 2;
            }
        });
        mTimepicker_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pvTime.show();
                temp=3;
            }
        });
    }

    private void initTimePIcker() {
        LinearLayout timepicker = (LinearLayout) findViewById(R.id.timepicker);

        // Builds a wheel picker inside the timepicker container in month/day/hour/minute mode,
        // then seeds it with the current clock fields read below.
        wheelTime = new WheelTime(timepicker, TimePickerView.Type.MONTH_DAY_HOUR_MIN,17, 20);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);

        wheelTime.setPicker(year,  month,  day,  hours,  minute,  seconds);
        wheelTime.setLabels("年", "月", "日", "时", "分", "秒");
    }
    public static WheelTime wheelTime;
    public void setWheelTime(){
        String time = wheelTime.getTime();
        time = PatientCreateActivity.time;

    }
    public void initTImepick() {
        //控制时间范围
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 1 here means February and 11 below means December;
        // set(year, month, day) leaves the current hour, minute and second in place.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The range ends on the last day of the year twenty years after the current one.
        endDate.set(endDate.get(Calendar.YEAR) + 20, 11, 31);

        pvTime = new TimePickerView2.Builder(getContext(), new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long l;
                switch (temp) {
                    // getTime formats the date as yyyy-MM-dd HH:mm:ss for TimeUtiles.dateToMillis,
                    // and each case first rejects a result later than the current time.
                    case 1:
                        //选中了
                         l = TimeUtiles.dateToMillis(getTime(date));
                         if(l>System.currentTimeMillis()){
                             Toast.makeText(getContext(), "请选择正确的发病时间", Toast.LENGTH_SHORT).show();

                         }else{
                        // Accepting row one locks rows two and three, then restarts the
                        // chronometer from this time and stores it through Setting, in the same
                        // way as case 3.
                        mTime_text1.setText(getTimes(date));
                             mTimepicker_2.setEnabled(false);
                             mTimepicker_3.setEnabled(false);
                                      //计时

                                      PatientCreateActivity.mTimes.setBase((SystemClock.elapsedRealtime()+(l-System.currentTimeMillis())));
                                 Setting.setBaseTime(l);
                                 Setting.setid("");
                                 Setting.setmRs("");
                             PatientCreateActivity.mTimes.setFormat("%s");
                             PatientCreateActivity.mTimes.start();
                                      long base = PatientCreateActivity.mTimes.getBase();
                                      Log.e("jpush","这是时间"+base);
                         }
                        break;
                    case 2:
                          // Row two must be earlier than row three, but only once row three has a
                          // value: with l3 at 0 the test is skipped, and with row three at 10:00,
                          // choosing 10:00 or later for row two is rejected.
                          l = TimeUtiles.dateToMillis(getTime(date));
                        if(l>System.currentTimeMillis()){
                            Toast.makeText(getContext(), "请选择正确的发病时间", Toast.LENGTH_SHORT).show();

                        }else if (l >= l3 &&l3!=0){
                            Toast.makeText(getContext(), "请选择正确的最后看起来正常时间", Toast.LENGTH_SHORT).show();
                        }else{
                            // Kept so that later row-three choices can be checked against it.
                            l1 = l;
                            mTime_text2.setText(getTimes(date));
                            // Row two locks row one but leaves row three open.
                            mTimepicker_1.setEnabled(false);
                        }
                        break;
                    case 3:
                        // Row three must be later than row two: with l1 at 0, any positive l
                        // passes the l <= l1 test, and with row two at 09:00, choosing 09:00 for
                        // row three is rejected.
                        l =TimeUtiles.dateToMillis(getTime(date));
                        if(l>System.currentTimeMillis()){
                            Toast.makeText(getContext(), "请选择正确的发病时间", Toast.LENGTH_SHORT).show();

                        }else if (l <=l1 &&l!=0){
                            Toast.makeText(getContext(), "请选择正确的发现症状不正常时间", Toast.LENGTH_SHORT).show();
                        }else{
                            l3 = l;
                            mTime_text3.setText(getTimes(date));
                            mTimepicker_1.setEnabled(false);

                            // The base is shifted back by how long ago l was, so the chronometer
                            // starts already showing that elapsed time; for l ninety minutes ago,
                            // base = elapsedRealtime - 5,400,000 and the display starts at
                            // 1:30:00.
                            PatientCreateActivity.mTimes.setBase((SystemClock.elapsedRealtime()+(l-System.currentTimeMillis())));
                            // The start time is stored in Setting, and the id and mRs values held
                            // there are blanked.
                            Setting.setBaseTime(l);
                            Setting.setid("");
                            Setting.setmRs("");
                            // The "%s" format shows only the chronometer's elapsed-time text.
                            PatientCreateActivity.mTimes.setFormat("%s");
                            PatientCreateActivity.mTimes.start();
                            long base = PatientCreateActivity.mTimes.getBase();
                            Log.e("jpush","这是时间"+base);
                        }
                        break;
                }
                if(temp!=2) {
                }
            }
        })
        .setOnQuXIaoLisTener(getContext(), new TimePickerView2.OnTimeQuxiaoListener() {
            @Override
            public void onTimeDisMIss(Date date, View v) {
                //点击取消 恢复原状
                switch (temp) {
                    // Cancelling row one clears its text and unlocks all three rows.
                    case 1:
                        mTime_text1.setText("");
                        mTimepicker_1.setEnabled(true);
                        mTimepicker_2.setEnabled(true);
                        mTimepicker_3.setEnabled(true);
                        break;
                    case 2:
                        mTime_text2.setText("");
                        // Row one stays locked while row three still has text, and all rows unlock
                        // once both rows two and three are empty; case 3 applies the same rule
                        // based on row two.
                        if (TextUtils.isEmpty(mTime_text3.getText().toString())) {
                            mTimepicker_1.setEnabled(true);
                            mTimepicker_2.setEnabled(true);
                            mTimepicker_3.setEnabled(true);
                        }else {
                            mTimepicker_1.setEnabled(false);
                            mTimepicker_2.setEnabled(true);
                            mTimepicker_3.setEnabled(true);
                        }
                        break;
                    case 3:
                        mTime_text3.setText("");
                        if(TextUtils.isEmpty(mTime_text2.getText().toString())){
                            mTimepicker_1.setEnabled(true);
                            mTimepicker_2.setEnabled(true);
                            mTimepicker_3.setEnabled(true);
                        }else {
                            mTimepicker_1.setEnabled(false);
                            mTimepicker_2.setEnabled(true);
                            mTimepicker_3.setEnabled(true);
                        }
                        break;
                }
                // Every cancel except one from row two, including one with temp still 0, stops the
                // chronometer and sets its base to now, so its display reads zero.
                if(temp!=2) {
                    PatientCreateActivity.mTimes.stop();
                    PatientCreateActivity.mTimes.setBase(SystemClock.elapsedRealtime());
                }
            }
        })
        .setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("开始发病时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.radio_normal))//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();

    }


    /**
     * The full seconds-level format is the string passed to TimeUtiles.dateToMillis, not the one
     * shown to the user.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
    /**
     * Display format for the row text: month and day with Chinese unit characters, then 24-hour
     * hours and minutes.
     */
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

    /**
     * Builds a separate dialog-style picker into pvCustomTime whose selection only shows the full
     * formatted time in a toast; its range bounds use the same zero-based month numbering as
     * initTImepick.
     */
    private void initCustomTimePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        pvCustomTime = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Toast.makeText(getContext(), getTime(date), Toast.LENGTH_SHORT).show();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN)
                .isDialog(true)
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();
    }

    }
