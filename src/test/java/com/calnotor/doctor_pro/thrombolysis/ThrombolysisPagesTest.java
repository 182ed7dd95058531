/*
 * Drives the thrombolysis pages of the locally recorded flow under Robolectric, against the stub
 * server from AppTestSupport. Each test first calls patient. It registers a patient on the server,
 * points Setting at that patient with an onset one hour ago, and writes matching basic, history
 * and NIHSS rows into Realm, so the pages find the patient in both places. tap clicks a control,
 * waits until the page has started another activity, and passes the page and the expected class on
 * to next, so a test walks the flow one page at a time. The assertions check toasts, stored Realm
 * fields, the server's recorded current page and loaded report URLs.
 */
package com.calnotor.doctor_pro.thrombolysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.Thro_ActivityTIAJiZhen;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.ApplicationActivity5;
import com.calnotor.doctor_pro.ui.activity.JinJiActivity;
import com.calnotor.doctor_pro.ui.activity.RT_PAThro_ConditionActivity;
import com.calnotor.doctor_pro.ui.activity.ReportUKThroActivity;
import com.calnotor.doctor_pro.ui.activity.Thro_Activity;
import com.calnotor.doctor_pro.ui.activity.Thro_Activity1;
import com.calnotor.doctor_pro.ui.activity.Thro_ActivityTIA;
import com.calnotor.doctor_pro.ui.activity.Thro_After_AssessActivity1;
import com.calnotor.doctor_pro.ui.activity.UKThro_ConditionActivity;
import com.calnotor.doctor_pro.ui.activity.rtPAActivity1;
import com.calnotor.doctor_pro.ui.activity.rtPAActivityTIA;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.TimeUtiles;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 本机记下患者的溶栓页: 英国溶栓导出与报告, 溶栓条件与禁忌 */
@RunWith(RobolectricTestRunner.class)
public class ThrombolysisPagesTest extends AppTestSupport {

    /** 替身上的患者 (一小时前发病), 本机照新建患者页 (PatientCreateActivity) 的写法记下同一患者 */
    private static RealmHelper patient(String name, String weight) throws Exception {
        loggedIn("13800000029");
        // The regex keeps only the digits of the "pid" field in the addPatient reply. If the reply
        // has no such field, replaceAll matches nothing and the whole reply becomes the id.
        String id = post("addPatient", "name=" + name + "&did=" + Setting.getDid()).replaceAll(".*\"pid\":\"(\\d+)\".*", "$1");
        post("modifyPatient", "pid=" + id + "&weight=" + weight);
        // Both ids must be set because these tests query the server through getPid and Realm
        // through getid.
        Setting.setPid(id);
        Setting.setid(id);
        // 3600000 ms is one hour, so onset is one hour before the test runs; this is why the
        // indication text later contains the under-3h entry.
        Setting.setBaseTime(System.currentTimeMillis() - 3600000L);
        RealmHelper realm = new RealmHelper(RuntimeEnvironment.getApplication());
        ProPatientBasic basic = new ProPatientBasic();
        // The basic row is keyed by the server id so that pages querying by Setting.getid find it.
        // Its stored values (age 66, SBP 150, DBP 90, glucose 7) are what the condition,
        // contraindication and risk pages read.
        basic.realmSet$id(id);
        basic.realmSet$did(Setting.getDid());
        basic.realmSet$name(name);
        basic.realmSet$age(66);
        basic.realmSet$weight(weight);
        basic.realmSet$DBP("90");
        basic.realmSet$SBP("150");
        basic.realmSet$mmol("7");
        basic.realmSet$sex("0");
        basic.realmSet$baseTime(Setting.getBaseTime());
        realm.addBasicInfo(basic);
        JiWangShi history = new JiWangShi();
        // The "j" and "n" prefixes give the history and NIHSS rows keys distinct from the basic
        // row, while pid ties each of them back to the patient.
        history.realmSet$id("j" + id);
        history.realmSet$pid(id);
        history.realmSet$mrs("1");
        history.realmSet$fa("1");                      // 既往史 "1" 为无, 用药 "-1" 为未选
        history.realmSet$eh("1");
        history.realmSet$dm("1");
        history.realmSet$ciDrugs("-1");
        history.realmSet$ctTime(TimeUtiles.getCurrenttime());
        realm.addJiWangShi(history);
        ProPatientNihss nihss = new ProPatientNihss();
        nihss.realmSet$id("n" + id);
        nihss.realmSet$pid(id);
        // The NIHSS total of 9 is stored as a string, and the SICH test counts it as one point.
        nihss.realmSet$mark("9");
        realm.addNIHSS(nihss);
        // The helper is returned so a test can read back or change this patient's rows.
        return realm;
    }


    /**
     * The next page may start only after an asynchronous reply, so the click is followed by an
     * await. peek leaves the started intent in place for next.
     */
    private static <T extends Activity> T tap(Activity a, int id, Class<T> next) throws Exception {
        a.findViewById(id).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return next(a, next);
    }

    @Test
    public void theUkThrombolysisIsSavedAndItsReportMailedForEachPatient() throws Exception {
        // Two patients, weighing 70 and 95 kg, go through the same path, so the second pass checks
        // that the flow works again for a fresh patient.
        for (String name : new String[]{"英一", "英二"}) {
            patient(name, name.equals("英一") ? "70" : "95");
            UKThro_ConditionActivity condition = Robolectric.buildActivity(UKThro_ConditionActivity.class).setup().get();
            Thro_Activity1 thro = tap(condition, R.id.tvnext, Thro_Activity1.class);
            // Leaving the condition page must record P000205 as this patient's current page on the
            // server.
            assertEquals("P000205", server.patient(Setting.getPid()).get("appCurrPage").getAsString());
            ApplicationActivity5 form = tap(thro, R.id.daochu, ApplicationActivity5.class);
            // The export form must show this pass's name, which proves it loaded the current
            // patient and not the previous one.
            assertTrue(texts(form.getWindow().getDecorView()).contains(name));
            form.findViewById(R.id.queding).performClick();                 // 未选用药时间
            assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
            // Opening the picker and pressing its positive button accepts the picker's time. The
            // await covers the time text being filled after the dialog closes.
            form.findViewById(R.id.rl1).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> ((TextView) form.findViewById(R.id.timetext)).length() > 0);
            ((RadioButton) form.findViewById(R.id.bt1)).setChecked(true);
            ((RadioButton) form.findViewById(R.id.bt4)).setChecked(true);
            // Counting before and after proves that one confirm sends exactly one saveThrombolysis
            // call.
            int saved = server.count("saveThrombolysis");
            ReportUKThroActivity report = tap(form, R.id.queding, ReportUKThroActivity.class);
            assertEquals(saved + 1, server.count("saveThrombolysis"));
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // With bt1 and bt4 checked, the save also writes back to the local history row, whose
            // CTNaoDongMai field then reads "有".
            assertEquals("有", new RealmHelper(report).queryJiWangShiById(Setting.getid()).realmGet$CTNaoDongMai());
            report.findViewById(R.id.queding).performClick();
            // The mail form is the latest dialog shown after the report page's confirm click.
            Dialog mail = ShadowDialog.getLatestDialog();
            ((EditText) mail.findViewById(R.id.renz1_renzma)).setText("uk@mail-b.cn");
            mail.findViewById(R.id.renz1_gorenz).performClick();
            // The address is appended to the report URL without encoding and loaded into the
            // second WebView, wb2.
            assertEquals("https://pro.clinicapp.example/h5pro/report4.html?pid=" + Setting.getid() + "&email=uk@mail-b.cn",
                    shadowOf((WebView) report.findViewById(R.id.wb2)).getLastLoadedUrl());
        }
    }

    @Test
    public void aLocallyKeptContraindicationStopsThrombolysis() throws Exception {
        // The helper is kept so the stored contraindication state can be read back after the pages
        // have run.
        RealmHelper realm = patient("禁甲", "70");
        RT_PAThro_ConditionActivity condition = Robolectric.buildActivity(RT_PAThro_ConditionActivity.class).setup().get();
        condition.findViewById(R.id.juece).performClick();                  // 未勾知情同意
        assertEquals("请选择患者同意书", ShadowToast.getTextOfLatestToast());
        // Ticking cb1 on the contraindication page and confirming returns to a freshly started
        // condition page.
        JinJiActivity contra = tap(condition, R.id.jinji, JinJiActivity.class);
        ((CheckBox) contra.findViewById(R.id.cb1)).setChecked(true);
        condition = tap(contra, R.id.queding, RT_PAThro_ConditionActivity.class);
        // JinjiState "是" is the flag kept in Realm for this patient once a contraindication is
        // confirmed.
        assertEquals("是", realm.queryDogById(Setting.getid()).realmGet$JinjiState());
        ((CheckBox) condition.findViewById(R.id.cb4)).setChecked(true);
        condition.findViewById(R.id.juece).performClick();
        assertEquals("此患者不能选择溶栓治疗", ShadowToast.getTextOfLatestToast());
        // No activity starts, so the flow stays on the condition page.
        assertNull(shadowOf(condition).peekNextStartedActivity());

        patient("无禁乙", "80");                                             // 无禁忌: 到溶栓页, 剂量按 80kg
        condition = Robolectric.buildActivity(RT_PAThro_ConditionActivity.class).setup().get();
        ((CheckBox) condition.findViewById(R.id.cb4)).setChecked(true);
        // Without a contraindication, the same consent tick is enough to open the thrombolysis
        // page.
        Thro_Activity thro = tap(condition, R.id.juece, Thro_Activity.class);
        // realm was built for the first patient, but it queries by Setting.getid, which now names
        // the second patient.
        assertTrue(realm.queryDogById(Setting.getid()).realmGet$IndicationValue().contains("症状出现<3h"));
        // 80 kg × 0.9 mg/kg gives 72.0 mg. The text is filled asynchronously, so the test waits
        // for it.
        await(() -> texts(thro.getWindow().getDecorView()).contains("患者80kg，需要剂量72.0mg"));
    }

    @Test
    public void aDiastolicOf105TicksTheDiastolicContraindication() throws Exception {
        // 守护: 舒张压≥100mmHg 的禁忌 (cb7) 按 100 自动勾选, 不是 110
        RealmHelper realm = patient("禁丙", "70");
        // Rewrites the stored basic row with "105" as the diastolic value and leaves the other
        // values as patient set them. This happens before any page loads the row.
        realm.updateDog1(Setting.getid(), "禁丙", "0", 66, "70", null, null, "105", "150", "7");
        RT_PAThro_ConditionActivity condition = Robolectric.buildActivity(RT_PAThro_ConditionActivity.class).setup().get();
        JinJiActivity contra = tap(condition, R.id.jinji, JinJiActivity.class);
        // The test never touches cb7, so the contraindication page must tick it from the stored
        // diastolic value.
        assertTrue("舒张压105未勾选禁忌", ((CheckBox) contra.findViewById(R.id.cb7)).isChecked());
    }

    /** 溶栓后风险 (本机患者): 有高血压史就加 SICH 的 1 分, 没记用药时间也一样 (NIHSS 9 与收缩压 150 各 1 分) */
    @Test
    public void theSichHypertensionPointCountsWithoutAMedicationTime() throws Exception {
        // patient stored eh as "1", which means none. It is changed to "0" so that this patient
        // has a hypertension history.
        RealmHelper realm = patient("压甲", "70");
        // Realm allows changes to a managed object only inside a write transaction, so the setter
        // is wrapped in begin and commit on the default instance.
        io.realm.Realm db = io.realm.Realm.getDefaultInstance();
        db.beginTransaction();
        realm.queryJiWangShiById(Setting.getid()).realmSet$eh("0");
        db.commitTransaction();
        Thro_After_AssessActivity1 after = Robolectric.buildActivity(Thro_After_AssessActivity1.class).setup().get();
        // The score is read right after setup without an await, and no medication time was ever
        // stored for this patient.
        assertEquals("3", ((TextView) after.findViewById(R.id.tv05)).getText().toString());
    }

    /** 发病 4.5 小时以上: 仍显示的第一条适应症 (cb1) 也须勾选, 与其他时段一样 */
    @Test
    public void pastFourAndAHalfHoursTheFirstIndicationIsStillRequired() throws Exception {
        patient("晚甲", "70");
        // Moves onset to five hours ago, which is past 4.5 hours, and replaces the one hour set by
        // patient.
        Setting.setBaseTime(System.currentTimeMillis() - 5 * 3600000L);
        rtPAActivity1 rtpa = Robolectric.buildActivity(rtPAActivity1.class).setup().get();
        // Waits for pending server replies so that the page has finished loading before the test
        // clears cb1.
        await(() -> answered());
        ((CheckBox) rtpa.findViewById(R.id.cb1)).setChecked(false);
        rtpa.findViewById(R.id.tvnext).performClick();
        assertEquals("请选择适应症", ShadowToast.getTextOfLatestToast());
    }

    /** TIA 溶栓页的上一步回到 TIA 的 rt-PA 页, 记下的当前页也是它 (PN000072): 续做时不进脑梗的 rt-PA 页 */
    @Test
    public void theTiaThrombolysisStepsBackToTheTiaRtPaPage() throws Exception {
        // Each TIA page class runs the same check, with a fresh patient for each.
        for (Class<? extends Activity> page : java.util.Arrays.asList(Thro_ActivityTIA.class, Thro_ActivityTIAJiZhen.class)) {
            patient("短甲", "70");
            // tap requires the step-back control to start rtPAActivityTIA and no other page.
            tap(Robolectric.buildActivity(page).setup().get(), R.id.tvpre, rtPAActivityTIA.class);
            assertEquals("PN000072", server.patient(Setting.getPid()).get("appCurrPage").getAsString());
        }
    }
}
