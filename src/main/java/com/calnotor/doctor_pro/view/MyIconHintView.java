/*
 * Subclasses the library's IconHintView, passing the focus and blur drawables and the padding
 * straight to its constructor and adding nothing.
 */
package com.calnotor.doctor_pro.view;

import android.content.Context;
import android.support.annotation.DrawableRes;

import com.jude.rollviewpager.hintview.IconHintView;

public class MyIconHintView extends IconHintView {
    public MyIconHintView(Context context, @DrawableRes int focus, @DrawableRes int blur, int padding) {
        super(context, focus, blur, padding);
    }
}
