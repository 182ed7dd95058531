/*
 * A screen where the user picks one of two treatment options, the checkboxes rb1 and rb2 under the
 * master checkbox cb1, while a Chronometer shows the time since Setting.getBaseTime(). The elapsed
 * hours decide at startup whether cb1 is shown or rb1 is hidden. onResume re-checks whichever
 * option matches the code stored in Setting. Pressing next maps the chosen box to a tpCode and
 * page code and hands them to Upload, whose success callback saves the code and the returned tpId
 * in Setting before opening the screen for that option. The back icon and the hardware back key
 * both ask for confirmation before leaving.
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
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class RongShuanZhiLiaoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView change_info_back;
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
    private CheckBox rb1;
    private CheckBox rb2;
    private LinearLayout rg1;
    private TextView tvwenxian;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_choose1;
    private TextView tvjingmai;
    private TextView tiaoguo;
    private ImageView image;
    private View view12;
    /**
     * Code of the option chosen when next is pressed: "TPI000001" for rb1, "TPI000002" for rb2. It
     * stays null until next is pressed with cb1 checked.
     */
    private String tpCode;
    /**
     * Page code sent with the upload and passed to GoToNext; it is set together with tpCode.
     */
    private String appCurrPage;
    /**
     * Hours elapsed since the base time. It is computed once in initView and is not refreshed
     * while the screen stays open, so the cb1/rb1 visibility choice is fixed for this instance.
     */
    private float hour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there depends on it.
        setContentView(R.layout.activity_rongshuanzhiliao);
        initView();
    }

    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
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
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb1.setOnClickListener(this);
        rb1 = (CheckBox) findViewById(R.id.rb1);
        rb1.setOnClickListener(this);
        rb2 = (CheckBox) findViewById(R.id.rb2);
        rb2.setOnClickListener(this);
        rg1 = (LinearLayout) findViewById(R.id.rg1);
        tvwenxian = (TextView) findViewById(R.id.tvwenxian);
        tvwenxian.setOnClickListener(this);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);
        activity_choose1 = (RelativeLayout) findViewById(R.id.activity_choose1);
        activity_choose1.setOnClickListener(this);
        // Moves the wall-clock base time onto the elapsedRealtime timeline that Chronometer counts
        // from. Example: if the base time was 30 minutes ago, the base becomes elapsedRealtime
        // minus 1,800,000 ms, so the display starts at 30:00.
        times.setBase(SystemClock.elapsedRealtime()+(Setting.getBaseTime()-System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp,rl_sp);

        // Elapsed milliseconds since the base time, divided through divfloat1 with one hour in
        // milliseconds (3,600,000) and a final argument of 1.
        hour=divfloat1((System.currentTimeMillis()-Setting.getBaseTime()),60*60*1000,1);

        HideClock1(times,tvtime,hour);

        initAnimation1(times);
        initName(tv_name);

        // Checking cb1 reveals the option group rg1 and hides view12. Unchecking clears both
        // options, so a later check needs a fresh choice.
        cb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rg1.setVisibility(View.VISIBLE);
                    view12.setVisibility(View.GONE);
                } else {
                    rb1.setChecked(false);
                    rb2.setChecked(false);
                    view12.setVisibility(View.VISIBLE);
                    rg1.setVisibility(View.GONE);
                }
            }
        });

        // On a freshly inflated layout neither option is checked yet, so this forces cb1
        // unchecked. onResume runs after onCreate and may check it again from the stored code.
        if (!rb1.isChecked()&&!rb2.isChecked()){
            cb1.setChecked(false);
        }

        // rb1 and rb2 act as a single-choice pair. Checking one unchecks the other, and that
        // unchecking calls the other listener with false, which does nothing, so the two listeners
        // never loop.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rb2.setChecked(false);
                }
            }
        });

        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rb1.setChecked(false);
                }

            }
        });
        tiaoguo = (TextView) findViewById(R.id.tiaoguo);
        tiaoguo.setOnClickListener(this);
        tvjingmai = (TextView) findViewById(R.id.tvjingmai);
        tvjingmai.setOnClickListener(this);
        image = (ImageView) findViewById(R.id.image);
        image.setOnClickListener(this);
        // Example: 3.2 hours makes cb1 visible; 5.0 hours hides rb1, leaving only rb2 selectable.
        if (hour<=4.5){
            LogUtils.e("gggg",hour+"hour<4.5");
            cb1.setVisibility(View.VISIBLE);
        }else {
            LogUtils.e("gggg",hour+"hour>4.5&&hour<6");
            rb1.setVisibility(View.GONE);
        }
        // view12 is looked up only here, after the cb1 listener is attached, and that listener is
        // what toggles it.
        view12 = findViewById(R.id.view12);
        view12.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Restores the choice from an earlier successful upload. cb1 is checked first so the group
        // is shown with the restored option, and the option's own listener clears the other one.
        if (Setting.gettpCode()!=null) {
            if ("TPI000001".equals(Setting.gettpCode())) {
                cb1.setChecked(true);
                rb1.setChecked(true);
            }
            if ("TPI000002".equals(Setting.gettpCode())) {
                cb1.setChecked(true);
                rb2.setChecked(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvpre:
                GoToLast("PN00003", ChuBuZhenDuan_ZhengChang_Activity.class,this);
                break;
            case R.id.tvnext:
                // Next is refused with a toast until one option is ticked.
                if (!rb1.isChecked()&&!rb2.isChecked()){
                    ToastUtil.showShortToast(this,"请选择治疗方式");
                    return;
                }
                // With cb1 unchecked nothing is sent and the screen stays put; moving on happens
                // only in Upload's success callback.
                if (cb1.isChecked()){
                    if (rb1.isChecked()){
                        tpCode = "TPI000001";
                        appCurrPage = "PN000072";

                    }else if (rb2.isChecked()){
                        tpCode = "TPI000002";
                        appCurrPage = "PN000078";
                    }
                    Upload(appCurrPage,tpCode);
                }

                break;
            case R.id.change_info_back:
                // renz1_likai only closes the dialog. renz1_gorenz opens MainActivity and finishes
                // this screen so it is not left on the back stack.
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog250(view1,this);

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

                        Intent intent=new Intent(RongShuanZhiLiaoActivity.this,MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

                break;
            case R.id.tvwenxian:
                // Opens the reference document through BaseActivity's showPdf with key "10".
                showPdf(this,"10");

                break;
            case R.id.tiaoguo:
                // This local variable shadows the field, so the field keeps its earlier value.
                // Skipping uploads nothing and goes straight to QiTaBLActivityTIA.
                String appCurrPage = "PN000074";
                GoToNext(appCurrPage,QiTaBLActivityTIA.class,this);
                break;
            case R.id.image:
                // Fixed recommendation text shown in a dialog when the image is tapped.
                String s="推荐意见：\n" +
                        "\n" +
                        "1.鉴于既往大量随机对照研究将NICE " +
                        "人群排除,因此缺乏NICE人群溶栓治疗循证 " +
                        "医学证据,但NICE患者不应被静脉溶栓治疗排除,因为上述患者可能从静脉溶栓中获益；\n" +
                        "\n" +
                        "2.发病3~4.5h,症状持续在30min以 " +
                        "上者,应尽早启动溶栓评估,权衡风险与获益 " +
                        "以判断是否行静脉溶栓治疗。";
                showdialog(s);
                break;
            case R.id.ct_pop:
                showTime();
                break;
            case R.id.view12:
                break;
        }
    }

    /**
     * Inflates dialog_risk, puts the text into that dialog's own tv1 (not the activity's tv1
     * field) and closes the dialog on its OK button.
     */
    private void showdialog(String s) {
        final View view = View.inflate(this, R.layout.dialog_risk, null);
        final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        TextView textView= (TextView) view.findViewById(R.id.tv1);
        textView.setText(s);
        TextView mrsdialog_ok= (TextView) view.findViewById(R.id.dialog_ok);
        mrsdialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Posts the choice as form parameters, along with the patient, auth token and user from
     * Setting. The response decides whether the app moves on.
     */
    private void Upload(final String appCurrPage, final String tpCode) {
     String url="https://api.clinic.example/app/api/b/addPatientTpItem";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("appCurrPage",appCurrPage);
        params.addBodyParameter("dnsId",Setting.getDnsId());
        params.addBodyParameter("tpCode",tpCode);
        params.addBodyParameter("isNew","1");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                // A null body is ignored without a message. Any result other than "SUCCESS" shows
                // a retry toast and keeps the user here.
                if (json!=null){
                    Bean8 bean4 = GsonUtil.GsonToBean(json, Bean8.class);
                    if (bean4.getResult().equals("SUCCESS")){
                        // The code and tpId are saved before navigating, which lets onResume
                        // restore the selection if the user comes back.
                        Setting.settpCode(tpCode);
                        Setting.settpId(bean4.getRespData().getTpId());
                        // cb1 is read again when the response arrives. If it was unchecked in the
                        // meantime, the values are saved but no screen opens.
                        if (cb1.isChecked()){
                            if ("TPI000001".equals(tpCode)) {
                                GoToNext(appCurrPage,rtPAActivityTIA.class,RongShuanZhiLiaoActivity.this);
                            } else if ("TPI000002".equals(tpCode)) {
                                GoToNext(appCurrPage,NaoJiMeiActivityTIA.class,RongShuanZhiLiaoActivity.this);
                            }
                        }
                    }else{
                        ToastUtil.showShortToast(RongShuanZhiLiaoActivity.this,"提交失败，请重试");
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
                ToastUtil.showShortToast(RongShuanZhiLiaoActivity.this,"网络请求失败，请重试");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is intercepted to show the dialog_issave1 confirmation. Confirming goes to
        // PatientDetailsActivity1, whereas the back icon goes to MainActivity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view1 = View.inflate(this, R.layout.dialog_issave1, null);
            final android.support.v7.app.AlertDialog alertDialog = DialogUtils.ShowDialog250(view1,this);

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
                    Intent intent=new Intent(RongShuanZhiLiaoActivity.this,PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Returning true consumes the key, so the default back handling does not finish the
            // screen.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
