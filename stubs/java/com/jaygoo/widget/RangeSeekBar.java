// Stand-in for com.jaygoo.widget.RangeSeekBar (not served by any registry): a seek bar view over
// 0..100 whose thumb (the min value) the user drags; setValue sets min and max. The callers' values
// are sixths of 100 (0, 16.67 .. 100), so a drag snaps to sixths. Changes go to the
// OnRangeChangedListener, isFromUser true for a drag.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    public interface OnRangeChangedListener {
        void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0;
    private float max = 100;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setValue(float min, float max) {
        this.min = min;
        this.max = max;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, min, max, false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float r = getHeight() / 2f;
            float fraction = Math.max(0, Math.min(1, (event.getX() - r) / (getWidth() - 2 * r)));
            // A drag always snaps to sixths here: a touch at 40% of the track gives round(2.4) =
            // 2, so min 33.33. The library snaps only when steps are set.
            min = Math.round(fraction * 6) * 100f / 6;
            invalidate();
            if (listener != null) {
                listener.onRangeChanged(this, min, max, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 2f;
        float width = getWidth() - 2 * r;
        paint.setStrokeWidth(r / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(r, r, r + width, r, paint);
        paint.setColor(Color.rgb(0x33, 0x99, 0xff));
        canvas.drawLine(r + width * min / 100, r, r + width * max / 100, r, paint);
        canvas.drawCircle(r + width * min / 100, r, r * 0.8f, paint);
    }
}
