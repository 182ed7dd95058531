/*
 * Shows the activity_patient_detial__fx layout and adds no behaviour; PatientDetialActivity_FX1
 * inflates the same layout and adds the logic.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.outreport;

import android.os.Bundle;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class PatientDetialActivity_FX extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detial__fx);
    }
}
