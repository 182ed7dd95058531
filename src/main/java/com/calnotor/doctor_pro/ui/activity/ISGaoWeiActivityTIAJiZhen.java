/*
 * Runs the same three-box choice screen as ISGaoWeiActivityTIA, bound to page code "P000522". It
 * restores the saved choice on every resume and requires one box to be checked before uploading.
 * After the upload succeeds, it moves to page "P000521" in
 * FengXianJiZhiliaoFanganActivityTIAJiZhen. Download and UpLoad post the pid and auth values from
 * Setting, and forward navigation happens only in UpLoad's success callback. The toolbar back icon
 * and the hardware back key both open the same confirmation dialog. Its confirm button opens
 * PatientDetailsActivity1 and finishes this activity.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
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

public class ISGaoWeiActivityTIAJiZhen extends BaseActivity implements View.OnClickListener {


    private ImageView login_back;
    private TextView tv_queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private CheckBox cb1;
    private CheckBox cb2;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_isgaowei;
    private String lastactivity;
    private ImageView closed_back;
    private CheckBox cb3;
    /**
     * Hold the target page and the answer code last chosen in onClick. Inside UpLoad, its
     * parameters with the same names shadow these fields.
     */
    private String appCurrPage ="";
    private Class<? extends Activity> clazz;
    private String ckVals ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout, activity_isgaoweitia, as ISGaoWeiActivityTIA, so the view ids
        // below resolve against that shared layout.
        setContentView(R.layout.activity_isgaoweitia);

        // Read from the launching intent; a missing extra leaves this field null.
        lastactivity = getIntent().getStringExtra("lastactivity");

        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        tv_queding = (TextView) findViewById(R.id.tv_queding);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);

        cb1 = (CheckBox) findViewById(R.id.cb1);

        cb2 = (CheckBox) findViewById(R.id.cb2);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_isgaowei = (RelativeLayout) findViewById(R.id.activity_isgaowei);

        // 得到自开机到基准时间的毫秒值
        times.setBase(SystemClock.elapsedRealtime()
                + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set above places the clock's zero at Setting.getBaseTime() instead of now. A
        // base time 45 minutes ago makes it start at 45:00.
        times.setFormat("%s");
        times.start();

        // 设置患者的名字头像
        initName(tv_name);
        // 设置时间
        setShowPercenView(sp, rl_sp);

        // 当跑表时间计算到3小时以上隐藏跑表显示时分秒
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000l;

        // hour is a whole number of hours, because the long division runs before the float
        // conversion: 3 h 40 min elapsed gives 3.0.
        HideClock1(times, tvtime,hour);
        // 当跑表时间计算到3小时开始闪烁
        initAnimation1(times);


        //设置监听
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // cb3 has to be assigned here, before the listener calls on it below. The cb1 and cb2
        // listeners also read cb3 when they fire.
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb3.setOnClickListener(this);

        // Checking any box clears the other two, so at most one is checked. The cleared boxes fire
        // their listeners with isChecked false, which does nothing, so the listeners cannot loop.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cb2.setChecked(false);
                    cb1.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the saved choice each time the screen becomes visible again, not only on
        // creation.
        Download();
    }

    /**
     * Asks the server for the answers stored under page "P000522" and checks the matching boxes.
     * The reply arrives asynchronously after the screen is shown.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://api.strokecare.example/service/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000522");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored. A result other than "SUCCESS" shows the server message
                // and leaves the boxes as they are.
                if (result != null) {
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        for (int i = 0; i < respList.size(); i++) {
                            String s = respList.get(i).getCkCode();
                            // Only the three listed codes check a box, and any other code is
                            // skipped. When several codes match, the last one in the list wins,
                            // because checking a box clears the others.
                            if ("P000504-cf-01".equals(s)) {
                                cb1.setChecked(true);
                            } else if ("P000504-cf-02".equals(s)) {
                                cb2.setChecked(true);
                            } else if ("P000522-01".equals(s)){
                                cb3.setChecked(true);
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(ISGaoWeiActivityTIAJiZhen.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {


            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The message is discarded, so a failed request changes nothing on screen.
                ex.getMessage();

            }

            @Override
            public void callFinishBack() {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // Opens a confirmation dialog instead of leaving at once. renz1_likai only closes
                // it, and renz1_gorenz leaves to the patient details screen.
                final View view = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, ISGaoWeiActivityTIAJiZhen.this);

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

                            // finish() after startActivity removes this screen from the back
                            // stack, so back from PatientDetailsActivity1 does not come back to
                            // it.
                            Intent intent = new Intent(ISGaoWeiActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                            startActivity(intent);
                            finish();
                        }
                    });


                break;
            case R.id.tvpre:
                // Going back uploads nothing, so an unsaved change to the boxes is dropped.
                appCurrPage = "PN00005";
                clazz = ChooseActivity.class;
                GoToLast(appCurrPage, clazz, this);
                break;
            case R.id.tvnext:

                // With no box checked, a toast asks the user to choose, and nothing is uploaded or
                // navigated. This differs from ISGaoWeiActivityTIA, which moves on without saving.
                if(!cb1.isChecked() && !cb2.isChecked() && !cb3.isChecked()){
                    ShowToast.showToast(this,"请选择");
                }else{
                    // Only one of these branches can run, because the listeners keep at most one
                    // box checked. The code sent is the box's code plus "#1"; for example, cb3
                    // sends "P000522-01#1", the same code Download looks for when restoring cb3.
                    if(cb1.isChecked()){
                        ckVals = "P000504-cf-01#1";
                        appCurrPage = "P000521";
                        clazz = FengXianJiZhiliaoFanganActivityTIAJiZhen.class;
                        UpLoad(appCurrPage,clazz,ckVals);
                    }else if(cb2.isChecked()){
                        ckVals = "P000504-cf-02#1";
                        appCurrPage = "P000521";
                        clazz = FengXianJiZhiliaoFanganActivityTIAJiZhen.class;
                        UpLoad(appCurrPage,clazz,ckVals);
                    }else if(cb3.isChecked()){
                        ckVals = "P000522-01#1";
                        appCurrPage = "P000521";
                        clazz = FengXianJiZhiliaoFanganActivityTIAJiZhen.class;
                        UpLoad(appCurrPage,clazz,ckVals);
                    }
                }
                break;
            case R.id.closed_back:
                final View view1 = View.inflate(this, R.layout.dialog_ischange, null);
                // The dialog and its view are final so the button listeners can capture them.
                // Cancel only dismisses the dialog.
                final AlertDialog alertDialog1 = DialogUtils.ShowDialoggenggaizhiliao(view1, ISGaoWeiActivityTIAJiZhen.this);

                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                        // Passes "PN000059" and this page's code, "P000522", to GoToChoose after
                        // the dialog is closed.
                        GoToChoose("PN000059","P000522",ISGaoWeiActivityTIAJiZhen.this);

                    }
                });

                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Saves one answer for page "P000522" and navigates only after a "SUCCESS" reply. Unlike the
     * version in ISGaoWeiActivityTIA, it sends no appCurrPageIndex. appCurrPage and clazz are
     * final so the asynchronous callback can use them.
     */
    private void UpLoad(final String appCurrPage, final Class<? extends Activity> clazz, String ckVals) {
        RequestParams params = new RequestParams("https://api.strokecare.example/service/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("inputPage", "P000522");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body does nothing, and a failed result only shows the server message, so
                // the user stays on this screen and can retry.
                if (result != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        GoToNext(appCurrPage,clazz,ISGaoWeiActivityTIAJiZhen.this);
                    } else {
                        ToastUtil.showShortToast(ISGaoWeiActivityTIAJiZhen.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A network error shows a retry message and leaves the user on this screen.
                ToastUtil.showShortToast(ISGaoWeiActivityTIAJiZhen.this, "保存失败，请重试");
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * Handles the back key with the same confirmation dialog as the login_back icon, so pressing
     * back cannot close the screen without confirmation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, ISGaoWeiActivityTIAJiZhen.this);
            // Returning true stops the default back handling, so the activity stays open until the
            // dialog's confirm button calls finish().
            consumed = true;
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

                    Intent intent = new Intent(ISGaoWeiActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });


        }else{
            // Every key other than back keeps the default behaviour from the superclass.
            consumed = super.onKeyDown(keyCode, event);
        }

        return consumed;
    }
}
