/*
 * An Android screen for the NIHSS step of a TIA workflow: it shows the patient header, a running
 * clock since the case's base time, and a score field filled from the server on open. Tapping next
 * saves the entered score, then asks the server for the ABCD^2-I result and picks the next screen
 * from that score and the hours elapsed. initView must run before initData because the server
 * callbacks write into views and read the hour field set there. The back icon and the hardware
 * back key share the same leave-confirmation dialog.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.FengXianJiZhiliaoFanganActivityTIAJiZhen;
import com.calnotor.doctor_pro.ui.activity.ISGaoWeiActivityTIAJiZhen;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.widget.NIHSSWindow6;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.http.RequestParams;

/**
 * Step activity that handles every click on its own views through one switch in onClick.
 */
public class TIABianLiangActivityNiaoJiMei extends BaseActivity implements View.OnClickListener {

    private ShowPercenViewgray1 sp;
    private TextView tv0, tvtime;
    private TextView tv00;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private TextView ct_pop;

    private TextView tvnihss;
    private ImageView ivnihss;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_tiabian_liang;

    private TextView tv_queding;
    private LinearLayout title_layout_all;
    private ImageView login_back;
    /**
     * A new popup is built on each tap of the NIHSS icon and kept here; it is given the score text
     * view.
     */
    private NIHSSWindow6 window;
    private ImageView ivxianbingshi, ivjiwangshi, ivqita;
    private TextView tvxianbingshi, tvjiwangshi;

    private RelativeLayout rl_sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiabian_liang);
        // initView runs first so tvnihss, the clock and hour are set before any network callback
        // uses them.
        initView();
        initData();
    }

    /**
     * Prefills the score field with the stored NIHSS result (strokeScale NIHSS, inputTimes 1) for
     * the current pid, signed with the saved token and user id.
     */
    private void initData() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "NIHSS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callSuccessBack(String response) {
                // A null body is ignored, and so is a SUCCESS reply whose first entry has no
                // score, so the field keeps whatever it held.
                if (response != null) {
                    Bean10 bean = GsonUtil.GsonToBean(response, Bean10.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        // Only the first entry of respList is read.
                        String strokeScore = bean.getRespList().get(0).getStrokeScore();
                        if (strokeScore != null) {
                            tvnihss.setText(strokeScore);
                        }
                    } else {

                        ToastUtil.showShortToast(TIABianLiangActivityNiaoJiMei.this, bean.getMessage());
                    }
                }
            }

            // A transport failure only reads the message, so the screen stays as it is and no
            // retry is made.
            @Override
            public void callErrorBack(Throwable mex) {
                String message = mex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id; ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.login_back:
                // Leaving needs confirmation: renz1_likai only closes the dialog, while
                // renz1_gorenz opens the patient details screen and finishes this one.
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(TIABianLiangActivityNiaoJiMei.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Goes back to the previous step; the empty string is passed as the base
                // activity's code argument.
                GoToLast("", Thro_ActivityTIAJiZhen.class, this);
                break;
            case R.id.tvnext:

                // An empty or whitespace-only score is blocked with a toast, so the upload and the
                // routing chain never start without a value.
                if (TextUtils.isEmpty(tvnihss.getText().toString().trim())) {
                    ToastUtil.showShortToast(this,"请输入NIHSS评分");
                }else{
                    Upload(tvnihss.getText().toString().trim());
                }

                break;

            // Each side-menu jump finishes this activity, so it does not stay under the opened
            // step.
            case R.id.ivxianbingshi:
                Intent intent1 = new Intent(this, XianBingShiActivity2.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.ivjiwangshi:
                Intent intent2 = new Intent(this, JiWangShiActivity3.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.ivnihss:
                window = new NIHSSWindow6(this, this, tvnihss);
                window.show(activity_tiabian_liang);
                break;
            case R.id.ivqita:
                Intent intent = new Intent(this, QiTaBLActivityTIAJiZhen.class);
                startActivity(intent);
                finish();
                break;
            // ct_pop opens the time display from the base activity.
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    //处理网络
    private void Upload(final String NIHSS) {
        // Saves the score to the patient record; only a SUCCESS reply stores it locally and starts
        // the second request, so the routing in intData1 never runs for an unsaved score.
        RequestParams params = new RequestParams("https://api.example/app/api/b/modifyPatient");
        params.addBodyParameter("NIHSS", NIHSS);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callSuccessBack(String response) {
                if (response != null) {
                    Bean4 bean = GsonUtil.GsonToBean(response, Bean4.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        // Keeps the accepted score in local settings for later screens.
                        Setting.setNIH(NIHSS);
                        intData1();

                    } else {
                        ToastUtil.showShortToast(TIABianLiangActivityNiaoJiMei.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable mex) {
                String message = mex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //第二次接口
    private void intData1() {
        // Second request, for the ABCD^2-I score; its reply decides which screen follows.
        RequestParams params = new RequestParams("https://api.example/app/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "ABCD^2-I");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callSuccessBack(String response) {
                if (response != null) {
                    Bean10 bean = GsonUtil.GsonToBean(response, Bean10.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        String score = bean.getRespList().get(0).getStrokeScore();
                        // hour comes from initView, so it is the time since the base time at the
                        // moment the screen opened, not at the time of the reply. Above 24 hours
                        // both score branches go to the same page with code P000522.
                        if (hour > 24) {
                            if (Integer.parseInt(score) >= 4) {
                                GoToNext("P000522", ISGaoWeiActivityTIAJiZhen.class, TIABianLiangActivityNiaoJiMei.this);
                            } else {
                                GoToNext("P000522", ISGaoWeiActivityTIAJiZhen.class, TIABianLiangActivityNiaoJiMei.this);
                            }
                        } else {
                            // Within 24 hours a score of 4 or more goes to the treatment plan
                            // page; for example hour 3 with score "5" takes this path, while score
                            // "2" goes to P000522.
                            if (Integer.parseInt(score) >= 4) {
                                // A loading dialog is shown for 1000 ms before moving on, and the
                                // timer is kept in a field so the task can cancel it.
                                final AlertDialog dialog = ShowJiaZai(TIABianLiangActivityNiaoJiMei.this);
                                timer = new Timer();
                                timer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // Cancelling inside run makes the timer a one-shot; its
                                        // thread is not reused.
                                        timer.cancel();
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }
                                        GoToNext("P000521", FengXianJiZhiliaoFanganActivityTIAJiZhen.class, TIABianLiangActivityNiaoJiMei.this);
                                    }
                                }, 1000);
                            } else {
                                GoToNext("P000522", ISGaoWeiActivityTIAJiZhen.class, TIABianLiangActivityNiaoJiMei.this);

                            }
                        }
                    } else {
                        ToastUtil.showShortToast(TIABianLiangActivityNiaoJiMei.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable mex) {
                String message = mex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    /**
     * Hours since the base time, as a fraction: a base time 90 minutes ago gives 5,400,000 /
     * 3,600,000 = 1.5.
     */
    private float hour;
    /**
     * Set only when the high-score path schedules its delayed navigation.
     */
    private Timer timer;

    /**
     * 初始化view
     */
    private void initView() {

        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        tv_queding = (TextView) findViewById(R.id.tv_queding);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);

        tv0 = (TextView) findViewById(R.id.tv0);

        tv00 = (TextView) findViewById(R.id.tv00);

        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);

        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);

        tvxianbingshi = (TextView) findViewById(R.id.tvxianbingshi);
        ivxianbingshi = (ImageView) findViewById(R.id.ivxianbingshi);
        tvjiwangshi = (TextView) findViewById(R.id.tvjiwangshi);
        ivjiwangshi = (ImageView) findViewById(R.id.ivjiwangshi);

        tvnihss = (TextView) findViewById(R.id.tvnihss);
        ivnihss = (ImageView) findViewById(R.id.ivnihss);

        ivqita = (ImageView) findViewById(R.id.ivqita);
        tvpre = (TextView) findViewById(R.id.tvpre);

        tvnext = (TextView) findViewById(R.id.tvnext);

        activity_tiabian_liang = (RelativeLayout) findViewById(R.id.activity_tiabian_liang);


        ivxianbingshi.setOnClickListener(this);
        ivjiwangshi.setOnClickListener(this);
        ivnihss.setOnClickListener(this);
        ivqita.setOnClickListener(this);
        ct_pop.setOnClickListener(this);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);


        // The base is moved back by the time already elapsed since the base time, so the clock
        // resumes rather than starting at zero; with a base time 90 minutes ago it starts at
        // 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();

        initName(tv_name);
        setShowPercenView(sp, rl_sp);

        // Computed with a float divisor so minutes are kept as a fraction instead of being
        // truncated to whole hours.
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000f * 60 * 60);
        HideClock1(times, tvtime, hour);


        initAnimation1(times);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same leave dialog as the back icon instead of closing
        // the screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View view1 = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
            view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(TIABianLiangActivityNiaoJiMei.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Returning true consumes the key, so the default back handling does not finish the
            // activity; other keys fall through to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
