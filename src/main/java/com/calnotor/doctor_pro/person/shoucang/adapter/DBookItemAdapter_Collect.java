/*
 * Binds a list of CollectDataItem entries to dbook_item rows in a RecyclerView. Each row shows the
 * title, organ, author, keywords and a trimmed creation date. The download label depends on
 * whether a file named after the last path segment of the PDF URL already exists in the ZZDoctor
 * folder on external storage. Tapping that label opens DocumentDActivity with the full PDF URL and
 * the title. Tapping the whole row goes to the optional OnItemClickLitener. The adapter keeps the
 * caller's list reference, so changes to that list appear only after the caller notifies the
 * adapter.
 */
package com.calnotor.doctor_pro.person.shoucang.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DocumentDActivity;
import com.calnotor.doctor_pro.person.shoucang.bean.CollectDataItem;

import java.io.File;
import java.util.List;

public class DBookItemAdapter_Collect extends RecyclerView.Adapter<DBookItemAdapter_Collect.ViewHolder> {
    private LayoutInflater mInflater;
    private List<CollectDataItem> mDatas;
    private Context context;


    /**
     * This is read only inside onBindViewHolder, so it must be set before rows bind; rows bound
     * while it is null get no row click handler until they are bound again.
     */
    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public DBookItemAdapter_Collect(Context context, List<CollectDataItem> datats) {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dbook_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int finalPosition) {

        // The position is captured at bind time, and both click handlers below read the list at
        // this captured index, not at the holder's current position.
        final int position = finalPosition;
        holder.dbook_title.setText(mDatas.get(position).getTitle());
        holder.dbook_content.setText(mDatas.get(position).getOrgan());
        holder.dbook_name.setText(mDatas.get(position).getAuthor());
        holder.dbook_guanjian.setText("关键词：" + mDatas.get(position).getKeyword());
        // The date keeps only its first 11 characters, so a non-null createDate shorter than 11
        // characters makes substring throw; when the date is null, the recycled holder keeps
        // whatever text it had.
        if (mDatas.get(position).getCreateDate() != null) {
            holder.dbook_time.setText(mDatas.get(position).getCreateDate().substring(0, 11));
        }
        // The local file name is the last "/"-separated segment of the URL; for example, a pdf
        // path "/upload/a.pdf" is looked up as <external storage>/ZZDoctor/a.pdf.
        String url = "https://pro.clinic.example/dotpro" + mDatas.get(position).getPdf();
        if (!TextUtils.isEmpty(url)) {
            String str[] = url.split("/");
            File file = new File(Environment.getExternalStorageDirectory() + "/ZZDoctor/" + str[str.length - 1]);
            if (file.exists()) {
                holder.dbook_down.setText("已下载");

            } else {
                // Both branches set the label because holders are recycled, and a row would
                // otherwise keep the "downloaded" text from an earlier item.
                holder.dbook_down.setText("下载");
            }
        }
        //下载事件
        holder.dbook_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is rebuilt at click time from the current list entry at the captured
                // position, using the same prefix as the existence check above.
                String url = "https://pro.clinic.example/dotpro" + mDatas.get(position).getPdf();
                Intent intent = new Intent(context, DocumentDActivity.class);
                intent.putExtra("pdf", url);
                intent.putExtra("title", mDatas.get(position).getTitle());
                context.startActivity(intent);
            }
        });

        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives the row view, the data item at the captured position
                    // and that position.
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
        public TextView dbook_title;
        public TextView dbook_content;
        public TextView dbook_name;
        public TextView dbook_guanjian;
        public TextView dbook_time;
        public TextView dbook_down;

        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            dbook_title = (TextView) view.findViewById(R.id.dbook_title);
            dbook_content = (TextView) view.findViewById(R.id.dbook_content);
            dbook_name = (TextView) view.findViewById(R.id.dbook_name);
            dbook_guanjian = (TextView) view.findViewById(R.id.dbook_guanjian);
            dbook_time = (TextView) view.findViewById(R.id.dbook_time);
            dbook_down = (TextView) view.findViewById(R.id.dbook_down);
        }

    }

    /**
     * Callers implement this to handle taps on a whole row; it is installed through
     * setOnItemClickLitener.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, CollectDataItem data, int position);
    }
}
