/*
 * Shows the activity_scheduling layout and wires up only the back arrow; no other behavior is set
 * here.
 */
package com.calnotor.doctor_pro.person;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

/**
 * 工作日程
 */
public class SchedulingActivity extends BaseActivity {

    private ImageView change_info_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduling);
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Lets BaseActivity handle the click first, then the back arrow simply finishes this
        // screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_info_back:
                finish();
                break;
        }
    }
}
