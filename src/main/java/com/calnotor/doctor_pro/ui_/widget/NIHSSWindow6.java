/*
 * Builds a bottom popup with three actions: close, enter an NIHSS total by hand, or start the
 * item-by-item assessment screen. Constructing the object inflates the popup and dims the host
 * activity's window to half alpha at once. Dismissing the popup restores full alpha, and show()
 * only places it. A typed score goes straight into the given TextView, which is the only output of
 * this class.
 */
package com.calnotor.doctor_pro.ui_.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.PingGu_Activity1;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.ShowToast;

/**
 * TIA变量页的NIHSS弹窗（同NIHSSWindow5的布局）：手动输入总分（0~42）显示在tv2，或打开逐项评估PingGu_Activity1
 */
public class NIHSSWindow6 {
    private Context mContext;
    private Activity mActivity;
    private TextView tv2;
    private PopupWindow popupWindow;

    public NIHSSWindow6(Context mContext, Activity mActivity, TextView tv2) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.tv2 = tv2;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kefuphotolv, null);
        // The last argument makes the popup focusable, so it takes touches and the back key. With
        // outside touch enabled and a background set, a tap outside closes it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 弹出时背景变暗，消失时恢复
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Reads the attributes again rather than reusing the constructor's lp, so other
                // changes made to them in the meantime are kept.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                mActivity.getWindow().setAttributes(lp);
            }
        });

        view.findViewById(R.id.kefupop_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 手动输入NIHSS评分
        view.findViewById(R.id.kefupop_callphone_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, so the activity is back to full
                // alpha before the input dialog opens.
                popupWindow.dismiss();
                View dialogView = mActivity.getLayoutInflater().inflate(R.layout.dialog_nihss, null);
                final EditText renzmaEdit = (EditText) dialogView.findViewById(R.id.renz1_renzma);
                // ShowDialog3 gives a non-cancelable dialog that focuses the score field for the
                // keyboard. Only the leave button or a valid score closes it.
                final AlertDialog alertDialog = DialogUtils.ShowDialog3(dialogView, mContext, renzmaEdit);
                dialogView.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                dialogView.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = renzmaEdit.getText().toString();
                        // Empty input does nothing and leaves the dialog open. With 25 the typed
                        // text is written to tv2, so "07" is written as "07", not "7". With 43 or
                        // -1 the dialog stays open and shows a toast.
                        if (!TextUtils.isEmpty(text)) {
                            int x = Integer.parseInt(text);
                            if (x >= 0 && x <= 42) {
                                tv2.setText(text);
                                alertDialog.dismiss();
                            } else {
                                ShowToast.showToast(mContext, "请输入正确的NIHSS评分,最大42");
                            }
                        }
                    }
                });
            }
        });
        // 开始评估
        view.findViewById(R.id.kefupop_pinggu_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Starts the assessment screen with no extras and without asking for a result, so
                // any score it produces does not reach tv2 through this class.
                mActivity.startActivity(new Intent(mContext, PingGu_Activity1.class));
            }
        });
    }

    /**
     * The anchor view supplies only the window. The popup is placed full width at the bottom
     * center of that window.
     */
    public void show(View tabCustomView) {
        popupWindow.showAtLocation(tabCustomView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
