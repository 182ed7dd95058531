/*
 * Screen where a treatment option is chosen, narrowed by how many hours have passed since a stored
 * base time. On creation it looks up views, starts an elapsed-time chronometer, hides options that
 * are past their time window, and asynchronously fetches a stroke score. Three checkboxes act as
 * mutually exclusive groups, two of them revealing a pair of radio buttons. Pressing next maps the
 * selection to a treatment code and a page code, posts them, and on success stores the code and
 * opens the matching screen. onResume re-selects the widgets from the stored code, and both the
 * title back button and the hardware back key ask for confirmation before leaving.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * All registered views share the single onClick dispatcher below, switched on view id.
 */
public class ChooseActivity extends BaseActivity implements View.OnClickListener {

    private ImageView image;
    private TextView tvjingmai;
    private RelativeLayout rlxueguanneizhiliao;
    private RelativeLayout rljingmai;
    private RadioButton rb1, rb2, rb3, rb4;
    private TextView tv_name;
    private RelativeLayout activity_choose1;
    private TextView tvpre;
    private TextView tvnext;
    private CheckBox cb1, cb2, cb3;
    private RadioGroup rg1, rg2;
    private View view1;
    private View view4;
    private LinearLayout title_layout_all;
    private ImageView change_info_back;
    private TextView change_info_save;
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    /**
     * Page code sent with the chosen treatment; set in the next-button branch just before Upload
     * is called.
     */
    private String appCurrPage;
    /**
     * Treatment code paired with appCurrPage; on a successful upload it is saved to Setting so
     * onResume can restore the selection.
     */
    private String tpCode;
    private TextView name;
    private Chronometer times;
    private TextView ct_pop;
    /**
     * Hours elapsed since Setting's base time, computed once in initView. It decides which options
     * are visible and, for the third checkbox, which page follows.
     */
    private float hour;
    private TextView tv0;
    private TextView tv00;
    private TextView tv1;
    private TextView tvwenxian;
    /**
     * Score text from the risk lookup in initData. It stays null until that response arrives and
     * is parsed as an integer when the third checkbox is used.
     */
    private String strokeScore;
    private TextView tv2, tv3,tv4;
    private RelativeLayout rl1,rl2,rl3,rl4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose1);
        initView();
        initData();
    }
    /**
     * Posts the NIHSS scale name, input count, patient id and auth values. On a SUCCESS result it
     * keeps the first list entry's stroke score; otherwise it toasts the server's message. A null
     * body is ignored.
     */
    private void initData() {
        RequestParams params = new RequestParams("https://api.example/service/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale","NIHSS");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(json, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")) {

                        List<Bean10.RespListBean> respList = bean10.getRespList();
                     // Only the first entry of the response list is read.
                     strokeScore = respList.get(0).getStrokeScore();

                } else {
                    ToastUtil.showShortToast(ChooseActivity.this,bean10.getMessage());
                }
                    }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The error is not shown, so strokeScore stays null and the third option's next
                // step will not upload.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }
    /**
     * Binds every view and attaches click handlers, then sets up the timer and time-window
     * visibility, and finally adds the checkbox listeners that keep the groups exclusive.
     */
    private void initView() {
        tvjingmai = (TextView) findViewById(R.id.tvjingmai);
        tvjingmai.setOnClickListener(this);

        image = (ImageView) findViewById(R.id.image);
        image.setOnClickListener(this);

        view1 = findViewById(R.id.view1);
        view1.setOnClickListener(this);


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
        rljingmai = (RelativeLayout) findViewById(R.id.rljingmai);
        rljingmai.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);


        activity_choose1 = (RelativeLayout) findViewById(R.id.activity_choose1);

        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb1.setOnClickListener(this);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb2.setOnClickListener(this);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb3.setOnClickListener(this);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb4.setOnClickListener(this);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);


        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        rlxueguanneizhiliao = (RelativeLayout) findViewById(R.id.rlxueguanneizhiliao);
        rlxueguanneizhiliao.setOnClickListener(this);

        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb1.setOnClickListener(this);


        rg1 = (RadioGroup) findViewById(R.id.rg1);
        rg1.setOnClickListener(this);

        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb2.setOnClickListener(this);
        rg2 = (RadioGroup) findViewById(R.id.rg2);
        rg2.setOnClickListener(this);


        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb3.setOnClickListener(this);

        // The base is now-on-the-elapsed-clock minus the wall-clock time since the base time, so
        // the display counts from that base time. Example: a base time 90 minutes ago gives
        // elapsedRealtime minus 5,400,000 ms, and the display starts at 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);
        // Elapsed milliseconds divided by 3,600,000; for example 5,400,000 ms gives 1.5 hours.
        hour = divfloat1(System.currentTimeMillis() - Setting.getBaseTime(), 3600000f, 1);

        HideClock1(times, tvtime, hour);

        initAnimation1(times);

        initName(tv_name);
        LogUtils.e("hour", hour + "");
        // Tiers: up to 4.5 h everything stays visible; over 4.5 up to 6 hides rb1; over 6 up to 24
        // hides the first group and rb2 and shows the rlxueguanneizhiliao block; over 24 hides
        // every option. For example, hour 5.0 takes the second branch. A base time in the future
        // gives a negative hour, which falls into the first tier.
        if (hour<=4.5){
            LogUtils.e("gggg", hour+"hour<4.5");
            rljingmai.setVisibility(View.VISIBLE);
        }else if (hour>4.5&&hour <= 6){
            LogUtils.e("gggg", hour+"hour>4.5&&hour<6");
            rljingmai.setVisibility(View.VISIBLE);
            rb1.setVisibility(View.GONE);
        }else if (hour>6&&hour <= 24){
            LogUtils.e("gggg", hour+"hour>6");
            rljingmai.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            rb1.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            rlxueguanneizhiliao.setVisibility(View.VISIBLE);
        }else if (hour>24){
            rljingmai.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            rb1.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            rb3.setVisibility(View.GONE);
            rb4.setVisibility(View.GONE);
            rlxueguanneizhiliao.setVisibility(View.GONE);
        }

        // Checking cb1 unchecks the other two boxes, which runs their listeners too, so cb2's
        // group is hidden and rb3/rb4 are cleared. Unchecking cb1 clears rb1 and rb2, so a stale
        // radio cannot satisfy the next-button check.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    rg1.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);

                } else {
                    rg1.setVisibility(View.GONE);
                    rb1.setChecked(false);
                    rb2.setChecked(false);
                    view1.setVisibility(View.VISIBLE);
                }
            }
        });
        // Mirrors cb1 for the second group. It uses view4, which is only assigned at the end of
        // initView; no box changes state before initView returns.
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb3.setChecked(false);
                    rg2.setVisibility(View.VISIBLE);
                    cb1.setChecked(false);
                    view4.setVisibility(View.GONE);

                } else {
                    rg2.setVisibility(View.GONE);
                    rb3.setChecked(false);
                    rb4.setChecked(false);
                    view4.setVisibility(View.VISIBLE);

                }

            }
        });
        // The third box has no radio group; checking it only clears the other two boxes, and their
        // listeners reset their groups.
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    cb2.setChecked(false);
                    cb1.setChecked(false);
                }
            }
        });
        view4 = findViewById(R.id.view4);
        view4.setOnClickListener(this);

        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows a fixed multi-point guidance text in the risk dialog.
            case R.id.image:

                String s = "1.静脉rt-PA治疗适用有轻中度早期缺血改变（而非单纯低密度灶）AIS患者；\n" +
                        "\n" +
                        "2.AIS患者发病3h内rt-PA静脉溶栓并没有NIHSS评分上限；\n" +
                        "\n" +
                        "3.对于轻型非致残性AIS患者，发病3h内可选择静脉rt-PA治疗；\n" +
                        "\n" +
                        "4.对于轻型致残性AIS患者，建议发病3h内静脉rt-PA治疗；\n" +
                        "\n" +
                        "5.症状严重AIS患者，建议发病3h内静脉rt-PA溶栓治疗。虽然出血风险增加，但仍可获益；\n" +
                        "\n" +
                        "6.中重度AIS患者出现早期症状改善但仍有神经功能缺损，建议静脉rt-PA治疗；发病至治疗时间是影响预后主要因素，不推荐为了观察症状是否改善而延迟静脉rt-PA治疗；\n" +
                        "\n" +
                        "7.如没有条件使用rt-PA，且发病在6h内，符合适应征的AIS患者可考虑静脉给予UK";


                showdialog(s);
                break;
            // Steps back through the base class, passing this step's preceding page code and
            // activity.
            case R.id.tvpre:
                GoToLast("PN00003", ChuBuZhenDuan_ZhengChang_Activity.class,this);
                break;
            case R.id.tvnext:
                // At least one radio or the third box must be selected; otherwise a "please choose
                // a treatment" toast is shown.
                if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()||cb3.isChecked()) {

                    // Mapping: cb1+rb1 gives TPI000001/PN00006, cb1+rb2 gives TPI000002/PN000011,
                    // cb2+rb3 gives TPI000003/PN000013, and cb2+rb4 gives TPI000012/PN000044.
                    if (cb1.isChecked()) {
                        if (rb1.isChecked()) {
                            tpCode="TPI000001";
                            appCurrPage="PN00006";
                        }else if (rb2.isChecked()){
                            tpCode="TPI000002";
                            appCurrPage = "PN000011";
                        }
                        Upload(appCurrPage,tpCode);

                    }else if (cb2.isChecked()) {
                        if (rb3.isChecked()) {
                            tpCode = "TPI000003";
                            appCurrPage = "PN000013";
                        }else if (rb4.isChecked()){
                            tpCode="TPI000012";
                            appCurrPage="PN000044";
                        }
                        Upload(appCurrPage,tpCode);
                    }else if (cb3.isChecked()){
                        // Page choice for the third box: a score above 3 gives PN000029; otherwise
                        // an hour up to 24 gives PN000034, else PN000030. Example: a score of "2"
                        // at hour 10 gives PN000034. With no score yet, nothing is sent and no
                        // message appears.
                        tpCode="TPI000004";
                        // the stroke score arrives asynchronously and may still be missing
                        if (strokeScore != null && !strokeScore.equals("")) {
                            if (Integer.parseInt(strokeScore)>3) {
                                appCurrPage = "PN000029";
                            } else if (hour<=24) {
                                appCurrPage = "PN000034";
                            } else  {
                                appCurrPage = "PN000030";
                            }
                            Upload(appCurrPage,tpCode);
                        }
                    }
                } else {
                    ShowToast.showToast(this, "请选择治疗方式");
                }

                break;

            // Confirmation dialog: one button just closes it, and the other opens MainActivity and
            // finishes this screen.
            case R.id.change_info_back:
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
                        Intent intent = new Intent(ChooseActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;
            case R.id.tvwenxian:
                // Opens document "15" through the base class helper.
                showPdf(this,"15");
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Inflates the risk dialog, puts the given text in its tv1 view, and lets the OK button
     * dismiss it.
     */
    private void showdialog(String s) {
        View view = View.inflate(ChooseActivity.this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, ChooseActivity.this);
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
    /**
     * Restores the selection saved by a successful Upload. Each box is checked before its radio,
     * so its listener reveals the group and clears the other boxes first. When no code is stored,
     * nothing changes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Setting.gettpCode()!=null){
            if ("TPI000001".equals(Setting.gettpCode())){
                cb1.setChecked(true);
                rb1.setChecked(true);
            }
            if ("TPI000002".equals(Setting.gettpCode())){
                cb1.setChecked(true);
                rb2.setChecked(true);
            }
            if ("TPI000003".equals(Setting.gettpCode())){
                cb2.setChecked(true);
                rb3.setChecked(true);
            }
            if ("TPI000012".equals(Setting.gettpCode())){
                cb2.setChecked(true);
                rb4.setChecked(true);
            }
            if ("TPI000004".equals(Setting.gettpCode())){
                cb3.setChecked(true);
            }
        }
    }

    /**
     * Posts the page and treatment codes with the dnsId, an isNew flag and auth values. On SUCCESS
     * it saves the treatment code and the returned tpId to Setting, then navigates. A non-SUCCESS
     * result and a network error each show a retry toast, and the user stays on this screen.
     */
    private void Upload(final String appCurrPage, final String tpCode) {
        RequestParams params = new RequestParams("https://api.example/service/api/b/addPatientTpItem");
        params.addBodyParameter("appCurrPage",appCurrPage);
        params.addBodyParameter("dnsId",Setting.getDnsId());
        params.addBodyParameter("tpCode",tpCode);
        params.addBodyParameter("isNew","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean8 bean4 = GsonUtil.GsonToBean(json, Bean8.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        Setting.settpCode(tpCode);
                        Setting.settpId(bean4.getRespData().getTpId());

                        // The destination is chosen from the widgets' state when the response
                        // arrives, not from the parameters. It follows the same branch order as
                        // onClick.
                        if (cb1.isChecked()){
                            if (rb1.isChecked()) {
                                GoToNext(appCurrPage, rtPAActivity1.class, ChooseActivity.this);
                            }else if (rb2.isChecked()){
                                GoToNext(appCurrPage, NaoJiMeiRSActivity1.class, ChooseActivity.this);
                            }

                        }else if (cb2.isChecked()){
                            if (rb3.isChecked()) {
                                GoToNext(appCurrPage, com.calnotor.doctor_pro.emergency.activity.QuShuanGuideActivity1.class, ChooseActivity.this);
                            }else if (rb4.isChecked()){
                                GoToNext(appCurrPage, DongMaiRongShuan.class, ChooseActivity.this);
                            }

                        }else if (cb3.isChecked()){
                            // Uses the same score threshold and 24-hour split as onClick;
                            // strokeScore was non-empty when this upload was sent.
                            if (Integer.parseInt(strokeScore)>3){
                                GoToNext(appCurrPage, ZhiCanActivity1.class, ChooseActivity.this);
                            }else if (hour<=24){
                                GoToNext(appCurrPage, ShuangKangZhiliaofanganActivity1.class, ChooseActivity.this);
                            }else {
                                GoToNext(appCurrPage, ISGaoWeiActivity1.class, ChooseActivity.this);
                            }

                        }

                    }else{
                        ShowToast.showToast(ChooseActivity.this,"提交失败，请重试");
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                ShowToast.showToast(ChooseActivity.this,"网络请求失败，请重试");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                View view1 = View.inflate(this, R.layout.dialog_issave, null);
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
                        Intent intent = new Intent(ChooseActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });

                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
