/*
 * Shows a timed treatment screen. On creation it binds the views, starts a Chronometer that counts
 * up from the stored base time, and hands the timer, name and custom views to BaseActivity
 * helpers. It also posts one recommendation-count request, whose only visible effect is a toast
 * when the server result is not SUCCESS. All navigation runs through onClick and onKeyDown. The
 * top back button and the hardware back key share one confirm dialog, the close button opens a
 * second dialog that leads to GoToChoose, and the bottom buttons call GoToLast, open
 * PatientDetailsActivity1 or open a LiteratureActivity page.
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
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

/**
 * Implements View.OnClickListener itself, so every view that initView registers sends its taps to
 * the single onClick switch below.
 */
public class GaoWeiZhiliaofanganActivity extends BaseActivity implements View.OnClickListener {
    /**
     * View references filled by initView; they stay null until onCreate has run it, so nothing may
     * touch them earlier.
     */
    private TextView tv0, tv1, tv5, tv_name, tvtime, tvxitong, tvwenxian1, tvwenxian2;
    private TextView tvpre, tvnext, tv00, ct_pop, tv_queding, wen;
    //测时
    private Chronometer times;
    private ImageView login_back, closed_back;
    private RelativeLayout activity_shuang_kang_zhiliaofangan, rl_sp;
    private Toolbar toolbar;
    private LinearLayout title_layout_all;
    private ShowPercenViewgray1 sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because findViewById returns null for views
        // that are not yet in the content view.
        setContentView(R.layout.activity_gao_wei_zhiliaofangan);
        initView();
        initData();
    }

    /**
     * Posts the count request with a fixed code, inputTimes 1, and the session pid, token and user
     * id from Setting. Success, error, cancel and finish change nothing on screen, except that a
     * parsed result other than SUCCESS toasts the server message.
     */
    private void initData() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/countSystemRecommend");
        params.addBodyParameter("sysRecCode", "Sys-Rec-CZ-KS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored without any message; Gson parsing into Bean5 happens only
                // for non-null text.
                if (result != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (!bean5.getResult().equals("SUCCESS")) {
                        ToastUtil.showShortToast(GaoWeiZhiliaofanganActivity.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // A failed request gives no toast and no retry, so the screen stays as it was
                // loaded.
                ex.getMessage();

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Looks up every view and makes this activity the click listener for the back, confirm, popup,
     * previous, next, close and literature views plus tvxitong and wen. It must run after
     * setContentView.
     */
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
        //测时
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        //姓名
        tv1 = (TextView) findViewById(R.id.tv1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        //弹框
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        //标题栏
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        //底部控件初始化
        tv5 = (TextView) findViewById(R.id.tv5);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_shuang_kang_zhiliaofangan = (RelativeLayout) findViewById(R.id.activity_shuang_kang_zhiliaofangan);
        //底部上一页和下一页
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        //测时初始化
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set just above moves the stored wall-clock start time onto the elapsedRealtime
        // clock that the Chronometer counts from. With a start 90,000 ms before now, base becomes
        // elapsedRealtime minus 90,000 and the display starts at 01:30. The %s format shows that
        // default text unchanged.
        times.setFormat("%s");
        times.start();
        //View 自定义
        setShowPercenView(sp, rl_sp);
        // 已过去的整小时数
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000L;
        // The hour value above uses long integer division before it widens to float, so it holds
        // whole hours only: 5,400,000 ms since the base time gives 1, then 1.0f.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(tv_name);
        //关闭后退UI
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


    /**
     * Dispatches on the tapped view's id; an id without a case falls to default and is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvwenxian1:
                // The two literature buttons pass the fixed keys "12" and "9" to the BaseActivity
                // showPdf helper.
                showPdf(this, "12");
                break;
            case R.id.tvwenxian2:
                showPdf(this, "9");
                break;
            case R.id.login_back:
                // Asks for confirmation instead of leaving at once. renz1_likai only dismisses the
                // dialog, while renz1_gorenz dismisses it, opens PatientDetailsActivity1 and
                // finishes this activity; onKeyDown repeats the same flow for the hardware back
                // key.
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
                        Intent intent = new Intent(GaoWeiZhiliaofanganActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.ct_pop:
                showTime();
                break;
            case R.id.tvpre:
                // Passes a step code and ISGaoWeiActivity to the BaseActivity GoToLast helper; no
                // finish call is made here, so whether this screen stays on the back stack depends
                // on that helper.
                GoToLast("P000504", ISGaoWeiActivity.class, GaoWeiZhiliaofanganActivity.this);
                break;
            case R.id.tvnext:
                // Unlike the back button, moving forward skips the confirm dialog but still
                // finishes this screen.
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_queding:
                Intent intent2 = new Intent(this, LiteratureActivity.class);
                // LiteratureActivity receives a route fragment under the Baseurl extra. This
                // screen is not finished, so returning from that page lands back here.
                intent2.putExtra("Baseurl", "#/outreport/discharged_roport");
                startActivity(intent2);
                break;
            case R.id.closed_back:
                // Uses a different dialog layout with the same renz1_likai and renz1_gorenz ids as
                // the back dialog; confirming hands two fixed codes to GoToChoose.
                View view = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("PN00005", "P000506", GaoWeiZhiliaofanganActivity.this);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Returning true for KEYCODE_BACK consumes the key, so the default back handling never
     * finishes the activity; leaving happens only through the dialog's confirm button. Every other
     * key goes to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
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
                        Intent intent = new Intent(GaoWeiZhiliaofanganActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
