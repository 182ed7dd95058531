/*
 * Shows Android text popups: showToast makes a new short popup on each call, showNetToast shows a
 * fixed network message, and showNextToast keeps one long popup in the static fields and reuses it
 * across calls.
 */
package com.calnotor.doctor_pro.utils;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {
    /**
     * Shared popup for showNextToast; null until its first call creates it, then reused by every
     * later call.
     */
    protected static Toast toast = null;
    /**
     * Last text set on the reused popup; the first call does not store its text here.
     */
    private static String oldMsg;
    private static long oneTime = 0;
    private static long twoTime = 0;

    /**
     * 显示一条短时提示，context或msg为空时不显示
     *
     * @param context
     * @param msg
     */
    public static void showToast(Context context, String msg) {

        // A null context or message returns without showing anything.
        if (context == null || msg == null) {
            return;
        }

        boolean isReuse = false;
        Toast mtoast = null;


        if (isReuse) {
            mtoast.setText(msg);
        } else {
            mtoast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }
        mtoast.show();
    }
    public static void showNetToast(Context context){
        Toast.makeText(context, "网络不给力，请稍后再试！", Toast.LENGTH_SHORT).show();
    }
    public static void showNextToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
            toast.show();
            //第一次时将oneTime赋值为当前系统时间
            oneTime = System.currentTimeMillis();
        } else {
            //反复调用时将当前系统时间赋值给twoTime
            twoTime = System.currentTimeMillis();
            // msg must be non-null here, since equals is called on it.
            if (msg.equals(oldMsg)) {
                //当第二次和第一次弹出同样时间的信息所间隔的时间大于Toast的长度时，重新显示
                if (twoTime - oneTime > Toast.LENGTH_LONG) {
                    toast.show();
                }
            } else {
                // Record the new text so the next call with the same text takes the timing branch.
                oldMsg = msg;
                toast.setText(msg);
                toast.show();
            }
        }
        //将twoTime的值赋值给oneTime
        oneTime = twoTime;
    }
}
