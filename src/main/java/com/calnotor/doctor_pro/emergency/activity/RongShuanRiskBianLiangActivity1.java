/*
 * Collects four yes/no risk answers and the time a thrombolytic drug was given for the current
 * patient, then saves them before moving to the next page. onResume restores the saved drug time
 * from Setting and calls DownLoad, which ticks the radio buttons from answers already stored for
 * page PN00008. The time comes from pvTime, whose listener accepts a pick only when it falls after
 * Setting.getBaseTime() and within 4.5 hours of it. Pressing tvnext builds a ckVals string from
 * the checked buttons and calls Upload; its success calls Upload1, and that success calls
 * GoToNext. Each request carries pid, authToken and authUser from Setting.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean21;
import com.calnotor.doctor_pro.bean.Bean3;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.Thro_Activity;
import com.calnotor.doctor_pro.ui_.activity.PatientCreateActivity;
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
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 溶栓风险变量填写页面
 */
public class RongShuanRiskBianLiangActivity1 extends BaseActivity implements View.OnClickListener {

    private TextView textView1;
    private TextView textView18;
    private ImageView rl_time;
    private Chronometer times;
    /**
     * Four yes/no pairs, as used in onClick and DownLoad: bt1/bt2 for CI000016, bt3/bt4 for
     * CI000017, bt5/bt6 for PN000038-04 and bt7/bt8 for PN000038-05. The first button of each pair
     * means value 1 and the second means value 0.
     */
    private RadioButton bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8;
    private RadioGroup rp1, rp2, rp3, rp4;
    private ShowPercenViewgray1 sp;
    private TextView tv0, tv00, tv1, tvtime, tvzuofang, tvxueguan;
    private RelativeLayout rl_sp, activity_rongshuan_bianliang;
    private TextView yongyaoshijian;
    /**
     * s1 to s4 each hold one "code#value," fragment and start empty. One is overwritten only when
     * a button of its pair is checked, so an unanswered pair adds "" the first time, or the
     * fragment left from an earlier press.
     */
    private String s1 = "", s2 = "", s3 = "", s4 = "", s5, s6;
    /**
     * Drug time in getTime's "yyyy-MM-dd HH:mm:ss" form, as sent by Upload. It is set by an
     * accepted pick or by onResume from Setting, and stays null if neither has happened.
     */
    private String yongyaoTime;
    private TimePickerView2 pvTime;
    private TextView tv_name, ct_pop, tv_queding;
    private LinearLayout title_layout_all;
    private TextView tvnext, tvpre;
    private ImageView closed_back, login_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongshuan_bianliang1);
        // initView needs the layout set just above, because every lookup in it uses findViewById.
        // It also builds pvTime, so the picker exists before any click on rl_time.
        initView();
    }

    private void initView() {
        // Each view found here gets this activity as its click listener. Only the ids handled in
        // onClick's switch react; clicks on the rest match no case and do nothing.
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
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
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);
        yongyaoshijian = (TextView) findViewById(R.id.yongyaoshijian);
        yongyaoshijian.setOnClickListener(this);
        rl_time = (ImageView) findViewById(R.id.rl_time);
        rl_time.setOnClickListener(this);
        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt1.setOnClickListener(this);
        bt2 = (RadioButton) findViewById(R.id.bt2);
        bt2.setOnClickListener(this);
        rp1 = (RadioGroup) findViewById(R.id.rp1);
        rp1.setOnClickListener(this);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setOnClickListener(this);
        bt3 = (RadioButton) findViewById(R.id.bt3);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tvzuofang = (TextView) findViewById(R.id.tvzuofang);
        tvzuofang.setOnClickListener(this);
        tvxueguan = (TextView) findViewById(R.id.tvxueguan);
        tvxueguan.setOnClickListener(this);
        bt3.setOnClickListener(this);
        bt4 = (RadioButton) findViewById(R.id.bt4);
        bt4.setOnClickListener(this);
        rp2 = (RadioGroup) findViewById(R.id.rp2);
        rp2.setOnClickListener(this);
        bt5 = (RadioButton) findViewById(R.id.bt5);
        bt5.setOnClickListener(this);
        bt6 = (RadioButton) findViewById(R.id.bt6);
        bt6.setOnClickListener(this);
        rp3 = (RadioGroup) findViewById(R.id.rp3);
        rp3.setOnClickListener(this);
        bt7 = (RadioButton) findViewById(R.id.bt7);
        bt7.setOnClickListener(this);
        bt8 = (RadioButton) findViewById(R.id.bt8);
        bt8.setOnClickListener(this);
        rp4 = (RadioGroup) findViewById(R.id.rp4);
        rp4.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_rongshuan_bianliang = (RelativeLayout) findViewById(R.id.activity_rongshuan_bianliang);
        activity_rongshuan_bianliang.setOnClickListener(this);
        // A Chronometer shows elapsedRealtime minus base, so adding (baseTime - now) makes it show
        // the time since Setting.getBaseTime(). For example, a base time 90 minutes ago gives base
        // = elapsedRealtime - 5,400,000 ms, and the display reads 1:30:00.
        times.setBase((SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis())));
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);

        // Both operands are long, so the division yields whole hours before the value becomes a
        // float. For example, 150 minutes since the base time gives 2.0, not 2.5.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(tv_name);
        initTImepick();
    }

    /**
     * Builds the year-to-minute wheel picker once. It opens at the current time, and its range
     * runs from startDate to endDate. Only a pick accepted by the listener below changes the label
     * and the stored time.
     */
    public void initTImepick() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        //起始时间
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month argument 1 is the second month. set(year,
        // month, day) leaves hour, minute and second at the current time's values.
        startDate.set(2017, 1, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // Only the year field moves, so the range ends on today's month, day and time, 20 years
        // ahead.
        endDate.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 20);
        //时间选择器
        pvTime = new TimePickerView2.Builder(RongShuanRiskBianLiangActivity1.this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picked Date is turned into text by getTime and then into milliseconds by
                // TimeUtiles.dateToMillis. It is then compared with the onset base time kept in
                // Setting.
                long l1 = TimeUtiles.dateToMillis(getTime(date));
                Long time1 = Setting.getBaseTime();
                //基准时间为发病时间
                if (l1 <= time1) {
                    Toast.makeText(RongShuanRiskBianLiangActivity1.this, "应用溶栓药物时间要大于发病时间", Toast.LENGTH_SHORT).show();
                } else {
                    long lm = (l1 - time1);
                    // The gap in milliseconds is passed to divfloat1 with one hour as the divisor.
                    // The check below rejects only results above 4.5, so a result of exactly 4.5
                    // is accepted.
                    float hour = divfloat1(lm, 1000 * 60 * 60, 1);
                    if (hour > 4.5) {
                        Toast.makeText(RongShuanRiskBianLiangActivity1.this, "应用溶栓药物时间可以超过当前时间但不得大于发病时间4.5小时", Toast.LENGTH_SHORT).show();
                    } else {
                        // The label shows the shorter "MM月dd日 HH:mm" form from getTimes, while the
                        // stored values use getTime's full form.
                        yongyaoshijian.setText(getTimes(date));
                        // The accepted time is kept in yongyaoTime, which is what Upload sends,
                        // and in the shared static PatientCreateActivity.time. If a pick is
                        // rejected, neither the label nor these fields change.
                        PatientCreateActivity.time = getTime(date);
                        yongyaoTime = getTime(date);
                    }
                }
            }
        }).setOnQuXIaoLisTener(RongShuanRiskBianLiangActivity1.this, new TimePickerView2.OnTimeQuxiaoListener() {
            @Override
            public void onTimeDisMIss(Date date, View v) {
                // Cancelling clears only the label; yongyaoTime and PatientCreateActivity.time
                // keep their last accepted value. The empty label then makes the next tvnext press
                // show the incomplete-data dialog.
                yongyaoshijian.setText("");
            }
        }).setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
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
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    private String getTime(Date date) {
        // A new SimpleDateFormat is made on each call, in the device's default time zone. This
        // full text is what Upload sends and what Setting later gives back to onResume.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

    //选项的对话框
    private void showdialog(String str) {
        // Shows an info dialog with str in its tv1 text view. The dialog_ok view only dismisses
        // the AlertDialog returned by ShowDialog3155.
        View view = View.inflate(RongShuanRiskBianLiangActivity1.this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        textView.setText(str);
        TextView mrsdialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // Leaving needs confirmation: renz1_likai only closes the dialog, while
                // renz1_gorenz opens PatientDetailsActivity1 and finishes this page. onKeyDown
                // shows the same dialog for the back key.
                View view1 = View.inflate(RongShuanRiskBianLiangActivity1.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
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
                        Intent intent = new Intent(RongShuanRiskBianLiangActivity1.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                GoToLast("PN00007", Thro_Activity.class, this);
                break;
            case R.id.tvnext:
                //信息未填完整时先弹框确认
                if (TextUtils.isEmpty(yongyaoshijian.getText())
                        || (!(bt1.isChecked())&&!(bt2.isChecked()))
                        || (!(bt3.isChecked())&&!(bt4.isChecked()))
                        || (!(bt5.isChecked())&&!(bt6.isChecked()))
                        || (!(bt7.isChecked())&&!(bt8.isChecked()))) {
                    View view2 = View.inflate(RongShuanRiskBianLiangActivity1.this, R.layout.dialog_isback2, null);
                    final AlertDialog alertDialog1 = DialogUtils.ShowDialog251(view2, this);
                    view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });
                    view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                            //跳转到下一页
                            if (bt1.isChecked()) {
                                s1 = "CI000016#1,";
                            } else if (bt2.isChecked()) {
                                s1 = "CI000016#0,";
                            }
                            if (bt3.isChecked()) {
                                s2 = "CI000017#1,";
                            } else if (bt4.isChecked()) {
                                s2 = "CI000017#0,";
                            }
                            if (bt5.isChecked()) {
                                s3 = "PN000038-04#1,";
                            } else if (bt6.isChecked()) {
                                s3 = "PN000038-04#0,";
                            }
                            if (bt7.isChecked()) {
                                s4 = "PN000038-05#1,";
                            } else if (bt8.isChecked()) {
                                s4 = "PN000038-05#0,";
                            }
                            // Upload gets yongyaoTime, the last accepted or restored time, not the
                            // label text, which a cancel may have cleared.
                            Upload(yongyaoTime, s1 + s2 + s3 + s4);

                        }
                    });
                    // Returning here stops the incomplete case from also falling through to the
                    // direct upload below.
                    return;
                }
                //跳转到下一页
                if (bt1.isChecked()) {
                    s1 = "CI000016#1,";
                } else if (bt2.isChecked()) {
                    s1 = "CI000016#0,";
                }
                if (bt3.isChecked()) {
                    s2 = "CI000017#1,";
                } else if (bt4.isChecked()) {
                    s2 = "CI000017#0,";
                }
                if (bt5.isChecked()) {
                    s3 = "PN000038-04#1,";
                } else if (bt6.isChecked()) {
                    s3 = "PN000038-04#0,";
                }
                if (bt7.isChecked()) {
                    s4 = "PN000038-05#1,";
                } else if (bt8.isChecked()) {
                    s4 = "PN000038-05#0,";
                }
                // The time is sent first; the answers go out only from Upload's success callback.
                Upload(yongyaoTime, s1 + s2 + s3 + s4);

                break;
            case R.id.closed_back:
                View view2 = View.inflate(RongShuanRiskBianLiangActivity1.this, R.layout.dialog_ischange, null);
                // After confirmation in this dialog, GoToChoose is called with the page codes
                // PN00005 and PN00008.
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("PN00005", "PN00008", RongShuanRiskBianLiangActivity1.this);
                    }
                });
                return;
            case R.id.tvzuofang:
                // tvzuofang and tvxueguan only show fixed explanatory text for their questions,
                // and return without touching any answer.
                String str1 = "左房内径>=35mm";
                showdialog(str1);
                return;
            case R.id.tvxueguan:
                String str2 = "血管原因定义：大动脉 粥样硬化（症状性颅脑或颅外动脉狭窄 >=50%）、 小动脉粥样硬化（腔隙综合征）及症状性动脉夹层。";
                showdialog(str2);
                return;
            case R.id.ct_pop:
                showTime();
                break;

            case R.id.rl_time:
                // pvTime was built by initTImepick during onCreate, so it already exists when this
                // click arrives.
                pvTime.show();
                break;
        }
    }

    /**
     * Posts the page code with the patient and login fields to fetch answers already stored for
     * that page. The success callback maps them back onto the radio pairs.
     */
    private void DownLoad(String inputPage) {
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", inputPage);
        params.addBodyParameter("pid", Setting.getPid());//病人ID
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean21 bean4 = GsonUtil.GsonToBean(result, Bean21.class);
                    // On a SUCCESS reply, each entry with a known code checks one button: value
                    // "1" checks the pair's first button, and any other value checks the second.
                    // Unknown codes are skipped, and a code that appears twice is applied twice in
                    // list order. Other replies show the server's message as a toast.
                    if (bean4.getResult().equals("SUCCESS")) {
                        List<Bean21.RespListBean> list = bean4.getRespList();
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCkCode().equals("CI000016")) {
                                    if (list.get(i).getCkValue().equals("1")) {
                                        bt1.setChecked(true);
                                    } else {
                                        bt2.setChecked(true);
                                    }
                                }
                                if (list.get(i).getCkCode().equals("CI000017")) {
                                    if (list.get(i).getCkValue().equals("1")) {
                                        bt3.setChecked(true);
                                    } else {
                                        bt4.setChecked(true);
                                    }
                                }
                                if (list.get(i).getCkCode().equals("PN000038-04")) {
                                    if (list.get(i).getCkValue().equals("1")) {
                                        bt5.setChecked(true);
                                    } else {
                                        bt6.setChecked(true);
                                    }
                                }
                                if (list.get(i).getCkCode().equals("PN000038-05")) {
                                    if (list.get(i).getCkValue().equals("1")) {
                                        bt7.setChecked(true);
                                    } else {
                                        bt8.setChecked(true);
                                    }
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity1.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            // Cancels and network errors show nothing and leave the buttons as they are.
            @Override
            public void callErrorBack(Throwable result) {
                result.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting holds the time saved by the last successful Upload. If that value is not empty,
        // it refills both the label and yongyaoTime, shown in the full stored form rather than
        // getTimes' short form.
        if (!(Setting.getRongShuanshijian().equals(""))) {
            yongyaoshijian.setText(Setting.getRongShuanshijian());
            yongyaoTime = Setting.getRongShuanshijian();
        }
        // This runs on every resume, so coming back to the page re-applies the server's stored
        // answers over the current ticks for each code it returns.
        DownLoad("PN00008");
    }

    /**
     * First step of the save chain: sends the drug time and appCurrPage PN00009 to modifyPatient.
     * Only a SUCCESS reply stores the time in Setting and calls Upload1 with the answers. On
     * failure the answers are not sent and the page stays.
     */
    private void Upload(final String time, final String s) {
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/modifyPatient");
        params.addBodyParameter("thrombolyticsUsedTime", time);
        params.addBodyParameter("appCurrPage", "PN00009");
        params.addBodyParameter("pid", Setting.getPid());//病人ID
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {

                    Bean3 bean3 = GsonUtil.GsonToBean(result, Bean3.class);
                    if (bean3.getResult().equals("SUCCESS")) {
                        Setting.setRongShuanshijian(time);
                        Upload1(s);
                    } else {
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity1.this, bean3.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            // Network errors show no message and stop the chain, so the page does not advance.
            @Override
            public void callErrorBack(Throwable result) {
                result.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * Second step of the save chain: posts ckVals for inputPage PN00008, the same page code
     * DownLoad reads back, with inputTimes "1". A SUCCESS reply opens RongShuanHouRiskActivity1
     * through GoToNext with page PN00009.
     */
    private void Upload1(String s) {
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/addStrokeScaleValue");
        params.addBodyParameter("ckVals", s);
        params.addBodyParameter("appCurrPage", "PN00009");
        params.addBodyParameter("inputPage", "PN00008");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());//病人ID
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        //跳转到下一页
                        GoToNext("PN00009", RongShuanHouRiskActivity1.class, RongShuanRiskBianLiangActivity1.this);
                    } else {
                        // A failure here comes after the time was already accepted and stored in
                        // Setting. Pressing tvnext again resends both the time and the answers.
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity1.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable result) {
                result.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });

    }

    /**
     * The back key shows the same leave dialog as login_back. Returning true consumes the key, so
     * default handling does not close the page; any other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View view = View.inflate(RongShuanRiskBianLiangActivity1.this, R.layout.dialog_isback1, null);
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
                    Intent intent = new Intent(RongShuanRiskBianLiangActivity1.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
