/*
 * Shows a treatment-plan screen: it binds its views, starts an elapsed-time clock measured from
 * Setting.getBaseTime(), and asks a remote service for system recommendations whose remarks it
 * writes into tv2 and tv3. Every click goes through one onClick switch. Depending on the view,
 * that switch asks for confirmation in a dialog before leaving, moves to a neighbouring step
 * through BaseActivity helpers, opens a literature page or a PDF, or shows the time popup.
 * onCreate runs initView before initData, so tv2 and tv3 are already bound when the response
 * callback writes into them.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean11;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

public class ZhiLiaoFangAnActivity extends BaseActivity implements View.OnClickListener {

    private Chronometer times;
    private TextView tvtime;
    private LinearLayout title_layout_all;
    private ImageView login_back;
    /**
     * Assigned only by the tvnext branch of onClick, together with clazz, and read again by the
     * tvpre branch.
     */
    private String appCurrPage;
    private Class<? extends Activity> clazz;
    private TextView ct_pop;
    private ShowPercenViewgray1 sp;
    private TextView tv0, tv00, tv1, tvpre, tvnext, tv2, tv3;
    private TextView tv_name;
    private TextView kangshuan, kangshuan1;
    private RelativeLayout activity_zhi_liao_fang_an, rl_sp;
    private String lastactivity;
    private TextView tv_queding;
    private Toolbar toolbar;
    private TextView wenxian, wenxian1;
    private ImageView closed_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_liao_fang_an);
        // setContentView has to run first, because initView looks up every view with findViewById
        // in this layout.
        initView();
        initData();

    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv3 = (TextView) findViewById(R.id.tv3);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        kangshuan = (TextView) findViewById(R.id.kangshuan);
        kangshuan1 = (TextView) findViewById(R.id.kangshuan1);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_zhi_liao_fang_an = (RelativeLayout) findViewById(R.id.activity_zhi_liao_fang_an);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        // A Chronometer displays elapsedRealtime() minus its base, so shifting the base by
        // (baseTime - now) makes it show the wall-clock time since the base time; for example, a
        // base time ten minutes ago gives a base of elapsedRealtime() - 600000 and the display
        // starts at 10:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        long time = System.currentTimeMillis();
        long basetime = Setting.getBaseTime();
        // whole hours elapsed since the base time
        float value = (time - basetime) / (1000 * 60 * 60);
        HideClock1(times, tvtime, value);
        initAnimation1(times);
        initName(tv_name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        wenxian = (TextView) findViewById(R.id.wenxian);
        wenxian.setOnClickListener(this);
        wenxian1 = (TextView) findViewById(R.id.wenxian1);
        wenxian1.setOnClickListener(this);
    }

    private void initData() {
        // The body carries the recommendation code, an input count of "1", the patient id, and the
        // token and user id from Setting; Xutils posts it and answers through the callback below.
        RequestParams requestParams = new RequestParams("https://clinic-api.example/pro/api/b/countSystemRecommend");
        requestParams.addBodyParameter("sysRecCode", "Sys-Rec-CZ-QS");
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result is ignored silently, with no toast.
                if (result != null) {
                    Bean11 bean11 = GsonUtil.GsonToBean(result, Bean11.class);
                    if (bean11.getResult().equals("SUCCESS")) {
                        List<Bean11.RespListBean> respList = bean11.getRespList();
                        // Only entries whose level is "1" or "2" are used: level 1 fills tv2 and
                        // level 2 fills tv3. Entries with a null or other level are skipped, and a
                        // later entry with the same level overwrites the earlier one's text.
                        for (int i = 0; i < respList.size(); i++) {
                            if (respList.get(i).getLevel() != null) {
                                if (respList.get(i).getLevel().equals("1")) {
                                    tv2.setText(respList.get(i).getSysRecRemark());
                                } else if (respList.get(i).getLevel().equals("2")) {
                                    tv3.setText(respList.get(i).getSysRecRemark());
                                }
                            }
                        }
                    } else {
                        // Any result other than "SUCCESS" leaves tv2 and tv3 unchanged and shows
                        // the server's message as a short toast.
                        ToastUtil.showShortToast(ZhiLiaoFangAnActivity.this, bean11.getMessage());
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // Leaving goes through a confirmation dialog; the renz1_likai button only
                // dismisses it and keeps this screen.
                final View inflate1 = View.inflate(this, R.layout.dialog_isback1, null);
                final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog250(inflate1, this);
                inflate1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                inflate1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming opens PatientDetailsActivity1 and finishes this screen, so
                        // Back does not return here.
                        alertDialog.dismiss();
                        Intent intent = new Intent(ZhiLiaoFangAnActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                GoToLast(appCurrPage, clazz, this);
                break;
            case R.id.tvnext:
                // The page code and target class are stored in the fields before GoToNext, which
                // makes them the values a later tvpre click passes to GoToLast.
                appCurrPage = "P000501";
                clazz = NIHSSActivity.class;
                GoToNext(appCurrPage, clazz, this);
                break;
            case R.id.tv_queding:

                Intent intent = new Intent(this, LiteratureActivity.class);
                // The extra is a route fragment, not a full address; LiteratureActivity receives
                // it under the key "Baseurl".
                intent.putExtra("Baseurl", "#/outreport/treatReport/thrombolysis");
                startActivity(intent);
                break;
            case R.id.closed_back:
                final View inflate = View.inflate(this, R.layout.dialog_ischange, null);
                // Uses the same two button ids as the back dialog, but in the dialog_ischange
                // layout; only the confirm button leads anywhere.
                final android.support.v7.app.AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(inflate, this);
                inflate.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                inflate.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        // Hands two page codes to BaseActivity's GoToChoose after the dialog is
                        // closed.
                        GoToChoose("P000201", "P000406", ZhiLiaoFangAnActivity.this);
                    }
                });
                break;
            case R.id.wenxian:
                // The two literature buttons differ only in the id string passed to showPdf: "9"
                // here, "12" for wenxian1.
                showPdf(this, "9");
                break;
            case R.id.wenxian1:
                showPdf(this, "12");
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }
}
