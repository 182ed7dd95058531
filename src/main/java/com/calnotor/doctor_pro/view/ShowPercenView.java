/*
 * Draws a ring: a full circle in the base colour, then one coloured arc per added part, laid end
 * to end clockwise from the top. Parts collect through addPart until clear() is called, and the
 * view repaints only when commit() invalidates it.
 */
package com.calnotor.doctor_pro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形百分比：底环一种颜色，addPart按比例(0~1，超出按满)画一段彩色弧，commit后重画。
 * 几个子类只是底环颜色不同
 */
public class ShowPercenView extends View {

    private int ringColor;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    /**
     * Runs parallel to parts: entry i gives the colour of arc i.
     */
    private List<Integer> colors = new ArrayList<Integer>();
    private List<Float> parts = new ArrayList<Float>();

    public ShowPercenView(Context context) {
        this(context, null);
    }

    public ShowPercenView(Context context, AttributeSet attrs) {
        this(context, attrs, 0xFFE5E5E5);
    }

    /**
     * Lets subclasses supply their own base ring colour.
     */
    protected ShowPercenView(Context context, AttributeSet attrs, int ringColor) {
        super(context, attrs);
        this.ringColor = ringColor;
        paint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Clears the parts without redrawing; call commit() once the new parts are added.
     */
    public void clear() {
        colors.clear();
        parts.clear();
    }

    public void addPart(int color, float part) {
        colors.add(color);
        // Clamps the part to 0..1; for example, 1.4 draws a full circle and -0.2 draws nothing.
        parts.add(Math.max(0f, Math.min(1f, part)));
    }

    public void commit() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Makes the stroke a tenth of the smaller side and insets the oval by half a stroke so the
        // thick line stays inside the view. For example, a 200×300 view gives a 20px stroke on a
        // 180px circle centred in it.
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2 + stroke / 2;
        float top = (getHeight() - size) / 2 + stroke / 2;
        oval.set(left, top, left + size - stroke, top + size - stroke);
        paint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, paint);
        // Starts at -90°, the top; each arc begins where the last one ended, so parts 0.25 and 0.5
        // cover -90° to 0° and 0° to 180°.
        float start = -90;
        for (int i = 0; i < parts.size(); i++) {
            paint.setColor(colors.get(i));
            canvas.drawArc(oval, start, parts.get(i) * 360, false, paint);
            start += parts.get(i) * 360;
        }
    }
}
