/*
 * Shows a post-thrombolysis risk screen for the current patient: it asks the server for SICH,
 * DRAGON and THRIVE results and fills score labels and percentage bars with them. onCreate
 * inflates the layout and calls initView, which wires the views, starts an elapsed-time clock from
 * the stored base time, and computes the elapsed hours once into the hour field. It then calls
 * initData, whose asynchronous callback writes the results into the views. The hour field and the
 * stored NIH score are read later by the next-step dialog to choose which screen to open for
 * antithrombotic treatment.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.emergency.activity.ISGaoWeiActivity;
import com.calnotor.doctor_pro.emergency.activity.QuShuanGuideActivity;
import com.calnotor.doctor_pro.emergency.activity.RongShuanRiskBianLiangActivity;
import com.calnotor.doctor_pro.emergency.activity.ShuangKangZhiliaofanganActivity;
import com.calnotor.doctor_pro.emergency.activity.ZhiCanActivity;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.http.RequestParams;

public class Thro_After_AssessActivity extends BaseActivity implements View.OnClickListener {
    private ImageView login_back;
    private Chronometer times;
    private TextView tvtime;
    private LinearLayout title_layout_all;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv001;
    private TextView tv002;
    private TextView tv003;
    private TextView tv004;
    private TextView tv005;
    private TextView tv00;
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    private TextView name;
    private TextView age;
    private TextView weight;
    private TextView tv0;
    private TextView tv01;
    private TextView tv02;
    private TextView tv03;
    private TextView tv04;
    private TextView tv05;
    private TextView tv4;
    private TextView tv5;
    private TextView tvpre;
    private TextView ct_pop;
    private TextView tvnext;
    private ShowPercenViews sv1;
    private ShowPercenViews sv2;
    private ShowPercenViews sv3;
    private ShowPercenViews sv4;
    private ShowPercenViews sv5;
    private String s;
    private RelativeLayout activity_rongshuan_hou_risk;
    private float hour;
    private TextView wenxian_thrive;
    private TextView wenxian_dragon;
    private TextView wenxian_sich;
    /**
     * Fill colour for every risk bar, resolved once in onCreate and passed to each addPart call in
     * the initData callback.
     */
    private int blue;
    /**
     * Target screen picked by the antithrombotic branch in onClick, paired with appCurrPage as the
     * page code passed to GoToNext.
     */
    private Class<? extends Activity> clazz;
    private String appCurrPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The color is read before initView because initView ends by calling initData, whose
        // callback uses blue when it fills the bars.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_risk);
        blue = getResources().getColor(R.color.svbackground1);
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        // The activity itself handles the back, previous, next and ct_pop clicks through the
        // switch in onClick.
        login_back.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        tv2 = (TextView) findViewById(R.id.tv2);
        age = (TextView) findViewById(R.id.age);
        tv3 = (TextView) findViewById(R.id.tv3);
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
        tv4 = (TextView) findViewById(R.id.tv4);
        tv04 = (TextView) findViewById(R.id.tv04);
        tv004 = (TextView) findViewById(R.id.tv004);
        sv5 = (ShowPercenViews) findViewById(R.id.sv5);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv05 = (TextView) findViewById(R.id.tv05);
        tv005 = (TextView) findViewById(R.id.tv005);
        wenxian_thrive = (TextView) findViewById(R.id.wenxian_thrive);
        wenxian_dragon = (TextView) findViewById(R.id.wenxian_dragon);
        wenxian_sich = (TextView) findViewById(R.id.wenxian_sich);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rongshuan_hou_risk = (RelativeLayout) findViewById(R.id.activity_rongshuan_hou_risk);
        tv1.setOnClickListener(this);
        tv2.setOnClickListener(this);
        tv3.setOnClickListener(this);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        wenxian_thrive.setOnClickListener(this);
        wenxian_dragon.setOnClickListener(this);
        wenxian_sich.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // A View keeps only one click listener, so the anonymous listeners below replace the
        // activity set on tv1 to tv5 a few lines up, and those five views open explanation dialogs
        // instead of reaching onClick.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tv1, tv3 and tv4 show the same short definition text, while tv2 and tv5 show
                // longer numbered notes.
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "1.该评分基于缺血性卒中患者入院后至溶栓治疗前可得到的变量，通过预测静脉溶栓患者3个月的临床预后，来帮助医生判断是否行溶栓治疗。\n" +
                        "2.分值范围为0~10，分值越高，预后越差。\n" +
                        "3.7分为一个界值，出现良好结局的可能性在0-2分和3分患者分别为极高（90%左右）、高（70%以上）；7分以上几乎无一例预后良好。";
                showdialog(s);
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);
            }
        });
        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "不良预后定义：mRS评分3-6分\nTHRIVE评分：血管事件健康风险评分";
                showdialog(s);
            }
        });
        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                s = "1.该评分是预测静脉溶栓后症状性脑出血（SICH）的常用量表之一。\n" +
                        "2.症状性脑出血（SICH）定义（ SITS-MOST标准）：溶栓后36h内，相对基线/最低NIHSS增加≥4分，影像显示有占位效应的脑血肿。\n" +
                        "3.分值10分患者发生SICH的风险是0分患者的约70倍。";
                showdialog(s);
            }
        });
        // Setting.getBaseTime() minus now is zero or negative, so adding it to elapsedRealtime
        // gives the elapsed-clock moment that matches the stored wall-clock base, and the
        // chronometer counts from there. Example: a base 30 minutes in the past sets the base
        // 1,800,000 ms back, and the clock starts at 30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // The millisecond difference is divided as a float, so this keeps fractional hours.
        // Example: 150 minutes elapsed gives 2.5. The antithrombotic branch below compares
        // against 24 using this value.
        hour = ((System.currentTimeMillis() - Setting.getBaseTime())/(60*60*1000f));
        // The same hour value set just above is kept in the field for the antithrombotic branch in
        // onClick, and it is not recomputed while the activity stays open.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(name);
        initAge(age);
        initWeight(weight);

        // The request is sent last, after the views it fills have been looked up.
        initData();

    }

    /**
     * Divides with BigDecimal and rounds half up to scale decimals. Going through Double.toString
     * builds the decimals from the printed value rather than the raw binary one. Example:
     * div(12.5f, 100, 4) gives 0.1250, so 0.125. A negative scale throws IllegalArgumentException,
     * and a zero divisor makes BigDecimal.divide throw ArithmeticException.
     */
    public static float div(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void initData() {
        // Asks for all three scales in one request, named by the comma-separated strokeScale
        // value, for the stored patient id and the stored authentication values.
        RequestParams params = new RequestParams("https://clinic.example/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "SICH,DRAGON,THRIVE");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null body changes nothing on screen. When result is not "SUCCESS", the server
                // message is shown as a toast and the views keep their layout defaults.
                if (json != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(json, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        for (int i = 0; i < respList.size(); i++) {
                            // Each entry of respList is matched by its strokeScale name. Entries
                            // with other names are skipped, and if the same name appears twice,
                            // the later entry overwrites the views.
                            if (respList.get(i).getStrokeScale().equals("SICH")) {
                                if (respList.get(i).getStrokeScore() != null) {
                                    tv05.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal() != null) {
                                    // For SICH, riskVal is read as a key:value pair and only the
                                    // part after the first colon is used. Example: "K:35" shows
                                    // "35%" and fills the bar to 0.35. Float.valueOf throws
                                    // NumberFormatException if that part is not a number.
                                    String[] split = respList.get(i).getRiskVal().split(":");
                                    tv005.setText(split[1] + "%");
                                    float div = div(Float.valueOf(split[1]), 100, 4);
                                    sv5.clear();
                                    sv5.addPart(blue, div);
                                    sv5.commit();
                                }
                            } else if (respList.get(i).getStrokeScale().equals("DRAGON")) {
                                if (respList.get(i).getStrokeScore() != null) {
                                    tv02.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal() != null) {
                                    // DRAGON is handled the same way as SICH, but writes to tv02,
                                    // tv002 and sv2.
                                    String[] split = respList.get(i).getRiskVal().split(":");
                                    tv002.setText(split[1] + "%");
                                    float div = div(Float.valueOf(split[1]), 100, 4);
                                    sv2.clear();
                                    sv2.addPart(blue, div);
                                    sv2.commit();
                                }
                            } else if (respList.get(i).getStrokeScale().equals("THRIVE")) {
                                if (respList.get(i).getStrokeScore() != null) {
                                    // The THRIVE score alone fills the three score labels tv01,
                                    // tv04 and tv03.
                                    tv01.setText(respList.get(i).getStrokeScore());
                                    tv04.setText(respList.get(i).getStrokeScore());
                                    tv03.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal() != null) {
                                    // For THRIVE, riskVal holds several comma-separated key:value
                                    // pairs. Each key picks its own label and bar: RIC0005 goes to
                                    // tv001 and sv1, RIC0006 to tv004 and sv4, and RIC0007 to
                                    // tv003 and sv3. Any other key is skipped.
                                    String[] split = respList.get(i).getRiskVal().split(",");
                                    for (int j = 0; j < split.length; j++) {
                                        String[] split1 = split[j].split(":");
                                        if (split1[0].equals("RIC0005")) {
                                            tv001.setText(split1[1] + "%");
                                            // The percentage is divided by 100 so the bar gets a
                                            // fraction. Each bar is cleared first, so a repeated
                                            // key replaces the bar instead of adding a second
                                            // part.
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
                        ToastUtil.showShortToast(Thro_After_AssessActivity.this, bean10.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The exception message is read but not shown, so a failed request leaves the
                // screen as laid out.
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //弹框
    private void showdialog(String s) {
        // The parameter s hides the field s of the same name, so the dialog always shows the text
        // passed in.
        View view = View.inflate(this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        textView.setText(s);
        // The OK button only dismisses this dialog; it changes no state.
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
            // 返回
            case R.id.login_back:
                // The back button asks for confirmation first. renz1_likai only closes the dialog,
                // while renz1_gorenz opens MainActivity and finishes this activity.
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
                        Intent intent = new Intent(Thro_After_AssessActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            //上一步
            case R.id.tvpre:
                // GoToLast receives the page code and the previous screen class for this step.
                GoToLast("P000205",RongShuanRiskBianLiangActivity.class,this);
                break;
            //下一步
            case R.id.tvnext:
                //弹出选择
                View view = getLayoutInflater().inflate(R.layout.dialoglayout, null);
                // Next step offers three choices: bridging thrombectomy, antithrombotic treatment,
                // or cancel. Only cancel dismisses the dialog here.
                final AlertDialog alertDialog1 = DialogUtils.ShowDialog2501(view, this);
                TextView tv_qiaojie = (TextView) view.findViewById(R.id.tv_qiaojie);
                TextView tv_kangshuan = (TextView) view.findViewById(R.id.tv_kangshuan);
                TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
                tv_qiaojie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast(Thro_After_AssessActivity.this, "桥接取栓");
                        // Bridging always goes to the same screen under page code P000401,
                        // whatever the score or time.
                        GoToNext("P000401",QuShuanGuideActivity.class,Thro_After_AssessActivity.this);
                    }
                });
                tv_kangshuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         ToastUtil.showShortToast(Thro_After_AssessActivity.this, "抗栓");
                         // Integer.parseInt throws NumberFormatException if the stored NIH value
                         // is not a whole number.
                         int i = Integer.parseInt(Setting.getNIH());
                        //根据发病时间，是否小于24小时，选择跳转不同的页面
                        if (i >= 0 && i <= 3 && hour>24) {
                            appCurrPage = "P000504";
                            clazz = ISGaoWeiActivity.class;
                            GoToNext(appCurrPage,clazz, Thro_After_AssessActivity.this);
                        } else if (i >= 0 && i <= 3 && hour <= 24) {
                                appCurrPage = "P000505";
                                clazz = ShuangKangZhiliaofanganActivity.class;
                                GoToNext(appCurrPage,clazz, Thro_After_AssessActivity.this);
                        } else if (i >= 4) {
                                appCurrPage = "P000502";
                                clazz = ZhiCanActivity.class;
                                GoToNext(appCurrPage,clazz, Thro_After_AssessActivity.this);
                        }
                    }
                });
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                        ToastUtil.showShortToast(Thro_After_AssessActivity.this, "取消");
                    }
                });
                break;
            //弹出时间
            case R.id.ct_pop:
                // showTime comes from BaseActivity.
                showTime();
                break;
        }
    }
}
