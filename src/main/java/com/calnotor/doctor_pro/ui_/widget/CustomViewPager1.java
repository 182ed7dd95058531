/*
 * A ViewPager whose touch paging is switched by the public isScroll flag. While it is false, both
 * touch handlers return false, so swipes neither change the page nor get taken from child views.
 */
package com.calnotor.doctor_pro.ui_.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager1 extends ViewPager
{
    /**
     * 是否可以进行滑动
     */
    public boolean isScroll = false;

    public CustomViewPager1(Context context)
    {
        super(context);
    }

    public CustomViewPager1(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }




    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isScroll && super.onInterceptTouchEvent(ev);
    }
}
