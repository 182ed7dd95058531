/*
 * Shows risk results for a stroke patient from a remote service and routes the user to the next
 * treatment step. On creation it starts a chronometer counting from a stored base time and
 * computes the elapsed hours once. It then requests the SICH, DRAGON and THRIVE results and fills
 * score labels, percentage labels and bars from them. Each resume re-requests the NIHSS score,
 * which is kept in a field. The "next" dialog reads that score together with the elapsed hours to
 * choose which screen opens. Several confirmation and explanation dialogs share the same inflate,
 * show and dismiss-on-button pattern.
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
import com.calnotor.doctor_pro.ui.activity.DongMaiRongShuan;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui.activity.ShuangKangZhiliaofanganActivity1;
import com.calnotor.doctor_pro.ui.activity.ZhiCanActivity1;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.ClickUtils;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Implementing OnClickListener lets one onClick switch handle the back, previous, next, report,
 * close, reference and timer views. The five scale info labels end up with their own anonymous
 * listeners.
 */
public class RongShuanHouRiskActivity1 extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView name;
    private TextView age;
    private TextView weight;
    private TextView tv1thrive;
    private TextView tv2dragon;
    private TextView tv3thrive;
    private TextView tv4thrive;
    private TextView tv5sich;
    private ShowPercenViews sv1;
    private TextView tv01;
    private ShowPercenViews sv2;
    private TextView tv02;
    private ShowPercenViews sv3;
    private TextView tv03;
    private ShowPercenViews sv4;
    private TextView tv04;
    private ShowPercenViews sv5;
    private TextView tv05;
    /**
     * Hours elapsed since Setting.getBaseTime(), computed once in initView. It is not refreshed on
     * resume, so routing in the "next" dialog uses the value from when the screen was created.
     */
    private float hour;
    private RelativeLayout activity_rongshuan_hou_risk;
    private ImageView closed_back;
    private TextView tvpre;
    private TextView tvnext;
    private TextView tv_queding;
    private TextView tvwenxian1;
    private TextView tvwenxian2;
    private TextView tvwenxian3;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private TextView tv001;
    private TextView tv002;
    private TextView tv003;
    private TextView tv004;
    private TextView tv005;
    /**
     * Text for the most recently opened explanation dialog; each info label overwrites it before
     * calling showdialog.
     */
    private String s;
    /**
     * Colour used for every risk bar. It is read in onCreate before any request is sent, so the
     * callbacks in initData can use it.
     */
    private int blue;
    private TextView tv1;
    /**
     * Page code and target class of the last routing choice in the antithrombotic branch; they are
     * assigned just before GoToNext is called.
     */
    private String appCurrPage;
    private Class<? extends Activity> clazz;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    /**
     * NIHSS score as returned by the server. It stays null until initData1 succeeds; while it is
     * null or empty, the antithrombotic option in the "next" dialog does nothing.
     */
    private String strokeScoreNIHSS;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongshuan_hou_risk1);
        // The colour is resolved before initView, because initView sends the request whose
        // callback paints the bars with it.
        blue = getResources().getColor(R.color.svbackground1);
        initView();

    }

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
        // The base set above equals elapsedRealtime minus (now - baseTime), so the chronometer
        // shows time since the stored base time. For example, a base time 90 minutes ago gives a
        // base 5,400,000 ms in the past, and the display starts at 90:00.
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);

        // elapsed time in hours, one decimal place
        hour = divfloat1(System.currentTimeMillis() - Setting.getBaseTime(), 3.6E06F, 1);
        // hour is passed here and is also read later by the antithrombotic routing, which compares
        // it with 24.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(name);
        initAge(age);
        initWeight(weight);

        // The SICH/DRAGON/THRIVE results are fetched once per creation. The NIHSS score is fetched
        // separately on every resume.
        initData();

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        // The activity listener set on the info labels below is replaced by the anonymous
        // listeners further down, so these labels never reach the onClick switch.
        tv1thrive = (TextView) findViewById(R.id.tv1thrive);
        tv1thrive.setOnClickListener(this);
        tv2dragon = (TextView) findViewById(R.id.tv2dragon);
        tv2dragon.setOnClickListener(this);
        tv3thrive = (TextView) findViewById(R.id.tv3thrive);
        tv3thrive.setOnClickListener(this);
        tv4thrive = (TextView) findViewById(R.id.tv4thrive);
        tv4thrive.setOnClickListener(this);
        tv5sich = (TextView) findViewById(R.id.tv5sich);
        tv5sich.setOnClickListener(this);


        // setOnClickListener replaces the previous listener, so from here on the label opens an
        // explanation dialog. The THRIVE labels tv1thrive, tv3thrive and tv4thrive all show the
        // same text.
        tv1thrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);
            }
        });


        tv2dragon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explanation of the DRAGON score: range 0 to 10, a higher score means a worse
                // outcome, and 7 is the cut-off.
                s = "1.该评分基于缺血性卒中患者入院后至溶栓治疗前可得到的变量，通过预测静脉溶栓患者3个月的临床预后，来帮助医生判断是否行溶栓治疗。\n" +
                        "2.分值范围为0~10，分值越高，预后越差。\n" +
                        "3.7分为一个界值，出现良好结局的可能性在0-2分和3分患者分别为极高（90%左右）、高（70%以上）；7分以上几乎无一例预后良好。";
                showdialog(s);
            }
        });
        tv3thrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);
            }
        });
        tv4thrive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);
            }
        });
        tv5sich.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explanation of the SICH score and its SITS-MOST definition. It is built once per
                // tap and shown through the shared dialog helper.
                s = "1.该评分是预测静脉溶栓后症状性脑出血（SICH）的常用量表之一。\n" +
                        "2.症状性脑出血（SICH）定义（ SITS-MOST标准）：溶栓后36h内，相对基线/最低NIHSS增加≥4分，影像显示有占位效应的脑血肿。\n" +
                        "3.分值10分患者发生SICH的风险是0分患者的约70倍。";
                showdialog(s);
            }
        });

        // The three literature labels go through the onClick switch, and each passes its own
        // document id to showPdf.
        tvwenxian1 = (TextView) findViewById(R.id.tvwenxian1);
        tvwenxian1.setOnClickListener(this);
        tvwenxian2 = (TextView) findViewById(R.id.tvwenxian2);
        tvwenxian2.setOnClickListener(this);
        tvwenxian3 = (TextView) findViewById(R.id.tvwenxian3);
        tvwenxian3.setOnClickListener(this);

    }

    /**
     * 除法
     */
    public static float div(float a, float b, int scale) {
        // A negative scale is rejected up front; a scale of 0 is allowed and rounds to a whole
        // number.
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive " + "integer or zero");
        }
        // Each float is widened and turned into a decimal string before BigDecimal is built from
        // it. A divisor of zero makes BigDecimal.divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        // HALF_UP rounding at the given scale. For example, div(12.5, 100, 4) gives 0.1250,
        // returned as 0.125f, and div(1, 3, 4) gives 0.3333.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first. A score changed on another screen is picked
        // up when the user returns here.
        initData1();
    }

    private void initData1() {
        RequestParams params = new RequestParams("https://pro.clinic-service.example/app/api/b/getPatientRiskResult");
        // Asks only for the NIHSS scale. The patient id and auth values come from Setting, the
        // same as in initData.
        params.addBodyParameter("strokeScale", "NIHSS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {

                if (result != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(result, Bean10.class);
                    // Only a result field equal to "SUCCESS" is treated as data. Any other value
                    // shows the server message as a toast and leaves strokeScoreNIHSS unchanged.
                    if (bean10.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        // Only the first list entry is read, because this request names a single
                        // scale.
                        strokeScoreNIHSS = respList.get(0).getStrokeScore();
                    } else {
                        ToastUtil.showShortToast(RongShuanHouRiskActivity1.this, bean10.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable e) {
                // On error or cancel no UI changes, and strokeScoreNIHSS keeps whatever value it
                // had before.
                String message = e.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });

    }

    private void initData() {
        RequestParams params = new RequestParams("https://pro.clinic-service.example/app/api/b/getPatientRiskResult");
        // The three scales are requested in one call. The response entries are matched by their
        // strokeScale field, so their order does not matter.
        params.addBodyParameter("strokeScale", "SICH,DRAGON,THRIVE");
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
                        // Each entry updates only the views of its own scale. Entries with an
                        // unknown scale name are skipped, and views with no matching entry keep
                        // their layout defaults.
                        for (int i = 0; i < respList.size(); i++) {
                            if (respList.get(i).getStrokeScale().equals("SICH")) {
                                if (respList.get(i).getStrokeScore() != null) {
                                    // The score label and the percentage are checked for null
                                    // separately, so an entry can fill one without the other.
                                    tv05.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal() != null) {
                                    // For SICH, riskVal holds one "code:value" pair, and only the
                                    // part after the colon is used. A value part of 12.5 shows
                                    // "12.5%".
                                    String[] split = respList.get(i).getRiskVal().split(":");
                                    tv005.setText(split[1] + "%");

                                    // The percentage is turned into a fraction with four decimals
                                    // for the bar, so 12.5 becomes 0.125.
                                    float past = div(Float.valueOf(split[1]), 100, 4);
                                    // The bar is cleared, given one part in the shared colour, and
                                    // committed. Clearing first keeps a repeated callback from
                                    // adding a second part.
                                    sv5.clear();
                                    sv5.addPart(blue, past);
                                    sv5.commit();
                                }

                            } else if (respList.get(i).getStrokeScale().equals("DRAGON")) {
                                if (respList.get(i).getStrokeScore() != null) {
                                    tv02.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal() != null) {
                                    // DRAGON uses the same single "code:value" format as SICH and
                                    // fills tv02, tv002 and sv2.
                                    String[] split = respList.get(i).getRiskVal().split(":");

                                    tv002.setText(split[1]+"%");

                                    float past = div(Float.valueOf(split[1]), 100, 4);
                                    sv2.clear();
                                    sv2.addPart(blue, past);
                                    sv2.commit();
                                }

                            } else if (respList.get(i).getStrokeScale().equals("THRIVE")) {
                                if (respList.get(i).getStrokeScore() != null) {
                                    // The THRIVE score is written to three score labels (tv01,
                                    // tv04, tv03), because each THRIVE row shows the same score
                                    // next to a different risk.
                                    tv01.setText(respList.get(i).getStrokeScore());
                                    tv04.setText(respList.get(i).getStrokeScore());
                                    tv03.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal() != null) {
                                    // For THRIVE, riskVal is a comma-separated list of
                                    // "code:value" pairs. For example, "RIC0005:30,RIC0007:45"
                                    // fills tv001 with "30%" and sv1 with 0.3, fills tv003 with
                                    // "45%" and sv3 with 0.45, and leaves tv004 and sv4 untouched.
                                    String[] split = respList.get(i).getRiskVal().split(",");
                                    for (int j = 0; j < split.length; j++) {
                                        String[] split1 = split[j].split(":");
                                        // Each code goes to a fixed row: RIC0005 to tv001/sv1,
                                        // RIC0006 to tv004/sv4, and RIC0007 to tv003/sv3. Any
                                        // other code is ignored.
                                        if (split1[0].equals("RIC0005")) {
                                            tv001.setText(split1[1]+"%");
                                            float past = div(Float.valueOf(split1[1]), 100, 4);
                                            sv1.clear();
                                            sv1.addPart(blue, past);
                                            sv1.commit();
                                        } else if (split1[0].equals("RIC0006")) {
                                                tv004.setText(split1[1]+"%");
                                                float past = div(Float.valueOf(split1[1]), 100, 4);
                                                sv4.clear();
                                                sv4.addPart(blue, past);
                                                sv4.commit();
                                        } else if (split1[0].equals("RIC0007")) {
                                            tv003.setText(split1[1]+"%");
                                            float past = div(Float.valueOf(split1[1]), 100, 4);
                                            sv3.clear();
                                            sv3.addPart(blue, past);
                                            sv3.commit();
                                        }

                                    }
                                }
                            }
                        }
                    } else {
                        // A non-"SUCCESS" result leaves every score view as it was and only shows
                        // the server message.
                        ToastUtil.showShortToast(RongShuanHouRiskActivity1.this, bean10.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable e) {
                String message = e.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * Builds a fresh dialog on each call, puts s1 into its tv1 text view, and makes the OK button
     * dismiss it.
     */
    private void showdialog(String s1) {
        //dialog
        View view = View.inflate(this, R.layout.dialog_risk, null);
        // The dialog is created and shown by the helper before the text is set. The text is set on
        // the inflated view itself, so the ordering does not matter.
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        textView.setText(s1);
        TextView mrsdialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Handles the views registered with the activity listener. The five info labels never
        // arrive here, because their listeners were replaced.
        switch (v.getId()) {
            //返回
            case R.id.login_back:
                //dialog
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                // The toolbar back asks for confirmation. renz1_likai only closes the dialog, and
                // renz1_gorenz leaves for MainActivity.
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

                        Intent intent3 = new Intent(RongShuanHouRiskActivity1.this, MainActivity.class);
                        startActivity(intent3);
                        // finish() removes this screen, so pressing back from MainActivity does
                        // not return here.
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // isFastClick filters rapid repeated taps, so a double tap does not open the
                // previous page twice.
                if (!ClickUtils.isFastClick()) {
                    GoToLast("P000205", RongShuanRiskBianLiangActivity.class, this);
                }
                break;
            case R.id.tvnext:
                // The "next" dialog offers four choices: arterial thrombolysis, bridging,
                // antithrombotic treatment, or cancel. Each choice is wired on the freshly
                // inflated view.
                View view = getLayoutInflater().inflate(R.layout.dialoglayout, null);
                final AlertDialog alertDialog1 = DialogUtils.ShowDialog2501(view, this);

                TextView tv_qiaojie = (TextView) view.findViewById(R.id.tv_qiaojie);//桥接
                TextView tv_kangshuan = (TextView) view.findViewById(R.id.tv_kangshuan);//抗栓
                TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);//取消
                TextView tv_dongmairs = (TextView) view.findViewById(R.id.tv_dongmairs);//动脉溶栓
                tv_dongmairs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoToNext("PN000044", DongMaiRongShuan.class, RongShuanHouRiskActivity1.this);
                    }
                });
                tv_qiaojie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //桥接导引
                        GoToNext("PN000013", QuShuanGuideActivity1.class, RongShuanHouRiskActivity1.this);
                    }
                });
                tv_kangshuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        LogUtils.e("NIHss", strokeScoreNIHSS);
                        // Routing needs a non-empty NIHSS score from initData1, parsed as an int
                        // and combined with the elapsed hours. A negative score matches no branch,
                        // so nothing happens.
                        if (strokeScoreNIHSS != null && !strokeScoreNIHSS.equals("")) {
                            int i = Integer.parseInt(strokeScoreNIHSS);
                            // A score of 0 to 3 with more than 24 hours goes to ISGaoWeiActivity;
                            // 0 to 3 within 24 hours goes to ShuangKangZhiliaofanganActivity1; 4
                            // or more goes to ZhiCanActivity1 whatever the time. For example, a
                            // score of 2 with hour 30.5 picks the first branch, and a score of 5
                            // picks the third.
                            if (i >= 0 && i <= 3 && hour > 24) {
                                appCurrPage = "P000504";
                                clazz = ISGaoWeiActivity.class;
                                GoToNext(appCurrPage, clazz, RongShuanHouRiskActivity1.this);
                            } else if (i >= 0 && i <= 3 && hour <= 24) {
                                appCurrPage = "PN000034";
                                clazz = ShuangKangZhiliaofanganActivity1.class;
                                GoToNext(appCurrPage, clazz, RongShuanHouRiskActivity1.this);
                            } else if (i >= 4) {
                                appCurrPage = "PN000029";
                                clazz = ZhiCanActivity1.class;
                                GoToNext(appCurrPage, clazz, RongShuanHouRiskActivity1.this);
                            }
                        }

                    }
                });
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Cancel closes the dialog, opens the patient details screen, and ends
                        // this one.
                        alertDialog1.dismiss();
                        Intent intent5 = new Intent(RongShuanHouRiskActivity1.this, PatientDetailsActivity1.class);
                        startActivity(intent5);
                        finish();

                    }
                });
                break;
            case R.id.tv_queding:
                Intent intent3 = new Intent(RongShuanHouRiskActivity1.this, LiteratureActivity.class);
                // LiteratureActivity receives a route fragment under the "Baseurl" extra, not a
                // full address.
                intent3.putExtra("Baseurl", "#/outreport/treatReport/embolectomy");
                startActivity(intent3);
                break;
            case R.id.closed_back:
                // Both page codes are passed to the inherited GoToChoose with this activity.
                GoToChoose( "PN00005", "PN00009",this);
                break;
            case R.id.tvwenxian1:
                // The references pass ids 2, 5 and 7 to the inherited showPdf, in the order of the
                // three labels.
                showPdf(this, "2");
                break;

            case R.id.tvwenxian2:
                showPdf(this, "5");
                break;

            case R.id.tvwenxian3:
                showPdf(this, "7");
                break;
            case R.id.ct_pop:
                // ct_pop opens the floating timer through the inherited showTime.
                showTime();//显示浮动时间
                break;
            default:
                break;

        }

    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same confirmation dialog as the toolbar back, but its
        // confirm button opens the patient details screen instead of MainActivity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //dialog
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
                    Intent intent3 = new Intent(RongShuanHouRiskActivity1.this, PatientDetailsActivity1.class);
                    startActivity(intent3);
                    finish();
                }
            });


            // Returning true consumes the back key, so the activity is not finished unless the
            // user confirms in the dialog. Other keys go to the superclass.
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
