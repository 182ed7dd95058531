/*
 * Loads the patient's NIHSS risk score when the screen is created and shows the time elapsed since
 * a stored base time. It then uses the score and the elapsed hours to choose one of three next
 * screens. initData stores the score in strokeScore asynchronously, and initView computes hour
 * once; tvnext reads both fields. Other buttons open a PDF, open a report page in
 * LiteratureActivity, step back, or show confirmation dialogs. The back key returns straight to
 * MainActivity with no prompt.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

public class DongMaiRongShuan extends BaseActivity implements View.OnClickListener {
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name, ct_pop;
    private LinearLayout title_layout_all;
    private TextView tvwenxian;
    private TextView tvpre, daochu;
    private TextView tvnext;
    private LinearLayout activity_riskassess;
    /**
     * Fractional hours since the base time, computed once in initView; it does not advance while
     * the screen stays open.
     */
    private float hour;
    /**
     * Score kept as a string from the server and parsed only when tvnext is pressed.
     */
    private String strokeScore;
    private String appCurrPage;
    private TextView tv0;
    private TextView tv00;
    private TextView tvtime;
    private TextView textView19;
    private ImageView closed_back;
    private ImageView login_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongmai);
        initView();
        // initData runs after initView, but its request finishes later, so tvnext can be pressed
        // before strokeScore is set.
        initData();
    }

    private void initData() {
        RequestParams params=new RequestParams("https://server.example/service/api/b/getPatientRiskResult");
        // Asks for the NIHSS scale result for entry round "1" of the current patient.
        params.addBodyParameter("strokeScale","NIHSS");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if(result!=null){
                    Bean10 bean10= GsonUtil.GsonToBean(result,Bean10.class);
                    if(bean10.getResult().equals("SUCCESS")){
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        // Only the first entry's score is kept, which relies on a SUCCESS response
                        // holding at least one entry.
                        strokeScore = respList.get(0).getStrokeScore();
                    }else{
                        // For any result other than SUCCESS, the server's message is shown and
                        // strokeScore stays unset.
                        ToastUtil.showShortToast(DongMaiRongShuan.this,bean10.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The error is read but not reported, so strokeScore stays null and tvnext does
                // nothing.
                String message = ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        daochu = (TextView) findViewById(R.id.daochu);
        daochu.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        sp.setOnClickListener(this);
        tv0 = (TextView)findViewById(R.id.tv0);
        tv0.setOnClickListener(this);
        tv00 = (TextView)findViewById(R.id.tv00);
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
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_riskassess = (LinearLayout) findViewById(R.id.activity_riskassess);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        activity_riskassess.setOnClickListener(this);
        // Same chronometer offset as in the other screens: the display starts at the time already
        // passed since Setting.getBaseTime().
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // The 3600f literal makes this a float division, so partial hours are kept. Example: 90
        // minutes gives 5,400,000 / 3,600,000f = 1.5.
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (3600f * 1000);
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(tv_name);
    }
    @Override
    public void onClick(View v) {
        // Many views have this listener attached but no case below, so clicking them falls through
        // the switch with no effect.
        switch (v.getId()) {
            case R.id.login_back:
                // renz1_likai only closes this dialog; renz1_gorenz closes it, opens MainActivity
                // and finishes this screen.
                View view4 = View.inflate(DongMaiRongShuan.this, R.layout.dialog_isback1, null);
                final AlertDialog dialog4 = DialogUtils.ShowDialog250(view4, DongMaiRongShuan.this);
                view4.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog4.dismiss();
                    }
                });
                view4.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog4.dismiss();
                        Intent intent = new Intent(DongMaiRongShuan.this, MainActivity.class);
                        startActivity(intent);
                        DongMaiRongShuan.this.finish();
                    }
                });
                break;
            case R.id.tvpre:
                GoToLast("PN00005", ChooseActivity.class, this);
                break;
            case R.id.tvnext:
                    // strokeScore stays null until the risk result has been loaded
                    if (strokeScore != null && !strokeScore.equals("")) {
                        // The score is tested before the time, so a score above 3 wins whatever
                        // the hour. Example: a score of "5" goes to PN000029. A score of "2" with
                        // hour 1.5 goes to PN000034, and a score of "2" with hour 30 goes to
                        // PN000030. The score must be an integer string, or parseInt throws
                        // NumberFormatException.
                        if (Integer.parseInt(strokeScore) > 3) {
                            appCurrPage = "PN000029";
                            GoToNext(appCurrPage, ZhiCanActivity1.class, this);
                        } else if (hour <= 24) {
                            appCurrPage = "PN000034";
                            GoToNext(appCurrPage, ShuangKangZhiliaofanganActivity1.class, this);
                        } else {
                            appCurrPage = "PN000030";
                            GoToNext(appCurrPage, ISGaoWeiActivity1.class, this);
                        }
                    }
                break;
            case R.id.tvwenxian:
                // Opens the document that showPdf looks up under key "11".
                showPdf(DongMaiRongShuan.this, "11");
                break;
            case R.id.daochu:
                // The Baseurl extra tells LiteratureActivity which report route to load.
                Intent intent = new Intent(DongMaiRongShuan.this,LiteratureActivity.class);
                intent.putExtra("Baseurl","#/outreport/treatReport/embolectomy");
                startActivity(intent);
                break;
            case R.id.closed_back:
                View view = View.inflate(DongMaiRongShuan.this, R.layout.dialog_ischange, null);
                final AlertDialog dialog = DialogUtils.ShowDialoggenggaizhiliao(view, DongMaiRongShuan.this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Passes the two page codes to GoToChoose once the user confirms changing
                        // the course of treatment.
                        GoToChoose("PN00005","PN000044",DongMaiRongShuan.this);
                    }
                });
                break;
            case R.id.ct_pop:
            showTime();
                break;

        }
    }

    /**
     * Unlike the other buttons, the back key asks for no confirmation: it opens MainActivity,
     * finishes this screen and returns true to consume the key. Other keys use the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        boolean flag;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
