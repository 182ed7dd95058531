/*
 * Drives the login screens under Robolectric against the shared server, covering register,
 * password login, code login and password reset through to the main screen, and checks the toast
 * for each bad input. The helpers follow one pattern: fill fields, tap a view after clearing old
 * toasts, then await a condition such as a screen finishing or a new code being recorded. The next
 * helper then picks up the screen that was started. Login state is read back from Setting and
 * compared with what the server records for the phone number.
 */
package com.calnotor.doctor_pro.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.CodeLoginActivity;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.main.login.RegisterActivity;
import com.calnotor.doctor_pro.main.login.RpassWordActivity;
import com.calnotor.doctor_pro.main.login.XieyiActivity;
import com.calnotor.doctor_pro.utils.Setting;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {

    private static PassWordLoginActivity loginScreen() {
        return Robolectric.buildActivity(PassWordLoginActivity.class).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void tap(Activity a, int id) {
        // Clearing recorded toasts first means toastSays only sees a toast raised by this tap.
        // Otherwise a leftover toast would satisfy its non-null wait at once.
        ShadowToast.reset();
        a.findViewById(id).performClick();
    }

    private static void toastSays(String expected) throws Exception {
        // Waits for any toast, then compares only the latest one.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Asks for a code on the screen and waits until the stand-in sent one. */
    private static String codeFor(Activity a, int phoneId, int sendId, String phone) throws Exception {
        // The code already on record for this phone, which may be null, is kept so the wait can
        // tell a fresh code from one left by an earlier request.
        String before = server.lastCode(phone);
        type(a, phoneId, phone);
        tap(a, sendId);
        // The wait ends only when a different code is on record and the send button is disabled,
        // so the countdown has also started. A code equal to before is not accepted.
        await(() -> server.lastCode(phone) != null && !server.lastCode(phone).equals(before)
                && !a.findViewById(sendId).isEnabled());
        return server.lastCode(phone);
    }

    /**
     * The password goes into the login_codes field. The main screen that next picks up after the
     * login screen finishes is returned for further taps.
     */
    private static MainActivity passwordLogin(PassWordLoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.login_phones, phone);
        type(login, R.id.login_codes, password);
        tap(login, R.id.login_btn);
        await(login::isFinishing);
        return next(login, MainActivity.class);
    }

    @Test
    public void registerThenLogInByPasswordAndOpenThePersonalTab() throws Exception {
        PassWordLoginActivity login = loginScreen();
        tap(login, R.id.passwordlogin_zhuce);
        RegisterActivity register = next(login, RegisterActivity.class);
        String code = codeFor(register, R.id.register_phone, R.id.register_send, "13900000001");
        type(register, R.id.register_code, code);
        type(register, R.id.register_newpassword, "secret77");
        tap(register, R.id.register_commit);
        // Registration counts as done once the register screen finishes, and the server must then
        // know a doctor id for the number.
        await(register::isFinishing);
        assertNotNull(server.doctorId("13900000001"));

        MainActivity main = passwordLogin(next(register, PassWordLoginActivity.class), "13900000001", "secret77");
        assertEquals(server.doctorId("13900000001"), Setting.getDid());
        // The stored token must map on the server to the doctor id that Setting holds, and the
        // login flag is the string "1".
        assertEquals(Setting.getDid(), server.tokenUser(Setting.getAuthToken()));
        assertEquals("1", Setting.getIsLogin());
        tap(main, R.id.rb_persion);
        // Idling the main looper lets the posted page change run before the pager is read. Index 3
        // must be the page whose person_center_info view is visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, MainActivity.vp.getCurrentItem());
        assertTrue(main.findViewById(R.id.person_center_info).isShown());
    }

    @Test
    public void logInByCode() throws Exception {
        // The number is put on the server first, so the account exists without going through
        // registration.
        server.signIn("13900000002");
        PassWordLoginActivity login = loginScreen();
        tap(login, R.id.login_codelogin);
        CodeLoginActivity codeLogin = next(login, CodeLoginActivity.class);
        String code = codeFor(codeLogin, R.id.codelogin_phone, R.id.codelogin_send, "13900000002");
        type(codeLogin, R.id.codelogin_code, code);
        tap(codeLogin, R.id.codelogin_commit);
        await(codeLogin::isFinishing);
        next(codeLogin, MainActivity.class);
        assertEquals(server.doctorId("13900000002"), server.tokenUser(Setting.getAuthToken()));
        assertEquals(server.doctorId("13900000002"), Setting.getDid());
    }

    @Test
    public void resetThePasswordThenLogInWithTheNewOne() throws Exception {
        server.signIn("13900000003");
        PassWordLoginActivity login = loginScreen();
        tap(login, R.id.login_call);
        RpassWordActivity reset = next(login, RpassWordActivity.class);
        // On the reset screen the send button is found by the id codelogin_send.
        String code = codeFor(reset, R.id.rpassword_phone, R.id.codelogin_send, "13900000003");
        type(reset, R.id.rpassword_code, code);
        type(reset, R.id.rpassword_newpassword, "newpass9");
        tap(reset, R.id.rpassword_commit);
        // Success here is judged by the toast text, not by the screen finishing.
        toastSays("密码已重置");
        passwordLogin(next(reset, PassWordLoginActivity.class), "13900000003", "newpass9");
        assertEquals(server.doctorId("13900000003"), Setting.getDid());
        // 想起密码, 去登录
        RpassWordActivity remembered = Robolectric.buildActivity(RpassWordActivity.class).setup().get();
        // A fresh reset screen is built, so the rpassword_login tap is checked on its own, with no
        // reset before it.
        tap(remembered, R.id.rpassword_login);
        next(remembered, PassWordLoginActivity.class);
    }

    @Test
    public void theAgreementOpensAndGoesBack() {
        PassWordLoginActivity login = loginScreen();
        tap(login, R.id.xieyi);
        XieyiActivity xieyi = next(login, XieyiActivity.class);
        tap(xieyi, R.id.back);
        next(xieyi, PassWordLoginActivity.class);
    }

    @Test
    public void theCodeButtonCountsDownSixtySeconds() throws Exception {
        server.signIn("13900000004");
        CodeLoginActivity codeLogin = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        Button send = (Button) codeLogin.findViewById(R.id.codelogin_send);
        // The label from before any request is kept so the end of the countdown can be compared
        // with it.
        String label = send.getText().toString();
        codeFor(codeLogin, R.id.codelogin_phone, R.id.codelogin_send, "13900000004");
        assertEquals("重新发送(60)", send.getText().toString());
        // Advancing simulated time by 30 seconds moves the label from 60 to 30, and the button
        // stays disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("重新发送(30)", send.getText().toString());
        assertFalse(send.isEnabled());
        // Another 31 seconds makes 61 in all, past the 60 second countdown, so the button is
        // enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(send.isEnabled());
        assertEquals(label, send.getText().toString());
    }

    @Test
    public void errorsShowTheAppsMessages() throws Exception {
        // Only 13900000005 is put on the server. 13900000099 is not, which is what yields the
        // unregistered messages below.
        server.signIn("13900000005");
        // 空的输入
        PassWordLoginActivity login = loginScreen();
        tap(login, R.id.login_btn);
        toastSays("账号或者密码不能为空");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        tap(register, R.id.register_send);
        toastSays("请输入11位的手机号");
        // The expected message concerns the code, even though the phone field is empty too.
        type(register, R.id.register_newpassword, "secret77");
        tap(register, R.id.register_commit);
        toastSays("验证码不能为空");
        CodeLoginActivity codeLogin = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        tap(codeLogin, R.id.codelogin_send);
        toastSays("手机号不能为空");
        RpassWordActivity reset = Robolectric.buildActivity(RpassWordActivity.class).setup().get();
        tap(reset, R.id.rpassword_commit);
        toastSays("手机号码不能为空");
        // 过短的密码, 错的密码, 未注册的手机号
        type(login, R.id.login_phones, "13900000005");
        type(login, R.id.login_codes, "12345");
        tap(login, R.id.login_btn);
        toastSays("请输入至少6位数密码");
        type(login, R.id.login_codes, "654321");
        tap(login, R.id.login_btn);
        toastSays("账号或密码错误");
        // Only the phone changes, and 654321 stays in the password field.
        type(login, R.id.login_phones, "13900000099");
        tap(login, R.id.login_btn);
        toastSays("该手机号未注册");
        type(codeLogin, R.id.codelogin_phone, "13900000099");
        tap(codeLogin, R.id.codelogin_send);
        toastSays("该手机号未注册");
        // 错的验证码与作废的验证码 (又发了新的)
        String stale = codeFor(codeLogin, R.id.codelogin_phone, R.id.codelogin_send, "13900000005");
        // Picks a value sure to differ from the issued code: 000001 if the code is 000000,
        // otherwise 000000.
        type(codeLogin, R.id.codelogin_code, stale.equals("000000") ? "000001" : "000000");
        tap(codeLogin, R.id.codelogin_commit);
        toastSays("验证码错误");
        // A second request for the same number, made from the reset screen, issues a newer code.
        // The earlier code is then refused with the same message as a wrong one.
        codeFor(reset, R.id.rpassword_phone, R.id.codelogin_send, "13900000005");
        type(codeLogin, R.id.codelogin_code, stale);
        tap(codeLogin, R.id.codelogin_commit);
        toastSays("验证码错误");
    }
}
