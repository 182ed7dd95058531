/*
 * Exercises pages that no other flow opens: new-record creation with its basic data, history, mRS
 * and NIHSS steps, the NIHSS step-by-step assessment, the primary diagnosis, the report preview
 * and pages that only show a layout. Unlike the other suites, it drains the main looper after each
 * click, so all work posted by that click is done before the next line runs. create walks a
 * PatientCreateActivity to its third tab with saved basic data and returns its controller. assess
 * runs the NIHSS assessment from that page and brings the same controller back to the front. The
 * basic-info inputs are static fields of PatientBasicInfoFragment, and the tests write to them
 * directly.
 */
package com.calnotor.doctor_pro.unstarted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.*;
import com.calnotor.doctor_pro.ui_.activity.*;
import com.calnotor.doctor_pro.ui_.fragment.PatientBasicInfoFragment;
import com.calnotor.doctor_pro.utils.Setting;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 没有别处打开的页: NIHSS逐项评估、新建病历、初步诊断、报告预览等 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedTest extends AppTestSupport {

    private static void idle() {
        // Runs every task queued on the main looper, including callbacks posted by the last click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks up a view id by its resource name. getIdentifier returns 0 for an unknown name, so a
     * mistyped name makes the click that follows fail.
     */
    private static int id(String name) {
        return RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** 弹出窗里的一行 */
    private static void popupRow(int row) {
        // Clicks the given row in the popup window the app opened most recently.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row).performClick();
        idle();
    }

    /** 病历页(第3页起,已存基本信息)点NIHSS → 逐项评估, 每页选第answers[i]项, 完成后回到病历页 */
    private static void assess(ActivityController<PatientCreateActivity> c, int... answers) {
        // The NIHSS button opens a popup, and its kefupop_pinggu_not row leads to the step-by-step
        // assessment.
        tap(c.get(), R.id.f1_nihss);
        popupRow(R.id.kefupop_pinggu_not);
        // Pausing and stopping the record page mirrors it being covered by the assessment page, so
        // the later restart runs the page's return path.
        c.pause().stop();
        PingGu_Activity pg = next(c.get(), PingGu_Activity.class);
        // There are fifteen item pages, so answers needs at least 15 entries. Each step clicks
        // option f{i}_{answer} and then f{i}_right. For example, i 0 with answer 2 clicks f0_2 and
        // then f0_right.
        for (int i = 0; i < 15; i++) {
            tap(pg, id("f" + i + "_" + answers[i]));
            tap(pg, id("f" + i + "_right"));
        }
        // After the last item the assessment page finishes itself.
        assertTrue(pg.isFinishing());
        // Restart and resume bring the record page back to the front so it can show the new score.
        c.restart().resume();
        idle();
    }

    /** 开始新建病历: 发病时间(当前), 基本信息 */
    private static ActivityController<PatientCreateActivity> create(String name, String age, boolean female, String weight) {
        ActivityController<PatientCreateActivity> c = Robolectric.buildActivity(PatientCreateActivity.class).setup();
        PatientCreateActivity pc = c.get();
        // Accepting the picker's default sets the onset time, which is required before the record
        // can move on.
        tap(pc, R.id.timepicker_1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The first next-step click moves from the time tab to the basic-info tab, where the
        // fields are filled.
        tap(pc, R.id.pcreate_gettiem);
        PatientBasicInfoFragment.mBasicinfo_et_1.setText(name);
        PatientBasicInfoFragment.mBasicinfo_et_2.setText(age);
        PatientBasicInfoFragment.mBasicinfo_et_3.setText(weight);
        // et_4 and et_5 take diastolic 80 and systolic 130, and et_6 takes glucose 6.1, as the
        // saved record in the first test shows.
        PatientBasicInfoFragment.mBasicinfo_et_4.setText("80");
        PatientBasicInfoFragment.mBasicinfo_et_5.setText("130");
        PatientBasicInfoFragment.mBasicinfo_et_6.setText("6.1");
        (female ? PatientBasicInfoFragment.mBasicinfo_nv : PatientBasicInfoFragment.mBasicinfo_nan).setChecked(true);
        // The second click checks and saves the basic data and moves the record to its third tab.
        tap(pc, R.id.pcreate_gettiem);
        return c;
    }


    @Test
    public void patientCreationKeepsTheBasicDataAndShowsItAgain() {
        loggedIn("13900000017");
        ActivityController<PatientCreateActivity> c = create("张三", "66", false, "70");
        PatientCreateActivity pc = c.get();
        String pid = Setting.getid();
        // Index 2 is the third tab of the record's view pager.
        assertEquals(2, PatientCreateActivity.mAddPatientVp.getCurrentItem());
        ProPatientBasic kept = new RealmHelper(pc).queryDogById(pid);
        // The saved row holds sex "0" for the male choice and a completion of 40 once only basic
        // data is in.
        assertEquals("张三 66 0 70 80/130 6.1 40", kept.realmGet$name() + " " + kept.realmGet$age() + " " + kept.realmGet$sex() + " "
                + kept.realmGet$weight() + " " + kept.realmGet$DBP() + "/" + kept.realmGet$SBP() + " " + kept.realmGet$mmol() + " " + kept.realmGet$CompletedPercentage());
        // 既往史页再显示基本信息; 既往史, 病前mRS(另一页, 选完回到这里)
        tap(pc, R.id.f1_jiwangshi);
        // The history tab shows the basic data again, with units added.
        assertEquals("张三 男 66岁 70kg", text(pc, R.id.name) + " " + text(pc, R.id.sex) + " " + text(pc, R.id.age) + " " + text(pc, R.id.weight));
        // One option is clicked for each of the seven history questions.
        for (int rb : new int[]{R.id.rg_12, R.id.rg_21, R.id.rg_31, R.id.rg_42, R.id.rg_52, R.id.rg_61, R.id.rg_73}) {
            tap(pc, rb);
        }
        tap(pc, R.id.jiwang_mrs);
        c.pause().stop();
        MrsActivity mrs = next(pc, MrsActivity.class);
        assertEquals("张三", text(mrs, R.id.name));
        tap(mrs, R.id.mrs_3);
        tap(mrs, R.id.mrs_ok);
        // Confirming starts PatientCreateActivity again. The intent is delivered to the same
        // controller through newIntent, so the existing page with its filled tabs receives the
        // result.
        Intent back = shadowOf(mrs).getNextStartedActivity();
        assertEquals(PatientCreateActivity.class.getName(), back.getComponent().getClassName());
        c.newIntent(back).restart().resume();
        // Choosing mrs_3 gave an mRS of 2.
        assertEquals("2", text(pc, R.id.mrs_text));
        tap(pc, R.id.pcreate_gettiem);
        // The summary lists the mRS followed by the history items answered yes.
        assertEquals("mRS评分:2TIA/房颤/糖尿病/", text(pc, R.id.bixuan1));
        // NIHSS选分段, 再去初步诊断
        tap(pc, R.id.f1_nihss);
        // The rl2 row records a score band instead of starting the assessment.
        popupRow(R.id.rl2);
        assertEquals("5-14分", text(pc, R.id.tv2_1));
        tap(pc, R.id.juece);
        next(pc, ChuBuZhenDuan_ZhengChang_Activity.class);
        // Completion reaches 60 once history, mRS and NIHSS are in and the diagnosis page opens.
        assertEquals("60", new RealmHelper(pc).queryDogById(pid).realmGet$CompletedPercentage());

        // 第二位患者
        PatientCreateActivity pc2 = create("李四", "45", true, "55").get();
        // create registers a new server patient, so Setting now holds a different id.
        assertTrue(!pid.equals(Setting.getid()));
        tap(pc2, R.id.f1_jiwangshi);
        assertEquals("李四 女 45岁 55kg", text(pc2, R.id.name) + " " + text(pc2, R.id.sex) + " " + text(pc2, R.id.age) + " " + text(pc2, R.id.weight));
        // The first patient's local row is still there under its own id.
        assertEquals("张三", new RealmHelper(pc2).queryDogById(pid).realmGet$name());
    }

    @Test
    public void nihssStepFormSavesTheRecordAndTheScore() {
        loggedIn("13900000027");
        ActivityController<PatientCreateActivity> c = create("王五", "70", false, "60");
        RealmHelper realm = new RealmHelper(c.get());
        String pid = Setting.getid();

        assess(c, 2, 1, 1, 2, 1, 2, 3, 1, 6, 1, 2, 1, 4, 2, 3); // 6a 选截肢或关节融合 (无法检查): 记 0 分
        ProPatientNihss n = realm.queryProPatientNihssBypId(pid);
        // The total is stored as a string, and each item as the number it was given.
        assertEquals("12", n.realmGet$mark());
        assertEquals(1, n.realmGet$consciousnessLevel());
        assertEquals(2, n.realmGet$leftUpperLimbMovement());
        assertEquals(5, n.realmGet$leftLegMovement());
        assertEquals(3, n.realmGet$language());
        assertEquals(2, n.realmGet$neglect());
        // The same total also goes to Setting and to the record page's tv2_1.
        assertEquals("12", Setting.getNIHSSSCORE());
        assertEquals("12", text(c.get(), R.id.tv2_1));

        // 再评一次: 旧记录换成新的
        assess(c, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3);
        // A second assessment replaces the earlier row, so one row remains, holding the new total.
        List<ProPatientNihss> all = realm.queryAllNihssById(pid);
        assertEquals(1, all.size());
        assertEquals("2", all.get(0).realmGet$mark());
        assertEquals("2", Setting.getNIHSSSCORE());
        assertEquals("2", text(c.get(), R.id.tv2_1));
    }

    @Test
    public void primaryDiagnosisIsSentAndShownAgain() throws Exception {
        loggedIn("13900000037");
        // Index i pairs the option clicked with the page it leads to and the expected diagnosis
        // text and code: f0_1 leads to ChooseActivity, and f0_2 leads to RongShuanZhiLiaoActivity.
        String[] next = {ChooseActivity.class.getName(), RongShuanZhiLiaoActivity.class.getName()};
        int[] choice = {R.id.f0_1, R.id.f0_2};
        for (int i = 0; i < 2; i++) {
            // Each pass registers its own patient, so the second diagnosis cannot be read back
            // from the first.
            Setting.setPid(post("addPatient", "name=P" + i + "&did=" + Setting.getDid()).replaceAll(".*\"pid\":\"(\\d+)\".*", "$1"));
            Primary_Diagnosis_Activity a = Robolectric.buildActivity(Primary_Diagnosis_Activity.class).setup().get();
            tap(a, choice[i]);
            tap(a, R.id.tvnext);
            await(() -> shadowOf(a).peekNextStartedActivity() != null);
            assertEquals(next[i], shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertEquals(i == 0 ? "急性缺血性脑卒中" : "短暂性缺血发作", Setting.getChuBuZD());
            assertEquals(i == 0 ? "DNSI000001" : "DNSI000002", server.patient(Setting.getPid()).get("dnsCode").getAsString());
            // A new diagnosis page must restore the choice from the server. chosen is a final copy
            // because the lambda cannot capture the loop variable i.
            Primary_Diagnosis_Activity again = Robolectric.buildActivity(Primary_Diagnosis_Activity.class).setup().get();
            final int chosen = choice[i];
            await(() -> ((android.widget.RadioButton) again.findViewById(chosen)).isChecked());
        }
    }

    @Test
    public void reportPreviewSendsTheReportByEmail() throws Exception {
        loggedIn("13900000047");
        // Gives the preview page an id to build its mail request with.
        Setting.setid("1797000000001");
        Report_Preview_Activity a = Robolectric.buildActivity(Report_Preview_Activity.class).setup().get();
        // Counting sendMail before and waiting for the count to rise shows that the dialog sent a
        // mail request.
        int before = server.count("sendMail");
        tap(a, R.id.login_zhuce);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.renz1_renzma)).setText("doctor@example.org");
        ShadowDialog.getLatestDialog().findViewById(R.id.renz1_gorenz).performClick();
        await(() -> server.count("sendMail") > before);
        tap(a, R.id.back);
        // The back control leads to the risk and prognosis assessment page.
        assertEquals(Risk_YuHouAssess_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pagesThatOnlyShowTheirLayoutOpenAndThePushPieceRuns() {
        for (Class<? extends Activity> page : new Class[]{Basic_Info_Activity.class, Basic_Status_Activity.class, BingliActivity.class,
                Intel_manag_system_Activity.class, JiluActivity.class, OtherBianliangActivity.class, FinishBianliangActivity.class}) {
            // Each page must open without finishing itself.
            assertTrue(page.getName(), !Robolectric.buildActivity(page).setup().get().isFinishing());
        }
        cn.jiguang.e.l.a(RuntimeEnvironment.getApplication(), 1000L);
    }

    @Test
    public void emptyAnswersAndFailuresShowTheAppsMessages() throws Exception {
        loggedIn("13900000057");
        PatientCreateActivity pc = Robolectric.buildActivity(PatientCreateActivity.class).setup().get();
        // Before a time is chosen, the next step is refused.
        tap(pc, R.id.pcreate_gettiem);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        tap(pc, R.id.timepicker_1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        tap(pc, R.id.pcreate_gettiem);
        // The first click moves to the basic-info tab, and the second checks the still-empty name.
        tap(pc, R.id.pcreate_gettiem);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        PatientBasicInfoFragment.mBasicinfo_et_1.setText("赵六");
        // 200 is outside the allowed age range of 0 to 150.
        PatientBasicInfoFragment.mBasicinfo_et_2.setText("200");
        tap(pc, R.id.pcreate_gettiem);
        assertEquals("请输入正确的年龄0-150", ShadowToast.getTextOfLatestToast());
        PatientBasicInfoFragment.mBasicinfo_et_2.setText("50");
        // Weight is filled and diastolic is left empty, so the next check that fails is the
        // diastolic one.
        PatientBasicInfoFragment.mBasicinfo_et_3.setText("60");
        tap(pc, R.id.pcreate_gettiem);
        assertEquals("舒张压不能为空", ShadowToast.getTextOfLatestToast());
        PatientBasicInfoFragment.mBasicinfo_et_4.setText("80");
        PatientBasicInfoFragment.mBasicinfo_et_5.setText("120");
        PatientBasicInfoFragment.mBasicinfo_et_6.setText("5");
        // With every basic field filled, this click saves them.
        tap(pc, R.id.pcreate_gettiem);
        // 既往史与NIHSS未填, 不能去初步诊断
        tap(pc, R.id.juece);
        // With history and NIHSS missing, the decision click shows a dialog and starts no page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(pc).getNextStartedActivity() == null);
        // NIHSS手输 12 记下; 再输超过42 被拒, 记下的 12 还在
        for (String typed : new String[]{"12", "50"}) {
            tap(pc, R.id.f1_nihss);
            popupRow(R.id.kefupop_callphone_not);
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.renz1_renzma)).setText(typed);
            ShadowDialog.getLatestDialog().findViewById(R.id.renz1_gorenz).performClick();
        }
        assertEquals("请输入正确的NIHSS评分,最多42", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        // The stored NIHSS total is still the accepted 12.
        assertEquals("12", new RealmHelper(pc).queryNIHSSInfoById1(Setting.getid()).realmGet$mark());
        // 既往史未选完 (选项是静态的, 按新启动的应用清空一项); 选完但未选mRS
        com.calnotor.doctor_pro.ui_.fragment.BingshiCheckFragment.code7 = null;
        tap(pc, R.id.f1_jiwangshi);
        tap(pc, R.id.pcreate_gettiem);
        assertEquals("请选择完整", ShadowToast.getTextOfLatestToast());
        // All seven history questions are now answered, but mRS is still unset.
        for (int rb : new int[]{R.id.rg_12, R.id.rg_22, R.id.rg_32, R.id.rg_42, R.id.rg_52, R.id.rg_62, R.id.rg_72}) {
            tap(pc, rb);
        }
        tap(pc, R.id.pcreate_gettiem);
        assertEquals("请选择mRs", ShadowToast.getTextOfLatestToast());
        // 逐项评估与mRS: 没选就下一步
        tap(pc, R.id.jiwang_mrs);
        MrsActivity mrs = next(pc, MrsActivity.class);
        // Confirming with no choice leaves mRS unset, so the record page still asks for it.
        tap(mrs, R.id.mrs_ok);
        assertEquals("请选择一项", ShadowToast.getTextOfLatestToast());
        tap(pc, R.id.pcreate_gettiem);
        assertEquals("请选择mRs", ShadowToast.getTextOfLatestToast());
        // The assessment page is built on its own. The next arrow on the first item, with no
        // option chosen, keeps the page at index 0.
        PingGu_Activity pg = Robolectric.buildActivity(PingGu_Activity.class).setup().get();
        tap(pg, R.id.f0_right);
        assertEquals("请选择一项", ShadowToast.getTextOfLatestToast());
        assertEquals(0, PingGu_Activity.mAddPatientVp.getCurrentItem());
        // 初步诊断: 未选; 服务器上没有的患者
        Setting.setPid("no-such-patient");
        Primary_Diagnosis_Activity d = Robolectric.buildActivity(Primary_Diagnosis_Activity.class).setup().get();
        tap(d, R.id.tvnext);
        assertEquals("请选择卒中种类", ShadowToast.getTextOfLatestToast());
        tap(d, R.id.f0_1);
        tap(d, R.id.tvnext);
        // With a choice made, the page asks the server, which reports the patient as missing.
        await(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
        // 报告邮箱格式
        Report_Preview_Activity r = Robolectric.buildActivity(Report_Preview_Activity.class).setup().get();
        tap(r, R.id.login_zhuce);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.renz1_renzma)).setText("not-an-email");
        ShadowDialog.getLatestDialog().findViewById(R.id.renz1_gorenz).performClick();
        // An address without a valid format is refused before any mail is sent.
        assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());
    }
}
