/*
 * Lists book records with a download button on each row. Each bind names the local file after the
 * last path segment of the row's pdf URL, inside ZZDoctor on external storage. If that file
 * exists, the button shows a completed icon and ignores clicks. Otherwise a click shows the shared
 * LoadingDialog and downLoadPdf saves the file there through BaseApplication.okHttpUtilsPost,
 * switching the icon on success or restoring it with a toast on failure. The fields url, str and
 * path are shared by all rows and overwritten on every bind.
 */
package com.calnotor.doctor_pro.news.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.LoadingDialog;
import com.calnotor.doctor_pro.news.fragment.bean.DBookRData;
import com.calnotor.doctor_pro.ui_.base.BaseApplication;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class DBookRcItemAdapter extends RecyclerView.Adapter<DBookRcItemAdapter.ViewHolder> {
    private List<DBookRData> mDatas;
    private LayoutInflater mInflater;
    private Context context;
    private OnItemClickLitener mOnItemClickLitener;
    private TimerTask task;
    private Timer mTimer;

    public interface OnItemClickLitener {
        void onItemClick(View view, DBookRData data, int pos);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public DBookRcItemAdapter(Context context, List<DBookRData> datats) {
        mInflater = LayoutInflater.from(context);
        this.mDatas = datats;
        this.context = context;
        // One LoadingDialog is built here and reused by every row's download.
        loadingDialog = new LoadingDialog(context);

    }

    //创建viewHolder，相当于listview的getView中创建convertView
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dbook_rc_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    //对recyclerView的item进行赋值
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The name is wrapped in 《 》 title marks.
        holder.dbook_rc_title.setText("《" + mDatas.get(position).getName() + "》");
        holder.dbook_rc_name.setText(mDatas.get(position).getAuthor());
        holder.dbook_rc_location.setText(mDatas.get(position).getPress());
        String locat = mDatas.get(position).getFileSize();
        // The size string is shown as received with MB appended; no unit conversion happens.
        holder.dbook_rc_size.setText(locat + "MB");
        LogUtils.i(mDatas.get(position).getFileSize());

        url = "https://files.example" + mDatas.get(position).getPdf();
        if (!TextUtils.isEmpty(url)) {
            // The last split segment is the file name, so a pdf value of "/upload/b1.pdf" gives
            // "b1.pdf", saved as ZZDoctor/b1.pdf. Because split drops trailing empty strings, a
            // value ending in "/" yields the segment before that slash.
            str = url.split("/");
            path = Environment.getExternalStorageDirectory() + "/ZZDoctor/" + str[str.length - 1];
            File fot1 = new File(Environment.getExternalStorageDirectory() + "/ZZDoctor/" + str[str.length - 1]);
            Log.e("sld", fot1.getPath() + ",,,,,,,,,,,,,,,,,,,,,,,,11111");
            // Both branches set the icon and the click state because RecyclerView reuses holders,
            // so a holder that showed a finished file can be bound to a missing one and the other
            // way round.
            if (fot1.exists()) {

                holder.dbook_rc_download.setImageResource(R.mipmap.download_completed);
                holder.dbook_rc_download.setOnClickListener(null);
                holder.dbook_rc_download.setClickable(false);

            } else {

                // The download click is bound only in this branch; a holder showing a present file
                // has its listener removed above.
                holder.dbook_rc_download.setImageResource(R.mipmap.download);
                // Setting a non-null click listener makes the view clickable again, undoing
                // setClickable(false) from an earlier bind of this holder.
                holder.dbook_rc_download.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        loadingDialog.show();
                        Log.e("cccccc", "https://files.example" + mDatas.get(position).getPdf());
                        Log.e("sld", "https://files.example" + mDatas.get(position).getPdf() + ",,,,,,,,,,,,,,,,,,,,,,,,4444");
                        // The row data is read at click time using the position captured at bind,
                        // and the holder is passed along so the callbacks update this row's icon.
                        downLoadPdf("https://files.example" + mDatas.get(position).getPdf(), holder, position);

                    }
                });

            }
        }
        //点击事件
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same bind-time position rule applies here as for the download click.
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
        public TextView dbook_rc_title;
        public TextView dbook_rc_name;
        public TextView dbook_rc_location;
        public ImageView dbook_rc_download;
        public TextView dbook_rc_size;

        public ViewHolder(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {

            dbook_rc_title = (TextView) view.findViewById(R.id.dbook_rc_title);
            dbook_rc_name = (TextView) view.findViewById(R.id.dbook_rc_name);
            dbook_rc_location = (TextView) view.findViewById(R.id.dbook_rc_location);
            dbook_rc_download = (ImageView) view.findViewById(R.id.dbook_rc_download);
            dbook_rc_size = (TextView) view.findViewById(R.id.dbook_rc_size);


        }

    }


    private LoadingDialog loadingDialog;
    /**
     * The initial value is a timestamp-based name from getPdfFileName, and each bind replaces it
     * with the current row's file path.
     */
    String path = Environment.getExternalStorageDirectory() + "/ZZDoctor/" + getPdfFileName();

    private String getPdfFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quoted IMG is literal text, so names follow IMG_yyyyMMdd_HHmmss with xxx.pdf
        // appended, formatted in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + "xxx.pdf";
    }

    /**
     * img is the address fetched, while the saved name is rebuilt from the row's pdf value exactly
     * as onBindViewHolder builds it, so a later bind finds the file and shows it as completed.
     */
    private void downLoadPdf(String img, final ViewHolder holder, final int position) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();


        String url1 = "https://files.example" + mDatas.get(position).getPdf();


        String[] str = url1.split("/");
        // FileCallBack writes the response into the ZZDoctor folder under the derived name before
        // onResponse receives the file.
        BaseApplication.okHttpUtilsPost
                .url(img)
                .build()
                .execute(new FileCallBack(Environment.getExternalStorageDirectory() + "/ZZDoctor/", str[str.length - 1]) {


                    @Override
                    public void onError(Call call, Exception e, int id) {
                        loadingDialog.dismiss();
                        ShowToast.showToast(context, "下载失败");
                        holder.dbook_rc_download.setImageResource(R.mipmap.download);
                    }

                    @Override
                    public void onResponse(File response, int id) {

                        loadingDialog.dismiss();
                        // Only the icon changes here; the holder keeps its download click until
                        // the next bind sees the file and removes it.
                        holder.dbook_rc_download.setImageResource(R.mipmap.download_completed);

                    }

                    @Override
                    public void onAfter(int id) {
                        // onAfter follows either outcome and dismisses again, so the dialog is
                        // closed whichever path ran.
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
     * Opens the file at path in a PDF viewer; FLAG_ACTIVITY_NEW_TASK is needed to start an
     * activity from a Context that may not be an Activity.
     */
    private void install(String path) {
        loadingDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = "";
        Uri uri = Uri.fromFile(new File(path));
        type = "application/pdf";


        intent.setDataAndType(uri, type);


        context.startActivity(intent);
    }

    /**
     * These are scratch fields overwritten on every bind, and each holds the value from the most
     * recently bound row.
     */
    private String url;
    private String[] str;
}
