/*
 * Binds CollTwoData entries to my_collect_two_item rows in a RecyclerView, showing the title, the
 * date part of the creation time, the hospital, the owner and a remote image. The image is loaded
 * through Xutils.ImageView from a fixed host prefix joined with the item's img path. A row tap is
 * forwarded to the optional OnItemClickLitener, but only if it was set before the row was bound.
 * The adapter holds the caller's list reference directly, and getItemCount reports that list's
 * current size.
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
import com.calnotor.doctor_pro.person.shoucang.bean.CollTwoData;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

public class MyCollectTwoAdapter extends RecyclerView.Adapter<MyCollectTwoAdapter.ViewHolder> {
    private int onClickPosition = 0;
    private LayoutInflater mInflater;
    private List<CollTwoData> mDatas;
    private Context context;


    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Set this before binding, because onBindViewHolder installs a row click handler only when the
     * listener is non-null at that moment.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public MyCollectTwoAdapter(Context context, List<CollTwoData> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_collect_two_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int finalPosition) {

        final int position = finalPosition;
        // getCreateDate must be non-null here, because the date line below splits it without a
        // check; it keeps the text before the first space, so "A B" shows as "A".
        holder.coll_two_title.setText(mDatas.get(position).getTitle());
        //截取时间
        holder.coll_two_time.setText(mDatas.get(position).getCreateDate().split(" ")[0]);
        holder.coll_two_location.setText(mDatas.get(position).getHospital());

        //主讲人
        holder.my_collect_two_name.setText(mDatas.get(position).getOwner());
        // The image URL is a fixed host prefix joined with the item's img path, so a null img
        // appends the text "null" to the prefix.
        Xutils.ImageView(holder.coll_two_img, "https://media.clinic.example" + mDatas.get(position).getImg(), null);

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, so the callback gets the item at that
                    // index in the current list.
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
        TextView coll_two_title;
        TextView coll_two_time;
        TextView coll_two_location;
        TextView my_collect_two_name;
        ImageView coll_two_img;

        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            my_collect_two_name = (TextView) view.findViewById(R.id.my_collect_two_name);
            coll_two_location = (TextView) view.findViewById(R.id.coll_two_location);
            coll_two_time = (TextView) view.findViewById(R.id.coll_two_time);
            coll_two_title = (TextView) view.findViewById(R.id.coll_two_title);
            coll_two_img = (ImageView) view.findViewById(R.id.coll_two_img);
        }

    }

    public interface OnItemClickLitener {
        void onItemClick(View view, CollTwoData data, int position);
    }
}
