/*
 * Builds a screen from the activity_zhiliaofangan7090 layout with a running elapsed-time clock, a
 * remark fetched from the server, and navigation and document buttons. onCreate calls initView,
 * which binds the views, registers this activity as their click listener and starts a chronometer
 * counting up from Setting.getBaseTime(). It then calls initData, which posts one form request and
 * writes the first returned remark into tv5. Every click goes through the single onClick switch.
 * The back and close buttons each open a two-button confirmation dialog, and the remaining buttons
 * hand off to inherited BaseActivity helpers or start PatientDetailsActivity1.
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
 * Acts as its own View.OnClickListener, so each registered view reaches onClick and is told apart
 * only by its id.
 */
public class ZhiliaofanganActivity70 extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView tv_queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime, ct_pop;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private LinearLayout title_layout_all;
    private TextView tv2;
    private TextView tvpre, tvnext;
    private RelativeLayout activity_shuang_kang_zhiliaofangan;
    private ImageView closed_back;
    private TextView tvxitong, wen;
    private TextView tv5, tvwenxian1, tvwenxian2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because every findViewById call there
        // resolves against this layout.
        setContentView(R.layout.activity_zhiliaofangan7090);
        // initView must run before initData, so that tv5 is already bound when the network
        // callback writes to it.
        initView();
        initData();
    }

    private void initView() {
        login_back = findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = findViewById(R.id.tv_queding);
        toolbar = findViewById(R.id.toolbar);
        sp = findViewById(R.id.sp);
        tv0 = findViewById(R.id.tv0);
        tv00 = findViewById(R.id.tv00);
        rl_sp = findViewById(R.id.rl_sp);
        tvtime = findViewById(R.id.tvtime);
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

        // The base works out to elapsedRealtime minus (now minus base time), so the clock shows
        // time elapsed since the stored base time. For example, with a base time 90,000 ms ago the
        // base becomes elapsedRealtime - 90000 and the display starts at 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The "%s" format shows the chronometer's own elapsed text with nothing around it.
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);


        long l = System.currentTimeMillis() - Setting.getBaseTime();
        // The division is on longs, so the fraction is dropped before the float conversion:
        // 5,400,000 ms (1.5 h) gives 1.0, and anything under 3,600,000 ms gives 0.0.
        float hour = l / (1000 * 60 * 60);
        // This inherited helper receives the whole-hour count computed above, together with the
        // chronometer and tvtime.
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
        // The form body carries a fixed code and an input count of "1", plus the pid, auth token
        // and did values read from Setting.
        pp.addBodyParameter("sysRecCode", "Sys-Rec-CZ-KS");
        pp.addBodyParameter("inputTimes", "1");
        pp.addBodyParameter("pid", Setting.getPid());
        pp.addBodyParameter("authToken", Setting.getAuthToken());
        pp.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(pp, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                // A null body is ignored. Otherwise the raw JSON is logged and then parsed into
                // Bean11.
                if (s != null) {
                    LogUtils.e(s);
                    Bean11 bean11 = GsonUtil.GsonToBean(s, Bean11.class);
                    // Only the exact result string "SUCCESS" fills tv5. Any other result shows the
                    // server's message as a short toast.
                    if (bean11.getResult().equals("SUCCESS")) {
                        List<Bean11.RespListBean> respList = bean11.getRespList();
                        // Only the first entry's sysRecRemark is displayed, and any later entries
                        // are not read.
                        tv5.setText(respList.get(0).getSysRecRemark());

                    } else {
                        ToastUtil.showShortToast(ZhiliaofanganActivity70.this, bean11.getMessage());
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
            case R.id.login_back:
                // The dialog layout is inflated without a parent, and DialogUtils wraps it in the
                // AlertDialog that the button handlers below dismiss.
                View login_deleteimg = View.inflate(ZhiliaofanganActivity70.this, R.layout.dialog_isback1, null);
                // The dialog is declared final so the anonymous listeners can capture it.
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(login_deleteimg, ZhiliaofanganActivity70.this);
                // renz1_likai only closes the dialog, leaving the user on this screen.
                login_deleteimg.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // renz1_gorenz dismisses the dialog before leaving, so it is not left attached to
                // a finishing activity. It then opens PatientDetailsActivity1, and finish() drops
                // this screen from the back stack.
                login_deleteimg.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();

                        Intent intent = new Intent(ZhiliaofanganActivity70.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // The previous button passes a fixed code and ZhiCanActivity's class to the
                // inherited GoToLast helper.
                GoToLast("P000502", ZhiCanActivity.class, this);
                break;
            case R.id.tvnext:

                // Unlike login_back, the next button asks for no confirmation and goes straight to
                // PatientDetailsActivity1, finishing this screen.
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.closed_back:
                // This follows the same two-button pattern as login_back, but with the
                // dialog_ischange layout. Its confirm button passes two fixed codes to GoToChoose.
                View login_deleteimg1 = View.inflate(ZhiliaofanganActivity70.this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog1 = DialogUtils.ShowDialoggenggaizhiliao(login_deleteimg1, ZhiliaofanganActivity70.this);
                login_deleteimg1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
                login_deleteimg1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                        GoToChoose("PN00005", "PN000033", ZhiliaofanganActivity70.this);
                    }

                });
                break;
            case R.id.tvwenxian1:
                // The two literature links differ only in the fixed id string passed to the
                // inherited showPdf helper.
                showPdf(this, "12");
                break;
            case R.id.tvwenxian2:
                showPdf(this, "9");
                break;
            case R.id.ct_pop:
                // The ct_pop view beside the clock delegates to the inherited showTime helper.
                showTime();
                break;
        }
    }

}
