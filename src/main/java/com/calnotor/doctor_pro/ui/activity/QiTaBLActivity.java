/*
 * Five yes/no questions for page PN000038, each a pair of radio buttons (bt1/bt2, bt3/bt4,
 * bt5/bt6, bt7/bt8, bt9/bt10), where the first button of a pair means yes. Every onResume fetches
 * the saved answers from the server and checks the matching buttons. Next sends the answered pairs
 * as a code#value list. Once the server accepts it, Next moves the server's current page to
 * PN000040 and opens StrokeRiskActivity. Previous returns to ChuBuZhenDuan_ZhengChang_Activity,
 * and both the back arrow and the back key ask before going to patient details. A header
 * chronometer shows the time since the stored base time.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean22;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 其他变量(页面 PN000038): 与 QiTaBLActivityTIA 同样的五个问题, 保存后进入卒中风险 StrokeRiskActivity(PN000040).
 */
public class QiTaBLActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Answer buttons in yes/no pairs; the code each pair belongs to is fixed in DownLoad and
     * ckVals.
     */
    private RadioButton bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8, bt9, bt10;
    private RadioGroup rp1, rp2;
    private TextView tvpre, tvnext, tv_name;
    private Chronometer times;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qita1);
        initView();
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt2 = (RadioButton) findViewById(R.id.bt2);
        bt3 = (RadioButton) findViewById(R.id.bt3);
        bt4 = (RadioButton) findViewById(R.id.bt4);
        bt5 = (RadioButton) findViewById(R.id.bt5);
        bt6 = (RadioButton) findViewById(R.id.bt6);
        bt7 = (RadioButton) findViewById(R.id.bt7);
        bt8 = (RadioButton) findViewById(R.id.bt8);
        bt9 = (RadioButton) findViewById(R.id.bt9);
        bt10 = (RadioButton) findViewById(R.id.bt10);
        rp1 = (RadioGroup) findViewById(R.id.rp1);
        rp2 = (RadioGroup) findViewById(R.id.rp2);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        times = (Chronometer) findViewById(R.id.times);
        // Converts the wall-clock base time into the chronometer's elapsed-realtime scale. With a
        // base time 10 minutes ago, the base becomes elapsedRealtime minus 600000 ms and the
        // display starts at 10:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        initName(tv_name);

        // bt1 与 bt3 不能同时为"是"
        rp1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Keeps the first two questions from both being yes: choosing yes on the first
                // while the second is yes flips the second to no (bt4).
                if (checkedId == R.id.bt1 && bt3.isChecked()) {
                    bt4.setChecked(true);
                }
            }
        });
        rp2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The mirror rule: choosing yes on the second while the first is yes flips the
                // first to no (bt2).
                if (checkedId == R.id.bt3 && bt1.isChecked()) {
                    bt2.setChecked(true);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume means that returning to this page resets every pair the server
        // returns to the server's value.
        DownLoad();
    }

    private void DownLoad() {
        // A loading dialog covers the request. Every callback dismisses it, so it closes on
        // success, cancel, error or finish.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams requestParams = new RequestParams("https://pro.medapp.example/medpro/api/b/getAppPageStrokeScaleValue");
        requestParams.addBodyParameter("inputPage", "PN000038");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean22 bean22 = GsonUtil.GsonToBean(result, Bean22.class);
                    if (bean22.getResult().equals("SUCCESS")) {
                        List<Bean22.RespListBean> list = bean22.getRespList();
                        for (int i = 0; i < list.size(); i++) {
                            String ckCode = list.get(i).getCkCode();
                            // Only a ckValue of exactly "1" counts as yes; "0", any other text or
                            // a missing value selects the no button.
                            boolean yes = "1".equals(list.get(i).getCkValue());
                            // Codes not listed here are ignored. Checking a button fires the group
                            // listeners: if CI000046 and CI000047 both arrive as yes in that
                            // order, checking bt3 flips the first answer to bt2.
                            if (ckCode.equals("CI000046")) {
                                (yes ? bt1 : bt2).setChecked(true);
                            } else if (ckCode.equals("CI000047")) {
                                (yes ? bt3 : bt4).setChecked(true);
                            } else if (ckCode.equals("CI000048")) {
                                (yes ? bt5 : bt6).setChecked(true);
                            } else if (ckCode.equals("PN000038-04")) {
                                (yes ? bt7 : bt8).setChecked(true);
                            } else if (ckCode.equals("PN000038-05")) {
                                (yes ? bt9 : bt10).setChecked(true);
                            }
                        }
                    } else {
                        ShowToast.showToast(QiTaBLActivity.this, bean22.getMessage());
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
            public void callErrorBack(Throwable throwable) {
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

    /**
     * "编码#值," 逐项拼接, 未作答的项不发送
     */
    private String ckVals() {
        // For example, bt1, bt4 and bt5 checked with the last two pairs blank gives
        // "CI000046#1,CI000047#0,CI000048#1,", trailing comma included. With nothing answered the
        // result is the empty string.
        StringBuffer sb = new StringBuffer();
        // A pair is sent only when one of its two buttons is checked; yes sends 1 and no sends 0.
        if (bt1.isChecked() || bt2.isChecked()) {
            sb.append("CI000046#" + (bt1.isChecked() ? "1" : "0") + ",");
        }
        if (bt3.isChecked() || bt4.isChecked()) {
            sb.append("CI000047#" + (bt3.isChecked() ? "1" : "0") + ",");
        }
        if (bt5.isChecked() || bt6.isChecked()) {
            sb.append("CI000048#" + (bt5.isChecked() ? "1" : "0") + ",");
        }
        if (bt7.isChecked() || bt8.isChecked()) {
            sb.append("PN000038-04#" + (bt7.isChecked() ? "1" : "0") + ",");
        }
        if (bt9.isChecked() || bt10.isChecked()) {
            sb.append("PN000038-05#" + (bt9.isChecked() ? "1" : "0") + ",");
        }
        return sb.toString();
    }

    private void Upload(String ckVals) {
        // No loading dialog here. Success hands off to GoToNext, which sends a second request to
        // change the current page and only then opens StrokeRiskActivity.
        RequestParams requestParams = new RequestParams("https://pro.medapp.example/medpro/api/b/addStrokeScaleValue");
        requestParams.addBodyParameter("ckVals", ckVals);
        requestParams.addBodyParameter("inputPage", "PN000038");
        requestParams.addBodyParameter("appCurrPageIndex", Setting.getnowPageIndex());
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    // A non-SUCCESS result keeps the user on this page and shows the server's
                    // message.
                    if (bean4.getResult().equals("SUCCESS")) {
                        GoToNext("PN000040", StrokeRiskActivity.class, QiTaBLActivity.this);
                    } else {
                        ShowToast.showToast(QiTaBLActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable throwable) {
                // Network failures only show a retry toast; cancel and finish do nothing.
                ShowToast.showToast(QiTaBLActivity.this, "保存失败，请重试");
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                showBack();
                break;
            case R.id.tvpre:
                // An empty appCurrPage is sent as the new current page before going back.
                GoToLast("", ChuBuZhenDuan_ZhengChang_Activity.class, QiTaBLActivity.this);
                break;
            case R.id.tvnext:
                // With all five pairs answered, the answers upload at once without asking.
                if ((bt1.isChecked() || bt2.isChecked()) && (bt3.isChecked() || bt4.isChecked())
                        && (bt5.isChecked() || bt6.isChecked()) && (bt7.isChecked() || bt8.isChecked())
                        && (bt9.isChecked() || bt10.isChecked())) {
                    Upload(ckVals());
                } else {
                    // 未全部作答: 确认后只上传已作答的项
                    View view = View.inflate(QiTaBLActivity.this, R.layout.dialog_isback2, null);
                    final AlertDialog alertDialog = DialogUtils.ShowDialog251(view, QiTaBLActivity.this);
                    // Cancel only closes the dialog. The confirm button uploads whatever ckVals
                    // builds from the answered pairs, which can be an empty string.
                    view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            Upload(ckVals());
                        }
                    });
                }
                break;
        }
    }

    /**
     * 返回确认: 确认后回到患者详情
     */
    private void showBack() {
        // Confirming leaves without saving: it opens PatientDetailsActivity1 and closes this page.
        // Cancelling stays here.
        View view = View.inflate(QiTaBLActivity.this, R.layout.dialog_isback1, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, QiTaBLActivity.this);
        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(QiTaBLActivity.this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same confirmation instead of closing the page directly.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
