/*
 * Runs one step of a questionnaire: five checkboxes, where the fifth is an exclusive choice and
 * cb1 to cb4 may be combined. The previous button returns to ISGaoWeiActivity1. The next button
 * either moves straight on when the fifth box is ticked, or posts the chosen option's code to the
 * modifyAppCurrPage endpoint and moves on only after the server answers SUCCESS. The fields
 * appCurrPage, clazz and ckVals are filled in onClick just before each navigation or request.
 * UpdatePage and UpdatePage1 post to the same endpoint with fewer or different fields, and then
 * call gotoSubActivity or gotoLastActivity.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import org.xutils.http.RequestParams;

public class FeiZhiCanActivity1 extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView tv_queding;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime,tv1,name,ct_pop;
    private Chronometer times;
    private LinearLayout title_layout_all;
    private CheckBox cb1,cb2,cb3,cb4,cb5;
    private TextView tvpre,tvnext;
    /**
     * Page code of the screen being moved to. It is overwritten on every button press, so it only
     * holds the value from the latest press.
     */
    private String appCurrPage;
    /**
     * Target screen for the pending navigation. It is set together with appCurrPage.
     */
    private Class<? extends Activity> clazz;
    private RelativeLayout activity_judge;
    /**
     * Option code sent to the server. UpLoad gets it as a parameter, while UpdatePage reads this
     * field directly.
     */
    private String ckVals;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById call there depends on
        // it.
        setContentView(R.layout.activity_feizhican);
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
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
        title_layout_all= (LinearLayout) findViewById(R.id.title_layout_all);

        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        cb5 = (CheckBox) findViewById(R.id.cb5);

        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_judge = (RelativeLayout) findViewById(R.id.activity_judge);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        cb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking cb5 clears cb1 to cb4, and ticking any of those clears cb5, so cb5
                // acts as an exclusive choice.
                if (cb5.isChecked()){
                    cb1.setChecked(false);
                    cb2.setChecked(false);
                    cb3.setChecked(false);
                    cb4.setChecked(false);
                }
            }
        });
        // This listener does not loop: clearing cb1 to cb4 from the cb5 listener fires it with b
        // false, so it does nothing. Unchecking cb5 from here fires the cb5 listener with cb5
        // unchecked, which also does nothing.
        CompoundButton.OnCheckedChangeListener clearNone = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cb5.setChecked(false);
                }
            }
        };
        cb1.setOnCheckedChangeListener(clearNone);
        cb2.setOnCheckedChangeListener(clearNone);
        cb3.setOnCheckedChangeListener(clearNone);
        cb4.setOnCheckedChangeListener(clearNone);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tvpre:
                // The back path sends no option code and goes through the inherited GoToLast with
                // a fixed earlier page code.
                appCurrPage = "PN000030";
                clazz = ISGaoWeiActivity1.class;
                GoToLast(appCurrPage,clazz,this);
                break;
            case R.id.tvnext:
                // If nothing is ticked, the user is shown a "please select" toast and stays on
                // this screen.
                if (cb1.isChecked() ||cb2.isChecked() ||cb3.isChecked() ||cb4.isChecked() ||cb5.isChecked()){
                    // cb5 is tested first and sends nothing to the server. Because cb5 clears the
                    // others, it is never ticked at the same time as any of them.
                    if (cb5.isChecked()){
                        appCurrPage = "PN000035";
                        clazz = GaoWeiZhiliaofanganActivity1.class;
                        GoToNext(appCurrPage,clazz,this);
                    }else if (cb1.isChecked()){
                        ckVals = "P000502-cf-03#1";
                        appCurrPage = "PN000034";
                        clazz = ShuangKangZhiliaofanganActivity1.class;
                        // All four branches target the same page code and screen and differ only
                        // in ckVals. Navigation happens later, in UpLoad's success callback.
                        UpLoad(appCurrPage,clazz,ckVals);
                    }
                    else if (cb2.isChecked()){
                        ckVals = "P000502-cf-04#1";
                        appCurrPage = "PN000034";
                        clazz = ShuangKangZhiliaofanganActivity1.class;
                        UpLoad(appCurrPage,clazz,ckVals);
                    }
                    else if (cb3.isChecked()){
                        ckVals = "P000502-cf-05#1";
                        appCurrPage = "PN000034";
                        clazz = ShuangKangZhiliaofanganActivity1.class;
                        UpLoad(appCurrPage,clazz,ckVals);
                    }
                    else if (cb4.isChecked()){
                        ckVals = "P000502-cf-06#1";
                        appCurrPage = "PN000034";
                        clazz = ShuangKangZhiliaofanganActivity1.class;
                        UpLoad(appCurrPage,clazz,ckVals);
                    }

                }else {
                    ToastUtil.showShortToast(this,"请选择");
                }
                break;
            case R.id.ct_pop://点击计时器
                showTime();
                break;
        }
    }

    /**
     * 修改阶段
     */
    private void UpdatePage(final String appCurrPage, final Class<? extends Activity> clazz) {
        // The request sends the target page, the ckVals field, the fixed input page "P000504", the
        // input count "1", and the pid, token and user id from Setting.
        RequestParams params = new RequestParams("https://server.example/app/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputPage", "P000504");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        // Xutils.post delivers the result through callbacks, so nothing after this call should
        // expect the navigation to have happened yet.
        Xutils.post(params, new Xutils.HttpCallBack() {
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

            @Override
            public void callSuccessBack(String json) {
                // A null body does nothing. A reply whose result is not "SUCCESS" shows the
                // server's message and keeps the user here.
                if (json != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(json, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")){
                        // The success branch uses the clazz parameter captured by this callback,
                        // not the field, so a later button press cannot redirect this request.
                        gotoSubActivity(clazz);
                    }else {
                        ToastUtil.showShortToast(FeiZhiCanActivity1.this,bean5.getMessage());
                    }
                }
            }
        });
    }
    /**
     * 修改阶段
     */
    private void UpdatePage1(final String appCurrPage, final Class<? extends Activity> clazz) {
        // Unlike UpdatePage, only the page code and the auth fields are sent, with no option code
        // or input page.
        RequestParams params = new RequestParams("https://server.example/app/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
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

            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(json, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")){
                        // On success this goes back through gotoLastActivity, whereas UpdatePage
                        // goes forward through gotoSubActivity.
                        gotoLastActivity(clazz);
                    }else {
                        ToastUtil.showShortToast(FeiZhiCanActivity1.this,bean5.getMessage());
                    }

                }
            }
        });
    }

    /**
     * 上传阶段数据
     */
    private void UpLoad(final String appCurrPage, final Class<? extends Activity> clazz, String ckVals) {
        // Same endpoint as UpdatePage, but it sends the fixed input page "P000502" and takes
        // ckVals as a parameter, which hides the field of the same name.
        RequestParams params = new RequestParams("https://server.example/app/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("inputPage", "P000502");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        // Nothing blocks a second tap on next while this request is pending, so two requests and
        // two navigations can follow.
        Xutils.post(params, new Xutils.HttpCallBack() {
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

            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(json, Bean5.class);
                    // A result other than "SUCCESS" shows the server's message, and the checkbox
                    // choices stay as they are so the user can try again.
                    if (bean5.getResult().equals("SUCCESS")){
                        // On success it moves on through the same inherited GoToNext that the cb5
                        // branch calls directly, so both paths pass the page code and target
                        // screen along in the same way.
                        GoToNext(appCurrPage, clazz,FeiZhiCanActivity1.this);
                    }else {
                        ToastUtil.showShortToast(FeiZhiCanActivity1.this,bean5.getMessage());
                    }

                }
            }
        });
    }
}
