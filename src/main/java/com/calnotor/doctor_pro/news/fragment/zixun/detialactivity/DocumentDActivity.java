/*
 * Shows a PDF whose URL arrives as the "pdf" intent extra, keeping a copy under a ZZDoctor folder
 * on external storage that is named after the URL's last path segment. If that copy already exists
 * it is rendered at once. Otherwise a loading dialog is shown, Xutils downloads the file to the
 * same place, and rendering follows once the download finishes without error. The path field links
 * these steps: initData sets it, downLoadPdf writes to it and displayFromFile reads it. Both the
 * back image and the hardware back key open BookActivity and finish this screen.
 */
package com.calnotor.doctor_pro.news.fragment.zixun.detialactivity;

import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.news.fragment.LoadingDialog;
import com.calnotor.doctor_pro.tools.fragment.Activity.BookActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnDrawListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DocumentDActivity extends BaseActivity implements OnLoadCompleteListener, OnDrawListener , OnPageChangeListener{
    private PDFView pdf;
    private String url;
    /**
     * The starting value uses a time-based name from getPdfFileName; initData replaces it whenever
     * a non-empty URL is supplied.
     */
    String path = Environment.getExternalStorageDirectory()+"/ZZDoctor/"+getPdfFileName();

    private LoadingDialog loadingDialog;
    private ImageView dd_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_d);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        //接收传来的数据
        url = intent.getStringExtra("pdf");
        if(!TextUtils.isEmpty(url)){
        //显示PDF
            String[] split = url.split("/");
            // For a URL such as "a/b/guide.pdf" the last split element is "guide.pdf", so path
            // ends in "/ZZDoctor/guide.pdf". A trailing "/" yields no empty last element, because
            // split drops trailing empty strings.
            path = Environment.getExternalStorageDirectory()+"/ZZDoctor/"+split[split.length-1];
            File pdfFile = new File(Environment.getExternalStorageDirectory()+"/ZZDoctor/"+split[split.length-1]);
            if(pdfFile.exists()){
                displayFromFile();
            }else {
                // The dialog is created once and reused; callFinishBack dismisses this same
                // instance.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(this);
                }
                loadingDialog.show();
                downLoadPdf(url);
            }

        }
    }

    private void initView() {
        pdf=(PDFView) findViewById(R.id.pdf);
        dd_back = (ImageView) findViewById(R.id.dd_back);
        setOnClick(dd_back);
    }
    private void displayFromFile() {
        // Reads whatever file path points to at call time, so it must run only after path is set
        // and the file exists.
        pdf.fromFile(new File(path))
                .defaultPage(0)//设置默认显示第1页
                .onPageChange(this)//设置翻页监听
                .enableAnnotationRendering(true)// 渲染注释
                .onLoad(this)//设置加载监听
                .load();
    }


    private String  getPdfFileName() {
        Date date = new Date(System.currentTimeMillis());
        // The quotes make "IMG" literal text before the date and time fields.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");

        return dateFormat.format(date) + "asadf.pdf";
    }

    private void downLoadPdf(String img){
        Xutils.DownLoadImg(img,path, new Xutils.HttpDownBack() {
            // Per-download flag: the error callback sets it, and the finish callback checks it so
            // a failed download is not handed to the viewer.
            private boolean failed;
            @Override
            public void callSuccessBack(File result) {

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable ep) {
                failed = true;
                ShowToast.showToast(DocumentDActivity.this, "下载失败");
            }

            @Override
            public void callFinishBack() {
                    loadingDialog.dismiss();
                    if (!failed) {
                        displayFromFile();
                    }
            }

            @Override
            public void callLoading(long total, long current) {

            }
        });
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.dd_back:
                // Only the on-screen back button resets this setting; the hardware back key in
                // onKeyDown does not.
                Setting.setTemp(0);
                Intent intent = new Intent(this, BookActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        boolean is = false;
        // 监听到按的是返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, BookActivity.class);
            startActivity(intent);
            finish();
            is = true;
        } else {
            is = super.onKeyDown(keyCode, event);
        }

        return is;
    }
}
