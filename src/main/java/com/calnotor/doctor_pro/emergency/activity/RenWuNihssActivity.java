/*
 * Shows the activity_ren_wu_nihss layout and nothing else, extending AppCompatActivity directly
 * rather than the project's BaseActivity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calnotor.doctor_pro.R;

public class RenWuNihssActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_wu_nihss);
    }
}
