/*
 * Presents one six-option question as a page of PingGu_Activity's pager and saves the chosen
 * option as a code string. Checking one of the six radio buttons sets code to "0" through "5". The
 * right button requires a choice, then advances the static pager one page and writes code into the
 * shared sNIHSS_code object with its f6Code setter. The left button returns one page without
 * saving.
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

public class Fragment6 extends BaseFragment {

    public Fragment6() {
    }

    /**
     * Null until a button is checked, then one of "0" to "5".
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment6);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup rp = (RadioGroup) findViewById(R.id.f6_rp);
        RadioButton one = (RadioButton) findViewById(R.id.f6_1);
        RadioButton two = (RadioButton) findViewById(R.id.f6_2);
        RadioButton three = (RadioButton) findViewById(R.id.f6_3);
        // Each of the six ids maps to its zero-based position. An id outside them, such as -1 when
        // the group is cleared, leaves code unchanged.
        rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f6_1){
                    code = "0";
                }else if (checkedId == R.id.f6_2){
                    code = "1";

                }else if (checkedId == R.id.f6_3){
                    code = "2";

                }else if (checkedId == R.id.f6_4){
                    code = "3";

                }else if (checkedId == R.id.f6_5){
                    code = "4";

                }else if (checkedId == R.id.f6_6){
                    code = "5";

                }
            }
        });
        findViewById(R.id.f6_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null is treated as empty, so right only toasts until one of the six options is
                // checked.
                if (TextUtils.isEmpty(code)){
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                }else{
                    // Example: the sixth button is checked on page 6, so the pager moves to page 7
                    // and f6Code becomes "5". PingGu_Activity's static pager and sNIHSS_code must
                    // already be non-null.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()+1);
                    PingGu_Activity.sNIHSS_code.realmSet$f6Code(code);
                    Log.e("jpush", code+"这是code1"+PingGu_Activity.sNIHSS_code.realmGet$f6Code());
                }
            }
        });
        findViewById(R.id.f6_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation skips the save. An edited answer reaches f6Code only through the
                // right button.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()-1);
            }
        });
    }
}
