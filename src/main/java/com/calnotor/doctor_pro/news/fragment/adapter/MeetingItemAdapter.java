/*
 * Builds the rows of a meeting list from a list of MeetingData: each row shows a title, a cover
 * image, a location, the date part of the creation time, the first organizer and a status badge
 * picked from the current time. RecyclerView calls onCreateViewHolder to inflate a row and look up
 * its views once in ViewHolder, then onBindViewHolder to fill them for a position. The list and
 * the click listener are shared by every bind. The listener must be set before rows are bound, or
 * those rows get no click handler.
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
import com.calnotor.doctor_pro.news.fragment.bean.MeetingData;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.ShowToast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class MeetingItemAdapter extends RecyclerView.Adapter<MeetingItemAdapter.ViewHolder>{

    /**
     * Holds the list passed to the constructor, not a copy, so getItemCount and every bind read
     * the caller's current contents; the caller must notify the adapter after changing it.
     */
    private List<MeetingData> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public  MeetingItemAdapter(Context context , List<MeetingData> datats){
        this.mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the row take its layout parameters from the RecyclerView while
        // leaving the RecyclerView to attach it.
        View view = mInflater.inflate(R.layout.stydy_inner_rc_item, parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.meeting_title.setText(mDatas.get(position).getTitle());
        // Caching in memory and on disk is switched off, so every bind fetches the image again
        // from the fixed host prefix plus the relative path; the logo shows while loading and if
        // the load fails.
        Glide.with(context).load("https://media.example"+mDatas.get(position).getTitleImg()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.mipmap.login_logo).placeholder(R.mipmap.login_logo).into(holder.meeting_img);
        holder.meeting_item_location.setText(mDatas.get(position).getArea());
        LogUtils.i("https://203.0.113.10" + mDatas.get(position).getTitleImg());
        // Keeps only the text before the first space, e.g. "2020-01-05 09:30:00" becomes
        // "2020-01-05"; a null creation date leaves the field empty.
        holder.meeting_item_time.setText(mDatas.get(position).getCreateDate() != null ? mDatas.get(position).getCreateDate().split(" ")[0] : "");
        // When several organizers are joined by semicolons, only the first is shown, e.g. "A;B"
        // becomes "A".
        if (mDatas.get(position).getOrganizer().contains(";"))
        {
            holder.meeting_item_name.setText(mDatas.get(position).getOrganizer().split(";")[0]);
        }
        else
        {
            holder.meeting_item_name.setText(mDatas.get(position).getOrganizer());
        }
        // All three dates must match this full pattern, or parse throws ParseException and no
        // badge is set in this bind.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String createDate = mDatas.get(position).getCreateDate();
        String endTime = mDatas.get(position).getDateEnd();
        String startTime =mDatas.get(position).getDateStart();
        if (createDate != null && endTime != null && startTime != null)
        {
            try {
                long createTime=sdf.parse(createDate).getTime();
                long EndTime=sdf.parse(endTime).getTime();
                long StartTime=sdf.parse(startTime).getTime();
                long nowTime = System.currentTimeMillis();
                // Branches are tried in order, so a time equal to the start counts as the first
                // phase; e.g. creation on the 1st, start on the 10th and end on the 12th give the
                // first badge on the 5th, the second on the 11th and the third on the 13th. Before
                // the creation time no branch runs and the badge is left as it was.
                if (nowTime >= createTime && nowTime <= StartTime)//报名中
                {
                    holder.meeting_top_img.setImageResource(R.mipmap.bmz);
                }
                else if (nowTime >= StartTime && nowTime <= EndTime)//进行中
                {
                    holder.meeting_top_img.setImageResource(R.mipmap.jxz);
                }
                else if (nowTime >= EndTime)    //已结束
                {
                    holder.meeting_top_img.setImageResource(R.mipmap.yjs);
                }
            } catch (ParseException e) {
                // A date that fails to parse shows its error text to the user.
                ShowToast.showToast(context, e.getMessage().toString());
            }
        }
        // The listener is read at bind time, so rows already bound before it was set get no
        // handler until they are bound again.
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

    /**
     * Looks up the six views once when the row is inflated, so each bind only sets their contents.
     */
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
        void onItemClick(View view, MeetingData Data, int position);
    }
}
