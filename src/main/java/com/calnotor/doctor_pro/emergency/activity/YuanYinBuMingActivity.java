/*
 * Shows a single radio-button question within a sequence of form pages and sends the answer to the
 * server. On every resume, Download asks for the values already stored for input page "P000415"
 * and checks rb1 when the stored list holds code "P000415-cf-01". The Next button requires rb1 to
 * be checked. Upload then posts the answer, and only a SUCCESS response moves on through GoToNext.
 * The Previous button and the close icon pass control to navigation helpers inherited from
 * BaseActivity. The back arrow and the hardware back key both open the same confirmation dialog,
 * and a chronometer in the header counts time from Setting.getBaseTime().
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Implements View.OnClickListener itself, so each view registered with setOnClickListener(this)
 * ends up in the one onClick switch below, which dispatches on the view id.
 */
public class YuanYinBuMingActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView title;
    private LinearLayout title_layout_all;
    private TextView tv_queding;
    private Toolbar toolbar;
    private TextView ct_pop;
    private TextView weight;
    private RelativeLayout activity_bing_yin_ji_zhi;
    /**
     * The only answer on this page: Download checks it from stored data, and the Next button
     * refuses to continue while it is unchecked.
     */
    private RadioButton rb1;
    private TextView look1;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    /**
     * The header clock. initView sets its base so it shows time since Setting.getBaseTime(), not
     * since this page opened.
     */
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView tvpre;
    private TextView tvnext;
    private ImageView closed_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuan_yin_buming);
        // initView must come after setContentView, because each findViewById in it looks up a view
        // of this layout and returns null before the layout is set.
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv0 = (TextView) findViewById(R.id.tv0);
        tv00 = (TextView) findViewById(R.id.tv00);
        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        tvtime = (TextView) findViewById(R.id.tvtime);
        times = (Chronometer) findViewById(R.id.times);
        tv1 = (TextView) findViewById(R.id.tv1);
        name = (TextView) findViewById(R.id.name);
        tv2 = (TextView) findViewById(R.id.tv2);
        weight = (TextView) findViewById(R.id.weight);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);

        rb1 = (RadioButton) findViewById(R.id.rb1);
        look1 = (TextView) findViewById(R.id.look1);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_bing_yin_ji_zhi = (RelativeLayout) findViewById(R.id.activity_bing_yin_ji_zhi);

        // These two header fields are hidden on this page; the rest of the header is filled in
        // further down.
        tv2.setVisibility(View.GONE);
        weight.setVisibility(View.GONE);

        look1.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        // Chronometer counts from a base in the elapsedRealtime clock, but the stored base time is
        // wall-clock milliseconds, so the offset (base minus now) is shifted onto elapsedRealtime.
        // Example: if the base time was 90,000 ms ago, the base becomes elapsedRealtime() - 90,000
        // and the clock starts at 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // The format "%s" shows the elapsed-time text on its own, with no surrounding words.
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // a is the milliseconds elapsed since the base time; b is one hour in milliseconds,
        // 3,600,000, which fits in an int before it is widened to long.
        long a = System.currentTimeMillis() - Setting.getBaseTime();
        long b = 1000 * 60 * 60;
        // The division is done on longs before the result becomes a float, so f1 holds whole hours
        // only. For example, 5,400,000 ms (90 minutes) gives 1.0, and anything under an hour gives
        // 0.0; HideClock1 receives that value.
        float f1 = a / b;
        HideClock1(times,tvtime,f1);
        initAnimation1(times);

        initName(name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Download runs on every resume, not only at creation, so coming back to this page from
        // another one re-reads the stored answer.
        Download();
    }

    /**
     * Fetches the stored answers for input page "P000415", sending pid, authToken and authUser
     * taken from Setting.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000415");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable e) {
                // A failed request leaves the page as it is and shows no message.
                e.getMessage();
            }

            @Override
            public void callSuccessBack(String data) {
                if (data != null) {
                    // The response is parsed as Bean35. Any result other than "SUCCESS" shows the
                    // server's message as a toast instead.
                    Bean35 bean8 = GsonUtil.GsonToBean(data, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        if(respList.size()>0){
                            // This loop only ever checks rb1 and never unchecks it. Example: a
                            // respList with code "P000415-cf-01" checks rb1, while an empty list
                            // or one without that code leaves the button as it was.
                            for (int i = 0; i < respList.size(); i++) {
                                String s = respList.get(i).getCkCode();
                                if (s.equals("P000415-cf-01")) {
                                    rb1.setChecked(true);
                                }
                            }
                        }

                    } else {
                        ShowToast.showToast(YuanYinBuMingActivity.this, bean8.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // The back arrow does not leave at once; it opens the dialog_isback1 dialog, whose
                // two buttons are wired below.
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
                view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // renz1_likai only closes the dialog and keeps the user on this page.
                        alertDialog.dismiss();
                    }
                });
                view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // renz1_gorenz closes the dialog, opens PatientDetailsActivity1 and
                        // finishes this activity, so it is removed from the back stack.
                        alertDialog.dismiss();
                        Intent intent = new Intent(YuanYinBuMingActivity.this,PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Previous goes through the inherited GoToLast helper with page code "P000402" and
                // KangXueXiaoBanActivity; nothing is saved first.
                GoToLast("P000402", KangXueXiaoBanActivity.class,this);
                break;
            case R.id.tvnext:
                // rb1 is the only answer, so Next is blocked with a toast until it is checked.
                if (!rb1.isChecked()) {
                    ToastUtil.showShortToast(this, "请选择");
                    return;
                }
                String ckVals = "P000406";
                // The first argument becomes the appCurrPage sent with the answer and later passed
                // to GoToNext. The second is the checked code with the suffix "#1".
                Upload(ckVals, "P000415-cf-01#1");
                break;
            case R.id.closed_back:
                // The close icon asks for confirmation through dialog_ischange. Only the
                // renz1_gorenz button goes on, calling GoToChoose with "P000201" and this page's
                // code "P000415".
                final View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                    }
                });
                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        GoToChoose("P000201","P000415",YuanYinBuMingActivity.this);
                    }
                });
                break;
            case R.id.look1:
                // look1 opens the inherited image dialog with a fixed text and two mipmap images.
                ShowXimageDialog2(this, "除血栓原部位外，近心端血管和心脏均未发现阳性病变", R.mipmap.a4, R.mipmap.b4);
                break;
            case R.id.ct_pop:
                // ct_pop opens the inherited time display.
                showTime();
                break;
            default:
                break;
        }

    }

    private void UpdatePage() {
        RequestParams params = new RequestParams("https://api.example/app/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", "P000402");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable e) {
                e.getMessage();
            }

            @Override
            public void callSuccessBack(String data) {
                if (data != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(data, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        gotoLastActivity(KangXueXiaoBanActivity.class);
                    } else {
                        ToastUtil.showShortToast(YuanYinBuMingActivity.this, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Stores ckVals for input page "P000415" (first entry), with the next page as appCurrPage.
     * Navigation happens only on SUCCESS; on any other result the user stays here with no message,
     * on an error with a short one.
     */
    private void Upload(final String appCurrPage, final String ckVals) {
        RequestParams params = new RequestParams("https://api.example/app/api/b/addStrokeScaleValue");
        // The same appCurrPage is sent here and, captured by the callback, used again as the
        // target page in GoToNext; that is why the parameter is final.
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("inputPage", "P000415");
        // This page sends inputTimes as the fixed string "1".
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable e) {
                e.getMessage();
                ToastUtil.showShortToast(YuanYinBuMingActivity.this, "网络请求失败，请重试");
            }

            @Override
            public void callSuccessBack(String data) {
                if (data != null) {
                    final Bean8 bean4 = GsonUtil.GsonToBean(data, Bean8.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // GoToNext receives the page code that was just stored on the server, with
                        // ZhiLiaoFangAnActivity as the activity to open.
                        GoToNext(appCurrPage, ZhiLiaoFangAnActivity.class,YuanYinBuMingActivity.this);
                    }
                }
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so the default back handling, which would
        // finish the activity, does not run; the dialog decides instead.
        boolean isok=true;
        if(KeyEvent.KEYCODE_BACK == keyCode){
            // Same dialog and button wiring as the login_back case in onClick.
            final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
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
                    Intent intent = new Intent(YuanYinBuMingActivity.this,PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
        }else {
            // Every other key keeps the default handling of the superclass.
            isok = super.onKeyDown(keyCode,event);
        }
        return isok;
    }
}
