/*
 * Drives doctor sign-up. The user types a phone number, a verification code and a password. The
 * send button asks the server for a registration code and starts a countdown on success. The
 * commit button encrypts the password with AES, posts it with the phone and code, and opens
 * password login when the result is SUCCESS. The "lastactivity" extra read in onCreate decides
 * which login screen both the back icon and the hardware back key return to. The activity finishes
 * itself in onStop, so coming back always builds a fresh instance.
 */
package com.calnotor.doctor_pro.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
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
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.AES;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.CountDownHelper;

import org.xutils.http.RequestParams;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private Button mRegister_send;
    private Button mRegister_commit;
    private TextView mRegister_login;
    private EditText mRegister_phone;
    private EditText mRegister_code;
    private EditText mRegister_newpassword;
    private EditText mRegister_yaoqingcode;
    /**
     * Holds the simple name of the login screen that opened this one. Back navigation compares it
     * with "PassWordLoginActivity" and "CodeLoginActivity" by exact string.
     */
    private String lastactivity;
    private ImageView mRegister_back;
    private ImageView mRegister_help;
    /**
     * Static handle to the most recently created register screen. It is assigned at the end of
     * onCreate, once views and listeners exist.
     */
    public static RegisterActivity instance;
    private ImageView register_back;
    private TextView register_login;
    private Toolbar toolbar;
    private EditText register_phone;
    private EditText register_code;
    private Button register_send;
    private RelativeLayout rlsend;
    private EditText register_newpassword;
    private EditText register_yaoqingcode;
    private Button register_commit;
    private TextView register_xieyi;
    private ImageView register_help;
    private LinearLayout activity_register;
    private CountDownHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        // Null when the extra is absent. Every comparison puts the literal first, so a missing
        // value simply matches neither login screen.
        lastactivity = getIntent().getStringExtra("lastactivity");

        //查找控件
        initView();
        // initListener passes the view fields that initView fills in, so initView has to run first
        // or null views would be handed over.
        initData();
        initListener();


        instance = this;
    }

    private void initListener() {

        setOnClick(mRegister_send);
        setOnClick(mRegister_back);
        setOnClick(mRegister_commit);
        setOnClick(mRegister_login);
        setOnClick(mRegister_help);
    }




    private void initData() {

    }

    private void initView() {

        mRegister_send = (Button) findViewById(R.id.register_send);
        mRegister_commit = (Button) findViewById(R.id.register_commit);
        mRegister_login = (TextView) findViewById(R.id.register_login);
        mRegister_phone = (EditText) findViewById(R.id.register_phone);
        mRegister_code = (EditText) findViewById(R.id.register_code);
        mRegister_newpassword = (EditText) findViewById(R.id.register_newpassword);
        mRegister_yaoqingcode = (EditText) findViewById(R.id.register_yaoqingcode);
        mRegister_back = (ImageView) findViewById(R.id.register_back);
        mRegister_help = (ImageView) findViewById(R.id.register_help);

        // A second set of fields is bound to the same view ids, and each one registers this
        // activity as its click listener. Clicks on the toolbar, the text fields and the root
        // layout reach onClick but match no case. register_xieyi gets its click handling only from
        // here.
        register_back = (ImageView)findViewById( R.id.register_back );
        register_back.setOnClickListener( this );
        register_login = (TextView)findViewById( R.id.register_login );
        register_login.setOnClickListener( this );
        toolbar = (Toolbar)findViewById( R.id.toolbar );
        toolbar.setOnClickListener( this );
        register_phone = (EditText)findViewById( R.id.register_phone );
        register_phone.setOnClickListener( this );
        register_code = (EditText)findViewById( R.id.register_code );
        register_code.setOnClickListener( this );
        register_send = (Button)findViewById( R.id.register_send );
        register_send.setOnClickListener( this );
        rlsend = (RelativeLayout)findViewById( R.id.rlsend );
        rlsend.setOnClickListener( this );
        register_newpassword = (EditText)findViewById( R.id.register_newpassword );
        register_newpassword.setOnClickListener( this );
        register_yaoqingcode = (EditText)findViewById( R.id.register_yaoqingcode );
        register_yaoqingcode.setOnClickListener( this );
        register_commit = (Button)findViewById( R.id.register_commit );
        register_commit.setOnClickListener( this );
        register_xieyi = (TextView)findViewById( R.id.register_xieyi );
        register_xieyi.setOnClickListener( this );
        register_help = (ImageView)findViewById( R.id.register_help );
        register_help.setOnClickListener( this );
        activity_register = (LinearLayout)findViewById( R.id.activity_register );
        activity_register.setOnClickListener( this );
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click before the switch below handles it.
        super.onClick( v );
        switch (v.getId()) {
            case R.id.register_back://注册页面返回按钮
                // Reopens the login screen that launched registration, then finishes. If
                // lastactivity matches neither name, the back icon does nothing.
                if("PassWordLoginActivity".equals( lastactivity )) {
                    Intent intent = new Intent( this, PassWordLoginActivity.class );
                    startActivity( intent );
                    finish();
                }else if("CodeLoginActivity".equals( lastactivity )){
                    Intent intent = new Intent( this, CodeLoginActivity.class );
                    startActivity( intent );
                    finish();
                }
                break;
            case R.id.register_login:
                // finish is not called here. The activity still ends through onStop once the login
                // screen covers it.
                Intent intentLogin = new Intent( RegisterActivity.this, PassWordLoginActivity.class );
                startActivity( intentLogin );
                break;
            case R.id.register_send://获取验证码
              // Only the phone is validated for this request. It is checked for emptiness after
              // trimming, so any non-empty text is sent as the number.
              String phone =  mRegister_phone.getText().toString().trim();
                String code = mRegister_code.getText().toString().trim();
                String password = mRegister_newpassword.getText().toString().trim();

                if (TextUtils.isEmpty( phone )){
                    ShowToast.showToast( RegisterActivity.this,"请输入11位的手机号" );
                    return;
                }
                // 发送请求
                getCode(phone);

                break;
            case R.id.register_commit://注册
                String phone1 =  mRegister_phone.getText().toString().trim();
                String code1 = mRegister_code.getText().toString().trim();
                String password1 = mRegister_newpassword.getText().toString().trim();

                // Checks run as code, then password, then phone, and only the first empty field is
                // reported. With all three blank, the user sees only the code message.
                if (TextUtils.isEmpty( code1 )){
                    ShowToast.showToast( RegisterActivity.this,"验证码不能为空" );
                    return;
                }
                if (TextUtils.isEmpty( password1 )){
                    ShowToast.showToast( RegisterActivity.this,"密码不能为空" );
                    return;
                }
                if (TextUtils.isEmpty( phone1 )){
                    ShowToast.showToast( RegisterActivity.this,"手机号码不能为空" );
                    return;
                }
                // 注册接口
                RegisterPhone(phone1,code1,password1);
                break;
            case R.id.register_xieyi:
                // The "last" extra tells the agreement screen that registration opened it.
                Intent intentXieYi = new Intent(RegisterActivity.this, XieyiActivity.class);
                intentXieYi.putExtra( "last", "RegisterActivity" );
                startActivity( intentXieYi );
                break;

        }
    }

    //注册接口
    private void RegisterPhone(String phone,String code,String password) {

        // If encryption throws, the stack trace is printed and kk keeps its initial value. The
        // request is still sent with it.
        String kk = "";
        try {
            // Only the password is encrypted. The phone and the code travel in plain form.
            kk = AES.Encrypt(password, "AES_KEY_PLACEHLD");
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestParams params = new RequestParams("https://pro.clinic.example/pro/api/b/doctorRegister");
        // The server expects the keys phone, passWord and reVer for registration.
        params.addBodyParameter( "phone", phone );
        params.addBodyParameter( "passWord", kk );
        params.addBodyParameter( "reVer", code );
        Xutils.post( params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null body is ignored, so the user gets no feedback in that case.
                if (json != null) {
                    Log.e( "ttt", json.toString() );
                    Bean45 bean = GsonUtil.GsonToBean( json, Bean45.class );
                    // A SUCCESS result moves on to password login and closes this screen. Any
                    // other result leaves the form filled in and shows the server's message.
                    if (bean.getResult().equals( "SUCCESS" )) {
                        Intent intent = new Intent( RegisterActivity.this, PassWordLoginActivity.class );
                        startActivity( intent );
                        finish();
                    } else {
                        ShowToast.showToast( RegisterActivity.this,bean.getMessage());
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
        } );
    }



    /**
     * Requests a registration code. verfType "verf_register" separates this from the
     * password-reset screen, which sends "verf_resetpwd" to the same endpoint.
     */
    private void getCode(String phone) {
        RequestParams params = new RequestParams("https://pro.clinic.example/pro/api/b/getVerification");
        params.addBodyParameter( "phone", phone );
        params.addBodyParameter( "verfType", "verf_register" );
        Xutils.Post( params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {

                    Bean45 bean = GsonUtil.GsonToBean( json, Bean45.class );
                    // showDelayTime receives the send button and its container only after the
                    // server reports SUCCESS. A failed request shows the message without starting
                    // the countdown.
                    if (bean.getResult().equals( "SUCCESS" )) {
                        showDelayTime( mRegister_send, rlsend );
                    } else {
                        ShowToast.showToast( RegisterActivity.this,bean.getMessage());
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
        } );
    }


    // 返回键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back icon. The method returns true for every back press, even when
        // lastactivity matches neither login screen, so the default back handling never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if("PassWordLoginActivity".equals( lastactivity )) {
                Intent intent = new Intent( this, PassWordLoginActivity.class );
                startActivity( intent );
                finish();
            }else if("CodeLoginActivity".equals( lastactivity )){
                Intent intent = new Intent( this, CodeLoginActivity.class );
                startActivity( intent );
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing as soon as the screen is hidden keeps it out of the back stack. This also
        // applies after opening the agreement or login screens, so returning from them lands on
        // whatever lies below.
        finish();
    }


    /**
     * Validates the second set of fields in the order phone, code, password, invitation code. It
     * stops at the first empty one with a short toast and sends no request.
     */
    private void submit() {
        // validate
        String phone = register_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        String code = register_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        String newpassword = register_newpassword.getText().toString().trim();
        if (TextUtils.isEmpty(newpassword)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        String yaoqingcode = register_yaoqingcode.getText().toString().trim();
        if (TextUtils.isEmpty(yaoqingcode)) {
            Toast.makeText(this, "请输入邀请码(选填)", Toast.LENGTH_SHORT).show();
            return;
        }


    }


}
