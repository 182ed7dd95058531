/*
 * Presents a single question with six radio options as one page of PingGu_Activity's pager and
 * stores the answer as a code string. Checking a button sets code to its position, "0" to "5". The
 * right button demands a choice, then moves the static pager ahead one page and saves code into
 * the shared sNIHSS_code object with its f9Code setter. The left button goes back one page without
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

public class Fragment9 extends BaseFragment {

    public Fragment9() {

    }
    /**
     * Null until a selection, then one of "0" to "5".
     */
    public String code;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment9);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {

        RadioGroup rp = (RadioGroup) findViewById(R.id.f9_rp);
        RadioButton one = (RadioButton) findViewById(R.id.f9_1);
        RadioButton two = (RadioButton) findViewById(R.id.f9_2);
        RadioButton three = (RadioButton) findViewById(R.id.f9_3);
        // Only the six listed ids update code. An unmatched id, including -1 after the group is
        // cleared, keeps the last value.
        rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f9_1){
                    code = "0";
                }else if (checkedId == R.id.f9_2){
                    code = "1";

                }else if (checkedId == R.id.f9_3){
                    code = "2";

                }else if (checkedId == R.id.f9_4){
                    code = "3";

                }else if (checkedId == R.id.f9_5){
                    code = "4";

                }else if (checkedId == R.id.f9_6){
                    code = "5";

                }
            }
        });
        findViewById(R.id.f9_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null also counts as empty, so the page stays put with a toast until something is
                // checked.
                if (TextUtils.isEmpty(code)){
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                }else {
                    // Example: the second button is checked on page 9, so the pager moves to page
                    // 10 and f9Code becomes "1". Requires PingGu_Activity's static pager and
                    // sNIHSS_code to be already assigned.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()+1);
                    PingGu_Activity.sNIHSS_code.realmSet$f9Code(code);
                    Log.e("jpush", code+"这是code1"+PingGu_Activity.sNIHSS_code.realmGet$f9Code());
                }
            }
        });
        findViewById(R.id.f9_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moving back does not save. A revised answer is written to f9Code only when right
                // is pressed again.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()-1);
            }
        });

    }
}
