/*
 * Shows five checkboxes for one page of a stroke-scale form, the page coded PD000001, and saves
 * the ticked ones to the server. Each time the screen resumes, it fetches the codes already saved
 * for the patient and ticks the matching boxes. Tapping next builds two comma-separated code lists
 * from the ticked boxes. The list with "#1" suffixes is posted as ckVals, and on a SUCCESS reply
 * the plain list is passed to TuiJianYiJianActivity1. Back and previous both return to
 * QiTaZhengZhuangActivity without saving.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean33;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * One onClick handles back, previous, next and all five checkboxes. Checkbox clicks match no case
 * in the switch, so they only toggle the checked state that next reads later.
 */
public class XinYuanXingBingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_xin_yuan_xing_bing;
    private CheckBox cb0;
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    /**
     * Holds each ticked code with a "#1" suffix, sent as ckVals; the buffer below holds the same
     * codes without suffix for the next screen.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private StringBuffer stringBuffer1 = new StringBuffer();
    private String string1 = "";
    private String string2 = "";
    private String string3 = "";
    private String string4 = "";
    private String string5 = "";
    private List<Bean33.RespListBean> respList = new ArrayList<>();
    private TextView tv_queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xin_yuan_xing_bing);
        initView();
    }

    /**
     * Loading here rather than in onCreate means every return to this screen queries the server
     * again. This relies on initView having already bound the checkbox fields in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    private void initData() {
        // Asks for the values saved on page PD000001 for the current pid, authenticated with the
        // stored token and user id.
        RequestParams requestParams = new RequestParams("https://api.example/service/api/b/getAppPageStrokeScaleValue");//中风量表查询
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("inputPage","PD000001");
        requestParams.addBodyParameter("authToken",Setting.getAuthToken());
        requestParams.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result is ignored with no message. Each returned ckCode is compared
                // against five fixed codes, and codes outside them are skipped. For example, a
                // reply holding PD000001-07 and PD000001-22 ticks cb1 and cb4. Boxes are only ever
                // set, never cleared, so a box the user already ticked stays ticked.
                if (result != null) {
                    Bean33 bean4 = GsonUtil.GsonToBean(result, Bean33.class);
                    if(bean4.getResult().equals("SUCCESS")){
                        List<Bean33.RespListBean> respList = bean4.getRespList();
                        for (int i = 0; i < respList.size(); i++) {
                            if(respList.get(i).getCkCode().equals("PD000001-01"))
                                cb0.setChecked(true);
                            if(respList.get(i).getCkCode().equals("PD000001-07"))
                                cb1.setChecked(true);
                            if(respList.get(i).getCkCode().equals("PD000001-12"))
                                cb2.setChecked(true);
                            if(respList.get(i).getCkCode().equals("PD000001-17"))
                                cb3.setChecked(true);
                            if(respList.get(i).getCkCode().equals("PD000001-22"))
                                cb4.setChecked(true);

                        }
                    }else {
                        // Any result other than SUCCESS shows the server's message as a short
                        // toast and leaves the boxes unchanged.
                        ToastUtil.showShortToast(XinYuanXingBingActivity.this,bean4.getMessage());
                    }

                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A network or parse error shows a fixed short toast saying the saved selections
                // could not be loaded.
                ToastUtil.showShortToast(XinYuanXingBingActivity.this, "加载已选内容失败");
            }

        });
    }

    /**
     * Binds the views and registers this activity as the listener. It must run before any click or
     * server reply touches the cb fields.
     */
    private void initView() {
        login_back = findViewById(R.id.login_back);
        tv_queding = findViewById(R.id.tv_queding);
        login_back.setOnClickListener(this);
        tvpre =  findViewById(R.id.tvpre);
        tvnext =  findViewById(R.id.tvnext);
        activity_xin_yuan_xing_bing = findViewById(R.id.activity_xin_yuan_xing_bing);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        cb0 = findViewById(R.id.cb0);
        cb0.setOnClickListener(this);
        cb1 = findViewById(R.id.cb1);
        cb1.setOnClickListener(this);
        cb2 = findViewById(R.id.cb2);
        cb2.setOnClickListener(this);
        cb3 = findViewById(R.id.cb3);
        cb3.setOnClickListener(this);
        cb4 = findViewById(R.id.cb4);
        cb4.setOnClickListener(this);

    }

    /**
     * Builds an 80dp square loading dialog, centred, that closes when touched outside. The window
     * content, size and background are set after show() so they replace what AlertDialog installs
     * when first shown.
     */
    @Override
    public AlertDialog ShowJiaZai(Context context) {
        View view = View.inflate(context, R.layout.dialog_jiazai, null);

        AlertDialog builder = new AlertDialog.Builder(context).create();
        builder.setCanceledOnTouchOutside(true);
        builder.show();
        builder.getWindow().setGravity(Gravity.CENTER);
        builder.getWindow().setContentView(view);
        builder.getWindow().setLayout((int) context.getResources().getDimension(R.dimen.dp80),
                (int) context.getResources().getDimension(R.dimen.dp80));
        builder.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        return builder;
    }

    /**
     * Posts the suffixed codes in string to the save endpoint for page PD000001. Only on a SUCCESS
     * reply does it open the next screen with trim under "xuanzeneirong" and close this one.
     * Otherwise the server message is toasted and the user stays here.
     */
    private void Upload(String string, String trim) {

        RequestParams requestParams = new RequestParams("https://api.example/service/api/b/addStrokeScaleValue");
        requestParams.addBodyParameter("inputPage","PD000001");
        requestParams.addBodyParameter("ckVals", string);
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken",Setting.getAuthToken());
        requestParams.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 fuzhuByUserPid = GsonUtil.GsonToBean(result, Bean4.class);
                    if(fuzhuByUserPid.getResult().equals("SUCCESS")){
                        Intent intent = new Intent(XinYuanXingBingActivity.this, TuiJianYiJianActivity1.class);
                        intent.putExtra("xuanzeneirong",trim);
                        startActivity(intent);
                        finish();
                    }else {
                        ToastUtil.showShortToast(XinYuanXingBingActivity.this,fuzhuByUserPid.getMessage());
                    }

                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A failed request shows a fixed short toast saying the save failed, and the
                // screen stays open.
                ToastUtil.showShortToast(XinYuanXingBingActivity.this, "保存失败");
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Back and previous act the same way. Both reopen the symptoms screen and finish, so
            // ticks not yet saved are dropped.
            case R.id.login_back:
                Intent in1 = new Intent(this, QiTaZhengZhuangActivity.class);
                startActivity(in1);
                finish();
                break;
            case R.id.tvpre:
                Intent in = new Intent(this, QiTaZhengZhuangActivity.class);
                startActivity(in);
                finish();
                break;
            case R.id.tvnext:
                // start from empty buffers so a repeated tap does not send duplicated codes
                stringBuffer.setLength(0);
                stringBuffer1.setLength(0);
                // The fixed check order puts codes in cb0-to-cb4 order, whatever order they were
                // tapped in.
                if (cb0.isChecked()) {
                    stringBuffer.append("PD000001-01#1").append(",");
                    stringBuffer1.append("PD000001-01").append(",");
                }
                if (cb1.isChecked()) {
                    stringBuffer.append("PD000001-07#1").append(",");
                    stringBuffer1.append("PD000001-07").append(",");
                }
                if (cb2.isChecked()) {
                    stringBuffer.append("PD000001-12#1").append(",");
                    stringBuffer1.append("PD000001-12").append(",");
                }
                if (cb3.isChecked()) {
                    stringBuffer.append("PD000001-17#1").append(",");
                    stringBuffer1.append("PD000001-17").append(",");
                }
                if (cb4.isChecked()) {
                    stringBuffer.append("PD000001-22#1").append(",");
                    stringBuffer1.append("PD000001-22").append(",");
                }

                // trim() removes only whitespace, so the trailing comma stays. With cb0 and cb3
                // ticked the calls send "PD000001-01#1,PD000001-17#1," and
                // "PD000001-01,PD000001-17,". With nothing ticked both strings are empty.
                Upload(stringBuffer.toString().trim(),stringBuffer1.toString().trim());

                break;
        }
    }
}
