/*
 * Shows the app version from Constans.ver and offers logout, which wipes Setting and restarts at
 * the password login screen.
 */
package com.calnotor.doctor_pro.person.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

/**
 * 设置: 显示版本号, 退出登录(清除 Setting 中的登录信息并回到登录页)
 */
public class SettingActivity extends BaseActivity {

    private ImageView change_info_back;
    private TextView setting_version;
    private TextView setting_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        setting_version = (TextView) findViewById(R.id.setting_version);
        setting_version.setText("当前版本 " + Constans.ver);
        setting_logout = (TextView) findViewById(R.id.setting_logout);
        setting_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_info_back:
                finish();
                break;
            case R.id.setting_logout:
                // Settings are cleared before the login screen starts, so that screen begins with
                // empty stored settings.
                Setting.clear();
                Intent intent = new Intent(this, PassWordLoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                // pressing Back on the login screen cannot return to signed-in pages.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // finish is still called, although CLEAR_TASK already removes this activity along
                // with the rest.
                finish();
                break;
        }
    }
}
