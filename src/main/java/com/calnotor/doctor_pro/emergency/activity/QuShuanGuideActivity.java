/*
 * Runs one step screen of a multi-step flow: a timer counted from a stored base time, a progress
 * view, a name line, and buttons to go back or forward a step, change treatment, open a reference
 * document, show the time or return home. onCreate sets the layout and then calls initView, which
 * binds the views, starts the Chronometer and hands views to BaseActivity helpers. onClick then
 * routes each tap by view id. Step moves pass page codes to BaseActivity, and Upload separately
 * posts the code P000402 with the pid, token and user id held in Setting.
 */
package com.calnotor.doctor_pro.emergency.activity;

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
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

/**
 * Acts as the click listener for its own views, so a tap on any bound view reaches the single
 * switch in onClick.
 */
public class QuShuanGuideActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView tv_queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private View view;
    private TextView tv3;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_qushuan_guide;
    private String lastactivity;
    private ImageView closed_back;
    private TextView tvwenxian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qushuan_guide);
        // Null when the launching intent carries no "lastactivity" extra.
        lastactivity = getIntent().getStringExtra("lastactivity");
        // Must run after setContentView: findViewById searches the layout just set, and before it
        // every lookup would return null and the listener calls would throw.
        initView();

    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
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
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        name = (TextView) findViewById(R.id.name);
        name.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        weight = (TextView) findViewById(R.id.weight);
        weight.setOnClickListener(this);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);
        view = findViewById(R.id.view);
        view.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_qushuan_guide = (RelativeLayout) findViewById(R.id.activity_qushuan_guide);
        activity_qushuan_guide.setOnClickListener(this);
        //初始化计时器
        // 设置开始计时时间
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() -System.currentTimeMillis()));
        // The base set above maps the wall-clock start from Setting.getBaseTime() onto the
        // elapsedRealtime clock. With base = elapsedRealtime + (baseTime − now), the Chronometer
        // shows now − baseTime: for a base time 90 minutes ago, base = elapsedRealtime − 5,400,000
        // and the display reads 1:30:00. The "%s" format shows that elapsed text unchanged.
        times.setFormat("%s");
        tv2.setVisibility(View.GONE);
        weight.setVisibility(View.GONE);
        // 开始计时
        times.start();

        setShowPercenView(sp, rl_sp);
        // 得到的是毫秒数
        long l = System.currentTimeMillis() - Setting.getBaseTime();
        // The division is between longs, so l0 holds whole hours only. For example, 5,400,000 ms
        // (90 minutes) gives 1, not 1.5, and anything under an hour gives 0. This whole-hour count
        // is what HideClock1 receives.
        float l0 = l / (60 * 60 * 1000);
        // 获取时间和隐藏相应的时间框，并且根据到门急诊到来的事件长短来选择播放动画
        HideClock1(times, tvtime, l0);
        // 缩放的动画并进行传递给隐藏的计时器
        initAnimation1(times);
        //名字显示
        initName(name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
    }

    //点击事件
    @Override
    public void onClick(View v) {
        // Only the ids below are acted on. Taps on the other bound views fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.login_back:
                // 确认返回首页的弹窗
                final View view = View.inflate(this, R.layout.dialog_isback1, null);
                // The local view shadows the field of the same name, so the button lookups search
                // the inflated dialog layout. view and alertDialog are final so the anonymous
                // listeners can capture them.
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
                        Intent intent = new Intent(QuShuanGuideActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen from the back stack, so Back from
                        // MainActivity does not return here.
                        finish();
                    }
                });
                break;


            // The previous and next buttons hand a page code and a target screen to BaseActivity.
            // The next-step code P000402 is the same one Upload posts as the current page.
            case R.id.tvpre:
                // 上一步
                GoToLast("P000201", Choose1Activity.class, this);
                break;
            case R.id.tvnext:

                // 下一步
                GoToNext("P000402", KangXueXiaoBanActivity.class, this);
                break;

            case R.id.tvwenxian:
                //文献弹窗
                showPdf(this, "10");
                break;
            case R.id.closed_back:
                // 更改治疗的确认弹窗
                final View views = View.inflate(this, R.layout.dialog_ischange, null);
                // Cancel only dismisses. Confirm dismisses and then calls GoToChoose with the
                // previous-step code and this step's code, without calling finish() as the home
                // confirmation does.
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(views, this);
                views.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                views.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        //到任务处理界面
                        GoToChoose("P000201", "P000401", QuShuanGuideActivity.this);
                    }
                });
                break;
            case R.id.ct_pop:
                //显示时间的按钮
                showTime();
                break;
            default:
                break;
        }

    }


    /**
     * Reports P000402 as the current page. The form body carries the page code plus pid, authToken
     * and authUser, the last taken from Setting.getDid(). Xutils.post sends it asynchronously, so
     * Upload returns at once and the outcome only reaches the callbacks below.
     */
    private void Upload() {
        // 上传当前所在的页面
        RequestParams params = new RequestParams("https://server.example/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000402");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result is skipped. Otherwise the body is parsed into Bean8 and its result
                // compared with "SUCCESS", but neither outcome changes any state or view.
                if (result != null) {
                    Bean8 bean4 = GsonUtil.GsonToBean(result, Bean8.class);
                    String result1 = bean4.getResult();
                    if (result1.equals("SUCCESS")) {
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The message is read and dropped, so a failed upload has no visible effect.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }
}
