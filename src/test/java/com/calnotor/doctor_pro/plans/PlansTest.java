/*
 * Robolectric tests walk the treatment-plan and risk screens for patients made by `patient`. It
 * logs in, creates the patient on the test server, writes its id into Setting and a local Realm
 * record, and sets onset one hour back. `tapThrough` clicks a view, waits for the screen to finish
 * itself, and returns the activity it started. `plan` waits until ZhiLiaoFangAnActivity1 has
 * filled its reason text and its `strokeScore` field. The tests assert recommendation texts,
 * stored page codes, server counters and the URLs loaded in web views.
 */
package com.calnotor.doctor_pro.plans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.ABCD2Activity;
import com.calnotor.doctor_pro.emergency.activity.FengXianJiZhiliaoFanganActivity;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.ui.activity.AntiThroActivity;
import com.calnotor.doctor_pro.ui.activity.Antithro_therapyActivity;
import com.calnotor.doctor_pro.ui.activity.DaDongMaiMaiActivity1;
import com.calnotor.doctor_pro.ui.activity.KangXueXiaoBanActivity1;
import com.calnotor.doctor_pro.ui.activity.LiteratureActivity;
import com.calnotor.doctor_pro.ui.activity.ReportKangActivity2;
import com.calnotor.doctor_pro.ui.activity.ShuangKangZhiliaofanganActivity1;
import com.calnotor.doctor_pro.ui.activity.StrokeRiskActivity;
import com.calnotor.doctor_pro.ui.activity.WenXianActivity;
import com.calnotor.doctor_pro.ui.activity.XinYuanXingActivity1;
import com.calnotor.doctor_pro.ui.activity.ZhiCanActivity1;
import com.calnotor.doctor_pro.ui.activity.ZhiLiaoFangAnActivity1;
import com.calnotor.doctor_pro.utils.Setting;

import io.realm.Realm;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlansTest extends AppTestSupport {

    /** 流程留下的患者: 替身后台上的患者 (带 NIHSS), 本机库里的同一患者, 起病 1 小时 */
    private static String patient(String name, String nihss, String mRs) throws Exception {
        // Every call logs in with the same phone, so patients made in one test share a doctor.
        loggedIn("13800000010");
        // The regex keeps the digits of the `pid` field. If the reply has no such field,
        // `replaceAll` returns the whole reply unchanged.
        String pid = post("addPatient", "name=" + name + "&NIHSS=" + nihss).replaceAll(".*\"pid\":\"(\\d+)\".*", "$1");
        // The same id goes into both Setting keys that screens read for the current patient.
        Setting.setPid(pid);
        Setting.setid(pid);
        Setting.setName1(name);
        Setting.setmRs(mRs);
        // 3600000 ms is one hour, so onset lies one hour before now.
        Setting.setBaseTime(System.currentTimeMillis() - 3600000L);
        ProPatientBasic p = new ProPatientBasic();
        p.realmSet$id(pid);
        p.realmSet$name(name);
        // The patient is copied inside a Realm transaction, so screens reading the local database
        // find a record with the same id and name.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(p);
        realm.commitTransaction();
        return pid;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only works for screens that finish themselves on this click, because the wait is on
     * `isFinishing` before the next activity is fetched.
     */
    private static <T extends Activity> T tapThrough(Activity a, int id, Class<T> expected) throws Exception {
        a.findViewById(id).performClick();
        await(a::isFinishing);
        return next(a, expected);
    }

    private ZhiLiaoFangAnActivity1 plan() throws Exception {
        ZhiLiaoFangAnActivity1 a = Robolectric.buildActivity(ZhiLiaoFangAnActivity1.class).setup().get();
        // `strokeScore` is read by reflection; once it is non-null and the reason text is filled,
        // the plan reply has been handled.
        await(() -> text(a, R.id.tv3).length() > 0 && ReflectionHelpers.getField(a, "strokeScore") != null);
        return a;
    }

    @Test
    public void treatmentPlanShowsTheRecommendationAndFollowsTheNihss() throws Exception {
        patient("甲", "2", "");
        ZhiLiaoFangAnActivity1 a = plan();
        // NIHSS 2 is below the threshold of 6 named in the text, so thrombectomy is not advised
        // and the next step is ShuangKangZhiliaofanganActivity1.
        assertEquals("不符合取栓治疗的条件（发病24小时内，NIHSS≥6分）。", text(a, R.id.tv2));
        assertEquals("依据：发病时间未录入，NIHSS 2分", text(a, R.id.tv3));
        ShuangKangZhiliaofanganActivity1 s = tapThrough(a, R.id.tvnext, ShuangKangZhiliaofanganActivity1.class);
        await(() -> text(s, R.id.tv5).length() > 0);
        // NIHSS 2 (轻型卒中), mRS 未录入: 非残高危的抗栓推荐
        assertEquals("抗栓治疗（非残高危）", text(s, R.id.tvtitle));
        assertTrue(text(s, R.id.tv5).startsWith("应尽早给予氯吡格雷联合阿司匹林治疗21 天"));
        // With NIHSS 8, the same next button leads to ZhiCanActivity1 instead.
        patient("乙", "8", "");
        tapThrough(plan(), R.id.tvnext, ZhiCanActivity1.class);
    }

    /**
     * `yes` needs at least seven entries. A 1 checks the first button of a pair and any other
     * value the second. The result joins score, two-day risk and range with spaces, then taps on
     * to patient details.
     */
    private String abcd2(int... yes) throws Exception {
        ABCD2Activity a = Robolectric.buildActivity(ABCD2Activity.class).setup().get();
        int[][] ids = {{R.id.bt1, R.id.bt11}, {R.id.bt2, R.id.bt22}, {R.id.bt3, R.id.bt33}, {R.id.bt4, R.id.bt44},
                {R.id.bt5, R.id.bt55}, {R.id.bt6, R.id.bt66}, {R.id.bt7, R.id.bt77}};
        for (int i = 0; i < 7; i++) {
            ((RadioButton) a.findViewById(ids[i][yes[i] == 1 ? 0 : 1])).setChecked(true);
        }
        FengXianJiZhiliaoFanganActivity f = tapThrough(a, R.id.tvnext, FengXianJiZhiliaoFanganActivity.class);
        await(() -> text(f, R.id.tv02).length() > 0 && text(f, R.id.tv_commend).length() > 0);
        String shown = text(f, R.id.tv02) + " " + text(f, R.id.tv05) + " " + text(f, R.id.tv04);
        tapThrough(f, R.id.tvnext, PatientDetailsActivity1.class);
        return shown;
    }

    @Test
    public void abcd2AnswersGiveTheScoreAndTwoDayRisk() throws Exception {
        patient("丙", "1", "");
        // 年龄、血压、CI000010、言语障碍(CI000046)、糖尿病、DWI 阳性
        assertEquals("9 8.1% 4.1-8.1", abcd2(1, 1, 1, 1, 0, 1, 1));
        patient("丁", "1", "");
        // 年龄、单侧无力(CI000047)
        assertEquals("3 1.0% 0-1.0", abcd2(1, 0, 0, 0, 1, 0, 0));
        // 卒中风险页 (其他变量之后) 同样显示 ABCD2, 下一步回到患者详情
        StrokeRiskActivity r = Robolectric.buildActivity(StrokeRiskActivity.class).setup().get();
        await(() -> text(r, R.id.tv02).length() > 0);
        tapThrough(r, R.id.tvnext, PatientDetailsActivity1.class);
    }

    @Test
    public void largeArteryChoiceIsStoredAndLeadsToItsPage() throws Exception {
        String pid = patient("戊", "3", "");
        KangXueXiaoBanActivity1 a = Robolectric.buildActivity(KangXueXiaoBanActivity1.class).setup().get();
        ((RadioButton) a.findViewById(R.id.rb1)).setChecked(true);
        tapThrough(a, R.id.tvnext, XinYuanXingActivity1.class);
        assertEquals("PN000015", server.patient(pid).get("appCurrPage").getAsString());
        patient("己", "3", "");
        KangXueXiaoBanActivity1 b = Robolectric.buildActivity(KangXueXiaoBanActivity1.class).setup().get();
        ((RadioButton) b.findViewById(R.id.rb3)).setChecked(true);
        tapThrough(b, R.id.tvnext, DaDongMaiMaiActivity1.class);
        // A rebuilt screen restores rb3, the choice stored for the second patient.
        b = Robolectric.buildActivity(KangXueXiaoBanActivity1.class).setup().get();
        KangXueXiaoBanActivity1 again = b;
        await(() -> ((RadioButton) again.findViewById(R.id.rb3)).isChecked());
    }

    @Test
    public void antithromboticAdviceFollowsTheMrsAndExportsTheReport() throws Exception {
        // NIHSS 10 with mRS 5 gives the 90-day combined advice, and exporting adds one record to
        // the server's `bosis` count.
        patient("庚", "10", "5");
        AntiThroActivity a = Robolectric.buildActivity(AntiThroActivity.class).setup().get();
        Antithro_therapyActivity t = tapThrough(a, R.id.queding, Antithro_therapyActivity.class);
        assertTrue(text(t, R.id.tv_commend).contains("联合阿司匹林治疗90天"));
        ReportKangActivity2 r = tapThrough(t, R.id.daochu, ReportKangActivity2.class);
        assertEquals(1, server.count("bosis"));
        // Back opens a dialog. Its negative button stays with the report, and after idling, the
        // literature screen loads the report URL with this patient's id.
        r.findViewById(R.id.back).performClick();
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick(); // 取消: 回到抗栓报告
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("https://pro.server.example/h5pro#/outreport/treatReport/antithrombosis?pid=" + Setting.getPid(),
                shadowOf((android.webkit.WebView) next(r, LiteratureActivity.class).findViewById(R.id.app_wv)).getLastLoadedUrl());
        // NIHSS 1, mRS 1 and `cb_zhijia` checked give single-drug advice.
        patient("辛", "1", "1");
        AntiThroActivity b = Robolectric.buildActivity(AntiThroActivity.class).setup().get();
        ((android.widget.CheckBox) b.findViewById(R.id.cb_zhijia)).setChecked(true);
        assertTrue(text(tapThrough(b, R.id.queding, Antithro_therapyActivity.class), R.id.tv_commend).contains("单药治疗"));
        // 均阴性, 第二页只勾轻型卒中 (或只勾颅内或颅外狭窄): 非残高危
        for (int box : new int[]{R.id.cbqing, R.id.cblunei}) {
            AntiThroActivity c = Robolectric.buildActivity(AntiThroActivity.class).setup().get();
            ((android.widget.CheckBox) c.findViewById(R.id.cb_none)).setChecked(true);
            // With `cb_none` checked, the first confirm moves to the second page inside the same
            // activity, so a plain click is used here instead of `tapThrough`.
            c.findViewById(R.id.queding).performClick();
            ((android.widget.CheckBox) c.findViewById(box)).setChecked(true);
            assertTrue(text(tapThrough(c, R.id.queding, Antithro_therapyActivity.class), R.id.tv_commend).contains("联合阿司匹林治疗21 天"));
        }
    }

    @Test
    public void planLiteratureOpensAsPdfAndTheReportIsShared() throws Exception {
        String pid = patient("壬", "2", "");
        ShuangKangZhiliaofanganActivity1 a = tapThrough(plan(), R.id.tvnext, ShuangKangZhiliaofanganActivity1.class);
        a.findViewById(R.id.tvwenxian2).performClick();
        WenXianActivity w = next(a, WenXianActivity.class);
        // The PDF view's `text` field is read by reflection. The wait ends once it is filled, and
        // it then holds the file name with a copy suffix.
        await(() -> ((String) ReflectionHelpers.getField(w.findViewById(R.id.pdf), "text")).length() > 0);
        assertEquals("9.pdf (1)", ReflectionHelpers.getField(w.findViewById(R.id.pdf), "text"));
        // Confirming opens the discharge report in a web view for this patient's id.
        a.findViewById(R.id.tv_queding).performClick();
        LiteratureActivity l = next(a, LiteratureActivity.class);
        assertEquals("https://pro.server.example/h5pro#/outreport/discharged_roport?pid=" + pid,
                shadowOf((android.webkit.WebView) l.findViewById(R.id.app_wv)).getLastLoadedUrl());
        // Share goes through a dialog and then a popup. The started intent carries the share
        // intent in EXTRA_INTENT, and its text holds the report link.
        l.findViewById(R.id.fenxiang).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.baoliu).performClick();
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.wechatshare).performClick();
        Intent share = shadowOf(l).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("#/outreport/discharged_roport?pid=" + pid));
    }

    @Test
    public void unansweredRiskQuestionsAndBackendFailuresShowTheMessage() throws Exception {
        patient("癸", "1", "");
        ABCD2Activity a = Robolectric.buildActivity(ABCD2Activity.class).setup().get();
        ((RadioButton) a.findViewById(R.id.bt1)).setChecked(true);
        // Only the first question is answered, so the next button shows the incomplete toast and
        // stays on the page.
        a.findViewById(R.id.tvnext).performClick();
        assertEquals("请选择完整", ShadowToast.getTextOfLatestToast());
        // Id 0 is unknown to the server, so both screens show the backend's not-found message; the
        // reset lets the second wait see its own toast.
        Setting.setPid("0");
        Robolectric.buildActivity(FengXianJiZhiliaoFanganActivity.class).setup();
        await(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        Robolectric.buildActivity(ShuangKangZhiliaofanganActivity1.class).setup();
        await(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
