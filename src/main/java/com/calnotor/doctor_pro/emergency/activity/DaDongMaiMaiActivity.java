/*
 * Records which of four options applies on scale page P000410 and then advances the workflow.
 * onResume calls Download, which fetches the values saved for P000410 and checks each radio button
 * whose code appears in the reply, so the screen reflects the server on every return. Pressing
 * next posts the checked option as a ckVals entry, and on a SUCCESS reply the screen moves on to
 * ZhiLiaoFangAnActivity with page P000406. The look buttons show image dialogs, and closed_back
 * offers to switch back to the treatment choice. Both back routes confirm before returning to
 * patient details.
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
import com.calnotor.doctor_pro.bean.Bean42;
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

public class DaDongMaiMaiActivity extends BaseActivity implements View.OnClickListener {

    private ImageView login_back;
    private TextView title, tvtime,ct_pop;
    private TextView tv_queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv1, tv2, tv00, tv0;
    private TextView name, weight;
    private Chronometer times;
    private RadioButton rb1, rb2, rb3, rb4;
    private RelativeLayout rl_sp, activity_bing_yin_ji_zhi;
    private LinearLayout title_layout_all;
    private TextView tvpre, tvnext, look1, look2, look3, look4;
    /**
     * appCurrPage and ckVals are filled in onClick from the checked button and handed to Upload.
     * Every option uses the same page P000406 and differs only in ckVals.
     */
    private String appCurrPage,ckVals;
    private ImageView closed_back;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_da_dongmai);
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        tv00 = (TextView) findViewById(R.id.tv00);
        tv0 = (TextView) findViewById(R.id.tv0);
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
        rb2 = (RadioButton) findViewById(R.id.rb2);
        look2 = (TextView) findViewById(R.id.look2);
        rb3 = (RadioButton) findViewById(R.id.rb3);
        look3 = (TextView) findViewById(R.id.look3);
        rb4 = (RadioButton) findViewById(R.id.rb4);
        look4 = (TextView) findViewById(R.id.look4);
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);
        activity_bing_yin_ji_zhi = (RelativeLayout) findViewById(R.id.activity_bing_yin_ji_zhi);
        // tv2 and weight stay hidden on this screen; only name is filled, by initName below.
        tv2.setVisibility(View.GONE);
        weight.setVisibility(View.GONE);
        look1.setOnClickListener(this);
        look2.setOnClickListener(this);
        look3.setOnClickListener(this);
        look4.setOnClickListener(this);
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);

        //显示秒表效果
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        long time = System.currentTimeMillis();
        // For example, 9,000,000 ms (2.5 h) becomes 2.0 below, because the division happens on
        // longs before the result is widened to float.
        long l = time - (long) Setting.getBaseTime();
        // whole hours elapsed (integer division)
        float hour = l / 3600000L;
        HideClock1(times, tvtime, hour);
        initAnimation1(times);
        initName(name);

        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_back:
                // In the confirmation dialog, renz1_likai only closes it. renz1_gorenz closes it,
                // opens PatientDetailsActivity1 and finishes this screen. onKeyDown builds the
                // same dialog for the hardware back key.
                final View view = View.inflate(this, R.layout.dialog_isback1, null);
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
                        Intent intent = new Intent(DaDongMaiMaiActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.closed_back:
                // A separate change dialog: confirming sends page P000201 with input page P000410
                // through the inherited GoToChoose. P000201 is the same page code that the first
                // option on the initial diagnosis screen leads to.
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
                        String appCurrPage1 = "P000201";
                        String inputPage = "P000410";//房颤时 则填P000410
                        GoToChoose(appCurrPage1, inputPage,DaDongMaiMaiActivity.this);
                    }

                });
                break;
            case R.id.tvpre:
                String appCurrPage1 = "P000402";
                GoToLast(appCurrPage1, KangXueXiaoBanActivity.class,this);
                break;
            case R.id.tvnext:
                // The buttons map to ckVals P000410-cf-01#1 through P000410-cf-04#1 for rb1 to
                // rb4. They are tested in that order, so the first checked one wins. When none is
                // checked, a toast appears and nothing is sent.
                if (rb1.isChecked() || rb2.isChecked() || rb3.isChecked() || rb4.isChecked()) {
                    if (rb1.isChecked()) {
                        appCurrPage = "P000406";
                        ckVals = "P000410-cf-01#1";
                    } else if (rb2.isChecked()) {
                        appCurrPage = "P000406";
                        ckVals = "P000410-cf-02#1";
                    } else if (rb3.isChecked()) {
                        appCurrPage = "P000406";
                        ckVals = "P000410-cf-03#1";
                    } else if (rb4.isChecked()) {
                        appCurrPage = "P000406";
                        ckVals = "P000410-cf-04#1";
                    }
                    Upload(appCurrPage,ckVals);
                } else {
                    ToastUtil.showShortToast(DaDongMaiMaiActivity.this, "请选择");
                }
                break;
            // Each look button opens ShowXimageDialog with a caption and an image resource; none
            // of them changes the selection.
            case R.id.look1:
                ShowXimageDialog(this, "合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞",R.mipmap.a3);
                break;
            case R.id.look2:
                ShowXimageDialog(this, "合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞",R.mipmap.a3);
                break;
            case R.id.look3:
                ShowXimageDialog(this, "合并房颤，取栓后原位和近心端有严重狭窄",R.mipmap.c3);
                break;
            case R.id.look4:
                ShowXimageDialog(this, "合并房颤，取栓后原位狭窄，原位狭窄的基础上栓塞，但非责任血管有严重狭窄",R.mipmap.d3);
                break;
            case R.id.ct_pop:
                showTime();
                break;


        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs on every resume, not only on create, so values stored on the server
        // appear whenever the user comes back here.
        Download();
    }


    /**
     * Asks for the values already stored for input page P000410. Reply codes are compared without
     * the #1 suffix that Upload appends to ckVals. An empty list leaves the buttons unchanged, and
     * a non-SUCCESS reply shows the server's message.
     */
    private void Download() {
        RequestParams download = new RequestParams("https://pro.example/dotpro/api/b/getAppPageStrokeScaleValue");
        download.addBodyParameter("inputPage", "P000410");
        download.addBodyParameter("pid",Setting.getPid());
        download.addBodyParameter("authToken", Setting.getAuthToken());
        download.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(download, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if(result!=null){
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);
                    if(bean8.getResult().equals("SUCCESS")){
                        List<Bean35.RespListBean> respList = bean8.getRespList();
                        if(respList.size()>0){
                            // Each entry is tested against all four codes; an entry with any other
                            // code checks nothing.
                            for(int i=0;i<respList.size();i++){
                                if(respList.get(i).getCkCode().equals("P000410-cf-01")){
                                    rb1.setChecked(true);
                                }
                                if(respList.get(i).getCkCode().equals("P000410-cf-02")){
                                    rb2.setChecked(true);
                                }
                                if(respList.get(i).getCkCode().equals("P000410-cf-03")){
                                    rb3.setChecked(true);
                                }
                                if(respList.get(i).getCkCode().equals("P000410-cf-04")){
                                    rb4.setChecked(true);
                                }
                            }
                        }


                    }
                    else {
                        ShowToast.showToast(DaDongMaiMaiActivity.this, bean8.getMessage());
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
     * Posts the choice as ckVals under input page P000410 with inputTimes 1. appCurrPage is final
     * so the callback advances with the page that was sent.
     */
    private void Upload(final String appCurrPage, String ckVals) {
        RequestParams upload = new RequestParams("https://pro.example/dotpro/api/b/addStrokeScaleValue");
        upload.addBodyParameter("appCurrPage", appCurrPage);
        upload.addBodyParameter("ckVals", ckVals);
        upload.addBodyParameter("inputPage", "P000410");
        upload.addBodyParameter("inputTimes", "1");
        upload.addBodyParameter("pid",Setting.getPid());
        upload.addBodyParameter("authToken", Setting.getAuthToken());
        upload.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(upload, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if(result!=null){
                    Bean42 bean4 = GsonUtil.GsonToBean(result, Bean42.class);
                    // Only a SUCCESS reply moves on to ZhiLiaoFangAnActivity; any other reply
                    // keeps the user on this screen with the selection intact.
                    if(bean4.getResult().equals("SUCCESS")){
                        GoToNext(appCurrPage, ZhiLiaoFangAnActivity.class, DaDongMaiMaiActivity.this);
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



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so this screen closes only through the dialog's
        // confirm button, which also opens PatientDetailsActivity1. Any other key falls through to
        // the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View view = View.inflate(this, R.layout.dialog_isback1, null);
            final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, DaDongMaiMaiActivity.this);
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
                    Intent intent = new Intent(DaDongMaiMaiActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
