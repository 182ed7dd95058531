/*
 * Runs a seven-question yes/no form in which each question is a RadioGroup holding a pair of
 * buttons, btN and btNN. A Chronometer shows the time elapsed since Setting.getBaseTime(). Tapping
 * next checks that every group has a selection, encodes the answers in CheckItem, and posts them
 * through Upload. On a SUCCESS result it moves on to FengXianJiZhiliaoFanganActivity. Tapping
 * previous posts a page change through UpdatePage and returns to ChuBuZhenDuanActivity. Groups 4
 * and 5 are linked, so their first options cannot both be selected.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class ABCD2Activity extends BaseActivity implements View.OnClickListener {

    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private ImageView change_info_back;
    private TextView change_info_save;

    /**
     * Within each pair, a checked btN is encoded as 1 and anything else as 0, so btNN matters only
     * to the completeness check in onClick.
     */
    private RadioButton bt1, bt11, bt2, bt22, bt3, bt33, bt4, bt44, bt5, bt55, bt6, bt66, bt7, bt77;
    private RadioGroup rp1, rp2, rp3, rp4, rp5, rp6, rp7;


    private ShowPercenViewgray1 sp;
    private TextView tvtime, tv1, tv0, tv00;
    private Chronometer times;
    private RelativeLayout rl_sp;
    private TextView tv_name;
    private TextView name;
    private TextView tvpre, tvnext;
    private RelativeLayout activity_abcd2;
    private Toolbar toolbar;
    /**
     * Reused across submits and cleared at the start of CheckItem, so it only ever holds the
     * answers being sent.
     */
    private StringBuffer stringbuffer = new StringBuffer();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abcd2);
        initView();

    }

    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);

        //计时器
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

        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt11 = (RadioButton) findViewById(R.id.bt11);
        rp1 = (RadioGroup) findViewById(R.id.rp1);
        bt2 = (RadioButton) findViewById(R.id.bt2);
        bt22 = (RadioButton) findViewById(R.id.bt22);
        rp2 = (RadioGroup) findViewById(R.id.rp2);
        bt3 = (RadioButton) findViewById(R.id.bt3);
        bt33 = (RadioButton) findViewById(R.id.bt33);
        rp3 = (RadioGroup) findViewById(R.id.rp3);
        bt4 = (RadioButton) findViewById(R.id.bt4);
        bt44 = (RadioButton) findViewById(R.id.bt44);
        rp4 = (RadioGroup) findViewById(R.id.rp4);
        bt5 = (RadioButton) findViewById(R.id.bt5);
        bt55 = (RadioButton) findViewById(R.id.bt55);
        rp5 = (RadioGroup) findViewById(R.id.rp5);
        bt6 = (RadioButton) findViewById(R.id.bt6);
        bt66 = (RadioButton) findViewById(R.id.bt66);
        rp6 = (RadioGroup) findViewById(R.id.rp6);
        bt7 = (RadioButton) findViewById(R.id.bt7);
        bt77 = (RadioButton) findViewById(R.id.bt77);
        rp7 = (RadioGroup) findViewById(R.id.rp7);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_abcd2 = (RelativeLayout) findViewById(R.id.activity_abcd2);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);


        // A Chronometer displays elapsedRealtime minus its base, so this base makes it show
        // wall-clock time since the stored base time; if that time was 90 seconds ago, the base is
        // elapsedRealtime - 90000 and the display reads 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        //隐藏时间
        long l = System.currentTimeMillis() - Setting.getBaseTime();
        // The division is done on longs before conversion to float, so hour is always a whole
        // number; 1.5 hours (5,400,000 ms) gives 1.0.
        float hour = l / (1000 * 60 * 60);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        //头像名字
        initName(tv_name);
        // Picking the first option of group 4 forces the second option of group 5. Picking bt44
        // changes nothing elsewhere.
        rp4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.bt4) {
                    // Checking bt55 fires the rp5 listener with bt55's id, which does not match
                    // bt5, so the two listeners cannot trigger each other in a loop.
                    bt55.setChecked(true);
                }
            }
        });
        // This mirrors the rp4 listener, so the last of bt4 and bt5 to be picked wins and the
        // other group flips to its second option.
        rp5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.bt5) {
                    bt44.setChecked(true);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //上一步
            case R.id.tvpre:
                UpdatePage();
                break;
            //下一步
            case R.id.tvnext:
                // Checks groups 1 to 7 in order and stops at the first one with nothing selected,
                // showing the same "please select everything" toast for any of them; only a fully
                // answered form reaches CheckItem.
                if (bt1.isChecked() || bt11.isChecked()) {
                    if (bt2.isChecked() || bt22.isChecked()) {
                        if (bt3.isChecked() || bt33.isChecked()) {
                            if (bt4.isChecked() || bt44.isChecked()) {
                                if (bt5.isChecked() || bt55.isChecked()) {
                                    if (bt6.isChecked() || bt66.isChecked()) {
                                        if (bt7.isChecked() || bt77.isChecked()) {

                                            CheckItem();

                                        } else
                                            ToastUtil.showShortToast(ABCD2Activity.this, "请选择完整");
                                    } else
                                        ToastUtil.showShortToast(ABCD2Activity.this, "请选择完整");
                                } else
                                    ToastUtil.showShortToast(ABCD2Activity.this, "请选择完整");
                            } else
                                ToastUtil.showShortToast(ABCD2Activity.this, "请选择完整");
                        } else
                            ToastUtil.showShortToast(ABCD2Activity.this, "请选择完整");
                    } else
                        ToastUtil.showShortToast(ABCD2Activity.this, "请选择完整");
                } else
                    ToastUtil.showShortToast(ABCD2Activity.this, "请选择完整");

                break;
            case R.id.change_info_back:
                // The back arrow does not leave at once; it opens a two-button dialog whose
                // handlers are attached below.
                View inflate = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(inflate, this);
                // This button only closes the dialog and keeps the user on this screen.
                inflate.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                    }
                });
                // This button closes the dialog, opens MainActivity and finishes this screen, so
                // back navigation will not return here.
                inflate.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(ABCD2Activity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });


                break;

            //时间      暂停
            case R.id.ct_pop:

                // Handles taps on the timer label; what is shown comes from the BaseActivity
                // helper.
                showTime();

                break;
            default:
                break;

        }
    }

    /**
     * Builds one comma-terminated code#value entry per question in the fixed order 1 to 7. For
     * example, if every btN is checked except bt3, the result is
     * "CI000006#1,CI000008#1,CI000010#0,CI000046#1,CI000047#1,CI000019#1,CI000048#1,", trailing
     * comma included.
     */
    private void CheckItem() {
        // start from an empty buffer so a repeated submit sends only the current answers
        stringbuffer.setLength(0);
        // Only btN is tested; an unchecked btN is sent as 0 without checking btNN, which relies on
        // onClick having already made sure that one of the pair is selected.
        if (bt1.isChecked())
            stringbuffer.append("CI000006#1,");
        else
            stringbuffer.append("CI000006#0,");
        if (bt2.isChecked())
            stringbuffer.append("CI000008#1,");
        else
            stringbuffer.append("CI000008#0,");
        if (bt3.isChecked())
            stringbuffer.append("CI000010#1,");
        else
            stringbuffer.append("CI000010#0,");
        if (bt4.isChecked())
            stringbuffer.append("CI000046#1,");
        else
            stringbuffer.append("CI000046#0,");
        if (bt5.isChecked())
            stringbuffer.append("CI000047#1,");
        else
            stringbuffer.append("CI000047#0,");
        if (bt6.isChecked())
            stringbuffer.append("CI000019#1,");
        else
            stringbuffer.append("CI000019#0,");
        if (bt7.isChecked())
            stringbuffer.append("CI000048#1,");
        else
            stringbuffer.append("CI000048#0,");


        // The buffer is converted to a String here, so later clearing of the buffer cannot alter
        // the value passed to Upload.
        String ckVals = stringbuffer.toString();
        Upload(ckVals);

    }

    /**
     * Posts the encoded answers together with the patient, token and user ids from Setting. It
     * marks the input page as P000101 and the current page as P000102, the same code handed to
     * GoToNext on success.
     */
    private void Upload(String ckVals) {
        RequestParams params = new RequestParams("https://clinic-api.example/dotpro/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", "P000102");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("inputPage", "P000101");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null body is ignored without any message, so the user stays on this screen
                // with no feedback.
                if (json != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(json, Bean4.class);
                    // Only the exact result string SUCCESS advances; any other result shows the
                    // server's message and leaves the answers in place so the user can resubmit.
                    if (bean4.getResult().equals("SUCCESS")) {
                        GoToNext("P000102", FengXianJiZhiliaoFanganActivity.class, ABCD2Activity.this);
                    } else {
                        ShowToast.showToast(ABCD2Activity.this, bean4.getMessage());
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
     * Backward navigation first tells the server that the current page is P000006, and only moves
     * to ChuBuZhenDuanActivity after the server confirms it. If the post fails, the user stays
     * here.
     */
    private void UpdatePage() {
        RequestParams params = new RequestParams("https://clinic-api.example/dotpro/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000006");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {

                    Bean5 bean5 = GsonUtil.GsonToBean(json, Bean5.class);
                    // On a non-SUCCESS result the server's message is shown with ToastUtil, and no
                    // navigation happens.
                    if (bean5.getResult().equals("SUCCESS")) {
                        gotoLastActivity(ChuBuZhenDuanActivity.class);
                    } else {
                        ToastUtil.showShortToast(ABCD2Activity.this, bean5.getMessage());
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
