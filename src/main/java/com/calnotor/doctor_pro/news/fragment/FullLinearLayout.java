/*
 * Fixes the orientation at construction and always passes false for reverse layout; all measuring
 * and layout is LinearLayoutManager's own.
 */
package com.calnotor.doctor_pro.news.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 放在ScrollView里的RecyclerView用：列表整个展开，量出全部条目。
 * 外层ScrollView给的是不限高度，LinearLayoutManager的自动测量这时会把全部条目都排出来并量出总高
 */
public class FullLinearLayout extends LinearLayoutManager {

    public FullLinearLayout(Context context, int orientation) {
        super(context, orientation, false);
    }
}
