/*
 * Shows one group of the ten option rows, picked by the integer "type" extra, under a heading from
 * the "title" extra, with a clock running from the start time kept in Setting. onCreate reads both
 * extras first. initview then binds every view. showHideView picks the visible rows, and
 * initImagePopListener registers the twenty tappable views; both dereference fields that initview
 * sets, so that order must hold. Tapping a row's title stores back code "1" in Setting and opens
 * KangXueXiaobanActivity with fixed text, the matching arrays entry, the title and the type;
 * tapping a row's text shows an image dialog. The on-screen back control and the hardware back key
 * both open QuShuanActivity and finish this screen.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class QushuanSimpleActivity extends BaseActivity {
	/**
	 * Heading text from the "title" extra. It is shown in simple_name and forwarded unchanged to
	 * every KangXueXiaobanActivity launch.
	 */
	private String mTitle;
	/**
	 * Row-group selector read from the "type" extra. It defaults to 0 when absent, and 0 matches
	 * no case in showHideView. It is forwarded under the key "mType", not "type".
	 */
	private int mType;
	private Chronometer mTimes;
	private LinearLayout ll_time;
	private TextView mTv_name;
	/**
	 * Text views of rows 1 to 10; tapping one shows that row's image dialog.
	 */
	private TextView mSimple_tx_1;
	private TextView mSimple_tx_2;
	private TextView mSimple_tx_3;
	private TextView mSimple_tx_4;
	private TextView mSimple_tx_5;
	private TextView mSimple_tx_6;
	private TextView mSimple_tx_7;
	private TextView mSimple_tx_8;
	private TextView mSimple_tx_9;
	private TextView mSimple_tx_10;
	/**
	 * Row containers for rows 1 to 10. Only their visibility is ever changed, in showHideView.
	 */
	private LinearLayout mSimpleitem_1;
	private LinearLayout mSimpleitem_2;
	private LinearLayout mSimpleitem_3;
	private LinearLayout mSimpleitem_4;
	private LinearLayout mSimpleitem_5;
	private LinearLayout mSimpleitem_6;
	private LinearLayout mSimpleitem_7;
	private LinearLayout mSimpleitem_8;
	private LinearLayout mSimpleitem_9;
	private LinearLayout mSimpleitem_10;
	/**
	 * Title views of rows 1 to 10. Tapping one opens the detail screen, and its text also captions
	 * the row's image dialog.
	 */
	private TextView mSimple_title_1;
	private TextView mSimple_title_2;
	private TextView mSimple_title_3;
	private TextView mSimple_title_4;
	private TextView mSimple_title_5;
	private TextView mSimple_title_6;
	private TextView mSimple_title_7;
	private TextView mSimple_title_8;
	private TextView mSimple_title_9;
	private TextView mSimple_title_10;
	/**
	 * Per-row text sent as the "other" extra: the title of row n sends arrays[n-1], so the order
	 * must follow the rows. Entries repeat, e.g. indices 1, 4, 5 and 8 hold the same string.
	 */
	public String[] arrays = new String[]
			{
					"支架取栓或抽吸取栓",
					"机械开通血管后联合支架",
					"先解决近心狭窄，再机械取栓",
					"机械开通血管后联合支架，先解决近心狭窄，再机械取栓",
					"机械开通血管后联合支架",
					"机械开通血管后联合支架",
					"先解决近心狭窄，再机械取栓",
					"机械开通血管后联合支架，先解决近心狭窄，再机械取栓",
					"机械开通血管后联合支架",
					"开通血管"
			};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before initview looks up any view by id.
		setContentView(R.layout.activity_qushuan_simple);
		mTitle = getIntent().getStringExtra("title");
		mType = getIntent().getIntExtra("type",0);
		initview();
		showHideView();
		initImagePopListener();
	}

	/**
	 * Passes each of the ten text views and ten title views to the base class's setOnClick.
	 * onClick below switches on exactly these twenty ids, so a new row needs both a registration
	 * here and a case there.
	 */
	private void initImagePopListener() {
		setOnClick(mSimple_tx_1);
		setOnClick(mSimple_tx_2);
		setOnClick(mSimple_tx_3);
		setOnClick(mSimple_tx_4);
		setOnClick(mSimple_tx_5);
		setOnClick(mSimple_tx_6);
		setOnClick(mSimple_tx_7);
		setOnClick(mSimple_tx_8);
		setOnClick(mSimple_tx_9);
		setOnClick(mSimple_tx_10);
		setOnClick(mSimple_title_1);
		setOnClick(mSimple_title_2);
		setOnClick(mSimple_title_3);
		setOnClick(mSimple_title_4);
		setOnClick(mSimple_title_5);
		setOnClick(mSimple_title_6);
		setOnClick(mSimple_title_7);
		setOnClick(mSimple_title_8);
		setOnClick(mSimple_title_9);
		setOnClick(mSimple_title_10);

	}
	/**
	 * Type 1 shows row 1, type 2 rows 2 to 5, type 3 rows 6 to 9 and type 4 row 10, hiding the
	 * rest with GONE. Any other value, including the default 0, changes nothing and leaves the
	 * visibility set by the layout.
	 */
	private void showHideView() {
		switch (mType){
			case 1:
				mSimpleitem_1.setVisibility(View.VISIBLE);
				mSimpleitem_2.setVisibility(View.GONE);
				mSimpleitem_3.setVisibility(View.GONE);
				mSimpleitem_4.setVisibility(View.GONE);
				mSimpleitem_5.setVisibility(View.GONE);
				mSimpleitem_6.setVisibility(View.GONE);
				mSimpleitem_7.setVisibility(View.GONE);
				mSimpleitem_8.setVisibility(View.GONE);
				mSimpleitem_9.setVisibility(View.GONE);
				mSimpleitem_10.setVisibility(View.GONE);
				break;
			case 2:
				mSimpleitem_1.setVisibility(View.GONE);
				mSimpleitem_2.setVisibility(View.VISIBLE);
				mSimpleitem_3.setVisibility(View.VISIBLE);
				mSimpleitem_4.setVisibility(View.VISIBLE);
				mSimpleitem_5.setVisibility(View.VISIBLE);
				mSimpleitem_6.setVisibility(View.GONE);
				mSimpleitem_7.setVisibility(View.GONE);
				mSimpleitem_8.setVisibility(View.GONE);
				mSimpleitem_9.setVisibility(View.GONE);
				mSimpleitem_10.setVisibility(View.GONE);
				break;
			case 3:
				mSimpleitem_1.setVisibility(View.GONE);
				mSimpleitem_2.setVisibility(View.GONE);
				mSimpleitem_3.setVisibility(View.GONE);
				mSimpleitem_4.setVisibility(View.GONE);
				mSimpleitem_5.setVisibility(View.GONE);
				mSimpleitem_6.setVisibility(View.VISIBLE);
				mSimpleitem_7.setVisibility(View.VISIBLE);
				mSimpleitem_8.setVisibility(View.VISIBLE);
				mSimpleitem_9.setVisibility(View.VISIBLE);
				mSimpleitem_10.setVisibility(View.GONE);
				break;
			case 4:
				mSimpleitem_1.setVisibility(View.GONE);
				mSimpleitem_2.setVisibility(View.GONE);
				mSimpleitem_3.setVisibility(View.GONE);
				mSimpleitem_4.setVisibility(View.GONE);
				mSimpleitem_5.setVisibility(View.GONE);
				mSimpleitem_6.setVisibility(View.GONE);
				mSimpleitem_7.setVisibility(View.GONE);
				mSimpleitem_8.setVisibility(View.GONE);
				mSimpleitem_9.setVisibility(View.GONE);
				mSimpleitem_10.setVisibility(View.VISIBLE);
				break;
		}

	}

	private void initview() {
		// Opens a new QuShuanActivity and then finishes, the same as the hardware back key in
		// onKeyDown.
		findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(QushuanSimpleActivity.this, QuShuanActivity.class);
				startActivity(it  );
				QushuanSimpleActivity.this.finish();
			}
		});
		// The base is shifted back by the wall-clock time since the saved start, so the display
		// counts from that start and not from when this screen opened. E.g. a start saved 90000 ms
		// ago gives elapsedRealtime() - 90000, and the clock shows 01:30.
		mTimes = (Chronometer) findViewById(R.id.times);
		// 计时从保存的起始时间开始
		mTimes.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
		//设置格式
		mTimes.setFormat("%s");
		//开启
		mTimes.start();
		// The subtraction and division are done in long arithmetic before the result is widened to
		// float, so hour holds whole hours only: 5400000 ms gives 1.0, not 1.5.
		float hour = ( (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60));
		ll_time = ((LinearLayout) findViewById(R.id.ll_time));
		// Gives the base class the clock, its container and the whole-hour count; it must follow
		// the hour computation above.
		HideClock(mTimes, ll_time, hour);

		mTv_name = (TextView) findViewById(R.id.simple_name);
		mTv_name.setText(mTitle);
		mSimple_tx_1 = ((TextView) findViewById(R.id.simple_tx_1));
		mSimple_tx_2 = ((TextView) findViewById(R.id.simple_tx_2));
		mSimple_tx_3 = ((TextView) findViewById(R.id.simple_tx_3));
		mSimple_tx_4 = ((TextView) findViewById(R.id.simple_tx_4));
		mSimple_tx_5 = ((TextView) findViewById(R.id.simple_tx_5));
		mSimple_tx_6 = ((TextView) findViewById(R.id.simple_tx_6));
		mSimple_tx_7 = ((TextView) findViewById(R.id.simple_tx_7));
		mSimple_tx_8 = ((TextView) findViewById(R.id.simple_tx_8));
		mSimple_tx_9 = ((TextView) findViewById(R.id.simple_tx_9));
		mSimple_tx_10 = ((TextView) findViewById(R.id.simple_tx_10));

		mSimpleitem_1 = ((LinearLayout) findViewById(R.id.simpleitem_1));
		mSimpleitem_2 = ((LinearLayout) findViewById(R.id.simpleitem_2));
		mSimpleitem_3 = ((LinearLayout) findViewById(R.id.simpleitem_3));
		mSimpleitem_4 = ((LinearLayout) findViewById(R.id.simpleitem_4));
		mSimpleitem_5 = ((LinearLayout) findViewById(R.id.simpleitem_5));
		mSimpleitem_6 = ((LinearLayout) findViewById(R.id.simpleitem_6));
		mSimpleitem_7 = ((LinearLayout) findViewById(R.id.simpleitem_7));
		mSimpleitem_8 = ((LinearLayout) findViewById(R.id.simpleitem_8));
		mSimpleitem_9 = ((LinearLayout) findViewById(R.id.simpleitem_9));
		mSimpleitem_10 = ((LinearLayout) findViewById(R.id.simpleitem_10));
		mSimple_title_1 = ((TextView) findViewById(R.id.simple_title_1));
		mSimple_title_2 = ((TextView) findViewById(R.id.simple_title_2));
		mSimple_title_3 = ((TextView) findViewById(R.id.simple_title_3));
		mSimple_title_4 = ((TextView) findViewById(R.id.simple_title_4));
		mSimple_title_5 = ((TextView) findViewById(R.id.simple_title_5));
		mSimple_title_6 = ((TextView) findViewById(R.id.simple_title_6));
		mSimple_title_7 = ((TextView) findViewById(R.id.simple_title_7));
		mSimple_title_8 = ((TextView) findViewById(R.id.simple_title_8));
		mSimple_title_9 = ((TextView) findViewById(R.id.simple_title_9));
		mSimple_title_10 = ((TextView) findViewById(R.id.simple_title_10));
	}

	/**
	 * Calls the base handler first, then dispatches on the view id. Title ids start
	 * KangXueXiaobanActivity, and text ids show an image dialog captioned with the matching
	 * title's current text. Ids not listed fall through without action.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.simple_title_1:
				// Each title case stores back code "1" in Setting before leaving this screen.
				Setting.setBackCode("1");
				Intent intent = new Intent(this, KangXueXiaobanActivity.class);
				intent.putExtra("main", "房颤一般急性缺血性卒中2w内启动抗凝");
				intent.putExtra("other",arrays[0]);
				intent.putExtra("title",mTitle);
				// The type goes out under "mType" alongside the original title, so the next screen
				// receives both values this screen was opened with.
				intent.putExtra("mType", mType);
				startActivity(intent);
				break;
			case R.id.simple_tx_1:
				// Rows 1 and 10 use the two-image dialog variant; rows 2 to 9 each pass a single
				// image.
				ShowXimageDialog2(QushuanSimpleActivity.this,
						mSimple_title_1.getText().toString(), R.mipmap.a1,
						R.mipmap.b1);
				break;
			case R.id.simple_title_2:
				Setting.setBackCode("1");
				Intent intent2 = new Intent(this, KangXueXiaobanActivity.class);
				// Rows 2 to 5 share this main text; rows 6 to 9 use a longer shared variant, and
				// rows 1 and 10 each have their own.
				intent2.putExtra("main", "GPIIbIIIa24h,后4-6h联合负荷剂量双抗");
				intent2.putExtra("other",arrays[1]);
				intent2.putExtra("title",mTitle);
				intent2.putExtra("mType", mType);
				startActivity(intent2);
				break;
			case R.id.simple_tx_2:
				// Single-image dialog captioned with row 2's title text.
				ShowXimageDialog(QushuanSimpleActivity.this,
						mSimple_title_2.getText().toString(), R.mipmap.a2);
				break;
			case R.id.simple_title_3:
				Setting.setBackCode("1");
				Intent intent3 = new Intent(this, KangXueXiaobanActivity.class);
				intent3.putExtra("main", "GPIIbIIIa24h,后4-6h联合负荷剂量双抗");
				intent3.putExtra("other",arrays[2]);
				intent3.putExtra("title",mTitle);
				intent3.putExtra("mType", mType);
				startActivity(intent3);
				break;
			case R.id.simple_tx_3:
				ShowXimageDialog(QushuanSimpleActivity.this,
						mSimple_title_3.getText().toString(), R.mipmap.b2);
				break;
			case R.id.simple_title_4:
				Setting.setBackCode("1");
				Intent intent4 = new Intent(this, KangXueXiaobanActivity.class);
				intent4.putExtra("main", "GPIIbIIIa24h,后4-6h联合负荷剂量双抗");
				intent4.putExtra("other",arrays[3]);
				intent4.putExtra("title",mTitle);
				intent4.putExtra("mType", mType);
				startActivity(intent4);
				break;
			case R.id.simple_tx_4:
				ShowXimageDialog(QushuanSimpleActivity.this,
						mSimple_title_4.getText().toString(), R.mipmap.c2);
				break;
			case R.id.simple_title_5:
				Setting.setBackCode("1");
				Intent intent5 = new Intent(this, KangXueXiaobanActivity.class);
				intent5.putExtra("main", "GPIIbIIIa24h,后4-6h联合负荷剂量双抗");
				intent5.putExtra("other",arrays[4]);
				intent5.putExtra("title",mTitle);
				intent5.putExtra("mType", mType);
				startActivity(intent5);
				break;
			case R.id.simple_tx_5:
				ShowXimageDialog(QushuanSimpleActivity.this,
						mSimple_title_5.getText().toString(), R.mipmap.d2);
				break;
			case R.id.simple_title_6:
				Setting.setBackCode("1");
				Intent intent6 = new Intent(this, KangXueXiaobanActivity.class);
				intent6.putExtra("main", "GPIIbIIIa24h,后4-6h联合负荷剂量双抗，2w内抗凝");
				intent6.putExtra("other",arrays[5]);
				intent6.putExtra("title",mTitle);
				intent6.putExtra("mType", mType);
				startActivity(intent6);
				break;
			case R.id.simple_tx_6:
				ShowXimageDialog(QushuanSimpleActivity.this,
						mSimple_title_6.getText().toString(), R.mipmap.a3);
				break;
			case R.id.simple_title_7:
				Setting.setBackCode("1");
				Intent intent7 = new Intent(this, KangXueXiaobanActivity.class);
				intent7.putExtra("main", "GPIIbIIIa24h,后4-6h联合负荷剂量双抗，2w内抗凝");
				intent7.putExtra("other",arrays[6]);
				intent7.putExtra("title",mTitle);
				intent7.putExtra("mType", mType);
				startActivity(intent7);
				break;
			case R.id.simple_tx_7:
				ShowXimageDialog(QushuanSimpleActivity.this,
						mSimple_title_7.getText().toString(), R.mipmap.b3);
				break;
			case R.id.simple_title_8:
				Setting.setBackCode("1");
				Intent intent8 = new Intent(this, KangXueXiaobanActivity.class);
				intent8.putExtra("main", "GPIIbIIIa24h,后4-6h联合负荷剂量双抗，2w内抗凝");
				intent8.putExtra("other",arrays[7]);
				intent8.putExtra("title",mTitle);
				intent8.putExtra("mType", mType);
				startActivity(intent8);
				break;
			case R.id.simple_tx_8:
				ShowXimageDialog(QushuanSimpleActivity.this,
						mSimple_title_8.getText().toString(), R.mipmap.c3);
				break;
			case R.id.simple_title_9:
				Setting.setBackCode("1");
				Intent intent9 = new Intent(this, KangXueXiaobanActivity.class);
				intent9.putExtra("main", "GPIIbIIIa24h,后4-6h联合负荷剂量双抗，2w内抗凝");
				intent9.putExtra("other",arrays[8]);
				intent9.putExtra("title",mTitle);
				intent9.putExtra("mType", mType);
				startActivity(intent9);
				break;
			case R.id.simple_tx_9:
				ShowXimageDialog(QushuanSimpleActivity.this,
						mSimple_title_9.getText().toString(), R.mipmap.d3);
				break;
				//最后一个
			case R.id.simple_title_10:
				Setting.setBackCode("1");
				Intent intent10 = new Intent(this, KangXueXiaobanActivity.class);
				// The only title case whose main text is used by no other row; it pairs with
				// arrays[9], the last entry.
				intent10.putExtra("main", "术后单抗阿司匹林即可");
				intent10.putExtra("other",arrays[9]);
				intent10.putExtra("title",mTitle);
				intent10.putExtra("mType", mType);
				startActivity(intent10);
				break;
				case R.id.simple_tx_10:
				ShowXimageDialog2(QushuanSimpleActivity.this,
						mSimple_title_10.getText().toString(), R.mipmap.a4,
						R.mipmap.b4);
				break;

		}
	}
	/**
	 * 拦截返回按钮监听事件
	 * @param keyCode   返回键码
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here instead of through the default back behaviour, matching the
		// on-screen back control.
		if (KeyEvent.KEYCODE_BACK == keyCode) { //这里返回拦截到了，处理onBackPressed方法的操作
			Intent intent = new Intent(this, QuShuanActivity.class);
			startActivity(intent);
			finish();
			// Returning true consumes the event, so the default back handling does not also run
			// after this screen has been finished.
			return true;
		}else {
			// Every other key goes to the base handling unchanged.
			return super.onKeyDown(keyCode, event);
		}
	}

}
