/*
 * Turns a choice among three radio options into a string code and stores it on the shared
 * sNIHSS_code record through realmSet$f10Code. The store happens only when next is tapped with a
 * choice made, and that tap also advances PingGu_Activity's pager by one. The left control moves
 * back one page without saving.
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

public class Fragment10 extends BaseFragment {

    /**
     * Starts null and is set only by the group listener, so an untouched page fails the emptiness
     * check on next.
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment10);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup f0_rp = (RadioGroup) findViewById(R.id.f10_rp);
        RadioButton button = (RadioButton) findViewById(R.id.f10_1);
        RadioButton button1 = (RadioButton) findViewById(R.id.f10_2);
        RadioButton button2 = (RadioButton) findViewById(R.id.f10_3);
        f0_rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f10_1) {
                    // f10_1, f10_2 and f10_3 yield "0", "1" and "2". An id matching none of them,
                    // for instance -1 when the group is cleared, changes nothing.
                    code = "0";
                } else if (checkedId == R.id.f10_2) {
                    code = "1";
                } else if (checkedId == R.id.f10_3) {
                    code = "2";
                }
            }
        });

        findViewById(R.id.f10_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen, a short toast is shown and the page does not change.
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                } else {
                    // Advancing comes before the write; both rely on PingGu_Activity's static
                    // pager and record being non-null.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() + 1);
                    PingGu_Activity.sNIHSS_code.realmSet$f10Code(code);
                    Log.e("jpush", code + "这是code1" + PingGu_Activity.sNIHSS_code.realmGet$f10Code());
                }
            }
        });

        findViewById(R.id.f10_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only steps the pager back; any selection made here stays unsaved until next is
                // tapped.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() - 1);
            }
        });
    }
}
