/*
 * Shows the checklist confirmed before moving to Thro_Activity, with rows chosen by how many hours
 * have passed since the base time kept in Setting. onResume loads the current patient through
 * RealmHelper, keeps its jinji state and rebuilds the screen: timer, patient details, row
 * visibility, and pre-ticked, locked checkboxes. The juece button then checks which row set is
 * visible to decide which consent checkbox must be ticked and which criteria text to store on the
 * patient. The back button and the hardware back key both return to ChooseActivity, and the jinji
 * and xiangduijinji links open their own screens; each of these exits finishes this one.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class RT_PAThro_ConditionActivity extends BaseActivity implements View.OnClickListener {

    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private CheckBox cb22;
    private CheckBox cb33;
    private CheckBox cb44;
    private CheckBox cb45;
    private CheckBox cb46;
    /**
     * Criteria text written to the patient record when juece is pressed. Its items are joined with
     * '*', and it is only assigned in onClick.
     */
    public String IndicationValue;
    private RelativeLayout rl1;
    private RelativeLayout rl2;
    private RelativeLayout rl22;
    private RelativeLayout rl3;
    private RelativeLayout rl33;
    private RelativeLayout rl4;
    private RelativeLayout rl44;
    private RelativeLayout rl45;
    private RelativeLayout rl46;
    private TextView juece;
    private CheckBox cb02;
    private RelativeLayout rl02;
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    private LinearLayout ll_time;
    private String action;
    /**
     * Copied from the patient record on each resume. Only the exact string "是" blocks the move to
     * Thro_Activity; null or any other value allows it.
     */
    private String jinjiState;
    private TextView jinji;
    private TextView xiangduijinji;
    private ImageView mBack;
    private TextView tvname;
    private TextView tvage;
    private TextView tvsex;
    private TextView tvweight;
    private Toolbar toolbar;
    private Chronometer times;
    private RealmHelper mRealmHelper;
    private Intent in;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound in onResume rather than here, so each return to this screen re-reads the
        // patient and reapplies the hour-based layout, ticking and locking the default checkboxes
        // again.
        setContentView(R.layout.activity_thro__policy);
    }

    @Override
    protected void onResume() {
        super.onResume();
        in = getIntent();
        action = in.getAction();
        //查询患者的禁忌状态
        mRealmHelper = new RealmHelper(this);
        // Setting.getid() selects the current patient; its JinjiState value is cached in
        // jinjiState for the checks made when juece is pressed.
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        jinjiState = proPatientBasic.realmGet$JinjiState();
        // initView runs on every resume, so all listeners are registered again and the chronometer
        // base is recomputed each time.
        initView();
    }

    private void initView() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        // ct_pop gets its own listener, which calls shoPop with the toolbar as its argument,
        // instead of going through the shared onClick.
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoPop(mToolbar);
            }
        });
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        //判断时间并隐藏
        float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000f * 60 * 60);
        // The hour value above uses a float divisor, so it keeps fractions: 4 h 30 min since the
        // base time gives 4.5, which the range checks at the end of this method depend on.
        juece = (TextView) findViewById(R.id.juece);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        times = (Chronometer) findViewById(R.id.times);

        HideClock(times, ll_time, hour);
        // The base is elapsedRealtime minus (now minus Setting.getBaseTime()), so the display
        // counts from that stored moment; the format is set and the timer started only after
        // HideClock has received the view and the hour.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        //启动计时
        times.start();
        SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, seekBar, title_time_all);
        tvname = (TextView) findViewById(R.id.name);
        tvage = (TextView) findViewById(R.id.age);
        tvsex = (TextView) findViewById(R.id.sex);
        tvweight = (TextView) findViewById(R.id.weight);
        //初始化患者信息
        SetPatientInfo(tvname, tvage, tvsex, tvweight);
        mBack = (ImageView) findViewById(R.id.back);
        jinji = (TextView) findViewById(R.id.jinji);
        jinji.setOnClickListener(this);
        xiangduijinji = (TextView) findViewById(R.id.xiangduijinji);
        xiangduijinji.setOnClickListener(this);
        mBack.setOnClickListener(this);
        juece.setOnClickListener(this);
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb1.setOnClickListener(this);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb2.setOnClickListener(this);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb3.setOnClickListener(this);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        cb4.setOnClickListener(this);

        cb22 = (CheckBox) findViewById(R.id.cb22);
        cb22.setOnClickListener(this);

        cb33 = (CheckBox) findViewById(R.id.cb33);
        cb33.setOnClickListener(this);

        cb44 = (CheckBox) findViewById(R.id.cb44);
        cb44.setOnClickListener(this);

        cb45 = (CheckBox) findViewById(R.id.cb45);
        cb45.setOnClickListener(this);

        cb46 = (CheckBox) findViewById(R.id.cb46);
        cb46.setOnClickListener(this);

        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        rl1.setOnClickListener(this);

        rl2 = (RelativeLayout) findViewById(R.id.rl2);
        rl2.setOnClickListener(this);

        rl22 = (RelativeLayout) findViewById(R.id.rl22);
        rl22.setOnClickListener(this);

        rl3 = (RelativeLayout) findViewById(R.id.rl3);
        rl3.setOnClickListener(this);

        rl33 = (RelativeLayout) findViewById(R.id.rl33);
        rl33.setOnClickListener(this);
        rl4 = (RelativeLayout) findViewById(R.id.rl4);
        rl4.setOnClickListener(this);

        rl44 = (RelativeLayout) findViewById(R.id.rl44);
        rl44.setOnClickListener(this);

        rl45 = (RelativeLayout) findViewById(R.id.rl45);
        rl45.setOnClickListener(this);

        rl46 = (RelativeLayout) findViewById(R.id.rl46);
        rl46.setOnClickListener(this);

        cb02 = (CheckBox) findViewById(R.id.cb02);
        cb02.setOnClickListener(this);

        rl02 = (RelativeLayout) findViewById(R.id.rl02);
        rl02.setOnClickListener(this);


        // At most one branch runs. A negative hour (base time in the future) also takes the first
        // one, and at 6 hours or more none runs, so every row keeps the visibility set in the
        // layout file. Example: 5.2 hours since the base time fails the first two tests and takes
        // the third.
        if (hour < 3) {
            rl1.setVisibility(View.VISIBLE);
            rl02.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
            rl22.setVisibility(View.GONE);

            rl3.setVisibility(View.VISIBLE);
            rl33.setVisibility(View.GONE);

            rl4.setVisibility(View.VISIBLE);
            rl44.setVisibility(View.GONE);
            rl45.setVisibility(View.GONE);
            rl46.setVisibility(View.GONE);

            cb1.setChecked(true);
            cb1.setEnabled(false);
            //默认选择时 不能选择
            cb02.setChecked(true);
            cb02.setEnabled(false);

            cb3.setChecked(true);
            cb3.setEnabled(false);

        } else if (hour >= 3 && hour <= 4.5) {
            rl1.setVisibility(View.VISIBLE);
            rl02.setVisibility(View.GONE);
            rl2.setVisibility(View.VISIBLE);
            rl22.setVisibility(View.GONE);

            rl3.setVisibility(View.VISIBLE);
            rl33.setVisibility(View.GONE);

            rl4.setVisibility(View.VISIBLE);
            rl44.setVisibility(View.GONE);
            rl45.setVisibility(View.GONE);
            rl46.setVisibility(View.GONE);

            cb1.setChecked(true);
            cb1.setEnabled(false);

            cb2.setChecked(true);
            cb2.setEnabled(false);

            cb3.setChecked(true);
            cb3.setEnabled(false);
        } else if (hour > 4.5 && hour < 6) {
            rl1.setVisibility(View.VISIBLE);
            rl02.setVisibility(View.GONE);
            rl2.setVisibility(View.GONE);
            rl22.setVisibility(View.VISIBLE);

            rl3.setVisibility(View.GONE);
            rl33.setVisibility(View.VISIBLE);

            rl4.setVisibility(View.GONE);
            rl44.setVisibility(View.VISIBLE);
            rl45.setVisibility(View.VISIBLE);
            rl46.setVisibility(View.VISIBLE);

            cb1.setChecked(true);
            cb1.setEnabled(false);

            cb22.setChecked(true);
            cb22.setEnabled(false);

            cb33.setChecked(true);
            cb33.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back://返回
                // Back opens ChooseActivity as a new activity and finishes this one rather than
                // returning through the back stack.
                intent = new Intent(this, ChooseActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.juece://跳转到溶栓
                // The visible rows record which hour range initView chose: rl02 only appears under
                // 3 h, rl22 only above 4.5 h, and rl2 only from 3 to 4.5 h. Each branch requires
                // the consent checkbox shown for its range.
                if (rl02.getVisibility() == View.VISIBLE) {
                    if (cb4.isChecked()) {
                        // A jinjiState of "是" shows a toast and stays here; null or any other
                        // value starts Thro_Activity and finishes this screen.
                        if (jinjiState != null) {
                            if ("是".equals(jinjiState)) {
                                ToastUtil.showShortToast(this, "此患者不能选择溶栓治疗");
                            } else {
                                intent = new Intent(this, Thro_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            intent = new Intent(this, Thro_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                        IndicationValue = "有缺血性卒中导致的神经功能缺损症状*症状出现<3h*年龄>=18岁*患者或家属签署知情同意书";
                        // This runs after the check whatever its outcome, so the criteria text is
                        // stored even when the toast kept the user here. finish() only schedules
                        // teardown, so these lines still execute after it.
                        mRealmHelper.updateIndicationValue(Setting.getid(), IndicationValue);
                    } else {
                        ToastUtil.showShortToast(this, "请选择患者同意书");
                    }
                } else if (rl22.getVisibility() == View.VISIBLE && rl2.getVisibility() == View.GONE && rl02.getVisibility() == View.GONE) {
                    // Same gate as the first branch, but the consent checkbox shown for this range
                    // is cb46.
                    if (cb46.isChecked()) {
                        if (jinjiState != null) {
                            if ("是".equals(jinjiState)) {
                                ToastUtil.showShortToast(this, "此患者不能选择溶栓治疗");
                            } else {
                                intent = new Intent(this, Thro_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            intent = new Intent(this, Thro_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                        //选项2
                        IndicationValue = "有缺血性卒中导致的神经功能缺损症状*症状出现<6 h*年龄18～80岁*意识清楚或嗜睡*脑CT无明显早期脑梗死低密度改变*患者或家属签署知情同意书";
                        // Stores the criteria text for this range on the patient, with the same
                        // ordering as the first branch.
                        mRealmHelper.updateIndicationValue(Setting.getid(), IndicationValue);
                    } else {
                        ToastUtil.showShortToast(this, "请选择患者同意书");
                    }
                } else if (rl2.getVisibility() == View.VISIBLE && rl22.getVisibility() == View.GONE && rl02.getVisibility() == View.GONE) {
                    // In this range cb4 is again the consent checkbox that must be ticked.
                    if (cb4.isChecked()) {
                        if (jinjiState != null) {
                            if ("是".equals(jinjiState)) {
                                ToastUtil.showShortToast(this, "此患者不能选择溶栓治疗");
                            } else {
                                intent = new Intent(this, Thro_Activity.class);
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            intent = new Intent(this, Thro_Activity.class);
                            startActivity(intent);
                            finish();
                        }
                        //选项3
                        IndicationValue = "有缺血性卒中导致的神经功能缺损症状*症状持续3~4.5h*年龄>=18岁*患者或家属签署知情同意书";
                        mRealmHelper.updateIndicationValue(Setting.getid(), IndicationValue);
                    } else {
                        ToastUtil.showShortToast(this, "请选择患者同意书");
                    }
                }else {
                    // When the visible rows match none of the three patterns, the press does
                    // nothing.
                    return;
                }

                break;
            case R.id.jinji://禁忌
                // Both this link and xiangduijinji open their screen and finish this one, so
                // returning from it goes through that screen's own navigation.
                intent = new Intent(this, JinJiActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.xiangduijinji:
                intent = new Intent(this, XiangduiActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }


    /**
     * 按返回键时回到选择页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns true after starting ChooseActivity, which consumes the event so the
        // default back handling does not also run; any other key goes to the superclass.
        boolean flag = true;
        event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(RT_PAThro_ConditionActivity.this, ChooseActivity.class);
            startActivity(intent);
            finish();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * These lifecycle overrides only delegate to the superclass; no request codes are handled
     * here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
