/*
 * Shows the activity_basic__info layout and adds nothing else; all other behaviour comes from
 * BaseActivity.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.os.Bundle;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class Basic_Info_Activity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_basic__info);
	}

}
