/*
 * A screen that shows a system recommendation fetched from the server, with a Chronometer showing
 * the time since Setting.getBaseTime() and links to reference documents. onCreate reads the
 * launching Intent's extra, builds the views, then requests the recommendation, whose first entry
 * fills the title and body text. Buttons lead back through GoToLast, forward to the patient
 * details screen, to a literature page, or through a confirmation dialog to GoToChoose. The back
 * icon and the hardware back key both confirm before returning to patient details.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean49;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.emergency.activity.RongShuanHouRiskActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

//双抗建议
public class ShuangKangZhiliaofanganActivity1 extends BaseActivity implements View.OnClickListener {

    private RelativeLayout activity_shuang_kang_zhiliaofangan;
    private Toolbar toolbar;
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
    private TextView tvtitle;
    private TextView tv5;
    private TextView tvpre;
    private TextView tvnext;
    private ImageView login_back;
    private TextView tv_queding;
    private ImageView closed_back;
    private TextView tvxitong;
    private TextView wen;
    private TextView tvwenxian1;
    private TextView tvwenxian2;
    /**
     * Value of the "lastactivity" extra from the launching Intent; it is null when the extra is
     * absent.
     */
    private String lastactivity;
    private String appCurrPage;
    /**
     * Activity class field; no code shown here assigns it.
     */
    private Class<? extends Activity> clazz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuang_kang_zhiliaofangan);
        lastactivity=getIntent().getStringExtra("lastactivity");

        // initView must run before initData, because the request's callback writes into tvtitle
        // and tv5.
        initView();

        initData();
    }

    /**
     * Requests the recommendation for code "Sys-Rec-CZ-KS", with the patient and auth values taken
     * from Setting.
     */
    private void initData() {
        String s= "https://api.clinic.example/app/api/b/countSystemRecommend";
        RequestParams params=new RequestParams(s);
        params.addBodyParameter("sysRecCode","Sys-Rec-CZ-KS");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // On "SUCCESS", only the first entry of respList is used: its description goes to
                // the title and its remark to the body. Any other result shows the server's
                // message.
                if (json!=null){
                    Bean49 bean5 = GsonUtil.GsonToBean(json, Bean49.class);
                    if (bean5.getResult().equals("SUCCESS")){
                        tvtitle.setText(bean5.getRespList().get(0).getSysRecDesc());
                        tv5.setText(bean5.getRespList().get(0).getSysRecRemark());
                    }else {
                        ToastUtil.showShortToast(ShuangKangZhiliaofanganActivity1.this,bean5.getMessage());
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

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);

        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        tv5 = (TextView) findViewById(R.id.tv5);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_shuang_kang_zhiliaofangan = (RelativeLayout) findViewById(R.id.activity_shuang_kang_zhiliaofangan);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // Same conversion as the other screens. The wall-clock base time is shifted onto
        // elapsedRealtime, so a base time 30 minutes ago shows 30:00.
        times.setBase(SystemClock.elapsedRealtime()+(Setting.getBaseTime()-System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp,rl_sp);

        // Elapsed milliseconds since the base time, divided by one hour (3,600,000 ms), then
        // passed to HideClock1 with the chronometer and its label.
        float hour=(System.currentTimeMillis()-Setting.getBaseTime())/(60*60*1000);
        HideClock1(times,tvtime,hour);

        initAnimation1(times);
        initName(tv_name);

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tvxitong = (TextView) findViewById(R.id.tvxitong);
        tvxitong.setOnClickListener(this);
        wen = (TextView) findViewById(R.id.wen);
        wen.setOnClickListener(this);
        tvwenxian1 = (TextView) findViewById(R.id.tvwenxian1);
        tvwenxian1.setOnClickListener(this);
        tvwenxian2 = (TextView) findViewById(R.id.tvwenxian2);
        tvwenxian2.setOnClickListener(this);
        tvtitle = (TextView) findViewById(R.id.tvtitle);
        tvtitle.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvpre:
                // Goes back to RongShuanHouRiskActivity through GoToLast, passing the appCurrPage
                // field.
                GoToLast(appCurrPage, RongShuanHouRiskActivity.class, this);
                break;
            case R.id.tvnext:
                // Moving forward sends nothing to the server; it opens patient details and
                // finishes this screen.
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_queding:
                // Opens LiteratureActivity with a route fragment under the "Baseurl" extra. This
                // screen is not finished, so back returns here.
                Intent intent3=new Intent(this,LiteratureActivity.class);
                intent3.putExtra("Baseurl","#/outreport/discharged_roport");
                startActivity(intent3);
                break;
            case R.id.login_back:
                // Same confirm-to-leave dialog as the hardware back key. renz1_likai only closes
                // it; renz1_gorenz opens patient details and finishes this screen.
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog250(view1,this);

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
                        Intent intent=new Intent(ShuangKangZhiliaofanganActivity1.this,PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.closed_back:
                // A separate dialog_ischange confirmation. Confirming calls GoToChoose with page
                // codes "PN00005" and "PN000034".
                final View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                final android.support.v7.app.AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2,this);

                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("PN00005","PN000034",ShuangKangZhiliaofanganActivity1.this);
                    }
                });
                break;
            case R.id.tvwenxian1:
                // Each reference link passes its own document key to showPdf: "12" here and "9"
                // below.
                showPdf(this,"12");
                break;
            case R.id.tvwenxian2:
                showPdf(this,"9");
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed by returning true. It shows the same confirmation as
        // login_back, so leaving always goes through patient details.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
            final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog250(view1,this);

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
                    Intent intent=new Intent(ShuangKangZhiliaofanganActivity1.this,PatientDetailsActivity1.class);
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
