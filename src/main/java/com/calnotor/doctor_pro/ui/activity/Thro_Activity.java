/*
 * Shows three thrombolysis benefit/risk rows for the current patient and lets the user pick a dose
 * ratio on a seven-step seek bar. At creation, initData0 and initData send the same fetch request.
 * initData0 restores the stored dose onto the bar and writes it back through initData3, while
 * initData fills the text and bar views of all three rows. Releasing the bar maps the integer
 * position in min1 to a dose string, saves it with initData33, and only after a successful save
 * calls SearchData to redraw the individualized row. The shared state is doseVal and min1, and
 * every request carries the patient id, auth token and doctor id from Setting.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.emergency.activity.RongShuanRiskBianLiangActivity1;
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
 * Extends BaseActivity for the clock, name, loading-dialog and navigation helpers it calls, and
 * handles its own clicks through onClick.
 */
public class Thro_Activity extends BaseActivity implements View.OnClickListener {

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
    private ShowPercenViewwhite sv1;
    private ShowPercenViewgray sv2;
    private ShowPercenViewwhite sv3;
    private ShowPercenViewgreen sv4;
    private ShowPercenViewwhite sv5;
    private TextView zhinan;
    private RangeSeekBar seekbar4;
    private TextView tvwenxian;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_rong_shuan;
    private TextView tv_name;
    /**
     * Colors read from resources in onCreate before initView runs, because initView already paints
     * bars with white.
     */
    private int blue;
    private int gray;
    private int green;
    private int white;
    private ImageView closed_back;
    private TextView tvbf5;
    private TextView tv_risk4;
    private TextView tvbf3;
    private TextView tv_risk2;
    private TextView tvbf0;
    private TextView tv_risk0;
    private TextView danping;
    private ImageView change_info_back;
    private TextView change_info_save;
    private TextView shiyongfangfa;
    private LinearLayout ll1;
    private TextView shiyongtitle;
    private TextView tvchuli;
    private LinearLayout ll_blue;
    private LinearLayout ll_gray;
    private boolean isup = false;
    /**
     * Current dose ratio string, written by initData0 and by the touch listener on release, and
     * sent as the doseVal body parameter by initData3, initData33 and SearchData.
     */
    private String doseVal;
    private TextView tvchulititle;
    /**
     * Bar position truncated to an int in 0..100. The range listener and initData0 set it, and the
     * touch listener reads it, so only the seven values 0, 16, 33, 50, 66, 83 and 100 select a
     * dose.
     */
    private int min1;
    private TextView textView14;
    private float benefit;
    private float mindiv;
    private float risk;
    private int score;
    private String tvbenefit;
    private String tvrisk;
    private String value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thro);
        // The four colors must be loaded before initView, which uses white for the initial sv0,
        // sv2 and sv4 parts.
        blue = getResources().getColor(R.color.svbackground1);
        gray = getResources().getColor(R.color.svbackgroundgray);
        green = getResources().getColor(R.color.svbackgroundgreen);
        white = getResources().getColor(R.color.svbackgroundwhite);
        // Views must be bound first, because every request callback and listener below writes to
        // these fields.
        initView();
        // Both fetches run asynchronously on the same endpoint, so their callbacks can arrive in
        // either order; each one writes to different views apart from the two remark texts.
        initData0();//判断这种情况：如果用户没有点击过进度条，默认doseVal为0.9，如果点击了doseVal就为用户的信息
        initData();
        // The bar listeners are attached only after the initial requests are posted, so dragging
        // before the fetch returns updates min1 and may be overridden when initData0 sets the bar.
        initData1();
    }

    private void initData1() {
        // Returning false below lets the bar still handle each event itself, so this listener only
        // observes touches to trigger a save on release.
        seekbar4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("seekbar4", "ACTION_DOWN:");
                        isup = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.e("seekbar4", "ACTION_MOVE:");
                        isup = false;
                        break;
                    // A touch listener sees the event before the bar's own handling, so min1 here
                    // is whatever the range listener last stored.
                    case MotionEvent.ACTION_UP:

                        // Position and dose follow one step rule: position i*100/6 truncated maps
                        // to 0.6 + 0.05*i, e.g. step 3 gives 50 and 0.75. A min1 matching none of
                        // the seven leaves doseVal at its previous value.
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
                        // Saves the chosen dose first; the individualized row is recomputed only
                        // from initData33's success callback, so a failed save leaves the old
                        // figures shown.
                        initData33(doseVal);
                        break;
                    default:
                        break;
                }
                // Not consuming the event keeps the bar's drag and range callbacks working.
                return false;
            }
        });
        // Only user-driven changes update min1. The programmatic setValue calls in initData0 set
        // min1 themselves instead.
        seekbar4.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                if (isFromUser) {
                    // The cast truncates, e.g. 16.666668 becomes 16 and 66.66667 becomes 66, which
                    // is why the touch listener tests 16, 33, 66 and 83.
                    min1 = (int) min;
                    Log.e("seekbar4", "min1:" + min1);
                }
            }
        });
    }

    /**
     * Asks the count endpoint for risk and profit at the given dose, then rewrites the
     * individualized texts and its two bars (sv4, sv5); the other rows are left untouched.
     */
    private void SearchData(final String doseVal) {

        // The loading dialog is dismissed in each of the four callbacks so that any ending of the
        // request closes it.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://service.example/app/api/b/countPatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("doseVal", doseVal);
        params.addBodyParameter("pid", Setting.getPid());//患者ID
        params.addBodyParameter("authToken", Setting.getAuthToken());//接口鉴权
        params.addBodyParameter("authUser", Setting.getDid());//医生ID
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    LogUtils.e("json", result);
                    Bean13 bean1 = GsonUtil.GsonToBean(result, Bean13.class);
                    // Any result other than SUCCESS is shown to the user as a toast of the server
                    // message, and the views keep their previous content.
                    if (bean1.getResult().equals("SUCCESS")) {
                        String lvseriskVal = bean1.getRespData().getRiskVal();
                        String lvseprofitVal = bean1.getRespData().getProfitVal();
                        tv_risk4.setText(lvseriskVal);
                        tvbf5.setText(lvseprofitVal);
                        shiyongfangfa.setText(bean1.getRespData().getUmRemark());
                        tvchuli.setText(bean1.getRespData().getMtRemark());
                        // When the risk text is the marker 未知, only sv4 is reset to a full 100
                        // white part; sv5 keeps whatever it last showed.
                        if (lvseriskVal.equals("未知")) {
                            sv4.clear();
                            sv4.addPart(white, (float) 100.00);
                            sv4.commit();

                        } else if (lvseprofitVal.equals("未知")) {
                            sv5.clear();
                            sv5.addPart(green, (float) 0.00);
                            sv5.commit();
                            sv4.clear();
                            // White covers the part not taken by risk, e.g. risk "6.4" gives
                            // div(6.4, 100, 2) = 0.06 and a white part of 0.94.
                            sv4.addPart(white, 1 - div(Float.valueOf(lvseriskVal), 100, 2));
                            sv4.commit();
                        } else {
                            Float lvseProfitFloat = Float.valueOf(lvseprofitVal);
                            // Profit becomes a two-decimal fraction, e.g. "32.5" gives 0.325
                            // rounded half up to 0.33.
                            float lvseProfitPercent = div(lvseProfitFloat, 100, 2);

                            sv5.clear();
                            sv5.addPart(green, lvseProfitPercent);
                            sv5.commit();

                            Float lvseRiskFloat = Float.valueOf(lvseriskVal);
                            float lvseRiskPercent = 1 - div(lvseRiskFloat, 100, 2);


                            sv4.clear();
                            sv4.addPart(white, lvseRiskPercent);
                            sv4.commit();
                        }
                    } else {
                        ToastUtil.showShortToast(Thro_Activity.this, bean1.getMessage());
                    }
                }
            }


            @Override
            public void callErrorBack(Throwable e) {
                // The error is only read, not reported; the user sees the dialog close with no
                // change.
                e.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callCancelBack() {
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

    //控件
    private void initView() {
        // Clicks on the back icon, pop-up, literature link, name, prev, next, close and section
        // titles all go to onClick.
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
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
        //会动的
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set on the line above is elapsedRealtime shifted back by the wall-clock time
        // since Setting.getBaseTime(), so the chronometer counts from that moment; a base time 90
        // minutes ago makes it start at 1:30:00.
        times.setFormat("%s");   //设置时间显示模式
        times.start();       // 开始计时
        setShowPercenView(sp, rl_sp);
        // The subtraction is on longs, so both divisions are integer and the hours are truncated
        // before becoming a float, e.g. 5,400,000 ms gives 5400 s and then 1.0.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 1000 / 3600;
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(tv_name);

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

        shiyongtitle = (TextView) findViewById(R.id.shiyongtitle);
        shiyongtitle.setOnClickListener(this);
        tvchulititle = (TextView) findViewById(R.id.tvchulititle);
        tvchulititle.setOnClickListener(this);
        tvchuli = (TextView) findViewById(R.id.tvchuli);
        tvchuli.setOnClickListener(this);

        // Gives the three risk bars a full white part before any data arrives; initData and
        // SearchData replace it when values come back.
        sv0.clear();
        sv0.addPart(white, 100.00f);
        sv0.commit();

        sv2.clear();
        sv2.addPart(white, 100.00f);
        sv2.commit();

        sv4.clear();
        sv4.addPart(white, 100.00f);
        sv4.commit();
    }

    /**
     * Fetches the saved thrombolysis record only to restore the dose bar and remark texts; on a
     * successful fetch it also writes the resolved dose back through initData3, even when it fell
     * back to the default.
     */
    private void initData0() {
        RequestParams params = new RequestParams("https://service.example/app/api/b/getPatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());//患者ID
        params.addBodyParameter("authToken", Setting.getAuthToken());//接口鉴权
        params.addBodyParameter("authUser", Setting.getDid());//医生ID
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    LogUtils.e("json", result);
                    Bean12 bean1 = GsonUtil.GsonToBean(result, Bean12.class);
                    // A non-SUCCESS result only shows a toast, and then initData3 is not called.
                    if (bean1.getResult().equals("SUCCESS")) {
                        Bean12.RespDataBean respData = bean1.getRespData();
                        shiyongfangfa.setText(bean1.getRespData().getUmRemark());
                        tvchuli.setText(bean1.getRespData().getMtRemark());
                        String doseVal1 = respData.getDoseVal();
                        // A missing dose falls back to "0.9", the rightmost bar step.
                        if (doseVal1 != null) {
                            doseVal = doseVal1;
                        } else {
                            doseVal = "0.9";
                        }

                        // Each string sets the bar's low value to the matching step, i * 100/6 for
                        // i = 0..6, with 100 as the high value, and sets min1 to the truncated
                        // position the range listener would produce. A string outside these seven
                        // leaves both the bar and min1 unchanged.
                        if (doseVal.equals("0.6")) {
                            seekbar4.setValue(0, 100);
                            min1 = 0;
                        } else if (doseVal.equals("0.65")) {
                            seekbar4.setValue(16.666668f, 100);
                            min1 = 16;
                        } else if (doseVal.equals("0.7")) {
                            seekbar4.setValue(33.333336f, 100);
                            min1 = 33;
                        } else if (doseVal.equals("0.75")) {
                            seekbar4.setValue(50, 100);
                            min1 = 50;
                        } else if (doseVal.equals("0.8")) {
                            seekbar4.setValue(66.66667f, 100);
                            min1 = 66;
                        } else if (doseVal.equals("0.85")) {
                            seekbar4.setValue(83.333336f, 100);
                            min1 = 83;
                        } else if (doseVal.equals("0.9")) {
                            seekbar4.setValue(100, 100);
                            min1 = 100;

                        }
                        // Persists the resolved dose so that a defaulted "0.9" is stored on the
                        // server.
                        initData3(doseVal);
                    } else {
                        ToastUtil.showShortToast(Thro_Activity.this, bean1.getMessage());
                    }
                }
            }


            @Override
            public void callErrorBack(Throwable e) {
                e.getMessage();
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
     * Saves the dose through the update endpoint while a loading dialog is shown; unlike
     * initData33 it triggers no recount, so the figures from initData remain.
     */
    private void initData3(final String doseVal) {

        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://service.example/app/api/b/updatePatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("doseVal", doseVal);
        params.addBodyParameter("pid", Setting.getPid());//患者ID
        params.addBodyParameter("authToken", Setting.getAuthToken());//接口鉴权
        params.addBodyParameter("authUser", Setting.getDid());//医生ID
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    LogUtils.e("json", result);
                    Bean30 bean1 = GsonUtil.GsonToBean(result, Bean30.class);
                    // Success is silent; only a failure message reaches the user as a toast.
                    if (!bean1.getResult().equals("SUCCESS")) {
                        ToastUtil.showShortToast(Thro_Activity.this, bean1.getMessage());
                    }
                }
            }


            @Override
            public void callErrorBack(Throwable e) {
                e.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callCancelBack() {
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

    /**
     * Used on bar release: saves the dose without a dialog and chains SearchData on success, so
     * the save and recount always run in that order.
     */
    private void initData33(final String doseVal) {

        RequestParams params = new RequestParams("https://service.example/app/api/b/updatePatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("doseVal", doseVal);
        params.addBodyParameter("pid", Setting.getPid());//患者ID
        params.addBodyParameter("authToken", Setting.getAuthToken());//接口鉴权
        params.addBodyParameter("authUser", Setting.getDid());//医生ID
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    LogUtils.e("json", result);
                    Bean30 bean1 = GsonUtil.GsonToBean(result, Bean30.class);
                    if (bean1.getResult().equals("SUCCESS")) {
                        // The final doseVal parameter passes the released value through to the
                        // recount.
                        SearchData(doseVal);

                    } else {
                        ToastUtil.showShortToast(Thro_Activity.this, bean1.getMessage());
                    }
                }
            }


            @Override
            public void callErrorBack(Throwable e) {
                e.getMessage();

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
     * Fetches the same record as initData0 and fills the guideline, single-bottle and
     * individualized rows. Each row has a risk bar drawn as the white remainder 1 - risk/100 and a
     * colored profit bar drawn as profit/100, with both fractions rounded by div to two decimals.
     */
    private void initData() {
        RequestParams params = new RequestParams("https://service.example/app/api/b/getPatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());//患者ID
        params.addBodyParameter("authToken", Setting.getAuthToken());//接口鉴权
        params.addBodyParameter("authUser", Setting.getDid());//医生ID
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    LogUtils.e("json", result);
                    Bean12 bean1 = GsonUtil.GsonToBean(result, Bean12.class);
                    if (bean1.getResult().equals("SUCCESS")) {
                        Bean12.RespDataBean respData = bean1.getRespData();
                        //1.指南
                        String guideProfitVal = respData.getGuideProfitVal();
                        String guideRiskVal = respData.getGuideRiskVal();
                        //2.单瓶tpa
                        String singleBottleProfitVal = respData.getSingleBottleProfitVal();
                        String singleBottleRiskVal = respData.getSingleBottleRiskVal();
                        //3.个体化
                        String lvseriskVal = respData.getRiskVal();
                        String lvseprofitVal = respData.getProfitVal();
                        String singleDoseVal = respData.getSingleDoseVal();
                        // The single-bottle dose text is concatenated as returned, so a null
                        // becomes the literal "null" in the label.
                        danping.setText("单瓶剂量" + singleDoseVal + "mg/kg");
                        //1.指南
                        tv_risk0.setText(guideRiskVal);
                        tvbf0.setText(guideProfitVal);
                        //2.单瓶tpa
                        tv_risk2.setText(singleBottleRiskVal);
                        tvbf3.setText(singleBottleProfitVal);
                        //3.个体化
                        tv_risk4.setText(lvseriskVal);
                        tvbf5.setText(lvseprofitVal);


                        //1.指南
                        if (guideRiskVal.equals("未知")) {
                            sv0.clear();
                            sv0.addPart(white, (float) 100.00);
                            sv0.commit();
                        } else {
                            Float guideRiskFloat = Float.valueOf(guideRiskVal);
                            // Example: guideline risk "12" gives div(12, 100, 2) = 0.12, so sv0
                            // gets a white part of 0.88.
                            float guideRiskPercent = 1 - div(guideRiskFloat, 100, 2);

                            sv0.clear();
                            sv0.addPart(white, guideRiskPercent);
                            sv0.commit();
                        }

                        if (guideProfitVal.equals("未知")) {
                            sv1.clear();
                            sv1.addPart(blue, (float) 0.00);
                            sv1.commit();

                        } else {
                            Float guideProfitFloat = Float.valueOf(guideProfitVal);

                            sv1.clear();
                            // Profit is drawn directly, e.g. "45.6" gives 0.456 rounded half up to
                            // 0.46 of blue.
                            sv1.addPart(blue, div(guideProfitFloat, 100, 2));
                            sv1.commit();
                        }

                        //2.单瓶tpa
                        if (singleBottleRiskVal.equals("未知")) {
                            sv2.clear();
                            sv2.addPart(white, (float) 100.00);
                            sv2.commit();
                        } else {
                            Float singleBottleRiskFloat = Float.valueOf(singleBottleRiskVal);
                            float singleBottleRiskPercent = 1 - div(singleBottleRiskFloat, 100, 2);

                            sv2.clear();
                            sv2.addPart(white, singleBottleRiskPercent);
                            sv2.commit();
                        }
                        if (singleBottleProfitVal.equals("未知")) {
                            sv3.clear();
                            sv3.addPart(gray, (float) 0.00);
                            sv3.commit();
                        } else {
                            Float singleBottleProfitFloat = Float.valueOf(singleBottleProfitVal);
                            float singleBottleProfitPercent = div(singleBottleProfitFloat, 100, 2);

                            sv3.clear();
                            sv3.addPart(gray, singleBottleProfitPercent);
                            sv3.commit();
                        }

                        //3.个体化
                        if (lvseriskVal.equals("未知")) {
                            sv4.clear();
                            sv4.addPart(white, (float) 100.00);
                            sv4.commit();
                        } else {
                            float lvseRiskPercent = 1 - div(Float.valueOf(lvseriskVal), 100, 2);
                            sv4.clear();
                            sv4.addPart(white, lvseRiskPercent);
                            sv4.commit();
                        }

                        if (lvseprofitVal.equals("未知")) {
                            sv5.clear();
                            sv5.addPart(green, (float) 0.00);
                            sv5.commit();
                        } else {
                            Float lvseProfitFloat = Float.valueOf(lvseprofitVal);
                            float lvseProfitPercent = div(lvseProfitFloat, 100, 2);

                            sv5.clear();
                            sv5.addPart(green, lvseProfitPercent);
                            sv5.commit();
                        }
                    } else {
                        ToastUtil.showShortToast(Thro_Activity.this, bean1.getMessage());
                    }
                }
            }


            @Override
            public void callErrorBack(Throwable e) {
                e.getMessage();
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //除法
    public static float div(float v1, float v2, int scale) {
        // Divides through BigDecimal with a fixed number of decimals and half-up rounding, then
        // converts back to float. A negative scale throws before any work, and a zero divisor
        // makes BigDecimal.divide throw ArithmeticException.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Float.toString gives the short decimal text of the float, e.g. "6.4" rather than the
        // binary expansion that new BigDecimal(6.4f) would carry, so rounding acts on the digits
        // as shown.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        // Example: div(0.5, 3, 2) gives 0.1666… and rounds to 0.17; HALF_UP sends a trailing 5
        // upward, as in 0.325 becoming 0.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    public void onClick(View v) {
        // Only the ids listed have cases; clicks on other registered views, such as tv_name or
        // tvchuli, match none and do nothing.
        switch (v.getId()) {
            case R.id.tvpre:
                // Goes back to the previous page with the page code passed to the BaseActivity
                // helper.
                GoToLast("PN00006", rtPAActivity1.class, this);
                break;
            case R.id.tvnext:
                // Moving forward first reports the new page to the server; navigation happens only
                // from Upload's success callback.
                Upload();
                break;
            case R.id.change_info_back:
                // Leaving asks for confirmation. The cancel button only closes the dialog, while
                // the confirm button opens the patient details screen and finishes this one.
                final View viewDialog = View.inflate(Thro_Activity.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(viewDialog, this);
                viewDialog.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                viewDialog.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(Thro_Activity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvwenxian:
                // Opens the literature document through the BaseActivity helper with the key "10".
                showPdf(this, "10");
                break;
            case R.id.closed_back:
                // Changing treatment also asks for confirmation, and only the confirm button calls
                // GoToChoose with the two page codes.
                final View viewDialog1 = View.inflate(Thro_Activity.this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(viewDialog1, this);
                viewDialog1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                viewDialog1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("PN00005", "PN00007", Thro_Activity.this);
                    }
                });
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }


    /**
     * Records the next page code on the patient through the modify endpoint before navigating, so
     * the server's current page matches the screen the user moves to.
     */
    private void Upload() {
        RequestParams params = new RequestParams("https://service.example/app/api/b/modifyPatient");
        params.addBodyParameter("appCurrPage", "PN00008");
        params.addBodyParameter("pid", Setting.getPid());//患者ID
        params.addBodyParameter("authToken", Setting.getAuthToken());//接口鉴权
        params.addBodyParameter("authUser", Setting.getDid());//医生ID
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean3 bean1 = GsonUtil.GsonToBean(result, Bean3.class);
                    // The page code here is the same one passed to GoToNext; a failed update keeps
                    // the user on this page with a toast.
                    if (bean1.getResult().equals("SUCCESS")) {
                        GoToNext("PN00008", RongShuanRiskBianLiangActivity1.class, Thro_Activity.this);
                    } else {
                        ToastUtil.showShortToast(Thro_Activity.this, bean1.getMessage());
                    }
                }
            }


            @Override
            public void callErrorBack(Throwable e) {
                e.getMessage();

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
        // The hardware back key gets the same confirm-then-leave flow as the back icon, but with
        // the dialog_issave layout.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View viewDialog = View.inflate(Thro_Activity.this, R.layout.dialog_issave, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(viewDialog, this);
            viewDialog.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            viewDialog.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(Thro_Activity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Returning true consumes the key, so the default back handling, which would finish
            // the activity, does not run while the dialog is shown.
            return true;
        }

        // All other keys keep the default behavior.
        return super.onKeyDown(keyCode, event);
    }

}
