/*
 * Shows the activity_finish_bianliang layout when created and adds no behavior beyond what
 * BaseActivity already supplies.
 */
package com.calnotor.doctor_pro.ui_.activity;

import android.os.Bundle;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class FinishBianliangActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_bianliang);

    }

}
