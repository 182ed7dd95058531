/*
 * Edits a checklist of fourteen criteria for the patient record chosen by Setting.getid(), loaded
 * and saved through RealmHelper. On creation it ticks boxes from stored blood pressure and glucose
 * values and from a saved '#'-separated string of criterion labels. The confirm button rebuilds
 * that string, derives an overall "是"/"否" state, stores both, and opens
 * RT_PAThro_ConditionActivity with the state attached. The back icon and the hardware back key go
 * to the same screen without saving. A chronometer shows the time elapsed since
 * Setting.getBaseTime().
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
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
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.HashMap;
import java.util.Map;

public class JinJiActivity extends BaseActivity {
	private ImageView iv_back, ct_pop;
	private TextView queding;
	private LinearLayout ll_time;
	private CheckBox cb1, cb2, cb3, cb4, cb5, cb6, cb7, cb8, cb9, cb10, cb11, cb12, cb13, cb14;
	private TextView name, tvname, age, tvage, weight, tvweight, sex, tvsex;

	private RealmHelper mRealmHelper;
	/**
	 * Filled on confirm with each criterion label mapped to "是" or "否", one entry per checkbox.
	 */
	private Map map;
	/**
	 * Holds the ticked labels, each followed by '#'; for example, ticking cb2 and cb8 appends
	 * "可疑蛛网膜下腔出血#活动性内出血#". This is the same format that initView splits to restore the ticks.
	 */
	public StringBuffer JinjiValue = new StringBuffer();
	/**
	 * Set on confirm to "是" if any box is ticked, otherwise "否".
	 */
	public String JingjiState = "";
	private Chronometer times;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jinji);
		map = new HashMap();
		initView();
	}

	private void initView() {
		ll_time = (LinearLayout) findViewById(R.id.ll_time);
		// ll_time has no case in this class's switch, so its clicks only reach super.onClick.
		ll_time.setOnClickListener(this);
		mRealmHelper = new RealmHelper(this);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		queding = (TextView) findViewById(R.id.queding);
		iv_back.setOnClickListener(this);
		queding.setOnClickListener(this);
		times = (Chronometer) findViewById(R.id.times);
		float hour = 0;//计时超过一个小时隐藏按钮
		// The long division truncates before the result becomes a float, so the value is whole
		// hours only: 5,400,000 ms gives 1.0 and 3,599,999 ms gives 0.0.
		hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
		HideClock(times, ll_time, hour);
		// The Chronometer counts from a base on the elapsedRealtime clock. Adding (baseTime −
		// now), which is negative, moves the base into the past. If the base time was 90 s ago,
		// the base becomes elapsedRealtime − 90000 and the display starts at 01:30.
		times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));//设置计时的开始时间
		//设置计时显示格式
		times.setFormat("%s");
		times.start();

		SeekBar seekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
		RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
		initAnimation(times, seekBar, title_time_all);
		ct_pop = (ImageView) findViewById(R.id.ct_pop);
		ct_pop.setOnClickListener(this);
		name = (TextView) findViewById(R.id.name);
		name.setOnClickListener(this);
		sex = (TextView) findViewById(R.id.sex);
		sex.setOnClickListener(this);
		age = (TextView) findViewById(R.id.age);
		age.setOnClickListener(this);
		weight = (TextView) findViewById(R.id.weight);
		weight.setOnClickListener(this);

		cb1 = (CheckBox) findViewById(R.id.cb1);
		cb1.setOnClickListener(this);
		cb2 = (CheckBox) findViewById(R.id.cb2);
		cb2.setOnClickListener(this);
		cb3 = (CheckBox) findViewById(R.id.cb3);
		cb3.setOnClickListener(this);
		cb4 = (CheckBox) findViewById(R.id.cb4);
		cb4.setOnClickListener(this);
		cb5 = (CheckBox) findViewById(R.id.cb5);
		cb5.setOnClickListener(this);
		cb6 = (CheckBox) findViewById(R.id.cb6);
		cb6.setOnClickListener(this);
		cb7 = (CheckBox) findViewById(R.id.cb7);
		cb7.setOnClickListener(this);
		cb8 = (CheckBox) findViewById(R.id.cb8);
		cb8.setOnClickListener(this);
		cb9 = (CheckBox) findViewById(R.id.cb9);
		cb9.setOnClickListener(this);
		cb10 = (CheckBox) findViewById(R.id.cb10);
		cb10.setOnClickListener(this);
		cb11 = (CheckBox) findViewById(R.id.cb11);
		cb11.setOnClickListener(this);
		cb12 = (CheckBox) findViewById(R.id.cb12);
		cb12.setOnClickListener(this);
		cb13 = (CheckBox) findViewById(R.id.cb13);
		cb13.setOnClickListener(this);
		cb14 = (CheckBox) findViewById(R.id.cb14);
		cb14.setOnClickListener(this);
		// These ids are the same ones used for name, age, sex and weight above, so each pair
		// refers to the same view.
		tvname = (TextView) findViewById(R.id.name);
		tvage = (TextView) findViewById(R.id.age);
		tvsex = (TextView) findViewById(R.id.sex);
		tvweight = (TextView) findViewById(R.id.weight);
		SetPatientInfo(tvname, tvage, tvsex, tvweight);

		//对控件状态是否被勾选问题调整
		ProPatientBasic data = mRealmHelper.queryDogById(Setting.getid());
		// Diastolic ≥ 100 or systolic ≥ 180 ticks cb7 whatever was saved before. For example, SBP
		// "185" with DBP "90" ticks it.
		if ((Integer.parseInt(data.realmGet$DBP()) >= 100) || (Integer.parseInt(data.realmGet$SBP()) >= 180)) {
			cb7.setChecked(true);
		}
		// A glucose value such as "2.5" ticks cb13. "2.7" itself does not.
		if (Float.parseFloat(data.realmGet$mmol()) < 2.7)
			cb13.setChecked(true);

		if (!TextUtils.isEmpty(data.realmGet$JinjiValue())) {
			// split drops trailing empty strings, so a saved value ending in '#' adds no empty
			// last piece. Each piece must equal a label character for character to tick its box,
			// and unknown pieces are ignored. Boxes ticked by the thresholds above are never
			// cleared here.
			String[] jinjivalue = data.realmGet$JinjiValue().split("#");
			for (int i = 0; i < jinjivalue.length; i++) {
				if (!jinjivalue[i].trim().equals("")) {//不为空
					if (jinjivalue[i].equals("近3个月有重大头颅外伤史或卒中史")) {
						cb1.setChecked(true);
					} else if (jinjivalue[i].equals("可疑蛛网膜下腔出血")) {
						cb2.setChecked(true);
					} else if (jinjivalue[i].equals("近1周内有在不易压迫止血部位的动脉穿刺")) {
						cb3.setChecked(true);
					} else if (jinjivalue[i].equals("既往有颅内出血")) {
						cb4.setChecked(true);
					} else if (jinjivalue[i].equals("颅内肿瘤,动静脉畸形,动脉瘤")) {
						cb5.setChecked(true);
					} else if (jinjivalue[i].equals("近期有颅内或椎管内手术")) {
						cb6.setChecked(true);
					} else if (jinjivalue[i].equals("血压升高:收缩压≥180mmHg,或舒张压≥100mmHg")) {
						cb7.setChecked(true);
					} else if (jinjivalue[i].equals("活动性内出血")) {
						cb8.setChecked(true);
					} else if (jinjivalue[i].equals("急性出血倾向,包括血小板计数低于100×109／L或其他情况")) {
						cb9.setChecked(true);
					} else if (jinjivalue[i].equals("48h内接受过肝素治疗(APTT超出正常范围上限)")) {
						cb10.setChecked(true);
					} else if (jinjivalue[i].equals("已口服抗凝剂者INR>1.7或PT>15S")) {
						cb11.setChecked(true);
					} else if (jinjivalue[i].equals("目前正在使用凝血酶抑制剂或Xa因子抑制剂,各种敏感的实验室检查异常(如APTT,INR,血小板计数、ECT;TT或恰当的Xa因子活性测定等)")) {
						cb12.setChecked(true);
					} else if (jinjivalue[i].equals("血糖＜2.7mmol／L")) {
						cb13.setChecked(true);
					} else if (jinjivalue[i].equals("CT提示多脑叶梗死(低密度影＞1／3大脑半球)")) {
						cb14.setChecked(true);
					}
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.iv_back:
				// Leaves without saving; the checkbox state is discarded when the activity
				// finishes.
				Intent intent = new Intent(this, RT_PAThro_ConditionActivity.class);
				startActivity(intent);
				finish();
				break;
			case R.id.queding://病人状况==》盖状态
				ProPatientBasic record = new ProPatientBasic();
				// Each of the fourteen boxes is handled the same way: the map gets "是" or "否", and
				// a ticked label is appended with '#'. Because the order runs from cb1 to cb14,
				// the saved string lists labels in checkbox order.
				if (cb1.isChecked()) {
					map.put("近3个月有重大头颅外伤史或卒中史", "是");
					JinjiValue.append("近3个月有重大头颅外伤史或卒中史#");
				} else {
					map.put("近3个月有重大头颅外伤史或卒中史", "否");
					JinjiValue.append("");
				}
				if (cb2.isChecked()) {
					map.put("可疑蛛网膜下腔出血", "是");
					JinjiValue.append("可疑蛛网膜下腔出血#");
				} else {
					map.put("可疑蛛网膜下腔出血", "否");
					JinjiValue.append("");
				}
				if (cb3.isChecked()) {
					map.put("近1周内有在不易压迫止血部位的动脉穿刺", "是");
					JinjiValue.append("近1周内有在不易压迫止血部位的动脉穿刺#");
				} else {
					map.put("近1周内有在不易压迫止血部位的动脉穿刺", "否");
					JinjiValue.append("");
				}
				if (cb4.isChecked()) {
					map.put("既往有颅内出血", "是");
					JinjiValue.append("既往有颅内出血#");
				} else {
					map.put("既往有颅内出血", "否");
					JinjiValue.append("");
				}
				if (cb5.isChecked()) {
					map.put("颅内肿瘤,动静脉畸形,动脉瘤", "是");
					JinjiValue.append("颅内肿瘤,动静脉畸形,动脉瘤#");
				} else {
					map.put("颅内肿瘤,动静脉畸形,动脉瘤", "否");
					JinjiValue.append("");
				}
				if (cb6.isChecked()) {
					map.put("近期有颅内或椎管内手术", "是");
					JinjiValue.append("近期有颅内或椎管内手术#");
				} else {
					map.put("近期有颅内或椎管内手术", "否");
					JinjiValue.append("");
				}
				if (cb7.isChecked()) {
					map.put("血压升高:收缩压≥180mmHg,或舒张压≥100mmHg", "是");
					JinjiValue.append("血压升高:收缩压≥180mmHg,或舒张压≥100mmHg#");
				} else {
					map.put("血压升高:收缩压≥180mmHg,或舒张压≥100mmHg", "否");
					JinjiValue.append("");
				}
				if (cb8.isChecked()) {
					map.put("活动性内出血", "是");
					JinjiValue.append("活动性内出血#");
				} else {
					map.put("活动性内出血", "否");
					JinjiValue.append("");
				}
				if (cb9.isChecked()) {
					map.put("急性出血倾向,包括血小板计数低于100×109／L或其他情况", "是");
					JinjiValue.append("急性出血倾向,包括血小板计数低于100×109／L或其他情况#");
				} else {
					map.put("急性出血倾向,包括血小板计数低于100×109／L或其他情况", "否");
					JinjiValue.append("");
				}
				if (cb10.isChecked()) {
					map.put("48h内接受过肝素治疗(APTT超出正常范围上限)", "是");
					JinjiValue.append("48h内接受过肝素治疗(APTT超出正常范围上限)#");
				} else {
					map.put("48h内接受过肝素治疗(APTT超出正常范围上限)", "否");
					JinjiValue.append("");
				}
				if (cb11.isChecked()) {
					map.put("已口服抗凝剂者INR>1.7或PT>15S", "是");
					JinjiValue.append("已口服抗凝剂者INR>1.7或PT>15S#");
				} else {
					map.put("已口服抗凝剂者INR>1.7或PT>15S", "否");
					JinjiValue.append("");
				}
				if (cb12.isChecked()) {
					map.put("目前正在使用凝血酶抑制剂或Xa因子抑制剂,各种敏感的实验室检查异常(如APTT,INR,血小板计数、ECT;TT或恰当的Xa因子活性测定等)", "是");
					JinjiValue.append("目前正在使用凝血酶抑制剂或Xa因子抑制剂,各种敏感的实验室检查异常(如APTT,INR,血小板计数、ECT;TT或恰当的Xa因子活性测定等)#");
				} else {
					map.put("目前正在使用凝血酶抑制剂或Xa因子抑制剂,各种敏感的实验室检查异常(如APTT,INR,血小板计数、ECT;TT或恰当的Xa因子活性测定等)", "否");
					JinjiValue.append("");
				}
				if (cb13.isChecked()) {
					map.put("血糖＜2.7mmol／L", "是");
					JinjiValue.append("血糖＜2.7mmol／L#");
				} else {
					map.put("血糖＜2.7mmol／L", "否");
					JinjiValue.append("");
				}
				if (cb14.isChecked()) {
					map.put("CT提示多脑叶梗死(低密度影＞1／3大脑半球)", "是");
					JinjiValue.append("CT提示多脑叶梗死(低密度影＞1／3大脑半球)#");
				} else {
					map.put("CT提示多脑叶梗死(低密度影＞1／3大脑半球)", "否");
					JinjiValue.append("");
				}
				// Any single ticked box makes the overall state "是".
				if (cb1.isChecked() || cb2.isChecked() || cb3.isChecked() || cb4.isChecked() || cb5.isChecked() || cb6.isChecked() || cb7.isChecked() || cb8.isChecked() || cb9.isChecked() || cb10.isChecked()
						|| cb11.isChecked() || cb12.isChecked() || cb13.isChecked() || cb13.isChecked() || cb14.isChecked()) {
					JingjiState = "是";
				} else {
					JingjiState = "否";
				}
				//保存jingjistate
				record.realmSet$JinjiState(JingjiState);
				// Both writes are keyed by the same Setting.getid() used in initView, so the next
				// visit restores exactly what is saved here.
				mRealmHelper.updateDog2(Setting.getid(), JingjiState);
				mRealmHelper.updateDog3(Setting.getid(), JinjiValue.toString());
				Intent i = new Intent(this, RT_PAThro_ConditionActivity.class);
				// The action name and the "JinjiState" extra let the receiving screen tell that it
				// was opened from this confirm path and read the result.
				i.setAction("JinJiActivity");
				i.putExtra("JinjiState", JingjiState);
				startActivity(i);
				finish();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int action = event.getAction();
		boolean result;
		// Mirrors the back icon: it opens the condition screen and finishes without saving.
		// Returning true consumes the event, so the default back handling does not also run.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			Intent intent = new Intent(this, RT_PAThro_ConditionActivity.class);
			startActivity(intent);
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}
}
