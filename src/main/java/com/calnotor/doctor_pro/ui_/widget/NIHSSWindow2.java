/*
 * Shows a bottom popup for setting a patient's NIHSS result, either as one of three preset score
 * ranges or as a typed total that is saved to local Realm storage. The constructor inflates the
 * popup, dims the host activity's window and wires the click handlers, so the activity dims as
 * soon as an instance is built; the dismiss listener restores full opacity. Every choice first
 * deletes the stored score for the patient id from Setting.getid(). Only the typed-total path
 * writes a new record through initNihss. The range choices just set a label in the caller's
 * TextView.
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
import com.calnotor.doctor_pro.emergency.activity.NHISS1Activity;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import java.util.Random;

public class NIHSSWindow2 {
    /**
     * Created per instance from mContext; the range handlers use it only to delete, and the manual
     * path uses it to delete and then add.
     */
    public RealmHelper realmHelper;
    private Context mContext;
    private Activity mActivity;
    private PopupWindow popupWindow;
    private RelativeLayout rl1, rl2, rl3, kefupop_pinggu_not;
    private RelativeLayout mKefupop_dismiss, mKefupop_callphone, mKefupop_callphone_not;
    /**
     * Caller-owned label that shows either a range string or the typed score.
     */
    private TextView tv2;
    /**
     * Unlike the other popup class, this constructor takes no weight. init must run before
     * initListener because the dismiss listener is attached to the popupWindow that init creates.
     */
    public NIHSSWindow2(Context context, Activity activity,TextView tv) {
        this.mContext = context;
        this.mActivity = activity;
        this.tv2=tv;
        realmHelper = new RealmHelper(mContext);
        init();
        initListener();
    }

    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 alpha set in init; this runs after every dismissal, including
                // those triggered by the handlers below.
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

        // The final argument makes the popup focusable; with outside touch enabled and the
        // background drawable below, touching outside closes it.
        popupWindow = new PopupWindow(view, RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);

        // Dims the activity behind the popup until the dismiss listener sets alpha back to 1.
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

        // The three range rows share one pattern: close the popup, remove any stored record for
        // the patient, and show a range label. No replacement record is saved, so after a range
        // choice the patient has no stored score.
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                try{
                    // A NullPointerException here is treated as no earlier score; it is logged and
                    // the label is still set.
                    realmHelper.deleteNihss(Setting.getid());
                }catch (NullPointerException e){
                    Log.e("jpush", "该患者还没nihss评分");
                }
                tv2.setText("0-4分");
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                try{
                    realmHelper.deleteNihss(Setting.getid());
                }catch (NullPointerException e){
                    Log.e("jpush", "该患者还没nihss评分");
                }
                tv2.setText("5-14分");
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                try{
                    realmHelper.deleteNihss(Setting.getid());
                }catch (NullPointerException e){
                    Log.e("jpush", "该患者还没nihss评分");
                }
                tv2.setText("≥15分");
            }
        });


        mKefupop_callphone_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the popup first lets the dismiss listener restore opacity before the
                // entry dialog opens.
                popupWindow.dismiss();
                final View views = mActivity.getLayoutInflater().inflate(R.layout.dialog_nihss, null);
                final EditText viewById = (EditText) views.findViewById(R.id.renz1_renzma);

                // Held in a final local so both dialog buttons can close it.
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
                        // Empty input is ignored and the dialog stays open. A value up to 42 is
                        // accepted: "8" replaces the stored record, shows 8 and saves mark "8".
                        // "50" shows a toast and keeps the dialog open.
                        if (!TextUtils.isEmpty(viewById.getText().toString())) {
                            if (Integer.parseInt(viewById.getText().toString()) <= 42) {
                                try{
                                    // The deletion must come before initNihss, or the record just
                                    // saved would be removed.
                                    realmHelper.deleteNihss(Setting.getid());
                                }catch (NullPointerException e){
                                    Log.e("jpush", "该患者还没nihss评分");
                                }
                                tv2.setText("" + viewById.getText().toString());
                                // Saves the typed total, which replaces any range label the
                                // caller's TextView showed before.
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
                // Closes the popup and opens NHISS1Activity instead of setting a value here.
                popupWindow.dismiss();
                Intent intent = new Intent(mContext, NHISS1Activity.class);
                mActivity.startActivity(intent);

            }
        });

    }

    /**
     * The overload is picked by the argument's compile-time type; only the RelativeLayout version
     * omits horizontal centring.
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
     * Builds a ProPatientNihss for the current patient that carries only the total score s, and
     * adds it through realmHelper.
     */
    private void initNihss(String s) {
        ProPatientNihss proPatientNihss = new ProPatientNihss();
        // The id is the current time in milliseconds plus random offsets of 0–997 and 0–99, so it
        // is 0–1096 above the clock. For example, 2000000 + 10 + 99 gives "2000109".
        long id = System.currentTimeMillis() + new Random().nextInt(998) + new Random().nextInt(100);
        proPatientNihss.realmSet$id("" + id);
        proPatientNihss.realmSet$pid(Setting.getid());
        proPatientNihss.realmSet$type("1");
        proPatientNihss.realmSet$mark(s);
        proPatientNihss.realmSet$createDate(TimeUtiles.getCurrenttime());
        proPatientNihss.realmSet$updateDate(TimeUtiles.getCurrenttime());
        // All itemized fields are set to -1, so the stored record holds the total only in mark,
        // with type "1".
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
        // leadTime is read from its own clock call, so it can differ slightly from createDate and
        // updateDate.
        proPatientNihss.realmSet$leadTime(TimeUtiles.getCurrenttime());
        realmHelper.addNIHSS(proPatientNihss);
        Log.e("jpush", "患者评分添加成功" +s);
    }
}
