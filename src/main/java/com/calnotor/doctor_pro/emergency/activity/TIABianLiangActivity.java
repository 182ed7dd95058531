/*
 * Runs one Android screen of a patient workflow where an NIHSS score is entered, checked, saved
 * and used to pick the next page. onCreate binds the views, starts a chronometer from the stored
 * base time and computes the elapsed hours, then prefills the score from the server. Tapping next
 * runs a strict chain of requests: queryAll, then Upload, then loadData, then intData1. Each step
 * starts only from the success callback of the one before, so a failed step stops the chain
 * quietly. The steps share the tvnihss text, the hour field and the patient id and auth values
 * from Setting.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.bean.Bean46;
import com.calnotor.doctor_pro.bean.Bean9;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.FengXianJiZhiliaoFanganActivityTIAJiZhen;
import com.calnotor.doctor_pro.ui.activity.ISGaoWeiActivityTIAJiZhen;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.widget.NIHSSWindow6;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.Timer;

import org.xutils.http.RequestParams;

/**
 * The activity is its own click listener, so one switch in onClick serves every view that initView
 * registers.
 */
public class TIABianLiangActivity extends BaseActivity implements View.OnClickListener {
    private ImageView login_back;


    private TextView tv_queding;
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




    private Timer timer;
    private RelativeLayout activity_tiabian_liang;

    private TextView tvxianbingshi;
    private ImageView ivxianbingshi;
    private TextView tvjiwangshi;
    private ImageView ivjiwangshi;
    private TextView tvnihss;
    private ImageView ivnihss;
    private ImageView ivqita;
    private TextView tvpre;
    private TextView tvnext;
    /**
     * Hours since Setting.getBaseTime(), computed once in initView and not refreshed, so intData1
     * routes on the value from when the screen opened.
     */
    private float hour;
    /**
     * Holds the most recent NIHSS popup; each tap on ivnihss replaces it with a new window that is
     * given tvnihss.
     */
    private NIHSSWindow6 window;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tiabian_liang);
        // initView must run first because the request callback started by initData writes to
        // tvnihss, which initView assigns.
        initView();
        initData();
    }

    /**
     * Asks the server for a stored NIHSS result for this patient's first input round and puts it
     * in tvnihss; cancel, error and finish do nothing.
     */
    private void initData() {
        RequestParams params= new RequestParams("https://service.example/pro/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "NIHSS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null){
                    Bean10 bean10 = GsonUtil.GsonToBean(result, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")){
                        // Only the first entry of respList is read; a null score leaves whatever
                        // tvnihss already shows.
                        String strokeScore = bean10.getRespList().get(0).getStrokeScore();
                        if (strokeScore != null) {
                            tvnihss.setText(strokeScore);
                        }
                    }else {
                        // A non-SUCCESS result shows the server's own message as a toast.
                        ToastUtil.showShortToast(TIABianLiangActivity.this, bean10.getMessage());
                    }

                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The error message is read, but no feedback reaches the user, and the field stays
                // as it was.
                String message = ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {

            // The back arrow asks for confirmation; one dialog button only closes the dialog, the
            // other opens PatientDetailsActivity1 and finishes this screen, the same as onKeyDown.
            case R.id.login_back:
                final View view = View.inflate(this, R.layout.dialog_isback1, null);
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
                        Intent intent = new Intent(TIABianLiangActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;

            case R.id.tvpre:
                // Goes back to Thro_ActivityTIAJiZhen through the base class helper, with an empty
                // code.
                GoToLast("",Thro_ActivityTIAJiZhen.class,this);
                break;
            case R.id.tvnext:
                // The score is trimmed first, so text of only spaces counts as empty and the chain
                // does not start.
                if (!TextUtils.isEmpty(tvnihss.getText().toString().trim())){
                    queryAll();
                }else{
                    ToastUtil.showShortToast(this,"请输入NIHSS评分");
                }
                break;
            case R.id.closed_back:
                final View view1 = View.inflate(this, R.layout.dialog_ischange, null);
                // Confirming this second dialog hands the two codes as they stand to GoToChoose.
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
                        GoToChoose("PN000059","P000520",TIABianLiangActivity.this);
                    }
                });
                break;
            case R.id.ivxianbingshi:
                 intent = new Intent(this, XianBingShiActivity2.class);
                startActivity(intent);
                break;
            case R.id.ivjiwangshi:
                 intent = new Intent(this, JiWangShiActivity3.class);
                startActivity(intent);
                break;
            case R.id.ivnihss:
                // The popup is anchored to the root layout so it can show over the whole screen.
                window=new NIHSSWindow6(this, this, tvnihss);
                window.show(activity_tiabian_liang);
                break;
            case R.id.ivqita:
                 intent = new Intent(this, QiTaBLActivityTIAJiZhen.class);
                startActivity(intent);
                break;
            case R.id.ct_pop:
                // ct_pop has no state of its own here; showTime from the base class handles the
                // display.
                showTime();
                break;
        }

    }

    /**
     * Checks that prerequisite data exists on the server before the score is saved. A loading
     * dialog stays up while the request runs. The request asks for basic info plus the entries of
     * two input pages. Upload runs only when both blood pressure fields and both page lists have
     * content; otherwise a toast asks for complete input.
     */
    private void queryAll() {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params= new RequestParams("https://service.example/pro/api/b/querySSVList");
        params.addBodyParameter("basicInfo", "1");
        params.addBodyParameter("inputPages", "P000207,P000101");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // Every callback dismisses the dialog, so it closes whatever way the request ends;
                // dismissing an already dismissed AlertDialog has no effect.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null){
                    Bean46 bean10 = GsonUtil.GsonToBean(result, Bean46.class);
                    if (bean10.getResult().equals("SUCCESS")){
                        Bean46.RespDataBean respData = bean10.getRespData();
                        Bean46.RespDataBean.BasicInfoBean basicInfo = respData.getBasicInfo();
                        Bean46.RespDataBean.SsvBean ssv = respData.getSsv();
                        // Both getDbp and getSbp must be non-null and non-empty; either missing
                        // sends the user back with the same toast.
                        if (basicInfo.getDbp() != null && !basicInfo.getDbp().equals("") && basicInfo.getSbp() != null && !basicInfo.getSbp().equals("") ){
                            // The two ssv lists are keyed by the same codes sent in inputPages,
                            // and each must hold at least one entry.
                            if (ssv.getP000101() != null&&ssv.getP000101().size()>0&&ssv.getP000207()!=null&&ssv.getP000207().size()>0){
                                // The score is read again from tvnihss at response time, so it
                                // saves the text shown now, not the text from the tap.
                                Upload(tvnihss.getText().toString().trim());
                            }else {
                                ShowToast.showToast(TIABianLiangActivity.this,"请输入完整");
                            }
                        }else {
                               ShowToast.showToast(TIABianLiangActivity.this,"请输入完整");
                        }

                         }else {
                        // A non-SUCCESS reply shows the server's message and the chain stops here.
                        ToastUtil.showShortToast(TIABianLiangActivity.this,bean10.getMessage());
                     }

                }

            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Asks the server to compute the ABCD^2-I score for the first input round. Only a SUCCESS
     * reply moves on to intData1. Any other outcome ends the chain without feedback.
     */
    private void loadData() {
        RequestParams params= new RequestParams("https://service.example/pro/api/b/countSSR");
        params.addBodyParameter("strokeScale", "ABCD^2-I");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null){
                    Bean9 bean9 = GsonUtil.GsonToBean(result, Bean9.class);
                    if (bean9.getResult().equals("SUCCESS")){
                        intData1();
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

    /**
     * Saves the NIHSS value to the patient record; the parameter is final so the callback can use
     * it later.
     */
    private void Upload(final String NIHSS) {
        RequestParams params= new RequestParams("https://service.example/pro/api/b/modifyPatient");
        params.addBodyParameter("NIHSS", NIHSS);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null){
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")){
                        // The local copy in Setting is updated only after the server accepts the
                        // value, and before loadData starts, so later screens see the saved score.
                        Setting.setNIH(NIHSS);
                        loadData();
                    }else{
                        // A rejected save shows the server message and does not go on to scoring.
                        ToastUtil.showShortToast(TIABianLiangActivity.this, bean4.getMessage());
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


    /**
     * Reads back the ABCD^2-I score that loadData just had computed and picks the next screen from
     * it and from hour.
     */
    private void intData1() {
        RequestParams params= new RequestParams("https://service.example/pro/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "ABCD^2-I");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null){
                    Bean10 bean10 = GsonUtil.GsonToBean(result, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")){
                        // The score must be an integer string for Integer.parseInt below; only the
                        // first respList entry is used.
                        String score = bean10.getRespList().get(0).getStrokeScore();
                        // Routing works like this: when more than 24 hours have passed, both
                        // branches go to ISGaoWeiActivityTIAJiZhen with P000522 whatever the
                        // score. Within 24 hours, a score of 4 or more goes to
                        // FengXianJiZhiliaoFanganActivityTIAJiZhen with P000521, and lower scores
                        // go to ISGaoWeiActivityTIAJiZhen. For example, hour 10 with score 5 goes
                        // to the FengXian page, hour 10 with score 3 goes to ISGaoWei, and hour 30
                        // with score 6 goes to ISGaoWei.
                        if (hour>24){
                            if (Integer.parseInt(score) >= 4) {
                                GoToNext("P000522",ISGaoWeiActivityTIAJiZhen.class,TIABianLiangActivity.this);
                            } else {
                                GoToNext("P000522",ISGaoWeiActivityTIAJiZhen.class,TIABianLiangActivity.this);
                            }
                        }else{
                            if (Integer.parseInt(score) >= 4) {
                                GoToNext("P000521",FengXianJiZhiliaoFanganActivityTIAJiZhen.class,TIABianLiangActivity.this);
                            } else {
                                GoToNext("P000522",ISGaoWeiActivityTIAJiZhen.class,TIABianLiangActivity.this);
                            }
                        }
                    }else {
                        // A failed result fetch shows the server message and the user stays on
                        // this screen.
                        ToastUtil.showShortToast(TIABianLiangActivity.this, bean10.getMessage());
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

    /**
     * Binds every view and registers the click targets. It also sets up the clock and header from
     * shared settings.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        // login_back is registered right away, while closed_back is bound and registered at the
        // end of this method.
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv_name = (TextView) findViewById(R.id.tv_name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        tvxianbingshi = (TextView) findViewById(R.id.tvxianbingshi);
        ivxianbingshi = (ImageView) findViewById(R.id.ivxianbingshi);
        tvjiwangshi = (TextView) findViewById(R.id.tvjiwangshi);
        ivjiwangshi = (ImageView) findViewById(R.id.ivjiwangshi);
        tvnihss = (TextView) findViewById(R.id.tvnihss);
        ivnihss = (ImageView) findViewById(R.id.ivnihss);
        ivqita = (ImageView) findViewById(R.id.ivqita);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_tiabian_liang = (RelativeLayout) findViewById(R.id.activity_tiabian_liang);

        ivxianbingshi.setOnClickListener(this);
        ivjiwangshi.setOnClickListener(this);
        ivnihss.setOnClickListener(this);
        ivqita.setOnClickListener(this);
        ct_pop.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // Sets the chronometer base to now on the elapsedRealtime clock, shifted by (baseTime -
        // now). The display then counts from the stored base time, not from screen start. For
        // example, a base time 90 minutes ago gives base = elapsedRealtime() - 5,400,000 ms, and
        // the clock starts at 1:30:00.
        times.setBase(SystemClock.elapsedRealtime()+(Setting.getBaseTime()-System.currentTimeMillis()));
        // "%s" shows the plain elapsed text with no prefix.
        times.setFormat("%s");
        times.start();


        initName(tv_name);
        setShowPercenView(sp,rl_sp);

        // The subtraction is in long milliseconds; the f suffix makes the division floating point,
        // so 5,400,000 ms gives 1.5 hours, not 1.
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000f;
        // hour must be computed before this call because it is passed in along with the clock
        // views.
        HideClock1(times,tvtime,hour);
        initAnimation1(times);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

    }

    /**
     * Declared here but assigned only in initView, so it is null until onCreate has run.
     */
    private ImageView closed_back;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the hardware back key is intercepted. It shows the same leave-confirmation dialog
        // as the back arrow instead of closing the screen at once.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view = View.inflate(this, R.layout.dialog_isback1, null);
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
                    Intent intent = new Intent(TIABianLiangActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Returning true consumes the key, so the default back handling never finishes the
            // activity; only the dialog's confirm button does.
            return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
