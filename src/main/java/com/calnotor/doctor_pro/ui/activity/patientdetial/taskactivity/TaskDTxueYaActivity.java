/*
 * Shows the blood-pressure check web page for the current patient, lets the user pick or take
 * photos and upload each one, and marks task 6 as done in the local ProTask record after each
 * successful upload. The top-right button changes role. While it carries the photo label it opens
 * the picker. Once the blood-control page loads, or page script calls gotonext, it becomes the 风险图
 * button and opens XueYaDangerActivity2. The back button and the back key both go straight to
 * patient details.
 */
package com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.realm.realmbean.ProTask;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * 血压 拍照上传
 */
public class TaskDTxueYaActivity extends BaseActivity {

    /**
     * Picker styling values are resolved in onCreate and read only by initPictureSelect;
     * themeStyle holds a color int here, not a style resource.
     */
    private int themeStyle;
    private TextView mLogin_ok;
    private ImageView mLogin_back;
    private int mCheckedBoxDrawable;
    private int previewColor;
    private WebView mDt_wv;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private TextView mTv_name;
    /**
     * Helper for local ProTask records, created in onCreate before initView so the upload
     * callbacks can use it.
     */
    private RealmHelper mRealmHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtxue_ya);
        mCheckedBoxDrawable = com.calnotor.doctor_pro.R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);
        mRealmHelper = new RealmHelper(this);
        initView();
    }

    private void initView() {
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's current label chooses its action: the photo label opens the picker,
                // and the 风险图 label (set by gotonext or the blood-control URL branch) opens the
                // risk chart. Any other label does nothing.
                final String charSequence = mLogin_ok.getText().toString();
                if (charSequence.equals("拍摄体温单")) {
                    initPictureSelect();
                } else if (charSequence.equals("风险图")) {
                    Intent intent = new Intent(TaskDTxueYaActivity.this, XueYaDangerActivity2.class);
                    startActivity(intent);
                    // Because this screen finishes here, XueYaDangerActivity2 has to start it
                    // again to return, which its back handling does.
                    finish();
                }
            }
        });
        mLogin_back = (ImageView) findViewById(R.id.login_back);
        mLogin_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to patient details with the extra key "1" instead of relying on the back
                // stack; onKeyDown repeats this for the hardware back key.
                Intent intent = new Intent(TaskDTxueYaActivity.this, Patient_Detail_Activity.class);
                intent.putExtra("key", "1");
                startActivity(intent);
                finish();
            }
        });
        mTv_name = (TextView) findViewById(R.id.tv_name);
        mDt_wv = (WebView) findViewById(R.id.dt_wv);
        initWebView();
    }

    private void initPictureSelect() {
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1) // 图片or视频
                .setCompress(false)  // 是否压缩 true or false
                .setEnablePixelCompress(true) //是否启用像素压缩
                .setEnableQualityCompress(true) //是否启质量压缩
                .setMaxSelectNum(Integer.MAX_VALUE)
                .setSelectMode(1)
                .setShowCamera(true)       // 是否显示拍照按钮
                .setEnablePreview(true)   // 是否打开预览选项
                .setEnableCrop(false)    // 是否打开剪切选项
                .setPreviewVideo(false)  // 是否预览视频 default or true
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1) // 视频清晰度
                .setRecordVideoSecond(60)  //视频录制秒数
                .setGif(false)
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)
                .setCheckNumMode(true)
                .setCompressQuality(100)// 图片压缩后输出质量 0~ 100
                .setImageSpanCount(4)// 每行显示个数
                .setThemeStyle(themeStyle)// 主题颜色样式
                .create();
        // init applies the options to the shared PictureConfig before openPhoto, so the picker
        // uses these settings; the selections come back through resultCallback.
        PictureConfig.getPictureConfig().init(options).openPhoto(TaskDTxueYaActivity.this, resultCallback);
    }

    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Makes one upload per selected item, so three images mean three requests, up to three
            // calls to updateProTask6 and up to three failure toasts.
            for (LocalMedia localMedia : resultList) {
                uploadFile(localMedia.getPath());
            }
        }
    };

    private void uploadFile(String path) {

        File file = new File(path);

        Xutils.UpLoadFile(file,"0",new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // Runs after each successful upload; the lookup uses Setting.getid(), and a null
                // result makes updateProTask6 create a new record.
                ProTask proTask = mRealmHelper.queryProTaskById(Setting.getid());
                updateProTask6(proTask);
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable throwable) {
                ShowToast.showToast(TaskDTxueYaActivity.this, "图片上传失败");
            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The back key is consumed by returning true and replaced by an explicit jump to patient
        // details with key "1"; all other keys keep their default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(TaskDTxueYaActivity.this, Patient_Detail_Activity.class);
            intent.putExtra("key", "1");
            startActivity(intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void updateProTask6(ProTask proTask) {
        if (proTask == null) {
            Random random = new Random();
            // The numeric addition happens before the string join, so the id is a sum. With 1000
            // ms and random values 5 and 7 it becomes "1012", not a concatenation of the parts.
            String id = System.currentTimeMillis() + random.nextInt(100) + random.nextInt(100) + "";
            proTask = new ProTask();
            proTask.setId(id);
            proTask.setPid(Setting.getid());
            // A new record starts with every task flag at "0" except task 6, which this upload
            // marks as "1".
            proTask.setTask1("0");
            proTask.setTask2("0");
            proTask.setTask3("0");
            proTask.setTask4("0");
            proTask.setTask5("0");
            proTask.setTask6("1");
            proTask.setTask7("0");
            proTask.setTask8("0");
            mRealmHelper.addProTask(proTask);
        } else {
            // An existing record only has its task 6 flag set to "1" through the helper.
            mRealmHelper.updateProTask6(Setting.getid(), "1");
        }
    }

    private void initWebView() {
        WebSettings webSettings = mDt_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        //支持插件
        webSettings.setPluginState(WebSettings.PluginState.ON);
        //设置字符编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Page script reaches gotonext and hidePhoto through the object named
        // WebViewJavascriptBridge.
        mDt_wv.addJavascriptInterface(this, "WebViewJavascriptBridge");
        mDt_wv.setWebChromeClient(new WebChromeClient() {
        });

        mDt_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("wvurl", url);
                // The method always returns true, so the WebView never follows a link by itself.
                // Only the blood-control page is loaded, explicitly, and it switches the button to
                // risk-chart mode; any other link is dropped and disables the button.
                if (url.contains("https://pro.medsite.example/baogao/html/Bloodcontrol.html")) {
                    view.loadUrl(url);
                    mLogin_ok.setEnabled(true);
                    mLogin_ok.setText("风险图");
                    mTv_name.setText("血压控制");
                } else {
                    mLogin_ok.setEnabled(false);
                }

                return true;
            }
        });

        webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
        // This overrides the SINGLE_COLUMN layout set above, so the later call is the one in
        // effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setUseWideViewPort(true);//支持viewport
        // Loads the initial blood-pressure page, keyed by Setting.getPid().
        mDt_wv.loadUrl("https://pro.medsite.example/baogao/html/xyjc.html?pid=" + Setting.getPid());
        Log.e("url", mDt_wv.getOriginalUrl() + "\n" + mDt_wv.getUrl());
    }

    /**
     * 进入下一个
     */
    @JavascriptInterface
    public void gotonext() {
        // JS 回调不在主线程，界面更新切回主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Makes the same switch to risk-chart mode as the blood-control URL branch in
                // shouldOverrideUrlLoading.
                mLogin_ok.setEnabled(true);
                mLogin_ok.setText("风险图");
                mTv_name.setText("血压控制");
            }
        });

    }

    @JavascriptInterface
    public void hidePhoto() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Disabling the button blocks both the photo and risk-chart actions until gotonext
                // or the blood-control URL enables it again.
                mLogin_ok.setEnabled(false);
            }
        });
    }
}
