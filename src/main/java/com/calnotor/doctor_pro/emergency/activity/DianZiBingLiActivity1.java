/*
 * Shows a patient's electronic medical record pictures in three horizontal lists, one per
 * picture-type code, and lets the user add pictures to any of them. On creation it builds the
 * three RecyclerViews, each adapter sharing a path list and a response list owned by the activity,
 * then downloadPic fetches all three types at once and splits the reply into respList1, respList2
 * and respList3 before notifying the adapters. When an adapter reports an add-picture tap, the
 * matching initPictureSelect opens the camera or gallery, the matching resultCallback turns the
 * chosen items into file paths, and uploadPic posts them under that list's type code. A successful
 * upload re-runs downloadPic so all three lists reflect the server again, and back navigation
 * opens PatientDetailsActivity1 and finishes this screen.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.bean.Bean31;
import com.calnotor.doctor_pro.bean.Bean32;
import com.calnotor.doctor_pro.emergency.activity.adapter.DianZiBingLiAdapter1;
import com.calnotor.doctor_pro.emergency.activity.adapter.DianZiBingLiAdapter2;
import com.calnotor.doctor_pro.emergency.activity.adapter.DianZiBingLiAdapter3;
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
 * 电子病历详情界面
 */
public class DianZiBingLiActivity1 extends BaseActivity {
    private Toolbar toolbar;
    private TextView tv1;
    private ImageView change_info_back;
    private RecyclerView rc1, rc2, rc3;
    private DianZiBingLiAdapter1 adapter1;
    private DianZiBingLiAdapter2 adapter2;
    private DianZiBingLiAdapter3 adapter3;
    private TextView shangchuan;
    /**
     * Handed to the three adapters in initView; this class only creates these lists and does not
     * fill them itself.
     */
    public List<String> pics1 = new ArrayList<>();
    public List<String> pics2 = new ArrayList<>();
    public List<String> pics3 = new ArrayList<>();
    /**
     * Each of these lists is shared by reference with its adapter, and downloadPic clears and
     * refills the same objects, so they must not be reassigned or the adapters would keep showing
     * stale lists.
     */
    private List<Bean32.RespListBean> respList1 = new ArrayList<>();//用来展示大图的的bean结构
    private List<Bean32.RespListBean> respList2 = new ArrayList<>();//用来展示大图的的bean结构
    private List<Bean32.RespListBean> respList3 = new ArrayList<>();//用来展示大图的的bean结构
    private LinearLayoutManager linearLayoutManagerOne, linearLayoutManagerTwo, linearLayoutManagerThree;
    private String url1, url2, url3;
    /**
     * Resolved once in onCreate and reused by all three picker option builders, so they must be
     * set before any picker can open.
     */
    private int mCheckedBoxDrawable, previewColor, completeColor, previewBottomBgColor, bottomBgColor, themeStyle;
    private LinearLayout activity_bing_li1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bing_li1);
        //初始化色彩
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);


        // initView must run before downloadPic, because the download's success callback calls
        // notifyDataSetChanged on the adapters created here.
        initView();
        // All three type codes go in one comma-separated request; callSuccessBack later splits the
        // reply by each item's type.
        downloadPic("PTI000015,PTI000016,PTI000017");


    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        // toolbar and tv1 use this activity as their click listener, but onClick only handles
        // change_info_back; taps on them fall to the default branch after super.onClick.
        toolbar.setOnClickListener(this);
        tv1 = findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        change_info_back = findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        shangchuan = findViewById(R.id.shangchuan);
        rc1 = findViewById(R.id.rc1);
        rc2 = findViewById(R.id.rc2);
        rc3 = findViewById(R.id.rc3);
        activity_bing_li1 = findViewById(R.id.activity_bing_li1);

        // Each RecyclerView gets its own LinearLayoutManager, since a layout manager can be
        // attached to only one RecyclerView at a time.
        linearLayoutManagerOne = new LinearLayoutManager(this);
        linearLayoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc1.setLayoutManager(linearLayoutManagerOne);
        // listener1 is a field declared further down, but field initializers run when the activity
        // object is constructed, before onCreate, so it is already non-null here.
        adapter1 = new DianZiBingLiAdapter1(this, pics1, respList1, listener1, toolbar, this);
        rc1.setAdapter(adapter1);

        linearLayoutManagerTwo = new LinearLayoutManager(this);
        linearLayoutManagerTwo.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc2.setLayoutManager(linearLayoutManagerTwo);
        adapter2 = new DianZiBingLiAdapter2(this, pics2, respList2, listener2, toolbar, this);
        rc2.setAdapter(adapter2);
        linearLayoutManagerThree = new LinearLayoutManager(this);
        linearLayoutManagerThree.setOrientation(LinearLayoutManager.HORIZONTAL);
        rc3.setLayoutManager(linearLayoutManagerThree);
        adapter3 = new DianZiBingLiAdapter3(this, pics3, respList3, listener3, toolbar, this);
        rc3.setAdapter(adapter3);

    }

    /**
     * 加载电子病历图片
     */
    private void downloadPic(String picTypes) {
        // The dialog from ShowJiaZai is dismissed in every callback; success is normally followed
        // by the finish callback, and dismissing a dialog that is no longer showing does nothing.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://server.example/app/api/b/queryMedicalRecord");
        params.addBodyParameter("picTypes", picTypes);
        // pid and did come from the stored Setting values, and authUser repeats the same did value
        // alongside authToken.
        params.addBodyParameter("pid", Setting.getPPid());
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // A null body leaves all three lists and adapters as they were.
                if (json != null) {
                    // Clearing first makes each load replace rather than append, so the reload
                    // that follows every upload does not duplicate pictures.
                    respList1.clear();
                    respList2.clear();
                    respList3.clear();
                    Bean32 bean32 = new Gson().fromJson(json, Bean32.class);
                    // Only the exact result string "SUCCESS" is treated as success; any other
                    // result shows the server's message as a toast.
                    if (bean32.getResult().equals("SUCCESS")) {
                        List<Bean32.RespListBean> respList = bean32.getRespList();
                        // Each item goes to the list whose type code it matches and any other type
                        // is dropped; for example, types PTI000015, PTI000017, PTI000016,
                        // PTI000015 give respList1 two items and respList2 and respList3 one each.
                        for (int i = 0; i < respList.size(); i++) {
                            if (respList.get(i).getType().equals("PTI000015")) {
                                respList1.add(respList.get(i));
                            }
                            if (respList.get(i).getType().equals("PTI000016")) {
                                respList2.add(respList.get(i));
                            }
                            if (respList.get(i).getType().equals("PTI000017")) {
                                respList3.add(respList.get(i));
                            }
                        }
                        // All three adapters are notified because all three lists were cleared
                        // above, even if only one type came back.
                        adapter1.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                        adapter3.notifyDataSetChanged();
                    } else {
                        ShowToast.showToast(DianZiBingLiActivity1.this, bean32.getMessage());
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


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Goes to PatientDetailsActivity1 rather than simply finishing, the same as the
            // hardware back key in onKeyDown.
            case R.id.change_info_back:
                Intent intent3 = new Intent(this, PatientDetailsActivity1.class);
                startActivity(intent3);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Each adapter has its own listener type; the position argument is not used, only type, and
     * each listener routes to the picker whose results are uploaded under that list's type code.
     */
    private DianZiBingLiAdapter1.onAddPicClickListener listener1 = new DianZiBingLiAdapter1.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            initPictureSelect1(type);
        }
    };
    private DianZiBingLiAdapter2.onAddPicClickListener listener2 = new DianZiBingLiAdapter2.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            initPictureSelect2(type);
        }
    };
    private DianZiBingLiAdapter3.onAddPicClickListener listener3 = new DianZiBingLiAdapter3.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            initPictureSelect3(type);
        }
    };

    //弹出选择框
    private void initPictureSelect1(int type) {
        // type 0 shows the camera tile and opens the camera directly, type 1 opens the gallery
        // without the camera tile, and any other value builds the options but opens nothing.
        boolean isShowCamera = false;
        if (type == 0) {
            isShowCamera = true;
        } else if (type == 1) {
            isShowCamera = false;
        }

        // Allows up to five images with preview, no crop, no GIFs and four columns in the grid;
        // this set keeps pixel and quality compression off, unlike the builders in
        // initPictureSelect2 and initPictureSelect3.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)// 图片or视频
                .setCropMode(11)// 裁剪模式
                .setCompress(false)//是否压缩
                .setEnablePixelCompress(false)
                .setEnableQualityCompress(false)
                .setMaxSelectNum(5)
                .setSelectMode(1)// 单选or多选
                .setShowCamera(isShowCamera)
                .setEnablePreview(true)
                .setEnableCrop(false)
                .setPreviewVideo(false)
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)
                .setRecordVideoSecond(60)
                .setGif(false)
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)// 压缩档位
                .setCheckNumMode(true)
                .setCompressQuality(100)
                .setImageSpanCount(4)
                .setThemeStyle(themeStyle)
                .create();
        // The chosen items come back through resultCallback1, which uploads them under PTI000015.
        if (type == 0) {
            PictureConfig.getPictureConfig().init(options).startOpenCamera(this, resultCallback1);
        } else if (type == 1) {
            PictureConfig.getPictureConfig().init(options).openPhoto(this, resultCallback1);
        }
    }

    //弹出选择框
    private void initPictureSelect2(int type) {
        // Same flow as initPictureSelect1, but with a different crop mode, pixel and quality
        // compression on, and results delivered to resultCallback2 for PTI000016.
        boolean isShowCamera = false;
        if (type == 0) {
            isShowCamera = true;
        } else if (type == 1) {
            isShowCamera = false;
        }

        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)// 图片or视频
                .setCropMode(34)// 裁剪模式
                .setCompress(false)//是否压缩
                .setEnablePixelCompress(true)
                .setEnableQualityCompress(true)
                .setMaxSelectNum(5)
                .setSelectMode(1)// 单选or多选
                .setShowCamera(isShowCamera)
                .setEnablePreview(true)
                .setEnableCrop(false)
                .setPreviewVideo(false)
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)
                .setRecordVideoSecond(60)
                .setGif(false)
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)// 压缩档位
                .setCheckNumMode(true)
                .setCompressQuality(100)
                .setImageSpanCount(4)
                .setThemeStyle(themeStyle)
                .create();
        if (type == 0) {
            PictureConfig.getPictureConfig().init(options).startOpenCamera(this, resultCallback2);
        } else if (type == 1) {
            PictureConfig.getPictureConfig().init(options).openPhoto(this, resultCallback2);
        }
    }

    //弹出选择框
    private void initPictureSelect3(int type) {
        // Same flow again with its own crop mode and compression on; results go to resultCallback3
        // for PTI000017.
        boolean isShowCamera = false;
        if (type == 0) {
            isShowCamera = true;
        } else if (type == 1) {
            isShowCamera = false;
        }

        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)// 图片or视频
                .setCropMode(32)// 裁剪模式
                .setCompress(false)//是否压缩
                .setEnablePixelCompress(true)
                .setEnableQualityCompress(true)
                .setMaxSelectNum(5)
                .setSelectMode(1)// 单选or多选
                .setShowCamera(isShowCamera)
                .setEnablePreview(true)
                .setEnableCrop(false)
                .setPreviewVideo(false)
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1)
                .setRecordVideoSecond(60)
                .setGif(false)
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)// 压缩档位
                .setCheckNumMode(true)
                .setCompressQuality(100)
                .setImageSpanCount(4)
                .setThemeStyle(themeStyle)
                .create();
        if (type == 0) {
            PictureConfig.getPictureConfig().init(options).startOpenCamera(this, resultCallback3);
        } else if (type == 1) {
            PictureConfig.getPictureConfig().init(options).openPhoto(this, resultCallback3);
        }
    }


    /**
     * Picks one path per item: the cut path if the item was cut but not compressed, the compress
     * path if it was compressed at all, otherwise the original path; for example, cut and
     * compressed gives the compress path, and neither gives getPath.
     */
    public PictureConfig.OnSelectResultCallback resultCallback1 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            ArrayList<String> stringList = new ArrayList<>();
            for (LocalMedia localMedia : resultList) {
                String path;
                if (localMedia.isCut() && !localMedia.isCompressed()) {//是否被切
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
            // The whole selection goes out in one upload request; an empty result list still calls
            // uploadPic, which then sends the form fields with no file parts.
            uploadPic(stringList, "PTI000015");

        }


    };

    /**
     * Same path selection as resultCallback1, but the batch is uploaded under PTI000016.
     */
    public PictureConfig.OnSelectResultCallback resultCallback2 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            ArrayList<String> stringList = new ArrayList<>();
            for (LocalMedia localMedia : resultList) {
                String path;
                if (localMedia.isCut() && !localMedia.isCompressed()) {//是否被切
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
            uploadPic(stringList, "PTI000016");
        }


    };
    /**
     * Same path selection again, uploaded under PTI000017.
     */
    public PictureConfig.OnSelectResultCallback resultCallback3 = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            ArrayList<String> stringList = new ArrayList<>();
            for (LocalMedia localMedia : resultList) {
                String path;
                if (localMedia.isCut() && !localMedia.isCompressed()) {//是否被切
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
            uploadPic(stringList, "PTI000017");

        }


    };

    /**
     * 上传电子病历
     *
     * @param urls
     * @param picType
     */
    private void uploadPic(ArrayList<String> urls, String picType) {
        // Sends every selected file plus the type code and the stored identity fields in one
        // multipart POST, and on success refreshes all lists through downloadPic.
        final AlertDialog dialog = ShowJiaZai(this);
        RequestParams params = new RequestParams("https://server.example/app/api/b/uploadMedicalRecord");
        // Multipart mode lets each File below travel as its own part next to the plain text
        // fields.
        params.setMultipart(true);
        //表示为多段参数提交的kv格式
        params.addHeader("Content-Type", "multipart/form-data");
        params.setConnectTimeout(60 * 1000 * 1000);
        for (int i = 0; i < urls.size(); i++) {
            String s = urls.get(i);
            // Every file goes under the same field name "files" with a generated name and an
            // image/png type whatever the source file is; three paths become file0.png, file1.png
            // and file2.png.
            params.addBodyParameter("files", new File(s), "image/png", "file" + i + ".png");
        }
        params.addBodyParameter("picType", picType);
        params.addBodyParameter("pid", Setting.getPPid());
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("authToken", Setting.getAuthToken());
        params.addBodyParameter("authUser", Setting.getDid());

        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String json) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (json != null) {

                    Bean31 bean31 = new Gson().fromJson(json, Bean31.class);
                    // All three types are reloaded, not just picType, since downloadPic always
                    // clears and rebuilds every list.
                    if (bean31.getResult().equals("SUCCESS")) {
                        downloadPic("PTI000015,PTI000016,PTI000017");
                    } else {
                        ShowToast.showToast(DianZiBingLiActivity1.this, bean31.getMessage());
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
                // Unlike the download error path, a failed upload tells the user with a toast
                // before the dialog is dismissed.
                ShowToast.showToast(DianZiBingLiActivity1.this, "上传失败，请重试");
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

    //监听手机返回键onKeyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getAction();

        // Returning true consumes the back key so the default handling does not also run; the
        // screen instead opens PatientDetailsActivity1 and finishes, matching the back icon.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(this, PatientDetailsActivity1.class);
            startActivity(intent);
            finish();
            return true;
        }
        // Every other key keeps the base activity's handling.
        return super.onKeyDown(keyCode, event);
    }


}
