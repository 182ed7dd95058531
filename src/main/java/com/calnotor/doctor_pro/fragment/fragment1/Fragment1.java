/*
 * Takes one answer from a three-option radio group as a string code. The next control refuses to
 * move on until an answer exists, then advances PingGu_Activity's shared pager and stores the code
 * on sNIHSS_code through realmSet$f1Code. The left control steps back one page.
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

public class Fragment1 extends BaseFragment {

    /**
     * Null until an option is checked, then "0", "1" or "2"; the next button treats null as
     * unanswered.
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment1);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup f0_rp = (RadioGroup) findViewById(R.id.f1_rp);
        RadioButton button = (RadioButton) findViewById(R.id.f1_1);
        RadioButton button1 = (RadioButton) findViewById(R.id.f1_2);
        RadioButton button2 = (RadioButton) findViewById(R.id.f1_3);
        f0_rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.f1_1) {
                    // Options map by position: f1_1 gives "0", f1_2 gives "1", f1_3 gives "2". Any
                    // other checked id, such as -1 after a clear, keeps the previous code.
                    code = "0";
                } else if (checkedId == R.id.f1_2) {
                    code = "1";
                } else if (checkedId == R.id.f1_3) {
                    code = "2";
                }
            }
        });

        findViewById(R.id.f1_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                } else {
                    // Paging happens before storing, and both touch static fields of
                    // PingGu_Activity, which must be initialised before this page is shown.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() + 1);
                    PingGu_Activity.sNIHSS_code.realmSet$f1Code(code);
                    Log.e("jpush", code + "这是code1" + PingGu_Activity.sNIHSS_code.realmGet$f0Code());
                }
            }
        });

        findViewById(R.id.f1_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back neither checks nor saves code, so a choice left unconfirmed here is
                // not written to sNIHSS_code.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() - 1);
            }
        });
    }
}
