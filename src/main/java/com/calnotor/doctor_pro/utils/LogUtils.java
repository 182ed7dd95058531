/*
 * Wraps android.util.Log: the one-argument calls log under the shared doctor_pro tag, and e(tag,
 * msg) logs under the caller's tag.
 */
package com.calnotor.doctor_pro.utils;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {

    private static final String TAG = "doctor_pro";

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
