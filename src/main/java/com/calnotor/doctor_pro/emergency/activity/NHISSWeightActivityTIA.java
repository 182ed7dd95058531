/*
 * A screen for entering a patient's weight and NIHSS score, with a chronometer counting up from a
 * shared base time. Each time it resumes, it fetches the current score and the stored weight from
 * the server and shows them. The next button checks that both fields are filled, posts them,
 * stores them in Setting and moves on. Both the on-screen back button and the hardware back key
 * open the same confirmation dialog before leaving for PatientDetailsActivity1.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.widget.NIHSSWindow5;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.KeybordS;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

import java.util.List;

/**
 * Listens for clicks on every interactive view itself, so every tap is routed through the single
 * switch in onClick by view id.
 */
public class NHISSWeightActivityTIA extends BaseActivity implements View.OnClickListener {

    private ImageView basicinfo_img_3;
    private TextView tvtime, tvpre, tvnext;
    private TextView tv00, tv1;
    private TextView name;
    private TextView tv0;
    private TextView tv_name;
    private TextView ct_pop;
    private EditText basicinfo_weight;
    private ImageView basicinfo_img;
    private LinearLayout title_layout_all;    private TextView nihss_score;
    private RelativeLayout rl_sp;
    private ShowPercenViewgray1 sp;
    private Chronometer times;
    private RelativeLayout nihss;
    private RelativeLayout activity_nhissweight;
    /**
     * Built anew on each tap of the NIHSS row and given the score TextView when constructed.
     */
    private NIHSSWindow5 window;
    private EditText basicinfo_et_3;
    private ImageView closed_back;
    private String weight;
    private ImageView change_info_back;
    private TextView change_info_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nhissweight);
        weight = getIntent().getStringExtra("weight");
        // The views must be bound here before onResume starts the requests, because their
        // callbacks write straight into nihss_score and basicinfo_weight.
        initView();

    }
    /**
     * Asks the server for the patient's NIHSS result for input round 1. When the result is
     * SUCCESS, it reads the score from the first entry of the response list into nihss_score. Any
     * other result shows the server message as a toast.
     */
    private void initData() {
        RequestParams params = new RequestParams("https://backend.example/service/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "NIHSS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(json, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        String strokeScore = respList.get(0).getStrokeScore();
                        // A null score leaves the current text in place, so a score already picked
                        // on screen is not wiped.
                        if (strokeScore != null) {
                            nihss_score.setText(strokeScore);
                        }

                    } else {
                        ToastUtil.showShortToast(NHISSWeightActivityTIA.this, bean10.getMessage());
                    }

                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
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
     * Binds every view, registers this activity as the click listener, starts the elapsed-time
     * clock and wires the weight field's watcher.
     */
    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        change_info_save.setOnClickListener(this);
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
        basicinfo_weight = (EditText) findViewById(R.id.basicinfo_weight);
        basicinfo_weight.setOnClickListener(this);
        basicinfo_img = (ImageView) findViewById(R.id.basicinfo_img);
        basicinfo_img.setOnClickListener(this);
        nihss = (RelativeLayout) findViewById(R.id.nihss);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_nhissweight = (RelativeLayout) findViewById(R.id.activity_nhissweight);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        nihss.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        //    初始化时间
        nihss_score = (TextView) findViewById(R.id.nihss_score);
        nihss_score.setOnClickListener(this);
        // A Chronometer shows elapsedRealtime minus base. Shifting the base by (baseTime - now)
        // therefore makes it show the time since Setting.getBaseTime(). For example, a base time
        // set 90 minutes ago gives base = elapsedRealtime - 5,400,000, so the display starts at
        // 1:30:00.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        long l1 = System.currentTimeMillis();
        // Dividing by 3,600,000 ms per hour truncates to whole hours. For example, 150 minutes
        // since the base time gives 2, not 2.5.
        Long l = (l1 - Setting.getBaseTime()) / 3600000;
        float hour = l;
        HideClock1(times, tvtime, hour);
        initAnimation1(times);

        //点击姓名，弹窗选择
        initName(tv_name);

        basicinfo_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The image beside the weight field is visible only while the field is empty.
                // Typing one character hides it and clearing the field shows it again.
                if (charSequence.length() == 0) {
                    basicinfo_img.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }


        });
        // Puts the cursor after whatever text the field holds at bind time. The server's weight
        // arrives later through initData1.
        Selection.setSelection(basicinfo_weight.getText(), basicinfo_weight.getText().length());

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

    }

    /**
     * Both requests are sent on every resume, not only on first creation, so the score and weight
     * are refreshed when returning from another screen. They are independent and may complete in
     * either order.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
        initData1();
    }

    /**
     * Fetches the patient record and copies its weight into the weight field when one is present.
     * Any other result than SUCCESS shows the server message.
     */
    private void initData1() {
        RequestParams params = new RequestParams("https://backend.example/service/api/b/getPatient");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean20 bean4 = GsonUtil.GsonToBean(json, Bean20.class);
                    if (bean4.getResult().equals("SUCCESS")){
                        Bean20.RespDataBean respData = bean4.getRespData();
                        if (respData.getWeight()!=null){
                            // setText fires the TextWatcher above, so the image beside the field
                            // is hidden once a non-empty weight is filled in.
                            basicinfo_weight.setText(respData.getWeight());
                        }
                    }else{
                        ToastUtil.showShortToast(NHISSWeightActivityTIA.this,bean4.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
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
    public void onClick(View view) {
        switch (view.getId()) {
            // Goes back one step with GoToLast, passing the page code and the target activity.
            case R.id.tvpre:
                GoToLast("P000202",rtPAActivity.class,this);
                break;
            case R.id.tvnext:
                // Weight is checked before score, so when both are empty only the weight prompt is
                // shown. Upload runs only when both texts are non-empty.
                if (TextUtils.isEmpty(basicinfo_weight.getText().toString())){
                    ToastUtil.showShortToast(this,"请输入体重");
                    return;
                }
                if (TextUtils.isEmpty(nihss_score.getText().toString())){
                    ToastUtil.showShortToast(this,"请输入NIHSS评分");
                    return;
                }
                // Sends the visible texts as they stand, so a score filled in by the server or by
                // the NIHSS window is submitted the same way.
                Upload(basicinfo_weight.getText().toString(),nihss_score.getText().toString());
                break;
            case R.id.change_info_back:
                // The same two-button dialog as the hardware back key. renz1_likai only dismisses
                // it, while renz1_gorenz opens PatientDetailsActivity1 and finishes this screen.
                final View dialog = View.inflate(this, R.layout.dialog_isback1, null);

                final AlertDialog alertDialog = DialogUtils.ShowDialog250(dialog,NHISSWeightActivityTIA.this);
                dialog.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent1 = new Intent(NHISSWeightActivityTIA.this, PatientDetailsActivity1.class);
                        startActivity(intent1);
                        // finish removes this screen, so pressing back on the details screen does
                        // not return here.
                        finish();
                    }
                });
                break;
            case R.id.closed_back:
                // Uses a different dialog layout and builder from the back button. Confirming
                // hands the two codes to GoToChoose instead of opening a fixed activity.
                final View dialog5 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog5 = DialogUtils.ShowDialoggenggaizhiliao(dialog5,NHISSWeightActivityTIA.this);
                dialog5.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog5.dismiss();
                    }
                });
                dialog5.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog5.dismiss();
                        GoToChoose("PN000059","P000526", NHISSWeightActivityTIA.this);
                    }
                });
                break;
            case R.id.nihss:
                // The window is shown over the activity's root layout.
                window = new NIHSSWindow5(NHISSWeightActivityTIA.this, this, nihss_score);
                window.show(activity_nhissweight);
                // The keyboard is closed only when it is showing, so the open weight field's
                // keyboard does not sit over the new window.
                if (KeybordS.isSoftInputShow(this)) {
                    KeybordS.closeKeybord(basicinfo_weight, this);
                }
                break;
            case R.id.ct_pop:
                // Tapping ct_pop calls showTime.
                showTime();
                break;
            default:
                break;
        }
    }

    /**
     * 上传用户输入的体重和NIHSS评分
     */
    private void Upload(final String weight, final String NIHSS) {
        // Posts the weight and score together with the page code P000204 and the shared pid and
        // auth values. Only a SUCCESS result saves both values and moves on; any other result
        // shows the server's message and keeps the user on this screen.
        RequestParams params = new RequestParams("https://backend.example/service/api/b/modifyPatient");
        params.addBodyParameter("appCurrPage", "P000204");
        params.addBodyParameter("weight", weight);
        params.addBodyParameter("NIHSS", NIHSS);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(json, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")){
                        // The values are written to Setting only after the server accepts them, so
                        // the local copies match what was saved.
                        Setting.setWeight(weight);
                        Setting.setNIH(NIHSS);
                        // GoToNext carries the next page code and the target activity, reached
                        // only after a successful save.
                        NHISSWeightActivityTIA.this.GoToNext("P000519", Thro_ActivityTIAJiZhen.class, NHISSWeightActivityTIA.this);
                    }else{
                        ToastUtil.showShortToast(NHISSWeightActivityTIA.this,bean4.getMessage());
                    }

                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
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
     * Catches the back key before the activity's default handling so that leaving always goes
     * through the confirmation dialog. Other keys are passed to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK==keyCode){
            final View dialog = View.inflate(this, R.layout.dialog_isback1, null);

            final AlertDialog alertDialog = DialogUtils.ShowDialog250(dialog,NHISSWeightActivityTIA.this);
            dialog.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                }
            });
            dialog.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog.dismiss();
                    Intent intent1 = new Intent(NHISSWeightActivityTIA.this, PatientDetailsActivity1.class);
                    startActivity(intent1);
                    finish();
                }
            });
            // Returning true consumes the key event, so the default back action does not finish
            // the activity while the dialog is open.
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
