/*
 * Binds a list of DBookData to dbook_item1 rows, filling the title, organ, author and keyword
 * (each with a Chinese label) and the date. The list is kept as passed, so changes the caller
 * makes to it appear after a notify call. Because getItemCount reads its size, the list must not
 * be null. Row clicks reach the registered listener with the row's view, its item and its
 * position.
 */
package com.calnotor.doctor_pro.news.fragment.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.bean.DBookData;

import java.util.List;

public class DBookItemAdapter extends RecyclerView.Adapter<DBookItemAdapter.ViewHolder> {
    private List<DBookData> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    public interface OnItemClickLitener{
        void onItemClick(View view, DBookData data, int pos);
    }

    /**
     * Only rows bound after this call get a click handler, because onBindViewHolder attaches one
     * only when a listener is already set.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public DBookItemAdapter(Context context , List<DBookData> datats) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.context = context;

    }
    //创建viewHolder，相当于listview的getView中创建convertView
    @Override
    public DBookItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.  dbook_item1,parent, false);
        DBookItemAdapter.ViewHolder viewHolder = new DBookItemAdapter.ViewHolder(view);
        return viewHolder;
    }

    //对recyclerView的item进行赋值
    @Override
    public void onBindViewHolder(final DBookItemAdapter.ViewHolder holder, final int position) {
        // Every text field is set on each bind, so a recycled holder never shows an earlier item's
        // values.
        holder.dbook_title.setText( mDatas.get(position).getTitle());
        holder.dbook_content.setText( mDatas.get(position).getOrgan());
        holder.dbook_name.setText("作者："+mDatas.get(position).getAuthor());
        holder.dbook_guanjian.setText("关键词：" + mDatas.get(position).getKeyword());
        holder.dbook_time.setText( mDatas.get(position).getCdate());
        String url = "https://files.example"+ mDatas.get(position).getPdf();
        //点击事件
        if(mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index captured at bind time, so the item passed is whatever
                    // sits at that index in mDatas when the row is clicked.
                    mOnItemClickLitener.onItemClick(holder.itemView, mDatas.get(position), position);
                }
            });
        }

    }

    //获取recycler item 的数量
    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    //item的组件，相当于listview的convertView中的getView方法
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView dbook_title;
        public TextView dbook_content;
        public TextView dbook_name;
        public TextView dbook_time;
        public TextView dbook_guanjian;
        public TextView dbook_down;
        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        /**
         * Looks up the five text views that onBindViewHolder fills; the row layout must contain
         * each of these ids.
         */
        private void initView(View view ) {

            dbook_title = (TextView)view.findViewById(R.id.dbook_title);
            dbook_content = (TextView)view.findViewById(R.id.dbook_content);
            dbook_name =(TextView) view.findViewById(R.id.dbook_name);
            dbook_guanjian=(TextView) view.findViewById(R.id.dbook_guanjian);
            dbook_time=(TextView) view.findViewById(R.id.dbook_time);

        }
    }
}
