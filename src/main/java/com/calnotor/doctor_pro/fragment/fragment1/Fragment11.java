/*
 * Asks a three-option question and keeps the picked option as a string code. A tap on next with a
 * code present moves PingGu_Activity's shared pager forward one page and saves the code with
 * realmSet$f11Code on sNIHSS_code. A tap on left moves back one page.
 */
package com.calnotor.doctor_pro.fragment.fragment1;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.PingGu_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;

public class Fragment11 extends BaseFragment {

    /**
     * Null until a radio button is checked, afterwards "0", "1" or "2"; the next handler uses null
     * to detect no answer.
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment11);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup f0_rp = (RadioGroup) findViewById(R.id.f11_rp);
        RadioButton button = (RadioButton) findViewById(R.id.f11_1);
        RadioButton button1 = (RadioButton) findViewById(R.id.f11_2);
        RadioButton button2 = (RadioButton) findViewById(R.id.f11_3);
        f0_rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f11_1) {
                    // Mapping by option order: f11_1 is "0", f11_2 is "1", f11_3 is "2". Ids
                    // outside these, such as the -1 from clearing, keep the last code.
                    code = "0";
                } else if (checkedId == R.id.f11_2) {
                    code = "1";
                } else if (checkedId == R.id.f11_3) {
                    code = "2";
                }
            }
        });

        findViewById(R.id.f11_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                } else {
                    // The page index is raised by one before the code is saved; both need
                    // PingGu_Activity's static fields to be set up first.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() + 1);
                    PingGu_Activity.sNIHSS_code.realmSet$f11Code(code);
                    Log.e("jpush", code + "这是code1" + PingGu_Activity.sNIHSS_code.realmGet$f11Code());
                }
            }
        });

        findViewById(R.id.f11_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Backward navigation skips validation and saving, so only a confirmed choice
                // reaches sNIHSS_code.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() - 1);
            }
        });
    }
}
