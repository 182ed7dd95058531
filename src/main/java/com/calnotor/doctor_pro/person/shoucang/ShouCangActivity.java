/*
 * Hosts three collection fragments in a CustomViewPager1 and uses a RadioGroup as its tab bar.
 * onCreate must run initView, initData and initListener in that order, because the later two use
 * the views that initView looks up. The first radio button is checked in initView, before the
 * change listener exists, so that check switches no page; the pager starts on item 0 anyway, which
 * matches. Both ways out, the toolbar back icon and the hardware back key, run the same steps:
 * they set Setting.setTemp(2), start MainActivity with "pageindex" passed as the string "3", and
 * finish this activity.
 */
package com.calnotor.doctor_pro.person.shoucang;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.person.shoucang.fragment.VideoFragment;
import com.calnotor.doctor_pro.person.shoucang.fragment.WenXianFragment;
import com.calnotor.doctor_pro.person.shoucang.fragment.WenZhangFragment;
import com.calnotor.doctor_pro.ui_.adapter.PatientCreateAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.ui_.widget.CustomViewPager1;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.ArrayList;
import java.util.List;

public class ShouCangActivity extends BaseActivity {

    private ImageView mBack;
    private RadioButton mShoucang_rb_1;
    private RadioGroup mShoucang_rg;
    /**
     * ViewPager
     */
    private CustomViewPager1 mShoucang_vp;
    /**
     * 适配器
     */
    private PatientCreateAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shou_cang);
        // initView has to come first, since initData sets the adapter on mShoucang_vp and
        // initListener attaches listeners to views that initView assigns.
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        //选项切换时切换 ViewPager 页面
        mShoucang_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to pager indexes 0, 1 and 2, so this mapping has to match the
                // order in which initData adds the fragments.
                if (checkedId == R.id.shoucang_rb_1) {
                    mShoucang_vp.setCurrentItem(0);
                } else if (checkedId == R.id.shoucang_rb_2) {
                    mShoucang_vp.setCurrentItem(1);
                } else if (checkedId == R.id.shoucang_rb_3) {
                    mShoucang_vp.setCurrentItem(2);
                }
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These steps are repeated in onKeyDown, so both exits leave MainActivity in the
                // same state; change them together.
                Setting.setTemp(2);
                Intent intent = new Intent(ShouCangActivity.this, MainActivity.class);
                intent.putExtra("pageindex", "3");
                startActivity(intent);
                ShouCangActivity.this.finish();

            }
        });
    }

    private void initData() {
        List<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(new WenZhangFragment());
        baseFragments.add(new VideoFragment());
        baseFragments.add(new WenXianFragment());
        // The list order fixes the page indexes: 0 is WenZhangFragment, 1 is VideoFragment and 2
        // is WenXianFragment.
        mAdapter = new PatientCreateAdapter(getSupportFragmentManager(), baseFragments);
        mShoucang_vp.setAdapter(mAdapter);
    }

    private void initView() {
        mShoucang_vp = (CustomViewPager1) findViewById(R.id.shoucang_vp);
        mShoucang_rg = (RadioGroup) findViewById(R.id.shoucang_rg);
        mShoucang_rb_1 = (RadioButton) findViewById(R.id.shoucang_rb_1);
        mBack = (ImageView) findViewById(R.id.back);
        //默认选中
        mShoucang_rb_1.setChecked(true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default back handling does not also run
        // after the custom navigation; every other key goes to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Setting.setTemp(2);
            Intent intent = new Intent(ShouCangActivity.this, MainActivity.class);
            intent.putExtra("pageindex", "3");
            startActivity(intent);
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
