/*
 * Shows an assessment page of twelve checkboxes, reloads the saved choices from the server each
 * time the page resumes, and uploads the current choices when the user goes forward. The page code
 * pair P000006/P000005 appears in both the download and upload requests, and each checkbox index
 * maps to one P000005-cf-NN code in both directions, so the two lists must be edited together. The
 * next step opens only after the upload succeeds; a failed upload keeps the user on this page. The
 * back arrow and the hardware back key both show the same confirm dialog, whose leave button opens
 * the patient details page and finishes this one.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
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
import com.calnotor.doctor_pro.bean.Bean4;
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
 * 评估页：勾选项上传后进入初步诊断
 */

public class PGJingWangActivity extends BaseActivity implements View.OnClickListener {
    private ImageView change_info_back;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private TextView tvpre;
    private TextView tvnext;
    private TextView change_info_save;
    private CheckBox cb_bansui0;
    private CheckBox cb_bansui1;
    private CheckBox cb_bansui2;
    private CheckBox cb_bansui3;
    private CheckBox cb_bansui4;
    private CheckBox cb_bansui5;
    private CheckBox cb_bansui6;
    private CheckBox cb_bansui7;
    private CheckBox cb_bansui8;
    private CheckBox cb_bansui9;
    private CheckBox cb_bansui10;
    private CheckBox cb_bansui11;
    private RelativeLayout activity_pgjing_wang;
    private Toolbar toolbar;
    /**
     * Reused buffer for the upload value; it is a field, so onClick must clear it before each
     * build.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private TextView tv_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pgjing_wang);
        // All view lookup and listener wiring happens here; the saved checkbox state arrives
        // later, from Download in onResume.
        initView();
    }

    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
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
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        //计时器从保存的开始时间起算
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The base set above is elapsedRealtime minus the wall-clock time since the saved start,
        // so the chronometer shows total elapsed time, e.g. a start 90 s ago gives a base 90000 ms
        // in the past and a display of 01:30.
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        //已用的整小时数
        float time = (float) ((System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60));
        // The hour count above divides as long arithmetic before the float cast, so it is
        // truncated to whole hours: 150 minutes is 9000000 / 3600000 = 2, passed as 2.0.
        HideClock1(times, tvtime, time);
        //动画
        initAnimation1(times);
        //保存
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        change_info_save.setOnClickListener(this);
        // The checkboxes register this listener, but their ids fall to the default branch of
        // onClick, so a tap only toggles the box; their state is read only when the next button is
        // pressed.
        cb_bansui0 = (CheckBox) findViewById(R.id.cb_bansui0);
        cb_bansui0.setOnClickListener(this);
        cb_bansui1 = (CheckBox) findViewById(R.id.cb_bansui1);
        cb_bansui1.setOnClickListener(this);
        cb_bansui2 = (CheckBox) findViewById(R.id.cb_bansui2);
        cb_bansui2.setOnClickListener(this);
        cb_bansui3 = (CheckBox) findViewById(R.id.cb_bansui3);
        cb_bansui3.setOnClickListener(this);
        cb_bansui4 = (CheckBox) findViewById(R.id.cb_bansui4);
        cb_bansui4.setOnClickListener(this);
        cb_bansui5 = (CheckBox) findViewById(R.id.cb_bansui5);
        cb_bansui5.setOnClickListener(this);
        cb_bansui6 = (CheckBox) findViewById(R.id.cb_bansui6);
        cb_bansui6.setOnClickListener(this);
        cb_bansui7 = (CheckBox) findViewById(R.id.cb_bansui7);
        cb_bansui7.setOnClickListener(this);
        cb_bansui8 = (CheckBox) findViewById(R.id.cb_bansui8);
        cb_bansui8.setOnClickListener(this);
        cb_bansui9 = (CheckBox) findViewById(R.id.cb_bansui9);
        cb_bansui9.setOnClickListener(this);
        cb_bansui10 = (CheckBox) findViewById(R.id.cb_bansui10);
        cb_bansui10.setOnClickListener(this);
        cb_bansui11 = (CheckBox) findViewById(R.id.cb_bansui11);
        cb_bansui11.setOnClickListener(this);
        activity_pgjing_wang = (RelativeLayout) findViewById(R.id.activity_pgjing_wang);
        // The layout, toolbar and name clicks also reach the default branch and do nothing.
        activity_pgjing_wang.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        initName(tv_name);
    }

    @Override
    public void onClick(View v) {
        // Only the previous, next, back-arrow and ct_pop ids have actions; every other registered
        // view is ignored.
        switch (v.getId()) {
            // Moves to the previous step without uploading, so unsaved changes on this page are
            // not sent.
            case R.id.tvpre:
                //上一步
                GoToLast("P000004", MustDoActivity.class, this);
                break;
            case R.id.tvnext:

                //取选中的checkbox 信息，先清掉上次拼接的内容
                stringBuffer.setLength(0);
                // Each checked box adds "code#1," in box order, so the string always ends with a
                // comma and is empty when nothing is checked; the empty string is still uploaded.
                if (cb_bansui0.isChecked()) stringBuffer.append("P000005-cf-01#1" + ",");
                if (cb_bansui1.isChecked()) stringBuffer.append("P000005-cf-02#" + "1,");
                if (cb_bansui2.isChecked()) stringBuffer.append("P000005-cf-03#" + "1,");
                if (cb_bansui3.isChecked()) stringBuffer.append("P000005-cf-04#" + "1,");
                if (cb_bansui4.isChecked()) stringBuffer.append("P000005-cf-05#" + "1,");
                if (cb_bansui5.isChecked()) stringBuffer.append("P000005-cf-06#" + "1,");
                if (cb_bansui6.isChecked()) stringBuffer.append("P000005-cf-07#" + "1,");
                if (cb_bansui7.isChecked()) stringBuffer.append("P000005-cf-08#" + "1,");
                if (cb_bansui8.isChecked()) stringBuffer.append("P000005-cf-09#" + "1,");
                if (cb_bansui9.isChecked()) stringBuffer.append("P000005-cf-10#" + "1,");
                if (cb_bansui10.isChecked()) stringBuffer.append("P000005-cf-11#" + "1,");
                if (cb_bansui11.isChecked()) stringBuffer.append("P000005-cf-12#" + "1,");

                // For example, with boxes 0 and 2 checked, str is
                // "P000005-cf-01#1,P000005-cf-03#1,".
                String str = stringBuffer.toString();
                //上传这些内容到服务器
                Upload(str);
                break;
            // The same dialog is built in onKeyDown, so both paths must be changed together.
            case R.id.change_info_back:
                final View inflate = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(inflate, this);
                // This button only closes the dialog and leaves the user on the page.
                inflate.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // This button closes the dialog before starting the patient details page, then
                // finishes this activity so it leaves the back stack.
                inflate.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(PGJingWangActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.ct_pop:
                //设置弹出框
                showTime();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // Because the download runs on every resume, returning from another page reapplies the
        // saved choices.
        super.onResume();
        //下载
        Download();
    }

    /**
     * Fetches the saved choices for this page and checks the matching boxes. It only ever checks
     * boxes, never unchecks them, so a box the user checked locally stays checked after a refresh.
     */
    private void Download() {
        String payStatusPath = "https://pro.clinicapp.example/api/b/getAppPageStrokeScaleValue";
        RequestParams params = new RequestParams(payStatusPath);
        // The same page codes are sent by Upload; they select which saved values the server
        // returns.
        params.addBodyParameter("appCurrPage", "P000006");
        params.addBodyParameter("inputPage", "P000005");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result is ignored silently, leaving the boxes as they were.
                if (result != null) {
                    Bean35 bean35 = GsonUtil.GsonToBean(result, Bean35.class);
                    // Any result other than "SUCCESS" shows the server message instead of changing
                    // the boxes.
                    if (bean35.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean35.getRespList();
                        //按服务器已保存的选项勾选
                        for (int i = 0; i < respList.size(); i++) {
                            // Codes that match none of the twelve checks below are skipped, and a
                            // code repeated in the list just sets the same box again.
                            String ckCode = respList.get(i).getCkCode();

                            if ("P000005-cf-01".equals(ckCode)) {
                                cb_bansui0.setChecked(true);
                            }
                            if ("P000005-cf-02".equals(ckCode)) {
                                cb_bansui1.setChecked(true);
                            }
                            if ("P000005-cf-03".equals(ckCode)) {
                                cb_bansui2.setChecked(true);
                            }
                            if ("P000005-cf-04".equals(ckCode)) {
                                cb_bansui3.setChecked(true);
                            }
                            if ("P000005-cf-05".equals(ckCode)) {
                                cb_bansui4.setChecked(true);
                            }
                            if ("P000005-cf-06".equals(ckCode)) {
                                cb_bansui5.setChecked(true);
                            }
                            if ("P000005-cf-07".equals(ckCode)) {
                                cb_bansui6.setChecked(true);
                            }
                            if ("P000005-cf-08".equals(ckCode)) {
                                cb_bansui7.setChecked(true);
                            }
                            if ("P000005-cf-09".equals(ckCode)) {
                                cb_bansui8.setChecked(true);
                            }
                            if ("P000005-cf-10".equals(ckCode)) {
                                cb_bansui9.setChecked(true);
                            }
                            if ("P000005-cf-11".equals(ckCode)) {
                                cb_bansui10.setChecked(true);
                            }
                            if ("P000005-cf-12".equals(ckCode)) {
                                cb_bansui11.setChecked(true);
                            }

                        }

                    } else {
                        //显示错误信息
                        String message = bean35.getMessage();
                        // The message comes from the same response, so it is shown even when it is
                        // empty.
                        ToastUtil.showShortToast(PGJingWangActivity.this, message);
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
     * Posts the encoded choices under ckVals; str is final because the success callback stores it
     * after the request returns.
     */
    private void Upload(final String str) {
        String payStatusPath = "https://pro.clinicapp.example/api/b/addStrokeScaleValue";
        RequestParams params = new RequestParams(payStatusPath);
        params.addBodyParameter("appCurrPage", "P000006");
        params.addBodyParameter("inputPage", "P000005");
        // The server receives the comma-separated code#1 list built in onClick, trailing comma
        // included.
        params.addBodyParameter("ckVals", str);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null result neither saves locally nor navigates, so the user stays on the page
                // with no message.
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // The uploaded string is stored locally only after the server confirms it,
                        // and the next page opens only after that.
                        Setting.setPingGuJWS(str);
                        //进入下一个页面
                        GoToNext("P000006", ChuBuZhenDuanActivity.class, PGJingWangActivity.this);
                    } else {
                        String message = bean4.getMessage();
                        ToastUtil.showShortToast(PGJingWangActivity.this, message);
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
                // A network or request error shows a fixed failure toast; the user remains here
                // and can press next again.
                ToastUtil.showShortToast(PGJingWangActivity.this, "保存失败");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Intercepts only the back key; all other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截back键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View inflate = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(inflate, this);
            inflate.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            inflate.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    Intent intent = new Intent(PGJingWangActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });

            // Returning true consumes the back press, so the activity is not closed by default;
            // only the dialog's leave button finishes it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
