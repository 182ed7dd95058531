/*
 * Fills the search history screen with clickable keyword chips once one hot-keyword request
 * succeeds. The first row, search_flayout_one, gets the comma-separated history text from
 * Setting.getHistory, then the hot keywords whose ids appear in Setting.getTags. The second row,
 * search_flayout_two, gets up to ten hot keywords. Clicking a chip posts a ThirdEvent carrying its
 * history text or keyword id, which SearchActivity turns into a search; a second-row click also
 * saves the id to the tags first. The two header labels clear the first row and fold or unfold the
 * second.
 */
package com.calnotor.doctor_pro.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class HistoryFragment extends BaseFragment {
    /**
     * The two chip rows: history plus saved-tag keywords in the first, hot keywords in the second.
     */
    private FlowLayout search_flayout_one, search_flayout_two;
    private TextView history_delete_one, history_delete_two;
    /**
     * Copy of the saved tags, used only to pick which hot keywords get a chip in the first row.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Hot keywords from the response; click listeners look items up by index, so the list must not
     * be reordered or trimmed after the chips are built.
     */
    private List<TJData> listTwo = new ArrayList<>();
    /**
     * Set to true while the second row is folded away and back to false when it is unfolded.
     */
    private boolean flag = false;
    /**
     * Scratch list rebuilt from Setting.getTags on every second-row chip click.
     */
    List<String> lisAt = new ArrayList<>();
    private LinearLayout history_fragment_lll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView looks up its ids in this layout, so the layout is set before it runs.
        setFragmentContentView(R.layout.fragment_history);

        initView();
        initData();
        initListener();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        search_flayout_one = (FlowLayout) findViewById(R.id.search_flayout_one);
        search_flayout_two = (FlowLayout) findViewById(R.id.search_flayout_two);
        history_delete_one = (TextView) findViewById(R.id.history_delete_one);
        history_delete_two = (TextView) findViewById(R.id.history_delete_two);
        history_fragment_lll = (LinearLayout) findViewById(R.id.history_fragment_lll);
    }

    private void initData() {
        // The only data load. Every chip, history ones included, is built inside the request
        // callback, so nothing shows until a code-200 reply arrives.
        getTDatas();
    }

    private void initListener() {
        setOnClick(history_delete_one);
        setOnClick(history_delete_two);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.history_delete_one:
                // Clears the stored tags and the history, then hides the first row and its
                // container; the chips already added stay in the row, only hidden.
                Setting.cleanList();
                Setting.clearHistory();
                search_flayout_one.setVisibility(View.GONE);
                history_fragment_lll.setVisibility(View.GONE);
                break;
            case R.id.history_delete_two:
                // The label text holds the row's state: the first label means the row is shown,
                // and a click hides it and swaps the label. The second label reverses that. Any
                // other text makes the click do nothing.
                if ("关闭".equals(history_delete_two.getText().toString())) {
                    search_flayout_two.setVisibility(View.GONE);
                    history_delete_two.setText("打开");
                    flag = true;
                } else if ("打开".equals(history_delete_two.getText().toString())) {
                    search_flayout_two.setVisibility(View.VISIBLE);
                    history_delete_two.setText("关闭");
                    flag = false;
                }
                break;
        }
    }

    private void getTDatas() {
        RequestParams params = new RequestParams("https://api.example/app/dot/keyword/d/searchKeywordHotSearch");
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body, or one that maps to no bean, is ignored silently; only a non-200
                // code shows the server message.
                if (result != null) {
                    TJBean bean = GsonUtil.GsonToBean(result, TJBean.class);
                    if (bean != null) {
                        if (bean.getCode() == 200) {
                            // History is one comma-separated string. For example "a,,b" splits
                            // into "a", "", "b", and the empty piece is skipped, so two chips
                            // appear.
                            String[] split = Setting.getHistory().split(",");
                            for (int i = 0; i < split.length; i++) {
                                if (!TextUtils.isEmpty(split[i])) {
                                    TextView textView = new TextView(getContext());
                                    // Fixed chip height of 80 and margins of 6 and 12, given in
                                    // pixels, not dp; the same styling is repeated for all three
                                    // chip kinds.
                                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80);
                                    layoutParams.setMargins(6, 0, 0, 12);
                                    textView.setLayoutParams(layoutParams);
                                    textView.setPadding(6, 6, 6, 6);
                                    textView.setSingleLine();
                                    textView.setGravity(Gravity.CENTER);
                                    textView.setBackgroundResource(R.drawable.history_text_shape);
                                    textView.setText(split[i]);
                                    textView.setTextSize(16);
                                    textView.setTextColor(getResources().getColor(R.color.white));
                                    search_flayout_one.addView(textView);
                                    // Captures the index so the listener posts this chip's history
                                    // text, not a keyword id, as the search key.
                                    final int finalJ = i;
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            EventBus.getDefault().post(new ThirdEvent(split[finalJ]));
                                        }
                                    });
                                }
                            }
                            // Appends, so a second successful callback on the same fragment would
                            // double the keywords.
                            listTwo.addAll(bean.getSUCCESS());
                            // show at most the first 10 hot keywords
                            for (int i = 0; i < 10 && i < listTwo.size(); i++) {
                                TextView textView = new TextView(getContext());
                                ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80);
                                layoutParams.setMargins(6, 0, 0, 12);
                                textView.setLayoutParams(layoutParams);
                                textView.setPadding(6, 6, 6, 6);
                                textView.setSingleLine();
                                textView.setGravity(Gravity.CENTER);
                                textView.setBackgroundResource(R.drawable.history_text_shape);
                                textView.setText(listTwo.get(i).getKeyName());
                                textView.setTextSize(16);
                                textView.setTextColor(getResources().getColor(R.color.white));
                                search_flayout_two.addView(textView);
                                final int finalI = i;
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Rebuilds the saved tags, adds this keyword's id only if
                                        // absent, saves them, then posts. Because the id is
                                        // already stored, SearchActivity's handler does not add it
                                        // again.
                                        lisAt.clear();
                                        if (Setting.getTags() != null) {
                                            lisAt.addAll(Setting.getTags());
                                        }
                                        if (!lisAt.contains(listTwo.get(finalI).getId())) {
                                            lisAt.add(listTwo.get(finalI).getId());
                                        }
                                        Setting.setTags(lisAt);
                                        EventBus.getDefault().post(new ThirdEvent(listTwo.get(finalI).getId()));
                                    }
                                });
                            }
                            // Saved tags are matched against every hot keyword. Each match adds a
                            // chip to the first row after the history chips, in the order the tags
                            // were saved. A tag id that appears twice gives two chips, and ids
                            // with no hot keyword, such as typed-query ids, give none.
                            if (Setting.getTags() != null) {
                                list.addAll(Setting.getTags());
                            }
                            for (int i = 0; i < list.size(); i++) {
                                for (int j = 0; j < listTwo.size(); j++) {
                                    if (listTwo.get(j).getId().equals(list.get(i))) {
                                        TextView textView = new TextView(getContext());
                                        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 80);
                                        layoutParams.setMargins(6, 0, 0, 12);
                                        textView.setLayoutParams(layoutParams);
                                        textView.setPadding(6, 6, 6, 6);
                                        textView.setSingleLine();
                                        textView.setGravity(Gravity.CENTER);
                                        textView.setBackgroundResource(R.drawable.history_text_shape);
                                        textView.setText(listTwo.get(j).getKeyName());
                                        textView.setTextSize(16);
                                        textView.setTextColor(getResources().getColor(R.color.white));
                                        search_flayout_one.addView(textView);
                                        final int finalJ = j;
                                        textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Posts the keyword id, the same value a second-row
                                                // click would send, but does not touch the saved
                                                // tags.
                                                EventBus.getDefault().post(new ThirdEvent(listTwo.get(finalJ).getId()));
                                            }
                                        });
                                    }
                                }
                            }
                        } else {
                            // Non-200 code: the server message is shown and neither row gets
                            // chips.
                            ShowToast.showToast(getContext(), bean.getMessage());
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

}
