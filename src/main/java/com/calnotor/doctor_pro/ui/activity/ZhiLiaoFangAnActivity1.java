/*
 * Shows a treatment recommendation screen and routes to the next step based on a stroke score and
 * elapsed time. At creation it starts two independent posts. initData fills tv2 and tv3 with
 * recommendation remarks picked by level, and initData1 stores the NIHSS score as a string. The
 * next button does nothing until that score has arrived. After that, a score above 3 leads to
 * ZhiCanActivity1, and otherwise the hours since Setting.getBaseTime() choose between two other
 * activities. The other buttons open a dialog that returns to MainActivity, a dialog that hands
 * off to GoToChoose, a literature page, or showTime.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean11;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

public class ZhiLiaoFangAnActivity1 extends BaseActivity  implements View.OnClickListener {
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private TextView tv0, tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv3;
    private ShowPercenViewgray1 sp;
    private TextView tvpre,tvnext;
    private RelativeLayout activity_zhi_liao_fang_an;
    private Toolbar toolbar;
    private TextView tv1;
    private TextView tv_name;
    private ImageView login_back;
    private ImageView closed_back;
    private TextView tv_queding,kangshuan,kangshuan1,tv2;
    private String lastactivity;
    private String appCurrPage;
    private Class<? extends Activity> clazz;
    /**
     * Set only by the initData1 response and null until that response arrives, which is the state
     * the next button checks before routing.
     */
    private String strokeScore;
    /**
     * Fractional hours since Setting.getBaseTime(), computed once in initView; it does not advance
     * while the screen stays open, so routing uses the elapsed time from when the screen was
     * created.
     */
    private float  hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_liao_fang_an);
        lastactivity = getIntent().getStringExtra("lastactivity");
        initView();
        // initData and initData1 each post without waiting, so their replies can come back in
        // either order; they write separate fields, so the order does not matter.
        initData();
        initData1();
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
        kangshuan= (TextView) findViewById(R.id.kangshuan);
        kangshuan1= (TextView) findViewById(R.id.kangshuan1);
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

        // Counts from the stored base time: if the base time was 2 hours ago, the chronometer
        // starts at 2:00:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp); //加载环形进度条
        // The float divisor keeps the fraction, so 90 minutes gives 1.5 hours; onClick compares
        // this value with 24.
        hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000f * 60 * 60); //已经转成的小时数
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        initName(tv_name);

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }
    private void initData1() {
        // Asks for the NIHSS result of input round 1 for the current pid; the reply only fills
        // strokeScore and updates no view.
        RequestParams params1 = new RequestParams("https://api.stroke.example/pro/api/b/getPatientRiskResult");
        params1.addBodyParameter("strokeScale", "NIHSS");
        params1.addBodyParameter("inputTimes", "1");
        params1.addBodyParameter("pid", Setting.getPid());
        params1.addBodyParameter("authToken", Setting.getAuthToken());
        params1.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params1, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                if (s != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(s, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                         // Reads only the first entry and keeps the score as the raw string; it is
                         // parsed later, when next is tapped.
                         strokeScore = respList.get(0).getStrokeScore();

                    } else {
                        ToastUtil.showShortToast(ZhiLiaoFangAnActivity1.this, bean10.getMessage());
                    }
                }

            }
            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();
            }
            @Override
            public void callCancelBack() {

            }
            @Override
            public void callFinishBack() {

            }
        });
    }

    private void initData() {
        RequestParams params = new RequestParams("https://api.stroke.example/pro/api/b/countSystemRecommend");
        // Requests the system recommendations for code "Sys-Rec-CZ-QS" in input round 1 and writes
        // their remarks into tv2 and tv3.
        params.addBodyParameter("sysRecCode", "Sys-Rec-CZ-QS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                if (s != null) {
                    Bean11 bean11 = GsonUtil.GsonToBean(s, Bean11.class);
                    if (bean11.getResult().equals("SUCCESS")) {
                        List<Bean11.RespListBean> respList = bean11.getRespList();
                        // Entries with a null level are skipped, and levels other than "1" and "2"
                        // are ignored; if two entries share a level, the later one's remark stays
                        // in the view.
                        for(int i=0;i<respList.size();i++){
                            if(respList.get(i).getLevel()!=null){
                                // For example, entries with levels "2", "1" and "3" put the first
                                // remark in tv3 and the second in tv2, and drop the third.
                                if(respList.get(i).getLevel().equals("1")){
                                    tv2.setText(respList.get(i).getSysRecRemark());
                                }else if(respList.get(i).getLevel().equals("2")){
                                    tv3.setText(respList.get(i).getSysRecRemark());
                                }
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(ZhiLiaoFangAnActivity1.this, bean11.getMessage());
                    }
                }

            }
            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();
            }
            @Override
            public void callCancelBack() {

            }
            @Override
            public void callFinishBack() {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:
                GoToLast(appCurrPage, clazz, this);
                return;
            case R.id.login_back:
                // Leave-screen dialog: renz1_likai only closes it, while renz1_gorenz opens
                // MainActivity and finishes this activity so it is not left on the back stack.
                View view2 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view2, this);
                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(ZhiLiaoFangAnActivity1.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;
            case R.id.closed_back:
                View view3 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view3, this);
                view3.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view3.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        // Hands off to GoToChoose with "PN00005" and this screen's page code
                        // "PN000018".
                        GoToChoose("PN00005", "PN000018", ZhiLiaoFangAnActivity1.this);
                    }
                });

                break;
            case R.id.tv_queding:
                // Opens LiteratureActivity, passing a route fragment under the "Baseurl" extra.
                Intent intent = new Intent(ZhiLiaoFangAnActivity1.this, LiteratureActivity.class);
                intent.putExtra("Baseurl", "#/outreport/treatReport/thrombolysis");
                startActivity(intent);

                break;
            case R.id.ct_pop:
                showTime();
                break;
            case R.id.tvnext:
                // the score arrives asynchronously and may not be loaded yet
                if(strokeScore != null && !strokeScore.equals("")){
                    // The score string is parsed only at this point, so the request has to have
                    // returned before routing can happen.
                    int i = Integer.parseInt(strokeScore);
                    // Routing example: a score of "5" goes to ZhiCanActivity1 as "PN000029". A
                    // score of "2" at 10.5 hours goes to ShuangKangZhiliaofanganActivity1, and a
                    // score of "2" at 30 hours goes to ISGaoWeiActivity1.
                    if(i>3){
                        GoToNext("PN000029", ZhiCanActivity1.class, this);
                    }else{
                        // The test includes 24, so exactly 24.0 hours still takes the "PN000034"
                        // branch.
                        if(hour<=24){
                            GoToNext("PN000034", ShuangKangZhiliaofanganActivity1.class, this);
                        }else {
                            GoToNext("PN000030", ISGaoWeiActivity1.class, this);
                        }
                    }
                }

                // If the score has not arrived, or is an empty string, the tap does nothing and
                // shows no message.
                break;
        }
    }
}
