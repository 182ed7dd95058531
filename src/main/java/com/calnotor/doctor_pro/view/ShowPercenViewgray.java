/*
 * A ShowPercenView whose base ring is 0xFFCCCCCC; it has only the two-argument constructor.
 */
package com.calnotor.doctor_pro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ShowPercenView，底环颜色不同
 */
public class ShowPercenViewgray extends ShowPercenView {

    public ShowPercenViewgray(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFFCCCCCC);
    }
}
