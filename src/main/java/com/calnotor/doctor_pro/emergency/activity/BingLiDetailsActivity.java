/*
 * An Android screen that does nothing beyond showing the activity_bing_li_details layout, with the
 * soft keyboard set to pan the window.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.calnotor.doctor_pro.R;

public class BingLiDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Panning shifts the whole window so the focused field stays visible, rather than resizing
        // the layout.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_bing_li_details);
    }


}
