/*
 * Builds the rows of a news list from a list of NewsData, reusing the same row layout and holder
 * fields as the meeting list. Each bind hides the status badge and the name view, loads the image,
 * and shows the title, the source text in the location view and the first ten characters of the
 * time. Items report clicks through OnItemClickLitener if one was set before the rows were bound.
 */
package com.calnotor.doctor_pro.news.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.bean.NewsData;
import com.calnotor.doctor_pro.utils.LogUtils;

import java.util.List;

public class NewsItemAdapter extends RecyclerView.Adapter<NewsItemAdapter.ViewHolder>{

    private List<NewsData> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public NewsItemAdapter(Context context , List<NewsData> datats){
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same layout as the meeting rows, so the holder fields keep the meeting names although
        // they show news fields.
        View view = mInflater.inflate(R.layout.stydy_inner_rc_item, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // GONE removes the badge from the layout, so it takes no space.
        holder.meeting_top_img.setVisibility(View.GONE);
        // Memory and disk caching are off, so each bind loads the image again; the logo is both
        // placeholder and error image.
        Glide.with(context).load("https://media.example"+mDatas.get(position).getImg()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.login_logo).placeholder(R.mipmap.login_logo).into(holder.meeting_img);
        LogUtils.i("https://203.0.113.10" + mDatas.get(position).getImg());
        if (mDatas.get(position).getTime() != null)
        {
            // Keeps the first ten characters, e.g. "2020-01-05 09:30:00" becomes "2020-01-05".
            holder.meeting_item_time.setText(mDatas.get(position).getTime().substring(0,10));
        }
        else
            holder.meeting_item_time.setText("");
        holder.meeting_title.setText(mDatas.get(position).getTitle());
        // The location view is reused to show the item's source.
        holder.meeting_item_location.setText(mDatas.get(position).getCome());
        // INVISIBLE, unlike GONE, keeps the name view's space, so the rest of the row stays where
        // the meeting layout puts it.
        holder.meeting_item_name.setVisibility(View.INVISIBLE);
        if (mOnItemClickLitener != null)
        {
            // The click reports this row's view, its NewsData and the position captured for this
            // bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView,mDatas.get(position),position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView meeting_top_img;
        public ImageView meeting_img;
        public TextView meeting_title;
        public TextView meeting_item_location;
        public TextView meeting_item_name;
        public TextView meeting_item_time;
        public ViewHolder(View view){
            super(view);
            initView(view);
        }
        private void initView(View view)
        {
            meeting_top_img = (ImageView)view.findViewById(R.id.meeting_top_img);
            meeting_img = (ImageView)view.findViewById(R.id.meeting_img);
            meeting_title = (TextView)view.findViewById(R.id.meeting_title);
            meeting_item_location = (TextView)view.findViewById(R.id.meeting_item_location);
            meeting_item_name = (TextView)view.findViewById(R.id.meeting_item_name);
            meeting_item_time = (TextView)view.findViewById(R.id.meeting_item_time);
        }
    }

    public interface  OnItemClickLitener
    {
        void onItemClick(View view,NewsData Data,int position);
    }
}
