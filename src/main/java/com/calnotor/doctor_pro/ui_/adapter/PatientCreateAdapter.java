/*
 * Pager adapter that serves a fixed list of fragments in list order and remembers the page the
 * pager last made primary.
 */
package com.calnotor.doctor_pro.ui_.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.calnotor.doctor_pro.ui_.base.BaseFragment;

import java.util.List;

/**
 * 一组BaseFragment的ViewPager适配器，页序即列表顺序
 */
public class PatientCreateAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> mFragments;
    private Fragment mCurrentFragment;

    public PatientCreateAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance from the list each time. FragmentPagerAdapter calls this only
        // when the fragment for that position is not already in the FragmentManager.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Recorded before the superclass call so that getCurrentFragment follows the pager's
        // primary page.
        mCurrentFragment = (Fragment) object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * 正在显示的页（ViewPager还没排版前为null）
     */
    public Fragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
