/*
 * Tells whether the soft keyboard is showing by comparing window heights, and hides it for a given
 * field.
 */
package com.calnotor.doctor_pro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘
 */
public class KeybordS {

    /**
     * 可见区域比屏幕矮出许多时认为软键盘在显示
     */
    public static boolean isSoftInputShow(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        int screenHeight = decorView.getRootView().getHeight();
        // Counts the keyboard as shown when more than a quarter of the root height lies below the
        // visible frame. With height 1920, a bottom at 1100 leaves 820 > 480 and returns true,
        // while a bottom at 1800 leaves 120 and returns false.
        return screenHeight - rect.bottom > screenHeight / 4;
    }

    public static void closeKeybord(EditText mEditText, Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the field must be attached to a window; the context
        // only supplies the input service.
        imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }
}
