/*
 * Lists five education topics as tappable rows and routes each tap to an image screen. The first
 * four reuse TuPianActivity with "nextintent" set to "1" through "4", and the fifth opens
 * ChuYuanTupianActivity. This activity is the one click listener for all six views and dispatches
 * on view id. Every route calls finish after starting the next screen, so the image screens must
 * restart this one on back. Leaving by the back arrow or the hardware back key calls
 * Setting.setTemp(2) and opens MainActivity with "pageindex" "3".
 */
package com.calnotor.doctor_pro.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

public class YangLieActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout person_center_thromreport;
    private LinearLayout activity_yang_lie;
    private RelativeLayout person_center_canclethromreport;
    private RelativeLayout person_center_antithromreport;
    private RelativeLayout person_center_tiareport;
    private RelativeLayout person_center_chuyuanreport;
    private ImageView login_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yang_lie);
        initView();
    }

    private void initView() {
        person_center_thromreport = (RelativeLayout) findViewById(R.id.person_center_thromreport);
        person_center_canclethromreport = (RelativeLayout) findViewById(R.id.person_center_canclethromreport);
        person_center_antithromreport = (RelativeLayout) findViewById(R.id.person_center_antithromreport);
        person_center_tiareport = (RelativeLayout) findViewById(R.id.person_center_tiareport);
        person_center_chuyuanreport = (RelativeLayout) findViewById(R.id.person_center_chuyuanreport);
        activity_yang_lie = (LinearLayout) findViewById(R.id.activity_yang_lie);
        // All six clickable views share this activity as their listener, so onClick needs a case
        // for each id; a view wired here without a matching case is ignored by the switch.
        person_center_thromreport.setOnClickListener(this);
        person_center_canclethromreport.setOnClickListener(this);
        person_center_antithromreport.setOnClickListener(this);
        person_center_tiareport.setOnClickListener(this);
        person_center_chuyuanreport.setOnClickListener(this);
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Resource ids used as case labels must be compile-time constants, which holds in an
        // application module but not in an Android library module.
        switch (v.getId()) {
            case R.id.person_center_thromreport://溶栓宣教
                Intent intent_ThRomReport = new Intent(this, TuPianActivity.class);
                // The value must be one of the strings TuPianActivity compares against; "1" here
                // selects its first drawable.
                intent_ThRomReport.putExtra("nextintent", "1");
                startActivity(intent_ThRomReport);
                finish();
                break;
            case R.id.person_center_canclethromreport://取消溶栓宣教
                Intent intent_CancleThRomReport = new Intent(this, TuPianActivity.class);
                intent_CancleThRomReport.putExtra("nextintent", "2");
                startActivity(intent_CancleThRomReport);
                finish();
                break;
            case R.id.person_center_antithromreport://抗栓宣教
                Intent intent_AntiThRomReport = new Intent(this, TuPianActivity.class);
                intent_AntiThRomReport.putExtra("nextintent", "3");
                startActivity(intent_AntiThRomReport);
                finish();
                break;
            case R.id.person_center_tiareport://TIA宣教
                Intent intent_TiaReport = new Intent(this, TuPianActivity.class);
                intent_TiaReport.putExtra("nextintent", "4");
                startActivity(intent_TiaReport);
                finish();
                break;
            case R.id.person_center_chuyuanreport://出院宣教
                // No extra is passed, so this topic bypasses TuPianActivity's number-based image
                // choice.
                Intent intent_chuyuanReport = new Intent(this, ChuYuanTupianActivity.class);
                startActivity(intent_chuyuanReport);
                finish();
                break;
            case R.id.login_back:
                // Same steps as the hardware back key in onKeyDown; change both together so the
                // two exits stay consistent.
                Setting.setTemp(2);
                Intent intent = new Intent(YangLieActivity.this, MainActivity.class);
                intent.putExtra("pageindex", "3");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default back handling does not also run
        // after MainActivity is started; other keys fall through to BaseActivity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Setting.setTemp(2);
            Intent intent = new Intent(YangLieActivity.this, MainActivity.class);
            intent.putExtra("pageindex", "3");
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
