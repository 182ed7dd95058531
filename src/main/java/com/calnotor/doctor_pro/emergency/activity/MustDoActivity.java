/*
 * Shows a checklist step in a timed patient workflow, where the user must tick a single confirm
 * box before moving on and the tick is reported to the server and remembered locally. On create
 * the views are bound and a chronometer starts counting from the stored base time. On each resume
 * the box is re-ticked if an earlier upload succeeded. Next posts the confirmation, and only a
 * SUCCESS result records the flag in Setting and opens the next screen, while Previous goes back
 * without uploading. The title back button and the hardware back key both ask for confirmation
 * before leaving for the patient details screen.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class MustDoActivity extends BaseActivity {
    private android.widget.ImageView back;
    private android.widget.LinearLayout ll_time;
    /**
     * Counts up from Setting.getBaseTime(), not from the moment this screen opened.
     */
    private android.widget.Chronometer times;
    private android.widget.TextView name;
    private android.widget.TextView tvtime;
    private TextView ct_pop;
    private android.support.v7.widget.Toolbar toolbar;
    /**
     * Gates the Next button, and is ticked automatically in onResume once Setting holds a must-do
     * value.
     */
    private android.widget.CheckBox cbwancheng;
    private android.widget.TextView xueyejiancha;
    private android.widget.TextView tvpre;
    private android.widget.TextView tvnext;
    private ShowPercenViewgray1 sp;
    private RelativeLayout rl_sp;
    private SeekBar seekbar;
    private TextView tv_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_must_do);

        initView();
    }

    /**
     * 此方法绑定控件
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        times = (Chronometer) findViewById(R.id.times);
        name = (TextView) findViewById(R.id.name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        cbwancheng = (CheckBox) findViewById(R.id.cbwancheng);
        xueyejiancha = (TextView) findViewById(R.id.xueyejiancha);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        back.setOnClickListener(this);
        xueyejiancha.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        sp.setOnClickListener(this);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        rl_sp.setOnClickListener(this);
        tvtime = (TextView) findViewById(R.id.tvtime);
        tvtime.setOnClickListener(this);
        // The base is shifted back by the wall-clock time already elapsed since the stored base
        // time, so the display continues that running total; e.g. a base time 10 minutes ago gives
        // elapsedRealtime minus 600000 ms, and the clock shows 10:00.
        times.setBase(SystemClock.elapsedRealtime()+(Setting.getBaseTime()-System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // All operands are long, so the division truncates to whole hours before the float
        // conversion: 5,400,000 ms elapsed gives 5400 s, then 90 min, then 1, not 1.5.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 1000 / 60/60;
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        initName(tv_name);
    }

    @Override
    protected void onResume() {
        super.onResume();
    // Any non-empty stored value counts as done, while an empty value leaves the box as it is, so
    // this never unticks it.
    if(!Setting.getMustDo().equals("")){
        cbwancheng.setChecked(true);
    }    }

    @Override
    public void onClick(View v) {
        // Clicks on the other views registered in initView match no case here and do nothing in
        // this method.
        switch (v.getId()) {
            case R.id.back:
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);//从xml布局文件中实例化
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Only this button leaves the screen; the other one just closes the dialog and
                // keeps the timer and checkbox as they were.
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(MustDoActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
            	GoToLast("P000003", GreenDaoActivity.class, this);
                break;
            case R.id.tvnext:
                // Without the tick nothing is sent, and a toast asks the user to confirm the
                // listed items.
                if (!cbwancheng.isChecked()){
                    ToastUtil.showShortToast(this, "请选择确认完成以下各项");
                }else{
                    Upload();
                }

                break;
            case R.id.xueyejiancha:
                // Shows the fixed list of lab items as plain text in the risk dialog.
                showdialog("血型、血常规、快速血糖、凝血项、肾功能、电解质、心肌酶");
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    private void showdialog(String msg) {
        final View view = View.inflate(this, R.layout.dialog_risk1, null);
        // The dialog is built around the inflated view, so the text and OK button must be looked
        // up on that view, not on the activity.
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        textView.setText(msg);
        TextView mrsdialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    private void Upload() {
        RequestParams params=new RequestParams("https://api.example/app/api/b/addStrokeScaleValue");
        // The checked value and page codes are fixed, so every request reports the same single
        // item as completed.
        params.addBodyParameter("ckVals","P000004-cf-01#1");
        params.addBodyParameter("appCurrPage","P000005");
        params.addBodyParameter("inputPage","P000004");
        // Patient id and credentials come from Setting and must already have been stored by
        // earlier screens.
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null body is ignored, which leaves the user on this screen with no message.
                if (json!=null){
                    Bean4 bean4=GsonUtil.GsonToBean(json, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")){
                        // The flag is written before navigating, so onResume ticks the box if the
                        // user comes back here.
                        Setting.setMustDo("mustdo");
                        GoToNext("P000005",PGJingWangActivity.class,MustDoActivity.this);
                    }else {
                        ToastUtil.showShortToast(MustDoActivity.this,bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the dialog's
        // leave button; other keys go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view1 = View.inflate(this, R.layout.dialog_isback1, null);//从xml布局文件中实例化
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
                    Intent intent = new Intent(MustDoActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
