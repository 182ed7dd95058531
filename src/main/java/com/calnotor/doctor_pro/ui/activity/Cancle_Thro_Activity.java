/*
 * Runs a timed screen that shows a chronometer counting up from a start time kept in Setting, plus
 * a percentage view and a patient name area set up by BaseActivity helpers. initView binds every
 * view and makes this activity their click listener, so onClick routes clicks by view id.
 * lastactivity chooses which earlier screen the back-step and UpdatePage return to. UpdatePage and
 * Upload each post a page code to the same modifyAppCurrPage endpoint, with the pid, auth token
 * and doctor id from Setting.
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
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.emergency.activity.Choose1Activity;
import com.calnotor.doctor_pro.emergency.activity.KangXueXiaoBanActivity;
import com.calnotor.doctor_pro.emergency.activity.RongShuanHouRiskActivity;
import com.calnotor.doctor_pro.emergency.activity.UKRongShuanHouRiskActivity;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class Cancle_Thro_Activity extends BaseActivity implements View.OnClickListener {
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    private LinearLayout title_layout_all;
    private ImageView login_back;
    private Toolbar toolbar;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private View view;
    private TextView tv0;
    private TextView tv00;
    private TextView tv3;
    private TextView wenxian_zhinan;
    private RelativeLayout activity_qushuan_guide;
    private TextView tv_queding;
    private TextView tvpre;
    private TextView tvnext;
    /**
     * Compared by exact string against two simple class names. Any other value, including null,
     * sends the back-step to Choose1Activity.
     */
    private String lastactivity;

    /**
     * The layout must be set before initView, because every findViewById there looks up ids in
     * activity_cancle__thro.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle__thro);
        initView();
    }

    /**
     * Binds the views and registers this activity as the click listener of each one, then starts
     * the clock and the helper views. Only the ids handled in onClick react; clicks on the rest
     * reach the default branch.
     */
    private void initView() {
        login_back = findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        sp = findViewById(R.id.sp);
        sp.setOnClickListener(this);
        tv0 = findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        tv00 = findViewById(R.id.tv00);
        tv00.setOnClickListener(this);
        rl_sp = findViewById(R.id.rl_sp);
        rl_sp.setOnClickListener(this);
        tvtime = findViewById(R.id.tvtime);
        tvtime.setOnClickListener(this);
        times = findViewById(R.id.times);
        times.setOnClickListener(this);
        tv1 = findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        name = findViewById(R.id.name);
        name.setOnClickListener(this);
        tv2 = findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        weight = findViewById(R.id.weight);
        weight.setOnClickListener(this);
        ct_pop =findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);
        view =  findViewById(R.id.view);
        view.setOnClickListener(this);
        tv3 = findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        wenxian_zhinan = findViewById(R.id.wenxian_zhinan);
        wenxian_zhinan.setOnClickListener(this);
        tvpre = findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_qushuan_guide = findViewById(R.id.activity_qushuan_guide);
        activity_qushuan_guide.setOnClickListener(this);

        //计时器
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base is elapsedRealtime minus the time already passed since Setting.getBaseTime(),
        // so the clock resumes from that start time rather than from zero. For example, a start
        // time 90 seconds ago gives a base 90000 ms in the past, and the clock shows 01:30. The
        // format "%s" shows that elapsed text unchanged.
        times.setFormat("%s");
        tv2.setVisibility(View.GONE);
        weight.setVisibility(View.GONE);
        times.start();
        //显示计时
        setShowPercenView(sp, rl_sp);
        //变灰计时器
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        // The hour count is computed with long integer division before it is widened to float, so
        // part hours are dropped. For example, 5,400,000 ms elapsed gives 1, not 1.5.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        //切换姓名和计时器的状态
        initName(name);
    }

    /**
     * Only the confirm, ct_pop, back, previous and next ids have cases here. The confirm case does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_queding:
                break;
            case R.id.ct_pop:
                showTime();
                break;
            case R.id.login_back:
                // A fresh dialog view is inflated on each back press, so the two button listeners
                // close over that dialog instance.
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
                        // The dialog is dismissed before finish() so its window is not left
                        // attached to an activity that is finishing. MainActivity is then started
                        // as a new screen.
                        alertDialog.dismiss();
                        Intent intent = new Intent(Cancle_Thro_Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // The page code passed to GoToLast goes with the target screen.
                // RongShuanHouRiskActivity pairs with "P000209", UKRongShuanHouRiskActivity with
                // "P000306", and any other lastactivity with "P000201".
                if ("RongShuanHouRiskActivity".equals(lastactivity)) {
                    GoToLast("P000209", RongShuanHouRiskActivity.class, this);
                } else if ("UKRongShuanHouRiskActivity".equals(lastactivity)) {
                    GoToLast("P000306", UKRongShuanHouRiskActivity.class, this);
                } else {
                    GoToLast("P000201", Choose1Activity.class, this);
                }
                break;
            case R.id.tvnext:
                // The next step always goes to KangXueXiaoBanActivity with "P000402", the same
                // code that Upload posts.
                GoToNext("P000402", KangXueXiaoBanActivity.class, this);
                break;
            default:
                break;
        }
    }

    /**
     * Posts appCurrPage together with the Setting credentials. Navigation waits until the server
     * reply has been parsed, so a failed or rejected request leaves the user on this screen.
     */
    private void UpdatePage(String appCurrPage) {
        RequestParams params = new RequestParams("https://app.example/service/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored, so nothing happens in that case.
                if (result != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    // On "SUCCESS" this repeats the lastactivity mapping used by the previous-step
                    // case, but calls gotoLastActivity without a page code, since the code was
                    // already sent in this request.
                    if (bean5.getResult().equals("SUCCESS")) {
                        if ("RongShuanHouRiskActivity".equals(lastactivity)) {
                            gotoLastActivity(RongShuanHouRiskActivity.class);
                        } else if ("UKRongShuanHouRiskActivity".equals(lastactivity)) {
                            gotoLastActivity(UKRongShuanHouRiskActivity.class);
                        } else {
                            gotoLastActivity(Choose1Activity.class);
                        }
                    } else {
                        // Any other result shows the server's message as a short toast.
                        ToastUtil.showShortToast(Cancle_Thro_Activity.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The error message is read but not shown, so a network failure gives no visible
                // change.
                String message = ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Same request shape as UpdatePage, but the page code is fixed at "P000402". The reply is
     * parsed as Bean8 rather than Bean5.
     */
    private void Upload() {
        RequestParams params = new RequestParams("https://app.example/service/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000402");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean8 bean4 = GsonUtil.GsonToBean(result, Bean8.class);
                    // On "SUCCESS" nothing further happens, and no screen change is tied to this
                    // request.
                    if (bean4.getResult().equals("SUCCESS")) {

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
}
