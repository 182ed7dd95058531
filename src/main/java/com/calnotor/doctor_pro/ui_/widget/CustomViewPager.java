/*
 * Adds only a constructor that passes its arguments to CustomViewPager1.
 */
package com.calnotor.doctor_pro.ui_.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同CustomViewPager1：不能手滑翻页，只能代码翻页
 */
public class CustomViewPager extends CustomViewPager1 {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
