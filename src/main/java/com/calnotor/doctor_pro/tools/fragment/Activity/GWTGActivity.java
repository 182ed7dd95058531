/*
 * Runs the GWTG scale form: the user picks one radio answer for each of nine questions, and
 * pressing jisuan checks that every question is answered, turns each chosen button into a fixed
 * "key#value," token, joins the nine tokens in a set order and posts them to the server under the
 * rule name GWTG. The reply is parsed into a Beannihss, and its score and content are shown in
 * fenzhi and tvjieguo. initView must run in onCreate before any click, because onClick reads the
 * answer buttons that initView looks up. Both the toolbar back icon and the hardware back key
 * leave by starting LiangBiaoActivity and finishing this screen.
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
 * Registered as the click listener on each view in initView, so every tap arrives in onClick and
 * is dispatched by view id.
 */
public class GWTGActivity extends BaseActivity {

    /**
     * Answer buttons named fN_M belong to question N; the jisuan check counts only f1_1 to f1_4
     * for question 1 and f2_1 to f2_7 for question 2.
     */
    private RadioButton f1_1, f1_2,f1_3, f1_0,f1_4,f2_1, f2_2,f2_3, f2_4,f2_5,f2_6,f2_7;
    private RelativeLayout activity_thrieve;
    private RadioGroup rg_0;
    private TextView tv,fenzhi,tvjieguo,tvzhushi,tvwenxian,jisuan;
    private ImageView login_back;
    private TextView change_info_save;
    private RadioGroup rg_3;
    private RadioButton f3_1,f3_2;
    private RadioGroup rg_1;
    private RadioGroup rg_2;
    private RadioButton f3_3;
    private TextView tv3;
    private RadioGroup rg_5;
    private RadioButton f5_1;
    private RadioButton f5_0;
    private RadioGroup rg_4;
    private RadioButton f0_1;
    private RadioButton f0_3;
    private RadioButton f0_2;
    private RadioButton f4_0;
    private RadioButton f4_1;
    private RadioGroup rg_7;
    private RadioButton f7_1;
    private RadioButton f7_2;
    private RadioGroup rg_6;
    private RadioButton f6_1;
    private RadioButton f6_2;
    private RadioGroup rg_8;
    private RadioButton f8_1;
    private RadioButton f8_2;
    private RadioGroup rg_9;
    private RadioButton f9_1;
    private RadioButton f9_2;
    private StringBuffer sb = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gwtg);
        initView();
    }

    /**
     * Looks up every view in activity_gwtg and registers this activity as its click listener. The
     * fields must be set here before onClick runs, because the jisuan branch calls isChecked on
     * each answer button and would fail on a null field.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        change_info_save = (TextView) findViewById(R.id.change_info_save);

        tv=(TextView)findViewById(R.id.tv);

        rg_0 = (RadioGroup) findViewById(R.id.rg_0);
        f1_0 = (RadioButton) findViewById(R.id.f1_0);

        f1_1 = (RadioButton) findViewById(R.id.f1_1);

        f1_2 = (RadioButton) findViewById(R.id.f1_2);

        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        f1_1.setOnClickListener(this);
        f1_2.setOnClickListener(this);

        fenzhi = (TextView) findViewById(R.id.fenzhi);

        tvjieguo=(TextView)findViewById(R.id.tvjieguo);
        tvzhushi=(TextView)findViewById(R.id.tvzhushi);
        tvwenxian=(TextView)findViewById(R.id.tvwenxian);
        jisuan=(TextView)findViewById(R.id.jisuan);

        jisuan.setOnClickListener(this);
        activity_thrieve = (RelativeLayout) findViewById(R.id.activity_thrieve);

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
        tv3 = (TextView)findViewById(R.id.tv3);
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

        f1_4 = (RadioButton) findViewById(R.id.f1_4);
        f1_4.setOnClickListener(this);

        f2_3 = (RadioButton) findViewById(R.id.f2_3);
        f2_3.setOnClickListener(this);

        f2_4 = (RadioButton) findViewById(R.id.f2_4);
        f2_4.setOnClickListener(this);

        f2_5 = (RadioButton) findViewById(R.id.f2_5);
        f2_5.setOnClickListener(this);

        f2_6 = (RadioButton) findViewById(R.id.f2_6);
        f2_6.setOnClickListener(this);

        f2_7 = (RadioButton) findViewById(R.id.f2_7);
        f2_7.setOnClickListener(this);

        f3_3 = (RadioButton) findViewById(R.id.f3_3);
        f3_3.setOnClickListener(this);

        f9_1 = (RadioButton) findViewById(R.id.f9_1);
        f9_1.setOnClickListener(this);
        f9_2 = (RadioButton) findViewById(R.id.f9_2);
        f9_2.setOnClickListener(this);
        rg_9 = (RadioGroup) findViewById(R.id.rg_9);
        rg_9.setOnClickListener(this);

    }

    /**
     * Holds the last token chosen for each question, kept between calculations. The assignments
     * are reached only after every group has a checked button, so each field is overwritten on
     * every upload and no earlier answer leaks in.
     */
    private  String ageCheck="";
    private String nihssCheck = "";
    private String cfCheck = "";
    private String sexCheck = "";
    private String ci000020Check = "";
    private String ci000026Check = "";
    private String ci000135Check = "";
    private String ci000019Check = "";
    private String ci000137Check = "";

    @Override
    public void onClick(View view) {
        // BaseActivity's own click handling runs first for every view.
        super.onClick(view);
        switch (view.getId()) {
            // Leaves by opening the scale list rather than only finishing, the same path the
            // hardware back key takes in onKeyDown.
            case R.id.login_back:
                Intent intent = new Intent(GWTGActivity.this, LiangBiaoActivity.class);
                startActivity(intent);
                finish();
                break;
            // Because && binds tighter than ||, the condition below is true when any single
            // question has none of its buttons checked; a toast then appears and break leaves the
            // switch without uploading.
            case R.id.jisuan:
                // every question needs an answer before submitting
                if (!f1_1.isChecked()&&!f1_2.isChecked()&&!f1_3.isChecked()&&!f1_4.isChecked()||
                        !f2_1.isChecked()&&!f2_2.isChecked()&&!f2_3.isChecked()&&!f2_4.isChecked()&&!f2_5.isChecked()&&!f2_6.isChecked()&&!f2_7.isChecked()||
                        !f3_1.isChecked()&&!f3_2.isChecked()&&!f3_3.isChecked()
                        || !f4_0.isChecked() &&!f4_1.isChecked()
                        || !f5_0.isChecked() &&!f5_1.isChecked() || !f6_1.isChecked() &&!f6_2.isChecked()
                        || !f7_1.isChecked() &&!f7_2.isChecked()|| !f8_1.isChecked() &&!f8_2.isChecked()
                        ||!f9_1.isChecked() &&!f9_2.isChecked()) {
                    ShowToast.showToast(GWTGActivity.this, "您还有未选项");
                    break;
                }
                // Each question maps its checked button to one fixed token, and the else-if chain
                // takes the first checked button in listed order. For example, f1_2 gives
                // "age#65,".
                if (f1_1.isChecked()) {
                    ageCheck="age#50,";

                }else if (f1_2.isChecked()) {
                    ageCheck="age#65,";

                } else if (f1_3.isChecked()) {
                    ageCheck="age#75,";

                } else if (f1_4.isChecked()) {
                    ageCheck="age#90,";

                }

                if (f2_1.isChecked()) {
                    nihssCheck="NIHSS#1,";

                }else if (f2_2.isChecked()) {
                    nihssCheck="NIHSS#4,";

                } else if (f2_3.isChecked()) {
                    nihssCheck="NIHSS#7,";

                } else if (f2_4.isChecked()) {
                    nihssCheck="NIHSS#12,";

                } else if (f2_5.isChecked()) {
                    nihssCheck="NIHSS#18,";

                } else if (f2_6.isChecked()) {
                    nihssCheck="NIHSS#23,";

                } else if (f2_7.isChecked()) {
                    nihssCheck="NIHSS#30,";

                }
                // Question 3 always sends the value 1 and varies the key instead: f3_1, f3_2 and
                // f3_3 select P000509-cf-08, -09 or -10.
                if (f3_1.isChecked()) {
                    cfCheck="P000509-cf-08#1,";

                } else if (f3_2.isChecked()) {
                    cfCheck="P000509-cf-09#1,";

                }else if (f3_3.isChecked()) {
                    cfCheck="P000509-cf-10#1,";

                }
                if (f4_0.isChecked()) {
                    sexCheck="sex#0,";

                } else if (f4_1.isChecked()) {
                    sexCheck="sex#1,";

                }

                // Here f5_0 sends CI000020#1 and f5_1 sends CI000020#0, so the button suffix is
                // not the value sent, unlike sex. For questions 6 to 9 the _1 button sends 1 and
                // the _2 button sends 0.
                if (f5_0.isChecked()) {
                    ci000020Check="CI000020#1,";

                }else if (f5_1.isChecked()) {
                    ci000020Check="CI000020#0,";

                }

                if (f6_1.isChecked()) {
                    ci000026Check="CI000026#1,";

                }else if (f6_2.isChecked()) {
                    ci000026Check="CI000026#0,";

                }

                if (f7_1.isChecked()) {
                    ci000135Check="CI000135#1,";

                }else if (f7_2.isChecked()) {
                    ci000135Check="CI000135#0,";

                }
                if (f8_1.isChecked()) {
                    ci000019Check="CI000019#1,";

                }else if (f8_2.isChecked()) {
                    ci000019Check="CI000019#0,";

                }

                if (f9_1.isChecked()) {
                    ci000137Check="CI000137#1,";

                }else if (f9_2.isChecked()) {
                    ci000137Check="CI000137#0,";

                }

                // The order of concatenation fixes the token order in ckVals, and every token ends
                // in a comma, so the string ends with one too. Example: f1_2, f2_2, f3_1, f4_0,
                // f5_0 and the second button of questions 6 to 9 give
                // "age#65,NIHSS#4,P000509-cf-08#1,sex#0,CI000020#1,CI000026#0,CI000135#0,CI000019#0,CI000137#0,".
                Upload(ageCheck+nihssCheck+cfCheck+sexCheck+ci000020Check+ci000026Check+ci000135Check+ci000019Check+ci000137Check);

                break;
            default:
                break;
        }
    }

    /**
     * Posts the token string with rule GWTG, plus the values of Setting.getAuthToken and
     * Setting.getDid, through Xutils. The dialog from ShowJiaZai stays on screen until a callback
     * closes it, and the result reaches the text views only on a SUCCESS reply.
     */
    private void Upload(String ckVals) {
        final AlertDialog dialog = ShowJiaZai(GWTGActivity.this);
        dialog.show();
        RequestParams params = new RequestParams("https://app.example/api/nowview/scaleMessage");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("rule", "GWTG");
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                // Only a non-null body is parsed. The dialog is closed before parsing, so it
                // disappears whether the reply reports success or not.
                if (s != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Beannihss bean8 = GsonUtil.GsonToBean(s, Beannihss.class);
                    // Only a result of exactly "SUCCESS" updates the screen; any other result
                    // shows the server's message as a toast and leaves the previous score visible.
                    if (bean8.getResult().equals("SUCCESS")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The score is shown followed by 分, and the button label changes to 再次计算,
                        // so another tap resends the answers as they stand then.
                        fenzhi.setText(bean8.getRespData().getScore() + "分");
                            tvjieguo.setText(bean8.getRespData().getContent());

                        jisuan.setText("再次计算");

                    } else {

                        ToastUtil.showShortToast(GWTGActivity.this, bean8.getMessage());

                    }

                }

            }

            // Each remaining callback only closes the dialog. The isShowing guards make it
            // harmless for several callbacks to run for one request.
            @Override
            public void callCancelBack() {

                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();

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
     * Consumes the back key by returning true after opening LiangBiaoActivity and finishing, so
     * the default back behavior never runs; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(GWTGActivity.this, LiangBiaoActivity.class);
        startActivity(intent);
        finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
