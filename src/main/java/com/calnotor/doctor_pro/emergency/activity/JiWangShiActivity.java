/*
 * Shows a past-history form of four three-way radio groups (the layout comments label them
 * hypertension, diabetes, atrial fibrillation and antiarrhythmic drugs), plus two sub-groups that
 * appear only under a "yes" answer. Each onResume fetches the mRS score and the answers saved for
 * page P000207, then checks the matching buttons; the group listeners react to those checks and
 * reveal the sub-groups. The confirm button turns the checked buttons into "code#value," fragments
 * (ckVals) and a value-only string (jiwangshi), and validates the required answers. Depending on
 * what is unanswered it may ask for confirmation in a dialog, then Upload posts ckVals. On a
 * SUCCESS reply it stores jiwangshi in Setting and closes the screen.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean21;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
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
 * 既往疾病
 */

public class JiWangShiActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout activity_ji_wang_shi2;
    private ImageView login_back;
    // 时间
    private TextView tvtime;
    private Chronometer times;
    private StringBuffer stringBuffer = new StringBuffer();
    private TextView tv_queding;//确定
    private ShowPercenViewgray1 sp;
    private TextView tv0, tv00, name, weight, ct_pop;
    private RelativeLayout rl_sp;
    private TextView tv1, tv2, mrs_text;
    private String mrsscore;
    private ImageView jiwang_mrs;
    private TextView textView3, tvpre, tvnext;
    private LinearLayout title_layout_all;

    /**
     * rg holds the single/double/other choice and is visible only while rg_41 is checked; rg_fahua
     * holds the warfarin yes/no and is visible only while rg_31 is checked.
     */
    private RadioGroup rg_1, rg_2, rg_3, rg_4, rg_fahua, rg;
    /**
     * Each holds one "code#value," fragment built on confirm: s1 hypertension, s2 diabetes, s3
     * fibrillation, s4 drugs, s5 the rg sub-choice, s6 warfarin; they are concatenated in that
     * order into ckVals.
     */
    private String s1 = "", s2 = "", s3 = "", s4 = "", s5 = "", s6 = "";
    private RadioButton rg_41, rg_42, rg_12, rg_43, rg_11, rg_13, rg_21, rg_31, rg_33, rg_32, rg_22, rg_23,
            rb_fahuayou, rb_fahuawu;
    private RadioButton rb_qita, rb_dankang, rb_shuangkang;
    /**
     * The dialog listeners read the field ckVals when they are tapped, so they send whatever the
     * last confirm tap built.
     */
    private String ckVals, jiwangshi;// 1：高血压	2：糖尿病	3：房颤	4：抗心律失常药物
    /**
     * Collects only the answer values ("1,", "0,", "2,") in group order; it becomes jiwangshi,
     * which is saved to Setting after a successful upload.
     */
    private StringBuffer sb = new StringBuffer();
    private TextView textView22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_wang_shi2);
        // getStringExtra gives null when the starting intent carries no "mrsscore" extra.
        mrsscore = getIntent().getStringExtra("mrsscore");
        // Must follow setContentView, since every findViewById in initView looks up views in the
        // layout inflated there.
        initView();
    }

    /**
     * Binds the views, registers this activity as click listener for the buttons it handles,
     * starts the elapsed-time chronometer, and installs the two group listeners that show or hide
     * the dependent sub-groups.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);//确定
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        // 时间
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
        jiwang_mrs = (ImageView) findViewById(R.id.jiwang_mrs);

        textView3 = (TextView) findViewById(R.id.textView3);
        rg_11 = (RadioButton) findViewById(R.id.rg_11);//高血压
        rg_12 = (RadioButton) findViewById(R.id.rg_12);//高血压
        rg_13 = (RadioButton) findViewById(R.id.rg_13);//高血压
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        rg_21 = (RadioButton) findViewById(R.id.rg_21);//糖尿病
        rg_22 = (RadioButton) findViewById(R.id.rg_22);//糖尿病
        rg_23 = (RadioButton) findViewById(R.id.rg_23);//糖尿病
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        rg_31 = (RadioButton) findViewById(R.id.rg_31);//房颤
        rg_32 = (RadioButton) findViewById(R.id.rg_32);//房颤
        rg_33 = (RadioButton) findViewById(R.id.rg_33);//房颤
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        rg_41 = (RadioButton) findViewById(R.id.rg_41);//抗心律失常药物
        rg_42 = (RadioButton) findViewById(R.id.rg_42);//抗心律失常药物
        rg_43 = (RadioButton) findViewById(R.id.rg_43);//抗心律失常药物
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);
        rb_fahuayou = (RadioButton) findViewById(R.id.rb_fahuayou);
        rb_fahuayou.setOnClickListener(this);
        rb_fahuawu = (RadioButton) findViewById(R.id.rb_fahuawu);
        rb_fahuawu.setOnClickListener(this);
        rg_fahua = (RadioGroup) findViewById(R.id.rg_fahua);
        rg_fahua.setOnClickListener(this);

        rb_qita = (RadioButton) findViewById(R.id.rb_qita);
        rb_qita.setOnClickListener(this);
        activity_ji_wang_shi2 = (RelativeLayout) findViewById(R.id.activity_ji_wang_shi2);
        jiwang_mrs.setOnClickListener(this);
        tv_queding.setOnClickListener(this);
        textView22 = (TextView) findViewById(R.id.textView22);//什么是抗心律失常药物
        textView22.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        rb_shuangkang = (RadioButton) findViewById(R.id.rb_shuangkang);
        rb_shuangkang.setOnClickListener(this);
        rb_dankang = (RadioButton) findViewById(R.id.rb_dankang);
        rb_dankang.setOnClickListener(this);
        initName(name);
        initWeight(weight);
        // 计时器
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        // 阀值进度条
        setShowPercenView(sp, rl_sp);
        //时间
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000;
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        // rg must be bound before rg_4's listener can fire; the first programmatic check comes
        // from DownLoad in onResume, which runs after onCreate.
        rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnClickListener(this);

        // Fires both on user taps and on setChecked calls from DownLoad, so restored answers also
        // restore the visibility of rg.
        rg_4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//抗心律失常药物
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rg_41:
                        rg.setVisibility(View.VISIBLE);//单抗/双抗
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

        // Same pattern for the warfarin group: only rg_31 shows it, the other two answers hide it.
        rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//房颤
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rg_31:
                        rg_fahua.setVisibility(View.VISIBLE);//发华林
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

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on return from MRSActivity, so the mRS text and the saved answers are
        // fetched again each time the screen comes back.
        loadData();
        DownLoad("P000207");
    }

    /**
     * Posts a request for the patient's mRS result and, on a SUCCESS reply, shows the score in
     * mrs_text; other results show the server message as a toast.
     */
    private void loadData() {
        RequestParams params = new RequestParams("https://server.example/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "mRS"); // mRS得分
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
                        // Only the first entry of respList is examined, and the score is shown
                        // only when its scale is "mRS".
                        if (respList.get(0).getStrokeScale().equals("mRS")) {
                            mrs_text.setText(respList.get(0).getStrokeScore());
                        }
                    } else {
                        ShowToast.showToast(JiWangShiActivity.this, bean10.getMessage());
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
            public void callErrorBack(Throwable result) {
                result.getMessage();
            }
        });
    }

    /**
     * Fetches the values saved for the given page and checks the radio button that matches each
     * returned code. A SUCCESS reply with an empty list leaves every button as it is.
     */
    private void DownLoad(String inputPage) {
        RequestParams params = new RequestParams("https://server.example/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", inputPage);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean21 bean21 = GsonUtil.GsonToBean(result, Bean21.class);
                    if (bean21.getResult().equals("SUCCESS")) {
                        List<Bean21.RespListBean> list = bean21.getRespList();
                        if (list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                // For the three-way groups "1" checks the first button, "0" the
                                // second, and any other value the third; checking a button in a
                                // RadioGroup unchecks its siblings.
                                if (list.get(i).getCkCode().equals("CI000015")) {// 高血压
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rg_11.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rg_12.setChecked(true);
                                    } else {
                                        rg_13.setChecked(true);
                                    }
                                }

                                if (list.get(i).getCkCode().equals("CI000019")) {// 糖尿病
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rg_21.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rg_22.setChecked(true);
                                    } else {
                                        rg_23.setChecked(true);
                                    }
                                }

                                if (list.get(i).getCkCode().equals("CI000020")) {// 阵发性房颤
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rg_31.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rg_32.setChecked(true);
                                    } else {
                                        rg_33.setChecked(true);
                                    }
                                }

                                // Warfarin has only yes and no; any other value leaves both
                                // buttons unchanged.
                                if (list.get(i).getCkCode().equals("CI000140")) {// 有无发华林
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rb_fahuayou.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rb_fahuawu.setChecked(true);
                                    }

                                }

                                if (list.get(i).getCkCode().equals("CI000139")) {// 抗心律失常药物
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rg_41.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rg_42.setChecked(true);
                                    } else {
                                        rg_43.setChecked(true);
                                    }
                                }

                                // These three codes check their button by presence alone; the
                                // returned value is not inspected.
                                if (list.get(i).getCkCode().equals("CI000001")) {// 抗心律失常药物
                                    rb_shuangkang.setChecked(true);
                                }
                                if (list.get(i).getCkCode().equals("CI000002")) {// 抗心律失常药物
                                    rb_dankang.setChecked(true);
                                }
                                if (list.get(i).getCkCode().equals("P000207-01")) {// 其他
                                    rb_qita.setChecked(true);
                                }

                            }
                        }
                    } else {
                        ToastUtil.showShortToast(JiWangShiActivity.this, bean21.getMessage());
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
            public void callErrorBack(Throwable result) {
                result.getMessage();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            case R.id.tv_queding:
                // sb, s5 and s6 are cleared first because s5 and s6 are only set inside nested
                // "yes" branches and sb is appended to; without this a second tap would keep the
                // previous tap's values.
                sb.setLength(0);
                s5 = "";
                s6 = "";
                // 高血压
                if (rg_11.isChecked()) {
                    stringBuffer.append("高血压,");
                    // Fragment format is code, '#', value and a trailing comma, using 1, 0 or 2
                    // for the first, second or third button of the group.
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

                // 糖尿病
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
                //房颤
                if (rg_31.isChecked()) {
                    stringBuffer.append("房颤,");
                    s3 = "CI000020#1,";
                    sb.append("1,");
                    // s6 is filled only when fibrillation is answered with rg_31; any other answer
                    // leaves it empty after the reset above.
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
                //抗心律失常药物
                if (rg_41.isChecked()) {
                    s4 = "CI000139#1,";
                    sb.append("1,");
                    //单抗/双抗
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
                // trim removes only whitespace, so the trailing comma stays. Example: hypertension
                // yes, diabetes no, fibrillation yes, drugs no gives "1,0,1,0,".
                jiwangshi = sb.toString().trim();
                // For the same example with warfarin yes this gives
                // "CI000015#1,CI000019#0,CI000020#1,CI000139#0,CI000140#1,".
                ckVals = s1 + s2 + s3 + s4 + s5 + s6;
                // 高血压糖尿病
                if ((rg_11.isChecked() || rg_12.isChecked() || rg_13.isChecked()) && (rg_21.isChecked() || rg_22.isChecked() || rg_23.isChecked())) {
                    // 房颤
                    if (rg_31.isChecked() || rg_32.isChecked() || rg_33.isChecked() || rg_41.isChecked() || rg_42.isChecked() || rg_43.isChecked()) {
                        // 有无发华林
                        if (rg_31.isChecked()) {
                            // With fibrillation answered yes, warfarin must also be answered. A
                            // drugs answer of yes additionally needs a sub-choice; any drugs
                            // answer then uploads directly, and no drugs answer leads to the
                            // confirmation dialog.
                            if (rb_fahuayou.isChecked() || rb_fahuawu.isChecked()) {
                                if (rg_41.isChecked() || rg_42.isChecked() || rg_43.isChecked()) {
                                    if (rg_41.isChecked()) {
                                        if (rb_shuangkang.isChecked() || rb_dankang.isChecked() || rb_qita.isChecked()) {
                                            Upload(ckVals.trim());
                                        } else {
                                            ToastUtil.showShortToast(this, "请选择既往病史");
                                        }
                                    } else {
                                        Upload(ckVals.trim());
                                    }
                                } else {
                                    // The dialog is the only way to upload with the drugs group
                                    // blank: the leave button just dismisses, and the confirm
                                    // button dismisses and uploads the fragments built for this
                                    // tap.
                                    View view = View.inflate(JiWangShiActivity.this, R.layout.dialog_isback2, null);
                                    final AlertDialog alertDialog = DialogUtils.ShowDialog251(view, JiWangShiActivity.this);
                                    //取消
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
                                            Upload(ckVals.trim());
                                        }
                                    });
                                }
                            } else {
                                ToastUtil.showShortToast(this, "请选择发华林");
                            }


                        } else {
                            // Fibrillation here is answered no, unknown or not at all. A drugs
                            // answer of yes needs a sub-choice and uploads directly only if
                            // fibrillation has some answer; otherwise it asks for confirmation.
                            if (rg_41.isChecked()) {
                                if (rb_shuangkang.isChecked() || rb_dankang.isChecked() || rb_qita.isChecked()) {
                                    if (rg_31.isChecked() || rg_32.isChecked() || rg_33.isChecked()) {
                                        Upload(ckVals.trim());
                                    } else {
                                        View view = View.inflate(JiWangShiActivity.this, R.layout.dialog_isback2, null);
                                        final AlertDialog alertDialog = DialogUtils.ShowDialog251(view, JiWangShiActivity.this);
                                        //取消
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
                                                Upload(ckVals.trim());
                                            }
                                        });
                                    }
                                } else {
                                    ToastUtil.showShortToast(this, "请选择既往病史");
                                }
                            } else if (rg_41.isChecked() || rg_42.isChecked() || rg_43.isChecked()) {
                                Upload(ckVals.trim());
                            } else {
                                // Reached only when fibrillation is answered no or unknown and
                                // drugs are blank.
                                View view = View.inflate(JiWangShiActivity.this, R.layout.dialog_isback2, null);
                                final AlertDialog alertDialog = DialogUtils.ShowDialog251(view, JiWangShiActivity.this);
                                //取消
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
                                        Upload(ckVals.trim());
                                    }
                                });
                            }

                        }
                    } else {
                        // Neither fibrillation nor drugs is answered, so the upload waits for the
                        // dialog's confirm button.
                        View view = View.inflate(JiWangShiActivity.this, R.layout.dialog_isback2, null);
                        final AlertDialog alertDialog = DialogUtils.ShowDialog251(view, JiWangShiActivity.this);
                        //取消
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
                                Upload(ckVals.trim());
                            }
                        });
                    }

                } else {
                    ToastUtil.showShortToast(this, "请选择高血压或糖尿病");
                }

                break;

            case R.id.jiwang_mrs:
                // Opens the mRS screen; the score shown here is refreshed by loadData in onResume
                // after returning.
                Intent intent3 = new Intent(JiWangShiActivity.this, MRSActivity.class);
                startActivity(intent3);
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Posts the fragments for input page P000207 with current page P000202. On a SUCCESS reply it
     * saves the value-only string and closes the screen; otherwise it shows the server message and
     * stays open so the user can retry.
     */
    private void Upload(String ckVals) {
        RequestParams params = new RequestParams("https://server.example/api/b/addStrokeScaleValue");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("appCurrPage", "P000202");
        params.addBodyParameter("inputPage", "P000207");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // jiwangshi is the field built by the confirm tap that led here.
                        Setting.setJiwangshi1(jiwangshi);
                        finish();
                    } else {
                        ToastUtil.showShortToast(JiWangShiActivity.this, bean4.getMessage());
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
            public void callErrorBack(Throwable result) {
                result.getMessage();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
