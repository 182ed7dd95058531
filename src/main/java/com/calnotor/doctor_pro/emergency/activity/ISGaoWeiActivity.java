/*
 * One step of a paged patient workflow in which the user picks exactly one of three options, and
 * the choice is saved to the backend before moving on. onCreate reads which activity led here and
 * wires the views. Each onResume calls Download, whose success callback re-checks the option saved
 * earlier. onClick routes the previous, next, back, change and timer actions. UpLoad posts the
 * selection and calls GoToNext only after the server answers SUCCESS, so the next screen depends
 * on which box was checked.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * 高危因素
 */

public class ISGaoWeiActivity extends BaseActivity implements View.OnClickListener {

    private ShowPercenViewgray1 sp;
    private Chronometer times;
    private RelativeLayout activity_isgaowei;
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private TextView tvpre;
    private TextView tvnext;
    /**
     * Selection encoded as "<ckCode>#1", for example "P000504-cf-03#1" for the third box; stays
     * empty until next is pressed with a box checked.
     */
    private String ckVals = "";
    /**
     * Page code of the destination screen, sent to the server by UpLoad and passed to GoToNext or
     * GoToLast together with clazz.
     */
    private String appCurrPage;
    private Class<? extends Activity> clazz;
    /**
     * Simple name of the previous activity from the "lastactivity" extra; null when the extra is
     * absent, which sends the previous button to the NIHSSActivity branch.
     */
    private String lastactivity;
    private ImageView closed_back;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private TextView tv1;
    private TextView tv_name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private Toolbar toolbar;
    private ImageView login_back;
    private TextView tv_queding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isgaowei);
        // Read before initView so the previous-button routing already has its value by the time
        // any click can arrive.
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
        cb3 = (CheckBox) findViewById(R.id.cb3);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_isgaowei = (RelativeLayout) findViewById(R.id.activity_isgaowei);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // The three checkboxes behave as a single choice
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change to checked clears the others, and clearing fires the other
                // listeners with false, which they ignore, so nothing cascades. Tapping the
                // checked box again leaves no box checked, and the next button then rejects the
                // page with a toast.
                if (isChecked) {
                    cb3.setChecked(false);
                    cb2.setChecked(false);
                }
            }
        });

        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb3.setChecked(false);
                    cb1.setChecked(false);
                }
            }
        });

        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                }
            }
        });

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on creation, so coming back from a later screen
        // re-applies the choice stored on the server.
        Download();

    }

    private void Download() {
        // Asks the server for the values stored for page P000504 of the patient identified by
        // Setting.getPid(), authenticated with the stored token and doctor id.
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams("https://backend.example/service/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000504");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null body leaves the checkboxes as they are.
                if (null == json) return;
                Bean35 bean35 = GsonUtil.GsonToBean(json, Bean35.class);
                if (bean35.getResult().equals("SUCCESS")) {
                    List<Bean35.RespListBean> respList = bean35.getRespList();
                    // Each matching code checks its box, and the listeners clear the other two, so
                    // if the list held cf-01 then cf-03, only cb3 would stay checked; the last
                    // matching code wins and unknown codes are skipped.
                    for (int i = 0; i < respList.size(); i++) {
                        String ckCode = respList.get(i).getCkCode();
                        if ("P000504-cf-01".equals(ckCode)) {
                            cb1.setChecked(true);
                        } else if ("P000504-cf-02".equals(ckCode)) {
                            cb2.setChecked(true);
                        } else if ("P000504-cf-03".equals(ckCode)) {
                            cb3.setChecked(true);
                        }
                    }

                } else {
                    ToastUtil.showShortToast(ISGaoWeiActivity.this, bean35.getMessage());
                }
            }


            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // A network error only reads the message; no toast is shown and the screen keeps
                // whatever boxes are currently checked.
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
                // Same confirm dialog as the hardware back key: renz1_likai only closes it,
                // renz1_gorenz opens PatientDetailsActivity1 and finishes this screen.
                final View dialogView = View.inflate(ISGaoWeiActivity.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(dialogView, ISGaoWeiActivity.this);

                dialogView.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(ISGaoWeiActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Coming from RongShuanHouRiskActivity, previous returns there with page P000209.
                // Any other value, including null, returns to NIHSSActivity with page P000501.
                if ("RongShuanHouRiskActivity".equals(lastactivity)) {
                    appCurrPage = "P000209";
                    clazz = RongShuanHouRiskActivity.class;
                } else {
                    appCurrPage = "P000501";
                    clazz = NIHSSActivity.class;
                }
                this.GoToLast(appCurrPage, clazz, this);
                break;
            case R.id.tvnext:
                // cb3 is tested first, but because the boxes are exclusive at most one is checked,
                // so the order does not change the result.
                if (!cb3.isChecked() && !cb2.isChecked() && !cb1.isChecked()) {
                    ShowToast.showToast(ISGaoWeiActivity.this, "请选择");
                } else if (cb3.isChecked()) {
                    // Option three leads to FeiZhiCanActivity (page P000517). Options one and two
                    // both lead to GaoWeiZhiliaofanganActivity (page P000506) and differ only in
                    // the ckVals they save.
                    appCurrPage = "P000517";
                    ckVals = "P000504-cf-03#1";
                    clazz = FeiZhiCanActivity.class;
                    UpLoad(appCurrPage, clazz, ckVals);
                } else {
                    if (cb1.isChecked()) {
                        ckVals = "P000504-cf-01#1";
                        appCurrPage = "P000506";
                        clazz = GaoWeiZhiliaofanganActivity.class;
                        UpLoad(appCurrPage, clazz, ckVals);
                    } else if (cb2.isChecked()) {
                        ckVals = "P000504-cf-02#1";
                        appCurrPage = "P000506";
                        clazz = GaoWeiZhiliaofanganActivity.class;
                        UpLoad(appCurrPage, clazz, ckVals);
                    }
                }
                break;
            case R.id.closed_back:
                // Confirming this dialog hands this page's code P000504 and the code PN00005 to
                // GoToChoose. Cancelling only closes the dialog.
                final View changeDialogView = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog changeDialog = DialogUtils.ShowDialoggenggaizhiliao(changeDialogView, ISGaoWeiActivity.this);

                changeDialogView.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeDialog.dismiss();
                    }
                });
                changeDialogView.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeDialog.dismiss();
                        GoToChoose("PN00005", "P000504", ISGaoWeiActivity.this);
                    }
                });
                break;
            case R.id.ct_pop:
                // Inherited helper, reached by tapping ct_pop.
                showTime();
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the callback navigates with the
     * values captured at the call rather than any later field change.
     */
    private void UpLoad(final String appCurrPage, final Class<? extends Activity> clazz, String ckVals) {
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams("https://backend.example/service/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);
        // Besides the selection, the request carries the destination page code, this page's code
        // P000504, a fixed inputTimes of "1" and the same patient and auth values as Download.
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("inputPage", "P000504");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json == null) return;
                Bean5 bean5 = GsonUtil.GsonToBean(json, Bean5.class);
                // Navigation happens only on a SUCCESS result. Any other result shows the server's
                // message and the user stays here with the selection intact, so pressing next
                // again repeats the upload.
                if (bean5.getResult().equals("SUCCESS")) {
                    GoToNext(appCurrPage, clazz, ISGaoWeiActivity.this);
                } else {
                    ToastUtil.showShortToast(ISGaoWeiActivity.this, bean5.getMessage());
                }
            }


            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // On a network error the user stays on this page, sees a save-failed toast and can
                // retry.
                ToastUtil.showShortToast(ISGaoWeiActivity.this, "保存失败，请重试");
            }

            @Override
            public void callFinishBack() {
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity closes only through the dialog's
        // confirm button, which opens PatientDetailsActivity1. Keys other than back keep the
        // default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View dialogView = View.inflate(ISGaoWeiActivity.this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(dialogView, ISGaoWeiActivity.this);

            dialogView.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            dialogView.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(ISGaoWeiActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
