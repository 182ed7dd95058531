/*
 * Opens the search screen from the main screen or its news tab and checks hot words, history,
 * results per kind, the detail screens they open, and the EventBus events between search pages.
 * Words go in through type, which presses Enter on the search field. The rows helper waits until
 * the result list holds an exact number of laid-out rows. Each screen reached through screen is
 * collected in screens, and leave then unregisters those screens and their fragments from the
 * default EventBus.
 */
package com.calnotor.doctor_pro.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calnotor.doctor_pro.AppTestSupport;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.news.fragment.zhinan.zhinandetial.DocumentDetailActivity;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DetailActivity2;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.MeetingDetailsActivity;
import com.calnotor.doctor_pro.utils.Setting;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest extends AppTestSupport {

    /**
     * Filled by screen and read by leave after each test.
     */
    private final List<SearchActivity> screens = new ArrayList<>();

    @After
    public void leave() {
        // 这里的界面 finish 后不走 onDestroy, 替它们注销, 免得下个测试的事件送到旧界面
        for (SearchActivity s : screens) {
            // Copying the fragment list lets the activity be appended without changing the list
            // the manager returned.
            List<Object> all = new ArrayList<>(s.getSupportFragmentManager().getFragments());
            all.add(s);
            for (Object o : all) {
                // Only objects still registered are unregistered, since not every fragment or
                // screen subscribes.
                if (EventBus.getDefault().isRegistered(o)) {
                    EventBus.getDefault().unregister(o);
                }
            }
        }
    }

    @Test
    public void hotWordsAndHistoryShowATapSearchesAndClearEmptiesThem() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_search).performClick();
        SearchActivity search = screen(main);
        ViewGroup hot = (ViewGroup) search.findViewById(R.id.search_flayout_two);
        // The three hot words arrive asynchronously, and in this test the history starts empty.
        await(() -> hot.getChildCount() == 3);
        assertEquals("示例\n指南\n会议\n", texts(hot));
        assertEquals("", texts(search.findViewById(R.id.search_flayout_one)));

        // Tapping the first hot word, 示例, searches it and shows three document rows.
        hot.getChildAt(0).performClick();
        assertTrue(texts(rows(search, 3)).contains("文献示例 1\n2020-01-01"));
        type(search, "文献示例 2");
        assertEquals("文献示例 2\n2020-02-01 \n", texts(rows(search, 1)));

        // 返回: 搜索页重开, 历史里有输入的词和点过的热词
        search.findViewById(R.id.search_activity_back).performClick();
        // The back view starts a new search screen, which is picked up from the old one.
        search = screen(search);
        ViewGroup history = (ViewGroup) search.findViewById(R.id.search_flayout_one);
        await(() -> history.getChildCount() == 2);
        // History lists the newest word first: the typed 文献示例 2, then the tapped hot word 示例.
        assertEquals("文献示例 2\n示例\n", texts(history));
        history.getChildAt(0).performClick();
        assertEquals("文献示例 2\n2020-02-01 \n", texts(rows(search, 1)));

        search.findViewById(R.id.search_activity_back).performClick();
        search = screen(search);
        ViewGroup hot2 = (ViewGroup) search.findViewById(R.id.search_flayout_two);
        await(() -> hot2.getChildCount() == 3);
        // history_delete_two toggles the hot word area. The first tap hides it and the second
        // shows it again.
        search.findViewById(R.id.history_delete_two).performClick();
        assertFalse(hot2.isShown());
        search.findViewById(R.id.history_delete_two).performClick();
        assertTrue(hot2.isShown());
        // history_delete_one clears history both on screen and in Setting, where the history
        // becomes an empty string and the tags become null.
        search.findViewById(R.id.history_delete_one).performClick();
        assertFalse(search.findViewById(R.id.search_flayout_one).isShown());
        assertEquals("", Setting.getHistory());
        assertNull(Setting.getTags());
    }

    @Test
    public void resultsComeByKindAndOpenTheirDetails() throws Exception {
        SearchActivity search = fromNewsTab();
        await(() -> ((ViewGroup) search.findViewById(R.id.search_flayout_two)).getChildCount() == 3);

        type(search, "示例");
        RecyclerView list = rows(search, 3);
        assertEquals("文献示例 1\n2020-01-01 \n文献示例 2\n2020-02-01 \n文献示例 3\n2020-03-01 \n", texts(list));
        // Child 1 is the second row, 文献示例 2, and its detail screen must contain the four asserted
        // lines in order.
        list.getChildAt(1).performClick();
        String shown = texts(next(search, DocumentDetailActivity.class).getWindow().getDecorView());
        assertTrue(shown, shown.contains("文献示例 2\n示例学会\n编写组 2\n2020-02-01"));

        // search_result_rb2 gives 8 rows in which a news row is followed by the first meeting row.
        // Row index 5 must open meeting m1.
        search.findViewById(R.id.search_result_rb2).performClick();
        assertTrue(texts(rows(search, 8)).contains("资讯示例 5\n2020-05-01 \n会议示例 1"));
        list.getChildAt(5).performClick();
        assertEquals("m1", next(search, MeetingDetailsActivity.class).getid());

        // search_result_rb3 gives three rows, and the third opens DetailActivity2 with id v3.
        search.findViewById(R.id.search_result_rb3).performClick();
        rows(search, 3).getChildAt(2).performClick();
        assertEquals("v3", next(search, DetailActivity2.class).getid());
    }

    @Test
    public void tagsAndNewWordsReachTheResultsAsEvents() throws Exception {
        // Heard collects events for the whole test, and the finally block removes it even if an
        // assertion fails.
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            SearchActivity search = fromNewsTab();
            ViewGroup hot = (ViewGroup) search.findViewById(R.id.search_flayout_two);
            await(() -> hot.getChildCount() == 3);
            hot.getChildAt(0).performClick();
            rows(search, 3);
            search.findViewById(R.id.search_result_rb3).performClick();
            rows(search, 3);
            // 结果页已在: 新词由 FourEvent 送去, 仍留在所选的视频页
            type(search, "视频示例 2");
            assertEquals("视频示例 2\n2020-02-01 \n", texts(rows(search, 1)));
            // 会议 finds no rows while the third kind is selected, but shows three meeting rows once
            // search_result_rb2 is chosen.
            type(search, "会议");
            rows(search, 0);
            search.findViewById(R.id.search_result_rb2).performClick();
            assertEquals("会议示例 1\n2020-01-01 \n会议示例 2\n2020-02-01 \n会议示例 3\n2020-03-01 \n", texts(rows(search, 3)));
            // The expected list holds one ThirdEvent message followed by two FourEvent messages,
            // in the order they were received.
            assertEquals("[Third k1, Four 我+视频示例 2, Four k3]", heard.events.toString());
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }

    @Test
    public void anEmptyKeywordOrNoMatchShowsNoResults() throws Exception {
        SearchActivity search = fromNewsTab();
        await(() -> ((ViewGroup) search.findViewById(R.id.search_flayout_two)).getChildCount() == 3);
        // Each search waits for its exact count. A single space gives 0 rows and so does an
        // unmatched word, while 示例 gives 3 again after either.
        type(search, "示例");
        rows(search, 3);
        type(search, " ");
        rows(search, 0);
        type(search, "示例");
        rows(search, 3);
        type(search, "脑出血");
        rows(search, 0);
        // 空词不进历史
        search.findViewById(R.id.search_activity_back).performClick();
        SearchActivity again = screen(search);
        await(() -> ((ViewGroup) again.findViewById(R.id.search_flayout_one)).getChildCount() > 0);
        // The history holds no blank entry, and repeated words stay as separate entries.
        assertEquals("示例\n示例\n脑出血\n示例\n示例\n", texts(again.findViewById(R.id.search_flayout_one)));
    }

    /** 听 EventBus 上搜索页之间的事件 */
    public static class Heard {
        /**
         * Each message is prefixed with its event type, so kind and order are checked by one
         * toString comparison.
         */
        final List<String> events = new ArrayList<>();

        /**
         * This EventBus finds subscriber methods by the name onEvent and their parameter type, so
         * both handlers must stay public and keep this name.
         */
        public void onEvent(ThirdEvent e) {
            events.add("Third " + e.getMsg());
        }

        public void onEvent(FourEvent e) {
            events.add("Four " + e.getMsg());
        }
    }

    private SearchActivity fromNewsTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The search button is looked up inside the parent of news_vp. This selects the one beside
        // the news pager rather than the first main_search in the window.
        main.findViewById(R.id.rb_news).performClick();
        ((View) main.findViewById(R.id.news_vp).getParent()).findViewById(R.id.main_search).performClick();
        return screen(main);
    }

    /** 搜索页, 等它的热词都到了 (搜索时按页面自己的热词表找词的 id) */
    private SearchActivity screen(android.app.Activity from) throws Exception {
        SearchActivity s = next(from, SearchActivity.class);
        // Added before waiting, so leave unregisters the screen even if the wait fails.
        screens.add(s);
        await(() -> answered());
        return s;
    }

    /** 输入并按回车 */
    private static void type(SearchActivity search, String word) {
        EditText ed = (EditText) search.findViewById(R.id.search_ed);
        // Making the field the activity's current focus serves code that asks for the focused view
        // when Enter is handled.
        shadowOf(search).setCurrentFocus(ed);
        ed.setText(word);
        // Both a down and an up Enter event are sent, so a listener acting on either action runs.
        ed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        ed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static RecyclerView rows(SearchActivity search, int n) throws Exception {
        // The list is null until the result page is shown. The count is of laid-out child views,
        // and n of 0 waits for the list to empty.
        await(() -> search.findViewById(R.id.search_result_rc) != null
                && ((RecyclerView) search.findViewById(R.id.search_result_rc)).getChildCount() == n);
        return (RecyclerView) search.findViewById(R.id.search_result_rc);
    }
}
