/*
 * Shows a checklist screen whose checkbox states are read from and saved to a remote scale-value
 * service. It lets the user advance only when all six required boxes are ticked and none of the
 * seventeen optional ones are. On every resume, Download posts the page code with the patient and
 * auth values from Setting, then ticks each box whose code comes back; it never unticks a box.
 * Tapping next runs CheckItem, which builds a list of "code#1," entries and passes it to Upload.
 * Upload's success callback stores that list in Setting and then either moves on or shows a
 * blocking toast. The header runs a chronometer measured from Setting.getBaseTime(), and both the
 * back arrow and the hardware back key ask for confirmation in a dialog before reopening patient
 * details.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.ChooseActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 溶栓适应症与禁忌症选择
 */

public class NaoJiMeiActivityTIAJiZhen extends BaseActivity implements View.OnClickListener {

    private ShowPercenViewgray1 sp;
    private TextView name;
    private Chronometer times;
    private TextView tv_name;
    private TextView tv00;
    private TextView tv0;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private TextView tv1;
    private TextView tvnext;
    private TextView tvpre;
    private ImageView closed_back;
    private TextView ct_pop;
    private RelativeLayout activity_nao_ji_mei_rs;
    private CheckBox cb02;
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb22;
    private CheckBox cb3;
    private CheckBox cb33;
    private CheckBox cb4;
    private CheckBox cb44;
    private CheckBox cb45;
    private CheckBox cb46;
    private ImageView change_info_back;
    private TextView change_info_save;
    private TextView jinji;
    private CheckBox jinjicb1;
    private CheckBox jinjicb10;
    private CheckBox jinjicb11;
    private CheckBox jinjicb12;
    private CheckBox jinjicb13;
    private CheckBox jinjicb14;
    private CheckBox jinjicb2;
    private CheckBox jinjicb3;
    private CheckBox jinjicb4;
    private CheckBox jinjicb5;
    private CheckBox jinjicb6;
    private CheckBox jinjicb7;
    private CheckBox jinjicb8;
    private CheckBox jinjicb9;
    private LinearLayout lljinji;
    private LinearLayout llqita;
    /**
     * Rebuilt from scratch on every CheckItem call, so entries never carry over from one
     * submission to the next.
     */
    private StringBuffer options;
    /**
     * Holds the last string built by CheckItem; Upload's success callback reads this field, not
     * its own parameter, when saving to Setting.
     */
    private String optionsString;
    private TextView qita;
    private CheckBox qitacb1;
    private CheckBox qitacb2;
    private CheckBox qitacb3;
    private ImageView rightjinji;
    private ImageView rightqita;
    private RelativeLayout rl02;
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl22;
    private RelativeLayout rl3;
    private RelativeLayout rl33;
    private RelativeLayout rl4;
    private RelativeLayout rl44;
    private RelativeLayout rl45;
    private RelativeLayout rl46;
    private RelativeLayout rljinji;
    private RelativeLayout rlqita;
    private LinearLayout title_layout_all;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nao_ji_mei_rs1);
        // initView must run after setContentView, because every findViewById lookup in it needs
        // the inflated layout.
        initView();
    }

    /**
     * Binds every view, wires click handlers, pre-ticks the six required boxes and starts the
     * header timer; Download later only adds ticks on top of these defaults.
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

        // These are the six boxes that CheckItem tests together, so a fresh screen passes that
        // gate unless the user clears one of them.
        cb1.setChecked(true);
        cb2.setChecked(true);
        cb3.setChecked(true);
        cb44.setChecked(true);
        cb45.setChecked(true);
        cb46.setChecked(true);

        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);

        jinji.setOnClickListener(this);
        qita.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        // The base is elapsedRealtime minus the wall-clock time since Setting.getBaseTime(), so
        // the display counts from that moment; if the base time was 10 minutes ago, the base is
        // set 600000 ms back and the chronometer starts showing 10:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis())); //设置所规定的时间
        times.setFormat("%s");
        times.start();
        // These BaseActivity header helpers run only after times is started and sp, rl_sp, tvtime
        // and tv_name are bound, since each one is handed those views.
        setShowPercenView(sp, rl_sp);
        // The subtraction and division are done in long arithmetic, so l is whole elapsed hours,
        // truncated before widening to float; 5400000 ms (90 minutes) gives 1.0.
        float l = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        HideClock1(times, tvtime, l);
        initAnimation1(times);
        initName(tv_name);

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

        // jinjicb5 is bound here, after the other option boxes, but still inside onCreate, so it
        // exists before Download (onResume) or CheckItem (a click) can read it.
        jinjicb5 = (CheckBox) findViewById(R.id.jinjicb5);
        jinjicb5.setOnClickListener(this);
    }

    /**
     * Dispatches by view id; an id wired to this listener with no matching case falls through the
     * switch with no action.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvpre:
                // Passes a page code and the target class to the inherited GoToLast; nothing is
                // uploaded on this path.
                GoToLast("PN00005", ChooseActivity.class, this);
                break;
            case R.id.tvnext:
                // CheckItem only validates and starts the upload; any navigation happens later, in
                // Upload's success callback.
                CheckItem();
                
                break;
            case R.id.change_info_back:
                // In this confirm dialog, renz1_likai only dismisses, while renz1_gorenz
                // dismisses, opens PatientDetailsActivity1 and finishes this screen, so unsaved
                // ticks are dropped.
                View view3= View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog1 = DialogUtils.ShowDialog250(view3,this);
                view3.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
                view3.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                        Intent intent = new Intent(NaoJiMeiActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        // finish() takes this screen off the back stack, so backing out of patient
                        // details does not return here.
                        finish();
                    }
                });

                break;
            case R.id.closed_back:
                // Uses a different dialog layout and helper from the back arrow; confirming passes
                // two codes to GoToChoose instead of opening patient details.
                View view2= View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialoggenggaizhiliao(view2,NaoJiMeiActivityTIAJiZhen.this);
                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        GoToChoose("PN000059","P000524",NaoJiMeiActivityTIAJiZhen.this);
                    }
                });
                break;
            case R.id.rljinji:
                // Each group header toggles its list between VISIBLE and GONE and swaps the arrow
                // icon to match; a collapsed group keeps its checkbox states, and CheckItem and
                // Upload still read them.
                if (lljinji.getVisibility()==View.VISIBLE){
                    lljinji.setVisibility(View.GONE);
                    rightjinji.setBackgroundResource(R.mipmap.drop_down);
                }else {
                    lljinji.setVisibility(View.VISIBLE);
                    rightjinji.setBackgroundResource(R.mipmap.pull_up);
                }

                break;
            case R.id.rlqita:
                // Same toggle for the second optional group and its arrow icon.
                if (llqita.getVisibility()==View.VISIBLE){
                    llqita.setVisibility(View.GONE);
                    rightqita.setBackgroundResource(R.mipmap.drop_down);
                }else {
                    llqita.setVisibility(View.VISIBLE);
                    rightqita.setBackgroundResource(R.mipmap.pull_up);
                }
                break;

            case R.id.ct_pop:
                // Delegates to the inherited showTime.
                showTime();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so coming back from another screen re-applies
        // saved ticks; a box the user cleared earlier is ticked again if the server still lists
        // its code.
        Download();
    }

    /**
     * Sends the same inputPage value that Upload sends, so the response reflects what this screen
     * last saved for the patient from Setting.getPid().
     */
    private void Download() {
        RequestParams params = new RequestParams("https://service.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "PN000078");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result is ignored. On SUCCESS, each returned ckCode is compared with the
                // 23 fixed codes, and unknown codes are skipped; a duplicate just ticks the same
                // box again. For example, "P000301-cf-08" ticks jinjicb2. This code-to-box mapping
                // must match the one in CheckItem exactly.
                if (result!=null){
                    // Of the parsed Bean35, only its result, message and each respList entry's
                    // ckCode are read here.
                    Bean35 bean = GsonUtil.GsonToBean(result, Bean35.class);
                    if (bean.getResult().equals("SUCCESS")){
                        List<Bean35.RespListBean> respList = bean.getRespList();
                        // An empty respList leaves the defaults from initView unchanged.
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
                    }else{
                        // A non-SUCCESS response shows the server's message and changes no boxes.
                        ToastUtil.showShortToast(NaoJiMeiActivityTIAJiZhen.this,bean.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * Builds ckVals only when all six required boxes are ticked; otherwise it shows a prompt and
     * sends nothing.
     */
    private void CheckItem() {
        options = new StringBuffer();
        // The six required codes are appended without further checks because this condition
        // already proved all six are ticked. With only those ticked, the string is six entries,
        // "P000301-cf-01#1," through "P000301-cf-06#1,", and the last one also ends in a comma.
        if (cb1.isChecked()&&cb2.isChecked()&&cb3.isChecked()&&cb44.isChecked()&&cb45.isChecked()&&cb46.isChecked()){
            options.append("P000301-cf-01#1,");
            options.append("P000301-cf-02#1,");
            options.append("P000301-cf-03#1,");
            options.append("P000301-cf-04#1,");
            options.append("P000301-cf-05#1,");
            options.append("P000301-cf-06#1,");
            // Optional boxes append in fixed order, from cf-07 up to cf-23; an unticked box is
            // left out entirely rather than sent with another value.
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
            // The field is set before Upload is called so that Upload's success callback can store
            // the same string.
            optionsString = options.toString();
            Upload(optionsString);
        }else {
            ToastUtil.showShortToast(NaoJiMeiActivityTIAJiZhen.this,"请选择适应症");
        }
    }

    /**
     * Posts the built list with appCurrPage, the same inputPage as Download, and the patient and
     * auth values from Setting. The save goes ahead even when optional boxes are ticked; the block
     * on advancing is applied only after the server accepts it.
     */
    private void Upload(final String  optionsString) {
        RequestParams params = new RequestParams("https://service.example/app/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", "PN000079");
        params.addBodyParameter("ckVals", optionsString);
        params.addBodyParameter("inputPage", "PN000078");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result!=null){
                    // Only the result field of the parsed Bean8 is read.
                    Bean8 bean = GsonUtil.GsonToBean(result, Bean8.class);
                    // On a non-SUCCESS result a short failure message is shown and the flow does
                    // not advance.
                    if (bean.getResult().equals("SUCCESS")){
                        // Stores the submitted list in Setting before deciding whether to advance,
                        // so it is kept in both branches below.
                        Setting.setRongShuan(NaoJiMeiActivityTIAJiZhen.this.optionsString);
                        // Reads the boxes when the response arrives, not when the request was
                        // sent, and moves on through GoToNext only if all seventeen optional boxes
                        // are clear. For example, with qitacb2 ticked, the string ends with the
                        // cf-22 entry and is saved, but the screen stays put.
                        if (!jinjicb1.isChecked() && !jinjicb2.isChecked() && !jinjicb3.isChecked() && !jinjicb4.isChecked() && !jinjicb5.isChecked() && !jinjicb6.isChecked() && !jinjicb7.isChecked() && !jinjicb8.isChecked() && !jinjicb9.isChecked() && !jinjicb10.isChecked() && !jinjicb11.isChecked() && !jinjicb12.isChecked() && !jinjicb13.isChecked() && !jinjicb14.isChecked() && !qitacb1.isChecked() && !qitacb2.isChecked() && !qitacb3.isChecked()){
                            GoToNext("P000525",Thro_ActivityNiaoJiMeiTIAJiZhen.class,NaoJiMeiActivityTIAJiZhen.this);

                        }else {
                            // The toast sends the user back to the previous step; nothing
                            // navigates from here.
                            ToastUtil.showShortToast(NaoJiMeiActivityTIAJiZhen.this, "有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；");
                        }
                    }else {
                        // A rejected save leaves the screen and every box as they were, so the
                        // user can tap next again.
                        ToastUtil.showShortToast(NaoJiMeiActivityTIAJiZhen.this, "保存失败，请重试");
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // A failed upload shows a short failure message and does not navigate.
                ToastUtil.showShortToast(NaoJiMeiActivityTIAJiZhen.this, "保存失败，请重试");
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Intercepts only the back key; it shows the dialog and returns true, so the system does not
     * close the activity itself. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            View view1 = View.inflate(this, R.layout.dialog_issave1, null);
            final AlertDialog alertDialog1 = DialogUtils.ShowDialog250(view1,this);
            view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog1.dismiss();
                }
            });
            // Confirming leaves without uploading, the same way the header back arrow does, but
            // through the dialog_issave1 layout.
            view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog1.dismiss();
                    Intent intent = new Intent(NaoJiMeiActivityTIAJiZhen.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
