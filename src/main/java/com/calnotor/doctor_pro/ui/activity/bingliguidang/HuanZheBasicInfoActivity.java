/*
 * Edits the stored basic record of the patient whose id comes from Setting.getid(). initData
 * copies name, age, weight, phone, group and sex from RealmHelper into the form, and the
 * radio-group listeners keep sex and groups as string codes. On submit, the first empty field or
 * unset code is reported by toast. Otherwise the values go to updateDog and the screen moves to
 * BingliGuiDangActivity. The back key and back button lead to the same screen without saving.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;

public class HuanZheBasicInfoActivity extends BaseActivity {

    private TextView mLogin_ok;
    private EditText mBasicinfo_et_1;
    private EditText mBasicinfo_et_2;
    private EditText mBasicinfo_et_3;
    private EditText mBasicinfo_et_4;
    private RadioGroup mBasicinfo_sex;
    private RadioGroup mBasicinfo_groups;
    public String groups;
    private RealmHelper mRealmHelper;
    private RadioButton mBasicinfo_nan;
    private RadioButton mBasicinfo_nv;
    private RadioButton mBasicinfo_0;
    private RadioButton mBasicinfo_1;
    private RadioButton mBasicinfo_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before initListener, so its setChecked calls fire no listener. That is why
        // initData assigns sex and groups itself instead of relying on the radio callbacks.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huan_zhe_basic_info);
        mRealmHelper=new RealmHelper(this);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mBasicinfo_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The male button gives "0" and the female button gives "1". Any other id,
                // including -1 when the check is cleared, resets sex to "", so the submit check
                // rejects it.
                switch (i) {
                    case R.id.basicinfo_nan:
                        sex = "0";
                        break;
                    case R.id.basicinfo_nv:
                        sex = "1";
                        break;
                    default:
                        sex = "";
                        break;
                }
            }
        });
        //入组情况：0，1，2
        mBasicinfo_groups.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // There is no default branch here, unlike the sex listener, so an id other than
                // the three buttons leaves groups at its previous value.
                switch (i) {
                    case R.id.basicinfo_0:
                        groups = "0";
                        break;
                    case R.id.basicinfo_1:
                        groups = "1";
                        break;
                    case R.id.basicinfo_2:
                        groups = "2";
                        break;
                }
            }
        });


        //提交
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in a fixed order (name, age, weight, phone, sex, group), and only the
                // first failure is toasted. Values are trimmed, so a field holding only spaces
                // counts as empty. The phone is read inline rather than kept in a local.
                String mName=mBasicinfo_et_1.getText().toString().trim();
                String mAge=mBasicinfo_et_2.getText().toString().trim();
                String mWeight=mBasicinfo_et_3.getText().toString().trim();
                //判断姓名
                if (TextUtils.isEmpty(mName)){
                    ShowToast.showToast(HuanZheBasicInfoActivity.this,"姓名不能为空");
                //判断年龄
                }else if (TextUtils.isEmpty(mAge)){
                    ShowToast.showToast(HuanZheBasicInfoActivity.this,"年龄不能为空");
                //判断体重
                }else if (TextUtils.isEmpty(mWeight)){
                    ShowToast.showToast(HuanZheBasicInfoActivity.this,"体重不能为空");
                //判断电话
                }else if (TextUtils.isEmpty(mBasicinfo_et_4.getText().toString().trim())){
                    ShowToast.showToast(HuanZheBasicInfoActivity.this,"电话不能为空");
                //判断性别
                }else if (TextUtils.isEmpty(sex)){
                    ShowToast.showToast(HuanZheBasicInfoActivity.this,"性别不能为空");
                //判断入组
                }else if (TextUtils.isEmpty(groups)){
                    ShowToast.showToast(HuanZheBasicInfoActivity.this,"入组不能为空");
                }else{
                    // Age that is non-digit text or beyond int range is rejected with a toast
                    // and nothing is saved.
                    try {
                        // updateDog receives id, name, sex, parsed age, weight, phone and groups
                        // in that order. Name, weight and phone are re-read and trimmed, matching
                        // the values checked above. For example, "42" is passed as 42, and "-5"
                        // also parses and is passed on.
                        mRealmHelper.updateDog(Setting.getid(),mBasicinfo_et_1.getText().toString().trim(),sex,Integer.parseInt(mBasicinfo_et_2.
                                getText().toString().trim()),mBasicinfo_et_3.getText().toString().trim(),mBasicinfo_et_4.getText().toString().trim(),groups);
                    } catch (NumberFormatException e) {
                        ShowToast.showToast(HuanZheBasicInfoActivity.this,"年龄格式不正确");
                        return;
                    }
                    Intent mIntent=new Intent(HuanZheBasicInfoActivity.this,BingliGuiDangActivity.class);
                    startActivity(mIntent);
                    finish();
                }
            }
        });
    }

    private void initData() {
        // The record for the current id is read once. The age is turned into text by
        // concatenation, so a stored 0 shows as "0".
        ProPatientBasic mProPatientBasic=mRealmHelper.queryDogById(Setting.getid());
        mBasicinfo_et_1.setText(mProPatientBasic.getName());
        mBasicinfo_et_2.setText(mProPatientBasic.getAge()+"");
        mBasicinfo_et_3.setText(mProPatientBasic.getWeight());
        // A stored phone of "-1" is treated as no phone. The field stays empty, so the phone check
        // blocks submit until one is entered.
        if (!mProPatientBasic.getPhone().equals("-1")) {
            mBasicinfo_et_4.setText(mProPatientBasic.getPhone());
        }
        // groups takes the stored value even when it matches none of "0", "1" or "2". In that case
        // no button is checked, yet the value still passes the submit check unless it is empty.
        groups=mProPatientBasic.getGroups();
        if (mProPatientBasic.getGroups().equals("0")){
            mBasicinfo_0.setChecked(true);
        }else if (mProPatientBasic.getGroups().equals("1")){
            mBasicinfo_1.setChecked(true);
        }else if (mProPatientBasic.getGroups().equals("2")){
            mBasicinfo_2.setChecked(true);
        }
        // Same as groups: an unmatched stored sex leaves both buttons unchecked but is kept in sex
        // and passes the submit check when non-empty.
        sex=mProPatientBasic.getSex();
        if (mProPatientBasic.getSex().equals("0")){
            mBasicinfo_nan.setChecked(true);
        }else if (mProPatientBasic.getSex().equals("1")){
            mBasicinfo_nv.setChecked(true);
        }
    }

    private void initView() {
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent=new Intent(HuanZheBasicInfoActivity.this,BingliGuiDangActivity.class);
                startActivity(mIntent);
                finish();
            }
        });
        mBasicinfo_et_1 = (EditText) findViewById(R.id.basicinfo_et_1);
        mBasicinfo_et_2 = (EditText) findViewById(R.id.basicinfo_et_2);
        mBasicinfo_et_3 = (EditText) findViewById(R.id.basicinfo_et_3);
        mBasicinfo_et_4 = (EditText) findViewById(R.id.basicinfo_et_4);
        mBasicinfo_nan = (RadioButton) findViewById(R.id.basicinfo_nan);
        mBasicinfo_nv = (RadioButton) findViewById(R.id.basicinfo_nv);
        mBasicinfo_groups = (RadioGroup) findViewById(R.id.basicinfo_groups);
        mBasicinfo_sex = (RadioGroup) findViewById(R.id.basicinfo_sex);
        mBasicinfo_0 = (RadioButton) findViewById(R.id.basicinfo_0);
        mBasicinfo_1 = (RadioButton) findViewById(R.id.basicinfo_1);
        mBasicinfo_2 = (RadioButton) findViewById(R.id.basicinfo_2);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
    }

    public String sex;
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是点击了返回按键
        if ( KeyEvent.KEYCODE_BACK == keyCode ) {
            //写返回的逻辑代码
            Intent mIntent = new Intent(HuanZheBasicInfoActivity.this, BingliGuiDangActivity.class);
            // Leaves without calling updateDog, so edits made on this screen are not saved.
            startActivity(mIntent);
            finish();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
