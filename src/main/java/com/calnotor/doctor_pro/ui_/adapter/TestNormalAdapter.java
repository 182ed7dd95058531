/*
 * Looping banner adapter. Each page is a center-cropped image loaded with Glide from images, and
 * tapping it opens the matching entry in links with an ACTION_VIEW intent. The page count comes
 * from images alone, and setList swaps both lists and refreshes the pager.
 */
package com.calnotor.doctor_pro.ui_.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

/**
 * 资讯页轮播图：images[i]是第i张图，links[i]是点它打开的网址
 */
public class TestNormalAdapter extends LoopPagerAdapter {

    private List<String> images;
    private List<String> links;
    private Context context;

    public TestNormalAdapter(RollPagerView viewPager, List<String> images, Context context, List<String> links) {
        super(viewPager);
        this.images = images;
        this.context = context;
        this.links = links;
    }

    public void setList(List<String> images, List<String> links) {
        this.images = images;
        this.links = links;
        notifyDataSetChanged();
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(images.get(position)).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // links may be shorter than images. A position past its end gets no link, and the
                // tap does nothing, as it does for a null or empty link.
                String link = position < links.size() ? links.get(position) : null;
                if (!TextUtils.isEmpty(link)) {
                    // The stored context must be an Activity for this to start without
                    // FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                }
            }
        });
        return view;
    }

    @Override
    public int getRealCount() {
        return images.size();
    }
}
