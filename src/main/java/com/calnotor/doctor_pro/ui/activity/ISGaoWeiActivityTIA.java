/*
 * Shows a single-choice screen of three check boxes and a running clock of the time since the
 * stored base time, and moves the user between pages. onResume calls Download, which posts page
 * code "PN000076" with the patient id and auth values from Setting, then checks the box matching
 * each returned code. The listeners in initView keep at most one box checked. When next is
 * pressed, onClick sends the checked box's code through UpLoad, which calls GoToNext with the
 * target page and class only after a "SUCCESS" reply. The fields appCurrPage, clazz and ckVals
 * hold the last choice made in onClick.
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
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

public class ISGaoWeiActivityTIA extends BaseActivity implements View.OnClickListener {


    private ImageView login_back;

    private TextView tv_queding;
    private Toolbar toolbar;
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
    private CheckBox cb1;
    private CheckBox cb2;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_isgaowei;
    private String lastactivity;
    private ImageView closed_back;
    private CheckBox cb3;
    /**
     * Set in onClick just before a navigation call. UpLoad has parameters with the same names, so
     * inside UpLoad these fields are shadowed and its callback uses the parameter values.
     */
    private String appCurrPage;
    private Class<? extends Activity> clazz;
    private String ckVals = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_isgaoweitia);

        lastactivity = getIntent().getStringExtra("lastactivity");

        // Must run after setContentView, because every findViewById in initView looks up views in
        // that inflated layout.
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

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_isgaowei = (RelativeLayout) findViewById(R.id.activity_isgaowei);

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb3.setOnClickListener(this);


        //设置监听
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // 得到自开机到基准时间的毫秒值
        times.setBase(SystemClock.elapsedRealtime()
                + (Setting.getBaseTime() - System.currentTimeMillis()));
        // setBase above subtracts the time already passed since Setting.getBaseTime() from the
        // boot clock, so the display counts from that stored time, not from now. A base time 90
        // minutes ago makes it start at 1:30:00.
        times.setFormat("%s");
        times.start();

        // 设置患者的名字头像
        initName(tv_name);
        // 设置时间
        setShowPercenView(sp, rl_sp);

        // 当跑表时间计算到3小时以上隐藏跑表显示时分秒
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 3600000l;

        // The long division by 3600000 happens before the conversion to float, so hour holds whole
        // hours only: 2 h 59 min elapsed gives 2.0, and 3 h 10 min gives 3.0.
        HideClock1(times, tvtime,hour);
        // 当跑表时间计算到3小时开始闪烁
        initAnimation1(times);


        // Each of the three listeners clears the other two boxes when its own box becomes checked,
        // so at most one stays checked. The setChecked(false) calls fire the other listeners with
        // isChecked false, where they do nothing, so they cannot loop.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cb3.setChecked(false);
                    cb2.setChecked(false);
                }
            }
        });
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb1.setChecked(false);
                    cb3.setChecked(false);
                }
            }
        });
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the selection is reloaded from the server
        // whenever the user comes back to this screen.
        Download();
    }

    /**
     * Fetches the answers already stored for page "PN000076" and reflects them in the boxes. The
     * request is asynchronous, so the boxes may change a moment after the screen appears.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://api.strokecare.example/service/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "PN000076");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored. A result other than "SUCCESS" shows the server's message
                // as a toast and leaves the boxes alone.
                if (result != null) {
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        // "P000504-cf-01" checks cb1, "P000504-cf-02" checks cb2, and any other
                        // code checks cb3. Checking a box clears the others, so when several
                        // entries come back, the last one in the list decides the box. An empty
                        // list changes nothing.
                        for (int i = 0; i < respList.size(); i++) {
                            String s = respList.get(i).getCkCode();
                            if ("P000504-cf-01".equals(s)) {
                                cb1.setChecked(true);
                            } else if ("P000504-cf-02".equals(s)) {
                                cb2.setChecked(true);
                            }else{
                                cb3.setChecked(true);
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(ISGaoWeiActivityTIA.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The message is discarded, so a failed request leaves the boxes unchanged and
                // shows nothing to the user.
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

            // Going back never uploads, so a changed but unsaved choice is not sent to the server.
            case R.id.tvpre:
                appCurrPage = "PN00005";
                clazz = ChooseActivity.class;
                GoToLast(appCurrPage, clazz, this);
                break;
            // The checked box is uploaded. With nothing checked, nothing is saved and navigation
            // goes straight to the next page.
            case R.id.tvnext:
                // The checks run in the order cb1, cb2, cb3. Because the listeners allow at most
                // one checked box, only one branch can match. Each branch sends the box's code
                // with "#1" appended; for example, cb2 gives "P000504-cf-02#1".
                if (cb1.isChecked()) {
                    ckVals = "P000504-cf-01#1";
                    appCurrPage = "PN000075";
                    clazz = FengXianJiZhiliaoFanganActivityTIA.class;
                    UpLoad(appCurrPage,clazz,ckVals);
                } else if (cb2.isChecked()) {
                    ckVals = "P000504-cf-02#1";
                    appCurrPage = "PN000075";
                    clazz = FengXianJiZhiliaoFanganActivityTIA.class;
                    UpLoad(appCurrPage,clazz,ckVals);
                } else if (cb3.isChecked()) {
                    ckVals = "P000522-01#1";
                    appCurrPage = "PN000075";
                    clazz = FengXianJiZhiliaoFanganActivityTIA.class;
                    UpLoad(appCurrPage,clazz,ckVals);
                }else{
                    GoToNext("PN000075", FengXianJiZhiliaoFanganActivityTIA.class,this);
                }
                break;
            case R.id.closed_back:
                // The view and dialog are final because the button listeners below capture them.
                // renz1_likai only dismisses the dialog. renz1_gorenz dismisses it and calls
                // GoToChoose with "PN000045" and this page's code, "PN000076".
                final View view = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialoggenggaizhiliao(view, ISGaoWeiActivityTIA.this);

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
                        GoToChoose("PN000045","PN000076",ISGaoWeiActivityTIA.this);
                    }
                });

                break;
            case R.id.ct_pop:
                showTime();
                break;
        }

    }

    /**
     * Saves one answer for page "PN000076" together with the page index from
     * Setting.getnowPageIndex(). It moves on only once the server confirms. appCurrPage and clazz
     * are final so the callback can use them after the method returns.
     */
    private void UpLoad(final String appCurrPage, final Class<? extends Activity> clazz, String ckVals) {
        RequestParams params = new RequestParams("https://api.strokecare.example/service/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("inputPage", "PN000076");
        params.addBodyParameter("appCurrPageIndex",Setting.getnowPageIndex());
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body does nothing, and a result other than "SUCCESS" only shows the
                // server's message. In both cases the user stays here and can press next again.
                if (result != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        GoToNext(appCurrPage,clazz,ISGaoWeiActivityTIA.this);
                    } else {
                        ToastUtil.showShortToast(ISGaoWeiActivityTIA.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A network error shows a retry message and does not navigate, so the answer is
                // treated as not saved.
                ToastUtil.showShortToast(ISGaoWeiActivityTIA.this, "保存失败，请重试");

            }

            @Override
            public void callFinishBack() {
            }
        });
    }

}
