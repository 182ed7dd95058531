/*
 * Binds SearchDatas rows into the result list, showing each row's title and its date cut to 11
 * characters. The list object belongs to the caller, which changes it and calls
 * notifyDataSetChanged. Row taps go to the OnItemClickLitener given to setOnItemClickLitener. An
 * empty list selects the NORMAL type, which uses the single view passed to setNormalView.
 */
package com.calnotor.doctor_pro.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;

import java.util.List;

public class SearchResultRcAdapter extends RecyclerView.Adapter<SearchResultRcAdapter.ViewHolder> {


    private static final int NORMAL = 0;
    private static final int HASDATA = 1;
    private LayoutInflater mInflater;
    public View normalView;
    /**
     * The caller's list, not a copy, so getItemCount and binding read it as it stands at that
     * moment.
     */
    private List<SearchDatas> mDatas;
    private Context context;
    private int onClickPosition = 0;

    public SearchResultRcAdapter(Context context, List<SearchDatas> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    /**
     * 设置点击事件接口
     */
    public interface OnItemClickLitener {

        void onItemClick(View view, SearchDatas datas, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == NORMAL) {
            // The one preset normalView is returned instead of inflating a new view, so
            // setNormalView must be called before a NORMAL holder is needed.
            view = normalView;
        } else {
            view = mInflater.inflate(R.layout.search_result_item, parent, false);
        }
        ViewHolder viewHolder = new ViewHolder(view, viewType);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        if (viewType != NORMAL) {
            String date = mDatas.get(position).getDate();
            // Keeps only the first 11 characters: a 19-character date string shows its first 11,
            // while a 10-character one is shown unchanged.
            if(date.length()>11){
                date = date.substring(0,11);
            }
            holder.result_item_date.setText(date);
            holder.result_item_title.setText(mDatas.get(position).getTitle());
            // The listener is attached at bind time, so one set after a row is bound applies only
            // once that row is bound again. The clicked position is the one captured in this bind.
            if (mOnItemClickLitener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickLitener.onItemClick(holder.itemView,mDatas.get(position),position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView NormalText;

        TextView result_item_title;
        TextView result_item_date;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // Only the views of the chosen type are looked up; the other type's fields stay null.
            if (viewType == NORMAL) {
                initNormal(itemView);
            } else {
                initView(itemView);
            }

        }

        private void initNormal(View itemView) {
            NormalText = (TextView) itemView.findViewById(R.id.normal_text);
        }

        private void initView(View itemView) {
                result_item_title = (TextView) itemView.findViewById(R.id.result_item_title);
                result_item_date = (TextView) itemView.findViewById(R.id.result_item_date);
        }

    }

    public void setNormalView(View normalView){
        this.normalView = normalView;
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends on the list size, not the position: every row is HASDATA while the list
        // has any items.
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return NORMAL;
        }
        return HASDATA;
    }
}
