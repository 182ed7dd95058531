/*
 * Maps a three-option radio choice to a string code. Every selection change also pops a dialog and
 * writes the code straight to sNIHSS_code through realmSet$f14Code. Next checks that a code
 * exists, advances PingGu_Activity's shared pager and writes the code again; left steps back one
 * page.
 */
package com.calnotor.doctor_pro.fragment.fragment1;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
import com.calnotor.doctor_pro.utils.DialogUtils;

public class Fragment14 extends BaseFragment {

    /**
     * Null until a radio option is checked, then "0", "1" or "2"; the next handler reads null as
     * no answer.
     */
    public String code;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment14);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        RadioGroup f0_rp = (RadioGroup) findViewById(R.id.f14_rp);
        RadioButton button = (RadioButton) findViewById(R.id.f14_1);
        RadioButton button1 = (RadioButton) findViewById(R.id.f14_2);
        RadioButton button2 = (RadioButton) findViewById(R.id.f14_3);
        f0_rp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Codes follow option order: f14_1 gives "0", f14_2 gives "1", f14_3 gives "2". An
                // id matching none keeps the previous code but still runs the dialog and save
                // steps below.
                if (checkedId == R.id.f14_1) {
                    code = "0";
                } else if (checkedId == R.id.f14_2) {
                    code = "1";
                } else if (checkedId == R.id.f14_3) {
                    code = "2";
                }

                // This runs on every checked change, not only the first, so each new pick inflates
                // dialog_f14 again and gets an AlertDialog from DialogUtils.ShowDialog315.
                View view = View.inflate(getContext(), R.layout.dialog_f14, null);
                AlertDialog alertDialog = DialogUtils.ShowDialog315(view, getContext());
                // The dialog's OK control only dismisses that dialog; it does not touch code or
                // paging.
                view.findViewById(R.id.f14dialog_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Saving here, and not only on next, means sNIHSS_code already holds the latest
                // pick even if the user leaves with the left button.
                PingGu_Activity.sNIHSS_code.realmSet$f14Code(code);
            }
        });

        findViewById(R.id.f14_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.showShortToast(getContext(), "请选择一项");
                } else {
                    // Advances first, then rewrites the same code; both need PingGu_Activity's
                    // static fields to be initialised.
                    PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() + 1);
                    PingGu_Activity.sNIHSS_code.realmSet$f14Code(code);
                    Log.e("jpush", code + "这是code1" + PingGu_Activity.sNIHSS_code.realmGet$f14Code());
                }
            }
        });

        findViewById(R.id.f14_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back one page; the code was already saved when the option was picked.
                PingGu_Activity.mAddPatientVp.setCurrentItem(PingGu_Activity.mAddPatientVp.getCurrentItem() - 1);
            }
        });
    }
}
