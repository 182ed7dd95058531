/*
 * Records one answer from a three-option radio group as a string code. Tapping next first checks
 * that an answer exists, then advances PingGu_Activity's shared pager by one page and writes the
 * code to the shared sNIHSS_code record through realmSet$f0Code.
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

public class Fragment0 extends BaseFragment{
    /**
     * Null until an option is checked, then "0", "1" or "2"; the next button treats null as no
     * answer yet.
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment0);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup f0_rp = (RadioGroup) findViewById(R.id.f0_rp);
        RadioButton button = (RadioButton) findViewById(R.id.f0_1);
        RadioButton button1 = (RadioButton) findViewById(R.id.f0_2);
        RadioButton button2 = (RadioButton) findViewById(R.id.f0_3);
        f0_rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f0_1) {
                    // Codes follow the option order: f0_1 gives "0", f0_2 gives "1", f0_3 gives
                    // "2". Any other id, including the -1 that a cleared group reports, leaves
                    // code as it was.
                    code = "0";
                } else if (checkedId == R.id.f0_2) {
                    code = "1";
                } else if (checkedId == R.id.f0_3) {
                    code = "2";
                }
            }
        });

        findViewById(R.id.f0_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                } else {
                    // The page advances before the code is written, and both steps use static
                    // state that PingGu_Activity must already have set up.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() + 1);
                    PingGu_Activity.sNIHSS_code.realmSet$f0Code(code);
                    Log.e("jpush",code+"这是code"+PingGu_Activity.sNIHSS_code.realmGet$f0Code());
                }
            }
        });
    }
}
