/*
 * Shows a patient's blood-pressure report page in a WebView and lets the header button either open
 * a photo picker for upload or move on to the risk-chart screen, depending on its current label.
 * The page steers the screen in two ways: navigations caught by the WebViewClient, and script
 * calls into gotonext, hidePhoto and showPhoto through the registered bridge object. Picked photos
 * flow from resultCallback into uploadFile, which posts them and shows a toast on a 200 code. The
 * back arrow, the back key and gotonext each start a new archive activity and finish this one.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang.xueya;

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
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.BingliGuiDangActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 血压图
 */
public class DTxueYaActivity extends BaseActivity {
    /**
     * Resource id of the check-box drawable, passed unchanged to the picker options.
     */
    private int mCheckedBoxDrawable;
    /**
     * These five fields hold color resource ids at first and resolved ARGB ints once onCreate has
     * run; the picker only ever receives the resolved values.
     */
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;
    /**
     * Report WebView; initWebView configures it before the first load.
     */
    private WebView mDt_wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtxue_ya);
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = R.color.blue;
        completeColor = R.color.blue;
        previewBottomBgColor = R.color.white;
        bottomBgColor = R.color.white;
        themeStyle = R.color.blue;

        // Each field is overwritten with its resolved color, so the resource ids set just above
        // are only inputs to this step, and initPictureSelect must run after it.
        previewColor = ContextCompat.getColor(this, previewColor);
        completeColor = ContextCompat.getColor(this, completeColor);
        previewBottomBgColor = ContextCompat.getColor(this, previewBottomBgColor);
        bottomBgColor = ContextCompat.getColor(this, bottomBgColor);
        themeStyle = ContextCompat.getColor(this, themeStyle);
        // initView runs last so the colors are ready before the button can open the picker.
        initView();
    }

    /**
     * Header button whose text selects its action; the URL filter and showPhoto switch it to the
     * risk-chart label and enable it.
     */
    private TextView mLogin_ok;
    private TextView mTv_name;

    private void initView() {
        mTv_name = (TextView) findViewById(R.id.tv_name);
        // The back arrow opens a fresh archive activity instead of returning through the back
        // stack, then finishes this screen.
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DTxueYaActivity.this, BingliGuiDangActivity.class);
                startActivity(intent);
                finish();
            }
        });
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        mDt_wv = (WebView) findViewById(R.id.dt_wv);
        // The WebView is set up after mLogin_ok and mTv_name are found, because its client changes
        // both.
        initWebView();
        mLogin_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends only on the visible label: "拍摄体温单" opens the picker, "风险图"
                // moves to XueYaDangerActivity, and any other text does nothing.
                String s = mLogin_ok.getText().toString();
                if (s.equals("拍摄体温单")) {
                    //跳拍照 拍好之后上传
                    initPictureSelect();
                } else if (s.equals("风险图")) {
                    Intent intent = new Intent(DTxueYaActivity.this, XueYaDangerActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    //调用拍照方法
    private void initPictureSelect() {
        // Image picker with a camera entry and preview, no crop and no GIFs, no practical cap on
        // how many are picked, and the theme colors resolved in onCreate.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)//图片or视频
                .setCompress(false)
                .setEnablePixelCompress(true)//是否压缩像素
                .setEnableQualityCompress(true)//是否压缩质量
                .setMaxSelectNum(Integer.MAX_VALUE)//选择多少张
                .setSelectMode(1)
                .setShowCamera(true)
                .setEnablePreview(true)//预览
                .setEnableCrop(false)//是否裁剪
                .setPreviewVideo(false)//是否预览视频(播放) mode or 多选有效
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)//视频清晰度
                .setRecordVideoSecond(60)//视频秒数
                .setGif(false)// 是否显示gif图片
                .setPreviewColor(previewColor)//预览字体颜色
                .setCompleteColor(completeColor)// 已完成字体颜色
                .setPreviewBottomBgColor(previewBottomBgColor)//预览界面底部背景色
                .setBottomBgColor(bottomBgColor)//预览bar的背景色
                .setGrade(3)//压缩档次 默认三档
                .setCheckNumMode(true)// 是否显示数字勾选效果
                .setCompressQuality(100)//图片裁剪质量,默认无损
                .setImageSpanCount(4)//每行显示个数
                .setThemeStyle(themeStyle)//主题色调
                .create();
        // Results arrive later in resultCallback.
        PictureConfig.getPictureConfig().init(options).openPhoto(this, resultCallback);
    }

    /**
     * 回调函数
     */
    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Collects the local path of each picked item in picker order; an empty selection
            // still calls uploadFile with an empty list.
            List<String> path = new ArrayList<>();
            for (LocalMedia media : resultList) {
                //string 结果集
                path.add(media.getPath());
            }
            uploadFile(path);


        }
    };

    //上传图片
    private void uploadFile(List<String> path) {
        Xutils.UpLoadFile(path, DTxueYaActivity.this, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                // A null response is ignored, and a body whose code is not 200 is only logged,
                // with no toast.
                if (result != null) {
                    Log.e("xueya", result);
                    if (GsonUtil.GsonToBean(result, CodeBean.class).code == 200) {
                        ShowToast.showToast(DTxueYaActivity.this, "图片上传成功");
                    }
                }
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }

            @Override
            public void callErrorBack(Throwable ex) {
                Log.e("xueya", ex.getMessage().toString());
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = mDt_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // This layout setting is replaced by NARROW_COLUMNS further down, so only the later one
        // takes effect.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Exposes this activity's @JavascriptInterface methods to page script under the bridge
        // name; those calls arrive off the main thread.
        mDt_wv.addJavascriptInterface(this, "WebViewJavascriptBridge");
        mDt_wv.setWebChromeClient(new WebChromeClient() {

        });

        mDt_wv.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("wvurl", url);
                if (url.contains("https://192.168.220.53:8080/html/Bloodcontrol.html")) {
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
        webSettings.setDisplayZoomControls(false);
        //屏幕自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        //加载网页
        mDt_wv.loadUrl("https://pro.bloodrecord.example/baogao/html/xyjc.html?pid=" + Setting.getPid());
        // Loading is asynchronous, so the URLs logged right after loadUrl may not yet reflect the
        // new page.
        Log.e("url", mDt_wv.getOriginalUrl() + "\n" + mDt_wv.getUrl());
    }

    /**
     * Called from page script; it leaves the screen the same way the back arrow and the back key
     * do.
     */
    @JavascriptInterface
    public void gotonext() {
        //返回功能
        Intent intent = new Intent(DTxueYaActivity.this, BingliGuiDangActivity.class);
        startActivity(intent);
        finish();
    }

    // JS 回调不在主线程，界面更新需切回主线程
    @JavascriptInterface
    public void hidePhoto() {
        // Only disables the button; its label is left as it was.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLogin_ok.setEnabled(false);
            }
        });
    }

    @JavascriptInterface
    public void showPhoto() {
        // Sets the same header state as the intercepted control-page navigation, so either route
        // leaves the button ready to open the risk chart.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLogin_ok.setEnabled(true);
                mLogin_ok.setText("风险图");
                mTv_name.setText("血压控制");
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key means the WebView history is never walked; the user always lands
        // on a new archive screen.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(DTxueYaActivity.this, BingliGuiDangActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
