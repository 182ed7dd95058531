/*
 * Screen where a treatment path is picked according to the time since onset. It reads the stored
 * base time from Setting to run a chronometer and to work out elapsed hours, and those hours
 * decide which options are visible. Three checkboxes are kept mutually exclusive, and the first
 * two each reveal a radio group. The next button turns the checked combination into a tpCode and a
 * page code and posts them to the server. On success it saves the tpCode and the returned tpId in
 * Setting and moves to the matching screen. onResume re-checks the boxes from the saved tpCode,
 * and both the back icon and the back key ask for confirmation first.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class Choose1Activity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl1;
    private ImageView change_info_back;
    private RelativeLayout activity_choose1;
    private TextView change_info_save;
    private Chronometer times;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tvtime;
    private RelativeLayout rl_sp;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private TextView tv00;
    private TextView tvjingmai;
    private CheckBox cb1;
    private RelativeLayout rl2;
    private RadioGroup rg1;
    private RelativeLayout rl3;
    private RadioGroup rg2;
    private CheckBox cb3;
    private RelativeLayout rl4;
    private ImageView image;
    /**
     * Elapsed hours since the stored base time. It is computed once in initView and compared both
     * by the visibility branches and by the cb1 listener, so it does not update while the screen
     * stays open.
     */
    private float hour;
    private TextView tvpre;
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private RelativeLayout rljingmai;
    private RelativeLayout rlxueguanneizhiliao;
    private View view1;
    private TextView tvnext;
    private CheckBox cb2;
    private TextView name;
    /**
     * Set in onClick right before Upload, always paired with a matching appCurrPage value.
     */
    private String tpCode;
    private String strokeScore;
    private TextView tv_name;
    private View view4;
    private String appCurrPage;
    private TextView tvwenxian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose1);

        initView();
    }

    private void initView() {
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        view1 =  findViewById(R.id.view1);
        view1.setOnClickListener(this);
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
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
        tvjingmai = (TextView) findViewById(R.id.tvjingmai);
        tvjingmai.setOnClickListener(this);
        image = (ImageView) findViewById(R.id.image);
        image.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);

        tvnext = (TextView) findViewById(R.id.tvnext);

        activity_choose1 = (RelativeLayout) findViewById(R.id.activity_choose1);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb1.setOnClickListener(this);
        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb2.setOnClickListener(this);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb3.setOnClickListener(this);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb4.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb1.setOnClickListener(this);
        rg1 = (RadioGroup) findViewById(R.id.rg1);
        rg1.setOnClickListener(this);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb2.setOnClickListener(this);
        rg2 = (RadioGroup) findViewById(R.id.rg2);
        rg2.setOnClickListener(this);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb3.setOnClickListener(this);
        rljingmai = (RelativeLayout) findViewById(R.id.rljingmai);
        rljingmai.setOnClickListener(this);
        rlxueguanneizhiliao = (RelativeLayout) findViewById(R.id.rlxueguanneizhiliao);
        rlxueguanneizhiliao.setOnClickListener(this);
        // The base is moved back by the time passed since Setting's base time, so the chronometer
        // counts from that moment rather than from now. For example, a base time 90 minutes ago
        // sets the base to elapsedRealtime minus 5,400,000 ms, and the display starts at 1:30:00.
        times.setBase(SystemClock.elapsedRealtime()+(Setting.getBaseTime()-System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp,rl_sp);
        //计算发病时长（小时）
        hour = divfloat1(System.currentTimeMillis() - Setting.getBaseTime(), 3.6E06F,1);
        HideClock1(times,tvtime,hour);
        initAnimation1(times);
        initName(tv_name);
        //根据发病时长显示可选的治疗方式
        if (hour<=4.5){
            //发病4.5小时内
            LogUtils.e("gggg",hour+"hour<4.5");
            // The branches test rising bounds, so each later branch only sees hours above the
            // previous bound. At 5.2 the rljingmai row stays but rb1 is hidden. At 12 that row and
            // rb1 and rb2 are hidden and rlxueguanneizhiliao is shown. Above 24 every option is
            // hidden. A negative hour, from a base time in the future, also lands in the first
            // branch.
            rljingmai.setVisibility(View.VISIBLE);

        }else if (hour>4.5&&hour<=6.0f){
            //发病4.5-6小时
            LogUtils.e("gggg",hour+"hour>4.5&&hour<6");
            rljingmai.setVisibility(View.VISIBLE);
            rb1.setVisibility(View.GONE);
        }else if (hour>6.0f&&hour<=24){
            //发病6-24小时,无静脉溶栓
            LogUtils.e("gggg",hour+"hour>6");
            rljingmai.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            rb1.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            rlxueguanneizhiliao.setVisibility(View.VISIBLE);
        }else if (hour>24){
            //发病大于24小时
            rljingmai.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            rb1.setVisibility(View.GONE);
            rb2.setVisibility(View.GONE);
            rb3.setVisibility(View.GONE);
            rb4.setVisibility(View.GONE);
            rlxueguanneizhiliao.setVisibility(View.GONE);
        }
        // Checking cb1 unchecks cb2 and cb3, which fires their own listeners, so cb2's group is
        // hidden and its radios are cleared in turn. rb1's visibility is re-applied from hour
        // because the time branches above do not run again. Unchecking cb1 clears rb1 and rb2 so a
        // hidden radio cannot still pass the next button's check.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    rg1.setVisibility(View.VISIBLE);
                    view1.setVisibility(View.GONE);
                    if (hour>4.5f){
                        rb1.setVisibility(View.GONE);
                    }else{
                        rb1.setVisibility(View.VISIBLE);
                    }
                }else{
                    view1.setVisibility(View.VISIBLE);
                    rg1.setVisibility(View.GONE);
                    rb1.setChecked(false);
                    rb2.setChecked(false);
                }
            }
        });
        // Mirrors cb1 for rg2 with rb3 and rb4, toggling view4 where cb1 toggles view1. view4 is
        // assigned further down in initView, and the listener reads the field only when it fires,
        // on a later tap or in onResume.
        cb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb3.setChecked(false);
                    rg2.setVisibility(View.VISIBLE);
                    cb1.setChecked(false);
                    view4.setVisibility(View.GONE);
                }else{
                    rg2.setVisibility(View.GONE);
                    rb3.setChecked(false);
                    rb4.setChecked(false);
                    view4.setVisibility(View.VISIBLE);
                }
            }
        });
        // cb3 has no radio group, so checking it only clears the other two boxes, and unchecking
        // it changes nothing else.
        cb3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cb2.setChecked(false);
                    cb1.setChecked(false);
                }
            }
        });
        view4 = findViewById(R.id.view4);
        view4.setOnClickListener(this);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                String s="推荐意见：\n\n" +
                        "1.鉴于既往大量随机对照研究将NICE 人群排除,因此缺乏NICE人群溶栓治疗循证 医学证据,但NICE患者不应被静脉溶栓治疗排除,因为上述患者可能从静脉溶栓中获益；\n" +
                        "\n" +
                        "2.发病3~4.5h,症状持续在30min以 上者,应尽早启动溶栓评估,权衡风险与获益 以判断是否行静脉溶栓治疗。";
                showdialog(s);
                break;
            case R.id.tvpre://上一步
                // Returns to ChuBuZhenDuanActivity with page code P000006 through the base class
                // helper.
                GoToLast("P000006",ChuBuZhenDuanActivity.class,this);
                break;
            case R.id.tvnext://下一步
                // A checked radio or a checked cb3 lets the user continue. cb1 or cb2 checked
                // alone, with no radio, shows the toast.
                if (!rb1.isChecked()&&!rb2.isChecked()&&!rb3.isChecked()&&!rb4.isChecked()&&!cb3.isChecked()){
                    ShowToast.showToast(this,"请选择治疗方式");
                }else {
                    // Checked in the order cb1, cb2, cb3, and the listeners leave at most one box
                    // checked. For example, cb2 with rb4 sends TPI000012 with PN000058.
                    if (cb1.isChecked()){
                        if (rb1.isChecked()){
                            tpCode="TPI000001";
                            appCurrPage="P000202";
                        }else if (rb2.isChecked()){
                            tpCode="TPI000002";
                            appCurrPage="P000301";
                        }
                        Upload(appCurrPage,tpCode);
                    }else if (cb2.isChecked()){
                        if (rb3.isChecked()){
                            tpCode="TPI000003";
                            appCurrPage="P000401";
                        }else if (rb4.isChecked()){
                            tpCode="TPI000012";
                            appCurrPage="PN000058";
                        }
                        Upload(appCurrPage, tpCode);
                    }else if (cb3.isChecked()){
                        tpCode="TPI000004";
                        appCurrPage="P000501";
                        Upload(appCurrPage, tpCode);
                    }
                }

                break;
            case R.id.change_info_back:
                // This local view1 hides the view1 field inside this case and leaves the field
                // untouched. Confirming goes to MainActivity, while the back key's dialog goes to
                // PatientDetailsActivity1.
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog show = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        show.dismiss();
                        Intent intent=new Intent(Choose1Activity.this,MainActivity.class);
                        startActivity(intent);
                        finish();

                    }
                });
                break;
            case R.id.tvwenxian:
                showPdf(this,"15");
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }

    }


    /**
     * Inflates dialog_risk, shows it through DialogUtils, puts s into the dialog's tv1 and wires
     * the OK text to dismiss it. The ids are looked up on view2, so tv1 here is the dialog's view,
     * not this activity's tv1 field.
     */
    public void showdialog(String s){
        final View view2 = View.inflate(this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog1 = DialogUtils.ShowDialog3155(view2, this);
        TextView textView = (TextView) view2.findViewById(R.id.tv1);
        textView.setText(s);
        TextView mrsdialog_ok = (TextView) view2.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog1.dismiss();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restores the choice saved after a successful Upload, for example when coming back from
        // the next screen. Each checkbox setChecked runs its listener, which shows the radio group
        // before the matching radio is checked. TPI000004 has no radio, so only cb3 is checked.
        if (Setting.gettpCode()!=null){
            if ("TPI000001".equals(Setting.gettpCode())){
                cb1.setChecked(true);
                rb1.setChecked(true);
            }
            if ("TPI000002".equals(Setting.gettpCode())){
                cb1.setChecked(true);
                rb2.setChecked(true);
            }if ("TPI000003".equals(Setting.gettpCode())){
                cb2.setChecked(true);
                rb3.setChecked(true);
            }
            if ("TPI000012".equals(Setting.gettpCode())){
                cb2.setChecked(true);
                rb4.setChecked(true);
            }
            if ("TPI000004".equals(Setting.gettpCode())){
                cb3.setChecked(true);
            }
        }
    }

    /**
     * Posts the page code, the tpCode and the id and auth values from Setting as body parameters,
     * with isNew set to 1.
     */
    private void Upload(final String appCurrPage, final String tpCode) {
        RequestParams params = new RequestParams("https://pro.service.example/pro/api/b/addPatientTpItem");
        params.addBodyParameter("appCurrPage",appCurrPage);
        params.addBodyParameter("dnsId",Setting.getDnsId());
        params.addBodyParameter("tpCode",tpCode);
        params.addBodyParameter("isNew","1");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String resulet) {
                // A null response is ignored without any message. Otherwise the JSON is parsed
                // into Bean8, and only a result of SUCCESS counts as accepted.
                if (resulet!=null){
                    Bean8 bean = GsonUtil.GsonToBean(resulet,Bean8.class);
                    if (bean.getResult().equals("SUCCESS")){
                        // The values are saved before moving on, so onResume can later restore the
                        // check marks from this tpCode.
                        Setting.settpCode(tpCode);
                        Setting.settpId (bean.getRespData().getTpId());
                        Setting.settpCode(tpCode);
                        Setting.settpId (bean.getRespData().getTpId());
                        // Each of the five tpCodes leads to one screen, which receives the same
                        // page code that was posted.
                        if ("TPI000001".equals(tpCode)){
                            GoToNext(appCurrPage,rtPAActivity.class,Choose1Activity.this);
                        }else if ("TPI000002".equals(tpCode)){
                            GoToNext(appCurrPage, NaoJiMeiRSActivity.class,Choose1Activity.this);
                        }else if ("TPI000003".equals(tpCode)){
                            GoToNext(appCurrPage, QuShuanGuideActivity.class,Choose1Activity.this);
                        }else if ("TPI000012".equals(tpCode)){
                            GoToNext(appCurrPage, DongMaiRongShuan1.class,Choose1Activity.this);
                        }else if ("TPI000004".equals(tpCode)){
                            GoToNext(appCurrPage, NIHSSActivity.class,Choose1Activity.this);
                        }
                    }else{
                        ShowToast.showToast(Choose1Activity.this,"提交失败，请重试");
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable e) {
                // A network failure only shows a toast. The selection stays, so the user can press
                // next again.
                ShowToast.showToast(Choose1Activity.this,"网络请求失败，请重试");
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true, so the activity does not close directly. It
        // finishes only if the user confirms, and then PatientDetailsActivity1 opens.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //返回键弹出确认框
            final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog show = DialogUtils.ShowDialog250(view1, this);
            view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                }
            });
            view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show.dismiss();
                    Intent intent=new Intent(Choose1Activity.this,PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
