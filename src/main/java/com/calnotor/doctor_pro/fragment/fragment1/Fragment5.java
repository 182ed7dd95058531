/*
 * Renders one question with three radio options as a pager page in PingGu_Activity and keeps the
 * selected answer as a code string. Each check updates code to "0", "1" or "2". Pressing right
 * with no choice shows a toast. Otherwise it advances the activity's static pager by one and
 * copies code into sNIHSS_code through its f5Code setter, which the other question pages share.
 * Pressing left goes back one page.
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

public class Fragment5 extends BaseFragment {


    public Fragment5() {

    }
    /**
     * Null before any selection, otherwise "0", "1" or "2".
     */
    public String code;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment5);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup rp = (RadioGroup) findViewById(R.id.f5_rp);
        RadioButton one = (RadioButton) findViewById(R.id.f5_1);
        RadioButton two = (RadioButton) findViewById(R.id.f5_2);
        RadioButton three = (RadioButton) findViewById(R.id.f5_3);
        // Only the three listed ids change code. Any other id, including -1 from a cleared group,
        // is ignored.
        rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f5_1){
                    code = "0";
                }else if (checkedId == R.id.f5_2){
                    code = "1";

                }else if (checkedId == R.id.f5_3){
                    code = "2";

                }
            }
        });
        findViewById(R.id.f5_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Also catches the null initial value, so right does nothing but toast until an
                // option is checked.
                if (TextUtils.isEmpty(code)){
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                }else {
                    // Example: first button checked on page 5, so the pager shows page 6 and
                    // f5Code is set to "0". This needs PingGu_Activity's static pager and
                    // sNIHSS_code to be already set.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()+1);
                    PingGu_Activity.sNIHSS_code.realmSet$f5Code(code);
                    Log.e("jpush", code+"这是code1"+PingGu_Activity.sNIHSS_code.realmGet$f5Code());
                }
            }
        });
        findViewById(R.id.f5_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No save happens on back, so f5Code changes only when right is pressed again.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem()-1);
            }
        });
    }
}
