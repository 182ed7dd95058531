/*
 * Shows a two-choice stroke-type screen inside a step-by-step patient workflow, with a running
 * timer counted from a shared base time. Choosing an option and pressing next posts the matching
 * diagnosis code and page code to the server. Only a SUCCESS reply stores the returned dnsId and a
 * text label in Setting and moves on to the activity for that page. onResume reads the label back
 * to re-check the matching button, so the labels written in Upload and the labels compared in
 * onResume must stay identical strings. Both the back arrow and the hardware back key ask for
 * confirmation before returning to the patient details screen.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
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
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.bean.Bean6;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class ChuBuZhenDuanActivity extends BaseActivity implements View.OnClickListener {

    private ImageView change_info_back;
    private TextView tvtime,ct_pop;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private Chronometer times;
    private RadioButton f0_1, f0_2;
    private RadioGroup f0_rp;
    private RelativeLayout rl_sp;
    private LinearLayout title_layout_all;
    private TextView tvpre, tvnext;
    /**
     * appCurrPage and dnsCode are set together in onClick from the checked button and passed
     * straight to Upload; when nothing is checked they keep their earlier values and no request is
     * made.
     */
    private String appCurrPage;
    private TextView tv_name;
    private String dnsCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chubu_zhenduan);
        initView();
    }

    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        f0_1 = (RadioButton) findViewById(R.id.f0_1);
        f0_2 = (RadioButton) findViewById(R.id.f0_2);
        f0_rp = (RadioGroup) findViewById(R.id.f0_rp);


        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        //显示秒表效果
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // Milliseconds since the base time are divided by 3.6E06, the number of milliseconds in an
        // hour, to give the elapsed hours that HideClock1 receives; 5,400,000 ms gives a quotient
        // of 1.5.
        long l = System.currentTimeMillis() - (long) Setting.getBaseTime();
        float hour = divfloat1(l, 3.6E06F, 1);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        initName(tv_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Steps back to page P000005 and PGJingWangActivity through the inherited
            // three-argument GoToLast.
            case R.id.tvpre:
                String appCurrPage1 = "P000005";
                GoToLast(appCurrPage1, PGJingWangActivity.class, this);
                break;
            case R.id.tvnext:
                // Each option fixes a pair: f0_1 sends DNSI000001 with page P000201, and f0_2
                // sends DNSI000002 with page PN000059. Upload later uses the page to choose the
                // next activity. With neither checked, only a toast is shown and nothing is sent.
                if (f0_1.isChecked() || f0_2.isChecked()) {
                    if (f0_1.isChecked()) {
                        dnsCode = "DNSI000001";
                        appCurrPage = "P000201";
                    } else if (f0_2.isChecked()) {
                        dnsCode = "DNSI000002";
                        appCurrPage = "PN000059";
                    }
                    Upload(dnsCode, appCurrPage);
                } else {
                    ToastUtil.showShortToast(ChuBuZhenDuanActivity.this, "请选择卒中类型");
                }
                break;
            case R.id.change_info_back:
                // In the confirmation dialog, renz1_likai only closes it. renz1_gorenz closes it,
                // opens PatientDetailsActivity1 and finishes this screen. onKeyDown builds the
                // same dialog for the hardware back key.
                final View view = View.inflate(this, R.layout.dialog_isback1, null);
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
                        Intent intent = new Intent(ChuBuZhenDuanActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the choice saved by Upload's success path. An empty value, or one matching
        // neither label, leaves both buttons as they are.
        if(!Setting.getChuBuZD().equals("")){
            if ("急性缺血性脑卒中".equals(Setting.getChuBuZD())) {
                f0_1.setChecked(true);
            }
            if ("短暂性缺血发作".equals(Setting.getChuBuZD())) {
                f0_2.setChecked(true);
            }
        }
    }

    /**
     * Moves the server's current page back one step. The stored page index is parsed as an
     * integer, decremented and posted with the page code. Only a SUCCESS reply saves the new index
     * and opens clazz. A non-numeric stored index makes parseInt throw before any request is
     * built.
     */
    private void GoToLast(String appCurrPage, final Class<? extends Activity> clazz) {
        int i = Integer.parseInt(Setting.getappCurrPageIndex());
        i--;
        final String appCurrPageIndex = i+"";
        RequestParams lastpage = new RequestParams("https://pro.example/dotpro/api/b/modifyAppCurrPage");
        lastpage.addBodyParameter("appCurrPage", appCurrPage);
        lastpage.addBodyParameter("appCurrPageIndex",appCurrPageIndex );
        lastpage.addBodyParameter("pid", Setting.getPid());
        lastpage.addBodyParameter("authToken", Setting.getAuthToken());
        lastpage.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(lastpage, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    // Any reply other than SUCCESS shows the server message and leaves the stored
                    // index unchanged, so a retry decrements from the same value.
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        Setting.setappCurrPageIndex(appCurrPageIndex);
                        gotoLastActivity(clazz);
                    } else {
                        ToastUtil.showShortToast(ChuBuZhenDuanActivity.this,bean5.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    /**
     * Posts the chosen diagnosis item. appCurrPage is final so the callback can read the same page
     * code that went into the request.
     */
    private void Upload(String dnsCode, final String appCurrPage) {
        RequestParams upload = new RequestParams("https://pro.example/dotpro/api/b/addPatientDnsItem");
        upload.addBodyParameter("appCurrPage", appCurrPage);
        upload.addBodyParameter("dnsCode", dnsCode);
        upload.addBodyParameter("pid", Setting.getPid());
        upload.addBodyParameter("authToken", Setting.getAuthToken());
        upload.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(upload, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if(result!=null){
                    Bean6 bean6 = GsonUtil.GsonToBean(result, Bean6.class);
                    if(bean6.getResult().equals("SUCCESS")){
                        // The dnsId is stored before navigating, so the next screen already finds
                        // it in Setting.
                        Setting.setDnsId(bean6.getRespData().getDnsId());
                        // The branch follows the page sent with the request, so the page and label
                        // match the dnsCode already sent even if the buttons changed meanwhile.
                        if ("P000201".equals(appCurrPage)) {
                            Setting.setChuBuZD("急性缺血性脑卒中");
                            GoToNext(appCurrPage, Choose1Activity.class,ChuBuZhenDuanActivity.this);
                        }
                        else if("PN000059".equals(appCurrPage)){
                            Setting.setChuBuZD("短暂性缺血发作");
                            GoToNext(appCurrPage, RongShuanZhiLiaoActivity1.class,ChuBuZhenDuanActivity.this);
                        }

                    }
                    else {
                        // A non-SUCCESS reply leaves dnsId, the label and the current page
                        // unchanged and only shows the server's message.
                        ToastUtil.showShortToast(ChuBuZhenDuanActivity.this,bean6.getMessage());
                    }
                }

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not closed directly and leaves
        // only through the dialog's confirm button. Any other key keeps the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, ChuBuZhenDuanActivity.this);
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
                    Intent intent = new Intent(ChuBuZhenDuanActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
