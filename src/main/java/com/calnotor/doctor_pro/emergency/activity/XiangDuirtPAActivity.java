/*
 * Displays the activity_xiang_duirt_pa layout with no logic or state of its own, extending
 * AppCompatActivity directly rather than BaseActivity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calnotor.doctor_pro.R;

public class XiangDuirtPAActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiang_duirt_pa);
    }
}
