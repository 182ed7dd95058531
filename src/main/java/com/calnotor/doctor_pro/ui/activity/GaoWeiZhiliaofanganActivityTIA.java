/*
 * Shows a step screen with a clock counting from a stored base time, the patient name and a
 * progress view, and on creation reports one input of a system recommendation to the server.
 * onCreate inflates the layout, and initView wires the views and starts the clock before initData
 * posts the request. A server failure shows up only as a toast of the returned message. The
 * previous button goes back to page P000504 through ISGaoWeiActivity, and the timer label opens
 * the inherited time popup.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.emergency.activity.ISGaoWeiActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class GaoWeiZhiliaofanganActivityTIA extends BaseActivity implements View.OnClickListener {
    private RelativeLayout activity_shuang_kang_zhiliaofangan;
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
    private TextView tv5;
    private TextView tvpre;
    private TextView tvnext;
    private ShowPercenViewgray1 sp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gao_wei_zhiliaofangantia);
        initView();
        initData();
    }

    private void initData() {
        // Posts sysRecCode and inputTimes with the session pid, token and user id. The reply is
        // only checked for a non-SUCCESS result, and nothing on screen changes when it succeeds.
        RequestParams params = new RequestParams("https://api.service.example/app/api/b/countSystemRecommend");
        params.addBodyParameter("sysRecCode","Sys-Rec-CZ-KS");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null reply is ignored silently. Otherwise any result other than SUCCESS shows
                // the server's message as a short toast.
                if (result != null){
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (!bean5.getResult().equals("SUCCESS")) {
                        ToastUtil.showShortToast(GaoWeiZhiliaofanganActivityTIA.this, bean5.getMessage());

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

    private void initView() {
        login_back = (ImageView)findViewById( R.id.login_back );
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
        tv5 = (TextView)findViewById( R.id.tv5 );

        tvpre = (TextView)findViewById( R.id.tvpre );
        tvnext = (TextView)findViewById( R.id.tvnext );
        activity_shuang_kang_zhiliaofangan = (RelativeLayout)findViewById( R.id.activity_shuang_kang_zhiliaofangan );


        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // Sets the base so the clock shows the time since Setting.getBaseTime() rather than since
        // now. With a base time 10 minutes ago, the base becomes elapsedRealtime minus 600000 ms
        // and the display starts at 10:00.
        times.setBase(SystemClock.elapsedRealtime()
                + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);

        // Gives whole hours since the base time, because the long division truncates before the
        // value is widened to float. For example, 5,400,000 ms (1.5 h) gives 1.0, which is passed
        // to HideClock1 with the clock and its label.
        float l = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000L;
        HideClock1(times, tvtime, l);
        initAnimation1(times);
        //病人姓名显示
        initName(tv_name);



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closed_back:
                GoToChoose("PN00005","P000506",GaoWeiZhiliaofanganActivityTIA.this);

                break;
            case R.id.tvpre:
            // Goes back to the previous step under page code P000504, shown by ISGaoWeiActivity.
            GoToLast("P000504", ISGaoWeiActivity.class,GaoWeiZhiliaofanganActivityTIA.this);
            break;
            case R.id.ct_pop:
                // The timer label opens the inherited time display.
                showTime();
                break;

        }

    }
}
