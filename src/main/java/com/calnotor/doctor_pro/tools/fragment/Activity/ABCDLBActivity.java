/*
 * Collects five single-choice answers, turns them into a comma-terminated list of key#value
 * tokens, and posts that list with the rule name "ABCD2" to a remote scoring endpoint, then shows
 * the returned score and text. initView looks up the views and registers this activity as their
 * click listener. onClick routes the back icon and the calculate button; the calculate branch
 * validates the answers, builds the token list and calls Upload. Upload keeps a loading dialog
 * open for one request, and its callbacks close it. The back icon and the hardware back key both
 * leave by opening LiangBiaoActivity and finishing this activity.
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

public class ABCDLBActivity extends BaseActivity {
    /**
     * ABCD量表
     */

    private TextView change_info_save, jisuan, tvzhushi, tvwenxian;
    private ImageView login_back;
    /**
     * Each field holds one token per question group and keeps the last values sent; they are only
     * meaningful right after the validation in onClick has passed.
     */
    private String s1 = "", s2 = "", s3 = "", s4 = "", s5 = "";
    private TextView fenzhi, tvjieguo;
    private RadioGroup rg_1, rg_2, rg_3, rg_4, rg_5;
    /**
     * Options are named f<group>_<option>, and the calculate branch reads each one's isChecked
     * state directly.
     */
    private RadioButton f1_1, f1_2, f3_1, f3_2, f3_3, f4_0, f4_1, f4_2, f5_0, f5_1, f2_1, f2_2;
    private RelativeLayout activity_thrieve;
    private TextView tv;
    private StringBuffer sb = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abcdlb);
        initView();
    }

    /**
     * Must run after setContentView, because every findViewById here resolves against that layout.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        tv = (TextView) findViewById(R.id.tv);
//        变1
        f1_1 = (RadioButton) findViewById(R.id.f1_1);
        f1_2 = (RadioButton) findViewById(R.id.f1_2);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        // Clicks on answer options reach onClick but fall into its default branch, so choosing an
        // option does nothing until the calculate button is pressed.
        f1_1.setOnClickListener(this);
        f1_2.setOnClickListener(this);
//        计算
        fenzhi = (TextView) findViewById(R.id.fenzhi);
        tvjieguo = (TextView) findViewById(R.id.tvjieguo);
        tvzhushi = (TextView) findViewById(R.id.tvzhushi);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        jisuan = (TextView) findViewById(R.id.jisuan);
        jisuan.setOnClickListener(this);
        activity_thrieve = (RelativeLayout) findViewById(R.id.activity_thrieve);
//        变2
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        rg_2.setOnClickListener(this);
//        变3
        f3_1 = (RadioButton) findViewById(R.id.f3_1);
        f3_1.setOnClickListener(this);
        f3_2 = (RadioButton) findViewById(R.id.f3_2);
        f3_2.setOnClickListener(this);
        f3_3 = (RadioButton) findViewById(R.id.f3_3);
        f3_3.setOnClickListener(this);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        rg_3.setOnClickListener(this);
//        变4
        f4_0 = (RadioButton) findViewById(R.id.f4_0);
        f4_0.setOnClickListener(this);
        f4_1 = (RadioButton) findViewById(R.id.f4_1);
        f4_1.setOnClickListener(this);
        f4_2 = (RadioButton) findViewById(R.id.f4_2);
        f4_2.setOnClickListener(this);
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);
        rg_4.setOnClickListener(this);
//        变5
        f5_0 = (RadioButton) findViewById(R.id.f5_0);
        f5_0.setOnClickListener(this);
        f5_1 = (RadioButton) findViewById(R.id.f5_1);
        f5_1.setOnClickListener(this);
        rg_5 = (RadioGroup) findViewById(R.id.rg_5);
        rg_5.setOnClickListener(this);

//        变2
        f2_1 = (RadioButton) findViewById(R.id.f2_1);
        f2_1.setOnClickListener(this);
        f2_2 = (RadioButton) findViewById(R.id.f2_2);
        f2_2.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                Intent intent = new Intent(ABCDLBActivity.this, LiangBiaoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.jisuan:
                // Requires a checked option in each of the five groups, which makes every s field
                // below reassigned before Upload; otherwise a toast is shown and nothing is sent.
                if ((f1_1.isChecked() || f1_2.isChecked()) && (f2_2.isChecked() || f2_1.isChecked()) && (f3_2.isChecked() || f3_1.isChecked() || f3_3.isChecked()) && (f4_0.isChecked() || f4_1.isChecked() || f4_2.isChecked()) && (f5_0.isChecked() || f5_1.isChecked())) {
                    if (f1_1.isChecked()) {
                        s1 = "age#70,";
                    } else if (f1_2.isChecked()) {
                        s1 = "age#0,";
                    }
                    if (f2_1.isChecked()) {
                        s2 = "sbp#150,";
                    } else if (f2_2.isChecked()) {
                        s2 = "sbp#130,";
                    }
                    if (f3_1.isChecked()) {
                        s3 = "CI000047#1,";
                    } else if (f3_2.isChecked()) {
                        s3 = "CI000046#1,";
                    } else if (f3_3.isChecked()) {
                        // The third option contributes no token, so only four pairs are sent; for
                        // example f1_1, f2_2, f3_3, f4_1 and f5_0 give
                        // "age#70,sbp#130,keepTimes#20,CI000019#1,".
                        s3 = "";
                    }
                    if (f4_0.isChecked()) {
                        s4 = "keepTimes#1,";
                    } else if (f4_1.isChecked()) {
                        s4 = "keepTimes#20,";
                    } else if (f4_2.isChecked()) {
                        s4 = "keepTimes#70,";

                    }
                    if (f5_0.isChecked()) {
                        s5 = "CI000019#1,";
                    } else if (f5_1.isChecked()) {
                        s5 = "CI000019#0,";
                    }
                    // Tokens are joined in fixed group order, and the string keeps its trailing
                    // comma.
                    Upload(s1 + s2 + s3 + s4 + s5);
                } else {
                    ShowToast.showToast(ABCDLBActivity.this, "您还有未选项");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The request carries the joined token string, the rule name, and credentials read from
     * Setting at send time.
     */
    private void Upload(String ckVals) {
        final AlertDialog dialog = ShowJiaZai(this);
        dialog.show();
        String URL = "https://scale-service.example/pro/nowview/scaleMessage";
        RequestParams params = new RequestParams(URL);
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("rule", "ABCD2");
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        // Only the success callback changes the screen; cancel, error and finish just close the
        // dialog, so a failed request leaves the previous score showing.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Beannihss bean8 = GsonUtil.GsonToBean(json, Beannihss.class);
                    // Only the exact result "SUCCESS" updates the result views; any other result
                    // shows the server's message in a short toast.
                    if (bean8.getResult().equals("SUCCESS")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A score of 4 is shown as "4分", and the button text changes to offer a
                        // new calculation.
                        fenzhi.setText(bean8.getRespData().getScore() + "分");
                        tvjieguo.setText(bean8.getRespData().getContent());
                        jisuan.setText("再次计算");
                    } else {
                        ToastUtil.showShortToast(ABCDLBActivity.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                // The isShowing check lets several callbacks for the same request dismiss the
                // dialog without acting twice.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String msg = ex.getMessage();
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
     * The back key does what the back icon does, and returns true so the key is consumed; any
     * other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(ABCDLBActivity.this, LiangBiaoActivity.class);
            startActivity(intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
