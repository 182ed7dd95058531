// Stand-in for com.jude.rollviewpager.RollPagerView (not served by any registry): a banner built on
// ViewPager; setPlayDelay(ms) moves to the next page every ms milliseconds (back to the first after
// the last), setHintView puts the point/icon row at the bottom and keeps it on the current page.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.hintview.ShapeHintView;

/**
 * A Runnable that reposts itself moves the pager forward. play() cancels any pending step first,
 * so each setPlayDelay call restarts the timer, and detaching stops it. Going from the last page
 * back to 0 scrolls past every page, whereas the library's loop adapter keeps moving forward.
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPager viewPager;
    private ShapeHintView hintView;
    private int delay;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            play();
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(position);
                }
            }
        });
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        play();
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                initHint();
            }
        });
        initHint();
    }

    public void setHintView(ShapeHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(hintView, params);
        initHint();
    }

    private void play() {
        removeCallbacks(next);
        if (delay > 0) {
            postDelayed(next, delay);
        }
    }

    private void initHint() {
        if (hintView != null && viewPager.getAdapter() != null) {
            hintView.initView(viewPager.getAdapter().getCount());
            hintView.setCurrent(viewPager.getCurrentItem());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
