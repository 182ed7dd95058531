/*
 * Runs one single-choice step of a multi-page scale form: the user picks one of four radio options
 * and can view an explanatory image for each one. Each time the screen resumes, it reads the
 * values already saved for input page "PN000022" from the server and checks the matching radio
 * buttons. "Next" posts the chosen option code and, only when the server answers SUCCESS, moves on
 * to ZhiLiaoFangAnActivity1; "previous" goes back to KangXueXiaoBanActivity1. A chronometer shows
 * the time elapsed since Setting.getBaseTime(). The close button and the Back key each open a
 * confirmation dialog before leaving the flow.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Handles every registered click through one switch in onClick, keyed on the view id.
 */
public class DaDongMaiMaiActivity1 extends BaseActivity implements View.OnClickListener {

    private RelativeLayout activity_bing_yin_ji_zhi;
    private ImageView closed_back, login_back;
    private TextView title, ct_pop, tv_queding;
    private Toolbar toolbar;

    //主屏UI
    private ShowPercenViewgray1 sp;
    private TextView tv0, tv00;
    private RelativeLayout rl_sp;

    private TextView tvtime;            //时间
    private Chronometer times;
    private TextView tv1, name, tv2, weight;                //患者姓名
    private LinearLayout title_layout_all;
    private RadioButton rb1, rb2, rb3, rb4;
    private TextView look1, look2, look3, look4;

    private TextView tvpre, tvnext;
    /**
     * Filled by the "next" branch of onClick just before being passed to Upload; not read anywhere
     * else.
     */
    private String appCurrPage, ckVals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_dongmai);
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        title = (TextView) findViewById(R.id.title);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime); //时间字符串
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        tv2 = (TextView) findViewById(R.id.tv2);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        look1 = (TextView) findViewById(R.id.look1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        look2 = (TextView) findViewById(R.id.look2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        look3 = (TextView) findViewById(R.id.look3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        look4 = (TextView) findViewById(R.id.look4);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_bing_yin_ji_zhi = (RelativeLayout) findViewById(R.id.activity_bing_yin_ji_zhi);
        tv2.setVisibility(View.GONE);
        weight.setVisibility(View.GONE);
        look1.setOnClickListener(this);
        look2.setOnClickListener(this);
        look3.setOnClickListener(this);
        look4.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // The chronometer displays elapsedRealtime minus its base, so a base of elapsedRealtime +
        // (baseTime - now) makes it show now - baseTime; for example, a base time set 90 seconds
        // ago displays 01:30 and keeps counting from there.
        times.setBase(android.os.SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // The divisor is an int and the difference is a long, so the division truncates to whole
        // hours before the float conversion; 2.5 hours elapsed gives 2.0.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (3600000);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(name);
        // Registered after the rest of the setup, but before any user input can arrive, so the
        // close button is always handled.
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvpre://上一步
                GoToLast("PN000014", KangXueXiaoBanActivity1.class, this);
                break;
            case R.id.tvnext://下一步
                // At least one option must be checked; otherwise only a short toast is shown and
                // nothing is sent.
                if (rb1.isChecked() == false && rb2.isChecked() == false && rb3.isChecked() == false && rb4.isChecked() == false) {
                    ToastUtil.showShortToast(this, "请选择");
                } else {
                    // The chain is tested in order rb1..rb4, so if several buttons were checked
                    // the first one wins. Each branch sets the same page code and sends its option
                    // code followed by "#1", e.g. rb3 gives "P000410-cf-03#1".
                    if (rb1.isChecked()) {
                        appCurrPage = "PN000018";
                        ckVals = "P000410-cf-01#"+"1";
                    } else if (rb2.isChecked()) {
                        appCurrPage = "PN000018";
                        ckVals = "P000410-cf-02#"+"1";
                    } else if (rb3.isChecked()) {
                        appCurrPage = "PN000018";
                        ckVals = "P000410-cf-03#"+"1";
                    } else if (rb4.isChecked()) {
                        appCurrPage = "PN000018";
                        ckVals = "P000410-cf-04#"+"1";
                    }
                    // Navigation happens only inside Upload's success callback, so tapping "next"
                    // does not leave this screen by itself.
                    Upload(appCurrPage, ckVals);
                }
                break;
            case R.id.closed_back:
                // Confirmation dialog for leaving the current treatment path; the first button
                // only closes it, and the second one closes it and calls GoToChoose with two fixed
                // page codes.
                View v0 = View.inflate(DaDongMaiMaiActivity1.this, R.layout.dialog_ischange, null);
                final AlertDialog changeDialog = DialogUtils.ShowDialoggenggaizhiliao(v0, DaDongMaiMaiActivity1.this);
                v0.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeDialog.dismiss();
                    }
                });
                v0.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        changeDialog.dismiss();
                        GoToChoose("PN00005","PN000022",DaDongMaiMaiActivity1.this);
                    }
                });
                break;
            case R.id.look1:
                // Each look view opens the inherited image dialog with its own caption text and
                // drawable.
                ShowXimageDialog(this, "合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", R.mipmap.a3);
                break;
            case R.id.look2:
                ShowXimageDialog(this, "合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞", R.mipmap.a3);
                break;
            case R.id.look3:
                ShowXimageDialog(this, "合并房颤，取栓后原位和近心端有严重狭窄", R.mipmap.c3);
                break;
            case R.id.look4:
                ShowXimageDialog(this, "合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", R.mipmap.d3);
                break;
            case R.id.ct_pop:
                showTime();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on first creation, so returning to this screen re-checks
        // the options already stored on the server.
        Download();
    }

    /**
     * Asks the server for the values saved for this input page and the current patient id,
     * authenticated with the stored token and user id.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://pro.medapp.example/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "PN000022");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored; a non-null body is parsed into Bean35 before its result
                // field is checked.
                if (result != null) {
                    Bean35 bean35 = GsonUtil.GsonToBean(result, Bean35.class);
                    if (bean35.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> list = bean35.getRespList();
                        // Each entry whose code matches one of the four option codes checks that
                        // radio button. Entries with other codes are skipped, and an empty list
                        // leaves the buttons as they are.
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getCkCode().equals("P000410-cf-01")) {
                                    rb1.setChecked(true);
                                }
                                if (list.get(i).getCkCode().equals("P000410-cf-02")) {
                                    rb2.setChecked(true);
                                }
                                if (list.get(i).getCkCode().equals("P000410-cf-03")) {
                                    rb3.setChecked(true);
                                }
                                if (list.get(i).getCkCode().equals("P000410-cf-04")) {
                                    rb4.setChecked(true);
                                }
                            }
                        }
                    } else {
                        // On any result other than SUCCESS the server's message is shown as a
                        // toast and no buttons are changed.
                        ShowToast.showToast(DaDongMaiMaiActivity1.this, bean35.getMessage());
                    }
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // A request error changes no UI, so the user sees the options unchecked or as
                // previously set.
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
     * 上传数据
     */
    private void Upload(final String appCurrPage, String ckVals) {
        // Saves the chosen option for input page "PN000022" as the first input ("inputTimes" 1).
        // The page code is declared final so the success callback can capture it and pass it to
        // GoToNext.
        RequestParams params = new RequestParams("https://pro.medapp.example/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals",ckVals);
        params.addBodyParameter("inputPage", "PN000022");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean8 bean8 = GsonUtil.GsonToBean(result, Bean8.class);
                    // Only a SUCCESS result advances to ZhiLiaoFangAnActivity1; any other result,
                    // a null body or an error leaves the user on this page with no message.
                    if(bean8.getResult().equals("SUCCESS")){
                        GoToNext(appCurrPage,ZhiLiaoFangAnActivity1.class,DaDongMaiMaiActivity1.this);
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // The Back key is consumed (b = true), so the default finish does not happen; the user
        // must confirm in the save dialog instead.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View v0 = View.inflate(DaDongMaiMaiActivity1.this, R.layout.dialog_issave, null);
            final AlertDialog saveDialog = DialogUtils.ShowDialog250(v0, this);
            v0.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveDialog.dismiss();
                }
            });
            v0.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveDialog.dismiss();
                    // Confirming opens the patient details screen and then finishes this activity,
                    // so pressing Back there does not return here.
                    Intent intent = new Intent(DaDongMaiMaiActivity1.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            b = true;
        } else {
            // Every other key keeps the default handling.
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }


}
