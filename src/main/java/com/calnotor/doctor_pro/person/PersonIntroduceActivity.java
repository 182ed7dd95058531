/*
 * Edits the user's personal introduction and specialty. initData fills both fields from the values
 * cached in Setting. Submit sends the full profile to the server, joining the cached profile
 * fields in Setting with the two edited texts, then opens DotorBasicInFoActivity and finishes
 * without waiting for the reply. The back arrow stores only the introduction in Setting, and the
 * back key leaves without saving. onStop also finishes the activity, so it never stays in the back
 * stack.
 */
package com.calnotor.doctor_pro.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.InfoBean;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

/**
 * 用于显示个人简介和专业
 */

public class PersonIntroduceActivity extends BaseActivity {

    private ImageView introduce_back;
    private TextView intro_submit;
    private EditText pi_ed,pi_ed_two;
    private String mIsPerson;
    private String isout;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_person_introduce );
        initView();
        initData();
        initListener();
    }

    private void initView() {
        introduce_back = ( ImageView ) findViewById( R.id.introduce_back );
        intro_submit = ( TextView ) findViewById( R.id.intro_submit );
        pi_ed = ( EditText ) findViewById( R.id.pi_ed );
        pi_ed_two = ( EditText ) findViewById( R.id.pi_ed_two );
    }

    /**
     * Each field is filled only when its cached value is non-empty, so otherwise the layout's own
     * hint or default text stays.
     */
    private void initData() {
        if( !TextUtils.isEmpty( Setting.getPersonalInfo() ) ){
            pi_ed.setText( Setting.getPersonalInfo() );
        }
        if( !TextUtils.isEmpty( Setting.getSpecialty() ) ){
            pi_ed_two.setText( Setting.getSpecialty() );
        }
    }

    private void initListener() {
        setOnClick( introduce_back );
        setOnClick( intro_submit );
    }

    @Override
    public void onClick( View v ) {
        super.onClick( v );
        switch(v.getId()){
            // The back arrow saves only the introduction to Setting, not the specialty, and sends
            // nothing to the server.
            case R.id.introduce_back:
                Intent intent = new Intent(this,DotorBasicInFoActivity.class);
                startActivity(intent);
                Setting.setPersonalInfo( pi_ed.getText().toString().trim() == null ? "":pi_ed.getText().toString().trim() );
                finish();
                break;
            case R.id.intro_submit:
                String pinfo = pi_ed.getText().toString().trim();
                String pSp = pi_ed_two.getText().toString().trim();
                // saveInfo is asynchronous, so the code below runs and the activity finishes
                // before the server replies. Its callback may still show a toast or update Setting
                // after this screen is gone.
                saveInfo( pinfo, pSp );
                // The introduction is cached locally right away, whatever the server later
                // answers. The specialty is cached only in the success callback.
                Setting.setPersonalInfo( pi_ed.getText().toString().trim() == null ? "":pi_ed.getText().toString().trim() );
                if( pinfo != null ){
                    Intent intent2 = new Intent(this,DotorBasicInFoActivity.class);
                    startActivity(intent2);
                }else{
                    ShowToast.showToast( this,"请完善你的个人简介" );
                }
                finish();
                break;
        }
    }

    /**
     * Every profile field is read from Setting at call time, so the request holds the cached
     * values plus the two edited strings. Fields never cached are sent as whatever Setting returns
     * for them.
     */
    private void saveInfo( final String info, final String specialty ) {
        RequestParams params = new RequestParams(("https://api.service-portal.example/dotpro/api/b/saveDoctor"));
        params.addBodyParameter("did",Setting.getDid());
        params.addBodyParameter("realName",Setting.getName());
        params.addBodyParameter("nickName",Setting.getNickName());
        params.addBodyParameter("sex",Setting.getSex());
        params.addBodyParameter("proname",Setting.getProName());
        params.addBodyParameter("specialty",specialty);
        params.addBodyParameter("deparea",Setting.getKeshi());
        params.addBodyParameter("info",info);
        params.addBodyParameter("phone",Setting.getPhone());
        params.addBodyParameter("hospitalName",Setting.getHospitalName());
        params.addBodyParameter("isOutpatient",Setting.getIsOut());
        params.addBodyParameter("cardNo",Setting.getCardNo() );

        params.addBodyParameter("provinceId",Setting.getQu());
        params.addBodyParameter("cityId",Setting.getShi());
        params.addBodyParameter("districtId",Setting.getSheng());

        params.addBodyParameter("localarea",Setting.getLocation());
        params.addBodyParameter("hid",Setting.getHospitalId() );

        Xutils.Post( params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack( String string ) {
                if( string != null ){
                    InfoBean infoBean = GsonUtil.GsonToBean( string, InfoBean.class );
                    if( infoBean != null ){
                        int code = infoBean.getCode();
                        // On code 200 both edited values are written back to Setting, so the next
                        // visit opens with them filled in.
                        if( 200 == code ){
                            Setting.setPersonalInfo( info );
                            Setting.setSpecialty( specialty );
                        }else{
                            ShowToast.showToast( PersonIntroduceActivity.this,infoBean.getMessage() );
                        }
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack( Throwable throwable ) {
                // Any transport error shows one fixed message, whatever the cause.
                ShowToast.showToast( PersonIntroduceActivity.this,"保存失败，请检查网络后重试" );
            }

            @Override
            public void callFinishBack() {

            }
        } );
    }

    /**
     * The back key opens DotorBasicInFoActivity like the back arrow, but it saves nothing, so
     * unsaved edits are dropped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        int action = event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {//返回键
            Intent intent = new Intent(this,DotorBasicInFoActivity.class);
            startActivity(intent);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Finishing in onStop ends the activity whenever it stops being visible, for example when
     * another activity covers it or the app goes to the background. Returning later always creates
     * a fresh screen that reloads its fields from Setting.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
