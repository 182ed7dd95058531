/*
 * Loads the images stored on the server for one category code and shows them in a three-column
 * grid. It also lets the user add images from the camera or the album. onCreate reads the code and
 * label from the intent, builds the views, then calls downloadPic. The adapter's add callback
 * opens the picker through initPictureSelect1, and its result goes to uploadPic. A successful
 * upload calls downloadPic again, so the grid is rebuilt from the server's list. respList is the
 * same list object the adapter holds, so it is refilled in place rather than replaced.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean31;
import com.calnotor.doctor_pro.bean.Bean32;
import com.calnotor.doctor_pro.emergency.activity.adapter.FuChaCTAdapter1;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.google.gson.Gson;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class RenWuFuChaActivity1 extends BaseActivity {

    private Toolbar toolbar;
    /**
     * Category code from the "ckCode" extra; it is sent as picTypes when loading and as picType
     * when uploading, so both requests target the same category.
     */
    private String ckCode;
    private RecyclerView ct;
    private FuChaCTAdapter1 adapter;
    public List<String> files = new ArrayList<>();
    private ImageView login_back;
    public List<String> pics1 = new ArrayList<>();
    private TextView queding;
    private TextView tv_name;
    /**
     * Label from the "CkDesc" extra (note the capital C, unlike "ckCode"), shown in tv_name; null
     * if the extra is absent.
     */
    private String ckDesc;
    private String url1;

    private LinearLayout activity_ren_wu_fu_cha;
    /**
     * These style values are read in onCreate and only passed into the picture selector options in
     * initPictureSelect1.
     */
    private int mCheckedBoxDrawable;
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;

    /**
     * Handed to the adapter; the type decides camera (0) or album (1), and position is ignored
     * here.
     */
    private FuChaCTAdapter1.onAddPicClickListener listener =  new FuChaCTAdapter1.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            initPictureSelect1(type);
        }
    };
    /**
     * Shared with the adapter by reference, so updates must clear and addAll into this instance
     * and then notify the adapter.
     */
    private List<Bean32.RespListBean> respList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent1 = getIntent();
        ckCode = intent1.getStringExtra("ckCode");
        ckDesc = intent1.getStringExtra("CkDesc");

        setContentView(R.layout.activity_ren_wu_fu_cha1);

        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);

        // initView must run before downloadPic, because the download success callback calls
        // adapter.notifyDataSetChanged and the adapter is created in initView.
        initView();
        downloadPic(ckCode);
    }

    private void downloadPic(String picTypes) {
        // The loading dialog is dismissed in every callback path (success, cancel, error, finish),
        // so it closes however the request ends.
        final AlertDialog dialog = ShowJiaZai(RenWuFuChaActivity1.this);
        RequestParams params = new RequestParams("https://records.example/api/b/queryMedicalRecord");
        params.addBodyParameter("picTypes", picTypes);
        // pid, did and the auth token come from Setting; authUser is sent the same did value as
        // did.
        params.addBodyParameter("pid", Setting.getPPid());
        params.addBodyParameter("did",Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    // pics1 is emptied on any non-null response, before the result code is
                    // checked.
                    pics1.clear();
                    Gson gson = new Gson();
                    Bean32 bean32 = gson.fromJson(result, Bean32.class);
                    // Only the exact string "SUCCESS" refreshes the grid; any other result shows
                    // the server's message and leaves the current list unchanged.
                    if (bean32.getResult().equals("SUCCESS")) {
                        respList.clear();
                        // respList is refilled from getRespList, and the adapter then redraws from
                        // that shared list.
                        respList.addAll(bean32.getRespList());
                        adapter.notifyDataSetChanged();
                    } else {
                        ShowToast.showToast(RenWuFuChaActivity1.this, bean32.getMessage());
                    }
                }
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
            }

            @Override
            public void callFinishBack() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void initView() {

        login_back = findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_name = findViewById(R.id.tv_name);
        tv_name.setText(ckDesc);
        queding = findViewById(R.id.queding);
        toolbar = findViewById(R.id.toolbar);
        ct = findViewById(R.id.ct);

        activity_ren_wu_fu_cha = (LinearLayout) findViewById(R.id.activity_ren_wu_fu_cha);
        queding.setOnClickListener(this);
        // Three columns per row in the image grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ct.setLayoutManager(layoutManager);

        ct.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each cell gets 15 dp of space above it and none below. At density 2.0 this is 30
                // px.
                outRect.top = convertDpToPixel(15);
                outRect.bottom = 0;
            }
        });

        adapter = new FuChaCTAdapter1(this, pics1,respList ,listener, toolbar,this);
        ct.setAdapter(adapter);
    }

    /**
     * Multiplies dp by the screen density and truncates toward zero. For example, 15 dp at density
     * 1.5 gives 22.5, returned as 22.
     */
    private int convertDpToPixel(int dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float px = dp * metrics.density;
        return (int) px;
    }


    /**
     * a selects the source: 0 opens the camera, 1 opens the album. Any other value builds the
     * options but opens nothing.
     */
    private void initPictureSelect1(int a) {
        // 0: 拍照, 1: 从相册选择
        boolean showCamera = false;
        // showCamera is true only for the camera path, so the album grid does not offer a camera
        // tile.
        if (a == 0) {
            showCamera = true;
        } else if (a == 1) {
            showCamera = false;
        }
        // Up to 5 images with numbered selection, preview enabled, and cropping and compression
        // turned off.
        FunctionOptions options = new FunctionOptions.Builder()
                // 相册功能类型
                .setType(1)
                // 裁剪模式
                .setCropMode(11)
                // 是否压缩图片
                .setCompress(false)
                // 是否使用像素压缩
                .setEnablePixelCompress(false)
                // 是否使用质量压缩
                .setEnableQualityCompress(false)
                // 最多选择数量
                .setMaxSelectNum(5)
                // 选择模式
                .setSelectMode(1)
                // 是否显示拍照按钮
                .setShowCamera(showCamera)
                // 是否预览图片
                .setEnablePreview(true)
                // 是否开启裁剪功能
                .setEnableCrop(false)
                // 是否可预览视频
                .setPreviewVideo(false)
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                // 视频录制秒数
                .setRecordVideoSecond(60)
                // 视频清晰度
                .setRecordVideoDefinition(1)
                // 是否显示gif
                .setGif(false)
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)
                //设置是否显示数字模式
                .setCheckNumMode(true)
                //压缩质量
                .setCompressQuality(100)
                //相册GridView 列数
                .setImageSpanCount(4)
                //设置风格
                .setThemeStyle(themeStyle)
                .create();

        // Both paths report back through resultCallback1, so camera shots and album picks go
        // through the same upload logic.
        if (a == 0) {
            PictureConfig.getPictureConfig().init(options).startOpenCamera(this, resultCallback1);
        } else if (a == 1) {
            PictureConfig.getPictureConfig().init(options).openPhoto(this, resultCallback1);
        }
    }


    /**
     * Turns each selected item into one local file path, then uploads the whole batch in one
     * request.
     */
    public PictureConfig.OnSelectResultCallback resultCallback1 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            ArrayList<String> stringList = new ArrayList<>();
            for (LocalMedia media : resultList) {
                // Path priority per item: if compressed, use compressPath (even if also cut); if
                // only cut, use cutPath; if neither, use the original path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    stringList.add(media.getCutPath());
                    continue;
                }

                if (media.isCompressed()) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    stringList.add(media.getCompressPath());
                    continue;
                }

                // Only reached when the item is neither compressed nor cut, so every item adds
                // exactly one path.
                if (!media.isCompressed() && !media.isCut()) {
                    stringList.add(media.getPath());
                    continue;
                }

            }
            // Uploads under ckCode, the same code the grid was loaded with.
            uploadPic(stringList,ckCode);

        }
    };

    /**
     * 上传图片
     */
    private void uploadPic(ArrayList<String> urls,String picType){
        final AlertDialog dialog = ShowJiaZai(RenWuFuChaActivity1.this);
        RequestParams params = new RequestParams("https://records.example/api/b/uploadMedicalRecord");
        // Multipart is required because the image files are sent as file parts next to the text
        // fields.
        params.setMultipart(true);
        params.addHeader("Content-Type", "multipart/form-data");
        params.setConnectTimeout(60000000);
         // Each path becomes a "files" part named by its index, e.g. file0.png and file1.png for
         // two paths, and each is labelled image/png.
         for (int i =0; i < urls.size();i ++){
             String path = urls.get(i);
             params.addBodyParameter("files", new File(path), "image/png","file" + i + ".png");
         }
        // Uploads under this category together with the same pid, did and auth fields that
        // downloadPic sends.
        params.addBodyParameter("picType",picType);
        params.addBodyParameter("pid", Setting.getPPid());
        params.addBodyParameter("did",Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if ((dialog != null)) dialog.dismiss();

                if (result != null) {
                    Gson gson = new Gson();
                    Bean31 bean31 = gson.fromJson(result, Bean31.class);
                    // On "SUCCESS" the list is fetched again rather than updated locally, so the
                    // grid shows the server's state.
                    if (bean31.getResult().equals("SUCCESS")) {
                        downloadPic(ckCode);
                    } else {
                        ShowToast.showToast(RenWuFuChaActivity1.this, bean31.getMessage());
                    }
                }
            }

            @Override
            public void callCancelBack() {
                if ((dialog!= null)) dialog.dismiss();
            }

            @Override
            public void callErrorBack(Throwable ex) {
                if ((dialog != null)) dialog.dismiss();
                // A network error shows a generic retry message; a failure reported by the server
                // shows its own message in callSuccessBack instead.
                ShowToast.showToast(RenWuFuChaActivity1.this, "上传失败，请重试");
            }

            @Override
            public void callFinishBack() {
                if ((dialog != null)) dialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this switch only adds handling for login_back.
        super.onClick(v);

        switch (v.getId()) {

            case R.id.login_back:
                // Back starts RenWuActivity explicitly and then finishes this screen, instead of
                // only popping the stack.
                Intent intent = new Intent(RenWuFuChaActivity1.this, RenWuActivity.class);
                startActivity(intent);
                finish();
                break;
        }


    }

}
