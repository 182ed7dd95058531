/*
 * Lets the user pick one option in each of three radio groups, keeps a point value and a server
 * code for each choice, and keeps those choices in step with a remote service. onCreate wires the
 * views and group listeners. onResume then calls Download, which fetches the saved codes for input
 * page P000511 and checks the matching buttons, so the listeners refill the score and code fields
 * just as a tap would. The OK button requires a choice in every group. Upload then posts the three
 * codes, stores the summed score through Setting.setGCS and calls loadData. When loadData
 * succeeds, and likewise on the back button or back key, the activity starts XianbingShiActivity1
 * and finishes itself.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean39;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.bean.Bean9;
import com.calnotor.doctor_pro.realm.realmbean.ProPtientGcs;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

public class GCSActivity2 extends BaseActivity  {

    private RealmHelper mRealmHelper;
    private ProPtientGcs mProPtientGcs;

    private RadioGroup mGcs_rg_1;
    private RadioButton mGcs_rg_11, mGcs_rg_12, mGcs_rg_13, mGcs_rg_14;
    private RadioGroup mGcs_rg_2;
    private RadioButton mGcs_rg_21, mGcs_rg_22, mGcs_rg_23, mGcs_rg_24, mGcs_rg_25;
    private RadioGroup mGcs_rg_3;
    private RadioButton mGcs_rg_31, mGcs_rg_32, mGcs_rg_33, mGcs_rg_34, mGcs_rg_35, mGcs_rg_36;
    private ImageView login_back;
    private TextView mLogin_ok;



    /**
     * Point value of the current choice in each group, held at -1 until that group's listener
     * fires. Counting down from the group's first button, group 1 runs 4 to 1, group 2 runs 5 to 1
     * and group 3 runs 6 to 1.
     */
    public int rg1 = -1;
    public int rg2 = -1;
    public int rg3 = -1;
    /**
     * Server code of the current choice in each group, such as "CI000028#1". Each stays null until
     * a choice is made; onClick joins the three with commas for Upload.
     */
    public String rg11,rg12,rg13;
    public int GCSScore  = 0;
    public String GCSState;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcs);

        initView();

    }


    private void initView() {
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        // Both clicks go to this activity's onClick, which switches on the view id.
        mLogin_ok.setOnClickListener(this);
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        mGcs_rg_1 = (RadioGroup) findViewById(R.id.gcs_rg_1);
        mGcs_rg_2 = (RadioGroup) findViewById(R.id.gcs_rg_2);
        mGcs_rg_3 = (RadioGroup) findViewById(R.id.gcs_rg_3);

        mGcs_rg_11 = (RadioButton) findViewById(R.id.gcs_rg_11);
        mGcs_rg_12 = (RadioButton) findViewById(R.id.gcs_rg_12);
        mGcs_rg_13 = (RadioButton) findViewById(R.id.gcs_rg_13);
        mGcs_rg_14 = (RadioButton) findViewById(R.id.gcs_rg_14);

        mGcs_rg_21 = (RadioButton) findViewById(R.id.gcs_rg_21);
        mGcs_rg_22 = (RadioButton) findViewById(R.id.gcs_rg_22);
        mGcs_rg_23 = (RadioButton) findViewById(R.id.gcs_rg_23);
        mGcs_rg_24 = (RadioButton) findViewById(R.id.gcs_rg_24);
        mGcs_rg_25 = (RadioButton) findViewById(R.id.gcs_rg_25);

        mGcs_rg_31 = (RadioButton) findViewById(R.id.gcs_rg_31);
        mGcs_rg_32 = (RadioButton) findViewById(R.id.gcs_rg_32);
        mGcs_rg_33 = (RadioButton) findViewById(R.id.gcs_rg_33);
        mGcs_rg_34 = (RadioButton) findViewById(R.id.gcs_rg_34);
        mGcs_rg_35 = (RadioButton) findViewById(R.id.gcs_rg_35);
        mGcs_rg_36 = (RadioButton) findViewById(R.id.gcs_rg_36);

        // Each listener maps the checked button id to a score and a code. An id outside the
        // group's buttons, such as -1 when the check is cleared, leaves the previous values in
        // place.
        mGcs_rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.gcs_rg_11) {
                    rg1 = 4;
                    rg11 = "CI000028#1";

                } else if (i == R.id.gcs_rg_12) {
                    rg1 = 3;
                    rg11 = "CI000029#1";

                } else if (i == R.id.gcs_rg_13) {
                    rg1 = 2;
                    rg11 = "CI000030#1";

                } else if (i == R.id.gcs_rg_14) {
                    rg1 = 1;
                    rg11 = "CI000031#1";

                }

            }
        });

        // Second group: five buttons, scores 5 down to 1, codes CI000032 to CI000036.
        mGcs_rg_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.gcs_rg_21) {
                    rg2 = 5;
                    rg12 = "CI000032#1";

                } else if (i == R.id.gcs_rg_22) {
                    rg2 = 4;
                    rg12 = "CI000033#1";

                } else if (i == R.id.gcs_rg_23) {
                    rg2 = 3;
                    rg12 = "CI000034#1";

                } else if (i == R.id.gcs_rg_24) {
                    rg2 = 2;
                    rg12 = "CI000035#1";

                } else if (i == R.id.gcs_rg_25) {
                    rg2 = 1;
                    rg12 = "CI000036#1";

                }
            }
        });

        // Third group: six buttons, scores 6 down to 1, codes CI000037 to CI000042.
        mGcs_rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.gcs_rg_31) {
                    rg3 = 6;
                    rg13 = "CI000037#1";

                } else if (i == R.id.gcs_rg_32) {
                    rg3 = 5;
                    rg13 = "CI000038#1";

                } else if (i == R.id.gcs_rg_33) {
                    rg3 = 4;
                    rg13 = "CI000039#1";

                } else if (i == R.id.gcs_rg_34) {
                    rg3 = 3;
                    rg13 = "CI000040#1";

                } else if (i == R.id.gcs_rg_35) {
                    rg3 = 2;
                    rg13 = "CI000041#1";

                } else if (i == R.id.gcs_rg_36) {
                    rg3 = 1;
                    rg13 = "CI000042#1";

                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs after onCreate's initView, so the group listeners are already attached when
        // Download checks buttons. Without them the restored checks would not set rg1..rg3 or
        // rg11..rg13. It also runs on every return to the screen, refreshing the checks each time.
        Download();
    }

    private void Download() {
        final AlertDialog dialog = ShowJiaZai(this);
        // Requests the values already saved for input page P000511, sending the pid, token and did
        // held by Setting.
        RequestParams params = new RequestParams("https://api.example/pro/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000511");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        // The dialog is dismissed in every callback path, so whichever of success, cancel, error
        // or finish arrives first closes it.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean39 bean8 = GsonUtil.GsonToBean(result,Bean39.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean39.RespListBean> respList = bean8.getRespList();
                        // Each returned code is compared against all fifteen bare codes, without
                        // the "#1" suffix. Checking a button makes its RadioGroup uncheck the
                        // others and fire its listener. If two codes for the same group come back,
                        // the later one in the list wins.
                        for (int i = 0; i< respList.size(); i++){
                            String s = respList.get(i).getCkCode();
                            if (s.equals("CI000028")){
                                mGcs_rg_11.setChecked(true);
                            }if (s.equals("CI000029")){
                                mGcs_rg_12.setChecked(true);
                            }if (s.equals("CI000030")){
                                mGcs_rg_13.setChecked(true);
                            }if (s.equals("CI000031")){
                                mGcs_rg_14.setChecked(true);
                            }if (s.equals("CI000032")){
                                mGcs_rg_21.setChecked(true);
                            }if (s.equals("CI000033")){
                                mGcs_rg_22.setChecked(true);
                            }if (s.equals("CI000034")){
                                mGcs_rg_23.setChecked(true);
                            }if (s.equals("CI000035")){
                                mGcs_rg_24.setChecked(true);
                            }if (s.equals("CI000036")){
                                mGcs_rg_25.setChecked(true);
                            }if (s.equals("CI000037")){
                                mGcs_rg_31.setChecked(true);
                            }if (s.equals("CI000038")){
                                mGcs_rg_32.setChecked(true);
                            }if (s.equals("CI000039")){
                                mGcs_rg_33.setChecked(true);
                            }if (s.equals("CI000040")){
                                mGcs_rg_34.setChecked(true);
                            }if (s.equals("CI000041")){
                                mGcs_rg_35.setChecked(true);
                            }if (s.equals("CI000042")){
                                mGcs_rg_36.setChecked(true);
                            }
                        }
                    }else{
                        // On a non-SUCCESS result the server's message is shown and no buttons are
                        // checked.
                        ToastUtil.showShortToast(GCSActivity2.this, bean8.getMessage());
                    }

                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            //连接服务器失败
            @Override
            public void callErrorBack(Throwable ex) {
                String s = ex.getMessage();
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                // Back returns to XianbingShiActivity1 without posting anything, and finish()
                // drops this screen so it does not stay beneath the new one.
                Intent intent = new Intent(this, XianbingShiActivity1.class);
                startActivity(intent);
                finish();
                break;

            case R.id.login_ok:
                // The guards read the buttons rather than rg1..rg3. A checked button means its
                // group listener has already set the matching code, so rg11..rg13 are non-null
                // once all three guards pass.
                if (!mGcs_rg_11.isChecked() && !mGcs_rg_12.isChecked() && !mGcs_rg_13.isChecked() && !mGcs_rg_14.isChecked()) {
                    ShowToast.showToast(this, "请选择完全");
                    return;
                }
                if (!mGcs_rg_21.isChecked() && !mGcs_rg_22.isChecked() && !mGcs_rg_23.isChecked() && !mGcs_rg_24.isChecked() && !mGcs_rg_25.isChecked()) {
                    ShowToast.showToast(this, "请选择完全");
                    return;
                }
                if (!mGcs_rg_31.isChecked() && !mGcs_rg_32.isChecked() && !mGcs_rg_33.isChecked() && !mGcs_rg_34.isChecked() && !mGcs_rg_35.isChecked() && !mGcs_rg_36.isChecked()) {
                    ShowToast.showToast(this, "请选择完全");
                    return;
                }

                // Example: choosing the second, first and third buttons of the three groups sends
                // "CI000029#1,CI000032#1,CI000039#1", with scores 3, 5 and 4.
                Upload(rg11+","+rg12+","+rg13);


                break;
            default:
                break;
        }
    }

    /**
     * Posts the selected codes for input page P000511, with P000515 as the current page. Unlike
     * Download, no loading dialog is shown, and a failed request shows a short message.
     */
    private void Upload(String  ckVals) {
        RequestParams params = new RequestParams("https://api.example/pro/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", "P000515");
        params.addBodyParameter("inputPage", "P000511");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null) {

                    Bean4 bean4 = GsonUtil.GsonToBean(result,Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // The parentheses make the sum happen before string concatenation. With
                        // scores 3, 5 and 4 this stores "12", whereas without them it would store
                        // "354". Totals run from 3 to 15.
                        Setting.setGCS(""+(rg1+rg2+rg3));
                        // The screen changes only after loadData's own request succeeds, not right
                        // after this save.
                        loadData();
                    }else {
                        ToastUtil.showShortToast(GCSActivity2.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            //连接服务器失败
            @Override
            public void callErrorBack(Throwable ex) {
                String s = ex.getMessage();
                // A connection failure shows a short toast and leaves the selections on screen, so
                // the user can press OK again.
                ToastUtil.showShortToast(GCSActivity2.this, "保存失败");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    private void loadData() {
        // Posts the scale name GCS with inputTimes "1" to countSSR for the current pid, using the
        // same Setting credentials as the other requests.
        RequestParams params = new RequestParams("https://api.example/pro/api/b/countSSR");
        params.addBodyParameter("strokeScale", "GCS");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null)
                {
                    Bean9 bean9 = GsonUtil.GsonToBean(result,Bean9.class);
                    // Only a SUCCESS result leaves the screen. Any other result or an error keeps
                    // the user here with no message from this method.
                    if (bean9.getResult().equals("SUCCESS")){
                        Intent intent = new Intent(GCSActivity2.this, XianbingShiActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            //连接服务器失败
            @Override
            public void callErrorBack(Throwable ex) {
                String s = ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }
        @Override
        public boolean onKeyDown ( int keyCode, KeyEvent event){
            // Returning true consumes the back key, so the base class does not handle it as well.
            // Other keys fall through to super.
            if (KeyEvent.KEYCODE_BACK == keyCode) {
                Intent intent = new Intent(GCSActivity2.this, XianbingShiActivity1.class);
                startActivity(intent);
                finish();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }
