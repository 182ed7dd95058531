/*
 * Collects answers to a THRIVE score form, encodes them as comma-terminated key#value tokens,
 * posts them to a scoring endpoint and shows the returned score and text. initView binds the views
 * and routes clicks on the back icon and the compute button to this activity's onClick. onClick
 * checks that both choice groups are answered, builds the token string and passes it to Upload,
 * which shows a loading dialog while the request runs. Both the back icon and the hardware Back
 * key start LiangBiaoActivity and finish this screen rather than returning through the back stack.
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

public class ThrieveActivity extends BaseActivity {
    private RelativeLayout activity_thrieve;
    private TextView change_info_save, tv, fenzhi, tvjieguo, tvzhushi, tvwenxian, jisuan;
    private ImageView login_back;
    private RadioButton f0_1, f0_2, f0_3, f1_0, f1_1, f1_2;
    private RadioGroup rg_0, rg_1;
    private CheckBox f2_0, f2_1, f2_2;
    /**
     * Tokens chosen from the two radio groups; they are overwritten only when both groups have a
     * checked button, so a rejected press leaves the previous values.
     */
    private String s1 = "", s2 = "";
    /**
     * Reused buffer for the optional checkbox tokens; it is emptied before each build.
     */
    private StringBuffer sb = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thrieve);
        initView();
    }

    private void initView() {
        login_back = findViewById(R.id.login_back);
        // Click listeners are set only on the back icon and the compute button, the two ids
        // onClick handles.
        login_back.setOnClickListener(this);
        change_info_save = findViewById(R.id.change_info_save);
        tv = findViewById(R.id.tv);
        f0_1 = findViewById(R.id.f0_1);
        f0_2 = findViewById(R.id.f0_2);
        f0_3 = findViewById(R.id.f0_3);
        rg_0 = findViewById(R.id.rg_0);
        f1_0 = findViewById(R.id.f1_0);
        f1_1 = findViewById(R.id.f1_1);
        f1_2 = findViewById(R.id.f1_2);
        rg_1 = findViewById(R.id.rg_1);
        f2_0 = findViewById(R.id.f2_0);
        f2_1 = findViewById(R.id.f2_1);
        f2_2 = findViewById(R.id.f2_2);
        fenzhi = findViewById(R.id.fenzhi);
        tvjieguo = findViewById(R.id.tvjieguo);
        tvzhushi = findViewById(R.id.tvzhushi);
        tvwenxian = findViewById(R.id.tvwenxian);
        jisuan = findViewById(R.id.jisuan);
        jisuan.setOnClickListener(this);
        activity_thrieve = (RelativeLayout) findViewById(R.id.activity_thrieve);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                Intent intent = new Intent(this, LiangBiaoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.jisuan:
                // Both the age group and the NIHSS group must have a checked button, otherwise a
                // "still unanswered" toast is shown and nothing is sent; the three checkboxes are
                // optional.
                if (f0_1.isChecked() || f0_2.isChecked() || f0_3.isChecked()) {
                    if (f1_0.isChecked() || f1_1.isChecked() || f1_2.isChecked()) {
                        // Example: second age button, first NIHSS button and only the middle
                        // checkbox checked give "age#60,NIHSS#10,CI000019#1,".
                        if (f0_1.isChecked()) {
                            s1 = "age#59,";
                        } else if (f0_2.isChecked()) {
                            s1 = "age#60,";
                        } else if (f0_3.isChecked()) {
                            s1 = "age#80,";
                        }
                        if (f1_0.isChecked()) {
                            s2 = "NIHSS#10,";
                        } else if (f1_1.isChecked()) {
                            s2 = "NIHSS#20,";
                        } else if (f1_2.isChecked()) {
                            s2 = "NIHSS#21,";
                        }
                        // Clearing first keeps checkbox tokens from an earlier press from piling
                        // up when the user computes again.
                        sb.setLength(0);
                        if (f2_0.isChecked()) {
                            sb.append("CI000015#1,");
                        }
                        if (f2_1.isChecked()) {
                            sb.append("CI000019#1,");
                        }
                        if (f2_2.isChecked()) {
                            sb.append("CI000020#1,");
                        }
                        // trim() strips only whitespace, so the trailing comma of the last token
                        // is still sent.
                        Upload(s1 + s2 + sb.toString().trim());
                    } else {
                        ShowToast.showToast(this, "您还有未选项");
                    }
                } else {
                    ShowToast.showToast(this, "您还有未选项");
                }
                break;
        }
    }

    //评分接口请求
    private void Upload(String ckVals) {
        // The dialog is dismissed by whichever callback runs; each one checks isShowing first, so
        // several of them running is harmless.
        final AlertDialog dialog = ShowJiaZai(this);         //加载框
        dialog.show();
        RequestParams params = new RequestParams("https://pro.clinic-app.example/dotpro/nowview/scaleMessage");
        params.addBodyParameter("ckVals", ckVals);
        // The rule name picks the scale the server scores; the token and user id come from Setting
        // for authentication.
        params.addBodyParameter("rule", "THRIVE");
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                // A null body skips parsing and the success-path dismissal, leaving the dialog to
                // the other callbacks.
                if (null != s) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    final Beannihss bean = GsonUtil.GsonToBean(s, Beannihss.class);
                    String result = bean.getResult();
                    // Only a "SUCCESS" result fills the score (with a points suffix), the result
                    // text and relabels the button to "calculate again"; any other result shows
                    // the server message as a toast.
                    if (result.equals("SUCCESS")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        fenzhi.setText(bean.getRespData().getScore() + "分");
                        tvjieguo.setText(bean.getRespData().getContent());
                        jisuan.setText("再次计算");
                    } else {
                        ToastUtil.showShortToast(ThrieveActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The error message is read but only the dialog is closed; the user gets no error
                // text.
                String string = ex.getMessage();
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true after navigating explicitly; every other key keeps
        // the default handling from the superclass.
        boolean b;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, LiangBiaoActivity.class);
            startActivity(intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
