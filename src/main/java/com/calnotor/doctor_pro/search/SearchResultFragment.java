/*
 * Runs a keyword search and shows the results in three radio-button tabs, fed by SearchDocument,
 * SearchWenxian and SearchVideo lists. One POST to the search endpoint returns JSON that Gson
 * turns into a SearchBean, whose three lists refill listOne, listTwo and listThree. The checked
 * tab's list is then copied into the shared list that SearchResultRcAdapter displays, followed by
 * notifyDataSetChanged. The keyword starts as the "id" argument and is later replaced by FourEvent
 * posts; onHiddenChanged searches it again. initView, initData and initListener must run in that
 * order, because each uses what the one before it created.
 */
package com.calnotor.doctor_pro.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.zhinan.zhinandetial.DocumentDetailActivity;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DetailActivity2;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.MeetingDetailsActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Xutils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class SearchResultFragment extends BaseFragment {
    private TextView search_result_tv;
    private View search_result_line1;
    private View search_result_line2;
    private View search_result_line3;
    private RadioButton search_result_rb1;
    private RadioButton search_result_rb2;
    private RadioButton search_result_rb3;
    private RecyclerView search_result_rc;
    private LinearLayoutManager linearLayoutManager;
    private SearchResultRcAdapter adapter;
    /**
     * Tab sources: listOne feeds rb1, listTwo feeds rb2 and listThree feeds rb3, and each is
     * refilled whole by every successful response.
     */
    private List<SearchDocument> listOne = new ArrayList<>();
    private List<SearchWenxian> listTwo = new ArrayList<>();
    private List<SearchVideo> listThree = new ArrayList<>();
    /**
     * The adapter holds this same List object, so it must be changed in place with clear and add
     * and then followed by notifyDataSetChanged; assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<SearchDatas> list = new ArrayList<>();
    private String Json;
    /**
     * Static, so the last keyword is shared by every instance of this fragment and outlives any
     * single view; onHiddenChanged and events reload using whatever it holds.
     */
    public static String id;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, id keeps its earlier value, and initData skips the first request if
        // that value is null or empty.
        if(arguments!=null){
            id = arguments.getString("id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        setFragmentContentView(R.layout.fragment_search_result);
        // Paired with unregister in onDestroy; between the two, FourEvent posts reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // initData needs search_result_rc from initView, and initListener needs the adapter made
        // in initData.
        initView();
        initData();
        initListener();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    private void initView() {
        search_result_line1 = findViewById(R.id.search_result_line1);
        search_result_line2 = findViewById(R.id.search_result_line2);
        search_result_line3 = findViewById(R.id.search_result_line3);
        search_result_rb1 = (RadioButton) findViewById(R.id.search_result_rb1);
        search_result_rb2 = (RadioButton) findViewById(R.id.search_result_rb2);
        search_result_rb3 = (RadioButton) findViewById(R.id.search_result_rb3);
        search_result_rc = (RecyclerView) findViewById(R.id.search_result_rc);
        search_result_tv = (TextView) findViewById(R.id.search_result_tv);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        search_result_rc.setLayoutManager(linearLayoutManager);
    }

    private void initData() {
        adapter = new SearchResultRcAdapter(getContext(), list);
        // This view serves the NORMAL row type, which the adapter picks only when the list is
        // empty.
        adapter.setNormalView(View.inflate(getContext(), R.layout.normal_item_layout, null));
        search_result_rc.setAdapter(adapter);
        // The first request runs only for a non-empty keyword; otherwise the list stays empty
        // until an event or onHiddenChanged supplies one.
        if (!TextUtils.isEmpty(id)) {
            getData(id);
        }

    }

    private void initListener() {
        setOnClick(search_result_rb3);
        setOnClick(search_result_rb1);
        setOnClick(search_result_rb2);

        // Rows are read from list by position, so the target depends on which tab built list. rb2
        // opens MeetingDetailsActivity with type "3", and rb3 opens DetailActivity2 with type "2".
        // Anything else, rb1 or no tab checked, opens DocumentDetailActivity with type "1" plus
        // the document fields.
        adapter.setOnItemClickLitener(new SearchResultRcAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, SearchDatas datas, int position) {
                if (search_result_rb2.isChecked()) {
                    Intent intent = new Intent(getContext(), MeetingDetailsActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("title",list.get(position).getTitle());
                    intent.putExtra("type","3");
                    startActivity(intent);
                } else if (search_result_rb3.isChecked()) {
                    Intent intent = new Intent(getContext(), DetailActivity2.class);
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("title",list.get(position).getTitle());
                    intent.putExtra("type","2");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), DocumentDetailActivity.class);
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("type","1");
                    intent.putExtra("title",list.get(position).getTitle());
                    // Only rows built from listOne carry organ, author, pdf, url and content; rows
                    // from the other tabs hold empty strings there.
                    intent.putExtra("organ",list.get(position).getOrgan());
                    intent.putExtra("name",list.get(position).getAuthor());
                    intent.putExtra("date",list.get(position).getDate());
                    intent.putExtra("pdf",list.get(position).getPdf());
                    intent.putExtra("urll",list.get(position).getUrl());
                    intent.putExtra("content",list.get(position).getContent());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * A new keyword arrives on the main thread. All lists are cleared first so the old results
     * are gone while the new ones load.
     */
    public void onEventMainThread(FourEvent event){
        // EventBus finds this handler by its name and its FourEvent parameter. The new keyword
        // replaces the static id, so later reloads use it too.
        id = event.getMsg();
        list.clear();
        listThree.clear();
        listTwo.clear();
        listOne.clear();
        getDataTwo(id);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each case rebuilds list from its tab source without a new request, then shows only that
        // tab's indicator line. For example, with 3 SearchWenxian results, tapping rb2 leaves list
        // with 3 rows.
        switch (v.getId()) {
            case R.id.search_result_rb1:
                list.clear();
                for (int i = 0; i < listOne.size(); i++) {
                    // The fourth SearchDatas argument is always empty here; document rows also
                    // copy organ, author, pdf, url and content for the document detail screen.
                    list.add(new SearchDatas(listOne.get(i).getId(), listOne.get(i).getTitle(), listOne.get(i).getCreateDate(),"",listOne.get(i).getOrgan(),listOne.get(i).getAuthor(),listOne.get(i).getPdf(),listOne.get(i).getUrl(),listOne.get(i).getContent()));
                }
                adapter.notifyDataSetChanged();
                search_result_line1.setVisibility(View.VISIBLE);
                search_result_line2.setVisibility(View.INVISIBLE);
                search_result_line3.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_result_rb2:
                list.clear();
                for (int i = 0; i < listTwo.size(); i++) {
                    // Rows here carry only id, title and date, with empty strings for the rest;
                    // the click handler for this tab reads only id and title.
                    list.add(new SearchDatas(listTwo.get(i).getId(), listTwo.get(i).getTitle(), listTwo.get(i).getCreateDate(),"","","","","",""));
                }
                adapter.notifyDataSetChanged();
                search_result_line1.setVisibility(View.INVISIBLE);
                search_result_line2.setVisibility(View.VISIBLE);
                search_result_line3.setVisibility(View.INVISIBLE);
                break;
            case R.id.search_result_rb3:
                list.clear();
                for (int i = 0; i < listThree.size(); i++) {
                    list.add(new SearchDatas(listThree.get(i).getId(), listThree.get(i).getTitle(), listThree.get(i).getCreateDate(),"","","","","",""));
                }
                adapter.notifyDataSetChanged();
                search_result_line1.setVisibility(View.INVISIBLE);
                search_result_line2.setVisibility(View.INVISIBLE);
                search_result_line3.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this, no more FourEvent posts reach this instance.
        EventBus.getDefault().unregister(this);
    }


    /**
     * First load: fills the three tab lists and appends the document rows to list, so the document
     * tab is what shows first.
     */
    private void getData(String name) {
        RequestParams params = new RequestParams("https://api.search-host.example/dotpro/app/dot/search/d/superSearch");
        params.addBodyParameter("keyword", name);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // Only a non-null result is used. A null result, or a cancelled or failed request,
                // changes nothing, because the other callbacks are empty.
                if (result != null) {
                    Json = result;
                    listOne.clear();
                    listTwo.clear();
                    listThree.clear();
                    // The SearchBean's document, information and video lists go into listOne,
                    // listTwo and listThree respectively.
                    SearchBean searchBean = GsonUtil.GsonToBean(result, SearchBean.class);
                    listOne.addAll(searchBean.getDocument());
                    listTwo.addAll(searchBean.getInformation());
                    listThree.addAll(searchBean.getVideo());
                    for (int i = 0; i < listOne.size(); i++) {
                        list.add(new SearchDatas(listOne.get(i).getId(), listOne.get(i).getTitle(), listOne.get(i).getCreateDate(),"",listOne.get(i).getOrgan(),listOne.get(i).getAuthor(),listOne.get(i).getPdf(),listOne.get(i).getUrl(),listOne.get(i).getContent()));
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {

            }
        });
    }

    /**
     * Used for later reloads: replaces the tab lists and then rebuilds list for whichever tab is
     * checked, so the tab the user chose is kept. Each response replaces the tab lists, so
     * overlapping reloads do not duplicate results.
     */
    private void getDataTwo(String name) {
        RequestParams params = new RequestParams("https://api.search-host.example/dotpro/app/dot/search/d/superSearch");
        params.addBodyParameter("keyword", name);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    Json = result;
                    listOne.clear();
                    listTwo.clear();
                    listThree.clear();
                    SearchBean searchBean = GsonUtil.GsonToBean(result, SearchBean.class);
                    listOne.addAll(searchBean.getDocument());
                    listTwo.addAll(searchBean.getInformation());
                    listThree.addAll(searchBean.getVideo());
                    // The checked radio button picks which tab list is copied. With none checked,
                    // the document list is used, matching the first load.
                    if (search_result_rb2.isChecked()) {
                        list.clear();
                        for (int i = 0; i < listTwo.size(); i++) {
                            list.add(new SearchDatas(listTwo.get(i).getId(), listTwo.get(i).getTitle(), listTwo.get(i).getCreateDate(),"","","","","",""));
                        }
                        adapter.notifyDataSetChanged();
                    } else if (search_result_rb3.isChecked()) {
                        list.clear();
                        for (int i = 0; i < listThree.size(); i++) {
                            list.add(new SearchDatas(listThree.get(i).getId(), listThree.get(i).getTitle(), listThree.get(i).getCreateDate(),"","","","","",""));
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        list.clear();
                        for (int i = 0; i < listOne.size(); i++) {
                            list.add(new SearchDatas(listOne.get(i).getId(), listOne.get(i).getTitle(), listOne.get(i).getCreateDate(),"",listOne.get(i).getOrgan(),listOne.get(i).getAuthor(),listOne.get(i).getPdf(),listOne.get(i).getUrl(),listOne.get(i).getContent()));
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {

            }
        });
    }

    /**
     * Runs both when the fragment is hidden and when it is shown, since hidden is not checked.
     * Each time, the lists are emptied and the keyword in id is searched again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The rows come back only when the response rebuilds list; if the request fails, the lists
        // stay empty.
        list.clear();
        listThree.clear();
        listTwo.clear();
        listOne.clear();
        getDataTwo(id);
    }
}
