/*
 * Shows a two-choice question as a pair of check boxes that act as one choice, reloads the stored
 * answer and sends the new one to the server. On every resume, Download asks for the values stored
 * for input page "P000504". It checks cb1 or cb2 when codes "P000502-cf-01" or "P000502-cf-02"
 * appear in the reply. The Next button turns the checked box into a ckVals string and records the
 * target page in the appCurrPage and clazz fields. UpLoad then posts the answer, and only a
 * SUCCESS response moves on through GoToNext. The back arrow leaves straight for
 * PatientDetailsActivity1, while the hardware back key asks for confirmation first.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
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
import com.calnotor.doctor_pro.bean.Bean5;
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
 * Registers itself with setOnClickListener(this) without declaring View.OnClickListener, so that
 * interface comes from BaseActivity; onClick below overrides the base handler and calls it first.
 */
public class ZhiCanActivity extends BaseActivity{

    private RelativeLayout activity_isshang_kang;
    private ImageView login_back;
    private ImageView closed_back;
    private LinearLayout title_layout_all;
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
    private TextView ct_pop;
    private TextView tvpre;
    private TextView tvnext;
    /**
     * clazz and appCurrPage hold the target chosen by the last Next click. Both start as null and
     * are assigned only in the tvnext case.
     */
    private Class<? extends Activity> clazz;
    private String appCurrPage;
    private String lastactivity;
    /**
     * Holds the answer string built by the last Next click; it is the empty string until then.
     */
    private String ckVals="";
    private TextView tv_name;
    /**
     * cb1 and cb2 act as a single choice through the listeners set at the end of initView.
     */
    private CheckBox cb1;
    private CheckBox cb2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isshang_kang);
        lastactivity = getIntent().getStringExtra("lastactivity");
        initView();


    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_isshang_kang = (RelativeLayout) findViewById(R.id.activity_isshang_kang);
        tvnext.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        login_back.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // toolbar and tv_name have no case in onClick here, so their clicks reach only
        // BaseActivity's onClick and then the default branch.
        toolbar.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);

        cb1 = (CheckBox) findViewById(R.id.cb1);
        // A view keeps only one click listener, so the anonymous listeners set at the end of
        // initView replace these two registrations for cb1 and cb2.
        cb1.setOnClickListener(this);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb2.setOnClickListener(this);

        // Converts the wall-clock base time into the elapsedRealtime clock the Chronometer counts
        // from, so the display shows time since Setting.getBaseTime(). Example: a base time 2
        // minutes old starts the clock at 02:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        long a = System.currentTimeMillis() - Setting.getBaseTime();
        long b = 1000 * 60 * 60;
        // Long division happens before the float conversion, so f1 holds whole hours. For example,
        // 7,200,000 ms gives 2.0 and 7,199,999 ms gives 1.0.
        float f1 = a / b;
        HideClock1(times,tvtime,f1);
        initAnimation1(times);

        initName(tv_name);


        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        // 两个选项互斥
        cb1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CompoundButton toggles its state before the click listener runs, so this clears
                // cb2 after cb1 has already changed. Clicking an already checked cb1 therefore
                // unchecks it and leaves neither box checked, which Next then rejects.
                cb2.setChecked(false);
            }
        });
        cb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the cb1 listener: a click on cb2 clears cb1 after cb2 has toggled.
                cb1.setChecked(false);
            }
        });
    }

    @Override
    protected void onResume() {
        // super.onResume must run, as Android requires for this lifecycle callback.
        super.onResume();
        //下载本页上次保存的选项
        Download();
    }



    /**
     * Fetches the stored values for input page "P000504", sending pid, authToken and authUser from
     * Setting.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000504");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable e) {
                // Errors leave both boxes as they are and show no message.
                e.getMessage();
            }

            @Override
            public void callSuccessBack(String data) {
                if (data != null) {
                    Bean35 bean8 = GsonUtil.GsonToBean(data, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        // Each matching code checks its box, and no box is unchecked here.
                        // setChecked is not a click, so the mutual-exclusion listeners do not
                        // fire. Example: a list with both "P000502-cf-01" and "P000502-cf-02"
                        // checks both boxes.
                        for (int i = 0; i < respList.size(); i++) {
                            String s = respList.get(i).getCkCode();
                            // The constant is on the left of equals, so a null ckCode simply fails
                            // to match.
                            if ("P000502-cf-01".equals(s)) {
                                cb1.setChecked(true);

                            }
                            if ("P000502-cf-02".equals(s)) {
                                cb2.setChecked(true);
                            }
                        }

                    } else {
                        // A result other than "SUCCESS" shows the server's message as a toast and
                        // changes no box.
                        ToastUtil.showShortToast(ZhiCanActivity.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }
        });
    }
    @Override
    public void onClick(View v) {
        // Base-class click handling runs first for every view; the switch below then handles this
        // page's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_back:
                // Unlike the hardware back key, the back arrow leaves for PatientDetailsActivity1
                // at once, without a confirmation dialog, and finishes this activity.
                Intent intent = new Intent(ZhiCanActivity.this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tvpre:
                GoToLast(appCurrPage, clazz, this);
                break;
            case R.id.tvnext:
                // At least one box must be checked before anything is sent.
                if (!cb1.isChecked() && !cb2.isChecked()) {
                    ShowToast.showToast(this,"请选择");
                    return;
                }
                // cb1 is tested first, so if both boxes are checked, which Download can cause, the
                // cb1 answer "P000502-cf-01#1" is sent. Both branches choose the same next page,
                // "P000503", and ZhiCanZhiliaofanganActivity; only ckVals differs.
                if (cb1.isChecked()) {
                    ckVals="P000502-cf-01#1";
                    appCurrPage = "P000503";
                    clazz = ZhiCanZhiliaofanganActivity.class;
                }else if(cb2.isChecked()){
                    ckVals="P000502-cf-02#1";
                    appCurrPage="P000503";
                    clazz =ZhiCanZhiliaofanganActivity.class;

                }
                // The field values are passed as arguments, so a later click that overwrites the
                // fields does not change a request already in flight.
                UpLoad(appCurrPage, clazz, ckVals);
                break;
            case R.id.closed_back:
                final View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                // The close icon asks for confirmation. Only renz1_gorenz goes on, calling
                // GoToChoose with "P000201" and "P000502".
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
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
                        GoToChoose("P000201","P000502",ZhiCanActivity.this);
                    }
                });
                break;
            case R.id.ct_pop:
                // ct_pop opens the inherited time display.
                showTime();
                break;
            default:
                break;

        }

    }



    /**
     * The parameters shadow the fields of the same names. appCurrPage and clazz are final because
     * the anonymous callback reads them for GoToNext.
     */
    private void UpLoad(final String appCurrPage, final Class<? extends Activity> clazz, String ckVals) {
        RequestParams params = new RequestParams("https://api.example/app/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);
        // inputPage is "P000504", the same page code Download queries on each resume.
        params.addBodyParameter("inputPage", "P000504");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable e) {
                // A failed request shows nothing and keeps the user on this page.
                e.getMessage();
            }

            @Override
            public void callSuccessBack(String data) {
                if (data != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(data, Bean5.class);
                    // Only a SUCCESS result navigates. Any other result shows the server's message
                    // and the user stays here.
                    if (bean5.getResult().equals("SUCCESS")) {
                        GoToNext(appCurrPage,clazz,ZhiCanActivity.this);
                    } else {
                        ToastUtil.showShortToast(ZhiCanActivity.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }
        });
    }





    private void UpdatePage1(String nextActivity, final Class<? extends Activity> clazz1) {
        RequestParams params = new RequestParams("https://api.example/app/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", nextActivity);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable e) {
                e.getMessage();
            }

            @Override
            public void callSuccessBack(String data) {
                if (data != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(data, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        gotoLastActivity(clazz1);
                    } else {
                        ToastUtil.showShortToast(ZhiCanActivity.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isok=true;
        // The hardware back key is consumed, since isok stays true, and the dialog_isback1
        // confirmation opens instead. renz1_likai only closes it; renz1_gorenz opens
        // PatientDetailsActivity1 and finishes this activity.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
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
                    Intent intent = new Intent(ZhiCanActivity.this,PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
        }else {
            // Other keys fall through to the superclass handling, whose return value is passed on.
            isok = super.onKeyDown(keyCode,event);
        }
        return isok;
    }

}
