/*
 * Drives password reset by phone. The send button requests a reset code with verfType
 * "verf_resetpwd" and starts the countdown once any response arrives. The commit button posts the
 * phone, the new password and the code. A reply whose code is 200 shows the server message, opens
 * password login and finishes. The back icon, the login link and the hardware back key all return
 * to password login. The fields mPhone, mCode and mNewpassword carry the values last read in
 * onClick into the request methods.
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

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.VCodeBean;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

public class RpassWordActivity extends BaseActivity implements View.OnClickListener {

    private EditText mRpassword_phone;
    private EditText mRpassword_code;
    private EditText mRpassword_newpassword;
    private Button mRpassword_send;
    private Button mRpassword_commit;
    /**
     * These are overwritten from the text fields on each relevant click before they are used.
     * Nothing else reads them.
     */
    private String mPhone;
    private String mCode;
    private String mNewpassword;
    private ImageView rpassword_back;
    private TextView rpassword_login;
    private Toolbar toolbar;
    private EditText rpassword_phone;
    private EditText rpassword_code;
    private RelativeLayout rlsend;
    private EditText rpassword_newpassword;
    private Button rpassword_commit;
    private ImageView rpassword_help;
    private LinearLayout activity_rpassword;
    private TextView xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_rpass_word );
        // All listeners are attached inside initView. No intent extras are read, so back
        // navigation always targets password login.
        initView();


    }

    //提交
    private void login(String phone, String code, String newpassword) {


        // The reset endpoint expects the keys phone, password and verification. Registration names
        // its password and code keys differently.
        RequestParams params = new RequestParams("https://pro.clinic.example/pro/app/doctor/d/forgetPassword");
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("password", newpassword);
        params.addBodyParameter("verification", code);

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    CodeBean codeBean = GsonUtil.GsonToBean(json, CodeBean.class);
                    // A response that parses to null is ignored. Otherwise code 200 shows the
                    // message and leaves for login, while any other code shows the same message
                    // field and keeps the form.
                    if (codeBean != null) {
                        if (codeBean.code == 200) {
                            ShowToast.showToast(RpassWordActivity.this,codeBean.Message);
                            Intent intent = new Intent(RpassWordActivity.this, PassWordLoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ShowToast.showToast(RpassWordActivity.this,codeBean.Message);
                        }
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

    //获取验证码
    private void getCode(String phone) {
        RequestParams params = new RequestParams("https://pro.clinic.example/pro/api/b/getVerification");
        params.addBodyParameter("verfType", "verf_resetpwd");
        params.addBodyParameter("phone", phone);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {

                    // The countdown starts before the body is parsed, so it runs for any non-null
                    // reply.
                    showDelayTime(mRpassword_send, rlsend);
                    VCodeBean bean = GsonUtil.GsonToBean(json, VCodeBean.class);
                    // Both branches show the server's message. The code value does not change what
                    // the user sees.
                    if (bean.getCode() == 200) {
                        ShowToast.showToast(RpassWordActivity.this, bean.getMessage());
                    } else {
                        ShowToast.showToast(RpassWordActivity.this, bean.getMessage());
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

    private void initView() {

        mRpassword_phone = (EditText) findViewById(R.id.rpassword_phone);
        mRpassword_code = (EditText) findViewById(R.id.rpassword_code);
        mRpassword_newpassword = (EditText) findViewById(R.id.rpassword_newpassword);
        // The send button uses the layout id codelogin_send, which is why onClick matches that id
        // rather than an rpassword one.
        mRpassword_send = (Button) findViewById(R.id.codelogin_send);
        mRpassword_commit = (Button) findViewById(R.id.rpassword_commit);


        //设置监听
        mRpassword_send.setOnClickListener(this);
        mRpassword_commit.setOnClickListener(this);


        // A second set of fields is bound to the same ids. rpassword_commit is the same view as
        // mRpassword_commit, so registering this listener again changes nothing. Clicks on the
        // toolbar, the text fields and the layout match no case in onClick.
        rpassword_back = (ImageView)findViewById( R.id.rpassword_back );
        rpassword_back.setOnClickListener( this );
        rpassword_login = (TextView)findViewById( R.id.rpassword_login );
        rpassword_login.setOnClickListener( this );
        toolbar = (Toolbar)findViewById( R.id.toolbar );
        toolbar.setOnClickListener( this );
        rpassword_phone = (EditText)findViewById( R.id.rpassword_phone );
        rpassword_phone.setOnClickListener( this );
        rpassword_code = (EditText)findViewById( R.id.rpassword_code );
        rpassword_code.setOnClickListener( this );
        rlsend = (RelativeLayout)findViewById( R.id.rlsend );
        rlsend.setOnClickListener( this );
        rpassword_newpassword = (EditText)findViewById( R.id.rpassword_newpassword );
        rpassword_newpassword.setOnClickListener( this );
        rpassword_commit = (Button)findViewById( R.id.rpassword_commit );
        rpassword_commit.setOnClickListener( this );
        rpassword_help = (ImageView)findViewById( R.id.rpassword_help );
        rpassword_help.setOnClickListener( this );
        activity_rpassword = (LinearLayout)findViewById( R.id.activity_rpassword );
        activity_rpassword.setOnClickListener( this );
        xieyi = (TextView)findViewById( R.id.xieyi );
        xieyi.setOnClickListener( this );
    }

    // 返回键操作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always goes to password login and finishes, whatever screen opened reset.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, PassWordLoginActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.codelogin_send: // 获取验证码
                mPhone = mRpassword_phone.getText().toString();

                if (TextUtils.isEmpty(mPhone)) {
                    ShowToast.showToast(RpassWordActivity.this,"请输入手机号码");
                    return;
                }
                // 发送请求
                getCode(mPhone);

                break;

            case R.id.xieyi:
                Intent intentXieYi = new Intent(RpassWordActivity.this, XieyiActivity.class);
                intentXieYi.putExtra( "last", "RpassWordActivity" );
                startActivity( intentXieYi );
                break;
            // No break here: the back icon falls through, so it and the login link share the same
            // navigation.
            case R.id.rpassword_back://返回登录页面
            case R.id.rpassword_login:
                Intent intent = new Intent(this, PassWordLoginActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.rpassword_commit://提交修改

                // Checks run as phone, then code, then new password. Only the first empty field is
                // reported, and no request is made.
                mPhone = mRpassword_phone.getText().toString();
                mCode = mRpassword_code.getText().toString();

                mNewpassword = mRpassword_newpassword.getText().toString();

                if (TextUtils.isEmpty(mPhone)) {
                    ShowToast.showToast(RpassWordActivity.this,"手机号码不能为空" );

                    return;
                }
                if (TextUtils.isEmpty(mCode)) {
                    ShowToast.showToast(RpassWordActivity.this,"验证码不能为空" );

                    return;
                }
                if (TextUtils.isEmpty(mNewpassword)) {
                    ShowToast.showToast(RpassWordActivity.this,"新密码不能为空" );

                    return;
                }

                // 提交请求
                login(mPhone, mCode, mNewpassword);

                break;

        }
    }

}
