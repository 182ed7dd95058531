// Stand-in for com.jude.rollviewpager.hintview.ShapeHintView (not served by any registry): the row of
// page marks under a RollPagerView; the current page gets the focus drawable, the others the normal one.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class ShapeHintView extends LinearLayout {
    protected int padding;

    public ShapeHintView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        padding = (int) (4 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    public void initView(int length) {
        removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView dot = new ImageView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, 0, padding, 0);
            addView(dot, params);
        }
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == current ? makeFocusDrawable() : makeNormalDrawable());
        }
    }
}
