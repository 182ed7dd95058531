/*
 * Shows a bottom popup through which a value typed into a dialog is written into a caller-supplied
 * TextView, or from which PingGu_Activity3 is opened. On confirm, it first tries to delete the
 * patient's stored NIHSS record. It then accepts text that parses as an int no greater than 42 and
 * shows it in tv2 without saving a new record. A parse failure and a value above 42 both give the
 * same toast and leave the dialog open. The activity window is dimmed when the instance is built
 * and brightened by the dismiss listener.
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
import com.calnotor.doctor_pro.emergency.activity.PingGu_Activity3;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;

public class NIHSSWindow5 {
    private Context mContext;
    private Activity mActivity;
    private RelativeLayout rl1, rl2, rl3, mKefupop_callphone, mKefupop_callphone_not;
    public RealmHelper realmHelper;
    private RelativeLayout mKefupop_dismiss, kefupop_pinggu_not;
    private String weight;
    private TextView tv2;

    /**
     * init must precede initListener, since popupWindow is created in init and the listener is
     * attached to it.
     */
    public NIHSSWindow5(Context mContext, Activity mActivity, TextView tv2) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.tv2 = tv2;
        init();
        initListener();
    }

    /**
     * popupWindow的消失监听
     */
    private void initListener() {
        // Restores full window alpha after any dismissal, undoing the 0.5 set in init.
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

    private PopupWindow popupWindow;

    private void init() {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kefuphotolv, null);

        rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
        rl2 = (RelativeLayout) view.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) view.findViewById(R.id.rl3);
        mKefupop_callphone = (RelativeLayout) view.findViewById(R.id.kefupop_callphone);
        mKefupop_callphone_not = (RelativeLayout) view.findViewById(R.id.kefupop_callphone_not);
        mKefupop_dismiss = (RelativeLayout) view.findViewById(R.id.kefupop_dismiss);
        kefupop_pinggu_not = (RelativeLayout) view.findViewById(R.id.kefupop_pinggu_not);

        // The popup is focusable and outside-touchable, so a tap outside closes it and runs the
        // dismiss listener.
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

        /*****
         * 手动输入NIHSS评分
         */
        mKefupop_callphone_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap closes the popup and inflates a fresh dialog, so the field starts empty
                // each time.
                popupWindow.dismiss();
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

                        // The delete is attempted before the text is checked, so it runs on every
                        // confirm tap, even when the entry is then rejected. A
                        // NullPointerException is logged and ignored.
                        try {
                            realmHelper.deleteNihss(Setting.getid());
                        } catch (NullPointerException e) {
                            Log.e("jpush", "该患者还没nihss评分");
                        }
                        // With empty text nothing else happens and the dialog stays open.
                        if (!TextUtils.isEmpty(renzmaEdit.getText().toString())) {
                            // Non-numeric or out-of-range text throws NumberFormatException, caught here.
                            int x;
                            // On a parse failure, for example 12a, the toast is shown and the
                            // return leaves the dialog open without reaching the check below.
                            try {
                                x = Integer.parseInt(renzmaEdit.getText().toString());
                            } catch (NumberFormatException e) {
                                ShowToast.showToast(mContext,"请输入正确的NIHSS评分,最大42");
                                return;
                            }
                            // Example: 42 is shown in tv2 and closes the dialog, while 43 gives
                            // the toast and keeps the dialog open.
                            if(x<=42){
                                // The accepted text is only displayed here; no record is written
                                // in this class.
                                tv2.setText("" + renzmaEdit.getText().toString());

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
                // Opens PingGu_Activity3 with no extras.
                Intent mIntent = new Intent(mContext, PingGu_Activity3.class);
                mActivity.startActivity(mIntent);
            }
        });

    }
    /**
     * @param tabCustomView 就是弹出popupwindow所在的view上面
     */

    public void show(LinearLayout tabCustomView) {
        // Anchored at the bottom and centered horizontally, as is the View overload.
        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public void show(View tabCustomView) {

        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * The gravity here is BOTTOM alone, so unlike the other overloads the popup is not centered
     * horizontally.
     */
    public void show(RelativeLayout tabCustomView) {
        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM, 0, 0);
    }




}
