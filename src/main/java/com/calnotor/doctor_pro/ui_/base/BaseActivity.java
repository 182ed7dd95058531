/*
 * Base Activity that registers each instance with AppManager between onCreate and onDestroy and
 * supplies helpers the treatment-flow pages call. Page navigation (GoToNext, GoToLast, GoToChoose)
 * first posts the new current page to the server through modifyAppCurrPage. It opens the next
 * Activity only after a SUCCESS reply. Other helpers build the page header (patient info,
 * chronometer, three-hour blink, progress bar, elapsed-day ring), show loading, image, text and
 * email dialogs, and do BigDecimal division with half-up rounding. Patient values come from
 * Setting and the local Realm helper.
 */
package com.calnotor.doctor_pro.ui_.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppManager;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.emergency.activity.adapter.CTAdaper;
import com.calnotor.doctor_pro.main.CItemDictionary;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.WenXianActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShareUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.CountDownHelper;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.math.BigDecimal;

import org.xutils.http.RequestParams;

/**
 * 所有界面的基类：加入AppManager的栈，点击监听，加载对话框，除法，
 * 诊疗流程页头（计时器、患者信息、时间点弹窗）和流程页之间的跳转
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /** 计时超过3小时计时器开始闪烁 */
    private static final long THREE_HOURS = 3 * 60 * 60 * 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so AppManager's stack holds each screen only
        // while it is alive.
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    /**
     * Empty, so subclasses can call super.onClick(v) and add their own cases.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * 点击交给本界面的onClick
     */
    public void setOnClick(View view) {
        view.setOnClickListener(this);
    }

    /**
     * 加载对话框，调用者用完dismiss
     */
    public AlertDialog ShowJiaZai(Context context) {
        View view = View.inflate(context, R.layout.dialog_jiazai, null);

        // Content and size go on the window after show(), giving a centered 80dp square. A tap
        // outside closes it.
        AlertDialog builder = new AlertDialog.Builder(context).create();
        builder.setCanceledOnTouchOutside(true);
        builder.show();
        builder.getWindow().setGravity(Gravity.CENTER);
        builder.getWindow().setContentView(view);
        builder.getWindow().setLayout((int) context.getResources().getDimension(R.dimen.dp80),
                (int) context.getResources().getDimension(R.dimen.dp80));
        builder.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        return builder;
    }

    /**
     * v1/v2，四舍五入保留scale位小数
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Building from Double.toString uses the decimal text, so 0.1 divides as 0.1 rather than
        // its binary expansion. For example, div(10, 3, 2) gives 3.33 and div(2, 3, 0) gives 1. A
        // v2 of zero makes divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static float divfloat(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // The floats are widened to double first, so 0.1f arrives as 0.10000000149011612. With
        // scale 1, divfloat(7200000f, 3600000f, 1) gives 2.0.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 时间差（毫秒）换算成小时等，保留scale位小数
     */
    public static float divfloat1(float v1, float v2, int scale) {
        return divfloat(v1, v2, scale);
    }

    /**
     * 进入下一个界面，关闭本界面
     */
    public void gotoSubActivity(Class<? extends Activity> clazz) {
        // gotoSubActivity and gotoLastActivity both start clazz and finish this screen, so the
        // current screen does not stay open underneath the new one.
        startActivity(new Intent(this, clazz));
        finish();
    }

    /**
     * 回到上一个界面，关闭本界面
     */
    public void gotoLastActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
        finish();
    }

    /**
     * 上一步：服务器上的当前页改为appCurrPage，成功后回到clazz
     */
    public void GoToLast(String appCurrPage, final Class<? extends Activity> clazz, final Context context) {
        // A null inputPage means no inputPage parameter is sent. The move back happens only inside
        // the success callback.
        modifyAppCurrPage(appCurrPage, null, context, new Runnable() {
            @Override
            public void run() {
                gotoLastActivity(clazz);
            }
        });
    }

    /**
     * 下一步：服务器上的当前页改为appCurrPage，成功后进入clazz
     */
    public void GoToNext(String appCurrPage, final Class<? extends Activity> clazz, final Context context) {
        modifyAppCurrPage(appCurrPage, null, context, new Runnable() {
            @Override
            public void run() {
                gotoSubActivity(clazz);
            }
        });
    }

    /**
     * 更改治疗方案：当前页改为选择页appCurrPage（inputPage是离开的页），成功后回到该选择页
     */
    public void GoToChoose(final String appCurrPage, String inputPage, final Context context) {
        // The destination class is looked up in CItemDictionary.map by the page code, so
        // appCurrPage must be a key there.
        modifyAppCurrPage(appCurrPage, inputPage, context, new Runnable() {
            @Override
            public void run() {
                gotoLastActivity(CItemDictionary.map.get(appCurrPage));
            }
        });
    }

    private void modifyAppCurrPage(String appCurrPage, String inputPage, final Context context, final Runnable onSuccess) {
        // Posts the page change with the patient and auth fields from Setting. onSuccess runs only
        // when the body parses with result SUCCESS. Otherwise the server message is shown, a null
        // body does nothing, and a network error shows the network toast, leaving the user on the
        // current page in every failing case.
        RequestParams params = new RequestParams(Constans.DOMAN + "/api/b/modifyAppCurrPage");
        params.addBodyParameter("appCurrPage", appCurrPage);
        if (inputPage != null) {
            params.addBodyParameter("inputPage", inputPage);
        }
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean5 bean5 = GsonUtil.GsonToBean(result, Bean5.class);
                    if (bean5.getResult().equals("SUCCESS")) {
                        onSuccess.run();
                    } else {
                        ToastUtil.showShortToast(context, bean5.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ShowToast.showNetToast(context);
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    /**
     * 患者姓名
     */
    public void initName(TextView textView) {
        textView.setText(Setting.getName1());
    }

    public void initAge(TextView textView) {
        textView.setText(Setting.getAge());
    }

    public void initWeight(TextView textView) {
        textView.setText(Setting.getWeight());
    }

    /**
     * 页头的患者信息：姓名、年龄、性别、体重（本地库里的当前患者）
     */
    public void SetPatientInfo(TextView name, TextView age, TextView sex, TextView weight) {
        // Reads the current patient by Setting.getid(). When no record is found, the four views
        // keep whatever text they had.
        ProPatientBasic patient = new RealmHelper(this).queryDogById(Setting.getid());
        if (patient != null) {
            name.setText(patient.realmGet$name());
            // Appending to an empty string turns the age into text before setText.
            age.setText(patient.realmGet$age() + "");
            sex.setText(patient.realmGet$sex());
            weight.setText(patient.realmGet$weight());
        }
    }

    /**
     * 发病已过hour小时：满3小时隐藏跑表，改在tvtime显示小时数
     */
    public void HideClock1(Chronometer times, TextView tvtime, float hour) {
        // At exactly 3 hours the label takes over. The cast truncates, so 3.7 shows as "3小时".
        if (hour >= 3) {
            times.setVisibility(View.GONE);
            tvtime.setVisibility(View.VISIBLE);
            tvtime.setText((int) hour + "小时");
        } else {
            times.setVisibility(View.VISIBLE);
            tvtime.setVisibility(View.GONE);
        }
    }

    /**
     * 计时超过一个小时隐藏计时按钮
     */
    public void HideClock(Chronometer times, LinearLayout ll_time, float hour) {
        // Hidden at one hour or more, shown below that.
        ll_time.setVisibility(hour >= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * 跑表满3小时开始闪烁
     */
    public void initAnimation1(final Chronometer times) {
        times.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Elapsed time is measured from the chronometer base. The null-animation check
                // starts the blink once instead of on every tick.
                if (SystemClock.elapsedRealtime() - chronometer.getBase() >= THREE_HOURS
                        && chronometer.getAnimation() == null) {
                    chronometer.startAnimation(blink());
                }
            }
        });
    }

    public void initAnimation(Chronometer times) {
        initAnimation1(times);
    }

    /**
     * 拖动条跟着计时走（满4.5小时到头），满3小时页头闪烁
     */
    public void initAnimation(Chronometer times, final SeekBar seekBar, final RelativeLayout title_time_all) {
        // 270 minutes is 4.5 hours. At 95.5 minutes elapsed, 5730000 / 60000 gives progress 95,
        // and anything past 270 stays at 270.
        seekBar.setMax(270);
        // This tick listener replaces one set by initAnimation1 on the same chronometer, since a
        // Chronometer keeps only one.
        times.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
                seekBar.setProgress((int) Math.min(270, elapsed / 60000));
                // Here the blink goes on the header layout rather than on the chronometer.
                if (elapsed >= THREE_HOURS && title_time_all.getAnimation() == null) {
                    title_time_all.startAnimation(blink());
                }
            }
        });
    }

    /**
     * Alpha swings from 1 to 0.3 and back every 800 ms without end. A new animation is made per
     * call, so views do not share one.
     */
    private Animation blink() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.3f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * 页头的圆环：发病至今占24小时的比例
     */
    public void setShowPercenView(ShowPercenViewgray1 sp, RelativeLayout rl_sp) {
        // The fraction of a 24-hour day since the base time: 6 hours elapsed gives 21600000 /
        // 86400000 = 0.25. A base time in the future clamps to 0, and more than a day clamps to 1.
        float part = (System.currentTimeMillis() - Setting.getBaseTime()) / (24 * 3600000f);
        sp.clear();
        sp.addPart(getResources().getColor(R.color.blue), Math.max(0, Math.min(1, part)));
        sp.commit();
    }

    /**
     * 时间点弹窗（到院、CT等时间），点一项记下该时间
     */
    public void showTime() {
        // Needs a view with id ct_pop in the current layout to anchor the popup.
        shoPop(findViewById(R.id.ct_pop));
    }

    public void shoPop(View anchor) {
        ListPopupWindow popupWindow = new ListPopupWindow(this);
        popupWindow.setAdapter(new CTAdaper(this, popupWindow));
        popupWindow.setAnchorView(anchor);
        // Modal makes the popup take all touch input while it is shown.
        popupWindow.setModal(true);
        popupWindow.show();
    }

    /**
     * 文献：按编号打开PDF
     */
    public void showPdf(Context context, String id) {
        Intent intent = new Intent(context, WenXianActivity.class);
        intent.putExtra("wenxianmingzi", id);
        context.startActivity(intent);
    }

    /**
     * 说明文字对话框，点确定关闭
     */
    public void showdialog1(String s) {
        View view = View.inflate(this, R.layout.dialog_risk, null);
        final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view, this);
        TextView textView = (TextView) view.findViewById(R.id.tv1);
        textView.setText(s);
        view.findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * 示意图对话框：标题加一张图
     */
    public void ShowXimageDialog(Context context, String title, int image) {
        ShowXimageDialog2(context, title, image, 0);
    }

    /**
     * 示意图对话框：标题加两张图（image2为0时只有一张）
     */
    public void ShowXimageDialog2(Context context, String title, int image1, int image2) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Zero means no image. A zero second argument gives a one-image dialog, and two zeros give
        // an empty scroll area.
        for (int image : new int[]{image1, image2}) {
            if (image != 0) {
                ImageView imageView = new ImageView(context);
                imageView.setAdjustViewBounds(true);
                imageView.setImageResource(image);
                layout.addView(imageView);
            }
        }
        // The ScrollView lets tall images scroll inside the dialog. The null positive listener
        // just closes it.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(layout);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(scrollView)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * 发送验证码后按钮倒计时60秒，期间不能再点
     */
    public void showDelayTime(Button button, RelativeLayout layout) {
        new CountDownHelper(button, null, button.getText().toString(), 60, 1).start();
    }

    public void share_WxFriend(Context context, String url) {
        ShareUtil.showOneShare(context, "卒中诊疗智能决策支持系统", "患者报告", url, null, "Wechat");
    }

    public void share_QQFriend(Context context, String url) {
        ShareUtil.showOneShare(context, "卒中诊疗智能决策支持系统", "患者报告", url, null, "QQ");
    }

    /**
     * 填邮箱，把报告页（baseurl是报告的路由）发到邮箱
     */
    public void UpLoadYouXiang(final Context context, final String baseurl, final String reportType) {
        View view = View.inflate(context, R.layout.dialog_youxiang, null);
        final EditText email = (EditText) view.findViewById(R.id.renz1_renzma);
        final AlertDialog alertDialog = DialogUtils.ShowDialog(view, context, email);
        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address must be non-empty and match this pattern, for example
                // name.part@host-1.cn. On failure a toast appears and the dialog stays open.
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
                String address = email.getText().toString();
                if (TextUtils.isEmpty(address) || !address.matches(RULE_EMAIL)) {
                    ShowToast.showToast(context, "请输入正确的邮箱格式");
                    return;
                }
                alertDialog.dismiss();
                RequestParams params = new RequestParams(Constans.EMAIL_UP);
                params.addBodyParameter("did", Setting.getDid());
                params.addBodyParameter("email", address);
                // The report address is DOMANBaoGao plus baseurl plus the patient id as a query.
                // For example, baseurl "/r" with pid "P1" gives DOMANBaoGao + "/r?pid=P1".
                params.addBodyParameter("htmlUrl", Constans.DOMANBaoGao + baseurl + "?pid=" + Setting.getPid());
                params.addBodyParameter("reportType", reportType);
                Xutils.post(params, new Xutils.HttpCallBack() {
                    @Override
                    public void callSuccessBack(String result) {
                        // Any success callback shows "已发送" without reading the reply body.
                        ShowToast.showToast(context, "已发送");
                    }

                    @Override
                    public void callCancelBack() {
                    }

                    @Override
                    public void callErrorBack(Throwable ex) {
                        ShowToast.showNetToast(context);
                    }

                    @Override
                    public void callFinishBack() {
                    }
                });
            }
        });
    }
}
