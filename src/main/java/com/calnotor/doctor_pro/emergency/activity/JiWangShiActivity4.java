/*
 * Shows a form of ten three-way radio groups for the current patient, fills it from the server and
 * sends changed answers back. On every resume it asks one endpoint for the saved values of ten
 * check codes, selects the matching buttons and keeps those values in startHashmap as a baseline,
 * and asks a second endpoint whether to show the lvdao panel. Pressing tv_queding turns the
 * selected buttons into endHashmap plus a "code#value," string. If any value differs from the
 * baseline a confirmation dialog appears, and confirming posts the string. After a successful post
 * the baseline becomes the submitted values, and ivlvdao, login_back and the back key leave for
 * another activity and finish this one.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean37;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * Acts as the click listener for the views registered in initView; each of its requests sends pid,
 * authToken and authUser read from Setting.
 */
public class JiWangShiActivity4 extends BaseActivity implements View.OnClickListener {
    private RelativeLayout lvdao;
    private ImageView ivlvdao;
    private TextView textView3;
    private RelativeLayout activity_ji_wang_shi2;
    /**
     * Each group pairs with three buttons named with the suffixes 1, 0 and 2, which stand for the
     * server values "1", "0" and "2" both when loading and when saving.
     */
    private RadioGroup rg, rg_naogeng, rg_tia, rg_fangchan, rg_guanxinbing, rg_xinjigengxi, rg_tangniaobing,
            rg_gaoxueya, rg_xuezhi, rg_gxyyaowu, rg_kangning;
    private String jiwangshi;
    private TextView tv_queding;
    private StringBuffer stringBuffer = new StringBuffer();
    private RadioButton rb_dankang, rb_shuangkang, rb_naogeng1, rb_naogeng0, rb_naogeng2, rb_tia1, rb_tia0, rb_tia2,
            rb_fangchan1, rb_fangchan0, rb_fangchan2, rb_guanxinbing1, rb_guanxinbing0, rb_guanxinbing2, rb_xinjigengxi1,
            rb_xinjigengxi0, rb_xinjigengxi2, rb_tangniaobing1, rb_tangniaobing0, rb_tangniaobing2, rb_gaoxueya1,
            rb_gaoxueya0, rb_gaoxueya2, rb_xuezhi1, rb_xuezhi0, rb_xuezhi2, rb_gxyyaowu1, rb_gxyyaowu0, rb_gxyyaowu2,
            rb_kangning1, rb_kangning0, rb_kangning2;
    /**
     * Per-group fragments of ckVals, joined in the fixed order s1 to s10; each holds "code#value,"
     * once its group had a checked button at a confirm press, and a group with no checked button
     * leaves its fragment as it was, empty until first set.
     */
    private String s1 = "", s2 = "", s3 = "", s4 = "", s5 = "", s6 = "", s7 = "", s8 = "", s9 = "", s10 = "";
    private TextView textView1, textView2, textView4, textView5;
    private ImageView login_back;
    private StringBuffer sb = new StringBuffer();
    /**
     * Rebuilt on every confirm press; the confirm button of the save dialog reads this field at
     * the moment it is pressed and uploads it.
     */
    private String ckVals;
    /**
     * Code to value as last loaded from the server or last saved successfully; a confirm press
     * compares against it to decide whether to ask about saving.
     */
    private HashMap<String, String> startHashmap = new HashMap<>();
    /**
     * Code to value as selected at the latest confirm press; entries are added or overwritten but
     * never removed here, and a successful upload copies them into startHashmap.
     */
    private HashMap<String, String> endHashmap = new HashMap<>();

    /**
     * Inflates the layout and binds views; loading is left to onResume so the form is refreshed
     * each time the screen returns to the front.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_wang_shi5);
        initView();

    }

    /**
     * Must run after setContentView so the ids resolve in the inflated layout; the radio buttons
     * get no listener of their own, because their state is read when tv_queding is pressed.
     */
    private void initView() {
        textView1 = (TextView) findViewById(R.id.textView1);
        rb_naogeng1 = (RadioButton) findViewById(R.id.rb_naogeng1);
        rb_naogeng0 = (RadioButton) findViewById(R.id.rb_naogeng0);
        rb_naogeng2 = (RadioButton) findViewById(R.id.rb_naogeng2);
        rg_naogeng = (RadioGroup) findViewById(R.id.rg_naogeng);
        textView2 = (TextView) findViewById(R.id.textView2);
        rb_tia1 = (RadioButton) findViewById(R.id.rb_tia1);
        rb_tia0 = (RadioButton) findViewById(R.id.rb_tia0);
        rb_tia2 = (RadioButton) findViewById(R.id.rb_tia2);
        rg_tia = (RadioGroup) findViewById(R.id.rg_tia);
        rb_fangchan1 = (RadioButton) findViewById(R.id.rb_fangchan1);
        rb_fangchan0 = (RadioButton) findViewById(R.id.rb_fangchan0);
        rb_fangchan2 = (RadioButton) findViewById(R.id.rb_fangchan2);
        rg_fangchan = (RadioGroup) findViewById(R.id.rg_fangchan);
        textView4 = (TextView) findViewById(R.id.textView4);
        rb_guanxinbing1 = (RadioButton) findViewById(R.id.rb_guanxinbing1);
        rb_guanxinbing0 = (RadioButton) findViewById(R.id.rb_guanxinbing0);
        rb_guanxinbing2 = (RadioButton) findViewById(R.id.rb_guanxinbing2);
        rg_guanxinbing = (RadioGroup) findViewById(R.id.rg_guanxinbing);
        textView5 = (TextView) findViewById(R.id.textView5);
        rb_xinjigengxi1 = (RadioButton) findViewById(R.id.rb_xinjigengxi1);
        rb_xinjigengxi0 = (RadioButton) findViewById(R.id.rb_xinjigengxi0);
        rb_xinjigengxi2 = (RadioButton) findViewById(R.id.rb_xinjigengxi2);
        rg_xinjigengxi = (RadioGroup) findViewById(R.id.rg_xinjigengxi);
        rb_tangniaobing1 = (RadioButton) findViewById(R.id.rb_tangniaobing1);
        rb_tangniaobing0 = (RadioButton) findViewById(R.id.rb_tangniaobing0);
        rb_tangniaobing2 = (RadioButton) findViewById(R.id.rb_tangniaobing2);
        rg_tangniaobing = (RadioGroup) findViewById(R.id.rg_tangniaobing);
        rb_gaoxueya1 = (RadioButton) findViewById(R.id.rb_gaoxueya1);
        rb_gaoxueya0 = (RadioButton) findViewById(R.id.rb_gaoxueya0);
        rb_gaoxueya2 = (RadioButton) findViewById(R.id.rb_gaoxueya2);
        rg_gaoxueya = (RadioGroup) findViewById(R.id.rg_gaoxueya);
        rb_xuezhi1 = (RadioButton) findViewById(R.id.rb_xuezhi1);
        rb_xuezhi0 = (RadioButton) findViewById(R.id.rb_xuezhi0);
        rb_xuezhi2 = (RadioButton) findViewById(R.id.rb_xuezhi2);
        rg_xuezhi = (RadioGroup) findViewById(R.id.rg_xuezhi);
        rb_gxyyaowu1 = (RadioButton) findViewById(R.id.rb_gxyyaowu1);
        rb_gxyyaowu0 = (RadioButton) findViewById(R.id.rb_gxyyaowu0);
        rb_gxyyaowu2 = (RadioButton) findViewById(R.id.rb_gxyyaowu2);
        rg_gxyyaowu = (RadioGroup) findViewById(R.id.rg_gxyyaowu);
        rb_kangning1 = (RadioButton) findViewById(R.id.rb_kangning1);
        rb_kangning0 = (RadioButton) findViewById(R.id.rb_kangning0);
        rb_kangning2 = (RadioButton) findViewById(R.id.rb_kangning2);
        rg_kangning = (RadioGroup) findViewById(R.id.rg_kangning);

        //路倒预警灯
        ivlvdao = (ImageView) findViewById(R.id.ivlvdao);
        ivlvdao.setOnClickListener(this);
        lvdao = (RelativeLayout) findViewById(R.id.lvdao);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setOnClickListener(this);
        activity_ji_wang_shi2 = (RelativeLayout) findViewById(R.id.activity_ji_wang_shi2);
        activity_ji_wang_shi2.setOnClickListener(this);
    }

    /**
     * Both requests run on every resume, not just the first, so coming back from another screen
     * reloads the saved values and refills startHashmap; the two calls are independent and may
     * finish in either order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Download(ckCodes);
        DownLoad1();
    }

    /**
     * Posts the patient id and credentials to getPatient and toggles the lvdao panel from the
     * reply; no loading dialog is shown and a failed request changes nothing on screen.
     */
    private void DownLoad1() {
        RequestParams params = new RequestParams("https://server.example/service/api/b/getPatient");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean20 bean4 = GsonUtil.GsonToBean(result, Bean20.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        Bean20.RespDataBean respData = bean4.getRespData();
                        // A reply type of "1" shows the panel and any other type hides it, so for
                        // example type "0" sets it to GONE.
                        if (respData.getType().equals("1")) {
                            lvdao.setVisibility(View.VISIBLE);
                        } else {
                            lvdao.setVisibility(View.GONE);
                        }

                    } else {
                        ToastUtil.showShortToast(JiWangShiActivity4.this, bean4.getMessage());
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
     * The ten codes, comma-separated, in the same order as the ten radio groups and the fragments
     * s1 to s10; Download sends this list and matches each returned code against the same
     * literals.
     */
    private String ckCodes = "P000509-cf-05,P000509-cf-06,CI000020,PD000003-03,CI000021,CI000019,CI000015,CI000137,PD000003-01,PD000003-02";

    /**
     * Fetches the saved values for the given codes while the dialog returned by ShowJiaZai is
     * shown, then records each code and value pair in startHashmap and checks the matching button.
     */
    private void Download(String ckCodes) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://server.example/service/api/b/queryStrokeScaleValueByCkCode");
        params.addBodyParameter("ckCodes", ckCodes);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // The loading dialog is closed here and again in callFinishBack, so it closes
                // whichever callback path the request takes.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    // Parses the reply into Bean37; the result check below decides between filling
                    // the form and showing the server's message.
                    Bean37 bean8 = GsonUtil.GsonToBean(result, Bean37.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean37.RespListBean> respList = bean8.getRespList();
                        // Walks the reply list in order; a code that is not among the ten literals
                        // below is still stored in startHashmap but selects no button.
                        for (int i = 0; i < respList.size(); i++) {
                            String s = respList.get(i).getCkCode();
                            // This local s1 shadows the field s1 of the same name for the rest of
                            // the loop body.
                            String s1 = respList.get(i).getCkValue();
                            // Records the loaded value before touching the buttons so a later
                            // confirm press can tell what the user changed; for example a loaded
                            // "0" for CI000020 followed by selecting rb_fangchan1 gives endHashmap
                            // value "1" and counts as a change.
                            startHashmap.put(respList.get(i).getCkCode(), respList.get(i).getCkValue());
                            if ("P000509-cf-05".equals(s)) {
                                // Value "1" checks the button with suffix 1, "0" the one with
                                // suffix 0, and any other value falls to the one with suffix 2, so
                                // "2" checks rb_naogeng2; the same rule repeats for each code
                                // below.
                                if (s1.equals("1")) {
                                    rb_naogeng1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_naogeng0.setChecked(true);
                                } else {
                                    rb_naogeng2.setChecked(true);
                                }
                            }
                            if ("P000509-cf-06".equals(s)) {
                                if (s1.equals("1")) {
                                    rb_tia1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_tia0.setChecked(true);
                                } else {
                                    rb_tia2.setChecked(true);
                                }
                            }
                            if ("CI000020".equals(s)) {
                                if (s1.equals("1")) {
                                    rb_fangchan1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_fangchan0.setChecked(true);
                                } else {
                                    rb_fangchan2.setChecked(true);
                                }
                            }
                            if ("PD000003-03".equals(s)) {
                                if (s1.equals("1")) {
                                    rb_guanxinbing1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_guanxinbing0.setChecked(true);
                                } else {
                                    rb_guanxinbing2.setChecked(true);
                                }
                            }
                            if ("CI000021".equals(s)) {
                                if (s1.equals("1")) {
                                    rb_xinjigengxi1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_xinjigengxi0.setChecked(true);
                                } else {
                                    rb_xinjigengxi2.setChecked(true);
                                }
                            }
                            if ("CI000019".equals(s)) {
                                if (s1.equals("1")) {
                                    rb_tangniaobing1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_tangniaobing0.setChecked(true);
                                } else {
                                    rb_tangniaobing2.setChecked(true);
                                }
                            }
                            if ("CI000015".equals(s)) {
                                if (s1.equals("1")) {
                                    rb_gaoxueya1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_gaoxueya0.setChecked(true);
                                } else {
                                    rb_gaoxueya2.setChecked(true);
                                }
                            }
                            if ("CI000137".equals(s)) {
                                if (s1.equals("1")) {
                                    rb_xuezhi1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_xuezhi0.setChecked(true);
                                } else {
                                    rb_xuezhi2.setChecked(true);
                                }
                            }
                            if ("PD000003-01".equals(s)) {
                                if (s1.equals("1")) {
                                    rb_gxyyaowu1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_gxyyaowu0.setChecked(true);
                                } else {
                                    rb_gxyyaowu2.setChecked(true);
                                }
                            }
                            if ("PD000003-02".equals(s)) {
                                if (s1.equals("1")) {
                                    rb_kangning1.setChecked(true);
                                } else if (s1.equals("0")) {
                                    rb_kangning0.setChecked(true);
                                } else {
                                    rb_kangning2.setChecked(true);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(JiWangShiActivity4.this, bean8.getMessage());
                    }
                }
            }

            // Cancel and error also close the loading dialog, so it does not stay on screen when
            // the request is cancelled or fails.
            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Hands the click to BaseActivity first, then dispatches on the view id; a registered view
     * with no case below gets the superclass call alone.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            //返回箭头
            case R.id.login_back:
                // Opens PatientInfoActivity explicitly and finishes this one, the same as the back
                // key in onKeyDown.
                Intent intent2 = new Intent(this, PatientInfoActivity.class);
                startActivity(intent2);
                finish();
                break;
            // For each group, whichever of its three buttons is checked sets that group's fragment
            // and endHashmap entry; the three ifs are not chained with else, but a radio group
            // holds at most one checked button, so at most one of them fires per group.
            case R.id.tv_queding:
                //高血压
                if (rb_naogeng1.isChecked()) {
                    stringBuffer.append("高血压,");
                    s1 = "P000509-cf-05#1,";
                    sb.append("1,");
                    endHashmap.put("P000509-cf-05", "1");
                }
                if (rb_naogeng0.isChecked()) {
                    s1 = "P000509-cf-05#0,";
                    sb.append("0,");
                    endHashmap.put("P000509-cf-05", "0");

                }
                if (rb_naogeng2.isChecked()) {
                    s1 = "P000509-cf-05#2,";
                    sb.append("2,");
                    endHashmap.put("P000509-cf-05", "2");
                }
                //糖尿病
                if (rb_tia1.isChecked()) {
                    stringBuffer.append("糖尿病,");
                    s2 = "P000509-cf-06#1,";
                    sb.append("1,");
                    endHashmap.put("P000509-cf-06", "1");
                }
                if (rb_tia0.isChecked()) {
                    s2 = "P000509-cf-06#0,";
                    sb.append("0,");
                    endHashmap.put("P000509-cf-06", "0");
                }
                if (rb_tia2.isChecked()) {
                    s2 = "P000509-cf-06#2,";
                    sb.append("2,");
                    endHashmap.put("P000509-cf-06", "2");
                }
                //房颤
                if (rb_fangchan1.isChecked()) {
                    stringBuffer.append("房颤,");
                    s3 = "CI000020#1,";
                    sb.append("1,");
                    endHashmap.put("CI000020", "1");
                }
                if (rb_fangchan0.isChecked()) {
                    s3 = "CI000020#0,";
                    sb.append("0,");
                    endHashmap.put("CI000020", "0");
                }
                if (rb_fangchan2.isChecked()) {
                    s3 = "CI000020#2,";
                    sb.append("2,");
                    endHashmap.put("CI000020", "2");
                }
                //冠心病
                if (rb_guanxinbing1.isChecked()) {
                    s4 = "PD000003-03#1,";
                    sb.append("1,");
                    endHashmap.put("PD000003-03", "1");
                }
                if (rb_guanxinbing0.isChecked()) {
                    s4 = "PD000003-03#0,";
                    sb.append("0,");
                    endHashmap.put("PD000003-03", "0");
                }
                if (rb_guanxinbing2.isChecked()) {
                    s4 = "PD000003-03#2,";
                    sb.append("2,");
                    endHashmap.put("PD000003-03", "2");
                }
                //心肌梗死
                if (rb_xinjigengxi1.isChecked()) {
                    s5 = "CI000021#1,";
                    sb.append("1,");
                    endHashmap.put("CI000021", "1");
                }
                if (rb_xinjigengxi0.isChecked()) {
                    s5 = "CI000021#0,";
                    sb.append("0,");
                    endHashmap.put("CI000021", "0");
                }
                if (rb_xinjigengxi2.isChecked()) {
                    s5 = "CI000021#2,";
                    sb.append("2,");
                    endHashmap.put("CI000021", "2");
                }
                //糖尿病
                if (rb_tangniaobing1.isChecked()) {
                    s6 = "CI000019#1,";
                    sb.append("1,");
                    endHashmap.put("CI000019", "1");
                }
                if (rb_tangniaobing0.isChecked()) {
                    s6 = "CI000019#0,";
                    sb.append("0,");
                    endHashmap.put("CI000019", "0");

                }
                if (rb_tangniaobing2.isChecked()) {
                    s6 = "CI000019#2,";
                    sb.append("2,");
                    endHashmap.put("CI000019", "2");
                }
                //高血压
                if (rb_gaoxueya1.isChecked()) {
                    s7 = "CI000015#1,";
                    sb.append("1,");
                    endHashmap.put("CI000015", "1");
                }
                if (rb_gaoxueya0.isChecked()) {
                    s7 = "CI000015#0,";
                    sb.append("0,");
                    endHashmap.put("CI000015", "0");
                }
                if (rb_gaoxueya2.isChecked()) {
                    s7 = "CI000015#2,";
                    sb.append("2,");
                    endHashmap.put("CI000015", "2");
                }
                //血脂
                if (rb_xuezhi1.isChecked()) {
                    s8 = "CI000137#1,";
                    sb.append("1,");
                    endHashmap.put("CI000137", "1");
                }
                if (rb_xuezhi0.isChecked()) {
                    s8 = "CI000137#0,";
                    sb.append("0,");
                    endHashmap.put("CI000137", "0");
                }
                if (rb_xuezhi2.isChecked()) {
                    s8 = "CI000137#2,";
                    sb.append("2,");
                    endHashmap.put("CI000137", "2");
                }
                //高血压药物
                if (rb_gxyyaowu1.isChecked()) {
                    s9 = "PD000003-01#1,";
                    sb.append("1,");
                    endHashmap.put("PD000003-01", "1");
                }
                if (rb_gxyyaowu0.isChecked()) {
                    s9 = "PD000003-01#0,";
                    sb.append("0,");
                    endHashmap.put("PD000003-01", "0");
                }
                if (rb_gxyyaowu2.isChecked()) {
                    s9 = "PD000003-01#2,";
                    sb.append("2,");
                    endHashmap.put("PD000003-01", "2");
                }
                //抗凝
                if (rb_kangning1.isChecked()) {
                    s10 = "PD000003-02#1,";
                    sb.append("1,");
                    endHashmap.put("PD000003-02", "1");
                }
                if (rb_kangning0.isChecked()) {
                    s10 = "PD000003-02#0,";
                    sb.append("0,");
                    endHashmap.put("PD000003-02", "0");

                }
                if (rb_kangning2.isChecked()) {
                    s10 = "PD000003-02#2,";
                    sb.append("2,");
                    endHashmap.put("PD000003-02", "2");
                }

                // Joins the fragments in the fixed group order; for example, if rb_naogeng1 and
                // rb_tia0 are the only checked buttons on a first press, ckVals is
                // "P000509-cf-05#1,P000509-cf-06#0," and its trailing comma survives the later
                // trim, which strips whitespace alone.
                ckVals = s1 + s2 + s3 + s4 + s5 + s6 + s7 + s8 + s9 + s10;

                //遍历
                for (Map.Entry<String, String> entry : endHashmap.entrySet()) {
                    String key = entry.getKey();
                    String endvalue = entry.getValue();
                    // A code missing from startHashmap yields null, and equals(null) is false, so
                    // a group answered for the first time counts as changed.
                    String tartvalue = startHashmap.get(key);
                    if (!endvalue.equals(tartvalue)) {
                        final View view = View.inflate(this, R.layout.dialog_issave2, null);
                        // Inflates dialog_issave2 and shows it through
                        // DialogUtils.ShowDialog25001, which returns the AlertDialog that both
                        // buttons below close.
                        final AlertDialog dialog = DialogUtils.ShowDialog25001(view, this);
                        // The leave button closes the dialog without saving; endHashmap keeps the
                        // new selections while startHashmap stays as it was, so the next confirm
                        // press finds the same difference again.
                        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // The confirm button closes the dialog and uploads the current ckVals
                        // field.
                        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                Upload(ckVals.trim());
                            }
                        });
                        // Leaves the loop after the first difference, so one press opens at most
                        // one dialog.
                        break;

                    }
                }
                break;
            // Opens LvDaoJingWangActivity1 and finishes this one.
            case R.id.ivlvdao:
                Intent intent3 = new Intent(this, LvDaoJingWangActivity1.class);
                startActivity(intent3);
                finish();
                break;
        }
    }

    /**
     * Turns the back key into a jump to PatientInfoActivity and returns true to mark the event
     * consumed; every other key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(JiWangShiActivity4.this, PatientInfoActivity.class);
            startActivity(intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * Posts the ckVals string with inputPage "PD000003" and the credentials to addStrokeScaleValue
     * while a loading dialog from ShowJiaZai is shown.
     */
    private void Upload(String ckVals) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://server.example/service/api/b/addStrokeScaleValue");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputPage", "PD000003");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // On success the baseline becomes a copy of the submitted map, so a later
                        // confirm press without new changes finds no difference and shows no
                        // dialog; a reply other than "SUCCESS" leaves the baseline alone, so the
                        // same changes are offered for saving again.
                        startHashmap.clear();
                        startHashmap.putAll(endHashmap);
                    } else {
                        ToastUtil.showShortToast(JiWangShiActivity4.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A request error shows this fixed toast, while a reply whose result is not
                // "SUCCESS" shows the server's message instead.
                ToastUtil.showShortToast(JiWangShiActivity4.this, "保存失败");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
