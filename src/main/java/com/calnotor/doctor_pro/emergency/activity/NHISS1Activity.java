/*
 * Lets the user fill in a fifteen-item stroke scale (the class comment calls it NHISS; the score
 * request names it NIHSS) made of radio groups, reloads earlier answers from the server, and
 * submits them. initView binds the views, registers this activity as the listener for every radio
 * group and click target, and starts a chronometer that counts from the base time kept in Setting.
 * Each group change writes a numeric item score into a codeNN field and a "code#1" answer string
 * into the matching stringN field. On every resume, Download fetches the saved answers and checks
 * the matching buttons, which runs the same listener and refills those fields. Confirming needs
 * all fifteen items answered; it posts the joined answers, asks the server for the resulting
 * score, stores it in Setting and returns to NIHSSActivity.
 */
package com.calnotor.doctor_pro.emergency.activity;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.bean.Bean9;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

//神经功能缺陷评分量表(NHISS)-填写记录界面
public class NHISS1Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * These click targets all reach onClick because initView passes this activity as their
     * listener. login_back leaves for NIHSSActivity, toolbar_img opens the dialog_f14 dialog,
     * queding submits, and ct_pop calls showTime.
     */
    private ImageView login_back, toolbar_img;
    private TextView queding, ct_pop, tv;
    private Toolbar toolbar;
    private LinearLayout activity_patient_create, title_layout_all;
    /**
     * One button per answer option, named f<item>_<option>. The recorded item score is the option
     * number minus one, so f0_1 scores 0 and f6_6 scores 5. Download checks these buttons by
     * reference, so each must exist in the layout.
     */
    private RadioButton f0_1, f0_2, f0_3, f0_4, f1_1, f1_2, f1_3, f2_1, f2_2, f2_3, f3_1, f3_2, f3_3, f4_1,
            f4_2, f4_3, f4_4, f5_1, f5_2, f5_3, f5_4, f6_1, f6_2, f6_3, f6_4, f6_5, f6_6, f7_1, f7_2, f7_3,
            f7_4, f7_5, f7_6, f8_1, f8_2, f8_3, f8_4, f8_5, f8_6, f9_1, f9_2, f9_3, f9_4, f9_5, f9_6, f10_1,
            f10_2, f10_3, f10_4, f11_1, f11_2, f11_3, f12_1, f12_2, f12_3, f12_4, f13_1, f13_2, f13_3, f13_4, f14_1, f14_2, f14_3;
    /**
     * Fifteen groups, rg_0 to rg_14, one per scale item. A RadioGroup keeps at most one child
     * checked, so each item holds a single answer, and checking another option replaces the
     * previous one.
     */
    private RadioGroup rg_0, rg_1, rg_2, rg_3, rg_4, rg_5, rg_6,
            rg_7, rg_8, rg_9, rg_10, rg_11, rg_12, rg_13, rg_14;
    private View view2, view3, view4;
    private Chronometer times;
    /**
     * Receives the sum of the fifteen item scores when the form is confirmed. With every item
     * answered it ranges from 0 to 48: six four-option items at most 3 each (18), five
     * three-option items at most 2 each (10), and four six-option items at most 5 each (20).
     */
    private int i;
    /**
     * Per-item score, where codeNN belongs to rg_N (code010 to rg_10). Each stays -1 until its
     * group reports a matching checked button, and the confirm button refuses to submit while any
     * is still -1. A callback whose id matches no option, such as the -1 a cleared group reports,
     * leaves the previous value in place, so a field never returns to -1 once set.
     */
    private int code00 = -1, code01 = -1, code02 = -1, code03 = -1, code04 = -1, code05 = -1, code06 = -1, code07 = -1, code08 = -1, code09 = -1, code010 = -1, code011 = -1, code012 = -1, code013 = -1, code014 = -1;
    private TextView tvtime, tv1, tv_name;
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    private TextView tv0,tv00;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView runs, because every findViewById call there
        // searches this content view.
        setContentView(R.layout.activity_nhiss1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after onCreate. Each time the screen returns to the
        // foreground, the server's stored selections are re-applied over whatever is currently
        // checked. Because onResume follows onCreate, the listeners registered in initView are
        // already in place when the restored checks arrive.
        Download();
    }

    /**
     * Binds every widget and wires the listeners, then sets up the header: the elapsed-time
     * chronometer, the name text and the ShowPercenViewgray1 view through base-class helpers. The
     * radio group listeners must be set here, before any check happens, or restored answers would
     * not reach the code and string fields.
     */
    private void initView() {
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


        tv = (TextView) findViewById(R.id.tv);
        f0_1 = (RadioButton) findViewById(R.id.f0_1);
        f0_2 = (RadioButton) findViewById(R.id.f0_2);
        f0_3 = (RadioButton) findViewById(R.id.f0_3);
        f0_4 = (RadioButton) findViewById(R.id.f0_4);
        rg_0 = (RadioGroup) findViewById(R.id.rg_0);
        f1_1 = (RadioButton) findViewById(R.id.f1_1);
        view2 = findViewById(R.id.view2);
        f1_2 = (RadioButton) findViewById(R.id.f1_2);
        view3 = findViewById(R.id.view3);
        f1_3 = (RadioButton) findViewById(R.id.f1_3);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        f2_1 = (RadioButton) findViewById(R.id.f2_1);
        f2_2 = (RadioButton) findViewById(R.id.f2_2);
        f2_3 = (RadioButton) findViewById(R.id.f2_3);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        f3_1 = (RadioButton) findViewById(R.id.f3_1);
        f3_2 = (RadioButton) findViewById(R.id.f3_2);
        f3_3 = (RadioButton) findViewById(R.id.f3_3);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        f4_1 = (RadioButton) findViewById(R.id.f4_1);
        f4_2 = (RadioButton) findViewById(R.id.f4_2);
        f4_3 = (RadioButton) findViewById(R.id.f4_3);
        f4_4 = (RadioButton) findViewById(R.id.f4_4);
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);
        f5_1 = (RadioButton) findViewById(R.id.f5_1);
        f5_2 = (RadioButton) findViewById(R.id.f5_2);
        f5_3 = (RadioButton) findViewById(R.id.f5_3);
        f5_4 = (RadioButton) findViewById(R.id.f5_4);
        rg_5 = (RadioGroup) findViewById(R.id.rg_5);
        f6_1 = (RadioButton) findViewById(R.id.f6_1);
        f6_2 = (RadioButton) findViewById(R.id.f6_2);
        f6_3 = (RadioButton) findViewById(R.id.f6_3);
        f6_4 = (RadioButton) findViewById(R.id.f6_4);
        f6_5 = (RadioButton) findViewById(R.id.f6_5);
        f6_6 = (RadioButton) findViewById(R.id.f6_6);
        rg_6 = (RadioGroup) findViewById(R.id.rg_6);
        f7_1 = (RadioButton) findViewById(R.id.f7_1);
        f7_2 = (RadioButton) findViewById(R.id.f7_2);
        f7_3 = (RadioButton) findViewById(R.id.f7_3);
        f7_4 = (RadioButton) findViewById(R.id.f7_4);
        f7_5 = (RadioButton) findViewById(R.id.f7_5);
        f7_6 = (RadioButton) findViewById(R.id.f7_6);
        rg_7 = (RadioGroup) findViewById(R.id.rg_7);
        f8_1 = (RadioButton) findViewById(R.id.f8_1);
        f8_2 = (RadioButton) findViewById(R.id.f8_2);
        f8_3 = (RadioButton) findViewById(R.id.f8_3);
        f8_4 = (RadioButton) findViewById(R.id.f8_4);
        f8_5 = (RadioButton) findViewById(R.id.f8_5);
        f8_6 = (RadioButton) findViewById(R.id.f8_6);
        rg_8 = (RadioGroup) findViewById(R.id.rg_8);
        f9_1 = (RadioButton) findViewById(R.id.f9_1);
        f9_2 = (RadioButton) findViewById(R.id.f9_2);
        f9_3 = (RadioButton) findViewById(R.id.f9_3);
        f9_4 = (RadioButton) findViewById(R.id.f9_4);
        f9_5 = (RadioButton) findViewById(R.id.f9_5);
        f9_6 = (RadioButton) findViewById(R.id.f9_6);
        rg_9 = (RadioGroup) findViewById(R.id.rg_9);
        f10_1 = (RadioButton) findViewById(R.id.f10_1);
        f10_2 = (RadioButton) findViewById(R.id.f10_2);
        f10_3 = (RadioButton) findViewById(R.id.f10_3);
        f10_4 = (RadioButton) findViewById(R.id.f10_4);
        rg_10 = (RadioGroup) findViewById(R.id.rg_10);
        f11_1 = (RadioButton) findViewById(R.id.f11_1);
        f11_2 = (RadioButton) findViewById(R.id.f11_2);
        f11_3 = (RadioButton) findViewById(R.id.f11_3);
        rg_11 = (RadioGroup) findViewById(R.id.rg_11);
        f12_1 = (RadioButton) findViewById(R.id.f12_1);
        f12_2 = (RadioButton) findViewById(R.id.f12_2);
        f12_3 = (RadioButton) findViewById(R.id.f12_3);
        view4 = findViewById(R.id.view4);
        f12_4 = (RadioButton) findViewById(R.id.f12_4);
        rg_12 = (RadioGroup) findViewById(R.id.rg_12);
        f13_1 = (RadioButton) findViewById(R.id.f13_1);
        f13_2 = (RadioButton) findViewById(R.id.f13_2);
        f13_3 = (RadioButton) findViewById(R.id.f13_3);
        f13_4 = (RadioButton) findViewById(R.id.f13_4);
        rg_13 = (RadioGroup) findViewById(R.id.rg_13);
        f14_1 = (RadioButton) findViewById(R.id.f14_1);
        f14_2 = (RadioButton) findViewById(R.id.f14_2);
        f14_3 = (RadioButton) findViewById(R.id.f14_3);
        rg_14 = (RadioGroup) findViewById(R.id.rg_14);
        // The same listener serves all fifteen groups, so onCheckedChanged has to tell them apart
        // by group id. A group left without a listener would never record a score, and confirm
        // would report a missing answer forever.
        rg_0.setOnCheckedChangeListener(this);
        rg_1.setOnCheckedChangeListener(this);
        rg_2.setOnCheckedChangeListener(this);
        rg_3.setOnCheckedChangeListener(this);
        rg_4.setOnCheckedChangeListener(this);
        rg_5.setOnCheckedChangeListener(this);
        rg_6.setOnCheckedChangeListener(this);
        rg_7.setOnCheckedChangeListener(this);
        rg_8.setOnCheckedChangeListener(this);
        rg_9.setOnCheckedChangeListener(this);
        rg_10.setOnCheckedChangeListener(this);
        rg_11.setOnCheckedChangeListener(this);
        rg_12.setOnCheckedChangeListener(this);
        rg_13.setOnCheckedChangeListener(this);
        rg_14.setOnCheckedChangeListener(this);
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        toolbar_img = (ImageView) findViewById(R.id.toolbar_img);
        toolbar_img.setOnClickListener(this);
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        activity_patient_create = (LinearLayout) findViewById(R.id.activity_patient_create);
        activity_patient_create.setOnClickListener(this);
        times = (Chronometer) findViewById(R.id.times);
        // Milliseconds elapsed since Setting's base time, divided by 3,600,000 to express them in
        // hours. HideClock1 receives this value together with the chronometer and tvtime.
        float appBaseTime = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);

        HideClock1(times, tvtime, appBaseTime);
        initAnimation1(times);
        // The base is set so the chronometer shows the time since Setting's base time, not since
        // this screen opened: elapsedRealtime plus (base minus now) equals elapsedRealtime minus
        // the elapsed time. If the base time was 90 seconds ago, the base is set 90,000 ms in the
        // past and the display starts at 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // With "%s" the chronometer shows only its own elapsed-time text, with no extra words
        // around it.
        times.setFormat("%s");
        times.start();
        initName(tv_name);
        setShowPercenView(sp, rl_sp);
    }

    /**
     * Called for every view registered with this activity. The base class's onClick runs first,
     * then the local cases act by view id. Ids not listed here fall through and do nothing
     * locally.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_back:
                // Starts a fresh NIHSSActivity and finishes this one, the same path the hardware
                // back key takes in onKeyDown.
                Intent mainIntent11 = new Intent(this, NIHSSActivity.class);
                startActivity(mainIntent11);
                finish();
                break;
            case R.id.queding:
                // Joins the fifteen answer strings in item order, separated by commas. For
                // example, choosing f0_2 and the first option everywhere else gives
                // "CI000050#1,CI000053#1,CI000056#1,..." through "CI000109#1". The string is built
                // before the completeness check, but it is uploaded only when every item is
                // answered, so empty slots are never sent.
                options = string1 + "," + string2 + "," + string3 + "," + string4 + "," + string5 + "," + string6 + "," + string7 + "," + string8 + "," + string9 + "," + string10 + "," + string11 + "," + string12 + "," + string13 + "," + string14 + "," + string15;
                // Every item must hold a score other than -1. Checking the score fields, not the
                // strings, is enough because the listener always sets both together.
                if (code00 != -1 && code01 != -1 && code02 != -1 && code03 != -1 && code04 != -1 && code05 != -1 && code06 != -1 && code07 != -1 && code08 != -1 && code09 != -1 && code010 != -1 && code011 != -1 && code012 != -1 && code013 != -1 && code014 != -1) {
                    // Totals the item scores into i. For example, all first options give 0, and
                    // all last options give 48. The score stored in Setting later comes from the
                    // server, not from this sum.
                    i = code00 + code01 + code02 + code03 + code04 + code05 + code06 + code07 + code08 + code09 + code010 + code011 + code012 + code013 + code014;

                    Upload(options);
                } else {
                    // Shown when at least one item is still unanswered. Nothing is sent and the
                    // current selections stay as they are.
                    ToastUtil.showShortToast(this, "您还有未选项");
                }
                break;
            case R.id.toolbar_img:
                // Inflates dialog_f14 and shows it through DialogUtils.ShowDialog315. The
                // anonymous listener captures the final alertDialog so its OK button can close it.
                View view = View.inflate(this, R.layout.dialog_f14, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog315(view, this);
                view.findViewById(R.id.f14dialog_ok).
                        setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * 提交数据
     */
    private void Upload(String options) {
        // A dialog from the base-class helper ShowJiaZai stays on screen while the request runs.
        // Every callback below dismisses it, whichever way the request ends.
        final AlertDialog dialog = ShowJiaZai(this);

        // Posts the answer string to the add-value endpoint. The inputPage and inputTimes values
        // sent here are the same ones Download and loadData use, which ties the three requests to
        // one record.
        org.xutils.http.RequestParams entity = new org.xutils.http.RequestParams("https://service.example/app/api/b/addStrokeScaleValue");
        entity.addBodyParameter("appCurrPage", "P000203"); //"App所在页面" ；就是是在哪一个页面在传
        entity.addBodyParameter("ckVals", options);  //"题号#答案"，中间用逗号隔开   题号  ： 答案
        entity.addBodyParameter("inputPage", "P000211");// "所属页面" ；判断题目是哪一套：题目是哪一套：页面编号
        entity.addBodyParameter("inputTimes", "1"); //录入次数  : 1
        // pid, authToken and authUser all come from Setting and are sent with each of this class's
        // requests. This screen never checks whether they are present.
        entity.addBodyParameter("pid", Setting.getPid());
        entity.addBodyParameter("authToken", Setting.getAuthToken());
        entity.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(entity, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                // The dialog is dismissed on success as well as on cancel, error and finish.
                // Dialog.dismiss has no effect on a dialog that is already gone, so repeated calls
                // are harmless.
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (result != null) {
                    // The response is parsed as Bean8. Only a result equal to "SUCCESS" continues
                    // to loadData; any other answer leaves the user on this screen with the dialog
                    // closed and no message.
                    Bean8 bean8 = GsonUtil.GsonToBean(result, Bean8.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        // Submitting is only half the work. loadData then fetches the server's
                        // score, and only when that succeeds does the screen close.
                        loadData();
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
                // The message is read and discarded, so a failed submit only closes the dialog and
                // gives the user no feedback.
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
     * Second step of a confirm. It requests the score the server counts for this pid's first input
     * round and, on success, saves it and hands control back to NIHSSActivity. This step shows no
     * loading dialog and no error message.
     */
    private void loadData() {
        org.xutils.http.RequestParams entity = new org.xutils.http.RequestParams("https://service.example/app/api/b/countSSR");
        // Names the scale to count. The request carries no answers or local sum, so the server
        // works from what Upload stored.
        entity.addBodyParameter("strokeScale", "NIHSS");
        // Same round number as Upload and Download, so the count covers the answers just
        // submitted.
        entity.addBodyParameter("inputTimes", "1");
        entity.addBodyParameter("pid", Setting.getPid());
        entity.addBodyParameter("authToken", Setting.getAuthToken());
        entity.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(entity, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null) {
                    Bean9 bean9 = GsonUtil.GsonToBean(result, Bean9.class);
                    if (bean9.getResult().equals("SUCCESS")) {

                        // The value stored in Setting is the one in the response, not the local
                        // sum i.
                        Setting.setNIHSSSCORE(bean9.getRespData().getStrokeScore());

                        Intent mainIntent1 = new Intent(NHISS1Activity.this, NIHSSActivity.class);
                        startActivity(mainIntent1);
                        // Finishing after starting NIHSSActivity removes this screen, so pressing
                        // back there does not return to a form that was already submitted.
                        NHISS1Activity.this.finish();


                    }


                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // As in Upload, the error message is not shown, so a failed score request leaves
                // the user on this screen with no sign of it.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Reloads this pid's saved answers for this page and first round, and restores them by
     * checking the matching buttons. Checking a button in a RadioGroup fires that group's
     * listener, so onCheckedChanged refills the codeNN and stringN fields exactly as a tap would.
     * That lets a restored form be confirmed without touching any item.
     */
    private void Download() {
        org.xutils.http.RequestParams entity = new org.xutils.http.RequestParams("https://service.example/app/api/b/getAppPageStrokeScaleValue");
        // Same page code Upload sends as inputPage, so this reads back what that request stored.
        entity.addBodyParameter("inputPage", "P000211");
        entity.addBodyParameter("inputTimes", "1");
        entity.addBodyParameter("pid", Setting.getPid());
        entity.addBodyParameter("authToken", Setting.getAuthToken());
        entity.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(entity, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    // Despite its name, this variable holds a Bean35 parsed from the response, not
                    // a Bean8.
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);

                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();

                        // An empty list means nothing was saved yet, so every item stays unchecked
                        // and all scores stay -1.
                        if (respList.size() > 0) {
                            // The loop counter i shadows the field i, so the stored sum is not
                            // touched here.
                            for (int i = 0; i < respList.size(); i++) {
                                // Each code maps to exactly one button, and it is the same code
                                // onCheckedChanged writes for that button, so the two tables must
                                // change together. A code not listed here is skipped. If the list
                                // holds two codes for the same item, the later one wins, because
                                // the group unchecks the earlier button.
                                if (respList.get(i).getCkCode().equals("CI000049")) {
                                    f0_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000050")) {
                                    f0_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000051")) {
                                    f0_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000052")) {
                                    f0_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000053")) {
                                    f1_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000054")) {
                                    f1_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000055")) {
                                    f1_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000056")) {
                                    f2_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000057")) {
                                    f2_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000058")) {
                                    f2_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000059")) {
                                    f3_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000060")) {
                                    f3_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000061")) {
                                    f3_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000062")) {
                                    f4_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000063")) {
                                    f4_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000064")) {
                                    f4_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000065")) {
                                    f4_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000066")) {
                                    f5_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000067")) {
                                    f5_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000068")) {
                                    f5_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000069")) {
                                    f5_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000070")) {
                                    f6_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000071")) {
                                    f6_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000072")) {
                                    f6_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000073")) {
                                    f6_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000074")) {
                                    f6_5.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000075")) {
                                    f6_6.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000076")) {
                                    f7_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000077")) {
                                    f7_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000078")) {
                                    f7_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000079")) {
                                    f7_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000080")) {
                                    f7_5.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000081")) {
                                    f7_6.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000082")) {
                                    f8_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000083")) {
                                    f8_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000084")) {
                                    f8_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000085")) {
                                    f8_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000086")) {
                                    f8_5.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000087")) {
                                    f8_6.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000088")) {
                                    f9_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000089")) {
                                    f9_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000090")) {
                                    f9_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000091")) {
                                    f9_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000092")) {
                                    f9_5.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000093")) {
                                    f9_6.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000094")) {
                                    f10_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000095")) {
                                    f10_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000096")) {
                                    f10_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000097")) {
                                    f10_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000098")) {
                                    f11_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000099")) {
                                    f11_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000100")) {
                                    f11_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000101")) {
                                    f12_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000102")) {
                                    f12_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000103")) {
                                    f12_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000104")) {
                                    f12_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000105")) {
                                    f13_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000106")) {
                                    f13_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000107")) {
                                    f13_3.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000108")) {
                                    f13_4.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000109")) {
                                    f14_1.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000110")) {
                                    f14_2.setChecked(true);
                                } else if (respList.get(i).getCkCode().equals("CI000111")) {
                                    f14_3.setChecked(true);
                                }

                            }
                        }
                    } else {
                        // Any result other than "SUCCESS" shows the server's message in a toast
                        // and leaves the form as it is.
                        ShowToast.showToast(NHISS1Activity.this, bean8.getMessage());

                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Errors are read and dropped, so a failed reload only means no answers are
                // restored.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });

    }

    /**
     * stringN holds the answer for rg_(N-1), for example string7 for rg_6 and string15 for rg_14.
     * Each starts empty and becomes "code#1" once its group is answered, and the confirm path
     * joins them in this order.
     */
    String string1 = "";
    String string2 = "";
    String string3 = "";
    String string4 = "";
    String string5 = "";
    String string6 = "";
    String string7 = "";
    String string8 = "";
    String string9 = "";
    String string10 = "";
    String string11 = "";
    String string12 = "";
    String string13 = "";
    String string14 = "";
    String string15 = "";
    /**
     * Comma-joined answers, rebuilt on each confirm tap and passed to Upload.
     */
    String options = "";


    /**
     * Runs for user taps and for the setChecked calls in Download alike. It dispatches first by
     * group, then by button id, writing the item score and its answer string together so they
     * never disagree.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        switch (group.getId()) {
            case R.id.rg_0:
                if (checkId == R.id.f0_1) {
                    code00 = 0;
                    // In this listener the part after "#" is always "1"; only the code before it
                    // changes with the chosen option.
                    string1 = "CI000049" + "#" + "1";
                } else if (checkId == R.id.f0_2) {
                    code00 = 1;
                    string1 = "CI000050" + "#" + "1";
                } else if (checkId == R.id.f0_3) {
                    code00 = 2;
                    string1 = "CI000051" + "#" + "1";
                } else if (checkId == R.id.f0_4) {
                    code00 = 3;
                    string1 = "CI000052" + "#" + "1";
                }

                break;
            case R.id.rg_1:
                if (checkId == R.id.f1_1) {
                    code01 = 0;
                    string2 = "CI000053" + "#" + "1";
                } else if (checkId == R.id.f1_2) {
                    code01 = 1;
                    string2 = "CI000054" + "#" + "1";
                } else if (checkId == R.id.f1_3) {
                    code01 = 2;
                    string2 = "CI000055" + "#" + "1";
                }

                break;
            // Items 1, 2, 3, 11 and 14 have three options, so their scores run from 0 to 2.
            case R.id.rg_2:
                if (checkId == R.id.f2_1) {
                    code02 = 0;
                    string3 = "CI000056" + "#" + "1";
                } else if (checkId == R.id.f2_2) {
                    code02 = 1;
                    string3 = "CI000057" + "#" + "1";
                } else if (checkId == R.id.f2_3) {
                    code02 = 2;
                    string3 = "CI000058" + "#" + "1";
                }
                break;
            case R.id.rg_3:
                if (checkId == R.id.f3_1) {
                    code03 = 0;
                    string4 = "CI000059" + "#" + "1";
                } else if (checkId == R.id.f3_2) {
                    code03 = 1;
                    string4 = "CI000060" + "#" + "1";
                } else if (checkId == R.id.f3_3) {
                    code03 = 2;
                    string4 = "CI000061" + "#" + "1";
                }
                break;
            case R.id.rg_4:
                if (checkId == R.id.f4_1) {
                    code04 = 0;
                    string5 = "CI000062" + "#" + "1";
                } else if (checkId == R.id.f4_2) {
                    code04 = 1;
                    string5 = "CI000063" + "#" + "1";
                } else if (checkId == R.id.f4_3) {
                    code04 = 2;
                    string5 = "CI000064" + "#" + "1";
                } else if (checkId == R.id.f4_4) {
                    code04 = 3;
                    string5 = "CI000065" + "#" + "1";
                }
                break;
            case R.id.rg_5:
                if (checkId == R.id.f5_1) {
                    code05 = 0;
                    string6 = "CI000066" + "#" + "1";
                } else if (checkId == R.id.f5_2) {
                    code05 = 1;
                    string6 = "CI000067" + "#" + "1";
                } else if (checkId == R.id.f5_3) {
                    code05 = 2;
                    string6 = "CI000068" + "#" + "1";
                } else if (checkId == R.id.f5_4) {
                    code05 = 3;
                    string6 = "CI000069" + "#" + "1";
                }
                break;
            // Items 6 to 9 have six options each, so these scores reach 5, the highest of any
            // item.
            case R.id.rg_6:
                if (checkId == R.id.f6_1) {
                    code06 = 0;
                    string7 = "CI000070" + "#" + "1";
                } else if (checkId == R.id.f6_2) {
                    code06 = 1;
                    string7 = "CI000071" + "#" + "1";
                } else if (checkId == R.id.f6_3) {
                    code06 = 2;
                    string7 = "CI000072" + "#" + "1";
                } else if (checkId == R.id.f6_4) {
                    code06 = 3;
                    string7 = "CI000073" + "#" + "1";
                } else if (checkId == R.id.f6_5) {
                    code06 = 4;
                    string7 = "CI000074" + "#" + "1";
                } else if (checkId == R.id.f6_6) {
                    code06 = 5;
                    string7 = "CI000075" + "#" + "1";
                }

                break;
            case R.id.rg_7:
                if (checkId == R.id.f7_1) {
                    code07 = 0;
                    string8 = "CI000076" + "#" + "1";
                } else if (checkId == R.id.f7_2) {
                    code07 = 1;
                    string8 = "CI000077" + "#" + "1";
                } else if (checkId == R.id.f7_3) {
                    code07 = 2;
                    string8 = "CI000078" + "#" + "1";
                } else if (checkId == R.id.f7_4) {
                    code07 = 3;
                    string8 = "CI000079" + "#" + "1";
                } else if (checkId == R.id.f7_5) {
                    code07 = 4;
                    string8 = "CI000080" + "#" + "1";
                } else if (checkId == R.id.f7_6) {
                    code07 = 5;
                    string8 = "CI000081" + "#" + "1";
                }

                break;
            case R.id.rg_8:
                if (checkId == R.id.f8_1) {
                    code08 = 0;
                    string9 = "CI000082" + "#" + "1";
                } else if (checkId == R.id.f8_2) {
                    code08 = 1;
                    string9 = "CI000083" + "#" + "1";
                } else if (checkId == R.id.f8_3) {
                    code08 = 2;
                    string9 = "CI000084" + "#" + "1";
                } else if (checkId == R.id.f8_4) {
                    code08 = 3;
                    string9 = "CI000085" + "#" + "1";
                } else if (checkId == R.id.f8_5) {
                    code08 = 4;
                    string9 = "CI000086" + "#" + "1";
                } else if (checkId == R.id.f8_6) {
                    code08 = 5;
                    string9 = "CI000087" + "#" + "1";
                }

                break;
            case R.id.rg_9:
                if (checkId == R.id.f9_1) {
                    code09 = 0;
                    string10 = "CI000088" + "#" + "1";
                } else if (checkId == R.id.f9_2) {
                    code09 = 1;
                    string10 = "CI000089" + "#" + "1";
                } else if (checkId == R.id.f9_3) {
                    code09 = 2;
                    string10 = "CI000090" + "#" + "1";
                } else if (checkId == R.id.f9_4) {
                    code09 = 3;
                    string10 = "CI000091" + "#" + "1";
                } else if (checkId == R.id.f9_5) {
                    code09 = 4;
                    string10 = "CI000092" + "#" + "1";
                } else if (checkId == R.id.f9_6) {
                    code09 = 5;
                    string10 = "CI000093" + "#" + "1";
                }

                break;
            // Items 0, 4, 5, 10, 12 and 13 have four options, with scores from 0 to 3.
            case R.id.rg_10:
                if (checkId == R.id.f10_1) {
                    code010 = 0;
                    string11 = "CI000094" + "#" + "1";
                } else if (checkId == R.id.f10_2) {
                    code010 = 1;
                    string11 = "CI000095" + "#" + "1";
                } else if (checkId == R.id.f10_3) {
                    code010 = 2;
                    string11 = "CI000096" + "#" + "1";
                } else if (checkId == R.id.f10_4) {
                    code010 = 3;
                    string11 = "CI000097" + "#" + "1";
                }

                break;
            case R.id.rg_11:
                if (checkId == R.id.f11_1) {
                    code011 = 0;
                    string12 = "CI000098" + "#" + "1";
                } else if (checkId == R.id.f11_2) {
                    code011 = 1;
                    string12 = "CI000099" + "#" + "1";
                } else if (checkId == R.id.f11_3) {
                    code011 = 2;
                    string12 = "CI000100" + "#" + "1";
                }

                break;
            case R.id.rg_12:
                if (checkId == R.id.f12_1) {
                    code012 = 0;
                    string13 = "CI000101" + "#" + "1";
                } else if (checkId == R.id.f12_2) {
                    code012 = 1;
                    string13 = "CI000102" + "#" + "1";
                } else if (checkId == R.id.f12_3) {
                    code012 = 2;
                    string13 = "CI000103" + "#" + "1";
                } else if (checkId == R.id.f12_4) {
                    code012 = 3;
                    string13 = "CI000104" + "#" + "1";
                }

                break;
            case R.id.rg_13:
                if (checkId == R.id.f13_1) {
                    code013 = 0;
                    string14 = "CI000105" + "#" + "1";
                } else if (checkId == R.id.f13_2) {
                    code013 = 1;
                    string14 = "CI000106" + "#" + "1";
                } else if (checkId == R.id.f13_3) {
                    code013 = 2;
                    string14 = "CI000107" + "#" + "1";
                } else if (checkId == R.id.f13_4) {
                    code013 = 3;
                    string14 = "CI000108" + "#" + "1";
                }

                break;
            // Last group. It fills string15 and code014, the final terms of the joined options
            // string and of the sum.
            case R.id.rg_14:
                if (checkId == R.id.f14_1) {
                    code014 = 0;
                    string15 = "CI000109" + "#" + "1";
                } else if (checkId == R.id.f14_2) {
                    code014 = 1;
                    string15 = "CI000110" + "#" + "1";
                } else if (checkId == R.id.f14_3) {
                    code014 = 2;
                    string15 = "CI000111" + "#" + "1";
                }
                break;

        }
    }

    /**
     * Replaces the default back handling so that leaving this screen always reopens NIHSSActivity,
     * matching the login_back button. Keys other than back keep the base behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent mainIntent11 = new Intent(this, NIHSSActivity.class);
            startActivity(mainIntent11);
            finish();
            // Returning true consumes the key, so the framework's own back handling does not run
            // as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
