/*
 * Runs the PingGu_Activity1 assessment unchanged, except that leave() opens NihssPingFenActivity
 * and then finishes this screen.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;

/**
 * NIHSS评分任务里的第inputTimes次评估,完成或返回时回到NihssPingFenActivity
 */
public class PingGu_Activity5 extends PingGu_Activity1 {

    @Override
    protected void leave() {
        Intent intent = new Intent(this, NihssPingFenActivity.class);
        startActivity(intent);
        finish();
    }
}
