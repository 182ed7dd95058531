/*
 * Shows a screen built on BaseActivity whose only work is inflating its layout after the base
 * onCreate has run.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class AddBingLiActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bing_li);

    }
}
