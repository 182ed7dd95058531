/*
 * Lets a user log in with a phone number and password. initView binds the views, initListener
 * registers them through setOnClick, and taps arrive in onClick, which either routes to another
 * screen or calls login. login validates the input, AES-encrypts the password with a fixed key and
 * posts both to the doctor login endpoint. On SUCCESS it copies the returned profile into Setting
 * before opening MainActivity. onStop finishes the activity, so it does not stay behind a screen
 * that fully covers it.
 */
package com.calnotor.doctor_pro.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean1;
import com.calnotor.doctor_pro.bean.Bean2;
import com.calnotor.doctor_pro.bean.PwdLoginBean;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.AES;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.android.gms.common.api.GoogleApiClient;

import org.xutils.http.RequestParams;

public class PassWordLoginActivity extends BaseActivity {

    private EditText mLogin_phone;
    private EditText mLogin_code;
    private Button mLogin_btn;
    private Button mButton;
    private TextView login_call;
    private Button mLogin_codelogin;
    private GoogleApiClient mClient;
    private ImageView mPasswordlogin_back;
    private TextView mPasswordlogin_zhuce;
    /**
     * mPhone and mPassword keep the trimmed values read by the last login call.
     */
    private String mPhone;
    private String mPassword;
    /**
     * Holds respData from the last SUCCESS login and stays null until then.
     */
    private PwdLoginBean.RespDataBean successBean;
    private TextView xieyi;
    private ImageView mPasswordlogin_help;
    private TextView mLogin_xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_word_login);
        initView();
        initData();
        initListener();
        // Clears the value stored through Setting.setDid every time this screen is created, before
        // any login has run.
        Setting.setDid("");
    }

    private void initListener() {
        // mButton (R.id.button) is registered, but onClick below has no case for its id, so any
        // reaction to it would come from BaseActivity's onClick.
        setOnClick(mButton);
        setOnClick(mLogin_btn);
        setOnClick(login_call);
        setOnClick(mPasswordlogin_back);
        setOnClick(mPasswordlogin_zhuce);
        setOnClick(mPasswordlogin_help);
        setOnClick(mLogin_codelogin);
    }

    private void initData() {

    }

    private void initView() {
        mLogin_phone = (EditText) findViewById(R.id.login_phones);
        mLogin_code = (EditText) findViewById(R.id.login_codes);
        mLogin_btn = (Button) findViewById(R.id.login_btn);
        mButton = (Button) findViewById(R.id.button);
        login_call = (TextView) findViewById(R.id.login_call);
        mPasswordlogin_back = (ImageView) findViewById(R.id.passwordlogin_back);
        mPasswordlogin_zhuce = (TextView) findViewById(R.id.passwordlogin_zhuce);
        mPasswordlogin_help = (ImageView) findViewById(R.id.passwordlogin_help);
        mLogin_codelogin = (Button) findViewById(R.id.login_codelogin);
        xieyi = (TextView) findViewById(R.id.xieyi);
        // xieyi is wired directly with setOnClickListener(this), which compiles because
        // BaseActivity is a View.OnClickListener; its taps reach the onClick override below.
        xieyi.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first for every tap, then the switch handles this screen's own ids.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.xieyi:
                Intent intentXieYi = new Intent(this, XieyiActivity.class);
                intentXieYi.putExtra("last", "PassWordLoginActivity");
                startActivity(intentXieYi);
                break;
            // There is no finish here, yet onStop finishes the activity once MainActivity covers
            // it.
            case R.id.passwordlogin_back:
                Intent intents = new Intent(PassWordLoginActivity.this, MainActivity.class);
                startActivity(intents);
                break;
            // Each navigation case that calls finish removes this screen at once; the others rely
            // on onStop.
            case R.id.passwordlogin_zhuce:
                Intent intent5 = new Intent(this, RegisterActivity.class);
                intent5.putExtra("lastactivity", "PassWordLoginActivity");
                startActivity(intent5);
                finish();
                break;
            case R.id.login_call:
                Intent intent = new Intent(this, RpassWordActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.login_btn:
                login();
                break;
            case R.id.login_codelogin:
                Intent intent1 = new Intent(this, CodeLoginActivity.class);
                startActivity(intent1);
                finish();
                break;
        }
    }


    private void login() {
        mPhone = mLogin_phone.getText().toString().trim();
        mPassword = mLogin_code.getText().toString().trim();

        // If either field is empty, one shared toast appears. Otherwise the trimmed password must
        // have at least 6 characters, so "12345" is refused and "123456" goes on to the request.
        if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(mPassword)){
            ShowToast.showToast(PassWordLoginActivity.this, "账号或者密码不能为空");
        } else if (mPassword.length() < 6) {
                ShowToast.showToast(PassWordLoginActivity.this, "请输入至少6位数密码");
        } else {
            // If AES.Encrypt throws, the trace is printed and kk keeps its initial value, and the
            // request below is still sent with it.
            String kk = "";
            try {
                kk = AES.Encrypt(mPassword, "AES_KEY_16_CHARS");
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestParams params = new RequestParams("https://pro.doctorapp.example/dotpro/api/b/doctorLogin");
            params.addBodyParameter("phone", mPhone);
            params.addBodyParameter("passWord", kk);
            // Only a non-null SUCCESS response changes state. A non-SUCCESS result shows the
            // server message, and the cancel and finish callbacks do nothing.
            Xutils.post(params, new Xutils.HttpCallBack() {
                @Override
                public void callSuccessBack(String result) {
                    if (result != null) {
                        PwdLoginBean pwdLoginBean = GsonUtil.GsonToBean(result, PwdLoginBean.class);
                        pwdLoginBean.getCode();
                        if (pwdLoginBean.getResult().equals("SUCCESS")) {
                            // respData is kept in the field as well as written to Setting before
                            // the switch to MainActivity. This includes the card number via
                            // setIdCard.
                            successBean = pwdLoginBean.getRespData();
                            Setting.setAuthToken (successBean.getAuthToken());
                            Setting.setDid(successBean.getId());
                            Setting.setIsLogin("1");
                            Setting.setIcon (successBean.getIcon());
                            Setting.setxiongpai(successBean.getCard());
                            Setting.setPhone(successBean.getPhone());
                            Setting.setProName (successBean.getProName());
                            Setting.setIdCard(successBean.getCardNo());
                            Setting.setName (successBean.getRealName());
                            Setting.setStatus (successBean.getStatus());

                            Intent intent = new Intent(PassWordLoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ShowToast.showToast(PassWordLoginActivity.this, pwdLoginBean.getMessage());
                        }
                    }
                }

                @Override
                public void callCancelBack() {

                }

                @Override
                public void callErrorBack(Throwable ex) {
                    // Errors are written to the log under the tag jsonerror; the user sees
                    // nothing.
                    Log.e("jsonerror", ex.getMessage().toString());
                }

                @Override
                public void callFinishBack() {

                }
            });
        }
    }

    private void LianWang(String id) {

        RequestParams requestParams = new RequestParams("https://pro.doctorapp.example/dotpro/api/b/getAuthCode");
        requestParams.addBodyParameter("authUser", id);
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean1 bean1 = GsonUtil.GsonToBean(result, Bean1.class);
                    if (bean1.getResult().equals("SUCCESS")) {
                        String authCode = bean1.getRespData().getAuthCode();
                        String pwdToken = bean1.getRespData().getPwdToken();
                        String kk = "";
                        try {
                            kk = AES.Encrypt(mPassword, pwdToken);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LianWang1(kk, authCode, successBean.getId());
                    } else {
                        ToastUtil.showShortToast(PassWordLoginActivity.this, bean1.getMessage());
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

    private void LianWang1(String kk, String authCode, String authUser) {
        RequestParams params = new RequestParams("https://pro.doctorapp.example/dotpro/api/b/getAuthToken");
        params.addBodyParameter("loginName", mPhone);
        params.addBodyParameter("loginPwd", kk);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("authUser", authUser);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean2 bean2 = GsonUtil.GsonToBean(result, Bean2.class);
                    if (bean2.getResult().equals("SUCCESS")) {
                        Setting.setAuthToken(bean2.getRespData().getAuthToken());
                        Intent intent = new Intent(PassWordLoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        ToastUtil.showShortToast(PassWordLoginActivity.this, bean2.getMessage());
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
        // Back is consumed and always leads to MainActivity, whichever screen opened this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing in onStop destroys the activity whenever it stops being visible. This includes
        // when the agreement or main screen is opened from it without finish.
        finish();
    }
}
