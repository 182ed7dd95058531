/*
 * Shows a screen built only from the activity_ji_fen layout, adding no behavior of its own.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calnotor.doctor_pro.R;

public class JiFenActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this call; leaving it out throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_fen);
    }
}
