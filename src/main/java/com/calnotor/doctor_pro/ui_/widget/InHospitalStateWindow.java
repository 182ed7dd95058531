/*
 * Builds a full-width popup that lets the user move a patient between three admission states coded
 * "0", "1" and "2", and posts the chosen code to the server. The constructor stores the patient
 * id, the current code and the label view to update. init then inflates the layout, dims the host
 * activity, highlights the current state and wires the rows, and initListener undoes the dimming
 * on dismiss. Choosing a state other than the one passed in calls UpDate, whose success callback
 * rewrites the label, restyles the three texts and saves the code through Setting.
 */
package com.calnotor.doctor_pro.ui_.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

public class InHospitalStateWindow {
    private PopupWindow popupWindow;
    private Context mContext;
    private RelativeLayout mKefupop_callphone_not, mKefupop_callphone,
            mKefupop_dismiss, rl1, rl2, rl3, kefupop_pinggu_not, kefupop_pinggu_liyuan;
    private TextView tvruyuan,tvzaiyuan,tvliyuan;
    private Activity mActivity;
    private String id;
    private TextView huanzhe_state;
    private String groups;

    /**
     * id is sent as the patient id, and groups must be non-null because init calls equals on it;
     * huanzhe_state is the caller's label, which a successful update rewrites.
     */
    public InHospitalStateWindow(Context context, Activity activity, String id, String groups, TextView huanzhe_state) {
        mContext = context;
        mActivity = activity;
        this.id = id;
        this.huanzhe_state = huanzhe_state;
        this.groups = groups;
        // init must run before initListener, which attaches its listener to the popup that init
        // creates; in the other order popupWindow would still be null.
        init();
        initListener();
    }

    private void initListener() {
        // Undoes the 0.5 alpha that init applies to the activity window, whichever way the popup
        // closes: the cancel row, a state row or a touch outside.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_kefuphotolv1,
                null);
        rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
        rl2 = (RelativeLayout) view.findViewById(R.id.rl2);
        rl3 = (RelativeLayout) view.findViewById(R.id.rl3);
        tvruyuan = (TextView) view.findViewById(R.id.tvruyuan);
        tvzaiyuan = (TextView) view.findViewById(R.id.tvzaiyuan);
        tvliyuan = (TextView) view.findViewById(R.id.tvliyuan);
        kefupop_pinggu_liyuan = (RelativeLayout) view.findViewById(R.id.kefupop_pinggu_liyuan);
        mKefupop_callphone = (RelativeLayout) view
                .findViewById(R.id.kefupop_callphone);
        mKefupop_callphone_not = (RelativeLayout) view
                .findViewById(R.id.kefupop_callphone_not);
        mKefupop_dismiss = (RelativeLayout) view
                .findViewById(R.id.kefupop_dismiss);
        kefupop_pinggu_not = (RelativeLayout) view
                .findViewById(R.id.kefupop_pinggu_not);
        // The last argument makes the popup focusable; its width fills the parent and its height
        // wraps the inflated content.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow可点击，我们通常必须为popupWindow设置一个背景，否则popupWindow没有焦点，不可点击
        //相当于给 popuwindow 设置一个空的背景
        popupWindow.setOutsideTouchable(true);
        //修改页面背景透明度
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Dimming happens here, while the object is built, not in show. Only the dismiss listener
        // sets alpha back to 1, so the window stays at half opacity until the popup has been shown
        // and closed.
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        Drawable drawable = new ColorDrawable(Color.alpha(R.color.transparent));
        popupWindow.setBackgroundDrawable(drawable);

        // Emphasises the current state's text. A code other than "0", "1" or "2" leaves all three
        // plain.
        //设置状态,让选中的颜色加深
        if (groups.equals("0")) {
            tvruyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.text2));
            TextPaint tp = tvruyuan.getPaint();
            tp.setFakeBoldText(true);//加粗显现
        } else if (groups.equals("1")) {
            tvzaiyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.text2));
            TextPaint tp = tvzaiyuan.getPaint();
            tp.setFakeBoldText(true);//加粗显现
        } else if (groups.equals("2")) {
            tvliyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.text2));
            TextPaint tp = tvliyuan.getPaint();
            tp.setFakeBoldText(true);//加粗显现
        }
        //取消按钮
        mKefupop_dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                popupWindow.dismiss();
            }
        });

        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        //入院
        mKefupop_callphone_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses in every case, but only posts when the chosen code differs from the
                // code given at construction; picking the current state just closes the popup.
                popupWindow.dismiss();
                if (!(groups.equals("0"))) {
                    UpDate("0");
                }
            }
        });

        mKefupop_callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

        //在院
        kefupop_pinggu_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Same rule as the first state row, compared against "1" here and against "2" in
                // the next row.
                if (!groups.equals("1")) {
                    UpDate("1");
                }
            }
        });
        //离院
        kefupop_pinggu_liyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                if (!groups.equals("2")) {
                    UpDate("2");
                }
            }
        });
    }

    /**
     * The overload is picked by the argument's static type: a LinearLayout anchors the popup at
     * the top centre, a RelativeLayout at the bottom, and any other View at the bottom centre. A
     * LinearLayout held in a View variable therefore opens at the bottom.
     */
    public void show(LinearLayout view) {
        popupWindow.showAtLocation(view, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void show(RelativeLayout view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 更新最新状态
     */
    private void UpDate(final String groups1) {
        // Sends the new code, the patient id, and the stored auth token and user as form fields.
        // The request is asynchronous, so the UI changes happen only in the callback.
        RequestParams params = new RequestParams("https://api.example/app/api/b/modifyPatient");
        params.addBodyParameter("groups", groups1);
        params.addBodyParameter("pid", id);
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void callSuccessBack(String json) {
                // A null body is ignored without any message. Otherwise the reply is parsed into
                // Bean4, and only a result of exactly "SUCCESS" changes anything.
                if (json != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(json, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // Each branch highlights the chosen text with the text2 colour and fake
                        // bold, resets the other two to black and plain, and saves the code with
                        // Setting.setGroup. For example, groups1 "2" bolds tvliyuan and clears
                        // tvruyuan and tvzaiyuan.
                        if (groups1.equals("0")) {
                            huanzhe_state.setText("入院");
                            tvruyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.text2));
                            TextPaint tp = tvruyuan.getPaint();
                            tp.setFakeBoldText(true);//加粗显现
                            tvzaiyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                            TextPaint tp1 = tvzaiyuan.getPaint();
                            tp1.setFakeBoldText(false);//取消加粗
                            tvliyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                            TextPaint tp2 = tvliyuan.getPaint();
                            tp2.setFakeBoldText(false);//取消加粗
                            Setting.setGroup("0");
                        } else if (groups1.equals("1")) {
                            huanzhe_state.setText("在院");
                            tvzaiyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.text2));
                            TextPaint tp = tvzaiyuan.getPaint();
                            tp.setFakeBoldText(true);//加粗显现
                            tvruyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                            TextPaint tp1 = tvruyuan.getPaint();
                            tp1.setFakeBoldText(false);//取消加粗
                            tvliyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                            TextPaint tp2 = tvliyuan.getPaint();
                            tp2.setFakeBoldText(false);//取消加粗
                            Setting.setGroup("1");
                        } else if (groups1.equals("2")) {
                            huanzhe_state.setText("离院");
                            tvliyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.text2));
                            TextPaint tp = tvliyuan.getPaint();
                            tp.setFakeBoldText(true);//加粗显现
                            tvzaiyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                            TextPaint tp1 = tvzaiyuan.getPaint();
                            tp1.setFakeBoldText(false);//取消加粗
                            tvruyuan.setTextColor(ContextCompat.getColor(mActivity, R.color.black));
                            TextPaint tp2 = tvruyuan.getPaint();
                            tp2.setFakeBoldText(false);//取消加粗
                            Setting.setGroup("2");
                        }
                    } else {
                        // Any other result shows the server's message in a short toast and leaves
                        // the label and the stored code as they were.
                        ToastUtil.showShortToast(mContext, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            // Errors, cancels and completion cause no UI change, so a request that does not
            // succeed leaves the previous state on screen.
            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }
        });
    }
}
