/*
 * Same single-choice mRS form as the other screen, sharing its layout, but it is placed inside a
 * flow that returns to XianbingShiActivity1. On resume it fetches the saved value for P000508 and
 * checks the matching button, without a loading dialog. Confirming posts the option code; on
 * success it stores both the code and the score digit in Setting, then runs countSSR, whose
 * success opens XianbingShiActivity1 and closes this screen. The header back button and the
 * hardware back key also open XianbingShiActivity1, passing scode as the "mrsscore" extra.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean22;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.bean.Bean9;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.http.RequestParams;

public class MRSActivity4 extends BaseActivity {
    private ImageView login_back;
    private TextView tv_queding;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;

    private RadioButton rb0, rb1, rb2, rb3, rb4, rb5, rb6;
    private TextView ct_pop;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private LinearLayout title_layout_all;
    /**
     * Whole hours since Setting.getBaseTime() for HideClock1, truncated by long division before
     * widening to float. For example, 7 200 000 ms gives 2.0.
     */
    private float hour;

    /**
     * Score digit set in onClick. It stays null until a confirmed selection, so the back paths can
     * pass a null "mrsscore" extra.
     */
    private String scode;
    private String options;
    private LinearLayout activity_mrs2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the layout of the other MRS screen, so every view id looked up below comes
        // from activity_mrs2.
        setContentView(R.layout.activity_mrs2);
        initView();
    }

    private void initView() {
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
        tv2 = (TextView) findViewById(R.id.tv2);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        rb0 = (RadioButton) findViewById(R.id.rb0);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb5 = (RadioButton) findViewById(R.id.rb5);
        rb6 = (RadioButton) findViewById(R.id.rb6);
        activity_mrs2 = (LinearLayout) findViewById(R.id.activity_mrs2);
        tv_queding.setOnClickListener(this);
        initName(name);
        initWeight(weight);
        // The base sits as far in the past as the wall-clock time since Setting.getBaseTime(). For
        // example, 65 s since the base time makes the display start at 01:05.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000;
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Re-fetching on each resume restores the checked button after returning from another
        // screen.
        DownLoad("P000508");
    }

    private void DownLoad(String qhead) {
        RequestParams requestParams = new RequestParams("https://stroke-api.example/app/api/b/getAppPageStrokeScaleValue");
        requestParams.addBodyParameter("inputPage", qhead);
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Gson gson = new Gson();
                    Bean22 bean = gson.fromJson(result, Bean22.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean22.RespListBean> respList = bean.getRespList();
                        // Only the first entry of respList is read; a null ckCode means nothing is
                        // restored.
                        if (respList.get(0).getCkCode() != null) {
                            // Codes -cf-01 to -cf-07 map to rb0 to rb6, so "P000508-cf-07" checks
                            // rb6. Unknown codes check nothing.
                            if (respList.get(0).getCkCode().equals("P000508-cf-01")) {
                                rb0.setChecked(true);
                            }
                            if (respList.get(0).getCkCode().equals("P000508-cf-02")) {
                                rb1.setChecked(true);
                            }
                            if (respList.get(0).getCkCode().equals("P000508-cf-03")) {
                                rb2.setChecked(true);
                            }
                            if (respList.get(0).getCkCode().equals("P000508-cf-04")) {
                                rb3.setChecked(true);
                            }
                            if (respList.get(0).getCkCode().equals("P000508-cf-05")) {
                                rb4.setChecked(true);
                            }
                            if (respList.get(0).getCkCode().equals("P000508-cf-06")) {
                                rb5.setChecked(true);
                            }
                            if (respList.get(0).getCkCode().equals("P000508-cf-07")) {
                                rb6.setChecked(true);
                            }
                        }
                    } else {
                        // A non-SUCCESS result only shows the server message, and no button is
                        // changed.
                        ToastUtil.showShortToast(MRSActivity4.this, bean.getMessage());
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

    //点击事件
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Header back opens XianbingShiActivity1 with the current scode as the "mrsscore"
            // extra before closing, matching the hardware back key below.
            case R.id.login_back:
                Intent intent = new Intent(MRSActivity4.this, XianbingShiActivity1.class);
                intent.putExtra("mrsscore", scode);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_queding:
                // With no button checked, a toast asks for an MRS value and nothing is uploaded.
                if (!rb0.isChecked() && !rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked() && !rb6.isChecked()) {
                    ToastUtil.showShortToast(MRSActivity4.this, "请选择MRS分值");
                } else {
                    // The checks run in order, so the last checked button decides. For example,
                    // rb5 gives scode "5" and options "P000508-cf-06#1".
                    if (rb0.isChecked()) {
                        scode = "0";
                        options = "P000508-cf-01#1";
                    }
                    if (rb1.isChecked()) {
                        scode = "1";
                        options = "P000508-cf-02#1";
                    }
                    if (rb2.isChecked()) {
                        scode = "2";
                        options = "P000508-cf-03#1";
                    }
                    if (rb3.isChecked()) {
                        scode = "3";
                        options = "P000508-cf-04#1";
                    }
                    if (rb4.isChecked()) {
                        scode = "4";
                        options = "P000508-cf-05#1";
                    }
                    if (rb5.isChecked()) {
                        scode = "5";
                        options = "P000508-cf-06#1";
                    }
                    if (rb6.isChecked()) {
                        scode = "6";
                        options = "P000508-cf-07#1";
                    }
                    Upload(options);
                }
                break;
            case R.id.ct_pop:
                showTime();
                break;
            default:
        }
    }

    /**
     * The body's ckVals comes from the options field, which holds the same string onClick passes
     * in as ckCode. ckCode is final so the success callback can store it.
     */
    private void Upload(final String ckCode) {
        RequestParams requestParams = new RequestParams("https://stroke-api.example/app/api/b/addStrokeScaleValue");
        requestParams.addBodyParameter("ckVals", options);
        requestParams.addBodyParameter("appCurrPage", "P000207");
        requestParams.addBodyParameter("inputPage", "P000508");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 b = GsonUtil.GsonToBean(result, Bean4.class);
                    if (b.getResult().equals("SUCCESS")) {
                        // Both values are written to Setting as soon as the save succeeds, before
                        // countSSR runs, so they persist even if that second request fails.
                        Setting.setMRSRTPA(ckCode);
                        Setting.setMrsScore(scode);
                        loadData();
                    }else{
                        ToastUtil.showShortToast(MRSActivity4.this, b.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // On a failed save, only a retry message is shown, and the selection is kept for
                // another attempt.
                ToastUtil.showShortToast(MRSActivity4.this, "保存失败，请重试");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Runs after a successful save with the mRS scale and inputTimes "1". Success navigates
     * onward; failure leaves the screen open with no message.
     */
    private void loadData() {
        RequestParams requestParams = new RequestParams("https://stroke-api.example/app/api/b/countSSR");
        requestParams.addBodyParameter("strokeScale", "mRS");
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean9 b = GsonUtil.GsonToBean(result, Bean9.class);
                    if (b.getResult().equals("SUCCESS")) {
                        // Unlike the back paths, this intent carries no "mrsscore" extra; the
                        // score has already been written to Setting in the save callback.
                        Intent intent = new Intent(MRSActivity4.this, XianbingShiActivity1.class);
                        startActivity(intent);
                        finish();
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

    //实现点击手机返回慎
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same route as the header back button, and returning true stops
        // the default back handling. Other keys are passed to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(MRSActivity4.this, XianbingShiActivity1.class);
            intent.putExtra("mrsscore", scode);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
