/*
 * Shows the help-center web page inside this screen and sends the user back to MainActivity when
 * they leave. onCreate inflates the layout, then initView finds the views and configures and loads
 * the WebView, then initListener registers the back arrow with BaseActivity's click dispatch. Both
 * the back arrow and the hardware back key start MainActivity with the "pageindex" extra "3" and
 * finish this activity. Only the back key also calls Setting.setTemp(2) first.
 */
package com.calnotor.doctor_pro.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;

/**
 * 用于显示帮助中心
 */

public class HelpCenterActivity extends BaseActivity {

    private WebView mHelp_wv;
    private ImageView mChange_info_back;

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_help_center );
        // initView must run before initListener, because setOnClick needs mChange_info_back to be
        // found already.
        initView();
        initListener();
    }

    private void initListener() {
        setOnClick( mChange_info_back );
    }

    private void initView() {
        mHelp_wv = ( WebView ) findViewById( R.id.help_wv );
        mChange_info_back = ( ImageView ) findViewById( R.id.change_info_back );

        initWebview();
    }

    /**
     * Every setting is applied before loadUrl, so the first page load already runs with
     * JavaScript, wide viewport and overview mode.
     */
    private void initWebview() {
        //设置参数
        WebSettings webSettings = mHelp_wv.getSettings();
        // 响应js方法
        webSettings.setJavaScriptEnabled( true );
        // 单列布局
        webSettings.setLayoutAlgorithm (
            WebSettings.LayoutAlgorithm.SINGLE_COLUMN );
        // 按概览模式加载页面
        webSettings.setLoadWithOverviewMode ( true );
        // 不使用缓存
        webSettings.setAppCacheEnabled ( false );
        // 允许访问文件
        webSettings.setAllowFileAccess ( true );
        // 允许js弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically ( true );
        // 设置网站编码，这样才能加载中文
        webSettings.setDefaultTextEncodingName ( "UTF-8" );

        webSettings.setDisplayZoomControls ( false );// 隐藏缩放工具

        // js弹出警告框，confirm，prompt显示兼容
        mHelp_wv.setWebChromeClient ( new WebChromeClient(){

        } ) ;

        webSettings.setUseWideViewPort ( true );// 自适应屏幕

        // 在当前activity里打开帮助页面
        mHelp_wv.loadUrl ( "https://api.service-portal.example/work/helpcenter.html" );
    }

    /**
     * The id check keeps clicks from other views that BaseActivity forwards here from leaving the
     * screen.
     */
    @Override
    public void onClick( View v ) {
        super.onClick( v );
        switch(v.getId()){
            case R.id.change_info_back:
                Intent intent = new Intent(this,MainActivity.class);
                intent.putExtra("pageindex","3");
                startActivity(intent);
                finish();
                break;
        }

    }


    /**
     * The back key is consumed here, so it never goes back through the WebView's page history; it
     * always returns to MainActivity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (KeyEvent.KEYCODE_BACK == keyCode) {//返回键
            Setting.setTemp(2);
            Intent intent = new Intent(this,MainActivity.class);
            intent.putExtra("pageindex","3");
            startActivity(intent);
            finish();
            result = true;
        }else{
            // Any other key falls through to the default handling, so the result reports whether
            // that handling used the key.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
