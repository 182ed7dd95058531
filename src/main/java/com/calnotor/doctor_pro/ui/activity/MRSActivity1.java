/*
 * Collects a modified Rankin Scale (mRS) score from one of seven radio buttons and passes it on to
 * the next screen. onCreate inflates the layout and initView binds the views, registering this
 * activity as click listener for the timer icon and the confirm button. On confirm, onClick maps
 * the checked button to a score string from "0" to "6", stores it through Setting, sends it as the
 * "mrsScore" extra to JiwangshiActivity1 and closes this screen. If nothing is checked, a toast
 * asks the user to choose and the screen stays open.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.JiwangshiActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

/**
 * mRS评分界面1
 */

public class MRSActivity1 extends BaseActivity {
    private ImageView login_back;
    private ImageView toolbar_img;
    private TextView mrs_ok;
    private SeekBar id_seekbar_1;
    private RelativeLayout title_time_all;
    private LinearLayout ll_time;
    private Chronometer times;
    private ImageView ct_pop;
    private TextView name;
    private TextView sex;
    private TextView age;
    private TextView weight;
    private RadioButton mrs_1;
    private RadioButton mrs_2;
    private RadioButton mrs_3;
    private RadioButton mrs_4;
    private RadioButton mrs_5;
    private RadioButton mrs_6;
    private RadioButton mrs_7;
    private RadioGroup mrs_rg;
    private LinearLayout activity_mrs1;
    /**
     * Score string from "0" to "6", written in onClick only after the check that some button is
     * checked, so the copy it sends is never null.
     */
    private String mrsScore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs1);
        // initView must run after setContentView, because findViewById needs the inflated layout.
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        toolbar_img = (ImageView) findViewById(R.id.toolbar_img);
        mrs_ok = (TextView) findViewById(R.id.mrs_ok);
        id_seekbar_1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        times = (Chronometer) findViewById(R.id.times);
        ct_pop = (ImageView) findViewById(R.id.ct_pop);
        // Only ct_pop and mrs_ok get this activity as listener, so onClick needs cases for just
        // these two ids.
        ct_pop.setOnClickListener(this);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        mrs_1 = (RadioButton) findViewById(R.id.mrs_1);
        mrs_2 = (RadioButton) findViewById(R.id.mrs_2);
        mrs_3 = (RadioButton) findViewById(R.id.mrs_3);
        mrs_4 = (RadioButton) findViewById(R.id.mrs_4);
        mrs_5 = (RadioButton) findViewById(R.id.mrs_5);
        mrs_6 = (RadioButton) findViewById(R.id.mrs_6);
        mrs_7 = (RadioButton) findViewById(R.id.mrs_7);
        mrs_rg = (RadioGroup) findViewById(R.id.mrs_rg);
        activity_mrs1 = (LinearLayout) findViewById(R.id.activity_mrs1);
        mrs_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Lets BaseActivity handle the click first, before the ids below are matched.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ct_pop:
                //显示计时器
                showTime();
                break;
            case R.id.mrs_ok://跳转到JiwangshiActivity1
                // Guard that at least one of the seven options is checked, so a score is always
                // set before it is saved or sent.
                if (mrs_1.isChecked() || mrs_2.isChecked() || mrs_3.isChecked() || mrs_4.isChecked()
                        || mrs_5.isChecked() || mrs_6.isChecked() || mrs_7.isChecked()) {
                    // The checks run in order and each one overwrites mrsScore, so if more than
                    // one button were checked, the last match wins; for example, mrs_4 alone
                    // yields "3".
                    if (mrs_1.isChecked()) {
                        mrsScore = "0";
                    }
                    if (mrs_2.isChecked()) {
                        mrsScore = "1";
                    }
                    if (mrs_3.isChecked()) {
                        mrsScore = "2";
                    }
                    if (mrs_4.isChecked()) {
                        mrsScore = "3";
                    }
                    if (mrs_5.isChecked()) {
                        mrsScore = "4";
                    }
                    if (mrs_6.isChecked()) {
                        mrsScore = "5";
                    }
                    if (mrs_7.isChecked()) {
                        mrsScore = "6";
                    }
                    // Saves the score through Setting, while the intent below also carries the
                    // same value as an extra.
                    Setting.setmRs(""+mrsScore);
                    Intent intent = new Intent(MRSActivity1.this, JiwangshiActivity1.class);
                    intent.putExtra("mrsScore", mrsScore);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so pressing back from
                    // JiwangshiActivity1 does not return here.
                    finish();
                } else {
                    // With no option checked, only a short toast is shown and no score is saved.
                    ToastUtil.showShortToast(MRSActivity1.this, "请选择mRS类型");
                }
                break;
        }
    }
}
