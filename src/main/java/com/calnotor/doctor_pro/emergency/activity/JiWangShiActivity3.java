/*
 * Shows a past-history form, fills it in from the server, and posts the answers back. On each
 * resume it fetches an mRS score into mrs_text and reads the check values saved for page P000207,
 * ticking the matching buttons. The confirm button first requires an mRS value. It then builds a
 * "code#value," string from the fields s1 to s6 and a digit summary in sb, and walks a validation
 * tree. From there it either uploads, shows a toast, or asks for confirmation in a dialog. A
 * successful upload stores the summary through Setting.setJiwangshi1 and finishes the activity.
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
 * 既往史
 */
public class JiWangShiActivity3 extends BaseActivity implements View.OnClickListener {
    /**
     * rg_3 and rg_4 each gate a follow-up group: rg_fahua appears only while rg_31 is checked, and
     * rg appears only while rg_41 is checked. rg_fahua holds the two buttons for code CI000140.
     */
    private RadioGroup rg_4, rg_3, rg, rg_2, rg_1, rg_fahua;
    /**
     * Buttons ending in 1, 2 and 3 send the values 1, 0 and 2 for their code: rg_1x for CI000015,
     * rg_2x for CI000019, rg_3x for CI000020 and rg_4x for CI000139. For example, rg_12 sends
     * "CI000015#0,".
     */
    private RadioButton rg_41, rg_42, rg_43, rg_11, rg_12, rg_13, rg_21, rg_22, rg_23, rg_31, rg_32, rg_33, rb_fahuayou, rb_fahuawu;
    /**
     * Digit summary copied from sb on each confirm; it is handed to Setting only after the server
     * reports SUCCESS.
     */
    private String jiwangshi;
    private StringBuffer stringBuffer = new StringBuffer();
    /**
     * s1 to s6 each hold one "code#value," fragment, and ckVals joins them in the order s1 to s6.
     * Each confirm resets s5 and s6 to empty, while s1 to s4 change only when a button for their
     * code is checked.
     */
    private String s1 = "";
    private String s2 = "";
    private String s3 = "";
    private String s4 = "";
    private String s5 = "";
    private String s6 = "";
    /**
     * Example: rg_11, rg_22, rg_31 with rb_fahuayou, and rg_42 give
     * "CI000015#1,CI000019#0,CI000020#1,CI000139#0,CI000140#1,". The warfarin fragment comes last
     * because it lives in s6.
     */
    private String ckVals;
    /**
     * 计时器
     */
    private Chronometer times;
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    private TextView tv0, tv00;
    private TextView tvtime;
    private TextView name;
    /**
     * Digit summary rebuilt on every confirm, with one "n," per checked answer; the warfarin
     * choice adds nothing to it. The example above yields "1,0,1,0,".
     */
    private StringBuffer sb = new StringBuffer();
    private TextView textView22, ct_pop, tvpre, tvnext;
    private RelativeLayout activity_ji_wang_shi2;
    private ImageView login_back, jiwang_mrs;
    private TextView tv_queding;
    private TextView tv1, tv2, weight;

    private LinearLayout title_layout_all;
    private RadioButton rb_shuangkang, rb_dankang, rb_qita;
    private TextView mrs_text;
    private String mrsscore;
    private TextView textView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, or every findViewById there would return null.
        setContentView(R.layout.activity_ji_wang_shi2);
        initView();
    }

    /**
     * Binds every view, registers this activity as click listener on the tappable ones, starts the
     * chronometer and attaches the two visibility listeners. onCreate calls it once, before any
     * request in onResume can touch the buttons.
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
        name = (TextView) findViewById(R.id.name);

        tv2 = (TextView) findViewById(R.id.tv2);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);

        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        mrs_text = (TextView) findViewById(R.id.mrs_text);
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

        rb_fahuayou = (RadioButton) findViewById(R.id.rb_fahuayou);
        rb_fahuayou.setOnClickListener(this);
        rb_fahuawu = (RadioButton) findViewById(R.id.rb_fahuawu);
        rb_fahuawu.setOnClickListener(this);
        rg_fahua = (RadioGroup) findViewById(R.id.rg_fahua);
        rg_fahua.setOnClickListener(this);

        rb_qita = (RadioButton) findViewById(R.id.rb_qita);
        rb_qita.setOnClickListener(this);

        activity_ji_wang_shi2 = (RelativeLayout) findViewById(R.id.activity_ji_wang_shi2);
        jiwang_mrs = (ImageView) findViewById(R.id.jiwang_mrs);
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
        initName(name);
        initWeight(weight);
        //时间
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // "%s" shows the chronometer's own elapsed text with nothing added.
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // setBase takes a long, so getBaseTime yields an integer type and this division is integer
        // division. The hours are truncated before the float conversion: 5,400,000 ms (1.5 h)
        // gives 1.0.
        float v = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000);
        HideClock1(times, tvtime, v);
        initAnimation1(times);
        rg = (RadioGroup) findViewById(R.id.rg);
        rg.setOnClickListener(this);
        // Checking rg_41 shows rg, and checking rg_42 or rg_43 hides it. setChecked calls made by
        // DownLoad also fire this listener, so restored answers restore the visibility too.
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
                }
            }
        });
        // Same pattern for the warfarin group: rg_31 shows rg_fahua, and rg_32 or rg_33 hides it.
        // Pre-filled values from DownLoad trigger it as well.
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
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so the score and saved answers are fetched again
        // whenever the activity returns to the foreground, for example after MRSActivity2 opened
        // from jiwang_mrs.
        loadData();

        DownLoad("P000207");
    }

    /**
     * 加载mRS评分
     */
    private void loadData() {
        // Asks for the mRS result with inputTimes 1 for the patient id in Setting, authenticated
        // with the token and user from Setting.
        RequestParams reqParams = new RequestParams("https://records.example/api/b/getPatientRiskResult");
        reqParams.addBodyParameter("strokeScale", "mRS");
        reqParams.addBodyParameter("inputTimes", "1");
        reqParams.addBodyParameter("pid", Setting.getPid());
        reqParams.addBodyParameter("authToken", Setting.getAuthToken());
        reqParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(reqParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result is ignored. On SUCCESS only the first entry of respList is read,
                // and the score is shown only if that entry's strokeScale is "mRS"; any other
                // result shows the server message as a toast.
                if (result != null) {
                    Bean10 bean = GsonUtil.GsonToBean(result, Bean10.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean.getRespList();
                        if (respList.get(0).getStrokeScale().equals("mRS")) {
                            mrs_text.setText(respList.get(0).getStrokeScore());
                        }
                    } else {
                        ShowToast.showToast(JiWangShiActivity3.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });
    }

    /**
     * 下载本页已保存的选项并回显
     */
    private void DownLoad(String inputPage) {
        // Reads back the values stored for inputPage. onResume passes "P000207", the same
        // inputPage that Upload writes, so the form shows what was last submitted.
        RequestParams reqParams = new RequestParams("https://records.example/api/b/getAppPageStrokeScaleValue");
        reqParams.addBodyParameter("inputPage", inputPage);
        reqParams.addBodyParameter("pid", Setting.getPid());
        reqParams.addBodyParameter("authToken", Setting.getAuthToken());
        reqParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(reqParams, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean21 bean = GsonUtil.GsonToBean(result, Bean21.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean21.RespListBean> list = bean.getRespList();
                        if (list.size() > 0) {
                            // Each entry is matched by ckCode against every known code. For the
                            // three-way codes, value "1" ticks the first button, "0" the second,
                            // and any other value the third. If a code appears twice, the later
                            // entry's setChecked runs last.
                            for (int i = 0; i < list.size(); i++) {
                                //高血压
                                if (list.get(i).getCkCode().equals("CI000015")) {
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rg_11.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rg_12.setChecked(true);
                                    } else {
                                        rg_13.setChecked(true);
                                    }
                                }
                                //糖尿病CI000019
                                if (list.get(i).getCkCode().equals("CI000019")) {
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rg_21.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rg_22.setChecked(true);
                                    } else {
                                        rg_23.setChecked(true);
                                    }
                                }

                                //房颤CI000020
                                if (list.get(i).getCkCode().equals("CI000020")) {
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rg_31.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rg_32.setChecked(true);
                                    } else {
                                        rg_33.setChecked(true);
                                    }
                                }
                                //发华林CI000140
                                if (list.get(i).getCkCode().equals("CI000140")) {
                                    // CI000140 only reacts to "1" or "0"; any other value leaves
                                    // both warfarin buttons as they were.
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rb_fahuayou.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rb_fahuawu.setChecked(true);
                                    }
                                }
                                //既往史CI000139
                                if (list.get(i).getCkCode().equals("CI000139")) {
                                    if (list.get(i).getCkValue().equals("1")) {
                                        rg_41.setChecked(true);
                                    } else if (list.get(i).getCkValue().equals("0")) {
                                        rg_42.setChecked(true);
                                    } else {
                                        rg_43.setChecked(true);
                                    }
                                }
                                //双抗CI000001
                                if (list.get(i).getCkCode().equals("CI000001")) {
                                    rb_shuangkang.setChecked(true);
                                }
                                //单抗CI000002
                                if (list.get(i).getCkCode().equals("CI000002")) {
                                    rb_dankang.setChecked(true);
                                }
                                //其他P000207-01
                                if (list.get(i).getCkCode().equals("P000207-01")) {
                                    rb_qita.setChecked(true);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(JiWangShiActivity3.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
            }

            @Override
            public void callCancelBack() {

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
                //1高血压
                //2糖尿病
                //3房颤
                //4既往史
                if (TextUtils.isEmpty(mrs_text.getText())) {
                    ToastUtil.showShortToast(JiWangShiActivity3.this, "请输入mRS分值");
                    return;
                }
                // Clears the per-confirm state so repeated taps do not pile up digits or keep a
                // stale follow-up or warfarin fragment.
                sb.setLength(0);
                s5 = "";
                s6 = "";
                //高血压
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
                //糖尿病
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
                    // The warfarin code goes into s6 only while AF is "yes"; when AF is anything
                    // else, s6 stays empty.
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
                //既往史
                if (rg_41.isChecked()) {
                    s4 = "CI000139#1,";
                    sb.append("1,");
                    //双抗
                    if (rb_shuangkang.isChecked()) {
                        s5 = "CI000001#1,";
                        sb.append("1,");
                    }
                    //单抗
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


                // trim strips only whitespace, so the trailing comma stays in the summary.
                jiwangshi = sb.toString().trim();
                // Joined once here. The dialog callbacks below upload this same field, so they
                // send the answers as they stood at the tap.
                ckVals = s1 + s2 + s3 + s4 + s5 + s6;


                // Validation tree. A CI000015 and a CI000019 answer are required, or the toast is
                // shown. Then at least one of the CI000020 or CI000139 answers must exist, or the
                // confirmation dialog opens at once.
                if (rg_11.isChecked() || rg_12.isChecked() || rg_13.isChecked()) {
                    if (rg_21.isChecked() || rg_22.isChecked() || rg_23.isChecked()) {
                        if (rg_31.isChecked() || rg_32.isChecked() || rg_33.isChecked() || rg_41.isChecked() || rg_42.isChecked() || rg_43.isChecked()) {
                            //房颤选择是
                            if (rg_31.isChecked()) {
                                if (rb_fahuayou.isChecked() || rb_fahuawu.isChecked()) {
                                    if (rg_41.isChecked() || rg_42.isChecked() || rg_43.isChecked()) {
                                        //既往史有
                                        if (rg_41.isChecked()) {
                                            if (rb_shuangkang.isChecked() || rb_dankang.isChecked() || rb_qita.isChecked()) {
                                                Upload(ckVals.trim());
                                            } else {
                                                ToastUtil.showShortToast(JiWangShiActivity3.this, "请选择既往病史");
                                            }
                                        } else {
                                            Upload(ckVals.trim());
                                        }
                                    } else {
                                        // dialog_isback2 comes from DialogUtils.ShowDialog251.
                                        // renz1_likai only dismisses it, while renz1_gorenz
                                        // dismisses and then uploads the already built ckVals,
                                        // letting the user submit with an answer missing.
                                        View view = View.inflate(JiWangShiActivity3.this, R.layout.dialog_isback2, null);
                                        final AlertDialog alertDialog = DialogUtils.ShowDialog251(view, JiWangShiActivity3.this);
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
                                    ToastUtil.showShortToast(JiWangShiActivity3.this, "请选择发华林");
                                }

                            } else {
                                //未选中房颤既往史有
                                if (rg_41.isChecked()) {
                                    if (rb_shuangkang.isChecked() || rb_dankang.isChecked() || rb_qita.isChecked()) {
                                        //既往史有选择既往病史
                                        if (rg_31.isChecked() || rg_32.isChecked() || rg_33.isChecked()) {
                                            Upload(ckVals.trim());
                                        } else {
                                            View view = View.inflate(JiWangShiActivity3.this, R.layout.dialog_isback2, null);
                                            final AlertDialog alertDialog = DialogUtils.ShowDialog251(view, JiWangShiActivity3.this);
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
                                        // Shown when rg_41 is checked without any of the three
                                        // follow-up buttons.
                                        ToastUtil.showShortToast(JiWangShiActivity3.this, "请选择既往病史");
                                    }

                                } else {
                                    //既往史无
                                    if (rg_41.isChecked() || rg_42.isChecked() || rg_43.isChecked()) {
                                        Upload(ckVals.trim());
                                    } else {
                                        View view = View.inflate(JiWangShiActivity3.this, R.layout.dialog_isback2, null);
                                        final AlertDialog alertDialog = DialogUtils.ShowDialog251(view, JiWangShiActivity3.this);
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
                            }
                        } else {
                            // Reached when neither the CI000020 nor the CI000139 question has any
                            // answer; confirming still uploads the CI000015 and CI000019
                            // fragments.
                            View view = View.inflate(JiWangShiActivity3.this, R.layout.dialog_isback2, null);
                            final AlertDialog alertDialog = DialogUtils.ShowDialog251(view, JiWangShiActivity3.this);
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
                        ToastUtil.showShortToast(JiWangShiActivity3.this, "请选择高血压或糖尿病");
                    }
                } else {
                    ToastUtil.showShortToast(JiWangShiActivity3.this, "请选择高血压或糖尿病");
                }
                break;
            case R.id.jiwang_mrs:
                // Opens the mRS page; on return, onResume reloads the score shown in mrs_text.
                Intent intent3 = new Intent(JiWangShiActivity3.this, MRSActivity2.class);
                startActivity(intent3);
                break;
            case R.id.ct_pop:
                showTime();
                break;
            default:
                break;
        }
    }

    /**
     * 上传选择结果
     */
    private void Upload(String ckVal) {
        // Posts the joined values with appCurrPage P000202, inputPage P000207 and inputTimes 1,
        // plus the patient id and credentials from Setting.
        RequestParams reqParams = new RequestParams("https://records.example/api/b/addStrokeScaleValue");
        reqParams.addBodyParameter("ckVals", ckVal);
        reqParams.addBodyParameter("appCurrPage", "P000202");
        reqParams.addBodyParameter("inputPage", "P000207");
        reqParams.addBodyParameter("inputTimes", "1");
        reqParams.addBodyParameter("pid", Setting.getPid());
        reqParams.addBodyParameter("authToken", Setting.getAuthToken());
        reqParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(reqParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null) {
                    Bean4 bean = GsonUtil.GsonToBean(result, Bean4.class);
                    // jiwangshi is read when the response arrives, so it holds the summary from
                    // the most recent confirm. On any non-SUCCESS result, the message is toasted
                    // and the form stays open for another try.
                    if (bean.getResult().equals("SUCCESS")) {
                        Setting.setJiwangshi1(jiwangshi);
                        finish();
                    } else {
                        ToastUtil.showShortToast(JiWangShiActivity3.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean d = false;
        // Back closes the activity directly and returns true to consume the key; all other keys
        // fall through to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        } else {
            d = super.onKeyDown(keyCode, event);
        }
        return d;
    }
}
