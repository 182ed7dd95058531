/*
 * Robolectric tests of the patient decision flow against the test backend: the patient list's
 * paging, grouping, swipe delete and row opening; the two intake paths from a new patient to a
 * diagnosis and a treatment choice; and how failure answers show up. Data is seeded with post() as
 * the logged-in doctor. Screens are driven by clicking and checking views, and go() waits for each
 * started screen and its requests before the next step touches it.
 */
package com.calnotor.doctor_pro.decision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.decision.fragment.FragmentDesicion;
import com.calnotor.doctor_pro.emergency.activity.*;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui.activity.ChooseActivity;
import com.calnotor.doctor_pro.ui.activity.ChuBuZhenDuan_ZhengChang_Activity;
import com.calnotor.doctor_pro.utils.Setting;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecisionTest extends AppTestSupport {


    /** 审核通过的医生登录 */
    private static void approvedDoctor(String phone) throws Exception {
        // Saves the doctor's real name and hospital on the backend right after signing in.
        loggedIn(phone);
        post("saveDoctor", "realName=Doc&hospitalName=H");
    }

    private static <T extends Activity> T go(Activity from, Class<T> expected) throws Exception {
        // The next screen may start only after a request answers on another thread, so this waits
        // until an intent is queued before next() takes and checks it.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        T page = next(from, expected);
        await(() -> answered()); // 页面的数据到了再操作 (如 ChooseActivity 的 NIHSS 分)
        return page;
    }

    /**
     * Clicks the views in the given order; each id must exist on the activity, or performClick
     * fails on null.
     */
    private static void tap(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
    }

    /**
     * Checks each CompoundButton; a radio button checked this way also unchecks the others in its
     * group.
     */
    private static void check(Activity a, int... ids) {
        for (int id : ids) {
            ((CompoundButton) a.findViewById(id)).setChecked(true);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void patientListByGroupWithRefreshLoadMoreDeleteAndHint() throws Exception {
        approvedDoctor("13800000003");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The progress overlay going away marks the first patient page as loaded.
        await(() -> main.findViewById(R.id.rl_progress).getVisibility() == android.view.View.GONE);
        // A doctor with no patients sees the empty-list hint; closing it with main_x stores "1" as
        // the first-time flag and hides the hint.
        assertTrue(main.findViewById(R.id.main_0huanzhe).isShown());
        tap(main, R.id.main_x);
        assertEquals("1", Setting.getFirstTime());
        assertTrue(!main.findViewById(R.id.main_0huanzhe).isShown());
        // Twelve patients are one more page than the 10 the list loads at a time, so page 2 holds
        // 2.
        for (int i = 1; i <= 12; i++) {
            post("addPatient", "did=" + Setting.getDid() + "&name=P" + i);
        }
        // 下拉刷新: 第 1 页 10 位, 上拉加载更多: 第 2 页
        java.lang.reflect.Field f = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) f.get(main.findViewById(R.id.refresh_layout))).onRefresh();
        await(() -> FragmentDesicion.list0.size() == 10);
        RecyclerView rc = main.findViewById(R.id.main_rc);
        // Measuring and laying the list out by hand gives it rows to read; the newest patient,
        // P12, comes first.
        rc.measure(1000, 600);
        rc.layout(0, 0, 1000, 600);
        assertTrue(texts(rc).startsWith("P12\n"));
        // Entering the dragging state and then scrolling far past the end makes the list load the
        // next page.
        rc.onScrollStateChanged(RecyclerView.SCROLL_STATE_DRAGGING);
        rc.scrollBy(0, 100000);
        await(() -> FragmentDesicion.list0.size() == 12);
        // 第二位患者转到“在院”组 (groups 1)
        String p11 = FragmentDesicion.list0.get(1).getId();
        post("modifyPatient", "pid=" + p11 + "&groups=1");
        // main_rb_2 shows group 1, which holds only P11; main_rb_1 goes back to the group with the
        // other 11, of which only the first page of 10 loads.
        check(main, R.id.main_rb_2);
        await(() -> FragmentDesicion.list0.size() == 1);
        assertEquals("P11", FragmentDesicion.list0.get(0).getName());
        check(main, R.id.main_rb_1);
        await(() -> FragmentDesicion.list0.size() == 10);
        // 侧滑删除第一行
        rc.measure(1000, 600);
        rc.layout(0, 0, 1000, 600);
        String p12 = FragmentDesicion.list0.get(0).getId();
        com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout row = (com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout) rc.getChildAt(0);
        // Opens the row's right-hand menu with zero duration, then calls computeScroll in the wait
        // until the menu reports open.
        row.smoothOpenRightMenu(0);
        await(() -> {
            row.computeScroll();
            return row.isMenuOpen();
        });
        // findText returns the label's parent, which is the clickable menu item.
        findText(row, "删除").performClick();
        await(() -> !"P12".equals(FragmentDesicion.list0.get(0).getName()));
        // The backend no longer has P12 after the delete.
        assertEquals(null, server.patient(p12));
        // 点一行打开该患者
        rc.measure(1000, 600);
        rc.layout(0, 0, 1000, 600);
        rc.getChildAt(0).findViewById(R.id.rl2).performClick();
        next(main, PatientDetailsActivity1.class);
        // Opening a row stores that patient's id as the current pid.
        assertEquals(FragmentDesicion.list0.get(0).getId(), Setting.getPid());
    }

    /**
     * Depth-first search for a TextView whose text is exactly the given string; returns that
     * view's parent, or null if none matches.
     */
    private static android.view.View findText(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return (android.view.View) v.getParent();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newPatientsGoThroughTheAssessmentToTheDiagnosis() throws Exception {
        approvedDoctor("13800000002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // main_add is guarded against quick repeat taps, so tapGuarded waits out the guard first.
        tapGuarded(main.findViewById(R.id.main_add));
        NameActivity name = go(main, NameActivity.class);
        // An empty name is refused with a toast, and no screen starts.
        tap(name, R.id.tvnext);
        assertEquals("输入患者姓名", toast());
        type(name, R.id.etname, "张三");
        tap(name, R.id.tvnext);
        TimeActivity time = go(name, TimeActivity.class);
        // The name step created the patient on the backend and stored its id as pid.
        String pid = Setting.getPid();
        assertEquals("张三", server.patient(pid).get("name").getAsString());
        tap(time, R.id.tvnext);
        assertEquals("请选择发病时间", toast());
        tap(time, R.id.rl_timepicker1);
        // Accepts the time picker dialog as preset to fill in the onset time.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        // f0_2 leads to GreenDaoActivity here, while f0_1 for the second patient leads to
        // MakeInfoActivity.
        check(time, R.id.f0_2);
        tap(time, R.id.tvnext);
        GreenDaoActivity green = go(time, GreenDaoActivity.class);
        // These choices are read back later from a fresh GreenDaoActivity: cb_bansui6 checked and
        // cb_bansui5 not.
        check(green, R.id.cb_bansui2, R.id.cb_bansui3, R.id.cb_bansui4, R.id.cb_bansui6);
        tap(green, R.id.tvnext);
        MustDoActivity must = go(green, MustDoActivity.class);
        tap(must, R.id.tvnext);
        assertEquals("请选择确认完成以下各项", toast());
        check(must, R.id.cbwancheng);
        tap(must, R.id.tvnext);
        PGJingWangActivity pg = go(must, PGJingWangActivity.class);
        check(pg, R.id.cb_bansui0, R.id.cb_bansui3);
        tap(pg, R.id.tvnext);
        ChuBuZhenDuanActivity dns = go(pg, ChuBuZhenDuanActivity.class);
        tap(dns, R.id.tvnext);
        assertEquals("请选择卒中类型", toast());
        check(dns, R.id.f0_1);
        tap(dns, R.id.tvnext);
        go(dns, Choose1Activity.class);
        // Choosing f0_1 stored this dnsCode and appCurrPage on the patient.
        assertEquals("DNSI000001", server.patient(pid).get("dnsCode").getAsString());
        assertEquals("P000201", server.patient(pid).get("appCurrPage").getAsString());
        // 重新打开的页面显示所存的选择
        GreenDaoActivity green2 = Robolectric.buildActivity(GreenDaoActivity.class).setup().get();
        PGJingWangActivity pg2 = Robolectric.buildActivity(PGJingWangActivity.class).setup().get();
        // The PGJingWang screen fills its checks only after a request, hence the wait; the
        // GreenDao checks are asserted directly.
        await(() -> ((CompoundButton) pg2.findViewById(R.id.cb_bansui3)).isChecked());
        assertTrue(((CompoundButton) green2.findViewById(R.id.cb_bansui6)).isChecked());
        assertTrue(!((CompoundButton) green2.findViewById(R.id.cb_bansui5)).isChecked());
        assertTrue(((CompoundButton) pg2.findViewById(R.id.cb_bansui0)).isChecked());

        // 第二位患者走普通通道: 基本信息, 既往史, 初步诊断
        MainActivity main2 = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapGuarded(main2.findViewById(R.id.main_add));
        NameActivity name2 = go(main2, NameActivity.class);
        type(name2, R.id.etname, "李四");
        tap(name2, R.id.tvnext);
        TimeActivity time2 = go(name2, TimeActivity.class);
        // A new pid shows that a second patient was created.
        assertTrue(!pid.equals(Setting.getPid()));
        tap(time2, R.id.rl_timepicker1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        check(time2, R.id.f0_1);
        tap(time2, R.id.tvnext);
        MakeInfoActivity info = go(time2, MakeInfoActivity.class);
        check(info, R.id.basicinfo_nv);
        type(info, R.id.basicinfo_et_2, "70");
        tap(info, R.id.tvnext);
        // Age alone is not enough; the step refuses until the other fields are filled too.
        assertEquals("请输入完成", toast());
        type(info, R.id.basicinfo_et_3, "60");
        type(info, R.id.basicinfo_et_4, "90");
        type(info, R.id.basicinfo_et_5, "150");
        ((EditText) info.findViewById(R.id.basicinfo_et_6)).append("6."); // 数字栏只收数字
        ((android.widget.TextView) info.findViewById(R.id.nihss_score)).setText("5");
        // The appended "6." reaches the backend as mmol "6", and the NIHSS score text is set
        // straight to 5.
        tap(info, R.id.tvnext);
        JiWangShiActivity2 history = go(info, JiWangShiActivity2.class);
        assertEquals("70", server.patient(Setting.getPid()).get("age").getAsString());
        assertEquals("6", server.patient(Setting.getPid()).get("mmol").getAsString());
        tap(history, R.id.tvnext);
        assertEquals("请选择高血压或糖尿病", toast());
        // Checks one option in each of the four groups; with none checked, the step showed the
        // toast above.
        check(history, R.id.rg_11, R.id.rg_22, R.id.rg_32, R.id.rg_42);
        tap(history, R.id.tvnext);
        ChuBuZhenDuan_ZhengChang_Activity dns2 = go(history, ChuBuZhenDuan_ZhengChang_Activity.class);
        tap(dns2, R.id.tvnext);
        assertEquals("请选择卒中种类", toast());
        check(dns2, R.id.f0_1);
        tap(dns2, R.id.tvnext);
        ChooseActivity choose = go(dns2, ChooseActivity.class);
        // 抗栓: NIHSS 由替身按所存分值算出 (5 > 3), 去双抗/单抗判断页
        check(choose, R.id.cb3);
        tap(choose, R.id.tvnext);
        go(choose, com.calnotor.doctor_pro.ui.activity.ZhiCanActivity1.class);
        // Choosing cb3 stored this tpCode on the patient.
        assertEquals("TPI000004", server.patient(Setting.getPid()).get("tpCode").getAsString());
        // 患者列表的行显示所选治疗的名称
        RecyclerView rc = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.main_rc);
        // Both of this doctor's patients are in the list, with the newer one, 李四, first.
        await(() -> FragmentDesicion.list0.size() == 2);
        rc.measure(1000, 600);
        rc.layout(0, 0, 1000, 600);
        assertTrue(texts(rc), texts(rc).startsWith("李四\n") && texts(rc).contains("\n抗栓治疗\n"));
    }

    @Test
    public void failureAnswersShowTheBackendMessageAndStay() throws Exception {
        approvedDoctor("13800000004");
        // With a token the backend doesn't accept, the name step gets the login-expired message as
        // a toast, and the screen stays.
        Setting.setPid("");
        Setting.setAuthToken("expired");
        NameActivity name = Robolectric.buildActivity(NameActivity.class).setup().get();
        type(name, R.id.etname, "王五");
        tap(name, R.id.tvnext);
        await(() -> "登录已失效, 请重新登录".equals(toast()));
        assertEquals(null, shadowOf(name).getNextStartedActivity());
        // Signs in again for a valid token, then points pid at a patient the backend doesn't know.
        approvedDoctor("13800000004");
        Setting.setPid("no-such-patient");
        ChuBuZhenDuanActivity dns = Robolectric.buildActivity(ChuBuZhenDuanActivity.class).setup().get();
        check(dns, R.id.f0_2);
        tap(dns, R.id.tvnext);
        await(() -> "患者不存在".equals(toast()));
        // No next screen starts after either failure answer.
        assertEquals(null, shadowOf(dns).getNextStartedActivity());
    }
}
