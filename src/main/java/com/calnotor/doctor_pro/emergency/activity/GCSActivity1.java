/*
 * Runs a three-part scoring form built from radio groups of four, five and six options, where each
 * choice sets a numeric score and a code string through the group listeners. On every resume,
 * Download fetches the codes already saved for page P000511 and checks the matching buttons, and
 * those listeners then restore the scores. On confirm, onClick requires one choice per group and
 * posts the three codes through Upload. After that save succeeds, Upload stores the summed score
 * in Setting and calls loadData, which returns to BianLiangActivity1 on success. The back button
 * and the back key also go to BianLiangActivity1 and finish this screen.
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
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * GCS 评分
 */
public class GCSActivity1 extends BaseActivity {

    private ImageView login_back;
    private TextView mLogin_ok;
    private RadioGroup mGcs_rg_1;
    private RadioGroup mGcs_rg_2;
    private RadioGroup mGcs_rg_3;

    // 组1
    private RadioButton mGcs_rg_11;
    private RadioButton mGcs_rg_12;
    private RadioButton mGcs_rg_13;
    private RadioButton mGcs_rg_14;
    // 组2
    private RadioButton mGcs_rg_21;
    private RadioButton mGcs_rg_22;
    private RadioButton mGcs_rg_23;
    private RadioButton mGcs_rg_24;
    private RadioButton mGcs_rg_25;
    // 组3
    private RadioButton mGcs_rg_31;
    private RadioButton mGcs_rg_32;
    private RadioButton mGcs_rg_33;
    private RadioButton mGcs_rg_34;
    private RadioButton mGcs_rg_35;
    private RadioButton mGcs_rg_36;

    /**
     * Each group keeps a score, which stays -1 until an option is picked, and a code with a "#1"
     * suffix, which stays empty until then. Only the group listeners in initView write these
     * fields. Any checked button has therefore already updated its pair, so the checks in onClick
     * guarantee that neither -1 nor an empty code is uploaded.
     */
    public int rg1 = -1;
    public String rg11 = "";
    public int rg2 = -1;
    public String rg12 = "";
    public int rg3 = -1;
    public String rg13 = "";

    public int GCSScore = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gcs);
        initView();

    }

    /**
     * Both clickable views send their clicks to this activity's onClick. This method runs in
     * onCreate, before onResume, so the buttons exist by the time Download checks them.
     */
    private void initView() {
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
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

        // The first group scores from 4 for its first option down to 1 for its last, and the code
        // number rises by one per option. An id not listed here leaves the previous score and code
        // in place.
        mGcs_rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gcs_rg_11) {
                    rg1 = 4;
                    rg11 = "CI000028#1";
                } else if (checkedId == R.id.gcs_rg_12) {
                    rg1 = 3;
                    rg11 = "CI000029#1";
                } else if (checkedId == R.id.gcs_rg_13) {
                    rg1 = 2;
                    rg11 = "CI000030#1";
                } else if (checkedId == R.id.gcs_rg_14) {
                    rg1 = 1;
                    rg11 = "CI000031#1";
                }
            }
        });

        // The second group follows the same pattern from 5 down to 1, with codes continuing the
        // sequence from the first group.
        mGcs_rg_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gcs_rg_21) {
                    rg2 = 5;
                    rg12 = "CI000032#1";
                } else if (checkedId == R.id.gcs_rg_22) {
                    rg2 = 4;
                    rg12 = "CI000033#1";
                } else if (checkedId == R.id.gcs_rg_23) {
                    rg2 = 3;
                    rg12 = "CI000034#1";
                } else if (checkedId == R.id.gcs_rg_24) {
                    rg2 = 2;
                    rg12 = "CI000035#1";
                } else if (checkedId == R.id.gcs_rg_25) {
                    rg2 = 1;
                    rg12 = "CI000036#1";
                }
            }
        });

        // The third group runs from 6 down to 1, so the three groups together give totals between
        // 3 and 15.
        mGcs_rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.gcs_rg_31) {
                    rg3 = 6;
                    rg13 = "CI000037#1";
                } else if (checkedId == R.id.gcs_rg_32) {
                    rg3 = 5;
                    rg13 = "CI000038#1";
                } else if (checkedId == R.id.gcs_rg_33) {
                    rg3 = 4;
                    rg13 = "CI000039#1";
                } else if (checkedId == R.id.gcs_rg_34) {
                    rg3 = 3;
                    rg13 = "CI000040#1";
                } else if (checkedId == R.id.gcs_rg_35) {
                    rg3 = 2;
                    rg13 = "CI000041#1";
                } else if (checkedId == R.id.gcs_rg_36) {
                    rg3 = 1;
                    rg13 = "CI000042#1";
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 加载已保存的选项
        Download();
    }

    /**
     * Shows a loading dialog, then posts the page id together with the pid and auth values from
     * Setting. Each callback dismisses the dialog, so it closes whether the request succeeds, is
     * cancelled or fails.
     */
    private void Download() {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://server.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000511");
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
                    final Bean39 bean = GsonUtil.GsonToBean(result, Bean39.class);
                    // When the result is not SUCCESS, the server's message is shown as a toast and
                    // the form stays as it is. A null result skips all of this.
                    if (bean.getResult().equals("SUCCESS")) {

                        // Each returned code is matched against all fifteen option codes, which
                        // have no "#1" suffix here. A match checks that button, and its group
                        // listener then sets the score and code as if the user had tapped it.
                        // Unknown codes are ignored, and an empty list leaves everything
                        // unchecked. If two codes from the same group arrive, the later one in the
                        // list stays checked, because a RadioGroup allows only one checked button.
                        List<Bean39.RespListBean> respList = bean.getRespList();  // 每个中的ckCode为对应的字典中的字典代码

                        for (int i = 0; i < respList.size(); i++) {
                            String code = respList.get(i).getCkCode();
                            if (code.equals("CI000028")) {
                                mGcs_rg_11.setChecked(true);
                            }
                            if (code.equals("CI000029")) {
                                mGcs_rg_12.setChecked(true);
                            }
                            if (code.equals("CI000030")) {
                                mGcs_rg_13.setChecked(true);
                            }
                            if (code.equals("CI000031")) {
                                mGcs_rg_14.setChecked(true);
                            }

                            if (code.equals("CI000032")) {
                                mGcs_rg_21.setChecked(true);
                            }
                            if (code.equals("CI000033")) {
                                mGcs_rg_22.setChecked(true);
                            }
                            if (code.equals("CI000034")) {
                                mGcs_rg_23.setChecked(true);
                            }
                            if (code.equals("CI000035")) {
                                mGcs_rg_24.setChecked(true);
                            }
                            if (code.equals("CI000036")) {
                                mGcs_rg_25.setChecked(true);
                            }

                            if (code.equals("CI000037")) {
                                mGcs_rg_31.setChecked(true);
                            }
                            if (code.equals("CI000038")) {
                                mGcs_rg_32.setChecked(true);
                            }
                            if (code.equals("CI000039")) {
                                mGcs_rg_33.setChecked(true);
                            }
                            if (code.equals("CI000040")) {
                                mGcs_rg_34.setChecked(true);
                            }
                            if (code.equals("CI000041")) {
                                mGcs_rg_35.setChecked(true);
                            }
                            if (code.equals("CI000042")) {
                                mGcs_rg_36.setChecked(true);
                            }

                        }
                    } else {
                        ToastUtil.showShortToast(GCSActivity1.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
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
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_back:
                Intent intent = new Intent(this, BianLiangActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.login_ok:
                // Each group is checked in turn. The first group with nothing selected shows the
                // "select all" toast and returns before any request is sent.
                if (mGcs_rg_11.isChecked() || mGcs_rg_12.isChecked() || mGcs_rg_13.isChecked() || mGcs_rg_14.isChecked()) {
                } else {
                    ShowToast.showToast(this, "请选择完全");
                    return;
                }

                if (mGcs_rg_21.isChecked() || mGcs_rg_22.isChecked() || mGcs_rg_23.isChecked() || mGcs_rg_24.isChecked() || mGcs_rg_25.isChecked()) {
                } else {
                    ShowToast.showToast(this, "请选择完全");
                    return;
                }

                if (mGcs_rg_31.isChecked() || mGcs_rg_32.isChecked() || mGcs_rg_33.isChecked() || mGcs_rg_34.isChecked() || mGcs_rg_35.isChecked() || mGcs_rg_36.isChecked()) {
                } else {
                    ShowToast.showToast(this, "请选择完全");
                    return;
                }

                // For example, choosing the first option in every group sends
                // "CI000028#1,CI000032#1,CI000037#1".
                String ckVals = rg11 + "," + rg12 + "," + rg13;
                Upload(ckVals);
                break;
        }
    }

    /**
     * Saves the three comma-joined codes for input page P000511, with P000515 given as the current
     * page. The score and the next request depend on this save succeeding, so loadData runs only
     * from its SUCCESS branch.
     */
    private void Upload(String ckVals) {
        RequestParams params = new RequestParams("https://server.example/app/api/b/addStrokeScaleValue");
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
                    final Bean4 bean = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean.getResult().equals("SUCCESS")) {

                        // The total is stored as a string. For example, the first option in every
                        // group gives 4 + 5 + 6, stored as "15", and the last option in every
                        // group gives "3". A -1 can't appear here because onClick has already
                        // required a choice in each group.
                        Setting.setGCS(rg1 + rg2 + rg3 + "");

                        loadData();
                    } else {
                        // When the save is rejected, the server message is shown and nothing is
                        // stored, so the previous GCS value in Setting remains.
                        ToastUtil.showShortToast(GCSActivity1.this, bean.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A failed request shows a save-failure toast, and the user stays on the form to
                // try again.
                ToastUtil.showShortToast(GCSActivity1.this, "保存失败");
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * Posts a count request for the "GCS" scale with inputTimes "1". Only a SUCCESS result leaves
     * the screen. A non-success result, a cancellation or an error keeps the user on this page
     * without any message.
     */
    private void loadData() {
        RequestParams params = new RequestParams("https://server.example/app/api/b/countSSR");
        params.addBodyParameter("strokeScale", "GCS");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null) {
                    final Bean9 bean = GsonUtil.GsonToBean(result, Bean9.class);
                    if (bean.getResult().equals("SUCCESS")) {

                        // The activity goes back by starting BianLiangActivity1 explicitly and
                        // then finishing itself, the same way as the back button and back key.
                        Intent intent = new Intent(GCSActivity1.this, BianLiangActivity1.class);
                        startActivity(intent);
                        finish();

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
     * The back key is consumed by returning true after opening BianLiangActivity1, so the default
     * back handling never runs. All other keys are passed to the superclass, and its return value
     * is kept.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent1 = new Intent(this, BianLiangActivity1.class);
                startActivity(intent1);
                finish();
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }
}
