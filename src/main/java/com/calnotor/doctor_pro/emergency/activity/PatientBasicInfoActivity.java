/*
 * Loads one patient's name, sex, age and weight from the server into an edit form and sends the
 * edited values back. onCreate binds the views and then calls DownLoad, which posts getPatient for
 * the stored pid; its success callback fills only the fields that came back with a usable value.
 * The save button calls Upload, which posts modifyPatient with the form's current contents.
 * Leaving the screen always goes through goBack: from the back icon, from the back key, and after
 * a save the server accepted.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

/**
 * 患者基本信息(姓名、性别、年龄、体重): 从 getPatient 读取, 保存时 modifyPatient,
 * 返回 PatientInfoActivity.
 */
public class PatientBasicInfoActivity extends BaseActivity {

    private ImageView change_info_back;
    private TextView save;
    private EditText basicinfo_name;
    /**
     * The two sex buttons use the same encoding in both directions: "0" belongs to basicinfo_nan
     * and "1" to basicinfo_nv.
     */
    private RadioButton basicinfo_nan;
    private RadioButton basicinfo_nv;
    private EditText basicinfo_age;
    private EditText basicinfo_weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_basic_info);
        // initView has to run before DownLoad, because the download callback writes straight into
        // these view fields.
        initView();
        DownLoad();
    }

    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        // The activity itself is the click listener; onClick tells the back icon and the save text
        // apart by view id.
        change_info_back.setOnClickListener(this);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        basicinfo_name = (EditText) findViewById(R.id.basicinfo_name);
        basicinfo_nan = (RadioButton) findViewById(R.id.basicinfo_nan);
        basicinfo_nv = (RadioButton) findViewById(R.id.basicinfo_nv);
        basicinfo_age = (EditText) findViewById(R.id.basicinfo_age);
        basicinfo_weight = (EditText) findViewById(R.id.basicinfo_weight);
    }

    private void DownLoad() {
        // The loading dialog comes from the base class. Each of the four callbacks dismisses it,
        // so it closes whether the request succeeds, fails or is cancelled.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.example/app/api/b/getPatient");
        // pid selects the patient. authToken and authUser (the doctor id from Setting) go with
        // both requests in this class.
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean20 bean20 = GsonUtil.GsonToBean(result, Bean20.class);
                    // Only a SUCCESS result fills the form. Any other result shows the server's
                    // message as a toast and leaves the fields as they were laid out.
                    if (bean20.getResult().equals("SUCCESS")) {
                        Bean20.RespDataBean respData = bean20.getRespData();
                        if (respData.getName() != null) {
                            basicinfo_name.setText(respData.getName());
                        }
                        // A sex of "0" checks the first button and "1" checks the second. Any
                        // other value, including null, leaves both buttons untouched.
                        if ("0".equals(respData.getSex())) {
                            basicinfo_nan.setChecked(true);
                        } else if ("1".equals(respData.getSex())) {
                            basicinfo_nv.setChecked(true);
                        }
                        // Age comes back as a number, and 0 is taken to mean not recorded, so the
                        // field stays empty. For example, 66 is shown as "66" through string
                        // concatenation.
                        if (respData.getAge() != 0) {
                            basicinfo_age.setText(respData.getAge() + "");
                        }
                        if (respData.getWeight() != null) {
                            basicinfo_weight.setText(respData.getWeight());
                        }
                    } else {
                        ShowToast.showToast(PatientBasicInfoActivity.this, bean20.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void Upload() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/modifyPatient");
        params.addBodyParameter("name", basicinfo_name.getText().toString().trim());
        // Sex is encoded the same way as on download. If neither button is checked, an empty
        // string is sent.
        params.addBodyParameter("sex", basicinfo_nan.isChecked() ? "0" : basicinfo_nv.isChecked() ? "1" : "");
        // Age and weight are sent as trimmed text with no numeric check here, so a blank field is
        // sent as an empty value.
        params.addBodyParameter("age", basicinfo_age.getText().toString().trim());
        params.addBodyParameter("weight", basicinfo_weight.getText().toString().trim());
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // The form closes only after the server confirms the save. On a rejection,
                        // the edits stay on screen together with the server's message.
                        goBack();
                    } else {
                        ShowToast.showToast(PatientBasicInfoActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    private void goBack() {
        // PatientInfoActivity is started explicitly, and then this screen finishes so that it does
        // not stay behind it.
        Intent intent = new Intent(this, PatientInfoActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_info_back:
                goBack();
                break;
            case R.id.save:
                Upload();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (the method returns true), so goBack runs instead of the
        // default finish. All other keys go to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
