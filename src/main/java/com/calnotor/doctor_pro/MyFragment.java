/*
 * Shows one page of a four-page guide, chosen by the number passed to newInstance. onCreateView
 * inflates the page layout and keeps its root, and onActivityCreated then looks up the views, sets
 * the text and image for that page, marks its position dot and wires the buttons. Every button
 * does the same thing: it opens MainActivity when Setting.getIsLogin() is "1" and
 * PassWordLoginActivity otherwise, then finishes the hosting activity.
 */
package com.calnotor.doctor_pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.Setting;

/**
 * 引导页
 */
public class MyFragment extends BaseFragment {

    private ImageView imageView;
    private Button mSplash_btn;
    private Button mSplash_jump;
    /**
     * Four position dots; each page darkens only its own dot and leaves the others as the layout
     * draws them.
     */
    private ImageView mSplash_point_0;
    private ImageView mSplash_point_1;
    private ImageView mSplash_point_2;
    private ImageView mSplash_point_3;
    private TextView tv1;
    private TextView tv2;

    /**
     * Root view kept from onCreateView so onActivityCreated can find its children.
     */
    private View view;

    /**
     * The page index goes into the arguments bundle under "number" rather than into a field, so it
     * survives the system recreating the fragment.
     */
    public static MyFragment newInstance(int num) {
        MyFragment adatperFragment = new MyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("number", num);
        adatperFragment.setArguments(bundle);
        return adatperFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout parameters on the layout's root are not
        // applied from a container.
        view = inflater.inflate(R.layout.pager_item, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        imageView = (ImageView) view.findViewById(R.id.imageview);
        mSplash_btn = (Button) view.findViewById(R.id.splash_btn);
        mSplash_jump = (Button) view.findViewById(R.id.splash_jump);
        mSplash_point_0 = (ImageView) view.findViewById(R.id.splash_point_0);
        mSplash_point_1 = (ImageView) view.findViewById(R.id.splash_point_1);
        mSplash_point_2 = (ImageView) view.findViewById(R.id.splash_point_2);
        mSplash_point_3 = (ImageView) view.findViewById(R.id.splash_point_3);
        tv1 = (TextView) view.findViewById(R.id.tv1);
        tv2 = (TextView) view.findViewById(R.id.tv2);
        // Read without a null check, so the fragment must be created through newInstance; values
        // outside 0 to 3 match no case and leave the page with layout defaults and no click
        // listeners.
        int num = getArguments().getInt("number");
        switch (num) {
            case 0:
                tv1.setText("精准医学智能决策系统");
                tv2.setText("针对卒中诊疗决策的临床干涉支持系统");
                imageView.setImageResource(R.mipmap.guide_page1);
                // INVISIBLE keeps the button's space in the layout, so the other views sit in the
                // same place on every page.
                mSplash_btn.setVisibility(View.INVISIBLE);
                mSplash_point_0.setBackgroundResource(R.drawable.splash_point_black);
                mSplash_jump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: an isLogin value of "1" goes to MainActivity, while "0" or any
                        // other string goes to the password login screen.
                        if (Setting.getIsLogin().equals("1")) {
                            startActivity(new Intent(getContext(), MainActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), PassWordLoginActivity.class));
                        }
                        // Finishing the host activity takes the guide off the back stack, so
                        // pressing back on the next screen does not return here.
                        getActivity().finish();
                    }
                });
                break;
            case 1:
                tv1.setText("");
                tv2.setText("迅速提供精准的诊断决策及治疗用药方案");
                imageView.setImageResource(R.mipmap.guide_page2);
                mSplash_btn.setVisibility(View.INVISIBLE);
                mSplash_point_1.setBackgroundResource(R.drawable.splash_point_black);
                mSplash_jump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Setting.getIsLogin().equals("1")) {
                            startActivity(new Intent(getContext(), MainActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), PassWordLoginActivity.class));
                        }
                        getActivity().finish();
                    }
                });
                break;
            case 2:
                tv1.setText("");
                tv2.setText("大数据平台与医学科研专家团队协作支持");
                imageView.setImageResource(R.mipmap.guide_page3);
                mSplash_btn.setVisibility(View.INVISIBLE);
                mSplash_point_2.setBackgroundResource(R.drawable.splash_point_black);
                mSplash_jump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Setting.getIsLogin().equals("1")) {
                            startActivity(new Intent(getContext(), MainActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), PassWordLoginActivity.class));
                        }
                        getActivity().finish();
                    }
                });
                break;
            case 3:
                tv1.setText("");
                tv2.setText("");
                imageView.setImageResource(R.mipmap.guide_page4);
                // Only the last page shows the main button, and it does exactly what the skip
                // button does.
                mSplash_btn.setVisibility(View.VISIBLE);
                mSplash_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Setting.getIsLogin().equals("1")) {
                            startActivity(new Intent(getContext(), MainActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), PassWordLoginActivity.class));
                        }
                        getActivity().finish();
                    }
                });
                mSplash_point_3.setBackgroundResource(R.drawable.splash_point_black);
                mSplash_jump.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Setting.getIsLogin().equals("1")) {
                            startActivity(new Intent(getContext(), MainActivity.class));
                        } else {
                            startActivity(new Intent(getContext(), PassWordLoginActivity.class));
                        }
                        getActivity().finish();
                    }
                });
                break;
        }
    }


    private void initView(View view) {


    }
}
