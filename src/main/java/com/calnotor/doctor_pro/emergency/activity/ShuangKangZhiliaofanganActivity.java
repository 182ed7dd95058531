/*
 * Shows one treatment-recommendation step of an emergency workflow, with a running timer and a
 * title and remark fetched from the server. onCreate stores the "lastactivity" extra, then
 * initView binds the views and starts the timer, then initData posts a request. initView must run
 * first, because the request's success callback writes to tvtitle and tv5. onClick routes the
 * taps: the back and close icons each open a confirmation dialog, tvpre returns to a step chosen
 * from lastactivity, tv_queding opens LiteratureActivity on a fixed route, and the two literature
 * links call showPdf with different codes.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean49;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class ShuangKangZhiliaofanganActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout activity_shuang_kang_zhiliaofangan;
    private TextView tv_name;
    private ImageView closed_back;
    private TextView tv1;
    /**
     * Both this field and clazz are set only in the tvpre branch of onClick, just before they are
     * passed to GoToLast.
     */
    private String appCurrPage;
    /**
     * Holds the source-screen name from the launching intent; it is null when the extra is absent,
     * and onClick treats that the same as any other non-matching value.
     */
    private String lastactivity;
    private Class<? extends Activity> clazz;

    private LinearLayout title_layout_all;
    private TextView tvxitong;
    private TextView wen;
    private TextView tv0;
    private TextView tv_queding;
    private TextView tvwenxian1;
    private TextView tvwenxian2;
    private Toolbar toolbar;
    private RelativeLayout rl_sp;
    private Chronometer times;
    private TextView ct_pop;
    private TextView tvtitle;
    private TextView tv5;
    private ShowPercenViewgray1 sp;
    private TextView tv00;
    private ImageView login_back;
    private TextView tvpre;
    private TextView tvnext;
    private TextView tvtime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shuang_kang_zhiliaofangan);
        // Read before initView and initData, so the value is already in place by the time any
        // click can reach onClick.
        lastactivity = getIntent().getStringExtra("lastactivity");
        initView();
        initData();
    }

    private void initData() {
        // The form fields are the recommendation code, an input count of 1, and the pid, auth
        // token and user id read from Setting.
        RequestParams requestParams = new RequestParams("https://server.example/app/api/b/countSystemRecommend");
        requestParams.addBodyParameter("sysRecCode","Sys-Rec-CZ-KS");
        requestParams.addBodyParameter("inputTimes","1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored without feedback; otherwise the JSON is mapped to Bean49,
                // and only the exact result string "SUCCESS" counts as success.
                if (result != null) {
                    Bean49 bean = GsonUtil.GsonToBean(result, Bean49.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        // Only the first entry of respList is read: its description becomes the
                        // title and its remark fills tv5.
                        tvtitle.setText(bean.getRespList().get(0).getSysRecDesc());
                        tv5.setText(bean.getRespList().get(0).getSysRecRemark());
                    } else {
                        // For any other result the server's message is shown as a short toast, and
                        // both text views keep whatever the layout gave them.
                        ToastUtil.showShortToast(ShuangKangZhiliaofanganActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {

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
        //计时器
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set above works out to elapsedRealtime minus (now − Setting.getBaseTime()), so
        // the chronometer counts from the stored start time rather than from when this screen
        // opened; if that time was 90 seconds ago, the display starts at 01:30.
        times.setFormat("%s");
        times.start();
        //圆圈进度
        setShowPercenView(sp, rl_sp);
        // Both operands are long, so the division truncates to whole hours before the result
        // widens to float: 5,400,000 ms (1.5 h) gives 1.0, and anything under an hour gives 0.0.
        float tempTime = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000);

        HideClock1(times, tvtime, tempTime);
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

    /**
     * Dispatches on the view id; tvxitong, wen and tvtitle also register this listener but have no
     * case, so tapping them does nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.login_back:
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                // renz1_likai only closes the dialog; renz1_gorenz closes it, opens
                // PatientDetailsActivity1 and finishes this screen so it is removed from the back
                // stack.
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
                        Intent intent = new Intent(ShuangKangZhiliaofanganActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                //上一个，按来源页面返回
                if ("RongShuanHouRiskActivity".equals(lastactivity)) {
                    appCurrPage = "P000209";
                    clazz = RongShuanHouRiskActivity.class;
                } else {
                    appCurrPage = "P000501";
                    clazz = NIHSSActivity.class;
                }
                GoToLast(appCurrPage, clazz, this);
                break;
            case R.id.tv_queding:
                //确定，打开出院报告页面
                Intent intent1 = new Intent(this, LiteratureActivity.class);
                // The only extra is the route fragment under the key "Baseurl"; none of this
                // screen's state is passed to the next activity.
                intent1.putExtra("Baseurl", "#/outreport/discharged_roport");
                startActivity(intent1);
                break;
            case R.id.closed_back:
                View view = View.inflate(this, R.layout.dialog_ischange, null);
                // Uses the same two button ids as the back dialog but a different layout and
                // dialog builder; here the confirm button closes the dialog and hands two page
                // codes to GoToChoose instead of starting an activity directly.
                final AlertDialog alertDialog1 = DialogUtils.ShowDialoggenggaizhiliao(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                        GoToChoose("P000201", "P000505", ShuangKangZhiliaofanganActivity.this);
                    }
                });
                break;
            case R.id.tvwenxian1:
                // The two literature links differ only in the code string passed to showPdf: "12"
                // here and "9" for the second link.
                showPdf(this, "12");
                break;
            case R.id.tvwenxian2:
                showPdf(this, "9");
                break;
            case R.id.ct_pop:
                showTime();
                break;
            default:
                break;
        }
    }
}
