/*
 * Extends the item-by-item NIHSS assessment so that, inside the emergency flow, its answers are
 * saved on the server. When the base class reports completion through onDone, getCkVals encodes
 * the chosen options and addStrokeScaleValue stores them. A SUCCESS reply then triggers loadData,
 * which asks countSSR for the NIHSS score of the same round and leaves the screen. Both requests
 * use the round number read once in onCreate, and only round "1" writes the returned score into
 * Setting.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.bean.Bean9;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui.activity.PingGu_Activity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

/**
 * NIHSS逐项评估(急诊流程):评估完成后把各项选择提交给服务器(第inputTimes次,默认1),
 * 服务器计算评分后回到上一界面,上一界面在onResume里重新读取评分
 */
public class PingGu_Activity1 extends PingGu_Activity {
    //每项第一个选项的题号,选项分值为几就往后数几个,与NHISS1Activity相同
    private static final int[] CK_CODES = {49, 53, 56, 59, 62, 66, 70, 76, 82, 88, 94, 98, 101, 105, 109};
    /**
     * Assessment round, taken from the "inputTimes" extra and defaulting to "1". It is kept as a
     * string and compared with equals.
     */
    public String inputTimes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputTimes = getIntent().getStringExtra("inputTimes");
        if (inputTimes == null) {
            inputTimes = "1";
        }
    }

    //"题号#答案",中间用逗号隔开
    public String getCkVals(int[] codes) {
        // Each item's chosen option index is added to that item's first code and formatted as six
        // digits with a CI prefix. For example, codes {0, 2, …} gives "CI000049#1,CI000055#1,…",
        // since 49+0=49 and 53+2=55. Each entry ends in "#1", marking that option as the one
        // chosen.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(String.format("CI%06d#1", CK_CODES[i] + codes[i]));
        }
        return sb.toString();
    }

    @Override
    protected void onDone(int[] codes, int score) {
        // This dialog is dismissed only in callFinishBack, so it stays up until the store request
        // has completed in any way.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams entity = new RequestParams("https://service.example/app/api/b/addStrokeScaleValue");
        // appCurrPage and inputPage are fixed page codes sent along with the values, and
        // inputTimes keeps separate rounds apart.
        entity.addBodyParameter("appCurrPage", "P000203");
        entity.addBodyParameter("ckVals", getCkVals(codes));
        entity.addBodyParameter("inputPage", "P000211");
        entity.addBodyParameter("inputTimes", inputTimes);
        entity.addBodyParameter("pid", Setting.getPid());
        entity.addBodyParameter("authToken", Setting.getAuthToken());
        entity.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(entity, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        // The score is requested only after the values are stored, so countSSR
                        // works on this round's answers.
                        loadData();
                    } else {
                        ToastUtil.showShortToast(PingGu_Activity1.this, bean4.getMessage());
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
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    //服务器计算NIHSS评分
    private void loadData() {
        RequestParams entity = new RequestParams("https://service.example/app/api/b/countSSR");
        entity.addBodyParameter("strokeScale", "NIHSS");
        entity.addBodyParameter("inputTimes", inputTimes);
        entity.addBodyParameter("pid", Setting.getPid());
        entity.addBodyParameter("authToken", Setting.getAuthToken());
        entity.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(entity, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean9 bean9 = GsonUtil.GsonToBean(result, Bean9.class);
                    if (bean9.getResult().equals("SUCCESS")) {
                        // Only the first round overwrites the NIHSS score kept in Setting; later
                        // rounds still leave the screen but keep the stored score unchanged.
                        if (inputTimes.equals("1")) {
                            Setting.setNIHSSSCORE(bean9.getRespData().getStrokeScore());
                        }
                        // The screen closes only on a SUCCESS reply from countSSR; on any other
                        // reply it stays open.
                        leave();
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
}
