/*
 * Applies the same exclusive-choice pattern to four boxes: checking cbnone clears cbqing, cbjixing
 * and cblunei, and checking any of those three clears cbnone. The layout is set first, then
 * initView wires the listeners, and the base class returns the view. The boxes sit in public
 * static fields that every instance shares.
 */
package com.calnotor.doctor_pro.antithro_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;

public class AbleFragment1 extends BaseFragment {

    /**
     * These are null before the first onCreateView and are replaced each time a new instance
     * creates its view.
     */
    public static CheckBox cbqing, cbjixing, cblunei, cbnone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setFragmentContentView(R.layout.ablefragment1);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        cbqing = (CheckBox) findViewById(R.id.cbqing);
        cbjixing = (CheckBox) findViewById(R.id.cbjixing);
        cblunei = (CheckBox) findViewById(R.id.cblunei);
        cbnone = (CheckBox) findViewById(R.id.cbnone);

        // Clearing the three boxes calls their listeners, which do nothing when a box is
        // unchecked, so nothing comes back to cbnone.
        cbnone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cbnone.isChecked()) {
                    cbqing.setChecked(false);
                    cbjixing.setChecked(false);
                    cblunei.setChecked(false);

                }
            }
        });

        // These listeners clear cbnone only when their own box becomes checked.
        cbqing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Clearing cbnone calls its own listener, which does nothing because cbnone is
                // then unchecked.
                if (isChecked) cbnone.setChecked(false);
            }
        });
        cbjixing.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) cbnone.setChecked(false);
            }
        });
        cblunei.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) cbnone.setChecked(false);
            }
        });
    }
}
