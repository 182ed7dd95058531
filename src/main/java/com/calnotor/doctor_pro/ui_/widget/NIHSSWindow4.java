/*
 * Shows a bottom popup through which a value typed into a dialog is written into a caller-supplied
 * TextView, or from which PingGu_Activity2 is opened. The manual-entry dialog accepts whole
 * numbers from 0 to 42 and puts the text into tv2 without saving it. Before that, it tries to
 * delete the patient's stored NIHSS record. The activity window is dimmed when the instance is
 * built and brightened by the dismiss listener, whichever way the popup closes.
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
import com.calnotor.doctor_pro.emergency.activity.PingGu_Activity2;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;

public class NIHSSWindow4 {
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
    public NIHSSWindow4(Context mContext, Activity mActivity, TextView tv2) {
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

                        // The delete is attempted before the text is looked at. It therefore runs
                        // on every confirm tap, including taps whose input is then empty or
                        // rejected. A NullPointerException is logged and ignored.
                        try {
                            realmHelper.deleteNihss(Setting.getid());
                        } catch (NullPointerException e) {
                            Log.e("jpush", "该患者还没nihss评分");
                        }
                        // With empty text nothing else happens and the dialog stays open.
                        if (!TextUtils.isEmpty(renzmaEdit.getText().toString())) {
                            // Input that is not a valid int is treated as out of range.
                            int x;
                            // Text that is not a valid int, such as abc or a number past the int
                            // range, becomes -1 so that the range check below rejects it.
                            try {
                                x = Integer.parseInt(renzmaEdit.getText().toString());
                            } catch (NumberFormatException e) {
                                x = -1;
                            }
                            // Both ends are inclusive: 0 and 42 pass, while -1 and 43 show the
                            // toast and keep the dialog open.
                            if(x>=0&&x<=42){
                                // The accepted text is only displayed here; no record is written
                                // in this class.
                                tv2.setText("" + renzmaEdit.getText().toString());

                                alertDialog.dismiss();

                            }else{
                                ShowToast.showToast(mContext,"NIHSS的上限是42下限是0");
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
                // Opens PingGu_Activity2 with no extras.
                Intent mIntent = new Intent(mContext, PingGu_Activity2.class);
                mActivity.startActivity(mIntent);
            }
        });

    }
    /**
     * @param tabCustomView 就是弹出popupwindow所在的view上面
     */

    public void show(LinearLayout tabCustomView) {
        // Anchored at the bottom and centered horizontally; the RelativeLayout overload below
        // drops the centering.
        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public void show(View tabCustomView) {

        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    public void show(RelativeLayout tabCustomView) {
        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM, 0, 0);
    }




}
