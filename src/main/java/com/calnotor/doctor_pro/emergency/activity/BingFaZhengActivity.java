/*
 * Lets the user tick any of seven checkboxes for page PD000002 and saves the choice. On each
 * resume DownLoad fetches the codes saved on the server and ticks the matching boxes. tvnext needs
 * at least one ticked box; it builds two comma-ended code strings from the boxes, posts one of
 * them, and only after the server reports SUCCESS opens TuiJianYiJianActivity with the other
 * string as an extra. The back icon, tvpre and the back key all open QiTaZhengZhuangActivity and
 * finish this screen.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean21;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

public class BingFaZhengActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView tv_queding;
    private CheckBox cb0, cb1, cb2, cb3, cb4, cb5, cb6;
    /**
     * Holds the ckVals sent to the server: one "code#1," entry per ticked box, in box order.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * Holds the same ticked codes without the "#1" suffix. It is passed on to the next screen.
     */
    private StringBuffer stringBuffer1 = new StringBuffer();
    private RelativeLayout activity_bing_fa_zheng;
    private TextView tvpre, tvnext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_fa_zheng);
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        cb0 = (CheckBox) findViewById(R.id.cb0);
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        cb5 = (CheckBox) findViewById(R.id.cb5);
        cb6 = (CheckBox) findViewById(R.id.cb6);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_bing_fa_zheng = (RelativeLayout) findViewById(R.id.activity_bing_fa_zheng);
        // Only login_back, tvpre and tvnext get a listener, so onClick handles no other view.
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page code given here selects the request. The matches in DownLoad and the page sent
        // by Upload are fixed to PD000002, so a different argument would tick no boxes.
        DownLoad("PD000002");
    }

    /**
     * 对应自己的ckCode保存选中的,再次进来时保留选中的
     */
    private void DownLoad(String inputpage) {
        RequestParams requestParams = new RequestParams("https://api.example/clinic/api/b/getAppPageStrokeScaleValue");
        requestParams.addBodyParameter("inputPage", inputpage);
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean21 bean21 = GsonUtil.GsonToBean(result, Bean21.class);
                    if (bean21.getResult().equals("SUCCESS")) {
                        List<Bean21.RespListBean> respList = bean21.getRespList();
                        // Each returned code ticks its box. For example, codes -01 and -05 tick
                        // cb0 and cb4. Boxes are only ever set to checked, so a box the server
                        // does not list keeps its current state; an empty list changes nothing.
                        if (respList.size() > 0) {
                            for (int i = 0; i < respList.size(); i++) {
                                if (respList.get(i).getCkCode().equals("PD000002-01")) {
                                    cb0.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("PD000002-02")) {
                                    cb1.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("PD000002-03")) {
                                    cb2.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("PD000002-04")) {
                                    cb3.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("PD000002-05")) {
                                    cb4.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("PD000002-06")) {
                                    cb5.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("PD000002-07")) {
                                    cb6.setChecked(true);
                                }
                            }
                        }
                    } else {
                        // On a non-SUCCESS result only the server message appears and the boxes
                        // stay as they were.
                        ToastUtil.showShortToast(BingFaZhengActivity.this, bean21.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });
    }

    /**
     * The final parameter shadows the field so that the success callback reads the buffer as it is
     * when the response arrives, not when the request was sent.
     */
    private void Upload(String ckVals, final StringBuffer stringBuffer1) {
        RequestParams requestParams = new RequestParams("https://api.example/clinic/api/b/addStrokeScaleValue");
        requestParams.addBodyParameter("inputPage", "PD000002");
        requestParams.addBodyParameter("ckVals", ckVals);
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        Intent intent = new Intent(BingFaZhengActivity.this, TuiJianYiJianActivity.class);
                        // trim only removes whitespace, so the extra keeps its trailing comma, for
                        // example "PD000002-01,PD000002-05,".
                        intent.putExtra("xuanzeneirong", stringBuffer1.toString().trim());
                        startActivity(intent);
                        // Navigation happens only on a SUCCESS result. A failed save keeps the
                        // user on this screen with the boxes still ticked.
                        finish();
                    } else {
                        ToastUtil.showShortToast(BingFaZhengActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A network failure shows a save-failed toast and does not navigate.
                ToastUtil.showShortToast(BingFaZhengActivity.this, "保存失败");
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });

    }


    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.login_back:
                intent = new Intent(BingFaZhengActivity.this, QiTaZhengZhuangActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tvpre:
                intent = new Intent(BingFaZhengActivity.this, QiTaZhengZhuangActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tvnext:
                // With no box ticked, nothing is uploaded and only a prompt toast appears.
                if (!cb0.isChecked() && !cb1.isChecked() && !cb2.isChecked() && !cb3.isChecked() && !cb4.isChecked() && !cb5.isChecked() && !cb6.isChecked()) {
                    ShowToast.showToast(BingFaZhengActivity.this, "请选择");
                } else {
                    // Both buffers are fields that persist between taps. Clearing them first stops
                    // a second tap from sending every code twice.
                    stringBuffer.setLength(0);
                    stringBuffer1.setLength(0);
                    // With cb0 and cb4 ticked, ckVals becomes "PD000002-01#1,PD000002-05#1," and
                    // the plain list becomes "PD000002-01,PD000002-05,".
                    if (cb0.isChecked()) {
                        stringBuffer.append("PD000002-01#1,");
                        stringBuffer1.append("PD000002-01,");
                    }
                    if (cb1.isChecked()) {
                        stringBuffer.append("PD000002-02#1,");
                        stringBuffer1.append("PD000002-02,");
                    }
                    if (cb2.isChecked()) {
                        stringBuffer.append("PD000002-03#1,");
                        stringBuffer1.append("PD000002-03,");
                    }
                    if (cb3.isChecked()) {
                        stringBuffer.append("PD000002-04#1,");
                        stringBuffer1.append("PD000002-04,");
                    }
                    if (cb4.isChecked()) {
                        stringBuffer.append("PD000002-05#1,");
                        stringBuffer1.append("PD000002-05,");
                    }
                    if (cb5.isChecked()) {
                        stringBuffer.append("PD000002-06#1,");
                        stringBuffer1.append("PD000002-06,");
                    }
                    if (cb6.isChecked()) {
                        stringBuffer.append("PD000002-07#1,");
                        stringBuffer1.append("PD000002-07,");
                    }
                    // Upload only sends the data; moving to the next screen is left to its success
                    // callback.
                    Upload(stringBuffer.toString(), stringBuffer1);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key opens QiTaZhengZhuangActivity, the same as the back icon and tvpre, and
        // returns true so the default back action does not also run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(BingFaZhengActivity.this, QiTaZhengZhuangActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
