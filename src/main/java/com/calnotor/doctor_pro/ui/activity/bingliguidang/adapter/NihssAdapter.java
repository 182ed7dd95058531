/*
 * Lists ProPatientNihss records, one text row each, showing each record's creation date and its
 * mark. Each holder finds both text views once, when it is created. Each bind then reads the
 * record at that position from the list given to the constructor. That list is kept by reference,
 * so later changes to it appear after a notify call.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;

import java.util.List;

public class NihssAdapter extends RecyclerView.Adapter<NihssAdapter.NihssViewholder> {
  public   Context mContext;
  public List<ProPatientNihss> list;
    public NihssAdapter(Context mContext, List<ProPatientNihss> list){
       this. mContext=mContext;
        this.list=list;
    }
    @Override
    public NihssViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_nihss,null);
        return new NihssViewholder(view);
    }

    @Override
    public void onBindViewHolder(NihssViewholder holder, int position) {
       ProPatientNihss nihssBean=list.get(position);
        // The date and the mark are read through the record's realmGet$ accessors and set as plain
        // text.
        holder.mItem_nihss_time.setText(nihssBean.realmGet$createDate());
        holder.mItem_nihss_code.setText(nihssBean.realmGet$mark());

    }

    @Override
    public int getItemCount() {
        // Unlike the drug adapters, this adapter has no null check, so the list passed in must not
        // be null.
        return list.size();
    }

    public static class NihssViewholder extends RecyclerView.ViewHolder {
        public TextView mItem_nihss_time, mItem_nihss_code;
        public NihssViewholder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            mItem_nihss_time=(TextView)itemView.findViewById(R.id.item_nihss_time);
            mItem_nihss_code=(TextView)itemView.findViewById(R.id.item_nihss_code);
        }
    }
}
