/*
 * Builds a bottom popup for recording a patient's NIHSS score, keyed to the patient id that
 * Setting.getid() returns. Three rows remove any saved score from Realm through RealmHelper and
 * then write only a score range into the caller's tv2. Another row opens a dialog for an exact
 * score, which is shown in tv2 and saved by initNihss as a new record. A further row opens
 * PingGu_Activity. The constructor dims the host activity through init, and initListener undoes
 * that when the popup closes.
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
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.PingGu_Activity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import java.util.Random;

/**
 * 底部对话框,选择NIHSS评分
 */
public class NIHSSWindow {
    private PopupWindow popupWindow;
    private Context mContext;
    private RelativeLayout mKefupop_callphone_not, mKefupop_callphone,
            mKefupop_dismiss, rl1, rl2, rl3, kefupop_pinggu_not;
    private Activity mActivity;
    private TextView tv2;


    /**
     * Created in the constructor from the given context and used for every delete and insert of
     * NIHSS records. It is public, so callers can reach it too.
     */
    public RealmHelper realmHelper;

    public NIHSSWindow(Context context, Activity activity, TextView tv2) {
        mContext = context;
        mActivity = activity;
        this.tv2 = tv2;
        realmHelper = new RealmHelper(context);
        // init must run before initListener, which needs the popup that init creates.
        init();
        initListener();
    }

    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kefuphotolv,
                null);
        rl1 = (RelativeLayout) view.findViewById(R.id.rl1);

        rl2 = (RelativeLayout) view.findViewById(R.id.rl2);

        rl3 = (RelativeLayout) view.findViewById(R.id.rl3);

        mKefupop_callphone = (RelativeLayout) view
                .findViewById(R.id.kefupop_callphone);
        mKefupop_callphone_not = (RelativeLayout) view
                .findViewById(R.id.kefupop_callphone_not);
        mKefupop_dismiss = (RelativeLayout) view
                .findViewById(R.id.kefupop_dismiss);
        kefupop_pinggu_not = (RelativeLayout) view
                .findViewById(R.id.kefupop_pinggu_not);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow可点击，我们通常必须为popupWindow设置一个背景，否则popupWindow没有焦点，不可点击
        //相当于给 popuwindow 设置一个空的背景
        popupWindow.setOutsideTouchable(true);
        //修改页面背景透明度
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // The activity is dimmed at construction, not in show; only the dismiss listener restores
        // alpha to 1.
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        Drawable drawable = new ColorDrawable(Color.alpha(R.color.transparent));
        popupWindow.setBackgroundDrawable(drawable);


        //取消按钮
        mKefupop_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each range row clears the stored exact score before writing the range text, so
                // the saved record cannot disagree with tv2. A NullPointerException from the
                // delete is taken to mean the patient has no score yet and is only logged.
                popupWindow.dismiss();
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


        mKefupop_callphone_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                //弹出输入NIHSS评分的Dialog

                final View v1 = mActivity.getLayoutInflater().inflate(R.layout.dialog_nihss, null);
                // The entry dialog is built from its own inflated view. DialogUtils.ShowDialog3
                // receives this EditText and returns the AlertDialog that both buttons close.
                final EditText viewById = (EditText) v1.findViewById(R.id.renz1_renzma);
                final AlertDialog alertDialog = DialogUtils.ShowDialog3(v1, mContext, viewById);

                //点击取消按钮
                v1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();

                    }
                });

                //点击确定按钮
                v1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //首先判断输入的是否是正确的评分
                        if (!TextUtils.isEmpty(viewById.getText().toString())) {
                            // Accepts a number up to 42, the scale's maximum. For "17", the old
                            // record is removed first, tv2 shows 17 and a record with mark "17" is
                            // added. Empty input does nothing and leaves the dialog open; a value
                            // above 42 shows a toast and also keeps it open.
                            if (Integer.parseInt(viewById.getText().toString()) <= 42) {
                                //先删除原有的评估,再进行添加
                                try {
                                    realmHelper.deleteNihss(Setting.getid());
                                } catch (NullPointerException e) {
                                    Log.e("jpush", "该患者还没nihss评分");
                                }
                                tv2.setText("" + viewById.getText().toString());
                                initNihss(viewById.getText().toString());
                                alertDialog.dismiss();

                            } else {
                                ShowToast.showToast(mContext, "请输入正确的NIHSS评分,最多42");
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

        kefupop_pinggu_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup and starts PingGu_Activity with no extras; the intent carries
                // no patient id.
                popupWindow.dismiss();
                Intent intent = new Intent(mContext, PingGu_Activity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * The LinearLayout and View overloads both anchor at the bottom centre. The RelativeLayout
     * overload uses Gravity.BOTTOM alone, so its horizontal placement comes from the default.
     */
    public void show(LinearLayout view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void show(RelativeLayout view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //初始化输入的分数
    private void initNihss(String mark) {

        ProPatientNihss p = new ProPatientNihss();
        // The current time in milliseconds and two random ints, 0 to 997 and 0 to 99, are added as
        // numbers before the final + "" turns the sum into text. For example, 1000 + 5 + 7 gives
        // "1012".
        String nihss = System.currentTimeMillis() + new Random().nextInt(998) + new Random().nextInt(100) + "";
        p.realmSet$id(nihss);
        // The record is tied to Setting.getid(), the same id the delete calls use. Its creation,
        // update and lead times each come from a separate TimeUtiles.getCurrenttime() call.
        p.realmSet$pid(Setting.getid());
        p.realmSet$type("1");//nihss
        p.realmSet$mark(mark);//评估得分
        p.realmSet$createDate(TimeUtiles.getCurrenttime());
        p.realmSet$updateDate(TimeUtiles.getCurrenttime());
        //表示未设置评分,考虑到直接跳过的情况
        p.realmSet$consciousnessLevel(-1);
        p.realmSet$clQuiz(-1);
        p.realmSet$clOrder(-1);
        p.realmSet$gaze(-1);
        p.realmSet$vision(-1);
        p.realmSet$facioplegia(-1);
        p.realmSet$leftUpperLimbMovement(-1);
        p.realmSet$rightUpperLimbMovement(-1);
        p.realmSet$leftLegMovement(-1);
        p.realmSet$rightLegMovement(-1);
        p.realmSet$limbAtaxia(-1);
        p.realmSet$feel(-1);
        p.realmSet$language(-1);
        p.realmSet$communicationBarriers(-1);
        p.realmSet$neglect(-1);
        p.realmSet$leadTime(TimeUtiles.getCurrenttime());
        // Stored through the shared helper; the log line that follows does not check the result of
        // the call.
        realmHelper.addNIHSS(p);
        Log.e("jpush", "患者评分添加成功" + mark);

    }


}
