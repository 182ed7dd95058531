/*
 * Offers a bottom popup for setting a patient's NIHSS value into a caller-supplied TextView, and
 * keeps the stored record in step through RealmHelper. Three preset rows clear the patient's
 * stored record and show a range label. A manual-entry row opens a dialog whose accepted number
 * replaces the stored record through initNihss. Another row opens NHISS1Activity for a full
 * assessment. The patient is identified by Setting.getid() at click time. The host activity window
 * is dimmed when the instance is built and brightened again by the dismiss listener.
 */
package com.calnotor.doctor_pro.ui_.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.NHISS1Activity;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import java.util.Random;

public class NIHSSWindow3 {
    private Context mContext;
    private Activity mActivity;
    private RelativeLayout rl1, rl2, rl3, mKefupop_callphone, mKefupop_callphone_not;
    public RealmHelper realmHelper;
    private RelativeLayout mKefupop_dismiss, kefupop_pinggu_not;
    private TextView tv2;

    /**
     * Order matters here. realmHelper must exist before any click can reach it, and init must run
     * before initListener because init is what creates popupWindow; swapping them would throw a
     * NullPointerException.
     */
    public NIHSSWindow3(Context mContext, Activity mActivity, TextView tv2) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.tv2 = tv2;
        realmHelper = new RealmHelper(mContext);
        init();
        initListener();
    }

    /**
     * popupWindow的消失监听
     */
    private void initListener() {
        // Runs on every dismissal, whether from a row, the close row or a touch outside, and
        // restores the window alpha that init lowered to 0.5.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复透明度
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Created in init, so it is null until the constructor's init call completes.
     */
    private PopupWindow popupWindow;

    private void init() {

        // Inflated without a parent, so the popup's size comes from the PopupWindow constructor
        // below: full width, with the height wrapped to the content.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kefuphotolv, null);

        rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
        rl2 = (RelativeLayout) view.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) view.findViewById(R.id.rl3);
        mKefupop_callphone = (RelativeLayout) view.findViewById(R.id.kefupop_callphone);
        mKefupop_callphone_not = (RelativeLayout) view.findViewById(R.id.kefupop_callphone_not);
        mKefupop_dismiss = (RelativeLayout) view.findViewById(R.id.kefupop_dismiss);
        kefupop_pinggu_not = (RelativeLayout) view.findViewById(R.id.kefupop_pinggu_not);

        // The last argument makes the popup focusable, so it takes input focus while shown. With
        // outside touch enabled, a tap outside closes it, and that also runs the dismiss listener.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);//true点击外面popup window消失

        // 弹出时背景变暗
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        //设置背景透明
        Drawable dw = new ColorDrawable(Color.alpha(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        /***
         * 关闭popupwindow
         */
        mKefupop_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Each preset row follows the same steps: close the popup, drop the patient's stored NIHSS
        // record, then show a range label such as 0-4分. No new record is written, so after a
        // preset pick the range exists only in tv2.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // If deleteNihss throws a NullPointerException, this is read as the patient having
                // no score yet. The exception is logged and the label is still set.
                try {
                    realmHelper.deleteNihss(Setting.getid());
                } catch (NullPointerException e) {
                    Log.e("jpush", "该患者还没nihss评分");
                }
                tv2.setText("0-4分");
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                try {
                    realmHelper.deleteNihss(Setting.getid());
                } catch (NullPointerException e) {
                    Log.e("jpush", "该患者还没nihss评分");
                }
                tv2.setText("5-14分");
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                try {
                    realmHelper.deleteNihss(Setting.getid());
                } catch (NullPointerException e) {
                    Log.e("jpush", "该患者还没nihss评分");
                }
                tv2.setText("≥15分");
            }
        });
        /*****
         * 手动输入NIHSS评分
         */
        mKefupop_callphone_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The dialog view is inflated anew on every tap, so each opening starts with an
                // empty field and fresh listeners.
                View dialog_shenqingbingli = mActivity.getLayoutInflater().inflate(R.layout.dialog_nihss, null);
                EditText renzmaEdit = (EditText) dialog_shenqingbingli.findViewById(R.id.renz1_renzma);
                final AlertDialog alertDialog = DialogUtils.ShowDialog3(dialog_shenqingbingli, mContext, renzmaEdit);
                dialog_shenqingbingli.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                dialog_shenqingbingli.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Empty text does nothing and leaves the dialog open.
                        if (!TextUtils.isEmpty(renzmaEdit.getText().toString())) {
                            int x= Integer.parseInt(renzmaEdit.getText().toString());
                            // 42 is the upper limit checked here. Example: 43 shows a toast and
                            // keeps the dialog open; 12 removes the old record, shows 12 and
                            // stores a new record.
                            if(x<=42){
                                try {
                                    realmHelper.deleteNihss(Setting.getid());
                                } catch (NullPointerException e) {
                                    Log.e("jpush", "该患者还没nihss评分");
                                }
                                tv2.setText("" + renzmaEdit.getText().toString());
                                // 数据库 nihss
                                initNihss(renzmaEdit.getText().toString());
                                alertDialog.dismiss();

                            }else{
                                ShowToast.showToast(mContext,"请输入正确的NIHSS评分,最大42");
                            }

                        }
                    }
                });
            }
        });
        mKefupop_callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        /*******
         *开始评估
         */
        kefupop_pinggu_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //调到评估界面
                Intent mIntent = new Intent(mContext, NHISS1Activity.class);
                mActivity.startActivity(mIntent);
            }
        });

    }

    /**
     * @param tabCustomView 就是弹出popupwindow所在的view上面
     */

    public void show(LinearLayout tabCustomView) {
        // The show overloads are picked by the argument's static type at compile time, so a
        // RelativeLayout held in a View variable goes to show(View). This overload and the View
        // one anchor the popup at the bottom, centered horizontally.
        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public void show(View tabCustomView) {

        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    public void show(RelativeLayout tabCustomView) {
        // Unlike the other two overloads, the gravity here is BOTTOM alone, without horizontal
        // centering.
        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Builds and saves a new NIHSS record for the current patient from a manually entered total.
     * It is called only after the old record has been deleted and the entry has passed the limit
     * check.
     */
    private void initNihss(String mark) {
        ProPatientNihss proPatientNihss = new ProPatientNihss();
        // The id is the current time in milliseconds plus two random offsets: nextInt(998) gives 0
        // to 997 and nextInt(100) gives 0 to 99, so 0 to 1096 in all. For example, a clock of 5000
        // with draws of 300 and 40 gives the id 5340.
        long x = System.currentTimeMillis() + new Random().nextInt(998) + new Random().nextInt(100);
        proPatientNihss.realmSet$id(x + "");
        proPatientNihss.realmSet$pid(Setting.getid());
        proPatientNihss.realmSet$type("1");
        proPatientNihss.realmSet$mark(mark);
        proPatientNihss.realmSet$createDate(TimeUtiles.getCurrenttime());
        proPatientNihss.realmSet$updateDate(TimeUtiles.getCurrenttime());
        //int类型的默认都设置为-1
        proPatientNihss.realmSet$consciousnessLevel(-1);
        proPatientNihss.realmSet$clQuiz(-1);
        proPatientNihss.realmSet$clOrder(-1);
        proPatientNihss.realmSet$gaze(-1);
        proPatientNihss.realmSet$vision(-1);
        proPatientNihss.realmSet$facioplegia(-1);
        proPatientNihss.realmSet$leftUpperLimbMovement(-1);
        proPatientNihss.realmSet$rightUpperLimbMovement(-1);
        proPatientNihss.realmSet$leftLegMovement(-1);
        proPatientNihss.realmSet$rightLegMovement(-1);
        proPatientNihss.realmSet$limbAtaxia(-1);
        proPatientNihss.realmSet$feel(-1);
        proPatientNihss.realmSet$language(-1);
        proPatientNihss.realmSet$communicationBarriers(-1);
        proPatientNihss.realmSet$neglect(-1);
        proPatientNihss.realmSet$leadTime(TimeUtiles.getCurrenttime());
        realmHelper.addNIHSS(proPatientNihss);

            Log.e("jpush","患者评分添加成功"+mark);


    }


}
