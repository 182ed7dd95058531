/*
 * Runs a screen for adding one medication entry. On start it reads a medication time type from the
 * launching intent, builds two date pickers, and requests the medication category list, showing up
 * to five categories as tabs. Tapping a tab requests that category's products into respData and
 * yaominglist. Picking a product fills the generic name, spec, dosage, usage, route and time
 * fields and stores drugCode. Save posts those texts, the two date strings and the time type, then
 * returns to YongYaoJiLuActivity1 on success. Every server callback writes into the activity's
 * shared fields, so each later picker depends on an earlier step having loaded its data.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean25;
import com.calnotor.doctor_pro.bean.Bean26;
import com.calnotor.doctor_pro.bean.Bean28;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.ui_.fragment.TimePickerView2;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.calnotor.doctor_pro.view.YongYaoWheelViewPop;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * initView passes this activity to setOnClickListener for every tappable view, so all taps arrive
 * in onClick below and are told apart by view id.
 */
public class TianJiaYongYaoActivity extends BaseActivity {
    private ImageView change_info_back;
    private Toolbar toolbar2;
    private TextView yaowu1, yaowu2, yaowu3, yaowu4, yaowu5;
    private TextView tvdrugtime;
    private LinearLayout ll_grugtime;
    /**
     * Category list from the last successful initData response, kept in server order; index 0 maps
     * to tab yaowu1, index 1 to yaowu2, and so on up to index 4.
     */
    private List<Bean25.RespDataBean> data;
    /**
     * One category name per entry of data, rebuilt after each successful category load with the
     * same indices as data.
     */
    private String[] mVals;
    private TextView kaishi, jieshu;
    private TextView save;
    private String categoryCode;
    /**
     * Category codes behind the five tabs, passed to Upload when a tab is tapped. A code stays
     * null while the server returns fewer categories than its tab position, and that tab is then
     * GONE.
     */
    private String yaowu1categoryCode;
    private String yaowu2categoryCode;
    private String yaowu3categoryCode;
    private String yaowu4categoryCode;
    private String yaowu5categoryCode;
    private LinearLayout activity_tian_jia_yong_yao;
    private ImageView iv1;
    private RelativeLayout bianli_1;
    private TextView shangpinming;
    private ImageView iv2;
    private LinearLayout bianli_2;
    private TextView tongyongming;
    /**
     * Option arrays come from splitting the chosen product's fields on ";", and the first entry
     * becomes the default text. They stay null until a product has been confirmed through iv1, and
     * Upload does not reset them.
     */
    private String[] guigelist;
    private TextView guige;
    private ImageView iv3;
    private String[] yonglianglist;
    private TextView yongliang;
    private ImageView iv4;
    private String[] yongfalist;
    private TextView yongfa;
    private ImageView iv5;
    private String[] tujinglist;
    private TextView tujing;
    private ImageView iv6;
    /**
     * Administration-time options of the chosen product, shown by the iv7 picker. iv7 only becomes
     * clickable when drugtimelist1 shows that the product had a non-empty time string.
     */
    private String[] drugtimelist;
    /**
     * Start-date picker shown by iv8. initTImepick builds it, and initTImepick2 assigns a new
     * picker to this same field.
     */
    private TimePickerView2 pvTime;
    /**
     * End-date picker shown by iv9, built by initTImepick1.
     */
    private TimePickerView2 pvTime1;
    private TextView shijian;
    private ImageView iv7;
    private ImageView iv8;
    private View viewkaishi;
    private LinearLayout llkaishi;
    private View viewjieshu;
    private LinearLayout lljieshu;
    private TextView tvshijian;
    /**
     * Intent extra read in onCreate. "1" hides the date rows, and "2" or any other value, null
     * included, shows them. It is also sent unchanged with the save request.
     */
    private String medicationTimeType;
    private ArrayList<String> list = new ArrayList<>();
    private StringBuffer stringbuffer = new StringBuffer();
    private int temp = 0;
    private ImageView iv9;
    /**
     * Start and end dates in yyyy-MM-dd form, as sent to the server. They are set by the pickers
     * and reset to null by a picker cancel or by a new product list in Upload.
     */
    private String kaishishijian;
    private String jieshushijian;
    private String tongyongminglist;
    private String drugCode;
    /**
     * Cleared on each product confirmation, then gets the raw time string of every product that
     * matches the chosen name and whose time string is not empty. Its size is zero only when no
     * matching product had administration times.
     */
    private ArrayList<String> drugtimelist1 = new ArrayList<>();
    private String geiyaoshijian;
    /**
     * Product names from the last successful Upload, in response order, and used as the choices of
     * the iv1 picker.
     */
    private String[] yaominglist;
    /**
     * Products of the currently selected category. The iv1 confirmation scans it to find the
     * product whose name was picked.
     */
    private List<Bean26.RespDataBean> respData;
    private String ss;


    /**
     * medicationTimeType must be read before initView, because initView uses it to set the section
     * label and to show or hide the date rows. The pickers are built before initData, whose
     * network reply arrives later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tian_jia_yong_yao);

        medicationTimeType = getIntent().getStringExtra("medicationTimeType");
        initView();
        initTImepick1();
        initTImepick();
        initData();
    }

    /**
     * Builds the start-date picker. If the current year is Y, the allowed range runs from January
     * 1 of Y-20 to December 31 of Y+20, and the picker opens on today.
     */
    public void initTImepick() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January here and 11 below is December.
        startDate.set(calendar.get(Calendar.YEAR) - 20, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(calendar.get(Calendar.YEAR) + 20, 11, 31);
        //时间选择器
        pvTime = new TimePickerView2.Builder(this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The stored value uses the full yyyy-MM-dd form for the request, while the label
                // shows only month and day. The two must be kept in step.
                kaishishijian = getTime(date);
                kaishi.setText(getTimes(date));
            }
        }).setOnQuXIaoLisTener(this, new TimePickerView2.OnTimeQuxiaoListener() {
            @Override
            public void onTimeDisMIss(Date date, View v) {
                kaishi.setText("");
                kaishishijian = null;
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("开始用药时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))
                .setCancelColor(getResources().getColor(R.color.radio_normal))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    /**
     * Builds the end-date picker with the same twenty-year range around the current year as
     * initTImepick. Its results go to jieshushijian and the jieshu label.
     */
    public void initTImepick1() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        startDate.set(calendar.get(Calendar.YEAR) - 20, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(calendar.get(Calendar.YEAR) + 20, 11, 31);
        //时间选择器
        pvTime1 = new TimePickerView2.Builder(this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Same split as the start picker: the full date goes to the request field and the
                // short form goes to the label.
                jieshushijian = getTime(date);
                jieshu.setText(getTimes(date));
            }
        }).setOnQuXIaoLisTener(this, new TimePickerView2.OnTimeQuxiaoListener() {
            @Override
            public void onTimeDisMIss(Date date, View v) {
                // Cancelling resets the end date to null, so save then sends no end date.
                jieshu.setText("");
                jieshushijian = null;
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("结束用药时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))
                .setCancelColor(getResources().getColor(R.color.radio_normal))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    /**
     * Builds a date picker with fixed year bounds instead of the current-year range, and assigns
     * it to pvTime, which replaces the start-date picker if this is called. Month argument 1 means
     * February, because Calendar months are zero-based.
     */
    public void initTImepick2() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        startDate.set(2017, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2020, 1, 1);
        //时间选择器
        pvTime = new TimePickerView2.Builder(this, new TimePickerView2.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Confirming stores the full date in geiyaoshijian and shows the short form in
                // shijian, the same text view the iv7 option picker writes to.
                geiyaoshijian = getTime(date);
                shijian.setText(getTimes(date));
            }
        }).setOnQuXIaoLisTener(this, new TimePickerView2.OnTimeQuxiaoListener() {
            @Override
            public void onTimeDisMIss(Date date, View v) {
                // Cancelling clears only the shijian label; geiyaoshijian keeps its last value.
                shijian.setText("");
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("给药时间")
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(Color.BLACK)
                .setSubmitColor(getResources().getColor(R.color.dialog_gotwoColor))
                .setCancelColor(getResources().getColor(R.color.radio_normal))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setRange(calendar.get(Calendar.YEAR) - 20, calendar.get(Calendar.YEAR) + 20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build();
    }

    /**
     * Formats a date as yyyy-MM-dd for requests; the fifth of March becomes "<year>-03-05". A new
     * formatter is created per call, so no formatter instance is shared.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Formats the label text with month and day only, so the year is dropped from what the user
     * sees.
     */
    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        return format.format(date);
    }

    /**
     * Requests the category list with pid, authToken and authUser from Setting, and shows a
     * loading dialog that each callback dismisses. Only a reply whose result equals "SUCCESS"
     * changes the tabs.
     */
    private void initData() {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://server.example/app/api/b/medical/getMedicalTypeList");
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {


            @Override
            public void callSuccessBack(String json) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null body is skipped silently, which leaves the tabs in their layout state.
                if (json != null) {
                    Bean25 bean4 = GsonUtil.GsonToBean(json, Bean25.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        data = bean4.getRespData();
                        //把类别名称放进去
                        if (data.size() == 0) {
                            yaowu1.setVisibility(View.GONE);
                            yaowu2.setVisibility(View.GONE);
                            yaowu3.setVisibility(View.GONE);
                            yaowu4.setVisibility(View.GONE);
                            yaowu5.setVisibility(View.GONE);
                        } else if (data.size() == 1) {
                            yaowu1.setVisibility(View.VISIBLE);
                            yaowu2.setVisibility(View.GONE);
                            yaowu3.setVisibility(View.GONE);
                            yaowu4.setVisibility(View.GONE);
                            yaowu5.setVisibility(View.GONE);

                            yaowu1.setText(data.get(0).getCategoryName());
                            yaowu1categoryCode = data.get(0).getCategoryCode();
                        } else if (data.size() == 2) {
                            yaowu1.setVisibility(View.VISIBLE);
                            yaowu2.setVisibility(View.VISIBLE);
                            yaowu3.setVisibility(View.GONE);
                            yaowu4.setVisibility(View.GONE);
                            yaowu5.setVisibility(View.GONE);

                            yaowu1.setText(data.get(0).getCategoryName());
                            yaowu2.setText(data.get(1).getCategoryName());

                            yaowu1categoryCode = data.get(0).getCategoryCode();
                            yaowu2categoryCode = data.get(1).getCategoryCode();
                        } else if (data.size() == 3) {
                            yaowu1.setVisibility(View.VISIBLE);
                            yaowu2.setVisibility(View.VISIBLE);
                            yaowu3.setVisibility(View.VISIBLE);
                            yaowu4.setVisibility(View.GONE);
                            yaowu5.setVisibility(View.GONE);

                            yaowu1.setText(data.get(0).getCategoryName());
                            yaowu2.setText(data.get(1).getCategoryName());
                            yaowu3.setText(data.get(2).getCategoryName());

                            yaowu1categoryCode = data.get(0).getCategoryCode();
                            yaowu2categoryCode = data.get(1).getCategoryCode();
                            yaowu3categoryCode = data.get(2).getCategoryCode();
                        } else if (data.size() == 4) {
                            yaowu1.setVisibility(View.VISIBLE);
                            yaowu2.setVisibility(View.VISIBLE);
                            yaowu3.setVisibility(View.VISIBLE);
                            yaowu4.setVisibility(View.VISIBLE);
                            yaowu5.setVisibility(View.GONE);

                            yaowu1.setText(data.get(0).getCategoryName());
                            yaowu2.setText(data.get(1).getCategoryName());
                            yaowu3.setText(data.get(2).getCategoryName());
                            yaowu4.setText(data.get(3).getCategoryName());

                            yaowu1categoryCode = data.get(0).getCategoryCode();
                            yaowu2categoryCode = data.get(1).getCategoryCode();
                            yaowu3categoryCode = data.get(2).getCategoryCode();
                            yaowu4categoryCode = data.get(3).getCategoryCode();

                        } else if (data.size() == 5) {
                            yaowu1.setVisibility(View.VISIBLE);
                            yaowu2.setVisibility(View.VISIBLE);
                            yaowu3.setVisibility(View.VISIBLE);
                            yaowu4.setVisibility(View.VISIBLE);
                            yaowu5.setVisibility(View.VISIBLE);

                            yaowu1.setText(data.get(0).getCategoryName());
                            yaowu2.setText(data.get(1).getCategoryName());
                            yaowu3.setText(data.get(2).getCategoryName());
                            yaowu4.setText(data.get(3).getCategoryName());
                            yaowu5.setText(data.get(4).getCategoryName());

                            yaowu1categoryCode = data.get(0).getCategoryCode();
                            yaowu2categoryCode = data.get(1).getCategoryCode();
                            yaowu3categoryCode = data.get(2).getCategoryCode();
                            yaowu4categoryCode = data.get(3).getCategoryCode();
                            yaowu5categoryCode = data.get(4).getCategoryCode();
                        }
                        // Built for every successful reply regardless of size, including
                        // categories beyond the fifth that have no tab.
                        mVals = new String[data.size()];
                        for (int i = 0; i < data.size(); i++) {
                            mVals[i] = data.get(i).getCategoryName();
                        }
                    }
                }
            }

            // Cancel, error and finish all dismiss the loading dialog. Calling dismiss on a dialog
            // that is already closed does nothing, so finish after success or error is harmless.
            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The error message is read but not shown or logged, so a failed category load
                // leaves the tabs as laid out with no notice to the user.
                ex.getMessage();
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
     * super.onClick runs first for every tap, then the view id picks the action. Ids without a
     * case, such as iv2, tvdrugtime and the row layouts, fall through to default and do nothing
     * here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Back opens YongYaoJiLuActivity1 and finishes this screen, the same path as the
            // hardware back key in onKeyDown.
            case R.id.change_info_back:
                Intent intent = new Intent(TianJiaYongYaoActivity.this, YongYaoJiLuActivity1.class);
                startActivity(intent);
                finish();
                break;
            // Shows the product names of the last loaded category. Confirming a name refills every
            // dependent field from the matching entry of respData.
            case R.id.iv1:
                YongYaoWheelViewPop yongYaoWheelViewPop = new YongYaoWheelViewPop(TianJiaYongYaoActivity.this, this, yaominglist, "商品名");
                yongYaoWheelViewPop.show(activity_tian_jia_yong_yao);
                yongYaoWheelViewPop.setAffirmListent(new YongYaoWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String selected) {
                        shangpinming.setText(selected);
                        // Cleared before the scan so times from a previously chosen product cannot
                        // make iv7 clickable for this one.
                        drugtimelist1.clear();
                        // Every product whose name equals the selection overwrites the fields, so
                        // when names repeat the last match in respData wins.
                        for (int i = 0; i < respData.size(); i++) {
                            if (respData.get(i).getProductName().equals(selected)){
                                tongyongminglist = respData.get(i).getDrugName();
                                tongyongming.setText(tongyongminglist);
                                // Each field is split on ";", so "a;b" gives ["a","b"] and its
                                // first entry "a" becomes the default. An empty string splits to a
                                // single empty entry, so index 0 then shows an empty text.
                                guigelist = respData.get(i).getDrugSpec().split(";");
                                drugtimelist = respData.get(i).getDrugTime().split(";");
                                // The raw time string, not the split array, decides whether times
                                // exist, because an empty string still splits to a one-element
                                // array.
                                if (!(respData.get(i).getDrugTime().equals(""))){
                                    drugtimelist1.add(respData.get(i).getDrugTime());
                                }
                                yonglianglist = respData.get(i).getDrugDosage().split(";");
                                yongfalist = respData.get(i).getDrugUsage().split(";");
                                tujinglist = respData.get(i).getDrugApproach().split(";");
                                guige.setText(guigelist[0]);
                                yongliang.setText(yonglianglist[0]);
                                yongfa.setText(yongfalist[0]);
                                tujing.setText(tujinglist[0]);
                                drugCode = respData.get(i).getDrugCode();
                            }
                        }
                        LogUtils.e("drugtimelist","drugtimelist"+drugtimelist[0]);
                        LogUtils.e("drugtimelistlength",""+drugtimelist1.size());

                        // With no time string, shijian is cleared, its label is greyed and iv7
                        // stops opening its picker. Otherwise the first time option is preselected
                        // and the picker is enabled.
                        if (drugtimelist1.size() == 0){
                            shijian.setText("");
                            tvdrugtime.setTextColor(getResources().getColor(R.color.grey_text_04));
                            iv7.setClickable(false);
                        } else {
                            shijian.setText(drugtimelist[0]);
                            tvdrugtime.setTextColor(getResources().getColor(R.color.black));
                            iv7.setClickable(true);
                        }
                    }
                });

                break;
            // The spec picker and the pickers below it offer the option arrays of the last
            // confirmed product. A choice only replaces the displayed text, which save later reads
            // back.
            case R.id.iv3:
                YongYaoWheelViewPop yongYaoWheelViewPop2 = new YongYaoWheelViewPop(TianJiaYongYaoActivity.this, this, guigelist,"规格");
                yongYaoWheelViewPop2.show(activity_tian_jia_yong_yao);
                yongYaoWheelViewPop2.setAffirmListent(new YongYaoWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String selected) {
                        guige.setText(selected);
                    }
                });
                break;
            case R.id.iv4:
                YongYaoWheelViewPop yongYaoWheelViewPop3 = new YongYaoWheelViewPop(TianJiaYongYaoActivity.this, this, yonglianglist,"使用剂量");
                yongYaoWheelViewPop3.show(activity_tian_jia_yong_yao);
                yongYaoWheelViewPop3.setAffirmListent(new YongYaoWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String selected) {
                        yongliang.setText(selected);
                    }
                });
                break;
            case R.id.iv5:
                YongYaoWheelViewPop yongYaoWheelViewPop4 = new YongYaoWheelViewPop(TianJiaYongYaoActivity.this, this, yongfalist,"用法");
                yongYaoWheelViewPop4.show(activity_tian_jia_yong_yao);
                yongYaoWheelViewPop4.setAffirmListent(new YongYaoWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String selected) {
                        yongfa.setText(selected);
                    }
                });
                break;
            case R.id.iv6:
                YongYaoWheelViewPop yongYaoWheelViewPop5 = new YongYaoWheelViewPop(TianJiaYongYaoActivity.this, this, tujinglist,"给药途径");
                yongYaoWheelViewPop5.show(activity_tian_jia_yong_yao);
                yongYaoWheelViewPop5.setAffirmListent(new YongYaoWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String selected) {
                        tujing.setText(selected);
                    }
                });
                break;
            // Offers the time options, but only while iv7 is clickable. A choice replaces the
            // shijian text, which is sent on save as the administration time.
            case R.id.iv7:
                YongYaoWheelViewPop yongYaoWheelViewPop6 = new YongYaoWheelViewPop(TianJiaYongYaoActivity.this, this, drugtimelist,"给药时间");
                yongYaoWheelViewPop6.show(activity_tian_jia_yong_yao);
                yongYaoWheelViewPop6.setAffirmListent(new YongYaoWheelViewPop.AffirmListent() {
                    @Override
                    public void setAffirmBack(String selected) {
                        shijian.setText(selected);
                    }
                });
                break;
            // Shows the start-date picker; its row is hidden when medicationTimeType is "1".
            case R.id.iv8:
                pvTime.show();
                break;
            case R.id.iv9:
                pvTime1.show();
                break;
            // Sends whatever the fields hold at this moment. Texts may be empty, and drugCode and
            // both dates are null when no product or date was chosen; no check is made here before
            // posting.
            case R.id.save:
                UpLoad(drugCode, guige.getText().toString(), yongliang.getText().toString(), yongfa.getText().toString(), tujing.getText().toString(), shijian.getText().toString(), kaishishijian, jieshushijian, medicationTimeType);
                break;
            // Each tab case highlights the tapped tab with white text and selectshape1, greys the
            // other four with selectshape, then loads that tab's products. The four cases below
            // differ only in which tab is highlighted and which code is passed.
            case R.id.yaowu1:
                yaowu1.setTextColor(getResources().getColor(R.color.white));
                yaowu1.setBackgroundResource(R.drawable.selectshape1);

                yaowu2.setTextColor(getResources().getColor(R.color.grey));
                yaowu2.setBackgroundResource(R.drawable.selectshape);

                yaowu3.setTextColor(getResources().getColor(R.color.grey));
                yaowu3.setBackgroundResource(R.drawable.selectshape);

                yaowu4.setTextColor(getResources().getColor(R.color.grey));
                yaowu4.setBackgroundResource(R.drawable.selectshape);

                yaowu5.setTextColor(getResources().getColor(R.color.grey));
                yaowu5.setBackgroundResource(R.drawable.selectshape);
                // Loading a category's products also clears the current product and date fields
                // once the reply arrives.
                Upload(yaowu1categoryCode);
                break;
            case R.id.yaowu2:
                yaowu1.setTextColor(getResources().getColor(R.color.grey));
                yaowu1.setBackgroundResource(R.drawable.selectshape);

                yaowu2.setTextColor(getResources().getColor(R.color.white));
                yaowu2.setBackgroundResource(R.drawable.selectshape1);

                yaowu3.setTextColor(getResources().getColor(R.color.grey));
                yaowu3.setBackgroundResource(R.drawable.selectshape);

                yaowu4.setTextColor(getResources().getColor(R.color.grey));
                yaowu4.setBackgroundResource(R.drawable.selectshape);

                yaowu5.setTextColor(getResources().getColor(R.color.grey));
                yaowu5.setBackgroundResource(R.drawable.selectshape);
                Upload(yaowu2categoryCode);
                break;
            case R.id.yaowu3:
                yaowu1.setTextColor(getResources().getColor(R.color.grey));
                yaowu1.setBackgroundResource(R.drawable.selectshape);

                yaowu2.setTextColor(getResources().getColor(R.color.grey));
                yaowu2.setBackgroundResource(R.drawable.selectshape);

                yaowu3.setTextColor(getResources().getColor(R.color.white));
                yaowu3.setBackgroundResource(R.drawable.selectshape1);

                yaowu4.setTextColor(getResources().getColor(R.color.grey));
                yaowu4.setBackgroundResource(R.drawable.selectshape);

                yaowu5.setTextColor(getResources().getColor(R.color.grey));
                yaowu5.setBackgroundResource(R.drawable.selectshape);

                Upload(yaowu3categoryCode);
                break;
            case R.id.yaowu4:
                yaowu1.setTextColor(getResources().getColor(R.color.grey));
                yaowu1.setBackgroundResource(R.drawable.selectshape);

                yaowu2.setTextColor(getResources().getColor(R.color.grey));
                yaowu2.setBackgroundResource(R.drawable.selectshape);

                yaowu3.setTextColor(getResources().getColor(R.color.grey));
                yaowu3.setBackgroundResource(R.drawable.selectshape);

                yaowu4.setTextColor(getResources().getColor(R.color.white));
                yaowu4.setBackgroundResource(R.drawable.selectshape1);

                yaowu5.setTextColor(getResources().getColor(R.color.grey));
                yaowu5.setBackgroundResource(R.drawable.selectshape);

                Upload(yaowu4categoryCode);
                break;
            case R.id.yaowu5:
                yaowu1.setTextColor(getResources().getColor(R.color.grey));
                yaowu1.setBackgroundResource(R.drawable.selectshape);

                yaowu2.setTextColor(getResources().getColor(R.color.grey));
                yaowu2.setBackgroundResource(R.drawable.selectshape);

                yaowu3.setTextColor(getResources().getColor(R.color.grey));
                yaowu3.setBackgroundResource(R.drawable.selectshape);

                yaowu4.setTextColor(getResources().getColor(R.color.grey));
                yaowu4.setBackgroundResource(R.drawable.selectshape);

                yaowu5.setTextColor(getResources().getColor(R.color.white));
                yaowu5.setBackgroundResource(R.drawable.selectshape1);

                Upload(yaowu5categoryCode);
                break;
            default:
                break;
        }
    }

    /**
     * Posts the medication record together with the Setting credentials. There is no loading
     * dialog, so the screen stays usable while the request is in flight. Despite the similar name,
     * this is the save call; Upload below loads products.
     */
    private void UpLoad(String drugCode, String drugSpec, String drugDosage, String drugUsage, String drugApproach, String administrationTime, String beginMedicalDate, String endMedicalDate, String medicationTimeType) {
        RequestParams params = new RequestParams("https://server.example/app/api/b/medical/saveMedication");

        params.addBodyParameter("drugCode", drugCode);
        params.addBodyParameter("drugSpec", drugSpec);
        params.addBodyParameter("drugDosage", drugDosage);
        params.addBodyParameter("drugUsage", drugUsage);
        params.addBodyParameter("drugApproach", drugApproach);
        params.addBodyParameter("administrationTime", administrationTime);
        params.addBodyParameter("beginMedicalDate", beginMedicalDate);
        params.addBodyParameter("endMedicalDate", endMedicalDate);
        params.addBodyParameter("medicationTimeType", medicationTimeType);
        params.addBodyParameter("pid", Setting.getPid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {


            @Override
            public void callSuccessBack(String json) {
                // On "SUCCESS" the user is returned to YongYaoJiLuActivity1 and this screen
                // finishes. Any other result shows the server's message and keeps the form as
                // filled, so the user can try again.
                if (json != null) {
                    Bean28 bean4 = GsonUtil.GsonToBean(json, Bean28.class);
                    if (bean4.getResult().equals("SUCCESS")) {
                        Intent intent = new Intent(TianJiaYongYaoActivity.this, YongYaoJiLuActivity1.class);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showShortToast(TianJiaYongYaoActivity.this, bean4.getMessage());
                    }
                }
            }

            // Cancel, error and finish do nothing visible, so a failed save gives the user no
            // message.
            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
            }

            @Override
            public void callFinishBack() {
            }
        });
    }
//    categoryCode  药物类别代码
    private void Upload(String categoryCode) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://server.example/app/api/b//medical/getMedicalListForType");
        params.addBodyParameter("categoryCode",categoryCode);
        params.addBodyParameter("pid",Setting.getPid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String json) {
                if (dialog != null) {
                    dialog.dismiss();
                }

                if (json != null) {

                    // The reset happens before the result check. A failed reply therefore still
                    // empties the form, while the earlier respData and yaominglist stay in place
                    // for iv1.
                    shangpinming.setText("");
                    tongyongming.setText("");
                    guige.setText("");
                    yongliang.setText("");
                    yongfa.setText("");
                    tujing.setText("");
                    shijian.setText("");
                    kaishi.setText("");
                    jieshu.setText("");
                    drugCode = null;
                    kaishishijian = null;
                    jieshushijian = null;

                    Bean26 bean4 = GsonUtil.GsonToBean(json, Bean26.class);
                    if (bean4.getResult().equals("SUCCESS")) {

                        // The option arrays, iv7 clickability and the tvdrugtime colour are not
                        // reset here; they still reflect the previous product until a new one is
                        // confirmed.
                        respData = bean4.getRespData();
                        yaominglist = new String[respData.size()];
                        for (int i = 0; i < respData.size(); i++) {
                            yaominglist[i] = respData.get(i).getProductName();
                        }

                    } else {
                        // A reply whose result is not "SUCCESS" only shows the server's message,
                        // with the fields already cleared.
                        ShowToast.showToast(TianJiaYongYaoActivity.this, bean4.getMessage());
                    }
                }
            }

            // As in initData, each remaining callback dismisses the loading dialog, and the error
            // text is read but never shown.
            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ex.getMessage();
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
     * Binds every view and registers this activity for clicks. It must run before any picker or
     * network callback touches the text views.
     */
    private void initView() {

        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        toolbar2 = (Toolbar) findViewById(R.id.toolbar2);
        yaowu1 = (TextView) findViewById(R.id.yaowu1);
        yaowu2 = (TextView) findViewById(R.id.yaowu2);
        yaowu3 = (TextView) findViewById(R.id.yaowu3);
        yaowu4 = (TextView) findViewById(R.id.yaowu4);
        yaowu5 = (TextView) findViewById(R.id.yaowu5);
        yaowu1.setOnClickListener(this);
        yaowu2.setOnClickListener(this);
        yaowu3.setOnClickListener(this);
        yaowu4.setOnClickListener(this);
        yaowu5.setOnClickListener(this);
        tvdrugtime = (TextView) findViewById(R.id.tvdrugtime);
        tvdrugtime.setOnClickListener(this);
        ll_grugtime = (LinearLayout) findViewById(R.id.ll_grugtime);
        ll_grugtime.setOnClickListener(this);

        viewkaishi = findViewById(R.id.viewkaishi);
        viewkaishi.setOnClickListener(this);
        llkaishi = (LinearLayout) findViewById(R.id.llkaishi);
        llkaishi.setOnClickListener(this);

        viewjieshu = findViewById(R.id.viewjieshu);
        viewjieshu.setOnClickListener(this);
        lljieshu = (LinearLayout) findViewById(R.id.lljieshu);
        lljieshu.setOnClickListener(this);


        shangpinming = (TextView) findViewById(R.id.shangpinming);
        iv1 = (ImageView) findViewById(R.id.iv1);
        iv1.setOnClickListener(this);
        bianli_1 = (RelativeLayout) findViewById(R.id.bianli_1);
        tongyongming = (TextView) findViewById(R.id.tongyongming);
        iv2 = (ImageView) findViewById(R.id.iv2);
        iv2.setOnClickListener(this);
        bianli_2 = (LinearLayout) findViewById(R.id.bianli_2);
        guige = (TextView) findViewById(R.id.guige);
        iv3 = (ImageView) findViewById(R.id.iv3);
        iv3.setOnClickListener(this);
        yongliang = (TextView) findViewById(R.id.yongliang);
        iv4 = (ImageView) findViewById(R.id.iv4);
        iv4.setOnClickListener(this);
        yongfa = (TextView) findViewById(R.id.yongfa);
        iv5 = (ImageView) findViewById(R.id.iv5);
        iv5.setOnClickListener(this);
        tujing = (TextView) findViewById(R.id.tujing);
        iv6 = (ImageView) findViewById(R.id.iv6);
        iv6.setOnClickListener(this);
        shijian = (TextView) findViewById(R.id.shijian);
        iv7 = (ImageView) findViewById(R.id.iv7);
        iv7.setOnClickListener(this);
        kaishi = (TextView) findViewById(R.id.kaishi);
        iv8 = (ImageView) findViewById(R.id.iv8);
        iv8.setOnClickListener(this);
        jieshu = (TextView) findViewById(R.id.jieshu);
        iv9 = (ImageView) findViewById(R.id.iv9);
        iv9.setOnClickListener(this);

        // The time row starts greyed and its picker is disabled until a product with
        // administration times is confirmed in the iv1 handler.
        tvdrugtime.setTextColor(getResources().getColor(R.color.grey_text_04));
        iv7.setClickable(false);
        activity_tian_jia_yong_yao = (LinearLayout) findViewById(R.id.activity_tian_jia_yong_yao);


        tvshijian = (TextView) findViewById(R.id.tvshijian);
        tvshijian.setOnClickListener(this);


        // "1" hides the start and end rows and their views, so that save sends null dates. "2" and
        // any other value, null included, show them and differ only in the label text.
        if ("1".equals(medicationTimeType)) {
            tvshijian.setText("入院前用药");
            llkaishi.setVisibility(View.GONE);
            lljieshu.setVisibility(View.GONE);
            viewjieshu.setVisibility(View.GONE);
            viewkaishi.setVisibility(View.GONE);
        } else if ("2".equals(medicationTimeType)) {
            tvshijian.setText("在院期间用药");
            llkaishi.setVisibility(View.VISIBLE);
            lljieshu.setVisibility(View.VISIBLE);
            viewjieshu.setVisibility(View.VISIBLE);
            viewkaishi.setVisibility(View.VISIBLE);
        } else {
            llkaishi.setVisibility(View.VISIBLE);
            lljieshu.setVisibility(View.VISIBLE);
            viewjieshu.setVisibility(View.VISIBLE);
            viewkaishi.setVisibility(View.VISIBLE);
            tvshijian.setText("离院后用药");
        }

    }

    /**
     * The hardware back key is consumed by returning true, after opening YongYaoJiLuActivity1 and
     * finishing. This matches the toolbar back button, so both routes land on the same screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        event.getAction();
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(TianJiaYongYaoActivity.this, YongYaoJiLuActivity1.class);
            startActivity(intent);
            finish();
            return true;
        } else {

            // All other keys keep the default handling of the superclass.
            return super.onKeyDown(keyCode, event);
        }
    }

}
