/*
 * Runs one checklist page, tagged P000202 in its requests, where the time elapsed since
 * Setting.getBaseTime() decides which indication rows are shown and which boxes must be ticked.
 * initView binds the views, ticks every indication box, starts a Chronometer counting from that
 * base time and computes hour once. onResume then calls Download, which adds ticks for each code
 * the server already holds for the page. A tvnext press runs CheckItem, which requires the current
 * range's indication boxes; CheckItem1 then appends each ticked box of the jinji, xiangdui and
 * qita groups, and Upload posts the string. Only a SUCCESS reply with no jinji or qita box ticked
 * leads on to NHISSWeightActivity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Extends BaseActivity and calls its helpers for the clock, the title name and page navigation,
 * passing this page's views and page codes.
 */
public class rtPAActivity extends BaseActivity implements View.OnClickListener{

    private ImageView change_info_back;
    private TextView change_info_save;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView ct_pop;
    private ImageView closed_back;
    private TextView tv_name;
    private Toolbar toolbar;
    private LinearLayout title_layout_all;
    /**
     * Indication boxes. cb2 and cb02 look alike but send different codes (cf-04 and cf-02), and
     * cb4 and cb46 both send cf-09.
     */
    private CheckBox cb1,cb2,cb3,cb4,cb45,cb46,cb44,cb02,cb22,cb33;
    /**
     * Row containers for the boxes with the same suffix; initView shows or hides them by hour.
     */
    private RelativeLayout rl1,rl2,rl3,rl4,rl45,rl46,rl44,rl02,rl22,rl33;
    private TextView jinji,xiangduijinji,qita,tvlook,tvwenxian,tvpre,tvnext;
    private RelativeLayout activity_rt_pa;
    private ImageView rightjinji,rightxiangdui,rightqita;
    /**
     * Fourteen jinji boxes, sent as codes cf-10 to cf-23 in order; if any one is ticked, Upload
     * does not move on to the next page.
     */
    private CheckBox jinjicb1,jinjicb2,jinjicb3,jinjicb4,jinjicb5,jinjicb6,jinjicb7,jinjicb8,jinjicb9,jinjicb10,jinjicb11,jinjicb12,jinjicb13,jinjicb14;
    /**
     * Ten xiangdui boxes, sent as codes cf-24 to cf-33; they are uploaded but never stop the move
     * to the next page.
     */
    private CheckBox xiangduicb1,xiangduicb2,xiangduicb3,xiangduicb4,xiangduicb5,xiangduicb6,xiangduicb7,xiangduicb8,xiangduicb9,xiangduicb10;
    /**
     * Three qita boxes, sent as codes cf-34 to cf-36; like the jinji boxes, any one ticked stops
     * the move to the next page.
     */
    private CheckBox qitacb1,qitacb2,qitacb3;
    private RelativeLayout rljinji,rlxiangdui,rlqita,rl7,rl8,rl9,rl10;
    /**
     * Collapsible bodies of the three groups, opened and closed by tapping rljinji, rlxiangdui or
     * rlqita.
     */
    private LinearLayout lljinji,llxiangdui,llqita;
    /**
     * Hours since Setting.getBaseTime(), computed once in initView and never refreshed while the
     * chronometer runs. A screen left open past a range boundary therefore keeps the ranges from
     * the moment it was built.
     */
    private float hour;
    /**
     * Built afresh by CheckItem on each tvnext press and extended by CheckItem1.
     */
    private StringBuffer options;
    /**
     * Frozen copy of options passed to Upload; Upload's success callback stores this field, not
     * its parameter, through Setting.setRongShuan.
     */
    private String optionsString;
    private TextView textView23;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView must run after setContentView, since each findViewById searches this layout.
        setContentView(R.layout.activity_rt_pa);

        initView();
    }

    /**
     * Binds every view, presets all ten indication boxes to ticked, starts the elapsed-time clock
     * and hides the indication rows that do not apply to the current hour. All listeners point to
     * this activity, so onClick receives every tap on the views registered here.
     */
    private void initView() {
        cb1 = (CheckBox) findViewById(R.id.cb1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        cb02 = (CheckBox) findViewById(R.id.cb02);
        rl02 = (RelativeLayout) findViewById(R.id.rl02);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        cb22 = (CheckBox) findViewById(R.id.cb22);
        rl22 = (RelativeLayout) findViewById(R.id.rl22);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        cb33 = (CheckBox) findViewById(R.id.cb33);
        rl33 = (RelativeLayout) findViewById(R.id.rl33);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        cb44 = (CheckBox) findViewById(R.id.cb44);
        rl44 = (RelativeLayout) findViewById(R.id.rl44);
        cb45 = (CheckBox) findViewById(R.id.cb45);
        rl45 = (RelativeLayout) findViewById(R.id.rl45);
        cb46 = (CheckBox) findViewById(R.id.cb46);

        // Because every indication box starts ticked, an untouched page passes the check in
        // CheckItem in any hour range. Download can only add ticks, so it never undoes these.
        cb1.setChecked(true);
        cb02.setChecked(true);
        cb2.setChecked(true);
        cb22.setChecked(true);
        cb3.setChecked(true);
        cb33.setChecked(true);
        cb4.setChecked(true);
        cb44.setChecked(true);
        cb45.setChecked(true);
        cb46.setChecked(true);
        cb44.setChecked(true);
        rl46 = (RelativeLayout) findViewById(R.id.rl46);
        jinji = (TextView) findViewById(R.id.jinji);
        rightjinji = (ImageView) findViewById(R.id.rightjinji);
        rljinji = (RelativeLayout) findViewById(R.id.rljinji);
        rljinji.setOnClickListener(this);
        jinjicb1 = (CheckBox) findViewById(R.id.jinjicb1);
        jinjicb2 = (CheckBox) findViewById(R.id.jinjicb2);
        jinjicb3 = (CheckBox) findViewById(R.id.jinjicb3);
        jinjicb4 = (CheckBox) findViewById(R.id.jinjicb4);
        jinjicb5 = (CheckBox) findViewById(R.id.jinjicb5);
        jinjicb6 = (CheckBox) findViewById(R.id.jinjicb6);
        jinjicb7 = (CheckBox) findViewById(R.id.jinjicb7);
        jinjicb8 = (CheckBox) findViewById(R.id.jinjicb8);
        jinjicb9 = (CheckBox) findViewById(R.id.jinjicb9);
        jinjicb10 = (CheckBox) findViewById(R.id.jinjicb10);
        jinjicb11 = (CheckBox) findViewById(R.id.jinjicb11);
        jinjicb12 = (CheckBox) findViewById(R.id.jinjicb12);
        jinjicb13 = (CheckBox) findViewById(R.id.jinjicb13);
        jinjicb14 = (CheckBox) findViewById(R.id.jinjicb14);
        lljinji = (LinearLayout) findViewById(R.id.lljinji);
        xiangduijinji = (TextView) findViewById(R.id.xiangduijinji);
        rightxiangdui = (ImageView) findViewById(R.id.rightxiangdui);
        rlxiangdui = (RelativeLayout) findViewById(R.id.rlxiangdui);
        xiangduicb1 = (CheckBox) findViewById(R.id.xiangduicb1);
        xiangduicb2 = (CheckBox) findViewById(R.id.xiangduicb2);
        xiangduicb3 = (CheckBox) findViewById(R.id.xiangduicb3);
        xiangduicb4 = (CheckBox) findViewById(R.id.xiangduicb4);
        xiangduicb5 = (CheckBox) findViewById(R.id.xiangduicb5);
        xiangduicb6 = (CheckBox) findViewById(R.id.xiangduicb6);
        xiangduicb7 = (CheckBox) findViewById(R.id.xiangduicb7);
        rl7 = (RelativeLayout) findViewById(R.id.rl7);
        xiangduicb8 = (CheckBox) findViewById(R.id.xiangduicb8);
        rl8 = (RelativeLayout) findViewById(R.id.rl8);
        xiangduicb9 = (CheckBox) findViewById(R.id.xiangduicb9);
        rl9 = (RelativeLayout) findViewById(R.id.rl9);
        xiangduicb10 = (CheckBox) findViewById(R.id.xiangduicb10);
        rl10 = (RelativeLayout) findViewById(R.id.rl10);
        tvlook = (TextView) findViewById(R.id.tvlook);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        llxiangdui = (LinearLayout) findViewById(R.id.llxiangdui);
        qita = (TextView) findViewById(R.id.qita);
        rightqita = (ImageView) findViewById(R.id.rightqita);
        rlqita = (RelativeLayout) findViewById(R.id.rlqita);
        qitacb1 = (CheckBox) findViewById(R.id.qitacb1);
        qitacb2 = (CheckBox) findViewById(R.id.qitacb2);
        qitacb3 = (CheckBox) findViewById(R.id.qitacb3);
        llqita = (LinearLayout) findViewById(R.id.llqita);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_rt_pa = (RelativeLayout) findViewById(R.id.activity_rt_pa);
        rlxiangdui.setOnClickListener(this);
        rlqita.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        change_info_save.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        sp.setOnClickListener(this);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        tv00 = (TextView) findViewById(R.id.tv00);
        tv00.setOnClickListener(this);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        rl_sp.setOnClickListener(this);
        tvtime = (TextView) findViewById(R.id.tvtime);
        tvtime.setOnClickListener(this);
        times = (Chronometer) findViewById(R.id.times);
        times.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);

        // A Chronometer counts from a base in elapsedRealtime. Moving that base back by the
        // wall-clock time passed since Setting.getBaseTime() makes the clock show that elapsed
        // time. Example: a base time 20 minutes ago puts the base 1,200,000 ms before now, and the
        // clock reads 20:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() -System.currentTimeMillis()));
        times.setFormat("%s"); // 自定义显示格式。
        times.start();
        setShowPercenView(sp, rl_sp);

        // 已经过的小时数
        hour = (System.currentTimeMillis() - Setting.getBaseTime())/(1000f*60*60);
        // hour is a float, so 2 h 15 min gives 8,100,000 / 3,600,000 = 2.25, which falls in the
        // under-3 range. It must be computed before this call because HideClock1 receives it.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        initName(tv_name);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);

        // Which indication rows are visible depends on the hours elapsed since
        // Setting.getBaseTime(): under 3 shows rl1/rl02/rl3/rl4, 3 to under 4.5 swaps rl02 for
        // rl2, and 4.5 to under 6 shows rl1 plus rl22/rl33/rl44/rl45/rl46. At 6 hours or more no
        // branch runs and every row keeps its layout visibility. These ranges must stay the same
        // as the ones in CheckItem.
        if (hour < 3){
            rl1.setVisibility(View.VISIBLE);
            rl02.setVisibility(View.VISIBLE);
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
            rl22.setVisibility(View.GONE);
            rl33.setVisibility(View.GONE);
            rl44.setVisibility(View.GONE);
            rl45.setVisibility(View.GONE);
            rl46.setVisibility(View.GONE);
        }else if (hour >= 3 && hour < 4.5){
            rl1.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.VISIBLE);
            rl3.setVisibility(View.VISIBLE);
            rl4.setVisibility(View.VISIBLE);
            rl02.setVisibility(View.GONE);
            rl22.setVisibility(View.GONE);
            rl33.setVisibility(View.GONE);
            rl44.setVisibility(View.GONE);
            rl45.setVisibility(View.GONE);
            rl46.setVisibility(View.GONE);

        }else if (hour >= 4.5 && hour < 6){
            rl1.setVisibility(View.VISIBLE);
            rl22.setVisibility(View.VISIBLE);
            rl33.setVisibility(View.VISIBLE);
            rl44.setVisibility(View.VISIBLE);
            rl45.setVisibility(View.VISIBLE);
            rl46.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
            rl3.setVisibility(View.GONE);
            rl4.setVisibility(View.GONE);
            rl02.setVisibility(View.GONE);

        }
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

        textView23 = (TextView) findViewById(R.id.textView23);
        textView23.setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Only tvpre, tvnext, change_info_back, closed_back, the three group
     * headers and ct_pop have a case; taps on the other registered views fall through and do
     * nothing.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.tvpre:
                // Goes back to page P000201 through Choose1Activity without checking or uploading
                // anything.
                GoToLast("P000201", Choose1Activity.class,this);
                break;
            case R.id.tvnext:
                // Starts the check, collect and upload chain; any navigation happens later, inside
                // Upload's success callback.
                CheckItem();
                break;
            case R.id.change_info_back:
                // Asks before leaving the page; onKeyDown builds the same dialog for the back key.
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1,this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // renz1_likai only closes the dialog, so the user stays on this page.
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // renz1_gorenz opens PatientDetailsActivity1 and finishes this activity,
                        // which removes it from the back stack; nothing ticked here is uploaded
                        // first.
                        Intent intent=new Intent(rtPAActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;

            case R.id.closed_back:
                View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2,this);
                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        // Passes GoToChoose both the previous page code and this page's code.
                        GoToChoose("P000201","P000202",rtPAActivity.this);
                    }
                });
                break;
            case R.id.rljinji:
                // Each header toggles its body between GONE and VISIBLE and swaps the arrow icon
                // to match. The open state lives only in the view, so it is read back from
                // getVisibility each time.
                if (lljinji.getVisibility() == View.GONE){
                    lljinji.setVisibility(View.VISIBLE);
                    rightjinji.setBackgroundResource(R.mipmap.pull_up);
                }else {
                    lljinji.setVisibility(View.GONE);
                    rightjinji.setBackgroundResource(R.mipmap.drop_down);
                }
                break;
            case R.id.rlqita:
                if (llqita.getVisibility() == View.GONE){
                    llqita.setVisibility(View.VISIBLE);
                    rightqita.setBackgroundResource(R.mipmap.pull_up);
                }else {
                    llqita.setVisibility(View.GONE);
                    rightqita.setBackgroundResource(R.mipmap.drop_down);
                }
                break;
            case R.id.rlxiangdui:
                if (llxiangdui.getVisibility() == View.GONE){
                    llxiangdui.setVisibility(View.VISIBLE);
                    rightxiangdui.setBackgroundResource(R.mipmap.pull_up);
                }else {
                    llxiangdui.setVisibility(View.GONE);
                    rightxiangdui.setBackgroundResource(R.mipmap.drop_down);
                }
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Requires every indication box of the current hour range to be ticked. If any is unticked, it
     * shows the toast 请选择适应症 and stops, and nothing is uploaded. Otherwise it seeds options with
     * that range's codes and hands off to CheckItem1.
     */
    private void CheckItem() {

        // A new buffer on each press means a failed check followed by a retry does not repeat
        // codes.
        options = new StringBuffer();
        if (hour < 3){
            if ((cb1.isChecked()) && (cb02.isChecked()) && (cb3.isChecked()) && (cb4.isChecked())){

                // Each entry is the code, then #1, then a comma, so the string always ends with a
                // comma. Under 3 hours the four codes are cf-01, cf-02, cf-03 and cf-09.
                options.append("P000202-cf-01#"+"1"+",");
                options.append("P000202-cf-02#"+"1"+",");
                options.append("P000202-cf-03#"+"1"+",");
                options.append("P000202-cf-09#"+"1"+",");
                CheckItem1();
            }else {

                ToastUtil.showShortToast(this,"请选择适应症");
            }
        }else if (hour >= 3 && hour < 4.5){
            // In this range cb2 takes the place of cb02 and sends cf-04.
            if ((cb1.isChecked()) && (cb2.isChecked()) && (cb3.isChecked()) && (cb4.isChecked())){

                options.append("P000202-cf-01#"+"1"+",");
                options.append("P000202-cf-04#"+"1"+",");
                options.append("P000202-cf-03#"+"1"+",");
                options.append("P000202-cf-09#"+"1"+",");
                CheckItem1();
            }else {

                ToastUtil.showShortToast(this,"请选择适应症");
            }
        }else if (hour >= 4.5){
            if ((cb22.isChecked()) && (cb33.isChecked()) && (cb44.isChecked()) && (cb45.isChecked()) && (cb46.isChecked())){

                options.append("P000202-cf-05#"+"1"+",");
                options.append("P000202-cf-06#"+"1"+",");
                options.append("P000202-cf-07#"+"1"+",");
                options.append("P000202-cf-08#"+"1"+",");
                options.append("P000202-cf-09#"+"1"+",");
                CheckItem1();
            }else {

                ToastUtil.showShortToast(this,"请选择适应症");
            }
        }

    }

    /**
     * Appends one entry for each ticked box in the three groups, in fixed code order; an unticked
     * box adds nothing rather than a #0 entry. Example: at hour 2 with only jinjicb3 ticked the
     * result is P000202-cf-01#1,P000202-cf-02#1,P000202-cf-03#1,P000202-cf-09#1,P000202-cf-12#1,
     * with the trailing comma.
     */
    private void CheckItem1() {

        if (jinjicb1.isChecked()){

            options.append("P000202-cf-10#"+"1"+",");
        }
        if (jinjicb2.isChecked()){

            options.append("P000202-cf-11#"+"1"+",");
        }
        if (jinjicb3.isChecked()){

            options.append("P000202-cf-12#"+"1"+",");
        }
        if (jinjicb4.isChecked()){

            options.append("P000202-cf-13#"+"1"+",");
        }
        if (jinjicb5.isChecked()){

            options.append("P000202-cf-14#"+"1"+",");
        }
        if (jinjicb6.isChecked()){

            options.append("P000202-cf-15#"+"1"+",");
        }
        if (jinjicb7.isChecked()){

            options.append("P000202-cf-16#"+"1"+",");

        }
        if (jinjicb8.isChecked()){

            options.append("P000202-cf-17#"+"1"+",");
        }
        if (jinjicb9.isChecked()){

            options.append("P000202-cf-18#"+"1"+",");
        }
        if (jinjicb10.isChecked()){

            options.append("P000202-cf-19#"+"1"+",");
        }
        if (jinjicb11.isChecked()){

            options.append("P000202-cf-20#"+"1"+",");
        }
        if (jinjicb12.isChecked()){

            options.append("P000202-cf-21#"+"1"+",");
        }
        if (jinjicb13.isChecked()){

            options.append("P000202-cf-22#"+"1"+",");
        }
        if (jinjicb14.isChecked()){

            options.append("P000202-cf-23#"+"1"+",");
        }
        if (xiangduicb1.isChecked()){

            options.append("P000202-cf-24#"+"1"+",");
        }
        if (xiangduicb2.isChecked()){

            options.append("P000202-cf-25#"+"1"+",");
        }
        if (xiangduicb3.isChecked()){

            options.append("P000202-cf-26#"+"1"+",");
        }
        if (xiangduicb4.isChecked()){

            options.append("P000202-cf-27#"+"1"+",");
        }
        if (xiangduicb5.isChecked()){

            options.append("P000202-cf-28#"+"1"+",");
        }
        if (xiangduicb6.isChecked()){

            options.append("P000202-cf-29#"+"1"+",");
        }
        if (xiangduicb7.isChecked()){

            options.append("P000202-cf-30#"+"1"+",");
        }
        if (xiangduicb8.isChecked()){

            options.append("P000202-cf-31#"+"1"+",");
        }
        if (xiangduicb9.isChecked()){

            options.append("P000202-cf-32#"+"1"+",");
        }
        if (xiangduicb10.isChecked()){

            options.append("P000202-cf-33#"+"1"+",");
        }
        if (qitacb1.isChecked()){

            options.append("P000202-cf-34#"+"1"+",");
        }
        if (qitacb2.isChecked()){

            options.append("P000202-cf-35#"+"1"+",");
        }
        if (qitacb3.isChecked()){

            options.append("P000202-cf-36#"+"1"+",");
        }
        // Kept in a field because Upload's callback reads it again after the request returns.
        optionsString = options.toString();
        Upload(optionsString);
    }

    /**
     * Runs on first display and on every return to this page, so codes saved on the server are
     * ticked again after coming back from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Download();
    }

    /**
     * Fetches the values already saved for page P000202 and ticks each box whose code appears. A
     * tick is only ever added, so boxes ticked by initView or by the user stay ticked whatever the
     * reply holds. A reply that is not SUCCESS shows the server's message instead.
     */
    private void Download() {

        String url = "https://api.example/pro/api/b/getAppPageStrokeScaleValue";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("inputPage", "P000202");
        // pid, authToken and authUser come from Setting, so a patient and a login must already be
        // stored there; Upload sends the same three.
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored; any other body is parsed as Bean35.
                if (result != null){
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);
                    String result1 = bean8.getResult();
                    if (result1.equals("SUCCESS")){

                        List<Bean35.RespListBean> respList = bean8.getRespList();

                        // Codes are tested with separate ifs rather than else-ifs, so each entry
                        // is compared with every code; an unknown code ticks nothing.
                        for (int i1 = 0; i1 < respList.size(); i1++){

                            String ckCode = respList.get(i1).getCkCode();
                            if ("P000202-cf-01".equals(ckCode)){

                                cb1.setChecked(true);
                            }if ("P000202-cf-04".equals(ckCode)){

                                // The pairing matches CheckItem: cf-04 ticks cb2 and cf-02 ticks
                                // cb02.
                                cb2.setChecked(true);
                            }if ("P000202-cf-02".equals(ckCode)){

                                cb02.setChecked(true);

                            }if ("P000202-cf-03".equals(ckCode)){

                                cb3.setChecked(true);

                            }if ("P000202-cf-06".equals(ckCode)){

                                cb33.setChecked(true);

                            }if ("P000202-cf-05".equals(ckCode)){

                                cb22.setChecked(true);

                            }if ("P000202-cf-07".equals(ckCode)){

                                cb44.setChecked(true);

                            }if ("P000202-cf-08".equals(ckCode)){

                                cb45.setChecked(true);

                            }if ("P000202-cf-09".equals(ckCode)){

                                // Code cf-09 is sent by every hour range, so which box it restores
                                // depends on the current hour. At exactly hour 4.5 it would go to
                                // cb4, while CheckItem treats 4.5 as the later range.
                                if (hour <= 4.5){

                                    cb4.setChecked(true);

                                }else {

                                    cb46.setChecked(true);

                                }
                            }if ("P000202-cf-10".equals(ckCode)){

                                jinjicb1.setChecked(true);

                            }if ("P000202-cf-11".equals(ckCode)){

                                jinjicb2.setChecked(true);

                            }if ("P000202-cf-12".equals(ckCode)){

                                jinjicb3.setChecked(true);

                            }if ("P000202-cf-13".equals(ckCode)){

                                jinjicb4.setChecked(true);

                            }if ("P000202-cf-14".equals(ckCode)){

                                jinjicb5.setChecked(true);

                            }if ("P000202-cf-15".equals(ckCode)){

                                jinjicb6.setChecked(true);

                            }if ("P000202-cf-16".equals(ckCode)){

                                jinjicb7.setChecked(true);

                            }if ("P000202-cf-17".equals(ckCode)){

                                jinjicb8.setChecked(true);

                            }if ("P000202-cf-18".equals(ckCode)){

                                jinjicb9.setChecked(true);

                            }if ("P000202-cf-19".equals(ckCode)){

                                jinjicb10.setChecked(true);

                            }if ("P000202-cf-20".equals(ckCode)){

                                jinjicb11.setChecked(true);

                            }if ("P000202-cf-21".equals(ckCode)){

                                jinjicb12.setChecked(true);

                            }if ("P000202-cf-22".equals(ckCode)){

                                jinjicb13.setChecked(true);

                            }if ("P000202-cf-23".equals(ckCode)){

                                jinjicb14.setChecked(true);

                            }if ("P000202-cf-24".equals(ckCode)){

                                xiangduicb1.setChecked(true);

                            }if ("P000202-cf-25".equals(ckCode)){

                                xiangduicb2.setChecked(true);

                            }if ("P000202-cf-26".equals(ckCode)){

                                xiangduicb3.setChecked(true);

                            }if ("P000202-cf-27".equals(ckCode)){

                                xiangduicb4.setChecked(true);

                            }if ("P000202-cf-28".equals(ckCode)){

                                xiangduicb5.setChecked(true);

                            }if ("P000202-cf-29".equals(ckCode)){

                                xiangduicb6.setChecked(true);

                            }if ("P000202-cf-30".equals(ckCode)){

                                xiangduicb7.setChecked(true);

                            }if ("P000202-cf-31".equals(ckCode)){

                                xiangduicb8.setChecked(true);

                            }if ("P000202-cf-32".equals(ckCode)){

                                xiangduicb9.setChecked(true);

                            }if ("P000202-cf-33".equals(ckCode)){

                                xiangduicb10.setChecked(true);

                            }if ("P000202-cf-34".equals(ckCode)){

                                qitacb1.setChecked(true);

                            }if ("P000202-cf-35".equals(ckCode)){

                                qitacb2.setChecked(true);

                            }if ("P000202-cf-36".equals(ckCode)){

                                qitacb3.setChecked(true);

                            }
                        }

                    }else {


                        ToastUtil.showShortToast(rtPAActivity.this,bean8.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Posts ckVals for page P000202, with appCurrPage set to P000203, the same code later passed
     * to GoToNext. On a SUCCESS reply it stores the string, then either stops with a toast if a
     * jinji or qita box is ticked, or moves on to NHISSWeightActivity.
     */
    private void Upload(final String ckVals) {
        String url = "https://api.example/pro/api/b/addStrokeScaleValue";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("appCurrPage", "P000203");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputPage", "P000202");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null){
                    Bean8 bean8 = GsonUtil.GsonToBean(result, Bean8.class);
                    String result1 = bean8.getResult();
                    if (result1.equals("SUCCESS")){
                        // The whole entry string is saved before the block check, so it is kept
                        // even when the user cannot move on.
                        Setting.setRongShuan(optionsString);
                        // Reads the live boxes at reply time, not the uploaded string. The
                        // xiangdui boxes are left out of this test, so they never stop the move.
                        if (jinjicb1.isChecked() || jinjicb2.isChecked() || jinjicb3.isChecked() || jinjicb4.isChecked() || jinjicb5.isChecked()
                                    || jinjicb6.isChecked() || jinjicb7.isChecked() || jinjicb8.isChecked() || jinjicb9.isChecked() || jinjicb10.isChecked()
                                    || jinjicb11.isChecked() || jinjicb12.isChecked() || jinjicb13.isChecked() || jinjicb14.isChecked() || qitacb1.isChecked()
                                    || qitacb2.isChecked() || qitacb3.isChecked()){

                                // The toast points the user back to the previous step; this page
                                // stays open and nothing navigates.
                                ToastUtil.showShortToast(rtPAActivity.this,"有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；");

                            }else {

                                GoToNext("P000203",NHISSWeightActivity.class,rtPAActivity.this);
                            }
                    }

                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Handles the back key with the same leave dialog as change_info_back and returns true, so the
     * system does not finish the activity itself. Every other key gets the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {

            View view1 = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1,this);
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
                    Intent intent=new Intent(rtPAActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // The key stays consumed even if the dialog is then closed with renz1_likai, so a back
            // press alone never leaves this page.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
