/*
 * Runs a three-way single-choice step (page P000504) whose answer decides the next screen.
 * onResume loads earlier saved answers from the server and ticks the matching boxes, and the
 * checkbox listeners keep at most one box ticked. On next, the third choice goes straight to
 * FeiZhiCanActivity. Either of the first two is first saved with modifyAppCurrPage and moves to
 * GaoWeiZhiliaofanganActivity only after the server answers SUCCESS. The back arrow and the
 * hardware back key ask for confirmation and then return to PatientDetailsActivity1, and the close
 * icon asks before going to the choose step.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import com.calnotor.doctor_pro.emergency.activity.FeiZhiCanActivity;
import com.calnotor.doctor_pro.emergency.activity.GaoWeiZhiliaofanganActivity;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

public class ISGaoWeiActivity1 extends BaseActivity implements View.OnClickListener {
    private RelativeLayout activity_isgaowei;
    private ImageView login_back;
    private TextView tv_queding;
    private Toolbar toolbar;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    /**
     * The three answer boxes. Their state is restored in Download and read in onClick.
     */
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private TextView tvpre;
    private TextView tvnext;
    private ShowPercenViewgray1 sp;
    private ImageView closed_back;
    /**
     * Read from the launching intent's lastactivity extra, and null when that extra is absent.
     */
    private String lastactivity;
    /**
     * Page code and target class of the latest navigation, overwritten on each previous or next
     * click.
     */
    private String appCurrPage;
    private Class<? extends Activity> clazz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isgaowei);
        Intent intent = getIntent();
        lastactivity = intent.getStringExtra("lastactivity");
        initView();



    }

    private void initView() {
        login_back = (ImageView)findViewById( R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView)findViewById( R.id.tv_queding );
        toolbar = (Toolbar)findViewById( R.id.toolbar );
        sp = (ShowPercenViewgray1)findViewById( R.id.sp );
        tv0 = (TextView)findViewById( R.id.tv0 );
        tv00 = (TextView)findViewById( R.id.tv00 );
        rl_sp = (RelativeLayout)findViewById( R.id.rl_sp );
        tvtime = (TextView)findViewById( R.id.tvtime );
        times = (Chronometer)findViewById( R.id.times );


        tv1 = (TextView)findViewById( R.id.tv1 );
        tv_name = (TextView)findViewById( R.id.tv_name );


        ct_pop = (TextView) findViewById( R.id.ct_pop );
        ct_pop.setOnClickListener(this);


        title_layout_all = (LinearLayout)findViewById( R.id.title_layout_all );
        cb1 = (CheckBox)findViewById( R.id.cb1 );
        cb2 = (CheckBox)findViewById( R.id.cb2 );
        cb3 = (CheckBox)findViewById( R.id.cb3 );
        tvpre = (TextView)findViewById( R.id.tvpre );
        tvnext = (TextView)findViewById( R.id.tvnext );
        activity_isgaowei = (RelativeLayout)findViewById( R.id.activity_isgaowei );


        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);


        // Checking one box unchecks the other two, so at most one is ticked. Unchecking does
        // nothing, so all three may end up clear. The setChecked(false) calls re-enter the other
        // listeners only with false, so they cannot cascade.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    cb3.setChecked(false);
                    cb2.setChecked(false);
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    cb3.setChecked(false);
                    cb1.setChecked(false);
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                }
            }
        });
        closed_back = (ImageView)findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the saved choice is fetched again each time the screen
        // comes back to the foreground, not only on first creation.
        Download();
    }

    private void Download() {
        // Asks for the stored values of page P000504 for the current patient and session.
        RequestParams params = new RequestParams("https://api.service.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage","P000504");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null reply is ignored. A non-SUCCESS result shows the server's message instead
                // of restoring anything.
                if (result != null){
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        // Only codes -cf-01 and -cf-02 are restored, so cb3 is never ticked from
                        // the server. Because setChecked(true) fires the exclusivity listeners, if
                        // both codes come back, the one later in respList stays ticked.
                        for (int i = 0; i < respList.size(); i++) {
                            String code = respList.get(i).getCkCode();


                            if ("P000504-cf-01".equals(code)) {
                                cb1.setChecked(true);
                            }
                            if ("P000504-cf-02".equals(code)) {
                                cb2.setChecked(true);
                            }


                        }

                    } else {
                        ToastUtil.showShortToast(ISGaoWeiActivity1.this, bean8.getMessage());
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // The back arrow shows the same confirmation as the hardware back key in
                // onKeyDown. renz1_likai only closes the dialog, while renz1_gorenz closes it,
                // opens PatientDetailsActivity1 and finishes this screen.
                final View view = View.inflate(ISGaoWeiActivity1.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, ISGaoWeiActivity1.this);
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
                        Intent intent = new Intent(ISGaoWeiActivity1.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.closed_back:
                final View view1 = View.inflate(ISGaoWeiActivity1.this, R.layout.dialog_ischange, null);
                // For the close icon, confirming dismisses the dialog and hands page codes PN00005
                // and PN000030 to the inherited GoToChoose.
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view1, ISGaoWeiActivity1.this);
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
                        GoToChoose("PN00005", "PN000030", ISGaoWeiActivity1.this);
                    }
                });
                break;
            case R.id.tvpre:
                // The previous step is the choose screen under page code PN00005, and no answer is
                // saved.
                appCurrPage="PN00005";
                clazz = ChooseActivity.class;
                GoToLast(appCurrPage, clazz, ISGaoWeiActivity1.this);


                break;
            case R.id.tvnext:
                // cb3 is tested first and skips the upload entirely, going to page P000502 without
                // saving any value. The early returns stop the later branches from also running.
                if (cb3.isChecked()){
                    appCurrPage="P000502";
                    clazz = FeiZhiCanActivity.class;
                    GoToNext(appCurrPage, clazz, ISGaoWeiActivity1.this);


                    return;
                }

                // ckVals is the box's code followed by #1, for example P000504-cf-01#1 for the
                // first box. Both of the first two choices lead to page P000506.
                if (cb1.isChecked()){
                    ckVals = "P000504-cf-01#1";
                    appCurrPage="P000506";
                    clazz = GaoWeiZhiliaofanganActivity.class;
                    UpLoad(appCurrPage,clazz,ckVals);

                    return;
                }
                if (cb2.isChecked()){
                    ckVals = "P000504-cf-02#1";
                    appCurrPage="P000506";
                    clazz=GaoWeiZhiliaofanganActivity.class;
                    UpLoad(appCurrPage,clazz,ckVals);

                }

                // With no box ticked, no branch matches and the click has no effect.
                break;
            case R.id.ct_pop:
                showTime();
                break;


        }
    }
    /**
     * Holds the last value sent by next. UpLoad receives it as a parameter that shadows this
     * field.
     */
    private String ckVals="";
    /**
     * Saves the answer and the new current page, then navigates. appCurrPage and clazz are final
     * parameters, so the callback uses the values from this call even if the fields change before
     * the reply arrives.
     */
    private void UpLoad(final String appCurrPage, final Class<? extends Activity> clazz, String ckVals) {
        RequestParams params = new RequestParams("https://api.service.example/app/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("inputPage", "P000504");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {


            @Override
            public void callSuccessBack(String result) {
                if (result != null){
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    // Navigation happens only here, so a rejected save leaves the user on this
                    // page with the message shown.
                    if (bean5.getResult().equals("SUCCESS")) {
                        GoToNext(appCurrPage, clazz, ISGaoWeiActivity1.this);
                    } else {
                        ToastUtil.showShortToast(ISGaoWeiActivity1.this, bean5.getMessage());

                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // Network errors show a save-failed toast asking the user to retry, and the ticked
                // box stays as it was so next can be pressed again.
                ex.getMessage();
                ToastUtil.showShortToast(ISGaoWeiActivity1.this, "保存失败，请重试");
            }

            @Override
            public void callFinishBack() {

            }
        });



    }
    /**
     * Only the back key is intercepted. Returning true consumes it, so the activity is not closed
     * by default and can only be left through the dialog. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view = View.inflate(ISGaoWeiActivity1.this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, ISGaoWeiActivity1.this);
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
                    Intent intent = new Intent(ISGaoWeiActivity1.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        }



        return super.onKeyDown(keyCode, event);
    }

}
