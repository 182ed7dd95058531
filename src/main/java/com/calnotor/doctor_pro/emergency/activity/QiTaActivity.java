/*
 * Inflates a fixed layout and nothing more: it wires no views and sets no listeners, and it
 * extends AppCompatActivity directly rather than the shared base activity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.calnotor.doctor_pro.R;

public class QiTaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_ta);
    }

}
