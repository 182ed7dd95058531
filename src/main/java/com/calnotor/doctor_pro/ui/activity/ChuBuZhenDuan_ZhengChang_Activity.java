/*
 * Lets the user pick one of two diagnosis options with radio buttons, posts the choice to the
 * backend and moves to the next screen based on the reply. The choice is mirrored in Setting:
 * onResume re-checks the radio button matching the saved text, and a successful upload writes that
 * text and the returned dnsId. A Chronometer and progress view, driven by the base time stored in
 * Setting, are started in initView. Back, by toolbar icon or hardware key, opens the same confirm
 * dialog, whose leave button returns to PatientDetailsActivity1.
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

public class ChuBuZhenDuan_ZhengChang_Activity extends BaseActivity implements View.OnClickListener {

    private Chronometer times;
    private TextView tvpre,tvnext;
    private RelativeLayout activity_patient_create;
    private ImageView iv_back;
    private TextView queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0,tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private TextView ct_pop;
    private TextView tv_name;
    private LinearLayout title_layout_all;
    private RadioGroup f0_rp;
    private RadioButton f0_1;
    private RadioButton f0_2;
    /**
     * dnsCode and appCurrPage are set only by the next-button handler, just before Upload receives
     * them.
     */
    private String dnsCode;
    private String appCurrPage;
    private TextView tv1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_primary__diagnosis);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Empty saved text means no choice has been stored. Each branch compares against the exact
        // strings Upload's success handler writes, so changing a string on only one side stops the
        // selection from being restored.
        if (!Setting.getChuBuZD().equals("")){
            if ("急性缺血性脑卒中".equals(Setting.getChuBuZD())){
                f0_1.setChecked(true);
            }
            if ("短暂性缺血发作".equals(Setting.getChuBuZD())){
                f0_2.setChecked(true);
            }
        }
    }

    //初始化view
    private void initView() {
        // Looks up each view and routes its clicks to onClick. Only tvpre, tvnext, iv_back and
        // ct_pop have cases there, and every other view falls into default.
        activity_patient_create = (RelativeLayout) findViewById(R.id.activity_patient_create);
        activity_patient_create.setOnClickListener(this);
        //初始Toolbar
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

        tv1= (TextView) findViewById(R.id.tv1);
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

        activity_patient_create = (RelativeLayout) findViewById(R.id.activity_patient_create);
        activity_patient_create.setOnClickListener(this);
        f0_1 = (RadioButton) findViewById(R.id.f0_1);
        f0_1.setOnClickListener(this);
        f0_2 = (RadioButton) findViewById(R.id.f0_2);
        f0_2.setOnClickListener(this);
        f0_rp = (RadioGroup) findViewById(R.id.f0_rp);

        // 计时器从保存的起始时间开始计时
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set above is shifted back by the time since Setting's stored start. If that
        // start was 600000 ms ago, the base is elapsedRealtime() minus 600000, and the clock shows
        // 10:00 at once.
        times.setFormat("%s");
        times.start();
        initName(tv_name);
        setShowPercenView(sp,rl_sp);
        // t is the milliseconds since the stored start. It goes to divfloat1 with one hour in
        // milliseconds, 3600 * 1000 = 3600000, and 1 as the last argument, and the result is
        // passed to HideClock1 along with the clock views.
        long t = System.currentTimeMillis() - (Setting.getBaseTime());
        float time = divfloat1(t,3600 * 1000,1);
        HideClock1(times,tvtime,time);
        initAnimation1(times);
    }

    //设置View 的点击事件
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tvpre:
                // Hands page code PN00002 and JiWangShiActivity2 to the base class GoToLast.
                GoToLast("PN00002",JiWangShiActivity2.class,this);
                break;
            case R.id.tvnext:
                // Nothing is sent until one option is checked. The RadioGroup keeps at most one
                // checked, so at most one branch below applies.
                if (!f0_1.isChecked() && !f0_2.isChecked()){
                    ToastUtil.showShortToast(this,"请选择卒中种类");
                } else {
                    // Each option maps to a fixed dnsCode and appCurrPage pair. Upload's success
                    // handler branches on the same appCurrPage to pick the next screen, so these
                    // pairs must stay in step with it.
                    if (f0_1.isChecked()) {
                        dnsCode = "DNSI000001";
                        appCurrPage = "PN00005";
                    }  else if (f0_2.isChecked()){
                        dnsCode = "DNSI000002";
                        appCurrPage = "PN000045";
                    }
                    Upload(dnsCode,appCurrPage);
                }
                break;
            case R.id.iv_back:
                // The confirm dialog has two buttons. renz1_likai only closes it and keeps the
                // user here, while renz1_gorenz opens PatientDetailsActivity1 and finishes this
                // activity so it leaves the back stack.
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(ChuBuZhenDuan_ZhengChang_Activity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.ct_pop :
                // The ct_pop view is the only trigger for the base class showTime.
                showTime();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the choice with the patient id and auth values read from Setting. On a SUCCESS result
     * it saves the returned dnsId and the matching diagnosis text, then calls GoToNext with the
     * same appCurrPage. Both the saved text and the next screen therefore follow the page code
     * passed in.
     */
    private void Upload(final String dnsCode, final String appCurrPage) {
        RequestParams params = new RequestParams("https://backend.example/app/api/b/addPatientDnsItem");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("dnsCode", dnsCode);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body does nothing. Any result other than SUCCESS shows the server message
                // as a short toast and stays on this screen.
                if (result != null) {
                    Bean6 bean6 = GsonUtil.GsonToBean(result, Bean6.class);
                    if (bean6.getResult().equals("SUCCESS")) {
                        Setting.setDnsId(bean6.getRespData().getDnsId());
                        // PN00005 leads to ChooseActivity and PN000045 to
                        // RongShuanZhiLiaoActivity. Any other page code would save dnsId without
                        // navigating.
                        if ("PN00005".equals(appCurrPage)){
                            Setting.setChuBuZD("急性缺血性脑卒中");
                            GoToNext(appCurrPage,ChooseActivity.class,ChuBuZhenDuan_ZhengChang_Activity.this);
                        } else if ("PN000045".equals(appCurrPage)){
                            Setting.setChuBuZD("短暂性缺血发作");
                            GoToNext(appCurrPage,RongShuanZhiLiaoActivity.class,ChuBuZhenDuan_ZhengChang_Activity.this);
                        }
                    } else {
                        ToastUtil.showShortToast(ChuBuZhenDuan_ZhengChang_Activity.this, bean6.getMessage());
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

    //复写Activity中的按键处理方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //按物 理按键返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The hardware back key shows the same confirm dialog as the toolbar back icon instead
            // of closing the screen.
            View view = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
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
                    Intent intent = new Intent(ChuBuZhenDuan_ZhengChang_Activity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // Returning true consumes the back key, so the default handling, which would finish the
        // activity, does not run. Other keys go to super above.
        return true;
    }
}
