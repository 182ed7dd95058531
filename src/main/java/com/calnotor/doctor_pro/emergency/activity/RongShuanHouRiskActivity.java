/*
 * Shows post-thrombolysis risk results for one patient: an elapsed-time chronometer, the patient
 * header, and score and percentage bar pairs for the SICH, DRAGON and THRIVE scales. initData,
 * started from onCreate, requests the three scales in one call and routes each response entry to
 * its rows. initData1, run on every onResume, fetches the NIHSS score into a field. When the user
 * picks the anticoagulation option from the next-step dialog, that field and the elapsed hours
 * choose one of three follow-up screens. The back icon and the hardware back key both ask for
 * confirmation before leaving.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.ClickUtils;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.http.RequestParams;

public class RongShuanHouRiskActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closed_back;
    private Chronometer times;
    private LinearLayout title_layout_all;
    /**
     * Bar fill colour, resolved once in onCreate from R.color.svbackground1 and passed as the
     * colour of every part added to the five percentage bars.
     */
    private int blue;
    private ShowPercenViews sv1, sv2, sv3, sv4, sv5;
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    /**
     * Set together with appCurrPage just before GoToNext in the anticoagulation routing, so both
     * hold the last target chosen.
     */
    private Class<? extends Activity> clazz;
    private String appCurrPage;
    /**
     * Hours elapsed since Setting.getBaseTime(), computed once in initView and never refreshed, so
     * routing uses the value from when the screen was created.
     */
    private float hour;
    private TextView ct_pop, tv_queding, tvwenxian1, tvwenxian2, tvwenxian3, tvtime, tv1thirve, tv00, tv0, tv2dragon, tv3thrive, tv4thrive, tv5sich, tv1, tv2, tv3;
    private TextView name, age, weight, tv01, tv001, tv02, tv002, tv03, tv003, tv04, tv004, tv05, tv005, tvpre, tvnext;
    /**
     * Stays null until an initData1 response succeeds; the anticoagulation option does nothing
     * while it is null or empty.
     */
    private String nhIssstrokeScore;
    private ImageView login_back;
    private RelativeLayout activity_rongshuan_hou_risk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongshuan_hou_risk);
        // Resolved before initView so the colour is ready before any response fills the bars.
        blue = getResources().getColor(R.color.svbackground1);
        initView();

    }

    /**
     * Binds the views, starts the clock, fills the patient header and fires the SICH/DRAGON/THRIVE
     * request. Listeners for the dialog and literature views are attached after that request is
     * issued.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        name = (TextView) findViewById(R.id.name);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        sv1 = (ShowPercenViews) findViewById(R.id.sv1);
        tv01 = (TextView) findViewById(R.id.tv01);
        tv001 = (TextView) findViewById(R.id.tv001);
        sv2 = (ShowPercenViews) findViewById(R.id.sv2);

        tv02 = (TextView) findViewById(R.id.tv02);
        tv002 = (TextView) findViewById(R.id.tv002);
        sv3 = (ShowPercenViews) findViewById(R.id.sv3);
        tv03 = (TextView) findViewById(R.id.tv03);
        tv003 = (TextView) findViewById(R.id.tv003);
        sv4 = (ShowPercenViews) findViewById(R.id.sv4);
        tv04 = (TextView) findViewById(R.id.tv04);
        tv004 = (TextView) findViewById(R.id.tv004);
        sv5 = (ShowPercenViews) findViewById(R.id.sv5);
        tv05 = (TextView) findViewById(R.id.tv05);
        tv005 = (TextView) findViewById(R.id.tv005);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rongshuan_hou_risk = (RelativeLayout) findViewById(R.id.activity_rongshuan_hou_risk);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        //时间
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // "%s" shows the chronometer's own MM:SS or H:MM:SS text unchanged.
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);
        //隐藏小时时钟
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (60f * 60 * 1000);
        // The inherited helper receives the chronometer, its label and the hour count computed
        // just above.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        //姓名年龄体重
        initName(name);
        initAge(age);
        initWeight(weight);
        initData();
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);

        tv1thirve = (TextView) findViewById(R.id.tv1thirve);
        tv1thirve.setOnClickListener(this);
        tv2dragon = (TextView) findViewById(R.id.tv2dragon);
        tv2dragon.setOnClickListener(this);
        tv3thrive = (TextView) findViewById(R.id.tv3thrive);
        tv3thrive.setOnClickListener(this);
        tv4thrive = (TextView) findViewById(R.id.tv4thrive);
        tv4thrive.setOnClickListener(this);
        tv5sich = (TextView) findViewById(R.id.tv5sich);
        tv5sich.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tvwenxian1 = (TextView) findViewById(R.id.tvwenxian1);
        tvwenxian1.setOnClickListener(this);
        tvwenxian2 = (TextView) findViewById(R.id.tvwenxian2);
        tvwenxian2.setOnClickListener(this);
        tvwenxian3 = (TextView) findViewById(R.id.tvwenxian3);
        tvwenxian3.setOnClickListener(this);

    }

    /**
     * BigDecimal 除法
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 保留小数位
     * @return 商
     */
    public static float div(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));   //被除数
        BigDecimal b2 = new BigDecimal(Double.toString(v2));   //除数
        // HALF_UP rounds ties away from zero, so 0.12345 at scale 4 becomes 0.1235; floatValue
        // then narrows the result back to float.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();              //保留的小数位，四舍五入
    }




    /**
     * One request asks for all three scales. Each returned entry is matched by its strokeScale
     * name and written to its score label, percent label and bar. Entries with other names are
     * skipped.
     */
    private void initData() {

        // The loading dialog is dismissed on both the success and error callbacks; the cancel and
        // finish callbacks do not touch it.
        final AlertDialog dialog = ShowJiaZai(RongShuanHouRiskActivity.this);

        RequestParams p = new RequestParams("https://server.example/service/api/b/getPatientRiskResult");
        // The comma-separated names sent here are the same names the success callback compares
        // against each entry's strokeScale.
        p.addBodyParameter("strokeScale", "SICH,DRAGON,THRIVE");

        p.addBodyParameter("inputTimes", "1");

        p.addBodyParameter("pid", Setting.getPid());
        p.addBodyParameter("authToken", Setting.getAuthToken());
        p.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(p, new Xutils.HttpCallBack() {
            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The error path shows nothing to the user; it only closes the loading dialog,
                // leaving the layout defaults in place.
                String message = ex.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
            }

            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null body leaves every row at its layout default.
                if (result != null) {
                    Bean10 kuangshiTime = GsonUtil.GsonToBean(result, Bean10.class);
                    String slalFall = kuangshiTime.getResult();
                    // Any result other than "SUCCESS" shows the server's message as a short toast,
                    // and no rows are filled.
                    if (slalFall.equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = kuangshiTime.getRespList();
                        for (int i = 0; i < respList.size(); i++) {
                            // SICH fills the fifth row: tv05 for the score, tv005 for the percent
                            // and sv5 for the bar.
                            if (respList.get(i).getStrokeScale().equals("SICH")) {
                                if (respList.get(i).getStrokeScore() != null) {
                                    tv05.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal() != null) {
                                    String risk1 = respList.get(i).getRiskVal();
                                    // The risk value is read as "key:value" and the text after the
                                    // first colon is the percent. Example: "K:12.5" gives the
                                    // label "12.5%" and a bar fraction of div(12.5, 100, 4) =
                                    // 0.125.
                                    String[] split = risk1.split(":");
                                    String s = split[1];
                                    tv005.setText(s + "%");
                                    float ss = Float.valueOf(s).floatValue();
                                    float va1 = div(ss, 100, 4);
                                    // Clearing first means a refreshed bar holds the single new
                                    // part instead of stacking on earlier ones.
                                    sv5.clear();
                                    sv5.addPart(blue, va1);
                                    sv5.commit();
                                }
                            } else if (respList.get(i).getStrokeScale().equals("DRAGON")) {
                                if (respList.get(i).getStrokeScore() != null) {
                                    tv02.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal() != null) {
                                    String risk1 = respList.get(i).getRiskVal();
                                    String[] split = risk1.split(":");
                                    String s = split[1];
                                    tv002.setText(s + "%");
                                    float ss = Float.valueOf(s).floatValue();
                                    float va2 = div(ss, 100, 4);
                                    sv2.clear();
                                    sv2.addPart(blue, va2);
                                    sv2.commit();
                                }
                            } else if (respList.get(i).getStrokeScale().equals("THRIVE")) {
                                // One THRIVE score is written to three rows, tv01, tv04 and tv03.
                                // These rows differ only in the risk value parsed below.
                                if (respList.get(i).getStrokeScore() != null) {
                                    tv01.setText(respList.get(i).getStrokeScore());
                                    tv04.setText(respList.get(i).getStrokeScore());
                                    tv03.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal() != null) {
                                    String risk2 = respList.get(i).getRiskVal();
                                    // THRIVE carries several comma-separated key:value pairs, and
                                    // each key picks a row. RIC0005 goes to tv001/sv1, RIC0006 to
                                    // tv004/sv4 and RIC0007 to tv003/sv3, and any other key is
                                    // ignored. Example: "RIC0005:20,RIC0006:35" sets row 1 to 20%
                                    // (bar 0.2) and row 4 to 35% (bar 0.35).
                                    String[] split1 = risk2.split(",");
                                    for (int y = 0; y < split1.length; y++) {
                                        String[] split2 = split1[y].split(":");
                                        String s = split2[0];
                                        if (s.equals("RIC0005")) {
                                            tv001.setText(split2[1] + "%");
                                            float ss = Float.valueOf(split2[1]).floatValue();
                                            float va3 = div(ss, 100, 4);
                                            sv1.clear();
                                            sv1.addPart(blue, va3);
                                            sv1.commit();
                                        } else if (s.equals("RIC0006")) {
                                            tv004.setText(split2[1] + "%");
                                            float ss = Float.valueOf(split2[1]).floatValue();
                                            float va4 = div(ss, 100, 4);
                                            sv4.clear();
                                            sv4.addPart(blue, va4);
                                            sv4.commit();
                                        } else if (s.equals("RIC0007")) {
                                            tv003.setText(split2[1] + "%");
                                            float ss = Float.valueOf(split2[1]).floatValue();
                                            float va5 = div(ss, 100, 4);
                                            sv3.clear();
                                            sv3.addPart(blue, va5);
                                            sv3.commit();
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        String message = kuangshiTime.getMessage();
                        ToastUtil.showShortToast(RongShuanHouRiskActivity.this, message);
                    }

                }
            }
        });

    }

    //评分说明弹窗
    private void showdialog(String info) {
        // Puts the given text into the dialog layout's own tv1, which is separate from the
        // activity's tv1 field; its OK button only dismisses the dialog.
        View view1 = View.inflate(this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view1, this);
        TextView tv = (TextView) view1.findViewById(R.id.tv1);
        tv.setText(info);
        TextView mrsdialog_ok = (TextView) view1.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Running this on every resume refetches the NIHSS score whenever the screen returns to
        // the front. The three-scale request runs only once, from onCreate.
        initData1();
    }

    /**
     * Requests only the NIHSS scale and stores the score of the first returned entry. No loading
     * dialog is shown, and errors are silent.
     */
    private void initData1() {
        RequestParams p = new RequestParams("https://server.example/service/api/b/getPatientRiskResult");
        p.addBodyParameter("strokeScale", "NIHSS");
        p.addBodyParameter("inputTimes", "1");
        p.addBodyParameter("pid", Setting.getPid());
        p.addBodyParameter("authToken", Setting.getAuthToken());
        p.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(p, new Xutils.HttpCallBack() {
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

            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean10 kuangshiTime = GsonUtil.GsonToBean(result, Bean10.class);
                    String message1 = kuangshiTime.getResult();
                    if (message1.equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = kuangshiTime.getRespList();
                        // Only the first entry is read; its score string is parsed later, when the
                        // anticoagulation option is tapped.
                        nhIssstrokeScore = respList.get(0).getStrokeScore();
                    } else {
                        String message = kuangshiTime.getMessage();
                        ToastUtil.showShortToast(RongShuanHouRiskActivity.this, message);
                    }
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches every click registered in initView by view id.
        switch (v.getId()) {
            case R.id.login_back:
                // renz1_likai only closes the confirmation. renz1_gorenz opens MainActivity and
                // finishes this screen.
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog1 = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                        //患者列表
                        Intent intent = new Intent(RongShuanHouRiskActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;
            case R.id.tvpre:
                // isFastClick suppresses rapid repeat taps so the previous page is not opened
                // twice.
                if (!ClickUtils.isFastClick()) {
                    //返回上一页
                    GoToLast("P000205", RongShuanRiskBianLiangActivity.class, RongShuanHouRiskActivity.this);
                }

                break;
            case R.id.tvnext:
                // Builds a chooser with four options: thrombolysis, thrombectomy guide,
                // anticoagulation and cancel. Each option's listener is attached separately below.
                final View view = getLayoutInflater().inflate(R.layout.dialoglayout, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialog2501(view, this);
                TextView tv_qiaojie = (TextView) view.findViewById(R.id.tv_qiaojie);
                TextView tv_kangshuan = (TextView) view.findViewById(R.id.tv_kangshuan);
                TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
                TextView tv_dongmairs = (TextView) view.findViewById(R.id.tv_dongmairs);
                tv_dongmairs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoToNext("PN000058", DongMaiRongShuan1.class, RongShuanHouRiskActivity.this);
                    }
                });
                //取栓指导
                tv_qiaojie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoToNext("P000401", QuShuanGuideActivity.class, RongShuanHouRiskActivity.this);
                    }
                });
                tv_kangshuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Routing uses the integer score and the elapsed hours. Score 2 after 30 h
                        // opens ISGaoWeiActivity (P000504), score 2 at 10 h or exactly 24 h opens
                        // ShuangKangZhiliaofanganActivity (P000505), and score 5 opens
                        // ZhiCanActivity (P000502). A negative score matches no branch. A
                        // non-numeric string makes parseInt throw NumberFormatException.
                        if (nhIssstrokeScore != null) {
                            if (!nhIssstrokeScore.equals("")) {
                                int i = Integer.parseInt(nhIssstrokeScore);
                                //高位
                                if (i >= 0 && i <= 3 && hour > 24) {
                                    appCurrPage = "P000504";
                                    clazz = ISGaoWeiActivity.class;
                                    GoToNext(appCurrPage, clazz, RongShuanHouRiskActivity.this);
                                }//双抗治疗方案
                                else if (i >= 0 && i <= 3 && hour <= 24) {
                                    appCurrPage = "P000505";
                                    clazz = ShuangKangZhiliaofanganActivity.class;
                                    GoToNext(appCurrPage, clazz, RongShuanHouRiskActivity.this);
                                }//致残
                                else if (i >= 4) {
                                    appCurrPage = "P000502";
                                    clazz = ZhiCanActivity.class;
                                    GoToNext(appCurrPage, clazz, RongShuanHouRiskActivity.this);
                                }
                            }

                        }
                    }
                });
                // Cancel closes the chooser, opens PatientDetailsActivity1 and finishes this
                // screen.
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        //患者详情
                        Intent intent1 = new Intent(RongShuanHouRiskActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent1);
                        finish();
                    }
                });

                break;
            case R.id.tv_queding:
                // LiteratureActivity receives its route fragment through the "Baseurl" extra.
                Intent tv_litr_titile1 = new Intent(this, LiteratureActivity.class);
                tv_litr_titile1.putExtra("Baseurl", "#/outreport/treatReport/embolectomy");
                startActivity(tv_litr_titile1);
                break;
            case R.id.closed_back:
                // closed_back hands both page codes to the inherited GoToChoose helper.
                GoToChoose("P000201", "P000209", this);
                break;
            case R.id.tvwenxian1:
                // Each literature link passes its own document id string ("2", "5" or "7") to the
                // inherited showPdf helper.
                showPdf(this, "2");
                break;
            case R.id.tvwenxian2:
                showPdf(this, "5");
                break;
            case R.id.tv1thirve:
                // The three THRIVE help buttons (tv1thirve, tv3thrive, tv4thrive) show the same
                // explanation text; DRAGON and SICH each have their own.
                String s1 = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s1);
                break;
            case R.id.tv2dragon:
                String s2 = "1.该评分基于缺血性卒中患者入院后至溶栓治疗前可得到的变量，通过预测静脉溶栓患者3个月的临床预后，来帮助医生判断是否行溶栓治疗。\n2.分值范围为0~10，分值越高，预后越差。\n3.7分为一个界值，出现良好结局的可能性在0-2分和3分患者分别为极高（90%左右）、高（70%以上）；7分以上几乎无一例预后良好。";
                showdialog(s2);
                break;
            case R.id.tv3thrive:
                String s3 = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s3);
                break;
            case R.id.tv4thrive:
                String s4 = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s4);
                break;
            case R.id.tv5sich:
                String s5 = "1.该评分是预测静脉溶栓后症状性脑出血（SICH）的常用量表之一。\n2.症状性脑出血（SICH）定义（ SITS-MOST标准）：溶栓后36h内，相对基线/最低NIHSS增加≥4分，影像显示有占位效应的脑血肿。\n3.分值10分患者发生SICH的风险是0分患者的约70倍。";
                showdialog(s5);
                break;
            case R.id.tvwenxian3:
                showPdf(this, "7");
                break;

            case R.id.ct_pop:
                // ct_pop opens the inherited time display; the chronometer itself keeps running.
                showTime();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity does not finish by default. It
        // leaves only when renz1_gorenz in the confirmation is tapped, which opens patient
        // details. All other keys go to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            View view1 = View.inflate(this, R.layout.dialog_issave, null);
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
                    //患者详情
                    Intent intent = new Intent(RongShuanHouRiskActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        }


        return super.onKeyDown(keyCode, event);
    }

}
