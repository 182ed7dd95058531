/*
 * Shows one patient's detail screen as two pages in a pager, with a task page at index 0 and a
 * risk page at index 1, switched by a radio group. On creation it loads the patient's basic record
 * and history record, both keyed by the patient id held in Setting, and shows the patient's name.
 * It disables the second tab when the stroke type or the history's TIA flag calls for it. The
 * "key" intent extra chooses the starting tab. The confirm text opens the archive screen, and the
 * back button and back key open the main screen; each of these finishes this activity.
 */
package com.calnotor.doctor_pro.ui.activity.patientdetial;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.BingliGuiDangActivity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.fragment.DangersFragment;
import com.calnotor.doctor_pro.ui.activity.patientdetial.fragment.TaskFragment;
import com.calnotor.doctor_pro.ui_.adapter.PatientCreateAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.ui_.widget.CustomViewPager1;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.ArrayList;
import java.util.List;

//病人详情
public class Patient_Detail_Activity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * The checked button in this group sets the pager page through onCheckedChanged.
     */
    private RadioGroup mDetial_rg;
    private RadioButton mDetial_rb_1;
    private RadioButton mDetial_rb_2;
    private CustomViewPager1 mDetial_vp;
    private PatientCreateAdapter mAdapter;
    private TextView mLogin_ok;
    private TextView mTv_name;
    private RealmHelper mRealmHelper;
    private ImageView login_back;//返回上一界面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient__detail);
        // initView queries this helper, so it must be created before initView runs.
        mRealmHelper = new RealmHelper(this);
        initView();
    }

    private void initView() {
        // Opens the main screen and finishes this activity, without the Setting.setTemp call that
        // the back key makes.
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Patient_Detail_Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // The order of this list sets the page indices: TaskFragment is page 0 and DangersFragment
        // is page 1, and both onCheckedChanged and the key handling below depend on that order.
        List<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(new TaskFragment());
        baseFragments.add(new DangersFragment());
        mDetial_rg = (RadioGroup) findViewById(R.id.detial_rg);
        mDetial_rb_1 = (RadioButton) findViewById(R.id.detial_rb_1);
        mDetial_rb_2 = (RadioButton) findViewById(R.id.detial_rb_2);
        // The change listener is attached only later, so this call sets the button state and does
        // not move any page.
        mDetial_rb_1.setChecked(true);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        mTv_name = (TextView) findViewById(R.id.tv_name);
        // Both lookups use the patient id from Setting, and the name line below expects a basic
        // record to exist for that id.
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        mTv_name.setText(proPatientBasic.getName());
        // A stroke type equal to the transient ischemic attack text disables the second tab, and
        // any other non-null type enables it.
        if (proPatientBasic.getCuZhongZhongLei() != null) {
            if (proPatientBasic.getCuZhongZhongLei().equals("短暂性缺血发作")) {
                mDetial_rb_2.setClickable(false);
                mDetial_rb_2.setEnabled(false);
            } else {
                mDetial_rb_2.setClickable(true);
                mDetial_rb_2.setEnabled(true);
            }
        }
        // The history check runs after the stroke-type check, so when both are present the history
        // decides. For example, a TIA stroke type with tiaType "0" still ends with the tab
        // enabled.
        if (jiWangShi != null) {
            if (jiWangShi.getTiaType() != null) {
                if (jiWangShi.getTiaType().equals("1")) {
                    mDetial_rb_2.setClickable(false);
                    mDetial_rb_2.setEnabled(false);
                } else {
                    mDetial_rb_2.setClickable(true);
                    mDetial_rb_2.setEnabled(true);
                }
            }
        }

        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Patient_Detail_Activity.this, BingliGuiDangActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mDetial_vp = (CustomViewPager1) findViewById(R.id.detial_vp);
        mAdapter = new PatientCreateAdapter(getSupportFragmentManager(), baseFragments);
        mDetial_vp.setAdapter(mAdapter);
        // The listener is attached after the default check, so only later check changes move the
        // pager.
        mDetial_rg.setOnCheckedChangeListener(this);
        // A key of "2" opens page 1 and any other non-null key opens page 0. A null key keeps the
        // default of button 1. Activity2 sends "1".
        String key = getIntent().getStringExtra("key");
        if (key != null) {
            if (key.equals("2")) {
                // The listener is attached by now, so setChecked already moves the pager through
                // onCheckedChanged, and the explicit setCurrentItem selects the same page.
                mDetial_rb_2.setChecked(true);
                mDetial_vp.setCurrentItem(1);
            } else {
                mDetial_rb_1.setChecked(true);
                mDetial_vp.setCurrentItem(0);
            }
            if (key != null) {
                if (key.equals("2")) {
                    mDetial_rb_2.setChecked(true);
                } else {
                    mDetial_rb_1.setChecked(true);
                }
            }
        }
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Patient_Detail_Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checked ids outside the two buttons leave the page unchanged.
        if (checkedId == R.id.detial_rb_1) {
            mDetial_vp.setCurrentItem(0);
        } else if (checkedId == R.id.detial_rb_2) {
            mDetial_vp.setCurrentItem(1);
        }
    }

    /**
     * 返回键逻辑   跳转  到首页
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handler = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key stores 1 through Setting.setTemp before opening the main screen.
            Setting.setTemp(1);
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            handler = super.onKeyDown(keyCode, event);
        }
        // Returns true for the back key so the event is consumed; other keys get the default
        // result.
        return handler;
    }
}
