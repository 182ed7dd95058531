/*
 * A ViewPager that ignores all touches, so pages change only through setCurrentItem, which always
 * jumps without the slide animation.
 */
package com.calnotor.doctor_pro.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能手滑翻页的ViewPager，只由代码setCurrentItem翻页（不带滑动动画）
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here and in onInterceptTouchEvent means swipes never turn pages; touches
        // go to the page content instead.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, false);
    }
}
