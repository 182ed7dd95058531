/*
 * Walks a fresh install from the splash screen through both login screens, the main tabs, the
 * scale screen, a patient's details and the state popup, tapping each control the way a finger
 * would. Each tap first checks the whole window with check, which needs every shown clickable
 * control to have a size, fit the screen and be the view a touch at its middle reaches. Then the
 * tap goes to the root view as a down and an up event, and the test waits on
 * AppTestSupport::answered before and after. The reached and within methods do the hit test for
 * both checks.
 */
package com.calnotor.doctor_pro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.CodeLoginActivity;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.tools.fragment.Activity.LiangBiaoActivity;
import com.calnotor.doctor_pro.utils.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The way in from the first start on a phone of 360 by 740 dp, by touch: every control on it shows and takes the touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest extends AppTestSupport {

    @Test
    public void everyControlOnTheWayInShowsAndTakesATouch() throws Exception {
        // The splash jump opens the password login, and its code-login link opens the code login.
        // next fetches the screen each tap started.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        touch(splash, R.id.splash_jump);
        PassWordLoginActivity login = next(splash, PassWordLoginActivity.class);
        touch(login, R.id.login_codelogin);
        next(login, CodeLoginActivity.class);

        // The main screen is built only after these calls, so it starts with the data they send.
        loggedIn("13800000301");
        post("saveDoctor", "realName=Doc&hospitalName=H");
        post("addPatient", "did=" + Setting.getDid() + "&name=P");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(AppTestSupport::answered);
        // The tabs are touched in turn, so every tab's page passes check while it is shown.
        for (int tab : new int[] {R.id.rb_news, R.id.rb_persion, R.id.rb_tools}) {
            touch(main, tab);
        }
        // The control is looked up only in the page now shown, so the touch goes to the copy the
        // user sees.
        touch(main.getWindow().getDecorView(), shownPage().findViewById(R.id.liangbiao));
        check(next(main, LiangBiaoActivity.class).getWindow().getDecorView());
        touch(main, R.id.rb_desicion);
        // The list must hold more than one row before its first row is touched.
        await(() -> ((RecyclerView) main.findViewById(R.id.main_rc)).getChildCount() > 1);
        touch(main.getWindow().getDecorView(), ((RecyclerView) main.findViewById(R.id.main_rc)).getChildAt(0));
        PatientDetailsActivity1 patient = next(main, PatientDetailsActivity1.class);
        touch(patient, R.id.llstate);
        // The popup is not in the activity's window, so it is checked from its own root view.
        PopupWindow state = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        check(state.getContentView().getRootView());
    }

    /**
     * Returns the first page whose left edge equals the pager's scroll offset: with pages 360 px
     * wide and scrollX 720, that is the third page.
     */
    private static View shownPage() {
        for (int i = 0; ; i++) {
            if (MainActivity.vp.getChildAt(i).getLeft() == MainActivity.vp.getScrollX()) {
                return MainActivity.vp.getChildAt(i);
            }
        }
    }

    /** Checks the screen, then touches the control at its middle. */
    private static void touch(Activity screen, int id) throws Exception {
        await(AppTestSupport::answered);
        touch(screen.getWindow().getDecorView(), screen.findViewById(id));
    }

    private static void touch(View root, View control) throws Exception {
        check(root);
        // Scrolls the control into view, then runs the main looper so the scroll is laid out
        // before its place is read.
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        control.getLocationInWindow(at);
        // A control at (20, 100) that is 100 by 48 px is touched at (70, 124).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        View reached = reached(root, (int) x, (int) y);
        // The touch may land on a clickable view inside the control, which still counts.
        assertTrue("the touch misses " + control, reached == control || within(reached, control));
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, so the pair is a tap, not a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        await(AppTestSupport::answered);
    }

    /** Each shown control has a size, lies on the screen (or in what scrolls) and is what a touch at its middle reaches. */
    private static void check(View root) {
        check(root, root, false);
    }

    private static void check(View root, View view, boolean scrolls) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with an id that take clicks or text are checked. A group with children counts
        // only if it is clickable itself.
        if (view.getId() > 0 && (view.isClickable() || view instanceof EditText)
                && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0 && !view.isClickable())) {
            String name = view.getResources().getResourceEntryName(view.getId());
            assertTrue(name + " is 0 px", view.getWidth() > 0 && view.getHeight() > 0);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            // A control must always fit the screen's width. Its height is checked only outside
            // anything that scrolls.
            assertTrue(name + " is off the screen", at[0] >= 0 && at[0] + view.getWidth() <= root.getWidth()
                    && (scrolls || at[1] >= 0 && at[1] + view.getHeight() <= root.getHeight()));
            // Inside a scrolling view a control may be scrolled out of sight, so no touch is tried
            // there.
            if (!scrolls) {
                View reached = reached(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
                assertTrue(name + " is not reached by a touch", reached == view || within(reached, view));
            }
        }
        if (view instanceof ViewGroup) {
            // Once a scrolling view is entered, everything below it counts as scrolling.
            boolean inner = scrolls || view instanceof ScrollView || view instanceof AbsListView
                    || view instanceof RecyclerView || view instanceof WebView;
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // In a ViewPager only the page lined up with the scroll offset is checked.
                if (!(view instanceof android.support.v4.view.ViewPager) || child.getLeft() == view.getScrollX()) {
                    check(root, child, inner);
                }
            }
        }
    }

    /** The view a touch at the point goes to: the last drawn one there that takes clicks. */
    private static View reached(View view, int x, int y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.getVisibility() != View.VISIBLE || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first, so the one drawn on top wins.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View child = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (child != null) {
                    return child;
                }
            }
        }
        // A view that doesn't take clicks returns null, so its parent goes on to the next child or
        // answers itself.
        return view.isClickable() ? view : null;
    }

    private static boolean within(View view, View group) {
        // Walks up the parents. A null view or a root outside group gives false.
        for (Object p = view == null ? null : view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == group) {
                return true;
            }
        }
        return false;
    }
}
