/*
 * A report screen that reuses everything from ReportKangActivity2 and replaces only what the back
 * arrow does. Pressing it asks for confirmation. Confirm opens Patient_Detail_Activity, cancel
 * opens the screen returned by last(), and either way this screen finishes. Subclasses change the
 * cancel destination by overriding last().
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;

/**
 * 抗栓治疗报告(Antithro_therapyActivity1 之后): 与 ReportKangActivity2 相同的报告页(report1、邮箱生成PDF),
 * 返回对话框的"取消"回到打开它的推荐页.
 */
public class ReportKangActivity extends ReportKangActivity2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This lookup depends on the layout installed during super.onCreate. The new listener
        // replaces any earlier one on the same view.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog dialog = new AlertDialog.Builder(ReportKangActivity.this)
                        .setTitle("是否已确认报告详情？")
                        .setMessage("点击取消返回上一页，点击确认跳转至任务列表")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(ReportKangActivity.this, Patient_Detail_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Cancel opens the class from last(), here
                                // Antithro_therapyActivity1, and then finishes this screen.
                                Intent intent = new Intent(ReportKangActivity.this, last());
                                startActivity(intent);
                                finish();
                            }
                        })
                        .create();
                dialog.show();
            }
        });
    }

    /**
     * 上一页(打开本报告的推荐页)
     */
    protected Class<?> last() {
        // Hook for the cancel destination; ReportKangActivity1 overrides it.
        return Antithro_therapyActivity1.class;
    }
}
