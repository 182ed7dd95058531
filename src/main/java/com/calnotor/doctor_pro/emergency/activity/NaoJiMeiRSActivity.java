/*
 * Shows a checklist whose boxes stand for codes P000301-cf-01 to cf-23, restores ticks saved on
 * the server, and submits the ticked codes. onCreate binds the views, pre-ticks six boxes and
 * starts a chronometer from Setting.getBaseTime(). onResume then runs Download, which ticks each
 * box whose code the server returns. The next button runs CheckItem, which demands that those six
 * boxes be ticked and builds a comma-terminated code string for Upload. After a SUCCESS reply,
 * Upload stores the string through Setting and moves to UKThro_Activity only when no jinji or qita
 * box is ticked.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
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
 * Acts as the single click listener for the views registered in initView, and onClick dispatches
 * them by id, so a new clickable view needs both a setOnClickListener call and a case in that
 * switch.
 */
public class NaoJiMeiRSActivity extends BaseActivity implements View.OnClickListener {

    private ImageView change_info_back;
    private TextView change_info_save;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    /**
     * times counts up from Setting.getBaseTime() once initView starts it, and tvtime is the label
     * handed along with it to HideClock1.
     */
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    /**
     * cb1, cb2, cb3, cb44, cb45 and cb46 form the required group. They map in that order to codes
     * cf-01 to cf-06, are pre-ticked in initView, and CheckItem refuses to submit unless all six
     * are ticked; the rl layouts beside them are only bound.
     */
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
    private ImageView rightjinji;
    private LinearLayout lljinji;
    private RelativeLayout rljinji;
    /**
     * The jinji boxes map in number order to codes cf-07 to cf-20, with jinjicb5, declared further
     * down, taking cf-11; any of them ticked blocks the move forward after a successful upload.
     */
    private CheckBox jinjicb1;
    private CheckBox jinjicb2;
    private CheckBox jinjicb3;
    private CheckBox jinjicb4;
    private CheckBox jinjicb6;
    private CheckBox jinjicb7;
    private CheckBox jinjicb8;
    private CheckBox jinjicb9;
    private CheckBox jinjicb10;
    private CheckBox jinjicb11;
    private CheckBox jinjicb12;
    private CheckBox jinjicb13;
    private CheckBox jinjicb14;
    private ImageView rightqita;
    private LinearLayout llqita;
    private RelativeLayout rlqita;
    /**
     * qitacb1 to qitacb3 map to cf-21 to cf-23 and block the move forward just as the jinji boxes
     * do.
     */
    private CheckBox qitacb1;
    private CheckBox qitacb2;
    private CheckBox qitacb3;
    private TextView tvpre;
    private TextView tvnext;
    private RelativeLayout activity_nao_ji_mei_rs;
    private TextView jinji;
    private TextView qita;
    private ImageView closed_back;
    private TextView tv_name;
    private CheckBox jinjicb5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nao_ji_mei_rs);
        // initView must run after setContentView, because every findViewById in it looks up the
        // inflated layout; Download, started from onResume, later writes to the checkboxes bound
        // here.
        initView();
    }

    private void initView() {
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
        cb1 = (CheckBox) findViewById(R.id.cb1);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        cb02 = (CheckBox) findViewById(R.id.cb02);
        rl02 = (RelativeLayout) findViewById(R.id.rl02);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        cb22 = (CheckBox) findViewById(R.id.cb22);
        rl22 = (RelativeLayout) findViewById(R.id.rl22);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        cb33 = (CheckBox) findViewById(R.id.cb33);
        rl33 = (RelativeLayout) findViewById(R.id.rl33);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        cb44 = (CheckBox) findViewById(R.id.cb44);
        rl44 = (RelativeLayout) findViewById(R.id.rl44);
        cb45 = (CheckBox) findViewById(R.id.cb45);
        rl45 = (RelativeLayout) findViewById(R.id.rl45);
        cb46 = (CheckBox) findViewById(R.id.cb46);
        rl46 = (RelativeLayout) findViewById(R.id.rl46);
        jinji = (TextView) findViewById(R.id.jinji);
        rightjinji = (ImageView) findViewById(R.id.rightjinji);
        rljinji = (RelativeLayout) findViewById(R.id.rljinji);
        rljinji.setOnClickListener(this);
        jinjicb1 = (CheckBox) findViewById(R.id.jinjicb1);
        jinjicb2 = (CheckBox) findViewById(R.id.jinjicb2);
        jinjicb3 = (CheckBox) findViewById(R.id.jinjicb3);
        jinjicb4 = (CheckBox) findViewById(R.id.jinjicb4);
        jinjicb6 = (CheckBox) findViewById(R.id.jinjicb6);
        jinjicb7 = (CheckBox) findViewById(R.id.jinjicb7);
        jinjicb8 = (CheckBox) findViewById(R.id.jinjicb8);
        jinjicb9 = (CheckBox) findViewById(R.id.jinjicb9);
        jinjicb10 = (CheckBox) findViewById(R.id.jinjicb10);
        jinjicb11 = (CheckBox) findViewById(R.id.jinjicb11);
        jinjicb12 = (CheckBox) findViewById(R.id.jinjicb12);
        jinjicb13 = (CheckBox) findViewById(R.id.jinjicb13);
        jinjicb14 = (CheckBox) findViewById(R.id.jinjicb14);
        lljinji = (LinearLayout) findViewById(R.id.lljinji);
        qita = (TextView) findViewById(R.id.qita);
        rightqita = (ImageView) findViewById(R.id.rightqita);
        rlqita = (RelativeLayout) findViewById(R.id.rlqita);
        rlqita.setOnClickListener(this);
        qitacb1 = (CheckBox) findViewById(R.id.qitacb1);
        qitacb2 = (CheckBox) findViewById(R.id.qitacb2);
        qitacb3 = (CheckBox) findViewById(R.id.qitacb3);
        llqita = (LinearLayout) findViewById(R.id.llqita);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_nao_ji_mei_rs = (RelativeLayout) findViewById(R.id.activity_nao_ji_mei_rs);
        // These six ticks are the default state of the required group. Download only ever adds
        // ticks, so they stay set unless the user clears them.
        cb1.setChecked(true);
        cb2.setChecked(true);
        cb3.setChecked(true);
        cb44.setChecked(true);
        cb45.setChecked(true);
        cb46.setChecked(true);

        // The jinji and qita labels, like tv_name and jinjicb5 further down, get this listener but
        // have no case in onClick, so their clicks fall to default; jinjicb5 still toggles its own
        // checked state as any CheckBox does.
        jinji.setOnClickListener(this);
        qita.setOnClickListener(this);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // The base is the current elapsed-realtime clock minus the wall-clock time already passed
        // since Setting.getBaseTime(), so the display starts at that age rather than at zero; for
        // a base 90 minutes ago it sits 5,400,000 ms back and the chronometer first reads 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();

        // sp and rl_sp are handed together to BaseActivity's setShowPercenView before the clock
        // helpers run.
        setShowPercenView(sp, rl_sp);
        // setBase takes a long, so getBaseTime() yields an integral value and each division here
        // truncates before the result widens to float: 90 minutes is 5,400,000 ms, then 90,000,
        // 1,500 and 1, giving 1.0, while 59 minutes ends at 0.0.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 60 / 60 / 1000;
        // HideClock1 and initAnimation1 come from BaseActivity and receive the running
        // chronometer, its label and the whole-hour count computed above.
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        jinjicb5 = (CheckBox) findViewById(R.id.jinjicb5);
        jinjicb5.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow asks for confirmation first: renz1_likai only closes the dialog,
            // while renz1_gorenz closes it, opens MainActivity and finishes this screen.
            case R.id.change_info_back:
                final View view = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(NaoJiMeiRSActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.closed_back:
                //获取自定义view的xml
                final View view1 = View.inflate(this, R.layout.dialog_ischange, null);
                //弹出弹框
                final AlertDialog alertDialog1 = DialogUtils.ShowDialoggenggaizhiliao(view1, this);
                //这是框里的两个按钮
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                        // Confirming passes page code P000201 and this page's own inputPage code
                        // P000301 to BaseActivity's GoToChoose.
                        GoToChoose("P000201", "P000301", NaoJiMeiRSActivity.this);
                    }
                });
                break;
            case R.id.tvpre:
                // The previous-step button goes to Choose1Activity under page code P000201 without
                // uploading anything ticked here.
                GoToLast("P000201", Choose1Activity.class, this);
                break;
            case R.id.tvnext:
                // Next never navigates directly: CheckItem validates and uploads, and only
                // Upload's success callback may move on.
                CheckItem();
                break;
            case R.id.rljinji:
                // Each section header toggles its list between VISIBLE and GONE and swaps the
                // arrow image to match, so the arrow always reflects the list state; GONE also
                // frees the list's space in the layout.
                if (lljinji.getVisibility() == View.VISIBLE) {
                    lljinji.setVisibility(View.GONE);
                    rightjinji.setBackgroundResource(R.mipmap.drop_down);
                } else {
                    lljinji.setVisibility(View.VISIBLE);
                    rightjinji.setBackgroundResource(R.mipmap.pull_up);
                }
                break;
            case R.id.rlqita:
                if (llqita.getVisibility() == View.VISIBLE) {
                    llqita.setVisibility(View.GONE);
                    rightqita.setBackgroundResource(R.mipmap.drop_down);
                } else {
                    llqita.setVisibility(View.VISIBLE);
                    rightqita.setBackgroundResource(R.mipmap.pull_up);
                }
                break;
            // ct_pop opens BaseActivity's showTime, and nothing here reads a result from it.
            case R.id.ct_pop:
                showTime();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Download runs on every resume, not just the first, so coming back from another screen
        // re-applies the server's saved ticks over whatever is on screen.
        super.onResume();
        Download();
    }

    /**
     * Fetches the saved codes for page P000301 for the patient id held in Setting, sending the
     * stored token and user id, and ticks matching boxes; a null body is ignored and a non-SUCCESS
     * result shows the server's own message.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://pro.clinic-app.example/dotpro/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000301");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                if (s != null) {
                    Bean35 bean = GsonUtil.GsonToBean(s, Bean35.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean.getRespList();
                        // Each returned code is compared against all 23 known codes. Unknown codes
                        // and duplicates change nothing, and since only setChecked(true) is
                        // called, a box ticked on screen but absent from the reply stays ticked.
                        for (int i = 0; i < respList.size(); i++) {
                            String ckCode = respList.get(i).getCkCode();
                            if ("P000301-cf-01".equals(ckCode)) {
                                cb1.setChecked(true);
                            }
                            if ("P000301-cf-02".equals(ckCode)) {
                                cb2.setChecked(true);
                            }
                            if ("P000301-cf-03".equals(ckCode)) {
                                cb3.setChecked(true);
                            }
                            if ("P000301-cf-04".equals(ckCode)) {
                                cb44.setChecked(true);
                            }
                            if ("P000301-cf-05".equals(ckCode)) {
                                cb45.setChecked(true);
                            }
                            if ("P000301-cf-06".equals(ckCode)) {
                                cb46.setChecked(true);
                            }
                            if ("P000301-cf-07".equals(ckCode)) {
                                jinjicb1.setChecked(true);
                            }
                            if ("P000301-cf-08".equals(ckCode)) {
                                jinjicb2.setChecked(true);
                            }
                            if ("P000301-cf-09".equals(ckCode)) {
                                jinjicb3.setChecked(true);
                            }
                            if ("P000301-cf-10".equals(ckCode)) {
                                jinjicb4.setChecked(true);
                            }
                            if ("P000301-cf-11".equals(ckCode)) {
                                jinjicb5.setChecked(true);
                            }
                            if ("P000301-cf-12".equals(ckCode)) {
                                jinjicb6.setChecked(true);
                            }
                            if ("P000301-cf-13".equals(ckCode)) {
                                jinjicb7.setChecked(true);
                            }
                            if ("P000301-cf-14".equals(ckCode)) {
                                jinjicb8.setChecked(true);
                            }
                            if ("P000301-cf-15".equals(ckCode)) {
                                jinjicb9.setChecked(true);
                            }
                            if ("P000301-cf-16".equals(ckCode)) {
                                jinjicb10.setChecked(true);
                            }
                            if ("P000301-cf-17".equals(ckCode)) {
                                jinjicb11.setChecked(true);
                            }
                            if ("P000301-cf-18".equals(ckCode)) {
                                jinjicb12.setChecked(true);
                            }
                            if ("P000301-cf-19".equals(ckCode)) {
                                jinjicb13.setChecked(true);
                            }
                            if ("P000301-cf-20".equals(ckCode)) {
                                jinjicb14.setChecked(true);
                            }
                            if ("P000301-cf-21".equals(ckCode)) {
                                qitacb1.setChecked(true);
                            }
                            if ("P000301-cf-22".equals(ckCode)) {
                                qitacb2.setChecked(true);
                            }
                            if ("P000301-cf-23".equals(ckCode)) {
                                qitacb3.setChecked(true);
                            }
                        }
                    } else {
                        ToastUtil.showShortToast(NaoJiMeiRSActivity.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Rebuilt on every CheckItem call; Upload's success callback reads optionsString, which
     * CheckItem sets to the same string just before calling Upload.
     */
    private StringBuffer options;
    private String optionsString;

    /**
     * Builds the ckVals string, where each ticked box adds its code plus "#1," in code order and
     * the trailing comma is kept. With the six required boxes, jinjicb2 and qitacb1 ticked, it
     * yields P000301-cf-01#1, through P000301-cf-06#1, followed by
     * P000301-cf-08#1,P000301-cf-21#1,.
     */
    private void CheckItem() {
        options = new StringBuffer();
        // The six required codes are appended without further checks because this condition
        // already proves they are ticked. If any one is cleared, nothing is sent and the toast
        // asks the user to select the indications.
        if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked() && cb44.isChecked() && cb45.isChecked() && cb46.isChecked()) {
            options.append("P000301-cf-01#1,");
            options.append("P000301-cf-02#1,");
            options.append("P000301-cf-03#1,");
            options.append("P000301-cf-04#1,");
            options.append("P000301-cf-05#1,");
            options.append("P000301-cf-06#1,");
            if (jinjicb1.isChecked()) {
                options.append("P000301-cf-07#1,");
            }
            if (jinjicb2.isChecked()) {
                options.append("P000301-cf-08#1,");
            }
            if (jinjicb3.isChecked()) {
                options.append("P000301-cf-09#1,");
            }
            if (jinjicb4.isChecked()) {
                options.append("P000301-cf-10#1,");
            }
            if (jinjicb5.isChecked()) {
                options.append("P000301-cf-11#1,");
            }
            if (jinjicb6.isChecked()) {
                options.append("P000301-cf-12#1,");
            }
            if (jinjicb7.isChecked()) {
                options.append("P000301-cf-13#1,");
            }
            if (jinjicb8.isChecked()) {
                options.append("P000301-cf-14#1,");
            }
            if (jinjicb9.isChecked()) {
                options.append("P000301-cf-15#1,");
            }
            if (jinjicb10.isChecked()) {
                options.append("P000301-cf-16#1,");
            }
            if (jinjicb11.isChecked()) {
                options.append("P000301-cf-17#1,");
            }
            if (jinjicb12.isChecked()) {
                options.append("P000301-cf-18#1,");
            }
            if (jinjicb13.isChecked()) {
                options.append("P000301-cf-19#1,");
            }
            if (jinjicb14.isChecked()) {
                options.append("P000301-cf-20#1,");
            }
            if (qitacb1.isChecked()) {
                options.append("P000301-cf-21#1,");
            }
            if (qitacb2.isChecked()) {
                options.append("P000301-cf-22#1,");
            }
            if (qitacb3.isChecked()) {
                options.append("P000301-cf-23#1,");
            }
            optionsString = options.toString();
            Upload(optionsString);
        } else {
            ToastUtil.showShortToast(this, "请选择适应症");
        }
    }

    /**
     * Posts the code string for input page P000301 with appCurrPage P000205 and the same patient
     * and auth values as Download; the user moves forward only from the success path below.
     */
    private void Upload(final String optionsString) {
        RequestParams requestParams = new RequestParams("https://pro.clinic-app.example/dotpro/api/b/addStrokeScaleValue");
        requestParams.addBodyParameter("appCurrPage", "P000205");
        requestParams.addBodyParameter("ckVals", optionsString);
        requestParams.addBodyParameter("inputPage", "P000301");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                if (s != null) {
                    Bean8 bean8 = GsonUtil.GsonToBean(s, Bean8.class);
                    // A result other than SUCCESS shows a short failure message, and the user
                    // stays on this page.
                    if (bean8.getResult().equals("SUCCESS")) {
                        // The stored value is the field, not the parameter, though both hold the
                        // string CheckItem just built.
                        Setting.setRongShuan(NaoJiMeiRSActivity.this.optionsString);
                        // The checkboxes are read again when the reply arrives, so a tick changed
                        // while the request was pending decides the outcome here even though it
                        // was not uploaded. Any jinji or qita tick keeps the user on this page
                        // with a toast pointing back to the previous step; with none ticked,
                        // GoToNext opens UKThro_Activity under page code P000516.
                        if (jinjicb1.isChecked() || jinjicb2.isChecked() || jinjicb3.isChecked() || jinjicb4.isChecked() || jinjicb5.isChecked() || jinjicb6.isChecked() || jinjicb7.isChecked() || jinjicb8.isChecked() || jinjicb9.isChecked() || jinjicb10.isChecked() || jinjicb11.isChecked() || jinjicb12.isChecked() || jinjicb13.isChecked() || jinjicb14.isChecked() || qitacb1.isChecked() || qitacb2.isChecked() || qitacb3.isChecked()) {
                            ToastUtil.showShortToast(NaoJiMeiRSActivity.this, "有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；");
                        } else {
                            GoToNext("P000516", UKThro_Activity.class, NaoJiMeiRSActivity.this);
                        }
                    } else {
                        ToastUtil.showShortToast(NaoJiMeiRSActivity.this, "保存失败，请重试");
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            // A network or request error gives the same failure toast as a non-SUCCESS reply, and
            // the page stays open with its ticks intact, so pressing next again rebuilds and
            // resends the string.
            @Override
            public void callErrorBack(Throwable throwable) {
                throwable.getMessage();
                ToastUtil.showShortToast(NaoJiMeiRSActivity.this, "保存失败，请重试");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }
}
