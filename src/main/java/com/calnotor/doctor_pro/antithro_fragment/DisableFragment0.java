/*
 * Shows a layout with two radio buttons and publishes them through public static fields. No
 * listeners are added, so nothing in this code links the two buttons' states.
 */
package com.calnotor.doctor_pro.antithro_fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;

public class DisableFragment0 extends BaseFragment {

    /**
     * These are null until initView runs, and a later instance overwrites them.
     */
    public static RadioButton Disdongmai1, Disdongmai2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setFragmentContentView(R.layout.disablefragment0);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        Disdongmai1 = (RadioButton) findViewById(R.id.cb_dongmai1);
        Disdongmai2 = (RadioButton) findViewById(R.id.cb_dongmai2);
    }

}
