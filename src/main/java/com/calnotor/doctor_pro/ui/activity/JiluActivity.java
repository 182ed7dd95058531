/*
 * Inflates the activity_jilu layout when created and adds no listeners, fields or other behaviour
 * beyond what BaseActivity provides.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.os.Bundle;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class JiluActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jilu);

	}
}
