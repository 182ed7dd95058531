/*
 * Runs the search screen: HistoryFragment is placed in the search_fragment container at start, and
 * SearchResultFragment is added over it when a search begins. A search starts either from Enter in
 * search_ed or from a ThirdEvent posted by a history chip, received through the EventBus
 * registration made in onCreate. Both paths settle on an id, either a hot keyword's server id or
 * "我+" plus the typed text. They hand it to the result fragment as an argument, a field or a
 * FourEvent, and append it to the tags in Setting. The hot keywords in listTwo load once at start,
 * so until they arrive typed searches always get the prefixed id.
 */
package com.calnotor.doctor_pro.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class SearchActivity extends BaseActivity {
    private ImageView search_activity_back;
    private TextView search_cancel;
    private EditText search_ed;
    private HistoryFragment historyFragment;
    private SearchResultFragment searchResultFragment;
    private FrameLayout search_fragment;
    private FragmentManager fm;
    /**
     * Used only for the first add, since a transaction can be committed once; later changes each
     * begin a new one.
     */
    private FragmentTransaction transaction;
    /**
     * Last resolved search id, kept across key presses.
     */
    private String id;
    private List<TJData> listTwo = new ArrayList<>();
    /**
     * Scratch copy of the saved tags, rebuilt before each save.
     */
    List<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Registered before the fragments exist so no chip event is missed; unregistered in
        // onDestroy.
        EventBus.getDefault().register(this);

        initView();
        initData();
        initListener();
    }

    private void initView() {
        search_fragment = (FrameLayout) findViewById(R.id.search_fragment);
        search_activity_back = (ImageView) findViewById(R.id.search_activity_back);
        search_cancel = (TextView) findViewById(R.id.search_cancel);
        search_ed = (EditText) findViewById(R.id.search_ed);
    }

    private void initData() {
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction();
        historyFragment = new HistoryFragment();
        transaction.add(R.id.search_fragment, historyFragment);
        Bundle bundle = new Bundle();
        // The history fragment gets an empty arguments Bundle.
        historyFragment.setArguments(bundle);
        transaction.commit();

        // Separate request from HistoryFragment's own; it only fills listTwo for matching typed
        // text.
        getTDatas();
    }

    private void initListener() {
        setOnClick(search_activity_back);
        setOnClick(search_cancel);
        search_ed.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // A transaction is begun on every key event but is committed only on an Enter
                // press.
                FragmentTransaction t = getSupportFragmentManager().beginTransaction();
                // Only the key-down of Enter searches, so one press runs one search.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) SearchActivity.this.getSystemService(SearchActivity.this.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Setting.setHistory(search_ed.getText().toString().trim());
                    id = "我+" + search_ed.getText().toString().trim();
                    // The first search creates the result fragment with the id as its argument;
                    // later searches reuse it and announce the id with a FourEvent.
                    if (searchResultFragment == null) {
                        // An exact keyword name match gives its server id. Otherwise, while the
                        // scan goes on, the id becomes "我+" plus the query. With an empty list the
                        // id is "我+" plus the query too.
                        for (int i = 0; i < listTwo.size(); i++) {
                            // Example: keyword names "cold", "flu" and query "flu": at i=0 the id
                            // stays prefixed, at i=1 it matches and takes the server id of "flu".
                            if (listTwo.get(i).getKeyName().equals(search_ed.getText().toString().trim())) {
                                id = listTwo.get(i).getId();
                                break;
                            } else if (listTwo.get(listTwo.size() - 1).getKeyName() != search_ed.getText().toString().trim()) {
                                id = "我+" + search_ed.getText().toString().trim();
                            }
                        }
                        searchResultFragment = new SearchResultFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("id", id);
                        searchResultFragment.setArguments(bundle);
                        // Hides the history view instead of removing it, so it returns unchanged
                        // if shown again.
                        t.hide(historyFragment).add(R.id.search_fragment, searchResultFragment).commit();
                    } else {
                        for (int i = 0; i < listTwo.size(); i++) {
                            if (listTwo.get(i).getKeyName().equals(search_ed.getText().toString().trim())) {
                                id = listTwo.get(i).getId();
                                break;
                            } else if (listTwo.get(listTwo.size() - 1).getKeyName() != search_ed.getText().toString().trim()) {
                                id = "我+" + search_ed.getText().toString().trim();
                            }
                        }
                        // The reused fragment keeps its old argument, so the new id travels only
                        // in this event.
                        EventBus.getDefault().post(new FourEvent(id));
                        // If the fragment has been detached, it is removed and a fresh one,
                        // created without arguments, is added in a second transaction.
                        if (searchResultFragment.isAdded()) {
                            t.hide(historyFragment).show(searchResultFragment).commit();
                        } else {
                            t.hide(historyFragment).remove(searchResultFragment).commit();
                            searchResultFragment = new SearchResultFragment();
                            FragmentTransaction t1 = getSupportFragmentManager().beginTransaction();
                            t1.hide(historyFragment).add(R.id.search_fragment, searchResultFragment).commit();
                        }
                    }
                    // Appends the id with no duplicate check, unlike the chip path, so searching
                    // the same word twice stores its id twice.
                    list.clear();
                    if (Setting.getTags() != null) {
                        //暂存
                        list.addAll(Setting.getTags());
                    }
                    list.add(id);
                    Setting.setTags(list);
                }
                // Returns false so the EditText still handles the key itself.
                return false;
            }
        });

    }

    /**
     * Runs for each ThirdEvent from a history chip, whose message is either a keyword id or raw
     * history text.
     */
    public void onEventMainThread(ThirdEvent event) {
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        String msg = "onEventMainThread收到了消息：" + event.getMsg();
        // A fragment created here gets the id as its argument; both branches below also set its id
        // field directly, because a reused fragment's argument is stale.
        if (searchResultFragment == null) {
            searchResultFragment = new SearchResultFragment();
            Bundle bundle = new Bundle();
            bundle.putString("id", event.getMsg());
            searchResultFragment.setArguments(bundle);
        }
        // Adds the fragment the first time or after it was detached; otherwise it only shows it
        // again.
        if (!searchResultFragment.isAdded()) {
            searchResultFragment.id = event.getMsg();
            t.hide(historyFragment).add(R.id.search_fragment, searchResultFragment).commit();
        } else {
            searchResultFragment.id = event.getMsg();
            t.hide(historyFragment).show(searchResultFragment).commit();
        }
        list.clear();
        if (Setting.getTags() != null) {
            //暂存
            list.addAll(Setting.getTags());
        }
        // Stores the id of this event unless the tag click already stored it.
        if (!list.contains(event.getMsg())) {
            list.add(event.getMsg());
        }
        Setting.setTags(list);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_activity_back:
                // The back icon starts a fresh SearchActivity and finishes this one, which resets
                // to the history view.
                Intent intent = new Intent(this, SearchActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.search_cancel:
                Intent intent1 = new Intent(this, MainActivity.class);
                startActivity(intent1);
                finish();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so a finished activity gets no events.
        EventBus.getDefault().unregister(this);
    }

    private void getTDatas() {
        RequestParams params = new RequestParams("https://api.example/app/dot/keyword/d/searchKeywordHotSearch");
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Log.e("keyword", result);
                    TJBean bean = GsonUtil.GsonToBean(result, TJBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 200) {
                            // Appends the hot keywords. A failed or non-200 reply leaves listTwo
                            // empty, so every typed search gets the prefixed id.
                            listTwo.addAll(bean.getSUCCESS());
                        } else {
                            ShowToast.showToast(SearchActivity.this, bean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callErrorBack(Throwable ex) {
            }

            @Override
            public void callFinishBack() {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to MainActivity and consumes the event; any other key takes the
        // default handling.
        boolean b;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
