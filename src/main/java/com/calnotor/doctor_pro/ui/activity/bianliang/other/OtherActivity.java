/*
 * Collects extra variables for one record through radio groups and checkboxes, saves them as a
 * ProOtherBianLiang row in Realm and posts them to the Constans.OTHER_UP endpoint. onCreate reads
 * the ProRiskYuhouChoice stored under Setting.getid() into six public String fields. initView
 * binds every widget and routes clicks to onClick, and initData then hides or shows whole sections
 * based on which of those six values are "0". On the confirm click, onClick turns the widget
 * states into the private String answer fields, and UploadOther reads the same fields, so it must
 * run after they are filled. A server reply with code 200, the back arrow and the back key each
 * return to BianLiangActivity and finish this screen.
 */
package com.calnotor.doctor_pro.ui.activity.bianliang.other;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.realm.realmbean.ProOtherBianLiang;
import com.calnotor.doctor_pro.realm.realmbean.ProRiskYuhouChoice;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bianliang.gcs.BianLiangActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.Random;

import org.xutils.http.RequestParams;

/**
 * 其他变量
 */
public class OtherActivity extends BaseActivity {

    /**
     * Each radio group below yields one label string on confirm. Each checkbox yields its own
     * label or "-1".
     */
    private RadioButton rb_yaxing0, rb_yaxing1, rb_yaxing2;
    private RadioGroup rg_yaxing;
    private ImageView login_back;
    private LinearLayout activity_other;
    private CheckBox cb_danger0, cb_danger1, cb_bansui0, cb_bansui1, cb_bansui2;
    private CheckBox cb_jiwangshi0, cb_jiwangshi1, cb_jiwangshi2, cb_jiwangshi3, cb_jiwangshi4;
    private RadioButton rb_ocsp0, rb_ocsp1, rb_ocsp2, rb_ocsp3;
    private RadioGroup rg_ocsp;
    private CheckBox cb_bingshi1, cb_bingshi2, cb_bingshi3, cb_bingshi4, cb_bingshi5;
    private RadioButton rb_american0, rb_american1;
    private RadioGroup rg_american0;
    private RadioButton rb_yanchi0, rb_yanchi1;
    private RadioGroup rg_yanchi;
    private RadioButton rb_yunshu0, rb_yunshu1, rb_yunshu2;
    private RadioGroup rg_yunshu;
    private RadioButton rb_other0, rb_other1;
    private RadioGroup rg_other;
    private RadioButton rb_zhouwei0, rb_zhouwei1;
    private RadioGroup rg_zhouwei;
    private TextView tv_queding;
    /**
     * These six values are copied from the stored ProRiskYuhouChoice, and initData compares each
     * with "0" to decide which sections to show. They stay null when no such record exists for the
     * current id.
     */
    public String Feiyan;//0为不做
    public String XiaoHuaDao;//不做 0
    public String ZhuYuanDeathRateGWTG;
    public String AIS30DeathRate;
    public String OneYearDeathRate;
    public String FuFaRisk;
    /**
     * These section containers are only shown or hidden by initData. Their child widgets are bound
     * separately.
     */
    private LinearLayout llyaxing, lldenger, llbansui;
    private LinearLayout lljiwangshi, llocsp, llamerican, llyanchi, llyunshu;
    private LinearLayout bingshi, otherbing, zhouwei;
    /**
     * Every answer field starts at "-1", which UploadOther treats as "not chosen" when it builds
     * its comma lists. Single-choice answers are sent to the server as they stand, so an
     * unanswered group goes out as "-1".
     */
    private String Yaxing = "-1";//亚型
    private String CHF = "-1", MI = "-1"; //高危因素
    private String Cancer = "-1", ShenTouxi = "-1";//并发疾病
    private String GanYingHua = "-1", WeiChuXue = "-1", XinShuai = "-1", COPD = "-1", OCSP = "-1";//既往史，OCSP
    private String otherXinXueGuanbing = "-1", ZhouweiDomgmai = "-1", Bansuiyuyanzhangai = "-1", XiYan = "-1",
            ShenghuoZiLi = "-1", Yunshu = "-1";//其它心血管疾病,周围动脉疾病
    //病史,外周血管疾病，到达时间，血脂异常史,吸烟,美国卒中标准,延迟入组时间,运送方式
    private String JinDongMaiXIaZhai = "-1", WaiZhouXueGuanJiBing = "-1", XueZhiYiChang = "-1", DaoDaShiJian = "-1",
            GuAnZhuanDongMai = "-1", BiaoZhun = "-1", ZhongFeng = "-1", QiTaXinXueGuanJiBing = "-1";
    private LinearLayout llbansuiyuyan;
    /**
     * Created in onCreate. It is used first to read the risk choices and later, on confirm, to add
     * the new row.
     */
    private RealmHelper mRealmHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_other);
        // The helper must exist before the query below, which looks up the choices for the id
        // returned by Setting.getid().
        mRealmHelper = new RealmHelper(this);
        ProRiskYuhouChoice proriskyuhouchoice = mRealmHelper.queryRiskYuhouChoiceById(Setting.getid());

        // If no record is found, all six fields stay null, and initData then leaves every section
        // at the visibility the layout gives it.
        if (proriskyuhouchoice != null) {
            Feiyan = proriskyuhouchoice.realmGet$Feiyan();
            XiaoHuaDao = proriskyuhouchoice.realmGet$XiaoHuaDao();
            ZhuYuanDeathRateGWTG = proriskyuhouchoice.realmGet$ZhuYuanDeathRateGWTG();
            AIS30DeathRate = proriskyuhouchoice.realmGet$AIS30DeathRate();
            OneYearDeathRate = proriskyuhouchoice.realmGet$OneYearDeathRate();
            FuFaRisk = proriskyuhouchoice.realmGet$FuFaRisk();
            LogUtils.e("ssss", Feiyan + ":" + XiaoHuaDao + ":" + ZhuYuanDeathRateGWTG + ":" + AIS30DeathRate + ":" + OneYearDeathRate + ":" + FuFaRisk);
        }

        if (proriskyuhouchoice != null) {
            Feiyan = proriskyuhouchoice.realmGet$Feiyan();
            XiaoHuaDao = proriskyuhouchoice.realmGet$XiaoHuaDao();
            ZhuYuanDeathRateGWTG = proriskyuhouchoice.realmGet$ZhuYuanDeathRateGWTG();
            AIS30DeathRate = proriskyuhouchoice.realmGet$AIS30DeathRate();
            OneYearDeathRate = proriskyuhouchoice.realmGet$OneYearDeathRate();
            FuFaRisk = proriskyuhouchoice.realmGet$FuFaRisk();
            LogUtils.e("ssss", Feiyan + ":" + XiaoHuaDao + ":" + ZhuYuanDeathRateGWTG + ":" + AIS30DeathRate + ":" + OneYearDeathRate + ":" + FuFaRisk);
        }
        // initView calls initData at its end, so visibility is applied only after the fields above
        // have been read.
        initView();
    }

    /**
     * Looks up each widget and registers this activity as the click listener on each button,
     * checkbox and group, so every one of those clicks reaches onClick. Only the confirm text view
     * is acted on there, so the other registrations have no effect in this class beyond what
     * BaseActivity.onClick does.
     */
    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        llyaxing = (LinearLayout) findViewById(R.id.llyaxing);
        lldenger = (LinearLayout) findViewById(R.id.lldenger);
        llbansui = (LinearLayout) findViewById(R.id.llbansui);
        lljiwangshi = (LinearLayout) findViewById(R.id.lljiwangshi);
        llocsp = (LinearLayout) findViewById(R.id.llocsp);
        llamerican = (LinearLayout) findViewById(R.id.llamerican);
        llyanchi = (LinearLayout) findViewById(R.id.llyanchi);
        llyunshu = (LinearLayout) findViewById(R.id.llyunshu);
        bingshi = (LinearLayout) findViewById(R.id.bingshi);
        otherbing = (LinearLayout) findViewById(R.id.otherbing);
        zhouwei = (LinearLayout) findViewById(R.id.zhouwei);
        activity_other = (LinearLayout) findViewById(R.id.activity_other);
        rb_yaxing0 = (RadioButton) findViewById(R.id.rb_yaxing0);
        rb_yaxing0.setOnClickListener(this);
        rb_yaxing1 = (RadioButton) findViewById(R.id.rb_yaxing1);
        rb_yaxing1.setOnClickListener(this);
        rb_yaxing2 = (RadioButton) findViewById(R.id.rb_yaxing2);
        rb_yaxing2.setOnClickListener(this);
        rg_yaxing = (RadioGroup) findViewById(R.id.rg_yaxing);
        rg_yaxing.setOnClickListener(this);
        cb_danger0 = (CheckBox) findViewById(R.id.cb_danger0);
        cb_danger0.setOnClickListener(this);
        cb_danger1 = (CheckBox) findViewById(R.id.cb_danger1);
        cb_danger1.setOnClickListener(this);
        cb_bansui0 = (CheckBox) findViewById(R.id.cb_bansui0);
        cb_bansui0.setOnClickListener(this);
        cb_bansui1 = (CheckBox) findViewById(R.id.cb_bansui1);
        cb_bansui1.setOnClickListener(this);
        cb_bansui2 = (CheckBox) findViewById(R.id.cb_bansui2);
        cb_bansui2.setOnClickListener(this);
        cb_jiwangshi0 = (CheckBox) findViewById(R.id.cb_jiwangshi0);
        cb_jiwangshi0.setOnClickListener(this);
        cb_jiwangshi1 = (CheckBox) findViewById(R.id.cb_jiwangshi1);
        cb_jiwangshi1.setOnClickListener(this);
        cb_jiwangshi2 = (CheckBox) findViewById(R.id.cb_jiwangshi2);
        cb_jiwangshi2.setOnClickListener(this);
        cb_jiwangshi3 = (CheckBox) findViewById(R.id.cb_jiwangshi3);
        cb_jiwangshi3.setOnClickListener(this);
        cb_jiwangshi4 = (CheckBox) findViewById(R.id.cb_jiwangshi4);
        cb_jiwangshi4.setOnClickListener(this);
        rb_ocsp0 = (RadioButton) findViewById(R.id.rb_ocsp0);
        rb_ocsp0.setOnClickListener(this);
        rb_ocsp1 = (RadioButton) findViewById(R.id.rb_ocsp1);
        rb_ocsp1.setOnClickListener(this);
        rb_ocsp2 = (RadioButton) findViewById(R.id.rb_ocsp2);
        rb_ocsp2.setOnClickListener(this);
        rb_ocsp3 = (RadioButton) findViewById(R.id.rb_ocsp3);
        rb_ocsp3.setOnClickListener(this);
        rg_ocsp = (RadioGroup) findViewById(R.id.rg_ocsp);
        rg_ocsp.setOnClickListener(this);
        rb_american0 = (RadioButton) findViewById(R.id.rb_american0);
        rb_american0.setOnClickListener(this);
        rb_american1 = (RadioButton) findViewById(R.id.rb_american1);
        rb_american1.setOnClickListener(this);
        rg_american0 = (RadioGroup) findViewById(R.id.rg_american0);
        rg_american0.setOnClickListener(this);
        rb_yanchi0 = (RadioButton) findViewById(R.id.rb_yanchi0);
        rb_yanchi0.setOnClickListener(this);
        rb_yanchi1 = (RadioButton) findViewById(R.id.rb_yanchi1);
        rb_yanchi1.setOnClickListener(this);
        rg_yanchi = (RadioGroup) findViewById(R.id.rg_yanchi);
        rg_yanchi.setOnClickListener(this);
        rb_yunshu0 = (RadioButton) findViewById(R.id.rb_yunshu0);
        rb_yunshu0.setOnClickListener(this);
        rb_yunshu1 = (RadioButton) findViewById(R.id.rb_yunshu1);
        rb_yunshu1.setOnClickListener(this);
        rg_yunshu = (RadioGroup) findViewById(R.id.rg_yunshu);
        rg_yunshu.setOnClickListener(this);
        rb_yunshu2 = (RadioButton) findViewById(R.id.rb_yunshu2);
        rb_yunshu2.setOnClickListener(this);
        cb_bingshi1 = (CheckBox) findViewById(R.id.cb_bingshi1);
        cb_bingshi1.setOnClickListener(this);
        cb_bingshi2 = (CheckBox) findViewById(R.id.cb_bingshi2);
        cb_bingshi2.setOnClickListener(this);
        cb_bingshi3 = (CheckBox) findViewById(R.id.cb_bingshi3);
        cb_bingshi3.setOnClickListener(this);
        cb_bingshi4 = (CheckBox) findViewById(R.id.cb_bingshi4);
        cb_bingshi4.setOnClickListener(this);
        cb_bingshi5 = (CheckBox) findViewById(R.id.cb_bingshi5);
        cb_bingshi5.setOnClickListener(this);
        rb_other0 = (RadioButton) findViewById(R.id.rb_other0);
        rb_other0.setOnClickListener(this);
        rb_other1 = (RadioButton) findViewById(R.id.rb_other1);
        rb_other1.setOnClickListener(this);
        rg_other = (RadioGroup) findViewById(R.id.rg_other);
        rg_other.setOnClickListener(this);
        rb_zhouwei0 = (RadioButton) findViewById(R.id.rb_zhouwei0);
        rb_zhouwei0.setOnClickListener(this);
        rb_zhouwei1 = (RadioButton) findViewById(R.id.rb_zhouwei1);
        rb_zhouwei1.setOnClickListener(this);
        rg_zhouwei = (RadioGroup) findViewById(R.id.rg_zhouwei);
        rg_zhouwei.setOnClickListener(this);
        tv_queding = (TextView) findViewById(R.id.tv_queding);
        tv_queding.setOnClickListener(this);
        llbansuiyuyan = (LinearLayout) findViewById(R.id.llbansuiyuyan);
        // This container is also the section that initData hides when Feiyan is "0".
        llbansuiyuyan.setOnClickListener(this);//伴随语言障碍
        // The back arrow gets its own listener instead of going through onClick.
        login_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new BianLiangActivity rather than returning through the back stack,
                // then finishes this one so it is not left behind it; onKeyDown does the same for
                // the back key.
                Intent intent = new Intent(OtherActivity.this, BianLiangActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Called last because it sets visibility on views that must already be bound above.
        initData();
    }

    /**
     * Hides sections whose questions feed only scores marked "0". Each check runs only when the
     * values it reads are non-null, so a null leaves the layout's own visibility. Example:
     * Feiyan="0", XiaoHuaDao="0", FuFaRisk="1" hides llbansuiyuyan and llocsp, but shows
     * lljiwangshi, otherbing and zhouwei.
     */
    private void initData() {
        // Calling equals on Feiyan is safe only inside this null check; XiaoHuaDao is compared the
        // other way round below for the same reason.
        if (Feiyan != null) {
            if (Feiyan.equals("0")) {
                llbansuiyuyan.setVisibility(View.GONE);
            } else {
                llbansuiyuyan.setVisibility(View.VISIBLE);
            }
            // Only Feiyan is checked above, so XiaoHuaDao may be null here; a null value counts
            // as not "0" and keeps the section visible.
            if (Feiyan.equals("0") && "0".equals(XiaoHuaDao)) {
                llocsp.setVisibility(View.GONE);
            } else {
                llocsp.setVisibility(View.VISIBLE);
            }
        }
        // All three must be non-null; if any is null, lljiwangshi keeps its layout visibility. It
        // is hidden only when all three are "0".
        if (Feiyan != null && XiaoHuaDao != null && FuFaRisk != null) {
            if (Feiyan.equals("0") && XiaoHuaDao.equals("0") && FuFaRisk.equals("0")) {
                lljiwangshi.setVisibility(View.GONE);
            } else {
                lljiwangshi.setVisibility(View.VISIBLE);
            }
        }
        // The subtype, risk-factor and concomitant-disease sections are hidden together, only when
        // both death-rate values are "0"; one non-zero value shows all three.
        if (OneYearDeathRate != null && AIS30DeathRate != null) {
            if (OneYearDeathRate.equals("0") && AIS30DeathRate.equals("0")) {
                llyaxing.setVisibility(View.GONE);
                lldenger.setVisibility(View.GONE);
                llbansui.setVisibility(View.GONE);
            } else {
                llyaxing.setVisibility(View.VISIBLE);
                lldenger.setVisibility(View.VISIBLE);
                llbansui.setVisibility(View.VISIBLE);
            }
        }
        // The other-cardiovascular and peripheral-artery sections depend on FuFaRisk alone.
        if (FuFaRisk != null) {
            if (FuFaRisk.equals("0")) {
                otherbing.setVisibility(View.GONE);
                zhouwei.setVisibility(View.GONE);
            } else {
                otherbing.setVisibility(View.VISIBLE);
                zhouwei.setVisibility(View.VISIBLE);

            }
        }
        // The transport and medical-history sections depend on ZhuYuanDeathRateGWTG alone.
        if (ZhuYuanDeathRateGWTG != null) {
            if (ZhuYuanDeathRateGWTG.equals("0")) {
                llyunshu.setVisibility(View.GONE);
                bingshi.setVisibility(View.GONE);
            } else {
                llyunshu.setVisibility(View.VISIBLE);
                bingshi.setVisibility(View.VISIBLE);
            }
        }


    }

    @Override
    public void onClick(View view) {
        // Passes the click to BaseActivity first; the switch then acts only on the confirm view.
        super.onClick(view);
        switch (view.getId()) {

            case R.id.tv_queding:
                // Radio answers are assigned only when a button is checked. A group with nothing
                // checked keeps its previous value, "-1" on the first confirm. These checks do not
                // depend on whether initData hid the section.
                if (rb_yaxing0.isChecked()) {
                    Yaxing = "腔隙性";
                }
                if (rb_yaxing1.isChecked()) {
                    Yaxing = "非腔隙性";
                }
                if (rb_yaxing2.isChecked()) {
                    Yaxing = "未确定";
                }
                // Separate ifs rather than else-if: if more than one were checked, the last one
                // tested would win.
                if (rb_ocsp0.isChecked()) {

                    OCSP = "腔隙性脑梗死";
                }
                if (rb_ocsp1.isChecked()) {
                    OCSP = "部分前循环梗死组";
                }
                if (rb_ocsp2.isChecked()) {
                    OCSP = "完全前循环梗死组";
                }
                if (rb_ocsp3.isChecked()) {
                    OCSP = "后循环梗死组";
                }
                if (rb_zhouwei0.isChecked()) {
                    ZhouweiDomgmai = "有";
                }
                if (rb_zhouwei1.isChecked()) {
                    ZhouweiDomgmai = "无";
                }
                // From here each checkbox answer is set to its label or reset to "-1", so
                // unticking a box between two confirms clears that answer.
                if (cb_danger0.isChecked()) {
                    CHF = "CHF（心衰）";
                } else {
                    CHF = "-1";
                }
                if (cb_danger1.isChecked()) {
                    MI = "MI史";
                } else {
                    MI = "-1";
                }
                if (cb_bansui0.isChecked()) {
                    Cancer = "癌症";
                } else {
                    Cancer = "-1";
                }
                if (cb_bansui1.isChecked()) {
                    ShenTouxi = "肾脏透析";
                } else {
                    ShenTouxi = "-1";
                }
                if (cb_bansui2.isChecked()) {
                    Bansuiyuyanzhangai = "伴随语言障碍";
                } else {
                    Bansuiyuyanzhangai = "-1";
                }

                if (cb_jiwangshi0.isChecked()) {
                    XinShuai = "充血性心衰";
                } else {
                    XinShuai = "-1";
                }
                if (cb_jiwangshi1.isChecked()) {
                    GanYingHua = "肝硬化";
                } else {
                    GanYingHua = "-1";
                }
                if (cb_jiwangshi2.isChecked()) {
                    WeiChuXue = "消化性溃疡或既往华法林相关胃肠道出血";
                } else {
                    WeiChuXue = "-1";
                }
                if (cb_jiwangshi3.isChecked()) {
                    COPD = "COPD（慢性阻塞性肺病）";
                } else {
                    COPD = "-1";
                }
                if (cb_jiwangshi4.isChecked()) {
                    XiYan = "吸烟";
                } else {
                    XiYan = "-1";
                }
                // These five medical-history boxes are sent to the server but, apart from
                // dyslipidemia and coronary artery disease, are not copied into the local row
                // below.
                if (cb_bingshi1.isChecked()) {
                    JinDongMaiXIaZhai = "颈动脉狭窄（>50%)";
                } else {
                    JinDongMaiXIaZhai = "-1";

                }

                if (cb_bingshi2.isChecked()) {
                    WaiZhouXueGuanJiBing = "外周血管疾病";
                } else {
                    WaiZhouXueGuanJiBing = "-1";
                }
                if (cb_bingshi3.isChecked()) {
                    XueZhiYiChang = "血脂异常病史";
                } else {
                    XueZhiYiChang = "-1";
                }
                if (cb_bingshi4.isChecked()) {
                    DaoDaShiJian = "到达时间为周一至周五上午7点至下午5点";
                } else {
                    DaoDaShiJian = "-1";
                }
                if (cb_bingshi5.isChecked()) {
                    GuAnZhuanDongMai = "冠状动脉疾病";
                } else {
                    GuAnZhuanDongMai = "-1";
                }


                // BiaoZhun and ZhongFeng are sent by UploadOther only; they are not set on the
                // Realm row.
                if (rb_american0.isChecked()) {
                    BiaoZhun = "符合";
                }
                if (rb_american1.isChecked()) {
                    BiaoZhun = "不符合";
                }


                if (rb_other0.isChecked()) {
                    QiTaXinXueGuanJiBing = "有";
                }
                if (rb_other1.isChecked()) {
                    QiTaXinXueGuanJiBing = "无";
                }


                if (rb_yanchi0.isChecked()) {
                    ZhongFeng = "延迟时间≥3小时";
                }
                if (rb_yanchi1.isChecked()) {
                    ZhongFeng = "延迟时间＜3小时";
                }

                // An else-if chain, so at most one transport label is taken, with rb_yunshu0
                // tested first; with none checked Yunshu keeps its earlier value.
                if (rb_yunshu0.isChecked()) {
                    Yunshu = "私人交通";
                } else if (rb_yunshu1.isChecked()) {
                    Yunshu = "非急诊方式";
                } else if (rb_yunshu2.isChecked()) {
                    Yunshu = "从现场乘救护车";
                }

                LogUtils.e("ddd", rb_zhouwei0.isChecked() + ":" + rb_zhouwei1.isChecked());
                ProOtherBianLiang prootherbianliang = new ProOtherBianLiang();

                // The numeric additions run before the string concatenation, so the id is the
                // current milliseconds plus a random 0 to 99 plus 1, written as a decimal string.
                // For 5000 ms and a draw of 41 this gives "5042".
                String id = System.currentTimeMillis() + new Random().nextInt(100) + 1 + "";
                prootherbianliang.realmSet$id(id);
                // pid ties the new row to the same id used to look up the risk choices in
                // onCreate.
                prootherbianliang.realmSet$pid(Setting.getid());
                prootherbianliang.realmSet$Yaxing(Yaxing);
                prootherbianliang.realmSet$CHF(CHF);
                prootherbianliang.realmSet$MI(MI);
                prootherbianliang.realmSet$Cancer(Cancer);
                prootherbianliang.realmSet$ShenTouxi(ShenTouxi);
                prootherbianliang.realmSet$GanYingHua(GanYingHua);
                prootherbianliang.realmSet$WeiChuXue(WeiChuXue);
                prootherbianliang.realmSet$XinShuai(XinShuai);
                prootherbianliang.realmSet$COPD(COPD);
                prootherbianliang.realmSet$OCSP(OCSP);
                // The row's otherXinXueGuanbing value is taken from QiTaXinXueGuanJiBing, which
                // the rb_other buttons set, not from the field of the same name.
                prootherbianliang.realmSet$otherXinXueGuanbing(QiTaXinXueGuanJiBing);
                prootherbianliang.realmSet$ZhouweiDomgmai(ZhouweiDomgmai);
                prootherbianliang.realmSet$Bansuiyuyanzhangai(Bansuiyuyanzhangai);
                prootherbianliang.realmSet$XiYan(XiYan);
                prootherbianliang.realmSet$Yunshu(Yunshu);
                prootherbianliang.realmSet$GuanZhuangDongMaiJiBing(GuAnZhuanDongMai);
                prootherbianliang.realmSet$XueZhiYiChangJiBing(XueZhiYiChang);
                // The row is written before the upload starts, so it stays in Realm whatever the
                // request returns.
                mRealmHelper.addOtherBianLiang(prootherbianliang);//添加到数据库
                // UploadOther reads the fields assigned above, so it has to come after them.
                UploadOther();

                break;
        }
    }

    /**
     * Builds a form-body POST from the answer fields. Each multi-choice group is joined into one
     * string in which every chosen label is followed by a comma. For example, CHF and MI both
     * ticked give "CHF（心衰）,MI史,", and neither gives "". Single answers are sent unchanged, "-1"
     * included.
     */
    private void UploadOther() {
        RequestParams params = new RequestParams(Constans.OTHER_UP);
        // Both id and pid carry Setting.getid(); the generated id of the local row is not sent.
        params.addBodyParameter("id", Setting.getid());
        params.addBodyParameter("pid", Setting.getid());
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("subtypeofapoplexy", Yaxing);
        StringBuffer danger = new StringBuffer();
        if (!CHF.equals("-1")) {
            danger.append(CHF + ",");
        } else {
            // Appending an empty string leaves the buffer as it was, so an unchosen item adds
            // nothing to the list.
            danger.append("");
        }
        if (!MI.equals("-1")) {
            danger.append(MI + ",");
        } else {
            danger.append("");
        }
        // Only CHF and MI make up riskfactor.
        params.addBodyParameter("riskfactor", danger.toString());
        StringBuffer jibing = new StringBuffer();
        if (!Cancer.equals("-1")) {
            jibing.append(Cancer + ",");
        } else {
            jibing.append("");

        }
        if (!ShenTouxi.equals("-1")) {
            jibing.append(ShenTouxi + ",");
        } else {
            jibing.append("");

        }
        // concomitantdisease holds cancer and dialysis. The language-disorder box, though shown in
        // the same section, is sent separately below.
        params.addBodyParameter("concomitantdisease", jibing.toString());
        StringBuffer jiwangshi = new StringBuffer();
        // Smoking is not part of this list; it is sent alone as smokingStory.
        if (!XinShuai.equals("-1")) {
            jiwangshi.append(XinShuai + ",");
        } else {
            jiwangshi.append("");
        }
        if (!GanYingHua.equals("-1")) {
            jiwangshi.append(GanYingHua + ",");
        } else {
            jiwangshi.append("");
        }
        if (!WeiChuXue.equals("-1")) {
            jiwangshi.append(WeiChuXue + ",");
        } else {
            jiwangshi.append("");
        }
        if (!COPD.equals("-1")) {
            jiwangshi.append(COPD + ",");
        } else {
            jiwangshi.append("");
        }
        params.addBodyParameter("combineddisease", jiwangshi.toString());
        // OCSP, BiaoZhun, ZhongFeng and Yunshu come from radio groups, so each holds one label or
        // "-1".
        params.addBodyParameter("OCSPtype", OCSP);
        params.addBodyParameter("strokecriteria", BiaoZhun);
        params.addBodyParameter("admissiondelay", ZhongFeng);
        params.addBodyParameter("transportationmode", Yunshu);
        // This local buffer shadows the bingshi layout field within this method. It gathers
        // carotid stenosis, peripheral vascular disease and arrival time; dyslipidemia and
        // coronary artery disease go out as separate parameters below.
        StringBuffer bingshi = new StringBuffer();
        if (!JinDongMaiXIaZhai.equals("-1")) {
            bingshi.append(JinDongMaiXIaZhai + ",");
        } else {
            bingshi.append("");
        }
        if (!WaiZhouXueGuanJiBing.equals("-1")) {
            bingshi.append(WaiZhouXueGuanJiBing + ",");
        } else {
            bingshi.append("");
        }

        if (!DaoDaShiJian.equals("-1")) {
            bingshi.append(DaoDaShiJian + ",");
        } else {
            bingshi.append("");
        }
        params.addBodyParameter("medicalhistory", bingshi.toString());

        params.addBodyParameter("peripheralarterialdisease", ZhouweiDomgmai);//周围动脉病变
        params.addBodyParameter("othercardiovasculardiseases", QiTaXinXueGuanJiBing);//其它心血管疾病
        params.addBodyParameter("coronaryArterydisease", GuAnZhuanDongMai);//冠状动脉病变
        params.addBodyParameter("historyofdyslipidemia", XueZhiYiChang);//血脂异常病史
        params.addBodyParameter("accompanyingLanguageDisorders", Bansuiyuyanzhangai);//伴随语言障碍
        params.addBodyParameter("smokingStory", XiYan);//吸烟史
        // The request runs through Xutils with the callback below. This method returns at once,
        // and any screen change happens in callSuccessBack.
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("other", result);
                // A reply that GsonUtil cannot turn into a CodeBean gives null, and nothing
                // further happens.
                CodeBean codeBean = GsonUtil.GsonToBean(result, CodeBean.class);
                if (codeBean != null) {
                    // Only code 200 leaves the screen. Any other code keeps the user here so they
                    // can confirm again, which writes another Realm row with a new id.
                    if (codeBean.code == 200) {
                        Intent intent = new Intent(OtherActivity.this, BianLiangActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    // The server message is shown for any parsed reply, whatever its code, so on
                    // success it appears after the switch back to BianLiangActivity.
                    if (codeBean.Message != null)
                        ShowToast.showToast(OtherActivity.this, codeBean.Message);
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
            }
        });
    }

    /**
     * Mirrors the back arrow: the back key opens BianLiangActivity, finishes this screen and
     * returns true to consume the event. Any other key goes to the default handling in the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        boolean b;
        if (KeyEvent.KEYCODE_BACK == keyCode) {// 捕获返回键操作
            Intent intent = new Intent(OtherActivity.this, BianLiangActivity.class);
            startActivity(intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
