/*
 * Hosts the consultation screen: a search icon that opens SearchActivity, and a two-page ViewPager
 * that a radio group switches between. NewsFragment is page 0 and ZhiNanFragment is page 1, so the
 * indices used in the radio handler must follow the order of that list. Moving to the second page
 * depends on the login flag. When the flag check fails, the password login screen opens and the
 * radio selection goes back to the news button.
 */
package com.calnotor.doctor_pro.news.fragment.zixun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.news.fragment.zhinan.ZhiNanFragment;
import com.calnotor.doctor_pro.search.SearchActivity;
import com.calnotor.doctor_pro.ui_.adapter.PatientCreateAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.ArrayList;
import java.util.List;


/**
 * 咨询的fragment
 */

public class FragmentNews extends BaseFragment {

    private ImageView mMain_search;
    private RadioButton mMain_news;
    private ViewPager mNews_vp;
    private RadioGroup mMain_rg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is registered before initView runs, because initView looks up its views right
        // after. The view returned here comes from the base class.
        setFragmentContentView(R.layout.newsfragment);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        mMain_search = (ImageView) findViewById(R.id.main_search);
        mMain_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });
        // Page 0 is the news page (main_news), page 1 the guides page (main_zhinan).
        List<BaseFragment> BaseFragments = new ArrayList<>();
        NewsFragment neewsfragmentsld = new NewsFragment();
        BaseFragments.add(neewsfragmentsld);
        BaseFragments.add(new ZhiNanFragment());
        mMain_news = (RadioButton) findViewById(R.id.main_news);
        mMain_news.setChecked(true);
        mNews_vp = (ViewPager) findViewById(R.id.news_vp);
        // The child fragment manager is used because both pages are nested inside this fragment.
        mNews_vp.setAdapter(new PatientCreateAdapter(getChildFragmentManager(), BaseFragments));
        mMain_rg = (RadioGroup) findViewById(R.id.main_rg);
        mMain_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.main_news) {
                    mNews_vp.setCurrentItem(0);
                } else if (i == R.id.main_zhinan) {
                    // The second page is shown only when the login flag reads "1"; any other value
                    // opens the password login screen and checks the news button again.
                    if (Setting.getIsLogin().equals("1")) {
                        mNews_vp.setCurrentItem(1);
                    } else {
                        startActivity(new Intent(getContext(), PassWordLoginActivity.class));
                        // Checking main_news again fires this listener on its first branch. The
                        // pager is then set to page 0, so the guides button never stays selected
                        // without login.
                        mMain_news.setChecked(true);
                    }
                }
            }
        });
    }
}
