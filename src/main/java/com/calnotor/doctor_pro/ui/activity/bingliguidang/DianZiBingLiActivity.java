/*
 * Shows two three-column image grids for the patient whose id comes from Setting.getid(). The top
 * grid holds images the user picks through the photo picker, and the bottom grid holds image URLs
 * fetched from the server. Tapping the add tile in the top adapter calls initPictureSelect. Its
 * result callback appends the picked paths to files, refreshes the top grid and passes just those
 * paths to uploadPic. getBingli posts the patient id, refills urls (the list the bottom adapter
 * was built on) and updates the total count label. Both the back key and the back button open
 * BingliGuiDangActivity and finish this screen.
 */
package com.calnotor.doctor_pro.ui.activity.bingliguidang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.DianZiBingLi;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter.BingliNowAdapter;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter.BingliNowAdapterDown;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.TimeUtiles;
import com.calnotor.doctor_pro.utils.Xutils;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class DianZiBingLiActivity extends BaseActivity {

    private TextView mDianzi_size;
    private RecyclerView mBingli_now;
    private RecyclerView mBingli_all;
    private TextView mDianzi_timeall;
    private TextView mDianzi_allsize;
    private int themeStyle;
    private int previewColor;
    private int completeColor;
    private BingliNowAdapter mBingliNowAdapter;
    private TextView mDianzi_nowtime;
    private BingliNowAdapterDown mBingliNowAdapterDown;
    private RealmHelper mRealmHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The picker colours and checkbox drawable are stored before any tap can reach
        // initPictureSelect, which reads them. initView must run before getBingli, because the
        // response callback writes to mDianzi_allsize and mBingliNowAdapterDown, which initView
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_zi_bing_li);
        mRealmHelper = new RealmHelper(this);
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);
        initView();
        getBingli();
    }

    /**
     * Each picked path is appended to files, the list the top adapter was built on, so earlier
     * picks stay and a re-picked image appears twice. The paths picked this time (stringList) go
     * to uploadPic.
     */
    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            List<String> stringList = new ArrayList<>();
            for (LocalMedia media : resultList) {
                //图片的路径
                files.add(media.getPath());
                stringList.add(media.getPath());
            }
            // Refreshes only the top grid. The bottom grid and the count label are left as they
            // were.
            mBingliNowAdapter.notifyDataSetChanged();
            uploadPic(stringList);
        }
    };

    /**
     * Builds a fresh option set on each call from the colours and drawable stored in onCreate,
     * then opens the photo picker with resultCallback as the receiver. Every tap on the add tile
     * therefore starts a new selection. The maximum selection count passed is Integer.MAX_VALUE.
     */
    private void initPictureSelect() {
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)// 图片 or 视频
                .setCompress(false)// 是否压缩
                .setEnablePixelCompress(true)// 是否启用像素压缩
                .setEnableQualityCompress(true)// 是否启用质量压缩
                .setMaxSelectNum(Integer.MAX_VALUE)// 可选择图片的数量
                .setSelectMode(1)// 单选 or 多选
                .setShowCamera(true)// 是否显示拍照按钮
                .setEnablePreview(true)// 是否打开预览选项
                .setEnableCrop(false)// 是否打开剪切选项
                .setPreviewVideo(false)// 是否预览视频
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)
                .setRecordVideoSecond(60)
                .setGif(false)// 是否显示gif图片
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)// 设置压缩等级
                .setCheckNumMode(true)// 最下方是否显示选择张数
                .setCompressQuality(100)// 图片压缩质量
                .setImageSpanCount(4)// 每行显示个数
                .setThemeStyle(themeStyle)
                .create();

        PictureConfig.getPictureConfig().init(options).openPhoto(DianZiBingLiActivity.this, resultCallback);
    }

    /* 本次选择的图片路径 */
    public List<String> files = new ArrayList<>();

    /**
     * Hands the paths from one selection to Xutils.UpLoadFile with "0" as the second argument. On
     * success the response is only written to the log, and the cancel, error and finish callbacks
     * have empty bodies, so nothing on screen changes after an upload.
     */
    private void uploadPic(List<String> stringList) {
        Xutils.UpLoadFile(stringList, "0", this, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("bingli", result);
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
     * Both date labels get the current time from TimeUtiles once, when the view is built, and are
     * not updated later. The top adapter receives files and onAddPicClickListener, and the bottom
     * one receives urls. Both lists are later changed in place, each change followed by
     * notifyDataSetChanged on its adapter.
     */
    private void initView() {
        mDianzi_size = (TextView) findViewById(R.id.dianzi_size);
        mDianzi_allsize = (TextView) findViewById(R.id.dianzi_allsize);
        mDianzi_nowtime = (TextView) findViewById(R.id.dianzi_nowtime);
        mDianzi_nowtime.setText(TimeUtiles.getCurrenttime());
        mDianzi_timeall = (TextView) findViewById(R.id.dianzi_timeall);
        mDianzi_timeall.setText(TimeUtiles.getCurrenttime());
        // Opens a new BingliGuiDangActivity and finishes this one, the same path the back key
        // takes in onKeyDown.
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(DianZiBingLiActivity.this, BingliGuiDangActivity.class);
                startActivity(mIntent);
                finish();
            }
        });

        mBingli_now = (RecyclerView) findViewById(R.id.bingli_now);
        mBingli_now.setLayoutManager(new GridLayoutManager(this, 3));

        mBingliNowAdapter = new BingliNowAdapter(this, files,onAddPicClickListener);
        mBingli_now.setAdapter(mBingliNowAdapter);

        mBingli_all = (RecyclerView) findViewById(R.id.bingli_all);
        mBingli_all.setLayoutManager(new GridLayoutManager(this, 3));


        mBingliNowAdapterDown = new BingliNowAdapterDown(this, urls);
        mBingli_all.setAdapter(mBingliNowAdapterDown);
    }

    /**
     * Bottom-grid data. getBingli empties it and adds the server's list on each response with code
     * 200, so repeated calls replace entries rather than accumulate them.
     */
    public List<DianZiBingLi.UrlBean> urls = new ArrayList<>();

    /**
     * The back key is consumed (returns true) and routed to BingliGuiDangActivity like the
     * on-screen back button. Every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //判断是否是点击了返回按键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            //写返回的逻辑代码
            Intent mIntent = new Intent(DianZiBingLiActivity.this, BingliGuiDangActivity.class);
            startActivity(mIntent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Posts to Constans.GET_BINGLI with the patient id and the current time in milliseconds as
     * "suiji", so every request body differs. The response is parsed with GsonUtil into
     * DianZiBingLi. Only code 200 touches the list, while a non-null Message is toasted whatever
     * the code.
     */
    public void getBingli() {
        RequestParams mRequestParams = new RequestParams(Constans.GET_BINGLI);
        mRequestParams.addBodyParameter("pid", Setting.getid());
        mRequestParams.addBodyParameter("suiji", System.currentTimeMillis() + "");
        Xutils.post(mRequestParams, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("bingli", result);
                if (result != null) {
                    DianZiBingLi mDianZiBingLi = GsonUtil.GsonToBean(result, DianZiBingLi.class);
                    if (mDianZiBingLi.code == 200) {
                        urls.clear();
                        urls.addAll(mDianZiBingLi.url);
                        // The label is the list size followed by "张"; for example, three URLs give
                        // "3张".
                        mDianzi_allsize.setText(urls.size() + "张");
                        mBingliNowAdapterDown.notifyDataSetChanged();
                    }
                    if (mDianZiBingLi.Message != null) {
                        ShowToast.showToast(DianZiBingLiActivity.this, mDianZiBingLi.Message);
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
    @Override
    protected void onResume() {
        super.onResume();
    }

    private int bottomBgColor;
    private int previewBottomBgColor;
    /**
     * Runs for every add-tile click. The type and position the adapter passes are ignored, and the
     * picker always opens.
     */
    private BingliNowAdapter.onAddPicClickListener onAddPicClickListener=new BingliNowAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
                initPictureSelect();
        }
    };
    private int mCheckedBoxDrawable;
}
