// Stand-in for com.jude.rollviewpager.adapter.LoopPagerAdapter (not served by any registry): base for
// a RollPagerView's adapter (the app's banner adapter takes the RollPagerView): subclasses give
// getView(container, position) and getRealCount(); the RollPagerView stand-in does the looping.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // This is only the real count, while the library reports a much larger one to loop.
        return getRealCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // 数据变了就重建各页
        return POSITION_NONE;
    }
}
