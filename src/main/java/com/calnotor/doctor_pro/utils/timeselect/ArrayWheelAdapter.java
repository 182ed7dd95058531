/*
 * Feeds a fixed array to WheelView. Each index becomes a centred, single-line, 18sp dark-grey
 * TextView that shows the element's toString().
 */
package com.calnotor.doctor_pro.utils.timeselect;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 数组的滚轮适配器：每项一个居中的TextView
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private Context context;
    /**
     * Keeps the array reference as passed; the count and row texts are read from it on each draw.
     */
    private T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Reuses the passed view when it is a TextView, so WheelView's single cached row view is
        // restyled and refilled instead of a new view being built for each row.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(0xFF333333);
        textView.setSingleLine(true);
        T item = items[index];
        // A null element shows as an empty row instead of throwing.
        textView.setText(item == null ? "" : item.toString());
        return textView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // Supplies no placeholder view; WheelView skips indexes outside the array.
        return null;
    }

    @Override
    public int getItemId(int position) {
        return position;
    }

    /**
     * Discards observers, because this adapter never reports data changes.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }
}
