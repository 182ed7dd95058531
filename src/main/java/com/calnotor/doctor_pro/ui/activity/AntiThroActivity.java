/*
 * Runs a questionnaire spread over three pager pages and, on confirm, opens
 * Antithro_therapyActivity with an "isHR" category chosen from a stored score and the checked
 * boxes. onCreate reads the score from the launching intent or from Setting. initView then sets up
 * the running timer, the patient fields and the back button, and initViewPage fills the pager and
 * opens page 0 or page 2 by that score. The confirm and back buttons both branch on the same rule,
 * score above 3 versus 3 or below, and then on the current page. When confirm is pressed, the
 * fragments' checkboxes are read through static fields on their classes.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.antithro_fragment.AbleFragment0;
import com.calnotor.doctor_pro.antithro_fragment.AbleFragment1;
import com.calnotor.doctor_pro.antithro_fragment.DisableFragment0;
import com.calnotor.doctor_pro.ui_.adapter.PatientCreateAdapter;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AntiThroActivity extends BaseActivity {
    private ImageView back;
    private Chronometer times;
    private NoScrollViewPager vp;
    private LinearLayout ll_time, activity_anti_thro;
    private TextView queding;
    private TextView tvname, tvage, tvsex, tvweight;
    /**
     * Score that picks the branch: above 3 takes the 致残 path and page 2, while 3 or below takes
     * the questionnaire on pages 0 and 1. It stays 0 when no source supplies a value.
     */
    private int mrsscore;
    private String isDisabled;
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    /**
     * The order matters: indexes 0 and 1 are the two non-disabling questionnaire pages and 2 is
     * the disabling page, and every setCurrentItem and getCurrentItem check in this class relies
     * on it.
     */
    ArrayList<BaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anti_thro);
        Intent intent = getIntent();
        String action = intent.getAction();
        // A launch with action "StrokeRiskActivity" takes the score from the int extra
        // "isDisabled" (default 0). Any other launch parses the string stored in Setting: an empty
        // or null string leaves 0, and a non-numeric one makes parseInt throw
        // NumberFormatException.
        if ("StrokeRiskActivity".equals(action)) {
            this.mrsscore = intent.getIntExtra("isDisabled", 0);
        } else {
            String s = Setting.getmRs();
            if (!TextUtils.isEmpty(s)) {
                this.mrsscore = Integer.parseInt(s);
            }
        }

        // initView runs first, and the back handler it installs reads vp, which only initViewPage
        // assigns; this works because clicks arrive only after onCreate returns.
        initView();
        initViewPage();
    }

    private void initViewPage() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = findViewById(R.id.ct_pop);
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shoPop(mToolbar);
            }
        });
        vp = findViewById(R.id.vp);
        //添加fragment到数据源
        fragments = new ArrayList<>();

        fragments.add(new AbleFragment0());
        fragments.add(new AbleFragment1());
        fragments.add(new DisableFragment0());

        FragmentManager fragmentManager = getSupportFragmentManager();
        PatientCreateAdapter patientCreateAdapter = new PatientCreateAdapter(fragmentManager, fragments);
        vp.setAdapter(patientCreateAdapter);
        // The two tests reduce to mrsscore > 3, so a score of 4 opens page 2, while 3 or below,
        // including the default 0, opens page 0.
        if (this.mrsscore >= 3 && this.mrsscore != 3) {
            if (this.mrsscore > 3) {
                vp.setCurrentItem(2);
            }
        } else {
            vp.setCurrentItem(0);

        }
    }

    private void initView() {
        ll_time = findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);
        //时间
        times = (Chronometer) findViewById(R.id.times);
        //计算出经过的小时数
        long time = System.currentTimeMillis();
        long baseTime = Setting.getBaseTime();
        long l = time - baseTime;
        // l / 3600000 is long division, so the hours are truncated before the float conversion:
        // 5,400,000 ms (1.5 h) gives 1.0.
        float hour = l / 3600000;
        //隐藏时钟
        HideClock(times, ll_time, hour);
        // Shifting elapsedRealtime by the wall-clock offset makes the chronometer count from
        // Setting.getBaseTime(): if that time was 90 s ago, base becomes elapsedRealtime minus
        // 90000 and the display starts at 01:30.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        // "%s" shows the chronometer's elapsed text with nothing added around it.
        times.setFormat("%s");
        times.start();
        //放大倍数滑动条
        SeekBar id_seekbar_1 = findViewById(R.id.id_seekbar_1);
        //放大倍数的大的ll
        RelativeLayout title_time_all = findViewById(R.id.title_time_all);
        //初始化动画效果
        initAnimation(times, id_seekbar_1, title_time_all);
        //病人的详细信息
        tvname = (TextView) findViewById(R.id.name);
        tvage = (TextView) findViewById(R.id.age);
        tvsex = (TextView) findViewById(R.id.sex);
        tvweight = (TextView) findViewById(R.id.weight);
        //设置病人的信息
        SetPatientInfo(tvname, tvage, tvsex, tvweight);
        activity_anti_thro = findViewById(R.id.activity_anti_thro);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back mirrors the pager rule: above 3 it returns to ChooseActivity at once; at 3
                // or below it leaves for ChooseActivity only from page 0, steps from page 1 back
                // to page 0, and does nothing on any other page.
                if (AntiThroActivity.this.mrsscore >= 3 && AntiThroActivity.this.mrsscore != 3) {
                    if (AntiThroActivity.this.mrsscore > 3) {
                        Intent intent = new Intent(AntiThroActivity.this, ChooseActivity.class);
                        AntiThroActivity.this.startActivity(intent);
                        AntiThroActivity.this.finish();
                    }
                } else if (AntiThroActivity.this.vp.getCurrentItem() == 0) {
                    Intent intent = new Intent(AntiThroActivity.this, ChooseActivity.class);
                    AntiThroActivity.this.startActivity(intent);
                    AntiThroActivity.this.finish();
                } else if (AntiThroActivity.this.vp.getCurrentItem() == 1) {
                    AntiThroActivity.this.vp.setCurrentItem(0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        Map<String,String> answers;
        // Only the queding id is handled here; clicks from ll_time and the toolbar, which also
        // register this listener, match no case and do nothing.
        switch (v.getId()) {
            case R.id.queding: {
                // Confirm splits on the same score rule as the pager; for 3 or below, the outcome
                // then depends on which page is shown.
                if (mrsscore <= 3) { //非致残
                    if (vp.getCurrentItem() == 0) {
                        //第一页
                        if (AbleFragment0.abnone.isChecked()) {  //均阴性，进入下一页
                            vp.setCurrentItem(1);
                        } else if (AbleFragment0.abzhijia.isChecked() || AbleFragment0.ab30dongmai.isChecked() || AbleFragment0.abtiahebing.isChecked() || AbleFragment0.ab7dongmai.isChecked()) {
                            // Each page-0 box is recorded as 是 or 否, and the questions not
                            // answered on this page are set to 否, so the map holds the same eight
                            // keys as every other branch.
                            answers = new HashMap<>();
                            if (AbleFragment0.abzhijia.isChecked()) {
                                answers.put("是否支架植入（金属裸支架）", "是");
                            } else {
                                answers.put("是否支架植入（金属裸支架）", "否");
                            }
                            if (AbleFragment0.ab30dongmai.isChecked()) {
                                answers.put("是否7d内症状性颈内外大动脉狭窄，TCD微栓子信号阳性", "是");
                            } else {
                                answers.put("是否7d内症状性颈内外大动脉狭窄，TCD微栓子信号阳性", "否");
                            }
                            if (AbleFragment0.abtiahebing.isChecked()) {
                                answers.put("6m非致残性脑梗死或TIA合并主动脉弓斑块者（≥4mm)移动血栓/斑块", "是");
                            } else {
                                answers.put("6m非致残性脑梗死或TIA合并主动脉弓斑块者（≥4mm)移动血栓/斑块", "否");
                            }
                            if (AbleFragment0.ab7dongmai.isChecked()) {
                                answers.put("是否30d内症状性颈内动脉狭窄程度（70%-99%）", "是");
                            } else {
                                answers.put("是否30d内症状性颈内动脉狭窄程度（70%-99%）", "否");
                            }
                            answers.put("是否30d内症状性颈内动脉狭窄程度（<70%）", "否");
                            answers.put("是否轻型卒中", "否");
                            answers.put("是否急性多发性脑梗死", "否");
                            answers.put("是否颈内或颈外大动脉粥样硬化性狭窄≥50%", "否");
                            Intent intent = new Intent(this, Antithro_therapyActivity.class);
                            // The "isHR" extra tells Antithro_therapyActivity which result category to
                            // show. The four values sent from this screen are 双抗, 非残高危, 非残非高危 and
                            // 致残.
                            intent.putExtra("isHR", "双抗");
                            startActivity(intent);
                            // finish() removes this screen, so returning from Antithro_therapyActivity
                            // does not land back on the questionnaire.
                            finish();
                        }
                    } else if (vp.getCurrentItem() == 1) {
                        //第二页
                        if (AbleFragment1.cbqing.isChecked() || AbleFragment1.cbjixing.isChecked() || AbleFragment1.cblunei.isChecked()) {
                            answers = new HashMap<>();
                            if (AbleFragment1.cbqing.isChecked()) {
                                answers.put("是否轻型卒中", "是");
                            } else {
                                answers.put("是否轻型卒中", "否");
                            }
                            if (AbleFragment1.cbjixing.isChecked()) {
                                answers.put("是否急性多发性脑梗死", "是");
                            } else {
                                answers.put("是否急性多发性脑梗死", "否");
                            }
                            if (AbleFragment1.cblunei.isChecked()) {
                                answers.put("是否颈内或颈外大动脉粥样硬化性狭窄≥50%", "是");
                            } else {
                                answers.put("是否颈内或颈外大动脉粥样硬化性狭窄≥50%", "否");
                            }
                            answers.put("是否支架植入（金属裸支架）", "否");
                            answers.put("是否7d内症状性颈内外大动脉狭窄，TCD微栓子信号阳性", "否");
                            answers.put("6m非致残性脑梗死或TIA合并主动脉弓斑块者（≥4mm)移动血栓/斑块", "否");
                            answers.put("是否30d内症状性颈内动脉狭窄程度（70%-99%）", "否");
                            answers.put("是否30d内症状性颈内动脉狭窄程度（<70%）", "否");
                            Intent intent = new Intent(this, Antithro_therapyActivity.class);
                            intent.putExtra("isHR", "非残高危");
                            startActivity(intent);
                            finish();
                        } else {//均未勾选
                            answers = new HashMap<>();
                            answers.put("是否支架植入（金属裸支架）", "否");
                            answers.put("是否7d内症状性颈内外大动脉狭窄，TCD微栓子信号阳性", "否");
                            answers.put("6m非致残性脑梗死或TIA合并主动脉弓斑块者（≥4mm)移动血栓/斑块", "否");
                            answers.put("是否30d内症状性颈内动脉狭窄程度（70%-99%）", "否");
                            answers.put("是否30d内症状性颈内动脉狭窄程度（<70%）", "否");
                            answers.put("是否轻型卒中", "否");
                            answers.put("是否急性多发性脑梗死", "否");
                            answers.put("是否颈内或颈外大动脉粥样硬化性狭窄≥50%", "否");
                            Intent intent = new Intent(this, Antithro_therapyActivity.class);
                            intent.putExtra("isHR", "非残非高危");
                            startActivity(intent);
                            finish();
                        }

                    }
                } else if (mrsscore > 3) {//致残
                    answers = new HashMap<>();
                    answers.put("是否支架植入（金属裸支架）", "否");
                    answers.put("是否7d内症状性颈内外大动脉狭窄，TCD微栓子信号阳性", "否");
                    answers.put("6m非致残性脑梗死或TIA合并主动脉弓斑块者（≥4mm)移动血栓/斑块", "否");
                    answers.put("是否30d内症状性颈内动脉狭窄程度（70%-99%）", "否");
                    answers.put("是否30d内症状性颈内动脉狭窄程度（<70%）", "否");
                    answers.put("是否轻型卒中", "否");
                    answers.put("是否急性多发性脑梗死", "否");
                    answers.put("是否颈内或颈外大动脉粥样硬化性狭窄≥50%", "否");
                    Intent intent = new Intent(this, Antithro_therapyActivity.class);
                    intent.putExtra("isHR", "致残");
                    startActivity(intent);
                    finish();
                }
            }
            break;
        }
    }
}
