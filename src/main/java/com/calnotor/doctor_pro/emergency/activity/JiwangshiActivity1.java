/*
 * Collects a stroke patient's medical history on one screen, shows an mRS score passed in by the
 * caller, and hands the combined result to the next screen. `initView` binds the views and puts a
 * listener on each of the seven radio groups. Each listener records the chosen option as "0", "1"
 * or "2" in a static code field. Picking the first option of groups 1, 3, 4 or 5 also opens a
 * follow-up dialog, which writes one of the static answer fields. `onClick` on the submit view
 * checks that every group has an answer. It then builds a history string, stores it through
 * `Setting` and starts `JueCeActivity`.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;

/**
 * Its layout is `activity_jiwangshi1`. The activity passes itself as the click listener, so it
 * relies on `BaseActivity` providing an `onClick(View)` that it can override.
 */
public class JiwangshiActivity1 extends BaseActivity {

    private ImageView back;
    private TextView pcreate_gettiem;
    private SeekBar id_seekbar_1;
    private RelativeLayout title_time_all;
    private LinearLayout ll_time;
    private Chronometer times;
    private ImageView ct_pop;
    private TextView name;
    private TextView sex;
    private TextView age;
    private TextView weight;
    private TextView mrs_text_temp;
    private TextView mrs_text;
    private LinearLayout jiwang_mrs;
    private TextView textView3;
    private RadioButton rg_11;
    private RadioButton rg_12;
    private RadioButton rg_13;
    private RadioGroup rg_1;
    private RadioButton rg_21;
    private RadioButton rg_22;
    private RadioButton rg_23;
    private RadioGroup rg_2;
    private TextView textView;
    private RadioButton rg_31;
    private RadioButton rg_32;
    private RadioButton rg_33;
    private RadioGroup rg_3;
    private RadioButton rg_41;
    private RadioButton rg_42;
    private RadioButton rg_43;
    private RadioGroup rg_4;
    private RadioButton rg_51;
    private RadioButton rg_52;
    private RadioButton rg_53;
    private RadioGroup rg_5;
    private RadioButton rg_61;
    private RadioButton rg_62;
    private RadioButton rg_63;
    private RadioGroup rg_6;
    private RadioButton rg_71;
    private RadioButton rg_72;
    private RadioButton rg_73;
    private RadioGroup rg_7;

    /**
     * These four answers are static, so they outlive this activity and are shared with any code
     * that reads them. "-1" means no dialog answer has been given since the class loaded; nothing
     * here resets them to it.
     */
    public static String NaogengK = "-1";
    public static String FangchanF = "-1";
    public static String GuanxinbingK = "-1";
    public static String XingjigengsiK = "-1";

    /**
     * Each code holds the index of the checked option in its group: "0" for the first, "1" for the
     * second and "2" for the third. A code stays null until its group's listener first fires.
     */
    public static String code1, code2, code3, code4, code5, code6, code7;
    /**
     * Holds the score from the launching Intent. It is null when the caller sent no "mrsScore"
     * extra.
     */
    private String mrsScore;

    /**
     * Collects the labels of the groups whose first option is checked. It is filled only in the
     * submit branch of `onClick`, and the activity finishes right after that.
     */
    private StringBuffer jiwangshi = new StringBuffer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jiwangshi1);
        // The score is read once here. `onResume` then writes it into `mrs_text` each time the
        // screen comes back to the front.
        mrsScore = getIntent().getStringExtra("mrsScore");
        initView();
    }

    /**
     * This must run after `setContentView`, because every `findViewById` below searches that
     * layout.
     */
    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        pcreate_gettiem = (TextView) findViewById(R.id.pcreate_gettiem);
        id_seekbar_1 = (SeekBar) findViewById(R.id.id_seekbar_1);
        title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        times = (Chronometer) findViewById(R.id.times);
        ct_pop = (ImageView) findViewById(R.id.ct_pop);
        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        mrs_text_temp = (TextView) findViewById(R.id.mrs_text_temp);
        mrs_text = (TextView) findViewById(R.id.mrs_text);
        jiwang_mrs = (LinearLayout) findViewById(R.id.jiwang_mrs);
        textView3 = (TextView) findViewById(R.id.textView3);
        rg_11 = (RadioButton) findViewById(R.id.rg_11);
        rg_12 = (RadioButton) findViewById(R.id.rg_12);
        rg_13 = (RadioButton) findViewById(R.id.rg_13);
        rg_1 = (RadioGroup) findViewById(R.id.rg_1);
        rg_21 = (RadioButton) findViewById(R.id.rg_21);
        rg_22 = (RadioButton) findViewById(R.id.rg_22);
        rg_23 = (RadioButton) findViewById(R.id.rg_23);
        rg_2 = (RadioGroup) findViewById(R.id.rg_2);
        textView = (TextView) findViewById(R.id.textView);
        rg_31 = (RadioButton) findViewById(R.id.rg_31);
        rg_32 = (RadioButton) findViewById(R.id.rg_32);
        rg_33 = (RadioButton) findViewById(R.id.rg_33);
        rg_3 = (RadioGroup) findViewById(R.id.rg_3);
        rg_41 = (RadioButton) findViewById(R.id.rg_41);
        rg_42 = (RadioButton) findViewById(R.id.rg_42);
        rg_43 = (RadioButton) findViewById(R.id.rg_43);
        rg_4 = (RadioGroup) findViewById(R.id.rg_4);
        rg_51 = (RadioButton) findViewById(R.id.rg_51);
        rg_52 = (RadioButton) findViewById(R.id.rg_52);
        rg_53 = (RadioButton) findViewById(R.id.rg_53);
        rg_5 = (RadioGroup) findViewById(R.id.rg_5);
        rg_61 = (RadioButton) findViewById(R.id.rg_61);
        rg_62 = (RadioButton) findViewById(R.id.rg_62);
        rg_63 = (RadioButton) findViewById(R.id.rg_63);

        rg_6 = (RadioGroup) findViewById(R.id.rg_6);
        rg_71 = (RadioButton) findViewById(R.id.rg_71);
        rg_72 = (RadioButton) findViewById(R.id.rg_72);
        rg_73 = (RadioButton) findViewById(R.id.rg_73);

        rg_7 = (RadioGroup) findViewById(R.id.rg_7);
        // Only these two views route taps to `onClick`. Only the `pcreate_gettiem` case has a
        // branch there, so a tap on `jiwang_mrs` does nothing beyond `super.onClick`.
        pcreate_gettiem.setOnClickListener(this);
        jiwang_mrs.setOnClickListener(this);

        // A `RadioGroup` fires this only when its selection changes. Tapping `rg_11` again while
        // it is already checked does not reopen the dialog, but switching away and back does.
        rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Choosing the first option opens the three-choice dialog with tag 1. The answer
                // then goes to `NaogengK`, while `code1` records only which radio button is
                // checked.
                if (checkedId == R.id.rg_11) {
                    View view = View.inflate(JiwangshiActivity1.this, R.layout.dialog_bingqing_1, null);
                    final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, JiwangshiActivity1.this);
                    initRadioListener1(view, alertDialog, 1);
                    code1 = "0";
                } else if (checkedId == R.id.rg_12) {
                    code1 = "1";
                } else if (checkedId == R.id.rg_13) {
                    code1 = "2";
                }
            }
        });

        // Group 2 has no follow-up dialog; it only sets `code2`.
        rg_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_21) {
                    code2 = "0";
                } else if (checkedId == R.id.rg_22) {
                    code2 = "1";
                } else if (checkedId == R.id.rg_23) {
                    code2 = "2";
                }
            }
        });

        // Group 3 uses its own two-button dialog layout, which writes `FangchanF` instead of a
        // three-way answer.
        rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_31) {
                    View view = View.inflate(JiwangshiActivity1.this, R.layout.dialog_bingqing_3, null);
                    final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, JiwangshiActivity1.this);
                    initRadioListener3(view, alertDialog);
                    code3 = "0";
                } else if (checkedId == R.id.rg_32) {
                    code3 = "1";
                } else if (checkedId == R.id.rg_33) {
                    code3 = "2";
                }
            }
        });
        // Same pattern as group 1, but tag 4 routes the dialog answer to `GuanxinbingK`. Setting
        // `code4` before the dialog is built has no effect on the result.
        rg_4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_41) {
                    code4 = "0";
                    View view = View.inflate(JiwangshiActivity1.this, R.layout.dialog_bingqing_1, null);
                    final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, JiwangshiActivity1.this);
                    initRadioListener1(view, alertDialog, 4);
                } else if (checkedId == R.id.rg_42) {
                    code4 = "1";
                } else if (checkedId == R.id.rg_43) {
                    code4 = "2";
                }
            }
        });

        // Tag 5 routes the shared dialog's answer to `XingjigengsiK`.
        rg_5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_51) {
                    View view = View.inflate(JiwangshiActivity1.this, R.layout.dialog_bingqing_1, null);
                    final AlertDialog alertDialog = DialogUtils.ShowDialog250(view, JiwangshiActivity1.this);
                    initRadioListener1(view, alertDialog, 5);
                    code5 = "0";
                } else if (checkedId == R.id.rg_52) {
                    code5 = "1";
                } else if (checkedId == R.id.rg_53) {
                    code5 = "2";
                }
            }
        });
        // Groups 6 and 7 open no dialog; their listeners only record the checked index.
        rg_6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_61) {
                    code6 = "0";
                } else if (checkedId == R.id.rg_62) {
                    code6 = "1";
                } else if (checkedId == R.id.rg_63) {
                    code6 = "2";
                }
            }
        });

        rg_7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_71) {
                    code7 = "0";
                } else if (checkedId == R.id.rg_72) {
                    code7 = "1";
                } else if (checkedId == R.id.rg_73) {
                    code7 = "2";
                }
            }
        });
    }
    /**
     * Wires the two buttons of `dialog_bingqing_3`. Each tap stores its answer and closes the
     * dialog it was passed. If the dialog is closed some other way, `FangchanF` keeps its earlier
     * value.
     */
    private void initRadioListener3(View view, final AlertDialog alertDialog) {
        //   确定
        view.findViewById(R.id.bingqing3_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "yes" button stores "0" and the "no" button stores "1". No "2" is possible
                // for this field.
                FangchanF = "0";
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.bingqing3_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FangchanF = "1";
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Wires the three buttons of `dialog_bingqing_1` for whichever group opened it. `i` picks the
     * static field to write, so a single layout serves groups 1, 4 and 5. For example, with `i` =
     * 4, tapping `bingqing1_2` sets `GuanxinbingK` to "1" and closes the dialog.
     */
    private void initRadioListener1(View view, final AlertDialog alertDialog, final int i) {
        view.findViewById(R.id.bingqing1_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any `i` other than 1, 4 or 5 writes nothing, but each button still closes the
                // dialog.
                if (i == 1) {
                    NaogengK = "0";
                } else if (i == 4) {
                    GuanxinbingK = "0";
                } else if (i == 5) {
                    XingjigengsiK = "0";
                }
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.bingqing1_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (i == 1) {
                    NaogengK = "1";
                } else if (i == 4) {
                    GuanxinbingK = "1";
                } else if (i == 5) {
                    XingjigengsiK = "1";
                }
                alertDialog.dismiss();
            }
        });
        view.findViewById(R.id.bingqing1_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (i == 1) {
                    NaogengK = "2";
                } else if (i == 4) {
                    GuanxinbingK = "2";
                } else if (i == 5) {
                    XingjigengsiK = "2";
                }
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Runs after `onCreate` and again each time the screen returns. With `mrsScore` "2", the label
     * reads "mRS评分:2". When no score was passed, the label keeps whatever text the layout gives
     * it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mrsScore != null) {
            mrs_text.setText("mRS评分:" + mrsScore);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first, before the switch below handles it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.pcreate_gettiem:
                // Submitting stops at the first failed check, shows a short toast and leaves the
                // screen open. The first check is that the trimmed mRS label is not empty.
                if (TextUtils.isEmpty(mrs_text.getText().toString().trim())) {
                    ToastUtil.showShortToast(this, "请输入mRs");
                    break;
                }
                // Each of the seven checks passes when any one of its group's three buttons is
                // checked. A group left untouched blocks the submit.
                if(!rg_11.isChecked()&&!rg_12.isChecked()&&!rg_13.isChecked()){
                    ToastUtil.showShortToast(this, "请选择完整");
                    break;
                }

                if(!rg_21.isChecked()&&!rg_22.isChecked()&&!rg_23.isChecked()){
                    ToastUtil.showShortToast(this, "请选择完整");
                    break;
                }

                if(!rg_31.isChecked()&&!rg_32.isChecked()&&!rg_33.isChecked()){
                    ToastUtil.showShortToast(this, "请选择完整");
                    break;
                }

                if(!rg_41.isChecked()&&!rg_42.isChecked()&&!rg_43.isChecked()){
                    ToastUtil.showShortToast(this, "请选择完整");
                    break;
                }

                if(!rg_51.isChecked()&&!rg_52.isChecked()&&!rg_53.isChecked()){
                    ToastUtil.showShortToast(this, "请选择完整");
                    break;
                }

                if(!rg_61.isChecked()&&!rg_62.isChecked()&&!rg_63.isChecked()){
                    ToastUtil.showShortToast(this, "请选择完整");
                    break;
                }

                // After this last check passes, all seven groups are answered. Only a first option
                // adds a label to the history, and the labels go in group order with no separator.
                if(!rg_71.isChecked()&&!rg_72.isChecked()&&!rg_73.isChecked()){
                    ToastUtil.showShortToast(this, "请选择完整");
                    break;
                }

                //rg_1
                   if (rg_11.isChecked()) {
                       jiwangshi.append("脑梗");
                }
                //rg_2
                   if (rg_21.isChecked()) {
                       jiwangshi.append("TIA");
                }
                //rg_3
                   if (rg_31.isChecked()) {
                       jiwangshi.append("房颤");
                }
                //rg_4
                   if (rg_41.isChecked()) {
                       jiwangshi.append("冠心病");
                }
                //rg_5
                   if (rg_51.isChecked()) {
                       jiwangshi.append("心肌梗死");
                }
                //rg_6
                   if (rg_61.isChecked()) {
                       jiwangshi.append("糖尿病");
                }
                //rg_7
                   if (rg_71.isChecked()) {
                       jiwangshi.append("高血压");
                }

                // The stored value is the trimmed mRS label followed by the collected labels. For
                // example, with score "2" and only `rg_11` and `rg_71` checked, it is
                // "mRS评分:2脑梗高血压". When no first option is checked, it is just the mRS label.
                Setting.setJiWangShi(mrs_text.getText().toString().trim() + jiwangshi);
                Intent intent = new Intent(this, JueCeActivity.class);
                // The next screen gets the same combined string under the extra "jibingmrs", so it
                // does not need to read it back from `Setting`.
                intent.putExtra("jibingmrs", mrs_text.getText().toString().trim() + jiwangshi);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back from
                // `JueCeActivity` does not return here.
                finish();
                break;
        }
    }
}
