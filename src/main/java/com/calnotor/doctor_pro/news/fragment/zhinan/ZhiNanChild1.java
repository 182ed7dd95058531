/*
 * Shows a vertical list of documents from a paged search endpoint, and opens a detail screen when
 * a row is tapped. The list field and the adapter share one ArrayList, so the network callback
 * appends to the list and then tells the adapter to refresh. Loading starts in setUserVisibleHint,
 * not in view creation. The first time the fragment is reported visible with an empty list, it
 * asks for page 1 with up to 100 items.
 */
package com.calnotor.doctor_pro.news.fragment.zhinan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.FullLinearLayout;
import com.calnotor.doctor_pro.news.fragment.adapter.DBookItemAdapter;
import com.calnotor.doctor_pro.news.fragment.bean.DBookBean;
import com.calnotor.doctor_pro.news.fragment.bean.DBookData;
import com.calnotor.doctor_pro.news.fragment.zhinan.zhinandetial.DocumentDetailActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ZhiNanChild1 extends BaseFragment{
    private RecyclerView mZhinanc1_rc;
    /**
     * Backing store shared with the adapter; it only grows, because successful responses are
     * appended and nothing here clears it.
     */
    private List<DBookData> list = new ArrayList<>();
    private DBookItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is set before initView so that the lookups there resolve against this layout.
        setFragmentContentView(R.layout.fragment_zhinan_child1);
        initView();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        mZhinanc1_rc = (RecyclerView) findViewById(R.id.zhinanc1_rc);
        // Nested scrolling is turned off, so the list takes no part in an enclosing container's
        // nested scrolling.
        mZhinanc1_rc.setNestedScrollingEnabled(false);
        // The manager is built horizontal and then switched to vertical, so rows stack top to
        // bottom.
        FullLinearLayout linearLayoutManager = new FullLinearLayout(getContext(), LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mZhinanc1_rc.setLayoutManager(linearLayoutManager);
        adapter = new DBookItemAdapter(getContext(), list);
        mZhinanc1_rc.setAdapter(adapter);

        adapter.setOnItemClickLitener(new DBookItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, DBookData item, int position) {
                // Each value is read from list at position, the same backing list the adapter
                // shows. The receiver can read these values only under these exact keys, "urll"
                // included.
                Intent intent = new Intent(getContext(), DocumentDetailActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("organ", list.get(position).getOrgan());
                intent.putExtra("name", list.get(position).getAuthor());
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("date", list.get(position).getCreateDate());
                intent.putExtra("pdf", list.get(position).getPdf());
                intent.putExtra("urll", list.get(position).getUrl());
                intent.putExtra("content", list.get(position).getContent());
                startActivity(intent);
            }
        });
    }
    /**
     * pageNo and pageSize are posted as form body parameters and travel as strings, which is why
     * callers pass "1" and "100".
     */
    private void getDatas(String no,String size) {
        RequestParams params = new RequestParams("https://api.medlib.example/app/dot/document/d/searchDocument");
        params.addBodyParameter("pageNo",no);
        params.addBodyParameter("pageSize",size);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is ignored. With code 200, a non-empty SUCCESS list is appended and
                // the adapter refreshed, while an empty one changes nothing, so the next visible
                // event tries again. Any other code shows the server's message as a toast.
                if (result != null){
                    DBookBean bean = GsonUtil.GsonToBean(result, DBookBean.class);
                    if (bean.getCode() == 200){
                        if (bean.getSUCCESS().size() != 0){
                            list.addAll(bean.getSUCCESS());
                            adapter.notifyDataSetChanged();
                        }
                    }else{
                        ShowToast.showToast(getContext(),bean.getMessage());
                    }
                }
            }

            // The cancel, error and finish callbacks do nothing, so after a failure the list stays
            // empty and the load repeats the next time the page becomes visible.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The empty check limits fetching to once per instance after a non-empty load. For
        // example, a first visit with 0 rows requests page 1 with size 100, while a later visit
        // holding 100 rows requests nothing.
        if (isVisibleToUser && list.size()<=0) {
            getDatas("1","100");
        }
    }
}
