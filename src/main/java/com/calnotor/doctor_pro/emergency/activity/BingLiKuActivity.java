/*
 * Lets the user pick images and hands their paths to ShangChuanBLActivity. Tapping the upload text
 * checks the camera permission. If it is held, a bottom popup offers two picking entries and a
 * cancel entry; if not, camera and storage permissions are requested. Both picking entries open
 * the same picture selector, which takes its colors and check icon from fields that initView fills
 * in, so initView must run before any selection. The selector's callback copies every chosen path
 * into the files list and into a fresh list sent as the "files" extra, then closes this screen.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 病历库页面
 */
public class BingLiKuActivity extends BaseActivity {

    private ImageView change_info_back;
    private TextView shangchuan;
    private PullToRefreshListView lv;
    private LinearLayout activity_bing_li_ku;
    /**
     * Holds the path of every selected item. Within this class it is only appended to, never
     * cleared.
     */
    public List<String> files=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_li_ku);

        initView();
    }

    /**
     * Besides binding views, this fills the icon and color fields that initPictureSelect reads, so
     * the picker gets its blue and white theme only after this has run.
     */
    private void initView() {
        //配置
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        shangchuan = (TextView) findViewById(R.id.shangchuan);
        //下拉刷新
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        activity_bing_li_ku = (LinearLayout) findViewById(R.id.activity_bing_li_ku);
        //上传
        shangchuan.setOnClickListener(this);
    }

    /**
     * Passing this activity to setOnClickListener compiles only because BaseActivity provides the
     * View.OnClickListener type. The super call comes first so the base class still handles its
     * own clicks.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shangchuan://上传
                // Only the camera permission is checked here, but the request below asks for
                // storage and camera together. When the camera is not granted, this tap only sends
                // the request and shows no popup, so the user has to tap again after granting.
                boolean hasPermission = AndPermission.hasPermission(this, Manifest.permission.CAMERA);
                if (hasPermission){
                    //弹窗
                    //拿到这个布局文件
                    View popupview = getLayoutInflater().inflate(R.layout.popphoto_layout, null);
                    TextView paishe=(TextView) popupview.findViewById(R.id.paishe);
                    TextView xiangce=(TextView) popupview.findViewById(R.id.xiangce);
                    TextView quxiao=(TextView) popupview.findViewById(R.id.quxiao);
                    //初始化popwindown
                    final PopupWindow popWindow = new PopupWindow(popupview);
                    //把这个布局文件设置进去
                    popWindow.setContentView(popupview);
                    //设置它的高
                    popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                    popWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

                    // Anchored to the page's root layout and placed at the bottom, horizontally
                    // centred, with an x offset of 0 and a y offset of -1.
                    popWindow.showAtLocation(activity_bing_li_ku, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,-1);//从底部弹出
                    paishe.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("shangchuan", "shangchuan");
                            initPictureSelect();
                        }
                    });
                    xiangce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("shangchuan", "shangchuan1");
                            // This entry logs a different tag but calls the same method as the one
                            // above, so both open the same selector with the camera tile shown.
                            initPictureSelect();
                        }
                    });
                    quxiao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.e("shangchuan", "shangchuan2");
                            // The isShowing check makes a repeated cancel tap harmless.
                            if (popWindow.isShowing()) {
                                popWindow.dismiss();
                            }
                        }
                    });

                }else{
                    // Request code 100 tags this request, and both permissions are asked for in
                    // one prompt.
                    AndPermission.with(this)
                            .requestCode(100)
                            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                            .send();
                }
                break;

        }
    }
    private int mCheckedBoxDrawable;// 已选中图片时显示的图标
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;
    /**
     * Builds the selector options from the theme fields and opens the gallery. Max select is
     * Integer.MAX_VALUE, so there is no practical cap on how many images can be chosen. Cropping,
     * GIFs and video preview are off. The general compress flag is false while the pixel and
     * quality compress flags are true.
     */
    private void initPictureSelect() {
        // 进入相册
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1) // 图片or视频
                .setCompress(false) //是否压缩
                .setEnablePixelCompress(true)//是否像素压缩
                .setEnableQualityCompress(true)//是否按质量压缩
                .setMaxSelectNum(Integer.MAX_VALUE)// 可选择图片的数量
                .setSelectMode(1)
                .setShowCamera(true)//是否显示拍照
                .setEnablePreview(true) //是否开启预览
                .setEnableCrop(false)//是否裁剪
                .setPreviewVideo(false)
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)
                .setRecordVideoSecond(60)
                .setGif(false)
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)
                .setCheckNumMode(true)
                .setCompressQuality(100)//压缩图片质量
                .setImageSpanCount(4)//每行显示
                .setThemeStyle(themeStyle)
                .create();
        // Results come back through resultCallback, which ends this activity.
        PictureConfig.getPictureConfig().init(options).openPhoto(BingLiKuActivity.this, resultCallback);
    }
    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // A new list on each call, so the extra carries only this batch. For example, picking
            // three images gives a list of size 3, which is also what gets logged.
            ArrayList<String> stringArrayList = new ArrayList<String>();
            for (LocalMedia localMedia : resultList) {
                files.add(localMedia.getPath());
                stringArrayList.add(localMedia.getPath());
            }
            Intent intent=new Intent(BingLiKuActivity.this,ShangChuanBLActivity.class);
            Log.e("ShangChuanBLActivity", stringArrayList.size() +"");
            intent.putStringArrayListExtra("files",stringArrayList);
            startActivity(intent);
            // Finishing here means that going back from the upload screen skips this page.
            finish();
        }
    };
}
