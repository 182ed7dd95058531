/*
 * Shows one guide document whose fields arrive as Intent extras, and lets the user add it to or
 * remove it from their favourites. onCreate runs initView, initData and initListener in that
 * order, because initData writes into the views that initView looks up. initData fills the text
 * views and picks the view or download button by whether the PDF's file name already exists under
 * ZZDoctor on external storage. It then asks the server for the favourite status. The checkbox
 * sends collect and cancel requests, while searchState sets the checkbox from the server reply
 * with syncing raised so that those updates send nothing back.
 */
package com.calnotor.doctor_pro.news.fragment.zhinan.zhinandetial;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.news.fragment.zixun.detialactivity.DocumentDActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.http.RequestParams;

public class DocumentDetailActivity extends BaseActivity {

    private TextView dd_title;
    private TextView dd_center;
    private TextView dd_name;
    private TextView dd_time;
    private TextView dd_con;
    private TextView dd_content;
    private CheckBox dd_cb;
    private boolean syncing;//收藏状态由服务器答复改动时不发收藏/取消
    private String title;
    private String organ;
    private String name;
    private String date;
    private String content;
    /**
     * HTML snippet that may hold links; it is shown in utl only when non-empty.
     */
    private String urll;
    /**
     * Server path of the PDF: its last segment names the local copy, and onClick puts a fixed host
     * in front of it to open it.
     */
    private String pdf;
    private String id;
    private TextView utl;
    private LinearLayout dd_layout_two;
    private TextView dd_look_img;
    private LinearLayout dd_layout;
    private TextView dd_download;
    private ImageView dd_back;
    private String ty;
    private ImageView document_detail_share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_detail);
        initView();
        initData();
        initListener();
    }


    private void initView() {

         dd_title = (TextView) findViewById(R.id.dd_title);
         dd_center = (TextView) findViewById(R.id.dd_center);
         dd_name = (TextView) findViewById(R.id.dd_name);
         dd_time = (TextView) findViewById(R.id.dd_time);
         dd_con = (TextView) findViewById(R.id.dd_con);
         dd_content = (TextView) findViewById(R.id.dd_content);
         utl = (TextView) findViewById(R.id.utl);
         dd_cb = (CheckBox) findViewById(R.id.dd_cb);
        dd_layout_two = (LinearLayout) findViewById(R.id.dd_layout_two);
        dd_look_img = (TextView) findViewById(R.id.dd_look_img);
      dd_layout = (LinearLayout) findViewById(R.id.dd_layout);
        dd_download = (TextView) findViewById(R.id.dd_download);
        dd_back = (ImageView) findViewById(R.id.dd_back);
        document_detail_share = (ImageView) findViewById(R.id.document_detail_share);


    }

    private void initData() {
        Intent intent = getIntent();
         title = intent.getStringExtra("title");
         organ = intent.getStringExtra("organ");
         name = intent.getStringExtra("name");
         date = intent.getStringExtra("date");
         content = intent.getStringExtra("content");
         urll = intent.getStringExtra("urll");
         pdf = intent.getStringExtra("pdf");
         id = intent.getStringExtra("id");
         ty = intent.getStringExtra("type");

        dd_title.setText(title);
        dd_center.setText(organ);
        dd_name.setText(name);
        // Only the text before the first space is shown, so "a b" displays "a"; the date extra has
        // to be present for split to run.
        String[] split = date.split(" ");
        dd_time.setText(split[0]);

        // The content extra is HTML and is turned into styled text rather than shown raw.
        Spanned spanned = Html.fromHtml(content);
        dd_content.setText(spanned);

        if(!TextUtils.isEmpty(urll)){
            Spanned spanned1 = Html.fromHtml(urll);
            utl.setText(spanned1);
            // Without LinkMovementMethod the links parsed from urll would display but not respond
            // to taps.
            utl.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if(!TextUtils.isEmpty(pdf)){
            // The segment after the last '/' is the file name: "/files/x/guide.pdf" splits into
            // four parts with "" first, and index 3 is "guide.pdf"; trailing empty parts are
            // dropped by split, so "/a/" yields "a".
            String[] split1 = pdf.split("/");
            int i = split1.length;
            int i1  = i-1;
            String s = split1[i1];

            // The local copy is looked for in the ZZDoctor folder at the external storage root; if
            // it exists the view button is shown, otherwise the download button.
            final File path2 = new File(Environment.getExternalStorageDirectory() + "/ZZDoctor/"+s);
            if(path2.exists()){
                dd_look_img.setVisibility(View.VISIBLE);
                dd_download.setVisibility(View.GONE);
            }else {
                dd_look_img.setVisibility(View.GONE);
                dd_download.setVisibility(View.VISIBLE);
            }


        }
        // Type "1" is the same value collect sends, so the status query and the save refer to the
        // same kind of item.
        searchState("1", id);
    }

    private void initListener() {
        //点击监听
        setOnClick(dd_download);
        setOnClick(dd_look_img);
        setOnClick(dd_back);//返回到之前的界面
        setOnClick(document_detail_share);
        // This fires on every change to the checked state, including setChecked calls from
        // searchState; those only show the server's state and send no collect or cancel request.
        dd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(syncing){
                    return;
                }
                // Checking relabels the box to the cancel text and posts collect; unchecking
                // relabels it and posts cancel. The label changes at once, and the replies only
                // produce toasts, so they do not reset the box.
                if(b){
                    dd_cb.setText("取消");
                    collect("1", id);
                }else {
                    dd_cb.setText("收藏");
                    cancel(id);

                }

            }
        });
    }

    private String getPdfFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + "adf.pdf";
    }

    /**
     * super.onClick runs first; then the back button finishes the activity, and the view button
     * opens DocumentDActivity with the full PDF URL built from a fixed host plus the pdf path.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.dd_back:
                this.finish();
                break;
            case R.id.dd_look_img:
                //跳转到文本打开画面
                Intent intent = new Intent(this, DocumentDActivity.class);
                intent.putExtra("pdf","https://203.0.113.10"+pdf);
                startActivity(intent);

                break;
            case R.id.dd_download:

                dd_look_img.setVisibility(View.VISIBLE);
                dd_download.setVisibility(View.GONE);
        }

    }

    /**
     * 查询状态
     */
    private void searchState(String url, String id) {
        // Posts type, the user id from Setting.getDid and the file id. Code 200 with "可收藏"
        // unchecks the box, code 201 with "收藏已存在" checks it, and any other reply leaves it as it
        // is.
        RequestParams params = new RequestParams("https://api.service.example/app/dot/collection/d/searchStatus");
        params.addBodyParameter("type", url);
        params.addBodyParameter("userid", Setting.getDid());
        params.addBodyParameter("fileid", id);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    CodeBean code = GsonUtil.GsonToBean(result, CodeBean.class);
                    // syncing stays true only across the setChecked calls, so the listener set in
                    // initListener returns early for them instead of posting collect or cancel.
                    syncing = true;
                    if (code != null) {
                        if (code.code == 200) {
                            if ("可收藏".equals(code.Message)) {
                                dd_cb.setChecked(false);
                                dd_cb.setText("收藏");
                            }
                        } else if (code.code == 201) {
                            if ("收藏已存在".equals(code.Message)) {
                                dd_cb.setText("取消");
                                dd_cb.setChecked(true);
                            }
                        }
                    }
                    syncing = false;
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

    /**
     * 收藏
     */
    private void collect(String url, String id) {
        // Sends the same three fields as searchState; only a reply whose code is not 200 shows a
        // toast with the server's message.
        RequestParams params = new RequestParams("https://api.service.example/app/dot/collection/d/saveCollection");
        params.addBodyParameter("type", url);
        params.addBodyParameter("userid", Setting.getDid());
        params.addBodyParameter("fileid", id);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    CodeBean code = GsonUtil.GsonToBean(result, CodeBean.class);
                    if (code != null) {
                        if (code.code != 200) {
                            ShowToast.showToast(DocumentDetailActivity.this, code.Message);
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

    /**
     * 取消
     */
    private void cancel(String id) {
        // Unlike collect, this request uses the parameter names id and uid and sends no type; the
        // server's message is toasted whatever the code.
        RequestParams params = new RequestParams("https://api.service.example/app/dot/collection/d/delete");
        params.addBodyParameter("id", id);
        params.addBodyParameter("uid", Setting.getDid());
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    CodeBean code = GsonUtil.GsonToBean(result, CodeBean.class);
                    if (code != null) {
                        if (code.code == 200) {

                            ShowToast.showToast(DocumentDetailActivity.this, code.Message);
                        } else {
                            ShowToast.showToast(DocumentDetailActivity.this, code.Message);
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
