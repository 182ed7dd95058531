/*
 * Logs in a test number and opens the tools tab of a new main screen before every test, then
 * drives the scale, guide and book screens reached from it. Scale tests click answer ids and press
 * calculate. They then wait on the server's scale request count and the latest dialog before
 * reading the score and its reading. Web scales are checked only through the URL their WebView
 * loads. Guide and book lists are checked through a download, the file it writes to external
 * storage and the intent that opens it, and the last test covers unanswered items and a rejected
 * token.
 */
package com.calnotor.doctor_pro.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DocumentDActivity;
import com.calnotor.doctor_pro.tools.fragment.Activity.*;
import com.calnotor.doctor_pro.utils.Setting;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest extends AppTestSupport {

    /**
     * Set again in toolsTab before each test, with the tools tab already selected.
     */
    private MainActivity main;

    @Before
    public void toolsTab() {
        loggedIn("13900000013");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_tools).performClick();
    }

    /** 工具页 → 量表列表 */
    private Activity scaleList() {
        main.findViewById(R.id.liangbiao).performClick();
        return next(main, LiangBiaoActivity.class);
    }

    /**
     * Clicks an item on a list screen and returns the screen it started.
     */
    private static Activity open(Activity list, int item, Class<? extends Activity> screen) {
        list.findViewById(item).performClick();
        return next(list, screen);
    }

    /** 选答案, 点计算, 等服务器答复; 返回所示分值与解读 */
    private static String calculate(Activity scale, int... answers) throws Exception {
        for (int a : answers) {
            scale.findViewById(a).performClick();
        }
        // Taking the request count before the click makes the wait need a new scale request, not
        // an earlier one.
        int before = server.count("scale");
        scale.findViewById(R.id.jisuan).performClick();
        // The wait also needs the latest dialog to stop showing, so the fields are read after the
        // reply is handled. The returned text is the score followed by the reading.
        await(() -> server.count("scale") > before && !ShadowDialog.getLatestDialog().isShowing());
        return texts(scale.findViewById(R.id.fenzhi)) + texts(scale.findViewById(R.id.tvjieguo));
    }

    @Test
    public void abcd2ScaleShowsTheServerScoreForTwoAnswerSets() throws Exception {
        Activity abcd = open(scaleList(), R.id.item_abcd, ABCDLBActivity.class);
        assertEquals("7分\n高危, 2天内卒中风险 8.1%\n",
                calculate(abcd, R.id.f1_1, R.id.f2_1, R.id.f3_1, R.id.f4_2, R.id.f5_0));
        // After a first result the button reads 再次计算. The same screen is then scored again with a
        // second answer set.
        assertEquals("再次计算", ((TextView) abcd.findViewById(R.id.jisuan)).getText().toString());
        assertEquals("0分\n低危, 2天内卒中风险 1.0%\n",
                calculate(abcd, R.id.f1_2, R.id.f2_2, R.id.f3_3, R.id.f4_0, R.id.f5_1));
    }

    @Test
    public void eachScaleIsScoredByItsPublishedRule() throws Exception {
        // Every scale is opened from this one list screen. Answer ids are f with a question and
        // option number, except GCS, which uses gcs_rg ids. For example, AIS-APS sums
        // 5+1+3+2+5+3+2+2 = 23, the score asserted. THRIVE ends with f2_0 and f2_2, two picks
        // within question 2 for its two listed conditions.
        Activity list = scaleList();
        // ABCD2: 年龄≥60 1 + 言语障碍 1 + 持续 10-59 分钟 1 + 糖尿病 1
        assertEquals("4分\n中危, 2天内卒中风险 4.1%\n", calculate(open(list, R.id.item_abcd, ABCDLBActivity.class),
                R.id.f1_1, R.id.f2_2, R.id.f3_2, R.id.f4_1, R.id.f5_0));
        // AIS-APS: 75岁 5 + 房颤 1 + COPD 3 + 病前依赖 2 + NIHSS 10 5 + GCS 3 3 + TACI 2 + 血糖 ≥11.1 2
        assertEquals("23分\n卒中相关性肺炎风险 10%\n", calculate(open(list, R.id.itemais_aps, AISAPSActivity.class),
                R.id.f0_3, R.id.f1_0, R.id.f1_2, R.id.f2_0, R.id.f3_3, R.id.f4_3, R.id.f5_3, R.id.f6_2));
        // AIS-GIB: 80岁 2 + 男 1 + 肝硬化/溃疡 3 + 病前依赖 2 + NIHSS 6 1 + GCS 9 1 + POCI 2
        assertEquals("12分\n消化道出血风险 36.5%\n", calculate(open(list, R.id.itemais_gib, AISGIBctivity.class),
                R.id.f0_4, R.id.f2_0, R.id.f3_1, R.id.f4_0, R.id.f5_2, R.id.f6_3, R.id.f7_4));
        // DRAGON: 两征 2 + 病前 mRS>1 1 + 70岁 1 + 血糖>8 1 + NIHSS 10 2
        assertEquals("7分\n3个月预后良好(mRS 0-2)概率 14.29%\n", calculate(open(list, R.id.item_dragon, DragonActivity.class),
                R.id.f0_3, R.id.f1_1, R.id.f2_2, R.id.f3_0, R.id.f4_1, R.id.f5_3));
        // ESRS: 70岁 1 + 高血压 1 + 心梗 1 + 外周动脉病 1 + 既往 TIA/缺血性卒中 1
        assertEquals("5分\n高危, 年卒中复发风险 ≥4%\n", calculate(open(list, R.id.item_esrs, ESRSActivity.class),
                R.id.f1_2, R.id.f2_1, R.id.f3_2, R.id.f4_0, R.id.f5_1, R.id.f6_1, R.id.f7_2, R.id.f8_1));
        // GCS: 睁眼 3 + 语言 3 + 运动 2
        assertEquals("8分\n重度意识障碍(昏迷)\n", calculate(open(list, R.id.itemgsc, GCSLiangBiaoActivity.class),
                R.id.gcs_rg_12, R.id.gcs_rg_23, R.id.gcs_rg_35));
        // GWTG: 75岁 5 + NIHSS 12 37 + 非急诊方式 16 + 女 3 + 房颤 5 + 无既往卒中 2 + 糖尿病 2
        assertEquals("70分\n住院死亡风险 12.2%\n", calculate(open(list, R.id.item_gwtg, GWTGActivity.class),
                R.id.f1_3, R.id.f2_4, R.id.f3_2, R.id.f4_1, R.id.f5_0, R.id.f6_2, R.id.f7_2, R.id.f8_1, R.id.f9_1));
        // THRIVE: 60岁 1 + NIHSS 20 2 + 高血压 1 + 房颤 1
        assertEquals("5分\n3个月不良预后(mRS 3-6) 52.9%, 死亡 12.9%, 症状性颅内出血 6.8%\n",
                calculate(open(list, R.id.itemthrieve, ThrieveActivity.class), R.id.f0_2, R.id.f1_1, R.id.f2_0, R.id.f2_2));
    }

    @Test
    public void nihssFormFromTheListIsScoredByTheServer() throws Exception {
        Activity nihss = open(scaleList(), R.id.itemnihss, NhissLiangBiaoActivity.class);
        // 15 项依次选: 第 1 项选第 2 个 (1 分), 第 7 项选第 3 个 (2 分), 第 9 项 (6a) 选截肢或关节融合 (0 分), 其余选第 1 个 (0 分)
        for (int i = 0; i < 15; i++) {
            // For example, i = 0 clicks f0_2, i = 6 clicks f6_3, i = 8 clicks f8_6, and i = 3
            // clicks f3_1.
            int option = i == 0 ? 2 : i == 6 ? 3 : i == 8 ? 6 : 1;
            nihss.findViewById(id("f" + i + "_" + option)).performClick();
            // Items 0 to 13 move on with their right button. The right button of item 14 is
            // pressed after the loop and brings up the result dialog.
            if (i < 14) {
                nihss.findViewById(id("f" + i + "_right")).performClick();
            }
            // Idling lets the move to the next item finish before that item's view is looked up.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        nihss.findViewById(R.id.f14_right).performClick();
        await(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("3分"));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("轻型卒中"));
    }

    private static int id(String name) {
        // Ids are resolved by name because they are built at run time. getIdentifier returns 0 for
        // a name that does not exist.
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", "com.calnotor.doctor_pro");
    }

    @Test
    public void webScalesLoadTheirRouteUnderTheWebBase() {
        Activity list = scaleList();
        // Both web scales open StafActivity. The title and the hash route under
        // Constans.DOMANBaoGao show which scale was chosen.
        Activity staf = open(list, R.id.itemstaf, StafActivity.class);
        assertEquals("STAF评估", texts(staf.findViewById(R.id.toolbar_title)).trim());
        assertEquals(Constans.DOMANBaoGao + "/#/evaluation/staf", shadowOf((WebView) staf.findViewById(R.id.staf_wv)).getLastLoadedUrl());
        Activity barthel = open(list, R.id.itembar, StafActivity.class);
        assertEquals("Barthel指数评估", texts(barthel.findViewById(R.id.toolbar_title)).trim());
        assertEquals(Constans.DOMANBaoGao + "/#/evaluation/barthel", shadowOf((WebView) barthel.findViewById(R.id.staf_wv)).getLastLoadedUrl());
    }

    @Test
    public void guidesAndBooksListTheStandInsAndOpenADownloadedOne() throws Exception {
        main.findViewById(R.id.rlzhinan).performClick();
        checkList(next(main, ZhiNanActivity.class), R.id.zhinanc2_rc, R.id.dguide_rc_download, "指南示例 2", "guide-2.pdf");
        main.findViewById(R.id.rlbook).performClick();
        checkList(next(main, BookActivity.class), R.id.zhinanc3_rc, R.id.dbook_rc_download, "书籍示例 2", "book-2.pdf");
    }

    /** 列出 3 条; 未下载的点开提示先下载; 下载后点开即打开该文档 */
    private static void checkList(Activity screen, int listId, int downloadId, String title, String file) throws Exception {
        RecyclerView rc = (RecyclerView) screen.findViewById(listId);
        // Waits for three adapter items and at least two laid-out rows, so child 1 exists.
        await(() -> rc.getAdapter().getItemCount() == 3 && rc.getChildCount() > 1);
        assertTrue(texts(rc).contains(title));
        View row = rc.getChildAt(1);
        row.performClick();
        // Before the download, opening the row only shows this toast.
        assertEquals("请先下载", ShadowToast.getTextOfLatestToast());
        row.findViewById(downloadId).performClick();
        // The wait ends once the file exists under ZZDoctor in external storage.
        File pdf = new File(Environment.getExternalStorageDirectory() + "/ZZDoctor/" + file);
        await(pdf::exists);
        row.performClick();
        // peekNextStartedActivity leaves the intent queued, so next can still check the started
        // screen after the extras are read.
        Intent opened = shadowOf(screen).peekNextStartedActivity();
        assertTrue(opened.getStringExtra("pdf").endsWith("/" + file));
        assertEquals(title, opened.getStringExtra("title"));
        next(screen, DocumentDActivity.class);
    }

    @Test
    public void unansweredItemsShowThePromptAndSendNothing() throws Exception {
        Activity list = scaleList();
        Activity abcd = open(list, R.id.item_abcd, ABCDLBActivity.class);
        int sent = server.count("scale");
        // ABCD2 gets one of its five answers and GCS one of its three, and each shows its own
        // message without a request.
        abcd.findViewById(R.id.f1_1).performClick();
        abcd.findViewById(R.id.jisuan).performClick();
        assertEquals("您还有未选项", ShadowToast.getTextOfLatestToast());
        Activity gcs = open(list, R.id.itemgsc, GCSLiangBiaoActivity.class);
        gcs.findViewById(R.id.gcs_rg_11).performClick();
        gcs.findViewById(R.id.jisuan).performClick();
        assertEquals("请选择完全", ShadowToast.getTextOfLatestToast());
        // Lets queued main-thread work run before the count is compared.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(sent, server.count("scale"));
        // 登录失效: 服务器的答复显示出来, 不出分
        Setting.setAuthToken("expired");
        // The token is changed before THRIVE is opened, so its calculation runs with that token.
        Activity thrive = open(list, R.id.itemthrieve, ThrieveActivity.class);
        for (int b : new int[]{R.id.f0_1, R.id.f1_0, R.id.jisuan}) {
            thrive.findViewById(b).performClick();
        }
        // Toasts were not reset here, so the wait looks for this exact text rather than any toast.
        await(() -> "登录已失效, 请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", texts(thrive.findViewById(R.id.fenzhi)).trim());
    }
}
