/*
 * Shows a form of four two-choice radio pairs for one patient, with a running timer counted from a
 * stored start time. Each time the screen resumes, DownLoad asks the backend for the saved values
 * of page "P000208" and checks the matching buttons. Checking a button fires its group's listener,
 * which recolors the pair so the chosen one is white and the other black. When the confirm view is
 * tapped and every pair has a choice, onClick builds one comma-terminated ckVals string and Upload
 * posts it. A SUCCESS reply sets the must-do flag and closes the screen.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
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
import com.calnotor.doctor_pro.bean.Bean22;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * One instance handles the clicks of every view registered in initView, so onClick dispatches on
 * the view id.
 */
public class YingXiangPingGuActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private Toolbar toolbar;
    private TextView tv0, tv00, tvtime, tv1, tv2, ct_pop, tvpre, tvnext;
    /**
     * The custom percentage view, set up together with its container rl_sp by the inherited
     * setShowPercenView.
     */
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp, rl1, rl2, rl3, rl4, activity_rongshuanhou_bianliang;
    private Chronometer times;//计时器
    private TextView name, weight;
    private View view1, view2, view3, view4;
    private RadioButton bt1, bt2, bt3, bt4, bt5, bt6, bt7, bt8;
    private RadioGroup rp1, rp2, rp3, rp4;
    private TextView tv_queding,tvzuofang,tvxueguan;
    private LinearLayout title_layout_all;
    /**
     * Declared and created here, but nothing in this class reads or writes it after that.
     */
    private StringBuffer stringBuffer = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yingxiang_pinggu);
        initView();
    }

    /**
     * Must run before any other method here touches a view field, because the fields stay null
     * until findViewById fills them.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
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
        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt2 = (RadioButton) findViewById(R.id.bt2);
        rp1 = (RadioGroup) findViewById(R.id.rp1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        view1 = findViewById(R.id.view1);
        bt3 = (RadioButton) findViewById(R.id.bt3);
        bt4 = (RadioButton) findViewById(R.id.bt4);
        rp2 = (RadioGroup) findViewById(R.id.rp2);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        view2 = findViewById(R.id.view2);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rongshuanhou_bianliang = (RelativeLayout) findViewById(R.id.activity_rongshuanhou_bianliang);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // Hands the name and weight labels to inherited helpers that fill them.
        initName(name);
        initWeight(weight);
        // Sets the base to the current elapsed-realtime value shifted by (start time minus
        // wall-clock now), so the chronometer shows time since Setting.getBaseTime(). For example,
        // with a start time 90 000 ms ago the base is elapsedRealtime minus 90000, and the display
        // reads 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The "%s" format shows the chronometer's own elapsed text with nothing added around it.
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);
        // Both operands are long, so the division drops the remainder before the float conversion.
        // For example, 5 400 000 ms elapsed gives 1.0, not 1.5.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        // Passes the whole-hour count, with the chronometer and its label, to the inherited
        // HideClock1.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        bt5 = (RadioButton) findViewById(R.id.bt5);
        bt5.setOnClickListener(this);
        bt6 = (RadioButton) findViewById(R.id.bt6);
        bt6.setOnClickListener(this);
        rp3 = (RadioGroup) findViewById(R.id.rp3);
        // The groups, rows and divider views of pairs three and four are also routed to onClick,
        // but its switch has no case for their ids.
        rp3.setOnClickListener(this);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        rl3.setOnClickListener(this);
        view3 = findViewById(R.id.view3);
        view3.setOnClickListener(this);
        bt7 = (RadioButton) findViewById(R.id.bt7);
        bt7.setOnClickListener(this);
        bt8 = (RadioButton) findViewById(R.id.bt8);
        bt8.setOnClickListener(this);
        rp4 = (RadioGroup) findViewById(R.id.rp4);
        rp4.setOnClickListener(this);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        rl4.setOnClickListener(this);
        view4 = findViewById(R.id.view4);
        view4.setOnClickListener(this);
        tvzuofang=(TextView) findViewById(R.id.tvzuofang);
        tvzuofang.setOnClickListener(this);
        tvxueguan=(TextView) findViewById(R.id.tvxueguan);
        tvxueguan.setOnClickListener(this);



        // Each of the four group listeners applies one rule: the checked button's text turns white
        // and its partner's turns black. They fire both for user taps and for setChecked calls
        // made by DownLoad.
        rp1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // This annotation only quiets the API-level lint check. ContextCompat.getColor already
            // works on older versions.
            @TargetApi(23)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bt1:
                        bt1.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.white));
                        bt2.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.black));
                        break;
                    case R.id.bt2:
                        bt2.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.white));
                        bt1.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.black));
                        break;
                }
            }
        });
        rp2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @TargetApi(23)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bt3:
                        bt3.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.white));
                        bt4.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.black));
                        break;
                    case R.id.bt4:
                        bt4.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.white));
                        bt3.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.black));
                        break;
                }
            }
        });
        rp3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @TargetApi(23)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bt5:
                        bt5.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.white));
                        bt6.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.black));
                        break;
                    case R.id.bt6:
                        bt6.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.white));
                        bt5.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.black));
                        break;
                }
            }
        });
        rp4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @TargetApi(23)
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.bt7:
                        bt7.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.white));
                        bt8.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.black));
                        break;
                    case R.id.bt8:
                        bt8.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.white));
                        bt7.setTextColor(ContextCompat.getColor(YingXiangPingGuActivity.this, R.color.black));
                        break;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on first creation, so the buttons are reloaded from the
        // server after returning to this screen.
        DownLoad("P000208");
    }
    /**
     * Fetches the stored values for inputPage and checks one button per known code. A loading
     * dialog is shown for the length of the request.
     */
    private void DownLoad(String inputPage) {
        final AlertDialog dialog = ShowJiaZai(YingXiangPingGuActivity.this);
        // The body carries the page code plus the patient id, token and user id kept in Setting.
        RequestParams params = new RequestParams("https://backend.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage",inputPage);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String json) {
                // Each callback dismisses the dialog, so it closes whichever way the request ends,
                // even if more than one callback runs.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null body leaves the buttons as they were.
                if (json != null) {
                    Gson gson = new Gson();
                    // The reply must carry a result and, on SUCCESS, a response list, because
                    // getResult().equals and list.size() are called on them directly.
                    Bean22 bean4 = gson.fromJson(json, Bean22.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        List<Bean22.RespListBean> list = bean4.getRespList();
                        // Codes map to pairs: "CI000016" to bt1/bt2, "CI000017" to bt3/bt4,
                        // "PN000038-04" to bt5/bt6 and "PN000038-05" to bt7/bt8. A value of "1"
                        // checks the first button of the pair and any other value checks the
                        // second. If a code appears more than once, the last entry wins. A pair
                        // whose code is absent stays unchecked.
                        for (int i=0;i<list.size();i++){
                            if(list.get(i).getCkCode().equals("CI000016")){
                                if (list.get(i).getCkValue().equals("1")){
                                    bt1.setChecked(true);
                                }else {
                                    bt2.setChecked(true);
                                }
                            }
                            if(list.get(i).getCkCode().equals("CI000017")){
                                if (list.get(i).getCkValue().equals("1")){
                                    bt3.setChecked(true);
                                }else {
                                    bt4.setChecked(true);
                                }
                            }
                            if(list.get(i).getCkCode().equals("PN000038-04")){
                                if (list.get(i).getCkValue().equals("1")){
                                    bt5.setChecked(true);
                                }else {
                                    bt6.setChecked(true);
                                }
                            }
                            if(list.get(i).getCkCode().equals("PN000038-05")){
                                if (list.get(i).getCkValue().equals("1")){
                                    bt7.setChecked(true);
                                }else {
                                    bt8.setChecked(true);
                                }
                            }
                        }
                    } else {
                        // A non-SUCCESS result shows the server's message and changes no buttons.
                        ToastUtil.showShortToast(YingXiangPingGuActivity.this, bean4.getMessage());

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
                // The error message is read but not shown. Only the dialog is closed.
                String s = ex.getMessage();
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
     * These hold the last built answer string and its four parts between clicks. Each part ends
     * with a comma.
     */
    private String ckVals;
    private String s1 = "";
    private String s2 = "";
    private String s3 = "";
    private String s4 = "";
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                finish();
                break;
            // The confirm view posts only when each of the four pairs has one checked button.
            // Otherwise a toast asks the user to finish the choices.
            case R.id.tv_queding:
                if ((bt1.isChecked() || bt2.isChecked()) && (bt3.isChecked() || bt4.isChecked()) && (bt5.isChecked() || bt6.isChecked()) && (bt7.isChecked()||bt8.isChecked())) {

                        // Each pair yields "code#1," when its first button is checked and
                        // "code#0," when its second is. For example, bt1, bt4, bt5 and bt8 give
                        // "CI000016#1,CI000017#0,PN000038-04#1,PN000038-05#0,".
                        if(bt1.isChecked()){
                            s1="CI000016#1,";
                        }
                        if (bt2.isChecked()){
                            s1="CI000016#0,";
                        }
                    if(bt3.isChecked()){
                        s2="CI000017#1,";
                    }
                    if (bt4.isChecked()){
                        s2="CI000017#0,";
                    }
                    if(bt5.isChecked()){
                        s3="PN000038-04#1,";
                    }
                    if (bt6.isChecked()){
                        s3="PN000038-04#0,";
                    }
                    if(bt7.isChecked()){
                        s4="PN000038-05#1,";
                    }
                    if (bt8.isChecked()){
                        s4="PN000038-05#0,";
                    }


                    // Concatenation keeps the fixed order of the pairs, and the string keeps its
                    // final trailing comma.
                    ckVals=s1+s2+s3+s4;
                    Upload(ckVals);
                } else {
                    ShowToast.showToast(YingXiangPingGuActivity.this, "请完成选项");
                }
                break;
            case R.id.tvzuofang:
                // This local s1, and s2 below, shadow the fields only from their declaration to
                // the end of the switch. The assignments in the confirm case come earlier, so they
                // still write the fields.
                String s1="左房内径>=35mm";
                // The two info views each open the inherited showdialog1 with fixed explanatory
                // text.
                showdialog1(s1);
                break;
            case R.id.tvxueguan:
                String s2="血管原因定义：大动脉粥样硬化（症状性颅脑或颅外动脉狭窄>=50%）、小动脉粥样硬化（腔隙综合征）及症状性动脉夹层。";
                showdialog1(s2);
                break;
            case R.id.ct_pop:
                // The timer label opens the inherited showTime.
                showTime();
                break;
        }

    }


    /**
     * Saves the answer string under input page "P000208", with current page "P000202" and
     * inputTimes fixed at "1", plus the same Setting credentials that DownLoad sends. No loading
     * dialog is shown here.
     */
    private void Upload(String ckVals) {
        RequestParams params = new RequestParams("https://backend.example/app/api/b/addStrokeScaleValue");
        params.addBodyParameter("ckVals",ckVals);
        params.addBodyParameter("inputPage","P000208");
        params.addBodyParameter("appCurrPage","P000202");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(json, Bean4.class);
                    // Only a SUCCESS reply sets the must-do flag to "mustdo" and closes the
                    // screen. Any other result shows the server message and stays open so the user
                    // can retry.
                    if (bean4.getResult().equals("SUCCESS")) {
                        Setting.setMustDo("mustdo");
                        finish();
                    } else {
                        ToastUtil.showShortToast(YingXiangPingGuActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Errors, cancels and finish are not reported to the user, so a failed post leaves
                // the screen open with no message.
                String s = ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }
    /**
     * The back key closes the screen through finish() and returns true, marking the event as
     * handled. All other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
