/*
 * Records when the thrombolytic drug was given, keeps a running clock since a stored start time,
 * and posts the chosen time to the server before moving on. The time is picked through pvTime,
 * shown as text in yongyaoshijian, and read back from that field by the next button. A successful
 * upload saves the time in Setting, and onResume copies it back into the field on later visits.
 * Header taps open sibling screens and finish this one, while the title back button and the
 * hardware back key both ask for confirmation before returning to MainActivity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean3;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.fragment.TimePickerView2;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.http.RequestParams;

/**
 * 急救溶栓变量
 */
public class UKRongShuanBianLiangActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout title_layout_all;
    private ShowPercenViewgray1 sp;
    /**
     * yongyaoshijian holds the picked time only as display text, and that text is what the next
     * button checks and what Upload sends.
     */
    private TextView tv0, tv00, tv1, name, ct_pop, xianbingshi, jiwangshi, yongyaoshijian, yingxiangpinggu, tv_queding, tvpre, tvnext, tvtime;
    private Chronometer times;
    private RelativeLayout rl_sp, activity_rongshuan_bianliang;
    private ImageView login_back;
    /**
     * Built by initTImepick; it must exist before yongyaoshijian can be tapped, because the click
     * handler calls pvTime.show() without a null check.
     */
    private TimePickerView2 pvTime;//选择时间

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uk_rongshuan_bianliang);
        initView();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Runs before the listeners are attached so that pvTime is already built when the first
        // tap on yongyaoshijian arrives.
        initTImepick();
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        xianbingshi = (TextView) findViewById(R.id.xianbingshi);
        jiwangshi = (TextView) findViewById(R.id.jiwangshi);
        yongyaoshijian = (TextView) findViewById(R.id.yongyaoshijian);
        yingxiangpinggu = (TextView) findViewById(R.id.yingxiangpinggu);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rongshuan_bianliang = (RelativeLayout) findViewById(R.id.activity_rongshuan_bianliang);
        xianbingshi.setOnClickListener(this);
        jiwangshi.setOnClickListener(this);
        yongyaoshijian.setOnClickListener(this);
        yingxiangpinggu.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // Shifts the chronometer base back by the wall-clock time elapsed since
        // Setting.getBaseTime(), so the display counts from that stored moment and not from screen
        // creation. For example, a base time 90 minutes ago gives base = elapsedRealtime -
        // 5,400,000 and the clock shows 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // The long division happens before the conversion to float, so only whole hours survive.
        // For example, 90 minutes gives 5,400,000 / 3,600,000 = 1, then 1.0f.
        float last2 = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000;
        HideClock1(times, tvtime, last2);
        initAnimation1(times);//Chronometer滑动条计时器
    }


    /**
     * 日期选择器
     */
    public void initTImepick() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February. The picker range runs from
        // Feb 1 2017 to the current time.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        // The selected Date is formatted to a full timestamp and then turned back into millis by
        // TimeUtiles before it is compared with the current time.
        pvTime = new TimePickerView2.Builder(this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                long time = TimeUtiles.dateToMillis(getTime(date));
                // A future time shows a toast and leaves the field as it was, so an earlier valid
                // pick is kept.
                if (time > System.currentTimeMillis()) {
                    Toast.makeText(UKRongShuanBianLiangActivity.this, "请选择正确的发病时间", Toast.LENGTH_SHORT).show();
                } else {
                    // The display text drops the year and the seconds. For example, a pick of
                    // 2017-03-05 14:07 shows "03月05日 14:07", and that short string is what later
                    // gets uploaded and saved.
                    yongyaoshijian.setText(getTimes(date));
                }

            }
        }).setOnQuXIaoLisTener(this, new TimePickerView2.OnTimeQuxiaoListener() {
            @Override
            public void onTimeDisMIss(Date date, View v) {
                // Cancelling clears the field, so the next button refuses to go on until a time is
                // picked again or onResume refills it from Setting.
                yongyaoshijian.setText("");
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN) //选中的类型
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setTitleText("开始发病时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(UKRongShuanBianLiangActivity.this.getResources().getColor(R.color.dialog_gotwoColor))//确定按钮文字颜色
                .setCancelColor(UKRongShuanBianLiangActivity.this.getResources().getColor(R.color.radio_normal))//取消按钮文字颜色
                .setTitleBgColor(UKRongShuanBianLiangActivity.this.getResources().getColor(R.color.white))//标题背景颜色
                .setBgColor(UKRongShuanBianLiangActivity.this.getResources().getColor(R.color.white))//滚轮背景颜色
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)//年份范围：当前年份前后20年
                .setDate(selectedDate)//默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build();
    }

    /**
     * 获取时间 年月日时分秒 yyyy-MM-dd HH:mm:ss
     */
    private String getTime(Date date) {
        // A new formatter is made on each call and uses the default locale and time zone. Its
        // output is the string that TimeUtiles.dateToMillis receives for the future-time check.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 获取时间 月日时分 MM月dd日 HH:mm
     */
    private String getTimes(Date date) {
        // Used only for the visible and uploaded text, never for comparison.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // The confirmation dialog has two buttons. renz1_likai only closes it and keeps
                // the user here; renz1_gorenz leaves for MainActivity.
                View view1 = View.inflate(UKRongShuanBianLiangActivity.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, UKRongShuanBianLiangActivity.this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(UKRongShuanBianLiangActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing here keeps this screen off the back stack once the user has
                        // chosen to leave.
                        UKRongShuanBianLiangActivity.this.finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Like the other navigation cases, it starts the target and finishes this
                // activity, so the screens replace one another instead of stacking.
                Intent intent3 = new Intent(this, NaoJiMeiRSActivity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.tvnext:
                // Blocks the upload when no time has been picked or a cancel has cleared the
                // field.
                if (TextUtils.isEmpty(yongyaoshijian.getText())) {
                    ShowToast.showToast(this, "请选择应用溶栓药物时间");
                } else {
                    // The formatted display string is passed on, not the millis value used in the
                    // picker check.
                    Upload(yongyaoshijian.getText().toString());
                }
                break;
            case R.id.xianbingshi:
                Intent intent = new Intent(this, UKXianBingShiActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.jiwangshi:
                Intent intent1 = new Intent(UKRongShuanBianLiangActivity.this, UKJiWangShiActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.yongyaoshijian:
                // Shows the picker built in initTImepick; each confirmed pick overwrites the
                // field.
                pvTime.show();
                break;
            case R.id.yingxiangpinggu:
                Intent intent2 = new Intent(UKRongShuanBianLiangActivity.this, UKYingXiangPingGuActivity.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every return, and replaces the field with the last
        // successfully uploaded time. When nothing has been saved, the current text is left as it
        // is.
        if (!Setting.getRongShuanshijian().equals("")) {
            yongyaoshijian.setText(Setting.getRongShuanshijian());
        }
    }

    private void Upload(final String time) {
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/addPatient");
        params.addBodyParameter("did", Setting.getDid());
        // The drug time travels in the "name" body parameter, and the same did value is sent as
        // both did and authUser.
        params.addBodyParameter("name", time);
        params.addBodyParameter("appCurrPage", "P000002");
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null response is dropped with no message, so the user stays on this screen
                // with no feedback.
                if (result != null) {
                    Bean3 bean = GsonUtil.GsonToBean(result, Bean3.class);
                    // The time is stored in Setting only after the server answers SUCCESS, so
                    // onResume restores only times that the server accepted. Any other result
                    // shows the server's message and keeps the user here.
                    if (bean.getResult().equals("SUCCESS")) {
                        Setting.setRongShuanshijian(time);
                        gotoSubActivity(UKRongShuanHouRiskActivity.class);
                    } else {
                        ToastUtil.showShortToast(UKRongShuanBianLiangActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String mex = ex.getMessage();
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
        // The back key is always consumed, returning true without calling super, so the activity
        // never closes on back by itself. Only renz1_gorenz in the save dialog leaves it.
        boolean flag = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View view1 = View.inflate(UKRongShuanBianLiangActivity.this, R.layout.dialog_issave, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, UKRongShuanBianLiangActivity.this);
            view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                }
            });
            view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(UKRongShuanBianLiangActivity.this, MainActivity.class);
                    startActivity(intent);
                    UKRongShuanBianLiangActivity.this.finish();
                }
            });
        } else {
            // Every key other than back keeps the default handling.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
