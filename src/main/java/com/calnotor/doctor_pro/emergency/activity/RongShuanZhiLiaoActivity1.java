/*
 * Runs one step of a guided treatment flow. Ticking cb1 opens two options that exclude each other,
 * and tvnext posts the chosen option's code to a server. After a successful reply it stores the
 * returned ids in Setting and opens the screen that matches the option. A chronometer shows time
 * elapsed since the base time held in Setting, and tapping the image shows recommendation text in
 * a dialog. The back arrow and the hardware back key both ask for confirmation before returning to
 * PatientDetailsActivity1, and onResume restores the option saved by an earlier successful upload.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.ChuBuZhenDuan_ZhengChang_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class RongShuanZhiLiaoActivity1 extends BaseActivity implements View.OnClickListener {


    private ImageView change_info_back;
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
    private CheckBox cb1;
    private CheckBox rb1;
    private CheckBox rb2;
    private LinearLayout rg1;
    private TextView tvwenxian;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_choose1;
    /**
     * Whole hours elapsed since the Setting base time, computed once in initView and passed to
     * HideClock1.
     */
    private float hour;
    private TextView tiaoguo;
    private TextView tvjingmai;
    private ImageView image;
    private String appCurrPage;
    private String tpCode;
    private View view12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongshuanzhiliao);
        initView();
    }

    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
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
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb1.setOnClickListener(this);
        rb1 = (CheckBox) findViewById(R.id.rb1);
        rb1.setOnClickListener(this);
        rb2 = (CheckBox) findViewById(R.id.rb2);
        rb2.setOnClickListener(this);
        rg1 = (LinearLayout) findViewById(R.id.rg1);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_choose1 = (RelativeLayout) findViewById(R.id.activity_choose1);
        activity_choose1.setOnClickListener(this);
        // Turns the wall-clock base time into the chronometer's elapsed-realtime scale: if the
        // base time was 10 minutes ago, the offset is -600000 ms, the base sits 600000 ms before
        // now, and the display starts at 10:00 rather than 00:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.<Long>getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        //设置滑动侧栏界面
        setShowPercenView(sp, rl_sp);
        // The subtraction and division are done in long arithmetic before widening to float, so
        // 2.5 hours (9000000 ms) gives 9000000 / 3600000 = 2, stored as 2.0.
        hour = ((System.currentTimeMillis() - Setting.<Long>getBaseTime()) / 3600000);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(tv_name);
        // Checking cb1 shows the option group and hides view12; unchecking clears both options
        // first, so no option stays selected while its group is hidden.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rg1.setVisibility(View.VISIBLE);
                    view12.setVisibility(View.GONE);
                } else {
                    rb1.setChecked(false);
                    rb2.setChecked(false);
                    view12.setVisibility(View.VISIBLE);
                    rg1.setVisibility(View.GONE);
                }
            }

        });
        // Runs before onResume, so cb1 starts unchecked here and is only checked again when
        // onResume finds a stored code.
        if (!rb1.isChecked() && !rb2.isChecked()) {
            cb1.setChecked(false);
        }

        // rb1 and rb2 act as a radio pair: checking one unchecks the other, but unchecking one
        // leaves the other alone, so both can end up empty.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb2.setChecked(false);
                }

            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb1.setChecked(false);
                }
            }

        });
        tiaoguo = (TextView) findViewById(R.id.tiaoguo);
        tiaoguo.setOnClickListener(this);
        tvjingmai = (TextView) findViewById(R.id.tvjingmai);
        tvjingmai.setOnClickListener(this);
        image = (ImageView) findViewById(R.id.image);
        image.setOnClickListener(this);
        view12 = findViewById(R.id.view12);
        view12.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the selection saved by a successful upload. cb1 is checked first so the group
        // is visible, and checking an option fires its listener, which clears the other option.
        if (Setting.gettpCode() != null) {
            if ("TPI000001".equals(Setting.gettpCode())) {
                cb1.setChecked(true);
                rb1.setChecked(true);
            }
            if ("TPI000002".equals(Setting.gettpCode())) {
                cb1.setChecked(true);
                rb2.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image:
                // Recommendation text shown in a dialog when the image is tapped.
                String s="推荐意见：\n\n" +
                        "1.鉴于既往大量随机对照研究将NICE 人群排除,因此缺乏NICE人群溶栓治疗循证 医学证据,但NICE患者不应被静脉溶栓治疗排除,因为上述患者可能从静脉溶栓中获益；\n\n" +
                        "2.发病3~4.5h,症状持续在30min以 上者,应尽早启动溶栓评估,权衡风险与获益 以判断是否行静脉溶栓治疗。";

                showdialog1(s);
                break;
            case R.id.tvpre:
                // Returns to the previous step, passing a page code.
                GoToLast("PN00003", ChuBuZhenDuan_ZhengChang_Activity.class, this);
                break;
            case R.id.tvnext:
                // Forward needs one option chosen. When cb1 is also checked, the option decides
                // both the code sent and the page code: rb1 gives TPI000001 with P000518, and rb2
                // gives TPI000002 with P000524. If cb1 is unchecked, nothing is posted.
                if (!rb1.isChecked() && !rb2.isChecked()) {
                    ToastUtil.showShortToast(this,"请选择治疗方式");
                } else {
                if (cb1.isChecked()) {
                        if (rb1.isChecked()) {
                            tpCode = "TPI000001";
                            appCurrPage = "P000518";
                        } else if (rb2.isChecked()) {
                            tpCode = "TPI000002";
                            appCurrPage = "P000524";
                        }
                        // No navigation happens here; the next screen opens only from Upload's
                        // success callback after the server accepts the code.
                        Upload( appCurrPage,  tpCode);


                }
                }
                break;
            case R.id.change_info_back:
                // Asks for confirmation. renz1_likai only closes the dialog, while renz1_gorenz
                // opens PatientDetailsActivity1 and finishes this screen.
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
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
                        Intent intent = new Intent(RongShuanZhiLiaoActivity1.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvwenxian:
                showPdf(this, "1");

                break;
            case R.id.tiaoguo:
                // Skips the treatment choice and goes straight to TIABianLiangActivity without
                // uploading anything or changing the stored code.
                GoToNext("P000520", TIABianLiangActivity.class, this);
                break;
            case R.id.ct_pop:
                showTime();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the chosen code with the patient, dnsId and auth values read from Setting, and always
     * sends isNew as 1. The callback uses appCurrPage and tpCode from these final parameters, so
     * later changes to the fields of the same name do not affect the navigation.
     */
    private void Upload(final String appCurrPage, final String tpCode) {
        RequestParams params = new RequestParams("https://pro.service-host.example/dotpro/api/b/addPatientTpItem");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("dnsId", Setting.getDnsId());
        params.addBodyParameter("tpCode", tpCode);
        params.addBodyParameter("isNew", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null body is ignored with no message. A result other than SUCCESS shows a
                // retry toast and leaves the stored code and id unchanged.
                if (json != null) {
                    Bean8 bean = GsonUtil.GsonToBean(json, Bean8.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        // Storing the code here is what lets onResume restore the selection when
                        // the user comes back to this screen.
                        Setting.settpCode(tpCode);
                        Setting.settpId(bean.getRespData().getTpId());
                        // The next screen follows the tpCode that was sent in the request, so it
                        // always matches the stored code.
                        if (cb1.isChecked()) {
                            if ("TPI000001".equals(tpCode)) {
                                GoToNext(appCurrPage, rtPAActivityTIAJiZhen.class, RongShuanZhiLiaoActivity1.this);
                            } else if ("TPI000002".equals(tpCode)) {
                                GoToNext(appCurrPage, NaoJiMeiActivityTIAJiZhen.class, RongShuanZhiLiaoActivity1.this);
                            }
                        }

                    } else {
                        ToastUtil.showShortToast(RongShuanZhiLiaoActivity1.this,"提交失败，请重试");
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String s = ex.getMessage();
                // Any request failure shows the same retry toast, and the exception message is not
                // shown to the user.
                ToastUtil.showShortToast(RongShuanZhiLiaoActivity1.this,"网络请求失败，请重试");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by the same confirmation dialog as
        // change_info_back. Returning true stops the default behaviour of finishing the activity,
        // and all other keys go to the superclass.
        boolean b = false;

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view = View.inflate(this, R.layout.dialog_isback1, null);
            final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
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
                    Intent intent = new Intent(RongShuanZhiLiaoActivity1.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });

            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }
}
