/*
 * Builds the rows of a video list from a list of VideoData, each showing a thumbnail, hospital,
 * title, owner and a date formatted from a millisecond timestamp. RecyclerView asks
 * getItemViewType for each position, creates a BodyViewholder from the video_item layout, then
 * calls onBindViewHolder to fill it. A click listener, if set before binding, receives the clicked
 * row's data and position.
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
import com.calnotor.doctor_pro.news.fragment.bean.VideoData;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class VideoItemAdapter extends RecyclerView.Adapter<VideoItemAdapter.BodyViewholder> {

    private List<VideoData> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Type codes returned by getItemViewType: the first for position 0 and the second for every
     * other position.
     */
    private static final int TYPE_TITLE = 101;
    private static final int TYPE_Body = 102;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public VideoItemAdapter(Context context , List<VideoData> datats){
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.context = context;
    }
    @Override
    public BodyViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is not read, so rows of both types are inflated from the same
        // layout.
        View view = mInflater.inflate(R.layout.video_item, parent,false);
            BodyViewholder bodyViewholder = new BodyViewholder(view);
        return bodyViewholder;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 gets its own view type, so RecyclerView keeps its holder apart from the others
        // when recycling, though both types bind the same way.
        return position == 0 ?TYPE_TITLE : TYPE_Body;
    }

    @Override
    public void onBindViewHolder(final BodyViewholder holder, final int position) {
        // Caching in memory and on disk is off, so the thumbnail is fetched again on each bind;
        // the logo shows while loading and on failure.
        Glide.with(context).load("https://media.example"+mDatas.get(position).getImg()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.login_logo).placeholder(R.mipmap.login_logo).into(holder.video_img);
        holder.video_item_location.setText(mDatas.get(position).getHospital());
        holder.video_item_title.setText(mDatas.get(position).getTitle());
        holder.video_item_name.setText(mDatas.get(position).getOwner());
        // Zero means no timestamp; the time view is then cleared so a recycled row shows no
        // older date.
        if (mDatas.get(position).pretime != 0L)
        {
            // The timestamp is read as milliseconds since the epoch, the unit Date(long) expects.
            Date date = new Date(mDatas.get(position).pretime);
            String strs="";
            SimpleDateFormat sdf;
            try {
                // Formats in the device's default time zone, so a timestamp near midnight can show
                // a different day on devices in other zones.
                sdf = new SimpleDateFormat("yyyy-MM-dd");
                strs = sdf.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (strs!= null)
                holder.video_item_time.setText(strs);
            else
                holder.video_item_time.setText(mDatas.get(position).getCdate());
        }
        else
        {
            holder.video_item_time.setText("");
        }
        // Only rows bound after the listener is set get a click handler; the click passes the
        // position captured for this bind.
        if (mOnItemClickLitener != null)
        {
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

    public static class BodyViewholder extends RecyclerView.ViewHolder{
        public ImageView video_img;
        public TextView video_item_title;
        public TextView video_item_location;
        public TextView video_item_time;
        public TextView video_item_name;
        public BodyViewholder(View view)
        {
            super(view);
            initVideoView(view);
        }
        /**
         * Looks up the five views once per inflated row so binds only set their contents.
         */
        private void initVideoView(View view)
        {
            video_img = (ImageView)view.findViewById(R.id.video_img);
            video_item_title = (TextView)view.findViewById(R.id.video_item_title);
            video_item_location = (TextView)view.findViewById(R.id.video_item_location);
            video_item_time = (TextView)view.findViewById(R.id.video_item_time);
            video_item_name = (TextView)view.findViewById(R.id.video_item_name);
        }
    }

    public interface  OnItemClickLitener
    {
        void onItemClick(View view,VideoData Data,int position);
    }
}
