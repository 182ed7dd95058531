/*
 * Lets the user enter an NIHSS value for the current patient, sends it to the server, and then
 * picks the next screen from the score and the hours elapsed since a stored base time. On each
 * resume, loadData fetches the stored NIHSS result and writes it into nihss_score. Tapping the
 * score area opens NIHSSWindow2, which is handed that same TextView. Tapping next posts the
 * field's text through upNIhss; on a SUCCESS reply the value goes into Setting, and the chosen
 * page code and activity class go to GoToNext. The back icon and the back key share one
 * confirmation that leads to PatientDetailsActivity1, while the close icon confirms a switch
 * through GoToChoose.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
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
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.widget.NIHSSWindow2;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 评分
 */
public class NIHSSActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout title_layout_all;
    private RelativeLayout activity_nihss2, nihss;
    private Toolbar toolbar;
    private TextView ct_pop, tv_name, tv0, tv00, tv1, name, tvpre, tvnext,nihss_score;
    private Chronometer times;
    /**
     * Assigned only inside upNIhss after a successful upload, together with appCurrPage; tvpre
     * hands both to GoToLast, so until an upload succeeds they hold null.
     */
    private Class<? extends Activity> clazz;
    private String appCurrPage;
    private RelativeLayout rl_sp;
   private ImageView login_back,closed_back;
    private View view2;
    private String trim;
    private TextView xianbingshi, tv_queding;
    private String lastactivity;
    private ShowPercenViewgray1 sp;
    private TextView tvtime;
    /**
     * Hours since Setting.getBaseTime(), computed once in initView; for example, 90 minutes gives
     * 5,400,000 ms / 3,600,000 = 1.5. upNIhss compares it with 24.
     */
    private float hour;
    /**
     * Read from Setting when the activity object is created, and written back unchanged once an
     * NIHSS upload succeeds.
     */
    private String weight = Setting.getWeight();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nihss2);
        lastactivity = getIntent().getStringExtra("lastactivity");
        initView();
    }

    private void initView() {
        login_back=(ImageView)findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);

        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime=(TextView)findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView)findViewById(R.id.tv_name);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all=(LinearLayout)findViewById(R.id.title_layout_all);
        view2 = findViewById(R.id.view2);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_nihss2 = (RelativeLayout) findViewById(R.id.activity_nihss2);

        nihss_score=(TextView)findViewById(R.id.nihss_score);
        nihss_score.setOnClickListener(this);
        nihss = (RelativeLayout) findViewById(R.id.nihss);
        nihss.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // Chronometer counts from a base on the elapsedRealtime clock. Adding (baseTime - now)
        // moves that base back by the wall-clock time since the base time. With a base time 10
        // minutes ago the offset is -600,000 ms, so the clock starts at 10:00 rather than 00:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
         // The float divisor keeps the fractional part, so 24.5 hours stays above 24 in the
         // routing check instead of truncating to 24.
         hour = ((System.currentTimeMillis() - Setting.getBaseTime()) / (60f * 60 * 1000));
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        // Looks up the same id as name, so this is the same TextView; here it also gets the click
        // listener.
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_back:
                // Confirmation dialog: renz1_likai only closes it, and renz1_gorenz opens
                // PatientDetailsActivity1 and finishes this screen. onKeyDown repeats this flow
                // for the back key.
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
                        Intent intent = new Intent(NIHSSActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Goes back using the page code and class left by the last successful upload.
                GoToLast(appCurrPage,clazz,this);
                break;
            case R.id.tvnext:

                // A blank or whitespace-only field blocks the upload and shows a prompt. Otherwise
                // the trimmed text is kept in trim and sent.
                if (!TextUtils.isEmpty(nihss_score.getText().toString().trim())) {
                    trim = nihss_score.getText().toString().trim();
                    upNIhss(trim);
                } else {
                    ToastUtil.showShortToast(this, "请输入NIHSS值");
                }




                break;
            case R.id.closed_back:
                // This local view2 hides the field of the same name inside this case.
                final View view2 = View.inflate(this, R.layout.dialog_ischange, null);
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
                        // Confirming passes two fixed page codes to the base-class GoToChoose.
                        GoToChoose("P000201","P000501",NIHSSActivity.this);
                    }
                });

                break;
            case R.id.nihss:
                // The popup gets nihss_score, the same field tvnext reads, and is shown against
                // the root layout.
                NIHSSWindow2 window = new NIHSSWindow2(this, this, nihss_score);
                window.show(activity_nihss2);
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }



    /**
     * 上传NIHSS
     *
     * @param NIHSS
     */
    private void upNIhss(final String NIHSS) {
        // Sends the score with the fixed page code "PN00002" plus the patient id and auth values
        // taken from Setting.
        RequestParams params = new RequestParams("https://server.example/app/api/b/modifyPatient");
        params.addBodyParameter("appCurrPage", "PN00002");
        params.addBodyParameter("NIHSS", NIHSS);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {

                if (json != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(json, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // Only a SUCCESS reply stores weight and score in Setting; any other
                        // result just shows the server's message.
                        Setting.setWeight(weight);
                        Setting.setNIH(NIHSS);
                        int i = Integer.parseInt(NIHSS);
                        // Routing by score i and elapsed hour: i = 2 with hour 30 gives P000504
                        // and ISGaoWeiActivity, and i = 2 with hour 10 gives P000505 and
                        // ShuangKangZhiliaofanganActivity. Exactly 24 hours falls in the second
                        // branch. Any i of 4 or more gives P000502 and ZhiCanActivity whatever the
                        // hour.
                        if (i >= 0 && i <= 3 && hour > 24) {
                            appCurrPage = "P000504";
                            clazz = ISGaoWeiActivity.class;

                        } else if (i >= 0 && i <= 3 && hour <= 24) {
                            appCurrPage = "P000505";
                            clazz = ShuangKangZhiliaofanganActivity.class;
                        } else if (i >= 4) {
                            appCurrPage = "P000502";
                            clazz = ZhiCanActivity.class;
                        }
                        // Runs after whichever branch matched and uses the fields it set.
                        GoToNext(appCurrPage, clazz, NIHSSActivity.this);
                    } else {
                        ToastUtil.showShortToast(NIHSSActivity.this, bean4.getMessage());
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
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen replaces whatever is in the score
        // field with the server's value.
        loadData();
    }

    private void loadData() {
        // Asks for the NIHSS scale result with inputTimes "1" for the patient held in Setting.
        final RequestParams params = new RequestParams("https://server.example/app/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "NIHSS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {

                if (json != null) {

                    Bean10 bean9 = GsonUtil.GsonToBean(json, Bean10.class);
                    if (bean9.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean9.getRespList();

                        // Only the first entry of respList is used, and its score becomes the
                        // field text.
                        nihss_score.setText(respList.get(0).getStrokeScore());
                    } else {
                        ShowToast.showToast(NIHSSActivity.this, bean9.getMessage());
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same dialog as the login_back icon instead of leaving right away.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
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
                    Intent intent = new Intent(NIHSSActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Returning true consumes the key, so the default back handling does not also finish
            // the activity.
            return true;
        } else {
            // Every other key keeps the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
