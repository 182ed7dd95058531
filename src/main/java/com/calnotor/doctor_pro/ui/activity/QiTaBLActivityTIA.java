/*
 * Presents a five-question yes/no form for one patient, saves the answers to a web service, then
 * moves to a next page chosen by a returned stroke score. Each time the screen resumes, DownLoad
 * fetches the answers already saved for the page and checks the matching radio buttons. Tapping
 * next builds a comma-joined answer string from the checked buttons, and Upload posts it. On
 * success, intData fetches the score and picks the next page from that score and from the hours
 * elapsed since Setting.getBaseTime(). A chronometer shows that same elapsed time, and the back
 * key and the back image ask for confirmation before returning to the patient details screen.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean22;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;
import com.google.gson.Gson;

import java.util.List;
import java.util.Timer;

import org.xutils.http.RequestParams;

public class QiTaBLActivityTIA extends BaseActivity implements View.OnClickListener {

    private LinearLayout title_layout_all;
    private RadioButton bt1;
    private RadioButton bt2;
    private RadioButton bt3;
    private RadioButton bt5;
    private RadioButton bt4;
    private RadioButton bt6;
    private RadioButton bt7;
    private TextView textView11;
    private RadioButton bt8;
    private RadioButton bt9;
    private RadioButton bt10;
    private TextView tvpre;
    private TextView tvnext;
    private RadioGroup rp1;
    private RadioGroup rp2;
    private RadioGroup rp3;
    private RadioGroup rp4;
    private RadioGroup rp5;
    private RelativeLayout activity_abcd;
    private Toolbar toolbar;
    private ImageView back;
    private TextView queding;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    public String DWIinspection;
    /**
     * Hours since Setting.getBaseTime(), with the fraction kept. It is computed once in initView,
     * and intData reads it later to choose between its two branches.
     */
    private float hour;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView tv_name;
    private TextView tv00;
    /**
     * Delivers the delayed message 1 that intData posts for high scores. It runs on the thread
     * that built the activity, so it can dismiss dialogs and start the next page.
     */
    private Handler handler;
    private Timer timer;
    private TextView ct_pop;
    public String bodyweak;
    public String zhouweidongmai;
    public String speechimpediment;
    public String qitaxinxueguan;
    private TextView tvzuofang;
    private TextView tvxueguan;
    private TextView textView18;
    public int ABCDScore;
    public String xiyan;
    /**
     * Loading dialog that intData opens for a high score and the handler closes. It is separate
     * from the local dialog of the same name inside DownLoad.
     */
    private AlertDialog dialog;
    private ImageView closed_back;
    /**
     * Answer fragments, one per question, each in the form code#value followed by a comma. Because
     * these are fields and not locals, a question left unanswered in a partial upload contributes
     * whatever its field last held, which is empty until that question has been answered once.
     */
    private String s1="";
    private String s2="";
    private String s3="";
    private String s4="";
    private String s5="";
    /**
     * Concatenation of s1 to s5 that is posted by Upload. It ends with a trailing comma.
     */
    private String ckVals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qita1);

        // Must follow setContentView, because every findViewById call in initView reads from that
        // layout.
        initView();

    }

    /**
     * Binds every view and registers this activity as its click listener. It starts the
     * elapsed-time chronometer, computes hour, and installs two group listeners that keep bt1 and
     * bt3 from both being checked. It also creates the handler that moves to the high-score page.
     */
    private void initView() {

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);

        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);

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

        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt1.setOnClickListener(this);

        bt2 = (RadioButton) findViewById(R.id.bt2);
        bt2.setOnClickListener(this);

        rp1 = (RadioGroup) findViewById(R.id.rp1);
        rp1.setOnClickListener(this);

        bt3 = (RadioButton) findViewById(R.id.bt3);
        bt3.setOnClickListener(this);

        bt4 = (RadioButton) findViewById(R.id.bt4);
        bt4.setOnClickListener(this);

        rp2 = (RadioGroup) findViewById(R.id.rp2);
        rp2.setOnClickListener(this);

        bt5 = (RadioButton) findViewById(R.id.bt5);
        bt5.setOnClickListener(this);

        bt6 = (RadioButton) findViewById(R.id.bt6);
        bt6.setOnClickListener(this);

        rp3 = (RadioGroup) findViewById(R.id.rp3);
        rp3.setOnClickListener(this);

        textView11 = (TextView) findViewById(R.id.textView11);
        textView11.setOnClickListener(this);

        bt7 = (RadioButton) findViewById(R.id.bt7);
        bt7.setOnClickListener(this);

        bt8 = (RadioButton) findViewById(R.id.bt8);
        bt8.setOnClickListener(this);

        rp4 = (RadioGroup) findViewById(R.id.rp4);
        rp4.setOnClickListener(this);

        bt9 = (RadioButton) findViewById(R.id.bt9);
        bt9.setOnClickListener(this);

        bt10 = (RadioButton) findViewById(R.id.bt10);
        bt10.setOnClickListener(this);

        rp5 = (RadioGroup) findViewById(R.id.rp5);
        rp5.setOnClickListener(this);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);

        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);

        activity_abcd = (RelativeLayout) findViewById(R.id.activity_abcd);
        activity_abcd.setOnClickListener(this);
        // Shifts the chronometer base back by the time already elapsed since
        // Setting.getBaseTime(), so the display counts from that moment and not from now. For
        // example, if the base time was 90 minutes ago, the base becomes elapsedRealtime minus
        // 5,400,000 ms, and the chronometer starts at 90:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();//开始计时

        initName(tv_name);
        setShowPercenView(sp, rl_sp);
        // Float division: the elapsed milliseconds are divided by a float, so the fraction is
        // kept in the stored value. For example, 26.5 hours elapsed gives 26.5, and 24 hours
        // 30 minutes gives 24.5. The "hour > 24" test in intData therefore holds as soon as
        // more than 24 hours have passed.
        hour=(System.currentTimeMillis()-Setting.getBaseTime())/3600000f;
        HideClock1(times,tvtime,hour);
        initAnimation1(times);

        // Keeps bt1 and bt3 from both being checked. Choosing bt1 while bt3 is checked switches
        // the second question to bt4.
        rp1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.bt1) {
                    if (bt3.isChecked()) {
                        bt4.setChecked(true);
                        bt3.setChecked(false);

                    }
                }
            }
        });

        // Mirror of the rule above. Choosing bt3 while bt1 is checked switches the first question
        // to bt2.
        rp2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.bt3) {
                    if (bt1.isChecked()) {
                        bt2.setChecked(true);
                        bt1.setChecked(false);

                    }
                }
            }
        });

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

        handler = new Handler(new Handler.Callback() {

            @Override
            public boolean handleMessage(Message message) {

                switch (message.what) {
                    // Message 1 comes only from intData. It closes the loading dialog if one is
                    // open, then leaves through GoToNext with page code PN000075 to
                    // FengXianJiZhiliaoFanganActivityTIA.
                    case 1:
                        if (dialog!=null){
                            dialog.dismiss();
                        }
                        GoToNext("PN000075", FengXianJiZhiliaoFanganActivityTIA.class, QiTaBLActivityTIA.this);
                        break;

                }

                return true;
            }
        });

        tvzuofang = (TextView) findViewById(R.id.tvzuofang);
        tvzuofang.setOnClickListener(this);

        tvxueguan = (TextView) findViewById(R.id.tvxueguan);
        tvxueguan.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so answers saved earlier are shown again
        // when the user returns to this screen.
        DownLoad("PN000074");
    }

    /**
     * Loads the values already stored for the given page and reflects them in the radio buttons. A
     * loading dialog is shown for the duration of the request, and it is closed from each of the
     * four callbacks.
     */
    private void DownLoad(String inputPage) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams requestParams = new RequestParams("https://pro.medapp.example/medpro/api/b/getAppPageStrokeScaleValue");// 请求地址
        requestParams.addBodyParameter("inputPage", inputPage);
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (dialog!=null){
                    dialog.dismiss();
                }

                // A null result leaves the buttons untouched. A result other than SUCCESS only
                // shows the server message.
                if (result != null) {
                    Bean22 bean4 = new Gson().fromJson(result, Bean22.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        List<Bean22.RespListBean> list = bean4.getRespList();
                        // Each entry is matched by ckCode against the five codes used in the
                        // tvnext branch of onClick. Entries with any other code are skipped. If
                        // two entries share a code, the later one wins.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getCkCode().equals("CI000046")) {
                                // Only the value "1" selects the first button. Every other value,
                                // including "0", selects the second. Since checking a button can
                                // fire the group listeners set in initView, a list holding
                                // CI000046 and then CI000047 both at "1" can end with bt2 and bt3
                                // checked.
                                if (list.get(i).getCkValue().equals("1")) {
                                    bt1.setChecked(true);
                                } else {
                                    bt2.setChecked(true);
                                }
                            }
                            if (list.get(i).getCkCode().equals("CI000047")) {
                                if (list.get(i).getCkValue().equals("1")) {
                                    bt3.setChecked(true);
                                } else {
                                    bt4.setChecked(true);
                                }
                            }
                            if (list.get(i).getCkCode().equals("CI000048")) {
                                if (list.get(i).getCkValue().equals("1")) {
                                    bt5.setChecked(true);
                                } else {
                                    bt6.setChecked(true);
                                }
                            }
                            if (list.get(i).getCkCode().equals("PN000038-04")) {
                                if (list.get(i).getCkValue().equals("1")) {
                                    bt7.setChecked(true);
                                } else {
                                    bt8.setChecked(true);
                                }
                            }
                            if (list.get(i).getCkCode().equals("PN000038-05")) {
                                if (list.get(i).getCkValue().equals("1")) {
                                    bt9.setChecked(true);
                                } else {
                                    bt10.setChecked(true);
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(QiTaBLActivityTIA.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog!=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable throwable) {
                // The error is not reported to the user. The only effect is closing the loading
                // dialog.
                throwable.getMessage();
                if (dialog!=null){
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                // This also runs after success or error. Calling dismiss again on a dialog that is
                // already closed has no effect.
                if (dialog!=null){
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Handles clicks for all the views registered in initView. Any id without a case here, such as
     * the radio buttons or the text labels, does nothing on click.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Shows the same leave confirmation as the back key in onKeyDown. The renz1_likai
                // button only closes the dialog.
                final View view1 = View.inflate(QiTaBLActivityTIA.this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, QiTaBLActivityTIA.this);

                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Confirming leaves without saving. It opens PatientDetailsActivity1 and finishes
                // this activity, so back does not return here.
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(QiTaBLActivityTIA.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;

            case R.id.tvpre:
                // Moves to the previous page with an empty page code and no upload, so unsaved
                // selections are dropped.
                GoToLast("", ChuBuZhenDuan_ZhengChang_Activity.class, QiTaBLActivityTIA.this);
                break;

            case R.id.tvnext:

                // True only when each of the five questions has one of its two buttons checked. In
                // that case the answers are uploaded at once, with no prompt.
                if ((bt1.isChecked() || bt2.isChecked()) &&
                        (bt3.isChecked() || bt4.isChecked()) &&
                        (bt5.isChecked() || bt6.isChecked()) &&
                        (bt7.isChecked() || bt8.isChecked()) &&
                        (bt9.isChecked() || bt10.isChecked())) {

                    // Each pair maps its first button to value 1 and its second to value 0, under
                    // that question's code.
                    if (bt1.isChecked()) {
                        s1 = "CI000046#1,";
                    } else if (bt2.isChecked()) {
                        s1 = "CI000046#0,";
                    }

                    if (bt3.isChecked()) {
                        s2 = "CI000047#1,";
                    } else if (bt4.isChecked()) {
                        s2 = "CI000047#0,";
                    }

                    if (bt5.isChecked()) {
                        s3 = "CI000048#1,";
                    } else if (bt6.isChecked()) {
                        s3 = "CI000048#0,";
                    }

                    if (bt7.isChecked()) {
                        s4 = "PN000038-04#1,";
                    } else if (bt8.isChecked()) {
                        s4 = "PN000038-04#0,";
                    }

                    if (bt9.isChecked()) {
                        s5 = "PN000038-05#1,";
                    } else if (bt10.isChecked()) {
                        s5 = "PN000038-05#0,";
                    }

                    // For example, with bt1, bt4, bt5, bt8 and bt10 checked, the string becomes
                    // CI000046#1,CI000047#0,CI000048#1,PN000038-04#0,PN000038-05#0, including the
                    // final comma.
                    ckVals = s1 + s2 + s3 + s4 + s5;
                    Upload(ckVals);

                } else {
                    // Not every question is answered: ask before uploading the partial answers
                    final View view = View.inflate(QiTaBLActivityTIA.this, R.layout.dialog_isback2, null);
                    final AlertDialog alertDialog1 = DialogUtils.ShowDialog251(view, QiTaBLActivityTIA.this);

                    view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();
                        }
                    });
                    // On confirmation the same mapping runs, but only answered questions update
                    // their fragment. If nothing was ever answered, an empty string is uploaded.
                    view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog1.dismiss();

                            if (bt1.isChecked()) {
                                s1 = "CI000046#1,";
                            } else if (bt2.isChecked()) {
                                s1 = "CI000046#0,";
                            }

                            if (bt3.isChecked()) {
                                s2 = "CI000047#1,";
                            } else if (bt4.isChecked()) {
                                s2 = "CI000047#0,";
                            }

                            if (bt5.isChecked()) {
                                s3 = "CI000048#1,";
                            } else if (bt6.isChecked()) {
                                s3 = "CI000048#0,";
                            }

                            if (bt7.isChecked()) {
                                s4 = "PN000038-04#1,";
                            } else if (bt8.isChecked()) {
                                s4 = "PN000038-04#0,";
                            }

                            if (bt9.isChecked()) {
                                s5 = "PN000038-05#1,";
                            } else if (bt10.isChecked()) {
                                s5 = "PN000038-05#0,";
                            }

                            ckVals = s1 + s2 + s3 + s4 + s5;
                            Upload(ckVals);

                        }
                    });


                }

                break;

            case R.id.closed_back:
                final View view2 ;
                view2 = View.inflate(QiTaBLActivityTIA.this, R.layout.dialog_ischange, null);
                // Asks before switching to another flow. Only confirming in this dialog calls
                // GoToChoose.
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, QiTaBLActivityTIA.this);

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
                        // Passes PN000045 and this screen's page code PN000074 to the base-class
                        // chooser.
                        GoToChoose("PN000045", "PN000074", QiTaBLActivityTIA.this);
                    }
                });
                break;

            case R.id.tvzuofang:
                // Shows the left atrial diameter threshold text in the shared info dialog. The
                // same dialog is used for the vascular-cause definition below.
                String s="左房内径>=35mm";
                showdialog(s);
                break;

            case R.id.tvxueguan:
                String s1="血管原因定义：大动脉 粥样硬化（症状性颅脑或颅外动脉狭窄>=50%）、小动脉粥样硬化（腔隙综合征）及症状性动脉夹层。";
                showdialog(s1);
                break;

            case  R.id.ct_pop:
                // Delegates to the base class showTime.
                showTime();
                break;

        }
    }

    /**
     * Opens an information dialog showing the given text. Its single OK button only closes it.
     */
    public void showdialog(String value){
        View view1 = View.inflate(QiTaBLActivityTIA.this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog1 = DialogUtils.ShowDialog3155(view1, QiTaBLActivityTIA.this);

        // This is the tv1 inside the inflated dialog layout, not the activity field of the same
        // name.
        TextView textView = (TextView)view1.findViewById(R.id.tv1);

        textView.setText(value);

        TextView mrsdialog_ok = (TextView) view1.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                alertDialog1.dismiss();

            }
        });


    }

    /**
     * Saves the answer string for page PN000074. On a SUCCESS reply it continues to intData, so
     * the score is requested only after the answers are stored.
     */
    private void Upload(String ckVals) {

        RequestParams requestParams = new RequestParams("https://pro.medapp.example/medpro/api/b/addStrokeScaleValue");// 请求地址
        requestParams.addBodyParameter("ckVals", ckVals);
        requestParams.addBodyParameter("inputPage", "PN000074");
        // The current page index is read from Setting at send time. inputTimes is fixed at 1,
        // which matches the value used by intData.
        requestParams.addBodyParameter("appCurrPageIndex", Setting.getnowPageIndex());
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                // A null result does nothing. No toast is shown, and the user stays on this page.
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        intData();

                    } else {
                        ToastUtil.showShortToast(QiTaBLActivityTIA.this, bean4.getMessage());
                    }
                }

            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();
                // On a transport error only a retry toast is shown, and the user can tap next
                // again.
                ToastUtil.showShortToast(QiTaBLActivityTIA.this, "保存失败，请重试");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Requests the ABCD^2-I score for the patient and chooses the next page. With hour at 10, a
     * score of 5 shows the loading dialog and then reaches page PN000075. A score of 3 goes to
     * PN000076. With hour at 30, any score goes to PN000076.
     */
    private void intData() {
        RequestParams requestParams = new RequestParams("https://pro.medapp.example/medpro/api/b/getPatientRiskResult");// 请求地址
        requestParams.addBodyParameter("strokeScale", "ABCD^2-I");
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(result, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")) {

                        // Expects the response list to hold at least one item, and only the first
                        // is read. Its strokeScore must be a whole number string, because
                        // Integer.parseInt is applied to it below.
                        String score = bean10.getRespList().get(0).getStrokeScore();

                        // The branch uses the hour value from initView, taken once when the
                        // screen was built, not the time at which the score comes back.
                        if (hour > 24) {

                            // After 24 hours, every score moves on to the same next page.
                            if (Integer.parseInt(score) >= 4) {
                                GoToNext("PN000076", ISGaoWeiActivityTIA.class, QiTaBLActivityTIA.this);
                            } else {
                                GoToNext("PN000076", ISGaoWeiActivityTIA.class, QiTaBLActivityTIA.this);
                            }
                        } else {
                            // Below or at 24 hours, a score of 4 or more shows the loading
                            // dialog. The handler then leaves one second later through message 1.
                            // Any lower score goes straight to the same next page used after 24
                            // hours.
                            if (Integer.parseInt(score) >= 4) {
                                // Stored in the field, not a local, so that the handler can close
                                // it when message 1 arrives.
                                dialog = ShowJiaZai(QiTaBLActivityTIA.this);
                                handler.sendEmptyMessageDelayed(1, 1000);
                            } else {
                                GoToNext("PN000076", ISGaoWeiActivityTIA.class, QiTaBLActivityTIA.this);
                            }
                        }

                    } else {
                        ToastUtil.showShortToast(QiTaBLActivityTIA.this, bean10.getMessage());
                    }
                }

            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable throwable) {
                // Failures of the score request are silent, and the screen stays where it is.
                throwable.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Replaces the default back-key behaviour with the leave confirmation, so pressing back never
     * closes the screen directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view1 = View.inflate(QiTaBLActivityTIA.this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, QiTaBLActivityTIA.this);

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
                    Intent intent = new Intent(QiTaBLActivityTIA.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });

            // Returning true consumes the back key, so the activity is finished only through the
            // confirm button.
            return true;

        }
        // All keys other than back keep their default handling.
        return super.onKeyDown(keyCode, event);
    }
}
