/*
 * Shows msg as a short toast on the given context.
 */
package com.calnotor.doctor_pro.realm.realmhelper;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtil {

    public static void showShortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
