/*
 * Builds the risk and prognosis page, where six check boxes are each turned into a "1" or "0"
 * flag. When the evaluate button is pressed, the flags are stored in the fields, packed into a
 * ProRiskYuhouChoice record for the current patient from Setting, and saved through RealmHelper.
 * It then opens BianLiangActivity and finishes the host activity.
 */
package com.calnotor.doctor_pro.ui.activity.patientdetial.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProRiskYuhouChoice;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bianliang.gcs.BianLiangActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.Random;

//风险与预后评估
public class DangersFragment extends BaseFragment {

    /**
     * Holds the third check box's flag. Like the other flag fields, it stays null until the
     * evaluate button is first pressed.
     */
    public String ZhuYuanDeathRateGWTG;    //住院死亡率（GWTG）
    private View mView;
    private RealmHelper mRealmHelper;
    private Button mDanger_pinggu;
    private CheckBox cb1;
    private CheckBox cb2;
    private CheckBox cb3;
    private CheckBox cb4;
    private CheckBox cb5;
    private CheckBox cb6;
    private String Feiyan;    //肺炎
    private String XiaoHuaDao;    //消化道出血
    private String AIS30DeathRate;
    private String OneYearDeathRate;  // 一年内死亡率
    private String FuFaRisk;  //复发风险


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without a parent and returned whether or not initView runs.
        mView = View.inflate(getContext(), R.layout.fragment_danger, null);
        // The helper and listeners are set up only while the fragment is attached. Otherwise the
        // view is returned with no click handling.
        if (isAdded()){
            mRealmHelper = new RealmHelper(getContext());
            initView();

        }
        return mView;
    }

    private void initView() {
        cb1 = (CheckBox) mView.findViewById(R.id.cb1);
        cb2 = (CheckBox) mView.findViewById(R.id.cb2);
        cb3 = (CheckBox) mView.findViewById(R.id.cb3);
        cb4 = (CheckBox) mView.findViewById(R.id.cb4);
        cb5 = (CheckBox) mView.findViewById(R.id.cb5);
        cb6 = (CheckBox) mView.findViewById(R.id.cb6);
        mDanger_pinggu = (Button) mView.findViewById(R.id.danger_pinggu);
        mDanger_pinggu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every flag is set on each click, so none of them is null when the record is
                // built.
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
                // The log shows five flags in order, so checking cb1 and cb3 only gives "10100".
                LogUtils.e(DangersFragment.class.getSimpleName(), Feiyan + XiaoHuaDao + ZhuYuanDeathRateGWTG + AIS30DeathRate + FuFaRisk);
                // Adds two random offsets to the current millis, 0 to 997 and 0 to 99, so the id
                // lies 0 to 1096 past the current time.
                long id = System.currentTimeMillis() + new Random().nextInt(998) + new Random().nextInt(100);
                ProRiskYuhouChoice proRiskYuhouChoice = new ProRiskYuhouChoice();
                proRiskYuhouChoice.setId(id + "");
                // Ties the record to the patient currently selected in Setting.
                proRiskYuhouChoice.setPid(Setting.getid());
                proRiskYuhouChoice.setFeiyan(Feiyan);
                proRiskYuhouChoice.setXiaoHuaDao(XiaoHuaDao);
                proRiskYuhouChoice.setZhuYuanDeathRateGWTG(ZhuYuanDeathRateGWTG);
                proRiskYuhouChoice.setAIS30DeathRate(AIS30DeathRate);
                proRiskYuhouChoice.setOneYearDeathRate(OneYearDeathRate);
                proRiskYuhouChoice.setFuFaRisk(FuFaRisk);
                mRealmHelper.addRiskYuhouChoice(proRiskYuhouChoice);
                Intent intent = new Intent(getActivity(), BianLiangActivity.class);
                startActivity(intent);
                // Finishes the host detail activity, not just this fragment, so back does not
                // return to it.
                getActivity().finish();
            }
        });
    }
}
