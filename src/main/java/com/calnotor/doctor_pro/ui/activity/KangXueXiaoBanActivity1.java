/*
 * Shows one step in a sequence of pages: four radio buttons, a running timer and a name field.
 * Each time the screen resumes, Download fetches the values saved for input page PN000014 and
 * re-checks the matching buttons, so the earlier answer reappears when the user returns to this
 * step. The next button maps the checked button to a page code and a check value. Upload posts
 * them, and on a SUCCESS reply the checked button decides which activity GoToNext opens. The top
 * back button, the close button and the hardware back key each show a confirmation dialog before
 * leaving.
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
import com.calnotor.doctor_pro.emergency.activity.QuShuanGuideActivity;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

public class KangXueXiaoBanActivity1 extends BaseActivity  implements View.OnClickListener {
    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    private RelativeLayout activity_kang_xuexiaoban;
    private TextView tv_queding;
    private ImageView login_back;
    private Toolbar toolbar;
    private RelativeLayout rl_sp;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private TextView tvtime;
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private TextView tvpre;
    private TextView tvnext;
    private LinearLayout title_layout_all;
    /**
     * Set together in the next-button branch of onClick from whichever radio button is checked,
     * then handed to Upload.
     */
    private String appCurrPage;
    private String ckVals;
    private ImageView closed_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kang_xuexiaoban);
        initView();

    }

    /**
     * Registers this activity as the click listener on nearly every view. Only login_back, tvpre,
     * tvnext, closed_back and ct_pop have cases in onClick, so clicks on the other views, the
     * radio buttons included, match no case there.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);

        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);

        sp = (ShowPercenViewgray1) findViewById(R.id.sp);
        sp.setOnClickListener(this);

        tv0 = (TextView) findViewById(R.id.tv0);
        tv0.setOnClickListener(this);

        tv00 = (TextView) findViewById(R.id.tv00);
        tv00.setOnClickListener(this);

        rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
        rl_sp.setOnClickListener(this);

        tvtime = (TextView) findViewById(R.id.tvtime);
        tvtime.setOnClickListener(this);

        times = (Chronometer) findViewById(R.id.times);
        times.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);

        name = (TextView) findViewById(R.id.name);
        name.setOnClickListener(this);

        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);

        weight = (TextView) findViewById(R.id.weight);
        weight.setOnClickListener(this);

        // Hidden straight after lookup, so the tv2 and weight pair never shows on this step even
        // though both still get the listener.
        tv2.setVisibility(View.GONE);
        weight.setVisibility(View.GONE);

        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);

        rb1 = (RadioButton) findViewById(R.id.rb1);
        rb1.setOnClickListener(this);

        rb2 = (RadioButton) findViewById(R.id.rb2);
        rb2.setOnClickListener(this);

        rb3 = (RadioButton) findViewById(R.id.rb3);
        rb3.setOnClickListener(this);

        rb4 = (RadioButton) findViewById(R.id.rb4);
        rb4.setOnClickListener(this);


        tvpre = (TextView) findViewById(R.id.tvpre);
        tvpre.setOnClickListener(this);

        tvnext = (TextView) findViewById(R.id.tvnext);
        tvnext.setOnClickListener(this);

        //计时器
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        setShowPercenView(sp, rl_sp);
        // Milliseconds since the base time. The long is divided by the int 3,600,000 before the
        // float conversion, so i holds whole hours only: 5,400,000 ms gives 1.0.
        long v = System.currentTimeMillis() - Setting.getBaseTime();
        float i = v / (3600 *1000);

        // HideClock1, initAnimation1 and initName are inherited from BaseActivity and receive the
        // views found above.
        HideClock1(times, tvtime, i);

        initAnimation1(times);

        initName(name);
        closed_back = (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        // Fetching here rather than in onCreate refreshes the checked button every time this
        // activity returns to the foreground, for example after GoToNext's target is closed.
        super.onResume();
        Download();
    }

    /**
     * Requests the saved values of input page PN000014 for the current pid, sending the stored
     * auth token and the did as authUser, and reflects them in the radio buttons.
     */
    private void Download() {
        String url_engine = "https://pro.server.example/dotpro/api/b/getAppPageStrokeScaleValue";
        RequestParams params = new RequestParams(url_engine);
        params.addBodyParameter("inputPage","PN000014");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // The reply is parsed only when non-null. A result other than SUCCESS shows the
                // server's message as a toast.
                if(result!=null){
                    Bean35 bean35 = GsonUtil.GsonToBean(result, Bean35.class);
                    if(bean35.getResult().equals("SUCCESS")){
                        List<Bean35.RespListBean> respList = bean35.getRespList();
                        if(respList.size()>0){
                            // Each entry is compared against all four codes, so every entry whose
                            // ckCode matches checks its button, applied in list order. Entries
                            // with other codes are ignored, and an empty list checks nothing.
                            for (int i = 0; i <respList.size() ; i++) {
                                if(respList.get(i).getCkCode().equals("P000402-cf-01")){
                                    rb1.setChecked(true);
                                }
                                if(respList.get(i).getCkCode().equals("P000402-cf-02")){
                                    rb2.setChecked(true);
                                }
                                if(respList.get(i).getCkCode().equals("P000402-cf-03")){
                                    rb3.setChecked(true);
                                }
                                if(respList.get(i).getCkCode().equals("P000402-cf-04")){
                                    rb4.setChecked(true);
                                }
                            }
                        }
                    }else {
                        ShowToast.showToast(KangXueXiaoBanActivity1.this, bean35.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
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
     * Dispatches on view id. Ids without a case, such as the radio buttons, fall through the
     * switch and do nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.login_back:
                // Leaving from the top back button needs confirmation: renz1_likai only closes the
                // dialog, while renz1_gorenz opens MainActivity and finishes this one.
                final View dialogView = View.inflate(this, R.layout.dialog_isback1, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(dialogView, this);

                dialogView.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(KangXueXiaoBanActivity1.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case R.id.tvpre:
                // Returns to the previous step through the inherited GoToLast, passing its page
                // code P000401 and QuShuanGuideActivity.
                GoToLast("P000401",QuShuanGuideActivity.class,this);
                break;
            case R.id.tvnext:
                 // The chain stops at the first checked button in the order rb1 to rb4. For
                 // example, with rb2 checked, appCurrPage becomes PN000017 and ckVals becomes
                 // P000402-cf-02#1.
                 if(rb1.isChecked()){
                    appCurrPage = "PN000015";
                    ckVals = "P000402-cf-01#1";
                }else if(rb2.isChecked()){
                    appCurrPage = "PN000017";
                    ckVals = "P000402-cf-02#1";
                }else if(rb3.isChecked()){
                    appCurrPage = "PN000022";
                    ckVals = "P000402-cf-03#1";
                }else if(rb4.isChecked()){
                    appCurrPage = "PN000027";
                    ckVals = "P000402-cf-04#1";
                }
                 Upload(appCurrPage,ckVals);
                break;
            case R.id.closed_back:
                // Confirmation for the close button. Confirming calls the inherited GoToChoose
                // with page codes PN00005 and PN000014.
                final View view = View.inflate(this, R.layout.dialog_ischange, null);
                final AlertDialog twoDialog = DialogUtils.ShowDialoggenggaizhiliao(view, this);

                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twoDialog.dismiss();

                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twoDialog.dismiss();
                        GoToChoose("PN00005","PN000014",KangXueXiaoBanActivity1.this);

                    }
                });
                break;
            case R.id.ct_pop:
                // showTime is inherited from BaseActivity.
                showTime();
                break;
        }
    }

    /**
     * The parameters shadow the fields of the same names. appCurrPage is final because the
     * anonymous callback below reads it.
     */
    private void Upload(final String appCurrPage, String ckVals) {
        String url_engine = "https://pro.server.example/dotpro/api/b/addStrokeScaleValue";
        RequestParams params = new RequestParams(url_engine);
        params.addBodyParameter("appCurrPage",appCurrPage);
        params.addBodyParameter("ckVals",ckVals);
        params.addBodyParameter("inputPage","PN000014");
        // Posts the selection for input page PN000014 with inputTimes fixed at 1, along with the
        // same pid and auth values as Download.
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if(result != null){
                    Bean8 bean8 = GsonUtil.GsonToBean(result, Bean8.class);
                    if(bean8.getResult().equals("SUCCESS")){
                        // The buttons are read again when the reply arrives, not taken from the
                        // arguments. With rb2 still checked, GoToNext receives PN000017 and
                        // DanChunDaDongMaiActivity1.
                        if(rb1.isChecked()){
                            GoToNext(appCurrPage,XinYuanXingActivity1.class,KangXueXiaoBanActivity1.this);
                        }else if(rb2.isChecked()){
                            GoToNext(appCurrPage,DanChunDaDongMaiActivity1.class,KangXueXiaoBanActivity1.this);
                        }else if(rb3.isChecked()){
                            GoToNext(appCurrPage,DaDongMaiMaiActivity1.class,KangXueXiaoBanActivity1.this);
                        }else if(rb4.isChecked()){
                            GoToNext(appCurrPage,YuanYinBuMingActivity1.class,KangXueXiaoBanActivity1.this);
                        }
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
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
     * Intercepts the hardware back key and shows a save-style dialog. Confirming opens
     * PatientDetailsActivity1 and finishes this activity, while renz1_likai just closes the
     * dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            final View inflate = View.inflate(KangXueXiaoBanActivity1.this, R.layout.dialog_issave, null);
            final AlertDialog fourDialog = DialogUtils.ShowDialog250(inflate,KangXueXiaoBanActivity1.this);
            inflate.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fourDialog.dismiss();

                }
            });
            //跳转到详情页
            inflate.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fourDialog.dismiss();
                    Intent intent = new Intent(KangXueXiaoBanActivity1.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });

            // Returning true consumes the key, so the default back handling does not finish the
            // activity while the dialog is up.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

}
