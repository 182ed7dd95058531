/*
 * Hosts a web page for the current patient in a WebView and keeps the toolbar's action button in
 * step with which page is showing. Navigation inside the WebView, and calls from the page's script
 * through the bridge methods, switch that button between enabled and disabled and set its label.
 * The button's current label decides what a tap does: open a popup to take or pick photos, or open
 * the risk chart screen. Picked or captured images go through resultCallback to uploadFile. The
 * back arrow, the hardware back key and the page's gotonext call all reopen the patient details
 * screen and finish this one.
 */
package com.calnotor.doctor_pro.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.PatientDetailsActivity1;
import com.calnotor.doctor_pro.main.login.CodeBean;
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

public class DTxueYaActivity extends BaseActivity {

    private LinearLayout activity_dtxue_ya;
    /**
     * These styling values are resolved in onCreate and read only when a picker is opened, so they
     * must be set before initPictureSelect or initPictureSelect1 runs.
     */
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;
    private int mCheckedBoxDrawable;
    /**
     * The plain-named view fields and the m-prefixed ones are looked up from the same ids; the
     * WebView client and the bridge methods use only the m-prefixed ones.
     */
    private WebView dt_wv;
    private ImageView login_back;
    private TextView tv_name;
    private TextView login_ok;
    private Toolbar toolbar;
    private WebView mDt_wv;
    private TextView mLogin_ok;
    private TextView mTv_name;
    /**
     * Turns the picker's chosen media into file paths and passes them to uploadFile; if nothing
     * was chosen no upload request is made.
     */
    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            List<String> stringList = new ArrayList<>();
            for (LocalMedia localMedia : resultList) {
                stringList.add(localMedia.getPath());
            }
            if (!stringList.isEmpty()) {
                uploadFile(stringList);
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dtxue_ya);
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);
        initView();
    }

    /**
     * Looks up every view and attaches this activity as their click listener, then configures the
     * WebView last so its client can use the already bound mLogin_ok and mTv_name.
     */
    private void initView() {

        mTv_name = (TextView) findViewById(R.id.tv_name);
        mLogin_ok = (TextView) findViewById(R.id.login_ok);
        mLogin_ok.setOnClickListener(this);
        mDt_wv = (WebView) findViewById(R.id.dt_wv);
        login_back = (ImageView) findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_name.setOnClickListener(this);
        login_ok = (TextView) findViewById(R.id.login_ok);
        // mLogin_ok and login_ok are the same view, so this second setOnClickListener simply
        // replaces the first with the same listener.
        login_ok.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setOnClickListener(this);
        dt_wv = (WebView) findViewById(R.id.dt_wv);
        dt_wv.setOnClickListener(this);
        activity_dtxue_ya = (LinearLayout) findViewById(R.id.activity_dtxue_ya);
        activity_dtxue_ya.setOnClickListener(this);

        initWebView();
    }

    @Override
    public void onClick(View view) {
        // Passing this as an OnClickListener relies on BaseActivity implementing it, so its own
        // handling runs before the ids below are checked.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                // Opens the patient details screen explicitly and finishes this one, instead of
                // relying on the back stack.
                Intent intent = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent);
                finish();
                break;
            case R.id.login_ok:
                // The action depends only on the button's current label, which the WebView client
                // and showPhoto change at run time; a label matching neither string makes the tap
                // do nothing.
                final String str = mLogin_ok.getText().toString();
                if (str.equals("拍摄体温单")) {
                   final PopupWindow popupWindow = new PopupWindow(this);
                    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    View inflate = LayoutInflater.from(this).inflate(R.layout.xueyapaizhao, null);
                    TextView paishe = (TextView) inflate.findViewById(R.id.paishe);
                    TextView xiangce = (TextView) inflate.findViewById(R.id.xiangce);
                    TextView quxiao = (TextView) inflate.findViewById(R.id.quxiao);
                    //取得popupwindow中的控件
                    popupWindow.setContentView(inflate);
                    // Dims the whole window to half opacity while the popup is up; the dismiss
                    // listener below sets it back to 1, so every route that closes the popup must
                    // go through dismiss.
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                    Drawable mBackground = new ColorDrawable(Color.alpha(R.color.transparent));
                    popupWindow.setBackgroundDrawable(mBackground);
                    //PopupWindow点击其他地方消失
                    popupWindow.setOutsideTouchable(false);
                    // Being focusable lets the popup take touches and the back key while it is
                    // shown.
                    popupWindow.setFocusable(true);
                    //popupwindow弹出位置
                    popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
                    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            WindowManager.LayoutParams lp = getWindow().getAttributes();
                            lp.alpha = 1f;
                            getWindow().setAttributes(lp);
                        }
                    });
                    //给控件注册单击事件
                    xiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing first fires the dismiss listener, which restores full
                            // opacity before the gallery opens.
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            initPictureSelect1();
                        }
                    });
                    paishe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same order as the gallery choice: close the popup and undim, then
                            // open the camera.
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                            initPictureSelect();
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        }
                    });


                } else if (str.equals("风险图")) {
                    // Finishes this screen after opening the risk chart, so it is not left beneath
                    // it.
                    Intent intent1 = new Intent(this, XueYaDangerActivity.class);
                    startActivity(intent1);
                    finish();
                }
                break;


        }
    }
    private void initWebView() {
        //获得WebSettings对象 进行配置
        WebSettings webSettings = mDt_wv.getSettings();
        //开启JS
        webSettings.setJavaScriptEnabled(true);
        //设置布局排列方式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩小内容以适应屏幕宽度
        webSettings.setLoadWithOverviewMode(true);
        // 缓存
        webSettings.setAppCacheEnabled(true);
        // 是否允许访问文件
        webSettings.setAllowFileAccess(true);
        // Let script open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 是否开启DOM存储
        webSettings.setDomStorageEnabled(true);
        // 是否开启Plugin（例如支持flash等）
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 字体编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Exposes this activity to the page under the name WebViewJavascriptBridge; only the three
        // @JavascriptInterface methods below are callable from script.
        mDt_wv.addJavascriptInterface(this, "WebViewJavascriptBridge");
        mDt_wv.setWebChromeClient(new WebChromeClient());
        // Every link is loaded here and true is returned, so no navigation leaves this WebView;
        // each load also sets the action button's state.
        mDt_wv.setWebViewClient(new WebViewClient(){
            //重写父类方法 让新打开的网页在当前的WebView中进行显示（默认情况下 点击超链接都是打开系统浏览器加载）
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //进入血压控制页面时启用风险图按钮，否则禁用
                Log.e("wvurl", url);
                // A substring match, so the control page is still recognised when the URL carries
                // a query string or fragment.
                if (url.contains("https://pro.clinic-server.example/baogao/html/Bloodcontrol.html")) {
                    view.loadUrl(url);
                    //可以给activity的标题赋值
                    mLogin_ok.setEnabled(true);
                    mLogin_ok.setText("风险图");
                    mTv_name.setText("血压控制");
                } else {
                    // Only enabled is cleared here; the label keeps its last text, so after
                    // leaving the control page the button still reads the risk chart label but
                    // cannot be tapped.
                    mLogin_ok.setEnabled(false);
                    view.loadUrl(url);
                }


                return true;
            }
        });

        webSettings.setDisplayZoomControls(false);
        // Overrides the SINGLE_COLUMN layout set earlier, since the last call wins.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 屏幕自适应网页
        webSettings.setUseWideViewPort(true);

        // The first page is requested with the patient id appended as the pid query parameter,
        // exactly as Setting.getPid() returns it and without URL encoding.
        mDt_wv.loadUrl("https://pro.clinic-server.example/baogao/html/xyjc.html" + "?pid=" + Setting.getPid());

        // Loading is asynchronous, so this logs the WebView's URLs immediately after the request,
        // not after the page has finished loading.
        Log.e("url", mDt_wv.getOriginalUrl() + "\n" + mDt_wv.getUrl());
    }

    //进入相机
    private void initPictureSelect() {
        // Same options as initPictureSelect1 apart from setShowCamera; the difference in what
        // opens comes from calling startOpenCamera instead of openPhoto.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)                                 //设置拍摄类型 选项有图片 视频 音频
                .setCompress(false)                         //压缩
                .setEnablePixelCompress(true)               //是否压缩像素
                .setEnableQualityCompress(true)             //是否压缩质量
                .setMaxSelectNum(Integer.MAX_VALUE)         //设置最多选择的图片
                .setSelectMode(1)                           //设置 单选或多选
                .setShowCamera(true)                        //设置是否可以拍照
                .setEnablePreview(true)                     //设置是否启动预览保存等功能
                .setEnableCrop(false)                       //设置是否能编辑图片
                .setPreviewVideo(false)                     //设置是否能预览视频
                .setCheckedBoxDrawable(mCheckedBoxDrawable) //选中框的图标
                .setRecordVideoDefinition(1)                //视频分辨率
                .setRecordVideoSecond(60)                   //录视频的时间 60s
                .setGif(false)                               //是否显示gif
                .setPreviewColor(previewColor)              //预览文字的颜色
                .setCompleteColor(completeColor)            //完成按钮颜色
                .setPreviewBottomBgColor(previewBottomBgColor) //预览界面底部背景色
                .setBottomBgColor(bottomBgColor)            //相册列表底部背景色
                .setGrade(3)                                 //压缩档次 3档
                .setCheckNumMode(true)                       //数字的样式 是 圈序 还是 勾图片
                .setCompressQuality(100)                      //图片质量 好坏
                .setImageSpanCount(4)                         //每行显示的图片数
                .setThemeStyle(themeStyle)                    //相册 相机的样式 设置
                .create();
        // Captured images come back through resultCallback, which hands their paths to uploadFile.
        PictureConfig.getPictureConfig().init(options).startOpenCamera(this, resultCallback);
    }

    //进入相册的
    private void initPictureSelect1() {
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)                                 //设置拍摄类型 选项有图片 视频 音频
                .setCompress(false)                         //压缩
                .setEnablePixelCompress(true)               //是否压缩像素
                .setEnableQualityCompress(true)             //是否压缩质量
                .setMaxSelectNum(Integer.MAX_VALUE)         //设置最多选择的图片
                .setSelectMode(1)                           //设置 单选或多选
                .setShowCamera(false)                       //设置是否可以拍照
                .setEnablePreview(true)                     //设置是否启动预览保存等功能
                .setEnableCrop(false)                       //设置是否能编辑图片
                .setPreviewVideo(false)                     //设置是否能预览视频
                .setCheckedBoxDrawable(mCheckedBoxDrawable) //选中框的图标
                .setRecordVideoDefinition(1)                //视频分辨率
                .setRecordVideoSecond(60)                   //录视频的时间 60s
                .setGif(false)                               //是否显示gif
                .setPreviewColor(previewColor)              //预览文字的颜色
                .setCompleteColor(completeColor)            //完成按钮颜色
                .setPreviewBottomBgColor(previewBottomBgColor) //预览界面底部背景色
                .setBottomBgColor(bottomBgColor)            //相册列表底部背景色
                .setGrade(3)                                 //压缩档次 3档
                .setCheckNumMode(true)                       //数字的样式 是 圈序 还是 勾图片
                .setCompressQuality(100)                      //图片质量 好坏
                .setImageSpanCount(4)                         //每行显示的图片数
                .setThemeStyle(themeStyle)                    //相册 相机的样式 设置
                .create();
        // Images chosen in the gallery take the same route through resultCallback to uploadFile.
        PictureConfig.getPictureConfig().init(options).openPhoto(this, resultCallback);
    }

    /**
     * Uploads every path in one call; only a non-null response whose code is 200 shows the success
     * toast, other codes pass silently, and failures are only logged.
     */
    private void uploadFile(List<String> path) {
        Xutils.UpLoadFile(path, this, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (json != null) {
                    Log.e("xueya", json);
                    if (GsonUtil.GsonToBean(json, CodeBean.class).code == 200) {
                        ShowToast.showToast(DTxueYaActivity.this, "图片上传成功");

                    }
                }
            }

            @Override
            public void callErrorBack(Throwable ex) {
                // String.valueOf turns a null exception message into the text null before it
                // reaches Log.e.
                Log.e("xueya", String.valueOf(ex.getMessage()));
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * Called from page script; performs the same navigation as the back arrow and the back key.
     */
    @JavascriptInterface
    public void gotonext() {
        Intent intent = new Intent(this, PatientDetailsActivity1.class);
        startActivity(intent);
        finish();
    }

    // JS 回调不在主线程，界面更新需切回主线程
    @JavascriptInterface
    public void hidePhoto() {
        // Disables the action button without changing its label.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLogin_ok.setEnabled(false);
            }
        });
    }

    @JavascriptInterface
    public void showPhoto() {
        // Applies the same label, title and enabled state that the WebView client sets when the
        // control page loads, so script can switch the button on without a navigation.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLogin_ok.setEnabled(true);
                mLogin_ok.setText("风险图");
                mTv_name.setText("血压控制");
            }
        });

    }

    /**
     * Catches the back key to open the patient details screen and finish, returning true so the
     * default back handling does not also run; any other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (( KeyEvent.KEYCODE_BACK== keyCode )) {
            Intent intent = new Intent(this, PatientDetailsActivity1.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
