/*
 * Runs an NIHSS assessment as a paged form. A pager holds sixteen fragments: the first fifteen
 * hold one item each and the last is a finishing page. Item scores are kept as strings in the
 * static sNIHSS_code. Reaching the final page triggers scoring: getCodes parses the fifteen stored
 * strings, the motor items are adjusted, and onDone saves the record and leaves. onDone, saveNihss
 * and leave are protected hooks, so subclasses reuse the pager and scoring but change what happens
 * to the old record and where the user goes afterwards.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.fragment.Fragment15;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment0;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment1;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment10;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment11;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment12;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment13;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment14;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment2;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment3;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment4;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment5;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment6;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment7;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment8;
import com.calnotor.doctor_pro.fragment.fragment1.Fragment9;
import com.calnotor.doctor_pro.realm.NIHSS_Code;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui_.adapter.PatientCreateAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.ui_.widget.CustomViewPager1;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * NIHSS逐项评估:Fragment0~Fragment14每页一项,选中的分值写进sNIHSS_code;
 * 最后一项之后翻到Fragment15,此时算总分,存入数据库,回到上一界面
 */
public class PingGu_Activity extends BaseActivity {
    /**
     * Static, so code can reach the pager and the current answers through the class. Each onCreate
     * overwrites both, so they always reflect the most recently created assessment screen.
     */
    public static CustomViewPager1 mAddPatientVp;
    public static NIHSS_Code sNIHSS_code;
    public RealmHelper mRealmHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pinggu);
        mRealmHelper = new RealmHelper(this);
        // A new NIHSS_Code for each screen, so answers from an earlier assessment are not carried
        // into this one.
        sNIHSS_code = new NIHSS_Code();
        findViewById(R.id.login_back).setOnClickListener(this);
        mAddPatientVp = (CustomViewPager1) findViewById(R.id.pinggu_vp);
        List<BaseFragment> fragmentList = new ArrayList<>();
        fragmentList.add(new Fragment0());
        fragmentList.add(new Fragment1());
        fragmentList.add(new Fragment2());
        fragmentList.add(new Fragment3());
        fragmentList.add(new Fragment4());
        fragmentList.add(new Fragment5());
        fragmentList.add(new Fragment6());
        fragmentList.add(new Fragment7());
        fragmentList.add(new Fragment8());
        fragmentList.add(new Fragment9());
        fragmentList.add(new Fragment10());
        fragmentList.add(new Fragment11());
        fragmentList.add(new Fragment12());
        fragmentList.add(new Fragment13());
        fragmentList.add(new Fragment14());
        fragmentList.add(new Fragment15());
        // Page order equals list order, so page index 15 is Fragment15, the page after the last
        // item.
        mAddPatientVp.setAdapter(new PatientCreateAdapter(getSupportFragmentManager(), fragmentList));
        mAddPatientVp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // 15项都选完了(Fragment14选中时就已写入f14Code)
                if (position == 15) {
                    // Scoring happens only when the last page is selected; by then every item code
                    // must already be set.
                    int[] codes = getCodes();
                    int score = 0;
                    // Sums the fifteen codes in item order. For example, codes 6 to 9 of 5, 2, 0,
                    // 4 add 0 + 2 + 0 + 4 = 6, because a 5 on those four motor items counts
                    // nothing.
                    for (int i = 0; i < codes.length; i++) {
                        // 运动项 5a、5b、6a、6b (第6~9项) 选5 (截肢或关节融合) 为无法检查, 记0分
                        score += i >= 6 && i <= 9 && codes[i] == 5 ? 0 : codes[i];
                    }
                    onDone(codes, score);
                }
            }
        });
    }

    //按题号取出15项的分值
    public int[] getCodes() {
        NIHSS_Code c = sNIHSS_code;
        String[] s = {c.realmGet$f0Code(), c.realmGet$f1Code(), c.realmGet$f2Code(), c.realmGet$f3Code(),
                c.realmGet$f4Code(), c.realmGet$f5Code(), c.realmGet$f6Code(), c.realmGet$f7Code(),
                c.realmGet$f8Code(), c.realmGet$f9Code(), c.realmGet$f10Code(), c.realmGet$f11Code(),
                c.realmGet$f12Code(), c.realmGet$f13Code(), c.realmGet$f14Code()};
        int[] codes = new int[15];
        for (int i = 0; i < 15; i++) {
            // Every item must hold a numeric string; a null or non-numeric value makes parseInt
            // throw, which aborts scoring and saving.
            codes[i] = Integer.parseInt(s[i]);
        }
        return codes;
    }

    //评估完成:先删除原有的评估,再添加,总分存入Setting
    protected void onDone(int[] codes, int score) {
        try {
            // Removes the patient's earlier NIHSS record first, so this path keeps one record per
            // patient. A NullPointerException from the helper is taken to mean there was nothing
            // to delete and is only logged.
            mRealmHelper.deleteNihss(Setting.getid());
        } catch (NullPointerException e) {
            Log.e("jpush", "该患者还没nihss评分");
        }
        saveNihss(codes, score);
        // The total is also kept in Setting as text.
        Setting.setNIHSSSCORE(score + "");
        leave();
    }

    //把各项分值和总分存入数据库
    protected void saveNihss(int[] codes, int score) {
        ProPatientNihss p = new ProPatientNihss();
        // This is numeric addition before the string conversion: 1700000000000 ms plus a random 42
        // gives "1700000000042". Two saves in the same millisecond therefore usually get different
        // ids.
        p.realmSet$id(System.currentTimeMillis() + new Random().nextInt(998) + "");
        p.realmSet$pid(Setting.getid());
        p.realmSet$type("1");
        p.realmSet$mark(score + "");
        p.realmSet$createDate(TimeUtiles.getCurrenttime());
        p.realmSet$updateDate(TimeUtiles.getCurrenttime());
        p.realmSet$leadTime(TimeUtiles.getCurrenttime());
        // Indexes here must match getCodes' order. Indexes 6 to 9 are the four limb items that
        // scoring adjusts, and the raw code, including a 5, is stored unadjusted.
        p.realmSet$consciousnessLevel(codes[0]);// 意识水平
        p.realmSet$clQuiz(codes[1]);// 意识水平提问
        p.realmSet$clOrder(codes[2]);// 意识水平指令
        p.realmSet$gaze(codes[3]);// 凝视
        p.realmSet$vision(codes[4]);// 视野
        p.realmSet$facioplegia(codes[5]);// 面瘫
        p.realmSet$leftUpperLimbMovement(codes[6]);// 左上肢运动
        p.realmSet$rightUpperLimbMovement(codes[7]);// 右上肢运动
        p.realmSet$leftLegMovement(codes[8]);// 左下肢运动
        p.realmSet$rightLegMovement(codes[9]);// 右下肢运动
        p.realmSet$limbAtaxia(codes[10]);// 肢体共济失调
        p.realmSet$feel(codes[11]);// 感觉
        p.realmSet$language(codes[12]);// 语言
        p.realmSet$communicationBarriers(codes[13]);// 构音障碍
        p.realmSet$neglect(codes[14]);// 忽视
        mRealmHelper.addNIHSS(p);
    }

    //离开评估界面
    protected void leave() {
        // A plain finish here. Subclasses override it to open another screen, and because onClick
        // and onKeyDown also call it, their back behaviour changes with it.
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.login_back) {
            leave();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so it takes the same leave path as the back arrow.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            leave();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
