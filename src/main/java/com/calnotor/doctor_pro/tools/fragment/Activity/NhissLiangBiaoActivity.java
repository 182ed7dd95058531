/*
 * Reuses the PingGu_Activity1 item-by-item screen but replaces onDone. The chosen item codes go to
 * the server with rule NIHSS, and the score and content from the reply are shown in a dialog whose
 * OK button calls leave(). No patient id is sent, only did and the auth token.
 */
package com.calnotor.doctor_pro.tools.fragment.Activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.calnotor.doctor_pro.bean.Beannihss;
import com.calnotor.doctor_pro.emergency.activity.PingGu_Activity1;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

/**
 * 量表工具里的NIHSS:逐项评估,选完后由服务器按"NIHSS"规则计算,显示分值和结果,不关联患者
 */
public class NhissLiangBiaoActivity extends PingGu_Activity1 {

    /**
     * The score argument is not sent; the score shown to the user comes from the server reply.
     */
    @Override
    protected void onDone(int[] codes, int score) {
        // This is the loading dialog from the parent; callFinishBack dismisses it.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://pro.clinic.example/app/nowview/scaleMessage");
        params.addBodyParameter("ckVals", getCkVals(codes));
        // rule NIHSS tells the server which scale to apply when it scores ckVals.
        params.addBodyParameter("rule", "NIHSS");
        params.addBodyParameter("authToken", Setting.getAuthToken());//安全令牌
        params.addBodyParameter("authUser", Setting.getDid());//医生工号
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Beannihss bean = GsonUtil.GsonToBean(result, Beannihss.class);
                    // Only the exact string SUCCESS counts; any other result shows the server
                    // message as a toast.
                    if (bean.getResult().equals("SUCCESS")) {
                        // The dialog cannot be cancelled, so it closes only through OK, which then
                        // calls leave().
                        new AlertDialog.Builder(NhissLiangBiaoActivity.this)
                                .setTitle(bean.getRespData().getScore() + "分")
                                .setMessage(bean.getRespData().getContent())
                                .setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface d, int which) {
                                        leave();
                                    }
                                })
                                .show();
                    } else {
                        ToastUtil.showShortToast(NhissLiangBiaoActivity.this, bean.getMessage());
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
}
