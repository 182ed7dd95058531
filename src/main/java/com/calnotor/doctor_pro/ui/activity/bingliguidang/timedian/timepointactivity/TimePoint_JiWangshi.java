/*
 * Shows a read-only form of seven three-choice radio groups, pre-filled from the JiWangShi record
 * that RealmHelper returns for the id from Setting.getid(). onCreate inflates the layout and
 * builds the helper. It then calls initView, which looks up every button and group and disables
 * each group's children, and only after that initState, which checks at most one button per row
 * from the stored values. Both the on-screen back control and the hardware back key leave by
 * starting JiWangShiActivity and finishing this screen, and nothing here writes to the record.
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

public class TimePoint_JiWangshi extends BaseActivity {

    /**
     * Buttons are named by row, then choice. The row digit matches the field initState reads (1
     * cerebralInfarction, 2 TIA, 3 fa, 4 chd, 5 mi, 6 dm, 7 eh), and the choice digit 1, 2 or 3
     * stands for the stored "0", "1" or "2".
     */
    private RadioButton mRg_11;
    private RadioButton mRg_12;
    private RadioButton mRg_13;
    private RadioButton mRg_21;
    private RadioButton mRg_22;
    private RadioButton mRg_23;
    private RadioButton mRg_31;
    private RadioButton mRg_32;
    private RadioButton mRg_33;
    private RadioButton mRg_41;
    private RadioButton mRg_42;
    private RadioButton mRg_43;
    private RadioButton mRg_51;
    private RadioButton mRg_52;
    private RadioButton mRg_53;
    private RadioButton mRg_61;
    private RadioButton mRg_62;
    private RadioButton mRg_63;
    private RadioButton mRg_71;
    private RadioButton mRg_72;
    private RadioButton mRg_73;
    private RadioGroup mRg_1;
    private RadioGroup mRg_2;
    private RadioGroup mRg_3;
    private RadioGroup mRg_4;
    private RadioGroup mRg_5;
    private RadioGroup mRg_6;
    private RadioGroup mRg_7;
    /**
     * Created in onCreate and used only by initState, for its single lookup.
     */
    private RealmHelper mRealmHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_point__ji_wangshi);
        mRealmHelper = new RealmHelper(this);
        // initView must run first, because initState calls setChecked on the button fields, which
        // stay null until initView assigns them.
        initView();
        initState();
    }

    private void initState(){
        // A null result, meaning no record for this id, skips all pre-filling and leaves every
        // group unchecked.
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        if (jiWangShi != null){
            // Each stored field is matched against "0", "1" and "2" in turn; for example,
            // cerebralInfarction "1" checks mRg_12. Any other string leaves that row with nothing
            // checked, and the remaining rows are still processed.
            if (jiWangShi.realmGet$cerebralInfarction().equals("0")){
                mRg_11.setChecked(true);
            }else if (jiWangShi.realmGet$cerebralInfarction().equals("1")){
                mRg_12.setChecked(true);
            }else if (jiWangShi.realmGet$cerebralInfarction().equals("2")){
                mRg_13.setChecked(true);
            }

            if (jiWangShi.realmGet$TIA().equals("0")){
                mRg_21.setChecked(true);
            }else if (jiWangShi.realmGet$TIA().equals("1")){
                mRg_22.setChecked(true);
            }else if (jiWangShi.realmGet$TIA().equals("2")){
                mRg_23.setChecked(true);
            }

            if (jiWangShi.realmGet$fa().equals("0")){
                mRg_31.setChecked(true);
            }else if (jiWangShi.realmGet$fa().equals("1")){
                mRg_32.setChecked(true);
            }else if (jiWangShi.realmGet$fa().equals("2")){
                mRg_33.setChecked(true);
            }

            if (jiWangShi.realmGet$chd().equals("0")){
                mRg_41.setChecked(true);
            }else if (jiWangShi.realmGet$chd().equals("1")){
                mRg_42.setChecked(true);
            }else if (jiWangShi.realmGet$chd().equals("2")){
                mRg_43.setChecked(true);
            }

            if (jiWangShi.realmGet$mi().equals("0")){
                mRg_51.setChecked(true);
            }else if (jiWangShi.realmGet$mi().equals("1")){
                mRg_52.setChecked(true);
            }else if (jiWangShi.realmGet$mi().equals("2")){
                mRg_53.setChecked(true);
            }

            if (jiWangShi.realmGet$dm().equals("0")){
                mRg_61.setChecked(true);
            }else if (jiWangShi.realmGet$dm().equals("1")){
                mRg_62.setChecked(true);
            }else if (jiWangShi.realmGet$dm().equals("2")){
                mRg_63.setChecked(true);
            }

            // The seventh row follows the same "0"/"1"/"2" to first/second/third button mapping as
            // the six rows above.
            if (jiWangShi.realmGet$eh().equals("0")){
                mRg_71.setChecked(true);
            }else if (jiWangShi.realmGet$eh().equals("1")){
                mRg_72.setChecked(true);
            }else if (jiWangShi.realmGet$eh().equals("2")){
                mRg_73.setChecked(true);
            }
        }
}

    private void initView() {
        // The back control opens JiWangShiActivity explicitly rather than relying on the back
        // stack. finish() then removes this screen, so it is not left behind the new one.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TimePoint_JiWangshi.this, JiWangShiActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mRg_11 = (RadioButton) findViewById(R.id.rg_11);
        mRg_12 = (RadioButton) findViewById(R.id.rg_12);
        mRg_13 = (RadioButton) findViewById(R.id.rg_13);
        mRg_21 = (RadioButton) findViewById(R.id.rg_21);
        mRg_22 = (RadioButton) findViewById(R.id.rg_22);
        mRg_23 = (RadioButton) findViewById(R.id.rg_23);
        mRg_31 = (RadioButton) findViewById(R.id.rg_31);
        mRg_32 = (RadioButton) findViewById(R.id.rg_32);
        mRg_33 = (RadioButton) findViewById(R.id.rg_33);
        mRg_41 = (RadioButton) findViewById(R.id.rg_41);
        mRg_42 = (RadioButton) findViewById(R.id.rg_42);
        mRg_43 = (RadioButton) findViewById(R.id.rg_43);
        mRg_51 = (RadioButton) findViewById(R.id.rg_51);
        mRg_52 = (RadioButton) findViewById(R.id.rg_52);
        mRg_53 = (RadioButton) findViewById(R.id.rg_53);
        mRg_61 = (RadioButton) findViewById(R.id.rg_61);
        mRg_62 = (RadioButton) findViewById(R.id.rg_62);
        mRg_63 = (RadioButton) findViewById(R.id.rg_63);
        mRg_71 = (RadioButton) findViewById(R.id.rg_71);
        mRg_72 = (RadioButton) findViewById(R.id.rg_72);
        mRg_73 = (RadioButton) findViewById(R.id.rg_73);
        mRg_1 = (RadioGroup) findViewById(R.id.rg_1);
        mRg_2 = (RadioGroup) findViewById(R.id.rg_2);
        mRg_3 = (RadioGroup) findViewById(R.id.rg_3);
        mRg_4 = (RadioGroup) findViewById(R.id.rg_4);
        mRg_5 = (RadioGroup) findViewById(R.id.rg_5);
        mRg_6 = (RadioGroup) findViewById(R.id.rg_6);
        mRg_7 = (RadioGroup) findViewById(R.id.rg_7);

        // The groups are disabled before initState runs. Disabled buttons still accept setChecked
        // from code, so pre-filling works while the user's taps are ignored.
        disableRadioGroup(mRg_1);
        disableRadioGroup(mRg_2);
        disableRadioGroup(mRg_3);
        disableRadioGroup(mRg_4);
        disableRadioGroup(mRg_5);
        disableRadioGroup(mRg_6);
        disableRadioGroup(mRg_7);

    }



    /**
     * Walks only the group's direct children and disables each one. A button wrapped inside a
     * nested layout within the group would not be reached.
     */
    public void disableRadioGroup(RadioGroup testRadioGroup) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            testRadioGroup.getChildAt(i).setEnabled(false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is handled the same way as the back control. Returning true
        // consumes the event, so the default back handling does not also run.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(TimePoint_JiWangshi.this, JiWangShiActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        // Every key other than back falls through to the base activity's handling unchanged.
        return super.onKeyDown(keyCode, event);
    }

}
