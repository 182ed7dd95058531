package com.calnotor.doctor_pro.unstarted;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.fragment.fragments;
import com.calnotor.doctor_pro.ui.activity.PingGu_Activity;
import com.calnotor.doctor_pro.ui_.activity.MrsActivity;
import com.calnotor.doctor_pro.ui_.activity.PatientCreateActivity;
import com.calnotor.doctor_pro.ui_.fragment.PatientBasicInfoFragment;
import com.calnotor.doctor_pro.utils.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowPopupWindow;

@RunWith(RobolectricTestRunner.class)
public class UnstartedScratchTest extends AppTestSupport {

    @Test
    public void scratch() throws Exception {
        loggedIn("13900000017");
        PatientCreateActivity pc = Robolectric.buildActivity(PatientCreateActivity.class).setup().get();
        System.out.println("P0: " + texts(pc.getWindow().getDecorView()));
        pc.findViewById(R.id.pcreate_gettiem).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        pc.findViewById(R.id.timepicker_1).performClick();
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("baseTime " + Setting.getBaseTime());
        pc.findViewById(R.id.pcreate_gettiem).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("page " + PatientCreateActivity.mAddPatientVp.getCurrentItem());
        pc.findViewById(R.id.pcreate_gettiem).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        PatientBasicInfoFragment.mBasicinfo_et_1.setText("张三");
        PatientBasicInfoFragment.mBasicinfo_et_2.setText("66");
        PatientBasicInfoFragment.mBasicinfo_et_3.setText("70");
        PatientBasicInfoFragment.mBasicinfo_et_4.setText("80");
        PatientBasicInfoFragment.mBasicinfo_et_5.setText("130");
        PatientBasicInfoFragment.mBasicinfo_et_6.setText("6.1");
        pc.findViewById(R.id.pcreate_gettiem).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("page " + PatientCreateActivity.mAddPatientVp.getCurrentItem() + " id " + Setting.getid());
        System.out.println("P2: " + texts(pc.getWindow().getDecorView()));
        pc.findViewById(R.id.f1_jiwangshi).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("P3: " + texts(pc.getWindow().getDecorView()));
        for (int id : new int[]{R.id.rg_12, R.id.rg_21, R.id.rg_32, R.id.rg_42, R.id.rg_52, R.id.rg_61, R.id.rg_73}) {
            pc.findViewById(id).performClick();
        }
        pc.findViewById(R.id.pcreate_gettiem).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        pc.findViewById(R.id.jiwang_mrs).performClick();
        MrsActivity mrs = next(pc, MrsActivity.class);
        System.out.println("MRS: " + texts(mrs.getWindow().getDecorView()));
        mrs.findViewById(R.id.mrs_3).performClick();
        mrs.findViewById(R.id.mrs_ok).performClick();
        PatientCreateActivity pc2 = next(mrs, PatientCreateActivity.class);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("pc2 page " + PatientCreateActivity.mAddPatientVp.getCurrentItem());
        System.out.println("PC2: " + texts(pc2.getWindow().getDecorView()));
        pc2.findViewById(R.id.f1_jiwangshi).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("PC2 P3: " + texts(pc2.getWindow().getDecorView()));
        pc2.findViewById(R.id.pcreate_gettiem).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("pc2 page " + PatientCreateActivity.mAddPatientVp.getCurrentItem());
        System.out.println("PC2 P2: " + texts(pc2.getWindow().getDecorView()));
        pc2.findViewById(R.id.f1_nihss).performClick();
        PopupWindow pw = ShadowPopupWindow.getLatestPopupWindow();
        pw.getContentView().findViewById(R.id.kefupop_pinggu_not).performClick();
        PingGu_Activity pg = next(pc2, PingGu_Activity.class);
        int[][] ids = {{R.id.f0_2, R.id.f0_right}};
        System.out.println("PG: " + texts(pg.getWindow().getDecorView()));
    }
}
