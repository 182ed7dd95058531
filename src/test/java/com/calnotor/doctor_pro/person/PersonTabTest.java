/*
 * Robolectric tests drive the person tab of MainActivity and the screens it opens against the
 * `server` from AppTestSupport, checking what the screens show, what Setting holds and what the
 * server stores. Each test logs in with its own phone number through `loggedIn`. It then builds a
 * fresh MainActivity on the person tab with `personTab`, clicks views, and uses `await` to wait
 * for server replies and toasts. Wheel popups are driven by `pick`, which works on whatever
 * `popup` returns: the latest PopupWindow the application shadow has recorded. A click that opens
 * a wheel must therefore come before its `pick`.
 */
package com.calnotor.doctor_pro.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.calnotor.doctor_pro.emergency.activity.AddBingLiActivity;
import com.calnotor.doctor_pro.emergency.activity.BingLiDetailsActivity;
import com.calnotor.doctor_pro.emergency.activity.BingLiKuActivity;
import com.calnotor.doctor_pro.emergency.activity.JiFenActivity;
import com.calnotor.doctor_pro.emergency.activity.MyBingLiKuActivity;
import com.calnotor.doctor_pro.emergency.activity.ShangChuanBLActivity;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.news.fragment.zhinan.zhinandetial.DocumentDetailActivity;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.MeetingDetailsActivity;
import com.calnotor.doctor_pro.person.setting.SettingActivity;
import com.calnotor.doctor_pro.person.shoucang.LianXuWoMenActivity;
import com.calnotor.doctor_pro.person.shoucang.ShouCangActivity;
import com.yanzhenjie.permission.PermissionActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.timeselect.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Every test runs on a 360 by 640 dp, xhdpi device configuration, so layouts and popups are
 * measured the same way each time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PersonTabTest extends AppTestSupport {

    @Before
    public void picture() throws Exception {
        // 图库替身交出 Pictures 文件夹里的图片
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The `mkdirs` result is ignored; it returns false when the folder already exists, and the
        // write below still succeeds then.
        dir.mkdirs();
        // Try-with-resources closes the stream, so the PNG is complete on disk before any test
        // body runs.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.png"))) {
            // A 4 by 4 ARGB bitmap at quality 100 is enough for the avatar and case-library
            // picture pickers to find one image named a.png.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void profileIsSavedAndShownOnTheTab() throws Exception {
        // Columns: login phone, real name, title wheel index, province wheel index, and the
        // expected title, area and hospital texts joined by spaces. For example, the first row
        // turns the title wheel to 2 and the province wheel to 1.
        String[][] doctors = {{"13800000151", "张医生", "2", "1", "主治医师 样例省 样例市 南区 样例中心医院"},
                {"13800000152", "李医生", "7", "0", "副主任护师 示例省 示例市 东区 示例第一医院"}};
        for (String[] d : doctors) {
            // Toasts are reset each round, so the success waits below cannot match a toast left
            // over from the previous doctor.
            ShadowToast.reset();
            loggedIn(d[0]);
            MainActivity main = personTab();
            main.findViewById(R.id.person_center_info).performClick();
            DotorBasicInFoActivity info = next(main, DotorBasicInFoActivity.class);
            // The profile reply fills these fields, so the test waits until the phone field shows
            // the logged-in number before typing; otherwise the reply could overwrite the typed
            // values.
            await(() -> MainActivity.mProvinces != null && answered() && d[0].equals(text(info, R.id.basic_phone)));
            ((EditText) info.findViewById(R.id.basic_name)).setText(d[1]);
            ((EditText) info.findViewById(R.id.basic_keshi)).setText("神经内科");
            // item4 opens the title wheel and item5 the area wheel; each `pick` turns the first
            // wheel and confirms.
            info.findViewById(R.id.basicinfo_item4).performClick();
            pick(Integer.parseInt(d[2]));
            info.findViewById(R.id.basicinfo_item5).performClick();
            pick(Integer.parseInt(d[3]));
            // The hospital popup appears only after the server answers for the chosen area, so the
            // wait must come before `pick(0)`.
            info.findViewById(R.id.basicinfo_item6).performClick();
            await(() -> popup() != null && popup().isShowing());
            pick(0);
            // item11 opens PhotoCardActivity, and its upload button sends a picture; the wait ends
            // on the upload toast.
            info.findViewById(R.id.basicinfo_item11).performClick();
            PhotoCardActivity card = next(info, PhotoCardActivity.class);
            card.findViewById(R.id.photo_card_upload).performClick();
            await(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
            // The area field holds province, city and district separated by spaces, so the three
            // fields joined with spaces must equal `d[4]` exactly.
            assertEquals(d[4], text(info, R.id.basic_zhicheng) + " " + text(info, R.id.basic_area) + " " + text(info, R.id.basic_hospital));
            info.findViewById(R.id.change_info_save).performClick();
            await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

            // Saving returns to MainActivity, where the person tab is clicked again to refresh its
            // header.
            MainActivity back = next(info, MainActivity.class);
            back.findViewById(R.id.rb_persion).performClick();
            assertEquals(d[1], text(back, R.id.person_center_content));
            // The first space-separated word of `d[4]` is the title, which the tab header shows on
            // its own.
            assertEquals(d[4].split(" ")[0], text(back, R.id.person_center_zhicheng));
            // A freshly built activity reloads from the server, so matching name and hospital here
            // shows the save was stored, not just held on screen.
            Activity again = Robolectric.buildActivity(DotorBasicInFoActivity.class).setup().get();
            await(() -> d[1].equals(text(again, R.id.basic_name)) && d[4].endsWith(text(again, R.id.basic_hospital)));
            // The badge upload stores a URL under the server's files path in Setting.
            assertTrue(Setting.getxiongpai().startsWith(server.url() + "/files/"));
        }
        // 登录答复里的职称是代码 ("7")
        PassWordLoginActivity login = Robolectric.buildActivity(PassWordLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phones)).setText("13800000152");
        ((EditText) login.findViewById(R.id.login_codes)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        // Successful login finishes the activity; the wait holds until then, so Setting has been
        // filled before it is read.
        await(login::isFinishing);
        assertEquals("7", Setting.getProName());
        MainActivity main = next(login, MainActivity.class);
        // Switching to another tab and back re-renders the person tab. Idling the main looper runs
        // the posted work, after which the header shows the title name for code 7 rather than the
        // code.
        main.findViewById(R.id.rb_news).performClick();
        main.findViewById(R.id.rb_persion).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("副主任护师", text(main, R.id.person_center_zhicheng));
    }

    // 没动性别就保存: 存的是默认勾着的男 ("1"), 不是女 ("0"); 没动医院和地区就保存: 存的不变
    @Test
    public void untouchedSexAndPlaceAreSavedAsTheyStand() throws Exception {
        loggedIn("13800000159");
        MainActivity main = personTab();
        main.findViewById(R.id.person_center_info).performClick();
        DotorBasicInFoActivity info = next(main, DotorBasicInFoActivity.class);
        // Only provinces and the profile reply are awaited here, because this test does not check
        // the phone field.
        await(() -> MainActivity.mProvinces != null && answered());
        // Setting the badge URL directly lets the save pass its badge check without uploading a
        // photo.
        Setting.setxiongpai(server.url() + "/files/card.png");
        ((EditText) info.findViewById(R.id.basic_name)).setText("赵医生");
        ((EditText) info.findViewById(R.id.basic_keshi)).setText("神经内科");
        info.findViewById(R.id.basicinfo_item4).performClick();
        pick(2);
        info.findViewById(R.id.basicinfo_item5).performClick();
        pick(0);
        info.findViewById(R.id.basicinfo_item6).performClick();
        // The wait ends once the hospital list popup, which holds the `mProfessional` wheel, is on
        // screen.
        await(() -> popup().getContentView().findViewById(R.id.mProfessional) != null);
        pick(0);
        info.findViewById(R.id.change_info_save).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server is queried by doctor id with an empty real name, and the first entry of the
        // SUCCESS array is the stored record.
        String stored = post("searchDoctor", "id=" + Setting.getDid() + "&realname=");
        JsonObject first = JsonParser.parseString(stored).getAsJsonObject().getAsJsonArray("SUCCESS").get(0).getAsJsonObject();
        assertEquals("1", first.get("sex").getAsString());

        // 退出再登录, 不动医院和地区就保存: 存着的医院和地区 id 不被清空
        Setting.clear();
        loggedIn("13800000159");
        // `Setting.clear` also removed the badge URL, so it is set again before saving.
        Setting.setxiongpai(server.url() + "/files/card.png");
        DotorBasicInFoActivity again = Robolectric.buildActivity(DotorBasicInFoActivity.class).setup().get();
        await(() -> "赵医生".equals(text(again, R.id.basic_name)));
        ShadowToast.reset();
        again.findViewById(R.id.change_info_save).performClick();
        await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject second = JsonParser.parseString(post("searchDoctor", "id=" + Setting.getDid() + "&realname="))
                .getAsJsonObject().getAsJsonArray("SUCCESS").get(0).getAsJsonObject();
        // For each id, the first save must have stored a non-empty value, and the second,
        // untouched save must keep the same value.
        for (String id : new String[]{"hid", "provinceId", "cityId", "districtId"}) {
            assertFalse(id, first.get(id).getAsString().isEmpty());
            assertEquals(id, first.get(id), second.get(id));
        }
    }

    @Test
    public void avatarIsUploadedAndShownOnTheTab() throws Exception {
        loggedIn("13800000153");
        MainActivity main = personTab();
        // Tapping the avatar opens a popup. Its `xiangce` item picks the PNG written in `picture`,
        // and the wait ends once the uploaded icon URL is stored.
        main.findViewById(R.id.person_center_image).performClick();
        popup().getContentView().findViewById(R.id.xiangce).performClick();
        await(() -> Setting.getIcon().startsWith(server.url() + "/files/"));
        // A new MainActivity reads the stored icon. Glide replaces the placeholder with a
        // GlideBitmapDrawable once the image has loaded.
        ImageView avatar = (ImageView) personTab().findViewById(R.id.person_center_image);
        await(() -> avatar.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void messagesAreMarkedReadAndDeletedBySwiping() throws Exception {
        loggedIn("13800000154");
        // Two messages are queued for this doctor on the server before the message screen is
        // opened.
        server.push(Setting.getDid(), "审核通知", "资料已审核");
        server.push(Setting.getDid(), "系统消息", "欢迎使用");
        MainActivity main = personTab();
        main.findViewById(R.id.person_center_msg).performClick();
        MessageCenterActivity messages = next(main, MessageCenterActivity.class);
        // `rows` waits until both messages are laid out; each row's text begins with its title and
        // a newline.
        RecyclerView list = rows(messages, R.id.message_center_rc, 2);
        assertTrue(texts(list).contains("审核通知\n"));
        // Tapping a row marks it read, which hides that row's unread icon.
        list.getChildAt(0).performClick();
        View unread = list.getChildAt(0).findViewById(R.id.message_center_icon);
        await(() -> unread.getVisibility() == View.INVISIBLE);

        // Rebuilding the screen reloads the list from the server: the first message stays read and
        // the second is still unread.
        messages = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        list = rows(messages, R.id.message_center_rc, 2);
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.message_center_icon).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.message_center_icon).getVisibility());
        // `menu` finds the row's swipe menu. Scrolling its parent by the menu width shows the
        // delete button, which is the menu's first child.
        ViewGroup menu = menu(list.getChildAt(0));
        ((View) menu.getParent()).scrollTo(menu.getWidth(), 0); // 左滑打开删除菜单
        menu.getChildAt(0).performClick();
        // A final copy of `list` is taken so the lambda can use it.
        RecyclerView shown = list;
        await(() -> shown.getAdapter().getItemCount() == 1);
        assertTrue(texts(shown).contains("系统消息"));
        // A newly opened screen shows one message, so the delete reached the server.
        RecyclerView reopened = Robolectric.buildActivity(MessageCenterActivity.class).setup().get().findViewById(R.id.message_center_rc);
        await(() -> answered());
        assertEquals(1, reopened.getAdapter().getItemCount());
    }

    @Test
    public void collectionsListWhatWasCollectedAndDropWhatIsUncollected() throws Exception {
        loggedIn("13800000155");
        Intent topic = new Intent().putExtra("id", "t2").putExtra("title", "资讯示例 2");
        // `collect` first waits for each detail page to show its collect state. The server must
        // then hold two collections, one topic and one document.
        collect(Robolectric.buildActivity(MeetingDetailsActivity.class, topic).setup().get().findViewById(R.id.da_cb));
        Intent document = new Intent().putExtra("id", "d1").putExtra("title", "文献示例 1").putExtra("date", "2020-01-01 10:00:00")
                .putExtra("content", "").putExtra("pdf", "/content/document/document-1.pdf");
        collect(Robolectric.buildActivity(DocumentDetailActivity.class, document).setup().get().findViewById(R.id.dd_cb));
        await(() -> server.count("collection") == 2);

        MainActivity main = personTab();
        main.findViewById(R.id.person_center_collect).performClick();
        ShouCangActivity collections = next(main, ShouCangActivity.class);
        RecyclerView articles = rows(collections, R.id.sc_wenzhang_rc, 1);
        assertTrue(texts(articles).contains("资讯示例 2"));
        // Going from the second tab to the third opens the document list. Its row joins title,
        // society and author with newlines.
        collections.findViewById(R.id.shoucang_rb_2).performClick();
        collections.findViewById(R.id.shoucang_rb_3).performClick();
        assertTrue(texts(rows(collections, R.id.shoucang_rc_wenxian, 1)).contains("文献示例 1\n示例学会\n编写组 1"));
        // 回到第一页: 页面重建, 每项仍只一行
        collections.findViewById(R.id.shoucang_rb_1).performClick();
        articles = rows(collections, R.id.sc_wenzhang_rc, 1);
        // After the first page is rebuilt, the test waits for outstanding replies before counting,
        // so a row added twice would show up as a count above 1.
        await(AppTestSupport::answered);
        assertEquals(1, articles.getAdapter().getItemCount());

        ShadowToast.reset();
        articles.getChildAt(0).performClick();
        MeetingDetailsActivity opened = next(collections, MeetingDetailsActivity.class);
        CheckBox box = (CheckBox) opened.findViewById(R.id.da_cb);
        // The opened topic shows its box checked once the collect-state reply has been handled.
        await(() -> box.isChecked() && answered());
        assertEquals(null, ShadowToast.getTextOfLatestToast()); // 打开已收藏的资讯不再发一次收藏 (答复 "收藏已存在")
        // Unchecking the box removes the collection, which the cancel toast confirms.
        box.performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        collections = Robolectric.buildActivity(ShouCangActivity.class).setup().get();
        collections.findViewById(R.id.shoucang_rb_3).performClick();
        // Waiting for the document row shows this new screen's replies have arrived; the topic
        // list must then be empty.
        rows(collections, R.id.shoucang_rc_wenxian, 1);
        assertEquals(0, ((RecyclerView) collections.findViewById(R.id.sc_wenzhang_rc)).getAdapter().getItemCount());
    }

    @Test
    public void caseLibraryTakesPicturesIntoTheUploadGrid() throws Exception {
        loggedIn("13800000156");
        MainActivity main = personTab();
        // bingliku opens MyBingLiKuActivity. A fresh person tab is then built, because
        // yidongchafang opens BingLiKuActivity and finishes MainActivity.
        main.findViewById(R.id.bingliku).performClick();
        next(main, MyBingLiKuActivity.class);
        main = personTab();
        main.findViewById(R.id.yidongchafang).performClick();
        BingLiKuActivity library = next(main, BingLiKuActivity.class);
        assertTrue(main.isFinishing());
        // Camera permission is granted here so `paishe` goes straight on; `errorPaths` covers the
        // case without it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        library.findViewById(R.id.shangchuan).performClick();
        popup().getContentView().findViewById(R.id.paishe).performClick();
        // Idling the main looper runs the posted picture work before the upload screen is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        ShangChuanBLActivity upload = next(library, ShangChuanBLActivity.class);
        // The grid starts with two cells. Tapping the first adds one picture, giving three, and
        // the started intent lists the PNG from `picture` first.
        RecyclerView grid = rows(upload, R.id.bingli, 2);
        grid.getChildAt(0).performClick();
        await(() -> grid.getAdapter().getItemCount() == 3);
        assertTrue(upload.getIntent().getStringArrayListExtra("files").get(0).endsWith("Pictures/a.png"));
    }

    @Test
    public void otherPagesOpen() throws Exception {
        loggedIn("13800000157");
        MainActivity main = personTab();
        main.findViewById(R.id.person_center_help).performClick();
        WebView help = (WebView) next(main, HelpCenterActivity.class).findViewById(R.id.help_wv);
        // The help page loads a web view whose last URL ends with the help center page.
        assertTrue(shadowOf(help).getLastLoadedUrl().endsWith("/work/helpcenter.html"));
        main.findViewById(R.id.person_center_kefu).performClick();
        // Choosing to call from the service popup starts a dial intent for the number the test
        // expects, and the contact screen shows that same number in dashed form.
        popup().getContentView().findViewById(R.id.kefupop_callphone_not).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:4001234567", dial.getAction() + " " + dial.getData());
        assertTrue(texts(Robolectric.buildActivity(LianXuWoMenActivity.class).setup().get().getWindow().getDecorView()).contains("400-123-4567"));

        main.findViewById(R.id.person_center_yanglie).performClick();
        YangLieActivity education = next(main, YangLieActivity.class);
        education.findViewById(R.id.person_center_thromreport).performClick();
        // Each education report page is opened; the first is closed with its back button before
        // the second is tapped.
        next(education, TuPianActivity.class).findViewById(R.id.login_back).performClick();
        education.findViewById(R.id.person_center_chuyuanreport).performClick();
        next(education, ChuYuanTupianActivity.class);
        main.findViewById(R.id.person_center_table).performClick();
        next(main, SchedulingActivity.class);
        main.findViewById(R.id.jifen).performClick();
        next(main, JiFenActivity.class);
        // These two screens are only set up, which checks that they create without throwing.
        Robolectric.buildActivity(AddBingLiActivity.class).setup();
        Robolectric.buildActivity(BingLiDetailsActivity.class).setup();

        PersonIntroduceActivity intro = Robolectric.buildActivity(PersonIntroduceActivity.class).setup().get();
        ((EditText) intro.findViewById(R.id.pi_ed)).setText("从事卒中急救十年");
        // Submitting the introduction opens DotorBasicInFoActivity and stores the text in Setting.
        // A rebuilt info screen then shows it in the bio field.
        intro.findViewById(R.id.intro_submit).performClick();
        DotorBasicInFoActivity info = next(intro, DotorBasicInFoActivity.class);
        await(() -> "从事卒中急救十年".equals(Setting.getPersonalInfo()));
        info = Robolectric.buildActivity(DotorBasicInFoActivity.class).setup().get();
        // A final copy of `info` is taken for use in the lambda.
        DotorBasicInFoActivity shown = info;
        await(() -> "从事卒中急救十年".equals(text(shown, R.id.basic_jianjie)));

        main = personTab();
        main.findViewById(R.id.person_center_setting).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        // Logging out opens the login screen and empties the stored doctor id.
        setting.findViewById(R.id.setting_logout).performClick();
        next(setting, PassWordLoginActivity.class);
        assertEquals("", Setting.getDid());
    }

    @Test
    public void errorPaths() throws Exception {
        loggedIn("13800000158");
        DotorBasicInFoActivity info = Robolectric.buildActivity(DotorBasicInFoActivity.class).setup().get();
        // The wait covers the province list and the profile reply, so the checks below see fields
        // in their loaded state.
        await(() -> MainActivity.mProvinces != null && answered()); // 资料的答复也会填这些栏
        // 空的必填项: 应用自己的提示, 什么也不发
        View save = info.findViewById(R.id.change_info_save);
        // Each save stops at the first empty required field, in this order: name, title, area,
        // badge. Filling one field moves the toast on to the next.
        save.performClick();
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) info.findViewById(R.id.basic_name)).setText("王医生");
        save.performClick();
        assertEquals("职称不能为空", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.basicinfo_item4).performClick();
        // Title index 3 is picked and a department is typed, so the next save complains about the
        // area.
        pick(3);
        ((EditText) info.findViewById(R.id.basic_keshi)).setText("急诊科");
        save.performClick();
        assertEquals("地区不能为空", ShadowToast.getTextOfLatestToast());
        // 没选地区就选医院: 后端说该地区没有医院
        info.findViewById(R.id.basicinfo_item6).performClick();
        await(() -> "该地区暂无医院".equals(ShadowToast.getTextOfLatestToast()));
        info.findViewById(R.id.basicinfo_item5).performClick();
        pick(0);
        // After a province is picked, the hospital popup opens and index 1 is chosen. The badge is
        // then the only empty field.
        info.findViewById(R.id.basicinfo_item6).performClick();
        await(() -> popup().getContentView().findViewById(R.id.mProfessional) != null);
        pick(1);
        save.performClick();
        assertEquals("胸牌不能为空", ShadowToast.getTextOfLatestToast());
        // 令牌失效: 后端的失败消息
        Setting.setxiongpai(server.url() + "/files/card.png");
        // With a stale token, the backend's failure message is shown as a toast, and the screen
        // stays open.
        Setting.setAuthToken("expired");
        save.performClick();
        await(() -> "登录已失效, 请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!info.isFinishing());

        // 病例库: 没有相机权限时去申请
        BingLiKuActivity library = Robolectric.buildActivity(BingLiKuActivity.class).setup().get();
        // Without a granted camera permission, the upload tap starts PermissionActivity. CAMERA is
        // the second entry of its requested permissions.
        library.findViewById(R.id.shangchuan).performClick();
        Intent ask = shadowOf(library).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        assertEquals(Manifest.permission.CAMERA, ask.getStringArrayExtra("KEY_INPUT_PERMISSIONS")[1]);
    }

    /**
     * Each call builds a new MainActivity and selects the person tab. Earlier instances stay alive
     * but are no longer used.
     */
    private static MainActivity personTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_persion).performClick();
        return main;
    }

    /**
     * Returns the most recent popup the application shadow recorded, which may already be
     * dismissed; callers that need it showing must check `isShowing`.
     */
    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** 滚轮弹窗: 第一个滚轮 (或省份滚轮) 转到 index, 点确定 */
    private static void pick(int index) {
        // The area popup holds an `mProvince` wheel and the others an `mProfessional` one; both
        // share the `city_btn_confirm` button.
        View content = popup().getContentView();
        WheelView wheel = (WheelView) content.findViewById(content.findViewById(R.id.mProvince) != null ? R.id.mProvince : R.id.mProfessional);
        wheel.setCurrentItem(index);
        content.findViewById(R.id.city_btn_confirm).performClick();
    }

    /**
     * Waits until at least `n` rows are laid out and returns the same list; more rows than `n`
     * also pass.
     */
    private static RecyclerView rows(Activity screen, int id, int n) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        await(() -> list.getChildCount() >= n);
        return list;
    }

    /** 行里的侧滑菜单 */
    private static ViewGroup menu(View row) {
        // Depth-first search: the row itself is tested first, then each child in order, and the
        // first SwipeMenuView with children wins; null comes back when none is found.
        if (row instanceof SwipeMenuView && ((ViewGroup) row).getChildCount() > 0) {
            return (ViewGroup) row;
        }
        for (int i = 0; row instanceof ViewGroup && i < ((ViewGroup) row).getChildCount(); i++) {
            ViewGroup m = menu(((ViewGroup) row).getChildAt(i));
            if (m != null) {
                return m;
            }
        }
        return null;
    }

    /** 等页面显示了收藏状态再点收藏 (状态的答复也会改勾选) */
    private static void collect(CheckBox box) throws Exception {
        // `contentEquals` compares against the CharSequence the CheckBox returns, so no String
        // conversion is needed.
        await(() -> "收藏".contentEquals(box.getText()));
        box.performClick();
    }

    private static String text(Activity screen, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is missing from the screen.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
