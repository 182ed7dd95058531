/*
 * Collects the time a thrombolytic drug was given, shows summary lines loaded from the server, and
 * then moves on to the next screen. Each resume posts three requests. The first loads patient
 * data, which may prefill the drug time and the age and sex line. The second is a scale-value
 * query that fills the imaging line. The third is a score query that chains into a detail query
 * and shares one loading dialog with it. A picker sets the drug time, which is accepted only when
 * it is later than the onset time held in Setting and no more than 4.5 hours after it. Next
 * uploads that time once the label and both downloaded lists are filled, and a chronometer counts
 * up from onset the whole time.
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
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean21;
import com.calnotor.doctor_pro.bean.Bean22;
import com.calnotor.doctor_pro.bean.Bean3;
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
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * A single onClick serves every view registered in initView, so adding a clickable view means
 * adding both a setOnClickListener call and a case in the switch.
 */
public class RongShuanRiskBianLiangActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Drug time string as returned by the patient query. When it is not null, it is copied into
     * both the label and the time field.
     */
    private String thrombolyticsUsedTime;
    private TextView ct_pop;
    private RelativeLayout rl_time;
    /**
     * Built once in initTImepick and shown from the rl_time click. Its select and cancel callbacks
     * are the only places in the picker flow that write yongyaoshijian.
     */
    private TimePickerView2 pvTime;
    private LinearLayout title_layout_all;
    private TextView yongyaoshijian;
    private TextView tvpre;
    private TextView tvnext;
    private TextView tvjiwangshi;
    private TextView tvxianbingshi;
    private TextView tvyingxiang;
    private ImageView login_back;

    private TextView name;
    private ShowPercenViewgray1 sp;
    private TextView tv_queding;
    private TextView tv_name;
    private RelativeLayout activity_rongshuan_bianliang;
    private Chronometer times;
    private TextView tvtime;
    private TextView xianbingshi;
    private TextView jiwangshi;
    private TextView yingxiangpinggu;
    private TextView tv00;
    private TextView tv0;
    private TextView tv1;
    private RelativeLayout rl_sp;
    private ImageView closed_back;
    private String sex1;
    private int age;
    private ImageView ivxianbingshi;
    private ImageView ivjiwangshi;
    private ImageView ivyingxiang;
    /**
     * Taken from the first entry of the score query. DownLoad2 reads it while building the summary
     * line, so it has to be assigned before DownLoad2 is posted.
     */
    private String mrsScore;
    /**
     * Items from the detail query. Next stays blocked while this list is null or empty.
     */
    private List<Bean21.RespListBean> list;
    private String desc;
    private String lastactivity;
    /**
     * Items from the imaging query. Next also requires this list to be non-empty.
     */
    private List<Bean22.RespListBean> list1;
    private String desc1;
    /**
     * Drug time in "yyyy-MM-dd HH:mm:ss" form from the picker, or the raw server value from
     * DownLoad. Upload sends this field, not the label text.
     */
    private String time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongshuan_bianliang);
        lastactivity = getIntent().getStringExtra("lastactivity");//上一部分内容


        // initView must run before onResume, because the download callbacks write into the views
        // it looks up.
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        // The picker is built before the views are assigned. This works because its callbacks
        // touch yongyaoshijian only when a date is chosen later.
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
        rl_time = (RelativeLayout) findViewById(R.id.rl_time);
        rl_time.setOnClickListener(this);
        xianbingshi.setOnClickListener(this);
        jiwangshi.setOnClickListener(this);
        yongyaoshijian.setOnClickListener(this);
        yingxiangpinggu.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        initName(tv_name);
        //时间计时
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        //时间圆圈
        setShowPercenView(sp, rl_sp);
        long l = System.currentTimeMillis() - Setting.getBaseTime();
        // Long division truncates to whole hours before the float conversion. For example, 5400000
        // ms gives 1, so hour is 1.0 rather than 1.5.
        float hour = l / 3600000;
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        //点击回退
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tvxianbingshi = (TextView) findViewById(R.id.tvxianbingshi);
        tvxianbingshi.setOnClickListener(this);
        ivxianbingshi = (ImageView) findViewById(R.id.ivxianbingshi);
        ivxianbingshi.setOnClickListener(this);
        tvjiwangshi = (TextView) findViewById(R.id.tvjiwangshi);
        tvjiwangshi.setOnClickListener(this);
        ivjiwangshi = (ImageView) findViewById(R.id.ivjiwangshi);
        ivjiwangshi.setOnClickListener(this);
        tvyingxiang = (TextView) findViewById(R.id.tvyingxiang);
        tvyingxiang.setOnClickListener(this);
        ivyingxiang = (ImageView) findViewById(R.id.ivyingxiang);
        ivyingxiang.setOnClickListener(this);

    }

    //时间选择器
    public void initTImepick() {
        // selectedDate holds the current moment, so the picker opens on now.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The picker is limited to startDate..endDate, and its year wheel spans 20 years either
        // side of the current year.
        endDate.set(calendar.get(Calendar.YEAR) + 20, 1, 1);

        pvTime = new TimePickerView2.Builder(this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                //用药时间须晚于发病时间且不超过发病后4.5小时
                long l1 = TimeUtiles.dateToMillis(getTime(date));
                Long time1 = Setting.getBaseTime();
                // A time equal to onset is also rejected.
                if (l1 <= time1) {
                    Toast.makeText(RongShuanRiskBianLiangActivity.this, "应用溶栓药物时间要大于发病时间", Toast.LENGTH_SHORT).show();
                } else {
                    // Worked example with onset at 10:00. Choosing 13:30 gives 12600000 ms, which
                    // is 3.5 hours and is accepted. Choosing 14:45 gives 4.75 and is rejected.
                    // Exactly 14:30 gives 4.5 and passes, because the check is strictly greater
                    // than 4.5.
                    float hour = divfloat1((l1 - time1), 3600000, 1);
                    if (hour > 4.5) {
                        Toast.makeText(RongShuanRiskBianLiangActivity.this, "应用溶栓药物时间可以超过当前时间但不得大于发病时间4.5小时", Toast.LENGTH_SHORT).show();
                    } else {
                        // The label and the upload value are written together, so they always
                        // describe the same pick. The label uses the short month-day form and time
                        // keeps the full form.
                        yongyaoshijian.setText(getTimes(date));
                        time = getTime(date);
                    }
                }
            }
        }).setOnQuXIaoLisTener(this, new TimePickerView2.OnTimeQuxiaoListener() {
            @Override
            public void onTimeDisMIss(Date date, View v) {
                // Cancelling clears only the label and leaves time as it was. Because Next checks
                // the label, a new pick is needed before anything can be uploaded.
                yongyaoshijian.setText("");
            }
        })

                .setType(TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN)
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
                .isCenterLabel(false) //是否显示为对齐样式
                .isDialog(false)//是否显示为Dialog样式
                .build();

    }

    /**
     * Full timestamp form, used both for the onset comparison and for upload. A new
     * SimpleDateFormat is built on each call and uses the default locale and time zone.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);

    }

    /**
     * Display-only form, shown in the drug time label.
     */
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);

    }

    @Override
    public void onClick(View v) {
        // Ids registered in initView that have no case here do nothing when tapped. This covers
        // tvxianbingshi, tvjiwangshi, tvyingxiang, xianbingshi, jiwangshi, yongyaoshijian,
        // yingxiangpinggu and tv_name.
        switch (v.getId()) {
            case R.id.ct_pop:
                showTime();
                break;
            case R.id.login_back:
                // Same leave dialog as the hardware back key. renz1_likai only closes it, while
                // renz1_gorenz opens PatientDetailsActivity1 and finishes this screen.
                final View vitem1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(vitem1, this);
                vitem1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                vitem1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(RongShuanRiskBianLiangActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // GoToLast comes from BaseActivity and is passed this screen's preceding page code
                // and class.
                GoToLast("P000204", RongShuanActivity.class, this);
                break;
            case R.id.tvnext:
                // Three conditions must all hold: the label is non-empty, and both lists from the
                // onResume requests are non-empty. Because those lists arrive asynchronously, a
                // tap before the responses return shows the same prompt as an empty field.
                if (TextUtils.isEmpty(yongyaoshijian.getText())) {
                    ShowToast.showToast(this, "请完成输入值填写");
                } else {
                    if (list == null || list1 == null || list.size() == 0 || list1.size() == 0) {
                        ShowToast.showToast(this, "请完成输入值填写");
                    } else {
                        // Sends the time field rather than the label, because the label is in the
                        // short display form.
                        Upload(time);
                    }
                }
                break;
            case R.id.rl_time:
                pvTime.show();
                break;
            //回退到更改治疗
            case R.id.closed_back:
                // Same two-button pattern as the leave dialog. Here confirming hands two page
                // codes to GoToChoose from BaseActivity.
                final View vitem2 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(vitem2, this);
                vitem2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                vitem2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("P000201", "P000205", RongShuanRiskBianLiangActivity.this);
                    }
                });
                break;
            // Only the ImageViews open the editing screens. Coming back runs onResume again, which
            // reloads every summary line.
            case R.id.ivxianbingshi:
                Intent intent = new Intent(this, XianBingShiActivity.class);
                startActivity(intent);
                break;
            case R.id.ivjiwangshi:
                Intent intent1 = new Intent(this, JiWangShiActivity.class);
                startActivity(intent1);
                break;
            case R.id.ivyingxiang:
                Intent intent2 = new Intent(this, YingXiangPingGuActivity.class);
                startActivity(intent2);
                break;
        }
    }

    //获取患者信息
    private void DownLoad() {
        // Posts without a loading dialog, and cancellation and errors end silently.
        String url = "https://api.stroke-care.example/pro/api/b/getPatient";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result skips all handling. A non-SUCCESS result shows the server message.
                if (result != null) {
                    Bean20 bean = GsonUtil.GsonToBean(result, Bean20.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        Bean20.RespDataBean respData = bean.getRespData();
                        thrombolyticsUsedTime = respData.getThrombolyticsUsedTime();
                        //性别
                        sex1 = respData.getSex();
                        age = respData.getAge();
                        // A server value overwrites both the label and time, so a previously saved
                        // drug time fills the form and satisfies the label check. A null value
                        // leaves any picked time in place.
                        if (thrombolyticsUsedTime != null) {
                            yongyaoshijian.setText(thrombolyticsUsedTime);
                            time = thrombolyticsUsedTime;
                        }
                        // "1" shows the age followed by 女, and any other non-empty value shows 男.
                        // A null or empty sex leaves the line unchanged.
                        if (sex1 != null && !sex1.equals("")) {
                            if (sex1.equals("1")) {
                                tvxianbingshi.setText(age + " 女");
                            } else {
                                tvxianbingshi.setText(age + " 男");
                            }
                        }

                    } else {
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity.this, bean.getMessage());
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

    @Override
    protected void onResume() {
        super.onResume();
        // The three requests are posted without waiting for one another, so their callbacks can
        // arrive in any order. Each callback writes only its own views and fields. Running on
        // every resume refreshes the screen after returning from an editing screen.
        DownLoad();
        DownLoad4();
        DownLoad1();
    }

    //查询单项评分与总的评分
    private void DownLoad1() {
        // This dialog is dismissed here only on failure, cancel or error. On success it is handed
        // to DownLoad2, which closes it when the detail request ends. This callFinishBack does
        // nothing, so the spinner stays up across both requests.
        final AlertDialog dialog = ShowJiaZai(this);
        String url = "https://api.stroke-care.example/pro/api/b/getPatientRiskResult";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("strokeScale", "mRS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean10 bean = GsonUtil.GsonToBean(result, Bean10.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean.getRespList();
                        // Only the first entry's score is kept.
                        mrsScore = respList.get(0).getStrokeScore();
                        // Chained from inside the success path so that mrsScore is already set
                        // when the summary line is built.
                        DownLoad2("P000207", dialog);
                    } else {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        ShowToast.showToast(RongShuanRiskBianLiangActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable result) {
                result.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //查询详细项目
    private void DownLoad2(String inputPage, final AlertDialog dialog) {
        final String url = "https://api.stroke-care.example/pro/api/b/getAppPageStrokeScaleValue";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("inputPage", inputPage);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // Dismissed both at the start of success and in callFinishBack. Calling dismiss on
                // a dialog that is already closed has no effect.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean21 bean = GsonUtil.GsonToBean(result, Bean21.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        list = bean.getRespList();
                        StringBuffer sb = new StringBuffer();
                        String part1 = "";
                        String part2 = "";
                        String part3 = "";
                        String part4 = "";
                        // Each item is checked against four codes, and a match with value "1"
                        // fills that code's own slot. The output order is therefore fixed by slot,
                        // not by list order, and a repeated code overwrites the earlier match.
                        // Example: items CI000020 "1" with desc B, then CI000015 "1" with desc A,
                        // produce "mRs:2 A/是B/是" when the score is 2.
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCkCode().equals("CI000015") && list.get(i).getCkValue().equals("1")) {
                                    desc = list.get(i).getCkDesc();
                                    part1 = desc + "/是";
                                }
                                if (list.get(i).getCkCode().equals("CI000019") && list.get(i).getCkValue().equals("1")) {
                                    desc = list.get(i).getCkDesc();
                                    part2 = desc + "/是";
                                }
                                if (list.get(i).getCkCode().equals("CI000020") && list.get(i).getCkValue().equals("1")) {
                                    desc = list.get(i).getCkDesc();
                                    part3 = desc + "/是";
                                }
                                if (list.get(i).getCkCode().equals("CI000139") && list.get(i).getCkValue().equals("1")) {
                                    desc = list.get(i).getCkDesc();
                                    part4 = desc + "/是";
                                }
                            }
                            // Slots are joined without separators. If nothing matches, the line
                            // shows only the score. An empty list leaves the previous text
                            // untouched.
                            tvjiwangshi.setText("mRs:" + mrsScore + " " + part1 + part2 + part3 + part4);
                        }
                    } else {
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable result) {
                result.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    //查询影像评估
    private void DownLoad4() {
        // Has its own dialog, separate from the one DownLoad1 passes along. It is dismissed in
        // success, cancel, error and finish.
        final AlertDialog dialog = ShowJiaZai(this);
        String url = "https://api.stroke-care.example/pro/api/b/getAppPageStrokeScaleValue";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("inputPage", "P000208");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Gson gson = new Gson();
                    Bean22 bean = gson.fromJson(result, Bean22.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        list1 = bean.getRespList();
                        if (list1.size() > 0) {
                            for (int i = 0; i < list1.size(); i++) {
                                // The first item with value "1" wins, and break ends the scan.
                                // Example: values "0", "1", "1" select the second item's
                                // description.
                                if (list1.get(i).getCkValue().equals("1")) {
                                    desc1 = list1.get(i).getCkDesc();
                                    break;
                                }
                            }
                            // The label is written only when a description has been found.
                            if (desc1 != null) {
                                tvyingxiang.setText(desc1 + "/是");
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable result) {
                result.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    //上传数据
    private void Upload(final String time) {
        // No dialog is shown. Errors and cancellation are silent, and only a non-SUCCESS response
        // shows a message.
        String url = "https://api.stroke-care.example/pro/api/b/modifyPatient";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("thrombolyticsUsedTime", time);
        params.addBodyParameter("appCurrPage", "P000209");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean3 bean = GsonUtil.GsonToBean(result, Bean3.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        // The time is stored in Setting only after the server accepts it. GoToNext
                        // then receives the next page code and RongShuanHouRiskActivity.
                        Setting.setRongShuanshijian(time);
                        GoToNext("P000209", RongShuanHouRiskActivity.class, RongShuanRiskBianLiangActivity.this);
                    } else {
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity.this, bean.getMessage());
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the dialog's
        // confirm button. All other keys get the default handling.
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            final View vitem1 = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(vitem1, this);
            vitem1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            vitem1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(RongShuanRiskBianLiangActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
