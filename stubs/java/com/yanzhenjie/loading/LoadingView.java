// Stand-in for com.yanzhenjie.loading.LoadingView (not served by any registry): recyclerview-swipe's
// DefaultLoadMoreView inflates it (layout recycler_swipe_view_load_more) and calls
// setCircleColors(int, int, int); a view drawing three dots in those colours.
package com.yanzhenjie.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = {0xff999999, 0xff999999, 0xff999999};

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCircleColors(int r1, int r2, int r3) {
        colors = new int[]{r1, r2, r3};
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (60 * density), widthMeasureSpec), resolveSize((int) (20 * density), heightMeasureSpec));
    }

    /**
     * Three still dots; the library's LoadingView animates its circles.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 4f;
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            canvas.drawCircle(getWidth() * (i + 1) / 4f, getHeight() / 2f, r, paint);
        }
    }
}
