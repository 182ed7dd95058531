/*
 * NIHSS pager variant that saves a new record, marks one task done according to
 * Setting.getNihssType(), and returns to patient details.
 */
package com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity;

import android.content.Intent;

import com.calnotor.doctor_pro.ui.activity.PingGu_Activity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.utils.Setting;

/**
 * 任务里的NIHSS复评(任务三、五、七共用,Setting.getNihssType()说明是哪一个):
 * 添加一条评估记录,把该任务标为已完成,回到患者详情的任务页
 */
public class NihssCheckActivity extends PingGu_Activity {

    @Override
    protected void onDone(int[] codes, int score) {
        saveNihss(codes, score);
        // Types "3", "5" and "7" pick the task that is set to "1"; any other type still saves the
        // record but updates no task.
        if (Setting.getNihssType().equals("3")) {
            mRealmHelper.updateProTask3(Setting.getid(), "1");
        } else if (Setting.getNihssType().equals("5")) {
            mRealmHelper.updateProTask5(Setting.getid(), "1");
        } else if (Setting.getNihssType().equals("7")) {
            mRealmHelper.updateProTask7(Setting.getid(), "1");
        }
        leave();
    }

    @Override
    protected void leave() {
        Intent intent = new Intent(this, Patient_Detail_Activity.class);
        // The details screen receives the "key" extra set to "1".
        intent.putExtra("key", "1");
        startActivity(intent);
        finish();
    }
}
