/*
 * Tests the emergency-flow pages that follow assessment: the dose page, the risk variables, the
 * post-thrombolysis risk scores, the thrombectomy guide, the report and their error messages.
 * patient registers a patient on the stub server with an onset time, extra fields and stored scale
 * answers, then points Setting at it. The pages therefore load everything from the server rather
 * than from Realm. Their text arrives after network replies, so the tests wait on conditions
 * instead of reading straight away. risk chains the risk-variable page into the risk page, and
 * drag and a bare ACTION_UP drive the dose seekbar.
 */
package com.calnotor.doctor_pro.thrombolysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.KangXueXiaoBanActivity;
import com.calnotor.doctor_pro.emergency.activity.QuShuanGuideActivity;
import com.calnotor.doctor_pro.emergency.activity.RongShuanActivity;
import com.calnotor.doctor_pro.emergency.activity.RongShuanHouRiskActivity;
import com.calnotor.doctor_pro.emergency.activity.RongShuanRiskBianLiangActivity;
import com.calnotor.doctor_pro.emergency.activity.rtPAActivity;
import com.calnotor.doctor_pro.ui.activity.ReportThroActivity;
import com.calnotor.doctor_pro.utils.Setting;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 溶栓剂量, 溶栓后风险, 取栓指导与报告页 (评估流程之后的各页) */
@RunWith(RobolectricTestRunner.class)
public class ThrombolysisTest extends AppTestSupport {

    /** 评估流程留下的患者: 存在替身上的资料与录入值, Setting 里的 pid 与发病时间 */
    private static String patient(int onsetMinutesAgo, String fields, String ckVals) throws Exception {
        loggedIn("13800000009");
        String id = post("addPatient", "name=患者&did=" + Setting.getDid()).replaceAll(".*\"pid\":\"(\\d+)\".*", "$1");
        // Minutes become milliseconds, so 210 gives an onset three and a half hours ago. The long
        // literal makes the product long.
        long onset = System.currentTimeMillis() - onsetMinutesAgo * 60000L;
        // The onset goes out as yyyy-MM-dd HH:mm:ss, and every space in the body, including the
        // one inside that date, becomes "+" for form encoding. fields is appended as it is, so it
        // must already be key=value pairs joined by "&".
        post("modifyPatient", ("pid=" + id + "&onsetTime=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(onset)) + "&" + fields).replace(" ", "+"));
        // ckVals lists pages separated by ";", each written as page:answers. For example,
        // "P000207:CI000015#1,CI000019#0" posts one addStrokeScaleValue for page P000207. A
        // segment without ":" makes pv[1] throw, and so does an empty ckVals.
        for (String page : ckVals.split(";")) {
            String[] pv = page.split(":");
            post("addStrokeScaleValue", "pid=" + id + "&inputPage=" + pv[0] + "&ckVals=" + pv[1]);
        }
        Setting.setPid(id);
        Setting.setid(id);
        // Setting gets the same onset that was sent to the server, so pages that read the base
        // time locally agree with it.
        Setting.setBaseTime(onset);
        return id;
    }


    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down and an up at the same x with no move in between. Touch coordinates are the
     * view's own, so x 0 is the bar's left end.
     */
    private static void drag(View bar, float x) {
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, 1, 0);
            bar.dispatchTouchEvent(e);
        }
    }

    @Test
    public void theDoseIsComputedFromEachPatientsWeightAndTheChosenDose() throws Exception {
        // At 70 kg the default 0.9 mg/kg gives 63.0 mg, and 10% of that is the 6.30 mg shown in
        // the text.
        patient(60, "weight=70&NIHSS=8", "P000207:CI000015#0");
        RongShuanActivity page = Robolectric.buildActivity(RongShuanActivity.class).setup().get();
        await(() -> text(page, R.id.shiyongfangfa).contains("需要剂量") && answered()); // 单瓶剂量另有请求
        assertTrue(text(page, R.id.shiyongfangfa), text(page, R.id.shiyongfangfa).contains("0.9mg/kg。患者70kg，需要剂量63.0mg，将总剂量的10％ 6.30mg"));
        // The single-vial figure is per kg, so it falls as weight rises: 0.71 here and 0.45 for
        // the 110 kg patient below.
        assertEquals("单瓶剂量0.71mg/kg", text(page, R.id.danping));
        drag(page.findViewById(R.id.seekbar4), 0);          // 拖到最左: 0.6mg/kg
        await(() -> text(page, R.id.shiyongfangfa).contains("0.6mg/kg"));
        // At 0.6 mg/kg, 70 kg gives 42.0 mg.
        assertTrue(text(page, R.id.shiyongfangfa).contains("需要剂量42.0mg"));
        page.findViewById(R.id.tvnext).performClick();
        await(() -> shadowOf(page).peekNextStartedActivity() != null);
        // Leaving the dose page must open the risk-variable page.
        next(page, RongShuanRiskBianLiangActivity.class);

        patient(60, "weight=110&NIHSS=12", "P000207:CI000015#0");  // 重的患者: 封顶 90mg
        RongShuanActivity heavy = Robolectric.buildActivity(RongShuanActivity.class).setup().get();
        await(() -> text(heavy, R.id.shiyongfangfa).contains("需要剂量") && answered()); // 单瓶剂量另有请求
        // 110 kg × 0.9 would be 99 mg, but the text must show the 90.0 mg cap.
        assertTrue(text(heavy, R.id.shiyongfangfa).contains("患者110kg，需要剂量90.0mg"));
        assertEquals("单瓶剂量0.45mg/kg", text(heavy, R.id.danping));
    }

    @Test
    public void aTapWithoutDragKeepsTheStoredDose() throws Exception {
        // 守护: 载入所存剂量 0.85 后, 只松手 (未拖动) 不把剂量存成 0.6
        String pid = patient(60, "weight=70&NIHSS=8", "P000207:CI000015#0");
        // Saves 0.85 as the patient's dose on the server before the page opens, so the page starts
        // from that value and not from a default.
        post("updatePatientThrombolysis", "inputTimes=1&pid=" + pid + "&doseVal=0.85");
        RongShuanActivity page = Robolectric.buildActivity(RongShuanActivity.class).setup().get();
        await(() -> text(page, R.id.shiyongfangfa).contains("0.85mg/kg") && answered());
        long t = SystemClock.uptimeMillis();
        // Only an ACTION_UP at x 0 is sent, with no DOWN before it. Saving the bar's position here
        // would store the left-end 0.6.
        page.findViewById(R.id.seekbar4).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 1, 0));
        // Lets any save sent by the release finish before the dose is read back.
        await(AppTestSupport::answered);
        // The regex pulls doseVal out of the JSON reply, and it must still be "0.85".
        assertEquals("0.85", post("getPatientThrombolysis", "inputTimes=1&pid=" + pid).replaceAll(".*\"doseVal\":\"([^\"]*)\".*", "$1"));
    }

    /** 用药时间选好 (时间选择器当前时刻), 下一步到风险页, 返回风险页 */
    private static RongShuanHouRiskActivity risk() throws Exception {
        RongShuanRiskBianLiangActivity vars = Robolectric.buildActivity(RongShuanRiskBianLiangActivity.class).setup().get();
        // Waits for the history line, which means the patient data has loaded, before the time is
        // picked.
        await(() -> text(vars, R.id.tvjiwangshi).startsWith("mRs:"));
        vars.findViewById(R.id.rl_time).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button accepts the picker's time, and the await covers the field being
        // filled after the dialog closes.
        await(() -> !text(vars, R.id.yongyaoshijian).isEmpty());
        vars.findViewById(R.id.tvnext).performClick();
        await(() -> shadowOf(vars).peekNextStartedActivity() != null);
        RongShuanHouRiskActivity risk = next(vars, RongShuanHouRiskActivity.class);
        // Both score fields fill after replies, so the helper returns only once they are
        // non-empty.
        await(() -> !text(risk, R.id.tv05).isEmpty() && !text(risk, R.id.tv003).isEmpty());
        return risk;
    }

    @Test
    public void theRiskAfterThrombolysisIsScoredByEachNamedScale() throws Exception {
        // 60 岁, NIHSS 8, 高血压, 发病后 1 小时用药: SITS-ICH 2, DRAGON 1, THRIVE 2
        patient(60, "age=60&weight=70&NIHSS=8&sbp=140&mmol=6",
                "P000207:CI000015#1,CI000019#0,CI000020#0,CI000139#0;P000208:CI000016#0,CI000017#0");
        RongShuanHouRiskActivity risk = risk();
        assertEquals("2", text(risk, R.id.tv05));
        // tv005 shows the percentage that goes with the score in tv05: 2 gives 0.5%, and 12 gives
        // 14.0% for the second patient.
        assertEquals("0.5%", text(risk, R.id.tv005));
        assertEquals("1", text(risk, R.id.tv02));
        assertEquals("2", text(risk, R.id.tv01));
        // 82 岁, NIHSS 14, 双抗, 血糖 11, 收缩压 160, 100kg, 高血压糖尿病房颤, 致密征, mRS 2, 3.5 小时用药
        String pid = patient(210, "age=82&weight=100&NIHSS=14&sbp=160&mmol=11", "P000207:CI000015#1,CI000019#1,CI000020#1,CI000139#1,CI000001#1;"
                + "P000208:CI000016#1,CI000017#0;P000508:P000508-cf-03#1");
        // A separate risk-variable page checks the history and imaging summary built from the
        // stored answers, before risk opens a page of its own.
        RongShuanRiskBianLiangActivity vars = Robolectric.buildActivity(RongShuanRiskBianLiangActivity.class).setup().get();
        await(() -> text(vars, R.id.tvjiwangshi).startsWith("mRs:") && answered());
        // The two texts are joined with a space, so the expected string holds mRS 2, the yes
        // history answers and the dense artery sign.
        assertEquals("mRs:2 高血压/是糖尿病/是房颤/是抗心律失常药物/是 致密动脉征/是", text(vars, R.id.tvjiwangshi) + " " + text(vars, R.id.tvyingxiang));
        risk = risk();
        assertEquals("12", text(risk, R.id.tv05));
        assertEquals("14.0%", text(risk, R.id.tv005));
        assertEquals("8", text(risk, R.id.tv02));
        assertEquals("0%", text(risk, R.id.tv002));
        assertEquals("7", text(risk, R.id.tv01));
        // Reaching the risk page must record P000209 as the current page on the server.
        assertEquals("P000209", server.patient(pid).get("appCurrPage").getAsString());
    }

    @Test
    public void afterTheRiskTheThrombectomyGuideLeadsOn() throws Exception {
        String pid = patient(60, "age=70&weight=70&NIHSS=16", "P000207:CI000015#0;P000208:CI000016#0");
        // The risk page is built directly, with no earlier pages, so it relies only on the server
        // data.
        RongShuanHouRiskActivity risk = Robolectric.buildActivity(RongShuanHouRiskActivity.class).setup().get();
        risk.findViewById(R.id.tvnext).performClick();
        // The next button opens a dialog, and the tv_qiaojie entry in it leads to the guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qiaojie).performClick();
        await(() -> shadowOf(risk).peekNextStartedActivity() != null);
        QuShuanGuideActivity guide = next(risk, QuShuanGuideActivity.class);
        // Opening the guide must record P000401 as the current page.
        assertEquals("P000401", server.patient(pid).get("appCurrPage").getAsString());
        guide.findViewById(R.id.tvnext).performClick();
        await(() -> shadowOf(guide).peekNextStartedActivity() != null);
        next(guide, KangXueXiaoBanActivity.class);
    }

    @Test
    public void theReportShowsThePatientsPageAndTheEmailFormAsksForAnAddress() throws Exception {
        patient(60, "weight=70", "P000207:CI000015#0");
        ReportThroActivity report = Robolectric.buildActivity(ReportThroActivity.class).setup().get();
        String base = "https://pro.clinicapp.example/h5pro/report4.html?pid=" + Setting.getid();
        // The first WebView loads the report for the current id without any email parameter.
        assertEquals(base, shadowOf((WebView) report.findViewById(R.id.wb1)).getLastLoadedUrl());
        // The first address, "a@b", is rejected and the second is accepted. The mail dialog is
        // reopened and taken as the latest dialog on each pass.
        for (String mail : new String[]{"a@b", "doc.one@mail-a.cn"}) {
            report.findViewById(R.id.queding).performClick();
            android.app.Dialog form = ShadowDialog.getLatestDialog();
            ((EditText) form.findViewById(R.id.renz1_renzma)).setText(mail);
            form.findViewById(R.id.renz1_gorenz).performClick();
        }
        // The toast from the rejected address is still the latest, so the valid address must not
        // raise a toast of its own.
        assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());
        // Only the accepted address reaches wb2, appended as the email query.
        assertEquals(base + "&email=doc.one@mail-a.cn", shadowOf((WebView) report.findViewById(R.id.wb2)).getLastLoadedUrl());
    }

    @Test
    public void missingAnswersAndBackendFailuresShowTheAppsMessages() throws Exception {
        patient(60, "weight=70", "P000207:CI000015#0");
        rtPAActivity rtpa = Robolectric.buildActivity(rtPAActivity.class).setup().get();
        ((CheckBox) rtpa.findViewById(R.id.cb3)).setChecked(false);        // 适应症未全选
        rtpa.findViewById(R.id.tvnext).performClick();
        assertEquals("请选择适应症", ShadowToast.getTextOfLatestToast());
        ((CheckBox) rtpa.findViewById(R.id.cb3)).setChecked(true);
        ((CheckBox) rtpa.findViewById(R.id.jinjicb1)).setChecked(true);    // 有禁忌症
        rtpa.findViewById(R.id.tvnext).performClick();
        // The contraindication message is awaited instead of read at once, and only its start is
        // checked.
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("有禁忌症"));
        // No page starts while a contraindication is ticked.
        assertEquals(null, shadowOf(rtpa).peekNextStartedActivity());

        RongShuanRiskBianLiangActivity vars = Robolectric.buildActivity(RongShuanRiskBianLiangActivity.class).setup().get();
        vars.findViewById(R.id.tvnext).performClick();                      // 未选用药时间
        assertEquals("请完成输入值填写", ShadowToast.getTextOfLatestToast());

        Setting.setPid("0");                                                // 替身上没有的患者
        Robolectric.buildActivity(RongShuanActivity.class).setup();
        // The dose page asks the server for patient "0" and shows its missing-patient toast.
        await(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
