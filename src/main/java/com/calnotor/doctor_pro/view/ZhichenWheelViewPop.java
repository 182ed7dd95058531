/*
 * A bottom popup holding a wheel of hospital names taken from the given list. Confirm reports the
 * selected entry's name and id to the registered listener and closes the popup. Building the popup
 * dims the activity window to half alpha, and the dismiss listener restores full alpha whichever
 * way the popup closes. The wheel starts on the entry whose name matches the given TextView's
 * text.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.YiyuanBean;
import com.calnotor.doctor_pro.utils.timeselect.ArrayWheelAdapter;
import com.calnotor.doctor_pro.utils.timeselect.OnWheelChangedListener;
import com.calnotor.doctor_pro.utils.timeselect.WheelView;

import java.util.List;

/**
 * 选择医院的滚轮弹窗（同ProfessionalWheelViewPop），确定时回传医院名和id；
 * 打开时停在textView里已选的医院上
 */
public class ZhichenWheelViewPop implements OnWheelChangedListener {

    private Context mContext;
    private Activity mActivity;
    /**
     * Stays index-aligned with mNames and the wheel, so the wheel's current index picks the bean
     * on Confirm.
     */
    private List<YiyuanBean.SUCCESSBean> mDatas;
    private String[] mNames;
    private WheelView mProfessional;
    private PopupWindow popupWindow;
    private TextView btn_off;
    private TextView btn_confirm;
    private AffirmListent affirmListent;

    public ZhichenWheelViewPop(Context mContext, Activity mActivity, List<YiyuanBean.SUCCESSBean> datas, TextView textView) {
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mDatas = datas;
        // Fills the names in list order, so wheel row i shows the name of entry i.
        mNames = new String[datas.size()];
        for (int i = 0; i < datas.size(); i++) {
            mNames[i] = datas.get(i).name;
        }
        // init must run first, because it creates the popup and the wheel that initListener and
        // the matching loop below use.
        init();
        initListener();
        String current = textView.getText().toString();
        // If several names match, the last match wins; with no match the wheel stays on the first
        // item.
        for (int i = 0; i < mNames.length; i++) {
            if (current.equals(mNames[i])) {
                mProfessional.setCurrentItem(i);
            }
        }
    }

    private void initListener() {
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full alpha that init lowered to 0.5.
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
    }

    private void init() {
        View v = LayoutInflater.from(mContext).inflate(R.layout.dialog_professional_wheelview, null);
        // Creates a focusable popup the full width of the screen and as tall as its content.
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        // Dims the activity as soon as the popup is built, not when show is called.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        ColorDrawable cd = new ColorDrawable(android.graphics.Color.WHITE);
        popupWindow.setBackgroundDrawable(cd);

        mProfessional = (WheelView) v.findViewById(R.id.mProfessional);
        btn_off = (TextView) v.findViewById(R.id.city_btn_cancel);
        btn_confirm = (TextView) v.findViewById(R.id.city_btn_confirm);
        // Gives the wheel the name array, so the wheel index maps straight onto mDatas.
        mProfessional.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mNames));
        mProfessional.addChangingListener(this);
        mProfessional.setVisibleItems(5);
        setListent();
    }

    private void setListent() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiyuanBean.SUCCESSBean bean = mDatas.get(mProfessional.getCurrentItem());
                // Without a listener, Confirm just closes the popup.
                if (affirmListent != null)
                    affirmListent.setAffirmBack(bean.name, bean.id);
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

    public void show(View ll_parent) {
        // Shows the popup at the bottom centre of the window that holds ll_parent.
        popupWindow.showAtLocation(ll_parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    }

    public void setAffirmListent(AffirmListent affirmListent) {
        this.affirmListent = affirmListent;
    }

    public interface AffirmListent {
        void setAffirmBack(String name, String id);
    }
}
