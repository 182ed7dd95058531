/*
 * Shows a timed step screen in a treatment flow and fetches the patient's NIHSS result when it is
 * created. The screen binds its views, starts a chronometer that counts from the stored base time,
 * and passes the views to inherited display helpers; a POST then keeps the first returned stroke
 * score in strokeScore. One onClick switch routes every tap: back and change-treatment open
 * confirmation dialogs, export opens LiteratureActivity with a report path, and previous/next pass
 * page codes to the inherited GoToLast/GoToNext. The hardware back key skips the dialog and
 * returns straight to MainActivity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.ChooseActivity;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 动脉溶栓1
 */
public class DongMaiRongShuan1 extends BaseActivity implements View.OnClickListener {
    private ImageView login_back;
    private TextView daochu;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv_name;
    private TextView tv1;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private TextView tvwenxian;
    private TextView tvpre;
    private TextView tvnext;
    private ImageView closed_back;
    private LinearLayout activity_riskassess;
    /**
     * Whole hours since Setting.getBaseTime(). The fraction is lost because the division in
     * initView is on longs before the result is widened to float.
     */
    private float hour;
    private String appCurrPage;
    /**
     * Filled asynchronously by the initData callback, and only on a SUCCESS reply. Until then, or
     * after a failed request, it stays null.
     */
    private String strokeScore;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView looks up views. initData runs here rather than in
        // onResume, so the score request goes out once per activity creation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dongmai1);
        initView();
        initData();
    }

    private void initData() {
        // The body names the scale (NIHSS) and input round 1, plus the patient id, token and user
        // taken from Setting on each call.
        RequestParams params = new RequestParams("https://clinic.example/app/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale","NIHSS");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null body is ignored silently. A reply whose result is not "SUCCESS" only
                // shows the server message as a toast.
                if(json!=null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(json, Bean10.class);
                    if(bean10.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        // Only the first entry is read, so respList must hold at least one
                        // element. An empty list makes get(0) throw inside the callback.
                        strokeScore = respList.get(0).getStrokeScore();
                    }else {
                        ToastUtil.showShortToast(DongMaiRongShuan1.this, bean10.getMessage());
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
                // The message is read and discarded, so a network error leaves strokeScore null
                // and shows the user nothing.
                throwable.getMessage();
            }
        });

    }

    private void initView() {
        // This activity is the listener for nearly every view. Views with no case in onClick, such
        // as toolbar or tv0, consume the tap and do nothing.
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        daochu = (TextView) findViewById(R.id.daochu);
        daochu.setOnClickListener(this);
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
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_riskassess = (LinearLayout) findViewById(R.id.activity_riskassess);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        activity_riskassess.setOnClickListener(this);
        // Chronometer displays elapsedRealtime() minus base, which works out to
        // currentTimeMillis() minus the stored base time. If that time was 90 000 ms ago, base
        // becomes elapsedRealtime() - 90000 and the display starts at 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime()-System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp,rl_sp);

        // Long division truncates. For example, 5 400 000 ms elapsed gives 5400000 / 3600000 = 1,
        // not 1.5, so hour is 1.0.
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 3600);
        HideClock1(times,tvtime,hour);
        initAnimation1(times);
        initName(tv_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The confirmation dialog has two buttons. renz1_likai only closes it; renz1_gorenz
            // closes it, opens MainActivity and finishes this screen.
            case R.id.login_back://退出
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
                        Intent intent = new Intent(DongMaiRongShuan1.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.daochu://导出
                Intent intent1 = new Intent(this, LiteratureActivity.class);
                // The report path travels under the extra key "Baseurl". LiteratureActivity must
                // read that exact key.
                intent1.putExtra("Baseurl","#/outreport/treatReport/embolectomy");
                startActivity(intent1);
                break;
            case R.id.tvpre://上一步
                GoToLast("PN00005", ChooseActivity.class,this);
                break;
            case R.id.tvnext://下一步
                // The page code is stored in the field first and then passed with NIHSSActivity as
                // the next screen.
                appCurrPage = "P000501";
                GoToNext(appCurrPage,NIHSSActivity.class,this);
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
                        // The change is confirmed only by renz1_gorenz. It then passes the page
                        // codes P000201 and PN000058 to the inherited GoToChoose.
                        GoToChoose("P000201","PN000058",DongMaiRongShuan1.this);
                    }
                });
                break;
            case R.id.tvwenxian:
                showPdf(this,"11");
                break;
            case R.id.ct_pop://弹出框
                showTime();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        boolean flag = false;
        // Back is consumed (returns true), so the default finish-only behaviour never runs.
        // MainActivity is started explicitly and this screen is finished.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

}
