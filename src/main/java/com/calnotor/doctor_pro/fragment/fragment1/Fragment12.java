/*
 * Reads one of four radio options as a code from "0" to "3". The next control refuses to proceed
 * without a code; otherwise it advances PingGu_Activity's shared pager one page and stores the
 * code on sNIHSS_code via realmSet$f12Code. The left control returns one page without saving.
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

public class Fragment12 extends BaseFragment {

    /**
     * Null until an option is checked, then one of "0" through "3"; the next handler treats null
     * as unanswered.
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment12);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        // Only the first three buttons are looked up here, yet the listener below also handles a
        // fourth id, f12_4.
        RadioGroup f0_rp = (RadioGroup) findViewById(R.id.f12_rp);
        RadioButton button = (RadioButton) findViewById(R.id.f12_1);
        RadioButton button1 = (RadioButton) findViewById(R.id.f12_2);
        RadioButton button2 = (RadioButton) findViewById(R.id.f12_3);
        f0_rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f12_1) {
                    // Four options give codes by position: f12_1 is "0", f12_2 is "1", f12_3 is
                    // "2", f12_4 is "3". Any other id, such as -1 after a clear, leaves code
                    // unchanged.
                    code = "0";
                } else if (checkedId == R.id.f12_2) {
                    code = "1";
                } else if (checkedId == R.id.f12_3) {
                    code = "2";
                } else if (checkedId == R.id.f12_4) {
                    code = "3";
                }
            }
        });

        findViewById(R.id.f12_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                } else {
                    // Paging precedes the write, and both depend on static state in
                    // PingGu_Activity being ready.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() + 1);
                    PingGu_Activity.sNIHSS_code.realmSet$f12Code(code);
                    Log.e("jpush", code + "这是code1" + PingGu_Activity.sNIHSS_code.realmGet$f12Code());
                }
            }
        });

        findViewById(R.id.f12_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back without checking or saving, so an unconfirmed choice here is not
                // stored.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() - 1);
            }
        });
    }
}
