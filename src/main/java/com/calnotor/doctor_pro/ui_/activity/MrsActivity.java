/*
 * Lets the user pick one of seven radio options and passes the choice on to patient creation.
 * initView wires the toolbar and patient-info views, starts a clock counting from the stored base
 * time, and maps the radio choice into the code field. The confirm button reads code and stores it
 * through Setting before starting PatientCreateActivity. Any toast appears only when nothing has
 * been picked yet. The screen finishes itself whenever it stops, so it is rebuilt fresh each time.
 */
package com.calnotor.doctor_pro.ui_.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;

public class MrsActivity extends BaseActivity {


    /**
     * Holds the selected option as "0" to "6". It stays null until a radio button is checked,
     * which the confirm button relies on to detect that no choice was made.
     */
    public String code;
    private TextView name;
    private TextView age;
    private TextView sex;
    private TextView weight;
    private Boolean isShow=true;
    private Chronometer mTimes;
    private LinearLayout ll_time;
    private ImageView mLogin_back;
    private Toolbar mToolbar;
    private ImageView mCt_pop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mrs);
        initView();

    }


    private void initView() {
        mLogin_back = (ImageView) findViewById(R.id.login_back);
        mLogin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);

        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoPop(mToolbar);
            }
        });
        mTimes = (Chronometer) findViewById(R.id.times);
        //得到按钮对象
        name=(TextView) findViewById(R.id.name);
        // Passing this as the listener means the click handler for these four views comes from
        // BaseActivity, which therefore implements View.OnClickListener.
        name.setOnClickListener(this);
        sex=(TextView) findViewById(R.id.sex);
        sex.setOnClickListener(this);
        age=(TextView) findViewById(R.id.age);
        age.setOnClickListener(this);
        weight=(TextView) findViewById(R.id.weight);
        weight.setOnClickListener(this);
        //设置信息
        SetPatientInfo(name, age, sex, weight);

        //设置时间
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        // The long division truncates to whole hours before widening to float, e.g. 5,400,000 ms
        // elapsed gives 1 and then 1.0, not 1.5.
        float addtime = (((System.currentTimeMillis()) - Setting.getBaseTime()) / 3600000L);
        HideClock(mTimes, ll_time, addtime);

        findViewById(R.id.toolbar_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });

        //设置计时器，以系统时间为基准
        mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        mTimes.setFormat("%s");
        mTimes.start();
        initAnimation(mTimes);

        TextView mrs_ok = (TextView)findViewById(R.id.mrs_ok);
        mrs_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty is true for both null and "", so this blocks confirming before
                // any radio button has been checked.
                if(!TextUtils.isEmpty(code)) {
                    Setting.setmRs(""+code);
                    Intent intent = new Intent(MrsActivity.this, PatientCreateActivity.class);
                    startActivity(intent);
                }else{
                    ToastUtil.showShortToast(MrsActivity.this,"请选择一项");
                }
            }
        });
        RadioGroup mrs_rg = (RadioGroup)findViewById(R.id.mrs_rg);
        mrs_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(isShow){
                    isShow= false;
                }
                // Maps radio ids mrs_1 to mrs_7 onto codes "0" to "6". Any other id, such as -1
                // when the group is cleared, leaves the previous code in place.
                if(i == R.id.mrs_1){
                        code="0";
                }
                else if(i == R.id.mrs_2 ){
                    code="1";
                }
                else if(i == R.id.mrs_3) {
                    code="2";
                }
                else if(i == R.id.mrs_4 ){
                    code="3";
                }
                else if(i == R.id.mrs_5 ){
                        code="4";
                }
                else if(i == R.id.mrs_6 ){
                        code="5";
                }
                else if(i == R.id.mrs_7 ){
                        code="6";
                }
            }
        });
    }

    /**
     * 绘制dialog
     */
    private void showdialog() {
        View view = View.inflate(this, R.layout.dialog_mrs, null);
        // The dialog is declared final so the anonymous OK listener below can capture it and
        // dismiss it.
        final AlertDialog alertDialog = DialogUtils.ShowDialog315_short(view, this);
        view.findViewById(R.id.mrsdialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }
}
