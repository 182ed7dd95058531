/*
 * Captures a three-option answer as a string code and, on next, checks it is present, advances
 * PingGu_Activity's shared pager and writes it to sNIHSS_code with realmSet$f13Code. The left
 * control goes back a page and saves nothing.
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

public class Fragment13 extends BaseFragment {

    /**
     * Null before any selection, then "0", "1" or "2"; next uses the null case to block paging.
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment13);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup f0_rp = (RadioGroup) findViewById(R.id.f13_rp);
        RadioButton button = (RadioButton) findViewById(R.id.f13_1);
        RadioButton button1 = (RadioButton) findViewById(R.id.f13_2);
        RadioButton button2 = (RadioButton) findViewById(R.id.f13_3);
        f0_rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // f13_1, f13_2 and f13_3 map to "0", "1" and "2". An unmatched id, such as -1 when
                // the group is cleared, leaves the earlier code in place.
                if (checkedId == R.id.f13_1) {
                    code = "0";
                } else if (checkedId == R.id.f13_2) {
                    code = "1";
                } else if (checkedId == R.id.f13_3) {
                    code = "2";
                }
            }
        });

        findViewById(R.id.f13_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection only a short toast appears, and the pager stays on this
                // page.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                } else {
                    // The pager moves first and the save follows; both assume PingGu_Activity has
                    // already created its static pager and record.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() + 1);
                    PingGu_Activity.sNIHSS_code.realmSet$f13Code(code);
                    Log.e("jpush", code + "这是code1" + PingGu_Activity.sNIHSS_code.realmGet$f13Code());
                }
            }
        });

        findViewById(R.id.f13_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves code unsaved; only the next path writes it to sNIHSS_code.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() - 1);
            }
        });
    }
}
