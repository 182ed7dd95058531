/*
 * Robolectric tests for MainActivity's news tab and its guides sub-tab, run against
 * AppTestSupport's server at a fixed screen size. Small helpers switch tabs, wait for list rows,
 * read a WebView's last loaded URL and pull the text out of the share chooser. The tests check
 * list content and the detail screens rows open, login gating on guides and sharing, and downloads
 * into the ZZDoctor folder on external storage. They also count collection and share calls on the
 * server through `server.count`. Failure paths point the `doctor_pro.server` property at an
 * unreachable port and restore it in `finally`.
 */
package com.calnotor.doctor_pro.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.news.fragment.zhinan.zhinandetial.DocumentDetailActivity;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DetailActivity2;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DocumentDActivity;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.MeetingDetailActivity;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.MeetingDetailsActivity;
import com.calnotor.doctor_pro.person.shoucang.ShouCangActivity;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The qualifiers give every test the same screen width, height and density.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewsTabTest extends AppTestSupport {

    /**
     * Common prefix of the pages that topic and video details load, used to build the expected
     * URLs.
     */
    private static final String PAGES = "https://app.example/kaishibanben/cuzhong/html/video/";

    @Test
    public void newsPageListsBannerNewsMeetingsAndVideosAndOpensTheirDetails() throws Exception {
        MainActivity main = newsTab();
        RecyclerView news = rows(main, R.id.childnews_rc, 2);
        assertTrue(texts(news).contains("资讯示例 2\n来源 2\n2020-02-01"));
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.newschild_vp);
        // The banner's first child is its ViewPager, with 3 pages expected.
        await(() -> ((ViewPager) banner.getChildAt(0)).getAdapter().getCount() == 3);
        await(() -> ((ImageView) ((ViewPager) banner.getChildAt(0)).getChildAt(0)).getDrawable() != null); // 轮播图的图载入了
        // The second news row opens the topic with id "t2".
        news.getChildAt(1).performClick();
        MeetingDetailsActivity topic = next(main, MeetingDetailsActivity.class);
        assertEquals("t2", topic.getid());
        assertEquals(PAGES + "newnews/news_details.html", url(topic, R.id.details_wv));

        main.findViewById(R.id.newschild_rb_2).performClick();
        RecyclerView meetings = rows(main, R.id.childmetting_rc, 2);
        assertTrue(texts(meetings).contains("会议示例 1\n示例市\n示例学会\n2020-01-01"));
        meetings.getChildAt(0).performClick();
        // The meeting detail URL carries the first meeting's id, m1, and infotype=2.
        assertEquals("https://app.example/conferencedetails/conferencedetail.html?id=m1&infotype=2",
                url(next(main, MeetingDetailActivity.class), R.id.meeting_detail_wv));

        main.findViewById(R.id.newschild_rb_3).performClick();
        RecyclerView videos = rows(main, R.id.childvideo_rc, 3);
        assertTrue(texts(videos).contains("视频示例 3\n示例第3医院\n2020-03-01\n讲者 3"));
        videos.getChildAt(1).performClick();
        DetailActivity2 video = next(main, DetailActivity2.class);
        // The second video row gives its content path, /content/video/2.mp4.
        assertEquals("/content/video/2.mp4", video.geturl());
        assertEquals(PAGES + "video.html", url(video, R.id.detail_wv));
        // 页面脚本在 WebView 的后台线程调全屏
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // Calls `setFullScreen` on a non-main thread, the way a page script would. Any exception
        // it throws, such as touching views off the main thread, is caught by the handler.
        Thread page = new Thread(video::setFullScreen);
        page.setUncaughtExceptionHandler((thread, e) -> failure.set(e));
        page.start();
        page.join();
        // Runs whatever `setFullScreen` posted to the main thread before the toolbar is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(failure.get());
        assertEquals(View.GONE, video.findViewById(R.id.toolbar).getVisibility());
        // 视频全屏播放, 按返回退出, 再全屏
        WebView player = (WebView) video.findViewById(R.id.detail_wv);
        WebChromeClient chrome = shadowOf(player).getWebChromeClient();
        AtomicReference<Boolean> hidden = new AtomicReference<>(false);
        // The callback records whether the custom view was dismissed. Pressing back must call it
        // and bring the player back into view.
        chrome.onShowCustomView(new View(video), () -> hidden.set(true));
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(hidden.get());
        assertEquals(View.VISIBLE, player.getVisibility());
        chrome.onShowCustomView(new View(video), () -> { });
        // A second fullscreen leaves exactly one child in the container, so the earlier custom
        // view was removed on exit.
        assertEquals(1, ((ViewGroup) video.findViewById(R.id.video_fullView)).getChildCount());
    }

    @Test
    public void guidesPageIsForLoggedInDoctorsAndListsDocumentsGuidesAndBooks() throws Exception {
        MainActivity main = newsTab();
        main.findViewById(R.id.main_zhinan).performClick();
        // Without a login, tapping guides opens the login screen and the pager stays on the news
        // page.
        next(main, PassWordLoginActivity.class);
        assertEquals(0, ((ViewPager) main.findViewById(R.id.news_vp)).getCurrentItem());

        loggedIn("13800000141");
        // A new MainActivity after logging in, so the guides tab now switches the pager to item 1.
        main = guidesTab();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.news_vp)).getCurrentItem());
        RecyclerView documents = rows(main, R.id.zhinanc1_rc, 3);
        assertTrue(texts(documents).contains("文献示例 3\n示例学会\n作者：编写组 3\n关键词：关键词 3\n2020-03-01"));
        // The guides page reuses the news page's radio ids, so the lookup has to be scoped to it.
        guidesButton(main, R.id.newschild_rb_2).performClick();
        assertTrue(texts(rows(main, R.id.zhinanc2_rc, 3)).contains("指南示例 2\n指南副标题 2"));
        guidesButton(main, R.id.newschild_rb_3).performClick();
        assertTrue(texts(rows(main, R.id.zhinanc3_rc, 3)).contains("《书籍示例 1》\n编写组 1\n示例出版社\n1.1MB"));

        documents.getChildAt(1).performClick();
        DocumentDetailActivity document = next(main, DocumentDetailActivity.class);
        String shown = texts(document.getWindow().getDecorView());
        // The assertion message is the whole shown text, so a mismatch prints what the screen
        // actually showed.
        assertTrue(shown, shown.contains("文献示例 2\n示例学会\n编写组 2\n2020-02-01\n\n这是第 2 条文献的示例正文"));
    }

    @Test
    public void downloadsGoToTheStandInAndLandInTheStorageFolder() throws Exception {
        loggedIn("13800000142");
        MainActivity main = guidesTab();
        guidesButton(main, R.id.newschild_rb_2).performClick();
        View guide = rows(main, R.id.zhinanc2_rc, 3).getChildAt(0);
        ImageView icon = (ImageView) guide.findViewById(R.id.dguide_rc_download);
        icon.performClick();
        // The row's icon changes to the completed image once the download finishes. The file must
        // then be non-empty.
        await(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() == R.mipmap.download_completed);
        assertTrue(new File(Environment.getExternalStorageDirectory(), "ZZDoctor/guide-1.pdf").length() > 0);
        guide.performClick();
        // A downloaded guide opens the PDF viewer, passing the guide's path as the "pdf" extra.
        assertTrue(next(main, DocumentDActivity.class).getIntent().getStringExtra("pdf").endsWith("/content/guide/guide-1.pdf"));

        // 文献: 下载 -> 查看, 查看页从文献的地址 (代码里写死的 IP) 取文件, 经设置到替身
        rows(main, R.id.zhinanc1_rc, 3).getChildAt(2).performClick();
        DocumentDetailActivity document = next(main, DocumentDetailActivity.class);
        document.findViewById(R.id.dd_download).performClick();
        // After the download starts, the view icon is shown. Tapping it opens the viewer, which
        // writes document-3.pdf.
        assertTrue(document.findViewById(R.id.dd_look_img).isShown());
        document.findViewById(R.id.dd_look_img).performClick();
        next(document, DocumentDActivity.class);
        File pdf = new File(Environment.getExternalStorageDirectory(), "ZZDoctor/document-3.pdf");
        await(pdf::exists);
    }

    @Test
    public void collectingShowsOnReopeningAndInTheCollections() throws Exception {
        loggedIn("13800000143");
        MainActivity main = guidesTab();
        RecyclerView documents = rows(main, R.id.zhinanc1_rc, 3);
        documents.getChildAt(0).performClick();
        CheckBox box = (CheckBox) next(main, DocumentDetailActivity.class).findViewById(R.id.dd_cb);
        await(() -> "收藏".contentEquals(box.getText())); // 先等页面显示收藏状态: 它的答复也会改勾选
        box.performClick();
        // `server.count("collection")` is the number of stored collections: 1 after collecting the
        // document and 2 after the video.
        await(() -> server.count("collection") == 1);
        documents.getChildAt(0).performClick();
        CheckBox again = (CheckBox) next(main, DocumentDetailActivity.class).findViewById(R.id.dd_cb);
        await(() -> again.isChecked() && "取消".contentEquals(again.getText()) && answered());
        assertNull(ShadowToast.getTextOfLatestToast()); // 打开已收藏的文献不再发收藏 (答复 "收藏已存在")
        Activity collections = Robolectric.buildActivity(ShouCangActivity.class).setup().get();
        collections.findViewById(R.id.shoucang_rb_3).performClick();
        // Tab 3 of the collections screen lists the collected document.
        assertTrue(texts(rows(collections, R.id.shoucang_rc_wenxian, 1)).contains("文献示例 1"));

        main.findViewById(R.id.main_news).performClick();
        main.findViewById(R.id.newschild_rb_3).performClick();
        rows(main, R.id.childvideo_rc, 2).getChildAt(1).performClick();
        CheckBox video = (CheckBox) next(main, DetailActivity2.class).findViewById(R.id.detail_cb);
        await(() -> "收藏".contentEquals(video.getText()));
        video.performClick();
        await(() -> server.count("collection") == 2);
        rows(main, R.id.childvideo_rc, 2).getChildAt(1).performClick();
        CheckBox reopened = (CheckBox) next(main, DetailActivity2.class).findViewById(R.id.detail_cb);
        await(() -> reopened.isChecked() && answered());
        assertNull(ShadowToast.getTextOfLatestToast());
        // Tapping the first video screen's box again removes the collection. This shows the cancel
        // toast, drops the server count back to 1 and resets the label.
        video.performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.count("collection"));
        assertEquals("收藏", video.getText().toString());
    }

    @Test
    public void shareButtonsCountTheShareAndOpenTheShareSheet() throws Exception {
        loggedIn("13800000144");
        MainActivity main = newsTab();
        rows(main, R.id.childnews_rc, 1).getChildAt(0).performClick();
        MeetingDetailsActivity topic = next(main, MeetingDetailsActivity.class);
        tapGuarded(topic.findViewById(R.id.meeting_details_share));
        // The shared text ends with the topic page URL plus its id, t1, and the share is counted
        // on the server.
        assertTrue(shared(topic).endsWith(PAGES + "newnews/news_details.html?id=t1"));
        await(() -> server.count("shareTopic") == 1);

        main.findViewById(R.id.newschild_rb_3).performClick();
        rows(main, R.id.childvideo_rc, 1).getChildAt(0).performClick();
        DetailActivity2 video = next(main, DetailActivity2.class);
        tapGuarded(video.findViewById(R.id.detail_share));
        assertTrue(shared(video).endsWith(PAGES + "video.html?id=v1"));
        await(() -> server.count("shareVideo") == 1);
    }

    @Test
    public void errorPaths() throws Exception {
        // 未登录分享: 去登录
        MainActivity main = newsTab();
        rows(main, R.id.childnews_rc, 1).getChildAt(0).performClick();
        MeetingDetailsActivity topic = next(main, MeetingDetailsActivity.class);
        tapGuarded(topic.findViewById(R.id.meeting_details_share));
        // Sharing while logged out opens the login screen and closes the topic screen.
        next(topic, PassWordLoginActivity.class);
        assertTrue(topic.isFinishing());

        // 没下载的指南、书籍点开: 先下载; 下载失败: 提示, 图标不变
        loggedIn("13800000145");
        main = guidesTab();
        guidesButton(main, R.id.newschild_rb_2).performClick();
        View guide = rows(main, R.id.zhinanc2_rc, 1).getChildAt(0);
        // Tapping a guide or book that has not been downloaded only shows the "download first"
        // toast.
        guide.performClick();
        assertEquals("请先下载", ShadowToast.getTextOfLatestToast());
        guidesButton(main, R.id.newschild_rb_3).performClick();
        rows(main, R.id.zhinanc3_rc, 1).getChildAt(0).performClick();
        assertEquals("请先下载", ShadowToast.getTextOfLatestToast());
        System.setProperty("doctor_pro.server", "http://127.0.0.1:1");
        try {
            guide.findViewById(R.id.dguide_rc_download).performClick();
            await(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("doctor_pro.server", server.url());
        }
        ImageView icon = (ImageView) guide.findViewById(R.id.dguide_rc_download);
        // After the failed download, the icon still shows the not-downloaded image.
        assertEquals(R.mipmap.download, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * A fresh MainActivity switched to the news tab; the lists load asynchronously, so callers
     * wait through `rows`.
     */
    private static MainActivity newsTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_news).performClick();
        return main;
    }

    private static MainActivity guidesTab() {
        MainActivity main = newsTab();
        main.findViewById(R.id.main_zhinan).performClick();
        return main;
    }

    /** 指南页自己的按钮 (资讯页有同名的) */
    private static View guidesButton(Activity main, int id) {
        // Searching from the guides pager's parent finds that page's button, not the news page's
        // button with the same id.
        return ((View) main.findViewById(R.id.zhinan_vp).getParent()).findViewById(id);
    }

    private static RecyclerView rows(Activity screen, int id, int n) throws Exception {
        RecyclerView list = (RecyclerView) screen.findViewById(id);
        // Waits until at least n rows exist as child views; rows beyond the screen may not be
        // present.
        await(() -> list.getChildCount() >= n);
        return list;
    }

    private static String url(Activity screen, int id) {
        // The last URL the WebView was asked to load, as recorded by Robolectric's shadow.
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
    }

    /** 分享面板里的文字 */
    private static String shared(Activity screen) {
        // The screen must have started a chooser; the text is read from the Intent wrapped inside
        // it.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
