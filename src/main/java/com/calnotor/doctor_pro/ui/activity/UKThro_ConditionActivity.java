/*
 * Collects a thrombolysis checklist and submits it as one coded string. The checklist has six
 * required indication boxes, a collapsible group of contraindication boxes and a collapsible group
 * of other-reason boxes. onCreate inflates the layout, and initView binds the views, pre-checks
 * the required boxes and starts an elapsed-time clock. Tapping next runs CheckItem, which stops
 * unless all six required boxes are checked, then builds the string in the shared options buffer
 * and hands it to Upload. Upload posts it and, on a SUCCESS reply, stores it through Setting and
 * opens Thro_Activity1 only when no contraindication or other-reason box is checked.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.emergency.activity.Choose1Activity;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

/**
 * 溶栓适应症、禁忌症及其它原因的勾选页
 */
public class UKThro_ConditionActivity extends BaseActivity implements View.OnClickListener {
    private ImageView change_info_back;
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    /**
     * Shows wall-clock time elapsed since Setting.getBaseTime(), not time since this page opened.
     */
    private Chronometer times;
    private TextView tv0;
    private TextView tv00;
    private TextView tv1;
    private TextView name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    /**
     * Together with cb2, cb3, cb44, cb45 and cb46 this forms the six required indication boxes
     * that initView pre-checks and CheckItem requires all checked.
     */
    private CheckBox cb1;
    private RelativeLayout rl1;
    private CheckBox cb02;
    private RelativeLayout rl02;
    private CheckBox cb2;
    private RelativeLayout rl2;
    private CheckBox cb22;
    private RelativeLayout rl22;
    private CheckBox cb3;
    private CheckBox cb33;
    private RelativeLayout rl3;
    private RelativeLayout rl33;
    private CheckBox cb4;
    private RelativeLayout rl4;
    private TextView change_info_save;
    private CheckBox cb5;
    private TextView jinji;
    private ImageView rightjinji;
    private RelativeLayout rljinji;
    /**
     * jinjicb1 to jinjicb14 (there is no jinjicb5), cb5 and qitacb1 to qitacb3 make 17 optional
     * boxes; any one of them checked stops the move to Thro_Activity1 after upload.
     */
    private CheckBox jinjicb1;
    private CheckBox jinjicb2;
    private CheckBox jinjicb3;
    private CheckBox jinjicb4;
    private CheckBox jinjicb6;
    private CheckBox jinjicb7;
    private CheckBox jinjicb8;
    private CheckBox jinjicb9;
    private CheckBox jinjicb10;
    private CheckBox jinjicb11;
    private CheckBox jinjicb12;
    private CheckBox jinjicb13;
    private CheckBox jinjicb14;
    private LinearLayout lljinji;
    private TextView qita;
    private ImageView rightqita;
    private RelativeLayout rlqita;
    private CheckBox qitacb1;
    private CheckBox qitacb2;
    private CheckBox qitacb3;
    private LinearLayout llqita;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_nao_ji_mei_rs;
    private CheckBox cb44;
    private CheckBox cb45;
    private CheckBox cb46;
    private RelativeLayout rl44;
    private RelativeLayout rl45;
    private RelativeLayout rl46;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before initView, because every findViewById there searches this
        // inflated layout.
        setContentView(R.layout.activity_uk_thro);
        initView();
    }

    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);


        change_info_save = (TextView) findViewById(R.id.change_info_save);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        cb1 = (CheckBox) findViewById(R.id.cb1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        cb02 = (CheckBox) findViewById(R.id.cb02);
        rl02 = (RelativeLayout) findViewById(R.id.rl02);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        cb22 = (CheckBox) findViewById(R.id.cb22);
        rl22 = (RelativeLayout) findViewById(R.id.rl22);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        cb33 = (CheckBox) findViewById(R.id.cb33);
        rl33 = (RelativeLayout) findViewById(R.id.rl33);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        cb44 = (CheckBox) findViewById(R.id.cb44);
        rl44 = (RelativeLayout) findViewById(R.id.rl44);
        cb45 = (CheckBox) findViewById(R.id.cb45);
        rl45 = (RelativeLayout) findViewById(R.id.rl45);
        cb46 = (CheckBox) findViewById(R.id.cb46);
        rl46 = (RelativeLayout) findViewById(R.id.rl46);
        jinji = (TextView) findViewById(R.id.jinji);
        rightjinji = (ImageView) findViewById(R.id.rightjinji);
        rljinji = (RelativeLayout) findViewById(R.id.rljinji);
        rljinji.setOnClickListener(this);
        jinjicb1 = (CheckBox) findViewById(R.id.jinjicb1);
        jinjicb2 = (CheckBox) findViewById(R.id.jinjicb2);
        jinjicb3 = (CheckBox) findViewById(R.id.jinjicb3);
        jinjicb4 = (CheckBox) findViewById(R.id.jinjicb4);
        cb5 = (CheckBox) findViewById(R.id.cb5);
        jinjicb6 = (CheckBox) findViewById(R.id.jinjicb6);
        jinjicb7 = (CheckBox) findViewById(R.id.jinjicb7);
        jinjicb8 = (CheckBox) findViewById(R.id.jinjicb8);
        jinjicb9 = (CheckBox) findViewById(R.id.jinjicb9);
        jinjicb10 = (CheckBox) findViewById(R.id.jinjicb10);
        jinjicb11 = (CheckBox) findViewById(R.id.jinjicb11);
        jinjicb12 = (CheckBox) findViewById(R.id.jinjicb12);
        jinjicb13 = (CheckBox) findViewById(R.id.jinjicb13);
        jinjicb14 = (CheckBox) findViewById(R.id.jinjicb14);
        lljinji = (LinearLayout) findViewById(R.id.lljinji);
        qita = (TextView) findViewById(R.id.qita);
        rightqita = (ImageView) findViewById(R.id.rightqita);
        rlqita = (RelativeLayout) findViewById(R.id.rlqita);
        rlqita.setOnClickListener(this);
        qitacb1 = (CheckBox) findViewById(R.id.qitacb1);
        qitacb2 = (CheckBox) findViewById(R.id.qitacb2);
        qitacb3 = (CheckBox) findViewById(R.id.qitacb3);
        llqita = (LinearLayout) findViewById(R.id.llqita);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_nao_ji_mei_rs = (RelativeLayout) findViewById(R.id.activity_nao_ji_mei_rs);
        // These six are exactly the boxes CheckItem requires, so the page starts ready to submit;
        // unchecking any one makes next show the 请选择适应症 toast instead of sending.
        cb1.setChecked(true);
        cb2.setChecked(true);
        cb3.setChecked(true);
        cb44.setChecked(true);
        cb45.setChecked(true);
        cb46.setChecked(true);
        jinji.setOnClickListener(this);
        qita.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);


        // Chronometer displays elapsedRealtime minus base, so shifting the base by (baseTime −
        // now) makes it show time since Setting.getBaseTime(). Example: a base time 90 s ago gives
        // base = elapsedRealtime − 90000, and the clock starts at 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");

        times.start();
        setShowPercenView(sp, rl_sp);
        // The division is done on long values before widening to float, so hour holds whole hours
        // only: 5,400,000 ms (90 minutes) gives 1.0, not 1.5.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:

                // Passes page code P000201 and Choose1Activity to GoToLast without submitting the
                // checklist.
                GoToLast("P000201", Choose1Activity.class, this);
                break;
            case R.id.tvnext:
                CheckItem();
                break;
            case R.id.change_info_back:
                // Back asks for confirmation first; isback is final so both button listeners can
                // dismiss the same dialog.
                View dialogView = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog isback = DialogUtils.ShowDialog250(dialogView, this);
                // renz1_likai only closes the dialog and leaves the user on this page.
                dialogView.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isback.dismiss();
                    }
                });
                dialogView.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isback.dismiss();

                        // Confirming opens MainActivity and finishes this activity so it is
                        // removed from the back stack.
                        Intent intent = new Intent(UKThro_ConditionActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.rljinji:
                // Each tap on the header toggles the contraindication list and swaps the arrow to
                // match: visible shows pull_up, hidden shows drop_down.
                if (lljinji.getVisibility() == View.VISIBLE) {
                    lljinji.setVisibility(View.GONE);
                    rightjinji.setBackgroundResource(R.mipmap.drop_down);
                } else {
                    lljinji.setVisibility(View.VISIBLE);
                    rightjinji.setBackgroundResource(R.mipmap.pull_up);
                }
                break;
            case R.id.rlqita:
                // Same toggle and arrow swap for the other-reasons list.
                if (llqita.getVisibility() == View.VISIBLE) {
                    llqita.setVisibility(View.GONE);
                    rightqita.setBackgroundResource(R.mipmap.drop_down);
                } else {
                    llqita.setVisibility(View.VISIBLE);
                    rightqita.setBackgroundResource(R.mipmap.pull_up);
                }
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Reused by every CheckItem call, which clears it first. optionsString keeps the last built
     * value so Upload's asynchronous success callback can save it after the request returns.
     */
    private StringBuffer options = new StringBuffer();
    private String optionsString;

    /**
     * If any of the six required boxes is unchecked, only a toast is shown and nothing is sent.
     * Otherwise each checked box adds one code#1 entry ending in a comma, required entries first
     * and optional ones after them in box order. The result always ends with a trailing comma.
     */
    private void CheckItem() {

        if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked() && cb44.isChecked() && cb45.isChecked() && cb46.isChecked()) {
            // 每次提交只包含当前勾选项
            options.setLength(0);
            // The required entries are appended unconditionally because the if above has already
            // proven all six are checked; they use the P000301 prefix, while the optional entries
            // below use P000202.
            options.append("P000301-cf-01#1,");
            options.append("P000301-cf-02#1,");
            options.append("P000301-cf-03#1,");
            options.append("P000301-cf-04#1,");
            options.append("P000301-cf-05#1,");
            options.append("P000301-cf-06#1,");

            // Optional entries follow in a fixed order numbered 07 to 23, with cb5 placed in the
            // contraindication run as 11. Example: with only jinjicb3 and qitacb1 checked, the six
            // required entries are followed by P000202-cf-09#1,P000202-cf-21#1,
            if (jinjicb1.isChecked()) {
                options.append("P000202-cf-07#1,");
            }
            if (jinjicb2.isChecked()) {
                options.append("P000202-cf-08#1,");
            }
            if (jinjicb3.isChecked()) {
                options.append("P000202-cf-09#1,");
            }
            if (jinjicb4.isChecked()) {
                options.append("P000202-cf-10#1,");
            }
            if (cb5.isChecked()) {
                options.append("P000202-cf-11#1,");
            }
            if (jinjicb6.isChecked()) {
                options.append("P000202-cf-12#1,");
            }
            if (jinjicb7.isChecked()) {
                options.append("P000202-cf-13#1,");
            }
            if (jinjicb8.isChecked()) {
                options.append("P000202-cf-14#1,");
            }
            if (jinjicb9.isChecked()) {
                options.append("P000202-cf-15#1,");
            }
            if (jinjicb10.isChecked()) {
                options.append("P000202-cf-16#1,");
            }
            if (jinjicb11.isChecked()) {
                options.append("P000202-cf-17#1,");
            }
            if (jinjicb12.isChecked()) {
                options.append("P000202-cf-18#1,");
            }
            if (jinjicb13.isChecked()) {
                options.append("P000202-cf-19#1,");
            }
            if (jinjicb14.isChecked()) {
                options.append("P000202-cf-20#1,");
            }
            if (qitacb1.isChecked()) {
                options.append("P000202-cf-21#1,");
            }
            if (qitacb2.isChecked()) {
                options.append("P000202-cf-22#1,");
            }
            if (qitacb3.isChecked()) {
                options.append("P000202-cf-23#1,");
            }
            // Stored in the field before posting so the success handler saves exactly the string
            // that was sent.
            optionsString = options.toString();
            Upload(optionsString);
        } else {
            ToastUtil.showShortToast(this, "请选择适应症");
        }
    }

    /**
     * Posts the checklist string and, on a SUCCESS reply, decides from the optional boxes whether
     * to move on.
     */
    private void Upload(String ckVals) {
        RequestParams params = new RequestParams("https://records.example/service/api/b/addStrokeScaleValue");

        // The request reports P000205 as the current page and P000301 as the input page, along
        // with pid, auth token and user id read from Setting.
        params.addBodyParameter("appCurrPage", "P000205");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputPage", "P000301");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body or a result other than SUCCESS leaves the user on this page with no
                // message.
                if (result != null) {
                    Bean8 bean8 = GsonUtil.GsonToBean(result, Bean8.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        // The submitted string is saved through Setting even when the check below
                        // then blocks moving on.
                        Setting.setRongShuan(optionsString);
                        // This reads the 17 optional boxes when the reply arrives rather than
                        // parsing the sent string, so changes made while the request was pending
                        // count. Only when none is checked does GoToNext open Thro_Activity1 with
                        // page P000205; otherwise the toast tells the user to go back and choose
                        // another treatment.
                        if (!jinjicb1.isChecked() && !jinjicb2.isChecked() && !jinjicb3.isChecked() && !jinjicb4.isChecked() && !cb5.isChecked() && !jinjicb6.isChecked() && !jinjicb7.isChecked() && !jinjicb8.isChecked() && !jinjicb9.isChecked() && !jinjicb10.isChecked() && !jinjicb11.isChecked() && !jinjicb12.isChecked() && !jinjicb13.isChecked() && !jinjicb14.isChecked() && !qitacb1.isChecked() && !qitacb2.isChecked() && !qitacb3.isChecked()) {
                            GoToNext("P000205", Thro_Activity1.class, UKThro_ConditionActivity.this);
                        } else {
                            ToastUtil.showShortToast(UKThro_ConditionActivity.this, "有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；");
                        }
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
     * Sets the server-side current page to P000201 and, on SUCCESS, returns to Choose1Activity;
     * any other result shows the server's message as a toast.
     */
    private void UpdatePage() {
        RequestParams params = new RequestParams("https://records.example/service/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000201");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        gotoLastActivity(Choose1Activity.class);
                    } else {
                        ToastUtil.showShortToast(UKThro_ConditionActivity.this, bean5.getMessage());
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
}
