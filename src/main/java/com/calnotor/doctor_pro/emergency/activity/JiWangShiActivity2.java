/*
 * Runs a form of four three-option radio groups, two of which open a sub-choice, as page PN00002
 * of a flow whose pages are named PN00001 to PN00003. Each resume fetches the stored answers for
 * this page and checks the matching buttons, and also fetches an mRS score into mrs_text. Pressing
 * tvnext turns the checked buttons into a code#value string, validates it, may ask for
 * confirmation, and posts it. Only a successful post saves the digit summary to Setting and moves
 * on. A chronometer shows time since Setting's base time, and back asks before returning to
 * PatientDetailsActivity1.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean21;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.ChuBuZhenDuan_ZhengChang_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Every click target registers this activity as its listener, so all taps arrive in onClick. The
 * radio groups rg_3 and rg_4 instead use their own checked-change listeners to show or hide their
 * sub-choices.
 */
public class JiWangShiActivity2 extends BaseActivity implements View.OnClickListener {
    private ImageView login_back;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private ImageView jiwang_mrs;
    private TextView mrs_text;
    private TextView textView3;
    private String mrsscore;
    private RadioButton rg_11, rg_12, rg_13;
    private RadioGroup rg_2;
    private RadioGroup rg_1, rg_3, rg_4;
    private RadioButton rg_21, rg_22, rg_23;
    private RadioButton rg_41, rg_42, rg_43, rg_31, rg_32, rg_33;
    private RadioButton rb_fahuayou;
    private RadioButton rb_fahuawu;
    private RelativeLayout activity_ji_wang_shi2;
    private StringBuffer stringBuffer = new StringBuffer();
    private TextView tvpre;
    private TextView tvnext;
    private RadioButton rb_shuangkang;
    private RadioButton rb_dankang;
    private TextView textView22;
    private RelativeLayout rl_sp;
    private TextView tv0, tv00, tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private RadioGroup rg;
    private RadioGroup rg_fahua;
    /**
     * s1 to s4 each hold one "code#value," pair for groups rg_1 to rg_4. Each tvnext press
     * reassigns them from whichever option of the group is checked.
     */
    private String s1 = "";
    private String s2 = "";
    private String s3 = "";
    private String s4 = "";
    /**
     * s5 holds the pair for the sub-choice under rg_41, and s6 the pair for the sub-choice under
     * rg_31. Both are cleared at the start of each tvnext press because they are only set when
     * their parent option is checked.
     */
    private String s5 = "";
    private String s6 = "";
    /**
     * ckVals is s1 to s6 joined in that order, the exact string that Upload posts.
     */
    private String ckVals = "";
    private RadioButton rb_qita;
    private ShowPercenViewgray1 sp;
    private TextView tv_queding;
    /**
     * jiwangshi is the digit summary built in sb; Upload saves it to Setting only after the server
     * accepts the answers.
     */
    private String jiwangshi;
    /**
     * sb collects one digit and a comma per answered group and per rg_41 sub-choice, in group
     * order. It is emptied at each tvnext press.
     */
    private StringBuffer sb = new StringBuffer();

    /**
     * onCreate only inflates the layout and wires it up. Server data is loaded in onResume
     * instead, so it is fetched again whenever the screen returns to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_wang_shi4);

        initView();

    }

    //初始化控件
    private void initView() {

        login_back = (ImageView) findViewById(R.id.login_back);              //返回按钮
        login_back.setOnClickListener(this);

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
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);

        mrs_text = (TextView) findViewById(R.id.mrs_text);
        jiwang_mrs = (ImageView) findViewById(R.id.jiwang_mrs);                        //mRS选择区域

        textView3 = (TextView) findViewById(R.id.textView3);
        rg_11 = (RadioButton) findViewById(R.id.rg_11);
        rg_12 = (RadioButton) findViewById(R.id.rg_12);
        rg_13 = (RadioButton) findViewById(R.id.rg_13);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);

        rg_21 = (RadioButton) findViewById(R.id.rg_21);
        rg_22 = (RadioButton) findViewById(R.id.rg_22);
        rg_23 = (RadioButton) findViewById(R.id.rg_23);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);

        rg_31 = (RadioButton) findViewById(R.id.rg_31);
        rg_32 = (RadioButton) findViewById(R.id.rg_32);
        rg_33 = (RadioButton) findViewById(R.id.rg_33);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);

        rg_41 = (RadioButton) findViewById(R.id.rg_41);
        rg_42 = (RadioButton) findViewById(R.id.rg_42);
        rg_43 = (RadioButton) findViewById(R.id.rg_43);
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);

        rb_qita = (RadioButton) findViewById(R.id.rb_qita);
        rb_qita.setOnClickListener(this);

        rb_fahuayou = (RadioButton) findViewById(R.id.rb_fahuayou);
        rb_fahuayou.setOnClickListener(this);

        rb_fahuawu = (RadioButton) findViewById(R.id.rb_fahuawu);
        rb_fahuawu.setOnClickListener(this);

        rg_fahua = (RadioGroup) findViewById(R.id.rg_fahua);
        rg_fahua.setOnClickListener(this);

        activity_ji_wang_shi2 = (RelativeLayout) findViewById(R.id.activity_ji_wang_shi2);

        jiwang_mrs.setOnClickListener(this);

        tv_queding.setOnClickListener(this);

        textView22 = (TextView) findViewById(R.id.textView22);

        textView22.setOnClickListener(this);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);

        rb_shuangkang = (RadioButton) findViewById(R.id.rb_shuangkang);
        rb_shuangkang.setOnClickListener(this);
        rb_dankang = (RadioButton) findViewById(R.id.rb_dankang);
        rb_dankang.setOnClickListener(this);

        // These inherited helpers receive views found above, so they must run after the
        // findViewById calls.
        initName(name);
        initWeight(weight);
        //设置弹出时间窗口的起始时间
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // With format "%s" the chronometer shows only its own elapsed-time text, with no words
        // around it.
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        //获得当前时间
        long l = System.currentTimeMillis();
        // time is the number of milliseconds since Setting's base time. The divisor below,
        // 1000*60*60 = 3,600,000, is the number of milliseconds in one hour.
        long time = l - Setting.getBaseTime();
        // 已用时间，单位小时，保留一位小数
        float aFloat = divfloat1(time, 1000 * 60 * 60, 1);

        HideClock1(times, tvtime, aFloat);
        initAnimation1(times);
        rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnClickListener(this);
        // rg is shown only while rg_41 is checked, and tvnext reads rb_shuangkang, rb_dankang and
        // rb_qita only in that same case. Hiding rg does not uncheck anything, so a choice left
        // behind after switching to rg_42 or rg_43 is simply not sent. Calls to setChecked from
        // DownLoad also fire this listener, so a loaded rg_41 answer reveals rg.
        rg_4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rg_41:
                        rg.setVisibility(View.VISIBLE);

                        break;
                    case R.id.rg_42:
                        rg.setVisibility(View.GONE);
                        break;
                    case R.id.rg_43:

                        rg.setVisibility(View.GONE);

                        break;
                    default:
                        break;
                }
            }
        });

        //房颤
        rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                switch (checkedId) {
                    case R.id.rg_31:
                        rg_fahua.setVisibility(View.VISIBLE);

                        break;
                    case R.id.rg_32:
                        rg_fahua.setVisibility(View.GONE);
                        break;
                    case R.id.rg_33:
                        rg_fahua.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    //下载病例既往史数据
    private void DownLoad(String s) {
        // DownLoad fetches the answers stored for page s (onResume passes PN00002) for the patient
        // in Setting, then checks the button for each one. The codes and values match what tvnext
        // builds, so a saved form reloads as it was sent.
        RequestParams params = new RequestParams("https://api.server.example/app/api/b/getAppPageStrokeScaleValue");

        params.addBodyParameter("inputPage", s);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result, or a result other than SUCCESS, changes no button; the latter
                // shows the server message instead.
                if (result != null) {

                    Bean21 bean = GsonUtil.GsonToBean(result, Bean21.class);
                    if (bean.getResult().equals("SUCCESS")) {


                        List<Bean21.RespListBean> respList = bean.getRespList();
                        if (respList.size() > 0) {
                            for (int i = 0; i < respList.size(); i++) {

                                // For the three-option codes CI000015, CI000019, CI000020 and
                                // CI000139, "1" checks the first option, "0" the second and any
                                // other value the third. For example, CI000020 with "2" checks
                                // rg_33, mirroring the "CI000020#2," that tvnext sends for rg_33.
                                if (respList.get(i).getCkCode().equals("CI000015")) {
                                    if (respList.get(i).getCkValue().equals("1")) {
                                        rg_11.setChecked(true);
                                    } else if (respList.get(i).getCkValue().equals("0")) {
                                        rg_12.setChecked(true);
                                    } else {
                                        rg_13.setChecked(true);
                                    }
                                }
                                if (respList.get(i).getCkCode().equals("CI000019")) {
                                    if (respList.get(i).getCkValue().equals("1")) {
                                        rg_21.setChecked(true);
                                    } else if (respList.get(i).getCkValue().equals("0")) {
                                        rg_22.setChecked(true);
                                    } else {
                                        rg_23.setChecked(true);
                                    }
                                }
                                if (respList.get(i).getCkCode().equals("CI000020")) {
                                    if (respList.get(i).getCkValue().equals("1")) {
                                        rg_31.setChecked(true);
                                    } else if (respList.get(i).getCkValue().equals("0")) {
                                        rg_32.setChecked(true);
                                    } else {
                                        rg_33.setChecked(true);
                                    }
                                }
                                // CI000140 has only two answers, so a value other than "1" or "0"
                                // leaves rb_fahuayou and rb_fahuawu as they were.
                                if (respList.get(i).getCkCode().equals("CI000140")) {
                                    if (respList.get(i).getCkValue().equals("1")) {
                                        rb_fahuayou.setChecked(true);
                                    } else if (respList.get(i).getCkValue().equals("0")) {
                                        rb_fahuawu.setChecked(true);
                                    }
                                }
                                if (respList.get(i).getCkCode().equals("CI000139")) {
                                    if (respList.get(i).getCkValue().equals("1")) {
                                        rg_41.setChecked(true);
                                    } else if (respList.get(i).getCkValue().equals("0")) {
                                        rg_42.setChecked(true);
                                    } else {
                                        rg_43.setChecked(true);
                                    }
                                }

                                // For these three sub-choice codes the value is not read: the
                                // code's presence alone checks the button. This matches tvnext,
                                // which only ever sends them with "#1".
                                if (respList.get(i).getCkCode().equals("CI000001")) {
                                    rb_shuangkang.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("CI000002")) {
                                    rb_dankang.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("P000207-01")) {
                                    rb_qita.setChecked(true);
                                }

                            }
                        }
                    } else {
                        ToastUtil.showShortToast(JiWangShiActivity2.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable error) {
                error.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });
    }

    /**
     * Both requests run on every resume. After returning from MRSActivity1, mrs_text shows the
     * newly fetched score and the buttons reflect what the server holds.
     */
    @Override
    protected void onResume() {
        super.onResume();

        DownLoad("PN00002");
        loadData();
    }

    //下载mRS评分
    private void loadData() {
        // loadData asks for the mRS result of the first input (inputTimes "1") for the patient in
        // Setting, and shows its score text in mrs_text.
        RequestParams params = new RequestParams("https://api.server.example/app/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "mRS");
        params.addBodyParameter("inputTimes", "1");  //第几次

        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean10 bean = GsonUtil.GsonToBean(result, Bean10.class);

                    if (bean.getResult().equals("SUCCESS")) {

                        List<Bean10.RespListBean> respList = bean.getRespList();

                        // Only the first list entry is read, and its score is shown only when that
                        // entry is the mRS scale.
                        if (respList.get(0).getStrokeScale().equals("mRS")) {
                            mrs_text.setText(respList.get(0).getStrokeScore());
                        }
                    } else {
                        ShowToast.showToast(JiWangShiActivity2.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {
            }

            @Override
            public void callErrorBack(Throwable error) {
                error.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });

    }


    /**
     * Each click goes first to the inherited onClick, then is matched on view id. Registered views
     * with no case here, such as rb_qita, rg and textView22, get only that inherited handling.
     */
    @Override
    public void onClick(View v) {

        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_back:

                // dialog_isback1 asks before leaving. renz1_likai only closes it; renz1_gorenz
                // closes it, opens PatientDetailsActivity1 and finishes this screen. This is the
                // same flow as the hardware back key in onKeyDown.
                final View dia1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog ad1 = DialogUtils.ShowDialog250(dia1, this);

                dia1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad1.dismiss();

                    }
                });

                dia1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ad1.dismiss();
                        Intent intent = new Intent(JiWangShiActivity2.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;
            case R.id.jiwang_mrs:
                // The score shown here is fetched again by loadData in onResume when this screen
                // returns from MRSActivity1.
                Intent intent3 = new Intent(this, MRSActivity1.class);
                startActivity(intent3);
                break;

            case R.id.tvpre:

                // PN00001 is the page code before this page's PN00002 and is paired with
                // MakeInfoActivity. Upload uses PN00003 and ChuBuZhenDuan_ZhengChang_Activity for
                // the following page.
                GoToLast("PN00001", MakeInfoActivity.class, this);
                break;


            case R.id.tvnext:
                Log.e("ddd", "点了");
                // Only sb, s5 and s6 are cleared, since they are appended to or set only
                // conditionally. s1 to s4 are overwritten below by whichever option of their group
                // is checked.
                sb.setLength(0);
                s5 = "";
                s6 = "";

                // Each group contributes "1," for its first option, "0," for its second and "2,"
                // for its third. The digit goes both into its s field and into sb.
                if (rg_11.isChecked()) {
                    stringBuffer.append("高血压,");
                    s1 = "CI000015#1,";

                    sb.append("1,");
                }
                if (rg_12.isChecked()) {
                    s1 = "CI000015#0,";

                    sb.append("0,");
                }
                if (rg_13.isChecked()) {
                    s1 = "CI000015#2,";

                    sb.append("2,");
                }
                if (rg_21.isChecked()) {
                    stringBuffer.append("糖尿病,");
                    s2 = "CI000019#1,";

                    sb.append("1,");
                }
                if (rg_22.isChecked()) {
                    s2 = "CI000019#0,";

                    sb.append("0,");

                }
                if (rg_23.isChecked()) {
                    s2 = "CI000019#2,";

                    sb.append("2,");

                }
                // The rg_31 sub-choice goes to s6 but adds no digit to sb. So sb holds only the
                // four group digits plus the digit for the rg_41 sub-choice.
                if (rg_31.isChecked()) {
                    stringBuffer.append("房颤,");
                    s3 = "CI000020#1,";

                    sb.append("1,");
                    if (rb_fahuayou.isChecked()) {
                        s6 = "CI000140#1,";
                    }
                    if (rb_fahuawu.isChecked()) {
                        s6 = "CI000140#0,";
                    }
                }
                if (rg_32.isChecked()) {
                    s3 = "CI000020#0,";

                    sb.append("0,");
                }
                if (rg_33.isChecked()) {
                    s3 = "CI000020#2,";

                    sb.append("2,");
                }
                if (rg_41.isChecked()) {
                    s4 = "CI000139#1,";

                    sb.append("1,");
                    // Each checked sub-choice under rg_41 appends "1," to sb, and s5 keeps the
                    // last of them that is checked.
                    if (rb_shuangkang.isChecked()) {
                        s5 = "CI000001#1,";

                        sb.append("1,");
                    }
                    if (rb_dankang.isChecked()) {
                        s5 = "CI000002#1,";

                        sb.append("1,");
                    }

                    if (rb_qita.isChecked()) {
                        s5 = "P000207-01#1,";
                        sb.append("1,");
                    }

                }
                if (rg_42.isChecked()) {
                    s4 = "CI000139#0,";

                    sb.append("0,");
                }
                if (rg_43.isChecked()) {
                    s4 = "CI000139#2,";

                    sb.append("2,");
                }

                // Worked case: rg_11, rg_22, rg_31 with rb_fahuayou, and rg_41 with rb_dankang
                // give sb "1,0,1,1,1,". trim removes only whitespace, so the trailing comma stays.
                jiwangshi = sb.toString().trim();

                // For the same case ckVals is
                // "CI000015#1,CI000019#0,CI000020#1,CI000139#1,CI000002#1,CI000140#1,", with s5
                // placed before s6.
                ckVals = s1 + s2 + s3 + s4 + s5 + s6;

                // && binds tighter than ||, so this blocks when rg_1 has nothing checked or rg_2
                // has nothing checked. Both groups must be answered before anything is sent.
                if (!rg_11.isChecked() && !rg_12.isChecked() && !rg_13.isChecked() ||
                        !rg_21.isChecked() && !rg_22.isChecked() && !rg_23.isChecked()) {
                    ToastUtil.showShortToast(this, "请选择高血压或糖尿病");


                } else {

                    // From here on, an unanswered rg_3 or rg_4 is allowed but goes through the
                    // dialog_isback2 confirmation. rg_31 and rg_41 each require their sub-choice
                    // before any upload.
                    if (!rg_31.isChecked() && !rg_32.isChecked() && !rg_33.isChecked() &&
                            !rg_41.isChecked() && !rg_42.isChecked() && !rg_43.isChecked()) {


                        // renz1_likai only closes the dialog and sends nothing. renz1_gorenz
                        // closes it and uploads ckVals as built in this press.
                        final View dia = View.inflate(this, R.layout.dialog_isback2, null);
                        final AlertDialog ad = DialogUtils.ShowDialog251(dia, this);

                        dia.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ad.dismiss();


                            }
                        });

                        dia.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ad.dismiss();

                                Upload(ckVals.trim());
                            }
                        });


                    } else {
                        // With rg_31 checked, its sub-choice is checked first, then rg_4 is
                        // handled: empty asks for confirmation, and rg_41 requires its sub-choice.
                        if (rg_31.isChecked()) {
                            if (!rb_fahuayou.isChecked() && !rb_fahuawu.isChecked()) {
                                ToastUtil.showShortToast(this, "请选择发华林");
                            } else {
                                if (!rg_41.isChecked() && !rg_42.isChecked() && !rg_43.isChecked()) {

                                    final View dia = View.inflate(this, R.layout.dialog_isback2, null);
                                    final AlertDialog ad = DialogUtils.ShowDialog251(dia, this);

                                    dia.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ad.dismiss();


                                        }
                                    });

                                    dia.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ad.dismiss();

                                            Upload(ckVals.trim());
                                        }
                                    });


                                } else {

                                    if (rg_41.isChecked()) {
                                        if (!rb_shuangkang.isChecked() && !rb_dankang.isChecked() && !rb_qita.isChecked()) {
                                            ToastUtil.showShortToast(this, "请选择既往病史");

                                        } else {
                                            Upload(ckVals.trim());
                                        }
                                    } else {
                                        Upload(ckVals.trim());
                                    }

                                }
                            }

                        } else {


                            // Here rg_31 is not checked, so rg_3 holds rg_32, rg_33 or nothing.
                            // With rg_41 checked, its sub-choice is required before the empty-rg_3
                            // confirmation.
                            if (rg_41.isChecked()) {
                                if (!rb_shuangkang.isChecked() && !rb_dankang.isChecked() && !rb_qita.isChecked()) {
                                    ToastUtil.showShortToast(this, "请选择既往病史");
                                } else {
                                    if (!rg_31.isChecked() && !rg_32.isChecked() && !rg_33.isChecked()) {


                                        final View dia = View.inflate(this, R.layout.dialog_isback2, null);
                                        final AlertDialog ad = DialogUtils.ShowDialog251(dia, this);

                                        dia.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ad.dismiss();


                                            }
                                        });

                                        dia.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ad.dismiss();

                                                Upload(ckVals.trim());
                                            }
                                        });

                                    } else {
                                        Upload(ckVals.trim());

                                    }
                                }

                            } else {

                                // Here neither rg_31 nor rg_41 is checked, and the case with both
                                // groups empty was handled above. So rg_3 is answered, and only an
                                // empty rg_4 needs confirming.
                                if (!rg_41.isChecked() && !rg_42.isChecked() && !rg_43.isChecked()) {

                                    final View dia = View.inflate(this, R.layout.dialog_isback2, null);
                                    final AlertDialog ad = DialogUtils.ShowDialog251(dia, this);

                                    dia.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ad.dismiss();


                                        }
                                    });

                                    dia.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ad.dismiss();

                                            Upload(ckVals.trim());
                                        }
                                    });


                                } else {
                                    Upload(ckVals.trim());
                                }
                            }

                        }
                    }

                }

                break;
            case R.id.ct_pop:


                // showTime is inherited; ct_pop is the only view that triggers it on this screen.
                showTime();
                break;
            default:
                break;
        }

    }

    //上传病例既往史数据
    private void Upload(String ckvals) {


        // Upload posts ckvals as the answers of page PN00002 (inputPage), first input, and names
        // PN00003 as the page that follows (appCurrPage). Setting is written and the next page
        // opened only on a SUCCESS result. Any other result shows the server message and keeps the
        // user on this page.
        RequestParams params = new RequestParams("https://api.server.example/app/api/b/addStrokeScaleValue");

        params.addBodyParameter("ckVals", ckvals);
        params.addBodyParameter("appCurrPage", "PN00003");  //下一页
        params.addBodyParameter("inputPage", "PN00002");  //本页
        params.addBodyParameter("inputTimes", "1");


        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());


        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {

                    Bean4 bean = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean.getResult().equals("SUCCESS")) {

                        // jiwangshi here is the field from the most recent tvnext press, the same
                        // press that built the posted ckVals.
                        Setting.setJiwangshi1(jiwangshi);

                        GoToNext("PN00003", ChuBuZhenDuan_ZhengChang_Activity.class, JiWangShiActivity2.this);

                    } else {
                        ToastUtil.showShortToast(JiWangShiActivity2.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {
            }

            @Override
            public void callErrorBack(Throwable error) {
                error.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });
    }


    //手机自带返回键，弹出确认对话框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key stops the default handling that would close the screen,
        // leaving the decision to the dialog. Other keys go to the superclass unchanged.
        boolean b = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            // Same dialog and buttons as the login_back case in onClick.
            final View dia = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog ad = DialogUtils.ShowDialog250(dia, this);

            dia.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.dismiss();

                }
            });

            dia.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad.dismiss();
                    Intent intent = new Intent(JiWangShiActivity2.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });


            b = true;

        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }
}
