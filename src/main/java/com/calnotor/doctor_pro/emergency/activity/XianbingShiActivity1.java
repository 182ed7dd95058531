/*
 * Shows a patient's stroke scale scores and lets the user enter systolic pressure, diastolic
 * pressure and blood glucose, then saves them to the server. Each time the screen resumes, two
 * independent POST requests run: one fills the NIHSS, mRS and GCS score labels, and the other
 * prefills the three input fields. Each input has a watcher that shows its icon only while the
 * field is empty. The save button checks that all three fields are non-blank before posting them.
 * On a successful save, and on either back action, the user goes to PatientInfoActivity and this
 * activity finishes. Tapping a score icon opens PingGu_Activity6, GCSActivity2 or MRSActivity4 and
 * also finishes this one.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

public class XianbingShiActivity1 extends BaseActivity {
    private TextView tv_name;
    private LinearLayout activity_xianbing_shi1;
    private ImageView login_back;
    private Toolbar toolbar;
    private TextView tvnihss;
    private ImageView ivnihss;
    private TextView tvgcs;
    private ImageView ivgcs;
    private TextView tvmrs;
    private ImageView ivmrs;
    /**
     * Input filled from and posted as sbp; etshuzhang pairs with dbp and etxuetang with mmol, and
     * each has an icon beside it that is visible only while its field is empty.
     */
    private EditText etshousuo;
    private ImageView ivshousuo;
    private EditText etshuzhang;
    private ImageView ivshuzhang;
    private EditText etxuetang;
    private ImageView ivxuetang;
    private TextView save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置视图
        setContentView(R.layout.activity_xianbing_shi1);
        // 初始化控件
        initView();
    }
/**
 * Both requests run on every resume, not only on creation. The prefill therefore replaces any
 * unsaved text in a field whose server value is non-null. The two calls are asynchronous and touch
 * different views, so the order in which they finish does not matter.
 */
@Override
    protected void onResume() {
        super.onResume();
        loadData();
        loadData1();
    }

    /**
     * Fetches the stored patient record for Setting.getPid() and copies sbp, dbp and mmol into the
     * three inputs. A null server value leaves its field as it is, so sbp "140" with dbp null
     * updates only the first field. Setting the text fires the watchers, which hide each filled
     * field's icon.
     */
    private void loadData1() {
        RequestParams params=new RequestParams("https://pro.medapp.example/app/api/b/getPatient");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String data) {
                if (data!=null){
                    //传过来的是SUCCESS
                    Bean20 bean20 = GsonUtil.GsonToBean(data, Bean20.class);
                    // The comparison is case-sensitive; any other result shows the server message
                    // in a short toast, and the fields stay as they were.
                    if (bean20.getResult().equals("SUCCESS")){
                        Bean20.RespDataBean respData = bean20.getRespData();
                        if (respData.getSbp()!=null){
                            etshousuo.setText(respData.getSbp());
                        }
                        if (respData.getDbp()!=null){
                            etshuzhang.setText(respData.getDbp());
                        }
                        if (respData.getMmol()!=null){
                            etxuetang.setText(respData.getMmol());
                        }
                    }else {
                        ToastUtil.showShortToast(XianbingShiActivity1.this, bean20.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Asks in one call for the results of three scales: strokeScale is a comma-separated list, and
     * inputTimes is fixed at 1.
     */
    private void loadData() {
        RequestParams params=new RequestParams("https://pro.medapp.example/app/api/b/getPatientRiskResult");
        params.addBodyParameter("strokeScale", "NIHSS,mRS,GCS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String data) {
                if (data!=null){
                    //传过来的是SUCCESS
                    Bean10 bean10 = GsonUtil.GsonToBean(data, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")){
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        // Each entry is matched by its exact, case-sensitive scale name to one
                        // label. Entries with a null or unmatched name are skipped. If the list
                        // holds the same scale twice, the later score wins: NIHSS 4 followed by
                        // NIHSS 6 leaves 6 on screen.
                        for (int i = 0; i < respList.size(); i++) {
                            if (respList.get(i).getStrokeScale()!=null){
                                if (respList.get(i).getStrokeScale().equals("NIHSS")){
                                    tvnihss.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getStrokeScale().equals("mRS")){
                                    tvmrs.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getStrokeScale().equals("GCS")){
                                    tvgcs.setText(respList.get(i).getStrokeScore());
                                }
                            }
                        }
                    }else {
                        ShowToast.showToast(XianbingShiActivity1.this, bean10.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The activity itself is passed as the click listener, so taps on these views all reach
        // onClick below, where the view id picks the action.
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        //名字
        tv_name= (TextView) findViewById(R.id.tv_name);


        save = (TextView) findViewById(R.id.save);
        //提交
        save.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvnihss = (TextView) findViewById(R.id.tvnihss);
        ivnihss = (ImageView) findViewById(R.id.ivnihss);
        ivnihss.setOnClickListener(this);

        tvgcs = (TextView) findViewById(R.id.tvgcs);
        ivgcs = (ImageView) findViewById(R.id.ivgcs);
        ivgcs.setOnClickListener(this);

        tvmrs = (TextView) findViewById(R.id.tvmrs);
        ivmrs = (ImageView) findViewById(R.id.ivmrs);
        ivmrs.setOnClickListener(this);

        etshousuo = (EditText) findViewById(R.id.etshousuo);
        ivshousuo = (ImageView) findViewById(R.id.ivshousuo);
        etshuzhang = (EditText) findViewById(R.id.etshuzhang);
        ivshuzhang = (ImageView) findViewById(R.id.ivshuzhang);
        etxuetang = (EditText) findViewById(R.id.etxuetang);
        ivxuetang = (ImageView) findViewById(R.id.ivxuetang);
        activity_xianbing_shi1 = (LinearLayout) findViewById(R.id.activity_xianbing_shi1);
        //添加文字变化监听事件	收缩压
        etshousuo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入框为空时显示图标,有内容时隐藏
                if(s.length() == 0){
                    ivshousuo.setVisibility(View.VISIBLE);
                }else {
                    ivshousuo.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //添加文字变化监听事件  舒张压
        etshuzhang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入框为空时显示图标,有内容时隐藏
                if(s.length() == 0){
                    ivshuzhang.setVisibility(View.VISIBLE);
                }else {
                    ivshuzhang.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //添加文字变化监听事件  血糖
        etxuetang.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 输入框为空时显示图标,有内容时隐藏
                if(s.length() == 0){
                    ivxuetang.setVisibility(View.VISIBLE);
                }else {
                    ivxuetang.setVisibility(View.GONE);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then the view id picks the action; any id not listed
        // falls to the default branch and does nothing more here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_back:
                // Back starts a new PatientInfoActivity and finishes this one, rather than only
                // popping the stack; onKeyDown does the same for the hardware back key.
                Intent login_back = new Intent(XianbingShiActivity1.this,PatientInfoActivity.class);
                startActivity(login_back);
                finish();
                break;
            case R.id.save:
                submit();
                break;

            // Each score icon opens its assessment screen and finishes this one, so if this screen
            // is opened again, a new instance is created and onResume reloads the scores.
            case R.id.ivnihss://评估
                Intent intent = new Intent(XianbingShiActivity1.this, PingGu_Activity6.class);
                startActivity(intent);
                finish();
                break;
            case R.id.ivgcs://评估
                Intent intent1 = new Intent(XianbingShiActivity1.this, GCSActivity2.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.ivmrs://评估
                Intent intent2 = new Intent(XianbingShiActivity1.this, MRSActivity4.class);
                startActivity(intent2);
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Values are trimmed before the blank check, so an input of only spaces counts as empty and "
     * 120 " is sent as "120". If any of the three is empty, a toast asks for complete input and
     * nothing is posted.
     */
    private void submit() {
        // 验证数据
        String shousuo= etshousuo.getText().toString().trim();
        String shuzhang = etshuzhang.getText().toString().trim();
        String xuetang = etxuetang.getText().toString().trim();
        if (TextUtils.isEmpty(shousuo)||TextUtils.isEmpty(shuzhang)||TextUtils.isEmpty(xuetang)) {

            Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
            return;
        }
        // 提交数据
        Upload(shousuo,shuzhang,xuetang);

    }

    /**
     * Posts the three values with the patient id from Setting.getPPid(), while the two loads use
     * Setting.getPid(). On SUCCESS the user is taken to PatientInfoActivity and this screen
     * finishes. Otherwise the server message is shown and the entered values stay in place for
     * another try.
     */
    private void Upload(String shousuo, String shuzhang, String xuetang) {
        RequestParams params=new RequestParams("https://pro.medapp.example/app/api/b/modifyPatient");
        params.addBodyParameter("sbp",shousuo);
        params.addBodyParameter("dbp",shuzhang);
        params.addBodyParameter("mmol",xuetang);
        params.addBodyParameter("pid",Setting.getPPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String data) {
                if (data!=null){
                    //传过来的是SUCCESS
                    Bean4 bean4 = GsonUtil.GsonToBean(data, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")){
                        //上传成功
                        Intent intent=new Intent(XianbingShiActivity1.this,PatientInfoActivity.class);
                        startActivity(intent);
                        finish();
                    }else {
                        //message	给返回人员传递信息
                        ToastUtil.showShortToast(XianbingShiActivity1.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //重写onKeyDown方法,返回true(消费掉事件),事件就不会传递给ActionBar
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        event.getAction();
        // Only the back key is intercepted. Returning true consumes it, so the default back
        // handling does not run as well, and every other key goes to the base class.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            //用户按得是返回键
            Intent intent = new Intent(XianbingShiActivity1.this,PatientInfoActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
