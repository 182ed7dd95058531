/*
 * Shows a two-row menu with a back icon, and each tap starts another screen and finishes this one.
 * The back icon leads explicitly to PatientDetailsActivity1. tv_queding and
 * activity_qi_ta_zheng_zhuang are looked up but get no listener, so taps on them do nothing here.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;

public class QiTaZhengZhuangActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout activity_qi_ta_zheng_zhuang;
    private ImageView login_back;
    private TextView tv_queding;
    private TextView xinyuanxing;
    private TextView bingfazheng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qi_ta_zheng_zhuang);
        initView();
    }

    /**
     * Only login_back, xinyuanxing and bingfazheng are registered, and they are the only ids the
     * onClick switch handles.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        xinyuanxing = (TextView) findViewById(R.id.xinyuanxing);
        bingfazheng = (TextView) findViewById(R.id.bingfazheng);
        activity_qi_ta_zheng_zhuang = (LinearLayout) findViewById(R.id.activity_qi_ta_zheng_zhuang);
        xinyuanxing.setOnClickListener(this);
        bingfazheng.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_back:
                Intent intent = new Intent(this,PatientDetailsActivity1.class);
                startActivity(intent);
                // Calling finish() after each startActivity keeps this menu off the back stack, so
                // returning to it always means opening it again.
                finish();
                break;
            case R.id.xinyuanxing:
                Intent intent1 =new Intent(this,XinYuanXingBingActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.bingfazheng:
                Intent intent2 =new Intent(this,BingFaZhengActivity.class);
                startActivity(intent2);
                finish();
                break;
        }
    }
}
