/*
 * Shows a five-option checklist in which cb5 excludes cb1–cb4, reloads the saved choices from the
 * server on every resume, and saves the choice before advancing. On Next, cb5 advances at once
 * through GoToNext. Any of cb1–cb4 instead sends one check code to modifyAppCurrPage and advances
 * only after a SUCCESS reply. Both paths lead to page P000506 and GaoWeiZhiliaofanganActivity.
 * onClick fills the fields appCurrPage, clazz and ckVals just before each hand-off. Leaving by the
 * back button or the hardware key needs a confirmation that opens PatientDetailsActivity1, and
 * change-treatment confirms before calling GoToChoose.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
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
 * 非致残性描述界面
 */

public class FeiZhiCanActivity extends BaseActivity implements View.OnClickListener {
    private ImageView login_back;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private CheckBox cb5;
    private TextView tvpre;
    private TextView tvnext;
    private ImageView closed_back;
    private RelativeLayout activity_judge;
    /**
     * Set in onClick immediately before each navigation or upload call. These fields carry no
     * state between clicks.
     */
    private String appCurrPage;
    private Class<? extends Activity> clazz;
    /**
     * Holds a single "code#1" string for the one option being saved. It is set only on the cb1–cb4
     * branches.
     */
    private String ckVals;
    private TextView tv_name;
    private TextView tv_queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feizhican);
        initView();
    }

    /**
     * Only login_back, ct_pop, tvpre, tvnext, closed_back and tv_name get this activity as click
     * listener. tv_name has no case in onClick, so its taps do nothing.
     */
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
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        cb5 = (CheckBox) findViewById(R.id.cb5);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_judge = (RelativeLayout) findViewById(R.id.activity_judge);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // Checking cb5 unchecks cb1–cb4. Each of those unchecks fires clearNone with b false,
        // which changes nothing, so the two listeners cannot loop.
        cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(cb5.isChecked()){
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    cb4.setChecked(false);
                }
            }
        });
        // Shared by cb1–cb4: checking any of them unchecks cb5. Together with the cb5 listener
        // this keeps the rule that cb5 is never checked at the same time as any of the others.
        CompoundButton.OnCheckedChangeListener clearNone = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb5.setChecked(false);
                }
            }
        };
        cb1.setOnCheckedChangeListener(clearNone);
        cb2.setOnCheckedChangeListener(clearNone);
        cb3.setOnCheckedChangeListener(clearNone);
        cb4.setOnCheckedChangeListener(clearNone);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        // Reloads on every resume, including a return from the next step. Boxes are only ever set
        // to checked here, so a box the user already checked stays checked unless the exclusion
        // listeners clear it.
        super.onResume();
        Download();
    }
    private void Download() {
        // Asks for the values saved for input page P000502 of this patient. The same page code is
        // sent by UpLoad, so these are the choices UpLoad stored.
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage","P000502");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if(json!=null) {
                    Bean35 bean8 = GsonUtil.GsonToBean(json, Bean35.class);
                    if(bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        // Each returned code checks one box, and setChecked fires the exclusion
                        // listeners, so order matters. For [P000502-cf-03, X], cb1 is checked
                        // first, then X falls to cb5, whose listener unchecks cb1, leaving only
                        // cb5 checked.
                        for (int i = 0; i < respList.size(); i++) {
                            String s = respList.get(i).getCkCode();
                            if("P000502-cf-03".equals(s)){
                                cb1.setChecked(true);
                            }else if("P000502-cf-04".equals(s)){
                                cb2.setChecked(true);
                            }else if("P000502-cf-05".equals(s)) {
                                cb3.setChecked(true);
                            }else if("P000502-cf-06".equals(s)) {
                                cb4.setChecked(true);
                            }else if("P000502-cf-04".equals(s)) {
                                cb2.setChecked(true);
                            }else {
                                // Any code not matched above, including a null one, checks cb5.
                                cb5.setChecked(true);
                            }
                        }
                    }else {
                        ToastUtil.showShortToast(FeiZhiCanActivity.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }
            @Override
            public void callCancelBack() {

            }
            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();
            }
        });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_back://退出
                View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(FeiZhiCanActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;

            case R.id.tvnext://下一步
                // If no box is checked, the step is blocked with a toast and nothing is sent.
                if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb4.isChecked() || cb5.isChecked()) {//判断是否选择，若存在至少一项被选择
                    // cb5 is tested first and is saved by no request; the screen advances
                    // immediately. Otherwise the first checked box in the order cb1, cb2, cb3, cb4
                    // is the only one sent. With cb2 and cb4 both checked, ckVals is
                    // P000502-cf-04#1.
                    if (cb5.isChecked()){
                        appCurrPage = "P000506";
                        clazz = GaoWeiZhiliaofanganActivity.class;
                        GoToNext(appCurrPage,clazz,this);
                    }else if(cb1.isChecked()){
                        ckVals = "P000502-cf-03#1";
                        appCurrPage = "P000506";
                        clazz = GaoWeiZhiliaofanganActivity.class;
                        UpLoad(appCurrPage, clazz,ckVals);
                   }else if(cb2.isChecked()){
                        ckVals = "P000502-cf-04#1";
                        appCurrPage = "P000506";
                        clazz = GaoWeiZhiliaofanganActivity.class;
                        UpLoad(appCurrPage, clazz,ckVals);
                    }else if(cb3.isChecked()){
                        ckVals = "P000502-cf-05#1";
                        appCurrPage = "P000506";
                        clazz = GaoWeiZhiliaofanganActivity.class;
                        UpLoad(appCurrPage, clazz,ckVals);
                    }else if(cb4.isChecked()){
                        ckVals = "P000502-cf-06#1";
                        appCurrPage = "P000506";
                        clazz = GaoWeiZhiliaofanganActivity.class;
                        UpLoad(appCurrPage, clazz,ckVals);
                    }

                }else {
                    ToastUtil.showShortToast(this, "请选择");
                }
                break;
            case R.id.tvpre://上一步
                // Going back needs no selection and sends nothing. It passes page P000504 with
                // ISGaoWeiActivity to the inherited GoToLast.
                appCurrPage = "P000504";
                clazz = ISGaoWeiActivity.class;
                GoToLast(appCurrPage,clazz,this);
                break;
            case R.id.closed_back://更改治疗
                View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
                View exit = view2.findViewById(R.id.renz1_likai);
                View suspend = view2.findViewById(R.id.renz1_gorenz);
                exit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog2.dismiss();
                    }
                });
                suspend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        // Runs only after renz1_gorenz confirms. It passes PN00005 and P000517 to
                        // the inherited GoToChoose.
                        GoToChoose("PN00005","P000517",FeiZhiCanActivity.this);
                    }
                });
                break;
            case R.id.ct_pop://弹出框
                showTime();
                break;
        }
    }
    /**
     * The parameters are final because the anonymous callback reads them after the request
     * completes. They shadow the fields of the same name, so the callback uses the values from
     * this call.
     */
    private void UpLoad(final String appCurrPage, final Class<? extends Activity> clazz, String ckVals) {

        // Sends the next page code and the chosen check value for input page P000502, round 1,
        // along with the credentials from Setting.
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage",appCurrPage);
        params.addBodyParameter("ckVals",ckVals);
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("inputPage","P000502");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if(json!=null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(json, Bean5.class);
                    // Navigation happens only on a "SUCCESS" reply. Other results show the server
                    // message and keep the user on this screen, and a null body or network error
                    // does nothing visible.
                    if(bean5.getResult().equals("SUCCESS")) {
                        GoToNext(appCurrPage,clazz,FeiZhiCanActivity.this);
                    }else {
                        ToastUtil.showShortToast(FeiZhiCanActivity.this, bean5.getMessage());
                    }
                }
            }
            @Override
            public void callFinishBack() {

            }
            @Override
            public void callCancelBack() {

            }
            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View view1 = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
            view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(FeiZhiCanActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
