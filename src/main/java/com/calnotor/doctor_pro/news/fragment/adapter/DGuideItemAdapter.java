/*
 * Lists guide entries, showing a title and subtitle, with a download button on each row, following
 * the same pattern as the book list. The local name is the last segment of the pdf URL under
 * ZZDoctor on external storage. An existing file shows a completed icon with clicks turned off,
 * and a missing one downloads on click. The LoadingDialog is created only on the first download
 * click, and downLoadPdf strips every "|" from the request address while keeping it in the saved
 * name.
 */
package com.calnotor.doctor_pro.news.fragment.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.LoadingDialog;
import com.calnotor.doctor_pro.news.fragment.bean.DGuideData;
import com.calnotor.doctor_pro.ui_.base.BaseApplication;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class DGuideItemAdapter extends RecyclerView.Adapter<DGuideItemAdapter.ViewHolder> {
    private List<DGuideData> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private String url;
    private OnItemClickLitener mOnItemClickLitener;
    private LoadingDialog loadingDialog;
    public interface OnItemClickLitener{
        void onItemClick(View view, DGuideData data, int pos);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    /**
     * No dialog is built here; the first download click creates it.
     */
    public DGuideItemAdapter(Context context , List<DGuideData> datats) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.context = context;

    }
    //创建viewHolder，相当于listview的getView中创建convertView
    @Override
    public DGuideItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dguide_item,parent, false);
        DGuideItemAdapter.ViewHolder viewHolder = new DGuideItemAdapter.ViewHolder(view);
        return viewHolder;
    }

    //对recyclerView的item进行赋值
    @Override
    public void onBindViewHolder(final DGuideItemAdapter.ViewHolder holder, final int position) {
        holder.dguide_title.setText( mDatas.get(position).getTitle());
        holder.dguide_content.setText( mDatas.get(position).getSubtitle());
        // url and path are adapter fields, overwritten by every bind with the current row's
        // values.
        url = "https://files.example"+ mDatas.get(position).getPdf();
        if (!TextUtils.isEmpty(url)) {
            String [] str = url.split("/");
            path = Environment.getExternalStorageDirectory() + "/ZZDoctor/" +str[str.length-1];
            File fot1 = new File(Environment.getExternalStorageDirectory() + "/ZZDoctor/"+str[str.length-1]);
            // Both branches reset the icon and the click state because recycled holders may move
            // between downloaded and missing rows.
            if (fot1.exists()) {

                holder.dguide_rc_download.setImageResource(R.mipmap.download_completed);
                holder.dguide_rc_download.setOnClickListener(null);
                holder.dguide_rc_download.setClickable(false);

            } else {

                holder.dguide_rc_download.setImageResource(R.mipmap.download);
                // A non-null listener makes the icon clickable again after an earlier bind set it
                // to false.
                holder.dguide_rc_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is created on the first click and reused afterwards;
                        // downLoadPdf repeats this null check.
                        if (loadingDialog != null){

                        }else {
                            loadingDialog = new LoadingDialog(context);
                        }
                        loadingDialog.show();
                        // Data is read at click time with the position captured at bind, and the
                        // holder goes along so the callbacks update this row.
                        downLoadPdf("https://files.example" + mDatas.get(position).getPdf(), holder, position);
                    }
                });
            }
        }
        //点击事件
        if(mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the bind-time index into mDatas.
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
        public ImageView dguide_rc_download;
        public TextView dguide_title;
        public TextView dguide_content;
        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        /**
         * Looks up the three views that onBindViewHolder fills; each id must exist in dguide_item.
         */
        private void initView(View view ) {

            dguide_title = (TextView)view.findViewById(R.id.dguide_title);
            dguide_content = (TextView)view.findViewById(R.id.dguide_content);
            dguide_rc_download=(ImageView) view.findViewById(R.id.dguide_rc_download);


        }

    }

    private void downLoadPdf(String img, final ViewHolder holder, final int position) {

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
        String url1 = "https://files.example" + mDatas.get(position).getPdf();


        // The saved name comes from the unmodified pdf value, matching the name onBindViewHolder
        // checks for.
        String[] str = url1.split("/");

        // String.replace removes every "|", so "/a|b.pdf" is requested as "/ab.pdf" but stored as
        // "a|b.pdf".
        if (img.contains("|")) {
            img = img.replace("|", "");
        }

        BaseApplication.okHttpUtilsPost
                .url(img)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/ZZDoctor/", str[str.length - 1]) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ShowToast.showToast(context, "下载失败");
                        holder.dguide_rc_download.setImageResource(R.mipmap.download);
                    }

                    @Override
                    public void onResponse(File response, int id) {

                        loadingDialog.dismiss();
                        // Only the icon changes here; the download click stays bound until a later
                        // bind finds the file.
                        holder.dguide_rc_download.setImageResource(R.mipmap.download_completed);

                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs after either outcome, so the dialog is closed whichever callback
                        // ran.
                        loadingDialog.dismiss();
                        super.onAfter(id);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                    }
                });
    }

    /**
     * Starts as a timestamp-based name from getPdfFileName and is replaced on each bind.
     */
    String path = Environment.getExternalStorageDirectory() + "/ZZDoctor/" + getPdfFileName();

    private String getPdfFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + "xxx.pdf";
    }
}
