/*
 * Runs a four-page patient intake screen held in a ViewPager: a time picker (page 0), basic
 * information (page 1), an NIHSS assessment page (page 2) and a medical history page (page 3). One
 * "next" view, pcreate_gettiem, sends every step through onClick. It checks the current page's
 * inputs by reading static fields of the page fragments, saves a ProPatientBasic or JiWangShi
 * record through RealmHelper, and moves the pager on. The patient id shared by all pages lives in
 * Setting: page 1 writes it, and onCreate, onResume and the history save read it back. A
 * Chronometer counts up from Setting.getBaseTime(), and onResume refills the assessment or history
 * page from stored records.
 */
package com.calnotor.doctor_pro.ui_.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.fragment.fragments;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.adapter.PatientCreateAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.ui_.fragment.BingshiCheckFragment;
import com.calnotor.doctor_pro.ui_.fragment.PatientBasicInfoFragment;
import com.calnotor.doctor_pro.ui_.fragment.TimePickerFragment;
import com.calnotor.doctor_pro.ui_.widget.CustomViewPager;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class PatientCreateActivity extends BaseActivity {

    private ImageView back;
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    /**
     * Static, so the page fragments and other classes can drive the pager; it holds the pager of
     * the most recently created instance.
     */
    public static CustomViewPager mAddPatientVp;
    private TextView pcreate_gettiem;
    private TimePickerFragment mTimePickerFragment;
    private String makeInfoActivity;
    private String fragmentstring;
    private TimePickerFragment mCurrentFragment;
    private LinearLayout ll_time;
    public static String time;
    /**
     * Static elapsed-time clock, started in initViewPager only when a base time exists in Setting.
     */
    public static Chronometer mTimes;
    public TextView mPcreateGettiem;
    private ObjectAnimator mAnimator;
    public RealmHelper mRealmHelper;
    /**
     * CompletedPercentage of the stored patient. Page 1's save writes "40", and initViewPager
     * opens at page 2 when it reads "40", so a patient whose basic info is already saved resumes
     * at the assessment.
     */
    private String percentage;
    public int second;
    public int temp;
    /**
     * Static reference to the last instance to finish onCreate.
     */
    public static PatientCreateActivity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_patient_create);
        mRealmHelper = new RealmHelper(PatientCreateActivity.this);
        // Looks up the patient stored under Setting's id. When no patient exists yet the result is
        // null, percentage stays null, and the pager starts at page 0.
        ProPatientBasic queryDogById = mRealmHelper.queryDogById(Setting.getid());
        if (queryDogById != null) {
            percentage = queryDogById.realmGet$CompletedPercentage();
        }
        // initView must run before initViewPager, because initViewPager passes ll_time, which
        // initView assigns, to HideClock.
        initView();
        ButterKnife.bind(this);
        initViewPager();
        // Runs after initViewPager, because that method assigns mPcreateGettiem; run earlier, the
        // next button would not be wired to onClick.
        initlistener();
        currentActivity = this;
    }

    private void initlistener() {
        setOnClick(mPcreateGettiem);

    }

    private void initViewPager() {

        Animation animation = new AlphaAnimation(100f,0f);
        animation.setDuration(2000L);
        animation.setRepeatMode(Animation.INFINITE);
        animation.setRepeatCount(Animation.INFINITE);

        mPcreateGettiem = (TextView) findViewById(R.id.pcreate_gettiem);
        mAddPatientVp = (CustomViewPager) findViewById(R.id.add_patient_vp);
        mTimes = (Chronometer) findViewById(R.id.times);
        // The base time is stored as wall-clock milliseconds, but a Chronometer counts against
        // elapsedRealtime, so the base is shifted by the wall-clock gap. Example: a base time 90
        // 000 ms in the past gives base = elapsedRealtime − 90 000, and the clock shows 01:30.
        // When the base time is zero or less, the clock is left unstarted.
        if (Setting.getBaseTime()>0){
            mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
            mTimes.setFormat("%s");
            mTimes.start();
            // The long division runs before the result becomes a float, so m is whole hours only:
            // 90 minutes since the base time gives 1.0.
            float m= (System.currentTimeMillis() - Setting.getBaseTime())/(1000 * 60 * 60);
            HideClock(mTimes, ll_time, m);
        }
        SeekBar idSeekbar1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout titleTimeAll = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(mTimes, idSeekbar1, titleTimeAll);
        final TextView viewById = (TextView) findViewById(R.id.toolbar_title);
        mAddPatientVp.setOffscreenPageLimit(0);
        // The add order fixes the page indexes that onClick, onKeyDown, onResume and
        // onPageSelected compare against: 0 time picker, 1 basic info, 2 assessment, 3 history.
        List<BaseFragment> fragmentList = new ArrayList<>();
        mTimePickerFragment = new TimePickerFragment();
        fragmentList.add(mTimePickerFragment);
        fragmentList.add(new PatientBasicInfoFragment());
        fragmentList.add(new fragments());
        fragmentList.add(new BingshiCheckFragment());
        PatientCreateAdapter adapter = new PatientCreateAdapter(getSupportFragmentManager(), fragmentList);
        mAddPatientVp.setAdapter(adapter);
        // Resumes at the assessment page when page 1 was already saved for this patient. Any other
        // value, including null, starts at the time picker.
        if ("40".equals(percentage)) {
            mAddPatientVp.setCurrentItem(2);
        }else {
            mAddPatientVp.setCurrentItem(0);
        }
        mCurrentFragment = (TimePickerFragment) adapter.getCurrentFragment();
        mAddPatientVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Only pages 0 and 2 set the title; on pages 1 and 3 the last title stays. The
                // next button is hidden on page 2, so from the assessment page onClick is never
                // reached through it.
                if (mAddPatientVp.getCurrentItem() == 2) {
                    viewById.setText("患者基本情况");
                    mPcreateGettiem.setVisibility(View.INVISIBLE);
                } else if (mAddPatientVp.getCurrentItem() == 0) {
                    viewById.setText("创建新病历");
                    mPcreateGettiem.setVisibility(View.VISIBLE);
                } else {
                    mPcreateGettiem.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        // Back on page 0 returns to MainActivity and finishes this activity; on any other page it
        // steps back one page, for example from 3 to 2. Returning true stops the default back
        // handling from also finishing the activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (mAddPatientVp.getCurrentItem() == 0) {
                Intent intent = new Intent(PatientCreateActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }else {
                mAddPatientVp.setCurrentItem(mAddPatientVp.getCurrentItem() - 1);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        long base = mTimes.getBase();
        LogUtils.e("time", base + "ddddddddddddddddd");
        if (id == R.id.pcreate_gettiem) {
            // Page 0 has three cases. If both text1 and text2 are empty, a toast asks for a time.
            // If only text2 is filled, text3 must also be filled before the pager advances. If
            // only text1 is filled, it advances at once. When both are filled, no branch matches
            // and the tap does nothing.
            if (mAddPatientVp.getCurrentItem() == 0) {
                if (TextUtils.isEmpty(TimePickerFragment.mTime_text1.getText()) && TextUtils.isEmpty(TimePickerFragment.mTime_text2.getText())) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "请选择时间");
                }else if (TextUtils.isEmpty(TimePickerFragment.mTime_text1.getText()) && !TextUtils.isEmpty(TimePickerFragment.mTime_text2.getText())) {
                    if (TextUtils.isEmpty(TimePickerFragment.mTime_text3.getText())) {
                        ToastUtil.showShortToast(PatientCreateActivity.this, "请选择发现症状不正常时间");
                    }else {
                        mAddPatientVp.setCurrentItem(mAddPatientVp.getCurrentItem() + 1);
                    }
                }else if (!TextUtils.isEmpty(TimePickerFragment.mTime_text1.getText()) && TextUtils.isEmpty(TimePickerFragment.mTime_text2.getText())) {
                    mAddPatientVp.setCurrentItem(mAddPatientVp.getCurrentItem() + 1);
                }

            } else if (mAddPatientVp.getCurrentItem() == 3) {
                // The history page needs all seven condition codes chosen and an mRs value saved
                // in Setting before a JiWangShi record is written.
                if (TextUtils.isEmpty(BingshiCheckFragment.code1)
                        ||TextUtils.isEmpty(BingshiCheckFragment.code2)
                        ||TextUtils.isEmpty(BingshiCheckFragment.code3)
                        ||TextUtils.isEmpty(BingshiCheckFragment.code4)
                        ||TextUtils.isEmpty(BingshiCheckFragment.code5)
                        ||TextUtils.isEmpty(BingshiCheckFragment.code6)
                        ||TextUtils.isEmpty(BingshiCheckFragment.code7)) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "请选择完整");
                }else {
                    if (TextUtils.isEmpty(Setting.getmRs())){
                        ToastUtil.showShortToast(PatientCreateActivity.this, "请选择mRs");

                    }else {
                        try {
                            JiWangShi jiWangShi =new JiWangShi();
                            // The id is the current millisecond count plus a random 1–100. If the
                            // save raises a duplicate-key exception, the catch below still moves
                            // to page 2, so the flow continues either way.
                            String cid = "" + (System.currentTimeMillis() + new Random().nextInt(100) + 1);
                            jiWangShi.realmSet$id(cid);
                            // pid ties this history record to the patient id written to Setting by
                            // the page 1 save.
                            jiWangShi.realmSet$pid(Setting.getid());
                            jiWangShi.realmSet$mrs(Setting.getmRs());
                            jiWangShi.realmSet$did(Setting.getDid());
                            jiWangShi.realmSet$cerebralInfarction(BingshiCheckFragment.code1);
                            jiWangShi.realmSet$TIA(BingshiCheckFragment.code2);
                            jiWangShi.realmSet$fa(BingshiCheckFragment.code3);
                            jiWangShi.realmSet$chd(BingshiCheckFragment.code4);
                            jiWangShi.realmSet$mi(BingshiCheckFragment.code5);
                            jiWangShi.realmSet$dm(BingshiCheckFragment.code6);
                            jiWangShi.realmSet$eh(BingshiCheckFragment.code7);
                            jiWangShi.realmSet$ciDrugs(BingshiCheckFragment.NaogengK);
                            jiWangShi.realmSet$isFhl(BingshiCheckFragment.FangchanF);
                            jiWangShi.realmSet$coronaryDrugs(BingshiCheckFragment.GuanxinbingK);
                            jiWangShi.realmSet$miDrugsing(BingshiCheckFragment.XingjigengsiK);
                            jiWangShi.realmSet$ctTime(TimeUtiles.getCurrenttime());
                            mRealmHelper.addJiWangShi(jiWangShi);
                            // After the history save, the pager returns to the assessment page
                            // rather than moving forward, since page 3 is the last page.
                            mAddPatientVp.setCurrentItem(2);
                        }catch (RealmPrimaryKeyConstraintException e){
                            mAddPatientVp.setCurrentItem(2);
                        }
                    }

                }
            }else if (mAddPatientVp.getCurrentItem() == 1) {
                // These reads use static views of PatientBasicInfoFragment, so that fragment's
                // views must already exist when the button is tapped.
                String name = PatientBasicInfoFragment.getName();
                String age = PatientBasicInfoFragment.getAge();
                String weight = PatientBasicInfoFragment.mBasicinfo_et_3.getText().toString();
                String shuzhang = PatientBasicInfoFragment.mBasicinfo_et_4.getText().toString();
                String shousuo = PatientBasicInfoFragment.mBasicinfo_et_5.getText().toString();
                String xuetang = PatientBasicInfoFragment.mBasicinfo_et_6.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "姓名不能为空");
                }else if (TextUtils.isEmpty(age) ) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "姓名或者年龄不能为空");
                }else if (Integer.parseInt(age) > 150) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "请输入正确的年龄0-150");
                }else if (TextUtils.isEmpty(weight)) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "体重不能为空");
                }else if (Integer.parseInt(weight) > 300) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "请输入正确的体重0-300");
                }else if (TextUtils.isEmpty(shuzhang)) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "舒张压不能为空");
                }else if (TextUtils.isEmpty(shousuo)) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "收缩压不能为空");
                }else if (TextUtils.isEmpty(xuetang)) {
                    ToastUtil.showShortToast(PatientCreateActivity.this, "血糖不能为空");
                }else {
                    // The id is the current milliseconds plus 0–997 plus 0–99. It is written to
                    // Setting before the save, so later pages and the next onCreate or onResume
                    // find this patient.
                    String patientId = "" + (System.currentTimeMillis() + new Random().nextInt(998) + new Random().nextInt(100));
                    ProPatientBasic basic = new ProPatientBasic();
                    basic.realmSet$did(Setting.getDid());
                    basic.realmSet$name(name);
                    basic.realmSet$age(Integer.parseInt(age));
                    basic.realmSet$DBP(shuzhang);
                    basic.realmSet$SBP(shousuo);
                    basic.realmSet$groups("0");
                    basic.realmSet$id(patientId);
                    Setting.setid(basic.realmGet$id());
                    basic.realmSet$weight(weight);
                    basic.realmSet$mmol(xuetang);
                    // If neither sex button is checked, sex is left unset on the record.
                    if (PatientBasicInfoFragment.mBasicinfo_nan.isChecked()) {
                        basic.realmSet$sex("0");
                    } else if (PatientBasicInfoFragment.mBasicinfo_nv.isChecked()) {
                        basic.realmSet$sex("1");
                    }
                    basic.realmSet$kangshuan("0");
                    basic.realmSet$qushuan("0");
                    // Copies the clock start from Setting, so the stored patient carries the same
                    // base time the chronometer counts from.
                    basic.realmSet$baseTime(Setting.getBaseTime());
                    basic.realmSet$delFlag("0");
                    basic.realmSet$phone("-1");
                    // All the time fields are stamped with the same current time from TimeUtiles
                    // at save.
                    basic.realmSet$onsetTime(TimeUtiles.getCurrenttime());
                    basic.realmSet$probablyTime(TimeUtiles.getCurrenttime());
                    basic.realmSet$updateDate(TimeUtiles.getCurrenttime());
                    // "40" marks the basic info as done; onCreate checks for exactly this string
                    // to reopen at page 2.
                    basic.realmSet$CompletedPercentage("40");
                    basic.realmSet$proAbnormalTime(TimeUtiles.getCurrenttime());
                    mRealmHelper.addBasicInfo(basic);
                    mAddPatientVp.setCurrentItem(2);
                }
            }
        }
    }


    private void initView() {
        // Taps on ll_time also go to this activity's onClick, which has no branch for this id
        // beyond super.onClick.
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        pcreate_gettiem = (TextView) findViewById(R.id.pcreate_gettiem);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shoPop is given the toolbar as its anchor.
                shoPop(mToolbar);
            }
        });
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The toolbar back icon asks for confirmation before leaving. renz1_likai only
                // closes the dialog; renz1_gorenz closes it, opens MainActivity and finishes this
                // activity. This differs from the hardware back key, which on pages after the
                // first steps back one page.
                View view = View.inflate(PatientCreateActivity.this, R.layout.dialog_issave, null);
                final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, PatientCreateActivity.this);
                view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(PatientCreateActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Both refreshes depend on an NIHSS record existing for the patient. initdata1 is handed
        // the history record, which may be null; initdata1 checks for that.
        if (mAddPatientVp.getCurrentItem() == 2) {
            ProPatientNihss proPatientNihss = mRealmHelper.queryProPatientNihssBypId(Setting.getid());
            JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
            if (proPatientNihss !=null){
                initdata1(jiWangShi);
            }
            if (proPatientNihss !=null){
                initdata2(proPatientNihss);
            }
        }else if (mAddPatientVp.getCurrentItem()==3){
            // On the history page, shows the mRs value saved in Setting and makes its second label
            // visible.
            initMrs();
        }
    }

    private void initMrs() {
        // Writes to BingshiCheckFragment's static views, so that fragment's views must already
        // have been created.
        BingshiCheckFragment.mMrs_text.setText(Setting.getmRs());
        BingshiCheckFragment.mMrs_text_temp.setVisibility(View.VISIBLE);
    }


    /**
     * Copies each stored NIHSS item into the static fields of fragments, then sums them into the
     * total shown in mTv2. The mTv2_0 label is visible only when a record exists.
     */
    public void initdata2(ProPatientNihss nihss) {
        if (nihss != null) {
            //意识障碍分级
            fragments.mCode0 = nihss.realmGet$consciousnessLevel();
            //意识问答
            fragments.mCode1 = nihss.realmGet$clQuiz();
            //意识指令
            fragments.mCode2 = nihss.realmGet$clOrder();
            //凝视
            fragments.mCode3 = nihss.realmGet$gaze();
            //视野
            fragments.mCode4 = nihss.realmGet$vision();
            //面瘫
            fragments.mCode5 = nihss.realmGet$facioplegia();
            //左上肢运动
            fragments.mCode6 = nihss.realmGet$leftUpperLimbMovement();
            //右上肢运动
            fragments.mCode7 = nihss.realmGet$rightUpperLimbMovement();
            //左下肢运动
            fragments.mCode8 = nihss.realmGet$leftLegMovement();
            //右下肢运动
            fragments.mCode9 = nihss.realmGet$rightLegMovement();
            //肢体共济失调
            fragments.mCode10 = nihss.realmGet$limbAtaxia();
            //感觉
            fragments.mCode11 = nihss.realmGet$feel();
            //语言
            fragments.mCode12 = nihss.realmGet$language();
            //构音障碍
            fragments.mCode13 = nihss.realmGet$communicationBarriers();
            //忽视（症）
            fragments.mCode14 = nihss.realmGet$neglect();
            // The NIHSS total is the sum of the 15 items, except that 5 (截肢或关节融合, untestable) on
            // the motor items 5a, 5b, 6a and 6b counts 0. For example, items of 1, 2 and 0 with the
            // rest 0 give a total of 3.
            int score = fragments.mCode0 + fragments.mCode1
                    + fragments.mCode2 + fragments.mCode3
                    + fragments.mCode4 + fragments.mCode5
                    + fragments.mCode6 + fragments.mCode7
                    + fragments.mCode8 + fragments.mCode9
                    + fragments.mCode10 + fragments.mCode11
                    + fragments.mCode12 + fragments.mCode13 + fragments.mCode14;
            for (int motor : new int[]{fragments.mCode6, fragments.mCode7, fragments.mCode8, fragments.mCode9}) {
                score -= motor == 5 ? 5 : 0;
            }
            if (fragments.mTv2 != null) {
                // When the first item is -1, the stored mark text is shown instead of the computed
                // sum.
                fragments.mTv2.setText(fragments.mCode0 == -1 ? nihss.realmGet$mark() : "" + score);
            }
            if (fragments.mTv2_0 != null){
                fragments.mTv2_0.setVisibility(View.VISIBLE);
            }
        }else {
            if (fragments.mTv2_0 != null){
                fragments.mTv2_0.setVisibility(View.GONE);
            }
        }


    }


    /**
     * Builds a slash-joined list of the history conditions whose code is "0", keeping the trailing
     * slash. Example: cerebralInfarction "0", fa "0" and all others "1" give "脑梗/房颤/". Each getter
     * must return a non-null value, because equals is called on it.
     */
    public void initdata1(JiWangShi nihss) {
        if (nihss != null) {
            StringBuffer s = new StringBuffer();
            if (nihss.realmGet$cerebralInfarction().equals("0")) {
                s.append("脑梗/");
            }
            if (nihss.realmGet$TIA().equals("0")) {
                s.append("TIA/");
            }
            if (nihss.realmGet$fa().equals("0")) {
                s.append("房颤/");
            }
            if (nihss.realmGet$chd().equals("0")) {
                s.append("冠心病/");
            }
            if (nihss.realmGet$mi().equals("0")) {
                s.append("心肌梗死/");
            }
            if (nihss.realmGet$dm().equals("0")) {
                s.append("糖尿病/");
            }
            if (nihss.realmGet$eh().equals("0")) {
                s.append("高血压/");
            }
            if (fragments.bixuan1 != null) {
                fragments.bixuan1.setText(s.toString());
            }
        }
        // When Setting holds an NIHSS score, it is written into mTv2 with a "得分：" prefix. onResume
        // calls this before initdata2, which then overwrites mTv2 whenever that view is non-null.
        if (Setting.getNIHSSSCORE() !=null){
            fragments.mTv2.setText("得分："+Setting.getNIHSSSCORE());
        }
    }


    /**
     * 将时间戳转换为时间
     */

    private String getTime(long currentTimeMillis) {
        // Formats epoch milliseconds in the device's default time zone, for example as "2000-01-01
        // 08:30:00".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = sdf.format(new Date(currentTimeMillis));
        return date;
    }
}
