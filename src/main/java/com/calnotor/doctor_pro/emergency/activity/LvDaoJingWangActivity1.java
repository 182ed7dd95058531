/*
 * Lets the user tick any of twelve past-history check boxes and save them for the current patient.
 * On every resume Download reads codes saved under input page P000005 and ticks the matching
 * boxes. Save rebuilds a comma-separated ckVals string from the boxes and Upload posts it with
 * page P000006. Only a SUCCESS reply stores the string in Setting, and saving does not leave the
 * screen. Both the back icon and the hardware back key go to JiWangShiActivity4 and finish this
 * activity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.List;

import org.xutils.http.RequestParams;

/*
*功能：既往史选择
*/
public class LvDaoJingWangActivity1 extends BaseActivity implements View.OnClickListener {


    private Toolbar toolbar;
    private RelativeLayout activity_pgjing_wang;
    private ImageView change_info_back;
    /**
     * Box cb_bansuiN stands for check code P000005-cf-(N+1), so cb_bansui0 is cf-01 and
     * cb_bansui11 is cf-12. This offset is kept in both save and Download.
     */
    private CheckBox cb_bansui0, cb_bansui1, cb_bansui2, cb_bansui3, cb_bansui4, cb_bansui5, cb_bansui6,
            cb_bansui7, cb_bansui8, cb_bansui9, cb_bansui10, cb_bansui11;
    /**
     * Buffer shared across saves; the save branch clears it first so that earlier selections never
     * carry over.
     */
    private StringBuffer stringBuffer = new StringBuffer();
    private TextView save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pgjing_wang1);
        initView();
    }

    /**
     * Binds the twelve boxes, the back icon, the root layout, the toolbar and the save text, all
     * with this activity as click listener. Only save and change_info_back are handled in onClick.
     */
    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        cb_bansui0 = (CheckBox) findViewById(R.id.cb_bansui0);
        cb_bansui0.setOnClickListener(this);
        cb_bansui1 = (CheckBox) findViewById(R.id.cb_bansui1);
        cb_bansui1.setOnClickListener(this);
        cb_bansui2 = (CheckBox) findViewById(R.id.cb_bansui2);
        cb_bansui2.setOnClickListener(this);
        cb_bansui3 = (CheckBox) findViewById(R.id.cb_bansui3);
        cb_bansui3.setOnClickListener(this);
        cb_bansui4 = (CheckBox) findViewById(R.id.cb_bansui4);
        cb_bansui4.setOnClickListener(this);
        cb_bansui5 = (CheckBox) findViewById(R.id.cb_bansui5);
        cb_bansui5.setOnClickListener(this);
        cb_bansui6 = (CheckBox) findViewById(R.id.cb_bansui6);
        cb_bansui6.setOnClickListener(this);
        cb_bansui7 = (CheckBox) findViewById(R.id.cb_bansui7);
        cb_bansui7.setOnClickListener(this);
        cb_bansui8 = (CheckBox) findViewById(R.id.cb_bansui8);
        cb_bansui8.setOnClickListener(this);
        cb_bansui9 = (CheckBox) findViewById(R.id.cb_bansui9);
        cb_bansui9.setOnClickListener(this);
        cb_bansui10 = (CheckBox) findViewById(R.id.cb_bansui10);
        cb_bansui10.setOnClickListener(this);
        cb_bansui11 = (CheckBox) findViewById(R.id.cb_bansui11);
        cb_bansui11.setOnClickListener(this);
        activity_pgjing_wang = (RelativeLayout) findViewById(R.id.activity_pgjing_wang);
        activity_pgjing_wang.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save:
                String ckVals;
                // 每次保存都按当前勾选重新拼接
                stringBuffer.setLength(0);
                // Each checked box adds "<code>#1," in box order, so the string always ends with a
                // comma when anything is checked.
                if (cb_bansui0.isChecked()) {
                    stringBuffer.append("P000005-cf-01#1" + ",");
                }
                if (cb_bansui1.isChecked()) {
                    stringBuffer.append("P000005-cf-02#1" + ",");
                }
                if (cb_bansui2.isChecked()) {
                    stringBuffer.append("P000005-cf-03#1" + ",");
                }
                if (cb_bansui3.isChecked()) {
                    stringBuffer.append("P000005-cf-04#1" + ",");
                }
                if (cb_bansui4.isChecked()) {
                    stringBuffer.append("P000005-cf-05#1" + ",");
                }
                if (cb_bansui5.isChecked()) {
                    stringBuffer.append("P000005-cf-06#1" + ",");
                }
                if (cb_bansui6.isChecked()) {
                    stringBuffer.append("P000005-cf-07#1" + ",");
                }
                if (cb_bansui7.isChecked()) {
                    stringBuffer.append("P000005-cf-08#1" + ",");
                }
                if (cb_bansui8.isChecked()) {
                    stringBuffer.append("P000005-cf-09#1" + ",");
                }
                if (cb_bansui9.isChecked()) {
                    stringBuffer.append("P000005-cf-10#1" + ",");
                }
                if (cb_bansui10.isChecked()) {
                    stringBuffer.append("P000005-cf-11#1" + ",");
                }
                if (cb_bansui11.isChecked()) {
                    stringBuffer.append("P000005-cf-12#1" + ",");
                }
                // For example, with boxes 0 and 2 checked, ckVals is
                // "P000005-cf-01#1,P000005-cf-03#1,". With none checked it is the empty string,
                // and that is still uploaded.
                ckVals = stringBuffer.toString();
                //上传
                Upload(ckVals);

                break;

            //  返回既往史页面
            case R.id.change_info_back:
                // Leaves without saving; unsaved ticks are lost.
                Intent intent = new Intent(LvDaoJingWangActivity1.this, JiWangShiActivity4.class);
                startActivity(intent);
                finish();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs each time the screen returns to the front, so the boxes are refreshed from the
        // server after every resume.
        Download();
    }

    /**
     * Posts page codes P000006 and P000005 with the Setting credentials and ticks every box whose
     * code appears in the reply.
     */
    private void Download() {
        RequestParams params = new RequestParams("https://pro.service.example/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("appCurrPage", "P000006");
        //inputPage 前一个设置点ID(匹配相应报文获取所有打勾选择点)
        params.addBodyParameter("inputPage", "P000005");

        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {

                if (result != null) {
                    Bean35 bean = GsonUtil.GsonToBean(result, Bean35.class);
                    String result1 = bean.getResult();
                    // A null body is ignored; the result field must be "SUCCESS" before any box
                    // changes.
                    if (result1.equals("SUCCESS")) {

                        List<Bean35.RespListBean> respList = bean.getRespList();

                        // Boxes are only ever set to checked here, never cleared. A box the user
                        // ticked before a resume stays ticked even if the server does not return
                        // its code.
                        for (int i = 0; i < respList.size(); i++) {
                            String ckCode = respList.get(i).getCkCode();

                            // The constant comes first in equals, so an entry with a null ckCode
                            // matches nothing instead of throwing.
                            if ("P000005-cf-01".equals(ckCode)) {
                                cb_bansui0.setChecked(true);
                            }
                            if ("P000005-cf-02".equals(ckCode)) {
                                cb_bansui1.setChecked(true);
                            }
                            if ("P000005-cf-03".equals(ckCode)) {
                                cb_bansui2.setChecked(true);
                            }
                            if ("P000005-cf-04".equals(ckCode)) {
                                cb_bansui3.setChecked(true);
                            }
                            if ("P000005-cf-05".equals(ckCode)) {
                                cb_bansui4.setChecked(true);
                            }
                            if ("P000005-cf-06".equals(ckCode)) {
                                cb_bansui5.setChecked(true);
                            }
                            if ("P000005-cf-07".equals(ckCode)) {
                                cb_bansui6.setChecked(true);
                            }
                            if ("P000005-cf-08".equals(ckCode)) {
                                cb_bansui7.setChecked(true);
                            }
                            if ("P000005-cf-09".equals(ckCode)) {
                                cb_bansui8.setChecked(true);
                            }
                            if ("P000005-cf-10".equals(ckCode)) {
                                cb_bansui9.setChecked(true);
                            }
                            if ("P000005-cf-11".equals(ckCode)) {
                                cb_bansui10.setChecked(true);
                            }
                            if ("P000005-cf-12".equals(ckCode)) {
                                cb_bansui11.setChecked(true);
                            }
                        }

                    } else {
                        // A reply other than SUCCESS shows the server message as a short toast.
                        ToastUtil.showShortToast(LvDaoJingWangActivity1.this, bean.getMessage());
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
                // The message is read and dropped; a failed fetch shows nothing and leaves the
                // boxes unchanged.
                ex.getMessage();
            }

        });

    }


    /**
     * Posts the built ckVals for pages P000006 and P000005 with the Setting credentials. ckVals is
     * final because the success callback uses it.
     */
    private void Upload(final String ckVals) {

        RequestParams params = new RequestParams("https://pro.service.example/api/b/addStrokeScaleValue");
        params.addBodyParameter("appCurrPage", "P000006");
        params.addBodyParameter("inputPage", "P000005");
        params.addBodyParameter("ckVals", ckVals);

        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Bean4 bean = GsonUtil.GsonToBean(result, Bean4.class);
                    String result1 = bean.getResult();
                    // Setting is updated only on SUCCESS, so a rejected save leaves the earlier
                    // stored value as it was.
                    if (result1.equals("SUCCESS")) {
                        Setting.setPingGuJWS(ckVals);
                    } else {
                        ToastUtil.showShortToast(LvDaoJingWangActivity1.this, bean.getMessage());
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
                // Unlike Download, a failed save request shows a toast.
                ToastUtil.showShortToast(LvDaoJingWangActivity1.this, "保存失败");
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //回到既往史
        boolean flag = true;
        // The back key is consumed and does the same thing as the back icon: it starts
        // JiWangShiActivity4, finishes this activity and returns true.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(LvDaoJingWangActivity1.this, JiWangShiActivity4.class);
            startActivity(intent);
            finish();
        } else {
            // Every other key keeps the BaseActivity handling and its return value.
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
