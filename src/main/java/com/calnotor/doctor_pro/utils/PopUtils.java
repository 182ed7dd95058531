/*
 * Shows a short white-on-dark text hint in a popup just below the given view, and returns the
 * popup so the caller can dismiss it later.
 */
package com.calnotor.doctor_pro.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 在输入框下方弹出提示文字
 */
public class PopUtils {

    public static PopupWindow showPop(Context context, View view, String msg) {
        TextView textView = new TextView(context);
        // Sets 8dp of padding, converted to pixels by screen density; for example, density 2 gives
        // 16px on each side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(Color.WHITE);
        textView.setText(msg);
        PopupWindow popupWindow = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Uses a translucent black background behind the white text.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xCC000000));
        popupWindow.setOutsideTouchable(true);
        // Anchors the popup under the view's bottom-left corner.
        popupWindow.showAsDropDown(view);
        return popupWindow;
    }
}
