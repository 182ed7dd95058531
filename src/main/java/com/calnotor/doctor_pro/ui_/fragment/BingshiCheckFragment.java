/*
 * Shows the current patient's stored record and collects answers to seven three-choice radio
 * groups, keeping each answer as "0", "1" or "2" in a public static field that other code can
 * read. Every time the page becomes visible, initView loads the record for Setting.getid() through
 * RealmHelper, fills the name, sex, age and weight views and sets the listeners again. Checking
 * rg_11, rg_41 or rg_51 opens a shared three-button dialog whose answer goes to NaogengK,
 * GuanxinbingK or XingjigengsiK. Checking rg_31 opens a yes/no dialog that sets FangchanF. The
 * static fields outlive this instance, so answers from an earlier visit stay until overwritten.
 */
package com.calnotor.doctor_pro.ui_.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui_.activity.MrsActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.Setting;

public class BingshiCheckFragment extends BaseFragment {


    /**
     * code1 through code7 each hold the answer of the radio group with the same number: "0", "1"
     * or "2" for its first, second or third button. They stay null until that group's listener
     * first fires.
     */
    public static String code0;
    public static String code1;
    public static String code2;
    public static String code3;
    public static String code4;
    public static String code5;
    public static String code6;
    public static String code7;

    /**
     * These four fields start at "-1" and change only when a dialog button is pressed. NaogengK,
     * GuanxinbingK and XingjigengsiK take "0", "1" or "2" from initRadioListener1, and FangchanF
     * takes "0" or "1" from initRadioListener3. Picking another radio button later does not reset
     * them.
     */
    public static String NaogengK = "-1";
    //房颤F
    public static String FangchanF = "-1";
    //冠心病K
    public static String GuanxinbingK = "-1";
    public static String XingjigengsiK = "-1";

    /**
     * Static view references are reassigned on each initView call and keep pointing at the last
     * layout that was found.
     */
    public static TextView mMrs_text_temp;

    public static TextView mMrs_text;

    /**
     * These hold the values of the last record that was loaded. When the query returns null, the
     * old values and texts are kept.
     */
    public TextView name, sex, age, weight;
    public String name1, sex1, weight1;
    public int age1;

    /**
     * Created in onCreateView, and initView uses it for every lookup.
     */
    private RealmHelper mRealmHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is set and the helper is built before control passes to
        // BaseFragment.onCreateView, whose result becomes this fragment's view.
        setFragmentContentView(R.layout.layout_bingshicheckfragment);
        mRealmHelper = new RealmHelper(getContext());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Runs on every visible call, so the record is queried again each time and the views show any
     * change made since the last visit. Each setOnClickListener and setOnCheckedChangeListener
     * call replaces the previous listener, so listeners do not pile up.
     */
    private void initView() {
        name = findViewById(R.id.name);
        sex = findViewById(R.id.sex);
        age = findViewById(R.id.age);
        weight = findViewById(R.id.weight);
        mMrs_text_temp = findViewById(R.id.mrs_text_temp);

        // Looks up the record for the id kept in Setting. A null result skips all the text updates
        // below.
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());

        if (proPatientBasic != null) {
            age1 = proPatientBasic.realmGet$age();
            name1 = proPatientBasic.realmGet$name();
            sex1 = proPatientBasic.realmGet$sex();
            weight1 = proPatientBasic.realmGet$weight();

            name.setText(name1 + "");
            // The int age gets a suffix, so 65 is shown as "65岁". The String weight is shown the
            // same way, so "70" becomes "70kg".
            age.setText(age1 + "岁");
            // Only "0" and "1" are mapped. Any other stored value leaves the sex view with its
            // previous text.
            if (sex1.equals("0")) {
                sex.setText("男");
            } else if (sex1.equals("1")) {
                sex.setText("女");
            }
            weight.setText(weight1 + "kg");
        }

        mMrs_text = findViewById(R.id.mrs_text);
        LinearLayout jiwang_mrs = findViewById(R.id.jiwang_mrs);

        // Tapping the jiwang_mrs row opens MrsActivity on top of the host activity.
        jiwang_mrs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MrsActivity.class);
                startActivity(intent);
            }
        });
        RadioGroup rg_1 = findViewById(R.id.rg_1);
        RadioButton rg_11 = findViewById(R.id.rg_11);
        RadioButton rg_12 = findViewById(R.id.rg_12);
        RadioButton rg_13 = findViewById(R.id.rg_13);

        RadioGroup rg_2 = findViewById(R.id.rg_2);
        RadioButton rg_21 = findViewById(R.id.rg_21);
        RadioButton rg_22 = findViewById(R.id.rg_22);
        RadioButton rg_23 = findViewById(R.id.rg_23);

        RadioGroup rg_3 = findViewById(R.id.rg_3);
        RadioButton rg_31 = findViewById(R.id.rg_31);
        RadioButton rg_32 = findViewById(R.id.rg_32);
        RadioButton rg_33 = findViewById(R.id.rg_33);

        RadioGroup rg_4 = findViewById(R.id.rg_4);
        RadioButton rg_41 = findViewById(R.id.rg_41);
        RadioButton rg_42 = findViewById(R.id.rg_42);
        RadioButton rg_43 = findViewById(R.id.rg_43);

        RadioGroup rg_5 = findViewById(R.id.rg_5);
        RadioButton rg_51 = findViewById(R.id.rg_51);
        RadioButton rg_52 = findViewById(R.id.rg_52);
        RadioButton rg_53 = findViewById(R.id.rg_53);

        RadioGroup rg_6 = findViewById(R.id.rg_6);
        RadioButton rg_61 = findViewById(R.id.rg_61);
        RadioButton rg_62 = findViewById(R.id.rg_62);
        RadioButton rg_63 = findViewById(R.id.rg_63);

        RadioGroup rg_7 = findViewById(R.id.rg_7);
        RadioButton rg_71 = findViewById(R.id.rg_71);
        RadioButton rg_72 = findViewById(R.id.rg_72);
        RadioButton rg_73 = findViewById(R.id.rg_73);

        // The checked id picks the code value. An id that matches none of the three buttons, such
        // as -1 when the group is cleared, leaves code1 unchanged.
        rg_1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rg_11) {
                    // A new dialog view is inflated each time rg_11 is checked. code1 is set at
                    // once and does not wait for the dialog answer, which goes separately to
                    // NaogengK through type 1.
                    View view2 = View.inflate(getContext(), R.layout.dialog_bingqing_1, null);
                    AlertDialog alertDialog = DialogUtils.ShowDialog250(view2, getContext());
                    initRadioListener1(view2, alertDialog, 1);
                    code1 = "0";
                } else if (i == R.id.rg_12) {
                    code1 = "1";
                } else if (i == R.id.rg_13) {
                    code1 = "2";
                }
            }
        });
        // Groups 2, 6 and 7 only record the code and open no dialog.
        rg_2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rg_21) {
                    code2 = "0";
                } else if (i == R.id.rg_22) {
                    code2 = "1";
                } else if (i == R.id.rg_23) {
                    code2 = "2";
                }
            }
        });
        rg_3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rg_31) {
                    // rg_31 uses the yes/no layout instead of the three-button one.
                    View view2 = View.inflate(getContext(), R.layout.dialog_bingqing_3, null);
                    AlertDialog alertDialog = DialogUtils.ShowDialog250(view2, getContext());
                    initRadioListener3(view2, alertDialog);
                    code3 = "0";
                } else if (i == R.id.rg_32) {
                    code3 = "1";
                } else if (i == R.id.rg_33) {
                    code3 = "2";
                }
            }
        });
        rg_4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Here code4 is set before the dialog is shown. The order has no effect, because
                // both steps finish before any dialog button can be pressed.
                if (i == R.id.rg_41) {
                    code4 = "0";
                    View view2 = View.inflate(getContext(), R.layout.dialog_bingqing_1, null);
                    AlertDialog alertDialog = DialogUtils.ShowDialog250(view2, getContext());
                    initRadioListener1(view2, alertDialog, 4);
                } else if (i == R.id.rg_42) {
                    code4 = "1";
                } else if (i == R.id.rg_43) {
                    code4 = "2";
                }
            }
        });
        rg_5.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rg_51) {
                    View view2 = View.inflate(getContext(), R.layout.dialog_bingqing_1, null);
                    AlertDialog alertDialog = DialogUtils.ShowDialog250(view2, getContext());
                    initRadioListener1(view2, alertDialog, 5);
                    code5 = "0";
                } else if (i == R.id.rg_52) {
                    code5 = "1";
                } else if (i == R.id.rg_53) {
                    code5 = "2";
                }
            }
        });
        rg_6.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rg_61) {
                    code6 = "0";
                } else if (i == R.id.rg_62) {
                    code6 = "1";
                } else if (i == R.id.rg_63) {
                    code6 = "2";
                }
            }
        });
        rg_7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rg_71) {
                    code7 = "0";
                } else if (i == R.id.rg_72) {
                    code7 = "1";
                } else if (i == R.id.rg_73) {
                    code7 = "2";
                }
            }
        });
    }

    /**
     * Yes stores "0" and no stores "1" in FangchanF, and both dismiss the dialog. Closing the
     * dialog any other way leaves FangchanF as it was.
     */
    private void initRadioListener3(View view2, final AlertDialog alertDialog) {
        view2.findViewById(R.id.bingqing3_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FangchanF = "0";
                alertDialog.dismiss();
            }
        });
        view2.findViewById(R.id.bingqing3_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FangchanF = "1";
                alertDialog.dismiss();
            }
        });
    }

    /**
     * The type picks the field to write: 1 gives NaogengK, 4 gives GuanxinbingK and 5 gives
     * XingjigengsiK. For example, type 4 and bingqing1_2 set GuanxinbingK to "1". Any other type
     * only dismisses the dialog.
     */
    private void initRadioListener1(View view2, final AlertDialog alertDialog, final int type) {
        view2.findViewById(R.id.bingqing1_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    NaogengK = "0";
                } else if (type == 4) {
                    GuanxinbingK = "0";
                } else if (type == 5) {
                    XingjigengsiK = "0";
                }
                alertDialog.dismiss();
            }
        });
        view2.findViewById(R.id.bingqing1_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    NaogengK = "1";
                } else if (type == 4) {
                    GuanxinbingK = "1";
                } else if (type == 5) {
                    XingjigengsiK = "1";
                }
                alertDialog.dismiss();
            }
        });
        view2.findViewById(R.id.bingqing1_3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == 1) {
                    NaogengK = "2";
                } else if (type == 4) {
                    GuanxinbingK = "2";
                } else if (type == 5) {
                    XingjigengsiK = "2";
                }
                alertDialog.dismiss();
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // There is no once-only guard here, so initView runs on every switch to this page.
        if (isVisibleToUser) {
            initView();
        }
    }
}
