/*
 * Collects the patient's weight and NIHSS score in a timed workflow and saves both to the server
 * before the next step. Each resume fetches the stored NIHSS score and the patient record in two
 * independent requests and fills the score label and weight field from them. The score is set
 * through an NIHSSWindow1 popup, which receives the current weight text and the score label, while
 * the weight is typed directly. Next requires both to be non-empty and posts them, and only a
 * SUCCESS result saves them in Setting and opens the next screen. The title back, the hardware
 * back key and the close button each confirm before leaving.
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
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.widget.NIHSSWindow1;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.KeybordS;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class NHISSWeightActivity extends BaseActivity implements View.OnClickListener {
    private android.widget.ImageView change_info_back;
    private android.widget.TextView change_info_save;
    private android.widget.EditText basicinfo_et_3;
    private android.widget.ImageView basicinfo_img_3;
    private android.widget.EditText basicinfo_weight;
    private android.widget.ImageView basicinfo_img;
    private RelativeLayout nihss;
    /**
     * A new popup replaces this one on each tap of the NIHSS row.
     */
    private NIHSSWindow1 window;
    private RelativeLayout activity_nhissweight;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private LinearLayout title_layout_all;
    private TextView ct_pop;
    private TextView tvpre;
    private TextView tvnext;
    /**
     * Filled from the server on resume and by the popup, and its text is what Next uploads as the
     * score.
     */
    private TextView nihss_score;
    private TextView tv_name;
    private ImageView closed_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nhissweight);

        initView();
    }

    /**
     * Asks for the NIHSS result of the first input round for the current patient.
     */
    private void initData() {
        RequestParams params=new RequestParams("https://api.example/app/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale","NIHSS");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json!=null){
                    Bean10 bean10= GsonUtil.GsonToBean(json, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")){
                        // Only the first entry of respList is read, so the server must return at
                        // least one entry; a null score leaves the label's current text in place.
                        String nih=bean10.getRespList().get(0).getStrokeScore();
                        if (nih!=null){
                            nihss_score.setText(nih);
                        }

                    }else {
                        ToastUtil.showShortToast(NHISSWeightActivity.this,bean10.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Binds the views, wires the clicks, and starts the shared timer and the weight-field watcher;
     * the network loads happen later, in onResume.
     */
    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        change_info_back.setOnClickListener(this);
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
        nihss_score = (TextView) findViewById(R.id.nihss_score);
        nihss_score.setOnClickListener(this);
        // Uses the same base arithmetic as the other timed screens, so the chronometer shows the
        // time elapsed since Setting.getBaseTime(); e.g. a base time 30 minutes ago shows 30:00.
        times.setBase(SystemClock.elapsedRealtime()+(Setting.getBaseTime()-System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // Long division truncates to whole hours before the float conversion, so 7,199,999 ms
        // elapsed gives 1, not almost 2.
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / 1000 / 60/60;
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(tv_name);
        basicinfo_weight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The image beside the field shows only while the field is empty; e.g. clearing
                // the last digit brings it back.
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
        // Puts the cursor after any text the field holds when the view is built.
        Selection.setSelection(basicinfo_weight.getText(), basicinfo_weight.getText().length());
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running both loads here rather than in onCreate refreshes the values each time the user
        // comes back from another screen; the two requests may finish in either order because they
        // fill different views.
        initData();//nihss-score
        initData1();//weight
    }

    private void initData1() {
        RequestParams params=new RequestParams("https://api.example/app/api/b/getPatient");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json!=null){
                    Bean20 bean4=GsonUtil.GsonToBean(json, Bean20.class);
                    if (bean4.getResult().equals("SUCCESS")){
                        Bean20.RespDataBean bean=bean4.getRespData();
                        // A non-null server weight replaces whatever is in the field, including
                        // unsaved edits made before the screen was left, while a null weight keeps
                        // the field as it was.
                        if (bean.getWeight()!=null){
                            basicinfo_weight.setText(bean.getWeight());
                        }
                    }else {
                        ToastUtil.showShortToast(NHISSWeightActivity.this,bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Clicks on the other registered views, such as the weight field or the score label, match
        // no case and do nothing here.
        switch (v.getId()) {
            case R.id.tvpre:
            	GoToLast("P000202", rtPAActivity.class, this);
                break;
            case R.id.tvnext:
                // Both texts are checked only for emptiness, and their content is sent as typed or
                // as set by the popup.
                if (!TextUtils.isEmpty(basicinfo_weight.getText().toString())&&!TextUtils.isEmpty(nihss_score.getText().toString())){
                    Upload(basicinfo_weight.getText().toString(),nihss_score.getText().toString());
                }else {
                    ToastUtil.showShortToast(NHISSWeightActivity.this,"请完成输入值填写");
                }

                break;
            case R.id.change_info_back:
                // Unlike the hardware back key, which leads to the patient details screen, the
                // leave button here goes to MainActivity.
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);//从xml布局文件中实例化
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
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
                        Intent intent = new Intent(NHISSWeightActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.closed_back:
                final View view = View.inflate(this, R.layout.dialog_ischange, null);//从xml布局文件中实例化
                // Confirming passes two page codes to GoToChoose instead of moving on to the next
                // step.
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view, this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("P000201", "P000203", NHISSWeightActivity.this);
                    }
                });
                break;
            case R.id.nihss:
            	// The popup receives the weight text as it stands at the tap, so later edits to
            	// the field are not passed to it, and it is handed the score label to write its
            	// result into.
            	window = new NIHSSWindow1(this, this,basicinfo_weight.getText().toString(), nihss_score);
                window.show(activity_nhissweight);
                if (KeybordS.isSoftInputShow(this)){
                    KeybordS.closeKeybord(basicinfo_weight,this);
                }
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    /**
     * Parameters are final so the callback can store exactly the values that were sent, not
     * whatever the views hold when the reply arrives.
     */
    private void Upload(final String weight, final String NIHSS) {
        RequestParams params=new RequestParams("https://api.example/app/api/b/modifyPatient");
        params.addBodyParameter("appCurrPage","P000204");
        params.addBodyParameter("weight",weight);
        params.addBodyParameter("NIHSS",NIHSS);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json!=null){
                    Bean4 bean4=GsonUtil.GsonToBean(json, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")){
                        // Setting is updated only after the server accepts the values, so later
                        // screens read the saved weight and score, never an unsent edit.
                        Setting.setWeight(weight);
                        Setting.setNIH(NIHSS);
                        GoToNext("P000204",RongShuanActivity.class,NHISSWeightActivity.this);
                    }else {
                        ToastUtil.showShortToast(NHISSWeightActivity.this,bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
                // A failed request keeps the user here with a save-failed toast, and nothing is
                // written to Setting.
                ToastUtil.showShortToast(NHISSWeightActivity.this,"网络异常，保存失败");

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the screen closes only through the dialog,
        // whose leave button opens the patient details screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {

            final View view1 = View.inflate(this, R.layout.dialog_isback1, null);//从xml布局文件中实例化
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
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
                    Intent intent = new Intent(NHISSWeightActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
