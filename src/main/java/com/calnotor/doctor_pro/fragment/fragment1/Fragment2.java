/*
 * Keeps the answer to a three-option radio question as a string code. The next control refuses to
 * move on without it, then advances PingGu_Activity's shared pager one page and stores the code on
 * sNIHSS_code via realmSet$f2Code. The left control goes back one page without saving.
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

public class Fragment2 extends BaseFragment {

    /**
     * Null until an option is chosen, then "0", "1" or "2"; next treats null as unanswered.
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment2);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup f0_rp = (RadioGroup) findViewById(R.id.f2_rp);
        RadioButton button = (RadioButton) findViewById(R.id.f2_1);
        RadioButton button1 = (RadioButton) findViewById(R.id.f2_2);
        RadioButton button2 = (RadioButton) findViewById(R.id.f2_3);
        f0_rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f2_1) {
                    // Position decides the code: f2_1 is "0", f2_2 is "1", f2_3 is "2". Any other
                    // id, including -1 from a cleared group, leaves code untouched.
                    code = "0";
                } else if (checkedId == R.id.f2_2) {
                    code = "1";
                } else if (checkedId == R.id.f2_3) {
                    code = "2";
                }
            }
        });

        findViewById(R.id.f2_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                } else {
                    // The page index goes up before the save; both rely on PingGu_Activity's
                    // static pager and record already existing.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() + 1);
                    PingGu_Activity.sNIHSS_code.realmSet$f2Code(code);
                    Log.e("jpush", code + "这是code1" + PingGu_Activity.sNIHSS_code.realmGet$f2Code());
                }
            }
        });

        findViewById(R.id.f2_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back without validating or storing, so an unconfirmed choice on this page
                // is not recorded.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() - 1);
            }
        });
    }
}
