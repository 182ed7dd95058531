/*
 * Loads, edits and saves a doctor's profile form. On creation it requests the province list into
 * the shared static MainActivity.mProvinces, binds the views, fills the form from a server lookup
 * and from Setting values, and then wires the listeners. The area, title and hospital pickers
 * write their choice into the form and into Setting; the hospital request reads the area id that
 * the area picker stored. Save checks the required fields in a fixed order and posts the form plus
 * several Setting values, opening MainActivity on a SUCCESS result. Another row copies the form
 * into Setting and opens PhotoCardActivity.
 */
package com.calnotor.doctor_pro.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean48;
import com.calnotor.doctor_pro.bean.CitysBeanS;
import com.calnotor.doctor_pro.bean.YiyuanBean;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.person.bean.DoctorBasicInfo;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.CityWheelViewPop3;
import com.calnotor.doctor_pro.view.ProfessionalWheelViewPop;
import com.calnotor.doctor_pro.view.ZhichenWheelViewPop;

import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Most views are public fields, so they can be read or written from outside this class, such as by
 * the picker popups that receive this activity in their constructors.
 */
public class DotorBasicInFoActivity extends BaseActivity {

    private LinearLayout mActivity_dotor_basic_in_fo;

    private CityWheelViewPop3 mCityWheelViewDialog1;

    private ZhichenWheelViewPop mZhichenWheelViewPop;
    public RadioButton mRg11;
    public RadioButton mRg12;
    /**
     * Sent as the "sex" body parameter. It starts at "0", but initView sets it to "1" and the
     * RadioGroup listener sets "1" or "2", so "0" is only seen before initView runs.
     */
    public String sex = "0";
    private TelephonyManager mTm;
    /**
     * Sent as "isOutpatient". It starts at "-1", and saveDoctorInfo overwrites it only when one of
     * the two buttons is checked. If neither is checked, it keeps "-1" or the "" left by the
     * basicinfo_item11 handler.
     */
    private String menzhen = "-1";

    /**
     * Set only by the hospital picker callback, alongside Setting.setHospitalId. The save request
     * reads the hospital id from Setting, not from this field.
     */
    public String HospitalID;
    public  EditText mBasicNicheng;
    public  EditText mBasicName;
    public  EditText mBasicPhone;
    public  EditText mBasicCardno;
    public  TextView mBasicZhicheng;
    private TextView basic_zhicheng;
    public  TextView mBasicArea;
    public  TextView mBasicHospital;
    public  EditText mBasicKeshi;
    public  EditText mBasicJianjie;
    private ImageView mChange_info_back;
    private TextView mChange_info_save;
    private RadioGroup mBasic_sex;
    private LinearLayout mBasicinfo_item11;
    private RadioButton basic_menzhenshi;
    private RadioButton basic_menzhenfo;
    private RadioGroup basic_menzhen;
    private EditText basic_nicheng;
    private LinearLayout mBasicinfo_item8;

    /**
     * The order matters. initView sets the default sex and starts the profile lookup before
     * initListtener attaches the RadioGroup listener, so that default check does not pass through
     * the listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dotor_basic_in_fo);
        mTm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        initAreaData();
        initView();
        initListtener();
    }

    /**
     * Wires the back button, the save button, the sex group and the four picker or navigation
     * rows. Call it only after initView, because every handler dereferences views that initView
     * looks up.
     */
    private void initListtener() {
        mChange_info_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar back path matches onKeyDown's back handling, except that it does not
                // call Setting.setTemp(2).
                Intent intent = new Intent(DotorBasicInFoActivity.this, MainActivity.class);
                intent.putExtra("pageindex", "3");
                startActivity(intent);
                finish();

            }
        });

        mChange_info_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure, so only one toast shows per
                // tap. For example, with an empty name and an empty phone, only the name message
                // appears.
                if (TextUtils.isEmpty(mBasicName.getText().toString())) {
                    ShowToast.showToast(DotorBasicInFoActivity.this, "真实姓名不能为空");
                } else if (TextUtils.isEmpty(mBasicPhone.getText().toString())) {
                    ShowToast.showToast(DotorBasicInFoActivity.this, "手机号码不能为空");
                } else if (TextUtils.isEmpty(basic_zhicheng.getText().toString())) {
                    ShowToast.showToast(DotorBasicInFoActivity.this, "职称不能为空");
                } else if (TextUtils.isEmpty(mBasicArea.getText().toString())) {
                    ShowToast.showToast(DotorBasicInFoActivity.this, "地区不能为空");
                } else if (TextUtils.isEmpty(mBasicHospital.getText().toString())) {
                    ShowToast.showToast(DotorBasicInFoActivity.this, "医院不能为空");
                } else if (TextUtils.isEmpty(mBasicKeshi.getText().toString())) {
                    ShowToast.showToast(DotorBasicInFoActivity.this, "科室不能为空");
                } else if (Setting.getxiongpai().equals("")) {
                    ShowToast.showToast(DotorBasicInFoActivity.this, "胸牌不能为空");
                } else {
                    saveDoctorInfo();
                }
            }
        });

        // Maps rg_11 to "1" and rg_12 to "2". Any other id leaves sex unchanged.
        mBasic_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_11) {
                    sex = "1";
                } else if (checkedId == R.id.rg_12) {
                    sex = "2";
                }
            }
        });


        // The hospital list is fetched again from the server on every tap; initDataTOYiyuan opens
        // the picker only after a 200 response.
        findViewById(R.id.basicinfo_item6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               initDataTOYiyuan();
            }
        });
        findViewById(R.id.basicinfo_item5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the province list has not arrived yet, the tap only starts another fetch
                // and shows nothing, so the user has to tap again after it completes.
                if (MainActivity.mProvinces == null) {
                    initAreaData();
                } else {
                    mCityWheelViewDialog1 = new CityWheelViewPop3(DotorBasicInFoActivity.this, DotorBasicInFoActivity.this, MainActivity.mProvinces);
                    // Resets the window alpha to fully opaque before the area popup is shown.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = Float.valueOf(1);
                    getWindow().setAttributes(lp);
                    mCityWheelViewDialog1.show(mActivity_dotor_basic_in_fo);
                    // The confirmed callback's ids are stored crosswise: quid goes to setSheng,
                    // and shengid goes to setQu. Later, getSheng is sent as districtId and as the
                    // hospital areaId, and getQu is sent as provinceId.
                    mCityWheelViewDialog1.setAffirmListent(new CityWheelViewPop3.AffirmListent() {
                        @Override
                        public void setAffirmBack(String area, String quid, String shiid, String shengid) {
                            mBasicArea.setText(area);
                            // The hospital is cleared because the hospital list depends on the
                            // area id just stored, so an earlier choice may not belong to the new
                            // area.
                            mBasicHospital.setText("");
                            Setting.setSheng(quid);
                            Setting.setShi(shiid);
                            Setting.setQu(shengid);
                        }
                    });

                }
            }
        });

        // The chosen title goes only into mBasicZhicheng. saveDoctorInfo converts that label to a
        // numeric code when it builds the request.
        findViewById(R.id.basicinfo_item4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfessionalWheelViewPop mProfessionalWheelViewPop = new ProfessionalWheelViewPop(DotorBasicInFoActivity.this, DotorBasicInFoActivity.this);
                mProfessionalWheelViewPop.show(mActivity_dotor_basic_in_fo);
                mProfessionalWheelViewPop.setAffirmListent(new ProfessionalWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String title) {
                        mBasicZhicheng.setText(title);
                    }
                });
            }
        });

        // Copies the current form into Setting before opening PhotoCardActivity. Nothing is sent
        // to the server here, and the required-field checks of the save button are skipped.
        mBasicinfo_item11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Setting.setPhone(mBasicPhone.getText().toString());
                Setting.setName(mBasicName.getText().toString());
                Setting.setNickName(mBasicNicheng.getText().toString());
                Setting.setSex(sex);
                Setting.setLocation(mBasicArea.getText().toString());
                Setting.setProName(mBasicZhicheng.getText().toString());
                Setting.setKeshi(mBasicKeshi.getText().toString());
                Setting.setHospitalName(mBasicHospital.getText().toString());
                // Unlike saveDoctorInfo, this handler writes "" when neither outpatient button is
                // checked, and that value then stays in the menzhen field.
                if (basic_menzhenshi.isChecked()) {
                    menzhen = "0";
                } else if (basic_menzhenfo.isChecked()) {
                    menzhen = "1";
                } else {
                    menzhen = "";
                }
                Setting.setIsOut(menzhen);
                Setting.setCardNo(mBasicCardno.getText().toString());
                Setting.setName(mBasicName.getText().toString());
                Setting.setNickName(mBasicNicheng.getText().toString());
                Intent intent = new Intent(DotorBasicInFoActivity.this, PhotoCardActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Static, so it depends on no activity state. On a 200 response it replaces
     * MainActivity.mProvinces, which the area row reads. Errors are ignored, and the field stays
     * as it was.
     */
    public static void initAreaData() {
        Xutils.Get(Constans.URL_SHENG, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    CitysBeanS mCitysBean = GsonUtil.GsonToBean(json, CitysBeanS.class);
                    // The parsed bean is dereferenced without a null check, and provinces are kept
                    // only when code equals 200.
                    if (mCitysBean.code == 200) {
                        MainActivity.mProvinces = mCitysBean.provinces;

                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                String message = ex.getMessage();
            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });
    }

    /**
     * Builds one form-encoded POST from the form fields and the ids stored in Setting, and sends
     * it through Xutils.post. The response is handled in the callback, after this method has
     * returned.
     */
    private void saveDoctorInfo() {
        // Maps the title label to the code the server uses: the twelve labels become "0" to "11"
        // in the same order that initData decodes them. Any other text leaves proCode empty.
        String zhicheng = mBasicZhicheng.getText().toString().trim();
        String proCode = "";
        if (zhicheng.equals("主任医师")) {
            proCode = "0";
        } else if (zhicheng.equals("副主任医师")) {
            proCode = "1";
        } else if (zhicheng.equals("主治医师")) {
            proCode = "2";
        } else if (zhicheng.equals("住院医师")) {
            proCode = "3";
        } else if (zhicheng.equals("规培医师")) {
            proCode = "4";
        } else if (zhicheng.equals("实习医师")) {
            proCode = "5";
        } else if (zhicheng.equals("主任护师")) {
            proCode = "6";
        } else if (zhicheng.equals("副主任护师")) {
            proCode = "7";
        } else if (zhicheng.equals("主管护师")) {
            proCode = "8";
        } else if (zhicheng.equals("护师")) {
            proCode = "9";
        } else if (zhicheng.equals("护士")) {
            proCode = "10";
        } else if (zhicheng.equals("实习护士")) {
            proCode = "11";
        }
        // The device id from TelephonyManager is sent as "jpushid".
        String jpushid = mTm.getDeviceId();
        RequestParams params = new RequestParams("https://pro.medsvc.example/dotpro/api/b/saveDoctor");
        params.addBodyParameter("did",Setting.getDid());
        params.addBodyParameter("realName",mBasicName.getText().toString());
        params.addBodyParameter("nickName",mBasicNicheng.getText().toString());
        params.addBodyParameter("sex",sex);
        params.addBodyParameter("proname",proCode);
        params.addBodyParameter("specialty",Setting.getShanChang());
        params.addBodyParameter("deparea",mBasicKeshi.getText().toString());
        params.addBodyParameter("info",mBasicJianjie.getText().toString());
        params.addBodyParameter("phone",mBasicPhone.getText().toString());
        params.addBodyParameter("hospitalName",mBasicHospital.getText().toString());
        // The outpatient value is recomputed here, so the current radio state wins over any value
        // stored earlier. It falls back to the field's previous value only when neither button is
        // checked.
        if (basic_menzhenshi.isChecked()) {
            menzhen = "0";
        } else if (basic_menzhenfo.isChecked()) {
            menzhen = "1";
        }
        params.addBodyParameter("isOutpatient",menzhen);
        params.addBodyParameter("cardNo",mBasicCardno.getText().toString());
        // The three region ids come from Setting, written by the area picker or by initData. Note
        // the crosswise keys: provinceId reads getQu, and districtId reads getSheng.
        params.addBodyParameter("provinceId",Setting.getQu());
        params.addBodyParameter("cityId",Setting.getShi());
        params.addBodyParameter("districtId",Setting.getSheng());
        params.addBodyParameter("localarea",mBasicArea.getText().toString());
        params.addBodyParameter("jpushid",jpushid);
        // The hospital id is also taken from Setting. It is set either by the hospital picker or
        // by initData from the server record.
        params.addBodyParameter("hid",Setting.getHospitalId());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Log.e("ttt", json);
                    Bean48 codeBean = GsonUtil.GsonToBean(json, Bean48.class);
                    // On SUCCESS the new name and title are saved, temp is set to 2, and the app
                    // returns to MainActivity without a pageindex extra. The server's message is
                    // toasted in every case, even after finish().
                    if (codeBean.getResult().equals("SUCCESS")) {
                        Setting.setName( mBasicName.getText().toString());
                        Setting.setProName( mBasicZhicheng.getText().toString());
                        Setting.setTemp(2);
                        Intent intent = new Intent(DotorBasicInFoActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    ShowToast.showToast(DotorBasicInFoActivity.this, codeBean.getMessage());
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });

    }


    /**
     * Looks up all the views, sets the default sex and starts the profile lookup. basic_zhicheng
     * and mBasicZhicheng come from the same view id, so the save validation and the title picker
     * act on the same TextView.
     */
    private void initView() {
        mBasicNicheng = (EditText) findViewById(R.id.basic_nicheng);
        mBasicName = (EditText) findViewById(R.id.basic_name);
        mBasicPhone = (EditText) findViewById(R.id.basic_phone);
        mBasicCardno = (EditText) findViewById(R.id.basic_cardno);
        mBasicZhicheng = (TextView) findViewById(R.id.basic_zhicheng);
        mBasicArea = (TextView) findViewById(R.id.basic_area);
        mBasicHospital = (TextView) findViewById(R.id.basic_hospital);
        mBasicKeshi = (EditText) findViewById(R.id.basic_keshi);
        mBasicJianjie = (EditText) findViewById(R.id.basic_jianjie);
        mChange_info_back = (ImageView) findViewById(R.id.change_info_back);
        mChange_info_save = (TextView) findViewById(R.id.change_info_save);
        mActivity_dotor_basic_in_fo = (LinearLayout) findViewById(R.id.activity_dotor_basic_in_fo);
        mRg11 = (RadioButton) findViewById(R.id.rg_11);
        // Setting the button and the sex field together keeps them in step, because the group
        // listener is not attached yet and would not update sex itself.
        mRg11.setChecked(true);
        sex = "1";
        mRg12 = (RadioButton) findViewById(R.id.rg_12);
        mBasic_sex = (RadioGroup) findViewById(R.id.basic_sex);
        mBasicinfo_item11 = (LinearLayout) findViewById(R.id.basicinfo_item11);
        basic_menzhenshi = (RadioButton) findViewById(R.id.basic_menzhenshi);
        basic_menzhenshi.setOnClickListener(this);
        basic_menzhenfo = (RadioButton) findViewById(R.id.basic_menzhenfo);
        basic_menzhenfo.setOnClickListener(this);
        basic_menzhen = (RadioGroup) findViewById(R.id.basic_menzhen);
        basic_menzhen.setOnClickListener(this);
        basic_nicheng = (EditText) findViewById(R.id.basic_nicheng);
        basic_nicheng.setOnClickListener(this);
        basic_zhicheng = (TextView) findViewById(R.id.basic_zhicheng);
        basic_zhicheng.setOnClickListener(this);
        // Starts the profile lookup last, after every field it fills has been looked up.
        initData();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * First shows the phone saved in Setting, then asks the server for this doctor's record by
     * did. When a 200 response has a non-empty SUCCESS list, only its first entry is used to fill
     * the form and several Setting values. On any other outcome the form keeps its current
     * contents.
     */
    private void initData() {



        // The stored phone shows at once, and is replaced only if the server record carries a
        // non-null phone.
        if (!TextUtils.isEmpty(Setting.getPhone())) {
            mBasicPhone.setText(Setting.getPhone());
        }
        RequestParams params = new RequestParams("https://pro.medsvc.example/dotpro/app/dot/doctor/d/searchDoctor");
        params.addBodyParameter("id", Setting.getDid());
        params.addBodyParameter("realname", "");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Log.e("ttt", json);
                    DoctorBasicInfo doctorBasicInfo = GsonUtil.GsonToBean(json, DoctorBasicInfo.class);
                    if (doctorBasicInfo != null) {
                        if (doctorBasicInfo.code == 200) {
                            // Each level is checked separately, so a null bean, a non-200 code, a
                            // null list or an empty list all leave the form unchanged.
                            if (doctorBasicInfo.SUCCESS != null) {
                                if (doctorBasicInfo.SUCCESS.size() != 0) {
                                    DoctorBasicInfo.SUCCESSBean successBean = doctorBasicInfo.SUCCESS.get(0);
                                    mBasicName.setText(successBean.realName);
                                    mBasicNicheng.setText(successBean.nickName);
                                    if (successBean.card!=null){
                                        Setting.setxiongpai(successBean.card);
                                    }
                                    // Decodes "0" to "11" back to the same twelve labels that
                                    // saveDoctorInfo encodes. An unknown code shows empty text,
                                    // which the save validation then rejects.
                                    if (successBean.proName != null) {
                                        String proTitle = "";
                                        if (successBean.proName.equals("0")) {
                                            proTitle = "主任医师";
                                        } else if (successBean.proName.equals("1")) {
                                            proTitle = "副主任医师";
                                        } else if (successBean.proName.equals("2")) {
                                            proTitle = "主治医师";
                                        } else if (successBean.proName.equals("3")) {
                                            proTitle = "住院医师";
                                        } else if (successBean.proName.equals("4")) {
                                            proTitle = "规培医师";
                                        } else if (successBean.proName.equals("5")) {
                                            proTitle = "实习医师";
                                        } else if (successBean.proName.equals("6")) {
                                            proTitle = "主任护师";
                                        } else if (successBean.proName.equals("7")) {
                                            proTitle = "副主任护师";
                                        } else if (successBean.proName.equals("8")) {
                                            proTitle = "主管护师";
                                        } else if (successBean.proName.equals("9")) {
                                            proTitle = "护师";
                                        } else if (successBean.proName.equals("10")) {
                                            proTitle = "护士";
                                        } else if (successBean.proName.equals("11")) {
                                            proTitle = "实习护士";
                                        }
                                        mBasicZhicheng.setText(proTitle);
                                    }

                                    mBasicArea.setText(successBean.localArea);
                                    mBasicHospital.setText(successBean.hospitalName);
                                    // These Setting writes seed the ids used later by
                                    // saveDoctorInfo and by the hospital request, so a doctor who
                                    // never opens the pickers still sends the stored ids.
                                    Setting.setHospitalId(successBean.hid);
                                    // provinceId goes to setQu and districtId goes to setSheng,
                                    // which matches the keys saveDoctorInfo reads them back from.
                                    Setting.setQu(successBean.provinceId);
                                    Setting.setShi(successBean.cityId);
                                    Setting.setSheng(successBean.districtId);
                                    Setting.setShanChang(successBean.specialty);
                                    mBasicKeshi.setText(successBean.depArea);
                                    mBasicCardno.setText(successBean.cardNo);
                                    mBasicJianjie.setText(successBean.info);
                                    // Only "0" checks the first button. Any other value, including
                                    // null, checks basic_menzhenfo, so after a record loads one of
                                    // the two buttons is always checked.
                                    if ("0".equals(successBean.isOutpatient)) {
                                        basic_menzhenshi.setChecked(true);
                                    } else {
                                        basic_menzhenfo.setChecked(true);
                                    }
                                    // Only "1" selects rg_11, and any other non-null value selects
                                    // rg_12. If the RadioGroup listener is already attached, these
                                    // checks also update the sex field.
                                    if (successBean.sex != null) {
                                        if (successBean.sex.equals("1")) {
                                            mRg11.setChecked(true);
                                            mRg12.setChecked(false);
                                        } else {
                                            mRg12.setChecked(true);
                                            mRg11.setChecked(false);
                                        }
                                    }
                                    if (successBean.phone != null){
                                        mBasicPhone.setText(successBean.phone);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });
    }


    /**
     * Handles the hardware back key like the toolbar back button, and also sets temp to 2. All
     * other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Setting.setTemp(2);
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pageindex", "3");
            startActivity(intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

     /**
      * Requests the hospital list for the area id in Setting. On a 200 response it shows a picker
      * whose confirmed choice fills mBasicHospital and records the hospital id; on any other code
      * it shows the server's Message.
      */
     private void initDataTOYiyuan() {
        RequestParams params = new RequestParams(Constans.YIYUAN);
        String sheng = Setting.getSheng();
        // A null or empty stored area id is replaced by a fixed id, so the request always carries
        // an areaId.
        params.addBodyParameter("areaId",sheng == null || sheng.isEmpty()?"1674efadca5147038b95e4fb775d4eef":sheng);
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    YiyuanBean yiyuanBean = GsonUtil.GsonToBean(json, YiyuanBean.class);
                    // The bean is dereferenced without a null check. Only code 200 opens the
                    // picker.
                    if (yiyuanBean.code==200){
                        List<YiyuanBean.SUCCESSBean> success = yiyuanBean.SUCCESS;
                                // A new popup is created on each successful response and stored in
                                // the field. The popup also receives mBasicHospital directly.
                                mZhichenWheelViewPop = new ZhichenWheelViewPop(DotorBasicInFoActivity.this, DotorBasicInFoActivity.this, success,mBasicHospital);
                                mZhichenWheelViewPop.show(mActivity_dotor_basic_in_fo);
                                mZhichenWheelViewPop.setAffirmListent(new ZhichenWheelViewPop.AffirmListent() {
                                    @Override
                                    public void setAffirmBack(String name,String id) {
                                        mBasicHospital.setText(name);
                                        // The id is kept both in the field and in Setting, and
                                        // saveDoctorInfo reads the Setting copy.
                                        HospitalID = id;
                                        Setting.setHospitalId(id);
                                    }
                                });

                    }else {
                        // Shows the server's message for any code other than 200. Network errors
                        // are ignored by the empty error callback.
                        ShowToast.showToast(DotorBasicInFoActivity.this,yiyuanBean.Message);
                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callCancelBack() {

            }
        });
    }
    }
