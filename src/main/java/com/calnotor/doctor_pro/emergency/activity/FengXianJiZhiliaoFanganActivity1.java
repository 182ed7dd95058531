/*
 * Shows a screen with a running chronometer that counts wall-clock time since the base time stored
 * in Setting. onCreate sets the layout, then initView binds the views, hands the whole hours
 * elapsed to HideClock, starts the chronometer from the shared base time, and passes it with the
 * seek bar and title layout to initAnimation.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViews;

public class FengXianJiZhiliaoFanganActivity1 extends BaseActivity {

    //计时
    private RelativeLayout title_time_all;  //计时整体布局
    private LinearLayout ll_time;   //计时的布局

    /**
     * Counts up from Setting.getBaseTime(), so it shows the time since that moment rather than the
     * time since this screen opened.
     */
    private Chronometer times;
    private ImageView ct_pop;
    private ImageView change_info_back;   //返回按钮
    private TextView change_info_save;    //保存按钮
    private SeekBar id_seekbar_1;
    private TextView name;     //姓名
    private TextView sex;      //性别
    private TextView age;      //年龄
    private TextView weight;   //体重
    private LinearLayout title_layout_all;
    private ShowPercenViews sv;
    private TextView tv01;
    private TextView tv02;
    private TextView tv03;
    private TextView tv04;
    private TextView tv05;
    private TextView tv_commend1;
    private TextView tv_commend;
    private TextView kangshuan;
    private TextView kangshuan1;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_kangshuan_zhiliao_fangan;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because findViewById finds nothing until the
        // content view exists.
        setContentView(R.layout.activity_fengxianji_zhiliao_fangan1);
        initView();
    }




    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_save = (TextView) findViewById(R.id.change_info_save);

        id_seekbar_1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);   // 计时title
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        times = (Chronometer) findViewById(R.id.times);
        ct_pop = (ImageView) findViewById(R.id.ct_pop);
        // Clicks on ct_pop go to this activity, which acts as the click listener through
        // BaseActivity.
        ct_pop.setOnClickListener(this);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        title_layout_all = (LinearLayout)findViewById(R.id.title_layout_all);
        sv = (ShowPercenViews) findViewById(R.id.sv);
        tv01 = (TextView) findViewById(R.id.tv01);
        tv02 = (TextView) findViewById(R.id.tv02);
        tv03 = (TextView) findViewById(R.id.tv03);
        tv04 = (TextView) findViewById(R.id.tv04);
        tv05 = (TextView) findViewById(R.id.tv05);

        tv_commend1 = (TextView) findViewById(R.id.tv_commend1);
        tv_commend = (TextView) findViewById(R.id.tv_commend);
        kangshuan = (TextView) findViewById(R.id.kangshuan);
        kangshuan1 = (TextView) findViewById(R.id.kangshuan1);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_kangshuan_zhiliao_fangan = (RelativeLayout) findViewById(R.id.activity_kangshuan_zhiliao_fangan);

        // 距基准时间已过去的整小时数
        float hour=(System.currentTimeMillis()-Setting.getBaseTime())/(1000*60*60);
        // hour comes from long integer division before the float conversion, so it holds whole
        // hours only: 9,000,000 ms elapsed gives 2.0, not 2.5.
        HideClock(times, ll_time,hour);
        // Chronometer shows elapsedRealtime minus base, so subtracting the wall-clock span since
        // the base time makes it show that span: a base time 90 seconds ago shows 01:30.
        times.setBase(SystemClock.elapsedRealtime()+(Setting.getBaseTime()-System.currentTimeMillis()));
        // %s shows the elapsed time string alone, with no surrounding text.
        times.setFormat("%s");
        times.start();
        SeekBar id_seekbar_1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);   // 计时title
        // These locals are found by the same ids as the id_seekbar_1 and title_time_all fields, so
        // initAnimation gets those same views, with the chronometer already running.
        initAnimation(times, id_seekbar_1, title_time_all);

    }


}
