/*
 * Routes the app launch. Once the splash flag in Setting is "1", it opens MainActivity if the
 * login flag is also "1" and PassWordLoginActivity otherwise, then finishes itself. On the first
 * run it sets the flag before inflating the layout, so the next launch skips the guide, and it
 * fills the pager with four MyFragment pages.
 */
package com.calnotor.doctor_pro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

/**
 * 启动页: 第一次启动显示四页引导页(MyFragment), 以后直接进入主页(已登录)或登录页
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Setting.getSplash().equals("1")) {
            if (Setting.getIsLogin().equals("1")) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, PassWordLoginActivity.class));
            }
            // Finishing keeps this screen out of the back stack, and the return skips the layout
            // setup.
            finish();
            return;
        }
        Setting.setSplash("1");
        setContentView(R.layout.activity_splash);
        ViewPager viewPager = (ViewPager) findViewById(R.id.splash_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MyFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // Fixed page count, so getItem is asked for positions 0 to 3 only.
                return 4;
            }
        });
    }
}
