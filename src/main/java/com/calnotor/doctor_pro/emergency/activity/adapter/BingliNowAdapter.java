/*
 * Shows a list of image cells where the first cell is a fixed add button and each later cell loads
 * one entry of files with Glide. Clicking the first cell reports to the listener given to the
 * constructor, so the caller can add a picture and refresh the list.
 */
package com.calnotor.doctor_pro.emergency.activity.adapter;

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
    public Context mContext;
    // 回调接口成员变量
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * Entries are image sources handed to Glide; cell k shows files.get(k - 1).
     */
    public List<String> files;
    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        /**
         * From this adapter i is always 0; position is the clicked cell's adapter position.
         */
        void onAddPicClick(int i, int position);
    }
    public BingliNowAdapter(Context mContext, List<String> files, onAddPicClickListener mOnAddPicClickListener) {
        this.mContext = mContext;
        this.files = files;
        // 1.给成员变量赋值
        this.mOnAddPicClickListener = mOnAddPicClickListener;

    }
    @Override
    public NowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载布局文件
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bingli_now, null);
        //实例化RecyclerView.ViewHolder
        NowHolder nowHolder=new NowHolder(inflate);
        return nowHolder;
    }

    @Override
    public void onBindViewHolder(final NowHolder holder, int position) {
        // Cell 0 is the add button however many files exist.
        if(position==0){
            holder.icon.setImageResource(R.mipmap.add_report);
            // The callback reads getAdapterPosition when clicked, not the position captured at
            // bind time.
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 2.当条目上的加图片的按钮被点击时,回调此方法通知调用者,并将 条目的位置 告诉调用者
                    mOnAddPicClickListener.onAddPicClick(0,holder.getAdapterPosition());
                }
            });
        }else if (position>0&&files.size()>0){

            //使用glide加载图片
            Glide.with(mContext).load(files.get(position - 1))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.loading)
                    .placeholder(R.mipmap.loading)
                    .into(holder.icon);

        }

    }
    @Override
    public int getItemCount() {
        // One extra cell for the add button, e.g. 3 files give 4 cells, so an empty list still
        // shows the button.
        return files.size()+1;
    }
    public static class NowHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public NowHolder(View itemView) {
            super(itemView);
            // The layout's root view must itself be an ImageView, or this cast throws
            // ClassCastException.
            icon = (ImageView) itemView;

        }
    }

}
