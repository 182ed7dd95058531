/*
 * Draws a vertical picker with the selected item in a centred band framed by two lines and its
 * neighbours above and below, all rendered through one reused adapter view. Dragging shifts the
 * rows by scrollOffset, and each time the drag passes half a row the selection moves one step. A
 * short tap on a row above or below the band jumps to that row. Every selection change goes
 * through setCurrentItem, which clamps the index and notifies the listeners in the order they were
 * added.
 */
package com.calnotor.doctor_pro.utils.timeselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：中间一行是当前项，上下拖动或点上/下方的项换项，换项时通知OnWheelChangedListener
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private int itemHeight;
    /**
     * Holds the pixel shift of the rows during a drag; it is reset to 0 when the finger lifts.
     */
    private float scrollOffset;
    private float lastY;
    /**
     * Holds the Y position of the press, used on release to tell a tap from a drag.
     */
    private float downY;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private Paint linePaint = new Paint();
    /**
     * Holds the one row view reused by onDraw. It is cleared when the adapter changes so the new
     * adapter creates its own.
     */
    private View itemView;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes each row 40dp tall; for example, 80px at density 2, so five visible items ask for
        // 400px.
        itemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        scrollOffset = 0;
        itemView = null;
        // Re-clamps the kept index against the new adapter's size. For example, index 7 with 3
        // items becomes 2 and notifies the listeners.
        setCurrentItem(currentItem);
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // With no adapter or an empty one, the call does nothing, so currentItem keeps its old
        // value.
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Clamps the index into range; for example, with 5 items, 9 selects 4 and -2 selects 0.
        index = Math.max(0, Math.min(count - 1, index));
        // Setting the current index again fires no listeners and skips the redraw.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the parent's exact height when given; otherwise asks for visibleItems rows, for
        // example 5 × 80px = 400px.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * visibleItems;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        // Finds the top of the selection band, centred vertically; row i is drawn i row-heights
        // above or below it, plus the drag offset.
        float centerTop = (getHeight() - itemHeight) / 2f;
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        // Draws one extra row on each side so a row sliding in during a drag is already painted;
        // for example, 5 visible items gives rows -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= count) {
                continue;
            }
            // Measures and lays out the reused view again for every row before drawing it at its
            // offset.
            itemView = viewAdapter.getItem(index, itemView, null);
            itemView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            itemView.layout(0, 0, width, itemHeight);
            canvas.save();
            canvas.translate(0, centerTop + i * itemHeight + scrollOffset);
            itemView.draw(canvas);
            canvas.restore();
        }
        canvas.drawLine(0, centerTop, width, centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, width, centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking over the gesture, so vertical drags stay
                // with the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                // 拖过半行就换项
                while (scrollOffset > itemHeight / 2f && currentItem > 0) {
                    // Each step takes back a full row. For example, a 100px drag with 80px rows
                    // selects the previous item and leaves 20px of offset. At the first item the
                    // loop stops and the rows just follow the finger.
                    scrollOffset -= itemHeight;
                    setCurrentItem(currentItem - 1);
                }
                // Handles an upward drag the same way, moving to the next item while one exists.
                while (scrollOffset < -itemHeight / 2f && currentItem < count - 1) {
                    scrollOffset += itemHeight;
                    setCurrentItem(currentItem + 1);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Counts a release within a quarter row of the press as a tap, for example under
                // 20px with 80px rows.
                if (Math.abs(event.getY() - downY) < itemHeight / 4f) {
                    // 点了上方或下方的项：走到那一项
                    float centerTop = (getHeight() - itemHeight) / 2f;
                    // Rows below the band give positive steps. With the band top at 160 and 80px
                    // rows, a tap at y=270 gives floor(110/80)=1, the next item, and a tap inside
                    // the band gives 0.
                    int step = (int) Math.floor((event.getY() - centerTop) / itemHeight);
                    setCurrentItem(currentItem + step);
                }
                // Drops the leftover drag offset so the selected item snaps back into the band.
                scrollOffset = 0;
                invalidate();
                break;
        }
        // Consumes every event so the rest of the gesture keeps coming to this view.
        return true;
    }
}
