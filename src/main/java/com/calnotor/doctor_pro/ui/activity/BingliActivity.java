/*
 * Shows the activity_bingli layout and adds nothing else; all other behaviour comes from
 * BaseActivity.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.os.Bundle;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class BingliActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bingli);
	}

}
