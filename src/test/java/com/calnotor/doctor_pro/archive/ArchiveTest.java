/*
 * Robolectric tests for the case-archive screens: electronic record pictures, medication records,
 * the basic-info editor, risk scores and the time window. The helpers write a patient into the
 * local Realm database (basicInfo alone, or localPatient, which adds history and NIHSS records),
 * open the archive through the patient details screen, and drive RecyclerViews and popups by
 * clicking. Login, the server object queried with count and lastRecord, await, answered, next and
 * texts come from AppTestSupport. Every test logs in with its own account number, and most of them
 * loop over two patients so that the second pass runs against state left by the first.
 */
package com.calnotor.doctor_pro.archive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.DianZiBingLiActivity1;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.emergency.activity.TianJiaYongYaoActivity;
import com.calnotor.doctor_pro.emergency.activity.YongYaoJiLuActivity1;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProOtherBianLiang;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmbean.ProPtientGcs;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bianliang.gcs.BianLiangActivity;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.BingliGuiDangActivity;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.DianZiBingLiActivity;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.HuanZheBasicInfoActivity;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.RiskActivity;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.Risk_YuHouAssess_Activity2;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.TimeWindowActivity;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.YongYaoJiLuActivity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity.TaskDianZiBingLiActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.timeselect.WheelView;
import com.google.gson.JsonObject;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ArchiveTest extends AppTestSupport {

    /** 一张图片放进设备的 Pictures 目录, 选图替身交给应用 */
    @Before
    public void picture() throws Exception {
        // Creates the public Pictures directory if it is missing and writes record.png there as a
        // 4x4 ARGB bitmap compressed to PNG. PNG is lossless, so the quality value of 100 has no
        // effect. The try-with-resources block closes the file before any test runs.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "record.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** 本地保存的患者, 与新建患者时所存的相同 (基本信息, 既往史, NIHSS) */
    private static void localPatient(String id, String name) {
        // Adds a history record and an NIHSS record to the basic record, with ids prefixed "j" and
        // "n" so that each patient's rows stay distinct, and with pid tying them to the patient.
        RealmHelper h = basicInfo(id, name);
        JiWangShi j = new JiWangShi();
        j.realmSet$id("j" + id);
        j.realmSet$pid(id);
        j.realmSet$mrs("1");
        j.realmSet$fa("1");
        j.realmSet$chd("0");
        j.realmSet$eh("0");
        j.realmSet$dm("1");
        j.realmSet$cerebralInfarction("1");
        j.realmSet$TIA("1");
        h.addJiWangShi(j);
        ProPatientNihss n = new ProPatientNihss();
        n.realmSet$id("n" + id);
        n.realmSet$pid(id);
        n.realmSet$mark("7");
        n.realmSet$createDate("2024-01-01 10:00");
        h.addNIHSS(n);
    }

    /** 只有基本信息的本地患者 (未录既往史与 NIHSS) */
    private static RealmHelper basicInfo(String id, String name) {
        RealmHelper h = new RealmHelper(RuntimeEnvironment.getApplication());
        ProPatientBasic b = new ProPatientBasic();
        b.realmSet$id(id);
        // The patient is stored under the doctor id of the current login, so it has to be created
        // after loggedIn, as every test here does.
        b.realmSet$did(Setting.getDid());
        b.realmSet$name(name);
        // Age 66 and sex "0" are what the archive header later shows as "男 66岁".
        b.realmSet$age(66);
        b.realmSet$sex("0");
        b.realmSet$weight("70");
        b.realmSet$mmol("6.1");
        b.realmSet$phone("-1");
        b.realmSet$groups("0");
        b.realmSet$CuZhongZhongLei("急性缺血性脑卒中");
        h.addBasicInfo(b);
        // Makes this the current local patient, which the archive screens then open.
        Setting.setid(id);
        return h;
    }

    private static BingliGuiDangActivity archive() {
        // Clicking login_ok on the details screen starts the archive, and next returns that
        // started activity.
        Patient_Detail_Activity details = Robolectric.buildActivity(Patient_Detail_Activity.class).setup().get();
        details.findViewById(R.id.login_ok).performClick();
        return next(details, BingliGuiDangActivity.class);
    }

    private static int items(View recycler) {
        // Counts adapter items rather than laid-out children, so it works even before the list has
        // been laid out.
        return ((RecyclerView) recycler).getAdapter().getItemCount();
    }

    private static void popupClick(int id) {
        // Clicks a button by id inside the content view of the most recently shown popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    private static void tapItem(View recycler, int position) {
        RecyclerView r = (RecyclerView) recycler;
        // Without a measure and a 1000x1000 layout, findViewHolderForAdapterPosition finds no
        // holder. The row's item_bingli_icon is clicked if the row has one; otherwise the whole
        // row is clicked.
        r.measure(0, 0);
        r.layout(0, 0, 1000, 1000);
        View item = r.findViewHolderForAdapterPosition(position).itemView;
        View icon = item.findViewById(R.id.item_bingli_icon);
        (icon != null ? icon : item).performClick();
    }

    @Test
    public void emergencyRecordsAreUploadedListedAndDeletedByType() throws Exception {
        loggedIn("13900000001");
        int before = server.count("record");
        for (String pid : new String[]{"7001", "7002"}) {
            // The emergency screens read both PPid and Pid, so both are set to the patient being
            // tested.
            Setting.setPPid(pid);
            Setting.setPid(pid);
            PatientDetailsActivity1 details = Robolectric.buildActivity(PatientDetailsActivity1.class).setup().get();
            details.findViewById(R.id.tv_dianzibingli).performClick();
            DianZiBingLiActivity1 records = next(details, DianZiBingLiActivity1.class);
            View ct = records.findViewById(R.id.rc1);
            // rc1 starts with one item. Tapping it opens a popup whose xiangce choice adds a
            // picture from the album, so the count rises to 2 and rc2 gains one entry.
            await(() -> items(ct) == 1);
            tapItem(ct, 0);
            popupClick(R.id.xiangce);
            await(() -> items(ct) == 2);
            assertEquals(1, items(records.findViewById(R.id.rc2)));
            // 删除: 点图片, 在大图上点删除
            tapItem(ct, 1);
            popupClick(R.id.delete);
            await(() -> items(ct) == 1);
        }
        // Every upload made in the loop was deleted again, so the server's record count ends where
        // it began.
        assertTrue(server.count("record") == before);
    }

    @Test
    public void taskRecordsUploadAndShowInTheArchive() throws Exception {
        loggedIn("13900000002");
        int before = server.count("record");
        for (String[] p : new String[][]{{"8101", "甲某"}, {"8102", "乙某"}}) {
            localPatient(p[0], p[1]);
            TaskDianZiBingLiActivity task = Robolectric.buildActivity(TaskDianZiBingLiActivity.class).setup().get();
            tapItem(task.findViewById(R.id.bingli_now), 0);
            // The count is cumulative: one upload per patient gives before+1 after the first
            // patient and before+2 after the second.
            await(() -> server.count("record") == before + (p[0].equals("8101") ? 1 : 2));
            BingliGuiDangActivity archive = archive();
            archive.findViewById(R.id.bianli_7).performClick();
            DianZiBingLiActivity records = next(archive, DianZiBingLiActivity.class);
            await(() -> items(records.findViewById(R.id.bingli_all)) == 1);
            // The archive's record list shows one entry whose text includes the picture count
            // "1张".
            assertTrue(texts(records.getWindow().getDecorView()).contains("1张"));
        }
    }

    @Test
    public void emergencyMedicationIsChosenFromTheDrugWheelsSavedAndListed() throws Exception {
        loggedIn("13900000003");
        for (String pid : new String[]{"7101", "7102"}) {
            Setting.setPid(pid);
            Setting.setPPid(pid);
            YongYaoJiLuActivity1 list = Robolectric.buildActivity(YongYaoJiLuActivity1.class).setup().get();
            list.findViewById(R.id.tianjia1).performClick();
            TianJiaYongYaoActivity add = next(list, TianJiaYongYaoActivity.class);
            // The category label appears only once the page has loaded, so the save attempt below
            // runs against a ready form.
            await(() -> texts(add.getWindow().getDecorView()).contains("抗血小板药"));
            // 没选药就保存: 后台拒绝, 显示其答复
            add.findViewById(R.id.save).performClick();
            await(() -> "请选择药物".equals(ShadowToast.getTextOfLatestToast()));
            add.findViewById(R.id.yaowu1).performClick();
            // answered waits for the server's reply to the category choice. Only after that does
            // iv1 open a drug wheel with entries, and confirming it picks the first drug.
            await(() -> answered()); // 该类药物的列表到了
            add.findViewById(R.id.iv1).performClick();
            popupClick(R.id.city_btn_confirm);
            assertTrue(texts(add.getWindow().getDecorView()).contains("示例药甲"));
            if (pid.equals("7101")) { // 选了药又换一类: 表单清空, 之前的药不再被存
                add.findViewById(R.id.yaowu2).performClick();
                await(() -> answered());
                // Clearing the toast makes the following await wait for a fresh toast instead of
                // matching the identical one shown earlier.
                ShadowToast.reset();
                add.findViewById(R.id.save).performClick();
                await(() -> "请选择药物".equals(ShadowToast.getTextOfLatestToast()));
                add.findViewById(R.id.yaowu1).performClick();
                await(() -> answered());
                add.findViewById(R.id.iv1).performClick();
                popupClick(R.id.city_btn_confirm);
            } else { // 甲片换成没有给药时间的乙片: 甲片的给药时间不跟过去
                add.findViewById(R.id.iv1).performClick();
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                ((WheelView) popup.getContentView().findViewById(R.id.mProfessional)).setCurrentItem(1);
                popupClick(R.id.city_btn_confirm);
                // A start date is first confirmed and then reopened and cancelled. The last
                // assertion shows that the cancel removes beginMedicalDate entirely rather than
                // keeping the earlier pick.
                for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) { // 开始日期选了又取消: 不再存
                    add.findViewById(R.id.iv8).performClick();
                    ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
                    // Idling the main looper runs the work queued by the dialog button before the
                    // next click.
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            add.findViewById(R.id.save).performClick();
            // A successful save starts another screen. Waiting for that means the record exists
            // before a fresh list is opened and counted.
            await(() -> shadowOf(add).getNextStartedActivity() != null);
            YongYaoJiLuActivity1 shown = Robolectric.buildActivity(YongYaoJiLuActivity1.class).setup().get();
            await(() -> items(shown.findViewById(R.id.listView1)) == 1);
        }
        // There is one record per patient, so the rejected saves and the cleared choice added
        // nothing.
        assertEquals(2, server.count("medication"));
        assertEquals("DR02", server.lastRecord("medication").get("drugCode").getAsString());
        assertEquals("", server.lastRecord("medication").get("administrationTime").getAsString());
        assertFalse(server.lastRecord("medication").has("beginMedicalDate"));
    }

    @Test
    public void archiveMedicationIsAddedOncePerDrug() throws Exception {
        loggedIn("13900000004");
        for (String[] p : new String[][]{{"8201", "丙某"}, {"8202", "丁某"}}) {
            localPatient(p[0], p[1]);
            BingliGuiDangActivity archive = archive();
            archive.findViewById(R.id.bianli_8).performClick();
            YongYaoJiLuActivity drugs = next(archive, YongYaoJiLuActivity.class);
            drugs.findViewById(R.id.use_control_add_yao).performClick();
            drugs.findViewById(R.id.use_control_yao_tv).performClick();
            // Wheel index 2 on mDrugTwo is the "其他" entry, which is stored with its category in
            // brackets.
            boolean other = p[0].equals("8202"); // 第二位选 "其他", 存为 "其他(抗血小板药)"
            if (other) {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                ((WheelView) popup.getContentView().findViewById(R.id.mDrugTwo)).setCurrentItem(2);
            }
            popupClick(R.id.city_btn_confirm);
            drugs.findViewById(R.id.use_control_add_one).performClick();
            await(() -> items(drugs.findViewById(R.id.use_control_src)) == 1);
            assertTrue(texts(drugs.findViewById(R.id.use_control_src)).contains(other ? "其他(抗血小板药)" : "阿司匹林"));
            // After the reset, the asserted toast can only come from the second add of the same
            // drug, which leaves the list at one item.
            ShadowToast.reset();
            drugs.findViewById(R.id.use_control_add_one).performClick();
            assertEquals("不能重复添加同种药物", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void archiveUploadsTheLocalDataAndItsPagesOpen() throws Exception {
        loggedIn("13900000005");
        for (String[] p : new String[][]{{"8301", "戊某"}, {"8302", "己某"}}) {
            localPatient(p[0], p[1]);
            BingliGuiDangActivity archive = archive();
            // Opening the archive for a local patient uploads the basic data, the NIHSS record and
            // the other variables; the test waits until each type has at least one server record.
            await(() -> server.count("savePatient") > 0 && server.count("saveNihss") > 0 && server.count("saveOther") > 0);
            assertTrue(texts(archive.getWindow().getDecorView()).contains(p[1] + " 男 66岁"));
            archive.findViewById(R.id.bianli_5).performClick();
            next(archive, Risk_YuHouAssess_Activity2.class);
            archive.findViewById(R.id.bianli_1).performClick();
            HuanZheBasicInfoActivity basic = next(archive, HuanZheBasicInfoActivity.class);
            ((EditText) basic.findViewById(R.id.basicinfo_et_1)).setText(p[1] + "改");
            basic.findViewById(R.id.login_ok).performClick();
            // Fields are checked one at a time, with the phone before the age. The phone stored as
            // "-1" fails the phone check, so changing the name alone cannot save.
            assertEquals("电话不能为空", ShadowToast.getTextOfLatestToast());
            ((EditText) basic.findViewById(R.id.basicinfo_et_4)).setText("13700000000");
            ((EditText) basic.findViewById(R.id.basicinfo_et_2)).setText("六十六");
            basic.findViewById(R.id.login_ok).performClick();
            // A non-numeric age is rejected after the phone has been filled in; replacing it with
            // "66" lets the save go back to the archive, which shows the new name.
            assertEquals("年龄格式不正确", ShadowToast.getTextOfLatestToast());
            ((EditText) basic.findViewById(R.id.basicinfo_et_2)).setText("66");
            basic.findViewById(R.id.login_ok).performClick();
            BingliGuiDangActivity again = next(basic, BingliGuiDangActivity.class);
            assertTrue(texts(again.getWindow().getDecorView()).contains(p[1] + "改 男 66岁"));
        }
    }

    /** 归档的电子病历: 选的图片上传, 再打开时列出; 用药记录: 侧滑菜单的删除 */
    @Test
    public void archivePicturesUploadAndDrugsDeleteFromTheSwipeMenu() throws Exception {
        loggedIn("13900000006");
        localPatient("8401", "庚某");
        int before = server.count("record");
        BingliGuiDangActivity archive = archive();
        archive.findViewById(R.id.bianli_7).performClick();
        tapItem(next(archive, DianZiBingLiActivity.class).findViewById(R.id.bingli_now), 0);
        await(() -> server.count("record") == before + 1);
        DianZiBingLiActivity again = Robolectric.buildActivity(DianZiBingLiActivity.class).setup().get();
        await(() -> texts(again.getWindow().getDecorView()).contains("1张"));

        // Recording the mpatient count before adding lets the test check that the deletion undoes
        // exactly that one addition.
        int kept = server.count("mpatient");
        archive.findViewById(R.id.bianli_8).performClick();
        YongYaoJiLuActivity drugs = next(archive, YongYaoJiLuActivity.class);
        drugs.findViewById(R.id.use_control_add_yao).performClick();
        drugs.findViewById(R.id.use_control_yao_tv).performClick();
        popupClick(R.id.city_btn_confirm);
        drugs.findViewById(R.id.use_control_add_one).performClick();
        RecyclerView src = (RecyclerView) drugs.findViewById(R.id.use_control_src);
        await(() -> items(src) == 1 && server.count("mpatient") == kept + 1);
        // The same measure and layout as in tapItem, so that the holder at position 0 exists.
        src.measure(0, 0);
        src.layout(0, 0, 1000, 1000);
        SwipeMenuLayout item = (SwipeMenuLayout) src.findViewHolderForAdapterPosition(0).itemView;
        // Opening with duration 0 and then calling computeScroll finishes the scroll at once, so
        // the menu is fully open before the first child of swipe_right, its delete button, is
        // clicked.
        item.smoothOpenRightMenu(0); // 左滑打开菜单
        item.computeScroll();
        ((ViewGroup) item.findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        await(() -> items(src) == 0 && server.count("mpatient") == kept);
    }

    /** 未录既往史和 NIHSS 的患者: 变量页确认后风险评估页照样打开并给出各项评分; 两处都记吸烟只计一次 */
    @Test
    public void riskOpensForAPatientWithoutHistoryOrNihssAndCountsSmokingOnce() throws Exception {
        loggedIn("13900000007");
        RealmHelper h = basicInfo("8501", "辛某");
        ProOtherBianLiang o = new ProOtherBianLiang();
        o.realmSet$id("o8501");
        o.realmSet$pid("8501");
        // "-1" is the value for an unticked item, so apart from the OCSP text and a GCS of 15 the
        // variables count as absent.
        o.realmSet$COPD("-1"); // 其他变量页上没勾的项
        o.realmSet$XiYan("-1");
        o.realmSet$Bansuiyuyanzhangai("-1");
        o.realmSet$OCSP("腔隙性脑梗死");
        h.addOtherBianLiang(o);
        ProPtientGcs g = new ProPtientGcs();
        g.realmSet$id("g8501");
        g.realmSet$pid("8501");
        g.realmSet$GCSState("15分");
        g.realmSet$GCSScore(15);
        h.addGcs(g);
        BianLiangActivity vars = Robolectric.buildActivity(BianLiangActivity.class).setup().get();
        vars.findViewById(R.id.login_ok).performClick();
        // 66 岁, 性别 "0", 其余未录: 肺炎 2, 消化道出血 2, 一年死亡 71, 30 天死亡 76, ESSEN 1, GWTG 1
        assertEquals("2 2 71 76 1 1", scores(next(vars, RiskActivity.class)));
        // 其他变量页与基本信息都记为吸烟: 肺炎 +1, 一年死亡 +5, ESSEN +1, 各只一次
        h.queryOtherBianLiangById("8501").realmSet$XiYan("吸烟");
        h.queryDogById("8501").realmSet$xiyan("1");
        // A newly built RiskActivity reads the changed records. If smoking were counted once per
        // source, the pneumonia score would reach 4 instead of 3.
        assertEquals("3 2 76 76 2 1", scores(Robolectric.buildActivity(RiskActivity.class).setup().get()));
    }

    private static String scores(RiskActivity risk) {
        // The six values are joined in a fixed order (tv01 to tv05, then tv_gwgt02) with single
        // spaces, and the trailing space is trimmed, which gives strings such as "2 2 71 76 1 1".
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.tv01, R.id.tv02, R.id.tv03, R.id.tv04, R.id.tv05, R.id.tv_gwgt02}) {
            shown.append(((TextView) risk.findViewById(id)).getText()).append(' ');
        }
        return shown.toString().trim();
    }

    /** 时间窗页: 选过的时间按完整日期 (含年份) 上传, 不是页上显示的 "月日 时分"; 改过的发病时间再打开还在 */
    @Test
    public void theTimeWindowUploadsFullDates() throws Exception {
        loggedIn("13900000008");
        localPatient("8601", "壬某");
        // An onset one hour ago (3 600 000 ms) gives the time window a recent base time.
        new RealmHelper(RuntimeEnvironment.getApplication()).queryDogById("8601").realmSet$baseTime(System.currentTimeMillis() - 3600000L);
        BingliGuiDangActivity archive = archive();
        archive.findViewById(R.id.bianli_6).performClick();
        TimeWindowActivity times = next(archive, TimeWindowActivity.class);
        // bianli_1 is clicked last; its text view bianli_text1 is what the final assertion
        // compares with the uploaded morbidity.
        for (int row : new int[]{R.id.bianli_2, R.id.bianli_3, R.id.bianli_4, R.id.bianli_5, R.id.bianli_6,
                R.id.bianli_7, R.id.bianli_8, R.id.bianli_9, R.id.bianli_10, R.id.bianli_1}) {
            times.findViewById(row).performClick();
            // button1 is the platform id of a dialog's positive button, and idling the looper
            // applies each pick before the next row opens.
            ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        int before = server.count("saveTimeWindow");
        // The back key is sent straight to onKeyDown. It brings up a dialog, and confirming that
        // dialog produces exactly one saveTimeWindow upload.
        times.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        await(() -> server.count("saveTimeWindow") == before + 1);
        JsonObject sent = server.lastRecord("saveTimeWindow");
        for (String key : new String[]{"morbidity", "imagetime", "treatment"}) {
            // The pattern requires a four-digit year and seconds, so a shorter month-day
            // hour-minute text would fail. The failure message names the key and the value that
            // was sent.
            assertTrue(key + ": " + sent.get(key), sent.get(key).getAsString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
        TimeWindowActivity again = Robolectric.buildActivity(TimeWindowActivity.class).setup().get();
        // The reopened page shows exactly the morbidity string that was uploaded.
        assertEquals(sent.get("morbidity").getAsString(), ((TextView) again.findViewById(R.id.bianli_text1)).getText().toString());
    }
}
