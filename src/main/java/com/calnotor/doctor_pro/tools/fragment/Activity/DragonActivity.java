/*
 * Collects one answer from each of six radio-button questions, turns the answers into a
 * comma-terminated list of key#value pairs, and posts it with the rule name DRAGON to a remote
 * scoring service, then shows the returned score and text. initView wires this activity as the
 * click listener. onClick checks that every question is answered before building the list. Upload
 * sends the list with the stored auth token and user id while a loading dialog is up. Both the
 * back icon and the hardware back key open LiangBiaoActivity and finish this screen instead of
 * just popping it.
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
 * 龙评分
 */
public class DragonActivity extends BaseActivity {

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
     * Shows the score from the server, with the 分 suffix appended in Upload.
     */
    private TextView fenzhi;
    private TextView tvjieguo;
    private TextView tvzhushi;
    private TextView tvwenxian;
    /**
     * Calculate button. After the first successful result its label becomes 再次计算, but a click
     * still does the same validation and upload.
     */
    private TextView jisuan;
    private RelativeLayout activity_thrieve;
    private RadioButton f2_1;
    private RadioButton f2_2;
    private RadioButton f2_3;
    private RadioGroup rg_2;
    private RadioButton f3_0;
    private RadioButton f3_1;
    private RadioGroup rg_3;
    private RadioButton f4_0;
    private RadioButton f4_1;
    private RadioGroup rg_4;
    private RadioButton f5_1;
    private RadioButton f5_2;
    private RadioButton f5_3;
    private RadioButton f5_4;
    private RadioGroup rg_5;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dragon);

        initView();

    }

    /**
     * Binds views from activity_dragon and registers this activity for clicks. Only the back icon
     * and the calculate button have cases in onClick, so clicks on answer buttons and groups match
     * no case there.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        tv = (TextView) findViewById(R.id.tv);
        f0_1 = (RadioButton) findViewById(R.id.f0_1);
        f0_2 = (RadioButton) findViewById(R.id.f0_2);
        f0_3 = (RadioButton) findViewById(R.id.f0_3);
        rg_0 = (RadioGroup) findViewById(R.id.rg_0);
        f1_1 = (RadioButton) findViewById(R.id.f1_1);
        f1_2 = (RadioButton) findViewById(R.id.f1_2);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        fenzhi = (TextView) findViewById(R.id.fenzhi);
        tvjieguo = (TextView) findViewById(R.id.tvjieguo);
        tvzhushi = (TextView) findViewById(R.id.tvzhushi);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        jisuan = (TextView) findViewById(R.id.jisuan);
        jisuan.setOnClickListener(this);
        activity_thrieve = (RelativeLayout) findViewById(R.id.activity_thrieve);
        f2_1 = (RadioButton) findViewById(R.id.f2_1);
        f2_1.setOnClickListener(this);
        f2_2 = (RadioButton) findViewById(R.id.f2_2);
        f2_2.setOnClickListener(this);
        f2_3 = (RadioButton) findViewById(R.id.f2_3);
        f2_3.setOnClickListener(this);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        rg_2.setOnClickListener(this);
        f3_0 = (RadioButton) findViewById(R.id.f3_0);
        f3_0.setOnClickListener(this);
        f3_1 = (RadioButton) findViewById(R.id.f3_1);
        f3_1.setOnClickListener(this);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        rg_3.setOnClickListener(this);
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
    }
    /**
     * Last fragment built for each question. Because of the completeness check, every calculation
     * reassigns all six before Upload, so answers from an earlier calculation never leak into a
     * new request.
     */
    private String s1="";
    private String s2="";
    private String s3="";
    private String s4="";
    private String s5="";
    private String s6="";

    private StringBuffer sb=new StringBuffer();
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回
            case R.id.login_back:
                // Returns by starting LiangBiaoActivity explicitly and finishing this screen, the
                // same path onKeyDown takes for the hardware back key.
                Intent intent = new Intent(DragonActivity.this, LiangBiaoActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.jisuan:
                // Requires at least one checked button in every one of the six questions. If any
                // question has none, nothing is sent and a toast says an item is still unanswered.
                if ((f0_1.isChecked() || f0_2.isChecked() || f0_3.isChecked()) && (f1_1.isChecked() || f1_2.isChecked()) && (f2_1.isChecked() || f2_2.isChecked() || f2_3.isChecked() ) &&( f3_0.isChecked() || f3_1.isChecked()) && (f4_0.isChecked() || f4_1.isChecked() ) && (f5_1.isChecked() || f5_2.isChecked() || f5_3.isChecked() || f5_4.isChecked())) {
                    // The first option adds nothing, the second adds one CI000016 pair and the
                    // third adds CI000016 and CI000017, so this question contributes zero, one or
                    // two pairs. In each chain the first checked button wins.
                    if(f0_1.isChecked()){
                        s1="";
                    }else if(f0_2.isChecked()){
                        s1="CI000016#1,";
                    }else if(f0_3.isChecked()){
                        s1="CI000016#1,CI000017#1,";
                    }
                    if(f1_1.isChecked()){
                        s2="mRS#2,";
                    }else if(f1_2.isChecked()){
                        s2="mRS#1,";
                    }
                    // Options send fixed values, not user-entered numbers: age 60, 70 or 80 here,
                    // and likewise fixed values for mmol, startKeepTime and NIHSS below.
                    if(f2_1.isChecked()){
                        s3="age#60,";
                    }else if(f2_2.isChecked()){
                        s3="age#70,";
                    }else if(f2_3.isChecked()){
                        s3="age#80,";
                    }
                    if(f3_0.isChecked()){
                        s4="mmol#9,";
                    }else if(f3_1.isChecked()){
                        s4="mmol#7,";
                    }
                    if(f4_0.isChecked()){
                        s5="startKeepTime#91,";
                    }else if(f4_1.isChecked()){
                        s5="startKeepTime#0,";
                    }
                    if(f5_1.isChecked()){
                        s6="NIHSS#0,";
                    }else if(f5_2.isChecked()){
                        s6="NIHSS#5,";
                    }else if(f5_3.isChecked()){
                        s6="NIHSS#10,";
                    }else if(f5_4.isChecked()){
                        s6="NIHSS#16,";
                    }

                    // Example: choosing f0_2, f1_1, f2_2, f3_1, f4_1 and f5_3 sends
                    // CI000016#1,mRS#2,age#70,mmol#7,startKeepTime#0,NIHSS#10, with the trailing
                    // comma kept.
                    Upload(s1+s2+s3+s4+s5+s6);
                } else {
                    ShowToast.showToast(DragonActivity.this, "您还有未选项");
                }
                break;


        }
    }

    /**
     * Shows the dialog from ShowJiaZai, posts the answers as form fields, and fills the result
     * views from the response. The dialog stays up until a callback closes it.
     */
    private void Upload(String s) {
        final AlertDialog dialog = ShowJiaZai(this);
        dialog.show();
        RequestParams params = new RequestParams("https://api.scale-service.example/app/nowview/scaleMessage");
        params.addBodyParameter("ckVals",s);
        params.addBodyParameter("rule","DRAGON");
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result leaves the views unchanged, and the dialog is left for another
                // callback to close.
                if (result != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Only a result of SUCCESS updates the score, the text and the button label.
                    // Any other result shows the server message as a toast, and the previous score
                    // stays on screen.
                    Beannihss bean8 = GsonUtil.GsonToBean(result, Beannihss.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        fenzhi.setText(bean8.getRespData().getScore() + "分");
                        tvjieguo.setText(bean8.getRespData().getContent());
                        jisuan.setText("再次计算");

                    } else {
                        ToastUtil.showShortToast(DragonActivity.this, bean8.getMessage());
                    }
                }
            }

            // Each callback checks isShowing before dismissing, so whichever runs first closes the
            // dialog and later ones do nothing.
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
     * Key code 4 is Android's KEYCODE_BACK. It is routed to LiangBiaoActivity and true marks the
     * event consumed, while other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        if (4 == keyCode) {
            Intent intent = new Intent(DragonActivity.this, LiangBiaoActivity.class);
            startActivity(intent);
            finish();
            bool = true;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }
}
