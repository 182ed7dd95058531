/*
 * Gives fragments a content view that subclasses inflate themselves before the framework asks for
 * it, then lets them look up child views and send clicks to one onClick override.
 */
package com.calnotor.doctor_pro.ui_.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：子类在super.onCreateView之前调用setFragmentContentView，之后可findViewById
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    private View mContentView;

    public void setFragmentContentView(int layoutId) {
        // Needs getActivity() to be non-null, so call it only after the fragment is attached.
        // Calling findViewById before this throws NullPointerException.
        mContentView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) mContentView.findViewById(id);
    }

    /**
     * 点击交给本页的onClick
     */
    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    public FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null, and the fragment then shows no view, when setFragmentContentView was never
        // called.
        return mContentView;
    }

    @Override
    public void onClick(View v) {
    }
}
