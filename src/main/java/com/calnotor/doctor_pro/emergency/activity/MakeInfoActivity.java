/*
 * Collects a patient's basic vitals (sex, age, weight, systolic and diastolic pressure, blood
 * glucose) and an NIHSS score, then posts them to the server and moves on to the next step.
 * onCreate builds the views, attaches the range watchers and starts the elapsed-time clock, then
 * DownLoad fetches the stored patient record once to prefill the fields. onResume calls initData
 * each time, so the NIHSS score is fetched again whenever the screen returns. The next button
 * validates every field in a fixed order and only then calls Upload; on success the values are
 * cached in Setting and the flow advances. The back button and the back key both ask for
 * confirmation before returning to the patient details screen.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.widget.NIHSSWindow4;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.KeybordS;
import com.calnotor.doctor_pro.utils.PopUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class MakeInfoActivity extends BaseActivity {
    /**
     * Root layout, used as the anchor when the NIHSS window is shown.
     */
    private RelativeLayout activity_make_info;
    private TextView tvpre, tvnext;
    /**
     * By the mappings in DownLoad and Upload: et_2 is age, et_3 weight, et_4 diastolic (dbp), et_5
     * systolic (sbp) and et_6 glucose (mmol); et_1 is filled from name at startup.
     */
    private EditText basicinfo_et_1, basicinfo_et_2, basicinfo_et_3, basicinfo_et_4, basicinfo_et_5, basicinfo_et_6;
    /**
     * Checked state maps to the sex code sent to the server: basicinfo_nan is "0" and basicinfo_nv
     * is "1"; next refuses to proceed while neither is checked.
     */
    private RadioButton basicinfo_nan, basicinfo_nv;
    /**
     * Each icon is shown while its matching field is empty and hidden once the field has text, as
     * switched by the onTextChanged callbacks.
     */
    private ImageView basicinfo_img_1, basicinfo_img_2, basicinfo_img_3, basicinfo_img_4, basicinfo_img_6, basicinfo_img_5;
    /**
     * basicinfo_lin_5 is the anchor for every range popup, whichever field raised it.
     */
    private LinearLayout basicinfo_lin_5, basicinfo_lin_4, basicinfo_lin_6;
    /**
     * Holds the NIHSS score text; it is set by initData or handed to NIHSSWindow4, and it is read
     * and range-checked when next is pressed.
     */
    private TextView nihss_score;
    private String name;
    public RealmHelper mRealmHelper;
    /**
     * Within this class only popupWindow3 is assigned, by the range watchers; the prefill callback
     * dismisses popupWindow, popupWindow1 and popupWindow3 when they are showing.
     */
    private PopupWindow popupWindow, popupWindow1, popupWindow2, popupWindow3;
    private Toolbar toolbar;

    /**
     * Shows the time elapsed since Setting's base time and is started in initView.
     */
    private Chronometer times;
    private ImageView back;
    private LinearLayout title_layout_all;
    private RelativeLayout title_time_all, rl_sp, nihss;
    private TextView ct_pop;
    private SeekBar id_seekbar_1;
    private LinearLayout ll_time;
    private TextView toolbar_title, pcreate_gettiem;
    private ShowPercenViewgray1 sp;
    private TextView tvtime, tv1, tv0, tv00;
    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // initView must run before DownLoad, because the request callback writes into the fields
        // and radio buttons that initView looks up.
        setContentView(R.layout.activity_make_info);
        initView();
        DownLoad();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate, so the displayed
        // score is refreshed whenever the screen comes back to the front.
        initData();
    }

    /***
     * 显示数据-----
     */

    private void DownLoad() {
        // Posts the pid and auth values from Setting; on SUCCESS it copies each non-null value
        // into its field, and any other result shows the server's message.
        final String urlPath = "https://api.service.example/api/b/getPatient";
        RequestParams params = new RequestParams(urlPath);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String data) {
                if (data != null) {
                    Bean20 bean20 = GsonUtil.GsonToBean(data, Bean20.class);
                    String result = bean20.getResult();
                    if (result.equals("SUCCESS")) {
                        Bean20.RespDataBean respData = bean20.getRespData();
                        // Sex "0" checks the male button and "1" the female one; any other
                        // non-null code clears both; a null code leaves the buttons unchanged.
                        if (respData.getSex() != null) {
                            if (respData.getSex().equals("0")) {
                                basicinfo_nan.setChecked(true);
                            } else {
                                if (respData.getSex().equals("1")) {
                                    basicinfo_nv.setChecked(true);
                                }else {
                                    basicinfo_nv.setChecked(false);
                                    basicinfo_nan.setChecked(false);
                                }
                            }
                        }
                        // An age of 0 is treated as absent, so the age field stays empty rather
                        // than showing "0".
                        if (respData.getAge() != 0) {
                            basicinfo_et_2.setText(respData.getAge() + "");
                        }
                        if (respData.getWeight() != null) {
                            basicinfo_et_3.setText(respData.getWeight());
                        }
                        if (respData.getSbp() != null) {
                            basicinfo_et_5.setText(respData.getSbp());
                        }
                        if (respData.getDbp() != null) {
                            // dbp goes into et_4 and sbp into et_5, the same pairing that Upload
                            // sends back.
                            basicinfo_et_4.setText(respData.getDbp());
                        }
                        if (respData.getMmol() != null) {
                            basicinfo_et_6.setText(respData.getMmol());
                        }
                        // setText above fires the fields' watchers, so a stored out-of-range value
                        // (for example weight "5", below 11) opens a range popup during prefill;
                        // dismissing here closes it once prefill is done.
                        if (popupWindow != null && popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        if (popupWindow1 != null && popupWindow1.isShowing()) {
                            popupWindow1.dismiss();
                        }
                        if (popupWindow3 != null && popupWindow3.isShowing()) {
                            popupWindow3.dismiss();
                        }
                    } else {
                        ToastUtil.showShortToast(MakeInfoActivity.this, bean20.getMessage());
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

    /***
     * 获取NIHSS评分--------------
     */

    private void initData() {
        // Asks for the NIHSS stroke-scale result with inputTimes "1" for the current pid, using
        // the same auth parameters as the other requests.
        String urlPath = "https://api.service.example/api/b/getPatientRiskResult";
        RequestParams params = new RequestParams(urlPath);
        params.addBodyParameter("strokeScale", "NIHSS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String data) {
                if (data != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(data, Bean10.class);
                    String result = bean10.getResult();
                    if (result.equals("SUCCESS")) {
                        // Takes the score from the first entry of respList; a null score leaves
                        // whatever nihss_score already shows.
                        String strokeScore = bean10.getRespList().get(0).getStrokeScore();
                        if (strokeScore != null) {
                            nihss_score.setText(strokeScore);
                        }

                    } else {
                        ToastUtil.showShortToast(MakeInfoActivity.this, bean10.getMessage());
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
     * Looks up the views and registers this activity as click listener on many of them; only back,
     * tvpre, tvnext, nihss and ct_pop have cases in onClick, so clicks on the others reach only
     * BaseActivity's onClick.
     */
    private void initView() {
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
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);
        nihss_score = (TextView) findViewById(R.id.nihss_score);
        nihss_score.setOnClickListener(this);
        nihss = (RelativeLayout) findViewById(R.id.nihss);
        nihss.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        back = (ImageView) findViewById(R.id.back);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        pcreate_gettiem = (TextView) findViewById(R.id.pcreate_gettiem);
        id_seekbar_1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        times = (Chronometer) findViewById(R.id.times);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        basicinfo_et_1 = (EditText) findViewById(R.id.basicinfo_et_1);
        basicinfo_img_1 = (ImageView) findViewById(R.id.basicinfo_img_1);
        basicinfo_nan = (RadioButton) findViewById(R.id.basicinfo_nan);
        basicinfo_nv = (RadioButton) findViewById(R.id.basicinfo_nv);
        basicinfo_img_2 = (ImageView) findViewById(R.id.basicinfo_img_2);
        basicinfo_et_2 = (EditText) findViewById(R.id.basicinfo_et_2);
        basicinfo_et_3 = (EditText) findViewById(R.id.basicinfo_et_3);
        basicinfo_img_3 = (ImageView) findViewById(R.id.basicinfo_img_3);
        basicinfo_et_5 = (EditText) findViewById(R.id.basicinfo_et_5);
        basicinfo_img_5 = (ImageView) findViewById(R.id.basicinfo_img_5);
        basicinfo_lin_5 = (LinearLayout) findViewById(R.id.basicinfo_lin_5);
        basicinfo_et_4 = (EditText) findViewById(R.id.basicinfo_et_4);
        basicinfo_img_4 = (ImageView) findViewById(R.id.basicinfo_img_4);
        basicinfo_lin_4 = (LinearLayout) findViewById(R.id.basicinfo_lin_4);
        basicinfo_img_6 = (ImageView) findViewById(R.id.basicinfo_img_6);
        basicinfo_et_6 = (EditText) findViewById(R.id.basicinfo_et_6);
        basicinfo_lin_6 = (LinearLayout) findViewById(R.id.basicinfo_lin_6);
        basicinfo_et_1.setText(name);
        basicinfo_img_1.setVisibility(View.GONE);
        activity_make_info = (RelativeLayout) findViewById(R.id.activity_make_info);
        back.setOnClickListener(this);
        // Chronometer counts from an elapsedRealtime base, while Setting's base time is wall-clock
        // milliseconds; adding (baseTime - now) converts it. For example, a base time 90 minutes
        // ago gives elapsedRealtime minus 5,400,000, so the clock starts at 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();

        initName(tv_name);
        setShowPercenView(sp, rl_sp);

        // 已用时间(小时)
        float divfloat = divfloat1(System.currentTimeMillis() - Setting.getBaseTime(), (float) (60.0 * 60.0 * 1000.0), 1);
        HideClock1(times, tvtime, divfloat);
        initAnimation1(times);


        RelativeLayout title_time_all = (RelativeLayout) this.findViewById(R.id.title_time_all);

        // Every field uses the same pattern: onTextChanged switches the empty-field icon, and
        // afterTextChanged (on the numeric fields) parses the whole text and opens a popup when it
        // falls outside the field's range.
        basicinfo_et_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_1.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Age must be 0–128. Empty text is skipped; otherwise each edit reparses the full text, so
        // typing "130" passes at "1" and "13" and opens the popup at "130", stored in
        // popupWindow3.
        basicinfo_et_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_2.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (!TextUtils.isEmpty(trim)) {
                    int valueOf = Integer.parseInt(trim);
                    if (valueOf > 128) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "年龄的上限是128下限是0");
                    }
                    if (valueOf < 0) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "年龄的上限是128下限是0");
                    }
                }
            }
        });
        // Weight must be 11–545. Because each keystroke is checked, typing "60" opens the popup at
        // the first digit, since 6 is below 11.
        basicinfo_et_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_3.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_3.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (!TextUtils.isEmpty(trim)) {
                    int valueOf = Integer.parseInt(trim);
                    if (valueOf > 545) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "体重上限是545下限是11");
                    }
                    if (valueOf < 11) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "体重上限是545下限是11");
                    }
                }

            }
        });
        // Systolic pressure (et_5) must be 0–400.
        basicinfo_et_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_5.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_5.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (!TextUtils.isEmpty(trim)) {
                    int valueOf = Integer.parseInt(trim);
                    if (valueOf > 400) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "收缩压的上限是400下限是0");
                    }
                    if (valueOf < 0) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "收缩压的上限是400下限是0");
                    }
                }
            }
        });
        // Diastolic pressure (et_4) must be 0–200.
        basicinfo_et_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_4.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_4.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (!TextUtils.isEmpty(trim)) {
                    int valueOf = Integer.parseInt(trim);
                    if (valueOf > 200) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "舒张压的上限是200下限是0");
                    }
                    if (valueOf < 0) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "舒张压的上限是200下限是0");
                    }
                }
            }
        });
        // Glucose (et_6) must be 0–50; it is read as a whole number by Integer.parseInt.
        basicinfo_et_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_6.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_6.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString();
                if (!TextUtils.isEmpty(trim)) {
                    int valueOf = Integer.parseInt(trim);
                    if (valueOf > 50) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "血糖的上限是50下限是0");
                    }
                    if (valueOf < 0) {
                        popupWindow3 = PopUtils.showPop(MakeInfoActivity.this, basicinfo_lin_5, "血糖的上限是50下限是0");
                    }
                }
            }
        });

    }

    /**
     * Sends the validated values as strings; shousuo is sent as sbp and shuzhang as dbp, so
     * callers must pass systolic before diastolic, as onClick does.
     */
    private void Upload(final String sex, final String age, final String weight, final String shousuo, final String shuzhang, final String xuetang, final String NIHSS) {
        final String urlPath = "https://api.service.example/api/b/modifyPatient";
        RequestParams params = new RequestParams(urlPath);
        params.addBodyParameter("appCurrPage", "PN00002");
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("age", age);
        params.addBodyParameter("weight", weight);
        params.addBodyParameter("dbp", shuzhang);
        params.addBodyParameter("sbp", shousuo);
        params.addBodyParameter("mmol", xuetang);
        params.addBodyParameter("NIHSS", NIHSS);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String data) {
                if (data != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(data, Bean4.class);
                    String result = bean4.getResult();
                    // On SUCCESS, weight, NIHSS, age and the three readings are cached in Setting
                    // before moving to JiWangShiActivity2; sex is sent but not cached. Any other
                    // result shows the server message and stays on this screen.
                    if (result.equals("SUCCESS")) {
                        Setting.setWeight(weight);
                        Setting.setNIH(NIHSS);
                        Setting.setAge(age);
                        Setting.setdbp(shuzhang);
                        Setting.setsbp(shousuo);
                        Setting.setmmol(xuetang);
                        GoToNext("PN00002", JiWangShiActivity2.class, MakeInfoActivity.this);
                    } else {
                        ToastUtil.showShortToast(MakeInfoActivity.this, bean4.getMessage());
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts the back key and returns true so the default back handling does not run; the
        // dialog's renz1_likai button only dismisses it, while renz1_gorenz dismisses it, opens
        // PatientDetailsActivity1 and finishes this activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            final View v = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog ShowDialog250 = DialogUtils.ShowDialog250(v, this);
            v.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowDialog250.dismiss();
                }
            });
            v.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowDialog250.dismiss();
                    Intent intent = new Intent(MakeInfoActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's handler runs first for every click, before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.back:
                // Shows the same confirmation dialog, with the same two buttons, as the back key
                // in onKeyDown.
                final View v0 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog ShowDialog250 = DialogUtils.ShowDialog250(v0, this);
                v0.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialog250.dismiss();
                    }
                });
                v0.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowDialog250.dismiss();
                        Intent intent = new Intent(MakeInfoActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Goes back to TimeActivity through BaseActivity's GoToLast, using the page code
                // "P000002".
                GoToLast("P000002", TimeActivity.class, this);
                break;
            case R.id.tvnext:
                // Reads the raw texts; validation below depends on all of them being non-empty
                // before any Integer.parseInt call.
                String age = basicinfo_et_2.getText().toString();
                String weight = basicinfo_et_3.getText().toString();
                final String shuzhang = basicinfo_et_4.getText().toString();
                String shousuo = basicinfo_et_5.getText().toString();
                String xuetang = basicinfo_et_6.getText().toString();
                final String NIHSS = nihss_score.getText().toString();

                // Checks run in a fixed order and the first failure shows its toast and stops:
                // NIHSS or sex missing, then empty age, weight, diastolic, systolic and glucose,
                // then the ranges. For example, age "130" with weight empty gives the generic
                // incomplete toast, not the age-range toast.
                if (TextUtils.isEmpty(NIHSS) || (!basicinfo_nan.isChecked() && !basicinfo_nv.isChecked())) {
                    ShowToast.showToast(this, "请输入完成");
                } else {
                    if (TextUtils.isEmpty(age)) {
                        ShowToast.showToast(this, "请输入完成");
                    } else {
                        if (TextUtils.isEmpty(weight)) {
                            ShowToast.showToast(this, "请输入完成");
                        } else {
                            if (TextUtils.isEmpty(shuzhang)) {
                                ShowToast.showToast(this, "请输入完成");
                            } else {
                                if (TextUtils.isEmpty(shousuo)) {
                                    ShowToast.showToast(this, "请输入完成");
                                } else {
                                    if (TextUtils.isEmpty(xuetang)) {
                                        ShowToast.showToast(this, "请输入完成");
                                    } else {
                                        // Ranges are checked in the order age 0–128, weight
                                        // 11–545, NIHSS 0–42, systolic 0–400, diastolic 0–200,
                                        // glucose 0–50, the same bounds the watchers use.
                                        if (Integer.parseInt(age) > 128 || Integer.parseInt(age) < 0) {
                                            ShowToast.showToast(this, "请输入正确的年龄");
                                        } else {
                                            if (Integer.parseInt(weight) > 545 || Integer.parseInt(weight) < 11) {
                                                ShowToast.showToast(this, "请输入正确的体重");
                                            } else {
                                                // NIHSS has no watcher, so this is the only place
                                                // its 0–42 range is enforced.
                                                if (Integer.parseInt(NIHSS) > 42 || Integer.parseInt(NIHSS) < 0) {
                                                    ShowToast.showToast(this, "请输入正确的NIHSS值");
                                                } else {
                                                    if (Integer.parseInt(shousuo) > 400 || Integer.parseInt(shousuo) < 0) {
                                                        ShowToast.showToast(this, "请输入正确的收缩压");
                                                    } else {
                                                        if (Integer.parseInt(shuzhang) > 200 || Integer.parseInt(shuzhang) < 0) {
                                                            ShowToast.showToast(this, "请输入正确的舒张压");
                                                        } else {
                                                            if (Integer.parseInt(xuetang) > 50 || Integer.parseInt(xuetang) < 0) {
                                                                ShowToast.showToast(this, "请输入正确的血糖值");
                                                            } else {

                                                                // Only one of the two branches can call Upload; the
                                                                // earlier check already guarantees that one button
                                                                // is checked.
                                                                if (basicinfo_nan.isChecked()) {
                                                                    Upload("0", age, weight, shousuo, shuzhang, xuetang, NIHSS);
                                                                } else {
                                                                    if (basicinfo_nv.isChecked()) {
                                                                        Upload("1", age, weight, shousuo, shuzhang, xuetang, NIHSS);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case R.id.nihss:
                // Opens the NIHSS input window over the root layout and passes it nihss_score; if
                // the soft keyboard is up, it is then closed, with basicinfo_et_2 passed as the
                // view.
                NIHSSWindow4 nihssWindow = new NIHSSWindow4(MakeInfoActivity.this, MakeInfoActivity.this, nihss_score);
                nihssWindow.show(activity_make_info);
                boolean softInputShow = KeybordS.isSoftInputShow(this);
                if (softInputShow) {
                    KeybordS.closeKeybord(basicinfo_et_2, this);
                }
                break;
            case R.id.ct_pop:
                // Handled by BaseActivity's showTime.
                showTime();
                break;
        }
    }
}
