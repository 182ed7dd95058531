/*
 * Shows a static screen that holds no data and offers two navigation targets. initView finds the
 * two views, and initListener then attaches click handlers to them: the back image opens
 * DTxueYaActivity, the ok text opens XueYaDangerActivity, and each handler closes this screen. The
 * hardware back key goes to the same target as the back image.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang.xueya;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class XueYaControl extends BaseActivity {
    private TextView mLogin_ok;
    private ImageView mLogin_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xue_ya_control);
        initView();
        // initListener dereferences mLogin_back and mLogin_ok, so it must run after initView has
        // assigned them.
        initListener();
    }

    private void initListener() {

        mLogin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XueYaControl.this,com.calnotor.doctor_pro.ui.activity.DTxueYaActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(XueYaControl.this,com.calnotor.doctor_pro.ui.activity.XueYaDangerActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void initView() {
        mLogin_back = (ImageView) findViewById(R.id.login_back);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);

    }


    //重写返回键方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back behaviour, so only the explicit jump to
        // DTxueYaActivity happens.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(XueYaControl.this,com.calnotor.doctor_pro.ui.activity.DTxueYaActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
