/*
 * Shows a treatment plan screen with the shared header: a chronometer counting from the saved base
 * time, a progress view and the patient name, all set up in initView before initData posts a
 * recommendation request. On SUCCESS the response is parsed into Bean5 but nothing on screen
 * changes, and any other result shows the server message as a toast. Clicks on the back icon open
 * a confirmation dialog that can lead to patient details. The previous button goes back through
 * GoToLast to ISGaoWeiActivity with code P000504, and ct_pop opens the time popup.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.emergency.activity.ISGaoWeiActivity;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class GaoWeiZhiliaofanganActivity1 extends BaseActivity implements View.OnClickListener {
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
    private TextView tv5;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_shuang_kang_zhiliaofangan;
    private ImageView login_back;
    private TextView tv_queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first because it binds the views and starts the chronometer before the
        // request's callback can run.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gao_wei_zhiliaofangan);
        initView();
        initData();
    }

    private void initData() {
        // Posts the same recommendation code, pid, token and user id as the request on the risk
        // result screen; the callback only checks the result string.
        RequestParams params = new RequestParams("https://pro.strokecare.example/dotpro/api/b/countSystemRecommend");
        params.addBodyParameter("sysRecCode", "Sys-Rec-CZ-KS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean5 bean = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean.getResult().equals("SUCCESS")) {
                    } else {
                        //失败
                        ToastUtil.showShortToast(GaoWeiZhiliaofanganActivity1.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The error message is read but not used, so a failed request leaves the screen as
                // it is.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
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
        tv5 = (TextView) findViewById(R.id.tv5);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_shuang_kang_zhiliaofangan = (RelativeLayout) findViewById(R.id.activity_shuang_kang_zhiliaofangan);
        // Only login_back, tvpre, tvnext and ct_pop get this activity as their click listener.
        login_back.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        //计时从保存的基准时间开始
        long baseTime = Setting.getBaseTime();
        // l1 is the negative time already elapsed since the saved base, so the chronometer resumes
        // from it, e.g. a base saved 10 minutes ago starts the display at 10:00.
        long l1 = baseTime - System.currentTimeMillis();
        times.setBase(SystemClock.elapsedRealtime() + l1);
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        //已用时（小时）
        long l = System.currentTimeMillis() - Setting.getBaseTime();
        // Whole hours only, because the long division truncates before widening to float: 90
        // minutes gives 1.0.
        float hour = l / (1000 * 60 * 60);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        //显示姓名
        initName(tv_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirmation dialog has two buttons: renz1_likai only dismisses it, while
            // renz1_gorenz dismisses it, opens patient details and finishes this screen.
            case R.id.login_back:
                final View view = View.inflate(this, R.layout.dialog_isback1, null);
                //退出确认框
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
                //暂时离开或跳转到患者详情页面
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
                        //跳到患者详情页面
                        Intent intent = new Intent(GaoWeiZhiliaofanganActivity1.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Goes back to ISGaoWeiActivity, passing the code P000504 to GoToLast.
                GoToLast("P000504", ISGaoWeiActivity.class, GaoWeiZhiliaofanganActivity1.this);
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }
}
