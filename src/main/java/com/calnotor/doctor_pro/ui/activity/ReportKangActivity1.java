package com.calnotor.doctor_pro.ui.activity;

/**
 * 抗栓治疗报告(Antithro_therapyActivity2 之后): 同 ReportKangActivity, "取消"回到 Antithro_therapyActivity2.
 */
public class ReportKangActivity1 extends ReportKangActivity {

    @Override
    protected Class<?> last() {
        // Only the Cancel target differs from the parent class.
        return Antithro_therapyActivity2.class;
    }
}
