/*
 * Renders patient rows in a RecyclerView from Bean7.RespListBean entries: name, age, sex, create
 * date, disease-type badge, treatment plan and an urgent mark. MainActivity's Upload hands it a
 * refilled list through setList and notifies it. Tapping a row stores the patient id in Setting
 * under both PPid and Pid, then opens PatientDetailsActivity1 with an intent that carries no
 * extras.
 */
package com.calnotor.doctor_pro.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean7;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.List;

/**
 *
 * 主页面适配器
 */
public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainViewHolder> {
    /**
     * Held by reference; getItemCount reads its size, so whoever changes this list must notify the
     * adapter.
     */
    private List<Bean7.RespListBean> list;
    private Context context;
    private Activity activity;
    private LinearLayout viewById;

    public MainAdapter(Context context, List<Bean7.RespListBean> list, Activity activity, LinearLayout viewById) {
        this.list = list;
        this.context = context;
        this.activity = activity;
        this.viewById = viewById;
    }

    /**
     * Swaps the backing list and rebinds every row.
     */
    public void setList(List<Bean7.RespListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new MainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main, parent, false));
    }

    @Override
    public void onBindViewHolder(final MainAdapter.MainViewHolder holder, int position) {
        final Bean7.RespListBean userBean = list.get(position);
        // Views are recycled. When a create date is null, the old row's text stays,
        // because that field is not cleared.
        if (userBean.getName() != null) {
            holder.name.setText(userBean.getName());
        } else {
            holder.name.setText("");
        }
        // An age of zero or below shows blank; an age of 45 shows "45" followed by a unit suffix.
        if (userBean.getAge() > 0){
            holder.item_main_age.setText(userBean.getAge() + "岁");
        } else {
            holder.item_main_age.setText("");
        }
        if (userBean.getSex() != null) {
            // Sex "0" shows one label and any other non-null value shows the other.
            if (userBean.getSex().equals("0")) {
                holder.item_main_sex.setText("男");
            } else {
                holder.item_main_sex.setText("女");
            }
        } else {
            holder.item_main_sex.setText("");
        }
        if (userBean.getCreateDate() != null) {
            holder.time.setText(userBean.getCreateDate());
        }
        if (userBean.getCreateDate() != null) {
            holder.time.setText(userBean.getCreateDate());
        }
        if (userBean.getDnsDesc() != null) {
            // The badge shows "TIA" only for an exact match of one description text; any other
            // non-null description shows "AIS".
            holder.jibingleixing.setVisibility(View.VISIBLE);
            if("短暂性缺血发作".equals(userBean.getDnsDesc())){
                holder.jibingleixing.setText("TIA");
            }else{
                holder.jibingleixing.setText("AIS");
            }
        } else {
            holder.jibingleixing.setText("");
            holder.jibingleixing.setVisibility(View.GONE);
        }
        if (userBean.getTpDesc() != null) {
            holder.zhiliaofangan.setText(userBean.getTpDesc());
        } else {
            holder.zhiliaofangan.setText("");
        }

        if (userBean.getType()!= null) {
            holder.ifjizhen.setVisibility(View.VISIBLE);
            // Only type "1" shows the urgent mark; any other value hides it.
            if(userBean.getType().equals("1")){
                holder.ifjizhen.setText("急");
            }else {
                holder.ifjizhen.setText("");
                holder.ifjizhen.setVisibility(View.GONE);
            }
        } else {
            holder.ifjizhen.setText("");
            holder.ifjizhen.setVisibility(View.GONE);
        }

        // A new listener is set on every bind, capturing the patient at this position.
        holder.ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent intent1 = new Intent(context, PatientDetailsActivity1.class);
                        // Both keys are set before the activity starts.
                        Setting.setPPid(userBean.getId());
                        Setting.setPid(userBean.getId());

                        context.startActivity(intent1);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets text and
     * visibility.
     */
    public static class MainViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView time;
        public RelativeLayout ll1;
        public TextView ifjizhen;
        public TextView jibingleixing;
        public TextView item_main_age;
        public TextView item_main_sex;
        public TextView zhiliaofangan;

        public MainViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.item_main_name);
            time = (TextView) itemView.findViewById(R.id.time);
            ifjizhen = (TextView) itemView.findViewById(R.id.ifjizhen);
            jibingleixing = (TextView) itemView.findViewById(R.id.jibingleixing);
            item_main_age = (TextView) itemView.findViewById(R.id.item_main_age);
            item_main_sex = (TextView) itemView.findViewById(R.id.item_main_sex);
            zhiliaofangan = (TextView) itemView.findViewById(R.id.zhiliaofangan);
            // The container with id rl2 is the row's click target.
            ll1 = (RelativeLayout) itemView.findViewById(R.id.rl2);
        }
    }


}
