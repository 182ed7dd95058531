/*
 * Shows a list of pictures with an add tile at position 0 and one tile per entry of respList1
 * after it, so entry i sits at position i+1. Tapping the add tile opens a bottom popup whose first
 * two choices send type 0 or 1 to the caller's onAddPicClickListener. Tapping a picture opens a
 * larger preview popup with a delete option. Delete posts the entry id to the server and, on
 * success, reloads the list through downloadPic, which refills respList1 in place and redraws.
 * Each popup dims the host activity's window to alpha 0.5 while it is open and restores 1.0 when
 * it is dismissed.
 */
package com.calnotor.doctor_pro.emergency.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * The activity and toolbar passed in are used only to dim the window and to anchor popups at the
 * bottom of the screen.
 */
public class DianZiBingLiAdapter1 extends RecyclerView.Adapter<DianZiBingLiAdapter1.NowHolder> {
    private Activity activity;
    private Toolbar toolbar;
    private onAddPicClickListener mOnAddPicClickListener;
    private PopupWindow popupWindow;
    public Context mContext;
    public List<String> files;//图片地址集合
    /**
     * The constructor stores the caller's list reference, so downloadPic's clear-and-refill also
     * changes the caller's list.
     */
    private List<Bean32.RespListBean> respList1;
    /**
     * Holds the most recent preview popup from showPopUrl; its delete and back handlers read this
     * field when clicked.
     */
    private PopupWindow popupWindow1;

    public DianZiBingLiAdapter1(Context mContext, List<String> files, List<Bean32.RespListBean> respList1, onAddPicClickListener
            mOnAddPicClickListener, Toolbar toolbar, Activity activity) {
        this.mContext = mContext;
        this.files = files;
        this.toolbar = toolbar;
        this.activity = activity;
        this.respList1 = respList1;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    @Override
    public NowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bingli, null);
        return new NowHolder(inflate);
    }

    @Override
    public void onBindViewHolder(final NowHolder holder, final int position) {
        // Position 0 is always the add tile: its delete icon is hidden and the icon shows the
        // add_report image whatever the list holds.
        if (position == 0) {
            holder.shanchu.setVisibility(View.GONE);
            holder.icon.setImageResource(R.mipmap.add_report);
            holder.icon.setOnClickListener(new View.OnClickListener() {

                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // A new popup is built on every tap and kept final so the three option
                    // handlers below can dismiss this same instance.
                    final PopupWindow popupWindow = new PopupWindow(mContext);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams
                            .WRAP_CONTENT);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialogpaizhao,
                            null);
                    TextView paishe = (TextView) view
                            .findViewById(R.id.paishe);
                    TextView xiangce = (TextView) view
                            .findViewById(R.id.xiangce);
                    TextView quxiao = (TextView) view
                            .findViewById(R.id.quxiao);
                    popupWindow.setContentView(view);
                    // The window attributes are changed and then written back, because editing lp
                    // alone does not update the window; onDismiss undoes this with alpha 1.0.
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    activity.getWindow().setAttributes(lp);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(R
                            .color.transparent)));
                    popupWindow.setOutsideTouchable(false);
                    // Focusable lets the popup take key input while it is open, while outside
                    // touches stay disabled.
                    popupWindow.setFocusable(true);
                    popupWindow.showAtLocation(toolbar, Gravity.BOTTOM,
                            0, 0);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                            lp.alpha = 1.0f;
                            activity.getWindow().setAttributes(lp);
                        }
                    });
                    paishe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // The popup is dismissed before the callback, and the position is read
                            // from the holder at click time instead of the bound position, which
                            // gives 0 for this tile.
                            mOnAddPicClickListener.onAddPicClick(0, holder
                                    .getAdapterPosition());
                        }
                    });
                    xiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // Same flow as the option above, but reports type 1 to the listener.
                            mOnAddPicClickListener.onAddPicClick(1, holder.getAdapterPosition
                                    ());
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
        } else if (position > 0 && respList1.size() > 0) {
            holder.shanchu.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound position is captured, so position 3 opens respList1.get(2) with
                    // that entry's picture path and id.
                    showPopUrl(respList1.get(position - 1).getPicPath(), respList1.get(position
                            - 1).getId());
                }
            });
            // Glide shows the loading mipmap while the image loads and also when loading fails,
            // and caches the image on disk.
            Glide.with(mContext).load(respList1.get(position -1).getPicPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.loading)
                    .placeholder(R.mipmap.loading).into(holder.icon);
            holder.shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeletPic(respList1.get(position - 1).getId(), popupWindow);
                }
            });
        }
    }

    /**
     * Builds a centered loading dialog, dp80 square, that can be cancelled by an outside touch,
     * and returns it so the caller can dismiss it. The content view and size are set on the window
     * after show(), so the dialog's own content, installed when it first shows, does not replace
     * them.
     */
    public AlertDialog ShowJiaZai(Context mContext) {
        View view = View.inflate(mContext, R.layout.dialog_jiazai, null);
        final AlertDialog builder = new AlertDialog.Builder(mContext).create();
        builder.setCanceledOnTouchOutside(true);
        builder.show();
        builder.getWindow().setGravity(Gravity.CENTER);
        builder.getWindow().setContentView(view);
        builder.getWindow().setLayout((int) mContext.getResources().getDimension
                        (R.dimen.dp80),
                (int) mContext.getResources().getDimension(R.dimen.dp80));
        builder.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        return builder;
    }

    /**
     * Shows the loading dialog, posts picTypes with the patient, doctor and auth values from
     * Setting, and replaces respList1 with the server's list.
     */
    private void downloadPic(final String picTypes) {
        final AlertDialog alertDialog = ShowJiaZai(mContext);
        RequestParams params = new RequestParams("https://pro.example/app/api/b/queryMedicalRecord");
        params.addBodyParameter("picTypes", picTypes);
        params.addBodyParameter("pid", Setting.getPPid());
        // The same Setting.getDid() value is sent both as did and as authUser.
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // Every callback dismisses the same loading dialog, so it closes on success,
                // cancel, error or finish.
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                if (result != null) {
                    // The list is emptied before the result is checked, so a non-SUCCESS reply
                    // leaves only the add tile after the refresh, with the server message shown as
                    // a toast.
                    respList1.clear();
                    Gson gson = new Gson();
                    Bean32 bean32 = gson.fromJson(result, Bean32.class);
                    if (bean32.getResult().equals("SUCCESS")) {
                        List<Bean32.RespListBean> respList = bean32.getRespList();
                        // Entries are copied into the existing list instead of replacing the
                        // reference, which keeps the adapter and the caller looking at one list.
                        for (int i = 0; i < respList.size(); i++) {
                            respList1.add(respList.get(i));
                        }
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetChanged();
                        ShowToast.showToast(mContext, bean32.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts one entry id with the auth values. On a SUCCESS reply it closes the given popup and
     * reloads the list with downloadPic, which shows its own loading dialog. On any other result
     * it toasts the server message, and the list stays as it was.
     */
    private void DeletPic(String id, final PopupWindow popupWindow) {
        RequestParams params = new RequestParams("https://pro.example/app/api/b/delMedicalRecord");
        params.addBodyParameter("id", id);
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Gson gson = new Gson();
                    Bean32 bean32 = gson.fromJson(result, Bean32.class);
                    if (bean32.getResult().equals("SUCCESS")) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        // The reload always uses this fixed picTypes code rather than the type of
                        // the deleted entry.
                        downloadPic("PTI000015");
                    } else {
                        ShowToast.showToast(mContext, bean32.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra slot is the add tile, so an empty respList1 still yields one item.
        int size = respList1.size() + 1;
        return size;
    }

    /**
     * Caches the two image views of item_bingli so that binding does not look them up again.
     */
    public static class NowHolder extends RecyclerView.ViewHolder {
        public ImageView shanchu;
        public ImageView icon;

        public NowHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.item_bingli_icon);
            shanchu = (ImageView) itemView.findViewById(R.id.shanchu);
        }
    }

    /**
     * type is 0 from paishe and 1 from xiangce, and pos is the add tile's adapter position at
     * click time.
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int pos);
    }

    /**
     * Opens a bottom preview popup that loads url with Glide. Its delete text calls DeletPic with
     * id and this popup, and its login_back icon closes it. Each call replaces the popupWindow1
     * field with the new popup.
     */
    private void showPopUrl(String url, final String id) {
        popupWindow1 = new PopupWindow(mContext);
        popupWindow1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow1.setHeight(ViewGroup.LayoutParams
                .WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_image,
                null);
        TextView dialog_text = (TextView) view
                .findViewById(R.id.delete);
        ImageView dialog_img = (ImageView) view
                .findViewById(R.id.image);
        ImageView login_back = (ImageView) view
                .findViewById(R.id.login_back);
        popupWindow1.setContentView(view);
        // Dims the window like the add-tile popup; the onDismiss listener set below restores alpha
        // 1.0.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        popupWindow1.setBackgroundDrawable(new ColorDrawable(Color.alpha(R
                .color.transparent)));
        popupWindow1.setOutsideTouchable(false);
        popupWindow1.setFocusable(true);
        popupWindow1.showAtLocation(toolbar, Gravity.BOTTOM,
                0, 0);
        popupWindow1.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1.0f;
                activity.getWindow().setAttributes(lp);

            }
        });
        dialog_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popupWindow1 is read when the delete text is clicked, so DeletPic receives the
                // popup stored most recently.
                DeletPic(id, popupWindow1);
            }
        });
        // Glide uses the same placeholder, error image and caching as the list tiles, so an image
        // already cached from its tile can be reused here.
        Glide.with(mContext).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.loading)
                .placeholder(R.mipmap.loading)
                .into(dialog_img);
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow1.isShowing()) {
                    popupWindow1.dismiss();
                }
            }
        });
    }
}
