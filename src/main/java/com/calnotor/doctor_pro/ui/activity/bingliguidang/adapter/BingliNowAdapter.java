/*
 * Shows a row of at most six image tiles: the first is a fixed add button, and the rest load
 * images from the given list of strings through Glide. Tapping the add tile reports to the
 * listener passed to the constructor. The list is kept by reference and read on every bind and
 * count, so the caller's later edits appear after a notify call.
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

import java.util.List;

public class BingliNowAdapter extends RecyclerView.Adapter<BingliNowAdapter.NowHolder> {
    public   List<String> files;

    public Context mContext;

    /**
     * Gets the add tile taps; it is called without a null check, so it must not be null.
     */
    private onAddPicClickListener mOnAddPicClickListener;
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int position);
    }
    public BingliNowAdapter(Context mContext, List<String>  entities, onAddPicClickListener listener){

        this.mContext=mContext;
        this.files=entities;
        this.mOnAddPicClickListener = listener;
    }
    @Override
    public NowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_bingli_now,null);
        return new NowHolder(view);
    }

    @Override
    public void onBindViewHolder(final NowHolder holder, final int position) {
        if (position == 0) {
            holder.icon.setImageResource(R.mipmap.add_report);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 0 marks the add tile, and the position is read when the click happens
                    // rather than when the tile was bound.
                    mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                }
            });
        } else {
            if (position >0&&files.size()>0){
                // Tile p shows files.get(p - 1) because tile 0 is the add button, so tile 1 shows
                // the first string.
                Glide.with(mContext).load(files.get(position-1)).diskCacheStrategy(DiskCacheStrategy.ALL).
                        error(R.mipmap.loading).placeholder(R.mipmap.loading).
                        into(holder.icon);
            }

        }
    }

    @Override
    public int getItemCount() {
        // One slot is added for the add tile and the total is capped at six: 3 strings give 4
        // tiles, 7 strings give 6, so only the first five strings appear.
        return files.size()+1 < 6 ? files.size()+1 : 6;
    }
    public static class NowHolder extends RecyclerView.ViewHolder {
       public ImageView icon;

        public NowHolder(View itemView) {
            super(itemView);
            // The inflated layout's root must itself be an ImageView, or this cast fails.
            icon = (ImageView) itemView;
        }
    }
}
