/*
 * Shows a single read-only seven-choice radio group, filled from the mrs field of the JiWangShi
 * record for the id from Setting.getid(). The record is fetched in onCreate before the views are
 * built and kept in mJiWangShi. initView disables the group and looks up the buttons, then
 * initState checks the one matching the stored value. Both back paths open JiWangShiActivity and
 * close this screen.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang.timedian.timepointactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.emergency.activity.JiWangShiActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class TimePoint_mrs extends BaseActivity {

    private RadioButton mMrs_1;
    private RadioButton mMrs_2;
    private RadioButton mMrs_3;
    private RadioButton mMrs_4;
    private RadioButton mMrs_5;
    private RadioButton mMrs_6;
    private RadioButton mMrs_7;
    private RadioGroup mMrs_rg;
    private RealmHelper mRealmHelper;
    /**
     * Kept for the activity's lifetime. It is null when no record exists for the id, and in that
     * case initState checks nothing.
     */
    private JiWangShi mJiWangShi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_point_mrs);
        mRealmHelper = new RealmHelper(this);
        mJiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        initView();
        // Must follow initView, because the mMrs_ button fields are assigned there and setChecked
        // would otherwise be called on null.
        initState();
    }

    private void initState() {
        if (mJiWangShi != null) {
            // The stored strings "0" to "6" map in order to mMrs_1 to mMrs_7; for example, "4"
            // checks mMrs_5. Any other value leaves the group with no button checked.
            if (mJiWangShi.realmGet$mrs().equals("0")) {
                //正常
                mMrs_1.setChecked(true);
            } else if (mJiWangShi.realmGet$mrs().equals("1")) {
                mMrs_2.setChecked(true);
            } else if (mJiWangShi.realmGet$mrs().equals("2")) {
                mMrs_3.setChecked(true);
            } else if (mJiWangShi.realmGet$mrs().equals("3")) {
                mMrs_4.setChecked(true);
            } else if (mJiWangShi.realmGet$mrs().equals("4")) {
                mMrs_5.setChecked(true);
            } else if (mJiWangShi.realmGet$mrs().equals("5")) {
                mMrs_6.setChecked(true);
            } else if (mJiWangShi.realmGet$mrs().equals("6")) {
                mMrs_7.setChecked(true);
            }
        }
    }

    private void initView() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TimePoint_mrs.this, JiWangShiActivity.class);
                startActivity(intent);
                finish();
            }

        });
        mMrs_rg = (RadioGroup) findViewById(R.id.mrs_rg);
        // Disabling before the buttons are looked up works, because it acts on the group's
        // children directly. The buttons can still be checked from code later in initState.
        disableRadioGroup(mMrs_rg);
        mMrs_1 = (RadioButton) findViewById(R.id.mrs_1);
        mMrs_2 = (RadioButton) findViewById(R.id.mrs_2);
        mMrs_3 = (RadioButton) findViewById(R.id.mrs_3);
        mMrs_4 = (RadioButton) findViewById(R.id.mrs_4);
        mMrs_5 = (RadioButton) findViewById(R.id.mrs_5);
        mMrs_6 = (RadioButton) findViewById(R.id.mrs_6);
        mMrs_7 = (RadioButton) findViewById(R.id.mrs_7);

    }

    public void disableRadioGroup(RadioGroup testRadioGroup) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            testRadioGroup.getChildAt(i).setEnabled(false);
        }
    }
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Consumes the back key and navigates exactly as the back control does, so both exits land on
    // JiWangShiActivity.
    if (KeyEvent.KEYCODE_BACK == keyCode) {
        Intent intent = new Intent(TimePoint_mrs.this, JiWangShiActivity.class);
        startActivity(intent);
        finish();
        return true;
    }
    return super.onKeyDown(keyCode, event);
}

}
