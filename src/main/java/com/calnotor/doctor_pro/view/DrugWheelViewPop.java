/*
 * Shows a bottom popup with two linked wheels for a drug category and its items, built from
 * drug.json in assets. The constructor reads and parses the file, turns it into a category array
 * and a category-to-items map, fills the wheels and wires the buttons; changing the first wheel
 * reloads the second. Confirm passes the selected item and category names to the AffirmListent and
 * dismisses, and the activity window stays dimmed from construction until the popup closes.
 */
package com.calnotor.doctor_pro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.utils.timeselect.ArrayWheelAdapter;
import com.calnotor.doctor_pro.utils.timeselect.OnWheelChangedListener;
import com.calnotor.doctor_pro.utils.timeselect.WheelView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 药品两级选择弹窗
 */
public class DrugWheelViewPop implements OnWheelChangedListener {
	private static final String TAG = "FiltrateAgeSelectionDialog";
	
	private PopupWindow popupWindow;
	private WheelView mDrugOne;
	private WheelView mDrugTwo;

	private TextView btn_confirm;
	private TextView btn_off;

	/**
	 * 所有一级分类名称
	 */
	private String[] mDrugsDatas;

	/**
	 * key - 一级分类 value - 二级名称
	 */
	private Map<String, String[]> mDrugsDatasMap = new HashMap<String, String[]>();
	/**
	 * 当前一级分类的名称
	 */
	private String mCurrentDrugName;

	private String mCurrentDrugDName;

	private Context mContext;
	private Activity mActivity;
	private RelativeLayout view;

	/**
	 * The window is dimmed as soon as this object is built, not when show is called; only the
	 * dismiss listener set in initListener restores it.
	 */
	public DrugWheelViewPop(Context context,Activity activity) {
		mContext = context;
		mActivity = activity;
		this.init();
		this.initListener();
	}

	private void init() {
		
		View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_drug_wheelview, null);
		this.popupWindow = new PopupWindow(view,WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT, true);
		this.popupWindow.setOutsideTouchable(true);
		WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
		lp.alpha = 0.5f;
		mActivity.getWindow().setAttributes(lp);
		Drawable drawable = new ColorDrawable(Color.WHITE);
		this.popupWindow.setBackgroundDrawable(drawable);

		mDrugOne = (WheelView) view.findViewById(R.id.mDrugOne);
		mDrugTwo = (WheelView) view.findViewById(R.id.mDrugTwo);
		
		btn_off = (TextView) view.findViewById(R.id.city_btn_cancel);
		btn_confirm = (TextView) view.findViewById(R.id.city_btn_confirm);
		
		// initDatas needs mJsonObj from initJsonData, and initView reads mDrugsDatas, so these
		// four steps must keep this order.
		this.initJsonData();
		this.initDatas();
		this.initView();
		this.setListent();
	}
	private void initListener() {
		// 弹窗关闭时恢复窗口透明度
		this.popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
				lp.alpha = 1f;
				mActivity.getWindow().setAttributes(lp);
			}
		});
		
	}
	
	private void initView() {
		
		mDrugOne.setViewAdapter(new ArrayWheelAdapter<String>(mContext, mDrugsDatas));
		//添加change事件
		mDrugOne.addChangingListener(this);
		//添加change事件
		mDrugTwo.addChangingListener(this);
		//设置可见条目数量
		mDrugOne.setVisibleItems(5);
		mDrugTwo.setVisibleItems(5);
		updateCities();
	}
	

	private void setListent() {
		btn_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An entry with no "c" array has no map entry; its single blank row gives an
				// empty name.
				String[] drugs = mDrugsDatasMap.get(mCurrentDrugName);
				String names = drugs == null ? "" : drugs[mDrugTwo.getCurrentItem()];

				// Arguments are the second-level name first and the category name second.
				if(affirmListent!=null) affirmListent.setAffirmBack(names, mCurrentDrugName);
				popupWindow.dismiss();
			}
		});

		btn_off.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				popupWindow.dismiss();
			}
		});
	
	}
	

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only the first wheel triggers work; the second wheel's position is read when confirm is
		// tapped.
		if (wheel == mDrugOne) {
			updateCities();
		}
	}

	public void show(LinearLayout view) {
		this.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void show(View view) {
		this.popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	public void show(RelativeLayout view) {
		this.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	}
	/**
	 * 根据当前的一级分类，更新第二个WheelView的信息
	 */
	private void updateCities() {
		// Example: with the first wheel at 2, the category is mDrugsDatas[2] and the second wheel
		// shows its mapped items from position 0, or one blank row if it has none.
		int pCurrent = mDrugOne.getCurrentItem();
		mCurrentDrugName = mDrugsDatas[pCurrent];
		String[] cities = mDrugsDatasMap.get(mCurrentDrugName);
		if (cities == null) {
			cities = new String[] { "" };
		}
		mDrugTwo.setViewAdapter(new ArrayWheelAdapter<String>(mContext, cities));
		mDrugTwo.setCurrentItem(0);
	}

	/**
	 * Expects a "druglist" array whose objects carry a name under "p" and optionally a "c" array
	 * of objects named under "n". Any other JSON error ends the loop and leaves later categories
	 * null in mDrugsDatas. mJsonObj is cleared at the end, so the parsed file is used once.
	 */
	private void initDatas() {
		try {
			JSONArray jsonArray = mJsonObj.getJSONArray("druglist");
			mDrugsDatas = new String[jsonArray.length()];
			String province = null;
			String city = null;
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonP = jsonArray.getJSONObject(i);// 每个一级分类的json对象
				province = jsonP.getString("p");// 一级分类名字
				mDrugsDatas[i] = province;

				JSONArray jsonCs = null;
				try {
                    /* Throws an exception if the there is no child POIArray. */
					jsonCs = jsonP.getJSONArray("c");
				} catch (Exception e1) {
					// A category without "c" keeps its name in the first wheel but gets no map
					// entry.
					continue;
				}
				String[] mCitiesDatas = new String[jsonCs.length()];
				for (int j = 0; j < jsonCs.length(); j++) {
					JSONObject jsonCity = jsonCs.getJSONObject(j);
					city = jsonCity.getString("n");// 二级名字
					mCitiesDatas[j] = city;

					try {
                        /* Throws an exception if the there is no child POIArray. */
						jsonCity.getJSONArray("a");
					} catch (Exception e) {
					}
				}

				// Keyed by name, so a repeated category name keeps only the last one's items.
				mDrugsDatasMap.put(province, mCitiesDatas);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mJsonObj = null;
	}

	private JSONObject mJsonObj;
	/**
	 * 从assets文件夹中读取药品的json文件，然后转化为json对象
	 */
	private void initJsonData() {
		try {
			StringBuffer sb = new StringBuffer();
			InputStream is = mContext.getAssets().open("drug.json");
			// Read and parse errors are printed and leave mJsonObj null.
			mJsonObj = new JSONObject(read(is));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the stream line by line as UTF-8 and joins the lines with no separator, since line
	 * breaks are only whitespace in JSON; it closes both reader and stream and returns null after
	 * a read error.
	 */
	private String read(InputStream is) {
		BufferedReader br = null;
		StringBuilder sb = null;
		try {
			// 解决中文乱码问题

			br = new BufferedReader(new InputStreamReader(is, "utf-8"));
			sb = new StringBuilder();
			String line = null;
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}
			return sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();

		} finally {
			try {
				if (br != null) {
					br.close();
				}
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return null;
	}

	public void setAffirmListent(AffirmListent affirmListent) {
		this.affirmListent = affirmListent;
	}
	
	private AffirmListent affirmListent;
	
	public interface AffirmListent{
		public void setAffirmBack(String cityName,String keyId);
	}
}
