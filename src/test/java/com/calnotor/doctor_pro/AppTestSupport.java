package com.calnotor.doctor_pro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotor.doctor_pro.backend.BackendStandIn;
import com.calnotor.doctor_pro.utils.ClickUtils;
import com.calnotor.doctor_pro.utils.Setting;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.xutils.http.RequestParams;
import org.xutils.http.app.RequestTracker;
import org.xutils.http.request.UriRequest;
import org.xutils.http.request.UriRequestFactory;

/** Starts the backend stand-in for a test class and points the app at it. */
public abstract class AppTestSupport {

    protected static BackendStandIn server;

    @BeforeClass
    public static void startServer() {
        server = BackendStandIn.start();
        // Set per test class and cleared in stopServer, so no other class sees this server.
        System.setProperty("doctor_pro.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("doctor_pro.server");
        server.stop();
    }

    /** The xUtils requests (utils/Xutils) sent in this test and not yet answered. */
    private static final Set<Object> requests = Collections.synchronizedSet(new HashSet<>());

    /** xUtils makes one of these for each request: it marks the request from its start until its callbacks have run. */
    public static class Requests implements RequestTracker {
        /**
         * Each request gets its own tracker, so the instance itself is the set entry: added when
         * queued, removed once finished.
         */
        public void onWaiting(RequestParams params) { requests.add(this); }
        public void onFinished(UriRequest request) { requests.remove(this); }
        public void onStart(RequestParams params) { }
        public void onRequestCreated(UriRequest request) { }
        public void onCache(UriRequest request, Object result) { }
        public void onSuccess(UriRequest request, Object result) { }
        public void onCancelled(UriRequest request) { }
        public void onError(UriRequest request, Throwable ex, boolean isCallbackError) { }
    }

    @Before
    public void trackRequests() {
        // Drops anything left from the last test, then registers the tracker so xUtils builds one
        // per new request.
        requests.clear();
        UriRequestFactory.registerDefaultTrackerClass(Requests.class);
    }

    /** A test's requests answer within it, not on the next test's screens. */
    @After
    public void settle() throws Exception {
        // Can wait up to the 30 s limit in await.
        await(AppTestSupport::answered);
    }

    /** Every request sent so far has answered and its callbacks have run: the screens have loaded. */
    protected static boolean answered() {
        return requests.isEmpty();
    }

    /** Signs the doctor with this phone in on the stand-in and stores the session as the login screen does. */
    protected static void loggedIn(String phone) {
        // session[0] is the doctor id and session[1] the token.
        String[] session = server.signIn(phone);
        Setting.setDid(session[0]);
        Setting.setAuthToken(session[1]);
        Setting.setPhone(phone);
        Setting.setIsLogin("1");
    }

    /** 准备数据: 以当前医生的身份直接请求替身后端, 答复原样返回 */
    protected static String post(String api, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/b/" + api).openConnection();
        c.setDoOutput(true);
        try (OutputStream o = c.getOutputStream()) {
            // The body must already be form-encoded. The credentials come from Setting, so call
            // loggedIn first.
            o.write((body + "&authUser=" + Setting.getDid() + "&authToken=" + Setting.getAuthToken()).getBytes("UTF-8"));
        }
        // An HTTP error status makes getInputStream throw. The "\\A" delimiter reads the whole
        // reply in one token, and an empty reply throws NoSuchElementException.
        try (InputStream in = c.getInputStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // Idles the main looper before every check so that callbacks posted from other threads
            // run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Fails after 30 s. A condition that is already true still returns after one idle.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Taps a button the app guards with utils/ClickUtils after waiting out its second since the last guarded tap (an earlier test's too). */
    protected static void tapGuarded(View button) throws Exception {
        // Tied by name to the private field in ClickUtils. Renaming it breaks this test.
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Example: last=10000, now=10400 gives wait=600. Sleeping 601 ms puts the tap at least
        // 1000 ms after the last one, which isFastClick accepts.
        long wait = last.getLong(null) + 1000 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait + 1);
        }
        button.performClick();
    }

    /** The screen the activity started last, created and shown. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        // getNextStartedActivity takes the intent off the queue, so each call sees the next
        // screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", intent != null);
        assertTrue("started " + intent.getComponent().getClassName(),
                intent.getComponent().getClassName().equals(expected.getName()));
        // setup() runs create, start and resume.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Every text shown in the view tree, joined with newlines. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        // isShown is false if any ancestor is hidden. Buttons and EditTexts are TextViews, so
        // their text appears too, in depth-first order.
        if (view instanceof TextView && view.isShown()) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
