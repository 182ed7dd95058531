/*
 * Shows a two-option choice screen with a running chronometer and a ring progress view, and saves
 * the choice to the server before moving on. Each time the screen resumes, Download fetches the
 * values stored for page "PN000029" and checks the box whose code comes back. The next button
 * turns the checked box into a value code, a page code and a target activity, and UpLoad posts
 * them. Only a SUCCESS reply leads on to GoToNext. The two checked-change listeners keep at most
 * one box checked, and both the restore step and the next button rely on that.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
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

public class ZhiCanActivity1 extends BaseActivity {

    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private TextView tv0, tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private ShowPercenViewgray1 sp;
    private TextView tvpre,tvnext;
    private RelativeLayout activity_isshang_kang;
    private Toolbar toolbar;
    private TextView tv_name;
    private TextView name;
    private ImageView login_back;
    private ImageView closed_back;
    private CheckBox cb1,cb2;
    private TextView tv_queding;
    private String lastactivity;
    /**
     * Value code sent to the server; it starts empty and is set only when the next button finds a
     * box checked, always as the box's code followed by "#1".
     */
    private String ckVals="";
    /**
     * appCurrPage and clazz are the page code and activity picked by the next button; the previous
     * button passes them to GoToLast as they stand at the time of the tap.
     */
    private String appCurrPage;
    private Class<? extends Activity> clazz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isshang_kang);
        lastactivity = getIntent().getStringExtra("lastactivity");
        initView();
    }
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
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_isshang_kang = (RelativeLayout) findViewById(R.id.activity_isshang_kang);

        tvnext.setOnClickListener(this);
        tvpre.setOnClickListener(this);

        login_back.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);

        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb1.setOnClickListener(this);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb2.setOnClickListener(this);


        // Moves the wall-clock base time onto the elapsedRealtime timeline, so the chronometer
        // counts from Setting.getBaseTime(): a base time 10 minutes ago gives a base 600000 ms
        // before now, and the display starts at 10:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp); //加载环形进度条
        // Both operands are integer types here, so the division truncates before the float
        // conversion: 90 minutes gives 1.0, not 1.5.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60); //已经转成的小时数
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        initName(tv_name);


        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        //复选框单选
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check clears the other box; unchecking leaves both clear, so the next
                // button has to handle the case where no box is checked.
                if(isChecked){
                    cb2.setChecked(false);
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cb1.setChecked(false);
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so coming back to this screen reads the
        // stored choice from the server again.
        Download();
    }

    private void Download() {
        RequestParams params1 = new RequestParams("https://api.stroke.example/pro/api/b/getAppPageStrokeScaleValue");
        // Sends the same inputPage code that UpLoad sends.
        params1.addBodyParameter("inputPage", "PN000029");
        params1.addBodyParameter("pid", Setting.getPid());
        params1.addBodyParameter("authToken", Setting.getAuthToken());
        params1.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params1, new Xutils.HttpCallBack() {
    @Override
    public void callSuccessBack(String s) {
        if (s != null) {
            Bean35 bean8 = GsonUtil.GsonToBean(s,Bean35.class);
            if (bean8.getResult().equals("SUCCESS")) {
            List<Bean35.RespListBean> respList = bean8.getRespList();
            // Each code that matches checks its box, and the listeners clear the other box, so the
            // later match wins: a list of [cf-01, cf-02] leaves only cb2 checked.
            for(int i=0;i<respList.size();i++) {
            String s1 = respList.get(i).getCkCode();
            if("P000502-cf-01".equals(s1)){
            cb1.setChecked(true);
            }
            if("P000502-cf-02".equals(s1)){
            cb2.setChecked(true);
            }
            }
            } else {
            // A reply other than SUCCESS shows the server's message and leaves both boxes as they
            // were.
            ToastUtil.showShortToast(ZhiCanActivity1.this,bean8.getMessage());
            }
            }


    }

    @Override
    public void callErrorBack(Throwable throwable) {
        // On a failed request no box is changed and nothing is shown.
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
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvpre:
                GoToLast(appCurrPage, clazz, this);
                return;

            case R.id.closed_back:
                View view3 = View.inflate(this, R.layout.dialog_ischange, null);
                // Confirmation dialog: renz1_likai only closes it, while renz1_gorenz closes it
                // and hands this page's code to GoToChoose.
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
                        GoToChoose("PN00005", "PN000029", ZhiCanActivity1.this);
                    }
                });

                break;
            case R.id.tvnext:
                // With no box checked, nothing is uploaded and only the "请选择" toast appears.
                if(cb1.isChecked()||cb2.isChecked()){
                    if(cb1.isChecked()){
                        // The fields are set before the upload so that a later tap on the previous
                        // button has a page and class to pass on.
                        ckVals = "P000502-cf-01#1";
                        appCurrPage="PN000032";
                        clazz= ZhiliaofanganActivity7090.class;
                    }else if(cb2.isChecked()){
                        ckVals = "P000502-cf-02#1";
                        appCurrPage="PN000033";
                        clazz= ZhiliaofanganActivity70.class;
                    }
                    UpLoad(appCurrPage, clazz,ckVals);
                }else{
                    ShowToast.showToast(ZhiCanActivity1.this, "请选择");
                }

                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Posts the chosen value under inputPage "PN000029". The page code and class are captured as
     * final parameters, so the callback navigates with the values from the tap that started it.
     */
    private void UpLoad(final String appCurrPage, final Class<? extends Activity> clazz, final String ckVals) {
        RequestParams params = new RequestParams("https://api.stroke.example/pro/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);

        params.addBodyParameter("inputPage", "PN000029");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                if (s != null) {
                    Bean5 bean8 = GsonUtil.GsonToBean(s, Bean5.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        // Navigation happens only after a SUCCESS reply; any other reply keeps the
                        // user here and shows the server's message.
                        GoToNext(appCurrPage, clazz, ZhiCanActivity1.this);
                    } else {
                        ToastUtil.showShortToast(ZhiCanActivity1.this, bean8.getMessage());
                    }
                }

            }
            @Override
            public void callErrorBack(Throwable throwable) {
                // A failed request neither navigates nor shows anything, so the user stays on this
                // screen.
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


}
