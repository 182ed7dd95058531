/*
 * Shows a single three-choice question as one page of the pager owned by PingGu_Activity and
 * records the pick as a code. The radio group listener maps the checked button to "0", "1" or "2".
 * The right button keeps the user here until something is picked, then moves the static pager
 * forward one page and stores the code in the shared sNIHSS_code object via its f4Code setter. The
 * left button only moves back.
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

public class Fragment4 extends BaseFragment {


    public Fragment4() {

    }

    /**
     * Stays null until the first check, then holds "0", "1" or "2".
     */
    public String code;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment4);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup rp = (RadioGroup) findViewById(R.id.f4_rp);
        RadioButton one = (RadioButton) findViewById(R.id.f4_1);
        RadioButton two = (RadioButton) findViewById(R.id.f4_2);
        RadioButton three = (RadioButton) findViewById(R.id.f4_3);
        // The three ids map in order to "0", "1" and "2". An unmatched id, such as -1 after the
        // group is cleared, keeps the previous code.
        rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f4_1){
                    code = "0";
                }else if (checkedId == R.id.f4_2){
                    code = "1";

                }else if (checkedId == R.id.f4_3){
                    code = "2";

                }
            }
        });
        findViewById(R.id.f4_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null code counts as empty here, so no page change or save happens before a
                // choice.
                if (TextUtils.isEmpty(code)){
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                }else {
                    // Example: third button checked on page 4, so the pager goes to page 5 and
                    // f4Code is set to "2". Both static fields of PingGu_Activity must be set
                    // before this runs.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()+1);
                    PingGu_Activity.sNIHSS_code.realmSet$f4Code(code);
                    Log.e("jpush", code+"这是code1"+PingGu_Activity.sNIHSS_code.realmGet$f4Code());
                }
            }
        });
        findViewById(R.id.f4_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back without touching f4Code. A new choice is written only when right is
                // pressed again.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()-1);
            }
        });
    }
}
