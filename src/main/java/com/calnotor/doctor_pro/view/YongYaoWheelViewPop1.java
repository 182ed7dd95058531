/*
 * Presents a wheel of strings in a bottom popup built from its own wheel layout, starting with a
 * fixed default list, and passes the confirmed entry to AffirmListent. Construction inflates the
 * layout, fills the wheel, wires cancel and confirm, and dims the host window to half opacity. Any
 * dismissal restores full opacity. setData can swap in another list afterwards. On confirm, the
 * wheel's current index selects the entry that is sent to the callback before the popup closes.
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

public class YongYaoWheelViewPop1 implements OnWheelChangedListener {

    /**
     * These five entries fill the wheel until setData is called. Confirm reads this array by the
     * wheel's index, so it must match the adapter's items.
     */
    public  String[] mProfessionalDatas = {"格列本脲", "格列吡嗪", "二甲双胍", "阿卡波糖", "吡格列酮"};

    private Context mContext;
    private Activity mActivity;
    private WheelView mProfessional;
    private PopupWindow popupWindow;
    private TextView btn_off;
    private TextView btn_confirm;
    private AffirmListent affirmListent;

    /**
     * init comes before initListener because the dismiss listener is attached to the popup that
     * init creates.
     */
    public YongYaoWheelViewPop1(Context mContext, Activity mActivity) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        init();
        initListener();
    }

    /**
     * A null list is ignored and the current list stays. Otherwise the array and the adapter are
     * both replaced so the confirm lookup matches the wheel.
     */
    public void setData(String[] a) {
        if (a != null) {
            mProfessionalDatas = a;
            mProfessional.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mProfessionalDatas));
        }
    }

    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    private void init() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.yongyao_wheelview1, null);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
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
                // The wheel index selects the entry: with the default list, index 4 sends the
                // fifth and last name.
                String item_professional = mProfessionalDatas[mProfessional.getCurrentItem()];
                // A missing callback is allowed; confirm then only closes the popup.
                if (affirmListent != null)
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

    public void show(LinearLayout ll_parent) {
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void show(View ll_parent) {
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void show(RelativeLayout rl_parent) {
        popupWindow.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Registered on the wheel in initView but empty, so scrolling triggers nothing.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    public void setAffirmListent(AffirmListent affirmListent) {
        this.affirmListent = affirmListent;
    }

    public interface AffirmListent {
        void setAffirmBack(String vlaue);
    }
}
