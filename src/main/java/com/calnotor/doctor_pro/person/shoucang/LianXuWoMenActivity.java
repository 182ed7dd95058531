/*
 * Shows a screen whose layout comes entirely from activity_lian_xu_wo_men on top of BaseActivity's
 * setup, with no data loading or listeners.
 */
package com.calnotor.doctor_pro.person.shoucang;

import android.os.Bundle;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class LianXuWoMenActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lian_xu_wo_men);
    }
}
