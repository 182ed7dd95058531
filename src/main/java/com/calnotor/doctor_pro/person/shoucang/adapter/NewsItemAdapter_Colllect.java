/*
 * Binds the TopicListBean entries of ColleactTwoBena to rows built from the shared
 * stydy_inner_rc_item layout, reading the bean's public fields directly. Each row loads an image
 * from a fixed host prefix plus the item's img path, shows the title and the first 10 characters
 * of createDate, and hides the layout's top image and name views. A row tap is forwarded to the
 * optional OnItemClickLitener, which is installed only if it was set before binding. The adapter
 * stores the caller's list reference, so the caller must notify the adapter after changing that
 * list.
 */
package com.calnotor.doctor_pro.person.shoucang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.person.shoucang.bean.ColleactTwoBena;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

public class NewsItemAdapter_Colllect extends RecyclerView.Adapter<NewsItemAdapter_Colllect.ViewHolder> {
    private LayoutInflater mInflater;
    private List<ColleactTwoBena.SUCCESSBean.TopicListBean> mDatas;
    private Context context;


    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public NewsItemAdapter_Colllect(Context context, List<ColleactTwoBena.SUCCESSBean.TopicListBean> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.stydy_inner_rc_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int finalPosition) {

        final int position = finalPosition;
        // GONE removes the top image from the layout entirely, while the name view below is only
        // made INVISIBLE, so it still takes up space.
        holder.meeting_top_img.setVisibility(View.GONE);
        Xutils.ImageView(holder.meeting_img, "https://203.0.113.10" + mDatas.get(position).img, null);
        // Setting empty text in the else branch clears text left in a recycled holder; a non-null
        // date must have at least 10 characters or substring throws.
        if (mDatas.get(position).createDate != null) {
            holder.meeting_item_time.setText(mDatas.get(position).createDate.substring(0, 10));
        } else {
            holder.meeting_item_time.setText("");
        }
        holder.meeting_title.setText(mDatas.get(position).title);
        // INVISIBLE hides the name but keeps its space, so the row's other views stay where the
        // shared layout puts them.
        holder.meeting_item_name.setVisibility(View.INVISIBLE);
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured bind-time position selects both the bean and the index passed
                    // to the callback.
                    mOnItemClickLitener.onItemClick(holder.itemView, mDatas.get(position), position);

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView meeting_top_img;
        public ImageView meeting_img;
        public TextView meeting_title;
        public TextView meeting_item_location;
        public TextView meeting_item_name;
        public TextView meeting_item_time;

        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            meeting_top_img = (ImageView) view.findViewById(R.id.meeting_top_img);
            meeting_img = (ImageView) view.findViewById(R.id.meeting_img);
            meeting_title = (TextView) view.findViewById(R.id.meeting_title);
            meeting_item_location = (TextView) view.findViewById(R.id.meeting_item_location);
            meeting_item_name = (TextView) view.findViewById(R.id.meeting_item_name);
            meeting_item_time = (TextView) view.findViewById(R.id.meeting_item_time);
        }

    }

    /**
     * Callers implement this to receive the tapped TopicListBean and its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, ColleactTwoBena.SUCCESSBean.TopicListBean data, int position);
    }
}
