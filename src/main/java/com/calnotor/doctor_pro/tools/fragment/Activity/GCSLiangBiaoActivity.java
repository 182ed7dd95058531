/*
 * Scores a three-part rating form: each of three radio groups records a point value and an option
 * code when the user picks an answer. When the calculate button is pressed, every group must have
 * a checked button. The three option codes are then joined with commas and posted to the server
 * together with the rule name and the doctor's credentials. The server's reply supplies both the
 * score and the result text that are shown. The back icon and the hardware back key both reopen
 * LiangBiaoActivity and close this screen.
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

public class GCSLiangBiaoActivity extends BaseActivity {

    private RadioGroup mGcs_rg_1;
    private RadioGroup mGcs_rg_2;
    /**
     * The rgN fields start at -1 and rg1N at the empty string until the matching group's listener
     * fires; afterwards they hold the picked option's points and its code.
     */
    public int rg1 = -1;
    public String rg11 = "";
    public int rg2 = -1;
    public String rg12 = "";
    public int rg3 = -1;
    public String rg13 = "";
    public int GCSScore = 0;
    private RadioGroup mGcs_rg_3;

    @Override
    //当activity第一次被创建的时候会调用onCreate()这里面一般都是初始化操作
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcsliang_biao);
        // Must follow setContentView, because initView looks up views that only exist once the
        // layout is inflated.
        initView();
    }

    private ImageView login_back;
    private TextView jisuan;
    private TextView fenzhi;
    private TextView tvjieguo;
    private TextView tvzhushi;
    private TextView tvwenxian;
    private RadioButton mGcs_rg_11;
    private RadioButton mGcs_rg_12;
    private RadioButton mGcs_rg_13;
    private RadioButton mGcs_rg_14;
    private RadioButton mGcs_rg_21;
    private RadioButton mGcs_rg_22;
    private RadioButton mGcs_rg_23;
    private RadioButton mGcs_rg_24;
    private RadioButton mGcs_rg_25;
    private RadioButton mGcs_rg_31;
    private RadioButton mGcs_rg_32;
    private RadioButton mGcs_rg_33;
    private RadioButton mGcs_rg_34;
    private RadioButton mGcs_rg_35;
    private RadioButton mGcs_rg_36;
    private TextView mLogin_ok;

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back = (ImageView) findViewById(R.id.login_back);
        // Clicks are routed to onClick below, where the view id chooses the action.
        login_back.setOnClickListener(this);

        mGcs_rg_1 = (RadioGroup) findViewById(R.id.gcs_rg_1);
        mGcs_rg_2 = (RadioGroup) findViewById(R.id.gcs_rg_2);
        mGcs_rg_3 = (RadioGroup) findViewById(R.id.gcs_rg_3);
        mGcs_rg_11 = (RadioButton) findViewById(R.id.gcs_rg_11);
        mGcs_rg_12 = (RadioButton) findViewById(R.id.gcs_rg_12);
        mGcs_rg_13 = (RadioButton) findViewById(R.id.gcs_rg_13);
        mGcs_rg_14 = (RadioButton) findViewById(R.id.gcs_rg_14);
        mGcs_rg_21 = (RadioButton) findViewById(R.id.gcs_rg_21);
        mGcs_rg_22 = (RadioButton) findViewById(R.id.gcs_rg_22);
        mGcs_rg_23 = (RadioButton) findViewById(R.id.gcs_rg_23);
        mGcs_rg_24 = (RadioButton) findViewById(R.id.gcs_rg_24);
        mGcs_rg_25 = (RadioButton) findViewById(R.id.gcs_rg_25);
        mGcs_rg_31 = (RadioButton) findViewById(R.id.gcs_rg_31);
        mGcs_rg_32 = (RadioButton) findViewById(R.id.gcs_rg_32);
        mGcs_rg_33 = (RadioButton) findViewById(R.id.gcs_rg_33);
        mGcs_rg_34 = (RadioButton) findViewById(R.id.gcs_rg_34);
        mGcs_rg_35 = (RadioButton) findViewById(R.id.gcs_rg_35);
        mGcs_rg_36 = (RadioButton) findViewById(R.id.gcs_rg_36);

        // Points fall with position in the first group: gcs_rg_11 gives 4 and gcs_rg_14 gives 1.
        // Each branch also stores that option's code, which Upload later sends.
        mGcs_rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gcs_rg_11) {
                    rg1 = 4;
                    rg11 = "CI000028#1";
                } else if (checkedId == R.id.gcs_rg_12) {
                    rg1 = 3;
                    rg11 = "CI000029#1";
                } else if (checkedId == R.id.gcs_rg_13) {
                    rg1 = 2;
                    rg11 = "CI000030#1";
                } else if (checkedId == R.id.gcs_rg_14) {
                    rg1 = 1;
                    rg11 = "CI000031#1";
                }
            }

        });
        // The second group has five options scored from 5 down to 1, so picking gcs_rg_23 sets rg2
        // to 3 and rg12 to its code.
        mGcs_rg_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gcs_rg_21) {
                    rg2 = 5;
                    rg12 = "CI000032#1";
                } else if (checkedId == R.id.gcs_rg_22) {
                    rg2 = 4;
                    rg12 = "CI000033#1";
                } else if (checkedId == R.id.gcs_rg_23) {
                    rg2 = 3;
                    rg12 = "CI000034#1";
                } else if (checkedId == R.id.gcs_rg_24) {
                    rg2 = 2;
                    rg12 = "CI000035#1";
                } else if (checkedId == R.id.gcs_rg_25) {
                    rg2 = 1;
                    rg12 = "CI000036#1";
                }
            }
        });
        // The third group has six options scored from 6 down to 1; gcs_rg_31 gives 6 and gcs_rg_36
        // gives 1.
        mGcs_rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gcs_rg_31) {
                    rg3 = 6;
                    rg13 = "CI000037#1";
                } else if (checkedId == R.id.gcs_rg_32) {
                    rg3 = 5;
                    rg13 = "CI000038#1";
                } else if (checkedId == R.id.gcs_rg_33) {
                    rg3 = 4;
                    rg13 = "CI000039#1";
                } else if (checkedId == R.id.gcs_rg_34) {
                    rg3 = 3;
                    rg13 = "CI000040#1";
                } else if (checkedId == R.id.gcs_rg_35) {
                    rg3 = 2;
                    rg13 = "CI000041#1";
                } else if (checkedId == R.id.gcs_rg_36) {
                    rg3 = 1;
                    rg13 = "CI000042#1";
                }
            }
        });

        jisuan = (TextView) findViewById(R.id.jisuan);
        // All five text views send clicks to onClick, but only jisuan has a case there; taps on
        // the result, note and reference texts reach the empty default.
        jisuan.setOnClickListener(this);
        fenzhi = (TextView) findViewById(R.id.fenzhi);
        fenzhi.setOnClickListener(this);
        tvjieguo = (TextView) findViewById(R.id.tvjieguo);
        tvjieguo.setOnClickListener(this);
        tvzhushi = (TextView) findViewById(R.id.tvzhushi);
        tvzhushi.setOnClickListener(this);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                // Opens LiangBiaoActivity anew and then finishes this one, so it is not left on
                // the back stack.
                Intent intent = new Intent(this, LiangBiaoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.jisuan:
                // Completeness is checked on the radio buttons themselves rather than on the rg
                // fields. If any of the three groups has nothing checked, the user gets a prompt
                // to complete every choice and no request is made.
                if (mGcs_rg_11.isChecked() || mGcs_rg_12.isChecked() || mGcs_rg_13.isChecked() || mGcs_rg_14.isChecked()) {
                    if (mGcs_rg_21.isChecked() || mGcs_rg_22.isChecked() || mGcs_rg_23.isChecked() || mGcs_rg_24.isChecked() || mGcs_rg_25.isChecked()) {
                        if (mGcs_rg_31.isChecked() || mGcs_rg_32.isChecked() || mGcs_rg_33.isChecked() || mGcs_rg_34.isChecked() || mGcs_rg_35.isChecked() || mGcs_rg_36.isChecked()) {
                            // With the first option chosen in every group, the value sent is
                            // "CI000028#1,CI000032#1,CI000037#1", always in group order 1, 2, 3.
                            Upload(rg11 + "," + rg12 + "," + rg13);
                        } else {
                            ShowToast.showToast(this, "请选择完全");
                            break;
                        }
                    } else {
                        ShowToast.showToast(this, "请选择完全");
                        break;
                    }
                } else {
                    ShowToast.showToast(this, "请选择完全");
                    break;
                }
                break;
            default:
        }
    }

    /**
     * Shows a loading dialog, posts the joined codes, and fills in the score and result views from
     * the reply. Every callback path closes the dialog.
     */
    private void Upload(String ckVals) {
        //对话框加载
        final AlertDialog dialog = ShowJiaZai(this);
        dialog.show();
        // The rule field is fixed to "GCS". The token and doctor id are read from Setting at call
        // time, so they reflect the current login.
        RequestParams params = new RequestParams("https://pro.clinic.example/app/nowview/scaleMessage");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("rule", "GCS");
        params.addBodyParameter("authToken", Setting.getAuthToken());//安全令牌
        params.addBodyParameter("authUser", Setting.getDid());//医生工号
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {
                // A null result leaves the views unchanged; the dialog is then closed by the
                // finish callback.
                if (result != null) {
                    //对话关闭
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The reply is parsed as Beannihss, and only a result of exactly "SUCCESS"
                    // updates the screen. Any other result shows the server's message in a short
                    // toast.
                    Beannihss bean = GsonUtil.GsonToBean(result, Beannihss.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The server's score gets the 分 suffix, so a score of 15 is shown as
                        // "15分". The button text then changes to "calculate again" and stays that
                        // way for later runs.
                        fenzhi.setText(bean.getRespData().getScore() + "分");
                        tvjieguo.setText(bean.getRespData().getContent());
                        jisuan.setText("再次计算");

                    } else {
                        ToastUtil.showShortToast(GCSLiangBiaoActivity.this, bean.getMessage());
                    }
                }
            }

            // Cancel, error and finish each dismiss the dialog only when it is still showing, so
            // reaching more than one of them is harmless.
            @Override
            public void callCancelBack() {
                //对话关闭
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                //对话关闭
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                //对话关闭
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Mirrors the back icon in onClick. Returning true consumes the back key so the default finish
     * does not run as well, while every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //跳转到上一个activity，并且关闭当前activity
            Intent intent = new Intent(this, LiangBiaoActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
