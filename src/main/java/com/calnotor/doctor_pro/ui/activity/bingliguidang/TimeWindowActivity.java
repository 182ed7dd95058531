/*
 * Lets the user record a patient's onset time and up to nine later times, each picked from one
 * shared date-time picker and stored locally through RealmHelper, then uploaded together when the
 * user leaves and confirms. onCreate loads or creates the ProTimeWindow record for
 * Setting.getid(); initView then fills the rows, initTImepick builds the picker and initData wires
 * the row clicks. A click stores its slot number in temp, and the picker callback reads temp to
 * choose which text view and update method to use. Slots 2 to 10 are accepted only when later than
 * the onset time held in mL. The back key requires every visible row to be filled, then a dialog
 * either uploads and returns to BingliGuiDangActivity or only returns.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProTimeWindow;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;
import com.calnotor.doctor_pro.utils.Xutils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.xutils.http.RequestParams;

//病历的时间窗
public class TimeWindowActivity extends BaseActivity {
    /**
     * Single picker shared by all ten rows; it must be built by initTImepick before any row click,
     * since each click calls show() on it.
     */
    private TimePickerView pvTime;
    private LinearLayout mBianli_1;
    private LinearLayout mBianli_2;
    private LinearLayout mBianli_3;
    private LinearLayout mBianli_4;
    private LinearLayout mBianli_5;
    private LinearLayout mBianli_6;
    private LinearLayout mBianli_7;
    private LinearLayout mBianli_8;
    private LinearLayout mBianli_9;
    private LinearLayout mBianli_10;
    private TextView mBianli_text1;
    private TextView mBianli_text2;
    private TextView mBianli_text3;
    private TextView mBianli_text4;
    private TextView mBianli_text5;
    private TextView mBianli_text6;
    private TextView mBianli_text7;
    private TextView mBianli_text8;
    private TextView mBianli_text9;
    /**
     * Slot number of the row last clicked, read by the picker callback to route the chosen date;
     * at its initial 0 no switch case matches, so a selection does nothing.
     */
    public int temp = 0;
    private RealmHelper mRealmHelper;
    private ProPatientBasic mBasic;
    /**
     * Local time-window record for the current patient; onCreate guarantees it is looked up or
     * created before initView reads from it.
     */
    private ProTimeWindow mProTimeWindow;
    private TextView mBianli_text10;
    /**
     * Onset time in epoch milliseconds, the lower bound for slots 2 to 10 and the source of the
     * uploaded onset value; 0 means no onset chosen yet, which blocks every later slot.
     */
    private long mL=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_window);
        mRealmHelper = new RealmHelper(this);
        mBasic = mRealmHelper.queryDogById(Setting.getid());
        // When no record exists yet for this patient, one is created with a generated id and
        // queried again, so the rest of the screen always works on the stored copy.
        mProTimeWindow = mRealmHelper.querytimes(Setting.getid());
        if(mProTimeWindow==null){
            // The id is the current millis plus two random values below 100, as a decimal string;
            // for example 1500000000000 plus 37 and 52 gives "1500000000089".
            Random ra =new Random();
            String s = "" +
                    (System.currentTimeMillis() + ra.nextInt(100) + ra
                            .nextInt(100));
            ProTimeWindow proTimeWindow = new ProTimeWindow();
            proTimeWindow.realmSet$id(s);
            proTimeWindow.realmSet$pid(Setting.getid());
            mRealmHelper.addTimeWindow(proTimeWindow);
            mProTimeWindow = mRealmHelper.querytimes(Setting.getid());
        }
        // Order matters: initView assigns the row layouts that initData attaches listeners to, and
        // initTImepick creates pvTime before any listener can call it.
        initView();
        initTImepick();
        initData();
    }

    /**
     * Each row only records its slot number in temp and opens the shared picker; storing and
     * validation happen later in the picker callback.
     */
    private void initData() {
        mBianli_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 1;
                pvTime.show();
            }
        });
        mBianli_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 2;
                pvTime.show();
            }
        });
        mBianli_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 3;
                pvTime.show();
            }
        });
        mBianli_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 4;
                pvTime.show();
            }
        });
        mBianli_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 5;
                pvTime.show();
            }
        });
        mBianli_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 6;
                pvTime.show();
            }
        });
        mBianli_7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 7;
                pvTime.show();
            }
        });
        mBianli_8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 8;
                pvTime.show();
            }
        });
        mBianli_9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 9;
                pvTime.show();
            }
        });
        mBianli_10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                temp = 10;
                pvTime.show();
            }
        });
    }

    /**
     * Binds the text views, fills them from the stored record and patient basics, then binds the
     * clickable rows and decides whether row 10 is shown.
     */
    private void initView() {
        //返回
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TimeWindowActivity.this, BingliGuiDangActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mBianli_text1 = (TextView) findViewById(R.id.bianli_text1);
        mBianli_text2 = (TextView) findViewById(R.id.bianli_text2);
        mBianli_text3 = (TextView) findViewById(R.id.bianli_text3);
        mBianli_text4 = (TextView) findViewById(R.id.bianli_text4);
        mBianli_text5 = (TextView) findViewById(R.id.bianli_text5);
        mBianli_text6 = (TextView) findViewById(R.id.bianli_text6);
        mBianli_text7 = (TextView) findViewById(R.id.bianli_text7);
        mBianli_text8 = (TextView) findViewById(R.id.bianli_text8);
        mBianli_text9 = (TextView) findViewById(R.id.bianli_text9);
        mBianli_text10 = (TextView) findViewById(R.id.bianli_text10);
        // Rows 2 to 10 show the stored strings exactly as saved, so after a reload they appear in
        // the full yyyy-MM-dd HH:mm:ss form rather than the short form the picker writes.
        if (mProTimeWindow!=null){
            mBianli_text2.setText(mProTimeWindow.realmGet$time2());
            mBianli_text3.setText(mProTimeWindow.realmGet$time3());
            mBianli_text4.setText(mProTimeWindow.realmGet$time4());
            mBianli_text5.setText(mProTimeWindow.realmGet$time5());
            mBianli_text6.setText(mProTimeWindow.realmGet$time6());
            mBianli_text7.setText(mProTimeWindow.realmGet$time7());
            mBianli_text8.setText(mProTimeWindow.realmGet$time8());
            mBianli_text9.setText(mProTimeWindow.realmGet$time9());
            mBianli_text10.setText(mProTimeWindow.realmGet$time10());
        }
        // A positive baseTime on the patient record seeds both mL and row 1, so later slots can be
        // validated even when no onset time has been saved in the time window.
        if (mBasic!= null) {
            if (mBasic.realmGet$baseTime()>0){
                mL=mBasic.realmGet$baseTime();
                SimpleDateFormat formatter = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                Date curDate = new Date(mBasic.realmGet$baseTime());
                String timestamp = formatter.format(curDate);
                mBianli_text1.setText(timestamp);
            }
        }
        // A saved time1 overrides the baseTime seed for both mL and row 1; for example a baseTime
        // matching 08:00 and a stored time1 of "2017-03-01 09:30:00" leave mL at the 09:30 value.
        if (mProTimeWindow != null && !TextUtils.isEmpty(mProTimeWindow.realmGet$time1())) {
            mL = TimeUtiles.dateToMillis(mProTimeWindow.realmGet$time1());
            mBianli_text1.setText(mProTimeWindow.realmGet$time1());
        }
        mBianli_1 = (LinearLayout) findViewById(R.id.bianli_1);
        mBianli_2 = (LinearLayout) findViewById(R.id.bianli_2);
        mBianli_3 = (LinearLayout) findViewById(R.id.bianli_3);
        mBianli_4 = (LinearLayout) findViewById(R.id.bianli_4);
        mBianli_5 = (LinearLayout) findViewById(R.id.bianli_5);
        mBianli_6 = (LinearLayout) findViewById(R.id.bianli_6);
        mBianli_7 = (LinearLayout) findViewById(R.id.bianli_7);
        mBianli_8 = (LinearLayout) findViewById(R.id.bianli_8);
        mBianli_9 = (LinearLayout) findViewById(R.id.bianli_9);
        mBianli_10 = (LinearLayout) findViewById(R.id.bianli_10);
        // Row 10 is hidden for qushuan "0" and shown for "1"; with any other value or none, it
        // keeps the visibility set in the layout, and onKeyDown uses that visibility to decide
        // whether slot 10 must be filled.
        ProPatientBasic basic = mRealmHelper.queryDogById(Setting.getid());
        if (basic != null && basic.realmGet$qushuan() != null) {
            if (basic.realmGet$qushuan().equals("0")) {
                mBianli_10.setVisibility(View.GONE);
            } else if (basic.realmGet$qushuan().equals("1")) {
                mBianli_10.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds the picker once for all rows; its callback is the only place that writes slot values
     * to the text views and to RealmHelper.
     */
    public void initTImepick() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so this bound is 1 February 2017, and the end bound
        // below is 31 December twenty years after the current year.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR) + 20, 11, 31);
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is stored as the full string from getTime but displayed in the short
                // form from getTimes; for example 08:05:00 on 1 March 2017 is stored as
                // "2017-03-01 08:05:00" and shown as "03月01日 08:05".
                switch (temp) {
                    case 1:
                        // Choosing the onset time has no lower bound and updates mL at once, so
                        // every later slot chosen afterwards is checked against the new value;
                        // slots accepted earlier are not checked again.
                        mL= TimeUtiles.dateToMillis(getTime(date));
                        mBianli_text1.setText(getTimes(date));
                        mRealmHelper.updateProTime1(Setting.getid(),getTime(date));
                        break;
                    case 2:
                        // Each later slot needs an onset time and must be strictly later than it,
                        // so a time equal to the onset is rejected too; a rejected pick changes
                        // neither the text nor the stored value.
                        if (mL>0){
                            if (TimeUtiles.dateToMillis(getTime(date))>mL){
                                mBianli_text2.setText(getTimes(date));
                                mRealmHelper.updateProTime2(Setting.getid(),getTime(date));
                            }else {
                                ShowToast.showToast(TimeWindowActivity.this,"必须选择发病时间之后的时间");
                            }
                        }else {
                            ShowToast.showToast(TimeWindowActivity.this,"请先选择发病时间");
                        }
                        break;
                    case 3:
                        if (mL>0){
                            if (TimeUtiles.dateToMillis(getTime(date))>mL){
                                mBianli_text3.setText(getTimes(date));
                                mRealmHelper.updateProTime3(Setting.getid(),getTime(date));
                            }else {
                                ShowToast.showToast(TimeWindowActivity.this,"必须选择发病时间之后的时间");
                            }
                        }else {
                            ShowToast.showToast(TimeWindowActivity.this,"请先选择发病时间");
                        }
                        break;
                    case 4:
                        if (mL>0){
                            if (TimeUtiles.dateToMillis(getTime(date))>mL){
                                mBianli_text4.setText(getTimes(date));
                                mRealmHelper.updateProTime4(Setting.getid(),getTime(date));
                            }else {
                                ShowToast.showToast(TimeWindowActivity.this,"必须选择发病时间之后的时间");
                            }
                        }else {
                            ShowToast.showToast(TimeWindowActivity.this,"请先选择发病时间");
                        }
                        break;
                    case 5:
                        if (mL>0){
                            if (TimeUtiles.dateToMillis(getTime(date))>mL){
                                mBianli_text5.setText(getTimes(date));
                                mRealmHelper.updateProTime5(Setting.getid(),getTime(date));
                            }else {
                                ShowToast.showToast(TimeWindowActivity.this,"必须选择发病时间之后的时间");
                            }
                        }else {
                            ShowToast.showToast(TimeWindowActivity.this,"请先选择发病时间");
                        }
                        break;
                    case 6:
                        if (mL>0){
                            if (TimeUtiles.dateToMillis(getTime(date))>mL){
                                mBianli_text6.setText(getTimes(date));
                                mRealmHelper.updateProTime6(Setting.getid(),getTime(date));
                            }else {
                                ShowToast.showToast(TimeWindowActivity.this,"必须选择发病时间之后的时间");
                            }
                        }else {
                            ShowToast.showToast(TimeWindowActivity.this,"请先选择发病时间");
                        }
                        break;
                    case 7:
                        if (mL>0){
                            if (TimeUtiles.dateToMillis(getTime(date))>mL){
                                mBianli_text7.setText(getTimes(date));
                                mRealmHelper.updateProTime7(Setting.getid(),getTime(date));
                            }else {
                                ShowToast.showToast(TimeWindowActivity.this,"必须选择发病时间之后的时间");
                            }
                        }else {
                            ShowToast.showToast(TimeWindowActivity.this,"请先选择发病时间");
                        }
                        break;
                    case 8:
                        if (mL>0){
                            if (TimeUtiles.dateToMillis(getTime(date))>mL){
                                mBianli_text8.setText(getTimes(date));
                                mRealmHelper.updateProTime8(Setting.getid(),getTime(date));
                            }else {
                                ShowToast.showToast(TimeWindowActivity.this,"必须选择发病时间之后的时间");
                            }
                        }else {
                            ShowToast.showToast(TimeWindowActivity.this,"请先选择发病时间");
                        }
                        break;
                    case 9:
                        if (mL>0){
                            if (TimeUtiles.dateToMillis(getTime(date))>mL){
                                mBianli_text9.setText(getTimes(date));
                                mRealmHelper.updateProTime9(Setting.getid(),getTime(date));
                            }else {
                                ShowToast.showToast(TimeWindowActivity.this,"必须选择发病时间之后的时间");
                            }
                        }else {
                            ShowToast.showToast(TimeWindowActivity.this,"请先选择发病时间");
                        }
                        break;
                    case 10:
                        if (mL>0){
                            if (TimeUtiles.dateToMillis(getTime(date))>mL){
                                mBianli_text10.setText(getTimes(date));
                                mRealmHelper.updateProTime10(Setting.getid(),getTime(date));
                            }else {
                                ShowToast.showToast(TimeWindowActivity.this,"必须选择发病时间之后的时间");
                            }
                        }else {
                            ShowToast.showToast(TimeWindowActivity.this,"请先选择发病时间");
                        }
                        break;
                }
            }
        }).setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("开始发病时间")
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
                .isDialog(false)
                .build();
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
    @SuppressLint("SimpleDateFormat")
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isTrue;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            String time_1 = mBianli_text1.getText().toString();
            String time_2 = mBianli_text2.getText().toString();
            String time_3 = mBianli_text3.getText().toString();
            String time_4 = mBianli_text4.getText().toString();
            String time_5 = mBianli_text5.getText().toString();
            String time_6 = mBianli_text6.getText().toString();
            String time_7 = mBianli_text7.getText().toString();
            String time_8 = mBianli_text8.getText().toString();
            String time_9 = mBianli_text9.getText().toString();
            String time_10 = mBianli_text10.getText().toString();
            // Slot 10 counts toward completeness only when its row is visible; if the row is
            // neither GONE nor VISIBLE, neither branch runs and the key is consumed without any
            // feedback.
            if (mBianli_10.getVisibility()==View.GONE){
                if (!TextUtils.isEmpty(time_1) && !TextUtils.isEmpty(time_2) && !TextUtils.isEmpty(time_3) &&
                        !TextUtils.isEmpty(time_4) &&
                        !TextUtils.isEmpty(time_5) &&
                        !TextUtils.isEmpty(time_6) &&
                        !TextUtils.isEmpty(time_7) &&
                        !TextUtils.isEmpty(time_8) &&
                        !TextUtils.isEmpty(time_9) ) {
                    showDialog();
                } else {
                    ShowToast.showToast(TimeWindowActivity.this, "请选择完整");
                }
            }else if (mBianli_10.getVisibility()==View.VISIBLE){
                if (!TextUtils.isEmpty(time_1) && !TextUtils.isEmpty(time_2) && !TextUtils.isEmpty(time_3) &&
                        !TextUtils.isEmpty(time_4) &&
                        !TextUtils.isEmpty(time_5) &&
                        !TextUtils.isEmpty(time_6) &&
                        !TextUtils.isEmpty(time_7) &&
                        !TextUtils.isEmpty(time_8) &&
                        !TextUtils.isEmpty(time_9) &&
                        !TextUtils.isEmpty(time_10)) {
                    showDialog();
                } else {
                    ShowToast.showToast(TimeWindowActivity.this, "请选择完整");
                }
            }
            isTrue = true;
        } else {
            isTrue = super.onKeyDown(keyCode, event);
        }
        return isTrue;
    }

    /**
     * Both buttons go back to BingliGuiDangActivity and finish this screen; only the confirm
     * button uploads, and it starts the request after finish(), so its callbacks can arrive after
     * the screen has closed.
     */
    public void showDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否保存时间信息")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                Intent intent = new Intent(TimeWindowActivity.this, BingliGuiDangActivity.class);
                                startActivity(intent);
                                finish();
                                dialog.dismiss();
                                upTimeInfo();//上传
                            }
                        })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(TimeWindowActivity.this, BingliGuiDangActivity.class);
                        startActivity(intent);
                        finish();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Sends all ten slots for Setting.getid() as form fields; each field name is paired with its
     * slot number in the order shown.
     */
    private void upTimeInfo() {
        // The onset value is rebuilt from mL rather than read from the record, so a baseTime seed
        // is uploaded even when time1 was never saved; with mL at 0, an empty string is sent.
        String time_1 = mL > 0 ? getTime(new Date(mL)) : "";
        // Slots 2 to 10 are read from the record object loaded in onCreate, not from the text
        // views, so display formatting never reaches the server.
        String time_2 = mProTimeWindow.realmGet$time2();
        String time_3 = mProTimeWindow.realmGet$time3();
        String time_4 = mProTimeWindow.realmGet$time4();
        String time_5 = mProTimeWindow.realmGet$time5();
        String time_6 = mProTimeWindow.realmGet$time6();
        String time_7 = mProTimeWindow.realmGet$time7();
        String time_8 = mProTimeWindow.realmGet$time8();
        String time_9 = mProTimeWindow.realmGet$time9();
        String time_10 = mProTimeWindow.realmGet$time10();
        RequestParams params = new RequestParams("https://backend.example/dotpro/app/dot/proTimeWindow/d/saveTimeWindow");
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("morbidity", time_1);
        params.addBodyParameter("imagetime", time_2);
        params.addBodyParameter("strokeUnit", time_3);
        params.addBodyParameter("imageNECT",time_4);
        params.addBodyParameter("imageMCT", time_5);
        params.addBodyParameter("imageMMR", time_6);
        params.addBodyParameter("inspectResult", time_7);
        params.addBodyParameter("emergencyCall",time_8);
        params.addBodyParameter("thrombolyticTherapy", time_9);
            params.addBodyParameter("treatment", time_10);
        // A successful reply is only logged and a failure only shows the exception message in a
        // toast; nothing is retried and local data is left as it was.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("time", result);
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ShowToast.showToast(TimeWindowActivity.this, "ex"+ex.getMessage());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }
}
