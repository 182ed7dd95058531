// Stand-in for com.bigkoo.pickerview.TimePickerView (not served by any registry): show() opens a
// dialog with Android's own date and time pickers (through the WheelTime stand-in); its submit
// button hands the picked Date to the OnTimeSelectListener. Of the builder's settings it uses the
// type, title, button texts, date and outside-cancel; the styling ones are taken and left to
// Android's look, and the date ranges (the callers' end in 2020) are taken and not applied.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.view.WheelTime;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * A dialog built from Android's stock DatePicker and TimePicker takes the place of the library's
 * wheel layout. show() fills WheelTime from the builder's date, or from now if none is set. The
 * submit button parses WheelTime's string back into a Date with the same dateFormat. Seconds are
 * filled in as 0, so a preset 10:15:42 returns as 10:15:00. Only the settings that the Builder
 * stores reach the dialog.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY, MONTH_DAY_HOUR_MIN, YEAR_MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Builder b = builder;
        LinearLayout layout = new LinearLayout(b.context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final WheelTime wheelTime = new WheelTime(layout, b.type, 17, 18);
        Calendar date = b.date != null ? b.date : Calendar.getInstance();
        wheelTime.setPicker(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH),
                date.get(Calendar.HOUR_OF_DAY), date.get(Calendar.MINUTE), 0);
        AlertDialog dialog = new AlertDialog.Builder(b.context)
                .setTitle(b.titleText)
                .setView(layout)
                .setPositiveButton(b.submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            b.listener.onTimeSelect(WheelTime.dateFormat.parse(wheelTime.getTime()), null);
                        } catch (ParseException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                })
                .setNegativeButton(b.cancelText, null)
                .create();
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Type type = Type.YEAR_MONTH_DAY_HOUR_MIN;
        private String titleText = "";
        private String submitText = "确定";
        private String cancelText = "取消";
        private Calendar date;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setType(Type type) {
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

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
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

        public Builder setDividerColor(int color) {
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

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
