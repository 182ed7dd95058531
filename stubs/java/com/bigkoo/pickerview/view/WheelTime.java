// Stand-in for com.bigkoo.pickerview.view.WheelTime (not served by any registry): puts Android's own
// DatePicker and (unless the type is date only) TimePicker into the given view; setPicker sets the
// shown time, getTime reads it back as "yyyy-MM-dd HH:mm:ss".
package com.bigkoo.pickerview.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WheelTime {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private int seconds;

    /**
     * Gravity and textSize are ignored here, unlike the library, which applies them to its wheels.
     */
    public WheelTime(View view, TimePickerView.Type type, int gravity, int textSize) {
        datePicker = new DatePicker(view.getContext());
        timePicker = new TimePicker(view.getContext());
        timePicker.setIs24HourView(true);
        ViewGroup group = (ViewGroup) view;
        group.addView(datePicker);
        if (type != TimePickerView.Type.YEAR_MONTH_DAY) {
            group.addView(timePicker);
        }
    }

    public void setPicker(int year, int month, int day, int h, int m, int s) {
        datePicker.updateDate(year, month, day);
        timePicker.setCurrentHour(h);
        timePicker.setCurrentMinute(m);
        seconds = s;
    }

    public void setLabels(String label_year, String label_month, String label_day, String label_hours, String label_mins, String label_seconds) {
        // Android 自带的选择器有自己的年月日时分显示，不另加单位文字
    }

    public String getTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), seconds);
        return dateFormat.format(calendar.getTime());
    }
}
