/*
 * Lists books from a paged book search endpoint and opens a PDF viewer for a tapped row when its
 * file is already saved under the ZZDoctor folder on external storage. The list field and the
 * adapter share one ArrayList, so the network callback appends rows and then notifies the adapter.
 * Loading starts from setUserVisibleHint the first time the fragment is visible with an empty
 * list, asking for page 1 with up to 100 items. initView must run before initData, because
 * initData sets the adapter on the RecyclerView that initView finds.
 */
package com.calnotor.doctor_pro.news.fragment.zhinan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.FullLinearLayout;
import com.calnotor.doctor_pro.news.fragment.LoadingDialog;
import com.calnotor.doctor_pro.news.fragment.adapter.DBookRcItemAdapter;
import com.calnotor.doctor_pro.news.fragment.bean.DBookRBean;
import com.calnotor.doctor_pro.news.fragment.bean.DBookRData;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DocumentDActivity;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

public class ZhiNanChild3 extends BaseFragment {
    private RecyclerView mZhinanc3_rc;
    private List<DBookRData> list = new ArrayList<>();
    private DBookRcItemAdapter adapter;
    /**
     * Set during construction to a timestamped name from getPdfFileName, and overwritten with the
     * tapped row's local file path on each click.
     */
    String path = Environment.getExternalStorageDirectory() + "/ZZDoctor/" + getPdfFileName();
    LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment_zhinan_child3);
        initView();
        initData();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initView() {
        mZhinanc3_rc = (RecyclerView) findViewById(R.id.zhinanc3_rc);
        // Nested scrolling is off, so the list takes no part in an enclosing container's nested
        // scrolling. The manager is then switched from horizontal to vertical.
        mZhinanc3_rc.setNestedScrollingEnabled(false);
        FullLinearLayout linearLayoutManager = new FullLinearLayout(getContext(), LinearLayoutManager.HORIZONTAL);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mZhinanc3_rc.setLayoutManager(linearLayoutManager);

    }

    private void initData() {
        // The adapter shares list with getDatas, so appended rows appear after
        // notifyDataSetChanged.
        adapter = new DBookRcItemAdapter(getContext(), list);
        mZhinanc3_rc.setAdapter(adapter);
        adapter.setOnItemClickLitener(new DBookRcItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, DBookRData item, int position) {
                Intent intent;
                // The host prefix is always present, so url is never empty and the isEmpty check
                // below does not stop a click.
                String url = "https://api.medlib.example" +list.get(position).getPdf();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // The file name is the last "/" segment. For example, "/x/b/book.pdf" ends in
                // "book.pdf", giving the external storage root plus "/ZZDoctor/book.pdf".
                String[] str = url.split("/");
                path = Environment.getExternalStorageDirectory() + "/ZZDoctor/" + str[str.length - 1];
                File file = new File(Environment.getExternalStorageDirectory() + "/ZZDoctor/" + str[str.length - 1]);
                // If the local copy exists, the viewer gets the remote address on the file host,
                // and its title comes from the row's getName.
                if (file.exists()) {
                    intent = new Intent(getContext(), DocumentDActivity.class);
                    intent.putExtra("pdf","https://files.medlib.example/dotpro"+list.get(position).getPdf());
                    String tit = list.get(position).getName();
                    intent.putExtra("title", tit);
                    startActivity(intent);
                }else{
                    // Without a local copy, a toast asks the user to download first and nothing
                    // opens.
                    ShowToast.showToast(getContext(),"请先下载");
                }
            }
        });
    }


    /**
     * The quoted IMG is literal text. The name is "IMG_", eight date digits, "_", six time digits,
     * then "xxx.pdf", built from the current time in the default time zone.
     */
    private String getPdfFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + "xxx.pdf";
    }
    /**
     * Posts pageNo and pageSize as string form parameters to the book search endpoint.
     */
    private void getDatas(String no,String size) {
        RequestParams params = new RequestParams("https://api.medlib.example/app/dot/book/d/searchBook");
        params.addBodyParameter("pageNo",no);
        params.addBodyParameter("pageSize",size);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null body is skipped. Code 200 with a non-empty SUCCESS list appends it and
                // refreshes the adapter, and other codes toast the server message.
                if (result != null){
                    DBookRBean bean = GsonUtil.GsonToBean(result, DBookRBean.class);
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

            // The empty failure callbacks leave the list empty, so the next visible event repeats
            // the request.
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
        // The empty check means one request per instance once a non-empty page has arrived.
        if (isVisibleToUser && list.size()<=0){
            getDatas("1","100");
        }
    }
}
