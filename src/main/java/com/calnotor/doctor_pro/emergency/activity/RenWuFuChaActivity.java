/*
 * Shows and adds images of one picture type, "PTI000001", for the id returned by Setting.getPPid.
 * On create it posts a query and shows the returned entries in a three-column grid through
 * FuChaCTAdapter. When the adapter reports an add-picture tap, the picker opens the camera for
 * position 0 or the album for position 1. The chosen files are posted as one multipart upload, and
 * on success the query runs again so the grid reloads. respList and pics1 are handed to the
 * adapter by reference and changed in place, and back navigation returns to RenWuActivity and
 * finishes this activity.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.content.res.Resources;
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
import com.calnotor.doctor_pro.bean.Bean31;
import com.calnotor.doctor_pro.bean.Bean32;
import com.calnotor.doctor_pro.emergency.activity.adapter.FuChaCTAdapter;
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

public class RenWuFuChaActivity extends BaseActivity {

    private ImageView login_back;
    private TextView tv_name;
    private TextView queding;
    private Toolbar toolbar;
    private RecyclerView ct;
    private LinearLayout activity_ren_wu_fu_cha;
    private FuChaCTAdapter adapter;
    public List<String> files = new ArrayList<>();
    /**
     * This list is shared with the adapter. It is emptied on each non-null query response and is
     * not refilled in this class.
     */
    public List<String> pics1 = new ArrayList<>();
    /**
     * These picker styling values are resolved once in onCreate and applied when the picker
     * options are built in initPictureSelect1.
     */
    private int mCheckedBoxDrawable;
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;
    /**
     * This list is shared with FuChaCTAdapter, so it is cleared and refilled in place after each
     * successful query.
     */
    private List<Bean32.RespListBean> respList = new ArrayList<>();
    private String url1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ren_wu_fu_cha);
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);
        initView();
        // The query runs after initView because its success callback calls notifyDataSetChanged on
        // the adapter created there.
        downloadPic("PTI000001");
    }

    /**
     * Posts the query with picTypes set to the argument and pid from getPPid. The loading dialog
     * is dismissed in every callback, so a second dismiss from callFinishBack is harmless.
     */
    private void downloadPic(String PTI000001) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.clinic-service.example/clinicpro/api/b/queryMedicalRecord");
        params.addBodyParameter("picTypes", PTI000001);
        params.addBodyParameter("pid", Setting.getPPid());
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    // Only respList receives the returned entries; pics1 just ends up empty.
                    pics1.clear();
                    Bean32 bean = new Gson().fromJson(result, Bean32.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        respList.clear();
                        respList.addAll(bean.getRespList());
                        // The adapter is notified only on SUCCESS. A failure response keeps the
                        // previous grid and shows the server's message.
                        adapter.notifyDataSetChanged();
                    } else {
                        ShowToast.showToast(RenWuFuChaActivity.this, bean.getMessage());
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
                String error = ex.getMessage();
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
        queding = findViewById(R.id.queding);
        toolbar = findViewById(R.id.toolbar);
        ct = findViewById(R.id.ct);
        activity_ren_wu_fu_cha = findViewById(R.id.activity_ren_wu_fu_cha);


        queding.setOnClickListener(this);

        // The grid has three cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        ct.setLayoutManager(layoutManager);
        // The decoration adds a 15 dp gap above every cell, first row included, and none below.
        ct.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.top = convertDpToPixel(15);
                outRect.bottom = 0;
            }
        });

        adapter = new FuChaCTAdapter(this, pics1, respList, listener, toolbar, this);
        ct.setAdapter(adapter);
    }

    /**
     * Scales by the display density and truncates toward zero. For example, 15 dp at density 2.75
     * gives 41.25, which becomes 41 px.
     */
    private int convertDpToPixel(int dp) {
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int px = (int) (dp * (metrics.density));
        return px;
    }

    /**
     * Only ptiPos decides what opens. The adapter's second argument, position, is not used here.
     */
    private FuChaCTAdapter.onAddPicClickListener listener = new FuChaCTAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int ptiPos, int position) {
            initPictureSelect1(ptiPos);
        }
    };

    private void initPictureSelect1(int pos) {
        // The flag controls setShowCamera, not cropping, since cropping stays off through
        // setEnableCrop(false). Position 0 ends up true, and any other position false.
        boolean isTrueCrop = false;
        if (pos == 0) {
            isTrueCrop = true;
        } else if (pos == 1) {
            isTrueCrop = false;
        }
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)//图片或者视频
                .setCropMode(11)//裁剪模式
                .setCompress(false)//是否压缩  true or false
                .setEnablePixelCompress(false)//是否启用像素压缩 true or false
                .setEnableQualityCompress(false)//是否启质量压缩  true or false
                .setMaxSelectNum(5)// 可选择图片的数量
                .setSelectMode(1)//选择模式
                .setShowCamera(isTrueCrop)// 是否显示拍照按钮 true or false
                .setEnablePreview(true)// 是否打开预览选项
                .setEnableCrop(false)//是否打开剪切选项  true or false
                .setPreviewVideo(false)//是否打开预览视频(包含GIF)
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)//视频清晰度
                .setRecordVideoSecond(60)//视频秒数
                .setGif(false)//是否显示gif图片 true or false
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)//预览界面底部背景色
                .setBottomBgColor(bottomBgColor)//底部背景色
                .setGrade(3)// 压缩档次
                .setCheckNumMode(true)// 选择的数字提示方式
                .setCompressQuality(100)// 图片压缩质量
                .setImageSpanCount(4)// 每行显示个数
                .setThemeStyle(themeStyle)// 主题色设置
                .create();
        //打开相机
        if (pos == 0) {
            // Both the camera and the album deliver their selection to resultCallback1. A pos
            // other than 0 or 1 builds the options but opens nothing.
            PictureConfig.getPictureConfig().init(options)
                    .startOpenCamera(this, resultCallback1);
        } else
            //相册
            if (pos == 1) {
                PictureConfig.getPictureConfig().init(options)
                        .openPhoto(this, resultCallback1);
            }
    }

    public PictureConfig.OnSelectResultCallback resultCallback1 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            // Maps each selected item to one file path. Cut and not compressed uses the cut path,
            // compressed uses the compressed path, and otherwise the original path is used.
            ArrayList<String> stringList = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                String pic = "";
                LocalMedia media = resultList.get(i);
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    pic = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    pic = media.getCompressPath();
                } else {
                    // 原图
                    pic = media.getPath();
                }
                stringList.add(pic);
            }
            // The upload uses the same type string as the query, so the reload after a successful
            // upload shows the newly added files.
            uploadPic(stringList, "PTI000001");

        }
    };


    /**
     * Sends every path in s as a part of one multipart request, plus the same identity parameters
     * as the query. An empty s still posts the form with no file parts.
     */
    private void uploadPic(ArrayList<String> s, String PTI000001) {
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://api.clinic-service.example/clinicpro/api/b/uploadMedicalRecord");
        // 使用multipart表单上传文件
        params.setMultipart(true);
        params.addHeader("Content-Type", "multipart/form-data");
        // The connect timeout is in milliseconds, and 60*1000000 evaluates to 60,000,000 ms, which
        // still fits in an int.
        params.setConnectTimeout(60*1000000);
        for (int i = 0;i<s.size(); i++) {
            String s1 = s.get(i);
            // All parts share the field name files and are named by index. Two paths give
            // file0.png and file1.png, each typed image/png whatever the source format.
            params.addBodyParameter("files", new File(s1), "image/png", "file" + i + ".png");
        }
        params.addBodyParameter("picType", PTI000001);
        params.addBodyParameter("pid", Setting.getPPid());
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (result != null) {
                    Bean31 bean = new Gson().fromJson(result, Bean31.class);
                    if (bean.getResult().equals("SUCCESS")) {
                        // On success the grid is reloaded through downloadPic, which shows its own
                        // dialog after this one is dismissed.
                        downloadPic("PTI000001");
                    } else {
                        ShowToast.showToast(RenWuFuChaActivity.this, bean.getMessage());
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
                String error = ex.getMessage();
                // The failure toast appears before the dialog is dismissed, and the grid is left
                // as it was.
                ShowToast.showToast(RenWuFuChaActivity.this, "上传失败，请重试");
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

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.login_back:
                // RenWuActivity finished itself when it opened this screen, so this starts a fresh
                // instance instead of returning to an old one.
                Intent intent = new Intent(this, RenWuActivity.class);
                startActivity(intent);
                finish();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        int action = event.getAction();
        // The back key mirrors the toolbar button and returns true to consume the event, while all
        // other keys go to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, RenWuActivity.class);
            startActivity(intent);
            finish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
}
