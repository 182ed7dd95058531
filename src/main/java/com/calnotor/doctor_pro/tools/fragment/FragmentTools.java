/*
 * Shows a tools screen built from the fragment_tools layout and opens LiangBiaoActivity,
 * ZhiNanActivity or BookActivity when the matching row is tapped. onCreateView inflates the layout
 * and registers this fragment as the click listener on the three rows, one directly and two in
 * initView, and onClick picks the activity by the tapped view's id.
 */
package com.calnotor.doctor_pro.tools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.tools.fragment.Activity.BookActivity;
import com.calnotor.doctor_pro.tools.fragment.Activity.LiangBiaoActivity;
import com.calnotor.doctor_pro.tools.fragment.Activity.ZhiNanActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;

public class FragmentTools extends BaseFragment {


    private RelativeLayout liangbiao;
    private View mView;
    /**
     * 返回
     */
    private ImageView change_info_back;
    /**
     * 保存
     */
    private TextView change_info_save;
    /**
     * nihss
     */
    private TextView nihss_score;
    /**
     * 治疗指南
     */
    private TextView zhinan;
    /**
     * 治疗指南
     */
    private RelativeLayout rlzhinan;
    private RelativeLayout rlbook;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the view is not attached here; the framework attaches the returned
        // view to the container.
        mView = View.inflate(getContext(), R.layout.fragment_tools, null);
        liangbiao = (RelativeLayout) mView.findViewById(R.id.liangbiao);

        liangbiao.setOnClickListener(this);
        // All three listeners must be set before the view is returned, or taps on those rows never
        // reach onClick.
        initView(mView);
        return mView;
    }

    @Override
    public void onClick(View v) {
        // The base class handles every click first, including taps on the three rows.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.liangbiao:
                Intent intent = new Intent(getContext(), LiangBiaoActivity.class);
                startActivity(intent);


                break;
            case R.id.rlzhinan:
                Intent intent1 = new Intent(getContext(), ZhiNanActivity.class);
                startActivity(intent1);

                break;
            case R.id.rlbook:
                Intent intent2 = new Intent(getContext(), BookActivity.class);
                startActivity(intent2);

                break;

            // Any other id gets only the base class handling.
            default:
                break;

        }
    }

    /**
     * Only rlzhinan and rlbook get listeners here; the other views are just stored in fields. If
     * the layout lacks either row id, findViewById returns null and setOnClickListener throws.
     */
    private void initView(View mView) {
        change_info_back = (ImageView) mView.findViewById(R.id.change_info_back);
        change_info_save = (TextView) mView.findViewById(R.id.change_info_save);
        nihss_score = (TextView) mView.findViewById(R.id.nihss_score);
        zhinan = (TextView) mView.findViewById(R.id.zhinan);
        rlzhinan = (RelativeLayout) mView.findViewById(R.id.rlzhinan);
        rlzhinan.setOnClickListener(this);
        rlbook = (RelativeLayout) mView.findViewById(R.id.rlbook);
        rlbook.setOnClickListener(this);
    }
}
