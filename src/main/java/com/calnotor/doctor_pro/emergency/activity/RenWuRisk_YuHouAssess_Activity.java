/*
 * Shows a patient's risk and prognosis results for six stroke scales, each as a score, a
 * percentage and a proportion bar, inside sections that stay hidden until the server says they
 * apply. onCreate binds the views, leaves only the first section visible, then posts one request
 * for the results of all six scales. onResume posts a second request, on every resume, that lists
 * which sections to reveal. Both requests send the patient, token and user ids from Setting, and
 * their xUtils callbacks write straight into the view fields. The back arrow, the hardware back
 * key and the confirm text each start another activity and finish this one, and the literature
 * links open documents through showPdf.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean10;
import com.calnotor.doctor_pro.bean.Bean39;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViews;

import java.math.BigDecimal;
import java.util.List;

import org.xutils.http.RequestParams;

public class RenWuRisk_YuHouAssess_Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Proportion bars filled by initData: sv1 for AIS-APS, sv2 for AIS-GIB, sv3 for GWTG, sv4 for
     * iScore-month, sv5 for iScore-year and sv6 for ESRS.
     */
    private ShowPercenViews sv1;
    private ShowPercenViews sv2;
    private ShowPercenViews svgwgt;
    private ShowPercenViews sv4;
    private ShowPercenViews sv3;
    private ShowPercenViews sv5;
    private ShowPercenViews sv6;
    /**
     * Each rl_*1 layout, and xiaohuadao1, is paired with the ll_*1 layout of the same section, and
     * initView and Download always change the visibility of the two together.
     */
    private RelativeLayout rl_feiyan1;
    private RelativeLayout rl_feiyan;
    private TextView tv1;
    /**
     * The digit N ties tv0N, tv00N and svN to one scale: tv0N gets the score text and tv00N gets
     * the risk percentage followed by a percent sign.
     */
    private TextView tv01;
    private TextView tv001;
    private RelativeLayout xiaohuadao1;
    private RelativeLayout rl_xiaohuadao;
    private TextView tv2;
    private TextView tv02;
    private TextView tv002;
    private RelativeLayout rl_gwgt1;
    private RelativeLayout rl_gwgt;
    private TextView textView10;
    private TextView tv_gwgt2;

    /**
     * Colour int read once in onCreate and used as the only part colour of every bar, so it must
     * be set before initData's callback can fill the bars.
     */
    private int blue;

    private TextView tv3;
    private TextView tv03;
    private TextView tv003;
    private RelativeLayout rl_siwang1;
    private RelativeLayout rl_siwang;


    private TextView tv4;
    private TextView tv04;
    private TextView tv004;
    private RelativeLayout rl_ais1;
    private RelativeLayout rl_ais;


    private TextView tv5;
    private TextView tv05;
    private TextView tv005;
    private RelativeLayout rl_fufa1;
    private RelativeLayout rl_fufa;
    private TextView tv06;
    private TextView tv006;
    private TextView login_ok;
    private ImageView login_back;
    private Toolbar toolbar;
    private Button risk_report;
    private RelativeLayout activity_risk;
    private TextView wenxian1;
    private TextView wenxian2;
    private TextView wenxian3;
    private TextView wenxian4;
    private TextView wenxian5;
    /**
     * Left, middle and right views for six groups; initView gives each one a click listener, but
     * onClick has no case for their ids.
     */
    private View qujianleft1;
    private View qujianzhongjian1;
    private View qujianright1;
    private View qujianleft2;
    private View qujianzhongjian2;
    private View qujianright2;
    private View qujianleft3;
    private View qujianzhongjian3;
    private View qujianright3;
    private View qujianleft4;
    private View qujianzhongjian4;
    private View qujianright4;
    private View qujianleft5;
    private View qujianzhongjian5;
    private View qujianright5;
    private View qujianleft6;
    private View qujianzhongjian6;
    private View qujianright6;
    /**
     * Clickable section layouts; Download only ever makes them visible, so whether one shows
     * depends on the codes returned since the activity was created.
     */
    private LinearLayout ll_feiyan1;
    private LinearLayout ll_xiaohuadao1;
    private LinearLayout ll_gwgt1;
    private LinearLayout ll_ais1;
    private LinearLayout ll_siwang1;
    private LinearLayout ll_fufa1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initView, because initView looks up every field by id in
        // this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renwu_riskyuhou_assess);
        // Loaded before initData so that blue already holds the colour when the response callback
        // draws the bars.
        blue = getResources().getColor(R.color.svbackground1);
        initView();
        // The results are fetched once per creation, while the section visibility is refetched in
        // onResume each time the screen returns.
        initData();
    }

    private void initData() {
        // One POST asks for the latest result of all six scales, named in a single comma-separated
        // strokeScale parameter.
        String url="https://service.example/app/api/b/getPatientRiskResult";
        RequestParams params = new RequestParams(url);
        params.addBodyParameter("strokeScale", "AIS-APS,GWTG,iScore-month,iScore-year,ESRS,AIS-GIB");
        params.addBodyParameter("inputTimes", "1");
        // pid, authToken and authUser are read from Setting when the request is built, so the
        // patient and login stored there at creation time decide which results come back.
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored, and every score and bar keeps its layout default.
                if (result!=null) {
                    Bean10 bean10 = GsonUtil.GsonToBean(result, Bean10.class);
                    // Any result other than SUCCESS skips the loop and shows the server's message
                    // as a toast instead.
                    if (bean10.getResult().equals("SUCCESS")) {
                        List<Bean10.RespListBean> respList = bean10.getRespList();
                        // Each entry matches at most one branch by scale name, and names outside
                        // the six are skipped. List order does not matter, but if a name repeats,
                        // the later entry overwrites the earlier one's text and bar.
                        for (int i = 0; i < respList.size(); i++) {
                            if (respList.get(i).getStrokeScale().equals("AIS-APS")) {
                                // A null score leaves the score text as it is, and a null riskVal
                                // leaves the percentage and bar unchanged. The two are handled
                                // independently.
                                if (respList.get(i).getStrokeScore()!=null) {
                                    tv01.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal()!=null){
                                    // The percentage is the part after the first colon. For a
                                    // riskVal of "x:12.5", tv001 shows "12.5%" and div(12.5, 100,
                                    // 4) gives 0.125, the fraction drawn on sv1.
                                    String[] split = respList.get(i).getRiskVal().split(":");
                                    tv001.setText(split[1] + "%");
                                    float aFloat = Float.valueOf(split[1]);
                                    float div = div(aFloat, 100, 4);
                                    // The bar is cleared, given one blue part sized to the
                                    // fraction, then committed.
                                    sv1.clear();
                                    sv1.addPart(blue, div);
                                    sv1.commit();
                                }

                            } else if (respList.get(i).getStrokeScale().equals("GWTG")) {
                                // GWTG fills the third set, tv03, tv003 and sv3, in the same way
                                // as above.
                                if (respList.get(i).getStrokeScore()!=null) {
                                    tv03.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal()!=null) {
                                    String[] split = respList.get(i).getRiskVal().split(":");
                                    tv003.setText(split[1] + "%");
                                    float aFloat = Float.valueOf(split[1]);
                                    float div = div(aFloat, 100, 4);
                                    sv3.clear();
                                    sv3.addPart(blue, div);
                                    sv3.commit();
                                }

                            } else if (respList.get(i).getStrokeScale().equals("iScore-month")) {
                                // iScore-month fills tv04, tv004 and sv4.
                                if (respList.get(i).getStrokeScore()!=null) {
                                    tv04.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal()!=null) {
                                    String[] split = respList.get(i).getRiskVal().split(":");
                                    tv004.setText(split[1] + "%");
                                    float aFloat = Float.valueOf(split[1]);
                                    float div = div(aFloat, 100, 4);
                                    sv4.clear();
                                    sv4.addPart(blue, div);
                                    sv4.commit();
                                }

                            } else if (respList.get(i).getStrokeScale().equals("iScore-year")) {
                                // iScore-year fills tv05, tv005 and sv5.
                                if (respList.get(i).getStrokeScore()!=null) {
                                    tv05.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal()!=null) {
                                    String[] split = respList.get(i).getRiskVal().split(":");
                                    tv005.setText(split[1] + "%");
                                    float aFloat = Float.valueOf(split[1]);
                                    float div = div(aFloat,100,4);
                                    sv5.clear();
                                    sv5.addPart(blue,div);
                                    sv5.commit();
                                }

                            } else if (respList.get(i).getStrokeScale().equals("ESRS")) {
                                // ESRS fills tv06, tv006 and sv6.
                                if (respList.get(i).getStrokeScore()!=null) {
                                    tv06.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal()!=null) {
                                    String[] split = respList.get(i).getRiskVal().split(":");
                                    tv006.setText(split[1] + "%");
                                    float aFloat = Float.valueOf(split[1]);
                                    float div = div(aFloat,100,4);
                                    sv6.clear();
                                    sv6.addPart(blue,div);
                                    sv6.commit();
                                }

                            } else if (respList.get(i).getStrokeScale().equals("AIS-GIB")) {
                                // AIS-GIB fills the second set, tv02, tv002 and sv2, even though
                                // it is the last branch checked.
                                if (respList.get(i).getStrokeScore()!=null) {
                                    tv02.setText(respList.get(i).getStrokeScore());
                                }
                                if (respList.get(i).getRiskVal()!=null) {
                                    String[] split = respList.get(i).getRiskVal().split(":");
                                    tv002.setText(split[1] + "%");
                                    float aFloat = Float.valueOf(split[1]);
                                    float div = div(aFloat,100,4);
                                    sv2.clear();
                                    sv2.addPart(blue,div);
                                    sv2.commit();
                                }

                            }
                        }
                    }else{
                        // Uses the server's message text as the toast content.
                        ToastUtil.showShortToast(RenWuRisk_YuHouAssess_Activity.this,bean10.getMessage());
                    }

                }
            }

            // Cancel, error and finish do nothing here, so a failed request leaves the fields as
            // laid out and shows the user no message.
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
     * Divides v1 by v2 in decimal and rounds half up to scale digits after the point. For example,
     * 12.345 over 100 is 0.12345, which rounds to 0.1235.
     */
    public static float div(float v1,float v2,int scale){
        // A negative scale is rejected before any arithmetic. A scale of zero is allowed and
        // rounds to a whole number.
        if(scale<0){
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Each float is widened to double and turned into its decimal string, so BigDecimal starts
        // from that short decimal rather than the full binary expansion that new
        // BigDecimal(double) would give.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // BigDecimal.divide throws ArithmeticException if v2 is zero. The result is narrowed back
        // to float, so digits beyond float precision are lost.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void initView() {
        // 返回页面
        login_back = ((ImageView) findViewById(R.id.login_back));
        // The back arrow and the confirm text are the only bound views, apart from the literature
        // links, that onClick acts on.
        login_back.setOnClickListener(this);
        login_ok = ((TextView) findViewById(R.id.login_ok));
        login_ok.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        sv1 = ((ShowPercenViews) findViewById(R.id.sv1));
        rl_feiyan = ((RelativeLayout) findViewById(R.id.rl_feiyan));
        tv1 = ((TextView) findViewById(R.id.tv1));
        tv01 = ((TextView) findViewById(R.id.tv01));
        tv001 = ((TextView) findViewById(R.id.tv001));
        rl_feiyan1 = ((RelativeLayout) findViewById(R.id.rl_feiyan1));
        sv2 = ((ShowPercenViews) findViewById(R.id.sv2));
        rl_xiaohuadao = ((RelativeLayout) findViewById(R.id.rl_xiaohuadao));
        tv2 = ((TextView) findViewById(R.id.tv2));
        tv02 = ((TextView) findViewById(R.id.tv02));
        tv002 = ((TextView) findViewById(R.id.tv002));
        xiaohuadao1 = ((RelativeLayout) findViewById(R.id.xiaohuadao1));
        svgwgt = ((ShowPercenViews) findViewById(R.id.svgwgt));
        rl_gwgt = ((RelativeLayout) findViewById(R.id.rl_gwgt));
        rl_gwgt1 = ((RelativeLayout) findViewById(R.id.rl_gwgt1));
        sv4 = ((ShowPercenViews) findViewById(R.id.sv4));
        textView10 = ((TextView) findViewById(R.id.textView10));
        rl_ais = ((RelativeLayout) findViewById(R.id.rl_ais));
        tv4 = ((TextView) findViewById(R.id.tv4));
        tv04 = ((TextView) findViewById(R.id.tv04));
        tv004 = ((TextView) findViewById(R.id.tv004));
        rl_ais1 = ((RelativeLayout) findViewById(R.id.rl_ais1));
        sv3 = ((ShowPercenViews) findViewById(R.id.sv3));
        rl_siwang = ((RelativeLayout) findViewById(R.id.rl_siwang));
        tv03 = ((TextView) findViewById(R.id.tv03));
        tv003 = ((TextView) findViewById(R.id.tv003));
        tv3 = ((TextView) findViewById(R.id.tv3));
        rl_siwang1 = ((RelativeLayout) findViewById(R.id.rl_siwang1));
        sv5 = ((ShowPercenViews) findViewById(R.id.sv5));
        rl_fufa = ((RelativeLayout) findViewById(R.id.rl_fufa));
        tv5 = ((TextView) findViewById(R.id.tv5));
        tv05 = ((TextView) findViewById(R.id.tv05));
        tv005 = ((TextView) findViewById(R.id.tv005));
        rl_fufa1 = ((RelativeLayout) findViewById(R.id.rl_fufa1));
        risk_report = ((Button) findViewById(R.id.risk_report));
        activity_risk = ((RelativeLayout) findViewById(R.id.activity_risk));
        sv6 = ((ShowPercenViews) findViewById(R.id.sv6));
        // sv6, tv06, tv006, tv_gwgt2 and the qujian views all get this activity as their listener,
        // but their ids fall into onClick's default branch.
        sv6.setOnClickListener(this);
        tv06 = ((TextView) findViewById(R.id.tv06));
        tv06.setOnClickListener(this);
        tv006 = ((TextView) findViewById(R.id.tv006));
        tv006.setOnClickListener(this);
        qujianleft1 = findViewById(R.id.qujianleft1);
        qujianleft1.setOnClickListener(this);
        qujianzhongjian1 = findViewById(R.id.qujianzhongjian1);
        qujianzhongjian1.setOnClickListener(this);
        qujianright1 = findViewById(R.id.qujianright1);
        qujianright1.setOnClickListener(this);
        qujianleft2 = findViewById(R.id.qujianleft2);
        qujianleft2.setOnClickListener(this);
        qujianzhongjian2 = findViewById(R.id.qujianzhongjian2);
        qujianzhongjian2.setOnClickListener(this);
        qujianright2 = findViewById(R.id.qujianright2);
        qujianright2.setOnClickListener(this);
        qujianleft3 = findViewById(R.id.qujianleft3);
        qujianleft3.setOnClickListener(this);
        qujianzhongjian3 = findViewById(R.id.qujianzhongjian3);
        qujianzhongjian3.setOnClickListener(this);
        qujianright3 = findViewById(R.id.qujianright3);
        qujianright3.setOnClickListener(this);
        tv_gwgt2 = ((TextView) findViewById(R.id.tv_gwgt2));
        tv_gwgt2.setOnClickListener(this);
        qujianleft4 = findViewById(R.id.qujianleft4);
        qujianleft4.setOnClickListener(this);
        qujianzhongjian4 = findViewById(R.id.qujianzhongjian4);
        qujianzhongjian4.setOnClickListener(this);
        qujianright4 = findViewById(R.id.qujianright4);
        qujianright4.setOnClickListener(this);
        qujianleft5 = findViewById(R.id.qujianleft5);
        qujianleft5.setOnClickListener(this);
        qujianzhongjian5 = findViewById(R.id.qujianzhongjian5);
        qujianzhongjian5.setOnClickListener(this);
        qujianright5 = findViewById(R.id.qujianright5);
        qujianright5.setOnClickListener(this);
        qujianleft6 = findViewById(R.id.qujianleft6);
        qujianleft6.setOnClickListener(this);
        qujianzhongjian6 = findViewById(R.id.qujianzhongjian6);
        qujianzhongjian6.setOnClickListener(this);
        qujianright6 = findViewById(R.id.qujianright6);
        qujianright6.setOnClickListener(this);
        // 文献
        wenxian1 = (TextView) findViewById(R.id.wenxian1);
        // Each literature link is routed through onClick to showPdf with its own id string.
        wenxian1.setOnClickListener(this);
        wenxian2 = (TextView) findViewById(R.id.wenxian2);
        wenxian2.setOnClickListener(this);
        wenxian3 = (TextView) findViewById(R.id.wenxian3);
        wenxian3.setOnClickListener(this);
        wenxian4 = (TextView) findViewById(R.id.wenxian4);
        wenxian4.setOnClickListener(this);
        wenxian5 = (TextView) findViewById(R.id.wenxian5);
        wenxian5.setOnClickListener(this);
        // 用于显示隐藏界面的

        ll_feiyan1 = ((LinearLayout) findViewById(R.id.ll_feiyan1));
        // These section layouts are also registered, but their clicks likewise reach the default
        // branch.
        ll_feiyan1.setOnClickListener(this);
        ll_xiaohuadao1 = ((LinearLayout) findViewById(R.id.ll_xiaohuadao1));
        ll_xiaohuadao1.setOnClickListener(this);
        ll_gwgt1 = ((LinearLayout) findViewById(R.id.ll_gwgt1));
        ll_gwgt1.setOnClickListener(this);
        ll_ais1 = ((LinearLayout) findViewById(R.id.ll_ais1));
        ll_ais1.setOnClickListener(this);
        ll_siwang1 = ((LinearLayout) findViewById(R.id.ll_siwang1));
        ll_siwang1.setOnClickListener(this);
        ll_fufa1 = ((LinearLayout) findViewById(R.id.ll_fufa1));
        ll_fufa1.setOnClickListener(this);
        // Only the first section, ll_feiyan1 with rl_feiyan1, starts visible. The other five stay
        // GONE until Download reports their codes, and nothing here hides them again later.
        ll_feiyan1.setVisibility(View.VISIBLE);
        rl_feiyan1.setVisibility(View.VISIBLE);
        ll_xiaohuadao1.setVisibility(View.GONE);
        xiaohuadao1.setVisibility(View.GONE);
        ll_gwgt1.setVisibility(View.GONE);
        rl_gwgt1.setVisibility(View.GONE);
        ll_ais1.setVisibility(View.GONE);
        rl_ais1.setVisibility(View.GONE);
        ll_siwang1.setVisibility(View.GONE);
        rl_siwang1.setVisibility(View.GONE);
        ll_fufa1.setVisibility(View.GONE);
        rl_fufa1.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The visibility request runs on every resume, and each run shows a fresh loading dialog.
        Download();
    }

    private void Download() {
        //增加等待
        final AlertDialog dialog = ShowJiaZai(this);

        // The dialog from ShowJiaZai is created before the request is sent and is dismissed in the
        // success, cancel, error and finish callbacks, with a null check each time.
        String url ="https://service.example/app/api/b/getAppPageStrokeScaleValue";
        RequestParams params = new RequestParams(url);
        // The page code is the prefix of every ckCode that the loop below checks.
        params.addBodyParameter("inputPage", "P000513");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // The dialog is dismissed first, so it closes whether the reply succeeds or fails.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result!=null) {
                    Bean39 bean8 = GsonUtil.GsonToBean(result, Bean39.class);
                    if (bean8.getResult().equals("SUCCESS")) {

                        List<Bean39.RespListBean> respList = bean8.getRespList();
                        // Each ckCode is tested against all six codes with separate ifs, and
                        // unknown codes are ignored. The loop only sets views to VISIBLE, so a
                        // section missing from this reply keeps whatever state it already had.
                        for (int i = 0; i < respList.size(); i++) {
                            String ckCode = respList.get(i).getCkCode();

                            // cf-01 maps to the first section, which initView has already made
                            // visible, so this branch changes nothing on first load.
                            if (ckCode.equals("P000513-cf-01")) {
                                ll_feiyan1.setVisibility(View.VISIBLE);
                                rl_feiyan1.setVisibility(View.VISIBLE);
                            }
                            if (ckCode.equals("P000513-cf-02")) {
                                ll_xiaohuadao1.setVisibility(View.VISIBLE);
                                xiaohuadao1.setVisibility(View.VISIBLE);
                            }
                            if (ckCode.equals("P000513-cf-03")) {
                                ll_gwgt1.setVisibility(View.VISIBLE);
                                rl_gwgt1.setVisibility(View.VISIBLE);
                            }
                            if (ckCode.equals("P000513-cf-04")) {
                                ll_ais1.setVisibility(View.VISIBLE);
                                rl_ais1.setVisibility(View.VISIBLE);
                            }
                            if (ckCode.equals("P000513-cf-05")) {
                                ll_siwang1.setVisibility(View.VISIBLE);
                                rl_siwang1.setVisibility(View.VISIBLE);
                            }
                            if (ckCode.equals("P000513-cf-06")) {
                                ll_fufa1.setVisibility(View.VISIBLE);
                                rl_fufa1.setVisibility(View.VISIBLE);
                            }

                        }
                    }else{
                        // On a non-SUCCESS result, the visibility is left as it was and the
                        // server's message is shown as a toast.
                        ToastUtil.showShortToast(RenWuRisk_YuHouAssess_Activity.this,bean8.getMessage());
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

               // Error path: the message is read but not shown, and the dialog is closed.
               String message = ex.getMessage();

                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void callFinishBack() {
                // Finish runs after success or error, so the dialog is dismissed here even if an
                // earlier branch did not run.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Only the back arrow, the confirm text and the five
        // literature links have cases.
        switch (v.getId() ){
            // 返回页面
            case R.id.login_back:
                // The back arrow opens BianLiangActivity1 and finishes this screen, the same as
                // the hardware back key in onKeyDown.
                Intent intent2 = new Intent(this, BianLiangActivity1.class);
                startActivity(intent2);
                finish();

                break;
            case R.id.login_ok:
                // Confirm opens PatientDetailsActivity1 and finishes this screen, so it is not
                // left on the back stack.
                Intent intent1 = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent1);
                finish();

                break;
            // 文献跳转
            case R.id.wenxian1:
                // Each link passes a fixed id string to showPdf: "13", "8", "3", "4" and "1" for
                // wenxian1 to wenxian5.
                showPdf(this,"13");
                break;
            case R.id.wenxian2:
                showPdf(this,"8");
                break;
            case R.id.wenxian3:
                showPdf(this,"3");
                break;
            case R.id.wenxian4:
                showPdf(this,"4");
                break;
            case R.id.wenxian5:
                showPdf(this,"1");
                break;
            // Every other registered view lands here and does nothing.
            default:
                break;
        }

    }

    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        int action = event.getAction();
        // The back key starts BianLiangActivity1 and finishes this screen, and returning true
        // consumes the event so the default back handling never runs.
        if (KeyEvent.KEYCODE_BACK==keyCode) {

            Intent intent2 = new Intent(this, BianLiangActivity1.class);
            startActivity(intent2);
            finish();
            return true;
        }
        // Every other key gets the default handling from the superclass.
        return super.onKeyDown(keyCode,event);

    }
}
