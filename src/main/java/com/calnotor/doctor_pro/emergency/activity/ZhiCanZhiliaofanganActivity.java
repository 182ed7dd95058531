/*
 * Shows a screen whose text tv5 is filled from a server recommendation request, while a
 * Chronometer counts up from the base time stored in Setting. onCreate binds the views and starts
 * the clock in initView, then initData posts the request; on success the callback writes the first
 * returned remark into tv5. Users leave through onClick and onKeyDown. The back icon and the
 * hardware back key both ask for confirmation before opening PatientDetailsActivity1 and
 * finishing, while tvnext goes there without asking. Inherited helpers such as GoToLast,
 * GoToChoose, showPdf and showTime handle the other destinations.
 */
package com.calnotor.doctor_pro.emergency.activity;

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
import com.calnotor.doctor_pro.bean.Bean11;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Acts as its own click listener, so every view registered in initView arrives at the single
 * onClick switch, which picks the action by view id.
 */
public class ZhiCanZhiliaofanganActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView tv_queding;
    private Toolbar toolbar;
    private RelativeLayout rl_sp;
    private Chronometer times;
    private TextView tvtime;
    private TextView tv_name;
    private ShowPercenViewgray1 sp;
    private TextView tv00;
    private TextView tv0;
    private TextView tv1;
    private TextView tv2;
    private TextView tvpre;
    private TextView tvnext;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private RelativeLayout activity_shuang_kang_zhiliaofangan;
    private TextView tv5;
    private ImageView closed_back;
    private TextView tvxitong;
    private TextView wen;
    private TextView tvwenxian1;
    private TextView tvwenxian2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_can_zhiliaofangan);

        // initView must run before initData, because the request callback writes into tv5 and tv5
        // is only assigned in initView.
        initView();
        initData();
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
        tv2 = (TextView) findViewById(R.id.tv2);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);

        activity_shuang_kang_zhiliaofangan = (RelativeLayout) findViewById(R.id.activity_shuang_kang_zhiliaofangan);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv5.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // A Chronometer displays elapsedRealtime minus base, so this base makes it show
        // currentTimeMillis minus Setting.getBaseTime(); for example, a base time ten minutes ago
        // starts the display at 10:00 and keeps counting from there.
        times.setBase(SystemClock.elapsedRealtime() + Setting.getBaseTime()-System.currentTimeMillis());
        // With "%s" the widget shows only the elapsed time, with no text around it.
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp,rl_sp);
        // Both operands are integral, so the division truncates before the result is widened to
        // float; 90 minutes gives 5400000 / 3600000 = 1, passed to HideClock1 as 1.0.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000);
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
    }


    private void initData() {
        RequestParams params = new RequestParams("https://server.example/app/api/b/countSystemRecommend");
        // Besides the fixed recommendation code and input count, the body carries the pid, auth
        // token and auth user read from Setting at call time.
        params.addBodyParameter("sysRecCode","Sys-Rec-CZ-KS");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());


        //请求成功，得到数据
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                // A null body is ignored, and tv5 keeps its layout text.
                if (s != null) {

                    LogUtils.e(s);
                    Bean11 bean11 = GsonUtil.GsonToBean(s, Bean11.class);
                    // Only the literal result "SUCCESS" updates the view; any other result shows
                    // the server's message as a short toast instead.
                    if(bean11.getResult().equals("SUCCESS")){
                        List<Bean11.RespListBean> respList = bean11.getRespList();
                        // Only the remark of the first entry in respList is displayed, and any
                        // further entries are not read.
                        tv5.setText(respList.get(0).getSysRecRemark());
                    }else{
                        ToastUtil.showShortToast(ZhiCanZhiliaofanganActivity.this,bean11.getMessage());
                    }

                }
            }

            // A failed request shows nothing to the user, and tv5 keeps whatever text it already
            // had.
            @Override
            public void callErrorBack(Throwable e) {
                String message = e.getMessage();

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });



    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:


                // The back icon does not leave at once. The view and dialog are final so the
                // anonymous listeners can capture them. renz1_likai only closes the dialog, while
                // renz1_gorenz closes it, opens PatientDetailsActivity1 and finishes this screen,
                // so pressing back there does not return here.
                final View view = View.inflate(ZhiCanZhiliaofanganActivity.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, ZhiCanZhiliaofanganActivity.this);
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
                        Intent intent = new Intent(ZhiCanZhiliaofanganActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();

                    }
                });

                break;
            case R.id.tvpre:
                // Goes back to the previous step through the inherited GoToLast, passing a step
                // code and ZhiCanActivity as the target class.
                GoToLast("P000502",ZhiCanActivity.class,ZhiCanZhiliaofanganActivity.this);
                break;
            case R.id.tvnext:
                // Unlike the back icon, this path skips the confirmation dialog and finishes
                // immediately.
                Intent intent = new Intent(ZhiCanZhiliaofanganActivity.this,PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_queding:

                // This screen is not finished here, so returning from LiteratureActivity lands
                // back on it; the "Baseurl" extra carries a route fragment for that screen.
                Intent intent1 = new Intent(ZhiCanZhiliaofanganActivity.this,LiteratureActivity.class);
                intent1.putExtra("Baseurl","#/outreport/discharged_roport");
                startActivity(intent1);
                break;
            case R.id.closed_back:
                // Uses a different layout and DialogUtils factory from the back dialog, but the
                // same renz1_likai and renz1_gorenz ids. Confirming passes two codes to GoToChoose
                // and does not call finish itself.
                final View view1 = View.inflate(ZhiCanZhiliaofanganActivity.this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog1 = DialogUtils.ShowDialoggenggaizhiliao(view1, ZhiCanZhiliaofanganActivity.this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        alertDialog1.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                        GoToChoose("P000201","P000503",ZhiCanZhiliaofanganActivity.this);

                    }
                });

                break;
            case R.id.tvwenxian1:
                // Both reference links call showPdf with a string id, "12" here and "9" below.
                showPdf(this,"12");
                break;
            case R.id.tvwenxian2:
                showPdf(this,"9");

                break;
            case  R.id.ct_pop:
                showTime();

                break;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. It builds the same confirmation dialog as the login_back
        // case, so changes to one should be mirrored in the other.
        if(4 == keyCode){
            final View view = View.inflate(ZhiCanZhiliaofanganActivity.this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, ZhiCanZhiliaofanganActivity.this);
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
                    Intent intent = new Intent(ZhiCanZhiliaofanganActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();

                }
            });
            // Returning true consumes the key, so the default back handling, which would finish
            // the activity, does not run while the dialog is up.
            return true;

        }

        // Every other key keeps its default behaviour.
        return super.onKeyDown(keyCode, event);
    }


}
