/*
 * NIHSS pager variant that adds a record without deleting earlier ones and without storing the
 * total in Setting, then opens NihssActivity.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang;

import android.content.Intent;

import com.calnotor.doctor_pro.ui.activity.PingGu_Activity;

/**
 * 病历归档里新增一次NIHSS评估:添加一条记录(原有记录保留),回到NihssActivity
 */
public class NihssCheckActivity_pinggu extends PingGu_Activity {

    @Override
    protected void onDone(int[] codes, int score) {
        saveNihss(codes, score);
        leave();
    }

    @Override
    protected void leave() {
        Intent intent = new Intent(this, NihssActivity.class);
        startActivity(intent);
        finish();
    }
}
