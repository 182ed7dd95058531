/*
 * Edits two three-choice answers on page PD000004. Each time the screen resumes, it loads the
 * saved values, records them in startHashmap and checks the matching RadioButtons. Save reads the
 * checked buttons into endHashmap and the ckVals string, and shows a confirm dialog only when some
 * chosen value differs from the loaded one; confirming posts ckVals back for the same page. The
 * back button and the hardware back key both open PatientInfoActivity and finish without saving.
 * The two maps and the s1, s2 and ckVals fields are shared between the load, the save click and
 * the upload.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean35;
import com.calnotor.doctor_pro.bean.Bean4;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.http.RequestParams;

/**
 * 个人史
 */
public class GeRenShiActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Each row holds the three answers of one question: server value 1 maps to the first button, 0
     * to the second and 2 to the third.
     */
    private RadioButton rg_11, rg_12, rg_13;
    private RadioButton rg_21, rg_22, rg_23;
    private StringBuffer stringBuffer;
    /**
     * The last encoded pair for each question, kept across save clicks; if no button in a group is
     * checked, the earlier text is reused, which starts out empty.
     */
    private String s1 = "";
    private String s2 = "";
    /**
     * Both pairs joined, each ending in a comma, e.g. PD000004-01#0,PD000004-02#1, ; the confirm
     * button's listener reads this field when it is tapped.
     */
    private String ckVals = "";
    /**
     * Values as loaded from the server, keyed by ckCode; each load overwrites entries but never
     * removes any.
     */
    private HashMap<String, String> startHashmap = new HashMap<>();
    /**
     * Values chosen at save time, only for questions that have a checked button; save compares
     * them against startHashmap.
     */
    private HashMap<String, String> endHashmap = new HashMap<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ge_ren_shi);
        initView();
    }
    LinearLayout activity_ge_ren_shi;
    RadioGroup rg_1, rg_2;
    /**
     * Makes this activity the click listener of the back button, save, textView3, each RadioButton
     * and both RadioGroups. onClick acts only on the back and save ids, so the other taps reach
     * just BaseActivity.onClick.
     */
    private void initView() {
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        activity_ge_ren_shi = (LinearLayout) findViewById(R.id.activity_ge_ren_shi);
        textView3 = (TextView) findViewById(R.id.textView3);
        textView3.setOnClickListener(this);
        rg_11 = (RadioButton) findViewById(R.id.rg_11);
        rg_11.setOnClickListener(this);
        rg_12 = (RadioButton) findViewById(R.id.rg_12);
        rg_12.setOnClickListener(this);
        rg_13 = (RadioButton) findViewById(R.id.rg_13);
        rg_13.setOnClickListener(this);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        rg_1.setOnClickListener(this);
        rg_21 = (RadioButton) findViewById(R.id.rg_21);
        rg_21.setOnClickListener(this);
        rg_22 = (RadioButton) findViewById(R.id.rg_22);
        rg_22.setOnClickListener(this);
        rg_23 = (RadioButton) findViewById(R.id.rg_23);
        rg_23.setOnClickListener(this);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        rg_2.setOnClickListener(this);
    }
    ImageView change_info_back;
    private TextView save;
    private TextView textView3;

    /**
     * Loading here rather than in onCreate refreshes the buttons and startHashmap each time the
     * screen comes back to the foreground, for example after an activity on top closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Download();
    }

    // 加载最新的数据并记录到startHashmap
    private void Download() {
        // The dialog comes from a BaseActivity helper, and every callback dismisses it, so it
        // closes whichever path the request ends on.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.example/app/api/b/getAppPageStrokeScaleValue");
        params.addBodyParameter("inputPage", "PD000004");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean35 bean8 = GsonUtil.GsonToBean(result, Bean35.class);
                    if (bean8.getResult().equals("SUCCESS")) {
                        List<Bean35.RespListBean> list = bean8.getRespList();
                        // Each listed item goes into startHashmap first, and only the two known
                        // codes then move the radio buttons; a value other than 1, 0 or 2 leaves
                        // that group as it was. For example, PD000004-01 with value 0 checks
                        // rg_12.
                        for (int i = 0; i < list.size(); i++) {
                            String ckCode = list.get(i).getCkCode();
                            String ckValue = list.get(i).getCkValue();
                            startHashmap.put(list.get(i).getCkCode(), list.get(i).getCkValue());
                            if (ckCode.equals("PD000004-01")) {
                                if (ckValue.equals("1")) {
                                    rg_11.setChecked(true);
                                } else if (ckValue.equals("0")) {
                                    rg_12.setChecked(true);
                                } else if (ckValue.equals("2")) {
                                    rg_13.setChecked(true);
                                }
                            }
                            if (ckCode.equals("PD000004-02")) {
                                if (ckValue.equals("1")) {
                                    rg_21.setChecked(true);
                                } else if (ckValue.equals("0")) {
                                    rg_22.setChecked(true);
                                } else if (ckValue.equals("2")) {
                                    rg_23.setChecked(true);
                                }
                            }
                        }
                    } else {
                        // On a non-SUCCESS result the server message is toasted, and no button or
                        // map entry changes.
                        ToastUtil.showShortToast(GeRenShiActivity.this, bean8.getMessage());
                    }
                }

            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Back is consumed and replaced by an explicit start of PatientInfoActivity plus finish, so
     * unsaved choices are dropped without a prompt; other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                Intent intent3 = new Intent(GeRenShiActivity.this, PatientInfoActivity.class);
                startActivity(intent3);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // BaseActivity.onClick runs first for every tap, before the id switch here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_info_back:
                Intent intent3 = new Intent(GeRenShiActivity.this, PatientInfoActivity.class);
                startActivity(intent3);
                finish();
                break;
            case R.id.save:
                stringBuffer = new StringBuffer();
                // Each checked button sets both its question's encoded pair and its endHashmap
                // entry, so the string and the map stay in step.
                if (rg_11.isChecked()) {
                    s1 = "PD000004-01#1,";
                    endHashmap.put("PD000004-01", "1");
                }
                if (rg_12.isChecked()) {
                    s1 = "PD000004-01#0,";
                    endHashmap.put("PD000004-01", "0");
                }
                if (rg_13.isChecked()) {
                    s1 = "PD000004-01#2,";
                    endHashmap.put("PD000004-01", "2");
                }
                if (rg_21.isChecked()) {
                    s2 = "PD000004-02#1,";
                    endHashmap.put("PD000004-02", "1");
                }
                if (rg_22.isChecked()) {
                    s2 = "PD000004-02#0,";
                    endHashmap.put("PD000004-02", "0");
                }
                if (rg_23.isChecked()) {
                    s2 = "PD000004-02#2,";
                    endHashmap.put("PD000004-02", "2");
                }

                // Joining both fields gives e.g. PD000004-01#1,PD000004-02#2, with a trailing
                // comma; the trim applied before upload removes only whitespace, not that comma.
                ckVals = s1 + s2;
                // 只有选项与加载的数据不同时才弹出保存对话框
                Set<Map.Entry<String, String>> entrySet = endHashmap.entrySet();
                // The loop stops at the first differing question, so one tap shows at most one
                // dialog, whatever the HashMap order. If every chosen value equals its loaded one,
                // or nothing is checked, the loop ends and break leaves without an upload. A
                // question missing from the load has a null start value, which never matches, so
                // it counts as changed.
                Iterator<Map.Entry<String, String>> iterator = entrySet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    String key = next.getKey();
                    String endvalue = next.getValue();
                    String tartvalue = startHashmap.get(key);
                    if (endvalue.equals(tartvalue)) {
                        continue;

                    }
                    View view = View.inflate(this, R.layout.dialog_issave2, null);
                    final AlertDialog alertDialog = DialogUtils.ShowDialog25001(view, this);
                    view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                            // ckVals is read when confirm is tapped, so it holds what this save
                            // click built unless a later save tap has rebuilt it.
                            Upload(ckVals.trim());

                        }
                    });
                    return;
                }
                break;
        }
    }

    //上传整个页面的数据！
    private void Upload(String ckVals) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.example/app/api/b/addStrokeScaleValue");
        params.addBodyParameter("inputPage", "PD000004");
        params.addBodyParameter("ckVals", ckVals);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean4 bean4 = GsonUtil.GsonToBean(result, Bean4.class);
                    if (!bean4.getResult().equals("SUCCESS")) {
                        ToastUtil.showShortToast(GeRenShiActivity.this, bean4.getMessage());
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ToastUtil.showShortToast(GeRenShiActivity.this, "保存失败");
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }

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
