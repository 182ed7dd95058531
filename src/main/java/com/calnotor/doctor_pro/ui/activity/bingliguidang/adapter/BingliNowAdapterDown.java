/*
 * Shows one image tile for each UrlBean, with no add tile and no cap on the count. Each tile
 * loads, through Glide, a fixed server base address joined with the bean's imageUrl. Glide caches
 * the image on disk, shows a loading image while it fetches and shows an error image if the load
 * fails.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.DianZiBingLi;

import java.util.List;

public class BingliNowAdapterDown extends RecyclerView.Adapter<BingliNowAdapterDown.NowHolder> {
    public   List<DianZiBingLi.UrlBean> files;

    public Context mContext;


    public BingliNowAdapterDown(Context mContext, List<DianZiBingLi.UrlBean>  entities){

        files=entities;
        this.mContext=mContext;
    }
    @Override
    public NowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bingli_now,null);
        return new NowHolder(view);
    }

    @Override
    public void onBindViewHolder(final NowHolder holder, final int position) {

            // The full address is the base string with imageUrl appended directly, with no
            // separator added between them.
            Glide.with(mContext).load("https://files.example:81/work"+files.get(position).imageUrl) .diskCacheStrategy(DiskCacheStrategy.ALL).
                    error(R.mipmap.errs).placeholder(R.mipmap.loading).
                    into(holder.icon);

    }

    @Override
    public int getItemCount() {
        return files.size();
    }
    public static class NowHolder extends RecyclerView.ViewHolder {
       public ImageView icon;

        public NowHolder(View itemView) {
            super(itemView);
            // The item layout's root must be an ImageView for this cast to succeed.
            icon = (ImageView) itemView;
        }
    }
}
