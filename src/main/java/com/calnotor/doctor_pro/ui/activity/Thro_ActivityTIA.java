/*
 * Shows a thrombolysis screen with three risk/benefit pairs from the server (guide, single bottle
 * and the chosen dose), a seek bar for picking the dose, and a clock counting from a stored base
 * time. onCreate resolves four colors, binds the views, then sends two reads of
 * getPatientThrombolysis: initData0 restores the saved dose onto the seek bar and writes it back
 * through initData3, and initData fills all six percentage bars and their labels. Releasing the
 * seek bar maps its position to one of seven dose strings and saves it with initData33; on
 * success, SearchData fetches new values for the green pair only. The fields min1 and doseVal
 * carry the bar position and the chosen dose between these callbacks. The footer buttons move to
 * the neighbouring screens, and the next one opens only after modifyPatient succeeds.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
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
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.emergency.activity.NHISSWeightActivity;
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

/*
* 血栓-溶栓
* */
public class Thro_ActivityTIA extends BaseActivity implements View.OnClickListener {
    private ImageView change_info_back;
    private TextView change_info_save;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    /**
     * Clock whose base is shifted in initView so that it counts up from Setting.getBaseTime()
     * rather than from when this screen opened.
     */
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
    /**
     * Dose slider whose 0–100 position is mapped to seven dose strings, both when a dose is
     * restored and when the user releases it.
     */
    private RangeSeekBar seekbar4;
    private TextView textView14;
    private TextView shiyongfangfa;
    private TextView tvwenxian;
    private LinearLayout ll1;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_rong_shuan;
    private TextView tv_name;
    private ImageView closed_back;
    /**
     * Colors resolved once in onCreate; as plain ints they hold 0 until then.
     */
    private int blue;
    private int gray;
    private int green;
    private int white;
    /**
     * Seek bar position truncated to int. Only 0, 16, 33, 50, 66, 83 and 100 map to a dose. It
     * starts at 100 to match the bar's initial value and the default dose 0.9.
     */
    private int min1 = 100;
    private int score;
    private String value;
    /**
     * Dose last restored from the server or chosen by the user, sent as-is in the update and count
     * requests; 0.9 matches the bar's full position.
     */
    private String doseVal="0.9";
    private boolean isup=false;
    private TextView shiyongtitle;
    private TextView tvchulititle;
    private TextView tvchuli;
    private float mindiv;
    private float risk;
    private String tvrisk;
    private float benefit;
    private String tvbenefit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thro);
        // Colors must be resolved before initView, which draws the empty risk bars with white;
        // called later, those bars would be drawn with color 0.
        blue = getResources().getColor(R.color.svbackground1);
        gray = getResources().getColor(R.color.svbackgroundgray);
        green = getResources().getColor(R.color.svbackgroundgreen);
        white = getResources().getColor(R.color.svbackgroundwhite);
        // initView binds every view that the network callbacks write to, so it has to run before
        // any request is sent.
        initView();
        // Both reads hit the same endpoint and may complete in either order. initData0 touches
        // only the seek bar and the usage and handling texts, while initData touches the bars and
        // value labels, so their order does not matter.
        initData0();
        initData();
        // The touch and range listeners go on after the restore request is sent; onRangeChanged
        // ignores non-user changes, so the restore's setValue leaves min1 as initData0 set it.
        initData1();

    }

    /**
     * Reads the saved record and restores the dose. A null doseVal falls back to 0.9, and a known
     * dose moves the seek bar and sets min1 to the matching truncated position. The dose is then
     * written back through initData3 whatever its value.
     */
    private void initData0() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/getPatientThrombolysis");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    LogUtils.e("json",json);
                    Bean12 bean12 = GsonUtil.GsonToBean(json, Bean12.class);
                    if (bean12.getResult().equals("SUCCESS")){
                        Bean12.RespDataBean respData = bean12.getRespData();
                        shiyongtitle.setText(bean12.getRespData().getUmTitle());
                        shiyongfangfa.setText(bean12.getRespData().getUmRemark());
                        tvchulititle.setText(bean12.getRespData().getMtTitle());
                        tvchuli.setText(bean12.getRespData().getMtRemark());
                        String doseVal1 = respData.getDoseVal();
                       if (doseVal1!=null){
                           doseVal = doseVal1;
                       }else {
                           doseVal = "0.9";
                       }
                        // The seven doses, 0.6 to 0.9 in steps of 0.05, sit at sixths of the 0–100
                        // bar; for example, 0.7 is 2/6 of 100 ≈ 33.333336. min1 gets the truncated
                        // 33 that the ACTION_UP mapping expects, and it is set by hand because
                        // onRangeChanged skips programmatic moves.
                        if (doseVal.equals("0.6")){
                            seekbar4.setValue(0, 100);
                            min1 = 0;
                        }else if (doseVal.equals("0.65")){
                            seekbar4.setValue((float) 16.666668, 100);
                            min1 = 16;
                        }else if (doseVal.equals("0.7")){
                            seekbar4.setValue((float) 33.333336, 100);
                            min1 = 33;
                        }else if (doseVal.equals("0.75")){
                            seekbar4.setValue(50, 100);
                            min1 = 50;
                        }else if (doseVal.equals("0.8")){
                            seekbar4.setValue((float) 66.66667, 100);
                            min1 = 66;
                        }else if (doseVal.equals("0.85")){
                            seekbar4.setValue((float) 83.333336, 100);
                            min1 = 83;
                        }else if (doseVal.equals("0.9")){
                            seekbar4.setValue(100, 100);
                            min1 = 100;
                        }
                        // A dose string outside the seven leaves the bar and min1 where initView
                        // put them, but it is still posted to the update endpoint here.
                        initData3(doseVal);
                    }else {
                        // A non-SUCCESS result only shows the server's message; the bar keeps its
                        // initial position and doseVal stays 0.9.
                        ToastUtil.showShortToast(Thro_ActivityTIA.this, bean12.getMessage());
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

    private void initData1() {
        // onTouch returns false in every case, so the seek bar still receives the event and moves
        // its thumb.
        seekbar4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e("seekbar4", "ACTION_DOWN:");
                        isup=false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.e("seekbar4", "ACTION_MOVE:");
                        isup=false;
                        break;
                    // On release, min1 (last written by onRangeChanged during the drag) is mapped
                    // back to a dose; for example, a drag ending at 50.0 gives min1 50 and dose
                    // 0.75. A min1 outside the seven values keeps the previous doseVal, which is
                    // then sent again.
                    case MotionEvent.ACTION_UP:
                        if(min1 == 0){
                            doseVal = "0.6";
                        }else if (min1 == 16){
                            doseVal = "0.65";
                        }else if (min1 == 33){
                            doseVal = "0.7";
                        }else if (min1 == 50){
                            doseVal = "0.75";
                        }else if (min1 == 66){
                            doseVal = "0.8";
                        }else if (min1 == 83){
                            doseVal = "0.85";
                        }else if (min1 == 100){
                            doseVal = "0.9";
                        }
                        Log.e("seekbar4", "doseValACTION_UP:"+doseVal);
                        // Saves the dose without a loading dialog. Only a SUCCESS result makes
                        // initData33 go on to SearchData and redraw the green bars.
                        initData33(doseVal);
                        break;
                }

                return false;
            }
        });
        seekbar4.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // Only user drags update min1, so setValue calls in initView and initData0 do not
                // overwrite it. The cast truncates; for example, 83.333336 becomes 83.
                if(isFromUser){
                    min1 = (int) min;
                    Log.e("seekbar4","min1:"+min1);
                }
            }
        });
    }

    /**
     * Posts the chosen dose to countPatientThrombolysis behind a loading dialog. It redraws only
     * the green pair (tv_risk4/sv4 and tvbf5/sv5) and the usage and handling texts; the guide and
     * single-bottle bars keep what initData drew.
     */
    private void SearchData(String doseVal) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.example/app/api/b/countPatientThrombolysis");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("doseVal",doseVal);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // Dismissed first on success so the dialog is gone before the views change.
                // Cancel, error and finish dismiss too, so the dialog closes on every outcome.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (json != null) {
                    LogUtils.e("json",json);
                    Bean13 bean13 = GsonUtil.GsonToBean(json, Bean13.class);
                    if (bean13.getResult().equals("SUCCESS")){
                        String lvseriskVal = bean13.getRespData().getRiskVal();//绿色
                        String lvseprofitVal = bean13.getRespData().getProfitVal();
                        shiyongtitle.setText(bean13.getRespData().getUmTitle());
                        shiyongfangfa.setText(bean13.getRespData().getUmRemark());
                        tvchulititle.setText(bean13.getRespData().getMtTitle());
                        tvchuli.setText(bean13.getRespData().getMtRemark());
                        tv_risk4.setText(lvseriskVal);//绿色
                        tvbf5.setText(lvseprofitVal);//绿色

                        // If the risk is the unknown marker 未知, only sv4 is reset to a full white
                        // part of 100, and sv5 keeps its previous drawing. Any value other than
                        // the marker must parse as a float, or Float.valueOf throws.
                        if (lvseriskVal.equals("未知")){
                            sv4.clear();
                            sv4.addPart(white, 100);
                            sv4.commit();
                        }else if (lvseprofitVal.equals("未知")){
                            sv5.clear();
                            sv5.addPart(green, 0);
                            sv5.commit();
                            sv4.clear();
                            // Risk is drawn as the white remainder. For example, risk 12.5 gives
                            // 0.125, rounded half up to 0.13 by div, so the white part is 0.87.
                            sv4.addPart(white, 1 - div(Float.valueOf(lvseriskVal), 100, 2));
                            sv4.commit();
                        }else {
                            Float aFloatlvseprofitVal = Float.valueOf(lvseprofitVal);
                            // Benefit is passed as its own fraction, for example 40 becomes 0.4,
                            // in green.
                            float aFloatlvseprofitVal1 = div(aFloatlvseprofitVal, 100, 2);//绿色
                            sv5.clear();
                            sv5.addPart(green, aFloatlvseprofitVal1);//绿色
                            sv5.commit();

                            float aFloatlvseriskVal = Float.valueOf(lvseriskVal);
                            float aFloatlvseriskVal1 = div(aFloatlvseriskVal, 100, 2);//绿色
                            float aFloatlvseriskVal2 = 1f - aFloatlvseriskVal1;
                            sv4.clear();
                            sv4.addPart(white, aFloatlvseriskVal2);
                            sv4.commit();
                        }
                    }else {
                        ToastUtil.showShortToast(Thro_ActivityTIA.this, bean13.getMessage());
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
        // The NIH score is parsed only when the stored string is non-empty; a non-numeric value
        // makes Integer.parseInt throw NumberFormatException here.
        if (!Setting.getNIH().equals("")){
            score = Integer.parseInt(Setting.getNIH());
        }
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
        // Chronometer measures from a base on the elapsedRealtime clock, so the stored wall-clock
        // base time is shifted by its offset from now. For example, a base time 90 minutes ago
        // gives a base 5,400,000 ms before elapsedRealtime, and the clock shows 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // The long division runs before the float conversion, so the hour count is whole hours: 90
        // minutes gives 1.0, not 1.5.
        float hour = (System.currentTimeMillis()-Setting.getBaseTime())/3600000;
        HideClock1(times,tvtime,hour);
        initAnimation1(times);
        initName(tv_name);
        // Starts the bar at the top position 100, matching the default dose 0.9 and the initial
        // min1.
        seekbar4.setValue(100, 100);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        // Default usage text shown until initData0 or SearchData replace it with the server's
        // umRemark.
        shiyongfangfa.setText("rt-PA使用剂量为0.8mg/kg。根据剂量计算表计算总剂量。患者76kg，需要剂量60.8mg，将总剂量的10％ 6.08mg在注射器内混匀，1分钟内团注。将剩余的90％ 54.72mg混匀后静点，持续1小时以上。记录输注开始及结束时间。输注结束后以0.9%生理盐水冲管。");
        // The title and handling views are bound after the text above but still before onCreate
        // sends any request that writes to them.
        shiyongtitle = (TextView) findViewById(R.id.shiyongtitle);
        shiyongtitle.setOnClickListener(this);
        tvchulititle = (TextView) findViewById(R.id.tvchulititle);
        tvchulititle.setOnClickListener(this);
        tvchuli = (TextView) findViewById(R.id.tvchuli);
        tvchuli.setOnClickListener(this);
        // All three risk bars start as a full white part of 100 until server values arrive; the
        // same 100 is drawn when a risk comes back as unknown.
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
     * Writes the restored dose to updatePatientThrombolysis behind a loading dialog. A SUCCESS
     * result changes nothing on screen, and any other result shows the server message.
     */
    private void initData3(String doseVal) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.example/app/api/b/updatePatientThrombolysis");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("doseVal",doseVal);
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
                    LogUtils.e("json",json);
                    Bean30 bean12 = GsonUtil.GsonToBean(json, Bean30.class);
                    if (!bean12.getResult().equals("SUCCESS")){
                        ToastUtil.showShortToast(Thro_ActivityTIA.this, bean12.getMessage());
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
     * The same update as initData3 but without a dialog, used after a drag. SearchData runs with
     * the same dose only after a SUCCESS result, so the green bars are never recomputed for a dose
     * the update rejected.
     */
    private void initData33(String doseVal) {
        RequestParams params = new RequestParams("https://api.example/app/api/b/updatePatientThrombolysis");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("doseVal",doseVal);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    LogUtils.e("json",json);
                    Bean30 bean12 = GsonUtil.GsonToBean(json, Bean30.class);
                    if (bean12.getResult().equals("SUCCESS")){
                        SearchData(doseVal);
                    }else {
                        ToastUtil.showShortToast(Thro_ActivityTIA.this, bean12.getMessage());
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
     * Reads the record and fills all three pairs: the single-bottle dose label, six value labels
     * and six bars. Each risk bar gets a white part of 1 minus risk/100, or 100 when the value is
     * the unknown marker. Each benefit bar gets benefit/100 in its own color, or 0 when unknown.
     */
    private void initData() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/getPatientThrombolysis");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    LogUtils.e("json",json);
                    Bean12 bean12 = GsonUtil.GsonToBean(json, Bean12.class);
                    if (bean12.getResult().equals("SUCCESS")){
                        Bean12.RespDataBean respData = bean12.getRespData();
                        String guideProfitVal = respData.getGuideProfitVal();
                        String guideRiskVal = respData.getGuideRiskVal();
                        String singleBottleProfitVal = respData.getSingleBottleProfitVal();
                        String singleBottleRiskVal = respData.getSingleBottleRiskVal();
                        String lvseriskVal = respData.getRiskVal();//绿色
                        String lvseprofitVal = respData.getProfitVal();
                        String singleDoseVal = respData.getSingleDoseVal();
                        // For example, singleDoseVal 0.9 gives the label 单瓶剂量0.9mg/kg; a null
                        // value is concatenated as the text null.
                        danping.setText("单瓶剂量"+singleDoseVal+"mg/kg");
                        tv_risk0.setText(guideRiskVal);//白色
                        tvbf0.setText(guideProfitVal);//蓝色
                        tv_risk2.setText(singleBottleRiskVal);//白色
                        tvbf3.setText(singleBottleProfitVal);//灰色
                        tv_risk4.setText(lvseriskVal);//绿色
                        tvbf5.setText(lvseprofitVal);//绿色
                        if (guideRiskVal.equals("未知")){
                            sv0.clear();
                            sv0.addPart(white, 100);
                            sv0.commit();
                        }else {
                            // The unknown marker is checked before parsing; any other value must
                            // be numeric, or Float.valueOf throws and the remaining bars are not
                            // drawn.
                            float aFloatguideRiskVal = Float.valueOf(guideRiskVal);
                            float aFloatguideRiskVal1 = div(aFloatguideRiskVal, 100, 2);
                            float aFloatguideRiskVal2 = 1f - aFloatguideRiskVal1;
                            sv0.clear();
                            sv0.addPart(white, aFloatguideRiskVal2);
                            sv0.commit();
                        }

                        if (guideProfitVal.equals("未知")){
                            sv1.clear();
                            sv1.addPart(blue, 0);
                            sv1.commit();
                        }else {
                            float aFloatguideProfitVal = Float.valueOf(guideProfitVal);
                            sv1.clear();
                            // For example, a guide benefit of 35 is passed to the blue bar as
                            // 0.35.
                            sv1.addPart(blue, div(aFloatguideProfitVal, 100, 2));//蓝色
                            sv1.commit();
                        }
                        if (singleBottleRiskVal.equals("未知")){
                            sv2.clear();
                            sv2.addPart(white, 100);
                            sv2.commit();
                        }else {
                            float aFloatsingleBottleRiskVal = Float.valueOf(singleBottleRiskVal);
                            float aFloatsingleBottleRiskVal1 = div(aFloatsingleBottleRiskVal, 100, 2);
                            float aFloatsingleBottleRiskVal2 = 1f - aFloatsingleBottleRiskVal1;
                            sv2.clear();
                            sv2.addPart(white, aFloatsingleBottleRiskVal2);
                            sv2.commit();
                        }
                        if (singleBottleProfitVal.equals("未知")){
                            sv3.clear();
                            sv3.addPart(gray, 0);
                            sv3.commit();
                        }else {
                            float aFloatsingleBottleProfitVal = Float.valueOf(singleBottleProfitVal);
                            // For example, a single-bottle benefit of 7 becomes 0.07 for the gray
                            // bar.
                            float aFloatsingleBottleProfitVal1 = div(aFloatsingleBottleProfitVal, 100, 2);
                            sv3.clear();
                            sv3.addPart(gray, aFloatsingleBottleProfitVal1);//灰色
                            sv3.commit();
                        }
                        if (lvseriskVal.equals("未知")){
                            sv4.clear();
                            sv4.addPart(white, 100);
                            sv4.commit();
                        }else {
                            float aFloatlvseriskVal = Float.valueOf(lvseriskVal);
                            float aFloatlvseriskVal1 = div(aFloatlvseriskVal, 100, 2);//绿色
                            float aFloatlvseriskVal2 = 1f - aFloatlvseriskVal1;
                            sv4.clear();
                            sv4.addPart(white, aFloatlvseriskVal2);
                            sv4.commit();
                        }
                        if (lvseprofitVal.equals("未知")){
                            sv5.clear();
                            sv5.addPart(green, 0);
                            sv5.commit();
                        }else {
                            Float aFloatlvseprofitVal = Float.valueOf(lvseprofitVal);
                            float aFloatlvseprofitVal1 = div(aFloatlvseprofitVal, 100, 2);//绿色
                            sv5.clear();
                            sv5.addPart(green, aFloatlvseprofitVal1);//绿色
                            sv5.commit();
                        }
                    }else {
                        ToastUtil.showShortToast(Thro_ActivityTIA.this, bean12.getMessage());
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
     * Divides through BigDecimal values built from Float.toString, so 33.3f is taken as 33.3
     * rather than its binary expansion. The quotient is rounded half up to scale places; for
     * example, div(33.3f, 100, 2) = 0.33 and div(12.5f, 100, 2) = 0.13. A zero divisor makes
     * divide throw ArithmeticException, and NaN or infinite inputs make the BigDecimal constructor
     * throw NumberFormatException.
     */
    public static float div(float v1, float v2, int scale) {
        // A negative scale is rejected before any BigDecimal is built.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
    @Override
    public void onClick(View v) {
        // Handles clicks on the footer, back, literature, change-treatment and time-popup views.
        switch (v.getId()) {
            case R.id.tvpre:
                GoToLast("PN000072",rtPAActivityTIA.class,this);
                break;
            case R.id.tvnext:
                // The next screen opens only after modifyPatient returns SUCCESS.
                Upload();
                break;
            // Asks for confirmation first. renz1_likai only closes the dialog; renz1_gorenz opens
            // MainActivity and finishes this screen, so Back does not return here.
            case R.id.change_info_back:
                //返回键
                View view = View.inflate(this, R.layout.dialog_isback1, null);
                final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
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
                        Intent intent = new Intent(Thro_ActivityTIA.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvwenxian:
                showPdf(this,"10");
                break;
            // Asks for confirmation before switching treatment. Only the confirm button calls
            // GoToChoose, after dismissing the dialog.
            case R.id.closed_back:
                View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                final android.support.v7.app.AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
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
                        GoToChoose("PN000045","PN000073",Thro_ActivityTIA.this);

                    }
                });
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Records the current page code with modifyAppCurrPage. On a SUCCESS result it returns to
     * NHISSWeightActivity through gotoLastActivity; any other result shows the server message.
     */
    private void UpdatePage() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000203");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(json, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")){
                        gotoLastActivity(NHISSWeightActivity.class);
                    }else {
                        ToastUtil.showShortToast(Thro_ActivityTIA.this, bean5.getMessage());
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
     * Saves the next page code through modifyPatient. Only a SUCCESS result moves on to
     * QiTaBLActivityTIA via GoToNext; otherwise the server message is shown. A null body or a
     * network error leaves the user on this screen with no message.
     */
    private void Upload() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/modifyPatient");
        params.addBodyParameter("appCurrPage", "PN000074");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean3 bean3 = GsonUtil.GsonToBean(json, Bean3.class);
                    if (bean3.getResult().equals("SUCCESS")){
                        GoToNext("PN000074", QiTaBLActivityTIA.class,Thro_ActivityTIA.this);
                    }else {
                        ToastUtil.showShortToast(Thro_ActivityTIA.this, bean3.getMessage());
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
}
