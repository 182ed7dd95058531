/*
 * Shows a bottom popup for recording a patient's NIHSS total and, on the manual-entry path, writes
 * the typed score to local Realm storage. The constructor inflates the popup, dims the host
 * activity's window and wires the click handlers, so the activity dims as soon as an instance is
 * built, not only when show is called. The dismiss listener restores full opacity. The manual path
 * deletes the stored score for the patient id from Setting.getid(), writes the new value into the
 * caller's TextView and saves a fresh record through initNihss.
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
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.PingGu_Activity1;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import java.util.Random;

public class NIHSSWindow1 {
    /**
     * Created per instance from the constructor's context and used for both the delete and the add
     * of the patient's score record.
     */
    public RealmHelper realmHelper;
    private Context mContext;
    private Activity mActivity;
    private PopupWindow popupWindow;
    private RelativeLayout rl1, rl2, rl3, kefupop_pinggu_not;
    private RelativeLayout mKefupop_dismiss, mKefupop_callphone, mKefupop_callphone_not;
    private String weight;
    /**
     * Caller-owned label that receives the accepted score exactly as typed.
     */
    private TextView tv2;

    /**
     * init must run before initListener because the dismiss listener is attached to the
     * popupWindow that init creates.
     */
    public NIHSSWindow1(Context context, Activity activity, String weight1,TextView tv2a) {
        this.mContext = context;
        this.mActivity = activity;
        this.weight=weight1;
        this.tv2=tv2a;
        realmHelper = new RealmHelper(context);
        init();
        initListener();
    }

    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set in init; this runs on every dismissal, whether from an
                // outside touch or from any of the handlers below.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kefuphotolv, null);
        rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
        rl2 = (RelativeLayout) view.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) view.findViewById(R.id.rl3);

        mKefupop_callphone = (RelativeLayout) view.findViewById(R.id.kefupop_callphone);
        mKefupop_callphone_not = (RelativeLayout) view.findViewById(R.id.kefupop_callphone_not);

        mKefupop_dismiss = (RelativeLayout) view.findViewById(R.id.kefupop_dismiss);

        kefupop_pinggu_not = (RelativeLayout) view.findViewById(R.id.kefupop_pinggu_not);
        // The final argument makes the popup focusable; with outside touch enabled and a
        // background drawable set below, touching outside closes it.
        popupWindow = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        // Dims the whole activity behind the popup; only the dismiss listener sets alpha back to
        // 1.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        Drawable dw = new ColorDrawable(Color.alpha(R.color.transparent));
        popupWindow.setBackgroundDrawable(dw);
        mKefupop_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });




        mKefupop_callphone_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the popup first lets the dismiss listener restore the window's opacity
                // before the dialog appears.
                popupWindow.dismiss();
                final View views = mActivity.getLayoutInflater().inflate(R.layout.dialog_nihss, null);
                final EditText viewById = (EditText) views.findViewById(R.id.renz1_renzma);

                // The returned dialog is held in a final local so both dialog buttons can close
                // it.
                final AlertDialog alertDialog = DialogUtils.ShowDialog3(views, mContext,viewById);


                views.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                views.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty input does nothing and leaves the dialog open. A value up to 42 is
                        // accepted: "17" replaces the stored record, shows 17 in tv2 and saves a
                        // record with mark "17". "43" shows a toast and keeps the dialog open for
                        // correction.
                        if (!TextUtils.isEmpty(viewById.getText().toString())) {
                            if (Integer.parseInt(viewById.getText().toString()) <= 42) {
                                try{
                                    // A NullPointerException here is treated as the patient having
                                    // no earlier score; it is logged and the save still goes
                                    // ahead.
                                    realmHelper.deleteNihss(Setting.getid());
                                }catch (NullPointerException e){
                                    Log.e("jpush", "该患者还没nihss评分");
                                }
                                tv2.setText("" + viewById.getText().toString());
                                // Runs after the delete, so the record just written is not removed
                                // by it.
                                initNihss(viewById.getText().toString());
                                alertDialog.dismiss();
                            } else {
                                ShowToast.showToast(mContext, "请输入正确的NIHSS评分,最大42");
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
                // Closes the popup and opens PingGu_Activity1 instead of taking a typed score.
                popupWindow.dismiss();
                Intent intent = new Intent(mContext, PingGu_Activity1.class);
                mActivity.startActivity(intent);

            }
        });

    }

    /**
     * The overload is picked by the argument's compile-time type; the LinearLayout and View
     * versions centre the popup horizontally at the bottom, while the RelativeLayout version uses
     * bottom gravity only.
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

    /**
     * Builds a new ProPatientNihss for the current patient that holds only the total score s, and
     * adds it through realmHelper.
     */
    private void initNihss(String s) {
        ProPatientNihss proPatientNihss = new ProPatientNihss();
        // The id is the current time in milliseconds plus two random offsets of 0–997 and 0–99, so
        // it lands 0–1096 above the clock. For example, 1000000 + 500 + 40 gives "1000540".
        long id = System.currentTimeMillis() + new Random().nextInt(998) + new Random().nextInt(100);
        proPatientNihss.realmSet$id("" + id);
        proPatientNihss.realmSet$pid(Setting.getid());
        proPatientNihss.realmSet$type("1");
        proPatientNihss.realmSet$mark(s);
        proPatientNihss.realmSet$createDate(TimeUtiles.getCurrenttime());
        proPatientNihss.realmSet$updateDate(TimeUtiles.getCurrenttime());
        // Every itemized field is set to -1, so the record carries the total only in mark.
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
        proPatientNihss.realmSet$neglect(-1);
        proPatientNihss.realmSet$communicationBarriers(-1);
        // leadTime, createDate and updateDate each come from a separate getCurrenttime call.
        proPatientNihss.realmSet$leadTime(TimeUtiles.getCurrenttime());
        realmHelper.addNIHSS(proPatientNihss);
        Log.e("jpush", "患者评分添加成功" +s);
    }
}
