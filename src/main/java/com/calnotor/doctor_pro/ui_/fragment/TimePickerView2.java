/*
 * Shows a date-time wheel inside a plain AlertDialog and reports the chosen value as a Date. The
 * confirm button sends it to the select listener, and the negative button sends it to the optional
 * cancel listener. Callers fill a Builder, call build(), then show(). Each show() builds a fresh
 * layout and wheel from the builder's current values, so one built picker can be shown again.
 */
package com.calnotor.doctor_pro.ui_.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 同TimePickerView的时间选择对话框，另外点取消时回调OnTimeQuxiaoListener（调用者借此恢复原状）。
 * 用到的设置：类型、标题、按钮文字、初始时间、点外部是否取消；其余样式设置接受但不用
 */
public class TimePickerView2 {

    /**
     * Receives the confirmed time; show() always passes null as the View.
     */
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    /**
     * Receives the time currently on the wheels, not the start date, when the negative button is
     * pressed. Nothing is sent when the dialog is closed by back or an outside tap.
     */
    public interface OnTimeQuxiaoListener {
        void onTimeDisMIss(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView2(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Builder b = builder;
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final WheelTime wheelTime = new WheelTime(layout, b.type, 17, 18);
        // Without setDate the wheels start at the current time. Seconds are always passed as 0, so
        // a Calendar at 14:05:37 starts the hour wheel at 14, the minute wheel at 5 and the second
        // wheel at 0.
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        wheelTime.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), 0);
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.titleText)
                .setView(layout)
                .setPositiveButton(b.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Builder constructor does not check the listener, so a null listener
                        // makes this click throw NullPointerException.
                        b.listener.onTimeSelect(picked(wheelTime), null);
                    }
                })
                .setNegativeButton(b.cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cancel listener is optional; without one, a negative click only
                        // closes the dialog.
                        if (b.quxiaoListener != null) {
                            b.quxiaoListener.onTimeDisMIss(picked(wheelTime), null);
                        }
                    }
                })
                .create();
        // Back presses still cancel the dialog whatever this flag is. Like outside taps, they
        // reach neither listener.
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.show();
    }

    /**
     * Reads the wheels back as text through getTime and parses it with WheelTime's shared
     * dateFormat, so the two must use the same pattern. A mismatch surfaces from the button click
     * as IllegalStateException rather than a checked ParseException.
     */
    private static Date picked(WheelTime wheelTime) {
        try {
            return WheelTime.dateFormat.parse(wheelTime.getTime());
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * TimePickerView2 keeps this builder itself, so setters called after build() still change what
     * later show() calls display.
     */
    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private OnTimeQuxiaoListener quxiaoListener;
        private TimePickerView.Type type = TimePickerView.Type.YEAR_MONTH_DAY_HOUR_MIN;
        private String titleText = "";
        private String submitText = "确定";
        private String cancelText = "取消";
        /**
         * Null means the wheels start at the current time when the dialog is shown. The Calendar
         * is read at show time, not when it is set.
         */
        private Calendar date;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The context argument is ignored and only the listener is stored. A later call replaces
         * the earlier listener.
         */
        public Builder setOnQuXIaoLisTener(Context context, OnTimeQuxiaoListener listener) {
            this.quxiaoListener = listener;
            return this;
        }

        public Builder setType(TimePickerView.Type type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /**
         * This setter and every setter below it, down to isDialog, return the builder without
         * storing anything, so their arguments have no effect on the dialog.
         */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            return this;
        }

        public Builder setRange(int startYear, int endYear) {
            return this;
        }

        public Builder setContentSize(int size) {
            return this;
        }

        public Builder setTitleSize(int size) {
            return this;
        }

        public Builder setTitleColor(int color) {
            return this;
        }

        public Builder setSubmitColor(int color) {
            return this;
        }

        public Builder setCancelColor(int color) {
            return this;
        }

        public Builder setTitleBgColor(int color) {
            return this;
        }

        public Builder setBgColor(int color) {
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public Builder isDialog(boolean dialog) {
            return this;
        }

        public TimePickerView2 build() {
            return new TimePickerView2(this);
        }
    }
}
