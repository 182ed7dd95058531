/*
 * Displays a caller-supplied list of strings on a wheel in a bottom popup, under a caller-supplied
 * title, and passes the confirmed entry to AffirmListent. The list and title come only through the
 * constructor; this class has no setData. Construction inflates the layout, sets the title, builds
 * the adapter, wires the buttons and dims the activity window to half opacity. The dismiss
 * listener restores it. Confirm looks up the wheel's current index in the array, calls the
 * callback if one is set and closes the popup.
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

public class YongYaoWheelViewPop implements OnWheelChangedListener {

    /**
     * The adapter is built from this array once, in initView. Assigning a new array to this public
     * field later changes what confirm reads but not what the wheel shows, so the two must be kept
     * in step.
     */
    public String[] mProfessionalDatas;

    private Context mContext;
    private Activity mActivity;
    private WheelView mProfessional;
    private PopupWindow popupWindow;
    private TextView btn_off;
    private TextView btn_confirm;
    private AffirmListent affirmListent;
    private TextView title;
    private String titleString;

    /**
     * The array and title are stored before init because init reads both: initView builds the
     * adapter from the array, and the title view is set from titleString.
     */
    public YongYaoWheelViewPop(Context mContext, Activity mActivity,String[] a, String titleString) {
        this.titleString=titleString;
        this.mContext = mContext;
        this.mActivity = mActivity;
        mProfessionalDatas=a;
        init();
        initListener();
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
        View v = LayoutInflater.from(mContext).inflate(R.layout.yongyao_wheelview, null);
        popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        ColorDrawable cd = new ColorDrawable(android.graphics.Color.WHITE);
        popupWindow.setBackgroundDrawable(cd);

        mProfessional = (WheelView) v.findViewById(R.id.mProfessional);
        btn_off = (TextView) v.findViewById(R.id.city_btn_cancel);
        title= (TextView) v.findViewById(R.id.title);
        btn_confirm = (TextView) v.findViewById(R.id.city_btn_confirm);
        title.setText(titleString);
        initView();
        setListent();
    }

    private void setListent() {
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed string is the array entry at the wheel's index; for example, index
                // 0 sends the first string the caller passed in.
                String item_professional = mProfessionalDatas[mProfessional.getCurrentItem()];
                // The callback is optional; without one, confirm only closes the popup.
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
     * Registered as the wheel's changing listener but empty, so the choice is taken only at
     * confirm.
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
