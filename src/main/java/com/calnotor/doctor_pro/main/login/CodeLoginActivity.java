/*
 * Lets a user log in with a phone number and a one-time code sent by the server. initView binds
 * the layout views, and initListener then attaches handlers. The send button validates the number
 * and calls getCode, which posts a verification request. The commit button validates both fields
 * and calls login, which posts them to the login endpoint. A SUCCESS login response is copied
 * field by field into Setting and the app moves to MainActivity. Other buttons and the back key
 * route to the password, register, agreement or main screens, finishing this one except for the
 * agreement screen.
 */
package com.calnotor.doctor_pro.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean45;
import com.calnotor.doctor_pro.bean.PwdLoginBean;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

/**
 * The activity is registered as click listener for many views in initView, but its own onClick
 * reacts to only three ids.
 */
public class CodeLoginActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The m-prefixed fields and the unprefixed ones look up the same ids in initView, so each pair
     * refers to the same View object. For example, both phone fields use R.id.codelogin_phone.
     */
    private EditText mCodelogin_phone;
    private EditText mCodelogin_code;
    private Button mCodelogin_send;
    private Button mCodelogin_commit;
    private Button mCodelogin_passwordlogin;
    private Toolbar toolbar;
    private EditText codelogin_phone;
    private RelativeLayout rlsend;
    private EditText codelogin_code;
    private Button codelogin_commit;
    private Button codelogin_passwordlogin;
    private LinearLayout activity_codelogin;
    private TextView xieyi;
    private ImageView register_help;
    private ImageView codelogin_back;
    private TextView codelogin_login;
    /**
     * mCode and mPhone are refreshed from the inputs on every click that uses them, so they hold
     * the last text read, not live input.
     */
    private String mCode;
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_login);
        // initView must run before initListener. Both call setOnClickListener on the same commit
        // and password-login buttons, and a View keeps only its last listener. The anonymous
        // handlers set later therefore replace the activity itself, whose onClick has no case for
        // those ids.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mCodelogin_passwordlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CodeLoginActivity.this, PassWordLoginActivity.class);
                startActivity(intent);
                // finish removes this screen, so only the password screen remains after the
                // switch.
                finish();
            }
        });
        mCodelogin_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is not trimmed, so spaces count toward the length, and exactly 11
                // characters are required. For example, a 10-digit entry shows the format toast
                // and no request is sent.
                mPhone = mCodelogin_phone.getText().toString();
                if (!TextUtils.isEmpty(mPhone)) {
                    if (mPhone.length() == 11) {
                        getCode(mPhone);
                    } else {
                        ShowToast.showToast(CodeLoginActivity.this, "请输入正确的手机号");
                    }
                } else {
                    ShowToast.showToast(CodeLoginActivity.this, "手机号不能为空");
                }
            }
        });
        mCodelogin_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCode = mCodelogin_code.getText().toString();
                mPhone = mCodelogin_phone.getText().toString();
                // The code is checked before the phone, and no length rule applies to either, so
                // the 11-character check happens only on the send path.
                if (TextUtils.isEmpty(mCode)) {
                    ShowToast.showToast(CodeLoginActivity.this, "验证码不能为空");
                } else if (TextUtils.isEmpty(mPhone)) {
                    ShowToast.showToast(CodeLoginActivity.this, "手机号码不能为空");
                } else {
                    login(mPhone, mCode);
                }
            }
        });
    }

    /**
     * Posts the phone, and the code as body field reVer, to the login endpoint; the callback runs
     * after the response. A null result, an error or a cancel produces no visible change, and a
     * non-SUCCESS result only shows the server's message.
     */
    private void login(String phone, String code) {
        RequestParams params = new RequestParams("https://pro.doctorapp.example/dotpro/api/b/login");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("reVer", code);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result!=null) {
                    PwdLoginBean pwdLoginBean = GsonUtil.GsonToBean(result, PwdLoginBean.class);
                    // Only the exact string SUCCESS counts; any other result value falls to the
                    // message toast.
                    if(pwdLoginBean.getResult().equals("SUCCESS")){
                        // Marks the user as logged in, then copies each profile field from
                        // respData into Setting before MainActivity is started.
                        Setting.setIsLogin("1");
                        PwdLoginBean.RespDataBean successBean = pwdLoginBean.getRespData();
                        Setting.setAuthToken (successBean.getAuthToken());
                        Setting.setPhone(successBean.getPhone());
                        Setting.setDid(successBean.getId());
                        Setting.setProName (successBean.getProName());
                        Setting.setName (successBean.getRealName());
                        Setting.setIcon (successBean.getIcon());
                        Setting.setStatus (successBean.getStatus());
                        Setting.setxiongpai(successBean.getCard());
                        Intent intent = new Intent(CodeLoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        // The server message is shown on success too, after finish has been
                        // requested.
                        ShowToast.showToast(CodeLoginActivity.this, pwdLoginBean.getMessage());
                    }else{
                        ShowToast.showToast(CodeLoginActivity.this, pwdLoginBean.getMessage());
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

    private void initData() {

    }

    /**
     * Binds every view. The listener calls here are what route taps on the back, register and
     * agreement views to onClick below.
     */
    private void initView() {
        mCodelogin_phone = (EditText) findViewById(R.id.codelogin_phone);
        mCodelogin_code = (EditText) findViewById(R.id.codelogin_code);
        mCodelogin_send = (Button) findViewById(R.id.codelogin_send);
        mCodelogin_commit = (Button) findViewById(R.id.codelogin_commit);
        mCodelogin_passwordlogin = (Button) findViewById(R.id.codelogin_passwordlogin);
        codelogin_back = (ImageView) findViewById(R.id.codelogin_back);
        codelogin_back.setOnClickListener(this);
        codelogin_login = (TextView) findViewById(R.id.codelogin_login);
        codelogin_login.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        codelogin_phone = (EditText) findViewById(R.id.codelogin_phone);
        codelogin_phone.setOnClickListener(this);
        codelogin_code = (EditText) findViewById(R.id.codelogin_code);
        codelogin_code.setOnClickListener(this);
        rlsend = (RelativeLayout) findViewById(R.id.rlsend);
        rlsend.setOnClickListener(this);
        codelogin_commit = (Button) findViewById(R.id.codelogin_commit);
        codelogin_commit.setOnClickListener(this);
        codelogin_passwordlogin = (Button) findViewById(R.id.codelogin_passwordlogin);
        codelogin_passwordlogin.setOnClickListener(this);
        register_help = (ImageView) findViewById(R.id.register_help);
        register_help.setOnClickListener(this);
        activity_codelogin = (LinearLayout) findViewById(R.id.activity_codelogin);
        activity_codelogin.setOnClickListener(this);
        xieyi = (TextView) findViewById(R.id.xieyi);
        xieyi.setOnClickListener(this);


    }

    /**
     * Requests a login verification code for the phone with verfType verf_login, using Xutils.Post
     * rather than the post used by login.
     */
    private void getCode(String phone) {
        RequestParams params = new RequestParams("https://pro.doctorapp.example/dotpro/api/b/getVerification");
        params.addBodyParameter("verfType", "verf_login");
        params.addBodyParameter("phone", phone);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean45 bean = GsonUtil.GsonToBean(result, Bean45.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        // On SUCCESS the send button and its container rlsend are handed to
                        // showDelayTime; otherwise only the server message appears.
                        showDelayTime(mCodelogin_send, rlsend);
                    } else {
                        ShowToast.showToast(CodeLoginActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: MainActivity is opened and this screen finished in place of
        // the default behaviour. Returning true keeps super.onKeyDown from also handling it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(CodeLoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        // Only these three ids act. Other views registered in initView, such as the toolbar or the
        // phone field, fall through with no effect.
        switch (view.getId()) {
            case R.id.codelogin_back:
                Intent intent6 = new Intent(this, PassWordLoginActivity.class);
                startActivity(intent6);
                finish();
                break;
            // The lastactivity extra names this class for the register screen.
            case R.id.codelogin_login:
                Intent intent5 = new Intent(this, RegisterActivity.class);
                intent5.putExtra("lastactivity", "CodeLoginActivity");
                startActivity(intent5);
                finish();
                break;
            // Unlike the other two cases this does not finish, so the agreement screen opens on
            // top of this one.
            case R.id.xieyi:
                Intent intentXieYi = new Intent(this, XieyiActivity.class);
                intentXieYi.putExtra("last", "CodeLoginActivity");
                startActivity(intentXieYi);
                break;
        }
    }

    private void submit() {
        // validate
        String phone = codelogin_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = codelogin_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

    }
}
