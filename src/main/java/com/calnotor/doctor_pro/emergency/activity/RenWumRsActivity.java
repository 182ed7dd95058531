/*
 * Lets the user pick one of seven radio options labeled as an MRS score for page "P000508" and
 * saves it to the server. On each onResume, DownLoad fetches the stored entry for inputTimes "2"
 * and checks the matching button. The confirm button maps the checked button to an option code and
 * sends it through Upload, and a "SUCCESS" reply returns to RenWuActivity. The back icon and back
 * key also return there without saving.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Most fields are views bound in initView; scode and options are filled only when the confirm
 * button is pressed.
 */
public class RenWumRsActivity extends BaseActivity {


    private TextView tv0;
    private TextView tv00;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private float hour;
    private LinearLayout title_layout_all;
    private LinearLayout activity_mrs2;
    private RelativeLayout rl_sp;
    private ImageView login_back;
    private ShowPercenViewgray1 sp;
    private TextView tv_queding;
    private RadioButton rb0;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private RadioButton rb5;
    private RadioButton rb6;
    /**
     * scode and options are set together in onClick; options is the value Upload actually sends.
     */
    private String scode;
    private String options;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_wu_mrs);
        initView();
    }

    private void initView() {
        login_back=(ImageView)findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding=(TextView)findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        rb0 = (RadioButton)findViewById(R.id.rb0);
        rb1 = (RadioButton)findViewById(R.id.rb1);
        rb2 = (RadioButton)findViewById(R.id.rb2);
        rb3 = (RadioButton)findViewById(R.id.rb3);
        rb4 = (RadioButton)findViewById(R.id.rb4);
        rb5 = (RadioButton)findViewById(R.id.rb5);
        rb6 = (RadioButton)findViewById(R.id.rb6);
        sp=(ShowPercenViewgray1)findViewById(R.id.sp);
        tv0=(TextView)findViewById(R.id.tv0);
        tv00=(TextView)findViewById(R.id.tv00);
        rl_sp=(RelativeLayout)findViewById(R.id.rl_sp);
        tvtime=(TextView)findViewById(R.id.tvtime);
        times=(Chronometer)findViewById(R.id.times);
        tv1=(TextView)findViewById(R.id.tv1);
        name=(TextView)findViewById(R.id.name);
        tv2=(TextView)findViewById(R.id.tv2);
        weight=(TextView)findViewById(R.id.weight);
        ct_pop=(TextView)findViewById(R.id.ct_pop);
        title_layout_all=(LinearLayout)findViewById(R.id.title_layout_all);
        activity_mrs2=(LinearLayout)findViewById(R.id.activity_mrs2);
    }

    /**
     * The saved value is fetched on every return to the foreground, not just at creation, so the
     * checked button follows the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DownLoad("P000508");
    }

    /**
     * Posts the page code, pid from Setting.getPid, and inputTimes "2". Only the first list
     * entry's ckCode is read: code "P000508-cf-0N" checks button rb(N-1), so "P000508-cf-04"
     * checks rb3. A null or unmatched code leaves every button as it was.
     */
    private void DownLoad(String inputPage) {
        RequestParams params = new RequestParams("https://app-server.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage",inputPage);
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        // This inputTimes value matches the one Upload sends, so the screen reads back the same
        // entry it writes.
        params.addBodyParameter("inputTimes","2");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json
            ) {
                // A null body is ignored; a non-"SUCCESS" result shows the server message as a
                // toast.
                if (json != null) {
                    Bean22 bean4 = new Gson().fromJson(json, Bean22.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        List<Bean22.RespListBean> list = bean4.getRespList();
                        if(list.get(0).getCkCode()!=null){
                            if(list.get(0).getCkCode().equals("P000508-cf-01")){
                                rb0.setChecked(true);
                            }
                            if(list.get(0).getCkCode().equals("P000508-cf-02")){
                                rb1.setChecked(true);
                            }
                            if(list.get(0).getCkCode().equals("P000508-cf-03")){
                                rb2.setChecked(true);
                            }
                            if(list.get(0).getCkCode().equals("P000508-cf-04")){
                                rb3.setChecked(true);
                            }
                            if(list.get(0).getCkCode().equals("P000508-cf-05")){
                                rb4.setChecked(true);
                            }
                            if(list.get(0).getCkCode().equals("P000508-cf-06")){
                                rb5.setChecked(true);
                            }
                            if(list.get(0).getCkCode().equals("P000508-cf-07")){
                                rb6.setChecked(true);
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(RenWumRsActivity.this, bean4.getMessage());
                    }
                }
            }

            // There is no loading dialog on this screen, so the cancel and finish callbacks have
            // nothing to close.
            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex
            ) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()){
            case R.id.login_back:
                intent = new Intent(this, RenWuActivity.class);
                startActivity(intent);
                finish();
                break;
            // Confirm requires at least one checked button; otherwise a prompt toast is shown and
            // nothing is sent.
            case R.id.tv_queding:
                if(!rb0.isChecked()&&!rb1.isChecked()&&!rb2.isChecked()&&!rb3.isChecked()&&
                        !rb4.isChecked()&&!rb5.isChecked()&&!rb6.isChecked()){
                    ToastUtil.showShortToast(this,"请选择MRS分值");
                    break;
                }
                // Button rbN sets scode N and options "P000508-cf-0(N+1)#1"; for example, rb2
                // gives scode "2" and "P000508-cf-03#1". The checks run in order, so if several
                // were checked, the last one wins.
                if(rb0.isChecked()){
                    scode="0";
                    options="P000508-cf-01#1";
                }
                if(rb1.isChecked()){
                    scode="1";
                    options="P000508-cf-02#1";
                }
                if(rb2.isChecked()) {
                    scode = "2";
                    options="P000508-cf-03#1";
                }
                if(rb3.isChecked()){
                    scode="3";
                    options="P000508-cf-04#1";
                }
                if(rb4.isChecked()){
                    scode="4";
                    options="P000508-cf-05#1";
                }
                if(rb5.isChecked()){
                    scode="5";
                    options="P000508-cf-06#1";
                }
                if(rb6.isChecked()){
                    scode="6";
                    options="P000508-cf-07#1";
                }
                // Upload receives options, but it also reads the field directly, so both carry the
                // same value.
                Upload(options);
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Posts the chosen option with the same page and inputTimes used by DownLoad. On "SUCCESS" it
     * opens RenWuActivity and finishes; other results toast the server message, and request errors
     * show nothing.
     */
    private void Upload(String ckVals) {
        RequestParams params = new RequestParams("https://app-server.example/app/api/b/addStrokeScaleValue");
        params.addBodyParameter("ckVals",options);
        params.addBodyParameter("inputTimes","2");
        params.addBodyParameter("inputPage","P000508");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json
            ) {
                if (json != null) {
                    // The reply is parsed with GsonUtil into Bean4, a different type from the one
                    // DownLoad reads.
                    Bean4 bean4 = GsonUtil.GsonToBean(json, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        Intent intent = new Intent(RenWumRsActivity.this, RenWuActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(RenWumRsActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex
            ) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * The back key is consumed (returns true) after starting RenWuActivity and finishing, so the
     * default back behavior does not also run; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flags = false;
        Intent intent;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            flags = true;
            intent = new Intent(this, RenWuActivity.class);
            startActivity(intent);
            finish();
        } else {
            flags = super.onKeyDown(keyCode, event);
        }
        return flags;
    }
}
