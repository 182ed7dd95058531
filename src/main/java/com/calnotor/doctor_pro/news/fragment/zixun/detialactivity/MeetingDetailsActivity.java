/*
 * Shows a news detail page in a WebView and lets the user collect it, uncollect it and share it.
 * The item id and title come from the launching Intent. initData asks the server for the collect
 * state and loads a fixed HTML page, then after a delay pushes the id into the page's getData
 * script; the page can also pull the id through getid. The collect CheckBox and the searchState
 * reply share the syncing flag, so check changes made from the server's answer send no requests.
 * The back button and the back key both return to MainActivity with pageindex "2".
 */
package com.calnotor.doctor_pro.news.fragment.zixun.detialactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.MainActivity;
import com.calnotor.doctor_pro.main.login.CodeBean;
import com.calnotor.doctor_pro.main.login.PassWordLoginActivity;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.ClickUtils;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShareUtil;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;

import org.xutils.http.RequestParams;

public class MeetingDetailsActivity extends BaseActivity {

    //返回
    private ImageView details_back;
    private WebView details_wv;
    /**
     * Item id from the Intent extra "id". It is sent as fileid to collect and searchState, as id
     * to cancel, appended to the share URL and passed to the page.
     */
    private String id;
    /**
     * Title from the Intent, used as both the share title and the share text.
     */
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meeting_details);
        // initView must run first, because initData and initListener use the views it looks up.
        initView();
        initData();
        initListener();
    }

    private CheckBox da_cb;
    private boolean syncing;//收藏状态由服务器答复改动时不发收藏/取消

    private void initListener() {
        setOnClick(details_back);
        setOnClick(meeting_details_share);
        da_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // searchState sets this flag while it applies the server's state, so showing that
                // state does not send a collect or cancel back to the server.
                if (syncing) {
                    return;
                }
                // Checked means collect with type "3", the same type searchState queries. The
                // label then shows the action the next tap will take.
                if (b) {
                    da_cb.setText("取消");
                    collect("3", id);
                } else {
                    da_cb.setText("收藏");
                    cancel(id);
                }
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        // The request runs asynchronously, so its reply can set the CheckBox after initListener
        // has attached the listener; the syncing guard covers that case.
        searchState("3", id);

        WebSettings webSettings = details_wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        details_wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        details_wv.getSettings().setLoadWithOverviewMode(true);
        // Exposes this activity's @JavascriptInterface methods, here only getid, to page scripts
        // under the name doctor.
        details_wv.addJavascriptInterface(this, "doctor");
        details_wv.getSettings().setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        details_wv.getSettings().setDisplayZoomControls(false);
        details_wv.getSettings().setUseWideViewPort(true);
        details_wv.loadUrl("https://app.example/kaishibanben/cuzhong/html/video/newnews/news_details.html");
        //延时后把id传给h5页面
        handler.sendEmptyMessageDelayed(0, 1500);

    }

    /**
     * Handles the single delayed message sent by initData. Nothing checks that the page has
     * finished loading or defined getData within the 1500 ms.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // String.valueOf turns a null id into the text null. Escaping keeps the id inside the
            // single-quoted JavaScript literal.
            details_wv.loadUrl("javascript:getData('" + escapeJsString(String.valueOf(id)) + "')");
        }
    };

    private static String escapeJsString(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append("\\u").append(Integer.toHexString(c | 0x10000).substring(1));
            }
        }
        return sb.toString();
    }

    private void initView() {
        details_back = (ImageView) findViewById(R.id.details_back);
        details_wv = (WebView) findViewById(R.id.details_wv);
        meeting_details_share = findViewById(R.id.meeting_details_share);
        da_cb = (CheckBox) findViewById(R.id.da_cb);
    }

    private ImageView meeting_details_share;


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.details_back:
                // Resets a shared setting before returning to the main screen. onKeyDown runs the
                // same steps for the hardware back key.
                Setting.setTemp(0);
                Intent intent = new Intent(MeetingDetailsActivity.this, MainActivity.class);
                intent.putExtra("pageindex","2");
                startActivity(intent);
                finish();
                break;

            case R.id.meeting_details_share:
                if (!ClickUtils.isFastClick()) {
                    // Sharing needs the login flag "1". Otherwise the user is sent to
                    // PassWordLoginActivity and this page is closed.
                    if (Setting.getIsLogin().equals("1")) {

                        // The shared link is the WebView's current URL with ?id= and the item id
                        // appended. If getUrl returns null, the tap does nothing.
                        String url = details_wv.getUrl();

                        if (url != null) {
                            ShareUtil.showShare(MeetingDetailsActivity.this, title, title, "卒中诊疗智能决策支持系统", url + "?id=" + id, 1,id);
                        }
                    } else {
                        Intent intent1 = new Intent(MeetingDetailsActivity.this, PassWordLoginActivity.class);
                        startActivity(intent1);
                        finish();
                    }


                }
                break;
        }
    }

    //查询是否被收藏
    private void searchState(String type, String fileid) {

        // Asks the server whether the current user (Setting.getDid) has collected fileid. Errors,
        // cancellation and a null or unparsable reply leave the CheckBox as it is.
        RequestParams params_one = new RequestParams("https://app.example/app/dot/collection/d/searchStatus");
        params_one.addBodyParameter("type", type);
        params_one.addBodyParameter("userid", Setting.getDid());
        params_one.addBodyParameter("fileid", fileid);
        Xutils.Post(params_one, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    CodeBean yjinfo = GsonUtil.GsonToBean(result, CodeBean.class);
                    // Raised before any setChecked so the listener returns early, and cleared once
                    // the reply has been applied.
                    syncing = true;
                    if (yjinfo != null) {
                        // Code 200 with the message 可收藏 means not yet collected, and 201 with
                        // 收藏已存在 means collected. Any other code shows the server's message. A
                        // matching code with a different message changes nothing.
                        if (yjinfo.code == 200) {
                            if ("可收藏".equals(yjinfo.Message)) {
                                da_cb.setChecked(false);
                                da_cb.setText("收藏");
                            }
                        } else if (yjinfo.code == 201) {
                            if ("收藏已存在".equals(yjinfo.Message)) {
                                da_cb.setText("取消");
                                da_cb.setChecked(true);

                            }
                        } else {
                            ShowToast.showToast(MeetingDetailsActivity.this, yjinfo.Message);
                        }
                    }
                    syncing = false;
                }
            }

            @Override
            public void callErrorBack(Throwable throwable) {

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //收藏
    private void collect(String type, String fileid) {
        // Saves the item as collected for the current user. The server's message is toasted
        // whatever the code, and the CheckBox keeps its new state either way.
        RequestParams params = new RequestParams("https://app.example/app/dot/collection/d/saveCollection");
        params.addBodyParameter("type", type);
        params.addBodyParameter("userid", Setting.getDid());
        params.addBodyParameter("fileid", fileid);
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    CodeBean yjinfo = GsonUtil.GsonToBean(result, CodeBean.class);
                    if (yjinfo != null) {
                        if (yjinfo.code == 200) {
                            ShowToast.showToast(MeetingDetailsActivity.this, yjinfo.Message);
                        } else {
                            ShowToast.showToast(MeetingDetailsActivity.this, yjinfo.Message);
                        }
                    }
                }

            }

            @Override
            public void callErrorBack(Throwable throwable) {

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    //取消收藏
    private void cancel(String id) {
        // Removes the collection by sending the item id as id and the user as uid, unlike the
        // type/userid/fileid fields used by collect and searchState. The reply message is toasted
        // for any code.
        RequestParams params = new RequestParams("https://app.example/app/dot/collection/d/delete");
        params.addBodyParameter("id", id);
        params.addBodyParameter("uid", Setting.getDid());
        Xutils.Post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    CodeBean yjinfo = GsonUtil.GsonToBean(result, CodeBean.class);
                    if (yjinfo != null) {
                        if (yjinfo.code == 200) {
                            ShowToast.showToast(MeetingDetailsActivity.this, yjinfo.Message);
                        } else {
                            ShowToast.showToast(MeetingDetailsActivity.this, yjinfo.Message);
                        }
                    }
                }

            }

            @Override
            public void callErrorBack(Throwable throwable) {

            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callFinishBack() {

            }
        });

    }

    //给h5获取id

    @JavascriptInterface
    public String getid() {
        // Reads the Intent on each call, so it returns the same value as the id field set in
        // initData. Page scripts call it through the doctor interface, and WebView runs such calls
        // off the main thread.
        String id = getIntent().getStringExtra("id");
        return id;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //getAction的值等于0,就是按下键盘,等于1的时候就是松开键盘
        event.getAction();
        boolean flag;
        // The back key is always consumed, returning true, after the same reset and navigation as
        // the back button. Other keys go to the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Setting.setTemp(0);
            Intent intent = new Intent(MeetingDetailsActivity.this, MainActivity.class);
            intent.putExtra("pageindex","2");
            startActivity(intent);
            finish();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }


}
