/*
 * Shows a form of six checkboxes for assessment page "P000513", reloads the saved choices from the
 * server each time the screen resumes, and posts the new choices when the confirm view is tapped.
 * onCreate binds the views. onResume calls Download, whose callback ticks the boxes that match the
 * returned codes. Tapping queding builds two strings from the boxes in fixed order and passes one
 * to Upload. When the server accepts it, the other string is handed to BianLiangActivity1. Both
 * the back view and key code 4 return to PatientDetailsActivity1 and close this screen.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean39;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

public class FengXianActivity extends BaseActivity implements View.OnClickListener {
    private ImageView login_back;
    private TextView tv_name;
    private Toolbar toolbar;
    private CheckBox cb1, cb2, cb3, cb4, cb5, cb6;
    private RelativeLayout activity_patient_detial__fx;
    private TextView queding;
    /**
     * Digits "1" to "6" of the checked boxes, always in box order; for example, boxes 1, 3 and 4
     * give "134". Upload's success callback reads it later as the "xuanxianggeshu" extra, so it
     * must hold the last submitted selection until the response arrives.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * The ckVals body format: one "P000513-cf-0N#1," entry per checked box, trailing comma kept.
     * For example, boxes 1 and 3 give "P000513-cf-01#1,P000513-cf-03#1,".
     */
    private StringBuffer stringBuffer1 = new StringBuffer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calnotor.doctor_pro.R.layout.activity_renwu_fengxian);
        // Must run before onResume, because Download's callback writes straight into the checkbox
        // fields bound here.
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        cb5 = (CheckBox) findViewById(R.id.cb5);
        cb6 = (CheckBox) findViewById(R.id.cb6);
        activity_patient_detial__fx = (RelativeLayout) findViewById(R.id.activity_patient_detial__fx);
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so the boxes reflect server data after
        // returning from another screen; the callback only ever calls setChecked(true), so boxes
        // already ticked stay ticked.
        Download();
    }

    private void Download() {
        // Every callback dismisses this dialog, so it closes on success, cancel, error or finish;
        // the null checks cover ShowJiaZai returning null.
        final AlertDialog dialog = ShowJiaZai(this);

        String urlPath = "https://app.example/service/api/b/getAppPageStrokeScaleValue";
        RequestParams params = new RequestParams(urlPath);
        // The same page code is sent by Upload, and it is the prefix of every ckCode matched
        // below.
        params.addBodyParameter("inputPage", "P000513");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        //post请求
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean39 bean39 = GsonUtil.GsonToBean(result, Bean39.class);
                    String result1 = bean39.getResult();
                    // Only the exact string "SUCCESS" counts; any other result shows the server's
                    // message instead.
                    if (result1.equals("SUCCESS")) {
                        List<Bean39.RespListBean> respList = bean39.getRespList();
                        // An empty list means nothing has been saved yet, so all six boxes start
                        // checked. Otherwise each returned code is compared with the six fixed
                        // codes; unknown codes tick nothing, and a repeated code just ticks the
                        // same box again.
                        if (respList.size() > 0) {
                            for (int i = 0; i < respList.size(); i++) {
                                String ckCode = respList.get(i).getCkCode();
                                if (ckCode.equals("P000513-cf-01")) {
                                    cb1.setChecked(true);
                                }
                                if (ckCode.equals("P000513-cf-02")) {
                                    cb2.setChecked(true);
                                }
                                if (ckCode.equals("P000513-cf-03")) {
                                    cb3.setChecked(true);
                                }
                                if (ckCode.equals("P000513-cf-04")) {
                                    cb4.setChecked(true);
                                }
                                if (ckCode.equals("P000513-cf-05")) {
                                    cb5.setChecked(true);
                                }
                                if (ckCode.equals("P000513-cf-06")) {
                                    cb6.setChecked(true);
                                }
                            }
                        } else {
                            cb1.setChecked(true);
                            cb2.setChecked(true);
                            cb3.setChecked(true);
                            cb4.setChecked(true);
                            cb5.setChecked(true);
                            cb6.setChecked(true);
                        }
                    } else {
                        ToastUtil.showShortToast(FengXianActivity.this, bean39.getMessage());
                    }

                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // A failed request only closes the loading dialog; the boxes keep whatever state
                // they had.
                ex.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                Intent intent = new Intent(FengXianActivity.this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.queding:
                // At least one box must be checked, otherwise a toast is shown and nothing is
                // sent.
                if (!cb1.isChecked() && !cb2.isChecked() && !cb3.isChecked() && !cb4.isChecked() && !cb5.isChecked() && !cb6.isChecked()) {
                    ToastUtil.showShortToast(FengXianActivity.this, "请选择要评估内容");
                    return;
                }
                // start from an empty selection on every submit
                stringBuffer.setLength(0);
                stringBuffer1.setLength(0);
                // Boxes are tested in order cb1 to cb6, so both buffers list the choices in
                // ascending order whatever order the user clicked them.
                if (cb1.isChecked()) {
                    stringBuffer.append("1");
                    stringBuffer1.append("P000513-cf-01#1,");
                }
                if (cb2.isChecked()) {
                    stringBuffer.append("2");
                    stringBuffer1.append("P000513-cf-02#1,");
                }
                if (cb3.isChecked()) {
                    stringBuffer.append("3");
                    stringBuffer1.append("P000513-cf-03#1,");
                }
                if (cb4.isChecked()) {
                    stringBuffer.append("4");
                    stringBuffer1.append("P000513-cf-04#1,");
                }
                if (cb5.isChecked()) {
                    stringBuffer.append("5");
                    stringBuffer1.append("P000513-cf-05#1,");
                }
                if (cb6.isChecked()) {
                    stringBuffer.append("6");
                    stringBuffer1.append("P000513-cf-06#1,");
                }
                // Only the code string goes to the server; the digit string stays in the field for
                // the success callback.
                String xuanzhong = stringBuffer1.toString();
                Upload(xuanzhong);
                break;
            default:
                break;
        }
    }

    private void Upload(String xuanzhong) {
        String urlPath = "https://app.example/service/api/b/addStrokeScaleValue";
        RequestParams params = new RequestParams(urlPath);
        // Upload sends this fixed appCurrPage value alongside the form's inputPage code, with the
        // same pid and auth values as Download.
        params.addBodyParameter("appCurrPage", "P000006");
        params.addBodyParameter("inputPage", "P000513");
        params.addBodyParameter("ckVals", xuanzhong);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        //post请求
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean = GsonUtil.GsonToBean(result, Bean4.class);
                    String result1 = bean.getResult();
                    // On "SUCCESS" it opens BianLiangActivity1 with the digit string and finishes
                    // this screen; any other result keeps the user here with the server's message.
                    if (result1.equals("SUCCESS")) {
                        Intent intent = new Intent(FengXianActivity.this, BianLiangActivity1.class);
                        intent.putExtra("xuanxianggeshu", stringBuffer.toString());
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(FengXianActivity.this, bean.getMessage());
                    }
                }
            }

            // Upload opens no loading dialog, so its cancel, error and finish callbacks have
            // nothing to close.
            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    /**
     * Key code 4 does what the back view does (opens PatientDetailsActivity1 and finishes) and
     * returns true to consume the event; every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        int keyCode = 0;

        boolean bool = false;
        keyCode = paramKeyEvent.getAction();
        switch (paramInt) {
            case 4:
                Intent intent = new Intent(FengXianActivity.this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                bool = true;
                return bool;

            default:
                // do nothing
        }
        bool = super.onKeyDown(paramInt, paramKeyEvent);
        return bool;

    }
}
