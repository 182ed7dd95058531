/*
 * Shows one patient's detail screen and routes from it to the other patient screens. onCreate
 * finds the views and registers this activity as their click listener, then loads the patient
 * detail once to fill the name, status, follow-up, second-prevention and risk sections. onResume
 * refetches basic patient data into Setting and the task-badge flag, so those refresh each time
 * the screen returns. All three requests post pid, authToken and authUser from Setting, and their
 * callbacks write into views and fields that onClick later reads. Most navigation clicks finish
 * this activity, and both the back icon and the back key return to MainActivity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean14;
import com.calnotor.doctor_pro.bean.Bean20;
import com.calnotor.doctor_pro.bean.Bean50;
import com.calnotor.doctor_pro.main.CItemDictionary;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.DTxueYaActivity;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.widget.InHospitalStateWindow;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.TimeUtiles;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

/**
 * Passes itself to setOnClickListener and calls super.onClick, so BaseActivity supplies the
 * View.OnClickListener contract and may handle clicks before the switch here.
 */
public class PatientDetailsActivity1 extends BaseActivity {


	private ExpandableListView expandablelistview;
	private LinearLayout activity_bing_li;
	private ImageView change_info_back; // 返回
	private ImageView shangchuan; // 上传
	private TextView tv_name;
	private TextView tv_age;
	private TextView huanzhe_state; // 患者状态
	private LinearLayout llstate; //患者状态布局
	private TextView name; // 姓名
	private TextView age; // 年龄
	private TextView qianwang; // 前往
	private TextView houxu_content;
	private ImageView iv_drop_up;
	private TextView tv_renwu; // 任务
	private TextView tv_fengxian; //风险提示
	private TextView tv_yongyao; // 用药记录
	private TextView tv_dianzibingli; // 电子病例
	private TextView tv_timewindow; // 时间窗口
	private TextView tv_xueya; // 动态血压
	private TextView tv_huanzhexinxi; // 患者信息
	private TextView tv_qita; // 其他症状
	private RelativeLayout rl_erjiyufang;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private TextView tv5;
	private TextView tv6;
	private TextView tv7;
	private TextView tv8;
	private RelativeLayout rl0;
	private TextView tv1;
	private TextView tv_risk1;
	private RelativeLayout rl1;
	private TextView tv_risk2;
	private RelativeLayout rl2;
	private TextView tv_risk3;
	private RelativeLayout rl3;
	private TextView tv_risk4;
	private RelativeLayout rl4;
	private TextView tv_risk5;
	private RelativeLayout rl5;
	private TextView tv_risk6;
	private RelativeLayout rl6;
	private TextView tv_risk7;
	private RelativeLayout rl7;
	/**
	 * Filled by initData1 from the detail response; each entry becomes one dynamically built row
	 * inside ll_fengxian.
	 */
	private List<Bean14.RespDataBean.RiskListBean> riskList;// 风险提示
	/**
	 * Filled by initData1; the iv_erjiyufang click iterates it, so that toggle relies on the
	 * detail response having arrived.
	 */
	private List<Bean14.RespDataBean.Level2PrevListBean> level2PrevList;// 二级预防
	private LinearLayout ll_houxuzhiliao;
	private ImageView iv_houxuzhiliao;
	private LinearLayout ll_fengxian; // 风险提示布局
	private LinearLayout ll_erjiyufang; // 二级预防布局
	private ImageView hongdianrenwu;
	private ImageView iv_fengxian; //风险提示图标
	private ImageView iv_erjiyufang; //二级预防图标
	private LinearLayout ll_erjiyufang1;
	private RelativeLayout rl_houxuzhiliao;
	private TextView tv_tating;
	private TextView tv_fangchan;
	private TextView tv_tangniaobing;
	private TextView tv_gaoxueya_content;
	private TextView tv_gaoxueya;
	private TextView tv_fangchan_content;
	private TextView tv_tangniaobing_content;
	private View view1;
	private View view2;
	private View view3;
	/**
	 * Whole detail response; the qianwang click reads its page-index block to decide which screen
	 * to open next.
	 */
	private Bean14 bean14;
	private Bean14.RespDataBean.DnsInfoBean dnsInfo;
	private Bean14.RespDataBean bean;
	private String groups;
	private String s;
	/**
	 * Value texts for the four second-prevention items; set only when the section is expanded and
	 * handed to showdialog when an item is tapped.
	 */
	private  String  sgaxueya;
	private  String  sfangchan;
	private  String  stangniaobing;
	private  String  stating;
	/**
	 * Order matters: initView must run before initData1 because the request callback writes into
	 * the views it looks up.
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_details2);
		initView();
		initData1();
    }

	/**
	 * Runs after onCreate on first start and again whenever the screen comes back, so age, group
	 * and the task badge refresh more often than the detail sections.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initData2();
		initData3();
	}

	/**
	 * Asks the server whether the patient has pending tasks and drives the hongdianrenwu badge
	 * from the task flag.
	 */
	private void initData3() {
		// 网络获取数据
		RequestParams params = new RequestParams("https://api.clinic.example/pro/api/b/taskTips");
		// 添加参数到请求体
		params.addBodyParameter("pid", Setting.getPid()); // 患者ID
		params.addBodyParameter("authToken", Setting.getAuthToken()); // token
		params.addBodyParameter("authUser", Setting.getDid());   //  authUser
		// 进行网络请求
		Xutils.post(params, new Xutils.HttpCallBack() {

			@Override
			public void callSuccessBack(String json) {
				if (json != null) {
					Gson gson = new Gson();
					Bean50 bean50 = gson.fromJson(json, Bean50.class);
					if (bean50.getResult().equals("SUCCESS")) {
						// "0" hides the badge and "1" shows it; any other value leaves its
						// visibility as it was.
						if(bean50.getRespData().getTask().equals("0")){
							hongdianrenwu.setVisibility(View.GONE);
						}else if(bean50.getRespData().getTask().equals("1")){
							hongdianrenwu.setVisibility(View.VISIBLE);
						}
					} else {
						// A non-SUCCESS result shows the server's message as a short toast; a null
						// body does nothing.
						ToastUtil.showShortToast(PatientDetailsActivity1.this, bean50.getMessage());
					}
				}
			}

			@Override
			public void callCancelBack() {

			}

			// On failure no toast appears and the badge keeps its previous visibility.
			@Override
			public void callErrorBack(Throwable ex) {
				ex.getMessage();
			}

			@Override
			public void callFinishBack() {

			}
		});
	}

	/**
	 * Fetches the basic patient record and caches its fields in Setting, where other screens and
	 * initData1 read them.
	 */
	private void initData2() {
		// 网络获取患者信息
		RequestParams params = new RequestParams("https://api.clinic.example/pro/api/b/getPatient");
		// 添加参数到请求体
		params.addBodyParameter("pid", Setting.getPid());
		params.addBodyParameter("authToken", Setting.getAuthToken()); // token
		params.addBodyParameter("authUser", Setting.getDid());// authUser

		// 进行网络请求
		Xutils.post(params, new Xutils.HttpCallBack() {
			@Override
			public void callSuccessBack(String json) {
				if (json != null) {
					Bean20 bean4 = GsonUtil.GsonToBean(json, Bean20.class);
					if (bean4.getResult().equals("SUCCESS")) {
						Bean20.RespDataBean respData = bean4.getRespData();
						// The cached group is what the llstate click passes to
						// InHospitalStateWindow.
						Setting.setGroup(respData.getGroups());

						String onsetTime = respData.getOnsetTime();
						// Base time is the onset time converted to milliseconds by
						// TimeUtiles.dateToMillis, while setTime1 below keeps the raw onset
						// string.
						Setting.setBaseTime(TimeUtiles.dateToMillis(onsetTime));
						Setting.setName1(respData.getName());
						String thrombolyticsUsedTime = respData.getThrombolyticsUsedTime();
						Setting.setRongShuanshijian(thrombolyticsUsedTime);
						// Time2 is overwritten only when the server sends a probable time, so an
						// earlier cached value survives a response without one.
						if(respData.getProbablyTime() != null){
							Setting.setTime2(respData.getProbablyTime());
						}
						Setting.setTime1(respData.getOnsetTime());
						Setting.setWeight(respData.getWeight());
						// The numeric age is stored as text, and tv_age is then filled from that
						// cached string.
						Setting.setAge(String.valueOf(respData.getAge()));
						tv_age.setText(Setting.getAge());
					} else {
						ToastUtil.showShortToast(PatientDetailsActivity1.this, bean4.getMessage());
					}

				}
			}

			@Override
			public void callErrorBack(Throwable ex) {
				ex.getMessage();
			}

			@Override
			public void callCancelBack() {

			}

			@Override
			public void callFinishBack() {

			}
		});
	}

	/**
	 * Binds every view field and registers this activity as listener; views without a case in
	 * onClick still go through super.onClick.
	 */
	private void initView() {
		change_info_back = (ImageView) findViewById(R.id.change_info_back);
		change_info_back.setOnClickListener(this);

		expandablelistview = (ExpandableListView) findViewById(R.id.expandablelistview);
		activity_bing_li = (LinearLayout) findViewById(R.id.activity_bing_li);

		// Same id as the name field below, so tv_name and name refer to one view: text set through
		// one shows in the other.
		tv_name = (TextView) findViewById(R.id.name);
		// Likewise tv_age and age point at the same view.
		tv_age = (TextView) findViewById(R.id.age);
		huanzhe_state = (TextView) findViewById(R.id.huanzhe_state);

		ll_houxuzhiliao = (LinearLayout) findViewById(R.id.ll_houxuzhiliao);
		iv_houxuzhiliao = (ImageView) findViewById(R.id.iv_houxuzhiliao);
		iv_houxuzhiliao.setOnClickListener(this);
		houxu_content = (TextView) findViewById(R.id.houxu_content);

		qianwang = (TextView) findViewById(R.id.qianwang);
		qianwang.setOnClickListener(this);

		ll_erjiyufang = (LinearLayout) findViewById(R.id.ll_erjiyufang);

		tv_gaoxueya = (TextView) findViewById(R.id.tv_gaoxueya);
		tv_tating = (TextView) findViewById(R.id.tv_tating);
		tv_fangchan = (TextView) findViewById(R.id.tv_fangchan);
		tv_tangniaobing = (TextView) findViewById(R.id.tv_tangniaobing);
		tv_gaoxueya.setOnClickListener(this);
		tv_tating.setOnClickListener(this);
		tv_fangchan.setOnClickListener(this);
		tv_tangniaobing.setOnClickListener(this);

		name = (TextView) findViewById(R.id.name);
		name.setOnClickListener(this);
		age = (TextView) findViewById(R.id.age);
		age.setOnClickListener(this);

		iv_drop_up = (ImageView) findViewById(R.id.iv_drop_up);

		tv_renwu = (TextView) findViewById(R.id.tv_renwu);
		tv_renwu.setOnClickListener(this);
		tv_fengxian = (TextView) findViewById(R.id.tv_fengxian);
		tv_fengxian.setOnClickListener(this);
		tv_yongyao = (TextView) findViewById(R.id.tv_yongyao);
		tv_yongyao.setOnClickListener(this);
		tv_dianzibingli = (TextView) findViewById(R.id.tv_dianzibingli);
		tv_dianzibingli.setOnClickListener(this);
		tv_timewindow = (TextView) findViewById(R.id.tv_timewindow);
		tv_timewindow.setOnClickListener(this);
		tv_xueya = (TextView) findViewById(R.id.tv_xueya);
		tv_xueya.setOnClickListener(this);
		tv_huanzhexinxi = (TextView) findViewById(R.id.tv_huanzhexinxi);
		tv_huanzhexinxi.setOnClickListener(this);

		rl_erjiyufang = (RelativeLayout) findViewById(R.id.rl_erjiyufang);
		rl_erjiyufang.setOnClickListener(this);
		tv2 = (TextView) findViewById(R.id.tv2);
		tv2.setOnClickListener(this);
		tv3 = (TextView) findViewById(R.id.tv3);
		tv3.setOnClickListener(this);
		tv4 = (TextView) findViewById(R.id.tv4);
		tv4.setOnClickListener(this);
		tv5 = (TextView) findViewById(R.id.tv5);
		tv5.setOnClickListener(this);
		tv6 = (TextView) findViewById(R.id.tv6);
		tv6.setOnClickListener(this);
		tv7 = (TextView) findViewById(R.id.tv7);
		tv7.setOnClickListener(this);
		rl0 = (RelativeLayout) findViewById(R.id.rl0);
		rl0.setOnClickListener(this);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setOnClickListener(this);
		tv_risk1 = (TextView) findViewById(R.id.tv_risk1);
		tv_risk1.setOnClickListener(this);
		rl1 = (RelativeLayout) findViewById(R.id.rl1);
		rl1.setOnClickListener(this);
		tv_risk2 = (TextView) findViewById(R.id.tv_risk2);
		tv_risk2.setOnClickListener(this);
		rl2 = (RelativeLayout) findViewById(R.id.rl2);
		rl2.setOnClickListener(this);
		tv_risk3 = (TextView) findViewById(R.id.tv_risk3);
		tv_risk3.setOnClickListener(this);
		rl3 = (RelativeLayout) findViewById(R.id.rl3);
		rl3.setOnClickListener(this);
		tv_risk4 = (TextView) findViewById(R.id.tv_risk4);
		tv_risk4.setOnClickListener(this);
		rl4 = (RelativeLayout) findViewById(R.id.rl4);
		rl4.setOnClickListener(this);
		tv_risk5 = (TextView) findViewById(R.id.tv_risk5);
		tv_risk5.setOnClickListener(this);
		rl5 = (RelativeLayout) findViewById(R.id.rl5);
		rl5.setOnClickListener(this);
		tv_risk6 = (TextView) findViewById(R.id.tv_risk6);
		tv_risk6.setOnClickListener(this);
		rl6 = (RelativeLayout) findViewById(R.id.rl6);
		rl6.setOnClickListener(this);
		tv_risk7 = (TextView) findViewById(R.id.tv_risk7);
		tv_risk7.setOnClickListener(this);
		rl7 = (RelativeLayout) findViewById(R.id.rl7);
		rl7.setOnClickListener(this);

		ll_fengxian = (LinearLayout) findViewById(R.id.ll_fengxian);
		ll_fengxian.setOnClickListener(this);
		iv_fengxian = (ImageView) findViewById(R.id.iv_fengxian);
		iv_fengxian.setOnClickListener(this);
		iv_erjiyufang = (ImageView) findViewById(R.id.iv_erjiyufang);
		iv_erjiyufang.setOnClickListener(this);

		ll_erjiyufang1 = (LinearLayout) findViewById(R.id.ll_erjiyufang1);
		ll_erjiyufang1.setOnClickListener(this);

		rl_houxuzhiliao = (RelativeLayout) findViewById(R.id.rl_houxuzhiliao);
		rl_houxuzhiliao.setOnClickListener(this);
		tv_qita = (TextView) findViewById(R.id.tv_qita);
		tv_qita.setOnClickListener(this);

		view1 = findViewById(R.id.view1);
		view1.setOnClickListener(this);
		view2 = findViewById(R.id.view2);
		view2.setOnClickListener(this);
		view3 = findViewById(R.id.view3);
		view3.setOnClickListener(this);
		shangchuan = (ImageView) findViewById(R.id.shangchuan);
		shangchuan.setOnClickListener(this);
		hongdianrenwu = (ImageView) findViewById(R.id.hongdianrenwu);
		hongdianrenwu.setOnClickListener(this);
		llstate = (LinearLayout) findViewById(R.id.llstate);
		llstate.setOnClickListener(this);
	}

	/**
	 * Loads the patient detail and builds the status, follow-up, second-prevention and risk
	 * sections. A loading dialog stays up until the success or error callback dismisses it.
	 */
	private void initData1() {

		final AlertDialog dialog = ShowJiaZai(PatientDetailsActivity1.this);

		// 网络获取数据
		RequestParams params = new RequestParams("https://api.clinic.example/pro/api/b/getPatientDetail");
		// 添加参数到请求体
		params.addBodyParameter("pid", Setting.getPid());
		params.addBodyParameter("authToken", Setting.getAuthToken());
		params.addBodyParameter("authUser", Setting.getDid());

		Xutils.post(params, new Xutils.HttpCallBack() {
			@Override
			public void callSuccessBack(String json) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (json != null) {
					LogUtils.e(json);
					bean14 = new Gson().fromJson(json, Bean14.class);
					// dnsInfo and bean are assigned only on a SUCCESS result; until then they keep
					// their previous values.
					if (bean14.getResult().equals("SUCCESS")) {
						dnsInfo = bean14.getRespData().getDnsInfo();
						bean = bean14.getRespData();
						// The risk entry stays clickable only when dnsInfo exists and its code
						// equals "DNSI000001"; a null dnsInfo or any other code dims it to half
						// alpha and disables clicks.
						if (dnsInfo != null) {
							if (dnsInfo.getDnsCode().equals("DNSI000001")) {
								tv_fengxian.setClickable(true);
							} else {
								tv_fengxian.setAlpha(0.5f);
								tv_fengxian.setClickable(false);
							}
						} else {
							tv_fengxian.setAlpha(0.5f);
							tv_fengxian.setClickable(false);
						}

						tv_name.setText(bean.getName());
						// Age comes from Setting, where getPatient (initData2) stores this patient's age, not from this response.
						tv_age.setText(Setting.getAge());
						String groups = bean.getGroups();

						// Constant-first equals also covers a null group: "0" shows 入院, "1" shows
						// 在院, and anything else, null included, shows 出院.
						if ("0".equals(groups)) {
							huanzhe_state.setText("入院");
						} else if ("1".equals(groups)) {
							huanzhe_state.setText("在院");
						} else {
							huanzhe_state.setText("出院");
						}

						// With a remark the follow-up row appears collapsed, with content and the
						// 前往 link hidden; the text is preloaded so iv_houxuzhiliao only has to
						// reveal it.
						if (bean.getAppCurrPageRemark() != null) {
							rl_houxuzhiliao.setVisibility(View.VISIBLE);
							houxu_content.setVisibility(View.GONE);
							qianwang.setVisibility(View.GONE);
							houxu_content.setText(bean.getAppCurrPageRemark());
						} else {
							houxu_content.setVisibility(View.GONE);
							qianwang.setVisibility(View.GONE);
							rl_houxuzhiliao.setVisibility(View.GONE);
						}


						level2PrevList = bean.getLevel2PrevList();
						// A non-empty list shows the collapsed header with its divider view2,
						// while the item list ll_erjiyufang1 stays hidden until iv_erjiyufang
						// expands it.
						if (level2PrevList.size() > 0) {
							ll_erjiyufang.setVisibility(View.VISIBLE);
							ll_erjiyufang1.setVisibility(View.GONE);
							view2.setVisibility(View.VISIBLE);
						} else {
							ll_erjiyufang.setVisibility(View.GONE);
							ll_erjiyufang1.setVisibility(View.GONE);
							view2.setVisibility(View.GONE);
						}

						riskList = bean.getRiskList();
						// Risk rows are appended to ll_fengxian, which stays hidden until
						// iv_fengxian opens it; because initData1 runs only from onCreate, rows
						// are built once per activity instance.
						if (riskList.size() > 0) {
							rl0.setVisibility(View.VISIBLE);
							ll_fengxian.setVisibility(View.GONE);
							view3.setVisibility(View.VISIBLE);
							for (int i = 0; i < riskList.size(); i++) {
								 RelativeLayout rl = new RelativeLayout(PatientDetailsActivity1.this);
								   RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                   // setMargins takes pixels, so each row sits 10px below the
                                   // previous one.
                                   lp1.setMargins(0,10,0,0);
                                   TextView tv1 = new TextView(PatientDetailsActivity1.this);
									RelativeLayout.LayoutParams lptv1 = new RelativeLayout.LayoutParams(150, RelativeLayout.LayoutParams.WRAP_CONTENT);
									lptv1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
									tv1.setLayoutParams(lptv1);
									tv1.setTextSize(16);
									tv1.setTextColor(getResources().getColor(R.color.text1));
								// 标题超过15个字时分两行显示
								if(riskList.get(i).getTitle().length() > 15){
									tv1.setLines(2);
									String s = riskList.get(i).getTitle().substring(0, 15);
									String s1 = riskList.get(i).getTitle().substring(15, riskList.get(i).getTitle().length());
									tv1.setText(s+"\n"+s1);
								}else{
                                    tv1.setText(riskList.get(i).getTitle());
                                  }
									rl.addView(tv1, lp1);

									TextView tv2 = new TextView(PatientDetailsActivity1.this);
									RelativeLayout.LayoutParams lptv2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
									// The value text is pinned to the right edge and centred
									// vertically against the possibly two-line title.
									lptv2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
									lptv2.addRule(RelativeLayout.CENTER_VERTICAL);
									tv2.setLayoutParams(lptv2);
									tv2.setTextSize(16);
									tv2.setTextColor(getResources().getColor(R.color.text1));
									tv2.setText(riskList.get(i).getValue());
									rl.addView(tv2,lptv2);

								// Each row holds exactly two children, title then value, and rows
								// keep the order of riskList.
								ll_fengxian.addView(rl);
							}
						}
						else{
							view3.setVisibility(View.GONE);
							rl0.setVisibility(View.GONE);
							ll_fengxian.setVisibility(View.GONE);
						}
					} else {
						ToastUtil.showShortToast(
								PatientDetailsActivity1.this,
								bean14.getMessage());
					}
				}
			}

			// On failure the dialog is dismissed and a generic network toast (网络不给力，请稍后再试！) is
			// shown; the sections keep their layout defaults.
			@Override
			public void callErrorBack(Throwable ex) {
				if (dialog != null) {
					dialog.dismiss();
				}
				ToastUtil.showShortToast(PatientDetailsActivity1.this, "网络不给力，请稍后再试！");
			}

			@Override
			public void callCancelBack() {

			}

			@Override
			public void callFinishBack() {
			}
		});

	}

	/**
	 * super.onClick runs first on every click. Navigation cases that call finish() remove this
	 * screen, so going back from the target does not return here; the shangchuan and llstate cases
	 * keep it open.
	 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.change_info_back:
				Intent intentMain = new Intent(
						PatientDetailsActivity1.this, MainActivity.class);
				startActivity(intentMain);
				finish();
				break;
			case R.id.shangchuan:
			Intent intentLiterature = new Intent(this, LiteratureActivity.class);
			// LiteratureActivity receives a "Baseurl" extra holding a route fragment for the
			// discharge-report page.
			intentLiterature.putExtra("Baseurl", "#/outreport/discharged_roport");
			startActivity(intentLiterature);
			break;
			case R.id.llstate:
				// The window gets the patient's PPid, the group cached by initData2 and the
				// huanzhe_state view, and is shown anchored to the root layout activity_bing_li.
				InHospitalStateWindow inHospitalStateWindow = new InHospitalStateWindow(PatientDetailsActivity1.this,this,
						Setting.getPPid(),Setting.getGroup(),huanzhe_state);
				inHospitalStateWindow.show(activity_bing_li);
				break;

			case R.id.tv_renwu:
				Intent intentRenWu = new Intent(
						PatientDetailsActivity1.this, RenWuActivity.class);
				startActivity(intentRenWu);
				finish();
				break;
			case R.id.tv_fengxian:
				Intent intentFengXian = new Intent(
						PatientDetailsActivity1.this, FengXianActivity.class);
				startActivity(intentFengXian);
				finish();
				break;
			case R.id.tv_yongyao:
				Intent intentYongYao = new Intent(
						PatientDetailsActivity1.this, YongYaoJiLuActivity1.class);
				startActivity(intentYongYao);
				finish();
				break;
			case R.id.tv_dianzibingli:
				Intent intentDianZiBingLi = new Intent(
						PatientDetailsActivity1.this, DianZiBingLiActivity1.class);
				startActivity(intentDianZiBingLi);
				finish();
				break;
			case R.id.tv_timewindow:
				Intent intentTimeWindow = new Intent(
						PatientDetailsActivity1.this, TimeWindowActivity1.class);
				startActivity(intentTimeWindow);
				finish();
				break;
			case R.id.tv_xueya:
				Intent intentXueYa = new Intent(
						PatientDetailsActivity1.this, DTxueYaActivity.class);
				startActivity(intentXueYa);
				finish();
				break;
			case R.id.tv_huanzhexinxi:
				Intent intentHuanZheXinXi = new Intent(
						PatientDetailsActivity1.this, PatientInfoActivity.class);
				startActivity(intentHuanZheXinXi);
				finish();
				break;
			case R.id.tv_qita:
				Intent intentQiTa = new Intent(
						PatientDetailsActivity1.this,
						QiTaZhengZhuangActivity.class);
				startActivity(intentQiTa);
				finish();
				break;
			case R.id.iv_houxuzhiliao:
				// A VISIBLE state collapses and shows the drop_down icon, while a GONE state
				// expands, refills the text from bean and shows pull_up; an INVISIBLE state
				// matches neither branch and nothing changes.
				if (houxu_content.getVisibility() == View.VISIBLE) {
					houxu_content.setVisibility(View.GONE);
					qianwang.setVisibility(View.GONE);
					iv_houxuzhiliao.setImageResource(R.mipmap.drop_down);
				} else if (houxu_content.getVisibility() == View.GONE) {
					houxu_content.setVisibility(View.VISIBLE);
					qianwang.setVisibility(View.VISIBLE);
					houxu_content.setText(bean.getAppCurrPageRemark());
					iv_houxuzhiliao.setImageResource(R.mipmap.pull_up);
				}
				break;
			case R.id.qianwang:
				// Copies previous, next and current page names and indexes from the response's
				// index block into Setting; appCurrPageIndex also receives the current page index.
				Setting.setbeforPage(bean14.getRespDataIndex().getBeforPage());
				Setting.setbeforPageIndex(bean14.getRespDataIndex()
						.getBeforPageIndex());
				Setting.setnextPage(bean14.getRespDataIndex().getNextPage());
				Setting.setnextPageIndex(bean14.getRespDataIndex()
						.getNextPageIndex());
				Setting.setnowPageIndex(bean14.getRespDataIndex()
						.getNowPageIndex());
				Setting.setnowPage(bean14.getRespDataIndex().getNowPage());
				Setting.setappCurrPageIndex(bean14.getRespDataIndex()
						.getNowPageIndex());
				// Scans CItemDictionary.map for the key equal to the current page name and opens
				// its mapped activity; with no match nothing opens, and the scan continues past a
				// match.
				Iterator iter = CItemDictionary.map.entrySet()
						.iterator();
				while (iter.hasNext()) {
					Map.Entry entry = (Map.Entry) iter.next();
					Object key = entry.getKey();
					Class<? extends Activity> val = (Class<? extends Activity>) entry
							.getValue();
					if (key.equals(bean14.getRespDataIndex().getNowPage())) {
						gotoLastActivity(val);
					}
				}
				break;
			case R.id.iv_erjiyufang:
				// Collapsing only hides the container. Expanding re-reads level2PrevList: a title
				// of 高血压, 房颤, 糖尿病 or 他汀治疗 reveals its item and stores its value, other titles are
				// ignored, and on duplicate titles the later value wins.
				if (ll_erjiyufang1.getVisibility() == View.VISIBLE) {
					ll_erjiyufang1.setVisibility(View.GONE);
					iv_erjiyufang.setImageResource(R.mipmap.drop_down);
				} else {
					ll_erjiyufang1.setVisibility(View.VISIBLE);
					iv_erjiyufang.setImageResource(R.mipmap.pull_up);
					for(int i=0;i<level2PrevList.size();i++){
                       if(level2PrevList.get(i).getTitle().equals("高血压")){
						   tv_gaoxueya.setVisibility(View.VISIBLE);
						   sgaxueya = level2PrevList.get(i).getValue();
					   }else if(level2PrevList.get(i).getTitle().equals("房颤")){
						   tv_fangchan.setVisibility(View.VISIBLE);
						   sfangchan = level2PrevList.get(i).getValue();
					   }else if(level2PrevList.get(i).getTitle().equals("糖尿病")){
						   tv_tangniaobing.setVisibility(View.VISIBLE);
						   stangniaobing = level2PrevList.get(i).getValue();
					   }else if(level2PrevList.get(i).getTitle().equals("他汀治疗")){
						   tv_tating.setVisibility(View.VISIBLE);
						   stating = level2PrevList.get(i).getValue();
					   }
					}
				}
				break;
			// Each item shows the value stored by the last expansion; its view is only revealed
			// after such an expansion has stored that value.
			case R.id.tv_gaoxueya:
				showdialog(sgaxueya);
				break;
			case R.id.tv_tangniaobing:
				showdialog(stangniaobing);
				break;
			case R.id.tv_fangchan:
				showdialog(sfangchan);
				break;
			case R.id.tv_tating:
				showdialog(stating);
				break;
			// Flips ll_fengxian between VISIBLE and GONE and swaps the arrow icon to match; the
			// rows built by initData1 are not rebuilt.
			case R.id.iv_fengxian:
				if (ll_fengxian.getVisibility() == View.VISIBLE) {
					iv_fengxian.setImageResource(R.mipmap.drop_down);
					ll_fengxian.setVisibility(View.GONE);
				} else {
					ll_fengxian.setVisibility(View.VISIBLE);
					iv_fengxian.setImageResource(R.mipmap.pull_up);
				}
				break;
		}

	}
	/**
	 * Inflates dialog_risk, lets DialogUtils.ShowDialog3155 build and show the dialog around it,
	 * then fills the text; the OK button only dismisses it.
	 */
	private void showdialog(String s) {
		View view = View.inflate(this, R.layout.dialog_risk, null);
		final AlertDialog alertDialog = DialogUtils.ShowDialog3155(view,
				this);

		TextView textView = (TextView) view.findViewById(R.id.tv1);
		textView.setText(s);
		TextView mrsdialog_ok = (TextView) view.findViewById(R.id.dialog_ok);
		mrsdialog_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
	}

	/**
	 * The back key always opens MainActivity, finishes this screen and reports the event consumed;
	 * every other key goes to the default handling.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isEventConsumed;
        int action = event.getAction();

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            isEventConsumed = true;
        } else {
            isEventConsumed = super.onKeyDown(keyCode, event);
        }
        return isEventConsumed;
    }

}
