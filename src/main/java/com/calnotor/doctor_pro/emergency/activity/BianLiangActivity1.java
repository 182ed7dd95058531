/*
 * Shows a patient score and toggles a section from data fetched from the server, and routes to
 * neighbouring screens. Each onResume starts two independent posts. loadData writes the first
 * returned GCS score into bianliang_text1. Download, behind a loading dialog, turns the saved
 * option codes of page P000513 into a digit string that decides whether bianliang_1 is shown. The
 * four handled clicks and the back key start another activity and finish this one, and onStop also
 * finishes it, so the screen does not stay in the back stack once it is hidden.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean18;
import com.calnotor.doctor_pro.bean.Bean39;
import com.calnotor.doctor_pro.realm.realmbean.ProOtherBianLiang;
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

public class BianLiangActivity1 extends BaseActivity {

    private ImageView login_back;//返回
    private TextView login_ok;//下一步
    private LinearLayout activity_bian_liang;
    private String action;
    private Intent in;
    //textview 传递数值
    private TextView bianliang_text1, bianliang_text2;
    private LinearLayout mBianliang_1, mBianliang_2;
    private RealmHelper mRealmHelper;
    private ProOtherBianLiang mProOtherBianLiang;
    private ProPtientGcs mProPtientGcs;
    /**
     * Receives one digit per matched option code in Download, in the order the server lists the
     * codes; xuanxianggeshu is read from it.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private String xuanxianggeshu;
    private String gcsScore;
    private String mFx;
    private Toolbar toolbar;
    private ImageView gotogcs, gotoqita;
    private TextView mLogin_ok,tv_name;
    private LinearLayout bianliang_1, bianliang_2;
    public String Feiyan;
    public String FuFaRisk;
    public String XiaoHuaDao;
    public String AIS30DeathRate;
    public String ZhuYuanDeathRateGWTG;
    public String OneYearDeathRate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bian_liang1);

        in = getIntent();
        initView();



    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
        Download();
    }

    /**
     * Sends the scale name, input count, patient id from Setting and the auth fields; only the
     * success callback changes the screen.
     */
    private void loadData() {
        /**
         * 从接口获取评分
         */
        RequestParams requestParams = new RequestParams("https://api.example/clinic/api/b/getPatientRiskResult");
        requestParams.addBodyParameter("strokeScale", "GCS");
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored. A SUCCESS result updates the text. Any other result
                // shows the server message as a toast.
                if (result != null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(result, Bean10.class);
                    if (bean10.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        // Only the first list entry is read; a null score leaves the previous text
                        // in place.
                        if (respList.get(0).getStrokeScore() != null)
                            bianliang_text1.setText(respList.get(0).getStrokeScore() );
                    } else {
                        ShowToast.showToast(BianLiangActivity1.this, bean10.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // The failure message is read but not shown, so a failed request leaves the screen
                // as it was.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });
    }


    /**
     * 变量从接口下载数据
     */
    private void Download() {

        // The dialog from ShowJiaZai stays up until one of the callbacks dismisses it; each
        // callback checks for null first.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams requestParams = new RequestParams("https://api.example/clinic/api/b/getAppPageStrokeScaleValue");
        requestParams.addBodyParameter("inputPage", "P000513");
        requestParams.addBodyParameter("pid", Setting.getPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // Dismissed before parsing. callFinishBack dismisses it again, so it closes
                // whatever the outcome.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean39 bean39 = GsonUtil.GsonToBean(result, Bean39.class);
                    if (bean39.getResult().equals("SUCCESS")) {
                        List<Bean39.RespListBean> respList = bean39.getRespList();


                        // Each code is tested against all six values and adds at most one digit.
                        // For example, codes cf-02 and cf-05 give "25"; codes that match none add
                        // nothing.
                        for (int i = 0; i < respList.size(); i++) {
                            String ckCode = respList.get(i).getCkCode();
                            if (ckCode.equals("P000513-cf-01")) {//1
                                stringBuffer.append("1");
                            }
                            if (ckCode.equals("P000513-cf-02")) {//2
                                stringBuffer.append("2");
                            }
                            if (ckCode.equals("P000513-cf-03")) {//3
                                stringBuffer.append("3");
                            }
                            if (ckCode.equals("P000513-cf-04")) {//肺炎
                                stringBuffer.append("4");
                            }
                            if (ckCode.equals("P000513-cf-05")) {//AIS
                                stringBuffer.append("5");
                            }
                            if (ckCode.equals("P000513-cf-06")) {
                                stringBuffer.append("6");
                            }

                        }
                        xuanxianggeshu = stringBuffer.toString().trim();

                        // With "25" the check finds "2" and shows bianliang_1; with "456" it hides
                        // it. Digits 3 to 6 never make it visible on their own.
                        if (xuanxianggeshu.contains("1") || xuanxianggeshu.contains("2")) {
                            bianliang_1.setVisibility(View.VISIBLE);
                            //出血
                        } else {
                            bianliang_1.setVisibility(View.GONE);

                        }
                    } else {
                        // A non-SUCCESS result leaves the visibility of bianliang_1 untouched and
                        // only shows the message.
                        ToastUtil.showShortToast(BianLiangActivity1.this, bean39.getMessage());
                    }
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

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Posts the same request as loadData but with Setting.getPPid() as the patient id and Bean18
     * as the response type; when the score is null it falls back to Setting.getGCS() instead of
     * keeping the old text.
     */
    public void doenLoad() {
        RequestParams requestParams = new RequestParams("https://api.example/clinic/api/b/getPatientRiskResult");
        requestParams.addBodyParameter("strokeScale", "GCS");
        requestParams.addBodyParameter("inputTimes", "1");
        requestParams.addBodyParameter("pid", Setting.getPPid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean18 bean18 = GsonUtil.GsonToBean(result, Bean18.class);
                    if (bean18.getResult().equals("SUCCESS")) {
                        List<Bean18.RespListBean> respList = bean18.getRespList();
                        // This local shadows the gcsScore field, which stays unchanged.
                        String gcsScore = respList.get(0).getStrokeScore();

                        if (gcsScore != null) {
                            bianliang_text1.setText(gcsScore);
                        } else {
                            bianliang_text1.setText(Setting.getGCS());
                        }


                    } else {
                        ToastUtil.showShortToast(BianLiangActivity1.this, bean18.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });

    }

    /**
     * 初始化
     */

    private void initView() {
        // bianliang_1 and mBianliang_1 are looked up from the same id, as are bianliang_2 and
        // mBianliang_2, so each pair points at the same view. Listeners go on more views than
        // onClick handles; the others only reach super.onClick.
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        bianliang_text1 = (TextView) findViewById(R.id.bianliang_text1);
        bianliang_text2 = (TextView) findViewById(R.id.bianliang_text2);
        mBianliang_1 = (LinearLayout) findViewById(R.id.bianliang_1);
        mBianliang_2 = (LinearLayout) findViewById(R.id.bianliang_2);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        login_ok = (TextView) findViewById(R.id.login_ok);
        login_ok.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        gotogcs = (ImageView) findViewById(R.id.gotogcs);
        gotogcs.setOnClickListener(this);
        bianliang_1 = (LinearLayout) findViewById(R.id.bianliang_1);
        bianliang_1.setOnClickListener(this);
        gotoqita = (ImageView) findViewById(R.id.gotoqita);
        gotoqita.setOnClickListener(this);
        bianliang_2 = (LinearLayout) findViewById(R.id.bianliang_2);
        bianliang_2.setOnClickListener(this);
        activity_bian_liang = (LinearLayout) findViewById(R.id.activity_bian_liang);
        activity_bian_liang.setOnClickListener(this);


    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing here runs every time the screen leaves view, including after it starts another
        // activity, so coming back always needs a fresh launch.
        finish();
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first. Each handled id then opens its target screen and finishes
        // this one, so there is no way back through the stack.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                Intent in2 = new Intent(this, FengXianActivity.class);
                startActivity(in2);
                finish();
                break;
            case R.id.login_ok:
                Intent in = new Intent(this, RenWuRisk_YuHouAssess_Activity.class);
                startActivity(in);
                finish();
                break;
            case R.id.gotogcs:
                Intent inn1 = new Intent(this, GCSActivity1.class);
                startActivity(inn1);
                finish();
                break;
            case R.id.gotoqita:
                Intent inn2 = new Intent(this, OtherActivity1.class);
                startActivity(inn2);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();

        // The back key opens FengXianActivity, the same target as login_back, instead of popping
        // the stack. It returns true so the default back handling does not run; other keys go to
        // the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent in = new Intent(this, FengXianActivity.class);
            startActivity(in);
            finish();
            return true;

        }

        return super.onKeyDown(keyCode, event);
    }
}
