/*
 * Records which of two stroke categories applies to the current patient and moves the user to the
 * screen that matches it. Each time the screen resumes, it asks the server for the patient's
 * stored choice and checks the matching radio button. Pressing next posts the chosen code with a
 * page code; on success it saves the returned id and a diagnosis label in Setting and opens the
 * next screen. A chronometer counts up from a base time held in Setting. The back key is replaced
 * by a confirm dialog.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean23;
import com.calnotor.doctor_pro.bean.Bean6;
import com.calnotor.doctor_pro.emergency.activity.JiWangShiActivity2;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

/**
 * 首次诊断
 */
public class Primary_Diagnosis_Activity extends BaseActivity implements View.OnClickListener {


    private RadioGroup f0_rp;
    private RadioButton f0_1;
    private RadioButton f0_2;
    /**
     * Filled in by onClick just before Upload, which receives it again as an argument.
     */
    private String dnsCode;
    /**
     * Page code paired with dnsCode. Upload uses it both as a request field and to pick the next
     * activity.
     */
    private String appCurrPage;
    private TextView tvpre;
    private TextView tvnext;

    private RelativeLayout activity_patient_create;
    private Toolbar toolbar;
    private ImageView iv_back;
    private TextView queding;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;

    private TextView ct_pop;
    private LinearLayout title_layout_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary__diagnosis);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just once in onCreate, so returning from a later screen
        // re-applies the choice stored on the server.
        DownLoad();
    }

    private void DownLoad() {
        RequestParams params = new RequestParams("https://service.example/pro/api/b/getPatientDnsItem");
        // Every request here identifies the patient and user with the same three values from
        // Setting.
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean23 bean23 = GsonUtil.GsonToBean(result, Bean23.class);
                    if (bean23.getResult().equals("SUCCESS")) {
                        // A null dnsCode leaves both buttons as they are. Any non-null code other
                        // than DNSI000001 checks the second button.
                        if (bean23.getRespData().getDnsCode() != null) {
                            if (bean23.getRespData().getDnsCode().equals("DNSI000001")) {
                                // Because both buttons belong to the group f0_rp, checking one
                                // unchecks the other.
                                f0_1.setChecked(true);
                            } else {
                                f0_2.setChecked(true);
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(Primary_Diagnosis_Activity.this, bean23.getMessage());
                    }
                }
            }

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

    private void initView() {

        activity_patient_create = (RelativeLayout) findViewById(R.id.activity_patient_create);
        activity_patient_create.setOnClickListener(this);
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        sp.setOnClickListener(this);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        tv00 = (TextView) findViewById(R.id.tv00);
        tv00.setOnClickListener(this);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        rl_sp.setOnClickListener(this);
        tvtime = (TextView) findViewById(R.id.tvtime);
        tvtime.setOnClickListener(this);
        times = (Chronometer) findViewById(R.id.times);
        times.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);

        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);


        f0_1 = (RadioButton) findViewById(R.id.f0_1);
        f0_1.setOnClickListener(this);
        f0_2 = (RadioButton) findViewById(R.id.f0_2);
        f0_2.setOnClickListener(this);
        f0_rp = (RadioGroup) findViewById(R.id.f0_rp);
        f0_rp.setOnClickListener(this);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);

        // Repeats lookups and listeners already set above. findViewById returns the same views, so
        // the fields and listeners end up the same.
        activity_patient_create = (RelativeLayout) findViewById(R.id.activity_patient_create);
        activity_patient_create.setOnClickListener(this);

        f0_1 = (RadioButton) findViewById(R.id.f0_1);
        f0_1.setOnClickListener(this);
        f0_2 = (RadioButton) findViewById(R.id.f0_2);
        f0_2.setOnClickListener(this);
        f0_rp = (RadioGroup) findViewById(R.id.f0_rp);


        // baseTime is the stored base minus now, so it is negative when the base lies in the past.
        long baseTime = Setting.getBaseTime() - System.currentTimeMillis();
        // Chronometer bases use the elapsedRealtime clock, so the wall-clock offset is shifted
        // onto it. For a base 10 minutes ago, baseTime is -600000 ms, and the chronometer starts
        // showing 10:00.
        long time = SystemClock.elapsedRealtime() + baseTime;
        times.setBase(time);
        times.setFormat("%s");
        times.start();
        initName(tv_name);
        setShowPercenView(sp, rl_sp);
        long time1 = System.currentTimeMillis();
        long bs = Setting.getBaseTime();
        // The division is done on longs before the result is widened to float, so v is whole
        // hours. For example, 5,400,000 ms (90 minutes) gives 1.0.
        float v = (time1 - bs) / (1000 * 60 * 60);
        // The elapsed hours are passed to the base-class helper together with the chronometer and
        // its label.
        HideClock1(times, tvtime, v);
        initAnimation1(times);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:
                GoToLast("PN00002", JiWangShiActivity2.class, this);
                break;
            case R.id.tvnext:
                // The next step needs a selection. With neither button checked, only a toast
                // asking for the stroke type is shown and nothing is sent.
                if (f0_1.isChecked() || f0_2.isChecked()) {
                    if (f0_1.isChecked()) {
                        dnsCode = "DNSI000001";
                        appCurrPage = "PN00005";
                    } else if (f0_2.isChecked()) {
                        dnsCode = "DNSI000002";
                        appCurrPage = "PN000045";
                    }
                    // Navigation happens later, inside Upload's success callback, so a failed
                    // request keeps the user on this screen.
                    Upload(dnsCode, appCurrPage);
                } else {
                    ToastUtil.showShortToast(Primary_Diagnosis_Activity.this, "请选择卒中种类");
                }
                break;
            case R.id.ct_pop:
                // Only tvpre, tvnext and ct_pop have actions; clicks on the other views set up in
                // initView fall through the switch.
                showTime();
                break;
        }
    }

    /**
     * appCurrPage is final because the anonymous callback reads it after the request completes.
     */
    private void Upload(String dnsCode, final String appCurrPage) {
        RequestParams params = new RequestParams("https://service.example/pro/api/b/addPatientDnsItem");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("dnsCode", dnsCode);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean6 bean6 = GsonUtil.GsonToBean(result, Bean6.class);
                    // Only a SUCCESS result stores state or navigates; any other result shows the
                    // server's message instead.
                    if (bean6.getResult().equals("SUCCESS")) {
                        // The dnsId returned for the saved choice is kept in Setting for use
                        // outside this screen.
                        Setting.setDnsId(bean6.getRespData().getDnsId());
                        // The next screen is chosen from the page code sent with the request,
                        // not from the button checked when the response arrives.
                        if ("PN00005".equals(appCurrPage)) {
                            // The label is written to Setting before GoToNext, so it is already in
                            // place when the next screen opens.
                            Setting.setChuBuZD("急性缺血性脑卒中");
                            GoToNext(appCurrPage, ChooseActivity.class, Primary_Diagnosis_Activity.this);
                        } else if ("PN000045".equals(appCurrPage)) {
                            Setting.setChuBuZD("短暂性缺血发作");
                            GoToNext(appCurrPage, RongShuanZhiLiaoActivity.class, Primary_Diagnosis_Activity.this);
                        }
                    } else {
                        ToastUtil.showShortToast(Primary_Diagnosis_Activity.this, bean6.getMessage());
                    }
                }
            }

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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; every other key goes to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View inflate = View.inflate(this, R.layout.dialog_issave, null);
            // The dialog wraps the inflated layout, so its buttons are looked up on inflate rather
            // than on the activity.
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(inflate, this);
            inflate.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog, leaving the user on this screen.
                    alertDialog.dismiss();
                }
            });
            inflate.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // Opens the patient details screen and finishes this one, so going back from
                    // there does not return here.
                    Intent intent = new Intent(Primary_Diagnosis_Activity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Returning true consumes the event, so the default back action, which would finish
            // the activity, does not run while the dialog is shown.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
