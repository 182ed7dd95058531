/*
 * Drives one step of a paged, per-patient form that posts under the page code PN000015 and offers
 * its choice as a single radio button. On resume it asks the server for the values already stored
 * for this page, and it checks the button when the matching code comes back. The next control
 * posts the checked value and moves on only after the server answers SUCCESS. A chronometer counts
 * up from the shared base time in Setting. The close icon and the hardware back key each open a
 * confirmation dialog before leaving the flow.
 */
package com.calnotor.doctor_pro.ui.activity;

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
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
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

public class XinYuanXingActivity1 extends BaseActivity implements View.OnClickListener {

    private LinearLayout title_layout_all;
    /**
     * The only choice on this page; its checked state is the one thing Upload sends and the one
     * thing Download restores.
     */
    private RadioButton rb1;
    private TextView look1;
    private ImageView login_back;
    private TextView title;
    private TextView tv_queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    /**
     * Counts up from Setting.getBaseTime(), not from when this screen opened; initView sets the
     * base.
     */
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private RelativeLayout activity_bing_yin_ji_zhi;
    private TextView tvpre;
    private TextView tvnext;
    private ImageView closed_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xin_yuan_xing);
        initView();
    }

    private void initView() {
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        login_back = (ImageView) findViewById(R.id.login_back);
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
        // The weight caption and value stay in the layout but are hidden on this step.
        tv2.setVisibility(View.GONE);
        weight.setVisibility(View.GONE);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        look1 = (TextView) findViewById(R.id.look1);
        activity_bing_yin_ji_zhi = (RelativeLayout) findViewById(R.id.activity_bing_yin_ji_zhi);

        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        look1.setOnClickListener(this);
        // Moves the wall-clock base time onto the elapsedRealtime timebase the Chronometer uses.
        // If the base time was 10 minutes ago, the base becomes elapsedRealtime minus 600000 ms
        // and the display starts at 10:00 rather than 00:00.
        times.setBase((SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis())));
        // %s shows the chronometer's own elapsed text with nothing added around it.
        times.setFormat("%s");
        times.start();

        setShowPercenView(sp, rl_sp);
        long div = System.currentTimeMillis() - Setting.getBaseTime();
        // div is in milliseconds and the divisor is 3600000, so this is long integer division and
        // the fraction is dropped before the float conversion. For example, 5400000 ms (1.5 h)
        // gives i = 1.0, and anything under an hour gives 0.0.
        float i = div / (1000 * 60 * 60);//时间显示
        HideClock1(times, tvtime, i);//显示隐藏计时器
        initAnimation1(times);
        initName(name);

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);

    }

    /**
     * Every control registered with this activity lands here; the dialog buttons get their own
     * anonymous listeners, so their ids never reach this switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvpre:
                // Steps back with the previous page code PN000014 and the target activity, without
                // sending the current choice.
                GoToLast("PN000014", KangXueXiaoBanActivity1.class, this);
                break;
            case R.id.tvnext:
                // Nothing is sent unless the radio button is checked; otherwise a short toast asks
                // for a selection and the screen stays put.
                if (rb1.isChecked()) {
                    // PN000018 is passed as the page to move to. The posted value is the option
                    // code that Download looks for, with #1 appended.
                    Upload("PN000018", "P000403-cf-01#1");
                } else {
                    ToastUtil.showShortToast(this, "请选择");
                }
                break;
            case R.id.closed_back:
                // The dialog view is inflated again on every tap, so both listeners below are
                // attached to a new view each time.
                View view2 = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
                view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the dialog and leaves the form as it is.
                        alertDialog2.dismiss();
                    }
                });
                view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog2.dismiss();
                        // Confirm hands PN00005 and this page's own code PN000015 to the base
                        // class's GoToChoose.
                        GoToChoose("PN00005", "PN000015", XinYuanXingActivity1.this);


                    }
                });

                break;

            case R.id.look1:
                // Opens the base class's image dialog with this option's description and its two
                // mipmap images.
                ShowXimageDialog2(this, "取栓后责任血管从远到近都是光滑的", R.mipmap.a1, R.mipmap.b1);
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also refreshes the check when the user comes back
        // to this screen from another one.
        Download();
    }

    /**
     * Fetches the values saved for page PN000015 and checks rb1 when any entry's ckCode equals
     * P000403-cf-01. The check is only ever set here, never cleared.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://service.example/pro/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "PN000015");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored, and a reply whose result is not SUCCESS also changes
                // nothing.
                if (result != null) {
                    Bean35 bean = GsonUtil.GsonToBean(result, Bean35.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> respList = bean.getRespList();
                        // An empty list shows the server's message instead of touching the button.
                        if( respList.size()>0) {
                            for (int i = 0; i < respList.size(); i++) {
                                // The loop does not stop at a match, so repeated entries just set
                                // the same check again.
                                if (respList.get(i).getCkCode().equals("P000403-cf-01")) {
                                    rb1.setChecked(true);
                                }
                            }
                        }else {
                            ShowToast.showToast(XinYuanXingActivity1.this, bean.getMessage());
                        }
                    }

                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // A failed load leaves rb1 as it was and only shows a toast.
                ToastUtil.showShortToast(XinYuanXingActivity1.this, "加载已选内容失败");
            }

            @Override
            public void callCancelBack() {

            }
        });
    }


    /**
     * Posts ckvalue1 as this page's stored value, with inputTimes 1 and appCurrPage as the next
     * page. Only a SUCCESS reply moves on to ZhiLiaoFangAnActivity1 through GoToNext; any other
     * reply or a failure leaves the user here with no message.
     */
    private void Upload(final String appCurrPage, String ckvalue1) {
        RequestParams params = new RequestParams("https://service.example/pro/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", appCurrPage);
        params.addBodyParameter("ckVals", ckvalue1);
        params.addBodyParameter("inputPage", "PN000015");
        params.addBodyParameter("inputTimes", "1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean8 bean = GsonUtil.GsonToBean(result, Bean8.class);
                    if (bean.getResult().equals("SUCCESS")) {

                        GoToNext(appCurrPage, ZhiLiaoFangAnActivity1.class, XinYuanXingActivity1.this);
                    }

                }
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callCancelBack() {

            }
        });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            View view = View.inflate(this, R.layout.dialog_issave, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, this);
            view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
            view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                    // Confirm opens PatientDetailsActivity1 and finishes this screen, so pressing
                    // back from there does not return here.
                    Intent intent = new Intent(XinYuanXingActivity1.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            // Returning true consumes the key, so the system does not also finish the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
