/*
 * Builds a patient basic-information form whose fields are public static views, so other code can
 * read them, for example through getName and getAge. initView runs once per created view, on the
 * first visible call after onCreateView resets mViewInitialized. Every field shows its image only
 * while empty. After each edit, fields 4 and 5 are checked as integers against limits and against
 * each other, and field 6 is checked as a decimal against a range. Failed checks show a PopUtils
 * popup next to a row. Because the views are static, the getters read whichever instance last ran
 * initView and need it to have run.
 */
package com.calnotor.doctor_pro.ui_.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.PopUtils;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;

public class PatientBasicInfoFragment extends BaseFragment {

    /**
     * These are reassigned in initView, so they point at the views of the most recently set up
     * instance.
     */
    public static EditText mBasicinfo_et_2;
    public static EditText mBasicinfo_et_1;
    public static EditText mBasicinfo_et_3;
    public static EditText mBasicinfo_et_4;
    public static EditText mBasicinfo_et_5;
    public static EditText mBasicinfo_et_6;
    public static RadioButton mBasicinfo_nv;
    public static RadioButton mBasicinfo_nan;
    private ToastUtil mUtil;
    /**
     * These rows serve as anchors for the warning popups.
     */
    private LinearLayout mBasicinfo_lin_4;
    private LinearLayout mBasicinfo_lin_5;
    private LinearLayout mBasicinfo_lin_6;
    /**
     * addTextChangedListener adds a watcher instead of replacing one. This flag stops a second
     * initView call on the same view from stacking duplicate watchers.
     */
    private boolean mViewInitialized;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The flag is reset on each new view, so a recreated layout gets its listeners on its next
        // visible call.
        mViewInitialized = false;
        setFragmentContentView(R.layout.layout_patientbasicinfo);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * This runs the first time the page becomes visible after its view is created. It sets the sex
     * choice to male and adds one TextWatcher to each EditText.
     */
    private void initView() {
        mUtil = new ToastUtil();
        mBasicinfo_nan = findViewById(R.id.basicinfo_nan);
        mBasicinfo_nan.setChecked(true);
        mBasicinfo_nv = findViewById(R.id.basicinfo_nv);

        mBasicinfo_et_1 = findViewById(R.id.basicinfo_et_1);
        mBasicinfo_et_2 = findViewById(R.id.basicinfo_et_2);
        mBasicinfo_et_3 = findViewById(R.id.basicinfo_et_3);

        mBasicinfo_et_4 = findViewById(R.id.basicinfo_et_4);
        mBasicinfo_et_5 = findViewById(R.id.basicinfo_et_5);
        mBasicinfo_et_6 = findViewById(R.id.basicinfo_et_6);

        mBasicinfo_lin_6 = findViewById(R.id.basicinfo_lin_6);
        mBasicinfo_lin_5 = findViewById(R.id.basicinfo_lin_5);
        mBasicinfo_lin_4 = findViewById(R.id.basicinfo_lin_4);

        // The images are final because the anonymous watchers below capture them.
        final ImageView basicinfo_img_1 = findViewById(R.id.basicinfo_img_1);
        final ImageView basicinfo_img_2 = findViewById(R.id.basicinfo_img_2);
        final ImageView basicinfo_img_3 = findViewById(R.id.basicinfo_img_3);

        final ImageView basicinfo_img_4 = findViewById(R.id.basicinfo_img_4);
        final ImageView basicinfo_img_5 = findViewById(R.id.basicinfo_img_5);
        final ImageView basicinfo_img_6 = findViewById(R.id.basicinfo_img_6);

        mBasicinfo_et_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is the whole new text, so the image shows exactly while the field
                // is empty.
                if (charSequence.length() == 0) {
                    basicinfo_img_1.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_1.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mBasicinfo_et_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    basicinfo_img_2.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_2.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mBasicinfo_et_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    basicinfo_img_3.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_3.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mBasicinfo_et_5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    basicinfo_img_5.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_5.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check runs on every keystroke with the text as it stands. If et_4 holds "80"
                // and the user starts typing "190", the first "1" already gives 1 <= 80 and shows
                // the second popup. At "190", the value 190 > 180 shows the first popup, and both
                // popups can appear in one edit.
                String trim = editable.toString();
                if (!TextUtils.isEmpty(trim)) {
                    // The 180 and 100 limits apply to whole numbers only.
                    int i = Integer.parseInt(trim);
                    if (i > 180) {
                        PopUtils.showPop(getContext(), mBasicinfo_lin_5, "血压过高，请先为患者做降压处理");
                    }
                    if (!TextUtils.isEmpty(mBasicinfo_et_4.getText()) && i <= Integer.parseInt(mBasicinfo_et_4.getText().toString())) {
                        PopUtils.showPop(getContext(), mBasicinfo_lin_5, "收缩压不能小于舒张压");
                    }
                }
            }
        });
        mBasicinfo_et_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    basicinfo_img_4.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_4.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString();
                if (!TextUtils.isEmpty(trim)) {
                    int i = Integer.parseInt(trim);
                    // Example: with et_5 holding "120", typing "130" here shows nothing at "1" or
                    // "13". At "130", 130 > 100 and 130 > 120 show both popups.
                    if (i > 100) {
                        PopUtils.showPop(getContext(), mBasicinfo_lin_4, "血压过高，请先为患者做降压处理");
                    }
                    if (!TextUtils.isEmpty(mBasicinfo_et_5.getText()) && i > Integer.parseInt(mBasicinfo_et_5.getText().toString())) {
                        PopUtils.showPop(getContext(), mBasicinfo_lin_4, "收缩压不能小于舒张压");
                    }
                }

            }
        });
        mBasicinfo_et_6.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() == 0) {
                    basicinfo_img_6.setVisibility(View.VISIBLE);
                } else {
                    basicinfo_img_6.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String trim = editable.toString();
                if (!TextUtils.isEmpty(trim)) {
                    // Unlike the integer fields, parsing here is guarded, so text such as "5.5."
                    // shows a toast instead of a popup.
                    try {
                        float v = Float.parseFloat(trim);
                        // The range is 3.3 to 10, with both ends accepted. Typing "12" shows the
                        // low popup at "1" and then the high popup at "12".
                        if (v > 10) {
                            PopUtils.showPop(getContext(), mBasicinfo_lin_5, "血糖过高，可给予患者胰岛素治疗，应加强血糖监测，控制在7.7~10mmol/L");
                        } else if (v < 3.3) {
                            PopUtils.showPop(getContext(), mBasicinfo_lin_5, "血糖过低，可给予患者10~20%葡萄糖口服或注射治疗，目标达到正常血糖");
                        }
                    } catch (NumberFormatException e) {
                        ShowToast.showToast(getContext(), "请输入正确的类型");
                    }

                }
            }
        });

    }

    /**
     * This reads the shared static field, so it returns the text of the last instance that ran
     * initView.
     */
    public static String getName() {
        String s = mBasicinfo_et_1.getText().toString();
        return s + "";
    }

    /**
     * Returns the raw text, which can be empty when nothing was entered.
     */
    public static String getAge() {
        String s = mBasicinfo_et_2.getText().toString();
        return s;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can be reported many times. The flag limits setup to one call per created
        // view.
        if (isVisibleToUser && !mViewInitialized) {
            mViewInitialized = true;
            initView();
        }
    }
}
