/*
 * Binds Bean27.RespDataBean entries to RecyclerView rows exactly as MyAdapter2 does, with its own
 * ViewHolder1 type. Rows are inflated from R.layout.layout, tv1 gets the drug name, two spaces,
 * the dosage and "/d", and tv2 gets the begin and end dates.
 */
package com.calnotor.doctor_pro.emergency.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean27;

import java.util.ArrayList;

public class MyAdapter3 extends RecyclerView.Adapter<MyAdapter3.ViewHolder1> {


    /**
     * Kept by reference, so the caller's list is what the adapter shows and counts. It must be
     * non-null before the RecyclerView queries it.
     */
    public ArrayList<Bean27.RespDataBean> list1;

    private Context context;

    public MyAdapter3(ArrayList<Bean27.RespDataBean> list1, Context context) {
        this.list1 = list1;
        this.context = context;
    }

    public class ViewHolder1 extends RecyclerView.ViewHolder {
        public TextView tv1;
        public TextView tv2;

        public ViewHolder1(View itemView) {

            super(itemView);
            tv1 = itemView.findViewById(R.id.tv1);
            tv2 = itemView.findViewById(R.id.tv2);
        }
    }


    @Override
    public ViewHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {


        // Inflating with the parent but without attaching lets the RecyclerView attach the row
        // later.
        ViewHolder1 viewHolder1 = new ViewHolder1(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout, parent, false));

        return viewHolder1;
    }

    @Override
    public void  onBindViewHolder(final ViewHolder1 holder, int position) {
        //对控件进行数据填充
        holder.tv1.setText(list1.get(position).getDrugName()+"  "+list1.get(position).getDrugDosage()+"/d");
        // The four branches cover each null combination of the two dates; slashes replace hyphens
        // in whichever dates exist.
        if (list1.get(position).getBeginMedicalDate()!=null&&list1.get(position).getEndMedicalDate()!=null){
            holder.tv2.setText(list1.get(position).getBeginMedicalDate().replace("-","/")+"—"+list1.get(position).getEndMedicalDate().replace("-","/"));
        }else if(list1.get(position).getBeginMedicalDate()!=null&&list1.get(position).getEndMedicalDate()==null){
            holder.tv2.setText(list1.get(position).getBeginMedicalDate().replace("-","/"));
        }else if(list1.get(position).getBeginMedicalDate()==null&&list1.get(position).getEndMedicalDate()!=null){
            holder.tv2.setText(list1.get(position).getEndMedicalDate().replace("-","/"));
        }else {
            // An empty string overwrites any text left from a recycled row.
            holder.tv2.setText("");
        }

    }

    @Override
    public int getItemCount() {
        // The count comes straight from list1, so it changes as soon as that list does.
        return list1.size();
    }
}
