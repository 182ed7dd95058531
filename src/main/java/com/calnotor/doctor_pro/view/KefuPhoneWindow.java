/*
 * Shows a bottom popup with three tappable rows: one closes it, one opens the phone dialer with a
 * fixed number already entered, and one tries to place the call directly. Constructing the object
 * inflates the layout, wires the row clicks and dims the host activity's window to half opacity. A
 * dismiss listener puts the window back to full opacity. A show overload must then be called to
 * display the popup at the bottom of the given view's window.
 */
package com.calnotor.doctor_pro.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.calnotor.doctor_pro.R;

public class KefuPhoneWindow {

    private Context mContext;
    private Activity mActivity;
    private PopupWindow popupWindow;
    private RelativeLayout mKefupop_callphone;
    private RelativeLayout mKefupop_callphone_not;
    private RelativeLayout mKefupop_dismiss;

    /**
     * init must run before initListener, because initListener attaches to the popup that init
     * creates.
     */
    public KefuPhoneWindow(Context mCont,Activity activity) {
        mContext=mCont;
        mActivity=activity;
        init();
        initListener();
    }

    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Every way the popup closes ends here, whether a row tap, Back or an outside
                // touch, and the activity window returns to full opacity.
                WindowManager.LayoutParams lp=mActivity.getWindow().getAttributes();
                lp.alpha=1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    private void init() {
        View v=  LayoutInflater.from(mContext).inflate(R.layout.item_kefuphotolv2,null);
        mKefupop_callphone = (RelativeLayout) v.findViewById(R.id.kefupop_callphone);
        mKefupop_callphone_not = (RelativeLayout) v.findViewById(R.id.kefupop_callphone_not);
        mKefupop_dismiss = (RelativeLayout) v.findViewById(R.id.kefupop_dismiss);

        // The final true makes the popup focusable, so it receives key events and Back dismisses
        // it.
        popupWindow=new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // The dimming happens here at construction, not in show, so the window stays at half
        // opacity from now until the popup is dismissed.
        WindowManager.LayoutParams lp=mActivity.getWindow().getAttributes();
        lp.alpha=0.5f;
        mActivity.getWindow().setAttributes(lp);
        ColorDrawable cd = new ColorDrawable(Color.alpha(R.color.transparent));
        popupWindow.setBackgroundDrawable(cd);

        mKefupop_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //2.打开拨号界面
        mKefupop_callphone_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number entered and needs no call
                // permission; the user still presses call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        });

        //1.呼叫电话
        mKefupop_callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建直接拨打电话的Intent
                Intent intentPhone = new Intent(Intent.ACTION_CALL, Uri.parse("tel:4001234567"));
                //启动Activity
                try {
                    // ACTION_CALL dials at once and needs the CALL_PHONE permission; without it
                    // startActivity throws the SecurityException handled below.
                    mActivity.startActivity(intentPhone);
                } catch (SecurityException e) {
                    // Without the call permission, open the dialer with the number instead.
                    mActivity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567")));
                }
            }
        });
    }

    public void  show(LinearLayout ll_parent){
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    public void  show(View ll_parent){
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Java picks among these overloads by the argument's declared type, so a RelativeLayout
     * reference lands here. Only BOTTOM is passed, but the popup is MATCH_PARENT wide, so
     * horizontal centering changes nothing.
     */
    public void  show(RelativeLayout rl_parent){
        popupWindow.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);
    }
}
