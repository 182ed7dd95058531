/*
 * Shows a questionnaire and, on confirm, posts the answers to Constans.OTHER_UP along with
 * Setting's pid and did. Radio groups go through choice, giving the first checked button's value
 * or "-1"; multi-select groups join item results, each checked box adding its value and a comma;
 * single boxes go through yes, giving the value or "-1". A reply with code 200 returns to
 * BianLiangActivity1, and a reply Message is toasted. The back view and back key return without
 * saving.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

/**
 * 其他变量(急诊流程, 页面 P000509): 与 ui.activity.bianliang.other.OtherActivity 相同的问题,
 * 以当前患者 Setting.getPid() 保存到 Constans.OTHER_UP, 返回 BianLiangActivity1.
 */
public class OtherActivity1 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        findViewById(R.id.login_back).setOnClickListener(this);
        findViewById(R.id.tv_queding).setOnClickListener(this);
    }

    /**
     * Assumes id names a RadioButton in activity_other; any other view type throws
     * ClassCastException.
     */
    private boolean checked(int id) {
        return ((RadioButton) findViewById(id)).isChecked();
    }

    /**
     * 选中则为 "值,", 否则为空
     */
    private String item(int id, String value) {
        return ((CheckBox) findViewById(id)).isChecked() ? value + "," : "";
    }

    /**
     * 单选组: 选中按钮对应的值, 未作答为 "-1"
     */
    private String choice(int[] ids, String[] values) {
        // Buttons are tested in array order and the first checked one wins, so ids and values must
        // align; e.g. ids {rb_american0, rb_american1} with values {"符合", "不符合"} give "不符合" when
        // only rb_american1 is checked, and "-1" when neither is.
        for (int i = 0; i < ids.length; i++) {
            if (checked(ids[i])) {
                return values[i];
            }
        }
        return "-1";
    }

    /**
     * Unlike item, an unchecked box gives "-1" rather than an empty string, and no comma is added.
     */
    private String yes(int id, String value) {
        return ((CheckBox) findViewById(id)).isChecked() ? value : "-1";
    }

    private void UploadOther() {
        RequestParams params = new RequestParams(Constans.OTHER_UP);
        // The same pid is sent as both id and pid.
        params.addBodyParameter("id", Setting.getPid());
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("subtypeofapoplexy", choice(new int[]{R.id.rb_yaxing0, R.id.rb_yaxing1, R.id.rb_yaxing2},
                new String[]{"腔隙性", "非腔隙性", "未确定"}));
        // Checked items join in order with a trailing comma: both boxes give "CHF（心衰）,MI史," and
        // none gives an empty string.
        params.addBodyParameter("riskfactor", item(R.id.cb_danger0, "CHF（心衰）") + item(R.id.cb_danger1, "MI史"));
        params.addBodyParameter("concomitantdisease", item(R.id.cb_bansui0, "癌症") + item(R.id.cb_bansui1, "肾脏透析"));
        params.addBodyParameter("combineddisease", item(R.id.cb_jiwangshi0, "充血性心衰") + item(R.id.cb_jiwangshi1, "肝硬化")
                + item(R.id.cb_jiwangshi2, "消化性溃疡或既往华法林相关胃肠道出血") + item(R.id.cb_jiwangshi3, "COPD（慢性阻塞性肺病）"));
        params.addBodyParameter("OCSPtype", choice(new int[]{R.id.rb_ocsp0, R.id.rb_ocsp1, R.id.rb_ocsp2, R.id.rb_ocsp3},
                new String[]{"腔隙性脑梗死", "部分前循环梗死组", "完全前循环梗死组", "后循环梗死组"}));
        params.addBodyParameter("strokecriteria", choice(new int[]{R.id.rb_american0, R.id.rb_american1}, new String[]{"符合", "不符合"}));
        params.addBodyParameter("admissiondelay", choice(new int[]{R.id.rb_yanchi0, R.id.rb_yanchi1},
                new String[]{"延迟时间≥3小时", "延迟时间＜3小时"}));
        params.addBodyParameter("transportationmode", choice(new int[]{R.id.rb_yunshu0, R.id.rb_yunshu1, R.id.rb_yunshu2},
                new String[]{"私人交通", "非急诊方式", "从现场乘救护车"}));
        params.addBodyParameter("medicalhistory", item(R.id.cb_bingshi1, "颈动脉狭窄（>50%)") + item(R.id.cb_bingshi2, "外周血管疾病")
                + item(R.id.cb_bingshi4, "到达时间为周一至周五上午7点至下午5点"));
        params.addBodyParameter("peripheralarterialdisease", choice(new int[]{R.id.rb_zhouwei0, R.id.rb_zhouwei1}, new String[]{"有", "无"}));
        params.addBodyParameter("othercardiovasculardiseases", choice(new int[]{R.id.rb_other0, R.id.rb_other1}, new String[]{"有", "无"}));
        params.addBodyParameter("coronaryArterydisease", yes(R.id.cb_bingshi5, "冠状动脉疾病"));
        params.addBodyParameter("historyofdyslipidemia", yes(R.id.cb_bingshi3, "血脂异常病史"));
        params.addBodyParameter("accompanyingLanguageDisorders", yes(R.id.cb_bansui2, "伴随语言障碍"));
        params.addBodyParameter("smokingStory", yes(R.id.cb_jiwangshi4, "吸烟"));
        // Only a successful reply has an effect; the cancel, finish and error callbacks are empty.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                // If parsing yields null, the reply is ignored.
                if (codeBean != null) {
                    // goBack runs before the toast, so the toast is shown while this activity is
                    // already finishing; other codes only toast.
                    if (codeBean.code == 200) {
                        goBack();
                    }
                    if (codeBean.Message != null) {
                        ShowToast.showToast(OtherActivity1.this, codeBean.Message);
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callFinishBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
            }
        });
    }

    /**
     * Starts BianLiangActivity1 afresh, then finishes this screen so it does not stay underneath.
     */
    private void goBack() {
        Intent intent = new Intent(OtherActivity1.this, BianLiangActivity1.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        // super.onClick runs first so BaseActivity's own click handling still applies.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                goBack();
                break;
            case R.id.tv_queding:
                UploadOther();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to goBack, so leaving this way returns to
        // BianLiangActivity1 without uploading.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
