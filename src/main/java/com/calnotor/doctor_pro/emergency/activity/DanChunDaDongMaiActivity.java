/*
 * Runs one page of a multi-page questionnaire, with page code P000405, where the user picks one of
 * four radio options, and each option has a link that opens a captioned image dialog. On every
 * resume, Download posts the page code with the patient id and auth values, then re-checks the
 * radio buttons whose codes come back. When tvnext is tapped, the first checked option becomes a
 * ckVals string that Upload posts; on a SUCCESS reply it calls GoToNext with P000406 and
 * ZhiLiaoFangAnActivity. Leaving through the toolbar icon, the hardware back key or closed_back
 * first asks for confirmation in a dialog.
 */
package com.calnotor.doctor_pro.emergency.activity;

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
import android.widget.RadioButton;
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
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Handles every click on this screen through one onClick switch keyed on view id, so any newly
 * wired view needs a case there.
 */
public class DanChunDaDongMaiActivity extends BaseActivity implements View.OnClickListener {

    /**
     * View references bound once in initView; any code that touches them assumes onCreate has
     * already run.
     */
    private ImageView login_back;
    private TextView title;
    private TextView tv_queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private RadioButton rb1;
    private TextView look1;
    private RadioButton rb2;
    private TextView look2;
    private RadioButton rb3;
    private TextView look3;
    private RadioButton rb4;
    private TextView look4;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_bing_yin_ji_zhi;
    private ImageView closed_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dan_chun_da_dongmai);
        // initView must run after setContentView, because every findViewById lookup in it reads
        // the layout set here.
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);

        tv_queding = (TextView) findViewById(R.id.tv_queding);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        tv2 = (TextView) findViewById(R.id.tv2);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        look1 = (TextView) findViewById(R.id.look1);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        look2 = (TextView) findViewById(R.id.look2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        look3 = (TextView) findViewById(R.id.look3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        look4 = (TextView) findViewById(R.id.look4);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_bing_yin_ji_zhi = (RelativeLayout) findViewById(R.id.activity_bing_yin_ji_zhi);
        // Hides the weight row and its label, so this screen shows only the name and the timer.
        tv2.setVisibility(View.GONE);
        weight.setVisibility(View.GONE);


        look1.setOnClickListener(this);
        look2.setOnClickListener(this);
        look3.setOnClickListener(this);
        look4.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // Base is set to elapsedRealtime minus (now minus Setting.getBaseTime()), so the timer
        // shows time since that stored base rather than since this screen opened. Example: a base
        // time 90,000 ms in the past puts the base 90 s behind elapsedRealtime, and the display
        // starts at 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // Both operands are integral, so the division yields whole hours before widening to float.
        // Example: 5,400,000 ms elapsed gives 1, not 1.5.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000;
        // HideClock1 receives the chronometer, its label and the hour count computed just above.
        HideClock1(times,tvtime,hour);
        initAnimation1(times);
        initName(name);
        // Bound after the other views, but still inside initView, so it is ready before any click
        // can arrive.
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_back:
                // Same confirmation dialog as the hardware back key in onKeyDown; changes to one
                // path should be mirrored in the other.
                View view = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // The confirm button opens PatientDetailsActivity1 and finishes this screen, so it
                // is removed from the back stack; the other button only closes the dialog.
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(DanChunDaDongMaiActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // GoToLast receives this page's predecessor code, P000402, with
                // KangXueXiaoBanActivity as the target class.
                GoToLast("P000402",KangXueXiaoBanActivity.class,this);
                break;
            case R.id.tvnext:
                // At least one option must be checked, or a toast asks the user to choose and
                // nothing is sent. The else-if chain takes the first checked button in rb1 to rb4
                // order.
                if (rb1.isChecked()||rb2.isChecked()||rb3.isChecked()||rb4.isChecked()){
                    if (rb1.isChecked()){
                        // The ckVals format is the option code, then '#', then 1. Every branch
                        // sets the same next page, P000406.
                        ckVals="P000405-cf-01#1";
                        appCurrPage ="P000406";
                    }else if (rb2.isChecked()){
                        ckVals="P000405-cf-02#1";
                        appCurrPage ="P000406";
                    }else if (rb3.isChecked()){
                        ckVals="P000405-cf-03#1";
                        appCurrPage ="P000406";
                    }else if (rb4.isChecked()){
                        ckVals="P000405-cf-04#1";
                        appCurrPage ="P000406";
                    }
                    // Passes the fields just set, which become Upload's parameters of the same
                    // names.
                    Upload(appCurrPage, ckVals);
                }else {
                    ToastUtil.showShortToast(this,"请选择");
                }
                break;
            case R.id.closed_back:
                View view1 = View.inflate(this, R.layout.dialog_ischange, null);
                // The confirm button hands the current page P000405 and target P000201 to
                // GoToChoose; the other button only dismisses.
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("P000201","P000405",DanChunDaDongMaiActivity.this);
                    }
                });
                break;
            case R.id.look1:
                // Each look link opens ShowXimageDialog with a fixed caption and a matching mipmap
                // image, a2 to d2 for options 1 to 4.
                ShowXimageDialog(this,"取栓后原位狭窄，原位狭窄的基础上栓塞",R.mipmap.a2);
                break;
            case R.id.look2:
                ShowXimageDialog(this,"近心端动脉严重狭窄，动脉到动脉栓塞",R.mipmap.b2);
                break;
            case R.id.look3:
                ShowXimageDialog(this,"取栓后原位和近心端有严重狭窄",R.mipmap.c2);
                break;
            case R.id.look4:
                ShowXimageDialog(this,"取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄",R.mipmap.d2);
                break;
            case R.id.ct_pop:
                // showTime is opened from the ct_pop label.
                showTime();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Download();
    }

    /**
     * Restores earlier answers for this page from the server. A null body or a non-SUCCESS result
     * leaves the radio buttons unchanged; a non-SUCCESS result also toasts the server message.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage","P000405");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json!=null){
                    Bean35 bean8 = GsonUtil.GsonToBean(json, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")){
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        // Each returned item is compared against all four option codes, and every
                        // match checks its button. An empty list checks nothing.
                        if (respList.size()>0){
                            for (int i = 0; i < respList.size(); i++) {
                                if (respList.get(i).getCkCode().equals("P000405-cf-01")){
                                    rb1.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("P000405-cf-02")){
                                    rb2.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("P000405-cf-03")){
                                    rb3.setChecked(true);
                                }
                                if (respList.get(i).getCkCode().equals("P000405-cf-04")){
                                    rb4.setChecked(true);
                                }
                            }
                        }
                    }else {
                        ShowToast.showToast(DanChunDaDongMaiActivity.this,bean8.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });

    }
    /**
     * Hold the values chosen in the last tvnext click; onClick writes them just before calling
     * Upload.
     */
    private String appCurrPage,ckVals;
    /**
     * Sends the chosen option for input round 1 of page P000405. Only a non-null reply whose
     * result equals SUCCESS moves on; any other reply or an error leaves the user on this screen
     * with no message.
     */
    private void Upload(final String appCurrPage, final String ckVals) {
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage",appCurrPage);
        params.addBodyParameter("ckVals",ckVals);
        params.addBodyParameter("inputPage","P000405");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json!=null){
                    Bean8 bean4 = GsonUtil.GsonToBean(json, Bean8.class);
                    if (bean4.getResult().equals("SUCCESS")){
                        // appCurrPage is the P000406 value passed in, so GoToNext receives the
                        // next page code together with ZhiLiaoFangAnActivity.
                        GoToNext(appCurrPage,ZhiLiaoFangAnActivity.class,DanChunDaDongMaiActivity.this);
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        boolean onKeyDown = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                View view = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(DanChunDaDongMaiActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                // Returning true marks the key as handled, so the default back behaviour does not
                // finish the activity before the user answers.
                onKeyDown = true;
                break;
            default:
                // Every other key keeps the platform's default handling.
                onKeyDown = super.onKeyDown(keyCode,event);
        }
        return onKeyDown;
    }
}
