/*
 * Lists DrugBean1.SUCCESSBean items as rows that show each item's getMedicien text in drug_name. A
 * click listener is optional and is set through setOnItemClickLitener. A row gets the listener
 * only when it is bound, so set it before the rows are bound or call notify afterwards. A null
 * data list yields zero rows.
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

public class UseControlItemAdapter extends  RecyclerView.Adapter<UseControlItemAdapter.DefaultViewHolder>{

    private Context context;
    private LayoutInflater mInflater;
    private List<DrugBean1.SUCCESSBean> mDataList;
    private ImageOptions imageOptions;
    /**
     * Stays null until setOnItemClickLitener is called, and rows bound while it is null get no
     * click handler.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public UseControlItemAdapter(Context context, List<DrugBean1.SUCCESSBean> dataList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.mDataList = dataList;
        // Image options with the memory cache on, no circular crop and GIFs ignored.
        imageOptions = new ImageOptions.Builder()
                .setUseMemCache(true).setCircular(false).setIgnoreGif(true)
                .build();
    }




    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public UseControlItemAdapter.DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the RecyclerView's layout
        // parameters and leaves the attaching to RecyclerView.
        return new UseControlItemAdapter.DefaultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.use_control_item_one, parent, false));

    }
    @Override
    public void onBindViewHolder(final UseControlItemAdapter.DefaultViewHolder holder, final int position) {

        holder.drug_name.setText(mDataList.get(position).getMedicien());
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the row view, the item at the bound position and that position to the
                    // listener.
                    mOnItemClickLitener.onItemClick(holder.itemView, mDataList.get(position), position);
                }
            });
        }




    }
    static class DefaultViewHolder extends RecyclerView.ViewHolder {

        public TextView drug_name, drug_liang;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Both text views are found once per holder, so binding does not search the view tree
         * again.
         */
        private void initView(View itemView) {
            drug_liang = (TextView) itemView.findViewById(R.id.drug_liang);
            drug_name = (TextView) itemView.findViewById(R.id.drug_name);
        }
    }
    /**
     * Callback for row taps, which receives the tapped view, its item and its position.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, DrugBean1.SUCCESSBean sUCCESSBean, int position);

    }


}
