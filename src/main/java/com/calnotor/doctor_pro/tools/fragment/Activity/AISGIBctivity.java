/*
 * Collects one answer from each of six radio groups plus any of three checkboxes, turns each
 * answer into a "key#value," token and posts the joined tokens with the rule name "AIS-GIB" and
 * the stored auth token and user id to a scoring service. A reply whose result is "SUCCESS" fills
 * the score and content views; any other reply shows its message as a toast. The request is only
 * sent once groups f0, f2, f4, f5, f6 and f7 each have a checked button. Both the login_back view
 * and the hardware back key start LiangBiaoActivity and finish this screen.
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

public class AISGIBctivity extends BaseActivity {
    private ImageView login_back;
    private TextView change_info_save;
    private TextView tv;
    private RadioButton f0_1;
    private RadioButton f0_2;
    private RadioButton f0_3;
    private RadioButton f0_4;
    private RadioButton f2_0;
    private RadioButton f2_1;
    private RadioButton f4_0;
    private RadioButton f4_1;
    private RadioButton f5_1;
    private RadioButton f5_2;
    private RadioButton f5_3;
    private RadioButton f5_4;
    private RadioButton f6_1;
    private RadioButton f6_2;
    private RadioButton f6_3;
    private RadioButton f6_4;
    private RadioButton f7_1;
    private RadioButton f7_2;
    private RadioButton f7_3;
    private RadioButton f7_4;
    private RadioGroup rg_0;
    private RadioGroup rg_1;
    private RadioGroup rg_2;
    private RadioGroup rg_3;
    private RadioGroup rg_4;
    private RadioGroup rg_5;
    private RadioGroup rg_6;
    private RadioGroup rg_7;
    private RadioButton f1_0;
    private RadioButton f1_1;
    private RadioButton f1_2;
    private TextView fenzhi;
    private TextView tvjieguo;
    private TextView tvzhushi;
    private TextView tvwenxian;
    private TextView jisuan;
    private RelativeLayout activity_thrieve;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private CheckBox f3_0;
    private CheckBox f3_1;
    private CheckBox f3_2;
    /**
     * Each String holds the token last chosen for one radio group; the calculation only runs when
     * every one of these groups has a checked button, so each String is reassigned before it is
     * used again.
     */
    private String s1="";
    private String s2="";
    /**
     * Accumulates the tokens of the checkbox group, which may contribute zero to three tokens.
     */
    private StringBuffer s3=new StringBuffer();
    private String s4="";
    private String s5="";
    private String s6="";
    private String s7="";
    private StringBuffer sb=new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aisgib);
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        // The activity itself is the listener, so taps arrive in onClick and are dispatched by
        // view id.
        login_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        tv = (TextView) findViewById(R.id.tv);
        f0_1 = (RadioButton) findViewById(R.id.f0_1);
        f0_2 = (RadioButton) findViewById(R.id.f0_2);
        f0_3 = (RadioButton) findViewById(R.id.f0_3);
        rg_0 = (RadioGroup) findViewById(R.id.rg_0);
        f1_0 = (RadioButton) findViewById(R.id.f1_0);
        f1_1 = (RadioButton) findViewById(R.id.f1_1);
        f1_2 = (RadioButton) findViewById(R.id.f1_2);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        fenzhi = (TextView) findViewById(R.id.fenzhi);
        tvjieguo = (TextView) findViewById(R.id.tvjieguo);
        tvzhushi = (TextView) findViewById(R.id.tvzhushi);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        jisuan = (TextView) findViewById(R.id.jisuan);
        // Tapping this view runs the validation, token building and upload in the jisuan case of
        // onClick.
        jisuan.setOnClickListener(this);
        activity_thrieve = (RelativeLayout) findViewById(R.id.activity_thrieve);


        f0_4 = (RadioButton) findViewById(R.id.f0_4);
        f0_4.setOnClickListener(this);
        f2_0 = (RadioButton) findViewById(R.id.f2_0);
        f2_0.setOnClickListener(this);
        f2_1 = (RadioButton) findViewById(R.id.f2_1);
        f2_1.setOnClickListener(this);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        rg_2.setOnClickListener(this);

        // The three checkboxes are independent and optional; the calculation reads their checked
        // state but does not require any of them.
        f3_0 = (CheckBox) findViewById(R.id.f3_0);
        f3_0.setOnClickListener(this);
        f3_1 = (CheckBox) findViewById(R.id.f3_1);
        f3_1.setOnClickListener(this);
        f3_2 = (CheckBox) findViewById(R.id.f3_2);
        f3_2.setOnClickListener(this);


        f4_0 = (RadioButton) findViewById(R.id.f4_0);
        f4_0.setOnClickListener(this);
        f4_1 = (RadioButton) findViewById(R.id.f4_1);
        f4_1.setOnClickListener(this);
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);
        rg_4.setOnClickListener(this);

        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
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

        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setOnClickListener(this);
        f6_1 = (RadioButton) findViewById(R.id.f6_1);
        f6_1.setOnClickListener(this);
        f6_2 = (RadioButton) findViewById(R.id.f6_2);
        f6_2.setOnClickListener(this);
        f6_3 = (RadioButton) findViewById(R.id.f6_3);
        f6_3.setOnClickListener(this);
        f6_4 = (RadioButton) findViewById(R.id.f6_4);
        f6_4.setOnClickListener(this);
        rg_6 = (RadioGroup) findViewById(R.id.rg_6);
        rg_6.setOnClickListener(this);

        tv5 = (TextView) findViewById(R.id.tv5);
        tv5.setOnClickListener(this);
        f7_1 = (RadioButton) findViewById(R.id.f7_1);
        f7_1.setOnClickListener(this);
        f7_2 = (RadioButton) findViewById(R.id.f7_2);
        f7_2.setOnClickListener(this);
        f7_3 = (RadioButton) findViewById(R.id.f7_3);
        f7_3.setOnClickListener(this);
        f7_4 = (RadioButton) findViewById(R.id.f7_4);
        f7_4.setOnClickListener(this);
        rg_7 = (RadioGroup) findViewById(R.id.rg_7);
        rg_7.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the switch below only acts on the back view and
        // the calculate view, and every other id falls to the empty default.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                // Goes back explicitly to LiangBiaoActivity and finishes this screen, the same
                // path onKeyDown takes for the back key.
                Intent intent=new Intent(this,LiangBiaoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.jisuan:

                // Requires one checked button in each of groups f0, f2, f4, f5, f6 and f7; the
                // checkboxes are deliberately left out, so having none of them checked still
                // passes.
                if((f0_1.isChecked()||f0_2.isChecked()||f0_3.isChecked()||f0_4.isChecked())&&
                        (f2_0.isChecked()||f2_1.isChecked())&&
                        (f4_0.isChecked()||f4_1.isChecked())&&
                        (f5_1.isChecked()||f5_2.isChecked()||f5_3.isChecked()||f5_4.isChecked())&&
                        (f6_1.isChecked()||f6_2.isChecked()||f6_3.isChecked()||f6_4.isChecked())&&
                        (f7_1.isChecked()||f7_2.isChecked()||f7_3.isChecked()||f7_4.isChecked())){


                    // Each group becomes a fixed token; for example f0_2, f2_1, no checkboxes,
                    // f4_0, f5_2, f6_1 and f7_3 produce
                    // "age#60,sex#20,mRS#3,NIHSS#6,GCS#15,P000509-cf-06#1,".
                    if (f0_1.isChecked()){
                        s1="age#59,";
                    }else if (f0_2.isChecked()){
                        s1="age#60,";
                    }else if (f0_3.isChecked()){
                        s1="age#70,";
                    }else if (f0_4.isChecked()){
                        s1="age#80,";
                    }

                    if (f2_0.isChecked()){
                        s2="sex#10,";
                    }else if (f2_1.isChecked()){
                        s2="sex#20,";
                    }

                    // rebuilt on every calculation so earlier selections do not pile up
                    s3.setLength(0);
                    // Checked boxes append their tokens in the fixed order f3_0, f3_1, f3_2, so
                    // with f3_0 and f3_2 checked the buffer holds "CI000015#1,CI000129#1,".
                    if (f3_0.isChecked()){
                       s3.append( "CI000015#1,");
                    }
                    if (f3_1.isChecked()){
                        s3.append( "CI000128#1,");
                    }
                    if (f3_2.isChecked()){
                        s3.append( "CI000129#1,");
                    }


                    if (f4_0.isChecked()){
                        s4="mRS#3,";
                    }else if (f4_1.isChecked()){
                        s4="mRS#2,";
                    }

                    if (f5_1.isChecked()){
                        s5="NIHSS#3,";
                    }else if (f5_2.isChecked()){
                        s5="NIHSS#6,";
                    }else if (f5_3.isChecked()){
                        s5="NIHSS#12,";
                    }else if (f5_4.isChecked()){
                        s5="NIHSS#16,";
                    }

                    if (f6_1.isChecked()){
                        s6="GCS#15,";
                    }else if (f6_2.isChecked()){
                        s6="GCS#13,";
                    }else if (f6_3.isChecked()){
                        s6="GCS#9,";
                    }else if (f6_4.isChecked()){
                        s6="GCS#3,";
                    }

                    if (f7_1.isChecked()){
                        s7="P000509-cf-04#1,";
                    }else if (f7_2.isChecked()){
                        s7="P000509-cf-05#1,";
                    } else if (f7_3.isChecked()){
                        s7="P000509-cf-06#1,";
                    }else if (f7_4.isChecked()){
                        s7="P000509-cf-07#1,";
                    }


                    // The tokens are joined in a fixed order (age, sex, checkbox codes, mRS,
                    // NIHSS, GCS, P code); trim only strips surrounding whitespace, so the
                    // trailing comma of the last token stays in the string that is sent.
                    String data=s1+s2+s3.toString().trim()+s4+s5+s6+s7;

                    Upload(data);

                }else {
                    // Shown when any required group is still unanswered; nothing is sent in that
                    // case.
                    ShowToast.showToast(this,"您还有未选项");
                }
                break;
            default:
                break;
        }
    }



    /**
     * Shows the dialog returned by ShowJiaZai while the request runs, then posts the token string
     * as ckVals; each callback closes the dialog.
     */
    private void Upload(String data) {
        final AlertDialog dialog = ShowJiaZai(this);
        dialog.show();
        RequestParams params = new RequestParams("https://api.scales.example/service/nowview/scaleMessage");
        params.addBodyParameter("ckVals", data);
        params.addBodyParameter("rule", "AIS-GIB");
        // Credentials come from Setting at call time, so the values current when the user taps are
        // the ones sent.
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());

        // Each callback checks isShowing before dismissing, so the dialog can be closed by the
        // success, finish, cancel or error path without dismissing it twice.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // The JSON reply is mapped onto Beannihss; its result field decides between
                    // showing the score or the server message.
                    Beannihss o = GsonUtil.GsonToBean(result, Beannihss.class);
                    if (o.getResult().equals("SUCCESS")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The numeric score is shown with the suffix "分" appended.
                        fenzhi.setText(o.getRespData().getScore()+"分");

                        tvjieguo.setText(o.getRespData().getContent());

                        // After a successful result the calculate view's text changes, and tapping
                        // it again rebuilds the tokens from the current selections and sends a new
                        // request.
                        jisuan.setText("再次计算");
                    } else {
                        ToastUtil.showShortToast(AISGIBctivity.this, o.getMessage());
                    }
                }

            }

            @Override
            public void callCancelBack() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            // Errors only close the dialog; the user sees no toast and the previous result views
            // keep their text.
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
     * The back key is consumed (returns true) after starting LiangBiaoActivity and finishing,
     * matching the login_back click; any other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            Intent intent=new Intent(this,LiangBiaoActivity.class);
            startActivity(intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
