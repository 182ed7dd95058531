/*
 * Shows a screen built from activity_zhiliaofangan7090 with a chronometer counting up from the
 * stored base time and a remark loaded into tv5 by one form POST. onCreate calls initView first,
 * so every view is bound and wired to this activity's click listener, and then initData, whose
 * callback writes to tv5. Clicks are dispatched by view id in onClick. The previous and next
 * buttons go to ZhiCanActivity through an inherited helper or to PatientDetailsActivity1 directly.
 * tv_queding opens LiteratureActivity with a fixed route, and the close button asks for
 * confirmation before calling GoToChoose.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import com.calnotor.doctor_pro.bean.Bean11;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.emergency.activity.ZhiCanActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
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
 * This activity is the shared click listener for every view wired in initView, and onClick tells
 * them apart by id.
 */
public class ZhiliaofanganActivity7090 extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView tv_queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private LinearLayout title_layout_all;
    private TextView tv2, tvtime, ct_pop;
    private TextView tvpre, tvnext;
    private RelativeLayout activity_shuang_kang_zhiliaofangan;
    private ImageView closed_back;
    private TextView tvxitong, wen;
    private TextView tv5, tvwenxian1, tvwenxian2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView looks up its views.
        setContentView(R.layout.activity_zhiliaofangan7090);
        initView();
        initData();
    }

    private void initView() {
        login_back = findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        sp = findViewById(R.id.sp);
        tv0 = findViewById(R.id.tv0);
        tv00 = findViewById(R.id.tv00);
        rl_sp = findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = findViewById(R.id.times);
        tv1 = findViewById(R.id.tv1);
        tv_name = findViewById(R.id.tv_name);
        ct_pop = findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        tv2 = findViewById(R.id.tv2);
        tvpre = findViewById(R.id.tvpre);
        tvnext = findViewById(R.id.tvnext);
        activity_shuang_kang_zhiliaofangan = findViewById(R.id.activity_shuang_kang_zhiliaofangan);
        tv5 = findViewById(R.id.tv5);
        tv5.setOnClickListener(this);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // Setting the base to elapsedRealtime plus (base time minus now) makes the display equal
        // the time since Setting.getBaseTime(). For example, a base time 2 minutes ago starts the
        // clock at 02:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);


        long l = System.currentTimeMillis() - Setting.getBaseTime();
        // Integer division truncates before the float conversion: 7,000,000 ms gives 1.0, not
        // about 1.94.
        float hour = l / (1000 * 60 * 60);
        // The truncated hour count is passed to the inherited HideClock1 with the chronometer and
        // tvtime.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(tv_name);
        closed_back = findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tvxitong = findViewById(R.id.tvxitong);
        tvxitong.setOnClickListener(this);
        wen = findViewById(R.id.wen);
        wen.setOnClickListener(this);
        tvwenxian1 = findViewById(R.id.tvwenxian1);
        tvwenxian1.setOnClickListener(this);
        tvwenxian2 = findViewById(R.id.tvwenxian2);
        tvwenxian2.setOnClickListener(this);
    }

    private void initData() {

        RequestParams pp = new RequestParams("https://api.clinic.example/pro/api/b/countSystemRecommend");
        // The body sends a fixed code and a count of "1", plus the pid, authToken and did values
        // stored in Setting.
        pp.addBodyParameter("sysRecCode", "Sys-Rec-CZ-KS");
        pp.addBodyParameter("inputTimes", "1");
        pp.addBodyParameter("pid", Setting.getPid());
        pp.addBodyParameter("authToken", Setting.getAuthToken());
        pp.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(pp, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                // Null responses are dropped without feedback. Non-null ones are logged and parsed
                // with Gson into Bean11.
                if (s != null) {
                    LogUtils.e(s);
                    Bean11 bean11 = GsonUtil.GsonToBean(s, Bean11.class);
                    // A result other than the literal "SUCCESS" leaves tv5 unchanged and toasts
                    // the server's message.
                    if (bean11.getResult().equals("SUCCESS")) {
                        List<Bean11.RespListBean> respList = bean11.getRespList();
                        // tv5 takes the remark of the first list entry only.
                        tv5.setText(respList.get(0).getSysRecRemark());

                    } else {
                        ToastUtil.showShortToast(ZhiliaofanganActivity7090.this, bean11.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable Throw) {
                Throw.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:
                // The previous button hands a fixed code and the ZhiCanActivity class to the
                // inherited GoToLast.
                GoToLast("P000502", ZhiCanActivity.class, this);

                break;
            case R.id.tvnext:
                // The next button moves on to PatientDetailsActivity1 and calls finish(), so
                // pressing back from there does not return here.
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();

                break;
            case R.id.tv_queding:

                Intent intent1 = new Intent(this, LiteratureActivity.class);
                // The "Baseurl" extra carries a fixed route fragment for LiteratureActivity. This
                // screen stays on the back stack because finish() is not called.
                intent1.putExtra("Baseurl", "#/outreport/discharged_roport");
                startActivity(intent1);

                break;
            case R.id.closed_back:

                View login_deleteimg1 = View.inflate(ZhiliaofanganActivity7090.this, R.layout.dialog_ischange, null);
                // DialogUtils builds the dialog around the inflated view, and the dialog is
                // declared final so both anonymous listeners can dismiss it.
                final AlertDialog alertDialog1 = DialogUtils.ShowDialoggenggaizhiliao(login_deleteimg1, ZhiliaofanganActivity7090.this);
                login_deleteimg1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The leave button only closes the dialog.
                        alertDialog1.dismiss();
                    }
                });
                login_deleteimg1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before GoToChoose is called with two fixed
                        // codes.
                        alertDialog1.dismiss();
                        GoToChoose("PN00005", "PN000032", ZhiliaofanganActivity7090.this);
                    }
                });
                break;
            case R.id.tvwenxian1:
                // Each literature link passes its own fixed id string to the inherited showPdf.
                showPdf(this, "12");
                break;
            case R.id.tvwenxian2:
                showPdf(this, "9");
                break;
            case R.id.ct_pop:
                // Tapping ct_pop defers to the inherited showTime helper.
                showTime();
                break;
        }
    }



}
