/*
 * Runs one step of a patient workflow: the user picks a time in a date-time picker and answers
 * four yes/no radio pairs, and the screen then saves them with two chained requests before moving
 * on. onCreate binds the views, starts a clock that counts from Setting.getBaseTime(), and builds
 * the picker once. onResume restores a time stored in Setting and fetches the answers already
 * saved for page PN00008 to pre-check the buttons. The next button validates the form and calls
 * Upload, whose success stores the time and calls Upload1, whose success moves to the next screen.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.TimePickerView;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean21;
import com.calnotor.doctor_pro.bean.Bean3;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.activity.PatientCreateActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.fragment.TimePickerView2;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * A single onClick dispatches on view id for every view that initView registers with this
 * listener.
 */
public class  RongShuanRiskBianLiangActivity2 extends BaseActivity implements View.OnClickListener{


    private ImageView login_back;
    private TextView tv_queding;
    private ShowPercenViewgray1 sp;
    private TextView tv0,tv00,ct_pop,tv1,tvtime;
    private RelativeLayout rl_sp,rl_time;
    private Chronometer times;
    private TextView tv_name;
    private LinearLayout title_layout_all;
    private RadioButton bt1,bt2,bt3,bt4,bt5,bt6,bt7,bt8;
    private RadioGroup rp1,rp2,rp3,rp4;
    /**
     * s1 to s4 each hold one code#value fragment, built in the next-button branch of onClick just
     * before they are joined and sent.
     */
    private String s1,s2,s3,s4,s5,s6;
    private TextView tvpre,tvnext;
    private RelativeLayout activity_rongshuan_bianliang;
    private ImageView ivgo;
    private TextView  textView1, textView18,yongyaoshijian;
    private TimePickerView2 pvTime;
    /**
     * Full "yyyy-MM-dd HH:mm:ss" time string that Upload sends; it is written by the picker's
     * select callback and by onResume from Setting, and is null until one of them runs.
     */
    private String yongyaoTime;
    private ImageView closed_back;
    private TextView tvzuofang,tvxueguan;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rongshuan_bianliang2);
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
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
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        title_layout_all.setOnClickListener(this);
        yongyaoshijian= (TextView) findViewById(R.id.yongyaoshijian);
        yongyaoshijian.setOnClickListener(this);
        rl_time= (RelativeLayout) findViewById(R.id.rl_time);
        rl_time.setOnClickListener(this);
        bt1= (RadioButton) findViewById(R.id.bt1);
        bt1.setOnClickListener(this);
        bt2= (RadioButton) findViewById(R.id.bt2);
        bt2.setOnClickListener(this);
        rp1= (RadioGroup) findViewById(R.id.rp1);
        rp1.setOnClickListener(this);
        textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setOnClickListener(this);
        bt3= (RadioButton) findViewById(R.id.bt3);
        bt3.setOnClickListener(this);
        bt4= (RadioButton) findViewById(R.id.bt4);
        bt4.setOnClickListener(this);
        rp2= (RadioGroup) findViewById(R.id.rp2);
        rp2.setOnClickListener(this);
        bt5= (RadioButton) findViewById(R.id.bt5);
        bt5.setOnClickListener(this);
        bt6= (RadioButton) findViewById(R.id.bt6);
        bt6.setOnClickListener(this);
        rp3= (RadioGroup) findViewById(R.id.rp3);
        rp3.setOnClickListener(this);
        bt7= (RadioButton) findViewById(R.id.bt7);
        bt7.setOnClickListener(this);
        bt8= (RadioButton) findViewById(R.id.bt8);
        bt8.setOnClickListener(this);
        rp4= (RadioGroup) findViewById(R.id.rp4);
        rp4.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_rongshuan_bianliang = (RelativeLayout) findViewById(R.id.activity_rongshuan_bianliang);
        activity_rongshuan_bianliang.setOnClickListener(this);
        ivgo= (ImageView) findViewById(R.id.ivgo);
        ivgo.setOnClickListener(this);




        // Chronometer counts from a base in elapsedRealtime terms, so the wall-clock age of
        // Setting.getBaseTime() is subtracted from the current elapsed time; with a base time 90
        // minutes ago the base is now minus 5,400,000 ms and the clock shows 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // couduration is in milliseconds and the divisions run on a long before the float
        // assignment, so f holds whole hours only: 150 minutes is 9,000,000 ms, which gives 2 and
        // then 2.0f.
        long couduration = System.currentTimeMillis() - Setting.getBaseTime();
        float f = couduration / 1000 / 60 / 60;
        HideClock1(times, tvtime, f);
        initAnimation1(times);
        initName(tv_name);
        // The picker must be built here because the ivgo click calls pvTime.show() and expects it
        // to exist.
        initTImepick();
        closed_back= (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tvzuofang= (TextView) findViewById(R.id.tvzuofang);
        tvzuofang.setOnClickListener(this);
        tvxueguan= (TextView) findViewById(R.id.tvxueguan);
        tvxueguan.setOnClickListener(this);

    }

    /**
     * Builds the single picker instance that ivgo shows; selectedDate and endDate both start at
     * the moment this runs, so the upper bound of the range stays fixed while the activity is
     * open.
     */
    public void initTImepick() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here is February. The picker's selectable
        // range is 1 February 2017 to the current time.
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());

        pvTime = new TimePickerView2.Builder(this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The chosen date goes through the seconds-resolution string and
                // TimeUtiles.dateToMillis before it is compared with the current time; a future
                // pick only shows a toast and leaves the shown text and yongyaoTime as they were.
                long l = TimeUtiles.dateToMillis(getTime(date));
                if (l > System.currentTimeMillis()) {
                    Toast.makeText(RongShuanRiskBianLiangActivity2.this, "请选择正确的发病时间", Toast.LENGTH_SHORT).show();
                } else {
                    // The label uses the shorter month-day-hour-minute format, while the stored
                    // value keeps the full format for upload.
                    yongyaoshijian.setText(getTimes(date));
                    // yongyaoTime is the value Upload sends as thrombolyticsUsedTime. The static
                    // field is still shared with other activities.
                    yongyaoTime=getTime(date);
                    PatientCreateActivity.time=getTime(date);
                }
            }
        }).setOnQuXIaoLisTener(this, new TimePickerView2.OnTimeQuxiaoListener() {
            @Override
            public void onTimeDisMIss(Date date, View v) {
                // Cancelling clears only the label, not yongyaoTime, so the next button's
                // empty-text check blocks again until a time is picked.
                yongyaoshijian.setText("");
            }
        }).setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN).setCancelText("取消").setSubmitText("确定").setContentSize(18).setTitleSize(20).setTitleText("开始发病时间").setOutSideCancelable(true)
                .isCyclic(false).setTitleColor(Color.BLACK).setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor)).setCancelColor(getResources().getColor(R.color.radio_normal))
                .setTitleBgColor(getResources().getColor(R.color.white)).setBgColor(getResources().getColor(R.color.white)).setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)
                .setDate(selectedDate).setRangDate(startDate, endDate).setLabel("年", "月", "日", "时", "分", "秒").isCenterLabel(false).isDialog(false)
                .build();
    }

    /**
     * This full format is the one sent as thrombolyticsUsedTime and written to Setting, so
     * onResume reads the same format back.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format1.format(date);
    }
    /**
     * Display-only format without year or seconds, for example "03月05日 14:07".
     */
    private String getTimes(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format1 = new SimpleDateFormat("MM月dd日 HH:mm");
        return format1.format(date);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Leaving needs confirmation: renz1_likai only dismisses the dialog, and renz1_gorenz
            // opens PatientDetailsActivity1 and finishes this activity.
            case R.id.login_back:
                final View diaView = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(diaView, this);
                diaView.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                diaView.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent2=new Intent(RongShuanRiskBianLiangActivity2.this,PatientDetailsActivity1.class);
                        startActivity(intent2);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                GoToLast("PN000012",Thro_Activity1.class,RongShuanRiskBianLiangActivity2.this);
                break;
            case R.id.tvnext:
                // Checks run in order (time first, then each pair) and the first one that fails
                // shows its toast, so nothing is sent unless a time is shown and every pair has a
                // checked button.
                if (TextUtils.isEmpty(yongyaoshijian.getText())) {
                    ShowToast.showToast(this, "请选择应用溶栓药物时间");
                } else if(!bt1.isChecked()&&!bt2.isChecked()){
                    ShowToast.showToast(this, "请选择完整");
                }else  if(!bt3.isChecked()&&!bt4.isChecked()){
                    ShowToast.showToast(this, "请选择完整");
                }else  if(!bt5.isChecked()&&!bt6.isChecked()){
                    ShowToast.showToast(this, "请选择完整");
                }else  if(!bt7.isChecked()&&!bt8.isChecked()){
                    ShowToast.showToast(this, "请选择完整");
                }
                else{
                    // In each pair the first button maps to "#1" and the second to "#0"; with bt1,
                    // bt4, bt5 and bt8 checked the payload is
                    // "CI000016#1,CI000017#0,PN000038-04#1,PN000038-05#0,", trailing comma
                    // included.
                    if(bt1.isChecked()){
                        s1="CI000016#1,";
                    }else if(bt2.isChecked()){
                        s1="CI000016#0,";
                    }

                    if(bt3.isChecked()){
                        s2="CI000017#1,";
                    }else if(bt4.isChecked()){
                        s2="CI000017#0,";
                    }

                    if(bt5.isChecked()){
                        s3="PN000038-04#1,";
                    }else if(bt6.isChecked()){
                        s3="PN000038-04#0,";
                    }


                    if(bt7.isChecked()){
                        s4="PN000038-05#1,";
                    }else if(bt8.isChecked()){
                        s4="PN000038-05#0,";
                    }


               // The answers string is passed into Upload instead of being sent here, so Upload1
               // runs only after the time update succeeds.
               Upload(yongyaoTime,s1+s2+s3+s4);
                }
                break;
            // Same confirm pattern as the back arrow, but the confirm button calls GoToChoose
            // instead of opening patient details.
            case R.id.closed_back:
                final View diaView1 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(diaView1, this);
                diaView1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                diaView1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("PN00005","PN000041",RongShuanRiskBianLiangActivity2.this);
                    }
                });
                break;
            case R.id.tvzuofang:
                // This local s1, and s2 below, hide the fields only from their declarations to the
                // end of the switch, so the next-button case above still writes the fields.
                String s1="左房内径>=35mm";
                showdialog1(s1);
                break;
            case R.id.tvxueguan:
                String s2="血管原因定义：大动脉粥样硬化（症状性颅脑或颅外动脉狭窄>=50%）、小动脉粥样硬化（腔隙综合征）及症 状性动脉夹层。";
                showdialog1(s2);
                break;
            // Opens the picker that initTImepick built in initView.
            case R.id.ivgo:
                pvTime.show();
                break;
            case R.id.ct_pop:
                // No break follows, so control falls into default, which only breaks.
                showTime();
            default:
                break;
        }
    }


    /**
     * Fetches answers saved for inputPage and checks one button per known code: ckValue "1" checks
     * the first button of the pair, and any other value checks the second. Codes outside the four
     * are ignored, and pairs with no entry stay as they are.
     */
    private void DownLoad(String inputPage) {
        RequestParams requestParams=new RequestParams("https://service.example/app/api/b/getAppPageStrokeScaleValue");
        requestParams.addBodyParameter("inputPage",inputPage);
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken",Setting.getAuthToken());
        requestParams.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean21 bean4= GsonUtil.GsonToBean(result, Bean21.class);
                    // A non-SUCCESS result shows the server message; a null result does nothing.
                    if (bean4.getResult().equals("SUCCESS")) {
                        List<Bean21.RespListBean> respList = bean4.getRespList();
                        if(respList.size()>0) {
                            for(int i=0;i<respList.size();i++){
                                if(respList.get(i).getCkCode().equals("CI000016")){
                                    if(respList.get(i).getCkValue().equals("1")){
                                       bt1.setChecked(true);
                                    }else{
                                        bt2.setChecked(true);
                                    }

                                }
                                if(respList.get(i).getCkCode().equals("CI000017")){
                                    if(respList.get(i).getCkValue().equals("1")){
                                        bt3.setChecked(true);
                                    }else{
                                        bt4.setChecked(true);
                                    }

                                }

                                if(respList.get(i).getCkCode().equals("PN000038-04")){
                                    if(respList.get(i).getCkValue().equals("1")){
                                        bt5.setChecked(true);
                                    }else{
                                        bt6.setChecked(true);
                                    }
                                }
                                if(respList.get(i).getCkCode().equals("PN000038-05")){
                                    if(respList.get(i).getCkValue().equals("1")){
                                        bt7.setChecked(true);
                                    }else{
                                        bt8.setChecked(true);
                                    }
                                }
                            }

                        }

                    } else {
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity2.this, bean4.getMessage());
                    }
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Network errors are not shown to the user, so the form keeps whatever state it
                // had.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });
    }
    /**
     * Runs after onCreate and on every return to the screen: an empty stored string means no saved
     * time, otherwise the saved time replaces both the label and yongyaoTime. DownLoad then
     * reloads the saved answers.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The stored value is already in the full upload format, so it is shown here without going
        // through getTimes.
        if(!Setting.getRongShuanshijian().equals("")){
            yongyaoshijian.setText(Setting.getRongShuanshijian());
            yongyaoTime=Setting.getRongShuanshijian();
        }
        DownLoad("PN00008");
    }
    /**
     * Sends the time for the patient with appCurrPage PN00009 and the session values from Setting;
     * only on SUCCESS is the time saved to Setting and the answers string passed on to Upload1.
     */
    private void Upload(String shijian,String s) {
        RequestParams requestParams=new RequestParams("https://service.example/app/api/b/modifyPatient");
        requestParams.addBodyParameter("thrombolyticsUsedTime",shijian);
        requestParams.addBodyParameter("appCurrPage","PN00009");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken",Setting.getAuthToken());
        requestParams.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean3 bean3= GsonUtil.GsonToBean(result, Bean3.class);
                    if (bean3.getResult().equals("SUCCESS")) {
                        // The time is stored before the answers are sent, so if Upload1 later
                        // fails, onResume still restores this time.
                        Setting.setRongShuanshijian(shijian);
                        Upload1(s);
                    } else {
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity2.this, bean3.getMessage());
                    }
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });
    }
    /**
     * Saves the answers under inputPage PN00008, the same page DownLoad reads in onResume, so
     * saved answers are pre-checked when the screen comes back.
     */
    private void Upload1(String s) {
        RequestParams requestParams=new RequestParams("https://service.example/app/api/b/addStrokeScaleValue");
        requestParams.addBodyParameter("ckVals",s);
        requestParams.addBodyParameter("appCurrPage","PN00009");
        requestParams.addBodyParameter("inputPage","PN00008");
        requestParams.addBodyParameter("inputTimes","1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken",Setting.getAuthToken());
        requestParams.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4= GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // Navigation happens only after both requests have succeeded; any failure
                        // keeps the user on this screen with the server message.
                        GoToNext("PN000042",RongShuanHouRiskActivity2.class,RongShuanRiskBianLiangActivity2.this);
                    } else {
                        ToastUtil.showShortToast(RongShuanRiskBianLiangActivity2.this, bean4.getMessage());
                    }
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });
    }
    /**
     * Handles the hardware back key with a save-confirm dialog; returning true consumes the event
     * so the default back behaviour never closes the activity, and other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View diaView = View.inflate(this, R.layout.dialog_issave, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(diaView, this);
            diaView.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            diaView.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent2=new Intent(RongShuanRiskBianLiangActivity2.this,PatientDetailsActivity1.class);
                    startActivity(intent2);
                    finish();
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
