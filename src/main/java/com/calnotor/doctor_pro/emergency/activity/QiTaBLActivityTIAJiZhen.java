/*
 * Runs a five-question yes/no form, built from five two-button radio groups, over a chronometer
 * that counts from the session's stored base time. Each time the screen resumes, it loads the
 * saved answers for page P000101 and checks the matching buttons. Confirming requires an answer in
 * all five groups. The answers are then encoded as code#value pairs and posted, a successful save
 * asks the server to compute the ABCD^2-I scale, and a successful computation closes the screen.
 * Only the first two groups interact: their yes answers exclude each other.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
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
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean22;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.http.RequestParams;

public class QiTaBLActivityTIAJiZhen extends BaseActivity implements View.OnClickListener{

    private ImageView back;
    private TextView queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private RadioButton bt1;
    private RadioButton bt2;
    private RadioGroup rp1;
    private RadioButton bt3;
    private RadioButton bt4;
    private RadioGroup rp2;
    private RadioButton bt5;
    private RadioButton bt6;
    private RadioGroup rp3;
    private TextView textView11;
    private RadioButton bt7;
    private RadioButton bt8;
    private RadioGroup rp4;
    private RadioButton bt9;
    private RadioButton bt10;
    private RadioGroup rp5;
    private TextView tvpre;
    private TextView tvnext;
    private ImageView closed_back;
    private LinearLayout activity_abcd;
    private TextView tvzuofang;
    private TextView tvxueguan;
    public int ABCDScore;
    public String speechimpediment;
    public String bodyweak;
    public String zhouweidongmai;
    public String xiyan;
    public String DWIinspection;
    public String qitaxinxueguan;
    /**
     * Whole hours since the base time, computed in initView and passed to HideClock1.
     */
    private float hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qita2);
        initView();
    }

    /**
     * Every view found here gets this activity as its click listener, but onClick acts only on the
     * ids in its switch; taps on any other view fall through and do nothing.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        sp.setOnClickListener(this);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        tv00 = (TextView) findViewById(R.id.tv00);
        tv00.setOnClickListener(this);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        rl_sp.setOnClickListener(this);
        tvtime = (TextView) findViewById(R.id.tvtime);
        tvtime.setOnClickListener(this);
        times = (Chronometer) findViewById(R.id.times);
        times.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);
        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt1.setOnClickListener(this);
        bt2 = (RadioButton) findViewById(R.id.bt2);
        bt2.setOnClickListener(this);
        rp1 = (RadioGroup) findViewById(R.id.rp1);
        rp1.setOnClickListener(this);
        bt3 = (RadioButton) findViewById(R.id.bt3);
        bt3.setOnClickListener(this);
        bt4 = (RadioButton) findViewById(R.id.bt4);
        bt4.setOnClickListener(this);
        rp2 = (RadioGroup) findViewById(R.id.rp2);
        rp2.setOnClickListener(this);
        bt5 = (RadioButton) findViewById(R.id.bt5);
        bt5.setOnClickListener(this);
        bt6 = (RadioButton) findViewById(R.id.bt6);
        bt6.setOnClickListener(this);
        rp3 = (RadioGroup) findViewById(R.id.rp3);
        rp3.setOnClickListener(this);
        textView11 = (TextView) findViewById(R.id.textView11);
        textView11.setOnClickListener(this);
        bt7 = (RadioButton) findViewById(R.id.bt7);
        bt7.setOnClickListener(this);
        bt8 = (RadioButton) findViewById(R.id.bt8);
        bt8.setOnClickListener(this);
        rp4 = (RadioGroup) findViewById(R.id.rp4);
        rp4.setOnClickListener(this);
        bt9 = (RadioButton) findViewById(R.id.bt9);
        bt9.setOnClickListener(this);
        bt10 = (RadioButton) findViewById(R.id.bt10);
        bt10.setOnClickListener(this);
        rp5 = (RadioGroup) findViewById(R.id.rp5);
        rp5.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tvzuofang = (TextView) findViewById(R.id.tvzuofang);
        tvzuofang.setOnClickListener(this);
        tvxueguan = (TextView) findViewById(R.id.tvxueguan);
        tvxueguan.setOnClickListener(this);
        //初始化计时器
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        //设置时间格式
        times.setFormat("%s");
        // The base is shifted by how far the stored base time lies in the past, so the display
        // shows time since that moment and not since this screen opened; for example, a base time
        // 90 seconds ago gives a base of elapsedRealtime minus 90000 and the display starts at
        // 01:30.
        times.start();
        // These base-activity helpers receive views looked up above, so they must run after the
        // findViewById calls and after the chronometer is configured.
        initName(tv_name);
        setShowPercenView(sp, rl_sp);
        // The division is done on longs before the float cast, so only whole hours survive; for
        // example, 5,400,000 ms elapsed gives 1 and then 1.0f, not 1.5.
        hour = (float) ((System.currentTimeMillis() - Setting.getBaseTime()) / 3600000L);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        // When the first answer is switched to yes (bt1) while the second is yes (bt3), the second
        // group is moved to bt4, so the two yes answers never stand together.
        rp1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.bt1 && bt3.isChecked()) {
                    bt4.setChecked(true);
                    bt3.setChecked(false);
                }
            }
        });
        // This mirrors the rp1 rule: choosing bt3 while bt1 is checked moves the first group to
        // bt2. The setChecked call fires rp1's listener with bt2, which matches no condition
        // there, so the change does not bounce back and forth.
        rp2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.bt3 && bt1.isChecked()) {
                    bt2.setChecked(true);
                    bt1.setChecked(false);
                }
            }
        });

    }

    /**
     * The saved answers are fetched again on every resume, not just on creation, so any code the
     * server returns overwrites whatever the user had picked locally but not yet saved.
     */
    @Override
    protected void onResume() {
        super.onResume();
        DownLoad("P000101");
    }
    /**
     * Loads the stored values for input page s while a loading dialog is shown, then checks one
     * button per known code; a null result or a result other than SUCCESS leaves every button
     * unchanged.
     */
    private void DownLoad(String s) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.clinic.example/dotpro/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", s);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // Each of the four callbacks dismisses the dialog, so it closes whether the
                // request succeeds, is cancelled or fails.
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (result != null) {
                    //结果集合
                    Bean22 resvo = new Gson().fromJson(result, Bean22.class);
                    // A response other than SUCCESS shows the server's message and checks nothing.
                    if (resvo.getResult().equals("SUCCESS")) {
                        //服务器响应正确  返回结果实体类
                        List<Bean22.RespListBean> resList = resvo.getRespList();
                        // Each known code selects the first button of its pair when the value is
                        // exactly "1" and the second button for any other value, and codes not
                        // listed here are ignored. Checking bt1 or bt3 fires the rp1 and rp2
                        // listeners, so if CI000046 and CI000047 both come back as "1", the later
                        // one in the list stays yes and the earlier group is moved to its second
                        // button.
                        for (int i = 0; i < resList.size(); i++) {
                            if (resList.get(i).getCkCode().equals("CI000046")) {
                                if (resList.get(i).getCkValue().equals("1")) {
                                    bt1.setChecked(true);
                                } else {
                                    bt2.setChecked(true);
                                }
                            }
                            if (resList.get(i).getCkCode().equals("CI000047")) {
                                if (resList.get(i).getCkValue().equals("1")) {
                                    bt3.setChecked(true);
                                } else {
                                    bt4.setChecked(true);
                                }
                            }
                            if (resList.get(i).getCkCode().equals("CI000048")) {
                                if (resList.get(i).getCkValue().equals("1")) {
                                    bt5.setChecked(true);
                                } else {
                                    bt6.setChecked(true);
                                }
                            }
                            if (resList.get(i).getCkCode().equals("PN000038-04")) {
                                if (resList.get(i).getCkValue().equals("1")) {
                                    bt7.setChecked(true);
                                } else {
                                    bt8.setChecked(true);
                                }
                            }
                            if (resList.get(i).getCkCode().equals("PN000038-05")) {
                                if (resList.get(i).getCkValue().equals("1")) {
                                    bt9.setChecked(true);
                                } else {
                                    bt10.setChecked(true);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(QiTaBLActivityTIAJiZhen.this, resvo.getMessage());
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
    @Override
    public void onClick(View v) {
        // Only the ids listed in this switch do anything, and there is no default case, so taps on
        // every other registered view are ignored.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.queding:
                // The form goes forward only if every one of the five pairs has a checked button;
                // if any pair is empty, the user sees a toast asking them to complete the inputs
                // and nothing is sent.
                if (!(bt1.isChecked() || bt2.isChecked()) || !(bt3.isChecked() || bt4.isChecked()) || !(bt5.isChecked() || bt6.isChecked()) || !(bt7.isChecked() || bt8.isChecked()) || !(bt9.isChecked() || bt10.isChecked())) {
                    ToastUtil.showShortToast(QiTaBLActivityTIAJiZhen.this, "请完成输入项填写");
                } else {
                    if (bt1.isChecked()) {
                        s1 = "CI000046#1,";
                    } else if (bt2.isChecked()) {
                        s1 = "CI000046#0,";
                    }
                    if (bt3.isChecked()) {
                        s2 = "CI000047#1,";
                    } else if (bt4.isChecked()) {
                        s2 = "CI000047#0,";
                    }
                    if (bt5.isChecked()) {
                        s3 = "CI000048#1,";
                    } else if (bt6.isChecked()) {
                        s3 = "CI000048#0,";
                    }
                    if (bt7.isChecked()) {
                        s4 = "PN000038-04#1,";
                    } else if (bt8.isChecked()) {
                        s4 = "PN000038-04#0,";
                    }
                    if (bt9.isChecked()) {
                        s5 = "PN000038-05#1,";
                    } else if (bt10.isChecked()) {
                        s5 = "PN000038-05#0,";
                    }
                    // Five fragments, each ending in a comma, are joined in a fixed order. For
                    // example, bt1, bt4, bt5, bt8 and bt9 give
                    // "CI000046#1,CI000047#0,CI000048#1,PN000038-04#0,PN000038-05#1,", with the
                    // trailing comma kept.
                    ckVals = s1 + s2 + s3 + s4 + s5;
                    Upload(ckVals);
                }
                break;
            case R.id.closed_back:
                // Passes two fixed codes and this activity to the base activity's GoToChoose.
                GoToChoose("PN000058", "P000520", this);
                break;
            case R.id.tvzuofang:
                // The help texts for tvzuofang and tvxueguan are fixed strings shown through the
                // base activity's showdialog1; the screen's state is unchanged.
                String stt1 = "左房内径>=35mm";
                showdialog1(stt1);
                break;
            case R.id.tvxueguan:
                String stt2 = "血管原因定义：大动脉 粥样硬化（症状性颅脑或颅外动脉狭窄>=50%）、小动脉粥样硬化（腔隙综合征）及症状性动脉夹层。";
                showdialog1(stt2);
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Saves the encoded answers for the same page code that DownLoad reads, always as input round
     * "1". A successful save chains straight into intData.
     */
    private void Upload(String ckVals) {
        RequestParams params = new RequestParams("https://api.clinic.example/dotpro/api/b/addStrokeScaleValue");
        params.addBodyParameter("ckVals", ckVals);//CI000046#0,CI000047#0,CI000048#1,PN000038-04#1,PN000038-05#1
        params.addBodyParameter("inputPage", "P000101");//输入页面编码  qita
        params.addBodyParameter("inputTimes", "1");//输入次数，从1开始
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    //结果集合
                    Bean4 resvo = GsonUtil.GsonToBean(result, Bean4.class);
                    // The score is requested only after the answers are stored, so the computation
                    // sees the values just saved.
                    if (resvo.getResult().equals("SUCCESS")) {
                        //服务器响应正确  返回结果实体类
                        intData();
                    } else {
                        ToastUtil.showShortToast(QiTaBLActivityTIAJiZhen.this, resvo.getMessage());
                    }
                }
            }

            // This call shows no loading dialog, so the cancel, error and finish callbacks
            // leave nothing on screen to clear.
            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A transport error shows a save-failed toast, and the screen stays open so the
                // user can confirm again.
                ToastUtil.showShortToast(QiTaBLActivityTIAJiZhen.this, "保存失败，请重试");
            }

            @Override
            public void callFinishBack() {
            }
        });
    }
    /**
     * Asks the server to compute the ABCD^2-I scale for the current patient, round "1". The
     * returned score is not read here; success is used only as the signal to close the screen.
     */
    private void intData() {
        RequestParams params = new RequestParams("https://api.clinic.example/dotpro/api/b/countSSR");
        params.addBodyParameter("strokeScale", "ABCD^2-I");
        params.addBodyParameter("inputTimes", "1");//输入次数，从1开始
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @SuppressLint("NewApi")
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)  
            @Override
            public void callSuccessBack(String result) {  
                if (result != null) {
                    //结果集合 
                    Bean10 resvo = GsonUtil.GsonToBean(result, Bean10.class);
                    // The screen finishes only when both the save and the computation return
                    // SUCCESS; any other result shows the server's message and leaves the form
                    // open.
                    if (resvo.getResult().equals("SUCCESS")) {
                        //服务器响应正确  返回结果实体类
                        QiTaBLActivityTIAJiZhen.this.finish();
                    } else {
                        ToastUtil.showShortToast(QiTaBLActivityTIAJiZhen.this, resvo.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // An error in the computation request shows nothing, so the screen simply stays
                // open.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });
    }


    /**
     * These hold the per-question fragments built in onClick; because confirming needs all five
     * pairs answered, every fragment is reassigned before ckVals is joined.
     */
    private String s1 = "";
    private String s2 = "";
    private String s3 = "";
    private String s4 = "";
    private String s5 = "";
    private String ckVals;


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key only finishes this screen and consumes the event; unlike the other screens,
        // it does not start a new one.
        if (event.KEYCODE_BACK == keyCode) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
