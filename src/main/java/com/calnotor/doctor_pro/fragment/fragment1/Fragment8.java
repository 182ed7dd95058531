/*
 * Shows one six-choice question as a page of the pager owned by PingGu_Activity and keeps the pick
 * as a code string. The radio listener turns the checked button into "0" through "5". Pressing
 * right with no pick shows a toast. Otherwise it advances the static pager one page and writes
 * code into the shared sNIHSS_code via its f8Code setter. Pressing left moves back one page and
 * saves nothing.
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

public class Fragment8 extends BaseFragment {

    public Fragment8() {

    }
    /**
     * Null before the first check, then "0" to "5".
     */
    public String code;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment8);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {

        RadioGroup rp = (RadioGroup) findViewById(R.id.f8_rp);
        RadioButton one = (RadioButton) findViewById(R.id.f8_1);
        RadioButton two = (RadioButton) findViewById(R.id.f8_2);
        RadioButton three = (RadioButton) findViewById(R.id.f8_3);
        // The six ids map to their zero-based index as a string. Any other id, such as the -1 a
        // cleared group sends, changes nothing.
        rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f8_1){
                    code = "0";
                }else if (checkedId == R.id.f8_2){
                    code = "1";

                }else if (checkedId == R.id.f8_3){
                    code = "2";

                }else if (checkedId == R.id.f8_4){
                    code = "3";

                }else if (checkedId == R.id.f8_5){
                    code = "4";

                }else if (checkedId == R.id.f8_6){
                    code = "5";

                }
            }
        });
        findViewById(R.id.f8_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Covers the initial null, so right only toasts until an option is chosen.
                if (TextUtils.isEmpty(code)){
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                }else {
                    // Example: the fifth button is checked on page 8, so the pager shows page 9
                    // and f8Code becomes "4". PingGu_Activity's static pager and sNIHSS_code must
                    // be set first.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()+1);
                    PingGu_Activity.sNIHSS_code.realmSet$f8Code(code);
                    Log.e("jpush", code+"这是code1"+PingGu_Activity.sNIHSS_code.realmGet$f8Code());
                }

            }
        });
        findViewById(R.id.f8_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No write happens when going back, so f8Code is updated only by a later right
                // press.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()-1);
            }
        });
    }
}
