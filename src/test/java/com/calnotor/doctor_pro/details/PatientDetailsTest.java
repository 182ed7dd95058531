/*
 * Robolectric tests that drive the patient detail screens against the test server that
 * AppTestSupport provides. Each test signs in a new doctor, then seeds patients through `post`,
 * which sends form pairs with the doctor's auth token to `server.url() + "/api/b/" + api` and
 * parses the JSON reply. Screens are reached in two ways: from MainActivity's patient list via
 * `open(row)`, or by building an activity directly after `Setting.setPid`. Assertions poll with
 * `await` for asynchronous loads, then check shown text, toasts and the next activity, and confirm
 * saved state by querying the server or Realm again. Some upload tests first write a small picture
 * into the public Pictures folder. Others briefly point the `doctor_pro.server` property at an
 * unreachable port to force failures.
 */
package com.calnotor.doctor_pro.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.PopupWindow;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.BianLiangActivity1;
import com.calnotor.doctor_pro.emergency.activity.FengXianActivity;
import com.calnotor.doctor_pro.emergency.activity.GCSActivity2;
import com.calnotor.doctor_pro.emergency.activity.JiWangShiActivity;
import com.calnotor.doctor_pro.emergency.activity.JiWangShiActivity4;
import com.calnotor.doctor_pro.emergency.activity.MRSActivity;
import com.calnotor.doctor_pro.emergency.activity.MRSActivity4;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.emergency.activity.PatientInfoActivity;
import com.calnotor.doctor_pro.emergency.activity.RenWuActivity;
import com.calnotor.doctor_pro.emergency.activity.RenWuRisk_YuHouAssess_Activity;
import com.calnotor.doctor_pro.emergency.activity.RenWumRsActivity;
import com.calnotor.doctor_pro.emergency.activity.RenWuXinDianTuActivity;
import com.calnotor.doctor_pro.emergency.activity.TimeWindowActivity1;
import com.calnotor.doctor_pro.emergency.activity.ZhiKongActivity;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity.TaskDTxueYaActivity;
import com.calnotor.doctor_pro.ui.activity.DTxueYaActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 患者详情: 患者页与续接急诊流程, 任务与心电图, 血压图片 */
@RunWith(RobolectricTestRunner.class)
public class PatientDetailsTest extends AppTestSupport {

    /**
     * JUnit builds a new test instance per test, so the counter is static and keeps rising; the
     * first sign-in uses 11.
     */
    private static int doctor = 11;

    /** 每个测试一位新医生, 列表里只有该测试的患者 */
    @Before
    public void signIn() {
        // Appends the counter to the prefix, for example 11 gives "13800000011", then 12 gives
        // "13800000012".
        loggedIn("138000000" + doctor++);
    }

    /** 如同应用的急诊流程留下的: 登记的患者, 所录的选项和停下的页 */
    private static String patient(String name, String... valuesPageCkValsCurrPage) throws Exception {
        // The new patient's id is read from `respData.id`, and every later call for this patient
        // keys on it.
        String pid = post("addPatient", "did", Setting.getDid(), "name", name, "appCurrPage", "P000002")
                .getAsJsonObject("respData").get("id").getAsString();
        // Fixed age 66 and this onset time are what the tests later expect: the shown age "66" and
        // the minutes counted in the time-window test.
        post("modifyPatient", "pid", pid, "age", "66", "sex", "0", "weight", "70", "onsetTime", "2024-01-01 08:00:00");
        // Steps by three, so ("P000511", "CI...", "P000515") becomes one call with inputPage
        // P000511 and appCurrPage P000515.
        for (int i = 0; i < valuesPageCkValsCurrPage.length; i += 3) {
            post("addStrokeScaleValue", "pid", pid, "inputPage", valuesPageCkValsCurrPage[i], "ckVals", valuesPageCkValsCurrPage[i + 1],
                    "appCurrPage", valuesPageCkValsCurrPage[i + 2]);
        }
        return pid;
    }

    /**
     * Needs a prior sign-in, because the token and did are read from Setting when the body is
     * built.
     */
    private static JsonObject post(String api, String... kv) throws Exception {
        StringBuilder b = new StringBuilder("authToken=" + Setting.getAuthToken() + "&authUser=" + Setting.getDid());
        for (int i = 0; i < kv.length; i += 2) {
            // Only values are URL-encoded; keys are appended as given. An odd number of kv items
            // throws on `kv[i + 1]`.
            b.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/b/" + api).openConnection();
        // Enabling output and then writing the body makes HttpURLConnection send a POST instead of
        // its default GET.
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            o.write(b.toString().getBytes("UTF-8"));
        }
        // `getInputStream` throws an IOException on an HTTP error status. The reply must be a JSON
        // object, or `getAsJsonObject` throws.
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** 决策页的患者列表 (新的在前) 里点第 row 个患者 */
    private static PatientDetailsActivity1 open(int row) throws Exception {
        // A fresh MainActivity per call, so the list is reloaded from the server with whatever
        // patients exist at that moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rc = (RecyclerView) main.findViewById(R.id.main_rc);
        // Waits until the adapter reports more than row + 1 items; for example, row 1 needs at
        // least 3.
        await(() -> rc.getAdapter().getItemCount() > row + 1);
        // Robolectric does not lay out views by itself, so the list is measured and laid out at
        // 1080x1920 to create row views. Without this, `getChildAt(row)` has nothing to return.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rc.layout(0, 0, 1080, 1920);
        rc.getChildAt(row).findViewById(R.id.rl2).performClick();
        PatientDetailsActivity1 d = next(main, PatientDetailsActivity1.class);
        // The name field is filled only once the patient details have arrived, so this marks the
        // screen as loaded.
        await(() -> text(d, R.id.name).length() > 0);
        return d;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Puts a file named p1.png in the public Pictures folder, which the album pick in the upload
     * flows then finds. The blood-pressure test checks for that name on the server.
     */
    private static void picture() throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder may not exist yet in the test storage; writing the file would fail without
        // it.
        dir.mkdirs();
        try (FileOutputStream o = new FileOutputStream(new File(dir, "p1.png"))) {
            o.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
    }

    @Test
    public void patientPageShowsAnswersAndResumesTheFlowAtTheRecordedPage() throws Exception {
        // The first patient has two recorded pages with their answers, the last page being
        // P000515.
        String a = patient("张三", "PD000003", "CI000015#1,CI000019#0", "", "P000511", "CI000028#1,CI000032#1,CI000037#1", "P000515");
        post("countSSR", "pid", a, "strokeScale", "GCS", "inputTimes", "1");
        // The second patient is created later, so it is row 0 in the newest-first list. Its age is
        // changed to 74 to tell the two screens apart.
        post("modifyPatient", "pid", patient("李四", "P000508", "P000508-cf-03#1", "P000207"), "age", "74");

        // Row 1 is the older, first patient.
        PatientDetailsActivity1 d = open(1);
        assertEquals("张三", text(d, R.id.name));
        // The name appears before the other fields, so the age is polled separately; 66 is the
        // value `patient` stored.
        await(() -> text(d, R.id.age).equals("66"));
        d.findViewById(R.id.iv_erjiyufang).performClick();
        // Secondary prevention shows only the conditions the stored answers mark: hypertension,
        // not diabetes.
        assertTrue(d.findViewById(R.id.tv_gaoxueya).isShown());
        assertTrue(!d.findViewById(R.id.tv_tangniaobing).isShown());
        d.findViewById(R.id.tv_gaoxueya).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("高血压"));
        d.findViewById(R.id.iv_fengxian).performClick();
        // The GCS count requested above is what appears under risk as "GCS\n15".
        assertTrue(texts(d.findViewById(R.id.ll_fengxian)).contains("GCS\n15"));
        d.findViewById(R.id.iv_houxuzhiliao).performClick();
        assertTrue(text(d, R.id.houxu_content).contains("急诊流程未完成"));
        // With the flow unfinished, the resume button opens the page that follows the recorded
        // one; for this patient that is the variables page.
        d.findViewById(R.id.qianwang).performClick();
        next(d, BianLiangActivity1.class);

        // 患者信息 -> 既往史: 显示所存的答案, 改了再存
        d.findViewById(R.id.tv_huanzhexinxi).performClick();
        PatientInfoActivity info = next(d, PatientInfoActivity.class);
        info.findViewById(R.id.bianli_3).performClick();
        JiWangShiActivity4 history = next(info, JiWangShiActivity4.class);
        CompoundButton hypertension = (CompoundButton) history.findViewById(R.id.rb_gaoxueya1);
        // Polls until the saved answer has checked hypertension, so the edit below builds on the
        // loaded state.
        await(hypertension::isChecked);
        ((CompoundButton) history.findViewById(R.id.rb_tangniaobing1)).setChecked(true);
        history.findViewById(R.id.tv_queding).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.renz1_gorenz).performClick();
        // The code stored as "#0" when the patient was created must read 1 on the server once the
        // confirm dialog saves.
        await(() -> post("queryStrokeScaleValueByCkCode", "pid", a, "ckCodes", "CI000019").toString().contains("\"ckValue\":\"1\""));

        PatientDetailsActivity1 b = open(0);
        assertEquals("李四", text(b, R.id.name));
        await(() -> text(b, R.id.age).equals("74"));
        b.findViewById(R.id.iv_houxuzhiliao).performClick();
        b.findViewById(R.id.qianwang).performClick();
        // The second patient's recorded page leads the resume button to a different screen, the
        // medical-history page.
        next(b, JiWangShiActivity.class);
    }

    @Test
    public void timeWindowFeedsQualityControl() throws Exception {
        patient("王五");
        PatientDetailsActivity1 d = open(0);
        d.findViewById(R.id.tv_timewindow).performClick();
        TimeWindowActivity1 tw = next(d, TimeWindowActivity1.class);
        // The onset time stored by `patient` shows first; polling for "2024" waits for it to load.
        await(() -> text(tw, R.id.tv0).startsWith("2024"));
        tw.findViewById(R.id.iv1).performClick();
        // Accepting the picker's dialog fills tv1, which the next await checks.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !text(tw, R.id.tv1).isEmpty());
        tw.findViewById(R.id.zhikong).performClick();
        ZhiKongActivity zk = next(tw, ZhiKongActivity.class);
        // Minutes from the stored onset to now, computed the same way the screen should compute
        // it. For example, 90 minutes later this gives 90.
        long minutes = (System.currentTimeMillis() - java.sql.Timestamp.valueOf("2024-01-01 08:00:00").getTime()) / 60000;
        await(() -> text(zk, R.id.tv1).endsWith("min"));
        // Allows up to 2 minutes of difference for time passing between the two readings and for
        // rounding.
        assertTrue(Math.abs(Long.parseLong(text(zk, R.id.tv1).replace("min", "")) - minutes) <= 2);
    }

    @Test
    public void tasksShowWhatIsPendingAndTheEcgPictureUploads() throws Exception {
        // One page of answers plus the GCS count below gives the task list a pending GCS recheck
        // with a last score of 12.
        String pid = patient("赵六", "P000511", "CI000029#1,CI000033#1,CI000038#1", "P000515");
        post("countSSR", "pid", pid, "strokeScale", "GCS", "inputTimes", "1");
        picture();
        PatientDetailsActivity1 d = open(0);
        // The red dot on the task entry appears only after the pending tasks have loaded.
        await(() -> d.findViewById(R.id.hongdianrenwu).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.tv_renwu).performClick();
        RenWuActivity tasks = next(d, RenWuActivity.class);
        await(() -> texts(tasks.findViewById(R.id.listView)).contains("GCS 复查 (上次 12 分)"));
        await(() -> tasks.findViewById(R.id.hongdianxindiantu).getVisibility() == View.VISIBLE);
        tasks.findViewById(R.id.iv4).performClick();
        RenWuXinDianTuActivity ecg = next(tasks, RenWuXinDianTuActivity.class);
        RecyclerView ct = (RecyclerView) ecg.findViewById(R.id.ct);
        // The same manual measure and layout as in `open`, so the first image slot exists to be
        // tapped.
        ct.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        ct.layout(0, 0, 1080, 1920);
        ct.getChildAt(0).findViewById(R.id.item_bingli_icon).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Choosing the album picks the p1.png written above. The list then grows to 2: the
        // uploaded image plus one more slot.
        pop.getContentView().findViewById(R.id.xiangce).performClick();
        await(() -> ct.getAdapter().getItemCount() == 2);
        // The server must now hold a picture path of this type for the patient, and it reports the
        // ECG task tip as "0".
        assertTrue(post("queryMedicalRecord", "pid", pid, "picTypes", "PTI000002").toString().contains("picPath"));
        assertTrue(post("taskTips", "pid", pid).toString().contains("\"ecg\":\"0\""));

        // 本机记下的患者 (病历归档点回的详情页): 任务里的动态血压
        ProPatientBasic basic = new ProPatientBasic();
        basic.realmSet$id("local-" + pid);
        basic.realmSet$name("赵六");
        new RealmHelper(d).addBasicInfo(basic);
        JiWangShi history = new JiWangShi();
        history.setId("history-" + pid);
        history.setPid("local-" + pid);
        new RealmHelper(d).addJiWangShi(history);
        Setting.setid("local-" + pid);
        Patient_Detail_Activity detail = Robolectric.buildActivity(Patient_Detail_Activity.class, new Intent().putExtra("key", "1")).setup().get();
        assertEquals("赵六", text(detail, R.id.tv_name));
        // 溶栓用药时间: 选的时间记下, 再打开任务页还在
        detail.findViewById(R.id.task_btn1).performClick();
        // Confirms the time dialog. Idling the main looper lets the posted update write the chosen
        // time into task_time_1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String due = text(detail, R.id.task_time_1);
        assertFalse(due.isEmpty());
        // 上传影像: 没连上时提示失败, 任务还能再做; 传上去才记为已做
        System.setProperty("doctor_pro.server", "http://127.0.0.1:1");
        try {
            detail.findViewById(R.id.task_btn4).performClick();
            await(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("doctor_pro.server", server.url());
        }
        // A failed upload leaves the task button enabled, so it can be tried again.
        assertTrue(detail.findViewById(R.id.task_btn4).isEnabled());
        detail.findViewById(R.id.task_btn4).performClick();
        await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // A new instance reads the saved state back: the same due time, and the upload button
        // disabled once it is done.
        Patient_Detail_Activity again = Robolectric.buildActivity(Patient_Detail_Activity.class, new Intent().putExtra("key", "1")).setup().get();
        assertEquals(due, text(again, R.id.task_time_1));
        assertFalse(again.findViewById(R.id.task_btn4).isEnabled());
        detail.findViewById(R.id.task_btn6).performClick();
        TaskDTxueYaActivity bp = next(detail, TaskDTxueYaActivity.class);
        bp.findViewById(R.id.login_ok).performClick();
        // Polls Realm until task 6 of the local patient is marked "1".
        await(() -> "1".equals(new RealmHelper(bp).queryProTaskById("local-" + pid).realmGet$Task6())); // 体温单传上去了, 任务记为已做
    }

    @Test
    public void bloodPressurePicturesUploadForThePatient() throws Exception {
        String pid = patient("孙七");
        picture();
        PatientDetailsActivity1 d = open(0);
        d.findViewById(R.id.tv_xueya).performClick();
        DTxueYaActivity bp = next(d, DTxueYaActivity.class);
        // The submit button opens the picture source popup; choosing the album uploads p1.png.
        bp.findViewById(R.id.login_ok).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.xiangce).performClick();
        await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(post("queryMedicalRecord", "pid", pid).toString().contains("p1.png"));
        // 病历归档的动态血压页: 选好的图传上去
        ShadowToast.reset();
        // The archive screen is a different class with the same simple name, hence the full
        // package name.
        Robolectric.buildActivity(com.calnotor.doctor_pro.ui.activity.bingliguidang.xueya.DTxueYaActivity.class).setup().get()
                .findViewById(R.id.login_ok).performClick();
        await(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unansweredQuestionsAndFailedAnswersShowTheAppsMessage() throws Exception {
        String pid = patient("周八");
        Setting.setPid(pid);
        GCSActivity2 gcs = Robolectric.buildActivity(GCSActivity2.class).setup().get();
        // Submitting GCS with no choices made shows the incomplete-selection toast.
        gcs.findViewById(R.id.login_ok).performClick();
        assertEquals("请选择完全", ShadowToast.getTextOfLatestToast());
        FengXianActivity risk = Robolectric.buildActivity(FengXianActivity.class).setup().get();
        // Waits for the screen to check cb1 itself, so the six unchecks below come after that and
        // are not overridden.
        await(() -> ((CompoundButton) risk.findViewById(R.id.cb1)).isChecked());
        for (int id : new int[]{R.id.cb1, R.id.cb2, R.id.cb3, R.id.cb4, R.id.cb5, R.id.cb6}) {
            ((CompoundButton) risk.findViewById(id)).setChecked(false);
        }
        risk.findViewById(R.id.queding).performClick();
        assertEquals("请选择要评估内容", ShadowToast.getTextOfLatestToast());
        // 患者已被删除: 后端答复失败, 详情页显示它的消息
        post("deletePatient", "pid", pid);
        Robolectric.buildActivity(PatientDetailsActivity1.class).setup();
        await(() -> "患者不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 风险与预后 (变量页 -> 确定): 各量表的分与风险, 由患者所存的年龄, 性别, NIHSS, 血糖, 既往史, mRS, GCS, 其他变量算出 */
    @Test
    public void riskAndPrognosisShowEachPatientsScores() throws Exception {
        // The first patient has several recorded answers, with NIHSS 12, glucose 12 and other
        // variables added. The second has only age 50, sex 1, NIHSS 2 and glucose 5.
        String a = patient("钱一", "PD000003", "CI000020#1,PD000003-03#1,CI000015#1,CI000019#0,CI000137#0,P000509-cf-05#1", "",
                "P000508", "P000508-cf-04#1", "", "P000511", "CI000029#1,CI000033#1,CI000038#1", "P000515");
        post("modifyPatient", "pid", a, "NIHSS", "12", "mmol", "12");
        post("saveOtherVariables", "pid", a, "OCSPtype", "完全前循环梗死组", "subtypeofapoplexy", "非腔隙性", "riskfactor", "CHF（心衰）,",
                "combineddisease", "COPD（慢性阻塞性肺病）,", "smokingStory", "吸烟");
        String b = patient("孙二");
        post("modifyPatient", "pid", b, "age", "50", "sex", "1", "NIHSS", "2", "mmol", "5");
        // 肺炎分, 肺炎, 消化道出血, GWTG 住院死亡, iScore 30 天 / 1 年, ESRS 复发
        String[][] shown = {{a, "21", "10%", "13.0%", "3.4%", "27.0%", "57.8%", "20.0%"}, {b, "0", "0.5%", "0.3%", "0.4%", "1.2%", "3.4%", "12.0%"}};
        for (String[] p : shown) {
            // The variables page reads the current patient from Setting, so the pid is set before
            // building it.
            Setting.setPid(p[0]);
            BianLiangActivity1 vars = Robolectric.buildActivity(BianLiangActivity1.class).setup().get();
            vars.findViewById(R.id.login_ok).performClick();
            RenWuRisk_YuHouAssess_Activity risk = next(vars, RenWuRisk_YuHouAssess_Activity.class);
            // tv006 is the last field compared, so polling for it waits for the results.
            await(() -> !text(risk, R.id.tv006).isEmpty());
            // `subList(1, 8)` drops the pid and keeps the seven expected values.
            assertEquals(Arrays.asList(p).subList(1, 8), Arrays.asList(text(risk, R.id.tv01), text(risk, R.id.tv001), text(risk, R.id.tv002),
                    text(risk, R.id.tv003), text(risk, R.id.tv004), text(risk, R.id.tv005), text(risk, R.id.tv006)));
        }
    }

    /** 三个 mRS 页: 没存过也能打开, 选了保存, 再打开时选中所存的 */
    @Test
    public void mrsPagesSaveAndShowTheSavedAnswer() throws Exception {
        Setting.setPid(patient("郑十"));
        // Pairs of screen class and the radio button to choose on it; each page uses a different
        // option.
        Object[][] pages = {{MRSActivity.class, R.id.rb3}, {MRSActivity4.class, R.id.rb5}, {RenWumRsActivity.class, R.id.rb1}};
        for (Object[] page : pages) {
            @SuppressWarnings("unchecked") Class<Activity> c = (Class<Activity>) page[0];
            Activity mrs = Robolectric.buildActivity(c).setup().get();
            ((CompoundButton) mrs.findViewById((Integer) page[1])).setChecked(true);
            mrs.findViewById(R.id.tv_queding).performClick();
            // The screen finishes after saving, so polling for `isFinishing` waits for the save.
            await(mrs::isFinishing);
            Activity again = Robolectric.buildActivity(c).setup().get();
            // A fresh instance of the same screen must check the saved option once its load
            // completes.
            await(() -> ((CompoundButton) again.findViewById((Integer) page[1])).isChecked());
        }
    }
}
