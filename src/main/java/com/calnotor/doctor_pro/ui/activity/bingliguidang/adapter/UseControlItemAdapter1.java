/*
 * Shows DrugBean1.SUCCESSBean items as rows, each with the item's getMedicien text in drug_name.
 * Callers register the optional tap listener through setOnItemClickLitener. It is attached during
 * binding, so only rows bound after it is set respond to taps unless the adapter is notified. If
 * the data list is null, getItemCount reports zero rows.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.DrugBean1;

import java.util.List;

import org.xutils.image.ImageOptions;

public class UseControlItemAdapter1 extends   RecyclerView.Adapter<UseControlItemAdapter1.DefaultViewHolder>{

    private Context context;
    private LayoutInflater mInflater;
    private ImageOptions imageOptions;
    private List<DrugBean1.SUCCESSBean> mDataList;
    /**
     * Null until it is set, and while it is null, bound rows get no click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public UseControlItemAdapter1(Context context, List<DrugBean1.SUCCESSBean> dataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
        // Image options that use the memory cache, skip circular cropping and ignore GIFs.
        imageOptions = new ImageOptions.Builder()
                .setUseMemCache(true).setCircular(false).setIgnoreGif(true)
                .build();
    }




    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public UseControlItemAdapter1.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Using the parent's context and passing the parent with attachToRoot false keeps the
        // row's layout parameters, while RecyclerView still does the attaching.
        return new UseControlItemAdapter1.DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.use_control_item_one, parent, false));

    }
    @Override
    public void onBindViewHolder(final UseControlItemAdapter1.DefaultViewHolder holder, final int position) {

        holder.drug_name.setText(mDataList.get(position).getMedicien());
        StringBuilder stringBuilder = new StringBuilder();


        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Gives the listener the row view, the item at the position captured when the
                    // row was bound, and that position.
                    mOnItemClickLitener.onItemClick(holder.itemView, mDataList.get(position), position);
                }
            });
        }




    }
    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        public TextView  drug_name, drug_liang;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Looks up both text views once, when the holder is created, so each later bind reuses
         * them.
         */
        private void initView(View itemView) {
            drug_liang = (TextView) itemView.findViewById(R.id.drug_liang);
            drug_name = (TextView) itemView.findViewById(R.id.drug_name);
        }
    }
    /**
     * Row tap callback that receives the tapped view, the item and its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, DrugBean1.SUCCESSBean sUCCESSBean, int position);

    }


}
