/*
 * Screen that loads a patient's sex, age, blood pressure pair and blood glucose from the server,
 * lets the user edit them and posts them back. onCreate binds the views, wires the click and text
 * listeners, and starts a chronometer counting from Setting.getBaseTime(). onResume then calls
 * DownLoad, whose success callback fills the fields. The confirm button checks the fields and
 * calls Upload, which on SUCCESS copies the values into Setting and closes the screen. Every
 * request carries pid, authToken and authUser read from Setting, and every response is parsed with
 * GsonUtil and must report SUCCESS before its data is used.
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
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

/**
 * Acts as its own click listener, so all button handling is routed through the single onClick
 * switch below.
 */
public class XianBingShiActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView tv_queding;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    /**
     * Shows the time elapsed since Setting.getBaseTime(), not since this screen opened.
     */
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    /**
     * Sex is never stored as a field; it is read from which of basicinfo_nan and basicinfo_nv is
     * checked, mapped to "0" and "1".
     */
    private RadioButton basicinfo_nan;
    private RadioButton basicinfo_nv;
    private EditText basicinfo_et_age;
    private ImageView basicinfo_age_img;
    private LinearLayout basicinfo_lin_4;
    private EditText basicinfo_et_shoushuo;
    private ImageView basicinfo_img_shoushuo;
    private LinearLayout basicinfo_lin_5;
    private EditText basicinfo_et_shuzhang;
    private ImageView basicinfo_img_shuzhang;
    private LinearLayout basicinfo_lin_6;
    private ImageView basicinfo_img_xuetang;
    private EditText basicinfo_et_xuetang;
    private RelativeLayout activity_xian_bing_shi;
    private TextView tvpre;
    private TextView tvnext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xian_bing_shi);
        // All view lookups happen here, so no field below may be used before setContentView has
        // run.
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
        // A tap on ct_pop is handled in onClick by calling showTime().
        ct_pop.setOnClickListener(this);

        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        // 年龄
        basicinfo_age_img = (ImageView) findViewById(R.id.basicinfo_age_img);
        basicinfo_et_age = (EditText) findViewById(R.id.basicinfo_et_age);

        // 收缩
        basicinfo_lin_4 = (LinearLayout) findViewById(R.id.basicinfo_lin_4);
        basicinfo_et_shoushuo = (EditText) findViewById(R.id.basicinfo_et_shoushuo);
        basicinfo_img_shoushuo = (ImageView) findViewById(R.id.basicinfo_img_shoushuo);
        // 舒张
        basicinfo_lin_5 = (LinearLayout) findViewById(R.id.basicinfo_lin_5);
        basicinfo_et_shuzhang = (EditText) findViewById(R.id.basicinfo_et_shuzhang);
        basicinfo_img_shuzhang = (ImageView) findViewById(R.id.basicinfo_img_shuzhang);

        // 血糖
        basicinfo_lin_6 = (LinearLayout) findViewById(R.id.basicinfo_lin_6);
        basicinfo_img_xuetang = (ImageView) findViewById(R.id.basicinfo_img_xuetang);
        basicinfo_et_xuetang = (EditText) findViewById(R.id.basicinfo_et_xuetang);
        activity_xian_bing_shi = (RelativeLayout) findViewById(R.id.activity_xian_bing_shi);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);

        tv_queding.setOnClickListener(this);
        login_back.setOnClickListener(this);

        // Each of the four inputs has a paired icon that is shown only while the text is empty,
        // acting as a fill-in marker.
        basicinfo_et_age.addTextChangedListener(new TextWatcher() {
            // EditText变化监听

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The check uses the full text length after the change, so deleting the last
                // character brings the icon back. The setText calls in DownLoad also pass through
                // here, so fields filled from the server lose their icon.
                if (s.length() == 0) {
                    basicinfo_age_img.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_age_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        basicinfo_et_shoushuo.addTextChangedListener(new TextWatcher() {
            // EditText变化监听

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_shoushuo.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_shoushuo.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        basicinfo_et_shuzhang.addTextChangedListener(new TextWatcher() {
            // EditText变化监听

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_shuzhang.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_shuzhang.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        basicinfo_et_xuetang.addTextChangedListener(new TextWatcher() {
            // EditText变化监听

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    basicinfo_img_xuetang.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_xuetang.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The base is shifted back by the time already elapsed since the stored base time, so the
        // display equals now minus Setting.getBaseTime(). For example, if the base time was 90
        // minutes ago, the base becomes elapsedRealtime minus 5,400,000 ms and the clock starts at
        // 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        //下面根据状态显示显示不一样的样式
        setShowPercenView(sp, rl_sp);
        //计算已经过的整小时数
        long l = System.currentTimeMillis() - Setting.getBaseTime();
        // The division is done on longs before widening to float, so only whole hours survive. For
        // example, 5,400,000 ms gives 1, stored as 1.0f, not 1.5f.
        float hour = l / (1000 * 60 * 60);  //小时
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        initName(name);
        initWeight(weight);

        //男
        basicinfo_nan = (RadioButton) findViewById(R.id.basicinfo_nan);
        // Both radio buttons send their clicks to onClick, where they fall to the default branch.
        // Only their checked state is used, read later when submitting.
        basicinfo_nan.setOnClickListener(this);
        //女
        basicinfo_nv = (RadioButton) findViewById(R.id.basicinfo_nv);
        basicinfo_nv.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so values returned by the server overwrite
        // whatever is in the fields each time the screen comes back to the foreground.
        DownLoad();

    }

    private void DownLoad() {
        // Loads the stored patient record for the pid in Setting. Nothing is shown on a network
        // error.
        RequestParams params = new RequestParams("https://api.example/dotpro/api/b/getPatient");
        params.addBodyParameter("pid", Setting.getPid());//患者id
        params.addBodyParameter("authToken", Setting.getAuthToken());//登录验证码
        params.addBodyParameter("authUser", Setting.getDid());//登录验证账户=did

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    // The parsed bean is assumed non-null and to carry a non-null result once the
                    // raw string is non-null.
                    Bean20 bean1 = GsonUtil.GsonToBean(result, Bean20.class);
                    if (bean1.getResult().equals("SUCCESS")) {
                        Bean20.RespDataBean respData = bean1.getRespData();
                        // A null sex leaves both radio buttons as they are. "0" checks
                        // basicinfo_nan, "1" checks basicinfo_nv, and any other value clears both,
                        // which blocks submission until the user picks one.
                        if (respData.getSex() != null) {
                            if (respData.getSex().equals("0")) {
                                basicinfo_nan.setChecked(true);
                            } else if (respData.getSex().equals("1")) {
                                basicinfo_nv.setChecked(true);
                            }else {
                                basicinfo_nv.setChecked(false);
                                basicinfo_nan.setChecked(false);
                            }

                        }
                        // An age of 0 is treated as not set, so the field and its icon stay empty
                        // rather than showing "0".
                        if (respData.getAge()!=0){
                            basicinfo_et_age.setText(respData.getAge()+"");
                        }
                        // Null text fields are skipped, leaving any existing input in place rather
                        // than clearing it.
                        if (respData.getSbp()!=null){
                            basicinfo_et_shoushuo.setText(respData.getSbp());
                        }
                        if (respData.getDbp()!=null){
                            basicinfo_et_shuzhang.setText(respData.getDbp());
                        }
                        if (respData.getMmol()!=null){
                            basicinfo_et_xuetang.setText(respData.getMmol());
                        }
                    } else {
                        // On a non-SUCCESS result, the server's message is shown and no field is
                        // touched.
                        ToastUtil.showShortToast(XianBingShiActivity2.this, bean1.getMessage());

                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();

            }
        });
    }




    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every click, so the base class sees each view before this
        // switch does.
        switch (v.getId()) {
            case R.id.ct_pop:
                showTime();
                break;
            case R.id.login_back:
                finish();
                break;
            case R.id.tv_queding:
                // Values are trimmed, so input made only of spaces counts as empty in the check
                // below.
                String age = basicinfo_et_age.getText().toString().trim();
                String shousuo = basicinfo_et_shoushuo.getText().toString().trim();
                String shuzhang = basicinfo_et_shuzhang.getText().toString().trim();
                String xuetang = basicinfo_et_xuetang.getText().toString().trim();
                // Submission needs all four texts non-empty and one sex chosen. Only presence is
                // checked; the values go to the server exactly as typed.
                if (TextUtils.isEmpty(age) || TextUtils.isEmpty(shousuo) || TextUtils.isEmpty(shuzhang)
                        || TextUtils.isEmpty(xuetang) || (!basicinfo_nan.isChecked() && !basicinfo_nv.isChecked())) {
                    ToastUtil.showShortToast(this, "请完成输入值填写");
                } else {
                    // basicinfo_nan maps to "0" and anything else to "1", the same codes DownLoad
                    // reads back. This is correct only because the check above guarantees one
                    // button is checked.
                    if (basicinfo_nan.isChecked()){
                        Upload(age,"0",shousuo,shuzhang,xuetang);
                    }else {
                        Upload(age,"1",shousuo,shuzhang,xuetang);
                    }

                }

                break;
            default:

                break;
        }
    }

    /**
     * Reports the page code "P000202" for this patient. On SUCCESS it passes rtPAActivity.class to
     * gotoLastActivity; otherwise it shows the server message.
     */
    private void UpdatePage() {
        RequestParams params = new RequestParams("https://api.example/dotpro/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000202");
        params.addBodyParameter("pid", Setting.getPid());//患者id
        params.addBodyParameter("authToken", Setting.getAuthToken());//登录验证码
        params.addBodyParameter("authUser", Setting.getDid());//登录验证账户=did

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean5 bean1 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean1.getResult().equals("SUCCESS")) {
                        gotoLastActivity(rtPAActivity.class);
                    } else {
                        ToastUtil.showShortToast(XianBingShiActivity2.this, bean1.getMessage());

                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();

            }
        });

    }
    /**
     * age, shousuo, shuzhang and xuetang are final because the success callback writes them into
     * Setting. sex is only sent and never stored locally.
     */
    private void Upload(final String age, String sex, final String shousuo, final String shuzhang, final String xuetang){
        RequestParams params = new RequestParams("https://api.example/dotpro/api/b/modifyPatient");
        // The same page code is sent here as in UpdatePage, along with the edited values.
        params.addBodyParameter("appCurrPage", "P000202");
        params.addBodyParameter("age", age);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("sbp", shousuo);
        params.addBodyParameter("dbp", shuzhang);
        params.addBodyParameter("mmol", xuetang);



        params.addBodyParameter("pid", Setting.getPid());//患者id
        params.addBodyParameter("authToken", Setting.getAuthToken());//登录验证码
        params.addBodyParameter("authUser", Setting.getDid());//登录验证账户=did
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean1 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean1.getResult().equals("SUCCESS")) {
                        // The local copies are updated only after the server confirms, so a failed
                        // save leaves Setting holding the previous values. Sex is not written to
                        // Setting.
                        Setting.setAge(age);//年龄
                        Setting.setdbp(shuzhang);//舒张压
                        Setting.setsbp(shousuo);//收缩压
                        Setting.setmmol(xuetang);//血糖
                        // The screen closes only on a confirmed save. Any other outcome keeps it
                        // open with the user's input intact.
                        finish();
                    } else {
                        ToastUtil.showShortToast(XianBingShiActivity2.this, bean1.getMessage());

                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
                // A network failure shows a generic retry message and keeps the screen open.
                ToastUtil.showShortToast(XianBingShiActivity2.this, "保存失败，请检查网络后重试");
            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and just finishes the screen, so nothing is saved unless the confirm
        // button succeeded first.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
