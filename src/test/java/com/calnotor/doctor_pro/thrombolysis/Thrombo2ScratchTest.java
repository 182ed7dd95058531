package com.calnotor.doctor_pro.thrombolysis;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.utils.Setting;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Thrombo2ScratchTest extends AppTestSupport {
    static String post(String api, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/b/" + api).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write((body.replace(" ", "+") + "&authUser=" + Setting.getDid()).getBytes("UTF-8"));
        try (InputStream in = c.getInputStream()) { return new Scanner(in, "UTF-8").useDelimiter("\\A").next(); }
    }
    static String patient(int mins) throws Exception {
        loggedIn("13800000019");
        String id = post("addPatient", "name=患者&did=" + Setting.getDid()).replaceAll(".*\"pid\":\"(\\d+)\".*", "$1");
        long onset = System.currentTimeMillis() - mins * 60000L;
        post("modifyPatient", "pid=" + id + "&onsetTime=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(onset)) + "&age=60&weight=70&NIHSS=8&sbp=140&mmol=6");
        post("addStrokeScaleValue", "pid=" + id + "&inputPage=P000207&ckVals=CI000015#1,CI000019#0");
        Setting.setPid(id); Setting.setid(id); Setting.setBaseTime(onset);
        RealmHelper h = new RealmHelper(RuntimeEnvironment.getApplication());
        ProPatientBasic b = new ProPatientBasic();
        b.realmSet$did(Setting.getDid()); b.realmSet$name("本机患者"); b.realmSet$age(60); b.realmSet$DBP("80"); b.realmSet$SBP("140");
        b.realmSet$groups("0"); b.realmSet$id(id); b.realmSet$weight("70"); b.realmSet$mmol("6"); b.realmSet$sex("0");
        b.realmSet$kangshuan("0"); b.realmSet$qushuan("0"); b.realmSet$baseTime(onset); b.realmSet$delFlag("0"); b.realmSet$phone("-1");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        b.realmSet$onsetTime(now); b.realmSet$probablyTime(now); b.realmSet$updateDate(now); b.realmSet$CompletedPercentage("40"); b.realmSet$proAbnormalTime(now);
        h.addBasicInfo(b);
        JiWangShi j = new JiWangShi();
        j.realmSet$id("j" + id); j.realmSet$pid(id); j.realmSet$mrs("1"); j.realmSet$did(Setting.getDid());
        j.realmSet$cerebralInfarction("0"); j.realmSet$TIA("0"); j.realmSet$fa("0"); j.realmSet$chd("0"); j.realmSet$mi("0"); j.realmSet$dm("1"); j.realmSet$eh("1");
        j.realmSet$ctTime(now); j.realmSet$ciDrugs("-1"); j.realmSet$isFhl("-1"); j.realmSet$coronaryDrugs("-1"); j.realmSet$miDrugsing("-1");
        h.addJiWangShi(j);
        ProPatientNihss n = new ProPatientNihss();
        n.realmSet$id("n" + id); n.realmSet$pid(id); n.realmSet$type("1"); n.realmSet$mark("8"); n.realmSet$createDate(now);
        h.addNIHSS(n);
        return id;
    }

    static final String[] SCREENS = {
        "ui.activity.JinJiActivity", "ui.activity.JinJiActivity1", "ui.activity.RT_PAThro_ConditionActivity", "ui.activity.UKThro_ConditionActivity",
        "ui.activity.XiangduiActivity", "ui.activity.XiangduiActivity1", "emergency.activity.XiangDuirtPAActivity",
        "ui.activity.rtPAActivity1", "ui.activity.rtPAActivityTIA", "emergency.activity.rtPAActivityTIAJiZhen",
        "ui.activity.Thro_Activity", "ui.activity.Thro_Activity1", "ui.activity.Thro_ActivityNiaoJiMeiTIA", "ui.activity.Thro_ActivityTIA",
        "emergency.activity.Thro_ActivityNiaoJiMeiTIAJiZhen", "emergency.activity.Thro_ActivityTIAJiZhen",
        "ui.activity.Thro_After_AssessActivity", "ui.activity.Thro_After_AssessActivity1", "ui.activity.Cancle_Thro_Activity",
        "ui.activity.ApplicationActivity", "ui.activity.ApplicationActivity1", "ui.activity.ApplicationActivity2", "ui.activity.ApplicationActivity3",
        "ui.activity.ApplicationActivity4", "ui.activity.ApplicationActivity5", "ui.activity.DCQushuanZLActivity",
        "emergency.activity.UKRSHBianLiangActivity", "emergency.activity.UKRongShuanActivity", "emergency.activity.UKRongShuanBianLiangActivity",
        "emergency.activity.UKRongShuanHouRiskActivity", "emergency.activity.UKThro_Activity", "ui.activity.ReportUKThroActivity",
        "ui.activity.DongMaiRongShuan", "emergency.activity.DongMaiRongShuan1", "ui.activity.QuShuanGuideActivity1",
        "ui.activity.RongShuanZhiLiaoActivity", "emergency.activity.RongShuanZhiLiaoActivity1"};
    static final int[] NEXT = {R.id.tvnext, R.id.juece, R.id.queding};

    @Test
    public void scratch() throws Exception {
        StringBuilder out = new StringBuilder();
        String only = System.getProperty("only");
        for (String s : SCREENS) {
            if (only != null && !s.contains(only)) continue;
            out.append("\n=== ").append(s).append('\n');
            try {
                patient(60);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.calnotor.doctor_pro." + s);
                Activity a = Robolectric.buildActivity(c).setup().get();
                for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
                out.append("shown: ").append(texts(a.getWindow().getDecorView()).replace('\n', '|')).append('\n');
                out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
                for (int id : NEXT) {
                    View v = a.findViewById(id);
                    if (v == null) continue;
                    out.append("click ").append(a.getResources().getResourceEntryName(id)).append('\n');
                    try {
                        v.performClick();
                        for (int i = 0; i < 100; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); }
                        Intent n = shadowOf(a).getNextStartedActivity();
                        out.append(" -> ").append(n == null ? null : n.getComponent().getShortClassName()).append(" toast ").append(ShadowToast.getTextOfLatestToast())
                           .append(" dialog ").append(ShadowDialog.getLatestDialog() == null ? null : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).replace('\n', '|')).append('\n');
                        if (n != null) {
                            Activity b = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(n.getComponent().getClassName()), n).setup().get();
                            out.append("   next ok ").append(b.getClass().getSimpleName()).append('\n');
                        }
                    } catch (Throwable t) { out.append(" CLICK CRASH ").append(trace(t)).append('\n'); }
                }
            } catch (Throwable t) {
                out.append("CRASH ").append(trace(t)).append('\n');
            }
        }
        java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/thrombo2-scratch.txt"), out.toString().getBytes("UTF-8"));
    }


    static StringBuilder log = new StringBuilder();
    static void idle() throws Exception { for (int i = 0; i < 50; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); } }
    static Activity open(Class<? extends Activity> c) throws Exception { Activity a = Robolectric.buildActivity(c).setup().get(); idle(); log.append("open ").append(c.getSimpleName()).append(": ").append(texts(a.getWindow().getDecorView()).replace('\n', '|')).append('\n'); return a; }
    @SuppressWarnings("unchecked")
    static Activity go(Activity a, int id) throws Exception {
        long t = System.currentTimeMillis();
        a.findViewById(id).performClick(); idle();
        Intent n = shadowOf(a).getNextStartedActivity();
        log.append("click ").append(a.getResources().getResourceEntryName(id)).append(" on ").append(a.getClass().getSimpleName()).append(" -> ").append(n == null ? null : n.getComponent().getShortClassName())
           .append(" toast ").append(ShadowToast.getTextOfLatestToast()).append(" dialog ").append(ShadowDialog.getLatestDialog() == null ? null : texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).replace('\n', '|')).append(" ms ").append(System.currentTimeMillis() - t).append('\n');
        if (n == null) return null;
        Activity b = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(n.getComponent().getClassName()), n).setup().get(); idle();
        log.append("  shown ").append(b.getClass().getSimpleName()).append(": ").append(texts(b.getWindow().getDecorView()).replace('\n', '|')).append('\n');
        return b;
    }
    static void pick(Activity a, int id) throws Exception {
        long t = System.currentTimeMillis();
        a.findViewById(id).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); idle();
        log.append("picked in ms ").append(System.currentTimeMillis() - t).append('\n');
    }
    static void check(Activity a, int... ids) { for (int id : ids) ((android.widget.CompoundButton) a.findViewById(id)).setChecked(true); }

    @Test
    public void flows() throws Exception {
        String[] parts = System.getProperty("flows", "uk,cn,aa,ukrisk,zhiliao").split(",");
        for (String f : parts) {
            log.append("\n##### ").append(f).append('\n');
            try {
                String pid = patient(60);
                switch (f) {
                    case "uk": {
                        Activity a = open(com.calnotor.doctor_pro.emergency.activity.UKThro_Activity.class);
                        Activity aa5 = go(a, R.id.daochu);
                        pick(aa5, R.id.rl1); check(aa5, R.id.bt1, R.id.bt4);
                        Activity rep = go(aa5, R.id.queding);
                        if (rep == null) { Thread.sleep(1500); idle(); Intent n = shadowOf(aa5).getNextStartedActivity(); log.append("late next ").append(n).append(" toast ").append(ShadowToast.getTextOfLatestToast()).append('\n'); }
                        log.append("saveThrombolysis count ").append(server.count("saveThrombolysis")).append('\n');
                        break;
                    }
                    case "cn": {
                        Activity c = open(com.calnotor.doctor_pro.ui.activity.RT_PAThro_ConditionActivity.class);
                        Activity j = go(c, R.id.jinji);
                        check(j, R.id.cb1);
                        Activity c2 = go(j, R.id.queding);
                        check(c2, R.id.cb4);
                        go(c2, R.id.juece);
                        Activity x = go(c2 = open(com.calnotor.doctor_pro.ui.activity.RT_PAThro_ConditionActivity.class), R.id.xiangduijinji);
                        check(x, R.id.cb1);
                        Activity c3 = go(x, R.id.queding);
                        check(c3, R.id.cb4);
                        go(c3, R.id.juece);
                        log.append("local: ").append(new RealmHelper(RuntimeEnvironment.getApplication()).queryDogById(pid).realmGet$JinjiState()).append(" / ").append(new RealmHelper(RuntimeEnvironment.getApplication()).queryDogById(pid).realmGet$XiangduiJinjiValue()).append('\n');
                        break;
                    }
                    case "aa": {
                        for (Class<? extends Activity> k : new Class[]{com.calnotor.doctor_pro.ui.activity.ApplicationActivity.class, com.calnotor.doctor_pro.ui.activity.ApplicationActivity1.class,
                                com.calnotor.doctor_pro.ui.activity.ApplicationActivity2.class, com.calnotor.doctor_pro.ui.activity.ApplicationActivity3.class, com.calnotor.doctor_pro.ui.activity.ApplicationActivity4.class}) {
                            try {
                                Activity a = open(k);
                                pick(a, R.id.rl1); check(a, R.id.bt1, R.id.bt3);
                                Activity n = go(a, R.id.queding);
                                if (n == null) { Thread.sleep(1500); idle(); Intent i = shadowOf(a).getNextStartedActivity(); log.append("late next ").append(i).append(" toast ").append(ShadowToast.getTextOfLatestToast()).append('\n'); }
                                if (n != null && n.findViewById(R.id.tvnext) != null) go(n, R.id.tvnext);
                            } catch (Throwable t) { log.append("CRASH ").append(k.getSimpleName()).append(' ').append(trace(t)).append('\n'); }
                        }
                        break;
                    }
                    case "ukrisk": {
                        Activity a = open(com.calnotor.doctor_pro.ui.activity.UKThro_ConditionActivity.class);
                        Activity t1 = go(a, R.id.tvnext);
                        go(t1, R.id.daochu);
                        Activity b = open(com.calnotor.doctor_pro.emergency.activity.UKRongShuanBianLiangActivity.class);
                        log.append(b.getResources().getResourceEntryName(R.id.rl_time)).append('\n');
                        pick(b, R.id.rl_time);
                        Activity r = go(b, R.id.tvnext);
                        if (r != null) { Thread.sleep(1000); idle(); log.append("risk: ").append(texts(r.getWindow().getDecorView()).replace('\n', '|')).append('\n'); go(r, R.id.tvnext); }
                        break;
                    }
                    case "zhiliao": {
                        for (Class<? extends Activity> k : new Class[]{com.calnotor.doctor_pro.ui.activity.RongShuanZhiLiaoActivity.class, com.calnotor.doctor_pro.emergency.activity.RongShuanZhiLiaoActivity1.class}) {
                            Activity a = open(k);
                            check(a, R.id.rb1);
                            go(a, R.id.tvnext);
                            a = open(k);
                            check(a, R.id.rb2);
                            go(a, R.id.tvnext);
                        }
                        Activity t = open(com.calnotor.doctor_pro.ui.activity.Thro_After_AssessActivity.class);
                        go(t, R.id.tvnext);
                        break;
                    }
                }
            } catch (Throwable t) { log.append("CRASH ").append(trace(t)).append('\n'); }
        }
        java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/thrombo2-flows.txt"), log.toString().getBytes("UTF-8"));
    }
    static String trace(Throwable t) {
        StringBuilder sb = new StringBuilder(t.toString());
        for (Throwable c = t; c != null; c = c.getCause()) {
            if (c != t) sb.append(" | cause ").append(c);
            int k = 0;
            for (StackTraceElement e : c.getStackTrace()) if (e.getClassName().contains("doctor_pro") || e.getClassName().startsWith("io.realm") || e.getClassName().startsWith("com.bigkoo")) { sb.append("\n   at ").append(e); if (++k > 6) break; }
        }
        return sb.toString();
    }
}
