/*
 * Shows a list of record photos from respList behind a leading add tile at position 0. Tapping the
 * add tile opens a bottom popup that dims the host window and passes a type code and the adapter
 * position to onAddPicClickListener. Photo rows load respList.get(position - 1) through Glide and
 * open a larger view when tapped. A delete posts the record id to the server and, on SUCCESS,
 * calls downloadPic, which queries the list again and refills respList in place before notifying
 * the adapter. The adapter keeps the caller's respList object and changes its contents, so the
 * caller sees the same data.
 */
package com.calnotor.doctor_pro.emergency.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean32;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.http.RequestParams;

public class FuChaCTAdapter extends RecyclerView.Adapter<FuChaCTAdapter.NowHolder> {

    public Context mContext;
    public List<String> files;//数据
    /**
     * Backs rows 1..n. After a delete, the adapter clears and refills this same list object rather
     * than replacing it.
     */
    private List<Bean32.RespListBean> respList;
    /**
     * Used only as the anchor for showAtLocation. With Gravity.BOTTOM, the popup sits at the
     * bottom of the window that holds this view.
     */
    private Toolbar toolbar;
    /**
     * Its window alpha drops while the popup is open and goes back up in onDismiss.
     */
    private Activity activity;
    /**
     * Receives type 0 or 1 and the adapter position read at click time.
     */
    private onAddPicClickListener mOnAddPicClickListener;
    public FuChaCTAdapter(Context context, List<String> files, List<Bean32.RespListBean> respList,
                          onAddPicClickListener onAddPicClickListener,
                          Toolbar toolbar, Activity activity) { //构造函数
        mContext = context;
        this.files = files;
        this.toolbar = toolbar;
        this.activity = activity;
        this.respList = respList;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    @Override
    public NowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the inflater does not apply the layout_* attributes of the item
        // root, and RecyclerView supplies default layout params instead.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_ctfucha, null);
        NowHolder holder = new NowHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final NowHolder holder, final int position) {
        // Position 0 is always the add tile, so photo rows are shifted by one: row p shows
        // respList.get(p - 1).
        if (position == 0) {
            holder.shanchu.setVisibility(View.GONE);
            holder.icon.setImageResource(R.mipmap.add_report);

            //添加病例照片
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // A new popup is built on each tap, so the listeners below close only this
                    // instance.
                    final PopupWindow popupWindow = new PopupWindow(mContext); // 创建对象


                    popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);// 宽度
                    popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);// 高度
                    View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialogpaizhao, null);

                    final TextView paishe = inflate.findViewById(R.id.paishe);
                    final TextView xiangce = inflate.findViewById(R.id.xiangce);
                    final TextView quxiao = inflate.findViewById(R.id.quxiao);
                    popupWindow.setContentView(inflate); // 设置布局视图
                    // Dims the host window to 0.5 alpha. The dismiss listener below is the only
                    // place that sets it back to 1.0, so every way of closing the popup must go
                    // through dismiss.
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    activity.getWindow().setAttributes(lp);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(R.color.transparent))); // 设置背景
                    popupWindow.setOutsideTouchable(false);
                    // Focusable, so the popup gets key events such as Back; Back dismisses it and
                    // so restores the alpha.
                    popupWindow.setFocusable(true);
                    popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0); // Gravity.BOTTOM 显示在父布局视图的 最下方显示
                    // 关闭时恢复窗口透明度
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            activity.getWindow().setAttributes(lp);
                        }
                    });

                    //拍摄
                    paishe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The isShowing guard avoids a second dismiss. Dismissing before the
                            // callback means the window is already restored when the listener
                            // starts its work.
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // The position is read when the click happens, not when the row was
                            // bound. For the add tile it is 0, but during a layout update it can
                            // be RecyclerView.NO_POSITION (-1).
                            mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                        }
                    });
                    //相册
                    xiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            mOnAddPicClickListener.onAddPicClick(1, holder.getAdapterPosition());
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                }
            });
        } else if (position > 0) {
            // When respList is empty, getItemCount is 1 and only position 0 is bound. This check
            // still guards the get(position - 1) calls below.
            if (respList.size() > 0) {
                // The shanchu view is set GONE on photo rows as well as on the add tile.
                holder.shanchu.setVisibility(View.GONE);
                //点击图片查看
                holder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the bind-time position. For example, row 2 opens
                        // the picPath of respList.get(1).
                        showPopUrl(respList.get(position - 1).getPicPath());
                    }
                });
                //加载图片
                Glide.with(mContext)
                        .load(respList.get(position - 1).getPicPath())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.mipmap.loading)
                        .placeholder(R.mipmap.loading)
                        .into(holder.icon);

                //删除病例照片
                holder.shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the record id at click time through the bind-time position, then
                        // posts the delete for it.
                        DeletPic(respList.get(position - 1).getId());
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {       //返回数据大小
        // Adds one row for the add tile: 3 records give 4 rows, and an empty list gives 1.
        return respList.size() + 1;
    }

    /**
     * Posts the record id together with authToken, and authUser taken from Setting.getDid, with no
     * loading dialog. On SUCCESS it reloads the whole list through downloadPic instead of removing
     * the row locally, so the rows match what the server returns.
     */
    private void DeletPic(String id) {
        RequestParams params = new RequestParams("https://pro.medrecords.example/dotpro/api/b/delMedicalRecord");
        params.addBodyParameter("id", id);
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean32 bean32 = new Gson().fromJson(result, Bean32.class);
                    if (bean32.getResult().equals("SUCCESS")) {
                        // The reload always asks for the fixed picture type code PTI000001.
                        downloadPic("PTI000001");

                    } else {
                        // Any result other than "SUCCESS" shows the server's message as a toast
                        // and leaves the list as it is.
                        ShowToast.showToast(mContext, bean32.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                // A failed or cancelled delete changes neither respList nor the rows.
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Builds a small loading dialog, dp80 by dp80 and centred. The dialog is shown first and its
     * window content is set afterwards, so the custom view replaces what AlertDialog installs when
     * it is shown. A touch outside closes the dialog without stopping the request.
     */
    public AlertDialog ShowJiaZai(Context context) {

        final View view = View.inflate(context, R.layout.dialog_jiazai, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setLayout((int) context.getResources().getDimension(R.dimen.dp80), (int) context.getResources().getDimension(R.dimen.dp80));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        return dialog;
    }

    /**
     * Shows the loading dialog, then posts picTypes, pid from Setting.getPPid, and did and
     * authUser from Setting.getDid. On SUCCESS it replaces the contents of respList and calls
     * notifyDataSetChanged, so every row is rebound.
     */
    private void downloadPic(String picTypes) {
        final AlertDialog dialog = ShowJiaZai(mContext);
        RequestParams params = new RequestParams("https://pro.medrecords.example/dotpro/api/b/queryMedicalRecord");
        params.addBodyParameter("picTypes", picTypes);
        params.addBodyParameter("pid", Setting.getPPid());
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                // The dialog is dismissed before the result is parsed, so it closes even if the
                // reply holds no SUCCESS.
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean32 bean32 = new Gson().fromJson(result, Bean32.class);
                    if (bean32.getResult().equals("SUCCESS")) {
                        // Clearing and then calling addAll keeps the same list object that the
                        // caller passed in. The add tile stays at position 0, and the new records
                        // start at row 1.
                        respList.clear();
                        respList.addAll(bean32.getRespList());
                        notifyDataSetChanged();
                    } else {
                        ShowToast.showToast(mContext, bean32.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                // On error, the dialog closes and the current list stays on screen.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                // callFinishBack dismisses as well. Dismissing a dialog that is no longer showing
                // has no effect, so the repeated calls are harmless.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Hands a bare ImageView to DialogUtils.ShowBigDialog and loads the url into it with Glide,
     * using the loading drawable as placeholder and error image. A tap on the image closes the
     * dialog.
     */
    private void showPopUrl(String url) {
        ImageView img = new ImageView(mContext);
        final AlertDialog alertDialog = DialogUtils.ShowBigDialog(img, mContext);
        Glide
                .with(mContext)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.loading)
                .placeholder(R.mipmap.loading)
                .into(img);
        img.setImageURI(Uri.parse(url));
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * icon shows either the add drawable or a record photo. A click on shanchu triggers DeletPic
     * for that row.
     */
    public static class NowHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public ImageView shanchu;

        public NowHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_bingli_icon);
            shanchu = itemView.findViewById(R.id.shanchu);
        }
    }

    /**
     * type is 0 when it comes from paishe and 1 when it comes from xiangce. pos is the holder's
     * adapter position at the moment of the click.
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int pos);
    }
}
