/*
 * Shows a vertical list of guide entries fetched from a paged search endpoint and opens a guide in
 * DocumentDActivity once its PDF has been downloaded. onResume triggers getDatas only while the
 * shared list is empty; the response is appended into that same list, which the adapter wraps,
 * followed by notifyDataSetChanged. An item click looks for a file under the external-storage
 * ZZDoctor folder named after the last segment of the item's pdf path and asks the user to
 * download first if it is absent. The back icon and the Back key both open MainActivity with
 * pageindex "1" and finish this screen.
 */
package com.calnotor.doctor_pro.tools.fragment.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.news.fragment.FullLinearLayout;
import com.calnotor.doctor_pro.news.fragment.adapter.DGuideItemAdapter;
import com.calnotor.doctor_pro.news.fragment.bean.DGuideBean;
import com.calnotor.doctor_pro.news.fragment.bean.DGuideData;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DocumentDActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class ZhiNanActivity extends BaseActivity {

    private LinearLayout activity_zhi_nan;
    private TextView change_info_save;
    private RecyclerView zhinanc2_rc;
    private ImageView ivback;
    private RecyclerView mZhinanc2_rc;
    private DGuideItemAdapter adapter;
    /**
     * The adapter holds this exact list, so it must be changed in place and then notified, never
     * reassigned.
     */
    private List<DGuideData> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhi_nan);
        initView();
        // initData must follow initView because it needs mZhinanc2_rc to attach the adapter.
        initData();
    }

    private void initData() {
        adapter = new DGuideItemAdapter(this, list);
        mZhinanc2_rc.setAdapter(adapter);
        adapter.setOnItemClickLitener(new DGuideItemAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, DGuideData data, int position) {
                // Splitting on "/" and taking the last element yields the file name; for a pdf
                // path "/guide/a.pdf" the file checked is ZZDoctor/a.pdf on external storage.
                String[] split = ("https://strongerv.clinic-app.example" + list.get(position).getPdf()).split("/");
                String s1 = Environment.getExternalStorageDirectory() + "/ZZDoctor/" + split[split.length - 1];
                File file = new File(Environment.getExternalStorageDirectory() + "/ZZDoctor/" + split[split.length - 1]);
                if (!file.exists()) {
                    ShowToast.showToast(ZhiNanActivity.this, "请先下载");
                } else {
                    Intent intent = new Intent(ZhiNanActivity.this, DocumentDActivity.class);
                    // The viewer gets the remote address built from the pdf path plus the title,
                    // not the local file whose existence was just checked.
                    intent.putExtra("pdf", "https://pro.clinic-app.example/dotpro" + list.get(position).getPdf());

                    intent.putExtra("title", list.get(position).getTitle());
                    startActivity(intent);
                }
            }
        });

    }

    private void initView() {
        mZhinanc2_rc = (RecyclerView) findViewById(R.id.zhinanc2_rc);
        mZhinanc2_rc.setNestedScrollingEnabled(false);
        FullLinearLayout linearLayoutManager = new FullLinearLayout(this, 0);

        // The orientation is set to vertical explicitly after construction.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mZhinanc2_rc.setLayoutManager(linearLayoutManager);
        ivback = (ImageView) findViewById(R.id.ivback);
        ivback.setOnClickListener(this);
        change_info_save = (TextView) findViewById(R.id.change_info_save);
        change_info_save.setOnClickListener(this);
        // This is the same view as mZhinanc2_rc, looked up again by the same id.
        zhinanc2_rc = (RecyclerView) findViewById(R.id.zhinanc2_rc);
        zhinanc2_rc.setOnClickListener(this);
        activity_zhi_nan = (LinearLayout) findViewById(R.id.activity_zhi_nan);
        // Only ivback has a case in onClick; clicks on the other registered views go only to the
        // superclass handler.
        activity_zhi_nan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ivback:
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("pageindex", "1");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        // Mirrors the ivback case so both exits reopen MainActivity on the same page index; true
        // consumes the key.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("pageindex", "1");
            startActivity(intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * pageno and pagesize are sent as strings; the single call site asks for page 1 with 100
     * entries.
     */
    private void getDatas(String pageno, String pagesize) {
        RequestParams params = new RequestParams("https://strongerv.clinic-app.example/app/dot/guide/d/searchGuide");
        params.addBodyParameter("pageNo", pageno);
        params.addBodyParameter("pageSize", pagesize);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                Log.e("jsondata", json);
                if (null != json) {
                    DGuideBean dGuideBean = GsonUtil.GsonToBean(json, DGuideBean.class);
                    // Code 200 with a non-empty SUCCESS list appends and refreshes; any other code
                    // shows the server message; an empty list changes nothing.
                    if (dGuideBean.getCode() == 200) {
                        if (dGuideBean.getSUCCESS().size() != 0) {
                            list.addAll(dGuideBean.getSUCCESS());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ShowToast.showToast(ZhiNanActivity.this, dGuideBean.getMessage());
                    }

                }
            }

            // Cancel, error and finish do nothing, so a failed load leaves the list empty and
            // onResume tries again the next time the screen resumes.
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
    protected void onResume() {
        super.onResume();
        // Loading only while the list is empty keeps each resume from appending the same entries
        // again.
        if (list.size() <= 0) {
            getDatas("1", "100");
        }
    }
}
