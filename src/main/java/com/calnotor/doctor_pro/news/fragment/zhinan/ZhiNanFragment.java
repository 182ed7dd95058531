/*
 * Hosts the three ZhiNanChild pages in a ViewPager under a radio group that acts as tabs. Checking
 * a button moves the pager to the page at the matching index, and the first button starts checked
 * to match page 0.
 */
package com.calnotor.doctor_pro.news.fragment.zhinan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.adapter.PatientCreateAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ZhiNanFragment extends BaseFragment {
    private RadioButton mNewschild_rb_1;
    private RadioGroup mNewschild_rg;
    private ViewPager mZhinan_vp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment_zhinan);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        mNewschild_rb_1 = (RadioButton) findViewById(R.id.newschild_rb_1);
        // The button is checked before the listener is attached, so no change callback fires; the
        // pager already starts on page 0.
        mNewschild_rb_1.setChecked(true);
        mNewschild_rg = (RadioGroup) findViewById(R.id.newschild_rg);


        // The insertion order fixes page indices 0, 1 and 2, which the button ids below map onto.
        List<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(new ZhiNanChild1());
        baseFragments.add(new ZhiNanChild2());
        baseFragments.add(new ZhiNanChild3());

        mZhinan_vp = (ViewPager) findViewById(R.id.zhinan_vp);
        // With three pages, a limit of 2 keeps every created page within range of any current
        // page, so tab switches do not destroy their views.
        mZhinan_vp.setOffscreenPageLimit(2);
        PatientCreateAdapter adapter = new PatientCreateAdapter(getChildFragmentManager(),baseFragments);
        mZhinan_vp.setAdapter(adapter);

        mNewschild_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the three buttons fall through and leave the current page
                // unchanged.
                if (checkedId == R.id.newschild_rb_1){
                    mZhinan_vp.setCurrentItem(0);
                }else if (checkedId == R.id.newschild_rb_2){
                    mZhinan_vp.setCurrentItem(1);
                }else if (checkedId == R.id.newschild_rb_3){
                    mZhinan_vp.setCurrentItem(2);
                }
            }
        });
    }
}
