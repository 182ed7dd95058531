/*
 * Shows a menu of four rows plus a back icon, and each tap opens another screen and closes this
 * one, so this screen does not stay behind on the back stack. Both the back icon and the hardware
 * back key go explicitly to PatientDetailsActivity1 instead of simply returning to whatever screen
 * came before.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class PatientInfoActivity extends BaseActivity {

    private ImageView change_info_back;
    private LinearLayout activity_patient_info;
    private LinearLayout bianli_1;
    private LinearLayout bianli_2;
    private LinearLayout bianli_3;
    private LinearLayout bianli_4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info);
        initView();
    }

    /**
     * Looks up the back icon and the four rows and routes their taps to onClick, which works
     * because the base activity acts as the click listener; activity_patient_info is only looked
     * up.
     */
    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        bianli_1 = (LinearLayout) findViewById(R.id.bianli_1);
        bianli_2 = (LinearLayout) findViewById(R.id.bianli_2);
        bianli_3 = (LinearLayout) findViewById(R.id.bianli_3);
        bianli_4 = (LinearLayout) findViewById(R.id.bianli_4);
        activity_patient_info = (LinearLayout) findViewById(R.id.activity_patient_info);
        bianli_1.setOnClickListener(this);
        bianli_2.setOnClickListener(this);
        bianli_3.setOnClickListener(this);
        bianli_4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets the base activity handle the tap first, before this screen decides where to go.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_info_back:
                // Every branch starts its target screen and then calls finish(), so leaving by any
                // route removes this screen from the back stack.
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.bianli_1:
                Intent intent1 = new Intent(this, PatientBasicInfoActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.bianli_2:
                Intent intent2 = new Intent(this, XianbingShiActivity1.class);
                startActivity(intent2);
                finish();
                break;
            case R.id.bianli_3:
                Intent intent3 = new Intent(this, JiWangShiActivity4.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.bianli_4:
                Intent intent4 = new Intent(this, GeRenShiActivity.class);
                startActivity(intent4);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        // Returning true consumes the back key, so the default back handling never runs; every
        // other key still goes to the superclass.
        if (event.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, PatientDetailsActivity1.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
