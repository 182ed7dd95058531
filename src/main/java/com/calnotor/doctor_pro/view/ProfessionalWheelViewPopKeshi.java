/*
 * Offers a list of strings on a wheel in a bottom popup and reports the confirmed choice through
 * AffirmListent. The constructor builds the popup from the shared wheel layout, fills the wheel,
 * wires cancel and confirm, and dims the activity window to half opacity. Dismissal, by any route,
 * restores full opacity. On confirm, the wheel's current index selects an entry from
 * mProfessionalDatas, which is passed to the callback before the popup closes.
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

public class ProfessionalWheelViewPopKeshi implements OnWheelChangedListener {

    /**
     * Holds a single entry until setData supplies a list. Confirm reads from this array by the
     * wheel's index, so it has to match the adapter's items.
     */
    private  String[] mProfessionalDatas = {"神经内科"};
    private Context mContext;
    private Activity mActivity;
    private WheelView mProfessional;
    private PopupWindow popupWindow;
    private TextView btn_off;
    private TextView btn_confirm;
    private AffirmListent affirmListent;

    /**
     * init has to come first, since initListener registers on the popup that init creates.
     */
    public ProfessionalWheelViewPopKeshi(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        init();
        initListener();
    }

    /**
     * Null is ignored and the current list stays. Otherwise the array and the adapter are replaced
     * together so the lookup on confirm stays in step with what the wheel shows.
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
                // For wheel index i, the i-th entry of the current array is sent. After setData,
                // that is the entry of the new list.
                String  item_keshi = mProfessionalDatas[mProfessional.getCurrentItem()];
                // Setting no callback is allowed; confirm then just closes the popup.
                if (affirmListent!=null)
                    affirmListent.setAffirmBack(item_keshi);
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
     * Registered on the wheel but empty; nothing reacts while the wheel scrolls.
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
