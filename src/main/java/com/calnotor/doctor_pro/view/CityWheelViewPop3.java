/*
 * Shows a bottom popup with three linked wheels for province, city and district, fed from the
 * province list passed to the constructor. The constructor flattens that list into a province name
 * array plus name-keyed maps of city and district names and IDs, then fills the wheels. Each wheel
 * change goes through onChanged, which reloads the wheels below it and updates the current names
 * and IDs, writing them through Setting as they change. Confirm hands the joined names and the
 * three IDs to the AffirmListent and dismisses the popup.
 */
package com.calnotor.doctor_pro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.CitysBeanS;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.utils.timeselect.ArrayWheelAdapter;
import com.calnotor.doctor_pro.utils.timeselect.OnWheelChangedListener;
import com.calnotor.doctor_pro.utils.timeselect.WheelView;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CityWheelViewPop3 implements OnWheelChangedListener {

	private PopupWindow popupWindow;
	private WheelView mProvince;
	private WheelView mCity;
	private WheelView mArea;
	private TextView btn_confirm;
	private TextView btn_off;

	/**
	 * 
	 * 所有省
	 */
	private String[] mProvinceDatas;
	/**
	 * 地区ID
	 */
	private String[] mProvinceDatasId;
	/**
	 * key - 省 value - 市
	 */
	private Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();

	/**
	 * Same key as mCitisDatasMap; each value holds the city IDs at the same indexes as the city
	 * names.
	 */
	private Map<String, String[]> mCitisDatasMapID = new HashMap<String, String[]>();
	/**
	 * key - 市 values - 区
	 */
	private Map<String, String[]> mAreaDatasMap = new HashMap<String, String[]>();
	/**
	 * Keyed by city name like mAreaDatasMap, with district IDs at the same indexes as the names.
	 */
	private Map<String, String[]> mAreaDatasMapID = new HashMap<String, String[]>();
	/**
	 * 当前省的名称
	 */
	private String mCurrentProviceName;
	/**
	 * 当前市的名称
	 */
	private String mCurrentCityName;
	/**
	 * 当前区的名称
	 */
	private String mCurrentAreaName = "";

	/**
	 * Set from the first district when a city loads; updateAreas resets it to empty when the
	 * chosen city has no district IDs.
	 */
	private String mCurrentAreaID = "";

	/**
	 * 当前省的ID
	 */
	private String mCurrentProviceID = "";
	private String mCurrentCityID = "";
	private Context mContext;
	private Activity mActivity;

	/**
	 * Requests province data from Constans.URL_SHENG through Xutils.Get; only a non-null result
	 * whose parsed code is 200 replaces mProvinces. The error, cancel and finish callbacks do
	 * nothing.
	 */
	public void initAreaData(){
		//请求城市数据
		Xutils.Get(Constans.URL_SHENG, new Xutils.HttpCallBack() {
				@Override
				public void callSuccessBack(String result) {
					if(result!=null){
						CitysBeanS bean=GsonUtil.GsonToBean(result,CitysBeanS.class);
						if(bean.code==200){
							mProvinces=bean.provinces;
						}
					}
				}

				@Override
				public void callErrorBack(Throwable ex) {

				}

				@Override
				public void callCancelBack() {

				}

				@Override
				public void callFinishBack() {

				}
			}
		);
	}

	private List<CitysBeanS.ProvincesBean> mProvinces;

	/**
	 * Order matters: initView creates popupWindow and the wheels that initListener and the adapter
	 * calls use, and initDatas must fill mProvinceDatas before the province wheel gets its
	 * adapter. The provinces list, each province's city list and each city's district list must be
	 * non-null, since initDatas reads their sizes.
	 */
	public CityWheelViewPop3(Context context, Activity activity,List<CitysBeanS.ProvincesBean> provinces) {
		mContext = context;
		mActivity = activity;
		mProvinces = provinces;
		initView();
		initDatas();
		initListener();

		mProvince.setViewAdapter(new ArrayWheelAdapter<String>(mContext,
				mProvinceDatas));
		// 添加change事件
		mProvince.addChangingListener(this);
		// 添加change事件
		mCity.addChangingListener(this);

		mArea.addChangingListener(this);

		// 设置可见条目数量
		mProvince.setVisibleItems(5);
		mCity.setVisibleItems(5);
		mArea.setVisibleItems(5);
		// updateCities already ends with updateAreas, so the next call repeats that step at the
		// same city position.
		updateCities();
		updateAreas();
	}

	private void initListener() {
		// 弹窗关闭时恢复窗口透明度
		this.popupWindow
				.setOnDismissListener(new PopupWindow.OnDismissListener() {

					@Override
					public void onDismiss() {
						// Restores full window opacity whenever the popup closes, whether by
						// cancel, confirm or a touch outside.
						WindowManager.LayoutParams lp = mActivity.getWindow()
								.getAttributes();
						lp.alpha = 1f;
						mActivity.getWindow().setAttributes(lp);
					}
				});

	}

	private void initView() {

		View view = View.inflate(mContext, R.layout.dialog_city_wheelview2,
				null);
		// Full-width focusable popup; the background drawable together with outside touchable lets
		// a touch outside dismiss it.
		this.popupWindow = new PopupWindow(view,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.WRAP_CONTENT, true);
		this.popupWindow.setOutsideTouchable(true);

		Drawable drawable = new ColorDrawable(Color.WHITE);
		this.popupWindow.setBackgroundDrawable(drawable);

		mProvince = (WheelView) view.findViewById(R.id.mProvince);
		mCity = (WheelView) view.findViewById(R.id.city);
		mArea = (WheelView) view.findViewById(R.id.qu);
		btn_off = (TextView) view.findViewById(R.id.city_btn_cancel);
		btn_confirm = (TextView) view.findViewById(R.id.city_btn_confirm);

		btn_off.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
			}
		});

		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Called with no null check, so setAffirmListent must run before confirm is
				// tapped. The names are joined with single spaces and the IDs follow in district,
				// city, province order.
				affirmListent
						.setAffirmBack(mCurrentProviceName + " "
								+ mCurrentCityName + " " + mCurrentAreaName,
								mCurrentAreaID, mCurrentCityID, mCurrentProviceID);
				popupWindow.dismiss();
			}
		});

	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {

		// Reads the city wheel's own position, so it matches after updateCities resets that wheel
		// to 0. Example: cities {"A","B"} with the wheel at 1 give mCurrentCityName "B" and its
		// districts from mAreaDatasMap.
		int pCurrent = mCity.getCurrentItem();
		if (mCitisDatasMap.get(mCurrentProviceName).length > 0) {
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];
		}

		String[] areas = mAreaDatasMap.get(mCurrentCityName);
		String[] areasID = mAreaDatasMapID.get(mCurrentCityName);

		// A city missing from the map shows one blank row, which also leaves the area name empty
		// below.
		if (areas == null) {
			areas = new String[] { "" };
		}
		mArea.setViewAdapter(new ArrayWheelAdapter<String>(mContext, areas));
		mArea.setCurrentItem(0);
		// A city without districts leaves the area name and ID empty, not the previous city's.
		if (areas.length > 0) {
			mCurrentAreaName = areas[0];
		} else {
			mCurrentAreaName = "";
		}
		if (areasID != null && areasID.length > 0) {
			mCurrentAreaID = areasID[0];
			Setting.setSheng(mCurrentAreaID);
		} else {
			mCurrentAreaID = "";
		}
	}

	/**
	 * Reloads the city wheel for the province at the province wheel's position, then refreshes
	 * districts through updateAreas.
	 */
	private void updateCities() {
		int pCurrent = mProvince.getCurrentItem();
		// With no provinces, the current province name and ID keep their earlier values, and the
		// lookups below fall back to a single blank row.
		if (mProvinceDatas != null&&mProvinceDatas.length>0) {
			mCurrentProviceName = mProvinceDatas[pCurrent];
			mCurrentProviceID = mProvinceDatasId[pCurrent];
		}
		Setting.setQu(mCurrentProviceID);
		String[] cities = mCitisDatasMap.get(mCurrentProviceName);
		String [] citisIDs=mCitisDatasMapID.get(mCurrentProviceName);
		if (cities == null) {
			cities = new String[] { "" };
		}

		mCity.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities));
		mCity.setCurrentItem(0);
		// When the province has no city IDs, mCurrentCityID keeps its earlier value.
		if(citisIDs!=null&&citisIDs.length>0) {
			mCurrentCityID=citisIDs[0];
			Setting.setShi(mCurrentCityID);
		}
		updateAreas();
	}

	/**
	 * 将省市区列表整理为名称数组和ID映射
	 */
	private void initDatas() {
		// Builds index-aligned name and ID arrays at each level and keys lower levels by name, so
		// two cities with the same name share one district entry, the later replacing the earlier.
		mProvinceDatas = new String[  mProvinces.size()];
		mProvinceDatasId = new String[ mProvinces.size()];

		for (int i = 0; i <  mProvinces.size(); i++) {
			String province = mProvinces.get(i).name;
			mProvinceDatas[i] = province;
			mProvinceDatasId[i] = mProvinces.get(i).id;

			List<CitysBeanS.ProvincesBean.CitysBean> citys = mProvinces.get(i).citys;

			String[] mCitiesDatas = new String[citys.size()];
			String[] mCitiesDatasID = new String[citys.size()];

			for (int j = 0; j < citys.size(); j++) {
				String city = citys.get(j).name;
				String cityid = citys.get(j).id;
				mCitiesDatas[j] = city;
				mCitiesDatasID[j] = cityid;
				List<CitysBeanS.ProvincesBean.CitysBean.DistrictsBean> districts = citys.get(j).districts;
				String[] mAreasDatas = new String[districts.size()];
				String[] mAreasDatasID = new String[districts.size()];
				for (int k = 0; k < districts.size(); k++) {
					String id = districts.get(k).id;
					mAreasDatasID[k] = id;
					mAreasDatas[k] = districts.get(k).name;
				}
				mAreaDatasMap.put(city, mAreasDatas);
				mAreaDatasMapID.put(city, mAreasDatasID);
			}

			mCitisDatasMap.put(province, mCitiesDatas);
			mCitisDatasMapID.put(province, mCitiesDatasID);

		}

	}

	/**
	 * 从assert文件夹中读取省市区的json文件，然后转化为json对象
	 */
	private JSONObject mJsonObj;

	/**
	 * Reads city.json from assets into mJsonObj with a buffer sized from available(); read and
	 * parse errors are printed and leave mJsonObj unchanged.
	 */
	private void initJsonData() {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is = mContext.getAssets().open("city.json");
			byte[] buf =new byte[is.available()];
			int len = 0;
			while ((len= is.read(buf)) != -1) {
				sb.append(new String(buf, 0, len, "utf-8"));
			}
			is.close();
			mJsonObj = new JSONObject(sb.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if (wheel == mProvince) {
			updateCities();
		} else if (wheel == mCity) {

			// The city ID comes from newValue while updateAreas reads the name from the wheel
			// position; a null entry falls back to the first city's ID, after Setting.setShi has
			// received the null.
			mCurrentCityID = mCitisDatasMapID.get(mCurrentProviceName)[newValue];
			Setting.setShi(mCurrentCityID);
			if (mCurrentCityID == null)
				mCurrentCityID = mCitisDatasMapID.get(mCurrentProviceName)[0];
			updateAreas();
		} else if (wheel == mArea) {
			// District ID and name are taken at newValue from the current city's arrays, each
			// falling back to index 0 if null; Setting.setSheng gets the value before that
			// fallback.
			mCurrentAreaID = mAreaDatasMapID.get(mCurrentCityName)[newValue];
			Setting.setSheng(mCurrentAreaID);
			if (mCurrentAreaID == null)
				mCurrentAreaID = mAreaDatasMapID.get(mCurrentCityName)[0];

			mCurrentAreaName = mAreaDatasMap.get(mCurrentCityName)[newValue];
			if (mCurrentAreaName == null)
				mCurrentAreaName = mAreaDatasMap.get(mCurrentCityName)[0];

		}
	}

	/**
	 * Toasts the current names and district ID joined with no separator.
	 */
	public void showChoose(View view) {
		Toast.makeText(
				mContext,
				mCurrentProviceName + mCurrentCityName + mCurrentAreaName
						+ mCurrentAreaID, Toast.LENGTH_SHORT).show();
	}

	public void setAffirmListent(AffirmListent affirmListent) {
		this.affirmListent = affirmListent;
	}

	private AffirmListent affirmListent;

	public interface AffirmListent {
		public void setAffirmBack(String city, String areaId, String cityid,String provinceId);
	}

	/**
	 * The LinearLayout and View overloads anchor the popup at bottom centre, the RelativeLayout
	 * one at bottom only; Java picks the overload by the argument's declared type.
	 */
	public void show(LinearLayout view) {
		this.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void show(View view) {
		this.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void show(RelativeLayout view) {
		this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
}
