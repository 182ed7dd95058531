/*
 * Shows a patient's risk result screen: an elapsed-time chronometer, a bar filled to the returned
 * risk percentage, a bracket of three marker views spanning the returned section range, and a
 * recommendation text. onCreate reads the bar colour, binds the views and starts the timer, then
 * sends two independent POST requests. intData fetches score, risk and section and draws them.
 * initData1 fetches the recommendation remark. The two responses may arrive in either order, and
 * each writes to its own views. The buttons lead back to ABCD2Activity or forward to
 * PatientDetailsActivity1.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean11;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 风险及治疗方案
 */

public class FengXianJiZhiliaoFanganActivity extends BaseActivity implements View.OnClickListener {
    private ImageView change_info_back;
    private TextView change_info_save;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private ShowPercenViews sv;
    private TextView tv01;
    private TextView tv02;
    private TextView tv03;
    private TextView tv04;
    private TextView tv05;
    private TextView tv_commend1;
    private TextView tv_commend;
    private TextView kangshuan;
    private TextView kangshuan1;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_kangshuan_zhiliao_fangan;
    private View qujianleft;
    private View qujianright;
    private View qujianzhongjian;
    /**
     * Fill colour for the single part added to sv in intData's callback.
     */
    private int blue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calnotor.doctor_pro.R.layout.activity_fengxianji_zhiliao_fangan);
        // Read before the requests are sent, because intData's callback uses it to draw the bar.
        blue = getResources().getColor(R.color.svbackground1);
        initView();
        intData();
        initData1();
    }

    private void initData1() {
        String urlPath = "https://app.example/service/api/b/countSystemRecommend";
        RequestParams params = new RequestParams(urlPath);
        // Requests the recommendation for this code with inputTimes "1"; only the first returned
        // entry's remark is shown.
        params.addBodyParameter("sysRecCode", "Sys-Rec-CZ-KS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        //post请求
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    LogUtils.e(result);
                    Bean11 bean11 = GsonUtil.GsonToBean(result, Bean11.class);
                    String result1 = bean11.getResult();
                    if (result1.equals("SUCCESS")) {
                        List<Bean11.RespListBean> respList = bean11.getRespList();
                        // Takes index 0 only, so any further entries in respList are ignored.
                        String sysRecRemark = respList.get(0).getSysRecRemark();
                        tv_commend.setText(sysRecRemark);
                    } else {
                        ToastUtil.showShortToast(FengXianJiZhiliaoFanganActivity.this, bean11.getMessage());
                    }


                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });

    }

    private void intData() {
        String urlPath = "https://app.example/service/api/b/getPatientRiskResult";
        RequestParams requestParams = new RequestParams(urlPath);
        // Asks for the result of scale "ABCD^2-I" with inputTimes "1", the same inputTimes
        // initData1 sends.
        requestParams.addBodyParameter("strokeScale", "ABCD^2-I");
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        //post请求
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @SuppressLint("NewApi")
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(result, Bean10.class);
                    String result1 = bean10.getResult();
                    if (result1.equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        // riskVal and sectionVal are read as "label:value", and only the text
                        // after the first colon is used; for example, a riskVal ending in ":40"
                        // shows "40%" in tv05.
                        String strokeScore = respList.get(0).getStrokeScore();  //得分
                        String riskVal = respList.get(0).getRiskVal();
                        String sectionVal = respList.get(0).getSectionVal();
                        String[] split1 = sectionVal.split(":");
                        tv04.setText(split1[1]);
                        tv02.setText(strokeScore);
                        String[] split = riskVal.split(":");
                        tv05.setText(split[1] + "%");
                        // Turns the percentage into a fraction of the bar, using
                        // BaseActivity.divfloat with divisor 100 and scale 2; for example, 40
                        // gives 0.4.
                        float v = BaseActivity.divfloat(Float.valueOf(split[1]), 100.0f, 2);
                        // Clearing first keeps a single filled part; commit applies the new part.
                        sv.clear();
                        sv.addPart(blue, v);
                        sv.commit();
                        String s11 = split1[1];
                        // The section value is read as "low-high". For example, "20-60" gives left
                        // 0.2 and right 0.6, so v1 is 0.4 and right1 is back to 0.6.
                        String[] split2 = s11.split("-");
                        LogUtils.e("double", "split2[0]:" + split2[0]);
                        LogUtils.e("double", "split2[1]:" + split2[1]);
                        double aDouble = Double.valueOf(split2[0]);
                        double aDouble1 = Double.valueOf(split2[1]);
                        LogUtils.e("double", "aDouble:" + aDouble + "aDouble1:" + aDouble1);
                        double left = BaseActivity.div(aDouble, 100.0, 2);               //left坐标
                        double right = BaseActivity.div(aDouble1, 100.0, 2);
                        double v1 = right - left;
                        double right1 = left + v1;

                        // Uses sv's measured width at response time, so it depends on sv having
                        // been laid out; before layout Android reports 0 and all three markers
                        // land at margin 0. With a width of 500 and the range above, the margins
                        // are 100 and 300 and the middle line is 200 wide.
                        int width1 = sv.getWidth();
                        double v1111 = width1 * left;
                        double v3 = width1 * v1;
                        double v2 = width1 * right1;

                        LogUtils.e("double", "left:" + left + "v:" + v1111);
                        // Left tick: 1dp wide and 4dp tall, with an 8dp top margin. The middle
                        // line uses a 10dp top margin, which puts it 2dp into the 4dp ticks, and
                        // the right tick mirrors the left one at v2.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp1),
                                getResources().getDimensionPixelSize(R.dimen.dp4));
                        params.setMargins((int) v1111, getResources().getDimensionPixelSize(R.dimen.dp8), 0, 0);
                        qujianleft.setLayoutParams(params);

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) v3,
                                getResources().getDimensionPixelSize(R.dimen.dp1));
                        params1.setMargins((int) v1111, getResources().getDimensionPixelSize(R.dimen.dp10), 0, 0);
                        params1.width = (int) v3;
                        qujianzhongjian.setLayoutParams(params1);

                        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp1),
                                getResources().getDimensionPixelSize(R.dimen.dp4));
                        params2.setMargins((int) v2, getResources().getDimensionPixelSize(R.dimen.dp8), 0, 0);
                        qujianright.setLayoutParams(params2);

                    } else {
                        ToastUtil.showShortToast(FengXianJiZhiliaoFanganActivity.this, bean10.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        sv = (ShowPercenViews) findViewById(R.id.sv);
        tv01 = (TextView) findViewById(R.id.tv01);
        tv02 = (TextView) findViewById(R.id.tv02);
        tv03 = (TextView) findViewById(R.id.tv03);
        tv04 = (TextView) findViewById(R.id.tv04);
        tv05 = (TextView) findViewById(R.id.tv05);
        tv_commend1 = (TextView) findViewById(R.id.tv_commend1);
        tv_commend = (TextView) findViewById(R.id.tv_commend);
        kangshuan = (TextView) findViewById(R.id.kangshuan);
        kangshuan1 = (TextView) findViewById(R.id.kangshuan1);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_kangshuan_zhiliao_fangan = (RelativeLayout) findViewById(R.id.activity_kangshuan_zhiliao_fangan);


        // Base is elapsedRealtime minus the time passed since Setting.getBaseTime(), so the
        // chronometer shows time since that moment; a base time 90 seconds ago shows 01:30.
        times.setBase(SystemClock.elapsedRealtime()+(Setting.getBaseTime()-System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp,rl_sp);
        long baseTime = System.currentTimeMillis();
        long baseTime1 = Setting.getBaseTime();
        long v = baseTime - baseTime1;
        // The long division truncates before the float conversion, so hour is whole hours; for
        // example, 5,400,000 ms gives 1.0.
        float hour = v/3600000;
        HideClock1(times,tvtime,hour);
        initAnimation1(times);

        initName(tv_name);

        qujianleft = findViewById(R.id.qujianleft);
        // These marker views get listeners, but onClick has no case for their ids, so their clicks
        // reach the default branch.
        qujianleft.setOnClickListener(this);
        qujianzhongjian = findViewById(R.id.qujianzhongjian);
        qujianzhongjian.setOnClickListener(this);
        qujianright = findViewById(R.id.qujianright);
        qujianright.setOnClickListener(this);
    }


    /**
     * tvpre returns to ABCD2Activity and tvnext goes to PatientDetailsActivity1, each finishing
     * this screen; ct_pop calls BaseActivity's showTime.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:
                Intent intent = new Intent(FengXianJiZhiliaoFanganActivity.this, ABCD2Activity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tvnext:
                Intent intent1 = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.ct_pop:
                showTime();
                break;
            default:
                break;
        }
    }
}
