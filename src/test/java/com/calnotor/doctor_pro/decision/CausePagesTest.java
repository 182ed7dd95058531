/*
 * Robolectric tests that walk through the emergency flow's decision pages (cause pages, NIHSS and
 * mRS scoring, TIA variables, diagnosis and complication pages) against the server object from
 * AppTestSupport. patient logs in, creates a patient on the server through addPatient with the
 * given fields, makes it current and sets the onset to one hour ago. open builds an activity
 * through setup; tapNext ticks compound buttons and presses tvnext; go waits for the next started
 * activity before taking it with next. Tests check toasts, displayed texts, the patient's
 * appCurrPage and the option codes read back with post.
 */
package com.calnotor.doctor_pro.decision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.*;
import com.calnotor.doctor_pro.ui.activity.FengXianJiZhiliaoFanganActivityTIA;
import com.calnotor.doctor_pro.ui.activity.FengXianJiZhiliaoFanganActivityTIAJiZhen;
import com.calnotor.doctor_pro.ui.activity.ISGaoWeiActivityTIA;
import com.calnotor.doctor_pro.utils.Setting;
import com.google.gson.JsonParser;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 急诊流程的病因页、NIHSS/mRS 评分页与 TIA 变量页 */
@RunWith(RobolectricTestRunner.class)
public class CausePagesTest extends AppTestSupport {


    /** 流程留下的患者 (发病 1 小时), 设为当前患者 */
    private static String patient(String fields) throws Exception {
        // Each call logs in again with the same number, so one test can create several patients in
        // a row. The new id is read from respData.id in the addPatient reply.
        loggedIn("13800000021");
        String r = post("addPatient", "did=" + Setting.getDid() + "&name=P&" + fields);
        String pid = JsonParser.parseString(r).getAsJsonObject().getAsJsonObject("respData").get("id").getAsString();
        Setting.setPid(pid);
        // Onset is set to 3 600 000 ms (one hour) before now. A test that needs a different
        // elapsed time overwrites this afterwards.
        Setting.setBaseTime(System.currentTimeMillis() - 3600000L);
        return pid;
    }

    private static <T extends Activity> T open(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    private static <T extends Activity> T go(Activity from, Class<T> expected) throws Exception {
        // peekNextStartedActivity only looks at the started intent without consuming it, so next
        // can still take it once it exists.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, expected);
    }

    private static Activity tapNext(Activity a, int... checks) {
        for (int id : checks) {
            ((CompoundButton) a.findViewById(id)).setChecked(true);
        }
        a.findViewById(R.id.tvnext).performClick();
        return a;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean checked(Activity a, int id) {
        return ((CompoundButton) a.findViewById(id)).isChecked();
    }

    @Test
    public void causeChoiceLeadsToItsPageWhoseAnswerIsStoredShownAgainAndMovesToThePlan() throws Exception {
        // 心源性: 选项存于 P000403, 去治疗方案 (P000406), 方案页显示替身据所存 NIHSS 给出的推荐依据
        String a = patient("NIHSS=6");
        XinYuanXingActivity xin = go(tapNext(open(KangXueXiaoBanActivity.class), R.id.rb1), XinYuanXingActivity.class);
        tapNext(xin);
        // Pressing next with no choice made shows "请选择" and stays on the page, so the same
        // activity can be tapped again with rb1.
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        ZhiLiaoFangAnActivity plan = go(tapNext(xin, R.id.rb1), ZhiLiaoFangAnActivity.class);
        await(() -> text(plan, R.id.tv3).length() > 0);
        assertEquals("依据：发病时间未录入，NIHSS 6分", text(plan, R.id.tv3));
        assertEquals("P000406", server.patient(a).get("appCurrPage").getAsString());
        // Reopening the page loads the stored answer from the server, so rb1 becomes checked only
        // after the reply has arrived.
        XinYuanXingActivity again = open(XinYuanXingActivity.class);
        await(() -> checked(again, R.id.rb1));
        // 大动脉: 第二位患者选第二项, 重开页面仍是第二项
        String b = patient("NIHSS=12");
        DaDongMaiMaiActivity da = go(tapNext(open(KangXueXiaoBanActivity.class), R.id.rb3), DaDongMaiMaiActivity.class);
        ZhiLiaoFangAnActivity plan2 = go(tapNext(da, R.id.rb2), ZhiLiaoFangAnActivity.class);
        await(() -> text(plan2, R.id.tv3).length() > 0);
        assertEquals("依据：发病时间未录入，NIHSS 12分", text(plan2, R.id.tv3));
        // The lazy prefix in the first pattern swallows the text and separators before each object
        // and turns the object into "code#value ", so the pairs come out in reply order. The
        // second pattern then cuts the rest of the reply from the first remaining bracket or
        // comma.
        assertEquals("P000402-cf-03#1 P000410-cf-02#1", post("getAppPageStrokeScaleValue", "pid=" + b + "&inputPage=P000402,P000410")
                .replaceAll(".*?\"ckCode\":\"([^\"]+)\",\"ckValue\":\"(\\d)\"[^}]*}", "$1#$2 ").replaceAll(" ?[\\],].*", "").trim());
        DaDongMaiMaiActivity da2 = open(DaDongMaiMaiActivity.class);
        await(() -> checked(da2, R.id.rb2));
        assertTrue(!checked(da2, R.id.rb1));
    }

    @Test
    public void nihssItemsAndMrsChoiceAreSummedByTheStandIn() throws Exception {
        patient("NIHSS=");
        // NIHSS 逐项: 每项选第 2 个选项 (各 1 分) 共 15 分, 第 7 项 (左上肢) 选第 4 个 (3 分): 17 分
        NHISS1Activity items = open(NHISS1Activity.class);
        items.findViewById(R.id.queding).performClick();
        // Confirming with no options chosen shows "您还有未选项" and opens nothing.
        assertEquals("您还有未选项", ShadowToast.getTextOfLatestToast());
        String[] f = {"f0_", "f1_", "f2_", "f3_", "f4_", "f5_", "f6_", "f7_", "f8_", "f9_", "f10_", "f11_", "f12_", "f13_", "f14_"};
        for (String item : f) {
            String option = item.equals("f6_") ? "4" : "2";
            ((CompoundButton) items.findViewById(items.getResources().getIdentifier(item + option, "id", items.getPackageName()))).setChecked(true);
        }
        items.findViewById(R.id.queding).performClick();
        NIHSSActivity nihss = go(items, NIHSSActivity.class);
        assertEquals("17", Setting.getNIHSSSCORE());
        await(() -> text(nihss, R.id.nihss_score).equals("17"));
        tapNext(nihss);
        // NIHSS ≥4: 致残性判断页
        ZhiCanActivity zhiCan = go(nihss, ZhiCanActivity.class);
        tapNext(zhiCan);
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // By the time the decision page opens, the total of 17 has also been saved on the server
        // patient.
        assertEquals("17", server.patient(Setting.getPid()).get("NIHSS").getAsString());
        // mRS: 既往史页点 mRS, 选 中重度畸残 (3 分), 回来显示替身算出的 3
        JiWangShiActivity3 history = open(JiWangShiActivity3.class);
        history.findViewById(R.id.jiwang_mrs).performClick();
        MRSActivity2 mrs = next(history, MRSActivity2.class);
        mrs.findViewById(R.id.tv_queding).performClick();
        // Confirming without a choice keeps the mRS page open; after rb3 is chosen, the page
        // finishes and the reopened history page shows 3.
        assertEquals("请选择MRS分值", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) mrs.findViewById(R.id.rb3)).setChecked(true);
        mrs.findViewById(R.id.tv_queding).performClick();
        await(mrs::isFinishing);
        JiWangShiActivity3 back = open(JiWangShiActivity3.class);
        await(() -> text(back, R.id.mrs_text).equals("3"));
    }

    @Test
    public void tiaVariablesGiveTheAbcd2ScoreAndItsRiskPage() throws Exception {
        String pid = patient("NIHSS=1");
        TIABianLiangActivity tia = open(TIABianLiangActivity.class);
        await(() -> text(tia, R.id.tvnihss).equals("1"));
        tapNext(tia);
        // The TIA page checks its inputs only after the server has answered, so the test waits for
        // the toast instead of asserting it at once.
        await(() -> "请输入完整".equals(ShadowToast.getTextOfLatestToast()));
        // 现病史: 年龄 65, 血压 150/95
        tia.findViewById(R.id.ivxianbingshi).performClick();
        XianBingShiActivity2 now = next(tia, XianBingShiActivity2.class);
        // Only the first entry of each pair is typed. The four values fill age, systolic and
        // diastolic pressure, and glucose, in that order.
        String[][] typed = {{"65", ""}, {"150", ""}, {"95", ""}, {"6", ""}};
        int[] ids = {R.id.basicinfo_et_age, R.id.basicinfo_et_shoushuo, R.id.basicinfo_et_shuzhang, R.id.basicinfo_et_xuetang};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) now.findViewById(ids[i])).setText(typed[i][0]);
        }
        now.findViewById(R.id.tv_queding).performClick();
        // With all numbers filled in but no sex chosen, the page still refuses to save.
        assertEquals("请完成输入值填写", ShadowToast.getTextOfLatestToast());
        ((CompoundButton) now.findViewById(R.id.basicinfo_nan)).setChecked(true);
        now.findViewById(R.id.tv_queding).performClick();
        await(now::isFinishing);
        // 既往史: 糖尿病
        post("addStrokeScaleValue", "pid=" + pid + "&inputPage=P000207&inputTimes=1&ckVals=CI000015#0,CI000019#1,CI000020#0,CI000139#0,");
        // 其他变量: 无言语障碍/单侧无力, DWI 阳性
        tia.findViewById(R.id.ivqita).performClick();
        QiTaBLActivityTIAJiZhen other = next(tia, QiTaBLActivityTIAJiZhen.class);
        other.findViewById(R.id.queding).performClick();
        assertEquals("请完成输入项填写", ShadowToast.getTextOfLatestToast());
        for (int id : new int[]{R.id.bt2, R.id.bt4, R.id.bt5, R.id.bt8, R.id.bt10}) {
            ((CompoundButton) other.findViewById(id)).setChecked(true);
        }
        other.findViewById(R.id.queding).performClick();
        await(other::isFinishing);
        // ABCD²-I: 年龄 1 + 血压 1 + 糖尿病 1 + DWI 3 = 6, 发病 24 小时内 ≥4 分去风险页
        tapNext(tia);
        FengXianJiZhiliaoFanganActivityTIAJiZhen risk = go(tia, FengXianJiZhiliaoFanganActivityTIAJiZhen.class);
        await(() -> text(risk, R.id.tv02).length() > 0);
        // The values are read in the order tv02, tv05, tv04, which gives the score, a percentage
        // and a range.
        assertEquals("6 8.1% 4.1-8.1", text(risk, R.id.tv02) + " " + text(risk, R.id.tv05) + " " + text(risk, R.id.tv04));
        assertEquals("P000521", server.patient(pid).get("appCurrPage").getAsString());
    }

    @Test
    public void diagnosisTextMarksTiaInTheListAndUnansweredDecisionPageStays() throws Exception {
        // 列表按诊断文字标 TIA/AIS
        String pid = patient("NIHSS=");
        post("addPatientDnsItem", "pid=" + pid + "&dnsCode=DNSI000002");
        // Each added diagnosis item replaces dnsDesc, so the description follows the last code
        // added.
        assertEquals("短暂性缺血发作", server.patient(pid).get("dnsDesc").getAsString());
        post("addPatientDnsItem", "pid=" + pid + "&dnsCode=DNSI000001");
        assertEquals("急性缺血性脑卒中", server.patient(pid).get("dnsDesc").getAsString());
        // 本机流程的决策页: NIHSS 与既往史未填时不保存
        com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic local = new com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic();
        local.realmSet$id(pid);
        // Realm only allows copyToRealm inside a transaction, so the bare local record with just
        // an id is written between begin and commit.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(local);
        realm.commitTransaction();
        Setting.setid(pid);
        Setting.setNIHSSSCORE("");
        Setting.setJiWangShi("");
        JueCeActivity jc = open(JueCeActivity.class);
        jc.findViewById(R.id.juece).performClick();
        assertEquals("请输入NIHSS评分", ShadowToast.getTextOfLatestToast());
        ((TextView) jc.findViewById(R.id.tv2_1)).setText("3");
        jc.findViewById(R.id.juece).performClick();
        assertEquals("请输入既往史", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(jc).getNextStartedActivity());
        // 未选的病因页与失效的登录: 应用自己的提示与替身的消息
        tapNext(open(YuanYinBuMingActivity.class));
        assertEquals("请选择", ShadowToast.getTextOfLatestToast());
        // 没录入 NIHSS: 替身不给分, NIHSS 页下一步是应用自己的提示
        NIHSSActivity empty = open(NIHSSActivity.class);
        await(AppTestSupport::answered);
        tapNext(empty);
        assertEquals("请输入NIHSS值", ShadowToast.getTextOfLatestToast());
        // A pid the server does not know makes the NIHSS page show the server's message "患者不存在".
        Setting.setPid("no-such-patient");
        open(NIHSSActivity.class);
        await(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nihssOfTwoTwentyFourAndAHalfHoursAfterOnsetGoesToTheHighRiskPage() throws Exception {
        // 发病 24.5 小时不截成 24 小时: NIHSS 0–3 且超过 24 小时去 ISGaoWeiActivity (P000504), 不去双抗方案
        String pid = patient("NIHSS=2");
        // 88 200 000 ms is 24.5 hours (24.5 × 3 600 000). Together with NIHSS 2, this sends the
        // flow to ISGaoWeiActivity and sets appCurrPage to P000504.
        Setting.setBaseTime(System.currentTimeMillis() - 88200000L);
        NIHSSActivity nihss = open(NIHSSActivity.class);
        await(() -> text(nihss, R.id.nihss_score).equals("2"));
        go(tapNext(nihss), ISGaoWeiActivity.class);
        assertEquals("P000504", server.patient(pid).get("appCurrPage").getAsString());
    }

    @Test
    public void theTiaHighRiskPageSavesTheThirdChoiceOverAnEarlierOne() throws Exception {
        String pid = patient("NIHSS=1");
        // An earlier choice, the first option, is stored first, so the page opens with cb1 checked
        // before cb3 is also ticked.
        post("addStrokeScaleValue", "pid=" + pid + "&inputPage=PN000076&inputTimes=1&ckVals=P000504-cf-01#1");
        ISGaoWeiActivityTIA page = open(ISGaoWeiActivityTIA.class);
        await(() -> checked(page, R.id.cb1));
        go(tapNext(page, R.id.cb3), FengXianJiZhiliaoFanganActivityTIA.class);
        ISGaoWeiActivityTIA again = open(ISGaoWeiActivityTIA.class);
        await(AppTestSupport::answered);
        // After the save, only cb3 is checked on reload, so the new choice replaced the stored one
        // instead of being added to it.
        assertTrue(checked(again, R.id.cb3) && !checked(again, R.id.cb1));
    }

    @Test
    public void complicationsSentAgainAfterARejectedUploadAreOnlyThoseTickedNow() throws Exception {
        // 上传被拒后再点下一步: 只发此刻勾选的并发症, 不带上次的 (连同已取消的勾选)
        String pid = patient("NIHSS=");
        BingFaZhengActivity page = open(BingFaZhengActivity.class);
        await(AppTestSupport::answered);
        // With an unknown pid, the first upload is rejected; the original pid is then restored and
        // cb0 unticked before the second try.
        Setting.setPid("no-such-patient");
        tapNext(page, R.id.cb0);
        await(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
        Setting.setPid(pid);
        ((CompoundButton) page.findViewById(R.id.cb0)).setChecked(false);
        tapNext(page, R.id.cb1);
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // The extra passed to the next page, and the values stored on the server, hold only cb1's
        // code; the rejected cb0 choice appears in neither.
        assertEquals("PD000002-02,", shadowOf(page).getNextStartedActivity().getStringExtra("xuanzeneirong"));
        assertTrue(!post("getAppPageStrokeScaleValue", "pid=" + pid + "&inputPage=PD000002").contains("PD000002-01"));
    }
}
