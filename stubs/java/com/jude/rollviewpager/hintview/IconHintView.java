// Stand-in for com.jude.rollviewpager.hintview.IconHintView (not served by any registry): page marks
// drawn with two drawables (focus, normal), padding between them; view/MyIconHintView extends it.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class IconHintView extends ShapeHintView {
    private final int focusResId;
    private final int normalResId;

    public IconHintView(Context context, int focusResId, int normalResId, int padding) {
        super(context);
        this.focusResId = focusResId;
        this.normalResId = normalResId;
        this.padding = padding;
    }

    @Override
    public Drawable makeFocusDrawable() {
        return ContextCompat.getDrawable(getContext(), focusResId);
    }

    @Override
    public Drawable makeNormalDrawable() {
        return ContextCompat.getDrawable(getContext(), normalResId);
    }
}
