/*
 * Screen with a checklist of coded options: six required boxes start ticked, and two collapsible
 * groups of optional boxes, jinji and qita, are toggled from their header rows. Each time the
 * screen resumes, Download fetches the codes saved for page PN000011 and ticks the matching boxes.
 * On next, CheckItem requires all six required boxes and builds a comma-terminated code string
 * into optionsString. Upload posts it and, on success, stores it in Setting, then advances only if
 * no jinji or qita box is ticked. A chronometer shows the time elapsed since Setting's base time,
 * and the back and close buttons act only after a confirmation dialog.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean5;
import com.calnotor.doctor_pro.bean.Bean8;
import com.calnotor.doctor_pro.emergency.activity.Choose1Activity;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.ShowPercenViewgray1;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 名称：适应症选择 类型：Activity
 */
public class NaoJiMeiRSActivity1 extends BaseActivity implements View.OnClickListener {

	private LinearLayout title_layout_all;
	private TextView ct_pop;
	private TextView tv_name, tvpre, tvnext;
	private ShowPercenViewgray1 sp;
	private Chronometer times;
	private TextView name, tvtime;
	private TextView tv0, tv00;
	private RelativeLayout rl_sp;
	private ImageView change_info_back;
	private ImageView closed_back;
	private TextView change_info_save;
	private RelativeLayout activity_nao_ji_mei_rs;
	private TextView tv1;
	/**
	 * cb1, cb2, cb3, cb44, cb45 and cb46 are the six boxes CheckItem requires; jinjicb1 to
	 * jinjicb14 and qitacb1 to qitacb3 are optional, and ticking any of them blocks the move to
	 * the next page after a successful upload.
	 */
	private CheckBox cb1, cb2, cb22, cb3, cb33, cb4, cb44, cb45, cb46, jinjicb1, jinjicb2, jinjicb3, jinjicb4,
			jinjicb6, jinjicb7, jinjicb8, jinjicb9, jinjicb10, jinjicb11, jinjicb12, jinjicb13, jinjicb14,qitacb1, qitacb2, qitacb3;
	private CheckBox cb02;
	private RelativeLayout rl1, rl2, rl3, rl22, rl4, rl45, rl33, rl44, rl46, rl02;
	private CheckBox jinjicb5;

	/**
	 * 功能描述：加载界面布局并初始化组件
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nao_ji_mei_rs1);
		// All views must be bound here, before onResume calls Download, because its callback and
		// CheckItem read the checkbox fields directly.
		initView();
	}

	/**
	 * 功能描述：初始化布局
	 */
	private void initView() {
		change_info_back = (ImageView) findViewById(R.id.change_info_back);
		change_info_back.setOnClickListener(this);

		change_info_save = (TextView) findViewById(R.id.change_info_save);
		sp = (ShowPercenViewgray1) findViewById(R.id.sp);
		tv0 = (TextView) findViewById(R.id.tv0);
		tv00 = (TextView) findViewById(R.id.tv00);
		rl_sp = (RelativeLayout) findViewById(R.id.rl_sp);
		tvtime = (TextView) findViewById(R.id.tvtime);
		times = (Chronometer) findViewById(R.id.times);
		tv1 = (TextView) findViewById(R.id.tv1);
		name = (TextView) findViewById(R.id.name);
		ct_pop = (TextView) findViewById(R.id.ct_pop);
		ct_pop.setOnClickListener(this);
		title_layout_all = (LinearLayout) findViewById(R.id.title_layout_all);

		// Each checkbox is bound next to the RelativeLayout row that holds it; only the checkboxes
		// are read later.
		cb1 = (CheckBox) findViewById(R.id.cb1);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		cb02 = (CheckBox) findViewById(R.id.cb02);
		rl02 = (RelativeLayout) findViewById(R.id.rl02);
		cb2 = (CheckBox) findViewById(R.id.cb2);
		rl2 = (RelativeLayout) findViewById(R.id.rl2);
		cb22 = (CheckBox) findViewById(R.id.cb22);
		rl22 = (RelativeLayout) findViewById(R.id.rl22);
		cb3 = (CheckBox) findViewById(R.id.cb3);
		rl3 = (RelativeLayout) findViewById(R.id.rl3);
		cb33 = (CheckBox) findViewById(R.id.cb33);
		rl33 = (RelativeLayout) findViewById(R.id.rl33);
		cb4 = (CheckBox) findViewById(R.id.cb4);
		rl4 = (RelativeLayout) findViewById(R.id.rl4);
		cb44 = (CheckBox) findViewById(R.id.cb44);
		rl44 = (RelativeLayout) findViewById(R.id.rl44);
		cb45 = (CheckBox) findViewById(R.id.cb45);
		rl45 = (RelativeLayout) findViewById(R.id.rl45);
		cb46 = (CheckBox) findViewById(R.id.cb46);
		rl46 = (RelativeLayout) findViewById(R.id.rl46);

		// The jinji header text, its arrow and its row; the row is the click target that shows or
		// hides lljinji.
		jinji = (TextView) findViewById(R.id.jinji);
		rightjinji = (ImageView) findViewById(R.id.rightjinji);
		rljinji = (RelativeLayout) findViewById(R.id.rljinji);
		rljinji.setOnClickListener(this);
		jinjicb1 = (CheckBox) findViewById(R.id.jinjicb1);
		jinjicb2 = (CheckBox) findViewById(R.id.jinjicb2);
		jinjicb3 = (CheckBox) findViewById(R.id.jinjicb3);
		jinjicb4 = (CheckBox) findViewById(R.id.jinjicb4);
		jinjicb6 = (CheckBox) findViewById(R.id.jinjicb6);
		jinjicb7 = (CheckBox) findViewById(R.id.jinjicb7);
		jinjicb8 = (CheckBox) findViewById(R.id.jinjicb8);
		jinjicb9 = (CheckBox) findViewById(R.id.jinjicb9);
		jinjicb10 = (CheckBox) findViewById(R.id.jinjicb10);
		jinjicb11 = (CheckBox) findViewById(R.id.jinjicb11);
		jinjicb12 = (CheckBox) findViewById(R.id.jinjicb12);
		jinjicb13 = (CheckBox) findViewById(R.id.jinjicb13);
		jinjicb14 = (CheckBox) findViewById(R.id.jinjicb14);
		lljinji = (LinearLayout) findViewById(R.id.lljinji);

		// Same header, arrow and row set for the qita group, which toggles llqita.
		qita = (TextView) findViewById(R.id.qita);
		rightqita = (ImageView) findViewById(R.id.rightqita);
		rlqita = (RelativeLayout) findViewById(R.id.rlqita);
		rlqita.setOnClickListener(this);
		qitacb1 = (CheckBox) findViewById(R.id.qitacb1);
		qitacb2 = (CheckBox) findViewById(R.id.qitacb2);
		qitacb3 = (CheckBox) findViewById(R.id.qitacb3);
		llqita = (LinearLayout) findViewById(R.id.llqita);

		tvpre = (TextView) findViewById(R.id.tvpre);
		tvnext = (TextView) findViewById(R.id.tvnext);

		activity_nao_ji_mei_rs = (RelativeLayout) findViewById(R.id.activity_nao_ji_mei_rs);
		// The six required boxes start ticked, so CheckItem passes unless the user unticks one;
		// Download only ever ticks boxes and never unticks these defaults.
		cb1.setChecked(true);
		cb2.setChecked(true);
		cb3.setChecked(true);
		cb44.setChecked(true);
		cb45.setChecked(true);
		cb46.setChecked(true);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setOnClickListener(this);
		jinji.setOnClickListener(this);
		qita.setOnClickListener(this);
		tvpre.setOnClickListener(this);
		tvnext.setOnClickListener(this);

		// Shifts the chronometer base back by the time already passed since Setting.getBaseTime().
		// Example: if the base time was 90,000 ms ago, base becomes elapsedRealtime minus 90,000
		// and the display starts at 01:30.
		times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
		times.setFormat("%s");
		times.start();

		setShowPercenView(sp, rl_sp);
		float hour = (System.currentTimeMillis() - Setting.getBaseTime()) / (60 * 60 * 1000);
		HideClock1(times, tvtime, hour);

		initAnimation1(times);
		initName(tv_name);

		closed_back = (ImageView) findViewById(R.id.closed_back);
		closed_back.setOnClickListener(this);
		// jinjicb5 is bound last, separate from the other jinji boxes, but still inside onCreate,
		// so it is ready before Download or CheckItem reads it.
		jinjicb5 = (CheckBox) findViewById(R.id.jinjicb5);
		jinjicb5.setOnClickListener(this);

	}

	/**
	 * 功能描述：点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Handles the header rows, navigation buttons and the time popup; any other id falls to
		// the default case and does nothing.
		switch (v.getId()) {
		case R.id.tvpre:
			// Goes back via the base class helper with page code PN00005 and ChooseActivity as the
			// target.
			GoToLast("PN00005", ChooseActivity.class, this);
			break;
		case R.id.tvnext:

			// CheckItem validates the form and starts the upload; navigation happens later, in the
			// upload callback.
			CheckItem();

			break;
		case R.id.change_info_back:
			// Back asks for confirmation first: renz1_likai only closes the dialog, and
			// renz1_gorenz leaves the screen.
			final View view1 = View.inflate(this, R.layout.dialog_isback1, null);
			final AlertDialog alertDialog = DialogUtils.ShowDialog250(view1, this);
			view1.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();
				}
			});
			view1.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog.dismiss();

					// Opens the patient details screen and finishes this one, so pressing back
					// does not return here.
					Intent intent = new Intent(NaoJiMeiRSActivity1.this, PatientDetailsActivity1.class);
					startActivity(intent);
					finish();
				}
			});
			break;
		case R.id.closed_back: {
			// Close uses its own dialog layout; confirming hands page codes PN00005 and PN000011
			// to the base class GoToChoose.
			final View view2 = View.inflate(this, R.layout.dialog_ischange, null);
			final AlertDialog alertDialog2 = DialogUtils.ShowDialoggenggaizhiliao(view2, this);
			view2.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog2.dismiss();
				}
			});
			view2.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					alertDialog2.dismiss();
					GoToChoose("PN00005", "PN000011", NaoJiMeiRSActivity1.this);
				}
			});
			break;
		}
		case R.id.rljinji:
			// Each click flips the group between VISIBLE and GONE and swaps the arrow icon to
			// match: pull_up when open, drop_down when closed.
			if (lljinji.getVisibility() == View.VISIBLE) {
				lljinji.setVisibility(View.GONE);
				rightjinji.setBackgroundResource(R.mipmap.drop_down);
			} else {
				lljinji.setVisibility(View.VISIBLE);
				rightjinji.setBackgroundResource(R.mipmap.pull_up);
			}
			break;
		case R.id.rlqita:
			if (llqita.getVisibility() == View.VISIBLE) {
				llqita.setVisibility(View.GONE);
				rightqita.setBackgroundResource(R.mipmap.drop_down);
			} else {
				llqita.setVisibility(View.VISIBLE);
				rightqita.setBackgroundResource(R.mipmap.pull_up);
			}
			break;
		case R.id.ct_pop:
			showTime();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading in onResume rather than onCreate re-applies saved selections every time the
		// screen comes back to the front.
		Download();
	}

	/**
	 * 功能描述：下载已保存的选项并勾选
	 */
	private void Download() {
		RequestParams params = new RequestParams("https://server.example/app/api/b/getAppPageStrokeScaleValue");
		// Asks for the values saved under page PN000011, the same inputPage that Upload writes to,
		// so a saved submission is read back here.
		params.addBodyParameter("inputPage", "PN000011");
		params.addBodyParameter("pid", Setting.getPid());
		params.addBodyParameter("authToken", Setting.getAuthToken());
		params.addBodyParameter("authUser", Setting.getDid());
		Xutils.post(params, new Xutils.HttpCallBack() {

			@Override
			public void callSuccessBack(String json) {
				// A null body is ignored silently; a non-SUCCESS result shows the server message
				// instead.
				if (json != null) {
					Bean35 bean8 = GsonUtil.GsonToBean(json, Bean35.class);
					if (bean8.getResult().equals("SUCCESS")) {
						List<Bean35.RespListBean> respList = bean8.getRespList();
						// Each returned ckCode is compared with all 23 codes, and every match
						// ticks one box. Codes that do not match leave the form unchanged, and
						// duplicates just tick the same box again.
						for (int i = 0; i < respList.size(); i++) {
							String s = respList.get(i).getCkCode();
							if ("P000301-cf-01".equals(s)) {
								cb1.setChecked(true);
							}
							if ("P000301-cf-02".equals(s)) {
								cb2.setChecked(true);
							}
							if ("P000301-cf-03".equals(s)) {
								cb3.setChecked(true);
							}
							// Code 04 maps to cb44, not cb4; the required set is cb1, cb2, cb3,
							// cb44, cb45 and cb46, matching the check in CheckItem.
							if ("P000301-cf-04".equals(s)) {
								cb44.setChecked(true);
							}
							if ("P000301-cf-05".equals(s)) {
								cb45.setChecked(true);
							}
							if ("P000301-cf-06".equals(s)) {
								cb46.setChecked(true);
							}
							if ("P000301-cf-07".equals(s)) {
								jinjicb1.setChecked(true);
							}
							if ("P000301-cf-08".equals(s)) {
								jinjicb2.setChecked(true);
							}
							if ("P000301-cf-09".equals(s)) {
								jinjicb3.setChecked(true);
							}
							if ("P000301-cf-10".equals(s)) {
								jinjicb4.setChecked(true);
							}
							if ("P000301-cf-11".equals(s)) {
								jinjicb5.setChecked(true);
							}
							if ("P000301-cf-12".equals(s)) {
								jinjicb6.setChecked(true);
							}
							if ("P000301-cf-13".equals(s)) {
								jinjicb7.setChecked(true);
							}
							if ("P000301-cf-14".equals(s)) {
								jinjicb8.setChecked(true);
							}
							if ("P000301-cf-15".equals(s)) {
								jinjicb9.setChecked(true);
							}
							if ("P000301-cf-16".equals(s)) {
								jinjicb10.setChecked(true);
							}
							if ("P000301-cf-17".equals(s)) {
								jinjicb11.setChecked(true);
							}
							if ("P000301-cf-18".equals(s)) {
								jinjicb12.setChecked(true);
							}
							if ("P000301-cf-19".equals(s)) {
								jinjicb13.setChecked(true);
							}
							if ("P000301-cf-20".equals(s)) {
								jinjicb14.setChecked(true);
							}
							if ("P000301-cf-21".equals(s)) {
								qitacb1.setChecked(true);
							}
							if ("P000301-cf-22".equals(s)) {
								qitacb2.setChecked(true);
							}
							if ("P000301-cf-23".equals(s)) {
								qitacb3.setChecked(true);
							}
						}
					} else {
						ToastUtil.showShortToast(NaoJiMeiRSActivity1.this, bean8.getMessage());
					}
				}
			}

			@Override
			public void callFinishBack() {

			}

			@Override
			public void callErrorBack(Throwable t) {
				t.getMessage();
			}

			@Override
			public void callCancelBack() {

			}
		});
	}

	private TextView qita;

	private LinearLayout llqita;

	private ImageView rightqita;

	private TextView jinji;

	private ImageView rightjinji;

	private RelativeLayout rljinji, rlqita;

	private LinearLayout lljinji;

	/**
	 * Rebuilt on every CheckItem call; the text is copied into optionsString, which the Upload
	 * success callback reads back.
	 */
	private StringBuffer options;

	private String optionsString;

	/**
	 * 功能描述：检查提交项目，适应症全部勾选时上传
	 */
	private void CheckItem() {
		// A fresh buffer per press prevents codes from an earlier attempt from accumulating.
		options = new StringBuffer();
		// All six required boxes must be ticked; if any one is not, nothing is sent and only a
		// toast prompting for a selection appears.
		if (cb1.isChecked() && cb2.isChecked() && cb3.isChecked() && cb44.isChecked() && cb45.isChecked()
				&& cb46.isChecked()) {
			// Each entry has the form code#1 followed by a comma, so the string always ends with a
			// comma. Example: the six required boxes plus jinjicb3 give
			// "P000301-cf-01#1,…,P000301-cf-06#1,P000301-cf-09#1,".
			options.append("P000301-cf-01#1,");
			options.append("P000301-cf-02#1,");
			options.append("P000301-cf-03#1,");
			options.append("P000301-cf-04#1,");
			options.append("P000301-cf-05#1,");
			options.append("P000301-cf-06#1,");

			if (jinjicb1.isChecked()) {
				options.append("P000301-cf-07#1,");
			}
			if (jinjicb2.isChecked()) {
				options.append("P000301-cf-08#1,");
			}
			if (jinjicb3.isChecked()) {
				options.append("P000301-cf-09#1,");
			}
			if (jinjicb4.isChecked()) {
				options.append("P000301-cf-10#1,");
			}
			if (jinjicb5.isChecked()) {
				options.append("P000301-cf-11#1,");
			}
			if (jinjicb6.isChecked()) {
				options.append("P000301-cf-12#1,");
			}
			if (jinjicb7.isChecked()) {
				options.append("P000301-cf-13#1,");
			}
			if (jinjicb8.isChecked()) {
				options.append("P000301-cf-14#1,");
			}
			if (jinjicb9.isChecked()) {
				options.append("P000301-cf-15#1,");
			}
			if (jinjicb10.isChecked()) {
				options.append("P000301-cf-16#1,");
			}
			if (jinjicb11.isChecked()) {
				options.append("P000301-cf-17#1,");
			}
			if (jinjicb12.isChecked()) {
				options.append("P000301-cf-18#1,");
			}
			if (jinjicb13.isChecked()) {
				options.append("P000301-cf-19#1,");
			}
			if (jinjicb14.isChecked()) {
				options.append("P000301-cf-20#1,");
			}
			if (qitacb1.isChecked()) {
				options.append("P000301-cf-21#1,");
			}
			if (qitacb2.isChecked()) {
				options.append("P000301-cf-22#1,");
			}
			if (qitacb3.isChecked()) {
				options.append("P000301-cf-23#1,");
			}
			// Saved in the field before Upload runs, because the success callback stores
			// optionsString rather than the options parameter.
			optionsString = options.toString();
			Upload(optionsString);
		} else {
			ToastUtil.showShortToast(this, "请选择适应症");
		}
	}

	/**
	 * 功能描述：上传选项，无禁忌症时进入下一步
	 */
	private void Upload(final String options) {
		// Sends the ckVals string for inputPage PN000011 together with appCurrPage PN000012, the
		// page GoToNext moves to after success.
		RequestParams params = new RequestParams("https://server.example/app/api/b/addStrokeScaleValue");
		params.addBodyParameter("appCurrPage", "PN000012");
		params.addBodyParameter("ckVals", options);
		params.addBodyParameter("inputPage", "PN000011");
		params.addBodyParameter("pid", Setting.getPid());
		params.addBodyParameter("authToken", Setting.getAuthToken());
		params.addBodyParameter("authUser", Setting.getDid());
		Xutils.post(params, new Xutils.HttpCallBack() {

			@Override
			public void callSuccessBack(String json) {
				if (json != null) {
					Bean8 bean8 = GsonUtil.GsonToBean(json, Bean8.class);
					if (bean8.getResult().equals("SUCCESS")) {
						// The selection is stored locally as soon as the server accepts it, even
						// if the jinji or qita check below keeps the user on this screen.
						Setting.setRongShuan(optionsString);
						// The boxes are read when the response arrives, not when the request was
						// sent, so a box changed in between affects the outcome.
						if(jinjicb1.isChecked()||jinjicb2.isChecked()||jinjicb3.isChecked()||jinjicb4.isChecked()||jinjicb5.isChecked()
							    	||jinjicb6.isChecked()||jinjicb7.isChecked()||jinjicb8.isChecked()||jinjicb9.isChecked()
							    	||jinjicb10.isChecked()||jinjicb11.isChecked()||jinjicb12.isChecked()||jinjicb13.isChecked()
							    	||jinjicb14.isChecked()||qitacb1.isChecked()||qitacb2.isChecked()||qitacb3.isChecked()) {
							// A ticked optional box stops the user here with a toast telling them
							// to go back a step and choose a treatment plan.
							ToastUtil.showShortToast(NaoJiMeiRSActivity1.this, "有禁忌症或其它不进行溶栓的原因不能溶栓，点击上一步，返回选择治疗方案；");
						}else {
							// Only when no jinji or qita box is ticked does the flow continue to
							// Thro_Activity1 with page code PN000012.
							GoToNext("PN000012", Thro_Activity1.class, NaoJiMeiRSActivity1.this);
						}
					}else {
						// Both a non-SUCCESS result and a transport error show the same retry
						// toast, and the form keeps its state.
						ToastUtil.showShortToast(NaoJiMeiRSActivity1.this, "保存失败，请重试");
					}

				}

			}

			@Override
			public void callFinishBack() {

			}

			@Override
			public void callErrorBack(Throwable t) {
				t.getMessage();
				// A network or parse failure reaches this callback, not callSuccessBack, so this
				// toast is its only feedback.
				ToastUtil.showShortToast(NaoJiMeiRSActivity1.this, "保存失败，请重试");
			}

			@Override
			public void callCancelBack() {

			}
		});
	}

	/**
	 * 功能描述：修改当前页面并返回选择页
	 */
	private void UpdatePage() {
		// Sets the current page to P000201 on the server and, only after SUCCESS, returns to
		// Choose1Activity.
		RequestParams params = new RequestParams("https://server.example/app/api/b/modifyAppCurrPage");
		params.addBodyParameter("appCurrPage", "P000201");
		params.addBodyParameter("pid", Setting.getPid());
		params.addBodyParameter("authToken", Setting.getAuthToken());
		params.addBodyParameter("authUser", Setting.getDid());
		Xutils.post(params, new Xutils.HttpCallBack() {

			@Override
			public void callSuccessBack(String json) {
				if (json != null) {
					Bean5 bean5 = GsonUtil.GsonToBean(json, Bean5.class);
					if (bean5.getResult().equals("SUCCESS")) {
						// Navigation waits for the server to confirm; on failure the user stays
						// here and sees the server message.
						gotoLastActivity(Choose1Activity.class);
					} else {
						ToastUtil.showShortToast(NaoJiMeiRSActivity1.this, bean5.getMessage());
					}
				}

			}

			@Override
			public void callFinishBack() {

			}

			@Override
			public void callErrorBack(Throwable t) {
				t.getMessage();
			}

			@Override
			public void callCancelBack() {

			}
		});
	}

}
