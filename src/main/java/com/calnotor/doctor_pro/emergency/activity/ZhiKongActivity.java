/*
 * Shows twelve elapsed-time readings fetched once when the screen opens. onCreate binds the views
 * in initView, then initData shows a loading dialog and posts the id from Setting.getPPid with the
 * auth token and user. The success callback writes each non-zero reading into tv1 through tv12
 * with "min" appended, and readings of zero leave the layout text in place. The dialog is
 * dismissed on both success and error, and an error also shows a fixed toast. The back icon
 * replaces this screen with TimeWindowActivity1.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean19;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;

import org.xutils.http.RequestParams;

/**
 * The class declares no listener interface, yet passes this to setOnClickListener, so the
 * View.OnClickListener type must come through BaseActivity; the onClick override below receives
 * those clicks.
 */
public class ZhiKongActivity extends BaseActivity {

    private ImageView login_back;
    private TextView tv_name;
    private TextView zhikong;
    private Toolbar toolbar;
    /**
     * Each numbered row has a label textViewN, a value tvN and a container bianli_N, and only the
     * tvN views are written after binding.
     */
    private TextView textView1;
    private TextView tv1;
    private LinearLayout bianli_1;
    private TextView textView2;
    private TextView tv2;
    private LinearLayout bianli_2;
    private TextView textView3;
    private TextView tv3;
    private LinearLayout bianli_3;
    private TextView textView4;
    private TextView tv4;
    private LinearLayout bianli_4;
    private TextView textView5;
    private TextView tv5;
    private LinearLayout bianli_5;
    private TextView textView6;
    private TextView tv6;
    private LinearLayout bianli_6;
    private TextView textView7;
    private TextView tv7;
    private LinearLayout bianli_7;
    private TextView textView8;
    private TextView tv8;
    private LinearLayout bianli_8;
    private TextView textView9;
    private TextView tv9;
    private LinearLayout bianli_9;
    private TextView textView10;
    private TextView tv10;
    private LinearLayout bianli_10;
    private TextView textView11;
    private TextView tv11;
    private LinearLayout bianli_11;
    private TextView textView12;
    private TextView tv12;
    private LinearLayout bianli_12;
    private LinearLayout activity_zhi_kong;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_kong);
        // initView has to come first, since the asynchronous callback started by initData writes
        // into tv1 through tv12.
        initView();
        initData();
    }

    private void initData() {

        // The loading dialog is shown before the request is posted and is closed in the success
        // and error callbacks, not in callFinishBack.
        final AlertDialog dialog = ShowJiaZai(this);

        RequestParams params = new RequestParams("https://server.example/app/api/b/countCheckTime");
        // The pid parameter comes from Setting.getPPid, not the Setting.getPid used by
        // ZhiCanZhiliaofanganActivity.
        params.addBodyParameter("pid", Setting.getPPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String s) {
                // The dialog is dismissed before any parsing, so the spinner goes away even if the
                // body is null or parsing throws.
                if (dialog!=null) {
                    dialog.dismiss();
                }
                if (s != null) {
                    Gson gson = new Gson();
                    // The body is parsed with a fresh Gson into Bean19, although the local is
                    // named bean16.
                    Bean19 bean16 = gson.fromJson(s, Bean19.class);

                    String result = bean16.getResult();
                    // Only the literal "SUCCESS" fills the readings; any other result shows the
                    // server's message as a short toast and leaves all twelve rows unchanged.
                    if (result.equals("SUCCESS")) {
                        Bean19.RespDataBean respData = bean16.getRespData();
                        // A reading of zero is skipped rather than shown as "0min", so that row
                        // keeps its layout text. Non-zero values are concatenated directly with
                        // "min", so the number's default string form is what appears.
                        if (respData.getP000T01() != 0) {
                            tv1.setText(respData.getP000T01() +"min");
                        }
                        if (respData.getP000T02() != 0) {
                            tv2.setText(respData.getP000T02() +"min");
                        }
                        if (respData.getP000T03() != 0) {
                            tv3.setText(respData.getP000T03() +"min");
                        }
                        if (respData.getP000T04() != 0) {
                            tv4.setText(respData.getP000T04() +"min");
                        }
                        if (respData.getP000T05() != 0) {
                            tv5.setText(respData.getP000T05() +"min");
                        }
                        if (respData.getP000T06() != 0) {
                            tv6.setText(respData.getP000T06() +"min");
                        }
                        if (respData.getP000T07() != 0) {
                            tv7.setText(respData.getP000T07() +"min");
                        }
                        if (respData.getP000T08() != 0) {
                            tv8.setText(respData.getP000T08() +"min");
                        }
                        if (respData.getP000T09() != 0) {
                            tv9.setText(respData.getP000T09() +"min");
                        }
                        // From the tenth reading on, the getters are named T010, T011 and T012,
                        // and they still map in order to tv10, tv11 and tv12.
                        if (respData.getP000T010() != 0) {
                            tv10.setText(respData.getP000T010() +"min");
                        }
                        if (respData.getP000T011() != 0) {
                            tv11.setText(respData.getP000T011() +"min");
                        }
                        if (respData.getP000T012() != 0) {
                            tv12.setText(respData.getP000T012() +"min");
                        }
                    } else {
                        ToastUtil.showShortToast(ZhiKongActivity.this, bean16.getMessage());
                    }

                }
            }

            @Override
            public void callErrorBack(Throwable e) {
                // Dismissed first here as well, so a failed request never leaves the spinner on
                // screen.
                if (dialog!=null) {
                    dialog.dismiss();
                }
                String message = e.getMessage();
                // The toast text is fixed and does not depend on the exception, so the cause is
                // not shown to the user.
                ToastUtil.showShortToast(ZhiKongActivity.this, "加载失败");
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
     * Binds all twelve rows in order plus the header views. Only login_back is given a click
     * listener, so it is the only view whose clicks reach onClick from this method.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        zhikong = (TextView) findViewById(R.id.zhikong);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        textView1 = (TextView) findViewById(R.id.textView1);
        tv1 = (TextView) findViewById(R.id.tv1);
        bianli_1 = (LinearLayout) findViewById(R.id.bianli_1);
        textView2 = (TextView) findViewById(R.id.textView2);
        tv2 = (TextView) findViewById(R.id.tv2);
        bianli_2 = (LinearLayout) findViewById(R.id.bianli_2);
        textView3 = (TextView) findViewById(R.id.textView3);
        tv3 = (TextView) findViewById(R.id.tv3);
        bianli_3 = (LinearLayout) findViewById(R.id.bianli_3);
        textView4 = (TextView) findViewById(R.id.textView4);
        tv4 = (TextView) findViewById(R.id.tv4);
        bianli_4 = (LinearLayout) findViewById(R.id.bianli_4);
        textView5 = (TextView) findViewById(R.id.textView5);
        tv5 = (TextView) findViewById(R.id.tv5);
        bianli_5 = (LinearLayout) findViewById(R.id.bianli_5);
        textView6 = (TextView) findViewById(R.id.textView6);
        tv6 = (TextView) findViewById(R.id.tv6);
        bianli_6 = (LinearLayout) findViewById(R.id.bianli_6);
        textView7 = (TextView) findViewById(R.id.textView7);
        tv7 = (TextView) findViewById(R.id.tv7);
        bianli_7 = (LinearLayout) findViewById(R.id.bianli_7);
        textView8 = (TextView) findViewById(R.id.textView8);
        tv8 = (TextView) findViewById(R.id.tv8);
        bianli_8 = (LinearLayout) findViewById(R.id.bianli_8);
        textView9 = (TextView) findViewById(R.id.textView9);
        tv9 = (TextView) findViewById(R.id.tv9);
        bianli_9 = (LinearLayout) findViewById(R.id.bianli_9);
        textView10 = (TextView) findViewById(R.id.textView10);
        tv10 = (TextView) findViewById(R.id.tv10);
        bianli_10 = (LinearLayout) findViewById(R.id.bianli_10);
        textView11 = (TextView) findViewById(R.id.textView11);
        tv11 = (TextView) findViewById(R.id.tv11);
        bianli_11 = (LinearLayout) findViewById(R.id.bianli_11);
        textView12 = (TextView) findViewById(R.id.textView12);
        tv12 = (TextView) findViewById(R.id.tv12);
        bianli_12 = (LinearLayout) findViewById(R.id.bianli_12);
        activity_zhi_kong = (LinearLayout) findViewById(R.id.activity_zhi_kong);
    }


    @Override
    public void onClick(View v) {
        // The base class handling runs for every click before this class checks the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_back:
                // Instead of simply closing, the back icon opens TimeWindowActivity1 and then
                // finishes this screen, so it is not left on the back stack.
                Intent intent = new Intent(this, TimeWindowActivity1.class);
                startActivity(intent);
                finish();
                break;
        }
    }

}
