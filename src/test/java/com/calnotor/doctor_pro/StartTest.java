/*
 * Robolectric tests of the app's entry: the first-run guide on SplashActivity, the skip paths once
 * the guide or login flag is set, and the main screen's tabs for a user who is not logged in. Each
 * test builds a screen, acts on it, and then checks which activity it started next.
 */
package com.calnotor.doctor_pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.utils.Setting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestSupport {

    @Test
    public void firstStartShowsTheGuideWhoseButtonLeadsToLogin() throws Exception {
        // With no guide flag stored, the splash screen shows the guide pager.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewPager pager = (ViewPager) splash.findViewById(R.id.splash_pager);
        // The guide has four pages, and the button checked below is on the last one, index 3.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(texts(pager).contains("精准医学智能决策系统"));
        pager.setCurrentItem(3);
        // Waits until the last page is laid out with its button visible before tapping it.
        await(() -> lastPageButton(pager) != null);
        lastPageButton(pager).performClick();
        next(splash, PassWordLoginActivity.class);
        // Leaving the guide also finishes the splash screen.
        assertTrue(splash.isFinishing());
    }

    /**
     * Returns the first visible splash_btn among the pager's current page views, or null.
     */
    private static View lastPageButton(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.splash_btn);
            if (button != null && button.getVisibility() == View.VISIBLE) {
                return button;
            }
        }
        return null;
    }

    @Test
    public void laterStartsSkipTheGuide() {
        // With the guide flag set but no login, the splash goes straight to login; once the login
        // flag is set too, it goes to the main screen.
        Setting.setSplash("1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(PassWordLoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Setting.setIsLogin("1");
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        next(splash, MainActivity.class);
    }

    @Test
    public void guideSkipGoesToMainWhenLoggedIn() {
        Setting.setIsLogin("1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The skip control on the guide leads to the main screen for a logged-in user.
        splash.findViewById(R.id.splash_jump).performClick();
        next(splash, MainActivity.class);
    }

    @Test
    public void personalTabSendsALoggedOutUserToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // vp is a static field on MainActivity; the first tab is page 0, and rb_news switches to
        // page 2.
        assertEquals(0, MainActivity.vp.getCurrentItem());
        main.findViewById(R.id.rb_news).performClick();
        assertEquals(2, MainActivity.vp.getCurrentItem());
        // When the user is not logged in, the personal tab opens login and finishes the main
        // screen instead of switching page.
        main.findViewById(R.id.rb_persion).performClick();
        next(main, PassWordLoginActivity.class);
        assertTrue(main.isFinishing());
    }
}
