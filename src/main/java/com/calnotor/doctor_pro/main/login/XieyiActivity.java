/*
 * Shows the activity_xieyi layout and sends the user back to the screen named by the "last" intent
 * extra. onCreate stores that name and then wires the views. Both the back image's click handler
 * and the hardware back key use the same name-to-screen mapping. Each of them starts the chosen
 * activity and finishes this one.
 */
package com.calnotor.doctor_pro.main.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class XieyiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Name of the screen that opened this one, read from the "last" extra; it decides where back
     * navigation leads.
     */
    private String last;
    private ImageView back;
    private TextView register_login;
    private Toolbar toolbar;
    private RelativeLayout activity_xieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_xieyi );

        // Read before the views are wired, so the name is already stored when a click handler
        // runs.
        last = getIntent().getStringExtra("last");
        initView();
    }

    private void initView() {


        back = (ImageView)findViewById( R.id.back );
        back.setOnClickListener( this );
        register_login = (TextView)findViewById( R.id.register_login );
        toolbar = (Toolbar)findViewById( R.id.toolbar );
        activity_xieyi = (RelativeLayout)findViewById( R.id.activity_xieyi );
        register_login.setOnClickListener( this );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The stored name is matched against three known screens; for example
                // "RegisterActivity" starts RegisterActivity, while any other value goes to
                // RpassWordActivity.
                if (last.equals( "PassWordLoginActivity" )){
                    Intent intent = new Intent(XieyiActivity.this,PassWordLoginActivity.class);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so leaving the started
                    // screen does not come back here.
                    finish();
                }else if (last.equals( "RegisterActivity" )){
                    Intent intent = new Intent(XieyiActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    finish();
                }else if (last.equals( "CodeLoginActivity" )){
                    Intent intent = new Intent(XieyiActivity.this,CodeLoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(XieyiActivity.this,RpassWordActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key repeats the back image's mapping, so both exits reach the same
        // screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (last.equals( "PassWordLoginActivity" )){
                    Intent intent = new Intent(XieyiActivity.this,PassWordLoginActivity.class);
                    startActivity(intent);
                    finish();
                }else if (last.equals( "RegisterActivity" )){
                    Intent intent = new Intent(XieyiActivity.this, RegisterActivity.class);
                    startActivity(intent);
                    finish();
                }else if (last.equals( "CodeLoginActivity" )){
                    Intent intent = new Intent(XieyiActivity.this,CodeLoginActivity.class);
                    startActivity(intent);
                    finish();
                }else {
                    Intent intent = new Intent(XieyiActivity.this,RpassWordActivity.class);
                    startActivity(intent);
                    finish();
                }

            }

            // Returning true marks the back key as handled, so the default close does not also
            // run; other keys go to the base class.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
