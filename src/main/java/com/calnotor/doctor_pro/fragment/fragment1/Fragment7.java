/*
 * Displays one question with six radio options as a page in the pager of PingGu_Activity and
 * records the answer as a code. The checked button's position becomes code "0" to "5". The right
 * button refuses to advance without a choice. Otherwise it moves the static pager forward one page
 * and stores code in sNIHSS_code through f7Code, an object the other question pages also write
 * into. The left button just goes back.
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

public class Fragment7 extends BaseFragment {


    public Fragment7() {

    }
    /**
     * Starts null. Once a button is checked it is one of "0" to "5".
     */
    public String code;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment7);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {

        RadioGroup rp = (RadioGroup) findViewById(R.id.f7_rp);
        RadioButton one = (RadioButton) findViewById(R.id.f7_1);
        RadioButton two = (RadioButton) findViewById(R.id.f7_2);
        RadioButton three = (RadioButton) findViewById(R.id.f7_3);
        // Maps the six ids to "0" through "5" in order. Unmatched ids, including -1 from clearing
        // the group, keep the previous value.
        rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f7_1){
                    code = "0";
                }else if (checkedId == R.id.f7_2){
                    code = "1";

                }else if (checkedId == R.id.f7_3){
                    code = "2";

                }else if (checkedId == R.id.f7_4){
                    code = "3";

                }else if (checkedId == R.id.f7_5){
                    code = "4";

                }else if (checkedId == R.id.f7_6){
                    code = "5";

                }
            }
        });
        findViewById(R.id.f7_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null code is empty here too, so nothing advances or saves before the first
                // choice.
                if (TextUtils.isEmpty(code)){
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                }else {
                    // Example: the fourth button is checked on page 7, so the pager goes to page 8
                    // and f7Code is set to "3". Relies on PingGu_Activity's static pager and
                    // sNIHSS_code having been assigned.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()+1);
                    PingGu_Activity.sNIHSS_code.realmSet$f7Code(code);
                    Log.e("jpush", code+"这是code1"+PingGu_Activity.sNIHSS_code.realmGet$f7Code());
                }

            }
        });
        findViewById(R.id.f7_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves f7Code untouched. The next right press is what saves a changed choice.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()-1);
            }
        });
    }
}
