/*
 * Screen that follows a successful drug-time upload. It shows the same elapsed-time clock as the
 * previous step, computed from Setting.getBaseTime(), and offers the next treatment choices.
 * initView binds the layout's views and registers this activity as the click listener for several
 * of them. onClick then routes the taps: the previous button goes back to the drug-time screen,
 * the next button opens a three-option dialog, and the title back button asks for confirmation
 * before going to MainActivity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.calnotor.doctor_pro.view.ShowPercenViews;

/**
 * 急救溶栓后风险及处理措施
 */
public class UKRongShuanHouRiskActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout title_layout_all;
    private ShowPercenViewgray1 sp;
    private TextView tv0, tv00, tv1, name, ct_pop, tvpre, tvnext, tvtime, weight, tv2, age, tv3, wenxian_thrive, wenxian_dragon, wenxian_sich, tv01, tv001, tv02, tv002,
            tv03, tv003, tv04, tv004, tv05, tv005, tv4, tv5;
    private Chronometer times;
    private RelativeLayout rl_sp, activity_rongshuan_hou_risk;
    /**
     * Progress-style views bound from the layout; nothing in this class sets their values.
     */
    private ShowPercenViews sv1, sv2, sv3, sv4, sv5;
    private ImageView login_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uk_rongshuan_hou_risk);
        initView();

    }

    /**
     * 初始化控件
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        tv2 = (TextView) findViewById(R.id.tv2);
        age = (TextView) findViewById(R.id.age);
        tv3 = (TextView) findViewById(R.id.tv3);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        sv1 = (ShowPercenViews) findViewById(R.id.sv1);
        tv01 = (TextView) findViewById(R.id.tv01);
        tv001 = (TextView) findViewById(R.id.tv001);
        sv2 = (ShowPercenViews) findViewById(R.id.sv2);
        tv02 = (TextView) findViewById(R.id.tv02);
        tv002 = (TextView) findViewById(R.id.tv002);
        sv3 = (ShowPercenViews) findViewById(R.id.sv3);
        tv03 = (TextView) findViewById(R.id.tv03);
        tv003 = (TextView) findViewById(R.id.tv003);
        sv4 = (ShowPercenViews) findViewById(R.id.sv4);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv04 = (TextView) findViewById(R.id.tv04);
        tv004 = (TextView) findViewById(R.id.tv004);
        sv5 = (ShowPercenViews) findViewById(R.id.sv5);
        tv5 = (TextView) findViewById(R.id.tv5);
        tv05 = (TextView) findViewById(R.id.tv05);
        tv005 = (TextView) findViewById(R.id.tv005);
        wenxian_thrive = (TextView) findViewById(R.id.wenxian_thrive);
        wenxian_dragon = (TextView) findViewById(R.id.wenxian_dragon);
        wenxian_sich = (TextView) findViewById(R.id.wenxian_sich);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rongshuan_hou_risk = (RelativeLayout) findViewById(R.id.activity_rongshuan_hou_risk);
        tv4.setOnClickListener(this);
        tv5.setOnClickListener(this);
        wenxian_thrive.setOnClickListener(this);
        wenxian_dragon.setOnClickListener(this);
        wenxian_sich.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // Same base shift as on the previous screen, so the clock continues from the stored start
        // time instead of restarting when this screen opens.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // Integer division by 3,600,000 before the float conversion passes whole hours only. For
        // example, 2 h 59 min gives 2.0.
        float last2 = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000;
        HideClock1(times, tvtime, last2);
        initAnimation1(times);//Chronometer滑动条计时器
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // login_back is given this listener in initView.
            case R.id.login_back:
                // Same two-button dialog as the previous screen: renz1_likai closes it, and
                // renz1_gorenz goes to MainActivity and finishes this screen.
                View view1 = View.inflate(UKRongShuanHouRiskActivity.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, UKRongShuanHouRiskActivity.this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(UKRongShuanHouRiskActivity.this, MainActivity.class);
                        startActivity(intent);
                        UKRongShuanHouRiskActivity.this.finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Reopens the drug-time screen, whose onResume refills the field from the time
                // that Setting stored after the upload.
                Intent intent = new Intent(this, UKRongShuanBianLiangActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tvnext:
                // The choice dialog is built fresh on every tap, and alertDialog11 is captured so
                // that the cancel button can close it.
                final View view = getLayoutInflater().inflate(R.layout.dialoglayout, null);
                final AlertDialog alertDialog11 = DialogUtils.ShowDialog2501(view, UKRongShuanHouRiskActivity.this);
                final TextView tv_qiaojie = (TextView) view.findViewById(R.id.tv_qiaojie);
                TextView tv_kangshuan = (TextView) view.findViewById(R.id.tv_kangshuan);
                TextView tv_quxiao = (TextView) view.findViewById(R.id.tv_quxiao);
                // Shows a toast and starts QuShuanGuideActivity with a "lastactivity" extra naming
                // this class. The dialog is left open and this activity is not finished.
                tv_qiaojie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast(UKRongShuanHouRiskActivity.this, "桥接取栓");
                        Intent intent1 = new Intent(UKRongShuanHouRiskActivity.this, QuShuanGuideActivity.class);
                        intent1.putExtra("lastactivity", "UKRongShuanHouRiskActivity");
                        startActivity(intent1);

                    }
                });
                // Goes to the same QuShuanGuideActivity with the same extra as the option above;
                // the toast text is the only difference between the two options.
                tv_kangshuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.showShortToast(UKRongShuanHouRiskActivity.this, "抗栓");
                        Intent intent1 = new Intent(UKRongShuanHouRiskActivity.this, QuShuanGuideActivity.class);
                        intent1.putExtra("lastactivity", "UKRongShuanHouRiskActivity");
                        startActivity(intent1);
                    }
                });
                // The only option that closes the dialog; it does not navigate anywhere.
                tv_quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog11.dismiss();
                        ToastUtil.showShortToast(UKRongShuanHouRiskActivity.this, "取消");
                    }
                });

                break;
            case R.id.ct_pop:
                // The inherited showTime handles the header tap in the same way as on the previous
                // screen.
                showTime();
                break;

        }
    }


}
