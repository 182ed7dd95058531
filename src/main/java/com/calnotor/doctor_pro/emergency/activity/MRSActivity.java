/*
 * Shows a seven-option mRS score picker next to a running timer, restores any choice already saved
 * on the server, and submits a new one. Each onResume calls DownLoad, which fetches the saved
 * option code and checks the matching radio button. Tapping tv_queding turns the checked button
 * into a score digit in scode and an option code in options, then Upload posts it. On success
 * those values are stored in Setting and loadData posts a count request; the screen closes only
 * when that request succeeds. The hardware back key instead opens JiWangShiActivity and passes
 * scode along.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean22;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.bean.Bean9;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 描述： MRS分值选择
 */

public class MRSActivity extends BaseActivity {
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView weight;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private LinearLayout activity_mrs2;
    /**
     * Whole hours elapsed since Setting's base time; it is used only to decide whether the clock
     * is hidden.
     */
    private float hour;
    private ImageView login_back;
    private ShowPercenViewgray1 sp;
    private TextView tv0, tv00, tv2, tv_queding;
    private RadioButton rb0;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private RadioButton rb5;
    private RadioButton rb6;
    /**
     * scode holds the score digit "0" to "6" and options holds the matching option code with a
     * "#1" suffix. Only onClick sets them, and Upload and onKeyDown read them, so both stay null
     * until a score is confirmed.
     */
    private String scode, options;

    public MRSActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs2);//界面布局

        initView();//初始化控件

    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        tv2 = (TextView) findViewById(R.id.tv2);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        // This activity is the click listener for ct_pop, tv_queding and login_back, so each of
        // these views is handled by a case in onClick.
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        rb0 = (RadioButton) findViewById(R.id.rb0);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb5 = (RadioButton) findViewById(R.id.rb5);
        rb6 = (RadioButton) findViewById(R.id.rb6);
        activity_mrs2 = (LinearLayout) findViewById(R.id.activity_mrs2);
        tv_queding.setOnClickListener(this);//确定

        initName(name);//姓名
        initWeight(weight);//体重
        //计时器时间初始化
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));//系统开机到现在的毫秒数+（基准时间-当前时间）
        // The base set just above makes the chronometer count from Setting's base time instead of
        // from now. If the base time was 10 minutes ago, the base is elapsedRealtime minus 600000
        // and the display starts at 10:00.
        times.setFormat("%s");
        times.start();
        //进度圈
        setShowPercenView(sp, rl_sp);//设置圆形百分比
        //隐藏时钟
        hour = (float) ((System.currentTimeMillis() - Setting.getBaseTime()) / 3600000);
        // The subtraction is divided as long before the float cast, so the hour count is
        // truncated. For example, 5400000 ms (90 minutes) gives 1.0, not 1.5.
        HideClock1(times, tvtime, hour);//隐藏时钟
        //动画
        initAnimation1(times);//时钟动画
        // A login_back click only finishes this screen. It does not start the next screen the way
        // the hardware back key does.
        login_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every return to the foreground, so the radio buttons are refreshed from the
        // server each time, not only on first creation.
        DownLoad("P000508");//获取已保存的选项
    }

    /**
     * Posts the page code with the login credentials and shows a loading dialog until one of the
     * callbacks dismisses it. A successful reply is parsed into Bean22, and only the first entry
     * of its RespList is examined.
     */
    private void DownLoad(String inputPage) {
        final AlertDialog dialog = ShowJiaZai(this);//加载对话框
        RequestParams params = new RequestParams("https://service.example/app/api/b/getAppPageStrokeScaleValue");//获取界面选项
        params.addBodyParameter("inputPage", inputPage);
        params.addBodyParameter("pid", Setting.getPid());   //登录凭据
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // The dialog is dismissed in every callback, so it closes whichever way the
                // request ends.
                if (dialog != null)
                    dialog.dismiss();
                if (result != null) {
                    Gson gson = new Gson();
                    Bean22 bean4 = gson.fromJson(result, Bean22.class);//请求成功返回的数据
                    if (bean4.getResult().equals("SUCCESS")) {
                        List<Bean22.RespListBean> RespList = bean4.getRespList();
                        // Each of the seven codes maps to one button: "-cf-01" checks rb0, and so
                        // on up to "-cf-07", which checks rb6. A null or unmatched code leaves
                        // every button as it was.
                        if (RespList.get(0).getCkCode() != null) {
                            if (RespList.get(0).getCkCode().equals("P000508-cf-01")) {
                                rb0.setChecked(true);
                            }
                            if (RespList.get(0).getCkCode().equals("P000508-cf-02")) {
                                rb1.setChecked(true);
                            }
                            if (RespList.get(0).getCkCode().equals("P000508-cf-03")) {
                                rb2.setChecked(true);
                            }
                            if (RespList.get(0).getCkCode().equals("P000508-cf-04")) {
                                rb3.setChecked(true);
                            }
                            if (RespList.get(0).getCkCode().equals("P000508-cf-05")) {
                                rb4.setChecked(true);
                            }
                            if (RespList.get(0).getCkCode().equals("P000508-cf-06")) {
                                rb5.setChecked(true);
                            }
                            if (RespList.get(0).getCkCode().equals("P000508-cf-07")) {
                                rb6.setChecked(true);
                            }
                        }
                    } else {
                        // A non-SUCCESS result shows the server's own message.
                        ToastUtil.showShortToast(MRSActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // A network error only closes the dialog. The message is read but never shown, so
                // the user sees no prompt.
                String errmsg = ex.getMessage();//网络未连接成功
                if (dialog != null)
                    dialog.dismiss();
            }

            @Override
            public void callFinishBack() {
                if (dialog != null)
                    dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_back://返回键
                finish();
                break;
            case R.id.tv_queding://下一步
                // With no button checked, the user is asked to pick a score and nothing is sent.
                if (!rb0.isChecked() && !rb1.isChecked() && !rb2.isChecked() && !rb3.isChecked() && !rb4.isChecked() && !rb5.isChecked() && !rb6.isChecked()) {
                    ToastUtil.showShortToast(MRSActivity.this,"请选择MRS分值");
                }else {

                    // The checks run from rb0 to rb6 and each one overwrites the previous values,
                    // so if several were checked the highest would win. For example, rb3 gives
                    // scode "3" and options "P000508-cf-04#1", so the option number is always the
                    // score plus one.
                    if(rb0.isChecked()){//没有明显症状
                        scode="0";
                        options="P000508-cf-01#1";
                    }
                    if(rb1.isChecked()){//轻微症状
                        scode="1";
                        options="P000508-cf-02#1";
                    }
                    if(rb2.isChecked()){//轻中度畸残
                        scode="2";
                        options="P000508-cf-03#1";
                    }
                    if(rb3.isChecked()){//中重度畸残
                        scode="3";
                        options="P000508-cf-04#1";
                    }
                    if(rb4.isChecked()){//重度畸残
                        scode="4";
                        options="P000508-cf-05#1";
                    }
                    if(rb5.isChecked()){//严重残障
                        scode="5";
                        options="P000508-cf-06#1";
                    }
                    if(rb6.isChecked()){//死亡
                        scode="6";
                        options="P000508-cf-07#1";
                    }
                    // Upload is handed the options field, so its ckVals parameter and the options
                    // field hold the same string.
                    Upload(options);
                }
                break;
            case R.id.ct_pop://时钟
                showTime();//时钟效果（出现）
                break;
        }
    }

    /**
     * Posts the chosen option code under input page P000508 and current page P000207, along with
     * the credentials. No loading dialog is shown for this request.
     */
    private void Upload(String ckVals) {
        RequestParams params = new RequestParams("https://service.example/app/api/b/addStrokeScaleValue");//提交数据
        params.addBodyParameter("ckVals", options);
        params.addBodyParameter("appCurrPage", "P000207");//属于那个界面
        params.addBodyParameter("inputPage", "P000508");//属于那个界面
        params.addBodyParameter("pid", Setting.getPid());   //登录凭据
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // The option code and score are saved locally only after the server
                        // confirms. loadData then runs, so the count request always follows a
                        // successful save.
                        Setting.setMRSRTPA(ckVals);
                        Setting.setMrsScore(scode);
                        loadData();
                    } else {
                        ToastUtil.showShortToast(MRSActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callFinishBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String errmsg = ex.getMessage();
                // A transport failure tells the user to retry. The local settings stay unchanged
                // because they are written only on success.
                ToastUtil.showShortToast(MRSActivity.this, "保存失败，请重试");
            }
        });
    }

    /**
     * Asks the server to count the mRS scale for a single input. It is reached only from a
     * successful Upload.
     */
    private void loadData() {
        RequestParams params = new RequestParams("https://service.example/app/api/b/countSSR");
        params.addBodyParameter("strokeScale", "mRS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());   //登录凭据
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean9 bean9 = GsonUtil.GsonToBean(result, Bean9.class);
                    if (bean9.getResult().equals("SUCCESS")) {
                        // Only a SUCCESS reply closes the screen. Any other reply or an error
                        // leaves it open with no message.
                        finish();//结束此界面
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String errmsg = ex.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    @Override//通过按钮显示另一个界面
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: it opens JiWangShiActivity with the current score, finishes
        // this screen, and returns true so the default back handling is skipped.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(MRSActivity.this, JiWangShiActivity.class);
            // If no score was confirmed during this screen's life, scode is still null, so null is
            // what gets passed.
            intent.putExtra("mrsscore",scode);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
