/*
 * Shows a bottom popup with a wheel of strings and cancel and confirm buttons, and hands the
 * chosen string to a registered callback. Constructing it inflates the layout, fills the wheel
 * from mProfessionalDatas, wires the buttons and dims the host activity's window to half opacity.
 * The dismiss listener restores full opacity. Confirm reads the wheel's current index, looks up
 * that entry in the array, calls the callback if one is set and closes the popup. Cancel, Back or
 * an outside touch only closes it.
 */
package com.calnotor.doctor_pro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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
import com.calnotor.doctor_pro.utils.timeselect.ArrayWheelAdapter;
import com.calnotor.doctor_pro.utils.timeselect.OnWheelChangedListener;
import com.calnotor.doctor_pro.utils.timeselect.WheelView;

public class ProfessionalWheelViewPop implements OnWheelChangedListener {

    /**
     * The wheel shows this default list until setData replaces it. Confirm indexes into this
     * array, so it must hold the same items as the wheel's adapter.
     */
    public  String[] mProfessionalDatas = {"主任医师","副主任医师","主治医师", "住院医师","规培医师","实习医师",
            "主任护师","副主任护师","主管护师", "护师","护士","实习护士"};
    private Context mContext;
    private Activity mActivity;
    private WheelView mProfessional;
    private PopupWindow popupWindow;
    private TextView btn_off;
    private TextView btn_confirm;
    private AffirmListent affirmListent;

    /**
     * The order matters, because init creates the popup that initListener then attaches its
     * dismiss listener to.
     */
    public ProfessionalWheelViewPop(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        init();
        initListener();
    }

    /**
     * A null argument is ignored and the previous list stays. Otherwise the array and the adapter
     * are swapped together, so confirm and the wheel keep matching.
     */
    public void setData(String[] a){
        if (a!=null) {
            mProfessionalDatas=a;
            mProfessional.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mProfessionalDatas));
        }
    }

    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp=mActivity.getWindow().getAttributes();
                lp.alpha=1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    private void init() {
        View v=  LayoutInflater.from(mContext).inflate(R.layout.dialog_professional_wheelview,null);
        popupWindow=new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp=mActivity.getWindow().getAttributes();
        lp.alpha=0.5f;
        mActivity.getWindow().setAttributes(lp);
        ColorDrawable cd = new ColorDrawable(android.graphics.Color.WHITE);
        popupWindow.setBackgroundDrawable(cd);

        mProfessional = (WheelView) v.findViewById(R.id.mProfessional);
        btn_off = (TextView) v.findViewById(R.id.city_btn_cancel);
        btn_confirm = (TextView) v.findViewById(R.id.city_btn_confirm);
        initView();
        setListent();
    }

    private void setListent() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel position picks the entry: with the default list, a wheel resting on
                // index 2 sends the third title.
                String  item_professional = mProfessionalDatas[mProfessional.getCurrentItem()];
                // The callback is optional; with none set, confirm only closes the popup.
                if (affirmListent!=null)
                    affirmListent.setAffirmBack(item_professional);
                popupWindow.dismiss();
            }
        });
        btn_off.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    private void initView() {
        mProfessional.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mProfessionalDatas));
        mProfessional.addChangingListener(this);
        mProfessional.setVisibleItems(2);
    }

    public void  show(LinearLayout ll_parent){
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    public void  show(View ll_parent){
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void  show(RelativeLayout rl_parent){
        popupWindow.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Registered on the wheel in initView but empty, so the selection is read only when confirm is
     * pressed.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    public void setAffirmListent(AffirmListent affirmListent) {
        this.affirmListent = affirmListent;
    }

    public interface AffirmListent{
        void setAffirmBack(String vlaue);
    }
}
