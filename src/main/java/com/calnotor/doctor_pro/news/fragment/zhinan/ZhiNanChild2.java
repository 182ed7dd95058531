/*
 * Lists guides from a paged guide search endpoint and opens a PDF viewer for a tapped row, but
 * only when a copy is already saved on external storage. The list and the adapter share one
 * ArrayList, so the network callback appends rows and then notifies the adapter. Fetching starts
 * from setUserVisibleHint the first time the fragment is visible with an empty list, requesting
 * page 1 with up to 100 items. onCreateView must run initView before initData, because initData
 * attaches the adapter to the RecyclerView that initView looks up.
 */
package com.calnotor.doctor_pro.news.fragment.zhinan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.FullLinearLayout;
import com.calnotor.doctor_pro.news.fragment.adapter.DGuideItemAdapter;
import com.calnotor.doctor_pro.news.fragment.bean.DGuideBean;
import com.calnotor.doctor_pro.news.fragment.bean.DGuideData;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DocumentDActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ZhiNanChild2 extends BaseFragment{
    private RecyclerView mZhinanc2_rc;
    private List<DGuideData> list = new ArrayList<>();
    private DGuideItemAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment_zhinan_child2);
        initView();
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initData() {
        // The adapter wraps the same list that getDatas later fills, so no data is passed to it
        // afterwards.
        adapter = new DGuideItemAdapter(getContext(), list);
        mZhinanc2_rc.setAdapter(adapter);
        adapter.setOnItemClickLitener(new DGuideItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, DGuideData item, int position) {
                // The local file name is the last "/" segment of the pdf path. For example, a pdf
                // of "/upload/g/a.pdf" splits to a last element "a.pdf", which gives the external
                // storage root plus "/ZZDoctor/a.pdf".
                String url = "https://api.medlib.example" + list.get(position).getPdf();
                String[] str = url.split("/");
                String path = Environment.getExternalStorageDirectory() + "/ZZDoctor/" + str[str.length - 1];
                File file = new File(Environment.getExternalStorageDirectory() + "/ZZDoctor/" + str[str.length - 1]);
                // The viewer opens only if that local copy exists; otherwise a toast asks the user
                // to download first and the handler returns.
                if (!file.exists()){
                    ShowToast.showToast(getContext(),"请先下载");return;
                }
                Intent intent = new Intent(getContext(), DocumentDActivity.class);
                // The viewer gets a remote address on the file host, built from the same pdf path,
                // together with the row title.
                intent.putExtra("pdf","https://files.medlib.example/dotpro"+list.get(position).getPdf());
                intent.putExtra("title",list.get(position).getTitle());
                startActivity(intent);
            }
        });

    }

    private void initView() {
        mZhinanc2_rc = (RecyclerView) findViewById(R.id.zhinanc2_rc);
        // Nested scrolling is off, so the list takes no part in an enclosing container's nested
        // scrolling. The manager below ends up vertical, since its horizontal start is overridden.
        mZhinanc2_rc.setNestedScrollingEnabled(false);
        FullLinearLayout linearLayoutManager = new FullLinearLayout(getContext(), LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mZhinanc2_rc.setLayoutManager(linearLayoutManager);
    }


    /**
     * Posts pageNo and pageSize as string form parameters to the guide search endpoint.
     */
    private void getDatas(String no,String size){
        RequestParams params = new RequestParams("https://api.medlib.example/app/dot/guide/d/searchGuide");
        params.addBodyParameter("pageNo",no);
        params.addBodyParameter("pageSize",size);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("jsondata",result);
                // With code 200, non-empty results are appended and the adapter refreshed, and an
                // empty SUCCESS list leaves things as they are. Other codes show the server
                // message in a toast.
                if (result != null){
                    DGuideBean bean = GsonUtil.GsonToBean(result, DGuideBean.class);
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

            // The failure callbacks are empty, so an error leaves the list empty and visibility
            // triggers the request again.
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
        // Fetches only while the list is empty, so after a successful non-empty load, becoming
        // visible again sends no request.
        if (isVisibleToUser && list.size()<=0) {
            getDatas("1","100");
        }
    }

}
