/*
 * Collects answers for six single-choice groups plus a set of optional check boxes, and encodes
 * them as a comma-terminated list of key#value tokens. It posts that list with the rule name
 * "AIS-APS" to a remote scoring endpoint, then shows the returned score and text. initView
 * resolves the views and registers this activity as click listener on part of them, while onClick
 * handles only the back icon and the calculate button. The calculate branch validates the six
 * groups, assembles the tokens in fixed order, and hands them to Upload, which shows a loading
 * dialog until a callback closes it. The back icon and the hardware back key both return to
 * LiangBiaoActivity.
 */
package com.calnotor.doctor_pro.tools.fragment.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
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
 * APS评分量表
 */

public class AISAPSActivity extends BaseActivity {

    private TextView change_info_save, jisuan, tvzhushi, tvwenxian, tv3, tv4, tv5, tv6;
    private ImageView login_back;
    private String s1 = "";
    /**
     * A buffer is used here because any number of the four check boxes, including none, may each
     * add a token.
     */
    private StringBuffer s2 = new StringBuffer();
    /**
     * Tokens for the remaining single-choice groups; each is overwritten on every valid
     * calculation.
     */
    private String s3 = "", s4 = "", s5 = "", s6 = "", s7 = "", s8 = "";
    private TextView fenzhi, tvjieguo;
    private RadioGroup rg_0, rg_1, rg_2, rg_3, rg_4, rg_5, rg_6;
    private RadioButton f0_1, f0_2, f0_3, f0_4, f3_1, f3_2, f3_3, f3_4, f4_1, f4_2, f4_3, f5_1, f5_2, f5_3, f5_4, f6_1, f6_2, f2_0, f2_1;
    /**
     * Check boxes are read only through isChecked when calculating, so no listener is needed to
     * record their state.
     */
    private CheckBox f1_0, f1_1, f1_2, f1_3;
    private RelativeLayout activity_thrieve;
    private TextView tv;
    private StringBuffer sb = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aisaps);
        initView();
    }

    /**
     * Must run after setContentView, because every lookup resolves against that layout.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        tv = (TextView) findViewById(R.id.tv);
//       变1
        f0_1 = (RadioButton) findViewById(R.id.f0_1);
        // f0_1 to f0_3 and the check boxes f1_0 to f1_2 get no listener, yet their state is still
        // read when the calculate button is pressed.
        f0_2 = (RadioButton) findViewById(R.id.f0_2);
        f0_3 = (RadioButton) findViewById(R.id.f0_3);
        rg_0 = (RadioGroup) findViewById(R.id.rg_0);

        f1_0 = (CheckBox) findViewById(R.id.f1_0);
        f1_1 = (CheckBox) findViewById(R.id.f1_1);
        f1_2 = (CheckBox) findViewById(R.id.f1_2);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);

//        计算
        fenzhi = (TextView) findViewById(R.id.fenzhi);
        tvjieguo = (TextView) findViewById(R.id.tvjieguo);
        tvzhushi = (TextView) findViewById(R.id.tvzhushi);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        jisuan = (TextView) findViewById(R.id.jisuan);
        jisuan.setOnClickListener(this);
        activity_thrieve = (RelativeLayout) findViewById(R.id.activity_thrieve);
        f0_4 = (RadioButton) findViewById(R.id.f0_4);
        f0_4.setOnClickListener(this);
        f1_3 = (CheckBox) findViewById(R.id.f1_3);
        f1_3.setOnClickListener(this);
//        变2
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        rg_2.setOnClickListener(this);
        // tv3 to tv6 are clickable, but onClick has no case for their ids, so taps on them reach
        // only BaseActivity's onClick.
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        f3_1 = (RadioButton) findViewById(R.id.f3_1);
        f3_1.setOnClickListener(this);
        f3_2 = (RadioButton) findViewById(R.id.f3_2);
        f3_2.setOnClickListener(this);
        f3_3 = (RadioButton) findViewById(R.id.f3_3);
        f3_3.setOnClickListener(this);
        f3_4 = (RadioButton) findViewById(R.id.f3_4);
        f3_4.setOnClickListener(this);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        rg_3.setOnClickListener(this);

        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setOnClickListener(this);

//        变4
        f4_1 = (RadioButton) findViewById(R.id.f4_1);
        f4_1.setOnClickListener(this);
        f4_2 = (RadioButton) findViewById(R.id.f4_2);
        f4_2.setOnClickListener(this);
        f4_3 = (RadioButton) findViewById(R.id.f4_3);
        f4_3.setOnClickListener(this);
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);
        rg_4.setOnClickListener(this);

        tv5 = (TextView) findViewById(R.id.tv5);
        tv5.setOnClickListener(this);

//        变5
        f5_1 = (RadioButton) findViewById(R.id.f5_1);
        f5_1.setOnClickListener(this);
        f5_2 = (RadioButton) findViewById(R.id.f5_2);
        f5_2.setOnClickListener(this);
        f5_3 = (RadioButton) findViewById(R.id.f5_3);
        f5_3.setOnClickListener(this);
        f5_4 = (RadioButton) findViewById(R.id.f5_4);
        f5_4.setOnClickListener(this);
        rg_5 = (RadioGroup) findViewById(R.id.rg_5);
        rg_5.setOnClickListener(this);

        tv6 = (TextView) findViewById(R.id.tv6);
        tv6.setOnClickListener(this);

//        变6
        f6_1 = (RadioButton) findViewById(R.id.f6_1);
        f6_1.setOnClickListener(this);
        f6_2 = (RadioButton) findViewById(R.id.f6_2);
        f6_2.setOnClickListener(this);
        rg_6 = (RadioGroup) findViewById(R.id.rg_6);
        rg_6.setOnClickListener(this);

//        变2
        f2_0 = (RadioButton) findViewById(R.id.f2_0);
        f2_0.setOnClickListener(this);
        f2_1 = (RadioButton) findViewById(R.id.f2_1);
        f2_1.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only two ids are handled. Every other registered view, including the options and groups,
        // ends in the default branch.
        switch (view.getId()) {
            case R.id.login_back:
                Intent intent = new Intent(AISAPSActivity.this, LiangBiaoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.jisuan:
                // Requires a checked option in groups f0, f2, f3, f4, f5 and f6. The f1 check
                // boxes are left out because checking none of them is a valid answer.
                if ((f0_1.isChecked() || f0_2.isChecked() || f0_3.isChecked() || f0_4.isChecked()) && (f2_0.isChecked() || f2_1.isChecked()) && (f3_1.isChecked() || f3_2.isChecked() || f3_3.isChecked() || f3_4.isChecked()) && (f4_1.isChecked() || f4_2.isChecked() || f4_3.isChecked()) && (f5_1.isChecked() || f5_2.isChecked() || f5_3.isChecked() || f5_4.isChecked()) && (f6_1.isChecked() || f6_2.isChecked())) {
                    // Each option sets one fixed token for its group; for example the second age
                    // option yields "age#65,".
                    if (f0_1.isChecked()) {
                        s1 = "age#50,";
                    } else if (f0_2.isChecked()) {
                        s1 = "age#65,";
                    } else if (f0_3.isChecked()) {
                        s1 = "age#75,";
                    } else if (f0_4.isChecked()) {
                        s1 = "age#85,";
                    }
                    // start from an empty list so an earlier calculation does not leak into this one
                    s2.setLength(0);
                    // Each checked box appends its own token independently, so checking f1_0 and
                    // f1_3 gives "CI000020#1,CI000024#1,".
                    if (f1_0.isChecked()) {
                        s2.append("CI000020#1,");
                    }
                    if (f1_1.isChecked()) {
                        s2.append("PD000003-03#1,");
                    }
                    if (f1_2.isChecked()) {
                        s2.append("CI000121#1,");
                    }
                    if (f1_3.isChecked()) {
                        s2.append("CI000024#1,");
                    }
                    if (f2_0.isChecked()) {
                        s3 = "mRS#3,";
                    } else if (f2_1.isChecked()) {
                        s3 = "mRS#1,";
                    }
                    if (f3_1.isChecked()) {
                        s4 = "NIHSS#4,";
                    } else if (f3_2.isChecked()) {
                        s4 = "NIHSS#5,";
                    } else if (f3_3.isChecked()) {
                        s4 = "NIHSS#10,";
                    } else if (f3_4.isChecked()) {
                        s4 = "NIHSS#15,";

                    }
                    if (f4_1.isChecked()) {
                        s5 = "GCS#15,";
                    } else if (f4_2.isChecked()) {
                        s5 = "GCS#9,";
                    } else if (f4_3.isChecked()) {
                        s5 = "GCS#3,";
                    }
                    // In this group the options differ by key rather than value, and each carries
                    // #1.
                    if (f5_1.isChecked()) {
                        s6 = "P000509-cf-04#1,";
                    } else if (f5_2.isChecked()) {
                        s6 = "P000509-cf-05#1,";
                    } else if (f5_3.isChecked()) {
                        s6 = "P000509-cf-06#1,";
                    } else if (f5_4.isChecked()) {
                        s6 = "P000509-cf-07#1,";
                    }
                    if (f6_1.isChecked()) {
                        s7 = "mmol#11,";
                    } else if (f6_2.isChecked()) {
                        s7 = "mmol#12,";
                    }
                    // Example: the second age option, no boxes, f2_1, f3_3, f4_2, f5_1 and f6_2
                    // give "age#65,mRS#1,NIHSS#10,GCS#9,P000509-cf-04#1,mmol#12,". trim strips
                    // only surrounding whitespace, which the tokens never contain, so the trailing
                    // comma stays.
                    Upload(s1 + s2.toString().trim() + s3 + s4 + s5 + s6 + s7);
                } else {
                    // A missing single-choice answer stops the calculation here; no request is
                    // sent and the shown score is unchanged.
                    ShowToast.showToast(AISAPSActivity.this, "您还有未选项");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The request carries the joined tokens, the rule name, and credentials read from Setting at
     * send time.
     */
    private void Upload(String ckVals) {
        // The dialog is shown before the post so it covers the whole wait; every callback below
        // closes it.
        final AlertDialog dialog = ShowJiaZai(this);
        dialog.show();
        String URL = "https://scale-service.example/pro/nowview/scaleMessage";
        RequestParams params = new RequestParams(URL);
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("rule", "AIS-APS");
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        // Only the success callback changes the screen; cancel, error and finish just close the
        // dialog, so a failed request leaves the previous result showing.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null body leaves the result views untouched.
                if (json != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Beannihss bean8 = GsonUtil.GsonToBean(json, Beannihss.class);
                    // Only the exact result "SUCCESS" updates the views; any other result shows
                    // the server's message in a short toast.
                    if (bean8.getResult().equals("SUCCESS")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // A score of 7 is shown as "7分", and the button text changes to offer
                        // another calculation.
                        fenzhi.setText(bean8.getRespData().getScore() + "分");
                        tvjieguo.setText(bean8.getRespData().getContent());
                        jisuan.setText("再次计算");
                    } else {
                        ToastUtil.showShortToast(AISAPSActivity.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                // The isShowing check lets several callbacks for one request dismiss the same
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
     * The back key mirrors the back icon: it opens LiangBiaoActivity, finishes this activity and
     * returns true to consume the key. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(AISAPSActivity.this, LiangBiaoActivity.class);
            startActivity(intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
