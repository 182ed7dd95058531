/*
 * Shows a TIA patient's ABCD2-I stroke-risk result and a system treatment recommendation, loaded
 * by two POST requests that onCreate starts after binding the views. Both requests send the
 * patient id and auth values read from Setting. The risk reply fills the score, range and
 * percentage texts, fills the ShowPercenViews bar and places three views as a bracket over the
 * range on that bar; the recommendation reply fills tv_commend. The toolbar back button and the
 * hardware back key both ask for confirmation in the same dialog, then open patient details and
 * finish this screen.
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

/**
 * TIA 卒中风险评估（ABCD2-I）及治疗方案
 */
public class FengXianJiZhiliaoFanganActivityTIA extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_kangshuan_zhiliao_fangan;
    /**
     * Gray percentage view that initView passes with rl_sp to the inherited setShowPercenView.
     */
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
    /**
     * Risk bar: intData clears it, adds one part in the blue colour sized by the risk value, then
     * commits.
     */
    private ShowPercenViews sv;
    private TextView kangshuan;
    private TextView kangshuan1;
    private TextView tv_commend1;
    private TextView tv_commend;
    private View qujianleft;
    /**
     * qujianleft, qujianzhongjian and qujianright are a left tick, a horizontal line and a right
     * tick that intData repositions to mark the reply's interval over the width of sv.
     */
    private View qujianzhongjian;
    private View qujianright;
    private TextView tv02;
    private TextView tv03;
    private TextView tv04;
    private TextView tv05;
    /**
     * Colour resolved in onCreate and used as the fill of the sv risk part; it must be set before
     * the intData reply arrives.
     */
    private int blue;
    private TextView change_info_save;
    private ImageView change_info_back;
    private TextView tvabcd;
    private TextView tvwenxian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound and blue is resolved before either request is sent,
        // because both callbacks write into those fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengxianji_zhiliao_fangan);
        blue = getResources().getColor(R.color.svbackground1);
        initView();
        intData();
        initData1();
    }

    //获取系统推荐方案
    private void initData1() {
        // The recommendation code and inputTimes are fixed; only pid, authToken and authUser vary,
        // all read from Setting at call time.
        RequestParams params = new RequestParams("https://server.example/dotpro/api/b/countSystemRecommend");
        params.addBodyParameter("sysRecCode", "Sys-Rec-CZ-KS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {
                // A null result is ignored without a message; a non-null result that parses to
                // anything but "SUCCESS" shows the server message as a toast.
                if (result != null) {
                    LogUtils.e(result);
                    Bean11 bean11 = GsonUtil.GsonToBean(result, Bean11.class);
                    if (bean11.getResult().equals("SUCCESS")) {
                        List<Bean11.RespListBean> respList = bean11.getRespList();
                        // Only the first entry's remark is shown, so a SUCCESS reply must carry at
                        // least one entry in respList.
                        String sysRecRemark = respList.get(0).getSysRecRemark();
                        tv_commend.setText(sysRecRemark);
                    } else {
                        ToastUtil.showShortToast(FengXianJiZhiliaoFanganActivityTIA.this, bean11.getMessage());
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
                // Errors, cancels and finishes leave the screen unchanged; tv_commend keeps its
                // layout text.
                ex.getMessage();
            }
        });
    }

    //获取 ABCD^2-I 评分及卒中风险
    private void intData() {
        RequestParams params = new RequestParams("https://server.example/dotpro/api/b/getPatientRiskResult");
        // Asks for the ABCD^2-I scale result for the current patient; the reply's first entry
        // gives score, risk and interval.
        params.addBodyParameter("strokeScale", "ABCD^2-I");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(result, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        String strokeScore = respList.get(0).getStrokeScore();//ab^2i
                        String riskVal = respList.get(0).getRiskVal();//风险 %
                        String sectionVal = respList.get(0).getSectionVal();//区间范围
                        // sectionVal and riskVal are "label:value" strings, and the part after the
                        // first colon is used; e.g. "x:10-20" gives "10-20" and "y:3.5" gives
                        // "3.5", shown as "3.5%".
                        String[] split1 = sectionVal.split(":");
                        String s1 = split1[1];
                        tv04.setText(s1);
                        tv02.setText(strokeScore);
                        String[] split = riskVal.split(":");
                        String s = split[1];
                        tv05.setText(s + "%");
                        // The risk number is passed to the inherited divfloat with 100 and 2, and
                        // the result is the size of the single part added to sv.
                        float v = divfloat(Float.valueOf(s), 100f, 2);
                        sv.clear();
                        sv.addPart(blue, v);
                        sv.commit();
                        String ss = split1[1];
                        // The interval is split on "-" into a lower and an upper bound, so it must
                        // have exactly one dash between two numbers; a value such as "10-20" gives
                        // 10.0 and 20.0.
                        String[] split2 = ss.split("-");
                        LogUtils.e("double", "split2[0]:" + split2[0]);
                        LogUtils.e("double", "split2[1]:" + split2[1]);
                        double aDouble = Double.valueOf(split2[0]);
                        double aDouble1 = Double.valueOf(split2[1]);
                        LogUtils.e("double", "aDouble:" + aDouble + "aDouble1:" + aDouble1);
                        // left and right come from the inherited div with 100 and 2; v2 is their
                        // gap and v1 = left + v2 equals right, so the right tick lands at the
                        // upper bound.
                        double left = div(aDouble, 100, 2);
                        double right = div(aDouble1, 100, 2);
                        double v2 = right - left;
                        double v1 = left + v2;
                        int width = sv.getWidth();
                        double v3 = width * left;
                        double v4 = width * v2;
                        double v5 = width * v1;
                        LogUtils.e("double", "left:" + left + "v:" + v3);

                        // The left tick is dp1 wide and dp4 tall, offset dp8 from the top; the
                        // line below sits at dp10, so it crosses the ticks inside their height.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp1), getResources().getDimensionPixelSize(R.dimen.dp4));
                        layoutParams.setMargins((int) v3, getResources().getDimensionPixelSize(R.dimen.dp8), 0, 0);
                        qujianleft.setLayoutParams(layoutParams);

                        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams((int) v4, getResources().getDimensionPixelSize(R.dimen.dp1));
                        layoutParams1.setMargins((int) v3, getResources().getDimensionPixelSize(R.dimen.dp10), 0, 0);
                        // The width is set again even though the constructor already received the
                        // same value.
                        layoutParams1.width = (int) v4;
                        qujianzhongjian.setLayoutParams(layoutParams1);


                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.dp1), getResources().getDimensionPixelSize(R.dimen.dp4));
                        // The right tick has the same size and top offset as the left one, moved
                        // horizontally to the upper-bound position.
                        layoutParams2.setMargins((int) v5, getResources().getDimensionPixelSize(R.dimen.dp8), 0, 0);
                        qujianright.setLayoutParams(layoutParams2);


                    } else {
                        // On a non-SUCCESS result the bar, texts and bracket keep their earlier
                        // state.
                        ToastUtil.showShortToast(FengXianJiZhiliaoFanganActivityTIA.this, bean10.getMessage());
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
        kangshuan = (TextView) findViewById(R.id.kangshuan);
        kangshuan1 = (TextView) findViewById(R.id.kangshuan1);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_kangshuan_zhiliao_fangan = (RelativeLayout) findViewById(R.id.activity_kangshuan_zhiliao_fangan);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // Base = now on the elapsed clock minus the wall-clock time since Setting.getBaseTime(),
        // so the chronometer counts from that stored moment; a base time 90 minutes ago shows
        // 1:30:00 at once.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        //开始计时
        times.start();
        setShowPercenView(sp, rl_sp);
        //转化成小时
        long l = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        float hour = l;
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(tv_name);


        qujianleft = findViewById(R.id.qujianleft);
        // These three views use this listener, but onClick has no case for their ids, so tapping
        // them does nothing.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:
                // Goes back through the inherited GoToLast to the previous TIA step,
                // QiTaBLActivityTIA.
                GoToLast("", QiTaBLActivityTIA.class, this);
                break;
            case R.id.tvnext:
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so back from patient details
                // does not return here.
                finish();
                break;
            case R.id.change_info_back:
                // The confirm dialog offers two buttons: renz1_likai only closes it and keeps this
                // screen, while renz1_gorenz closes it, opens patient details and finishes.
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
                        Intent intent = new Intent(FengXianJiZhiliaoFanganActivityTIA.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.change_info_save:
                Intent intent1 = new Intent(this, LiteratureActivity.class);
                // The extra holds a route fragment that LiteratureActivity receives under the key
                // "Baseurl".
                intent1.putExtra("Baseurl", "#/outreport/treatReport/cerebral");
                startActivity(intent1);
                break;
            case R.id.tvwenxian:
                // Opens the reference document through the inherited showPdf with the identifier
                // "6".
                showPdf(this, "6");
                break;
            case R.id.tvabcd:
                String s = "1.该研究旨在评估ABCD2-1的预测价值并对比它与ABCD2预测TIA患者卒中发作的准确性;\n" +
                        " 2.ABCD2-1在ABCD2的基础之上加入了患者的弥散加权成像变量，该评分表还与年龄、血压、临床症状、症状持续时间等预测因子有关。\n" +
                        "3.ABCD2-1评分是一个有效的临床分级量表，用来预测短暂性脑缺血发作后的卒中发生率。分值越低，卒中风险越低。";
                // The fixed explanation of the ABCD2-I score is shown in the same risk dialog used
                // by showdialog.
                showdialog(s);
                break;
            case R.id.ct_pop:
                    showTime();
                break;
        }
    }

    public void showdialog(String s) {
        View view1 = View.inflate(this, R.layout.dialog_risk, null);
        // Shows the text s in the tv1 view of a dialog_risk layout; the dialog's OK button is its
        // only listener and closes it.
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view1, this);

        TextView tv1 = (TextView) view1.findViewById(R.id.tv1);
        tv1.setText(s);

        TextView mrsdialog_ok = (TextView) view1.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isdo;
        // The back key gets the same two-button confirmation as the toolbar back button and
        // returns true, so the default back action of closing the activity does not run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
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
                    Intent intent = new Intent(FengXianJiZhiliaoFanganActivityTIA.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            isdo = true;
        } else {
            // Every other key keeps its normal handling through the base class.
            isdo = super.onKeyDown(keyCode, event);
        }
        return isdo;

    }
}
