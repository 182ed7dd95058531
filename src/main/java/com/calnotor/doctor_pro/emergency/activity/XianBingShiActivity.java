/*
 * Edits a patient's age, sex and three numeric readings, loading the current values from the
 * server and sending changes back. initView binds the widgets, ties each input's icon to whether
 * that input is empty, and starts an elapsed-time clock anchored to Setting.getBaseTime. Each
 * onResume posts a getPatient request, and its reply fills the form. The confirm button checks
 * that every input is filled before Upload posts the values to modifyPatient. On a SUCCESS reply
 * Upload copies the values into Setting and closes the screen, while the back arrow and the
 * hardware back key close it without saving.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

/**
 * Handles clicks for the back arrow, confirm button, sex radios, previous/next labels and ct_pop.
 * The fields below are bound once in initView and read later by the click handler and the network
 * callbacks.
 */
public class XianBingShiActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout activity_xian_bing_shi;
    private ImageView login_back;
    private TextView tv_queding;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private ImageView basicinfo_age_img;
    private EditText basicinfo_et_age;
    private EditText basicinfo_et_shoushuo;
    private ImageView basicinfo_img_shoushuo;
    private LinearLayout basicinfo_lin_5;
    private EditText basicinfo_et_shuzhang;
    private ImageView basicinfo_img_shuzhang;
    private LinearLayout basicinfo_lin_4;
    private ImageView basicinfo_img_xuetang;
    private EditText basicinfo_et_xuetang;
    private LinearLayout basicinfo_lin_6;
    private TextView tvpre;
    private TextView tvnext;
    /**
     * The two radios decide the sex code: nan maps to "0" and nv to "1", both when uploading and
     * when filling the form from the server.
     */
    private RadioButton basicinfo_nan;
    private RadioButton basicinfo_nv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_bing_shi);
        // Listeners and the clock are set up here, before onResume triggers the first download, so
        // the views exist when the reply arrives.
        initView();
    }

    private void initView() {

        login_back = (ImageView) findViewById(R.id.login_back);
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
        basicinfo_age_img = (ImageView) findViewById(R.id.basicinfo_age_img);
        basicinfo_et_age = (EditText) findViewById(R.id.basicinfo_et_age);
        basicinfo_et_shoushuo = (EditText) findViewById(R.id.basicinfo_et_shoushuo);
        basicinfo_img_shoushuo = (ImageView) findViewById(R.id.basicinfo_img_shoushuo);
        basicinfo_lin_5 = (LinearLayout) findViewById(R.id.basicinfo_lin_5);
        basicinfo_et_shuzhang = (EditText) findViewById(R.id.basicinfo_et_shuzhang);
        basicinfo_img_shuzhang = (ImageView) findViewById(R.id.basicinfo_img_shuzhang);
        basicinfo_lin_4 = (LinearLayout) findViewById(R.id.basicinfo_lin_4);
        basicinfo_img_xuetang = (ImageView) findViewById(R.id.basicinfo_img_xuetang);
        basicinfo_et_xuetang = (EditText) findViewById(R.id.basicinfo_et_xuetang);
        basicinfo_lin_6 = (LinearLayout) findViewById(R.id.basicinfo_lin_6);
        activity_xian_bing_shi = (RelativeLayout) findViewById(R.id.activity_xian_bing_shi);
        // tvpre and tvnext are registered, but their ids fall through the switch in onClick, so
        // only super.onClick sees them.
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);

        tv_queding.setOnClickListener(this);
        login_back.setOnClickListener(this);


        // All four inputs get the same kind of watcher: the icon shows while the text is empty and
        // hides once there is any text, including text set by the download.
        basicinfo_et_age.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // s is the whole current text, so length 0 means the field is now empty; deleting
                // the last digit brings the icon back.
                if (s.length() == 0) {
                    basicinfo_age_img.setVisibility(View.VISIBLE);

                } else {
                    basicinfo_age_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        basicinfo_et_shoushuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_shoushuo.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_shoushuo.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        basicinfo_et_shuzhang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_shuzhang.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_shuzhang.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        basicinfo_et_xuetang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_xuetang.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_xuetang.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Maps the wall-clock start time onto the elapsedRealtime scale the Chronometer uses. If
        // getBaseTime was 90,000 ms ago, the base is elapsedRealtime minus 90,000 and the display
        // starts at 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        initName(name);
        times.start();

        setShowPercenView(sp, rl_sp);
        //时钟
        float a = (System.currentTimeMillis() - Setting.getBaseTime()) / 60 / 60 / 1000;
        HideClock1(times, tvtime, a);
        initAnimation1(times);

        // The radios are bound after the clock setup. They are only read by onClick and the
        // download callback, which both run later.
        basicinfo_nan = (RadioButton) findViewById(R.id.basicinfo_nan);
        basicinfo_nan.setOnClickListener(this);
        basicinfo_nv = (RadioButton) findViewById(R.id.basicinfo_nv);
        basicinfo_nv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The base class sees every click first; the switch then handles the ids this screen owns.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                finish();
                break;
            // The radios need no action on click; their checked state is read when confirming.
            case R.id.basicinfo_nan:
            case R.id.basicinfo_nv:
                break;
            case R.id.tv_queding:
                String age = basicinfo_et_age.getText().toString().trim();
                String shousuo = basicinfo_et_shoushuo.getText().toString().trim();
                String shuzhang = basicinfo_et_shuzhang.getText().toString().trim();
                String xuetang = basicinfo_et_xuetang.getText().toString().trim();
                // If any trimmed input is empty or neither radio is checked, a toast is shown and
                // nothing is sent. Whitespace-only input counts as empty.
                if (TextUtils.isEmpty(age) || TextUtils.isEmpty(shousuo) || TextUtils.isEmpty(shuzhang)
                        || TextUtils.isEmpty(xuetang) || (!basicinfo_nan.isChecked() && !basicinfo_nv.isChecked())) {
                    ToastUtil.showShortToast(this, "请完成输入值填写");
                } else {
                    // nan checked sends "0"; otherwise nv must be checked, because the guard above
                    // passed, so "1" is sent.
                    if (basicinfo_nan.isChecked()){
                        Upload(age, "0", shousuo, shuzhang, xuetang);
                    }else {
                        Upload(age, "1", shousuo, shuzhang, xuetang);
                    }
                }
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the form is refreshed
        // each time the screen returns to the front.
        DownLoad();
    }

    /**
     * Posts pid plus the auth token and user from Setting. The reply is parsed as Bean20, and only
     * fields the server actually fills are written into the form.
     */
    private void DownLoad() {
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/getPatient");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String content) {
                if (content != null) {
                    Bean20 bean20 = GsonUtil.GsonToBean(content, Bean20.class);
                    if (bean20.getResult().equals("SUCCESS")) {
                        Bean20.RespDataBean respData = bean20.getRespData();
                        // Age 0 is treated as not recorded and leaves the field untouched; any
                        // other value becomes text by concatenating with "".
                        if (respData.getAge() != 0) {
                            basicinfo_et_age.setText(respData.getAge() + "");
                        }
                        // Any field the server returns replaces what is in the input now, so typed
                        // but unsent values are overwritten on resume.
                        if (respData.getSbp() != null) {
                            basicinfo_et_shoushuo.setText(respData.getSbp());
                        }
                        if (respData.getDbp() != null) {
                            basicinfo_et_shuzhang.setText(respData.getDbp());
                        }
                        if (respData.getMmol() != null) {
                            basicinfo_et_xuetang.setText(respData.getMmol());
                        }
                        if (respData.getSex() != null) {
                            // Only "1" selects nv; any other non-null code, such as "0", selects
                            // nan. A null sex leaves both radios as they were.
                            if (respData.getSex().equals("1")) {
                                basicinfo_nv.setChecked(true);
                            } else {
                                basicinfo_nan.setChecked(true);
                            }
                        }
                    } else {
                        // A non-SUCCESS reply shows the server's message and leaves the form
                        // unchanged.
                        ToastUtil.showShortToast(XianBingShiActivity.this, bean20.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * age, shousuo, shuzhang and xuetang are final because the success callback stores them after
     * the request returns; sex is only sent, never stored in Setting.
     */
    private void Upload(final String age, String sex, final String shousuo, final String shuzhang, final String xuetang) {
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/modifyPatient");
        // Each reading goes under its own server key: shousuo as sbp, shuzhang as dbp and xuetang
        // as mmol.
        params.addBodyParameter("appCurrPage", "P000202");
        params.addBodyParameter("age", age);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("sbp", shousuo);
        params.addBodyParameter("dbp", shuzhang);
        params.addBodyParameter("mmol", xuetang);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String content) {
                if (content != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(content, Bean4.class);
                    // Setting is updated only after the server accepts the change, and finish then
                    // closes the screen. On any other result the message toast appears and the
                    // form stays open for another try.
                    if (bean4.getResult().equals("SUCCESS")) {
                        Setting.setAge(age);
                        Setting.setdbp(shuzhang);
                        Setting.setsbp(shousuo);
                        Setting.setmmol(xuetang);
                        finish();
                    } else {
                        ToastUtil.showShortToast(XianBingShiActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    /**
     * 拦截手机返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press closes the screen at once, the same as the back arrow. Returning true
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else return super.onKeyDown(keyCode, event);
    }
}
