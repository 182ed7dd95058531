/*
 * Shows a patient's risk score and a system recommendation on a treatment plan screen. onCreate
 * binds all views in initView, which also starts the elapsed-time chronometer from the saved base
 * time. It then fires two independent POST requests through Xutils: intData fetches the risk
 * result and draws the score, a percentage bar and an interval bracket, and initData1 fetches the
 * recommendation text. Both requests send the pid, token and user id from Setting, and their
 * callbacks write into views, so initView must run before either request. The hardware back key
 * and the header back icon both open a confirmation dialog before leaving for the patient details
 * page.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean11;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.util.List;

import org.xutils.http.RequestParams;

public class FengXianJiZhiliaoFanganActivityTIAJiZhen extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private ShowPercenViews sv;
    private TextView tv02;
    private TextView tv03;
    private TextView tv04;
    private TextView tv05;
    private TextView tv_commend1;
    private TextView tv_commend;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_kangshuan_zhiliao_fangan;
    /**
     * Interval bracket drawn over the risk bar: a left tick, a connecting line and a right tick,
     * placed in pixels by intData once the section range arrives.
     */
    private View qujianleft;
    private View qujianzhongjian;
    private View qujianright;
    private TextView tvabcd;
    private TextView tvwenxian;
    /**
     * Color resolved in onCreate before any request starts, so it is ready when intData fills the
     * risk bar with it.
     */
    private int blue;
    private ImageView change_info_back;
    private TextView change_info_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengxianji_zhiliao_fangan);
        blue = getResources().getColor(R.color.svbackground1);
        initView();
        // The two requests are not ordered relative to each other; each callback touches only its
        // own views, so either may finish first.
        intData();
        initData1();
    }

    private void initData1() {
        // Posts the recommendation request; on SUCCESS only the first entry of the response list
        // is used, and its remark becomes the text of tv_commend.
        RequestParams params = new RequestParams("https://pro.strokecare.example/dotpro/api/b/countSystemRecommend");
        params.addBodyParameter("sysRecCode", "Sys-Rec-CZ-KS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    LogUtils.e(result);
                    Bean11 bean = GsonUtil.GsonToBean(result, Bean11.class);
                    // Any result other than SUCCESS shows the server's message as a short toast
                    // and leaves tv_commend unchanged.
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean11.RespListBean> list = bean.getRespList();
                        tv_commend.setText(list.get(0).getSysRecRemark());
                    } else {
                        //失败
                        ToastUtil.showShortToast(FengXianJiZhiliaoFanganActivityTIAJiZhen.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The message is read but not used, so a network error shows nothing and the views
                // keep their layout defaults.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    private void intData() {
        // Requests the risk result for the ABCD^2-I scale. The first list entry supplies three
        // values: the raw score, a risk value shown as text and as a filled bar, and a section
        // range shown as text and as a bracket over the same bar.
        RequestParams params = new RequestParams("https://pro.strokecare.example/dotpro/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "ABCD^2-I");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean10 bean = GsonUtil.GsonToBean(result, Bean10.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> list = bean.getRespList();
                        String strokeScore = list.get(0).getStrokeScore();
                        String riskVal = list.get(0).getRiskVal();
                        String sectionVal = list.get(0).getSectionVal();
                        // sectionVal and riskVal are split on colons and only the second field is
                        // used, e.g. "x:12-30" gives "12-30", which tv04 shows as is.
                        String[] split1 = sectionVal.split(":");
                        tv04.setText(split1[1]);
                        tv02.setText(strokeScore);
                        String[] split = riskVal.split(":");
                        // For a riskVal of "r:25", tv05 shows "25%" and 25 goes to divfloat with
                        // 100 and 2 to get the bar's fill amount.
                        tv05.setText(split[1] + "%");
                        float divfloat = divfloat(Float.valueOf(split[1]), 100, 2);
                        // clear, addPart and commit run in this order so the bar's previous fill
                        // is replaced by a single part in the blue color.
                        sv.clear();
                        sv.addPart(blue, divfloat);
                        sv.commit();
                        String s = split1[1];
                        // The range is split on "-" into its lower and upper bounds, e.g. "12-30"
                        // into "12" and "30"; both must parse with Double.valueOf.
                        String[] split2 = s.split("-");
                        LogUtils.e("double", "split2[0]:" + split2[0]);
                        LogUtils.e("double", "split2[1]:" + split2[1]);
                        double aDouble = Double.valueOf(split2[0]);
                        double aDouble1 = Double.valueOf(split2[1]);
                        LogUtils.e("double", "aDouble:" + aDouble + "aDouble1:" + aDouble1);

                        // left and right are used as fractions of the bar width. v1 is the
                        // interval length, and v2 adds left back, so it equals right. If div gives
                        // 0.12 and 0.3, v1 is 0.18 and v2 is 0.3.
                        double left = div(aDouble, 100, 2);
                        double right = div(aDouble1, 100, 2);
                        double v1 = right - left;
                        double v2 = v1 + left;

                        // Pixel positions scale these fractions by the bar's current width: with a
                        // width of 500 px, v is 60, v3 is 90 and v4 is 150.
                        int width = sv.getWidth();
                        double v = width * left;
                        double v3 = width * v1;
                        double v4 = width * v2;

                        LogUtils.e("double", "left:" + left + "v:" + v);
                        // Left tick, dp1 wide and dp4 tall, shifted right by v and down by dp8.
                        RelativeLayout.LayoutParams qujianleft1 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp1), getResources().getDimensionPixelSize(R.dimen.dp4));
                        qujianleft1.setMargins((int) v, getResources().getDimensionPixelSize(R.dimen.dp8), 0, 0);
                        qujianleft.setLayoutParams(qujianleft1);


                        // The connecting line starts at v and is v3 wide, so it runs from the left
                        // tick to the right tick; its top margin of dp10 sets it lower than the
                        // ticks' dp8 top margin.
                        RelativeLayout.LayoutParams qujianzhongjian1 = new RelativeLayout.LayoutParams((int) v3, getResources().getDimensionPixelSize(R.dimen.dp1));
                        qujianzhongjian1.setMargins((int) v, getResources().getDimensionPixelSize(R.dimen.dp10), 0, 0);
                        qujianzhongjian1.width = (int) v3;
                        qujianzhongjian.setLayoutParams(qujianzhongjian1);

                        // Right tick, the same size as the left one, placed at v4, which is the
                        // interval's upper bound in pixels.
                        RelativeLayout.LayoutParams qujianright1 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp1), getResources().getDimensionPixelSize(R.dimen.dp4));
                        qujianright1.setMargins((int) v4, getResources().getDimensionPixelSize(R.dimen.dp8), 0, 0);
                        qujianright.setLayoutParams(qujianright1);
                    } else {
                        //失败
                        ToastUtil.showShortToast(FengXianJiZhiliaoFanganActivityTIAJiZhen.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Binds every view and registers this activity as the click listener for the navigation
     * buttons, the header actions and the text links, so all their clicks arrive in onClick.
     */
    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        change_info_save.setOnClickListener(this);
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
        sv = (ShowPercenViews) findViewById(R.id.sv);
        tv02 = (TextView) findViewById(R.id.tv02);
        tv03 = (TextView) findViewById(R.id.tv03);
        tv04 = (TextView) findViewById(R.id.tv04);
        tv05 = (TextView) findViewById(R.id.tv05);
        tv_commend1 = (TextView) findViewById(R.id.tv_commend1);
        tv_commend = (TextView) findViewById(R.id.tv_commend);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_kangshuan_zhiliao_fangan = (RelativeLayout) findViewById(R.id.activity_kangshuan_zhiliao_fangan);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        //计时从保存的基准时间开始
        long baseTime = Setting.getBaseTime();
        // l1 is negative by the time already elapsed, so the chronometer starts at that offset: a
        // base time saved 5 minutes ago gives l1 = -300000 and a display starting at 05:00.
        long l1 = baseTime - System.currentTimeMillis();
        times.setBase(SystemClock.elapsedRealtime() + l1);
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        //已用时（小时）
        long l = System.currentTimeMillis() - Setting.getBaseTime();
        // The long division truncates before the value is widened to float, so hour is a whole
        // number, e.g. 150 minutes gives 2.0.
        float hour = l / (1000 * 60 * 60);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        //显示姓名
        initName(tv_name);
        qujianleft = findViewById(R.id.qujianleft);
        qujianleft.setOnClickListener(this);
        qujianzhongjian = findViewById(R.id.qujianzhongjian);
        qujianzhongjian.setOnClickListener(this);
        qujianright = findViewById(R.id.qujianright);
        qujianright.setOnClickListener(this);
        tvabcd = (TextView) findViewById(R.id.tvabcd);
        tvabcd.setOnClickListener(this);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
    }

    /**
     * Dispatches clicks by view id; ids without a case do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:
                // Returns to QiTaBLActivityTIA through GoToLast with an empty code string.
                GoToLast("", QiTaBLActivityTIA.class, this);
                break;
            case R.id.tvnext:
                // Opens patient details and finishes this screen so it is not left in the back
                // stack.
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.change_info_back:
                // Same dialog as the hardware back key: renz1_likai only dismisses it, while
                // renz1_gorenz dismisses it, opens patient details and finishes this screen.
                final View view = View.inflate(this, R.layout.dialog_isback1, null);
                //退出确认框
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
                //暂时离开或跳转到患者详情页面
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
                        //跳到患者详情页面
                        Intent intent = new Intent(FengXianJiZhiliaoFanganActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.change_info_save:
                // Opens LiteratureActivity with a route fragment in the Baseurl extra; this screen
                // stays open beneath it.
                Intent intent1 = new Intent(this, LiteratureActivity.class);
                intent1.putExtra("Baseurl", "#/outreport/treatReport/cerebral");
                startActivity(intent1);
                break;
            case R.id.tvwenxian:
                showPdf(this, "6");
                break;
            case R.id.tvabcd:
                // Fixed explanatory text about the ABCD2-1 score, shown in a dialog through
                // showdialog1.
                String txt = "1.该研究旨在评估ABCD2-1的预测价值并对比它与ABCD2预测TIA患者卒中发作的准确性;\n" +
                        "2.ABCD2-1在ABCD2的基础之上加入了患者的弥散加权成像变量，该评分表还与年龄、血压、临床症状、症状持续时间等预测因子有关。\n" +
                        "3.ABCD2-1评分是一个有效的临床分级量表，用来预测短暂性脑缺血发作后的卒中发生率。分值越低，卒中风险越低。";
                showdialog1(txt);
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Consumes only the back key and returns true, so the default finish does not run and the user
     * leaves only through the dialog's patient-details button; every other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view = View.inflate(this, R.layout.dialog_isback1, null);
            //退出确认框
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
            //暂时离开或跳转到患者详情页面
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
                    //跳到患者详情页面
                    Intent intent = new Intent(FengXianJiZhiliaoFanganActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
