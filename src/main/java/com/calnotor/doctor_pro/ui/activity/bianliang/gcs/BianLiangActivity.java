/*
 * Shows a patient's checklist with two rows, one for the GCS result and one for the other
 * variables, and decides when the user may go on to the risk screen. onCreate loads the GCS record
 * and the other-variables record for Setting.getid(). initView then reads the prognosis-choice
 * record, whose Feiyan and XiaoHuaDao flags decide whether the GCS row is shown and whether a GCS
 * result is demanded on confirm. Each row opens its editor and finishes this screen, and the
 * editors come back by starting this activity again, which reloads every record. The "fx" extra
 * chooses between the fx and the plain risk and patient-detail screens.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.gcs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProOtherBianLiang;
import com.calnotor.doctor_pro.realm.realmbean.ProPtientGcs;
import com.calnotor.doctor_pro.realm.realmbean.ProRiskYuhouChoice;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bianliang.other.OtherActivity;
import com.calnotor.doctor_pro.ui.activity.bianliang.outreport.PatientDetialActivity_FX1;
import com.calnotor.doctor_pro.ui.activity.bianliang.outreport.RiskActivity_fx;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.RiskActivity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;

public class BianLiangActivity extends BaseActivity {

    private TextView bianliang_text1, bianliang_text2;
    private TextView mLogin_ok;
    private ImageView login_back;
    private ProPtientGcs mProPtientGcs;
    private RealmHelper mRealmHelper;
    private LinearLayout mBianliang_1, mBianliang_2;
    /**
     * Launching intent, kept so initView can read the "GCSState" extra that GCSActivity sends
     * back.
     */
    private Intent in;
    /**
     * Equals "GCSActivity" only when GCSActivity reopens this screen after a successful upload.
     */
    private String action;
    /**
     * Value of the "fx" extra; any non-null value selects the fx flow and is passed on as the
     * action of RiskActivity_fx.
     */
    private String mFx;
    /**
     * Null until the other-variables form has been saved for this patient id, and confirm is
     * refused while it is null.
     */
    private ProOtherBianLiang mProOtherBianLiang;
    /**
     * Copied from the prognosis-choice record in initView and left null when that record does not
     * exist; only Feiyan and XiaoHuaDao are read in this class.
     */
    public String Feiyan;
    public String XiaoHuaDao;
    public String ZhuYuanDeathRateGWTG;
    public String AIS30DeathRate;
    public String OneYearDeathRate;
    public String FuFaRisk;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bian_liang);
        mRealmHelper = new RealmHelper(this);
        mProPtientGcs = mRealmHelper.queryGcsById(Setting.getid());
        in=getIntent();
        action = in.getAction();
        mFx = in. getStringExtra("fx");
        // Queried once here, so a row saved by OtherActivity is seen only because that screen
        // restarts this activity.
        mProOtherBianLiang = mRealmHelper.queryOtherBianLiangById(Setting.getid());
        initView();
    }

    private void initView() {

        bianliang_text1 = (TextView) findViewById(R.id.bianliang_text1);
        bianliang_text2 = (TextView) findViewById(R.id.bianliang_text2);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        mBianliang_1 = (LinearLayout) findViewById(R.id.bianliang_1);
        mBianliang_2 = (LinearLayout) findViewById(R.id.bianliang_2);
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm requires both parts: the other-variables record must exist, and the GCS
                // text must be non-blank after trimming, unless both choice flags are "0" and the
                // GCS row is hidden. Any blank or whitespace-only GCSState counts as not done.
                if (mProOtherBianLiang==null){
                    ShowToast.showToast(BianLiangActivity.this,"请先完成其他变量");
                }else{
                    if (!("0".equals(Feiyan) && "0".equals(XiaoHuaDao))
                            && TextUtils.isEmpty(bianliang_text1.getText().toString().trim())) {
                        ShowToast.showToast(BianLiangActivity.this,"请先完成GCS评分");

                    }else{
                        // Both branches finish this screen, so returning from the risk screen
                        // needs a fresh launch.
                        if (mFx != null) {
                            Intent intent = new Intent(BianLiangActivity.this, RiskActivity_fx.class);
                            intent.setAction(mFx);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(BianLiangActivity.this, RiskActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            }
        });
        // Loaded after the confirm listener is registered, which is harmless because the listener
        // reads Feiyan and XiaoHuaDao only when clicked.
        ProRiskYuhouChoice proriskyuhouchoice = mRealmHelper.queryRiskYuhouChoiceById(Setting.getid());
        if (proriskyuhouchoice!=null){
            Feiyan = proriskyuhouchoice.realmGet$Feiyan();
            XiaoHuaDao = proriskyuhouchoice.realmGet$XiaoHuaDao();
            ZhuYuanDeathRateGWTG = proriskyuhouchoice.realmGet$ZhuYuanDeathRateGWTG();
            AIS30DeathRate = proriskyuhouchoice.realmGet$AIS30DeathRate();
            OneYearDeathRate = proriskyuhouchoice.realmGet$OneYearDeathRate();
            FuFaRisk = proriskyuhouchoice.realmGet$FuFaRisk();
        }
        // If either flag is null, the row keeps its layout visibility, and confirm still demands
        // GCS text because "0".equals(null) is false.
        if (Feiyan !=null&&XiaoHuaDao !=null){
            if (Feiyan.equals("0")&&XiaoHuaDao.equals("0")){
                mBianliang_1.setVisibility(View.GONE);
            }else {
                mBianliang_1.setVisibility(View.VISIBLE);

            }
        }
        mBianliang_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    Intent intent = new Intent(BianLiangActivity.this, GCSActivity.class);
                    startActivity(intent);
                    finish();

            }
        });
        bianliang_text1.setOnClickListener(this);
        // The extra is applied first, and a stored GCSState below overwrites it, so the Realm
        // record wins whenever it has a state.
        if ("GCSActivity".equals(action)) {
            bianliang_text1.setText(in.getStringExtra("GCSState"));
        }
        if (mProPtientGcs!=null && mProPtientGcs.realmGet$GCSState()!=null){
            bianliang_text1.setText(mProPtientGcs.realmGet$GCSState());
        }
        // Only the existence of the record is shown; its contents are not checked.
        if (mProOtherBianLiang!=null){
            bianliang_text2.setText("完成");
        }
        mBianliang_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BianLiangActivity.this, OtherActivity.class);
                startActivity(intent);
                finish();
            }
        });
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mFx != null) {
                    Intent intent = new Intent(BianLiangActivity.this, PatientDetialActivity_FX1.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(BianLiangActivity.this, Patient_Detail_Activity.class);
                    intent.putExtra("key","1");
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    /**
     * Finishing on every stop means any screen started from here, or the home button, destroys
     * this activity, and each return rebuilds it from Realm.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        // Unlike login_back, this ignores mFx and always opens Patient_Detail_Activity with key
        // "1". It consumes the event so the default back handling does not run.
        if ((KeyEvent.KEYCODE_BACK == keyCode)) {
            Intent intent = new Intent(this, Patient_Detail_Activity.class);
            intent.putExtra("key","1");
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
