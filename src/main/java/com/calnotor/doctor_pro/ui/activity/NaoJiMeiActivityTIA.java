/*
 * Runs one checklist page of a step-by-step form. It shows a timer counting from a stored base
 * time, a list of required items and two collapsible groups of extra items, where each item is a
 * check box tied to a fixed code. Every time the page resumes, Download asks the server for the
 * earlier answers on page PN000078 and ticks the matching boxes. Pressing next runs CheckItem,
 * which requires six boxes to be ticked and then builds a code string for Upload. A successful
 * upload saves that string in Setting and moves on only if no box in the two extra groups is
 * ticked.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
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

/**
 * The activity is the single OnClickListener for every view it wires up, so all of their clicks
 * arrive in onClick and are told apart by view id.
 */
public class NaoJiMeiActivityTIA extends BaseActivity implements View.OnClickListener {

    private TextView tv0;
    private RelativeLayout rl_sp;
    private ShowPercenViewgray1 sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView tv00;
    private ImageView closed_back;
    private TextView ct_pop;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_nao_ji_mei_rs;
    private TextView name;
    private TextView tv_name;
    private ImageView change_info_back;
    private TextView change_info_save;
    private LinearLayout title_layout_all;

    /**
     * Views of the first collapsible group. rljinji is the header row that opens and closes
     * lljinji, rightjinji shows the arrow, and the fourteen boxes carry codes P000301-cf-07 to
     * P000301-cf-20 in order.
     */
    private TextView jinji;
    private ImageView rightjinji;
    private RelativeLayout rljinji;
    private CheckBox jinjicb1;
    private CheckBox jinjicb2;
    private CheckBox jinjicb3;
    private CheckBox jinjicb4;
    private CheckBox jinjicb5;
    private CheckBox jinjicb6;
    private CheckBox jinjicb7;
    private CheckBox jinjicb8;
    private CheckBox jinjicb9;
    private CheckBox jinjicb10;
    private CheckBox jinjicb11;
    private CheckBox jinjicb12;
    private CheckBox jinjicb13;
    private CheckBox jinjicb14;
    private LinearLayout lljinji;

    /**
     * Second collapsible group, built like the first: rlqita opens and closes llqita, and its
     * three boxes carry codes P000301-cf-21 to -23. In the cb/rl pairs below, the boxes the code
     * reads are cb1, cb2, cb3, cb44, cb45 and cb46, which are the six required items with codes
     * -01 to -06.
     */
    private TextView qita;
    private ImageView rightqita;
    private RelativeLayout rlqita;
    private CheckBox qitacb1;
    private CheckBox qitacb2;
    private CheckBox qitacb3;
    private LinearLayout llqita;
    private CheckBox cb1;
    private RelativeLayout rl1;
    private CheckBox cb02;
    private RelativeLayout rl02;
    private CheckBox cb2;
    private RelativeLayout rl2;
    private CheckBox cb22;
    private RelativeLayout rl22;
    private CheckBox cb3;
    private RelativeLayout rl3;
    private CheckBox cb33;
    private RelativeLayout rl33;
    private CheckBox cb4;
    private RelativeLayout rl4;
    private CheckBox cb44;
    private RelativeLayout rl44;
    private CheckBox cb45;
    private RelativeLayout rl45;
    private CheckBox cb46;
    private RelativeLayout rl46;
    /**
     * Rebuilt on every CheckItem call. optionsString keeps the last built result, so the Upload
     * callback can still store it after the request returns.
     */
    private StringBuffer options;
    private String optionsString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nao_ji_mei_rs1);
        // The content view must be set before initView, because every findViewById there looks up
        // views in this layout.
        initView();

    }

    /**
     * Binds the views, wires the click listeners and starts the timer. Passing this as the
     * listener sends every click to onClick.
     */
    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer)findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        ct_pop = (TextView)findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);

        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);


        cb1 = (CheckBox)findViewById(R.id.cb1);
        rl1 = (RelativeLayout)findViewById(R.id.rl1);

        cb02 = (CheckBox)findViewById(R.id.cb02);
        rl02 = (RelativeLayout)findViewById(R.id.rl02);

        cb2 = (CheckBox)findViewById(R.id.cb2);
        rl2 = (RelativeLayout)findViewById(R.id.rl2);

        cb22 = (CheckBox)findViewById(R.id.cb22);
        rl22 = (RelativeLayout)findViewById(R.id.rl22);

        cb3 = (CheckBox)findViewById(R.id.cb3);
        rl3 = (RelativeLayout)findViewById(R.id.rl3);

        cb33 = (CheckBox)findViewById(R.id.cb33);
        rl33 = (RelativeLayout)findViewById(R.id.rl33);

        cb4 = (CheckBox)findViewById(R.id.cb4);
        rl4 = (RelativeLayout)findViewById(R.id.rl4);

        cb44 = (CheckBox)findViewById(R.id.cb44);
        rl44 = (RelativeLayout)findViewById(R.id.rl44);

        cb45 = (CheckBox)findViewById(R.id.cb45);
        rl45 = (RelativeLayout)findViewById(R.id.rl45);

        cb46 = (CheckBox)findViewById(R.id.cb46);
        rl46 = (RelativeLayout)findViewById(R.id.rl46);


        jinji = (TextView)findViewById(R.id.jinji);
        rightjinji = (ImageView)findViewById(R.id.rightjinji);
        rljinji = (RelativeLayout)findViewById(R.id.rljinji);
        rljinji.setOnClickListener(this);
        jinjicb1 = (CheckBox)findViewById(R.id.jinjicb1);
        jinjicb2 = (CheckBox)findViewById(R.id.jinjicb2);
        jinjicb3 = (CheckBox)findViewById(R.id.jinjicb3);
        jinjicb4 = (CheckBox)findViewById(R.id.jinjicb4);
        jinjicb6 = (CheckBox)findViewById(R.id.jinjicb6);
        jinjicb7 = (CheckBox)findViewById(R.id.jinjicb7);
        jinjicb8 = (CheckBox)findViewById(R.id.jinjicb8);
        jinjicb9 = (CheckBox)findViewById(R.id.jinjicb9);
        jinjicb10 = (CheckBox)findViewById(R.id.jinjicb10);
        jinjicb11 = (CheckBox)findViewById(R.id.jinjicb11);
        jinjicb12 = (CheckBox)findViewById(R.id.jinjicb12);
        jinjicb13 = (CheckBox)findViewById(R.id.jinjicb13);
        jinjicb14 = (CheckBox)findViewById(R.id.jinjicb14);
        lljinji = (LinearLayout)findViewById(R.id.lljinji);

        qita = (TextView)findViewById(R.id.qita);
        rightqita = (ImageView)findViewById(R.id.rightqita);
        rlqita = (RelativeLayout)findViewById(R.id.rlqita);
        rlqita.setOnClickListener(this);
        qitacb1 = (CheckBox)findViewById(R.id.qitacb1);
        qitacb2 = (CheckBox)findViewById(R.id.qitacb2);
        qitacb3 = (CheckBox)findViewById(R.id.qitacb3);
        llqita = (LinearLayout)findViewById(R.id.llqita);

        tvpre = (TextView)findViewById(R.id.tvpre);
        tvnext = (TextView)findViewById(R.id.tvnext);

        activity_nao_ji_mei_rs = (RelativeLayout)findViewById(R.id.activity_nao_ji_mei_rs);


        // The six required boxes start ticked, so a fresh page already passes the check in
        // CheckItem. Unticking any one of them blocks the upload.
        cb1.setChecked(true);
        cb2.setChecked(true);
        cb3.setChecked(true);
        cb44.setChecked(true);
        cb45.setChecked(true);
        cb46.setChecked(true);


        /*姓名*/
        tv_name = (TextView)findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);


        jinji.setOnClickListener(this);
        qita.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // A Chronometer displays elapsedRealtime minus its base. Moving the base back by the time
        // passed since Setting.getBaseTime makes it count from that stored moment. Example: a base
        // time 90 000 ms ago gives a base of elapsedRealtime minus 90 000, so the display starts
        // at 01:30.
        times.setBase(SystemClock.elapsedRealtime()+(Setting.getBaseTime()- System.currentTimeMillis())) ;
        // The format %s is replaced by the elapsed-time text alone, so nothing else is shown
        // around it.
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp,rl_sp);
        long currentTimeMillis = System.currentTimeMillis();
        long baseTime = Setting.getBaseTime();
        // whole hours elapsed since the base time
        float hour = (currentTimeMillis- baseTime)/60/60/1000;
        // HideClock1, initAnimation1 and initName are inherited helpers. They receive the timer,
        // its label, the whole-hour count and the name view set up above.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        initName(tv_name);

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        // jinjicb5 is bound here, after the other group boxes, but still before onResume, so
        // Download and CheckItem can use it. onClick has no case for its id, so a click only
        // toggles it like any check box.
        jinjicb5 = (CheckBox)findViewById(R.id.jinjicb5);


        jinjicb5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case is keyed by the clicked view's id. Ids without a case fall to default and do
        // nothing.
        switch (v.getId()){
            case R.id.tvpre://上一步
                // Goes back to ChooseActivity with page code PN00005 through the base class
                // helper, without a confirmation and without saving.
                GoToLast("PN00005",ChooseActivity.class,this);
                break;
            case R.id.tvnext://下一步
                // Next only checks the ticks and uploads them. Moving to the next page happens
                // later, in the Upload callback.
                CheckItem();
                break;
            case R.id.ct_pop:
                showTime();
                break;
            case R.id.change_info_back:
                // Header back button. It opens a confirm dialog whose renz1_likai button just
                // closes it. Its renz1_gorenz button opens MainActivity and finishes this page
                // without uploading the ticks.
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
                        Intent intent = new Intent(NaoJiMeiActivityTIA.this,MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;
            case R.id.closed_back:
                // Close button, using the same two-button pattern. Confirming calls GoToChoose
                // with two page codes instead of starting an activity directly.
                final View view1 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog1 = DialogUtils.ShowDialoggenggaizhiliao(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                    }
                });

                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog1.dismiss();
                        GoToChoose("PN000045","PN000078", NaoJiMeiActivityTIA.this);
                    }
                });
                break;
            case R.id.rljinji:
                // Toggles the group and swaps the arrow: an open group shows pull_up and a closed
                // one shows drop_down. GONE also takes the group out of the layout, so the page
                // shrinks.
                if (lljinji.getVisibility() == View.VISIBLE){
                    lljinji.setVisibility(View.GONE);
                    rightjinji.setBackgroundResource(R.mipmap.drop_down);
                }else {
                    lljinji.setVisibility(View.VISIBLE);
                    rightjinji.setBackgroundResource(R.mipmap.pull_up);
                }
                break;
            case R.id.rlqita:
                // Same toggle, applied to the second group.
                if (llqita.getVisibility() == View.VISIBLE){
                    llqita.setVisibility(View.GONE);
                    rightqita.setBackgroundResource(R.mipmap.drop_down);
                }else {
                    llqita.setVisibility(View.VISIBLE);
                    rightqita.setBackgroundResource(R.mipmap.pull_up);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only after creation. Ticks saved on the server are applied
        // again each time the user comes back to this page.
        Download();
    }

    /**
     * Fetches the stored codes for page PN000078, sending the pid and session values from Setting,
     * and ticks the box for each returned code. It only ever sets boxes to checked. Boxes the user
     * has already ticked stay ticked, codes the server leaves out leave their box as it is, and
     * repeated codes do no harm. A null reply is ignored, and a non-SUCCESS result shows the
     * server's message.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://pro.example/pro/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage","PN000078");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null){
                    Bean35 bean8 = GsonUtil.GsonToBean(json, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")){
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        // Each entry is compared against all 23 codes. At most one can match, and
                        // a code matching none of them is skipped.
                        for (int i = 0; i < respList.size(); i++) {
                            String ckCode = respList.get(i).getCkCode();
                            if ("P000301-cf-01".equals(ckCode)){
                                cb1.setChecked(true);
                            }
                            if ("P000301-cf-02".equals(ckCode)){
                                cb2.setChecked(true);
                            }
                            if ("P000301-cf-03".equals(ckCode)){
                                cb3.setChecked(true);
                            }
                            if ("P000301-cf-04".equals(ckCode)){
                                cb44.setChecked(true);
                            }
                            if ("P000301-cf-05".equals(ckCode)){
                                cb45.setChecked(true);
                            }
                            if ("P000301-cf-06".equals(ckCode)){
                                cb46.setChecked(true);
                            }
                            if ("P000301-cf-07".equals(ckCode)){
                                jinjicb1.setChecked(true);
                            }
                            if ("P000301-cf-08".equals(ckCode)){
                                jinjicb2.setChecked(true);
                            }
                            if ("P000301-cf-09".equals(ckCode)){
                                jinjicb3.setChecked(true);
                            }
                            if ("P000301-cf-10".equals(ckCode)){
                                jinjicb4.setChecked(true);
                            }
                            if ("P000301-cf-11".equals(ckCode)){
                                jinjicb5.setChecked(true);
                            }
                            if ("P000301-cf-12".equals(ckCode)){
                                jinjicb6.setChecked(true);
                            }
                            if ("P000301-cf-13".equals(ckCode)){
                                jinjicb7.setChecked(true);
                            }
                            if ("P000301-cf-14".equals(ckCode)){
                                jinjicb8.setChecked(true);
                            }
                            if ("P000301-cf-15".equals(ckCode)){
                                jinjicb9.setChecked(true);
                            }
                            if ("P000301-cf-16".equals(ckCode)){
                                jinjicb10.setChecked(true);
                            }
                            if ("P000301-cf-17".equals(ckCode)){
                                jinjicb11.setChecked(true);
                            }
                            if ("P000301-cf-18".equals(ckCode)){
                                jinjicb12.setChecked(true);
                            }
                            if ("P000301-cf-19".equals(ckCode)){
                                jinjicb13.setChecked(true);
                            }
                            if ("P000301-cf-20".equals(ckCode)){
                                jinjicb14.setChecked(true);
                            }
                            if ("P000301-cf-21".equals(ckCode)){
                                qitacb1.setChecked(true);
                            }
                            if ("P000301-cf-22".equals(ckCode)){
                                qitacb2.setChecked(true);
                            }
                            if ("P000301-cf-23".equals(ckCode)){
                                qitacb3.setChecked(true);
                            }
                        }
                    }else {
                        ToastUtil.showShortToast(NaoJiMeiActivityTIA.this,bean8.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The error message is read but not shown, so the page keeps its current ticks.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Builds the answer string from the ticked boxes and sends it. All six required boxes must be
     * ticked; otherwise a short prompt is shown and nothing is sent. Each ticked box adds its
     * code, then #1, then a comma, in fixed code order, and the trailing comma is kept. Example:
     * the six required boxes plus jinjicb3 give P000301-cf-01#1, through P000301-cf-06#1, followed
     * by P000301-cf-09#1, as one string.
     */
    private void CheckItem() {
        options = new StringBuffer();
        if (cb1.isChecked()
                && cb2.isChecked()
                && cb3.isChecked()
                && cb44.isChecked()
                && cb45.isChecked()
                && cb46.isChecked()){
            // The six required codes always come first, because this branch is reached only when
            // all six are ticked.
            options.append("P000301-cf-01#"+1+",");
            options.append("P000301-cf-02#"+1+",");
            options.append("P000301-cf-03#"+1+",");
            options.append("P000301-cf-04#"+1+",");
            options.append("P000301-cf-05#"+1+",");
            options.append("P000301-cf-06#"+1+",");
            if (jinjicb1.isChecked()){
                options.append("P000301-cf-07#"+1+",");
            }
            if (jinjicb2.isChecked()){
                options.append("P000301-cf-08#"+1+",");
            }
            if (jinjicb3.isChecked()){
                options.append("P000301-cf-09#"+1+",");
            }
            if (jinjicb4.isChecked()){
                options.append("P000301-cf-10#"+1+",");
            }
            if (jinjicb5.isChecked()){
                options.append("P000301-cf-11#"+1+",");
            }
            if (jinjicb6.isChecked()){
                options.append("P000301-cf-12#"+1+",");
            }
            if (jinjicb7.isChecked()){
                options.append("P000301-cf-13#"+1+",");
            }
            if (jinjicb8.isChecked()){
                options.append("P000301-cf-14#"+1+",");
            }
            if (jinjicb9.isChecked()){
                options.append("P000301-cf-15#"+1+",");
            }
            if (jinjicb10.isChecked()){
                options.append("P000301-cf-16#"+1+",");
            }
            if (jinjicb11.isChecked()){
                options.append("P000301-cf-17#"+1+",");
            }
            if (jinjicb12.isChecked()){
                options.append("P000301-cf-18#"+1+",");
            }
            if (jinjicb13.isChecked()){
                options.append("P000301-cf-19#"+1+",");
            }
            if (jinjicb14.isChecked()){
                options.append("P000301-cf-20#"+1+",");
            }
            if (qitacb1.isChecked()){
                options.append("P000301-cf-21#"+1+",");
            }
            if (qitacb2.isChecked()){
                options.append("P000301-cf-22#"+1+",");
            }
            if (qitacb3.isChecked()){
                options.append("P000301-cf-23#"+1+",");
            }
            // The result is kept in the field as well as passed on, because the Upload callback
            // stores the field, not its parameter.
            optionsString = options.toString();
            Upload(optionsString);
        }else {
            ToastUtil.showShortToast(this,"请选择适应症");
        }
    }

    /**
     * Posts the answer string as ckVals for input page PN000078, with PN000079 as the current page
     * and the pid and session values from Setting. The reply is handled in the callback below.
     */
    private void Upload(String options) {
        RequestParams params = new RequestParams("https://pro.example/pro/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage","PN000079");
        params.addBodyParameter("ckVals",options);
        params.addBodyParameter("inputPage","PN000078");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null reply does nothing: it shows no message and does not navigate.
                if (json != null){
                    Bean8 bean8 = GsonUtil.GsonToBean(json, Bean8.class);
                    // Only a "SUCCESS" result stores the string in Setting and decides where to go
                    // next. Any other result or an error shows a short failure message and
                    // leaves the user on this page.
                    if (bean8.getResult().equals("SUCCESS")){
                        Setting.setRongShuan(optionsString);
                        // The group boxes are read when the reply arrives, not when next was
                        // pressed. If any of the 17 boxes in the two groups is ticked, the user
                        // stays on this page and sees a message. The flow goes on to page PN000079
                        // only when none of them is ticked.
                        if (jinjicb1.isChecked() || jinjicb2.isChecked() || jinjicb3.isChecked() || jinjicb4.isChecked() || jinjicb5.isChecked()
                                || jinjicb6.isChecked() || jinjicb7.isChecked() || jinjicb8.isChecked()
                                || jinjicb9.isChecked() || jinjicb10.isChecked() || jinjicb11.isChecked()
                                || jinjicb12.isChecked() || jinjicb13.isChecked() || jinjicb14.isChecked()
                                || qitacb1.isChecked() || qitacb2.isChecked() || qitacb3.isChecked() ){
                            //有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；
                            ToastUtil.showShortToast(NaoJiMeiActivityTIA.this,"有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；");
                        }else {
                            GoToNext("PN000079", Thro_ActivityNiaoJiMeiTIA.class, NaoJiMeiActivityTIA.this);
                        }
                    }else {
                        ToastUtil.showShortToast(NaoJiMeiActivityTIA.this, "保存失败，请重试");
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A failed request shows the same retry message as a non-SUCCESS result, and the
                // string is not stored in Setting.
                ToastUtil.showShortToast(NaoJiMeiActivityTIA.this, "保存失败，请重试");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Intercepts only the back key. It shows a confirm dialog and returns true, so the system
        // does not also close the page. Confirming opens PatientDetailsActivity1 and finishes this
        // page, and every other key gets the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view = View.inflate(this, R.layout.dialog_issave1, null);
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
                    Intent intent = new Intent(NaoJiMeiActivityTIA.this,PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
