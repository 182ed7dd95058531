/*
 * Presents one three-option question inside the pager hosted by PingGu_Activity and saves the
 * answer as a code string. Checking a radio button sets code to "0", "1" or "2". The right button
 * blocks until a choice exists, then advances the activity's static pager one page and writes code
 * into the shared sNIHSS_code object through its f3Code setter. The left button steps back one
 * page.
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

public class Fragment3 extends BaseFragment {


    public Fragment3() {
    }


    /**
     * Null until a button is checked, and after that only "0", "1" or "2".
     */
    public String code;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment3);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup rp = (RadioGroup) findViewById(R.id.f3_rp);
        RadioButton one = (RadioButton) findViewById(R.id.f3_1);
        RadioButton two = (RadioButton) findViewById(R.id.f3_2);
        RadioButton three = (RadioButton) findViewById(R.id.f3_3);
        // Any other id, such as the -1 a cleared group reports, leaves code as it was.
        rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f3_1){
                    code = "0";
                }else if (checkedId == R.id.f3_2){
                    code = "1";

                }else if (checkedId == R.id.f3_3){
                    code = "2";

                }
            }
        });
        findViewById(R.id.f3_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty is also true for null, so pressing right before any choice only shows
                // the toast and stays on this page.
                if (TextUtils.isEmpty(code)){
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                }else {
                    // Example: with the second button checked on page 3, the pager moves to page 4
                    // and f3Code becomes "1". PingGu_Activity's static pager and sNIHSS_code must
                    // be non-null by then.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()+1);
                    PingGu_Activity.sNIHSS_code.realmSet$f3Code(code);
                    Log.e("jpush", code+"这是code1"+PingGu_Activity.sNIHSS_code.realmGet$f3Code());
                }
            }
        });
        findViewById(R.id.f3_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved on the way back, so a changed answer reaches f3Code only on the
                // next right press.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()-1);
            }
        });
    }
}
