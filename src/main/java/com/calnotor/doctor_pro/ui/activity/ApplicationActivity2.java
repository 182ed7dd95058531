/*
 * Runs the thrombolysis-application screen. On creation it reads every stored patient basic, NIHSS
 * and history record through RealmHelper, turns each list into JSON with GsonUtil, and sends three
 * separate POSTs through Xutils; it then builds the views, a running chronometer and a time
 * picker. onResume refills the medication time and the two CT radio choices from the current
 * patient's JiWangShi record. Pressing the confirm view checks those inputs, saves them,
 * recomputes the THRIVE, SICH and DRAGON scores in uploadData1, copies stored fields in getData,
 * and posts a one-element ProPatientOther list through upShuJu. Many String fields carry state
 * between these steps, and "-1" marks a value that is absent.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.view.WheelTime;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.ProPatientOther;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.realm.realmhelper.ToastUtil;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.urlfiled.NewInterface;
import com.calnotor.doctor_pro.utils.DialogUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * Serves as its own click listener for the toolbar, the time row, the confirm view and the rl1
 * row. initWebView also hands it to page scripts under the name WebViewJavascriptBridge.
 */
public class ApplicationActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * getData sets IndicationValue, JinjiValue, XiangduiJinjiValue, Dosage, GuideDosage,
     * Symptomatic_hemorrhagic, Three_mortality, three_bad_ending, Three_ending and shuan from the
     * stored ProPatientBasic record. A null source becomes "-1", so the payload holds a
     * placeholder instead of null.
     */
    private String IndicationValue;
    private String JinjiValue;
    private String JinjiState;
    private String XiangduiJinjiState;
    private String XiangduiJinjiValue;
    private String Dosage;
    private String GuideDosage;
    private String Symptomatic_hemorrhagic;
    private String Three_mortality;
    private String three_bad_ending;
    private String Three_ending;
    private String shuan;
    private String CompletedPercentage;


    private String abcd_score;
    private String abcd_interval;
    private String abcd_percent;
    /**
     * Sent as diseaseType: "0" or "1" for the two recognised labels, and "-1" when the stored
     * value is null. A non-null text that matches neither label leaves the previous value in
     * place.
     */
    private String CuZhongZhongLei;
    private String id;

    /**
     * Built by getData from six yes/no flags joined in a fixed order; sent as abcd2_1.
     */
    private String abcd2_1;
    private String esrs_score;
    private String esrs_interval;
    private String esrs_percent;
    /**
     * Numeric form of the percentage that uploadData1 picks from the mRS/DRAGON table.
     * Three_ending gets the same value as text.
     */
    private float Dragonrisk;
    /**
     * uploadData1 sets this and three_bad_endingPercent from the THRIVE band, and passes them to
     * updateYUHOURisk.
     */
    public String Three_mortalityPercent;
    public String three_bad_endingPercent;
    private Toolbar mToolbar;
    private ImageView mCt_pop;
    private LinearLayout ll_time;
    private TimePickerView pvTime;
    private Chronometer times;
    private TextView timetext;
    private String sh_sich;
    /**
     * Set from the SICH score band in uploadData1 and saved through updateYUHOURisk.
     */
    public String sh_sichPercent;
    private String DWIinspection;
    private String qitaxinxueguan;
    private String zhouweidongmai;
    private ImageView ct_pop;
    private TextView name;
    private TextView sex;
    private TextView age;
    private TextView weight;
    private RelativeLayout rl1;
    private RadioButton bt1;
    private RadioButton bt2;
    private RadioGroup rp1;
    private RadioButton bt3;
    private RadioButton bt4;
    private RadioGroup rp2;
    private TextView queding;
    /**
     * Set from the THRIVE band together with the two three-month percentages.
     */
    public String SHPercent;
    private LinearLayout activity_application;
    private ImageView back;
    private TextView mLogin_zhuce;
    private EditText mRenz1_renzma;
    public WheelTime wheelTime;
    /**
     * Epoch milliseconds of administration. The picker callback or onResume sets it, and confirm
     * writes it back through updateJIWang.
     */
    public long Medicationtime;
    /**
     * On confirm this holds "有" or "无", taken from the bt1/bt2 pair; CTNaoGengSi takes its value
     * from bt3/bt4 in the same way.
     */
    public String CTNaoDongMai;
    public String CTNaoGengSi;
    private WebView mApp_wv;
    /**
     * Caller tag read from the "lastActivity" intent extra.
     */
    private String lastActivity;
    /**
     * Created in onCreate and shared by onResume and the confirm path. The per-patient queries
     * here use Setting.getid() as the key.
     */
    private RealmHelper mRealmHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application);
        lastActivity = getIntent().getStringExtra("lastActivity");
        // Has to exist before onResume, which queries through it right after onCreate returns.
        mRealmHelper = new RealmHelper(this);
        //1.拿到所有病人基本信息
        mRealmHelper.queryDogById(Setting.getid());
        // Each list is serialised whole. The three uploads run asynchronously and only write their
        // outcome to the log, so the screen does not wait for them.
        List<ProPatientBasic> proPatientBasicList = mRealmHelper.queryAllProPatientBasic();
        //2.1拿到全部的nihss信息
        List<ProPatientNihss> proPatientNihsses = mRealmHelper.queryAllProPatientNihss();
        List<JiWangShi> jiWangShis = mRealmHelper.queryAllJiWangShiById();
        String baseicinfo = GsonUtil.createJsonString(proPatientBasicList);
        String nihssinfo = GsonUtil.createJsonString(proPatientNihsses);
        String jiwangshi = GsonUtil.createJsonString(jiWangShis);
        //1.上传基本数据
        uploadBasicinfo(baseicinfo);
        //2.上传nihss数据
        uploadNihss(nihssinfo);
        //3.上传既往史数据
        uploadJiWangShi(jiwangshi);
        // initView binds timetext and the radio buttons. Both onResume and the picker callback
        // write to these views, so initView has to finish first.
        initView();
        initTImepick();
    }

    //格式化为 月日 时分
    private String getlongTimes(long times) {
        // Formats epoch milliseconds as month, day, hour and minute in the default locale and time
        // zone. It uses the same pattern as getTimes, so a restored time and a freshly picked time
        // look the same.
        Date date = new Date(times);
        SimpleDateFormat sd = new SimpleDateFormat("MM月dd日 HH:mm");
        return sd.format(date);
    }

    @Override
    protected void onResume() {
        // Refills earlier inputs. With no JiWangShi record the views keep their defaults, and the
        // confirm checks then ask the user to fill them in.
        super.onResume();
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());
        if (jiWangShi != null) {
            String ctNaoDongMai = jiWangShi.realmGet$CTNaoDongMai();
            String ctNaoGengSi = jiWangShi.realmGet$CTNaoGengSi();
            Long medicationtime = jiWangShi.realmGet$Medicationtime();
            // When the time is null, timetext stays empty and the empty-text check on confirm
            // blocks submission.
            if (medicationtime != null) {
                Medicationtime = medicationtime;
                String s = getlongTimes(medicationtime);
                timetext.setText(s);
            }
            if (ctNaoDongMai != null) {
                // A value other than the two literals leaves both buttons as they are.
                if (ctNaoDongMai.equals("有")) {
                    bt1.setChecked(true);
                    bt2.setChecked(false);
                } else if (ctNaoDongMai.equals("无")) {
                    bt2.setChecked(true);
                    bt1.setChecked(false);
                }
            }
            if (ctNaoGengSi != null) {
                if (ctNaoGengSi.equals("有")) {
                    bt3.setChecked(true);
                    bt4.setChecked(false);
                } else if (ctNaoGengSi.equals("无")) {
                    bt4.setChecked(true);
                    bt3.setChecked(false);
                }
            }
        }
    }

    /**
     * Copies the current patient's stored assessment into fields, turning codes into labels and
     * null into "-1". When there is no record nothing changes, so the fields keep values from an
     * earlier call or null.
     */
    private void getData(RealmHelper mRealmHelper) {
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());

        if (proPatientBasic != null) {
            id = proPatientBasic.realmGet$id();
            //通过计算反正来的数据
            //1.获取病种数据
            if (proPatientBasic.realmGet$CuZhongZhongLei() != null) {
                // The first recognised label maps to "0" and the second to "1".
                if (proPatientBasic.realmGet$CuZhongZhongLei().equals("急性缺血性脑卒中")) {
                    CuZhongZhongLei = "0";
                } else if (proPatientBasic.realmGet$CuZhongZhongLei().equals("短暂性缺血发作")) {
                    CuZhongZhongLei = "1";
                }
            } else {
                CuZhongZhongLei = "-1";
            }
            //2.拿到静脉溶栓情况
            if (proPatientBasic.realmGet$shuan() != null) {
                // Codes "1" to "4" map to four treatment labels. Any other non-null code leaves
                // shuan unchanged.
                if (proPatientBasic.realmGet$shuan().equals("1")) {
                    shuan = "rt-PA静脉溶栓";
                } else if (proPatientBasic.realmGet$shuan().equals("2")) {
                    shuan = "取栓治疗";
                } else if (proPatientBasic.realmGet$shuan().equals("3")) {
                    shuan = "抗栓治疗";
                } else if (proPatientBasic.realmGet$shuan().equals("4")) {
                    shuan = "尿激酶静脉溶栓";
                }
            } else {
                shuan = "-1";
            }
            //3.计算的适应症
            if (proPatientBasic.realmGet$IndicationValue() != null) {
                IndicationValue = proPatientBasic.realmGet$IndicationValue();
            } else {
                IndicationValue = "-1";
            }
            //4.计算的禁忌症
            if (proPatientBasic.realmGet$JinjiValue() != null) {
                JinjiValue = proPatientBasic.realmGet$JinjiValue();
            } else {
                JinjiValue = "-1";
            }
            //5.计算的相对禁忌症
            if (proPatientBasic.realmGet$XiangduiJinjiValue() != null) {
                XiangduiJinjiValue = proPatientBasic.realmGet$XiangduiJinjiValue();
            } else {
                XiangduiJinjiValue = "-1";
            }
            //6.剂量
            if (proPatientBasic.realmGet$Dosage() != null) {
                Dosage = proPatientBasic.realmGet$Dosage();
            } else {
                Dosage = "-1";
            }
            //7.是否按照指南建议的剂量使用
            if (proPatientBasic.realmGet$GuideDosage() != null) {
                GuideDosage = proPatientBasic.realmGet$GuideDosage();
            } else {
                GuideDosage = "-1";
            }
            //8.并发症是否出血
            if (proPatientBasic.realmGet$Symptomatic_hemorrhagic() != null) {
                Symptomatic_hemorrhagic = proPatientBasic.realmGet$Symptomatic_hemorrhagic();
            } else {
                Symptomatic_hemorrhagic = "-1";
            }
            //9.并发症是否出血
            if (proPatientBasic.realmGet$Symptomatic_hemorrhagic() != null) {
                Symptomatic_hemorrhagic = proPatientBasic.realmGet$Symptomatic_hemorrhagic();
            } else {
                Symptomatic_hemorrhagic = "-1";
            }
            //10.三个月末预后
            if (proPatientBasic.realmGet$Three_ending() != null) {
                // Runs after uploadData1 in onClick, so the stored value, or "-1", replaces the
                // Three_ending that uploadData1 has just computed.
                Three_ending = proPatientBasic.realmGet$Three_ending();
            } else {
                Three_ending = "-1";
            }

            //11.三个月末预后
            if (proPatientBasic.realmGet$three_bad_ending() != null) {
                three_bad_ending = proPatientBasic.realmGet$three_bad_ending();
            } else {
                three_bad_ending = "-1";
            }
            //12.三个月末预后
            if (proPatientBasic.realmGet$Three_mortality() != null) {
                Three_mortality = proPatientBasic.realmGet$Three_mortality();
            } else {
                Three_mortality = "-1";
            }
            //13.获取sich风险
            if (proPatientBasic.realmGet$sh_sich() != null) {
                sh_sich = proPatientBasic.realmGet$sh_sich();
            } else {
                sh_sich = "-1";
            }
            if (proPatientBasic.realmGet$abcd_score() != null) {
                abcd_score = proPatientBasic.realmGet$abcd_score();
            } else {
                abcd_score = "-1";
            }
            if (proPatientBasic.realmGet$abcd_interval() != null) {
                abcd_interval = proPatientBasic.realmGet$abcd_interval();
            } else {
                abcd_interval = "-1";
            }
            if (proPatientBasic.realmGet$abcd_percent() != null) {
                abcd_percent = proPatientBasic.realmGet$abcd_percent();
            } else {
                abcd_percent = "-1";
            }
            if (proPatientBasic.realmGet$esrs_score() != null) {
                esrs_score = proPatientBasic.realmGet$esrs_score();
            } else {
                esrs_score = "-1";
            }
            if (proPatientBasic.realmGet$esrs_interval() != null) {
                esrs_interval = proPatientBasic.realmGet$esrs_interval();
            } else {
                esrs_interval = "-1";
            }
            if (proPatientBasic.realmGet$esrs_percent() != null) {
                esrs_percent = proPatientBasic.realmGet$esrs_percent();
            } else {
                esrs_percent = "-1";
            }
            // Each of the six flags becomes a "label,有;" or "label,无;" fragment. Null counts as
            // no, and a code other than "1" or "0" keeps the previous fragment.
            if (proPatientBasic.realmGet$speechimpediment() != null) {
                if (proPatientBasic.realmGet$speechimpediment().equals("1")) {
                    speechimpediment = "不伴无力的言语障碍,有;";
                } else if (proPatientBasic.realmGet$speechimpediment().equals("0")) {
                    speechimpediment = "不伴无力的言语障碍,无;";
                }
            } else {
                speechimpediment = "不伴无力的言语障碍,无;";
            }
            if (proPatientBasic.realmGet$bodyweak() != null) {
                if (proPatientBasic.realmGet$bodyweak().equals("1")) {
                    bodyweak = "一侧肢体无力,有;";
                } else if (proPatientBasic.realmGet$bodyweak().equals("0")) {
                    bodyweak = "一侧肢体无力,无;";
                }
            } else {
                bodyweak = "一侧肢体无力,无;";
            }
            if (proPatientBasic.realmGet$DWIinspection() != null) {
                if (proPatientBasic.realmGet$DWIinspection().equals("1")) {
                    DWIinspection = "DWI检查发现高信号,有;";
                } else if (proPatientBasic.realmGet$DWIinspection().equals("0")) {
                    DWIinspection = "DWI检查发现高信号,无;";
                }
            } else {
                DWIinspection = "DWI检查发现高信号,无;";
            }
            if (proPatientBasic.realmGet$qitaxinxueguan() != null) {
                if (proPatientBasic.realmGet$qitaxinxueguan().equals("1")) {
                    qitaxinxueguan = "其他心血管疾病（心梗房颤外）,有;";
                } else if (proPatientBasic.realmGet$qitaxinxueguan().equals("0")) {
                    qitaxinxueguan = "其他心血管疾病（心梗房颤外）,无;";
                }
            } else {
                qitaxinxueguan = "其他心血管疾病（心梗房颤外）,无;";
            }
            if (proPatientBasic.realmGet$zhouweidongmai() != null) {
                if (proPatientBasic.realmGet$zhouweidongmai().equals("1")) {
                    zhouweidongmai = "周围动脉疾病,有;";
                } else if (proPatientBasic.realmGet$zhouweidongmai().equals("0")) {
                    zhouweidongmai = "周围动脉疾病,无;";
                }
            } else {
                zhouweidongmai = "周围动脉疾病,无;";
            }
            // The smoking fragment has no trailing semicolon because it comes last in abcd2_1.
            if (proPatientBasic.realmGet$xiyan() != null) {
                if (proPatientBasic.realmGet$xiyan().equals("1")) {
                    xiyan = "吸烟,有";
                } else if (proPatientBasic.realmGet$xiyan().equals("0")) {
                    xiyan = "吸烟,无";
                }
            } else {
                xiyan = "吸烟,无";
            }
            // Example: with only speechimpediment "1" and all other flags null, the string starts
            // "不伴无力的言语障碍,有;一侧肢体无力,无;" and ends "吸烟,无".
            abcd2_1 = speechimpediment + bodyweak + DWIinspection + qitaxinxueguan + zhouweidongmai + xiyan;
        }
    }

    /**
     * uploadData1 recomputes these scores on each confirm. onClick then reads them as strings for
     * the payload.
     */
    private int THRIVEScore = 0;
    private int SICHScore = 0;
    private int DRAGONScore = 0;
    private String speechimpediment;
    private String bodyweak;
    private String xiyan;

    //计算THRIVE、SICH、DRAGON评分并保存预后风险
    private void uploadData1(RealmHelper mRealmHelper) {
        // The scores are fields and confirm can be pressed more than once, so they are reset
        // before adding points.
        THRIVEScore = 0;
        SICHScore = 0;
        DRAGONScore = 0;
        // None of the three records is null-checked. The patient needs NIHSS, basic and history
        // records stored before confirm.
        ProPatientNihss proPatientNihss = mRealmHelper.queryNIHSSInfoById1(Setting.getid());
        ProPatientBasic proPatientBasic = mRealmHelper.queryDogById(Setting.getid());
        JiWangShi jiWangShi = mRealmHelper.queryJiWangShiById(Setting.getid());

        String fa = jiWangShi.realmGet$fa();//房颤
        String eh = jiWangShi.realmGet$eh();//高血压
        String dm = jiWangShi.realmGet$dm();//糖尿病
        jiWangShi.realmGet$coronaryDrugs();
        String ctNaoDongMai = jiWangShi.realmGet$CTNaoDongMai();//CT脑动脉
        String ctNaoGengSi = jiWangShi.realmGet$CTNaoGengSi();//CT脑庚死
        String mrs = jiWangShi.realmGet$mrs();//mrs评分

        String ciDrugs = jiWangShi.realmGet$ciDrugs();//脑梗溶栓史

        //2.应用时间
        Long medicationtime = jiWangShi.realmGet$Medicationtime();
        //处理时间
        if (medicationtime > 0) {
            medicationtimegap = (int) ((medicationtime - Setting.getBaseTime()) / (1000 * 60));
        }

        // mark and weight are parsed from strings and have to be numeric, or a
        // NumberFormatException leaves this method.
        int NIHSS = Integer.parseInt(proPatientNihss.realmGet$mark());//NIHSS评分
        int age = proPatientBasic.realmGet$age();//年龄
        int weig = Integer.valueOf(proPatientBasic.realmGet$weight());//体重

        // SBP and mmol keep their last field values, 0 at first, when the record has none.
        if (proPatientBasic.realmGet$SBP() != null) {
            SBP = Integer.valueOf(proPatientBasic.realmGet$SBP());//收缩压
        }
        if (proPatientBasic.realmGet$mmol() != null) {
            mmol = Float.valueOf(proPatientBasic.realmGet$mmol());//血糖
        }

        /**
         * THRIVE 风险计算
         */
        if (NIHSS >= 11 && NIHSS <= 20) {
            THRIVEScore += 2;
        } else if (NIHSS >= 21) {
            THRIVEScore += 4;
        } else {
            THRIVEScore += 0;
        }

        if (age >= 60 && age <= 79) {
            THRIVEScore += 1;
        } else if (age >= 80) {
            THRIVEScore += 2;
        } else {
            THRIVEScore += 0;
        }

        if (fa.equals("0")) {
            THRIVEScore += 1;
        } else {
            THRIVEScore += 0;
        }

        if (eh.equals("0")) {
            THRIVEScore += 1;
        } else {
            THRIVEScore += 0;
        }
        if (dm.equals("0")) {
            THRIVEScore += 1;
        } else {
            THRIVEScore += 0;
        }


        /***
         * SICH 评分
         */
        if (ciDrugs.equals("2")) {
            SICHScore += 3;
        } else if (ciDrugs.equals("1")) {
            SICHScore += 2;
        } else {
            SICHScore += 0;
        }


        if (NIHSS >= 13) {
            SICHScore += 2;
        } else if (NIHSS >= 7 && NIHSS <= 12) {
            SICHScore += 1;
        } else {
            SICHScore += 0;
        }


        // Example: ciDrugs "1", NIHSS 8, mmol 11.2, age 75, SBP 150, weight 70, gap 95, eh "1"
        // gives 2+1+2+1+1+0+0+0 = 7.
        if (mmol >= 10) {
            SICHScore += 2;
        } else {
            SICHScore += 0;
        }


        if (age >= 72) {
            SICHScore += 1;
        } else {
            SICHScore += 0;
        }

        if (SBP >= 146) {//处理收缩压的数值大于146
            SICHScore += 1;
        } else {
            SICHScore += 0;
        }

        if (weig >= 95) {
            SICHScore += 1;
        } else {
            SICHScore += 0;
        }

        if (medicationtimegap >= 180) {
            SICHScore += 1;
        } else {
            SICHScore += 0;
        }

        if (eh.equals("0")) {
            SICHScore += 1;
        } else {
            SICHScore += 0;
        }


        /**
         * Dragon 评分
         */
        if ("无".equals(ctNaoDongMai) && "无".equals(ctNaoGengSi)) {
            DRAGONScore += 0;
        } else if ("有".equals(ctNaoDongMai) && "有".equals(ctNaoGengSi)) {
            DRAGONScore += 2;
        } else {
            DRAGONScore += 1;
        }

        // getDragonTemp adds the rest, which brings the total to between 0 and 10. Example: CT
        // "有"/"无" gives 1; mrs "1", age 70, mmol 9, gap 95 and NIHSS 8 add 0+1+1+1+1, for 5.
        DRAGONScore = getDragonTemp(DRAGONScore, mrs, age, mmol, medicationtimegap, NIHSS);
        /**
         * 根据mRS和DRAGON评分得到三个月末预后
         */
        if (Integer.parseInt(mrs) >= 0 && Integer.parseInt(mrs) <= 2) {

            if (DRAGONScore >= 0 && DRAGONScore <= 1) {

                Dragonrisk = (float) 98.11;
                Three_ending = "98.11%";

            } else if (DRAGONScore == 2) {
                Dragonrisk = (float) 82.88;
                Three_ending = "82.88%";

            } else if (DRAGONScore == 3) {
                Dragonrisk = (float) 69.33;
                Three_ending = "69.33%";

            } else if (DRAGONScore == 4) {
                Dragonrisk = (float) 54.62;
                Three_ending = "54.62%";

            } else if (DRAGONScore == 5) {
                Dragonrisk = (float) 31.84;
                Three_ending = "31.84%";

            } else if (DRAGONScore == 6) {
                Dragonrisk = (float) 38.10;
                Three_ending = "38.10%";

            } else if (DRAGONScore == 7) {
                Dragonrisk = (float) 14.29;
                Three_ending = "14.29%";

            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {
                Dragonrisk = (float) 0.00;
                Three_ending = "0.00%";

            }
        } else if (Integer.parseInt(mrs) >= 3 && Integer.parseInt(mrs) <= 4) {
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {
                Dragonrisk = (float) 1.89;
                Three_ending = "1.89%";

            } else if (DRAGONScore == 2) {
                Dragonrisk = (float) 13.70;
                Three_ending = "13.70%";

            } else if (DRAGONScore == 3) {
                Dragonrisk = (float) 23.56;
                Three_ending = "23.56%";

            } else if (DRAGONScore == 4) {
                Dragonrisk = (float) 35.00;
                Three_ending = "35.00%";

            } else if (DRAGONScore == 5) {
                Dragonrisk = (float) 41.34;
                Three_ending = "41.34%";

            } else if (DRAGONScore == 6) {
                Dragonrisk = (float) 28.57;
                Three_ending = "28.57%";

            } else if (DRAGONScore == 7) {
                Dragonrisk = (float) 42.86;
                Three_ending = "42.86%";

            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {
                Dragonrisk = (float) 50.00;
                Three_ending = "50.00%";

            }
        } else if (Integer.parseInt(mrs) >= 5 && Integer.parseInt(mrs) <= 6) {
            if (DRAGONScore >= 0 && DRAGONScore <= 1) {
                Dragonrisk = (float) 0.00;
                Three_ending = "0.00%";
            } else if (DRAGONScore == 2) {
                Dragonrisk = (float) 3.42;
                Three_ending = "3.42%";
            } else if (DRAGONScore == 3) {
                Dragonrisk = (float) 7.11;
                Three_ending = "7.11%";
            } else if (DRAGONScore == 4) {
                Dragonrisk = (float) 10.38;
                Three_ending = "10.38%";
            } else if (DRAGONScore == 5) {
                Dragonrisk = (float) 26.82;
                Three_ending = "26.82%";
            } else if (DRAGONScore == 6) {
                Dragonrisk = (float) 33.33;
                Three_ending = "33.33%";
            } else if (DRAGONScore == 7) {
                Dragonrisk = (float) 42.86;
                Three_ending = "42.86%";
            } else if (DRAGONScore >= 8 && DRAGONScore <= 10) {
                Dragonrisk = (float) 50.00;
                Three_ending = "50.00%";
            }
        }
        //THRIVE评分对应的风险
        if (THRIVEScore >= 0 && THRIVEScore <= 2) {
            SHPercent = "2.4%";
            Three_mortalityPercent = "2.4%";
            three_bad_endingPercent = "23.8%";
        } else if (THRIVEScore >= 3 && THRIVEScore <= 5) {
            SHPercent = "6.8%";
            Three_mortalityPercent = "12.9%";
            three_bad_endingPercent = "52.9%";
        } else if (THRIVEScore >= 6 && THRIVEScore <= 9) {
            SHPercent = "13.2%";
            Three_mortalityPercent = "36.2%";
            three_bad_endingPercent = "73.3%";
        }


        // SICH is never negative, so one band always matches. Example: score 7 falls in 6-8 and
        // gives "3.6%".
        if (SICHScore >= 0 && SICHScore <= 2) {
            sh_sichPercent = "0.4%";
        } else if (SICHScore >= 3 && SICHScore <= 5) {
            sh_sichPercent = "1.5%";
        } else if (SICHScore >= 6 && SICHScore <= 8) {
            sh_sichPercent = "3.6%";
        } else if (SICHScore >= 9) {
            sh_sichPercent = "9.2%";
        }

        // Saves the percentages and the three scores, as strings, for the current patient. onClick
        // sends the same scores again in the payload.
        mRealmHelper.updateYUHOURisk(Setting.getid(), SHPercent, Three_ending, Three_mortalityPercent, three_bad_endingPercent, sh_sichPercent, THRIVEScore + "", DRAGONScore + "", SICHScore + "");
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setOnClickListener(this);
        mCt_pop = (ImageView) findViewById(R.id.ct_pop);
        // The pop icon opens the base class popup, anchored on the toolbar.
        mCt_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shoPop(mToolbar);
            }
        });

        ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        queding = (TextView) findViewById(R.id.queding);
        queding.setOnClickListener(this);
        timetext = (TextView) findViewById(R.id.timetext);
        times = (Chronometer) findViewById(R.id.times);

        mApp_wv = (WebView) findViewById(R.id.app_wv);
        initWebView();
        //发病至今的整小时数
        float i = (System.currentTimeMillis() - Setting.getBaseTime()) / (1000 * 60 * 60);
        HideClock(times, ll_time, i);

        //设置发病时间
        times.setBase(SystemClock.elapsedRealtime() + (Setting.getBaseTime() - System.currentTimeMillis()));
        times.setFormat("%s");
        times.start();
        SeekBar mSeekBar = (SeekBar) findViewById(R.id.id_seekbar_1);
        RelativeLayout title_time_all = (RelativeLayout) findViewById(R.id.title_time_all);
        initAnimation(times, mSeekBar, title_time_all);
        // Same view id as mCt_pop, bound a second time.
        ct_pop = (ImageView) findViewById(R.id.ct_pop);

        name = (TextView) findViewById(R.id.name);
        sex = (TextView) findViewById(R.id.sex);
        age = (TextView) findViewById(R.id.age);
        weight = (TextView) findViewById(R.id.weight);
        // Fills the four patient labels through the base class.
        SetPatientInfo(name, age, sex, weight);
        rl1 = (RelativeLayout) findViewById(R.id.rl1);
        bt1 = (RadioButton) findViewById(R.id.bt1);
        bt2 = (RadioButton) findViewById(R.id.bt2);
        rp1 = (RadioGroup) findViewById(R.id.rp1);
        bt3 = (RadioButton) findViewById(R.id.bt3);
        bt4 = (RadioButton) findViewById(R.id.bt4);
        rp2 = (RadioGroup) findViewById(R.id.rp2);
        // rl1 opens pvTime through onClick. onCreate builds pvTime in initTImepick right after
        // initView, before any click can arrive.
        rl1.setOnClickListener(this);
        activity_application = (LinearLayout) findViewById(R.id.activity_application);
        back = (ImageView) findViewById(R.id.back);
        // The back arrow, like the hardware back key, opens Thro_Activity and finishes this screen
        // instead of going back to the caller.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(ApplicationActivity2.this, Thro_Activity.class);
                startActivity(intent1);
                ApplicationActivity2.this.finish();
            }
        });

    }

    private void initWebView() {
        // setLayoutAlgorithm is called twice, and the later NARROW_COLUMNS replaces SINGLE_COLUMN.
        WebSettings webSettings = mApp_wv.getSettings();
        //让WebView支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //瑟缩到屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        //不使WebView从缓存中读取
        webSettings.setAppCacheEnabled(false);
        //设置WebView是否允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //设置WebView是否允许JavaScript打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //启用DOM存储
        webSettings.setDomStorageEnabled(true);
        //设置WebView是否使用插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置默认编码为utf-8
        webSettings.setDefaultTextEncodingName("UTF-8");
        //设置java交互
        mApp_wv.addJavascriptInterface(this, "WebViewJavascriptBridge");
        //设置是否隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        //设置布局算法
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //是否支持viewport属性，默认值false
        webSettings.setUseWideViewPort(true);
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own views first.
        super.onClick(v);
        if (v.getId() == R.id.rl1) {
            pvTime.show();
        } else if (v.getId() == R.id.queding) {
            // Checks run in order: time, then the CT artery pair, then the CT infarct pair. The
            // first gap shows a toast and nothing is saved.
            if (TextUtils.isEmpty(timetext.getText())) {
                ToastUtil.showShortToast(this, "请选择时间");
            } else if (!(bt1.isChecked() || bt2.isChecked())) {
                ToastUtil.showShortToast(this, "请选择CT脑动态状态");
            } else if (!(bt3.isChecked() || bt4.isChecked())) {
                ToastUtil.showShortToast(this, "请选择CT脑梗死状态");
            } else {

                if (bt1.isChecked()) {
                    CTNaoDongMai = "有";
                }
                if (bt2.isChecked()) {
                    CTNaoDongMai = "无";
                }
                if (bt3.isChecked()) {
                    CTNaoGengSi = "有";
                }
                if (bt4.isChecked()) {
                    CTNaoGengSi = "无";
                }

                // Order matters. The time and CT choices are saved first because uploadData1 reads
                // them back from the JiWangShi record. getData runs afterwards, so the payload's
                // threeEnding comes from the stored record or is "-1".
                mRealmHelper.updateJIWang(Setting.getid(), Medicationtime, CTNaoDongMai, CTNaoGengSi);
                //处理数据
                uploadData1(mRealmHelper);
                //获取数据
                getData(mRealmHelper);
                ProPatientOther mProPatientOther = new ProPatientOther();
                mProPatientOther.id = id;
                mProPatientOther.pid = Setting.getid();
                mProPatientOther.did = Setting.getDid();
                mProPatientOther.diseaseType = CuZhongZhongLei;
                mProPatientOther.contraindication = JinjiValue;
                mProPatientOther.treatment = shuan;
                mProPatientOther.indication = IndicationValue;
                mProPatientOther.relativeContraindication = XiangduiJinjiValue;
                mProPatientOther.dosage = Dosage;
                mProPatientOther.isGuide = GuideDosage;
                mProPatientOther.symptomaticHemorrhagic = Symptomatic_hemorrhagic;
                mProPatientOther.threeMortality = Three_mortality;
                mProPatientOther.threeBadEnding = three_bad_ending;
                mProPatientOther.threeEnding = Three_ending;
                mProPatientOther.thrive = THRIVEScore + "";
                mProPatientOther.sich = SICHScore + "";
                mProPatientOther.dragon = DRAGONScore + "";
                mProPatientOther.shSich = sh_sich;
                mProPatientOther.abcd2_1 = abcd2_1;
                mProPatientOther.abcdScore = abcd_score;
                mProPatientOther.abcdInterval = abcd_interval;
                mProPatientOther.abcdPercent = abcd_percent;
                mProPatientOther.esrsScore = esrs_score;
                mProPatientOther.esrsInterval = esrs_interval;
                mProPatientOther.esrsPercent = esrs_percent;
                // An empty CT status from Setting becomes "-1". The two CT times are copied as
                // they are.
                mProPatientOther.ctStatus = TextUtils.isEmpty(Setting.getCT2()) ? "-1" : Setting.getCT2();
                mProPatientOther.ctjcStatus = TextUtils.isEmpty(Setting.getCT1()) ? "-1" : Setting.getCT1();
                mProPatientOther.ctjcTime = Setting.getCt1Time();
                mProPatientOther.ctTime = Setting.getCt2Time();

                // The single record goes out as a one-element JSON array, the same list shape as
                // the uploads in onCreate.
                ArrayList<ProPatientOther> mProPatientOthers = new ArrayList<>();
                mProPatientOthers.clear();
                mProPatientOthers.add(mProPatientOther);

                String mUpdata = GsonUtil.createJsonString(mProPatientOthers);//提交数据
                //提交报告数据
                upShuJu(mUpdata);
            }
        }
    }

    /**
     * Created in showYouXiangDialog. It is dismissed when the report page calls gotonext, or at
     * once if the email fails the pattern.
     */
    private ProgressDialog mProgressDialog;

    /**
     * 输入邮箱的dialog
     */
    private void showYouXiangDialog() {
        // Builds the email dialog and a spinner progress dialog. A valid address loads the report4
        // page into the WebView, and the spinner stays up until that page calls gotonext.
        View view = View.inflate(this, R.layout.dialog_youxiang, null);
        //1.点击弹出软键盘
        mRenz1_renzma = (EditText) view.findViewById(R.id.renz1_renzma);
        mRenz1_renzma .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showKeyboard(mRenz1_renzma);
            }
        });
        //2.pdf生成中dialog
        mProgressDialog = DialogUtils. ShowDialogUp(this);
        mProgressDialog.setTitle("PDF生成中");
        mProgressDialog.setMessage("正在生成中,请稍后");
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        final AlertDialog alertDialog = DialogUtils.ShowDialog(view, this,mRenz1_renzma);
        //确定输入邮箱
        view.findViewById(R.id.renz1_gorenz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pattern accepts word characters with optional -word or .word groups, then @,
                // then alphanumeric labels separated by "." or "-", and ends with a final
                // ".label".
                String RULE_EMAIL = "^\\w+((-\\w+)|(\\.\\w+))*\\@[A-Za-z0-9]+((\\.|-)[A-Za-z0-9]+)*\\.[A-Za-z0-9]+$";
                //开启mprogressdialog
                if (mProgressDialog != null) {
                    // The spinner appears before validation, so the failure branch below has to
                    // dismiss it again.
                    mProgressDialog.show();
                }

                //1先判断邮箱地址格式是否正确
                if (mRenz1_renzma.getText().toString().matches(RULE_EMAIL)) {
                    //1.1邮箱地址
                    String e_Address = mRenz1_renzma.getText().toString();
                    //1.2.拼接报告网页地址
                    String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid() + "&email=" + e_Address;

                    String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid() + "&email=" + e_Address;

                    String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid() + "&email=" + e_Address;

                    String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid() + "&email=" + e_Address;

                    //加载报告网页
                    mApp_wv.loadUrl(htmlUrl4);

                } else {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                    ShowToast.showToast(ApplicationActivity2.this, "请输入正确的邮箱格式");
                }

            }
        });
        // The leave button closes only the email dialog, not the spinner.
        view.findViewById(R.id.renz1_likai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }
    public void initTImepick() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the range runs from February 2017 to the end of the
        // current year.
        startDate.set(2017, 1, 1);
        // December is month 11, so the end is the last day of the current year.
        endDate.set(calendar.get(Calendar.YEAR), 11, 31);

        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Medicationtime holds the picked epoch milliseconds. Until a time is picked or a
                // stored one is loaded it stays 0.
                Medicationtime = date.getTime();
                // Same pattern as getlongTimes.
                String times = getTimes(date);
                timetext.setText(times);

            }

        })
                .setType(TimePickerView.Type.MONTH_DAY_HOUR_MIN)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setTitleSize(20)
                .setTitleText("应用溶栓药物时间")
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
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)
                .build();

    }

    private String getTimes(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

    /**
     * Same pattern and output as getTimes.
     */
    private String getTimes1(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(date);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        // Returning true stops default back handling after opening Thro_Activity.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //重写按键

            Intent intent1 = new Intent(ApplicationActivity2.this, Thro_Activity.class);
            startActivity(intent1);
            ApplicationActivity2.this.finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 上传邮箱
     */
    private void upLoadEmailAddress(final AlertDialog alertDialog) {

        // Posts the doctor id, the address, and the four report URLs joined with ";" to
        // Constans.EMAIL_UP. On code 200 it opens MainActivity. Either code dismisses the dialog,
        // and a null result leaves it open.
        String e_Address = mRenz1_renzma.getText().toString();
        //向服务器君上传多个url地址
        String htmlUrl1 = NewInterface.htmlBase + "report1.html?pid=" + Setting.getid() + "&email=" + e_Address;

        String htmlUrl2 = NewInterface.htmlBase + "report2.html?pid=" + Setting.getid() + "&email=" + e_Address;

        String htmlUrl3 = NewInterface.htmlBase + "report3.html?pid=" + Setting.getid() + "&email=" + e_Address;

        String htmlUrl4 = NewInterface.htmlBase + "report4.html?pid=" + Setting.getid() + "&email=" + e_Address;

        RequestParams mRequestParams = new RequestParams(Constans.EMAIL_UP);
        mRequestParams.addBodyParameter("did", Setting.getDid());
        mRequestParams.addBodyParameter("email", e_Address);
        // Each URL has the form htmlBase + "reportN.html?pid=" + patient id + "&email=" + address,
        // for N from 1 to 4.
        mRequestParams.addBodyParameter("htmlUrl", htmlUrl1 + ";" + htmlUrl2 + ";" + htmlUrl3 + ";" + htmlUrl4);
        Xutils.post(mRequestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    CodeBean mCodeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    if (mCodeBean.code == 200) {
                        ShowToast.showToast(ApplicationActivity2.this, mCodeBean.Message);
                        Intent mIntent_next = new Intent(ApplicationActivity2.this, MainActivity.class);
                        startActivity(mIntent_next);

                        alertDialog.dismiss();

                    } else {
                        ShowToast.showToast(ApplicationActivity2.this, mCodeBean.Message);
                        alertDialog.dismiss();
                    }

                }
            }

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

    /**
     * Posts the payload under form field "str". On code 200 it shows the server message, opens
     * ReportThroActivity and finishes. Any other code only shows the message.
     */
    private void upShuJu(String mUpdata) {
        RequestParams mRequestParams = new RequestParams("https://api.example/dotpro/app/dot/proPatientOther/d/saveThrombolysis");
        mRequestParams.addBodyParameter("str", mUpdata);
        Xutils.post(mRequestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("gggggg", result);
                if (result != null) {
                    CodeBean mCodeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                    if (mCodeBean.code == 200) {
                        ShowToast.showToast(ApplicationActivity2.this, mCodeBean.Message);
                        Intent mIntent_report = new Intent(ApplicationActivity2.this, ReportThroActivity.class);
                        startActivity(mIntent_report);
                        finish();
                    } else {
                        ShowToast.showToast(ApplicationActivity2.this, mCodeBean.Message);
                    }
                }
            }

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

    @JavascriptInterface
    public void gotonext() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Minutes from onset to administration. This value and SBP and mmol keep their last values
     * across confirms when their source lacks data.
     */
    private int medicationtimegap;
    private int SBP;
    private float mmol;

    /**
     * Fire-and-forget POST of the history list under field "str". Success and error only write to
     * the log.
     */
    private void uploadJiWangShi(String jiwangshi) {
        RequestParams mRequestParams = new RequestParams(Constans.JIWANGSHIINFO);
        mRequestParams.addBodyParameter("str", jiwangshi);
        Xutils.post(mRequestParams, new Xutils.HttpCallBack() {

            @Override
            public void callSuccessBack(String result) {


                Log.e("thread",Thread.currentThread().getName());
                if (result != null) {
                    Log.e("jpush", result);
                    Log.e("jpush", "这是既往史");
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Fire-and-forget POST of the NIHSS list under field "str"; the outcome only goes to the log.
     */
    private void uploadNihss(String nihssinfo) {
        RequestParams mRequestParams = new RequestParams(Constans.NIHSSINFO);
        mRequestParams.addBodyParameter("str", nihssinfo);
        Xutils.post(mRequestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("jpush", result);
                    Log.e("jpush", "这是Nihss");
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Fire-and-forget POST of the basic-info list under field "str"; the outcome only goes to the
     * log.
     */
    private void uploadBasicinfo(String baseicinfo) {
        RequestParams mRequestParams = new RequestParams(Constans.BASICINFO);
        mRequestParams.addBodyParameter("str", baseicinfo);
        Xutils.post(mRequestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("jpush", result);
                    Log.e("jpush", "这是基本信息");
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("jpush", ex.getMessage().toString());
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //DRAGON评分中mRS、年龄、血糖、用药时间、NIHSS部分
    private static int getDragonTemp(int temp, String mrs, int age, float mmol, int medicationtime, int nihss) {
        // mrs has to be numeric, or parseInt throws before any points are added.
        if (Integer.parseInt(mrs) > 1) {
            temp += 1;
        } else {
            temp += 0;
        }

        if (age < 65) {
            temp += 0;
        } else if (age >= 65 && age <= 79) {
            temp += 1;
        } else if (age >= 80) {
            temp += 2;
        }

        if (mmol <= 8) {
            temp += 0;
        } else if (mmol > 8) {
            temp += 1;
        }

        if (medicationtime > 91) {
            temp += 1;
        } else {
            temp += 0;
        }

        // A negative NIHSS matches no branch and adds nothing.
        if (nihss >= 0 && nihss <= 4) {
            temp += 0;
        } else if (nihss >= 5 && nihss <= 9) {
            temp += 1;
        } else if (nihss >= 10 && nihss <= 15) {
            temp += 2;
        } else if (nihss > 15) {
            temp += 3;
        }
        return temp;
    }
}
