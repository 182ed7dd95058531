/*
 * Wraps AlertDialog creation so that each public method only chooses a width, a gravity and a
 * cancel setting and passes them to show(). show() displays the dialog at once and returns it for
 * the caller to dismiss. The input variants then open the window to the soft keyboard and focus a
 * given field. ShowDialogUp instead returns a horizontal ProgressDialog that is not yet shown.
 */
package com.calnotor.doctor_pro.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 对话框：调用者inflate好布局传进来，这里显示并返回对话框，按钮由调用者在布局里自己监听。
 * 数字是对话框宽度(dp)
 */
public class DialogUtils {

    /**
     * 显示view为内容的对话框，宽widthDp(dp)，0为铺满
     */
    private static AlertDialog show(View view, Context context, int widthDp, int gravity, boolean cancelable) {
        // The dialog is shown before its content is set, because AlertDialog installs its own
        // layout during the first show. Setting the content afterwards replaces that layout with
        // the caller's view.
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // One flag drives both the back key and outside-tap cancel, so they are either both on or
        // both off.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setGravity(gravity);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Converts dp to pixels by screen density: 280 dp gives 840 px at density 3.0 and 420 px
        // at 1.5, and the cast drops any fraction. Zero selects full width.
        int width = widthDp == 0 ? ViewGroup.LayoutParams.MATCH_PARENT
                : (int) (widthDp * context.getResources().getDisplayMetrics().density);
        // Applied after show, so it overrides the size the window first got; the height always
        // wraps the content.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    /**
     * 带输入框的对话框：允许弹出软键盘
     */
    private static AlertDialog showInput(View view, Context context, EditText editText) {
        AlertDialog dialog = show(view, context, 280, Gravity.CENTER, false);
        // AlertDialog blocks the keyboard for its window when its own layout has no text field.
        // The caller's view is set only after that check, so these flags are cleared to let the
        // EditText bring up the keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The dialog is non-cancelable, so buttons in the caller's layout must close it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        editText.requestFocus();
        return dialog;
    }

    public static AlertDialog ShowDialog(View view, Context context) {
        return show(view, context, 280, Gravity.CENTER, false);
    }

    /**
     * 填写邮箱等的对话框
     */
    public static AlertDialog ShowDialog(View view, Context context, EditText editText) {
        // Behaves exactly like ShowDialog3: 280 dp wide, centered, non-cancelable, with the
        // keyboard requested.
        return showInput(view, context, editText);
    }

    /**
     * 手动输入NIHSS评分等的对话框
     */
    public static AlertDialog ShowDialog3(View view, Context context, EditText editText) {
        return showInput(view, context, editText);
    }

    /**
     * 离开/确认对话框
     */
    public static AlertDialog ShowDialog250(View view, Context context) {
        return show(view, context, 250, Gravity.CENTER, false);
    }

    /**
     * Same width, gravity and cancel setting as ShowDialog250; ShowDialog25001 below is the same
     * again, and ShowDialog251 is one dp wider.
     */
    public static AlertDialog ShowDialog2501(View view, Context context) {
        return show(view, context, 250, Gravity.CENTER, false);
    }

    public static AlertDialog ShowDialog25001(View view, Context context) {
        return show(view, context, 250, Gravity.CENTER, false);
    }

    public static AlertDialog ShowDialog251(View view, Context context) {
        return show(view, context, 251, Gravity.CENTER, false);
    }

    /**
     * 更改治疗方案的确认对话框
     */
    public static AlertDialog ShowDialoggenggaizhiliao(View view, Context context) {
        return show(view, context, 280, Gravity.CENTER, false);
    }

    public static AlertDialog ShowDialog315(View view, Context context) {
        return show(view, context, 315, Gravity.CENTER, false);
    }

    public static AlertDialog ShowDialog315_short(View view, Context context) {
        return show(view, context, 315, Gravity.CENTER, false);
    }

    /**
     * 说明文字对话框，只能点确定关闭
     */
    public static AlertDialog ShowDialog3155(View view, Context context) {
        return show(view, context, 315, Gravity.CENTER, false);
    }

    /**
     * 底部的分享选择
     */
    public static AlertDialog ShowDialog4(View view, Context context) {
        // Width 0 fills the screen width. This method and ShowBigDialog are the only ones here
        // whose dialogs close on back or an outside tap.
        return show(view, context, 0, Gravity.BOTTOM, true);
    }

    /**
     * 大图，点图关闭
     */
    public static AlertDialog ShowBigDialog(View view, Context context) {
        AlertDialog dialog = show(view, context, 0, Gravity.CENTER, true);
        // Replaces show()'s width-only layout with full width and full height, and swaps the white
        // background for black.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        return dialog;
    }

    /**
     * 上传进度对话框（0-100），由调用者show
     */
    public static ProgressDialog ShowDialogUp(Context context) {
        // Not shown here. Callers set progress from 0 to 100 and must dismiss it themselves,
        // because back cannot cancel it.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在上传,请稍后");
        return progressDialog;
    }

    /**
     * 打开软键盘
     */
    public static void showKeyboard(EditText editText) {
        // The field is made focusable first, because requestFocus does nothing on a view that
        // cannot take focus. SHOW_IMPLICIT is a weak request that the system may ignore.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
