/*
 * Drives one page of the patient-creation flow, which sums up past history and the NIHSS stroke
 * score and controls the move to the next activity. onCreateView sets the layout, creates a
 * RealmHelper and wires three click handlers. The history row switches PatientCreateActivity's
 * ViewPager to page 3, the NIHSS row opens an NIHSSWindow, and the decision button either shows a
 * reminder dialog or saves and opens ChuBuZhenDuan_ZhengChang_Activity. When the page becomes
 * visible with a patient id, initdata reads the stored records, writes a history summary into
 * bixuan1, copies the NIHSS items into static fields and stores a total in Setting.
 */
package com.calnotor.doctor_pro.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.ChuBuZhenDuan_ZhengChang_Activity;
import com.calnotor.doctor_pro.ui_.activity.PatientCreateActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.ui_.fragment.BingshiCheckFragment;
import com.calnotor.doctor_pro.ui_.widget.NIHSSWindow;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import java.util.Random;

public class fragments extends BaseFragment {
    private LinearLayout mF1_all;
    private RealmHelper mRealmHelper;
    private String mParam1;
    private String mParam2;
    private RealmHelper realmHelper;
    private RelativeLayout mF1_jiwangshi;
    private TextView juece;
    private RelativeLayout mF1_nihss;
    /**
     * These views are static so other classes can reach them; each call to initview overwrites
     * them with this instance's views.
     */
    public static TextView bixuan1;
    public static TextView mTv2_0;
    public static TextView mTv2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment);
        // Created before initview because the decision button's handler writes through
        // realmHelper; initdata queries through the activity's helper instead.
        realmHelper = new RealmHelper(getContext());
        initview();
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    private void initview() {
        // One dialog view is inflated per initview and shared by both reminder branches; each tap
        // shows it again and rebinds renz1_gorenz to dismiss that tap's dialog.
        View view = View.inflate(getContext(), R.layout.dialog_basicinfotishi, null);
        bixuan1 = (TextView) findViewById(R.id.bixuan1);
        juece = (TextView) findViewById(R.id.juece);
        mTv2 = (TextView) findViewById(R.id.tv2_1);
        mTv2_0 = (TextView) findViewById(R.id.tv2_0);
        mF1_jiwangshi = (RelativeLayout) findViewById(R.id.f1_jiwangshi);
        mF1_nihss = (RelativeLayout) findViewById(R.id.f1_nihss);
        mF1_all = (LinearLayout) findViewById(R.id.f1_all);
        mF1_jiwangshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps the hosting ViewPager to index 3 through a static field of
                // PatientCreateActivity, so mAddPatientVp must already be set.
                PatientCreateActivity.mAddPatientVp.setCurrentItem(3);

            }
        });
        mF1_nihss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap, is handed mTv2, and is anchored on the f1_all
                // layout.
                NIHSSWindow nihssWindow = new NIHSSWindow(getContext(), getActivity(), mTv2);
                nihssWindow.show(mF1_all);
            }
        });
        juece.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bixuan = bixuan1.getText().toString();
                String mNIHSS = mTv2.getText().toString();

                // Text that still reads 必选 means that section is unfilled. History is checked
                // before NIHSS, and both cases show the same dialog, so filled history with NIHSS
                // still at 必选 runs the second branch.
                if (bixuan.equals("必选")) {
                    final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, getContext());
                    view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                } else if (mNIHSS.equals("必选")) {
                    final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, getContext());
                    view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    // Reached only when neither text is 必选: it records "60" with updateDog7 for
                    // the current patient id, starts the next activity and finishes the host so
                    // that Back does not return here.
                    realmHelper.updateDog7(Setting.getid(), "60");
                    Intent intent = new Intent(getContext(), ChuBuZhenDuan_ZhengChang_Activity.class);
                    startActivity(intent);
                    getActivity().finish();
                }
            }
        });
    }

    private void initNihss(String mark) {
        ProPatientNihss mPatientNihss = new ProPatientNihss();
        long id = System.currentTimeMillis() + (new Random().nextInt(998) + 1);//id：当前时间戳加1到998的随机整数
        mPatientNihss.realmSet$id(id + "");// id_
        mPatientNihss.realmSet$pid(Setting.getid());// 病人id_
        mPatientNihss.realmSet$type("1");// 类型
        mPatientNihss.realmSet$mark(mark);// 评分
        mPatientNihss.realmSet$createDate(TimeUtiles.getCurrenttime());// 测量日期
        mPatientNihss.realmSet$consciousnessLevel(-1);// 意识水平
        mPatientNihss.realmSet$clQuiz(-1);// 意识水平提问
        mPatientNihss.realmSet$clOrder(-1);// 意识水平指令

        mPatientNihss.realmSet$gaze(-1);// 凝视
        mPatientNihss.realmSet$vision(-1);// 视野
        mPatientNihss.realmSet$facioplegia(-1);// 面瘫
        mPatientNihss.realmSet$leftUpperLimbMovement(-1);// 左上肢运动
        mPatientNihss.realmSet$rightUpperLimbMovement(-1);// 右上肢运动
        mPatientNihss.realmSet$leftLegMovement(-1);// 左下肢运动
        mPatientNihss.realmSet$rightLegMovement(-1);// 右下肢运动
        mPatientNihss.realmSet$limbAtaxia(-1);// 肢体共济失调
        mPatientNihss.realmSet$feel(-1);// 感觉
        mPatientNihss.realmSet$language(-1);// 语言
        mPatientNihss.realmSet$communicationBarriers(-1);// 构音障碍
        mPatientNihss.realmSet$neglect(-1);// 忽视或注意力缺陷
        mPatientNihss.realmSet$leadTime(TimeUtiles.getCurrenttime());// 开始测量时间
        realmHelper.addNIHSS(mPatientNihss);// 添加美国国立卫生研究院卒中量表评分
    }

    /**
     * Loads data only when the page is becoming visible and Setting holds a non-empty patient id;
     * hiding the page does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!TextUtils.isEmpty(Setting.getid())) {
                //作用是获取nihss、既往史的数据
                initdata();
            }
        }
    }

    /**
     * Per-item NIHSS scores that initdata copies from the stored record; -1 marks an item not yet
     * scored. mCode8 holds the right leg and mCode9 the left.
     */
    public static int mCode0;// 意识水平
    public static int mCode1;// 意识水平提问
    public static int mCode2;// 意识水平指令
    public static int mCode3;// 凝视
    public static int mCode4;// 视野
    public static int mCode5;// 面瘫
    public static int mCode6;// 左上肢运动
    public static int mCode7;// 右上肢运动
    public static int mCode8;// 右下肢运动
    public static int mCode9;// 左下肢运动
    public static int mCode10;// 肢体共济失调
    public static int mCode11;// 感觉
    public static int mCode12;// 语言
    public static int mCode13;// 构音障碍
    public static int mCode14;// 忽视或注意力缺陷

    public void initdata() {

        // Both queries go through PatientCreateActivity.currentActivity, so the activity has to exist
        // already.
        ProPatientNihss nihss = PatientCreateActivity.currentActivity.mRealmHelper.queryProPatientNihssBypId(Setting.getid());

        JiWangShi JW = PatientCreateActivity.currentActivity.mRealmHelper.queryJiWangShiById(Setting.getid());
        if (JW != null) {
            StringBuffer sb = new StringBuffer();
            // Each condition whose flag equals "0" adds its label and a slash, in a fixed order.
            // For example, cerebralInfarction and eh both at "0" give "脑梗/高血压/"; any other value
            // is skipped.
            if (JW.realmGet$cerebralInfarction().equals("0")) {
                sb.append("脑梗/");
            }
            if (JW.realmGet$TIA().equals("0")) {
                sb.append("TIA/");
            }
            if (JW.realmGet$fa().equals("0")) {
                sb.append("房颤/");
            }
            if (JW.realmGet$chd().equals("0")) {
                sb.append("冠心病/");
            }

            if (JW.realmGet$mi().equals("0")) {
                sb.append("心肌梗死/");
            }
            if (JW.realmGet$dm().equals("0")) {
                sb.append("糖尿病/");
            }
            if (JW.realmGet$eh().equals("0")) {
                sb.append("高血压/");
            }
            // A non-empty mRS text from BingshiCheckFragment goes in front, so mRS 2 gives
            // "mRS评分:2脑梗/高血压/". With no mRS and no flag at "0" the text is empty, which the
            // decision button does not treat as 必选.
            if (!TextUtils.isEmpty(BingshiCheckFragment.mMrs_text.getText())) {
                bixuan1.setText("mRS评分:" + BingshiCheckFragment.mMrs_text.getText() + sb.toString());
            } else {
                bixuan1.setText(sb.toString());
            }
        }
        if (nihss != null) {
            mCode0 = nihss.realmGet$consciousnessLevel();// 意识水平
            mCode1 = nihss.realmGet$clQuiz();// 意识水平提问
            mCode2 = nihss.realmGet$clOrder();// 意识水平指令
            mCode3 = nihss.realmGet$gaze();// 凝视
            mCode4 = nihss.realmGet$vision();// 视野
            mCode5 = nihss.realmGet$facioplegia();// 面瘫
            mCode6 = nihss.realmGet$leftUpperLimbMovement();// 左上肢运动
            mCode7 = nihss.realmGet$rightUpperLimbMovement();// 右上肢运动
            mCode8 = nihss.realmGet$rightLegMovement();// 右下肢运动
            mCode9 = nihss.realmGet$leftLegMovement();// 左下肢运动
            mCode10 = nihss.realmGet$limbAtaxia();// 肢体共济失调
            mCode11 = nihss.realmGet$feel();// 感觉
            mCode12 = nihss.realmGet$language();// 语言
            mCode13 = nihss.realmGet$communicationBarriers();// 构音障碍
            mCode14 = nihss.realmGet$neglect();// 忽视或注意力缺陷
            // Adds the 15 items, counting any item still unscored at -1 as 0.
            int code = 0;
            for (int item : new int[]{mCode0, mCode1, mCode2, mCode3, mCode4, mCode5, mCode6, mCode7, mCode8, mCode9,
                    mCode10, mCode11, mCode12, mCode13, mCode14}) {
                code += Math.max(0, item);
            }
            // Motor items scored 5 were counted in the sum and are taken back out, so they add 0.
            // Example: gaze 2, left arm 5 and every other item -1 give 0+2+5 = 7, then 7 - 5 = 2.
            for (int motor : new int[]{mCode6, mCode7, mCode8, mCode9}) {
                code -= motor == 5 ? 5 : 0; // 运动项选5 (截肢或关节融合) 为无法检查, 记0分
            }
            // The label shows the mark saved on the record, not the total just computed.
            if (mTv2 != null) {
                mTv2.setText("得分: " + nihss.realmGet$mark());
            }
            // If consciousness level is still -1, the saved mark string is stored unchanged;
            // otherwise the computed total is stored. In the example above mCode0 is -1, so the
            // mark is kept; with mCode0 at 0 it would store "2".
            Setting.setNIHSSSCORE(mCode0 == -1 ? nihss.realmGet$mark() : code + "");

        }
    }
}
