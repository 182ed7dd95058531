/*
 * Collects six yes/no risk-outcome choices from check boxes, stores them as a new
 * ProRiskYuhouChoice record for the current patient id, and then moves to the next screen.
 * onCreate binds the views, loads the patient's ProOtherBianLiang and ProPtientGcs records through
 * RealmHelper, and then wires the listeners. The assess button handler writes the choice and opens
 * RiskActivity_fx when both records were found, otherwise BianLiangActivity. The back arrow and
 * the hardware back key follow one rule: a non-empty "Last" extra returns to LiteratureActivity
 * with the KangShuanzhiliao URL, otherwise to KangShuanZhiLiaoActivity with this intent's action.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.outreport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.realm.realmbean.ProOtherBianLiang;
import com.calnotor.doctor_pro.realm.realmbean.ProPtientGcs;
import com.calnotor.doctor_pro.realm.realmbean.ProRiskYuhouChoice;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui.activity.bianliang.gcs.BianLiangActivity;
import com.calnotor.doctor_pro.ui.activity.bianliang.qiaojiequshuan.KangShuanZhiLiaoActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.Random;

public class PatientDetialActivity_FX1 extends BaseActivity {


    /**
     * Created in onCreate and used for the two lookups in initData and for saving the new choice
     * record.
     */
    private RealmHelper mRealmHelper;
    private String last;
    private Button mDanger_pinggu;
    private ImageView mLogin_back;
    /**
     * Each of these six strings holds "1" or "0" for its matching check box and is filled only
     * when the assess button is pressed.
     */
    private String Feiyan;
    private String XiaoHuaDao;
    public String ZhuYuanDeathRateGWTG;
    private String AIS30DeathRate;
    private String OneYearDeathRate;
    private String FuFaRisk;
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private CheckBox cb5;
    private CheckBox cb6;
    private ProOtherBianLiang mProOtherBianLiang;
    private ProPtientGcs mProPtientGcs;
    private ImageView login_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_detial__fx);

        // This optional extra decides where every back path goes: null or empty leads to
        // KangShuanZhiLiaoActivity, any other value to LiteratureActivity.
        last = getIntent().getStringExtra("Last");
        mRealmHelper = new RealmHelper(this);
        cb1 = (CheckBox) findViewById(R.id.cb1);
        cb2 = (CheckBox) findViewById(R.id.cb2);
        cb3 = (CheckBox) findViewById(R.id.cb3);
        cb4 = (CheckBox) findViewById(R.id.cb4);
        cb5 = (CheckBox) findViewById(R.id.cb5);
        cb6 = (CheckBox) findViewById(R.id.cb6);

        // initView must run before initListener, because initListener uses mLogin_back and
        // mDanger_pinggu, which initView binds.
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        // mLogin_back and login_back refer to the same view, so this listener replaces the one set
        // in initView. It follows the same navigation as that one.
        mLogin_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(last)) {
                    startActivity(new Intent(PatientDetialActivity_FX1.this, LiteratureActivity.class).putExtra("Baseurl", Constans.KangShuanzhiliao));
                    finish();
                    return;
                }
                Intent intent = new Intent(PatientDetialActivity_FX1.this, KangShuanZhiLiaoActivity.class);
                // The launching intent's action is passed on as "temp", and it is null when no
                // action was set.
                intent.putExtra("temp", getIntent().getAction());
                startActivity(intent);
                finish();
            }
        });
        mDanger_pinggu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A checked box maps to "1" and an unchecked one to "0", so each press rebuilds
                // all six flags from the boxes' current state.
                if (cb1.isChecked()) {
                    Feiyan = "1";
                } else {
                    Feiyan = "0";
                }

                if (cb2.isChecked()) {
                    XiaoHuaDao = "1";
                } else {
                    XiaoHuaDao = "0";
                }

                if (cb3.isChecked()) {
                    ZhuYuanDeathRateGWTG = "1";
                } else {
                    ZhuYuanDeathRateGWTG = "0";
                }

                if (cb4.isChecked()) {
                    AIS30DeathRate = "1";
                } else {
                    AIS30DeathRate = "0";
                }

                if (cb5.isChecked()) {
                    OneYearDeathRate = "1";
                } else {
                    OneYearDeathRate = "0";
                }

                if (cb6.isChecked()) {
                    FuFaRisk = "1";
                } else {
                    FuFaRisk = "0";
                }

                LogUtils.e("DangersFragment", Feiyan + XiaoHuaDao + ZhuYuanDeathRateGWTG + AIS30DeathRate + FuFaRisk);
                // The id is the current time plus two random offsets of 0–997 and 0–99 ms; at time
                // 1000 with draws 500 and 20, the id becomes 1520 and is stored as the string
                // "1520".
                long curtime = System.currentTimeMillis() + new Random().nextInt(998) + new Random().nextInt(100);
                ProRiskYuhouChoice choice = new ProRiskYuhouChoice();
                choice.realmSet$id(curtime + "");
                // pid uses the same Setting.getid() value that initData queried with, which ties
                // this choice to the patient whose records decide the next screen.
                choice.realmSet$pid(Setting.getid());
                choice.realmSet$Feiyan(Feiyan);
                choice.realmSet$XiaoHuaDao(XiaoHuaDao);
                choice.realmSet$ZhuYuanDeathRateGWTG(ZhuYuanDeathRateGWTG);
                choice.realmSet$AIS30DeathRate(AIS30DeathRate);
                choice.realmSet$OneYearDeathRate(OneYearDeathRate);
                choice.realmSet$FuFaRisk(FuFaRisk);

                mRealmHelper.addRiskYuhouChoice(choice);


                // Both records were read once in onCreate, so a record saved elsewhere after that
                // point is not seen here; when both are present, the flow goes to the risk screen
                // with action "99".
                if (mProOtherBianLiang != null && mProPtientGcs != null) {

                    Intent intent = new Intent(PatientDetialActivity_FX1.this, RiskActivity_fx.class);
                    intent.setAction("99");
                    startActivity(intent);

                    finish();

                } else if (mProOtherBianLiang != null && mProPtientGcs != null) {

                    Intent intent = new Intent(PatientDetialActivity_FX1.this, BianLiangActivity.class);
                    intent.putExtra("fx","0");
                    startActivity(intent);

                    finish();

                } else {
                    // Reached whenever either record is missing, and it opens BianLiangActivity
                    // with the extra fx set to "0".
                    Intent intent = new Intent(PatientDetialActivity_FX1.this, BianLiangActivity.class);
                    intent.putExtra("fx","0");
                    startActivity(intent);

                    finish();
                }

            }
        });
    }

    /**
     * Both lookups use the key Setting.getid(), and the assess handler treats a null result from
     * either one as a missing record.
     */
    private void initData() {
        mProOtherBianLiang = mRealmHelper.queryOtherBianLiangById(Setting.getid());
        mProPtientGcs = mRealmHelper.queryGcsById(Setting.getid());
    }


    /**
     * The back arrow is bound twice from the same id, into mLogin_back and login_back; the assess
     * button is bound as well.
     */
    private void initView() {
        mLogin_back = (ImageView) findViewById(R.id.login_back);


        mDanger_pinggu = (Button) findViewById(R.id.danger_pinggu);

        login_back = (ImageView) findViewById(R.id.login_back);

        login_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(last)) {
                    Intent intent = new Intent(PatientDetialActivity_FX1.this, LiteratureActivity.class);
                    intent.putExtra("Baseurl", Constans.KangShuanzhiliao);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(PatientDetialActivity_FX1.this, KangShuanZhiLiaoActivity.class);
                    intent.putExtra("temp", getIntent().getAction());
                    startActivity(intent);
                    finish();
                }


            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        boolean flag = false ;
        // Returning true for the back key consumes the event, so the default back handling does
        // not run as well; the navigation that follows matches the back arrow. Other keys go to
        // the superclass.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            flag = true;
            if (!TextUtils.isEmpty(last)) {
                Intent intent = new Intent(PatientDetialActivity_FX1.this, LiteratureActivity.class);
                intent.putExtra("Baseurl", Constans.KangShuanzhiliao);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(PatientDetialActivity_FX1.this, KangShuanZhiLiaoActivity.class);
                intent.putExtra("temp", getIntent().getAction());
                startActivity(intent);
                finish();
            }
        }else{
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
