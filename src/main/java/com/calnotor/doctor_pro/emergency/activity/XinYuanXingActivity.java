/*
 * Runs one page in a sequence of pages: the user ticks a single radio option, and Next posts the
 * choice for page P000403 before moving on to ZhiLiaoFangAnActivity. On each resume, the page's
 * saved selection is fetched and the option is checked again if the server returns it. The header
 * shows a timer counting from Setting.getBaseTime(), the patient name and a progress view, all set
 * up through BaseActivity helpers. Leaving through the top-left back arrow or the hardware back
 * key first asks for confirmation in a dialog. The close icon offers a dialog that jumps to
 * another page through GoToChoose.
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

public class XinYuanXingActivity extends BaseActivity implements View.OnClickListener {
    private TextView title;
    private ImageView login_back;
    private TextView tv_queding;
    private Toolbar toolbar;
    private ShowPercenViewgray1 sp;
    private TextView tv0;
    private TextView tv00;
    private RelativeLayout rl_sp;
    private TextView tvtime;
    /**
     * Counts up from the shared base time stored in Setting, so it shows the time since that
     * moment rather than starting from zero when this page opens.
     */
    private Chronometer times;
    private TextView tv1;
    private TextView name;
    private TextView tv2;
    private TextView weight;
    private TextView ct_pop;
    private LinearLayout title_layout_all;
    private RadioButton rb1;
    private TextView look1;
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

    /**
     * 初始化
     */
    private void initView() {
        tvpre = (TextView) findViewById(R.id.tvpre);
        tvnext = (TextView) findViewById(R.id.tvnext);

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
        // The weight row is hidden on this page; only the name row is filled in.
        tv2.setVisibility(View.GONE);
        weight.setVisibility(View.GONE);
        ct_pop = (TextView) findViewById(R.id.ct_pop);
        ct_pop.setOnClickListener(this);
        title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);
        rb1 = (RadioButton) findViewById(R.id.rb1);
        look1 = (TextView) findViewById(R.id.look1);
        activity_bing_yin_ji_zhi = (RelativeLayout) findViewById(R.id.activity_bing_yin_ji_zhi);
        //点击
        tvpre.setOnClickListener(this);
        tvnext.setOnClickListener(this);
        look1.setOnClickListener(this);

        //计时器
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        //进度展示
        setShowPercenView(sp, rl_sp);
        //时间设置
        float hour = (float) ((System.currentTimeMillis() - Setting.getBaseTime()) / (3600 * 1000));
        HideClock1(times, tvtime, hour);
        //计时器样式设置
        initAnimation1(times);
        //名字
        initName(name);
        closed_back= (ImageView) findViewById(R.id.closed_back);
        closed_back.setOnClickListener(this);
    }
 /**
  * The saved choice is reloaded every time the page becomes visible, so coming back to it shows
  * what was submitted before.
  */
 @Override
    protected void onResume() {
        super.onResume();
        Download();
    }

    /**
     * Requests the values stored for page P000403. On SUCCESS, the option is checked if any
     * returned entry has the code P000403-cf-01; entries with other codes are ignored, and nothing
     * here ever unchecks it. An empty list on SUCCESS shows the server message, and any other
     * result shows nothing.
     */
    private void Download() {
        RequestParams params=new RequestParams("https://pro.medapp.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "P000403");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String data) {
                if (data!=null){
                    //传过来的是SUCCESS
                    Bean35 bean35 = GsonUtil.GsonToBean(data, Bean35.class);
                    if (bean35.getResult().equals("SUCCESS")){
                        List<Bean35.RespListBean> respListBeans = bean35.getRespList();
                        if (respListBeans.size()>0){
                            for (int i = 0; i < respListBeans.size(); i++) {
                                if (respListBeans.get(i).getCkCode().equals("P000403-cf-01")){
                                    rb1.setChecked(true);
                                }
                            }
                        }else {
                            //给返回人员传递信息
                           ShowToast.showToast(XinYuanXingActivity.this, bean35.getMessage());
                        }

                    }
                }
            }
            @Override
            public void callCancelBack() {

            }
            // A failed request shows a fixed short toast saying that loading the selected content
            // failed.
            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                ToastUtil.showShortToast(XinYuanXingActivity.this, "加载已选内容失败");

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //左上角返回
            case R.id.login_back:
                // In the confirmation dialog, renz1_likai only closes it and keeps the user here,
                // while renz1_gorenz closes it, opens PatientDetailsActivity1 and finishes this
                // page. onKeyDown builds the same dialog for the hardware back key.
                final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
                AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, XinYuanXingActivity.this);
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
                        Intent intent = new Intent(XinYuanXingActivity.this, PatientDetailsActivity1.class);
                        startActivity(intent);
                        finish();
                    }
                });
                break;
            case  R.id.tvpre:
                // Goes back one page through the base class helper, passing the previous page code
                // and its activity; nothing is posted.
                GoToLast("P000402", KangXueXiaoBanActivity.class, XinYuanXingActivity.this);
                break;
                  case  R.id.tvnext:
                  // Next requires the option to be ticked; otherwise a toast asks for a choice and
                  // nothing is posted. The current-page code sent is P000406, while inputPage
                  // stays P000403, and the choice goes as one combined code-and-value string.
                  if (rb1.isChecked()){
                    //提交出去
                    Upload("P000406","P000403-cf-01#1");
                }else {
                    ToastUtil.showShortToast(XinYuanXingActivity.this,"请选择");
                }
                break;
            case  R.id.closed_back:
                // The confirm button hands P000201 and this page's code to GoToChoose; the other
                // button only closes the dialog.
                final View dialogView = View.inflate(XinYuanXingActivity.this, R.layout.dialog_ischange, null);
                AlertDialog changeDialog = DialogUtils.ShowDialoggenggaizhiliao(dialogView, XinYuanXingActivity.this);
                dialogView.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeDialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeDialog.dismiss();
                        GoToChoose("P000201", "P000403", XinYuanXingActivity.this);
                    }
                });
                break;
            case R.id.look1:
                // Opens a reference dialog with the explanatory text and two image resources.
                ShowXimageDialog2(XinYuanXingActivity.this, "取栓后责任血管从远到近都是光滑的", R.mipmap.a1, R.mipmap.b1);
                break;
            case R.id.ct_pop://时间
                showTime();
                break;
            default:
                break;
        }
    }
    /**
     * Posts the chosen values for page P000403, with inputTimes fixed at 1. Only a SUCCESS result
     * advances, by calling GoToNext with the same appCurrPage and ZhiLiaoFangAnActivity. Any other
     * result, or a null body, leaves the user on this page with no message.
     */
    private void Upload(String appCurrPage, final String ckVals) {
        RequestParams params=new RequestParams("https://pro.medapp.example/app/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage",appCurrPage);
        params.addBodyParameter("ckVals",ckVals);
        params.addBodyParameter("inputPage", "P000403");
        params.addBodyParameter("inputTimes","1");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String data) {
                if (data!=null){
                    //传过来的是SUCCESS
                    Bean8 bean8 = GsonUtil.GsonToBean(data, Bean8.class);
                    if (bean8.getResult().equals("SUCCESS")){
                        //进度
                        GoToNext(appCurrPage, ZhiLiaoFangAnActivity.class, XinYuanXingActivity.this);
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
    //重写onKeyDown方法,返回true(消费掉事件),事件就不会传递给ActionBar
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning true for back consumes the key, so the page stays until the dialog's confirm
        // button finishes it; other keys go to the base class.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            //用户按得是返回键
            final View view = View.inflate(this, R.layout.dialog_isback1, null);
            AlertDialog alertDialog = DialogUtils.ShowDialog250(view, XinYuanXingActivity.this);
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
                    Intent intent = new Intent(XinYuanXingActivity.this, PatientDetailsActivity1.class);
                    startActivity(intent);
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
