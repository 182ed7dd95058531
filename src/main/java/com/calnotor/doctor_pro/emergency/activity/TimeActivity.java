/*
 * Records when a patient's symptoms began and which of two channel types applies, saves both to
 * the server, then moves to the next step. On creation and on each resume the activity fetches the
 * patient record. That record fills the time labels and the radio buttons and, when an onset time
 * exists, starts a Chronometer counting from it. One date picker serves two rows, and the temp
 * field tells its select and cancel callbacks which time is being set. Chosen times are kept in
 * fields for upload and in Setting, whose stored base time drives the elapsed-time display.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.fragment.TimePickerView2;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.TimeUtiles;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.http.RequestParams;

/**
 * Click handling comes from BaseActivity: initView registers this activity as the listener for
 * every clickable view, and onClick below routes them by view id.
 */
public class TimeActivity extends BaseActivity {
    private ImageView back;
    private ShowPercenViewgray1 sp;
    private Chronometer mTimes;
    private TextView name, ct_pop, time_text2, time_text1;
    private RelativeLayout rl_timepicker1, rl_timepicker2, rl_sp;
    private TextView tvpre, tvnext;
    private LinearLayout l2;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" strings from the last accepted picker choices, sent by Upload;
     * probablyTime stays null until the second row is confirmed.
     */
    private String onsetTime, probablyTime;
    private RadioButton f0_1, f0_2;
    private RadioGroup rg_0;
    private TimePickerView2 pvTime;
    /**
     * Which picker row opened pvTime: 1 for the onset row, 2 for the symptom row, 0 before either
     * is tapped.
     */
    private int temp = 0;
    private TextView tvtime;
    private TextView tv_name;
    private Toolbar toolbar;
    private int yellow;
    private int i;
    /**
     * Millisecond value of the last symptom time chosen in the picker, as parsed by
     * TimeUtiles.dateToMillis.
     */
    private long l1;
    private String appCurrPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before either request or the picker build, because their callbacks
        // write into the views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time);
        initView();
        DownLoad();
        initTImepick();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        mTimes = (Chronometer) findViewById(R.id.times);
        name = (TextView) findViewById(R.id.name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        time_text1 = (TextView) findViewById(R.id.time_text1);
        rl_timepicker1 = (RelativeLayout) findViewById(R.id.rl_timepicker1);
        l2 = (LinearLayout) findViewById(R.id.l2);
        time_text2 = (TextView) findViewById(R.id.time_text2);
        rl_timepicker2 = (RelativeLayout) findViewById(R.id.rl_timepicker2);
        f0_1 = (RadioButton) findViewById(R.id.f0_1);
        f0_2 = (RadioButton) findViewById(R.id.f0_2);

        rg_0 = (RadioGroup) findViewById(R.id.rg_0);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        back.setOnClickListener(this);
        ct_pop.setOnClickListener(this);
        rl_timepicker1.setOnClickListener(this);
        rl_timepicker2.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        rl_sp.setOnClickListener(this);
        tvtime = (TextView) findViewById(R.id.tvtime);
        tvtime.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        // Views registered here whose ids the onClick switch does not list (toolbar, tv_name,
        // tvtime, rl_sp) get only the base class's onClick handling.
        initName(tv_name);
    }

    /**
     * Re-reads the patient record on each resume and, when an onset time is present, restarts the
     * Chronometer from it, so the elapsed time stays correct after the user returns.
     */
    private void DownLoadtime() {
        RequestParams params = new RequestParams("https://api.clinic.example/pro/api/b/getPatient");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean20 bean4 = GsonUtil.GsonToBean(result, Bean20.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        Bean20.RespDataBean bean = bean4.getRespData();
                        if (bean.getOnsetTime() != null) {
                            time_text1.setText(bean.getOnsetTime());
                            // The server onset string is converted to epoch milliseconds and
                            // stored as the shared base time, which the lines below read back.
                            Setting.setBaseTime(TimeUtiles.dateToMillis(bean.getOnsetTime()));
                            //算差值，得到base
                            mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
                            // "%s" leaves the elapsed-time text as it is, with no prefix or
                            // suffix.
                            mTimes.setFormat("%s");
                            mTimes.start();
                            initName(tv_name);
                            setShowPercenView(sp, rl_sp);
                            // Elapsed milliseconds are passed to divfloat1 with 3,600,000 ms per
                            // hour, so 5,400,000 ms corresponds to 1.5 hours.
                            float hour = divfloat1(System.currentTimeMillis() - Setting.getBaseTime(), 60 * 60 * 1000f, 1);
                            HideClock1(mTimes, tvtime, hour);
                            initAnimation1(mTimes);
                        }
                        if (bean.getProbablyTime() != null) {
                            time_text2.setText(bean.getProbablyTime());
                        }
                    } else {
                        ToastUtil.showShortToast(TimeActivity.this, bean4.getMessage());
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
    protected void onResume() {
        super.onResume();
        DownLoadtime();
    }

    /**
     * Called once from onCreate; fills the onset label and preselects a channel button, but does
     * not start the timer.
     */
    private void DownLoad() {
        RequestParams params = new RequestParams("https://api.clinic.example/pro/api/b/getPatient");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean20 bean4 = GsonUtil.GsonToBean(result, Bean20.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        Bean20.RespDataBean bean = bean4.getRespData();
                        if (bean.getOnsetTime() != null) {
                            time_text1.setText(bean.getOnsetTime());
                        }
                        if (bean.getType() != null) {
                            // A type of "1" selects the second button; any other value, or no type
                            // at all, selects the first, so after a successful load one channel is
                            // always checked.
                            if (bean.getType().equals("1")) {
                                f0_2.setChecked(true);
                            } else {
                                f0_1.setChecked(true);
                            }
                        } else {
                            f0_1.setChecked(true);
                        }
                    } else {
                        ToastUtil.showShortToast(TimeActivity.this, bean4.getMessage());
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

    /**
     * Builds the shared picker once; its select and cancel callbacks branch on temp to decide
     * which row they update.
     */
    public void initTImepick() {  //Time
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar_now = Calendar.getInstance();
        // Calendar months start at zero, so month 1 here is February. The pickable range is Feb 1
        // 2017 to the present.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());
        // The picker range runs from February 2017 to the moment this method runs, because endDate
        // is fixed here.
        pvTime = new TimePickerView2.Builder(TimeActivity.this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long l;
                switch (temp) {
                    case 1:
                        l = TimeUtiles.dateToMillis(getTime(date));  //当前设的值的毫秒数
                        Log.e("ffff", l + "");
                        // Future onset times are rejected with a toast and change nothing.
                        if (l > System.currentTimeMillis()) {
                            //如果是发病时间，大于当前时间，toast
                            Toast.makeText(TimeActivity.this, "开始发病时间不能超过当前时间", Toast.LENGTH_SHORT).show();
                        } else {
                            //小于等于当前时间，开始计时
                            onsetTime = getTime(date);
                            time_text1.setText(getTimes(date));
                            Setting.setTime1(getTimes(date));
                            // Same base derivation as in DownLoadtime: the chosen time minus now
                            // is added to elapsedRealtime, so the counter shows the time already
                            // passed.
                            mTimes.setBase(SystemClock.elapsedRealtime() + (l - System.currentTimeMillis()));
                            Setting.setBaseTime(l);
                            mTimes.setFormat("%s");
                            mTimes.start();
                            long baseTime = mTimes.getBase(); //计时器的基准时间
                            setShowPercenView(sp, rl_sp);
                            // Both operands here are long, so the division runs in whole hours
                            // before the result becomes a float.
                            float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000);
                            HideClock1(mTimes, tvtime, hour);
                            initAnimation1(mTimes);
                            Log.e("jpush", "这是时间" + baseTime);
                        }
                        break;
                    case 2:
                        // The symptom time is checked the same way as the onset time: a future
                        // value only shows a toast.
                        l1 = TimeUtiles.dateToMillis(getTime(date));
                        if (l1 > System.currentTimeMillis()) {
                            //如果是疑似发病时间，大于当前时间toast
                            Toast.makeText(TimeActivity.this, "发现症状不正常时间不能超过当前时间", Toast.LENGTH_SHORT).show();
                        } else {
                            //如果小于当前时间，判断发病时间是否有值
                            time_text2.setText(getTimes(date));
                            Setting.setTime2(getTimes(date));
                            probablyTime = getTime(date);
                            // The timer starts from the symptom time only when no onset label text
                            // is stored in Setting; once an onset time exists, it keeps the
                            // clock's base.
                            if (Setting.getTime1().equals("") == true) {
                                //如果发病开始时间没有值，以此时间开始计时
                                mTimes.setBase(SystemClock.elapsedRealtime() + (l1 - System.currentTimeMillis()));
                                Setting.setBaseTime(l1);
                                mTimes.setFormat("%s");
                                mTimes.start();
                                long baseTime00 = mTimes.getBase();
                                setShowPercenView(sp, rl_sp);
                                float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000);
                                HideClock1(mTimes, tvtime, hour);
                                initAnimation1(mTimes);
                            }
                        }
                        break;
                }
            }
        }).setOnQuXIaoLisTener(TimeActivity.this, new TimePickerView2.OnTimeQuxiaoListener() {
            @Override
            public void onTimeDisMIss(Date date, View v) {
                // Cancelling clears the label of the row that opened the picker and re-enables
                // both rows.
                switch (temp) {
                    case 1:
                        time_text1.setText("");
                        rl_timepicker1.setEnabled(true);
                        rl_timepicker2.setEnabled(true);
                        break;
                    case 2:
                        time_text2.setText("");
                        rl_timepicker1.setEnabled(true);
                        rl_timepicker2.setEnabled(true);
                        break;
                }
                // The counter is reset to zero unless the symptom row was being edited, because
                // the onset time, not the symptom time, normally drives it.
                if (temp != 2) {
                    mTimes.stop();
                    mTimes.setBase(SystemClock.elapsedRealtime());
                }
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)//year month day hours minute
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("选择时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))
                .setCancelColor(getResources().getColor(R.color.radio_normal))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setRange(calendar_now.get(calendar_now.YEAR) - 20, calendar_now.get(calendar_now.YEAR) + 20)//年份选择的区间
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    /**
     * Seconds-precision form used for the upload fields and for conversion to milliseconds; the
     * picker has no seconds column, so seconds come from the Date as given.
     */
    private String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * Short display form, e.g. 5 March 14:07 becomes "03.05 14:07".
     */
    private String getTimes(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm");
        return sdf.format(date);
    }


    @Override
    public void onClick(View v) {
        // The base class handler runs first, for every view id, before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ct_pop:
                showTime();
                break;
            case R.id.back:
                // Back asks for confirmation; the leave button only closes the dialog, while the
                // other opens PatientDetailsActivity1 and finishes this screen.
                View view_isBack1 = View.inflate(TimeActivity.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog1 = DialogUtils.ShowDialog250(view_isBack1, TimeActivity.this);
                view_isBack1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
                view_isBack1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                        Intent intent = new Intent(TimeActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;
            case R.id.rl_timepicker1:
                // temp is set right after show(); the select and cancel callbacks only fire on a
                // later user action, so they see the new value.
                pvTime.show();
                temp = 1;
                break;
            case R.id.rl_timepicker2:
                pvTime.show();
                temp = 2;
                break;
            case R.id.tvpre:
                String pro = "P000001";
                // Goes back to the name step, passing that step's page code.
                GoToLast(pro, NameActivity.class, TimeActivity.this);
                break;
            case R.id.tvnext:

                // The onset check reads the label text, so a time from the server or from the
                // picker both pass.
                String onsetTimei = time_text1.getText().toString().trim();
                String probablyTimei = time_text2.getText().toString().trim();
                if (TextUtils.isEmpty(onsetTimei)) {
                    ToastUtil.showShortToast(TimeActivity.this, "请选择发病时间");
                } else if (f0_1.isChecked() || f0_2.isChecked()) {
                    // Each checked button sends its own upload with its type code, next page code
                    // and next activity: the first sends "0" for MakeInfoActivity, the second "1"
                    // for GreenDaoActivity.
                    if (f0_1.isChecked()) {
                        String pro1 = "PN00001";
                        Upload("0", pro1, MakeInfoActivity.class);
                    }
                    if (f0_2.isChecked()) {
                        String pro1 = "P000003";
                        Upload("1", pro1, GreenDaoActivity.class);
                    }
                } else if (!f0_1.isChecked() && !f0_2.isChecked()) {
                    ToastUtil.showShortToast(TimeActivity.this, "请选择通道类型");
                }
                break;
        }
    }

    /**
     * Long-millisecond overload with the same format as getTime(Date).
     */
    private String getTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date time = new Date(date);
        return sdf.format(time);
    }

    /**
     * Saves the times, the channel type and the next page code; only a "SUCCESS" result records
     * the flow marker and opens the next activity, and any other result shows the server message.
     */
    private void Upload(String choicetext, final String appCurrPage, final Class<? extends Activity> clazz) {
        RequestParams params = new RequestParams("https://api.clinic.example/pro/api/b/modifyPatient");

        params.addBodyParameter("onsetTime", onsetTime);  //发病时间
        // The symptom time is optional, so it is only added once the symptom row has been
        // confirmed.
        if (probablyTime != null) {
            params.addBodyParameter("probablyTime", probablyTime);
        }
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("type", choicetext);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // Stores the flow marker in Setting before navigating, so later screens
                        // can read which flow the patient entered.
                        Setting.setLiuCheng("jizhen");
                        GoToNext(appCurrPage, clazz, TimeActivity.this);
                    } else {
                        ToastUtil.showShortToast(TimeActivity.this, bean4.getMessage());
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOverride = true;
        // The hardware back key shows the same confirmation dialog as the toolbar back button and
        // returns true, so the key is consumed and the activity is not closed directly.
        if (KeyEvent.KEYCODE_BACK == keyCode) {   //return键
            View view_isBack1 = View.inflate(TimeActivity.this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog1 = DialogUtils.ShowDialog250(view_isBack1, TimeActivity.this);
            view_isBack1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                }
            });
            view_isBack1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                    Intent intent = new Intent(TimeActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            // All other keys keep the default handling and its return value.
            isOverride = super.onKeyDown(keyCode, event);
        }
        return isOverride;
    }
}
