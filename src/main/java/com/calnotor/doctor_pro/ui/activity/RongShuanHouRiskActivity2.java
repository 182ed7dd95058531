/*
 * Fetches a patient's risk-scale results from a remote API and shows them as scores, percentage
 * labels and bar views, beside a running clock of the time elapsed since a stored base time.
 * onCreate binds the views, starts the clock, fixes the elapsed hours in hour and sends one
 * request for the SICH, DRAGON and THRIVE scales. onResume sends a second request on every return
 * to the foreground, and it keeps only the NIHSS score in nhIssstrokeScore. That score and hour
 * together pick the screen that one option of the "next" dialog opens. Other taps open explanation
 * dialogs, literature or PDF views, or confirmation dialogs that lead back to the patient-details
 * screen.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import com.calnotor.doctor_pro.emergency.activity.ISGaoWeiActivity;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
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

/**
 * One screen that takes every tap through its own onClick and intercepts the back key in
 * onKeyDown, so leaving always goes through a confirmation dialog.
 */
public class RongShuanHouRiskActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView closed_back, login_back;
    private TextView tv_queding;
    private TextView tv1, tv2, tv3, tv1thrive, tv2dragon, tv3thrive, tv4thrive, tv5sich;
    private TextView tv0, tv00, weight, ct_pop, age, name;
    /**
     * Hours elapsed since Setting.getBaseTime(), as a fraction. It is computed once in initView
     * and is not refreshed while the screen stays open, so the tv_kangshuan routing uses the value
     * from creation time.
     */
    private float hour;
    private TextView tvpre, tvnext;
    /**
     * Holds the text of the explanation dialog shown most recently; onClick overwrites it before
     * each showdialog call.
     */
    private String s;
    private TextView tvwenxian1, tvwenxian2, tvwenxian3;
    //进度视图
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp, activity_rongshuan_hou_risk;
    private ShowPercenViews sv1, sv2, sv3, sv4, sv5;
    private TextView tv01, tv02, tv03, tv04, tv05,
            tv001, tv002, tv003, tv004, tv005;
    private TextView tvtime;
    private Chronometer times;
    private String appCurrPage;
    private Class<? extends Activity> clazz;
    private LinearLayout title_layout_all;
    /**
     * The colour resolved once in onCreate and passed to every bar view as its fill colour.
     */
    private int blue;
    /**
     * The NIHSS score as the server returns it, kept as a string. It stays null until the onResume
     * request succeeds, and while it is null or empty the tv_kangshuan option does nothing.
     */
    private String nhIssstrokeScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongshuan_hou_risk1);
        // The colour is read before initView runs, because the response callbacks started from
        // initView use it to draw the bars.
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

        //THRIVE
        sv1 = (ShowPercenViews) findViewById(R.id.sv1);
        tv01 = (TextView) findViewById(R.id.tv01);
        tv001 = (TextView) findViewById(R.id.tv001);
        //DRAGON
        sv2 = (ShowPercenViews) findViewById(R.id.sv2);
        tv02 = (TextView) findViewById(R.id.tv02);
        tv002 = (TextView) findViewById(R.id.tv002);
        //THRIVE
        sv3 = (ShowPercenViews) findViewById(R.id.sv3);
        tv03 = (TextView) findViewById(R.id.tv03);
        tv003 = (TextView) findViewById(R.id.tv003);
        //THRIVE
        sv4 = (ShowPercenViews) findViewById(R.id.sv4);
        tv04 = (TextView) findViewById(R.id.tv04);
        tv004 = (TextView) findViewById(R.id.tv004);
        //SICH
        sv5 = (ShowPercenViews) findViewById(R.id.sv5);
        tv05 = (TextView) findViewById(R.id.tv05);
        tv005 = (TextView) findViewById(R.id.tv005);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rongshuan_hou_risk = (RelativeLayout) findViewById(R.id.activity_rongshuan_hou_risk);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // elapsedRealtime() + (base - now) equals elapsedRealtime() - (now - base), so the
        // chronometer counts from the stored base time and not from screen creation. If the base
        // was 90 minutes ago, it starts at 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();

        // The setShowPercenView, HideClock1, initAnimation1 and initName/initAge/initWeight calls
        // are helpers inherited from BaseActivity, and each is handed the views bound above.
        setShowPercenView(sp, rl_sp);

        // Milliseconds are divided by 3,600,000 using float arithmetic so that fractions survive.
        // For example, 5,400,000 ms gives 1.5 hours. hour must be set here because HideClock1 on
        // the next line receives it.
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000f * 3600);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        initName(name);
        initAge(age);
        initWeight(weight);

        // initData runs after the sv1–sv5 and tv01–tv005 views are bound, and its response
        // callback writes only to those views.
        initData();

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);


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

        tvwenxian1 = (TextView) findViewById(R.id.tvwenxian1);
        tvwenxian1.setOnClickListener(this);
        tvwenxian2 = (TextView) findViewById(R.id.tvwenxian2);
        tvwenxian2.setOnClickListener(this);
        tvwenxian3 = (TextView) findViewById(R.id.tvwenxian3);
        tvwenxian3.setOnClickListener(this);
    }

    /**
     * Divides through BigDecimal and rounds half-up to the given scale, so a percentage becomes a
     * clean fraction. For example, 37.5 / 100 at scale 4 gives 0.3750, or 0.375f. Each float is
     * first widened to double, so the string passed to BigDecimal is the double form of the float.
     * A negative scale is rejected, and a zero divisor makes BigDecimal.divide throw
     * ArithmeticException.
     */
    public static float div(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * onResume runs after onCreate and again on every return to this screen, so nhIssstrokeScore
     * is fetched again each time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData1();

    }

    /**
     * Posts a request for only the NIHSS scale, authenticated with the stored token and user id.
     * On SUCCESS it keeps the first entry's strokeScore, so the list is expected to hold at least
     * one entry. Any other result shows the server message as a toast, and error, cancel and
     * finish callbacks leave the state unchanged.
     */
    private void initData1() {
        RequestParams params = new RequestParams("https://pro.service.example/dotpro/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "NIHSS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String string) {
                if (string != null) {
                    Bean10 bean= GsonUtil.GsonToBean(string, Bean10.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> list = bean.getRespList();
                        nhIssstrokeScore = list.get(0).getStrokeScore();
                    } else {
                        //弹出土司传入内容
                        ToastUtil.showShortToast(RongShuanHouRiskActivity2.this, bean.getMessage());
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
     * Posts one request for three scales and fills the matching views entry by entry, so the
     * response order does not matter. An entry whose scale name is not one of the three is
     * skipped, and a null score or riskVal leaves the views from the layout untouched.
     */
    private void initData() {

        RequestParams params = new RequestParams("https://pro.service.example/dotpro/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "SICH,DRAGON,THRIVE");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String string) {
                if (string != null) {
                    Bean10 bean= GsonUtil.GsonToBean(string, Bean10.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> list = bean.getRespList();
                        for (int i = 0; i < list.size(); i++) {
                            // SICH and DRAGON send riskVal as a single "key:value" pair, and the
                            // part after the colon is a percentage. For example, "x:12.5" shows
                            // "12.5%" and draws a bar fraction of 0.125.
                            if (list.get(i).getStrokeScale().equals("SICH")) {
                                if (list.get(i).getStrokeScore() != null) {
                                    tv05.setText(list.get(i).getStrokeScore());
                                }
                                if (list.get(i).getRiskVal() != null) {
                                    String s = list.get(i).getRiskVal();
                                    String[] split = s.split(":");
                                    tv005.setText(split[1] + "%");

                                    float div = div(Float.valueOf(split[1]), 100, 4);
                                    // The bar is cleared, given one part in the blue colour with
                                    // the fraction, then committed. The same clear, add and commit
                                    // sequence is used for all five bars.
                                    sv5.clear();
                                    sv5.addPart(blue, div);
                                    sv5.commit();
                                }
                            } else if (list.get(i).getStrokeScale().equals("DRAGON")) {
                                if (list.get(i).getStrokeScore() != null) {
                                    tv02.setText(list.get(i).getStrokeScore());
                                }
                                if (list.get(i).getRiskVal() != null) {
                                    String s = list.get(i).getRiskVal();
                                    String[] split = s.split(":");
                                    tv002.setText(split[1] + "%");

                                    float div = div(Float.valueOf(split[1]), 100, 4);
                                    sv2.clear();
                                    sv2.addPart(blue, div);
                                    sv2.commit();
                                }
                            } else if (list.get(i).getStrokeScale().equals("THRIVE")) {

                                if (list.get(i).getStrokeScore() != null) {
                                    tv01.setText(list.get(i).getStrokeScore());
                                    tv04.setText(list.get(i).getStrokeScore());
                                    tv03.setText(list.get(i).getStrokeScore());
                                }
                                if (list.get(i).getRiskVal() != null) {
                                    String s = list.get(i).getRiskVal();
                                    // For example, "RIC0005:20,RIC0007:45" fills tv001 with "20%"
                                    // and sv1 with 0.2, and tv003 with "45%" and sv3 with 0.45.
                                    // Pairs with other codes are ignored, and a missing code
                                    // leaves its bar as it was.
                                    String[] split = s.split(",");
                                    for (int n = 0; n < split.length; n++) {
                                        String[] split1 = split[n].split(":");
                                        if (split1[0].equals("RIC0005")) {
                                            tv001.setText(split1[1] + "%");

                                            float div = div(Float.valueOf(split1[1]), 100, 4);
                                            sv1.clear();
                                            sv1.addPart(blue, div);
                                            sv1.commit();
                                        } else if (split1[0].equals("RIC0006")) {
                                            tv004.setText(split1[1] + "%");

                                            float div = div(Float.valueOf(split1[1]), 100, 4);
                                            sv4.clear();
                                            sv4.addPart(blue, div);
                                            sv4.commit();
                                        } else if (split1[0].equals("RIC0007")) {
                                            tv003.setText(split1[1] + "%");

                                            float div = div(Float.valueOf(split1[1]), 100, 4);
                                            sv3.clear();
                                            sv3.addPart(blue, div);
                                            sv3.commit();
                                        }
                                    }

                                }
                            }
                        }
                    } else {
                        //弹出土司传入内容
                        ToastUtil.showShortToast(RongShuanHouRiskActivity2.this, bean.getMessage());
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
     * Inflates the shared explanation layout, writes the text into that layout's own tv1 and not
     * this activity's tv1 field, and makes its OK button dismiss the dialog.
     */
    private void showdialog(String s) {
        View view = View.inflate(this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        textView.setText(s);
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
        switch (v.getId()) {

            // The back arrow asks for confirmation first. One button only closes the dialog, and
            // the other opens PatientDetailsActivity1 and finishes this screen, so the screen is
            // not left on the back stack.
            case R.id.login_back:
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
                        Intent intent = new Intent(RongShuanHouRiskActivity2.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;

            case R.id.tvpre:
                // A tap that ClickUtils reports as too fast is swallowed, so a double tap cannot
                // launch the previous screen twice.
                if (ClickUtils.isFastClick()) {

                } else {
                    String page = "PN000041";
                    // GoToLast is inherited, and it receives a page code together with
                    // RongShuanRiskBianLiangActivity2 as the target.
                    GoToLast(page, RongShuanRiskBianLiangActivity2.class, this);
                }
                break;

            // The "next" button opens a dialog with four choices. Three of them go on through the
            // inherited GoToNext with a page code and a target class, and the fourth cancels back
            // to patient details.
            case R.id.tvnext:
                View view = getLayoutInflater().inflate(R.layout.dialoglayout, null);
                final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog2501(view, this);
                TextView tv_qiaojie = (TextView) view.findViewById(R.id.tv_qiaojie);
                TextView tv_kangshuan = (TextView) view.findViewById(R.id.tv_kangshuan);
                TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
                TextView tv_dongmairs = (TextView) view.findViewById(R.id.tv_dongmairs);

                tv_dongmairs.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String page = "PN000044";
                        GoToNext(page, DongMaiRongShuan.class, RongShuanHouRiskActivity2.this);
                    }
                });


                tv_qiaojie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String page = "PN000013";
                        GoToNext(page, QuShuanGuideActivity1.class, RongShuanHouRiskActivity2.this);
                    }
                });

                tv_kangshuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Routing depends on nhIssstrokeScore and hour. For example, score "2" at
                        // 30 h opens ISGaoWeiActivity, score "2" at 10 h opens
                        // ShuangKangZhiliaofanganActivity1, and score "5" at any hour opens
                        // ZhiCanActivity1. A null, empty or negative score matches no branch, so
                        // nothing happens, and a non-numeric score makes parseInt throw
                        // NumberFormatException.
                        if (nhIssstrokeScore == null || nhIssstrokeScore.equals("")) {
                        } else {
                            int i = Integer.parseInt(nhIssstrokeScore);
                            //nhIssstrokeScore 0-3
                            if (i >= 0 && i <= 3 && hour > 24) {
                                // appCurrPage and clazz are stored in fields just before GoToNext
                                // receives them, so they hold the last route taken.
                                appCurrPage = "P000504";
                                clazz = ISGaoWeiActivity.class;
                                GoToNext(appCurrPage, clazz, RongShuanHouRiskActivity2.this);
                            } else if (i >= 0 && i <= 3 && hour <= 24) {
                                appCurrPage = "PN000034";
                                clazz = ShuangKangZhiliaofanganActivity1.class;
                                GoToNext(appCurrPage, clazz, RongShuanHouRiskActivity2.this);
                            } else if (i>=4){
                                appCurrPage = "PN000029";
                                clazz = ZhiCanActivity1.class;
                                GoToNext(appCurrPage, clazz, RongShuanHouRiskActivity2.this);
                            }
                        }
                    }
                });
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(RongShuanHouRiskActivity2.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;
            case R.id.closed_back:

                // The close icon also asks first. Confirming passes two page codes to the
                // inherited GoToChoose, and it is the only path here that passes a pair instead of
                // one target.
                View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });

                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        String page1 = "PN00005";
                        String page2 = "PN000042";
                        GoToChoose(page1, page2, RongShuanHouRiskActivity2.this);
                    }
                });


                break;
            case R.id.tv_queding:
                //文献
                Intent intent = new Intent(RongShuanHouRiskActivity2.this, LiteratureActivity.class);
                intent.putExtra("Baseurl", "#/outreport/treatReport/embolectomy");
                startActivity(intent);
                break;
            case R.id.tvwenxian1:
                // Each literature link passes a fixed id string to the inherited showPdf; "2", "5"
                // and "7" belong to tvwenxian1, tvwenxian2 and tvwenxian3.
                showPdf(this, "2");

                break;
            case R.id.tvwenxian2:
                showPdf(this, "5");

                break;
            case R.id.tvwenxian3:
                showPdf(this, "7");

                break;
            // tv1thrive, tv3thrive and tv4thrive show the same THRIVE text, matching the three
            // THRIVE bars. tv2dragon and tv5sich each have their own text.
            case R.id.tv1thrive:
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);
                break;
            case R.id.tv2dragon:
                s = "1.该评分基于缺血性卒中患者入院后至溶栓治疗前可得到的变量，通过预测静脉溶栓患者3个月的临床预后，来帮助医生判断是否行溶栓治疗。\n2.分值范围为0~10，分值越高，预后越差。\n3.7分为一个界值，出现良好结局的可能性在0-2分和3分患者分别为极高（90%左右）、高（70%以上）；7分以上几乎无一例预后良好。";
                showdialog(s);
                break;
            case R.id.tv3thrive:
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);
                break;
            case R.id.tv4thrive:
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);
                break;
            case R.id.tv5sich:
                s = "1.该评分是预测静脉溶栓后症状性脑出血（SICH）的常用量表之一。\n2.症状性脑出血（SICH）定义（ SITS-MOST标准）：溶栓后36h内，相对基线/最低NIHSS增加≥4分，影像显示有占位效应的脑血肿。\n3.分值10分患者发生SICH的风险是0分患者的约70倍。";
                showdialog(s);
                break;

            case R.id.ct_pop:
                // Delegates to the inherited showTime.
                showTime();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows a save-style confirmation instead of closing. Returning true
        // consumes the event, so the default back handling never runs, and leaving is possible
        // only through the confirm button. That button opens PatientDetailsActivity1 and finishes
        // this screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View view1 = View.inflate(this, R.layout.dialog_issave, null);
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
                    Intent intent = new Intent(RongShuanHouRiskActivity2.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        } else {
            // Every key other than back keeps its default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
