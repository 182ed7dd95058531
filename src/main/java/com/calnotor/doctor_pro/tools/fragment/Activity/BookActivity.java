/*
 * Shows a vertical list of books fetched from a search service and, when a row is tapped, opens
 * DocumentDActivity only if a file with the same name as the last segment of that book's pdf path
 * already exists under ZZDoctor on external storage; otherwise a toast asks the user to download
 * first. The list is loaded in onResume while it is still empty, asking for page 1 with 100
 * entries, and the rows are appended to the list the adapter holds. The ivback view and the back
 * key both open MainActivity with pageindex "1" and finish this screen.
 */
package com.calnotor.doctor_pro.tools.fragment.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.news.fragment.FullLinearLayout;
import com.calnotor.doctor_pro.news.fragment.LoadingDialog;
import com.calnotor.doctor_pro.news.fragment.adapter.DBookRcItemAdapter;
import com.calnotor.doctor_pro.news.fragment.bean.DBookRBean;
import com.calnotor.doctor_pro.news.fragment.bean.DBookRData;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DocumentDActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

public class BookActivity extends BaseActivity {
    private ImageView ivback;
    LoadingDialog loadingDialog;
    private DBookRcItemAdapter adapter;
    /**
     * Shared with the adapter as the same instance, so adding to it and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private List<DBookRData> list=new ArrayList<>();
    private RecyclerView mZhinanc3_rc;
    /**
     * Starts as a timestamped name from getPdfFileName during field initialisation and is replaced
     * on every item click with the path of the tapped book's file.
     */
    String path = Environment.getExternalStorageDirectory() + "/ZZDoctor/" + getPdfFileName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);
        initView();
        initData();
    }

    private void initView() {
        mZhinanc3_rc= (RecyclerView) findViewById(R.id.zhinanc3_rc);
        mZhinanc3_rc.setNestedScrollingEnabled(false);
        FullLinearLayout linearLayoutManager=new FullLinearLayout(BookActivity.this,0);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mZhinanc3_rc.setLayoutManager(linearLayoutManager);

        ivback = (ImageView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);
    }
    private void initData() {
        // The adapter gets the shared list before any data arrives; rows appear when getDatas
        // fills the list.
        adapter=new DBookRcItemAdapter(this,list);
        mZhinanc3_rc.setAdapter(adapter);
        adapter.setOnItemClickLitener(new DBookRcItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, DBookRData padData, int position) {
                // The relative pdf path is appended to a host prefix; for a path of "/book/a.pdf"
                // the split on "/" gives "a.pdf" as its last element, so the local file checked is
                // ZZDoctor/a.pdf.
                String pdf="https://files.scales.example"+list.get(position).getPdf();

                if (!TextUtils.isEmpty(pdf)) {
                    String[] split = pdf.split("/");

                    path=Environment.getExternalStorageDirectory() + "/ZZDoctor/" + split[split.length-1];
                    File file=new File(Environment.getExternalStorageDirectory() + "/ZZDoctor/" + split[split.length-1]);
                    if (file.exists()){
                        Intent intent=new Intent(BookActivity.this,DocumentDActivity.class);
                        // The viewer receives the same relative path under a different prefix;
                        // only the final segment takes part in the local existence check above.
                        intent.putExtra("pdf","https://api.scales.example/service"+list.get(position).getPdf());
                        String name = list.get(position).getName();
                        intent.putExtra("title",name);
                        startActivity(intent);
                    }else {
                        ShowToast.showToast(BookActivity.this,"请先下载");
                    }
                
            }
        }
    });
    }



    /**
     * Returns "IMG_" followed by the current date and time as yyyyMMdd_HHmmss digits, then
     * "xxx.pdf".
     */
    private String getPdfFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat(
                "'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + "xxx.pdf";
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivback:
                Intent intent=new Intent(BookActivity.this,MainActivity.class);
                intent.putExtra("pageindex","1");
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(BookActivity.this, MainActivity.class);
            intent.putExtra("pageindex", "1");
            startActivity(intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching only while the list is empty keeps the rows from being appended a second time
        // when the user returns from the document viewer.
        if (list.size()<=0){
            getDatas("1","100");
        }
    }
    private void getDatas(String pageno, String size) {

        RequestParams params = new RequestParams("https://files.scales.example/app/site/book/d/searchBook");
        params.addBodyParameter("pageNo", pageno);
        params.addBodyParameter("pageSize", size);

        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    DBookRBean o = GsonUtil.GsonToBean(result, DBookRBean.class);
                    // Rows are only added when the code is 200 and the returned list is non-empty;
                    // an empty reply leaves the list empty, so the next onResume requests again.
                    if (o.getCode()==200) {
                        if (o.getSUCCESS().size()!=0){
                            list.addAll(o.getSUCCESS());
                            adapter.notifyDataSetChanged();
                        }

                    } else {
                        ShowToast.showToast(BookActivity.this, o.getMessage());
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
