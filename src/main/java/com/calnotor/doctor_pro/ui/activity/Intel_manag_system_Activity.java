/*
 * Shows the activity_intel_manag_system layout and adds no behaviour beyond what BaseActivity
 * provides.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.os.Bundle;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class Intel_manag_system_Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intel_manag_system);
    }
}
