/*
 * Collects yes/no style answers to eight radio-button questions, encodes each as one key#value
 * pair in a comma-terminated string, and posts it with the rule name ESRS to a remote scoring
 * service whose score and text are then shown. The flow matches a calculate button: onClick
 * rejects the request unless every question has a checked option, fills eight fragment fields,
 * joins them in fixed order and hands the result to Upload. Upload shows a loading dialog, sends
 * the string with the stored auth token and user id, and updates the result views on success. The
 * back icon and the hardware back key both open LiangBiaoActivity and finish this screen.
 */
package com.calnotor.doctor_pro.tools.fragment.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Beannihss;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

/**
 * 评分
 */
public class ESRSActivity extends BaseActivity {

    private ImageView login_back;
    private TextView change_info_save;
    private TextView tv;
    private RadioButton f0_1;
    private RadioButton f0_2;
    private TextView tv3;
    private RadioButton f0_3;
    private RadioGroup rg_0;
    private RadioButton f1_0;
    private RadioButton f1_1;
    private RadioButton f1_2;
    private RadioGroup rg_1;
    /**
     * Receives the server score followed by 分 after a successful calculation.
     */
    private TextView fenzhi;
    private TextView tvjieguo;
    private TextView tvzhushi;
    private TextView tvwenxian;
    /**
     * Calculate button. Its label turns into 再次计算 after a success, while its click behaviour stays
     * the same.
     */
    private TextView jisuan;
    private RelativeLayout activity_thrieve;
    private RadioButton f2_1;
    private RadioButton f2_2;
    private RadioButton f1_3;
    private RadioGroup rg_2;
    private RadioButton f3_1;
    private RadioButton f3_2;
    private RadioGroup rg_3;
    private RadioButton f4_0;
    private RadioButton f4_1;
    private RadioGroup rg_4;
    private RadioButton f5_0;
    private RadioButton f5_1;
    private RadioGroup rg_5;
    private RadioButton f6_1;
    private RadioButton f6_2;
    private RadioGroup rg_6;
    private RadioButton f7_1;
    private RadioButton f7_2;
    private RadioGroup rg_7;
    private RadioButton f8_1;
    private RadioButton f8_2;
    private RadioGroup rg_8;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_esrs);

        initView();

    }

    /**
     * Finds the views in activity_esrs and makes this activity the click listener. onClick only
     * acts on the back icon and the calculate button, so answer clicks match no case there.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        tv = (TextView) findViewById(R.id.tv);
        rg_0 = (RadioGroup) findViewById(R.id.rg_0);
        f1_0 = (RadioButton) findViewById(R.id.f1_0);
        f1_1 = (RadioButton) findViewById(R.id.f1_1);
        f1_2 = (RadioButton) findViewById(R.id.f1_2);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        f1_1.setOnClickListener(this);
        f1_2.setOnClickListener(this);
        fenzhi = (TextView) findViewById(R.id.fenzhi);
        tvjieguo = (TextView) findViewById(R.id.tvjieguo);
        tvzhushi = (TextView) findViewById(R.id.tvzhushi);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        jisuan = (TextView) findViewById(R.id.jisuan);
        jisuan.setOnClickListener(this);
        activity_thrieve = (RelativeLayout) findViewById(R.id.activity_thrieve);
        // Third option of the age question, so it is checked together with f1_1 and f1_2 in
        // onClick even though it is bound here.
        f1_3 = (RadioButton) findViewById(R.id.f1_3);
        f1_3.setOnClickListener(this);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        rg_2.setOnClickListener(this);
        f3_1 = (RadioButton) findViewById(R.id.f3_1);
        f3_1.setOnClickListener(this);
        f3_2 = (RadioButton) findViewById(R.id.f3_2);
        f3_2.setOnClickListener(this);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        rg_3.setOnClickListener(this);
        f4_0 = (RadioButton) findViewById(R.id.f4_0);
        f4_0.setOnClickListener(this);
        f4_1 = (RadioButton) findViewById(R.id.f4_1);
        f4_1.setOnClickListener(this);
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);
        rg_4.setOnClickListener(this);
        f5_0 = (RadioButton) findViewById(R.id.f5_0);
        f5_0.setOnClickListener(this);
        f5_1 = (RadioButton) findViewById(R.id.f5_1);
        f5_1.setOnClickListener(this);
        rg_5 = (RadioGroup) findViewById(R.id.rg_5);
        rg_5.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        f6_1 = (RadioButton) findViewById(R.id.f6_1);
        f6_1.setOnClickListener(this);
        f6_2 = (RadioButton) findViewById(R.id.f6_2);
        f6_2.setOnClickListener(this);
        rg_6 = (RadioGroup) findViewById(R.id.rg_6);
        rg_6.setOnClickListener(this);
        f7_1 = (RadioButton) findViewById(R.id.f7_1);
        f7_1.setOnClickListener(this);
        f7_2 = (RadioButton) findViewById(R.id.f7_2);
        f7_2.setOnClickListener(this);
        rg_7 = (RadioGroup) findViewById(R.id.rg_7);
        rg_7.setOnClickListener(this);
        f8_1 = (RadioButton) findViewById(R.id.f8_1);
        f8_1.setOnClickListener(this);
        f8_2 = (RadioButton) findViewById(R.id.f8_2);
        f8_2.setOnClickListener(this);
        rg_8 = (RadioGroup) findViewById(R.id.rg_8);
        rg_8.setOnClickListener(this);
        f2_1 = (RadioButton) findViewById(R.id.f2_1);
        f2_1.setOnClickListener(this);
        f2_2 = (RadioButton) findViewById(R.id.f2_2);
        f2_2.setOnClickListener(this);
    }
    /**
     * Fragment per question, in the order they are joined. The completeness check ensures every
     * one is reassigned before each upload, so no value from an earlier calculation is sent.
     */
    private String s1="";
    private String s2="";
    private String s3="";
    private String s4="";
    private String s5="";
    private String s6="";
    private String s7="";
    private String s8="";

    private StringBuffer sb=new StringBuffer();
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回
            case R.id.login_back:
                // Navigates to LiangBiaoActivity and finishes, matching what onKeyDown does for
                // the back key.
                Intent intent = new Intent(ESRSActivity.this, LiangBiaoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.jisuan:
                // Every one of the eight questions must have a checked option. Otherwise only a
                // toast is shown and no request is made.
                if ((f1_1.isChecked() || f1_2.isChecked() || f1_3.isChecked()) && (f2_2.isChecked() || f2_1.isChecked()) && (f3_2.isChecked() || f3_1.isChecked()) && (f4_0.isChecked() || f4_1.isChecked()) && (f5_0.isChecked() || f5_1.isChecked()) && (f6_1.isChecked() || f6_2.isChecked()) && (f7_1.isChecked() || f7_2.isChecked()) && (f8_1.isChecked() || f8_2.isChecked())) {
                // Age runs in descending order here: the first option sends 80, the second 70 and
                // the third 60.
                if(f1_1.isChecked()){
                    s1="age#80,";
                }else if(f1_2.isChecked()){
                    s1="age#70,";
                }else if(f1_3.isChecked()){
                    s1="age#60,";
                }
                // For these questions the first option sends #1 and the second #0.
                if(f2_1.isChecked()){
                    s2="CI000015#1,";
                }else if(f2_2.isChecked()){
                    s2="CI000015#0,";
                }
                if(f3_1.isChecked()){
                    s3="CI000019#1,";
                }else if(f3_2.isChecked()){
                    s3="CI000019#0,";
                }
                // This question and the next use _0 and _1 suffixes, but _0 still sends #1 and _1
                // sends #0, so the id suffix is not the value sent.
                if(f4_0.isChecked()){
                    s4="CI000021#1,";
                }else if(f4_1.isChecked()){
                    s4="CI000021#0,";
                }
                if(f5_0.isChecked()){
                    s5="CI000022#1,";
                }else if(f5_1.isChecked()){
                    s5="CI000022#0,";
                }
                if(f6_1.isChecked()){
                    s6="CI000023#1,";
                }else if(f6_2.isChecked()){
                    s6="CI000023#0,";
                }
                if(f7_1.isChecked()){
                    s7="CI000025#1,";
                }else if(f7_2.isChecked()){
                    s7="CI000025#0,";
                }
                if(f8_1.isChecked()){
                    s8="CI000026#1,";
                }else if(f8_2.isChecked()){
                    s8="CI000026#0,";
                }

                // Example: f1_2, f2_1, f3_2, f4_0, f5_1, f6_2, f7_1 and f8_2 give
                // age#70,CI000015#1,CI000019#0,CI000021#1,CI000022#0,CI000023#0,CI000025#1,CI000026#0,
                // so the string always holds exactly eight pairs and ends with a comma.
                Upload(s1+s2+s3+s4+s5+s6+s7+s8);

                } else {
                    ShowToast.showToast(ESRSActivity.this, "您还有未选项");
                }
                break;


        }
    }

    /**
     * Shows the dialog from ShowJiaZai, then posts the answers as form fields with the stored
     * credentials. The request runs asynchronously, and the callbacks below update the views and
     * close the dialog.
     */
    private void Upload(String s) {
        final AlertDialog dialog = ShowJiaZai(this);
        dialog.show();
        RequestParams params = new RequestParams("https://api.scale-service.example/app/nowview/scaleMessage");
        params.addBodyParameter("ckVals",s);
        params.addBodyParameter("rule","ESRS");
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // When the result is null, nothing is parsed or shown, and closing the dialog is
                // left to the other callbacks.
                if (result != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The body is parsed into Beannihss. A SUCCESS result fills the score and
                    // content and relabels the button. Any other result shows the server message
                    // as a short toast and leaves earlier results visible.
                    Beannihss bean8 = GsonUtil.GsonToBean(result, Beannihss.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        fenzhi.setText(bean8.getRespData().getScore() + "分");
                        tvjieguo.setText(bean8.getRespData().getContent());
                        jisuan.setText("再次计算");

                    } else {
                        ToastUtil.showShortToast(ESRSActivity.this, bean8.getMessage());
                    }
                }
            }

            // Every callback guards dismiss with isShowing, so the first one to run closes the
            // dialog and the rest do nothing.
            @Override
            public void callCancelBack() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Key code 4 is KEYCODE_BACK. It is sent to LiangBiaoActivity, and true is returned so the
     * default back handling is skipped. Other keys are passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        if (4 == keyCode) {
            Intent intent = new Intent(ESRSActivity.this, LiangBiaoActivity.class);
            startActivity(intent);
            finish();
            bool = true;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }
}
