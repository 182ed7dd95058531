/*
 * Shows a RecyclerView of record pictures where position 0 is always an "add" tile and each later
 * position shows one entry of respList, offset by one. Tapping the add tile opens a bottom popup
 * that dims the activity window and reports the chosen source through onAddPicClickListener.
 * Tapping a picture opens it enlarged in a dialog. Deleting posts the entry's id to the server; on
 * a SUCCESS reply, downloadPic refills respList in place and rebinds every row.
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

public class FuChaXDTAdapter extends RecyclerView.Adapter<FuChaXDTAdapter.NowHolder> {



    public List<String> files;


    /**
     * Backing data: adapter position p shows respList.get(p - 1). It must be non-null because
     * getItemCount calls size(). downloadPic clears and refills this same list object, so the
     * caller's reference sees the new contents.
     */
    private  List<Bean32.RespListBean> respList;

    public Context mContext;
    private Toolbar toolbar;
    private Activity activity;

    /**
     * Keeps the given references as they are. The Activity is used to dim and restore its window,
     * and the Toolbar anchors the popup.
     */
    public FuChaXDTAdapter(Context context, List<String> files, List<Bean32.RespListBean> beanlist, onAddPicClickListener onAddPicClickListener, Toolbar toolbar, Activity activity) {
        this.mContext = context;
        this.files = files;
        this.respList = beanlist;
        this.toolbar = toolbar;
        this.activity = activity;

        this.mOnAddPicClickListener = onAddPicClickListener;
    }

    /**
     * Called from the popup options without a null check, so a listener must be supplied.
     */
    private onAddPicClickListener mOnAddPicClickListener;

    /**
     * From the calls below, type 0 means take a photo and 1 means pick from the album. posion is
     * the add tile's adapter position, read when the option is tapped.
     */
    public interface onAddPicClickListener {
        void onAddPicClick(int type, int posion);
    }

    @Override
    public NowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_ attributes are not resolved
        // against the RecyclerView.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_ctfucha, null);
        NowHolder holder = new NowHolder(inflate);
        return holder;
    }


    @Override
    public void onBindViewHolder(final NowHolder holder, final int position) {
        if (position == 0) {
            holder.shanchu.setVisibility(View.GONE);

            holder.icon.setImageResource(R.mipmap.add_report);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onClick(View v) {
                    // A new popup is built on every tap of the add tile. It spans the full width
                    // and wraps its height.
                    final PopupWindow popupWindow = new PopupWindow(mContext);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialogpaizhao, null);
                    TextView paishe = view.findViewById(R.id.paishe);
                    TextView xiangce = view.findViewById(R.id.xiangce);
                    TextView quxiao = view.findViewById(R.id.quxiao);
                    popupWindow.setContentView(view);
                    // Dims the whole activity to half opacity while the popup is open. The dismiss
                    // listener below sets alpha back to 1, so any way of closing the popup undoes
                    // the dimming.
                    WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    activity.getWindow().setAttributes(lp);
                    popupWindow.setBackgroundDrawable(new ColorDrawable(Color.alpha(R.color.transparent)));
                    popupWindow.setOutsideTouchable(false);
                    //点击空白处时，隐藏掉pop窗口
                    popupWindow.setFocusable(true);
                    // The toolbar is only the parent view whose window hosts the popup;
                    // Gravity.BOTTOM with zero offsets places it at the bottom edge.
                    popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                            lp.alpha = 1.f;
                            activity.getWindow().setAttributes(lp);
                        }
                    });
                    // Dismissing first fires the dismiss listener, which restores the window alpha
                    // before the caller starts its camera or picker flow. getAdapterPosition is
                    // read at click time rather than the captured position.
                    paishe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }

                            // 拍照
                            mOnAddPicClickListener.onAddPicClick(0, holder.getAdapterPosition());
                        }
                    });

                    xiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }

                            // 从相册选取
                            mOnAddPicClickListener.onAddPicClick(1, holder.getAdapterPosition());
                        }
                    });

                    // Cancel only closes the popup, which still restores the window alpha through
                    // the dismiss listener.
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
        }else if (position > 0&&respList.size()>0) {
            // Entries are only bound for positions above 0. Given getItemCount, such positions
            // exist only when respList has at least one element.
            holder.shanchu.setVisibility(View.GONE);
            holder.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound, so the entry opened is the one
                    // this binding showed.
                    showPopUrl(respList.get(position-1).getPicPath());
                }
            });
            // Caches both the original and transformed images on disk. The same loading image
            // serves as placeholder and as error image.
            Glide.with(mContext)
                    .load(respList.get(position - 1).getPicPath())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.mipmap.loading)
                    .placeholder(R.mipmap.loading)
                    .into(holder.icon);
            holder.shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletes the entry shown at this binding's position by its server id.
                    DeletPic(respList.get(position - 1).getId());
                }
            });
        }
    }

    /**
     * Posts the id plus the auth token and user from Setting through Xutils.post. A SUCCESS reply
     * reloads the list via downloadPic with a fixed picture type; any other result shows the
     * server's message. A null result is ignored, and cancel, error and finish do nothing.
     */
    private void DeletPic(String id) {
        RequestParams requestParams = new RequestParams("https://pro.server.example/dotpro/api/b/delMedicalRecord");
        requestParams.addBodyParameter("id", id);
        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null) {

                    // The reply is parsed into the same Bean32 type the list entries come from.
                    // Only its result and message fields are read here.
                    Bean32 bean32 = new Gson().fromJson(result, Bean32.class);

                    if (bean32.getResult().equals("SUCCESS")) {
                        downloadPic("PTI000002");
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
        // The extra 1 is the add tile, so an empty respList still yields one item.
        return respList.size() + 1;
    }


    /**
     * Looks up the picture view and the delete view once per inflated row, so binding only changes
     * their content and listeners.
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
     * Shows a loading dialog that can be closed by touching outside it. Its content, centring,
     * size and background are applied to the window after show(). Width and height both come from
     * the dp80 dimension, making it square.
     */
    public AlertDialog ShowJiaZai(Context mContext) {
        View inflate = View.inflate(mContext, R.layout.dialog_jiazai, null);
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setContentView(inflate);
        int dp80 = (int) mContext.getResources().getDimension(R.dimen.dp80);//x
        int dp802 = (int) mContext.getResources().getDimension(R.dimen.dp80);//y
        dialog.getWindow().setLayout(dp80, dp802);

        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        return dialog;
    }


    /**
     * Shows the loading dialog, then posts the picture type with the patient and doctor ids and
     * auth fields from Setting. jiazai is dismissed in every callback, and dismissing an already
     * dismissed dialog has no effect.
     */
    private void downloadPic(String picType) {
        final AlertDialog jiazai = ShowJiaZai(mContext);


        RequestParams requestParams = new RequestParams("https://pro.server.example/dotpro/api/b/queryMedicalRecord");

        requestParams.addBodyParameter("picTypes", picType);
        requestParams.addBodyParameter("pid", Setting.getPPid());
        requestParams.addBodyParameter("did", Setting.getDid());

        requestParams.addBodyParameter("authToken", Setting.getAuthToken());
        requestParams.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(requestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (jiazai != null) {
                    jiazai.dismiss();
                }

                if (result != null) {

                    Bean32 bean32 = new Gson().fromJson(result, Bean32.class);

                    if (bean32.getResult().equals("SUCCESS")) {
                        // Clearing and refilling in place keeps the list shared with the caller.
                        // notifyDataSetChanged then rebinds every row, including the add tile.
                        respList.clear();
                        respList.addAll(bean32.getRespList());
                        notifyDataSetChanged();
                    } else {
                        // Leaves the current list untouched and shows the server's message.
                        ShowToast.showToast(mContext, bean32.getMessage());
                    }
                }

            }

            @Override
            public void callCancelBack() {
                if (jiazai != null) {
                    jiazai.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();

                if (jiazai != null) {
                    jiazai.dismiss();
                }
            }

            @Override
            public void callFinishBack() {
                if (jiazai != null) {
                    jiazai.dismiss();
                }
            }
        });
    }

    /**
     * Wraps a new ImageView in the dialog from DialogUtils.ShowBigDialog and loads the picture
     * into it. Tapping the image closes the dialog.
     */
    private void showPopUrl(String str) {
        ImageView imageView = new ImageView(mContext);

        final AlertDialog alertDialog = DialogUtils.ShowBigDialog(imageView, mContext);
        Glide.with(mContext)
                .load(str)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.loading)
                .placeholder(R.mipmap.loading)
                .into(imageView);

        // Sets the image URI directly on the ImageView, in addition to the Glide load above.
        imageView.setImageURI(Uri.parse(str));

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

}
