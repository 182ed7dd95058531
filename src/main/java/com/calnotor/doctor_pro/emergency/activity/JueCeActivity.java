/*
 * Runs a decision step that needs an NIHSS score and a past-history entry, then saves a JiWangShi
 * record through RealmHelper and opens ChuBuZhenDuan_ZhengChang_Activity. onCreate records a
 * progress value for the current Setting id, reads the optional jibingmrs extra and builds the
 * view. onResume refreshes both labels from Setting each time the screen returns. Most history
 * fields of the saved record are read from static fields of JiwangshiActivity1 as they stand when
 * the decision button is pressed. A Chronometer shows time elapsed since Setting's base time, with
 * display handled by BaseActivity helpers.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.ChuBuZhenDuan_ZhengChang_Activity;
import com.calnotor.doctor_pro.emergency.activity.JiwangshiActivity1;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.widget.NIHSSWindow;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.TimeUtiles;

import java.util.Random;

public class JueCeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView toolbar_title;
    private TextView pcreate_gettiem;
    private SeekBar id_seekbar_1;
    private RelativeLayout title_time_all;
    private LinearLayout ll_time;
    private Chronometer times;
    private ImageView ct_pop;
    private TextView tv2;
    private TextView tv2_0;
    private TextView tv2_1;
    private RelativeLayout f1_nihss;
    private TextView juece;
    private TextView tv1;
    private TextView bixuan1;
    private RelativeLayout f1_jiwangshi;
    private LinearLayout f1_all;
    private RealmHelper mRealmHelper;
    /**
     * History text passed in as the jibingmrs extra; null when the launching intent omits it, in
     * which case onResume leaves the label alone.
     */
    private String jibingmrs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jue_ce);
        mRealmHelper =new RealmHelper(this);
        // Stores the progress value "40" for the current patient id as soon as the screen opens,
        // before anything is entered.
        mRealmHelper.updateDog7(Setting.getid(), "40");
        jibingmrs= getIntent().getStringExtra("jibingmrs");
        initView();
    }


    private void initView() {
            //开始位置
            back = (ImageView) findViewById(R.id.back);
            toolbar_title = (TextView) findViewById(R.id.toolbar_title);
            // 计时
            pcreate_gettiem = (TextView) findViewById(R.id.pcreate_gettiem);
            id_seekbar_1 = (SeekBar) findViewById(R.id.id_seekbar_1);
            title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
            ll_time = (LinearLayout) findViewById(R.id.ll_time);
            times = (Chronometer) findViewById(R.id.times);
            ct_pop = (ImageView) findViewById(R.id.ct_pop);
            ct_pop.setOnClickListener(this);
            tv2 = (TextView) findViewById(R.id.tv2);
            tv2_0 = (TextView) findViewById(R.id.tv2_0);
            //NIHSS值
            tv2_1 = (TextView) findViewById(R.id.tv2_1);
            //NIHSS
            f1_nihss = (RelativeLayout) findViewById(R.id.f1_nihss);
            juece = (TextView) findViewById(R.id.juece);
            tv1 = (TextView) findViewById(R.id.tv1);
            bixuan1 = (TextView) findViewById(R.id.bixuan1);
            //既往史
            f1_jiwangshi = (RelativeLayout) findViewById(R.id.f1_jiwangshi);
            f1_all = (LinearLayout) findViewById(R.id.f1_all);
            f1_nihss.setOnClickListener(this);
            f1_jiwangshi.setOnClickListener(this);
            juece.setOnClickListener(this);
            back.setOnClickListener(this);

        //开始计时器
        long time = System.currentTimeMillis() - Setting.getBaseTime();
        // Whole hours since the base time: the long division truncates before widening to float,
        // so 5,400,000 ms (90 minutes) gives 1.0, not 1.5.
        float time2 = (time) / (60 * 60 * 1000);
        HideClock(times, ll_time, time2);
        // Shifting the base back by the wall-clock time elapsed since Setting's base time makes
        // the chronometer count from that moment; a base time 90 seconds ago shows 01:30 at once.
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        SeekBar id_seekbar_1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        // Hands the chronometer, seek bar and title layout to BaseActivity's animation helper.
        initAnimation(times,id_seekbar_1, title_time_all);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extra is applied first, so a non-empty history stored in Setting, checked below,
        // overwrites it.
        if (jibingmrs!=null){
            bixuan1.setText(jibingmrs);
        }
        // An empty or null stored score leaves the label as it was, so the placeholder stays until
        // a score exists.
        if (Setting.getNIHSSSCORE()!=null&&!Setting.getNIHSSSCORE().equals(""))//“NIHSS”评分结果
        {
            tv2_1.setText(""+Setting.getNIHSSSCORE());
        }
        if (Setting.getJiWangShi()!=null&&!Setting.getJiWangShi().equals(""))
        {
            bixuan1.setText(Setting.getJiWangShi());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back returns to MainActivity and finishes this screen instead of popping the
                // stack.
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.f1_jiwangshi:
                // Finishes this screen, removing it from the back stack while the history screen
                // is open.
                Intent intent = new Intent(this, com.calnotor.doctor_pro.emergency.activity.JiwangshiActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.f1_nihss:
                // The window receives tv2_1, the label that the decision check below reads for the
                // score.
                NIHSSWindow nihssWindow = new NIHSSWindow(JueCeActivity.this, this, tv2_1);
                nihssWindow.show(f1_all);
                break;
            case R.id.juece:

                // Saving is blocked while either label still shows its placeholder text; each
                // check toasts and breaks out of the switch without saving.
                if (tv2_1.getText().toString().trim().equals("必选")) {
                    ToastUtil.showShortToast(JueCeActivity.this, "请输入NIHSS评分");
                    break;
                }

                if (bixuan1.getText().toString().trim().equals("必选")) {
                    ToastUtil.showShortToast(JueCeActivity.this, "请输入既往史");
                    break;
                }
                //2、绑定数据，创建对象
                JiWangShi jiWangShi = new JiWangShi();
                //3、存储主键策略：时间戳+随机数
                int value = new Random().nextInt(100);
                // Numeric addition happens before string conversion, so millis 1000 with value 42
                // gives "1043"; the random part only varies the key by 1 to 100.
                String time1 = System.currentTimeMillis() + value + 1 + "";
                jiWangShi.realmSet$id(time1);
                // Patient, mrs and did values come from Setting, not from this screen's labels.
                jiWangShi.realmSet$pid(Setting.getid());
                jiWangShi.realmSet$mrs(Setting.getmRs());
                jiWangShi.realmSet$did(Setting.getDid());

                // Logs code1 to code7 before they are copied, with only the first separated by a
                // colon.
                Log.e("jiWangShi", JiwangshiActivity1.code1+":"+ JiwangshiActivity1.code2
                        + JiwangshiActivity1.code3
                        + JiwangshiActivity1.code4
                        + JiwangshiActivity1.code5
                        + JiwangshiActivity1.code6
                        + JiwangshiActivity1.code7);
                // Fields from here on are copied from JiwangshiActivity1's static state, not from
                // the labels shown here.
                jiWangShi.realmSet$cerebralInfarction(JiwangshiActivity1.code1);
                jiWangShi.realmSet$TIA(JiwangshiActivity1.code2);
                jiWangShi.realmSet$fa(JiwangshiActivity1.code3);
                jiWangShi.realmSet$chd(JiwangshiActivity1.code4);
                jiWangShi.realmSet$mi(JiwangshiActivity1.code5);
                jiWangShi.realmSet$dm(JiwangshiActivity1.code6);
                jiWangShi.realmSet$eh(JiwangshiActivity1.code7);
                jiWangShi.realmSet$ciDrugs(JiwangshiActivity1.NaogengK);
                //房颤
                jiWangShi.realmSet$isFhl(JiwangshiActivity1.FangchanF);
                //冠心病
                jiWangShi.realmSet$coronaryDrugs(JiwangshiActivity1.GuanxinbingK);
                //心肌梗死
                jiWangShi.realmSet$miDrugsing(JiwangshiActivity1.XingjigengsiK);
                // Stamps the record with the current time from TimeUtiles.
                jiWangShi.realmSet$ctTime(TimeUtiles.getCurrenttime());
                // The record is added before navigating, so the next screen opens after the save
                // call returns.
                mRealmHelper.addJiWangShi(jiWangShi);
                //5、页面跳转
                Intent intent3 = new Intent(this, ChuBuZhenDuan_ZhengChang_Activity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.ct_pop:
                showTime();
                break;
        }
    }
}
