/*
 * Lists pictures from respList3 after a leading add tile and handles adding, previewing and
 * deleting them. A tap on the add tile opens a bottom popup; its two choices are reported to the
 * caller through onAddPicClickListener. A tap on a picture opens showPopUrl, a larger preview with
 * a delete button. That button calls DeletPic. After the server confirms, it closes the preview
 * and calls downloadPic, which replaces respList3's contents from the server and rebinds every
 * row. Each popup dims the activity window while it is up and restores it on dismiss.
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
 * Row 0 is the add tile and row n (n ≥ 1) shows respList3.get(n - 1); two pictures make three
 * rows, with row 1 showing the first.
 */
public class DianZiBingLiAdapter3 extends RecyclerView.Adapter<DianZiBingLiAdapter3.NowHolder> {
    public Context mContext;

    public List<String> files;

    /**
     * Set by showPopUrl to the latest preview, null until one has been opened; the add popup keeps
     * its own local instance instead.
     */
    private PopupWindow popupWindow;
    /**
     * Only anchors showAtLocation; the popups use its window and sit at the screen bottom through
     * Gravity.BOTTOM with zero offsets.
     */
    private Toolbar toolbar;
    /**
     * Dimmed to alpha 0.5 while a popup is up and restored to 1 on dismiss.
     */
    private Activity activity;
    /**
     * Invoked with no null check, so it must be set before the add popup's first two options are
     * used.
     */
    private onAddPicClickListener mOnAddPicClickListener;
    /**
     * The caller's own list object; downloadPic empties and refills it in place, so the caller
     * sees each reload.
     */
    private List<Bean32.RespListBean> respList3;


    public DianZiBingLiAdapter3(Context context, List<String> files, List<Bean32.RespListBean> respList3, onAddPicClickListener onAddPicClickListener, Toolbar toolbar, Activity activity) {
        this.mContext = context;
        this.files = files;
        this.respList3 = respList3;
        this.toolbar = toolbar;
        this.activity = activity;
        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    @Override
    public NowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, leaving RecyclerView to attach the item view.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_bingli, null);
        NowHolder nowHolder = new NowHolder(inflate);
        return nowHolder;
    }

    @Override
    public void onBindViewHolder(final NowHolder holder, final int position) {

        // The add tile hides shanchu and always shows the add image.
        if (position == 0) {
            holder.shanchu.setVisibility(View.GONE);

            holder.icon.setImageResource(R.mipmap.add_report);

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // Built fresh for each tap and kept in a final local so each option listener
                    // dismisses this very popup.
                    final PopupWindow popupWindow = new PopupWindow(mContext);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                    View view1 = LayoutInflater.from(mContext).inflate(R.layout.dialogpaizhao, null);
                    TextView paishe = view1.findViewById(R.id.paishe);
                    TextView xiangce = view1.findViewById(R.id.xiangce);
                    TextView quxiao = view1.findViewById(R.id.quxiao);

                    popupWindow.setContentView(view1);
                    // Alpha is restored only by the dismiss listener below, so closing must always
                    // go through dismiss().
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    activity.getWindow().setAttributes(lp);

                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(R.color.transparent)));
                    popupWindow.setOutsideTouchable(false);
                    // Being focusable, the popup takes the back key, whose dismiss also runs the
                    // dismiss listener.
                    popupWindow.setFocusable(true);
                    popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                            lp.alpha = 1f;
                            activity.getWindow().setAttributes(lp);
                        }
                    });

                    paishe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // Flag 0 marks the paishe choice; the holder's position at click time
                            // is sent, 0 for the add tile.
                            mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                        }
                    });

                    xiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            // Flag 1 marks the xiangce choice, with the same position.
                            mOnAddPicClickListener.onAddPicClick(1, holder.getAdapterPosition());

                        }
                    });


                    // quxiao just closes the popup and reports nothing.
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
        } else if (position > 0 && respList3.size() > 0) {
            // Picture rows skip the add tile, hence every lookup at position - 1.
            holder.shanchu.setVisibility(View.GONE);

            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the id along with the path so the preview's delete button can use it.
                    showPopUrl(respList3.get(position - 1).getPicPath(), respList3.get(position - 1).getId());
                }
            });

            // Glide keeps the picture in its disk cache and shows the loading image during the
            // fetch and on failure.
            Glide.with(mContext)
                    .load(respList3.get(position - 1).getPicPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.loading)
                    .placeholder(R.mipmap.loading)
                    .into(holder.icon);

            holder.shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeletPic(respList3.get(position - 1).getId(), popupWindow);
                }
            });

        }


    }


    /**
     * Both views are found once per created row and reused across binds.
     */
    public static class NowHolder extends RecyclerView.ViewHolder {
        public ImageView icon, shanchu;

        public NowHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_bingli_icon);
            shanchu = itemView.findViewById(R.id.shanchu);
        }
    }

    /**
     * Creates, shows and returns a loading dialog sized R.dimen.dp80 square that an outside touch
     * cancels. Window setup follows show(), since the dialog installs its own content on first
     * show and would replace an earlier view. The caller owns dismissing it.
     */
    public AlertDialog ShowJiaZai(Context context) {
        View view = View.inflate(context, R.layout.dialog_jiazai, null);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setLayout((int) context.getResources().getDimension(R.dimen.dp80), (int) context.getResources().getDimension(R.dimen.dp80));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        return dialog;
    }

    /**
     * 重新下载患者图片
     *
     * @param picTypes
     */
    private void downloadPic(String picTypes) {
        // Every callback below dismisses this dialog, so it closes on success, cancel or error.
        final AlertDialog dialog = ShowJiaZai(mContext);
        RequestParams requestParams = new RequestParams("https://api.records.example/app/api/b/queryMedicalRecord");
        requestParams.addBodyParameter("picTypes", picTypes);
        // pid and did are read from Setting, and did doubles as authUser next to the token.
        requestParams.addBodyParameter("pid", Setting.getPPid());
        requestParams.addBodyParameter("did", Setting.getDid());
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    // Cleared for any non-null reply before the result is checked, so a reply that
                    // is not SUCCESS leaves just the add tile and a message.
                    respList3.clear();

                    Gson gson = new Gson();
                    Bean32 bean32 = gson.fromJson(result, Bean32.class);
                    // Only the exact string SUCCESS is accepted; returned items are then appended
                    // in server order and all rows are rebound.
                    if (bean32.getResult().equals("SUCCESS")) {
                        List<Bean32.RespListBean> list = bean32.getRespList();
                        for (int i = 0; i < list.size(); i++) {
                            respList3.add(list.get(i));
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
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 删除图片
     *
     * @param id
     * @param popupWindow
     */
    private void DeletPic(String id, final PopupWindow popupWindow) {
        // Requests deletion of the record with this id, using the token and did as the user.
        RequestParams requestParams = new RequestParams("https://api.records.example/app/api/b/delMedicalRecord");
        requestParams.addBodyParameter("id", id);
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Gson gson = new Gson();
                    Bean32 bean32 = gson.fromJson(result, Bean32.class);
                    // Nothing is removed locally; once the server confirms, the preview is closed
                    // if showing and the full list is fetched again with the fixed picture-type
                    // code.
                    if (bean32.getResult().equals("SUCCESS")) {
                        if (popupWindow.isShowing()) {
                            popupWindow.dismiss();
                        }
                        downloadPic("PTI000017");
                    } else {
                        // On any other result the list is untouched and the server's message is
                        // shown.
                        ShowToast.showToast(mContext, bean32.getMessage());
                    }
                }
            }

            // The cancel, error and finish callbacks are empty, so a failed delete leaves the
            // preview open and the list as it was.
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

    /**
     * The caller implements this to start adding a picture; flag is 0 or 1 from the add popup, and
     * pos is the row's adapter position.
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int flag, int pos);
    }

    @Override
    public int getItemCount() {
        // The extra row is the add tile, so an empty list still yields one row.
        return respList3.size() + 1;
    }

    /***
     * 图像显示
     *
     * @param picPath
     */
    private void showPopUrl(String picPath, String id) {


        // Kept in the field so the delete handler can close this preview once the server confirms.
        popupWindow = new PopupWindow(mContext);
        popupWindow.setWidth(RecyclerView.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(RecyclerView.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_image, null);
        TextView dialog_text = view.findViewById(R.id.delete);
        ImageView dialog_img = view.findViewById(R.id.image);
        ImageView login_back = view.findViewById(R.id.login_back);


        popupWindow.setContentView(view);


        // Dims the activity while the preview is up; the dismiss listener puts alpha back to 1.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(R.color.transparent)));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        // The view with id delete sends this picture's id and this preview to DeletPic; the
        // preview stays until the delete succeeds.
        dialog_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeletPic(id, popupWindow);
            }
        });
        // Same caching, placeholder and error images as the grid tiles.
        Glide.with(mContext)
                .load(picPath)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.loading)
                .placeholder(R.mipmap.loading)
                .into(dialog_img);
        // login_back just closes the preview, and the dismiss listener then restores the window's
        // alpha.
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }
}
