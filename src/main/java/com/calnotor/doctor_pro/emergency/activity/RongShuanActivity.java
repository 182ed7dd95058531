/*
 * Runs one step of a patient workflow: it shows risk and benefit bars for three dosing choices and
 * lets the user pick a custom dose on a seven-stop slider. onCreate builds the views, then sends
 * two reads of the same patient record. The first read positions the slider from the stored dose
 * and writes that dose straight back. The second read fills the three pairs of bars. Releasing the
 * slider turns the position into a dose, saves it, and on success asks the server to recount,
 * which refreshes only the custom-dose pair. Click handlers and the back key move to other screens
 * or confirm leaving through dialogs.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean12;
import com.calnotor.doctor_pro.bean.Bean13;
import com.calnotor.doctor_pro.bean.Bean3;
import com.calnotor.doctor_pro.bean.Bean30;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenView;
import com.calnotor.doctor_pro.view.ShowPercenViewgray;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.calnotor.doctor_pro.view.ShowPercenViewgreen;
import com.calnotor.doctor_pro.view.ShowPercenViewwhite;
import com.jaygoo.widget.RangeSeekBar;

import java.math.BigDecimal;

import org.xutils.http.RequestParams;

/**
 * Every clickable view wired in initView registers this activity as its listener, and onClick
 * picks the action by view id.
 */
public class RongShuanActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvchuli;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private ShowPercenView sv0;
    private TextView tv_risk0;
    private ShowPercenViewwhite sv1;
    private TextView tvbf0;
    private LinearLayout ll_blue;
    private ShowPercenViewgray sv2;
    private TextView tv_risk2;
    private ShowPercenViewwhite sv3;
    private TextView tvbf3;
    private LinearLayout ll_gray;
    private ShowPercenViewgreen sv4;
    private TextView tv_risk4;
    private ShowPercenViewwhite sv5;
    private TextView tvbf5;
    private TextView zhinan;
    private TextView danping;
    private RangeSeekBar seekbar4;
    private TextView shiyongfangfa;
    private TextView tvwenxian;
    private LinearLayout ll1;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_rong_shuan;
    private int score;
    /**
     * Color ints are read once in onCreate. Blue, gray and green fill the benefit bars sv1, sv3
     * and sv5, and white fills the risk bars sv0, sv2 and sv4, including their placeholder state.
     */
    private int blue;
    private int gray;
    private int green;
    private int white;
    private TextView tv_name;
    /**
     * Holds the currently chosen dose as the exact string the server uses. It starts at "0.9", the
     * value mapped to the slider's rightmost stop, and is overwritten by the fetched dose and by
     * each slider release.
     */
    private String doseVal = "0.9";
    private float mindiv;
    private String value;
    private String tvrisk;
    private String tvbenefit;
    private float risk;
    private float benefit;
    private boolean isup = false;
    /**
     * Holds the slider's left value truncated to an int (for example 16.666668 becomes 16). The
     * ACTION_UP handler reads it to pick a dose, so it must match one of 0, 16, 33, 50, 66, 83 or
     * 100 for a release to change doseVal.
     */
    private int min1;
    private ImageView closed_back;
    private ImageView change_info_back;
    private TextView change_info_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rong_shuan);
        // The colors are resolved before initView because initView already draws the white
        // placeholder bars with the white field.
        blue = getResources().getColor(R.color.svbackground1);
        gray = getResources().getColor(R.color.svbackgroundgray);
        green = getResources().getColor(R.color.svbackgroundgreen);
        white = getResources().getColor(R.color.svbackgroundwhite);
        // Views are bound first because every network callback below writes into these fields.
        initView();
        // initData0 handles the dose slider and remarks, and initData handles the six bars; both
        // post the same request with the same parameters.
        initData0();
        initData();
        // Listeners are attached after initData0 is issued. Its setValue calls report isFromUser
        // as false, so they never overwrite min1 through the range listener.
        initData1();
    }

    private void initData0() {
        RequestParams params = new RequestParams("https://api.doctorpro.example/pro/api/b/getPatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        // Only a non-null body whose result is "SUCCESS" updates the screen. Any other result
        // shows the server message as a toast.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    LogUtils.e("json", json);
                    Bean12 bean12 = GsonUtil.GsonToBean(json, Bean12.class);
                    if (bean12.getResult().equals("SUCCESS")) {
                        Bean12.RespDataBean respData = bean12.getRespData();
                        shiyongfangfa.setText(bean12.getRespData().getUmRemark());
                        tvchuli.setText(bean12.getRespData().getMtRemark());
                        // A missing dose falls back to "0.9", which matches the field's default
                        // and the rightmost stop.
                        String doseVal1 = respData.getDoseVal();
                        if (doseVal1 != null) {
                            doseVal = doseVal1;
                        } else {
                            doseVal = "0.9";
                        }
                        // Each of the seven doses 0.6 to 0.9 in 0.05 steps maps to stop k at
                        // k*100/6 percent, for k from 0 to 6. min1 is set to that position
                        // truncated. For example, "0.7" is k=2, which gives 33.333336 and min1 33.
                        // A dose string that matches none of these exactly, such as "0.60", leaves
                        // the slider and min1 untouched but is still passed on below.
                        if (doseVal.equals("0.6")) {
                            seekbar4.setValue(0f, 100f);
                            min1 = 0;
                        } else if (doseVal.equals("0.65")) {
                            seekbar4.setValue(16.666668f, 100f);
                            min1 = 16;
                        } else if (doseVal.equals("0.7")) {
                            seekbar4.setValue(33.333336f, 100f);
                            min1 = 33;
                        } else if (doseVal.equals("0.75")) {
                            seekbar4.setValue(1f / 2f * 100, 100f);
                            min1 = 50;
                        } else if (doseVal.equals("0.8")) {
                            seekbar4.setValue(66.66667f, 100f);
                            min1 = 66;
                        } else if (doseVal.equals("0.85")) {
                            seekbar4.setValue(83.333336f, 100f);
                            min1 = 83;
                        } else if (doseVal.equals("0.9")) {
                            seekbar4.setValue(100f, 100f);
                            min1 = 100;
                        }

                        // The fetched or defaulted dose is written back at once, so the server
                        // holds a dose even when none was stored before.
                        initData3(doseVal);
                    } else {
                        ToastUtil.showShortToast(RongShuanActivity.this, bean12.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Failures are swallowed; the screen keeps its placeholder bars and the default
                // dose.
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

    private void initData1() {
        // The touch listener converts the slider position into a dose only when the finger is
        // lifted, so dragging sends no requests.
        seekbar4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //当手指按下的时候
                        Log.e("seekbar4", "ACTION_DOWN:");
                        isup = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //当手指移动的时候
                        Log.e("seekbar4", "ACTION_MOVE:");

                        isup = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        //当手指松开的时候
                        if (min1 == 0) {
                            doseVal = "0.6";
                        } else if (min1 == 16) {
                            doseVal = "0.65";
                        } else if (min1 == 33) {
                            doseVal = "0.7";
                        } else if (min1 == 50) {
                            doseVal = "0.75";
                        } else if (min1 == 66) {
                            doseVal = "0.8";
                        } else if (min1 == 83) {
                            doseVal = "0.85";
                        } else if (min1 == 100) {
                            doseVal = "0.9";
                        }
                        Log.e("seekbar4", "doseValACTION_UP:" + doseVal);
                        // Saves the dose, and on success triggers a recount through SearchData.
                        initData33(doseVal);

                        break;
                }
                // Returning false lets the RangeSeekBar still handle the event itself, so dragging
                // keeps moving the thumb and firing onRangeChanged.
                return false;
            }
        });
        // Only user drags update min1 here; the programmatic setValue calls in initData0 report
        // isFromUser false, so initData0 sets min1 itself to match the position it applies.
        seekbar4.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                if (isFromUser) {
                    min1 = (int) min;
                    Log.e("seekbar4", "min1:" + min1);
                }
            }
        });
    }

    /**
     * Asks the server to compute risk and benefit for the given dose. It refreshes only the
     * custom-dose pair sv4/sv5, their labels and the two remark texts, and leaves the guide and
     * single-bottle bars alone.
     */
    private void SearchData(String doseVal) {
        // The loading dialog is dismissed in all four callbacks, so it closes whichever way the
        // request ends.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.doctorpro.example/pro/api/b/countPatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("doseVal", doseVal);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (dialog != null) dialog.dismiss();
                if (json != null) {
                    LogUtils.e("json", json);
                    Bean13 bean13 = GsonUtil.GsonToBean(json, Bean13.class);
                    if (bean13.getResult().equals("SUCCESS")) {
                        String lvseriskVal = bean13.getRespData().getRiskVal();
                        String lvseprofitVal = bean13.getRespData().getProfitVal();
                        tv_risk4.setText(lvseriskVal);
                        tvbf5.setText(lvseprofitVal);
                        shiyongfangfa.setText(bean13.getRespData().getUmRemark());
                        tvchuli.setText(bean13.getRespData().getMtRemark());
                        // When risk is the placeholder string, only sv4 is reset to full white and
                        // sv5 keeps its previous fill. When risk is numeric but benefit is the
                        // placeholder, sv5 is emptied to 0.
                        if (lvseriskVal.equals("未知")) {
                            sv4.clear();
                            sv4.addPart(white, 100);
                            sv4.commit();
                        } else {
                            if (lvseprofitVal.equals("未知")) {
                                sv5.clear();
                                sv5.addPart(green, 0);
                                sv5.commit();
                                // Example: risk "12.5" gives div(12.5, 100, 2) = 0.13 after
                                // half-up rounding, so the white part becomes 0.87.
                                float aFloatlvseriskVal = Float.valueOf(lvseriskVal);
                                float aFloatlvseriskVal1 = div(aFloatlvseriskVal, 100, 2);
                                sv4.clear();
                                sv4.addPart(white, 1 - aFloatlvseriskVal1);
                                sv4.commit();
                            } else {
                                Float aFloatlvseprofitVal = Float.valueOf(lvseprofitVal);
                                float aFloatlvseprofitVal1 = div(aFloatlvseprofitVal, 100, 2);
                                sv5.clear();
                                sv5.addPart(green, aFloatlvseprofitVal1);
                                sv5.commit();
                                float aFloatlvseriskVal = Float.valueOf(lvseriskVal);
                                float aFloatlvseriskVal1 = div(aFloatlvseriskVal, 100, 2);
                                float P_lvseriskVal = 1 - aFloatlvseriskVal1;
                                sv4.clear();
                                sv4.addPart(white, P_lvseriskVal);
                                sv4.commit();
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(RongShuanActivity.this, bean13.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                if (dialog != null) dialog.dismiss();
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) dialog.dismiss();
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) dialog.dismiss();
            }
        });

    }

    /**
     * Binds views and click targets, starts the elapsed-time clock, and draws white placeholder
     * bars for sv0, sv2 and sv4 until data arrives.
     */
    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        change_info_save.setOnClickListener(this);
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
        sv0 = (ShowPercenView) findViewById(R.id.sv0);
        tv_risk0 = (TextView) findViewById(R.id.tv_risk0);
        sv1 = (ShowPercenViewwhite) findViewById(R.id.sv1);
        tvbf0 = (TextView) findViewById(R.id.tvbf0);
        ll_blue = (LinearLayout) findViewById(R.id.ll_blue);
        sv2 = (ShowPercenViewgray) findViewById(R.id.sv2);
        tv_risk2 = (TextView) findViewById(R.id.tv_risk2);
        sv3 = (ShowPercenViewwhite) findViewById(R.id.sv3);
        tvbf3 = (TextView) findViewById(R.id.tvbf3);
        ll_gray = (LinearLayout) findViewById(R.id.ll_gray);
        sv4 = (ShowPercenViewgreen) findViewById(R.id.sv4);
        tv_risk4 = (TextView) findViewById(R.id.tv_risk4);
        sv5 = (ShowPercenViewwhite) findViewById(R.id.sv5);
        tvbf5 = (TextView) findViewById(R.id.tvbf5);
        zhinan = (TextView) findViewById(R.id.zhinan);
        danping = (TextView) findViewById(R.id.danping);
        seekbar4 = (RangeSeekBar) findViewById(R.id.seekbar4);
        textView14 = (TextView) findViewById(R.id.textView14);
        shiyongfangfa = (TextView) findViewById(R.id.shiyongfangfa);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rong_shuan = (RelativeLayout) findViewById(R.id.activity_rong_shuan);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // The base is the elapsed-realtime instant that matches Setting.getBaseTime(), so the
        // chronometer counts time since that wall-clock start. For example, a start 90 minutes ago
        // gives a base 5,400,000 ms behind now and a display of 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // The long division finishes before the cast to float, so this holds whole hours only. For
        // example, 90 minutes gives 1.0, not 1.5.
        float hour = (float) ((System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60));
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(tv_name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tvchuli = (TextView) findViewById(R.id.tvchuli);
        tvchuli.setOnClickListener(this);
        // The three risk bars start full white, matching what the data callbacks draw for the
        // placeholder value.
        sv0.clear();
        sv0.addPart(white, 100);
        sv0.commit();
        sv2.clear();
        sv2.addPart(white, 100);
        sv2.commit();
        sv4.clear();
        sv4.addPart(white, 100);
        sv4.commit();
    }

    /**
     * Stores the dose for the patient and shows a loading dialog meanwhile. Success is silent and
     * only a non-success result shows a toast; no recount follows, unlike initData33.
     */
    private void initData3(String doseVal) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.doctorpro.example/pro/api/b/updatePatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("doseVal", doseVal);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (dialog != null) dialog.dismiss();
                if (json != null) {
                    LogUtils.e("json", json);
                    Bean30 bean12 = GsonUtil.GsonToBean(json, Bean30.class);
                    // The response is parsed only to detect failure; there is nothing in it to
                    // display.
                    if (!bean12.getResult().equals("SUCCESS")) {
                        ToastUtil.showShortToast(RongShuanActivity.this, bean12.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                if (dialog != null) dialog.dismiss();
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) dialog.dismiss();
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) dialog.dismiss();
            }
        });

    }
    /**
     * Posts the same update as initData3 but without a loading dialog. Only a successful save
     * chains into SearchData, so the bars never show values for a dose that failed to save.
     */
    private void initData33(String doseVal) {
        RequestParams params = new RequestParams("https://api.doctorpro.example/pro/api/b/updatePatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("doseVal", doseVal);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    LogUtils.e("json", json);
                    Bean30 bean12 = GsonUtil.GsonToBean(json, Bean30.class);
                    if (bean12.getResult().equals("SUCCESS")) {
                        // The lambda reads the method parameter, not the field, so the recount
                        // uses the dose captured at release time.
                        SearchData(doseVal);
                    } else {
                        ToastUtil.showShortToast(RongShuanActivity.this, bean12.getMessage());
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
     * Fills all six bars and their labels from the stored record. Each risk bar shows 1 minus
     * risk/100 in white, and each benefit bar shows benefit/100 in its color. The placeholder
     * string selects full white for a risk bar and 0 for a benefit bar.
     */
    private void initData() {
        RequestParams params = new RequestParams("https://api.doctorpro.example/pro/api/b/getPatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    LogUtils.e("json", json);
                    Bean12 bean12 = GsonUtil.GsonToBean(json, Bean12.class);
                    if (bean12.getResult().equals("SUCCESS")) {
                        Bean12.RespDataBean respData = bean12.getRespData();
                        String guideProfitVal = respData.getGuideProfitVal();
                        String guideRiskVal = respData.getGuideRiskVal();
                        String singleBottleProfitVal = respData.getSingleBottleProfitVal();
                        String singleBottleRiskVal = respData.getSingleBottleRiskVal();
                        String lvseriskVal = respData.getRiskVal();
                        String lvseprofitVal = respData.getProfitVal();
                        String singleDoseVal = respData.getSingleDoseVal();
                        // Shows the single-bottle dose as a label with the unit appended. A null
                        // value prints as "null" through string concatenation.
                        danping.setText("单瓶剂量" + singleDoseVal + "mg/kg");
                        tv_risk0.setText(guideRiskVal);
                        tvbf0.setText(guideProfitVal);
                        tv_risk2.setText(singleBottleRiskVal);
                        tvbf3.setText(singleBottleProfitVal);
                        tv_risk4.setText(lvseriskVal);
                        tvbf5.setText(lvseprofitVal);

                        if (guideRiskVal.equals("未知")) {
                            sv0.clear();
                            sv0.addPart(white, 100);
                            sv0.commit();
                        } else {
                            // Example: guide risk "37.5" becomes 0.375, which rounds half-up to
                            // 0.38, so the white part is 0.62.
                            float aFloatguideRiskVal = Float.valueOf(guideRiskVal);
                            float aFloatguideRiskVal1 = div(aFloatguideRiskVal, 100, 2);
                            float P_guideRiskVal = 1 - aFloatguideRiskVal1;
                            sv0.clear();
                            sv0.addPart(white, P_guideRiskVal);
                            sv0.commit();
                        }
                        if (guideProfitVal.equals("未知")) {
                            sv1.clear();
                            sv1.addPart(blue, 0);
                            sv1.commit();
                        } else {
                            // Benefit bars take the fraction directly. For example, "45" becomes
                            // 0.45.
                            float aFloatguideProfitVal = Float.valueOf(guideProfitVal);
                            float P_guideProfitVal = div(aFloatguideProfitVal, 100, 2);
                            sv1.clear();
                            sv1.addPart(blue, P_guideProfitVal);
                            sv1.commit();
                        }
                        if (singleBottleRiskVal.equals("未知")) {
                            sv2.clear();
                            sv2.addPart(white, 100);
                            sv2.commit();
                        } else {
                            float aFloatsingleBottleRiskVal = Float.valueOf(singleBottleRiskVal);
                            float aFloatsingleBottleRiskVal1 = div(aFloatsingleBottleRiskVal, 100, 2);
                            float P_singleBottleRiskVal = 1 - aFloatsingleBottleRiskVal1;
                            sv2.clear();
                            sv2.addPart(white, P_singleBottleRiskVal);
                            sv2.commit();
                        }
                        if (singleBottleProfitVal.equals("未知")) {
                            sv3.clear();
                            sv3.addPart(gray, 0);
                            sv3.commit();
                        } else {
                            float aFloatsingleBottleProfitVal = Float.valueOf(singleBottleProfitVal);
                            float P_singleBottleProfitVal = div(aFloatsingleBottleProfitVal, 100, 2);
                            sv3.clear();
                            sv3.addPart(gray, P_singleBottleProfitVal);
                            sv3.commit();
                        }
                        if (lvseriskVal.equals("未知")) {
                            sv4.clear();
                            sv4.addPart(white, 100);
                            sv4.commit();
                        } else {
                            float aFloatlvseriskVal = Float.valueOf(lvseriskVal);
                            float aFloatlvseriskVal1 = div(aFloatlvseriskVal, 100, 2);
                            float P_lvseriskVal = 1 - aFloatlvseriskVal1;
                            sv4.clear();
                            sv4.addPart(white, P_lvseriskVal);
                            sv4.commit();
                        }
                        if (lvseprofitVal.equals("未知")) {
                            sv5.clear();
                            sv5.addPart(green, 0);
                            sv5.commit();
                        } else {
                            Float aFloatlvseprofitVal = Float.valueOf(lvseprofitVal);
                            float aFloatlvseprofitVal1 = div(aFloatlvseprofitVal, 100, 2);
                            sv5.clear();
                            sv5.addPart(green, aFloatlvseprofitVal1);
                            sv5.commit();
                        }
                    } else {
                        ToastUtil.showShortToast(RongShuanActivity.this, bean12.getMessage());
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
     * Divides two floats through BigDecimal with an explicit scale and half-up rounding, so that
     * percentages like 12.345 become 0.12 rather than a long binary fraction. A negative scale
     * throws IllegalArgumentException, and a zero divisor makes BigDecimal.divide throw
     * ArithmeticException. Every call here passes 100 and scale 2.
     */
    public static float div(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Float.toString gives the short decimal form, such as "0.1". Building BigDecimal from the
        // float itself would carry the full binary expansion into the division.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        // Rounds at the requested scale before converting back. For example, 12.5/100 = 0.125
        // becomes 0.13 at scale 2.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private TextView textView14;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:
                // Goes back to the weight step, passing this screen's neighbor page code to the
                // base-class helper.
                GoToLast("P000203", NHISSWeightActivity.class, this);
                break;
            case R.id.tvnext:
                // The next button first records this page as the patient's current page on the
                // server and moves on only if that succeeds. The save button below moves on
                // without that request.
                Upload();
                break;
            case R.id.change_info_back:
                // The header back button asks for confirmation. Leaving only closes the dialog,
                // while confirming returns to MainActivity and finishes this screen.
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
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
                        Intent intent = new Intent(RongShuanActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.change_info_save:
                GoToNext("P000205", RongShuanRiskBianLiangActivity.class, this);
                break;
            case R.id.tvwenxian:
                // Opens the reference document numbered "10" through the base-class helper.
                showPdf(this, "10");
                break;
            case R.id.closed_back:
                // Asks before switching treatment. Confirming hands both page codes to GoToChoose,
                // and cancelling only closes the dialog.
                View view2 = View.inflate(this, R.layout.dialog_ischange, null);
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
                        GoToChoose("P000201","P000204", RongShuanActivity.this);
                    }
                });
                break;

            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Saves "P000205" as the patient's current page. Only a "SUCCESS" result moves on to the
     * risk-variable screen; otherwise the server message is toasted, and request errors are
     * ignored.
     */
    private void Upload() {
        RequestParams params = new RequestParams("https://api.doctorpro.example/pro/api/b/modifyPatient");
        params.addBodyParameter("appCurrPage", "P000205");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean3 bean3 = GsonUtil.GsonToBean(json, Bean3.class);
                    if (bean3.getResult().equals("SUCCESS")) {
                        GoToNext("P000205", RongShuanRiskBianLiangActivity.class, RongShuanActivity.this);
                    } else {
                        ToastUtil.showShortToast(RongShuanActivity.this, bean3.getMessage());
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
     * Intercepts the hardware back key with the same dialog as the header back button. Here
     * confirming opens PatientDetailsActivity1 instead of MainActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View view1 = View.inflate(this, R.layout.dialog_isback1, null);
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
                    Intent intent = new Intent(RongShuanActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Returning true consumes the key, so the default back handling does not finish the
            // activity before the user confirms.
            return true;
        }

        // Every other key keeps the base class behaviour.
        return super.onKeyDown(keyCode, event);
    }
}
