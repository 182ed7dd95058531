/*
 * Shows the time elapsed since a stored base time and four radio options. It saves the option the
 * user picks to a server, then moves to the next screen. Each time the screen resumes, Download
 * fetches the values already saved for input page PN000017 and re-checks the matching radio
 * buttons. The tvnext click turns the checked button into a ckVals code and passes it to Upload,
 * and only Upload's SUCCESS callback navigates forward. The close icon and the back key each open
 * a confirmation dialog before leaving. Timer, navigation and dialog helpers such as HideClock1,
 * GoToNext and ShowXimageDialog are inherited from BaseActivity.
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

public class DanChunDaDongMaiActivity1 extends BaseActivity implements View.OnClickListener {
    private Chronometer times;
    private RelativeLayout rl_sp;
    private ShowPercenViewgray1 sp;
    private Toolbar toolbar;
    private ImageView login_back, closed_back;
    private TextView title, tv0, tv00;
    private TextView tv_queding, tvtime, tv1, tv2, name, weight, ct_pop;
    private LinearLayout title_layout_all;
    private RadioButton rb1;
    private TextView look1;
    private RadioButton rb2;
    private TextView look2;
    private RadioButton rb3;
    private TextView look3;
    private RadioButton rb4;
    private TextView look4;
    private TextView tvpre;
    private TextView tvnext;
    /**
     * Option code sent to the server, built from the checked radio button in onClick; it is null
     * until tvnext is pressed with a button checked.
     */
    private String ckVals;
    /**
     * Page code passed to Upload and on to GoToNext; every radio branch sets the same value.
     */
    private String appCurrPage;
    private RelativeLayout activity_bing_yin_ji_zhi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dan_chun_da_dongmai);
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
        tvtime = (TextView) findViewById(R.id.tvtime);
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
        // Moves the chronometer base back by the wall-clock time already passed since
        // Setting.getBaseTime(), so the display starts at the elapsed time and not at zero.
        // Example: a base time 90 minutes ago gives base = elapsedRealtime() - 5,400,000 ms, so
        // the display starts at 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // The division is done on longs before the cast, so whole hours are truncated. Example: 90
        // minutes is 5,400,000 / 3,600,000 = 1, which becomes 1.0f and not 1.5f.
        float hour = (float) ((System.currentTimeMillis() - Setting.getBaseTime()) / (3600 * 1000));
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:
                GoToLast("PN000014", KangXueXiaoBanActivity1.class, this);
                break;
            case R.id.tvnext:
                // Any checked button lets the save go ahead; with none checked, no request is sent
                // and only the toast appears.
                if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                        // The buttons are tested in order rb1 to rb4, so if more than one reads as
                        // checked, the first one wins.
                        if (rb1.isChecked()) {
                            ckVals = "P000405-cf-01#1";
                            appCurrPage = "PN000018";
                        } else if (rb2.isChecked()) {
                            ckVals = "P000405-cf-02#1";
                            appCurrPage = "PN000018";
                        } else if (rb3.isChecked()) {
                            ckVals = "P000405-cf-03#1";
                            appCurrPage = "PN000018";
                        } else if (rb4.isChecked()) {
                            ckVals = "P000405-cf-04#1";
                            appCurrPage = "PN000018";
                        }
                        // Navigation does not happen here; it waits for Upload's callback to
                        // report SUCCESS.
                        Upload(appCurrPage, ckVals);
                    } else {
                        ToastUtil.showShortToast(this, "请选择");
                    }
                break;
            case R.id.closed_back:
                // In the confirmation dialog, renz1_likai only dismisses it. renz1_gorenz
                // dismisses it and hands two page codes to GoToChoose to change the course of
                // treatment.
                View view = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog dialog = DialogUtils.ShowDialoggenggaizhiliao(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        GoToChoose("PN00005","PN000017", DanChunDaDongMaiActivity1.this);
                    }
                });
                break;
            // Each look button shows its own caption together with the matching a2 to d2 image, so
            // the user can compare options before choosing.
            case R.id.look1://A
                ShowXimageDialog(this, "取栓后原位狭窄，原位狭窄的基础上栓塞", R.mipmap.a2);
                break;
            case R.id.look2:
                ShowXimageDialog(this, "近心端动脉严重狭窄，动脉到动脉栓塞", R.mipmap.b2);
                break;
            case R.id.look3://C
                ShowXimageDialog(this, "取栓后原位和近心端有严重狭窄", R.mipmap.c2);
                break;
            case R.id.look4:
                ShowXimageDialog(this, "取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄", R.mipmap.d2);
                break;
            // Shows the timing popup, which is the only action of ct_pop on this screen.
            case R.id.ct_pop:
                showTime();
                break;

        }
    }

    /**
     * Runs on every resume, including the first one after onCreate, so saved answers are reloaded
     * after the user returns from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Download();
    }

    private void Download() {
        // The request asks for the saved values of page PN000017 for the current patient, with the
        // auth fields read from Setting.
        RequestParams params=new RequestParams("https://server.example/service/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage","PN000017");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored; otherwise the JSON is parsed into Bean35 and checked for
                // the literal result SUCCESS.
                if(result!=null){
                    Bean35 bean35= GsonUtil.GsonToBean(result,Bean35.class);
                    if(bean35.getResult().equals("SUCCESS")){
                        List<Bean35.RespListBean> respList = bean35.getRespList();
                        // Each returned ckCode is compared with the four codes, which carry no
                        // "#1" suffix, and every match checks its button. An empty list leaves the
                        // buttons as they are. Buttons are only ever set checked here, never
                        // cleared.
                        if(respList.size()>0){
                            for (int i = 0; i < respList.size(); i++) {
                                if(respList.get(i).getCkCode().equals("P000405-cf-01")){
                                    rb1.setChecked(true);
                                }
                                if(respList.get(i).getCkCode().equals("P000405-cf-02")){
                                    rb2.setChecked(true);
                                }
                                if(respList.get(i).getCkCode().equals("P000405-cf-03")){
                                    rb3.setChecked(true);
                                }
                                if(respList.get(i).getCkCode().equals("P000405-cf-04")){
                                    rb4.setChecked(true);
                                }
                            }

                        }
                    }else{
                        // For any result other than SUCCESS, the server's message is shown as a
                        // toast.
                        ShowToast.showToast(DanChunDaDongMaiActivity1.this,bean35.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The error message is read but not shown, so a failed load leaves the buttons as
                // they were with no feedback.
                String message = ex.getMessage();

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
     * appCurrPage is final because the callback captures it for GoToNext. The body also fixes
     * inputPage to PN000017 and inputTimes to "1", alongside the patient id and auth fields.
     */
    private void Upload(final String appCurrPage, String ckVals) {
        RequestParams params=new RequestParams("https://server.example/service/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage",appCurrPage);
        params.addBodyParameter("ckVals",ckVals);
        params.addBodyParameter("inputPage","PN000017");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if(result!=null){
                   Bean8 bean8= GsonUtil.GsonToBean(result,Bean8.class);
                   // Only a SUCCESS result moves on to ZhiLiaoFangAnActivity1. Any other result, a
                   // null body or an error leaves the user on this screen with no message.
                   if(bean8.getResult().equals("SUCCESS")){
                       GoToNext(appCurrPage, ZhiLiaoFangAnActivity1.class, DanChunDaDongMaiActivity1.this);
                   }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();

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
     * Returning true consumes the back key, so the activity is not closed directly. Instead a save
     * dialog opens: renz1_likai only dismisses it, and renz1_gorenz opens PatientDetailsActivity1
     * and finishes this screen. All other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View viewssss = View.inflate(DanChunDaDongMaiActivity1.this, R.layout.dialog_issave, null);
            final AlertDialog dialogs = DialogUtils.ShowDialog250(viewssss, DanChunDaDongMaiActivity1.this);
            viewssss.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                }
            });
            viewssss.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogs.dismiss();
                    Intent intent = new Intent(DanChunDaDongMaiActivity1.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    DanChunDaDongMaiActivity1.this.finish();
                }
            });
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
