/*
 * A ShowPercenView whose base ring is 0xFFC8E6C9; it has only the two-argument constructor.
 */
package com.calnotor.doctor_pro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ShowPercenView，底环颜色不同
 */
public class ShowPercenViewgreen extends ShowPercenView {

    public ShowPercenViewgreen(Context context, AttributeSet attrs) {
        super(context, attrs, 0xFFC8E6C9);
    }
}
