/*
 * Binds a list of MessageBean.SUCCESSBean messages to RecyclerView rows showing title, content,
 * date and an unread marker. Tapping a row posts the message id with isRead "1" through
 * Xutils.post. On a non-null response it hides that row's marker directly, without changing the
 * bound item. The list is held by reference, so after setMDataList or any outside change the owner
 * must call a notify method for rows to update.
 */
package com.calnotor.doctor_pro.person.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.person.bean.MessageBean;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;

public class MessageSwipeAdapter extends RecyclerView.Adapter<MessageSwipeAdapter.DefaultViewHolder> {

    private List<MessageBean.SUCCESSBean> mDataList;
    private LayoutInflater mInflater;
    private Context context;
    private ImageOptions imageOptions;

    public MessageSwipeAdapter(Context context, List<MessageBean.SUCCESSBean> dataList) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mDataList = dataList;
        imageOptions = new ImageOptions.Builder()
                .setUseMemCache(true)
                .setCircular(false)
                .setIgnoreGif(true).build();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        // onBindViewHolder does not repeat this check; that works because RecyclerView requests no
        // binds when the count is 0.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DefaultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_center_rc_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, final int position) {
        holder.message_center_content.setText(mDataList.get(position).getContent());
        if (mDataList.get(position).getCreateDate() != null) {
            // Shows only the first 11 characters of the date string; for a value shaped like
            // "yyyy-MM-dd HH:mm:ss" that is the date part plus the following space.
            holder.message_center_item_date.setText(mDataList.get(position).getCreateDate().substring(0, 11));
        } else {
            holder.message_center_item_date.setText("暂无时间");
        }
        // Only "0" and "1" change the marker; null or any other value leaves whatever visibility
        // the recycled holder kept from its previous item.
        if (mDataList.get(position).getIsRead() != null) {
            if (mDataList.get(position).getIsRead().equals("0")) {
                holder.message_center_icon.setVisibility(View.VISIBLE);
            } else if (mDataList.get(position).getIsRead().equals("1")) {
                holder.message_center_icon.setVisibility(View.INVISIBLE);
            }
        }
        holder.message_center_item_tv.setText(mDataList.get(position).getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The marker view and position are captured at bind time, so the later network
                // callback updates this holder's icon.
                ChangeMEssageStates(holder.message_center_icon, position);
            }
        });
    }

    //更改未读消息状态
    private void ChangeMEssageStates(final ImageView message_center_icon, int position) {
        RequestParams params = new RequestParams("https://service.example/dotpro/app/dot/push/d/updateStatus");
        params.addBodyParameter("id", mDataList.get(position).getId());
        params.addBodyParameter("isRead", "1");
        // Only a success callback with a non-null body hides the marker. Cancel, error and finish
        // do nothing, so a failed update leaves the row shown as unread.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Log.e("ddddd", json.toString());
                    message_center_icon.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }


    public void setMDataList(List<MessageBean.SUCCESSBean> mDataList) {
        // Replaces the reference only and does not notify the RecyclerView, so callers must
        // trigger a refresh themselves.
        this.mDataList = mDataList;
    }

    /**
     * Looks up the four row views once per inflated row, so binding does not repeat findViewById.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        private TextView message_center_item_tv, message_center_item_date, message_center_content;
        private ImageView message_center_icon;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            message_center_item_tv = (TextView) itemView.findViewById(R.id.message_center_item_tv);
            message_center_item_date = (TextView) itemView.findViewById(R.id.message_center_item_date);
            message_center_icon = (ImageView) itemView.findViewById(R.id.message_center_icon);
            message_center_content = (TextView) itemView.findViewById(R.id.message_center_content);

        }
    }
}
