/*
 * Runs the PingGu_Activity1 assessment but overrides leave() to open XianbingShiActivity1 and
 * finish itself, so that screen comes next.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;

/**
 * 现病史里的NIHSS评估,完成或返回时回到XianbingShiActivity1
 */
public class PingGu_Activity6 extends PingGu_Activity1 {

    @Override
    protected void leave() {
        Intent intent = new Intent(this, XianbingShiActivity1.class);
        startActivity(intent);
        finish();
    }
}
