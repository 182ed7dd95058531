/*
 * Loads one user's type "1" entries from the searchCollection endpoint into a vertical list and
 * opens DocumentDetailActivity with the tapped item's fields. onCreateView runs initView, then
 * initData, then initListener. This order matters because initData needs the RecyclerView found in
 * initView, and initListener needs the adapter created in initData. The list field is shared with
 * the adapter, and the network callback refills it.
 */
package com.calnotor.doctor_pro.person.shoucang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.zhinan.zhinandetial.DocumentDetailActivity;
import com.calnotor.doctor_pro.person.shoucang.adapter.DBookItemAdapter_Collect;
import com.calnotor.doctor_pro.person.shoucang.bean.CollectBean;
import com.calnotor.doctor_pro.person.shoucang.bean.CollectDataItem;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.LogUtils;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class WenXianFragment extends BaseFragment {


    private View mView;
    private RecyclerView mShoucang_rc_wenxian;
    private DBookItemAdapter_Collect adapter;


    /**
     * This is the same instance passed to DBookItemAdapter_Collect, so changes made here show up
     * after notifyDataSetChanged.
     */
    private List<CollectDataItem> list = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_sc_wenxian, null);
        initView();
        initData();
        initListener();
        return mView;
    }

    private void initListener() {

        adapter.setOnItemClickLitener(new DBookItemAdapter_Collect.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, CollectDataItem item, int position) {
                // Every extra is read from the backing list at the clicked position, not from the
                // item argument. The keys are the ones DocumentDetailActivity is started with.
                Intent intent = new Intent(getContext(), DocumentDetailActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("organ", list.get(position).getOrgan());
                intent.putExtra("name", list.get(position).getAuthor());
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("date", list.get(position).getCreateDate());
                intent.putExtra("pdf", list.get(position).getPdf());
                // The key is spelled "urll" and must stay that way to match whatever reads it.
                intent.putExtra("urll", list.get(position).getUrl());
                intent.putExtra("type",list.get(position).getType());
                intent.putExtra("content",list.get(position).getContent());
                startActivity(intent);
            }
        });
    }

    private void initData() {

        adapter = new DBookItemAdapter_Collect(getContext(), list);
        mShoucang_rc_wenxian.setAdapter(adapter);


        // The fetch runs after setAdapter, so an empty list is shown until the response is parsed.
        getDatas();

    }

    private void initView() {

        mShoucang_rc_wenxian = ((RecyclerView) mView.findViewById(R.id.shoucang_rc_wenxian));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mShoucang_rc_wenxian.setLayoutManager(linearLayoutManager);
    }

    //加载数据
    private void getDatas() {

        RequestParams params = new RequestParams("https://api.doctor.example/app/dot/collection/d/searchCollection");

        LogUtils.i(Setting.getDid());
        params.addBodyParameter("userid", Setting.getDid());
        // The same endpoint and userid as the other fragments, told apart only by this type value.
        params.addBodyParameter("type", "1");

        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    LogUtils.i(result);
                    // The JSON is parsed into CollectBean. If the result is null, or the parsed
                    // bean is null, nothing happens.
                    CollectBean collectBean = GsonUtil.GsonToBean(result, CollectBean.class);
                    if (collectBean != null) {
                        if (collectBean.getCode() == 200) {
                            // On code 200 the old rows are dropped and the documentList from the
                            // SUCCESS section replaces them, then the adapter is told to redraw.
                            // Any other code shows the server message as a toast.
                            list.clear();
                            list.addAll(collectBean.getSUCCESS().getDocumentList());

                            adapter.notifyDataSetChanged();
                        } else {
                            ShowToast.showToast(getContext(), collectBean.getMessage());
                        }
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable arg0) {

            }

            @Override
            public void callFinishBack() {

            }
        });

    }
}
