/*
 * Shows three pairs of risk and benefit bars for the current patient, plus an elapsed-time
 * chronometer and a dose slider that picks one of seven mg/kg doses from 0.6 to 0.9. onCreate
 * binds the views first, then fires two reads of the same patient record. One read positions the
 * slider and writes the dose back. The other fills all six bars and their texts. Releasing the
 * slider maps its position to a dose string, saves it, and only after a successful save asks the
 * server to recount the third risk/benefit pair. Every request carries the patient id and auth
 * values from Setting, and every reply arrives through an Xutils callback that writes straight
 * into the bound views.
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
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.rtPAActivityTIA;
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
 * Implements View.OnClickListener so that every view registered in initView routes its clicks to
 * the single onClick switch below.
 */
public class Thro_ActivityTIAJiZhen extends BaseActivity implements View.OnClickListener {

    private ImageView change_info_back;


    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    /**
     * Started in initView and counts from Setting.getBaseTime(), not from when this screen opened.
     */
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private TextView change_info_save;
    /**
     * sv0/sv1, sv2/sv3 and sv4/sv5 are three risk/benefit pairs. Each risk bar gets a white part
     * sized by the remainder of the risk, and each benefit bar gets a coloured part sized by the
     * benefit. Only sv4/sv5 change when the slider moves.
     */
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
    /**
     * Only its first value is used, as the dose position from 0 to 100. The second value is always
     * set to 100.
     */
    private RangeSeekBar seekbar4;
    private TextView shiyongfangfa;


    private TextView tvwenxian;
    private LinearLayout ll1;
    private TextView tvpre;
    private TextView tvnext;
    private ImageView closed_back;

    private String tvrisk;
    private String tvbenefit;
    private RelativeLayout activity_rong_shuan;
    private TextView tv_name;

    private TextView shiyongtitle;
    private TextView tvchulititle;
    private TextView tvchuli;
    /**
     * Resolved once in onCreate so that the network callbacks can reuse the ints when redrawing
     * bars.
     */
    private int blue;
    private int gray;
    private int green;
    private int white;
    private String value;
    /**
     * The dose string sent to the server. It is kept in step with min1 by the table in initData0
     * and the reverse table in the ACTION_UP handler, and it defaults to the top dose.
     */
    private String doseVal = "0.9";
    /**
     * Integer slider position, truncated from the float value. Its seven recognised values are 0,
     * 16, 33, 50, 66, 83 and 100, each matching one dose.
     */
    private int min1 = 100;
    private float mindiv;
    private boolean isup = false;
    /**
     * Stays 0 when the stored value is empty, because parsing is skipped in that case.
     */
    private int score;
    private float risk;
    private float benefit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thro);

        // getColor(int) on Resources is deprecated on newer APIs but still returns the colour int
        // used by the bar views.
        blue = getResources().getColor(R.color.svbackground1);
        gray = getResources().getColor(R.color.svbackgroundgray);
        green = getResources().getColor(R.color.svbackgroundgreen);
        white = getResources().getColor(R.color.svbackgroundwhite);

        // Must run before the requests below, because their callbacks write into the fields that
        // initView assigns.
        initView();

        // Reads the saved dose, moves the slider to it and writes it back. Its reply may arrive
        // before or after the reply of initData.
        initData0();

        // Reads the same record again, this time to fill the six bars and their percentage texts.
        initData();

        // Attaches the slider listeners. User changes are only picked up once this has run.
        initData1();
    }


    private void initData0() {
        // Posts with inputTimes fixed at "1". The same value is sent by every dose-related request
        // in this class.
        RequestParams params = new RequestParams("https://api.example/app/api/b/getPatientThrombolysis");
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

                    // Any result other than SUCCESS shows the server message as a toast, and the
                    // slider and texts stay as initView left them.
                    if (bean12.getResult().equals("SUCCESS")) {

                        Bean12.RespDataBean respData = bean12.getRespData();

                        String doseVal1 = respData.getDoseVal();

                        shiyongtitle.setText(respData.getUmTitle());
                        shiyongfangfa.setText(respData.getUmRemark());

                        tvchulititle.setText(respData.getMtTitle());
                        tvchuli.setText(respData.getMtRemark());

                        // A missing dose falls back to the top dose "0.9", the same value the
                        // field starts with.
                        if (doseVal1 != null) {
                            doseVal = doseVal1;
                        } else {
                            doseVal = "0.9";
                        }

                        // Each step of 0.05 mg/kg moves the slider by 100/6. For example, "0.7" is
                        // two steps up, so the position is 33.333336 and min1 is 33, the same
                        // truncation the range listener applies. A dose string outside these
                        // seven, such as "0.90", matches no branch, so the slider and min1 keep
                        // their values while doseVal is still sent below.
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
                            seekbar4.setValue(50f, 100f);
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

                        // Writes the chosen dose back even when it came from the default, so the
                        // server record always holds a dose after this screen opens.
                        initData3(doseVal);

                    } else {
                        ToastUtil.showShortToast(Thro_ActivityTIAJiZhen.this, bean12.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Network errors are swallowed, and the screen keeps its initial state.
                ex.getMessage();

            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * 静滴滑动条
     */
    private void initData1() {
        // Runs before the slider's own touch handling. It returns false so the slider still
        // receives every event and can keep calling onRangeChanged.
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
                    // On release, the last min1 set by onRangeChanged is mapped back to a dose.
                    // For example, position 66 gives "0.8". A position that is none of the seven
                    // listed values leaves doseVal at its previous value, and that previous value
                    // is what gets saved.
                    case MotionEvent.ACTION_UP:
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
                        Log.e("seekbar4", "doseVal" + "ACTION_UP:" + doseVal);
                        // Saves the dose. Only a successful save triggers SearchData to refresh
                        // the third pair of bars.
                        initData33(doseVal);
                        break;
                    default:
                        break;
                }
                // Returning false lets the touch continue to the slider.
                return false;
            }
        });

        seekbar4.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Only user drags update min1. The cast truncates, so 33.33 becomes 33 and 83.9
                // becomes 83, which keeps the value inside the reverse table in the ACTION_UP
                // handler.
                if (isFromUser) {
                    min1 = (int) min;
                    Log.e("seekbar4", "min1:" + min1);
                }
            }

        });
    }


    /**
     * 静脉搜索该药物的效果
     */
    private void SearchData(String doseVal) {
        // Shows a loading dialog before posting. Every callback (success, cancel, error, finish)
        // dismisses it, so it closes however the request ends.
        final AlertDialog dialog = ShowJiaZai(this);

        RequestParams params = new RequestParams("https://api.example/app/api/b/countPatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("doseVal", doseVal);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {

                if (dialog != null) {
                    dialog.dismiss();
                }

                if (json != null) {
                    LogUtils.e("json", json);

                    Bean13 bean13 = GsonUtil.GsonToBean(json, Bean13.class);

                    // On SUCCESS the usage and handling texts are replaced as well, because the
                    // server returns them per dose.
                    if (bean13.getResult().equals("SUCCESS")) {

                        shiyongtitle.setText(bean13.getRespData().getUmTitle());
                        shiyongfangfa.setText(bean13.getRespData().getUmRemark());

                        tvchulititle.setText(bean13.getRespData().getMtTitle());
                        tvchuli.setText(bean13.getRespData().getMtRemark());

                        String lvseriskVal = bean13.getRespData().getRiskVal();
                        String lvseprofitVal = bean13.getRespData().getProfitVal();

                        tv_risk4.setText(lvseriskVal);
                        tvbf5.setText(lvseprofitVal);

                        // An unknown risk redraws only sv4, as a full white part of 100f. sv5
                        // keeps whatever it showed before.
                        if (lvseriskVal.equals("未知")) {
                            sv4.clear();
                            sv4.addPart(white, 100f);
                            sv4.commit();
                        } else if (lvseprofitVal.equals("未知")) {
                            sv5.clear();
                            sv5.addPart(green, 0f);
                            sv5.commit();
                            sv4.clear();
                            sv4.addPart(white, 1f - div(Float.valueOf(lvseriskVal), 100f, 2));
                            sv4.commit();
                        } else {
                            // Both values are numeric. For example, benefit "32.6" becomes 0.326,
                            // which rounds half-up to 0.33. Any text other than a number or "未知"
                            // makes Float.valueOf throw NumberFormatException.
                            Float aFloatlvseprofitVal = Float.valueOf(lvseprofitVal);
                            float aFloatlvseprofitVal1 = div(aFloatlvseprofitVal, 100f, 2);
                            sv5.clear();
                            sv5.addPart(green, aFloatlvseprofitVal1);
                            sv5.commit();

                            float aFloatlvseriskVal = Float.valueOf(lvseriskVal);
                            float aFloatlvseriskVal1 = 1f - (div(aFloatlvseriskVal, 100f, 2));
                            sv4.clear();
                            sv4.addPart(white, aFloatlvseriskVal1);
                            sv4.commit();
                        }

                    } else {
                        ToastUtil.showShortToast(Thro_ActivityTIAJiZhen.this, bean13.getMessage());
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
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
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


    private void initView() {

        // Integer.parseInt throws NumberFormatException if the stored text is not a whole number.
        if (!Setting.getNIH().equals("")) {
            score = Integer.parseInt(Setting.getNIH());
        }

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

        // The base is elapsedRealtime minus the wall-clock time since getBaseTime, so the display
        // counts from the stored start. A start stored 90 minutes ago shows 1:30:00 immediately.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);

        // whole hours elapsed (integer division)
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000);
        // The division is done on longs before the value becomes a float. With 150 minutes
        // elapsed, hour is 2.0 rather than 2.5.
        HideClock1(times, tvtime, hour);


        initAnimation1(times);

        initName(tv_name);


        // Starts at the top position, matching the defaults doseVal "0.9" and min1 100, until
        // initData0's reply moves it.
        seekbar4.setValue(100f, 100f);

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

        // These three text views are filled from the server replies in initData0 and SearchData.
        shiyongtitle = (TextView) findViewById(R.id.shiyongtitle);
        shiyongtitle.setOnClickListener(this);
        tvchulititle = (TextView) findViewById(R.id.tvchulititle);
        tvchulititle.setOnClickListener(this);
        tvchuli = (TextView) findViewById(R.id.tvchuli);
        tvchuli.setOnClickListener(this);

        // All three risk bars start fully white. The benefit bars are left untouched until the
        // first reply arrives.
        sv0.clear();
        sv0.addPart(white, 100f);
        sv0.commit();


        sv2.clear();
        sv2.addPart(white, 100f);
        sv2.commit();

        sv4.clear();
        sv4.addPart(white, 100f);
        sv4.commit();

    }


    /**
     * Saves the dose with a loading dialog and takes no further action on success. initData0 uses
     * it to persist the initial dose without recounting.
     */
    private void initData3(String doseVal) {

        final AlertDialog dialog = ShowJiaZai(this);

        RequestParams params = new RequestParams("https://api.example/app/api/b/updatePatientThrombolysis");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("doseVal", doseVal);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {

                if (dialog != null) {
                    dialog.dismiss();
                }

                if (json != null) {
                    LogUtils.e("json", json);

                    Bean30 bean12 = GsonUtil.GsonToBean(json, Bean30.class);

                    // The SUCCESS branch is empty on purpose, because the bars are filled by the
                    // separate initData request.
                    if (bean12.getResult().equals("SUCCESS")) {
                    } else {
                        ToastUtil.showShortToast(Thro_ActivityTIAJiZhen.this, bean12.getMessage());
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
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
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
     * Same save as initData3 but without a dialog. It is chained to SearchData so that slider
     * releases both persist the dose and refresh the third pair of bars.
     */
    private void initData33(String doseVal) {

        RequestParams params = new RequestParams("https://api.example/app/api/b/updatePatientThrombolysis");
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

                    // The recount runs only after the save reports SUCCESS. A failed save leaves
                    // sv4/sv5 showing the values from before the drag.
                    if (bean12.getResult().equals("SUCCESS")) {
                        SearchData(doseVal);
                    } else {
                        ToastUtil.showShortToast(Thro_ActivityTIAJiZhen.this, bean12.getMessage());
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


    /**
     * 请求数据
     */

    //这部分是请求接口
    private void initData() {

        // Same request as initData0. This reply is used only for the six bars, their texts and the
        // single-bottle dose label.
        RequestParams params = new RequestParams("https://api.example/app/api/b/getPatientThrombolysis");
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

                        tv_risk0.setText(guideRiskVal);
                        tvbf0.setText(guideProfitVal);

                        tv_risk2.setText(singleBottleRiskVal);
                        tvbf3.setText(singleBottleProfitVal);

                        tv_risk4.setText(lvseriskVal);
                        tvbf5.setText(lvseprofitVal);

                        String singleDoseVal = respData.getSingleDoseVal();
                        // Shows the server's single-bottle dose as a label, for example
                        // "单瓶剂量0.9mg/kg".
                        danping.setText("单瓶剂量" + singleDoseVal + "mg/kg");

                        // Risk rule, shared by sv0, sv2 and sv4: "未知" draws a full white part of
                        // 100f. A number is drawn as 1 minus risk/100 rounded to two places, so
                        // "12.5" gives 1 - 0.13 = 0.87.
                        if (guideRiskVal.equals("未知")) {
                            sv0.clear();
                            sv0.addPart(white, 100f);
                            sv0.commit();
                        } else {
                            float aFloatguideRiskVal = Float.valueOf(guideRiskVal);
                            float aFloatguideRiskVal1 = 1f - (div(aFloatguideRiskVal, 100f, 2));

                            sv0.clear();
                            sv0.addPart(white, aFloatguideRiskVal1);
                            sv0.commit();
                        }

                        // Benefit rule, shared by sv1, sv3 and sv5: "未知" draws a zero-width
                        // coloured part. A number is drawn as value/100 rounded to two places, so
                        // "45" gives 0.45.
                        if (guideProfitVal.equals("未知")) {
                            sv1.clear();
                            sv1.addPart(blue, 0f);
                            sv1.commit();
                        } else {
                            float aFloatguideProfitVal = Float.valueOf(guideProfitVal);
                            sv1.clear();
                            sv1.addPart(blue, div(aFloatguideProfitVal, 100f, 2));
                            sv1.commit();
                        }

                        if (singleBottleRiskVal.equals("未知")) {
                            sv2.clear();
                            sv2.addPart(white, 100f);
                            sv2.commit();
                        } else {
                            float aFloatsingleBottleRiskVal = Float.valueOf(singleBottleRiskVal);
                            float aFloatsingleBottleRiskVal1 = 1f - (div(aFloatsingleBottleRiskVal, 100f, 2));

                            sv2.clear();
                            sv2.addPart(white, aFloatsingleBottleRiskVal1);
                            sv2.commit();
                        }

                        // The single-bottle benefit uses the gray colour, and the guide benefit
                        // above uses blue.
                        if (singleBottleProfitVal.equals("未知")) {
                            sv3.clear();
                            sv3.addPart(gray, 0f);
                            sv3.commit();
                        } else {
                            float aFloatsingleBottleProfitVal = Float.valueOf(singleBottleProfitVal);
                            float aFloatsingleBottleProfitVal1 = div(aFloatsingleBottleProfitVal, 100f, 2);
                            sv3.clear();
                            sv3.addPart(gray, aFloatsingleBottleProfitVal1);
                            sv3.commit();
                        }

                        if (lvseriskVal.equals("未知")) {
                            sv4.clear();
                            sv4.addPart(white, 100f);
                            sv4.commit();
                        } else {
                            float aFloatlvseriskVal = Float.valueOf(lvseriskVal);
                            float aFloatlvseriskVal1 = 1f - (div(aFloatlvseriskVal, 100f, 2));
                            sv4.clear();
                            sv4.addPart(white, aFloatlvseriskVal1);
                            sv4.commit();
                        }

                        // The slider-dependent benefit uses green. SearchData later redraws this
                        // bar with the same rule.
                        if (lvseprofitVal.equals("未知")) {
                            sv5.clear();
                            sv5.addPart(green, 0f);
                            sv5.commit();
                        } else {
                            Float aFloatlvseprofitVal = Float.valueOf(lvseprofitVal);
                            float aFloatlvseprofitVal1 = div(aFloatlvseprofitVal, 100f, 2);
                            sv5.clear();
                            sv5.addPart(green, aFloatlvseprofitVal1);
                            sv5.commit();
                        }

                    } else {
                        ToastUtil.showShortToast(Thro_ActivityTIAJiZhen.this, bean12.getMessage());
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

    //除法
    public static float div(float v1, float v2, int scale) {
        // Divides v1 by v2 and rounds half-up to scale decimal places. A negative scale is
        // rejected up front.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Going through Float.toString gives BigDecimal the short decimal text (for example "6.4")
        // instead of the float's exact binary expansion. Without this, values could round
        // differently at the last place.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        // For example, div(37.5f, 100f, 2) is 0.375, which rounds half-up to 0.38. A v2 of 0 makes
        // BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    @Override
    public void onClick(View v) {
        // Clicks on the other registered views (change_info_save, tv_name, shiyongtitle,
        // tvchulititle, tvchuli) match no case and do nothing here.
        switch (v.getId()) {
            case R.id.tvpre:
                // Hands the page code and the target activity to the BaseActivity helper for the
                // previous step.
                GoToLast("PN000072", rtPAActivityTIA.class, this);
                break;
            case R.id.tvnext:
                // Moving forward first saves the current page code. Navigation happens only inside
                // Upload's success callback.
                Upload();
                break;
            case R.id.change_info_back:
                /***
                 * 提示框
                 */
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                // Leaving asks for confirmation. The first button only closes the dialog, and the
                // second opens patient details and finishes this activity. The back key repeats
                // this same flow.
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
                        Intent intent = new Intent(Thro_ActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();

                    }
                });
                break;
            case R.id.tvwenxian:
                // Opens the reference document identified by "10" through the BaseActivity helper.
                showPdf(this, "10");
                break;
            case R.id.closed_back:
                /***
                 * 提示框
                 */
                View view = View.inflate(this, R.layout.dialog_ischange, null);
                // Changing treatment also asks for confirmation before handing its two page codes
                // to GoToChoose.
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("PN000059", "P000526", Thro_ActivityTIAJiZhen.this);
                    }
                });
                break;
            case R.id.ct_pop:
                // Opens the time display from the BaseActivity helper.
                showTime();
                break;
        }
    }


    private void Upload() {

        // Records appCurrPage "P000520" for the patient. The same code is passed to GoToNext after
        // a successful save.
        RequestParams params = new RequestParams("https://api.example/app/api/b/modifyPatient");
        params.addBodyParameter("appCurrPage", "P000520");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {

                    Bean3 bean3 = GsonUtil.GsonToBean(json, Bean3.class);
                    if (bean3.getResult().equals("SUCCESS")) {


                        // Moves on only when the save succeeds. Any other result shows a toast and
                        // keeps the user on this screen.
                        GoToNext("P000520", TIABianLiangActivity.class, Thro_ActivityTIAJiZhen.this);

                    } else {
                        ToastUtil.showShortToast(Thro_ActivityTIAJiZhen.this, bean3.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Errors are swallowed, so a failed save leaves the user here with no message.
                ex.getMessage();


            }

            @Override
            public void callFinishBack() {
            }

        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // The back key never closes the screen directly. It opens the same leave dialog as the
        // back icon.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            /***
             * 提示框
             */
            View view = View.inflate(this, R.layout.dialog_isback1, null);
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
                    Intent intent = new Intent(Thro_ActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });

            // Returning true consumes the key, so the default back handling does not finish the
            // activity behind the dialog.
            b = true;
        } else {
            // Every other key gets the normal Activity handling.
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
