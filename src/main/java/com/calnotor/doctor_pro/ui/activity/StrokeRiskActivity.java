/*
 * Shows a stroke risk screen for the current patient and keeps a running timer in its header.
 * onCreate binds every view first, then sends two independent POST requests: one returns a scale
 * score, a risk percentage and a risk interval, the other returns a recommendation text. The first
 * callback fills text views, fills a bar with the risk fraction and places three thin marker views
 * over that bar to draw the interval. Taps on the footer buttons move to the previous or next
 * screen, and a tap on the header shows a time popup.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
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
 * 卒中风险 界面
 */
public class StrokeRiskActivity extends BaseActivity implements View.OnClickListener {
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
    /**
     * Color int resolved once in onCreate and used as the fill color of the risk bar.
     */
    private int blue;
    private TextView tv_commend1;
    private TextView tv_commend;
    private TextView kangshuan;
    private TextView kangshuan1;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_kangshuan_zhiliao_fangan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_risk);

        blue = getResources().getColor(R.color.svbackground1);
        // initView has to run before either request starts, because both success callbacks write
        // into fields that stay null until initView binds them.
        initView();

        // The two requests are sent back to back and nothing orders their replies, so either may
        // return first; each callback only touches its own views.
        intData();
        initData1();


    }
    /*
    * 风险提示*/
    private void initData1() {
        // Asks for the recommendation that matches the fixed code and input round, sent with the
        // patient id and the auth token and user stored in Setting.
        RequestParams params = new RequestParams("https://backend.example/pro/api/b/getSystemRecommend");
        params.addBodyParameter("sysRecCode", "Sys-Rec-CZ-KS");
        params.addBodyParameter("inputTimes",  "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    LogUtils.e(result);
                    Bean11 bean11 = GsonUtil.GsonToBean(result, Bean11.class);
                    // Only the first entry of the response list is shown, so extra entries are
                    // ignored; any result other than "SUCCESS" shows the server message in a toast
                    // instead.
                    if (bean11.getResult().equals("SUCCESS")) {
                        List<Bean11.RespListBean> respList = bean11.getRespList();
                        tv_commend.setText(respList.get(0).getSysRecRemark());
                    } else {
                        ToastUtil.showShortToast(StrokeRiskActivity.this, bean11.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });

    }


    /*卒中量表
    * */
    private void intData() {
        // Asks for the patient's result on the named stroke scale for input round "1", with the
        // same identity and auth parameters as the recommendation request.
        RequestParams params = new RequestParams("https://backend.example/pro/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "ABCD^2-I");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @SuppressLint("NewApi")
            @RequiresApi(api = 17)
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(result, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        String score = respList.get(0).getStrokeScore();
                        String riskVal = respList.get(0).getRiskVal();
                        String sectionVal = respList.get(0).getSectionVal();
                        // Both riskVal and sectionVal are read as "label:value", and only the
                        // piece after the first colon is used. For example, a sectionVal of
                        // "x:12-30" leaves "12-30".
                        String[] split1 = sectionVal.split(":");
                        tv04.setText(split1[1]);
                        tv02.setText(score);
                        String[] split = riskVal.split(":");
                        tv05.setText(split[1] + "%");

                        // Turns the percentage into a fraction rounded to two places, for example
                        // "35" becomes 0.35, and gives the bar one part of that size in the blue
                        // color.
                        float divfloat = BaseActivity.divfloat(Float.valueOf(split[1]), 100, 2);
                        sv.clear();
                        sv.addPart(blue, divfloat);
                        sv.commit();


                        String ss = split1[1];
                        // Splits the interval text on "-" into a lower and an upper bound. For
                        // example, "12-30" gives 12.0 and 30.0.
                        String[] split2 = ss.split("-");
                        LogUtils.e("double", "split2[0]:" + split2[0]);
                        LogUtils.e("double", "split2[1]:" + split2[1]);
                        Double aDouble = Double.valueOf(split2[0]);
                        Double aDouble1 = Double.valueOf(split2[1]);
                        LogUtils.e("double", "aDouble:" + aDouble + "aDouble1:" + aDouble1);


                        // a is the lower bound and b the upper bound as fractions, and t is the
                        // interval's span. lef = t + a equals b, the right end. For 12-30 this
                        // gives a = 0.12, t = 0.18 and lef = 0.30.
                        double a = BaseActivity.div(aDouble, 100, 2);
                        double b = BaseActivity.div(aDouble1, 100, 2);
                        double t = b - a;
                        double lef = t + a;
                        // Pixel positions are fractions of the bar's measured width. With a width
                        // of 500 px, the interval 12-30 gives v = 60, t1 = 90 and t2 = 150. If the
                        // bar has not been laid out yet, getWidth returns 0 and all three markers
                        // collapse to the left edge.
                        int width = sv.getWidth();
                        double v = (double) width * a;
                        double t1 = (double) width * t;
                        double t2 = (double) width * lef;
                        LogUtils.e("double", "left:" + a + "v:" + v);

                        // Left tick, 1dp wide and 4dp tall, placed v pixels from the left and 8dp
                        // from the top, so it spans 8dp to 12dp vertically.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp1), getResources().getDimensionPixelSize(R.dimen.dp4));
                        layoutParams.setMargins((int) v, getResources().getDimensionPixelSize(R.dimen.dp8), 0, 0);
                        qujianleft.setLayoutParams(layoutParams);

                        // Middle line, t1 pixels wide and 1dp tall, placed 10dp from the top so it
                        // crosses the middle of the two 4dp ticks and joins them.
                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) t1, getResources().getDimensionPixelSize(R.dimen.dp1));
                        layoutParams1.setMargins((int) v, getResources().getDimensionPixelSize(R.dimen.dp10), 0, 0);
                        layoutParams1.width = (int) t1;
                        qujianzhongjian.setLayoutParams(layoutParams1);

                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp1), getResources().getDimensionPixelSize(R.dimen.dp4));
                        // Right tick, the same size as the left one, placed t2 pixels from the
                        // left, which marks the interval's upper bound.
                        layoutParams2.setMargins((int) t2, getResources().getDimensionPixelSize(R.dimen.dp8), 0, 0);
                        qujianright.setLayoutParams(layoutParams2);
                    } else {
                        ToastUtil.showShortToast(StrokeRiskActivity.this, bean10.getMessage());
                    }

                }

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });
    }

    /**
     * The three interval markers are bound in initView and then resized and moved by the scale
     * request's success callback.
     */
    private View qujianleft;
    private View qujianzhongjian;
    private View qujianright;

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
        kangshuan1= (TextView) findViewById(R.id.kangshuan1);

        tvpre=(TextView)findViewById(R.id.tvpre);
        tvnext= (TextView) findViewById(R.id.tvnext);
        activity_kangshuan_zhiliao_fangan = (RelativeLayout) findViewById(R.id.activity_kangshuan_zhiliao_fangan);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        //给每个页面设定计时器 //setBase()--计时基准数
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // T is the time since the base time in milliseconds, and m is the number of whole hours in
        // it. For example, 2 h 30 min gives m = 2.
        long T = System.currentTimeMillis() - Setting.getBaseTime();
        long m = T / 1000 / 60 / 60;
        HideClock1(times, tvtime, m);
        // 设置闪动动画
        initAnimation1(times);
        // 遍历出名字并添加
        initName(tv_name);


        // The markers get this listener, but onClick has no case for their ids, so a tap on them
        // passes through the switch with no action.
        qujianleft = findViewById(R.id.qujianleft);
        qujianleft.setOnClickListener(this);
        qujianzhongjian = findViewById(R.id.qujianzhongjian);
        qujianzhongjian.setOnClickListener(this);
        qujianright = findViewById(R.id.qujianright);
        qujianright.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // tvpre goes back through GoToLast with a page code and QiTaBLActivity. tvnext opens the
        // patient details screen and finishes this one, so Back does not return here.
        switch (v.getId()){
            case R.id.tvpre:
                GoToLast("PN000038", QiTaBLActivity.class, this);

                break;
            case R.id.tvnext:
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.ct_pop://点击弹窗
                showTime();
                break;
        }
    }
}
