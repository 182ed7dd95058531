/*
 * Shows a PDF kept under ZZDoctorPro on external storage, downloading it first when the file is
 * missing. onCreate resolves the file name once from the launching intent. Each onResume rebuilds
 * the local path and either displays the existing file or downloads it and displays the result.
 * The on-screen back button and the back key both just finish the activity.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.vip.LiteratureDictionary;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;

public class WenXianActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener {
    private LinearLayout activity_wenxian;

    private ImageView login_back;
    private PDFView pdf;
    private String lastActivity;
    private String FileName;
    private GoogleApiClient client;
    private String wenxianmingzi;
    private String pathname;//文献在ZZDoctorPro目录下的文件名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wenxian);
        wenxianmingzi = getIntent().getStringExtra("wenxianmingzi");
        // A wenxianmingzi extra takes priority and is mapped to a file name through
        // LiteratureDictionary.map; the pathname extra is used directly only when that extra is
        // absent.
        pathname = wenxianmingzi != null ? LiteratureDictionary.map.get(wenxianmingzi) : getIntent().getStringExtra("pathname");
        initView();
    }

    private void initView() {
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        pdf = (PDFView) findViewById(R.id.pdf);
        activity_wenxian = (LinearLayout) findViewById(R.id.activity_wenxian);


    }

    /**
     * Runs on every return to the foreground, so a file downloaded on an earlier visit is found
     * and opened without a network request.
     */
    @Override
    protected void onResume() {
        super.onResume();

        String filepath = Environment.getExternalStorageDirectory() + "/ZZDoctorPro" + "/" + pathname;
        File file = new File(filepath);
        if (file.exists()) {
            displayFromFile(file);
        } else {
            downLoadPdf("https://records.example:81/work/literature/" + pathname);
        }
    }

    private void downLoadPdf(String url) {
        final AlertDialog dialog = ShowJiaZai(this);
        // The local name is the URL's last path segment. For pathname a.pdf the download lands at
        // ZZDoctorPro/a.pdf, the same path onResume checks on the next visit.
        String[] split = url.split("/");
        String string = Environment.getExternalStorageDirectory() + "/ZZDoctorPro/" + split[split.length - 1];

        Xutils.DownLoadImg(url, string, new Xutils.HttpDownBack() {
            @Override
            public void callSuccessBack(File result) {
                // The loading dialog is dismissed in the success, cancel, error and finish
                // callbacks, so it closes however the download ends; the null check covers
                // ShowJiaZai returning no dialog.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Log.e("file", result.getPath());
                displayFromFile(result);
            }

            @Override
            public void callCancelBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                ex.getMessage();
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShowToast.showToast(WenXianActivity.this, "下载失败");
            }

            @Override
            public void callLoading(long total, long current) {
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void displayFromFile(File file) {
        Log.e("jjjj", "filepath" + file.getPath() + "filelength" + file.length());
        // Pages scroll vertically from page 0 with double tap enabled, and onLoad(this) routes the
        // page count to loadComplete, which only logs it.
        this.pdf.fromFile(file).enableSwipe(true).swipeHorizontal(false).enableDoubletap(true).defaultPage(0).onLoad(this).enableAnnotationRendering(false).password(null).scrollHandle(null).enableAntialiasing(true).spacing(0).load();
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        Log.e("jjjj", "pageCount" + pageCount);
    }


    @Override
    public void loadComplete(int nbPages) {
        Log.e("jjjj", "hh" + nbPages);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then login_back closes the page.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.login_back:
                finish();
                break;
        }
    }

    /**
     * 监听back
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int action = event.getAction();
        boolean result;
        switch (keyCode) {
            // The back key is consumed: finish() is called and true is returned so default back
            // handling does not also run. Every other key goes to the base class.
            case KeyEvent.KEYCODE_BACK:
                finish();
                result = true;
                break;
            default:

                result = super.onKeyDown(keyCode, event);
                break;

        }
        return result;
    }
}
