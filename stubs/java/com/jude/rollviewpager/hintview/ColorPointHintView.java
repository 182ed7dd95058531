// Stand-in for com.jude.rollviewpager.hintview.ColorPointHintView (not served by any registry): page
// marks drawn as round points, the focus colour for the current page, the normal colour for others.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ColorPointHintView extends ShapeHintView {
    private final int focusColor;
    private final int normalColor;

    public ColorPointHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable makeFocusDrawable() {
        return point(focusColor);
    }

    @Override
    public Drawable makeNormalDrawable() {
        return point(normalColor);
    }

    private Drawable point(int color) {
        GradientDrawable point = new GradientDrawable();
        point.setShape(GradientDrawable.OVAL);
        point.setColor(color);
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        point.setSize(size, size);
        return point;
    }
}
