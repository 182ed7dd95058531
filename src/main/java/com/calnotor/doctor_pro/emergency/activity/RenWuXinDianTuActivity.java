/*
 * Shows a three-column grid of pictures of type "PTI000002" fetched from the queryMedicalRecord
 * endpoint, and lets the user add more from the camera or the gallery. onCreate resolves the
 * picker colors, builds the views and adapter in initView, then calls downloadPic. The adapter's
 * add-picture listener calls initPictureSelect1, whose picker hands its result to resultCallback1.
 * That callback collects file paths and calls uploadPic, and a successful upload calls downloadPic
 * again. downloadPic refills respList, the list shared with the adapter, so the grid shows the new
 * files; the back icon and back key both return to RenWuActivity.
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
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean32;
import com.calnotor.doctor_pro.emergency.activity.adapter.FuChaXDTAdapter;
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

/**
 * The fields hold the views bound in initView, the picker appearance values resolved once in
 * onCreate, and the lists handed to the adapter.
 */
public class RenWuXinDianTuActivity extends BaseActivity {

    private ImageView login_back;
    private TextView tv_name;
    private Toolbar toolbar;
    private RecyclerView ct;
    private LinearLayout activity_ren_wu_fu_cha;
    private FuChaXDTAdapter adapter;
    /**
     * pics1 is passed to the adapter in initView and emptied on every non-null download response.
     */
    public List<String> files = new ArrayList<String>();
    public List<String> pics1 = new ArrayList<String>();
    private String url1;
    private TextView queding;

    private int mCheckedBoxDrawable;
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;
    /**
     * respList is only refilled in place with clear and addAll and never reassigned, so the
     * instance given to the adapter in initView stays the one that changes.
     */
    private List<Bean32.RespListBean> respList=new ArrayList<Bean32.RespListBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_wu_xin_diantu);
        // These values feed FunctionOptions in initPictureSelect1, so they must be set before any
        // picker opens.
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);
        // initView must run before downloadPic, because the download's success callback calls
        // adapter.notifyDataSetChanged.
        initView();
        downloadPic("PTI000002");
    }

    /**
     * Posts the picture type with the ids from Setting (authUser repeats the did value) while a
     * loading dialog from ShowJiaZai is shown. On a "SUCCESS" result it replaces respList's
     * contents and refreshes the grid; any other result shows the server message as a toast.
     */
    private void downloadPic(String picTypes) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://app-server.example/app/api/b/queryMedicalRecord");
        params.addBodyParameter("picTypes",picTypes);
        params.addBodyParameter("pid",Setting.getPPid());
        params.addBodyParameter("did",Setting.getDid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json
            ) {
                // Every callback dismisses the dialog, so it closes whichever way the request
                // ends; dismissing a dialog that is already closed has no effect.
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null body skips both the list update and the toast, leaving the grid as it
                // was.
                if(json!=null){
                    pics1.clear();
                    Bean32 bean32 = new Gson().fromJson(json, Bean32.class);
                    if(bean32.getResult().equals("SUCCESS")){
                        respList.clear();
                        respList.addAll(bean32.getRespList());
                        adapter.notifyDataSetChanged();
                    }else {
                        ShowToast.showToast(RenWuXinDianTuActivity.this,bean32.getMessage());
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
            public void callErrorBack(Throwable ex
            ) {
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
        login_back=(ImageView)findViewById(R.id.login_back);
        login_back.setOnClickListener(this);
        tv_name=(TextView)findViewById(R.id.tv_name);
        queding=(TextView)findViewById(R.id.queding);
        toolbar=(Toolbar)findViewById(R.id.toolbar);
        ct=(RecyclerView)findViewById(R.id.ct);
        activity_ren_wu_fu_cha=(LinearLayout)findViewById(R.id.activity_ren_wu_fu_cha);
        queding.setOnClickListener(this);
        // Three items per row, with the spacing applied by the decoration below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ct.setLayoutManager(layoutManager);
        ct.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = convertDpToPixel(15);
                outRect.bottom = 0;
            }
        });
        adapter = new FuChaXDTAdapter(this, pics1, respList, listener,toolbar,this);
        ct.setAdapter(adapter);
    }
    /**
     * Scales by screen density and truncates toward zero; for example, 15dp at density 2.75 gives
     * 41.25, which becomes 41 px.
     */
    private int convertDpToPixel(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = (int) (dp * displayMetrics.density);
        return px;
    }

    /**
     * The adapter reports which add action was tapped, and only the type is forwarded; position is
     * not used here.
     */
    private FuChaXDTAdapter.onAddPicClickListener listener = new FuChaXDTAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            initPictureSelect1(type);
        }
    };

    /**
     * Type 0 opens the camera with the camera button enabled, and type 1 opens the gallery without
     * it. Any other type builds the options but opens nothing.
     */
    private void initPictureSelect1(int type) {
        boolean shownCamera = false;
        if (type == 0) {
            shownCamera = true;
        } else if (type == 1) {
            shownCamera = false;
        }
        // Up to five items can be chosen, with preview on and cropping and both compression kinds
        // off. The colors and check drawable come from the fields set in onCreate.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)// 图片or视频
                .setCropMode(11)// 裁剪模式
                .setCompress(false)// 是否压缩
                .setEnablePixelCompress(false)//是否启用像素压缩
                .setEnableQualityCompress(false)//是否启质量压缩
                .setMaxSelectNum(5)// 最大图片选择数量
                .setSelectMode(1)// 单选 or 多选
                .setShowCamera(shownCamera)// 是否显示拍照按钮
                .setEnablePreview(true)// 是否打开预览选项
                .setEnableCrop(false)// 是否打开剪切选项
                .setPreviewVideo(false)// 是否预览视频
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)// 视频清晰度
                .setRecordVideoSecond(60)// 视频秒数
                .setGif(false)// 是否显示gif图片
                .setPreviewColor(previewColor)// 预览颜色
                .setCompleteColor(completeColor)// 完成颜色
                .setPreviewBottomBgColor(previewBottomBgColor)// 预览界面底部背景色
                .setBottomBgColor(bottomBgColor)// 底部背景色
                .setGrade(3)// 照相机质量
                .setCheckNumMode(true)// 是否显示选择序号
                .setCompressQuality(100)// 图片压缩质量
                .setImageSpanCount(4)// 每行显示个数
                .setThemeStyle(themeStyle)// 主题色
                .create();
        if (type == 0) {
            PictureConfig.getPictureConfig().init(options).startOpenCamera(this, resultCallback1);
        } else if (type == 1) {
            PictureConfig.getPictureConfig().init(options).openPhoto(this, resultCallback1);
        }
    }

    /**
     * Turns each chosen item into a single file path, then uploads all of them in one request.
     */
    public PictureConfig.OnSelectResultCallback resultCallback1 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            ArrayList<String> stringList = new ArrayList<>();
            for (LocalMedia localMedia : resultList) {
                String path = "";
                // Path choice: a cut item that is not compressed uses its cut path, any compressed
                // item uses its compressed path, and everything else uses the original path.
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    path = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = localMedia.getCompressPath();
                } else {
                    // 原图
                    path = localMedia.getPath();
                }
                stringList.add(path);
            }
            // The upload type matches the one loaded in onCreate, so the reload after upload shows
            // the new files in the same grid.
            uploadPic(stringList, "PTI000002");
        }
    };

    /**
     * Builds a multipart POST with one "files" part per path, labeled image/png and named by
     * index. For example, three paths become file0.png, file1.png and file2.png.
     */
    private void uploadPic(ArrayList<String> pics, String picType) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://app-server.example/app/api/b/uploadMedicalRecord");
        params.setMultipart(true);// 有上传文件时使用multipart表单, 否则上传原始文件流.
        params.addHeader("Content-Type", "multipart/form-data");
        // The connect timeout is given in milliseconds.
        params.setConnectTimeout(60000000);
        for (int i = 0; i < pics.size(); i++) {
            String s = pics.get(i);
            params.addBodyParameter("files", new File(s), "image/png", "file" + i + ".png");
        }
        params.addBodyParameter("picType",picType);
        params.addBodyParameter("pid",Setting.getPPid());
        params.addBodyParameter("did",Setting.getDid());
        params.addBodyParameter("authToken",Setting.getAuthToken());
        params.addBodyParameter("authUser",Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json
            ) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // On "SUCCESS" the grid is reloaded through downloadPic, which opens its own
                // loading dialog after this one is dismissed.
                if(json!=null){
                    Bean32 bean31 = new Gson().fromJson(json, Bean32.class);
                    if(bean31.getResult().equals("SUCCESS")){
                        downloadPic("PTI000002");
                    }else {
                        ShowToast.showToast(RenWuXinDianTuActivity.this,bean31.getMessage());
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
            public void callErrorBack(Throwable ex
            ) {
                ex.getMessage();
                // Unlike downloadPic, an upload error shows a retry toast to the user.
                ShowToast.showToast(RenWuXinDianTuActivity.this, "上传失败，请重试");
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


    /**
     * Only the back icon is handled here: it starts RenWuActivity and finishes this screen. A tap
     * on queding reaches only BaseActivity's handling.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        switch (view.getId()){
            case R.id.login_back:
                intent = new Intent(this, RenWuActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
    /**
     * The back key does the same as the back icon and returns true to consume the event; every
     * other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();
        boolean flags = false;
        Intent intent;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            flags = true;
            intent = new Intent(this, RenWuActivity.class);
            startActivity(intent);
            finish();
        } else {
            flags = super.onKeyDown(keyCode, event);
        }
        return flags;
    }
}
