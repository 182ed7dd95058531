/*
 * Shows one choice screen inside an emergency stroke workflow: four radio buttons, a running timer
 * measured from a stored base time, and back, close and previous/next controls. On every resume
 * Download asks the server for choices already saved under input page P000402 and checks the
 * matching buttons. "Next" maps the checked button to a page code and a ckVals string, and Upload
 * posts both. Only a SUCCESS reply leads on to one of four activities. Leaving through the back
 * key or the top-left back icon needs confirmation in a dialog, and both paths end at
 * PatientDetailsActivity1.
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
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

public class KangXueXiaoBanActivity extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;
    private RelativeLayout activity_kang_xuexiaoban;
    private LinearLayout title_layout_all;
    private ImageView login_back;
    private ShowPercenViewgray1 sp;
    private TextView tv_queding, tvpre, tvnext, tv0, tv00, tvtime;
    private RadioButton rb1, rb2, rb3, rb4;
    private TextView weight, tv2, name, tv1, ct_pop;
    private Chronometer times;
    private RelativeLayout rl_sp;
    private ImageView closed_back;
    /**
     * Next page code picked in the tvnext branch of onClick and passed to Upload. Stays null until
     * a radio button has been chosen and "next" pressed.
     */
    private String appCurrPage;
    /**
     * Choice string for the upload, in the form "<check code>#1", for example "P000402-cf-03#1"
     * for the third button.
     */
    private String ckVals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kang_xuexiaoban);
        initView();
    }

    /**
     * Binds every view and sets this activity as its click listener; only the ids handled in
     * onClick's switch react, and every other click falls to the default branch. It then starts
     * the timer and calls the BaseActivity helpers for the percent view, the clock, its animation
     * and the name.
     */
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
        tv2.setVisibility(View.GONE);//隐藏体重
        weight.setVisibility(View.GONE);//隐藏
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb1.setOnClickListener(this);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb2.setOnClickListener(this);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb3.setOnClickListener(this);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb4.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);


        //计时器时间更新
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // With the base set just above to elapsedRealtime minus the time since
        // Setting.getBaseTime(), the chronometer shows time since that stored moment. For example,
        // a base time 90 s ago gives base = now - 90000 and the display starts at 01:30.
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);//百分比view的获取

        //隐藏时间（按整小时计算）
        float thisHour = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000L;
        // The timer view, its label and the whole-hour count go to the BaseActivity helper; what
        // it does with them is decided there.
        HideClock1(times, tvtime, thisHour);
        //计时器动画
        initAnimation1(times);
        //设置名字
        initName(name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; only closed_back, login_back, tvpre, tvnext and ct_pop do
        // anything.
        switch (v.getId()) {
            case R.id.closed_back:
                //功能：改主意了，想回到分型点选项
                //逻辑：显示提示框，确定=》跳转到分型点，取消=》关闭弹框

                final View viewPop = View.inflate(this, R.layout.dialog_ischange, null);
                // The dialog is shown from a view inflated here, so the two buttons below are
                // looked up in that view, not in the activity layout.
                final AlertDialog alertDialogPop = DialogUtils.ShowDialoggenggaizhiliao(viewPop, this);
                viewPop.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogPop.dismiss();

                    }
                });
                viewPop.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialogPop.dismiss();
                        // Hands the two page codes to the BaseActivity helper. This screen's own
                        // input page code is the second one, P000402.
                        GoToChoose("P000201", "P000402", KangXueXiaoBanActivity.this);
                    }
                });

                break;
            case R.id.login_back:
                //功能：病例录入返回动作
                //逻辑：询问框逻辑处理
                final View viewdialog1 = View.inflate(this, R.layout.dialog_isback1, null);
                // Same confirm pattern as the back key in onKeyDown, but with the dialog_isback1
                // layout instead of dialog_issave.
                final AlertDialog alertDialog1 = DialogUtils.ShowDialog250(viewdialog1, this);
                viewdialog1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();

                    }
                });
                viewdialog1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                        // Confirming starts PatientDetailsActivity1 and finishes this activity, so
                        // returning from there does not land back here.
                        Intent intent1 = new Intent(KangXueXiaoBanActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent1);
                        finish();
                    }
                });
                break;
            /*功能：返回上一页面
            */
            case R.id.tvpre:
                // Goes to QuShuanGuideActivity with page code P000401 through the BaseActivity
                // helper. Nothing is uploaded on this path.
                GoToLast("P000401", QuShuanGuideActivity.class, this);
                break;
            /*功能：进入下一页面，上传选择
             * 逻辑：根据选择上传选择点并进入不同页面
            */
            case R.id.tvnext:
                // Guard so that appCurrPage and ckVals are always set before Upload. With none
                // checked, only the "请选择" toast shows and nothing is posted.
                if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                    if (rb1.isChecked()) {
                        appCurrPage = "P000403";
                        //上传选择点
                        ckVals = "P000402-cf-01#1";
                    } else if (rb2.isChecked()) {
                        appCurrPage = "P000405";
                        ckVals = "P000402-cf-02#1";
                    } else if (rb3.isChecked()) {
                        appCurrPage = "P000410";
                        ckVals = "P000402-cf-03#1";
                    } else if (rb4.isChecked()) {
                        appCurrPage = "P000415";
                        ckVals = "P000402-cf-04#1";
                    }
                    //上传选择点
                    //回调页面
                    Upload(appCurrPage, ckVals);
                } else {
                    // Shown when no radio button is checked; no request is made.
                    ShowToast.showToast(this, "请选择");
                }
                break;
            case R.id.ct_pop:
                // ct_pop opens the time display through the BaseActivity helper showTime.
                showTime();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the saved choice is fetched again each time the screen comes
        // back to the front, not only on first creation.
        Download();
    }

    /**
     * Posts input page P000402 plus the pid, authToken and authUser values from Setting. It reads
     * the reply into Bean35 and checks the button whose code matches each returned ckCode.
     */
    private void Download() {
        RequestParams params1 = new RequestParams("https://pro.service.example/api/b/getAppPageStrokeScaleValue");
        params1.addBodyParameter("inputPage", "P000402");
        params1.addBodyParameter("pid", Setting.getPid());
        params1.addBodyParameter("authToken", Setting.getAuthToken());
        params1.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params1, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored. A non-null body is parsed, and its result field must be
                // "SUCCESS" before any button is touched.
                if (result != null) {

                    Bean35 bean = GsonUtil.GsonToBean(result, Bean35.class);
                    String result1 = bean.getResult();
                    if (result1.equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean.getRespList();
                        // An empty respList leaves every radio button as it is.
                        if (respList.size() > 0) {
                            for (int i = 0; i < respList.size(); i++) {
                                // Each entry is tested against all four codes. If the reply holds
                                // more than one, each match is checked in list order, so with a
                                // radio group the last match is the one that stays checked.
                                if (respList.get(i).getCkCode().equals("P000402-cf-01")) {
                                    rb1.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("P000402-cf-02")) {
                                    rb2.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("P000402-cf-03")) {
                                    rb3.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("P000402-cf-04")) {
                                    rb4.setChecked(true);
                                }
                            }
                        }
                    } else {
                        // Any result other than SUCCESS shows the server's message text as a
                        // toast.
                        ShowToast.showToast(KangXueXiaoBanActivity.this, bean.getMessage());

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
                // The exception message is read and dropped, so a network error leaves the screen
                // unchanged and shows nothing.
                ex.getMessage();
            }

        });

    }

    /**
     * Posts the chosen page code and ckVals for input page P000402 with inputTimes "1" and the
     * Setting credentials. It moves on only when the reply's result is SUCCESS.
     */
    private void Upload(final String appCurrPage, String ckVals) {
        RequestParams params = new RequestParams("https://pro.service.example/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputPage", "P000402");
        params.addBodyParameter("inputTimes", "1");

        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean8 bean = GsonUtil.GsonToBean(result, Bean8.class);
                    String result1 = bean.getResult();
                    if (result1.equals("SUCCESS")) {
                        // The target activity is chosen from the radio state when the reply
                        // arrives, not when "next" was pressed. appCurrPage is the value captured
                        // in the final parameter. For example, rb2 gives P000405 and
                        // DanChunDaDongMaiActivity.
                        if (rb1.isChecked()) {
                            GoToNext(appCurrPage, XinYuanXingActivity.class, KangXueXiaoBanActivity.this);
                        } else if (rb2.isChecked()) {
                            GoToNext(appCurrPage, DanChunDaDongMaiActivity.class, KangXueXiaoBanActivity.this);
                        } else if (rb3.isChecked()) {
                            GoToNext(appCurrPage, DaDongMaiMaiActivity.class, KangXueXiaoBanActivity.this);
                        } else if (rb4.isChecked()) {
                            GoToNext(appCurrPage, YuanYinBuMingActivity.class, KangXueXiaoBanActivity.this);
                        }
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
                ex.getMessage();
            }

        });
    }


    /**
     * The back key is always consumed: it returns true and opens the dialog_issave confirmation
     * instead of closing the activity directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下回退键，弹出确认框
        boolean flag = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View viewdialog1 = View.inflate(this, R.layout.dialog_issave, null);
            final AlertDialog alertDialog1 = DialogUtils.ShowDialog250(viewdialog1, this);
            viewdialog1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                }
            });
            viewdialog1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog1.dismiss();
                    Intent intent1 = new Intent(KangXueXiaoBanActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent1);
                    finish();
                }
            });
        } else {
            // Every other key keeps the BaseActivity handling and its return value.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;

    }
}
