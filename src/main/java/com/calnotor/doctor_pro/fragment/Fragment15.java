/*
 * Shows the fragment15 layout as a fragment: onCreateView registers that layout with BaseFragment
 * through setFragmentContentView, then returns the view from the base class's onCreateView, adding
 * no listeners or data.
 */
package com.calnotor.doctor_pro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;

public class Fragment15 extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment15);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
