/*
 * Lets the user pick one photo for the addimg image and then shows it there. onCreateView reads
 * three theme colours and makes the fragment the image's click listener. Each click runs
 * initPhotoSelect, which builds picker options from those colours and opens the picture library.
 * The library then calls mResultCallback, which chooses between the cropped, compressed and
 * original file path, keeps that path in the public path field and loads it into the same image
 * with Glide.
 */
package com.calnotor.doctor_pro.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.ui_.base.BaseFragment;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.List;

public class Fragment17 extends BaseFragment implements View.OnClickListener {
    /**
     * Path of the most recently picked image, as chosen in onSelectSuccess; it stays null until a
     * pick succeeds and is replaced on every later pick.
     */
    public String path;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setFragmentContentView(R.layout.fragment17);
        // Preview and complete use blue, and the bottom bar and theme use black; initPhotoSelect
        // reads these fields on each click.
        previewColor = ContextCompat.getColor(getContext(), R.color.blue);
        completeColor = ContextCompat.getColor(getContext(), R.color.blue);
        themeStyle = ContextCompat.getColor(getContext(), R.color.black);
        mViewById = (ImageView) findViewById(R.id.addimg);
        mViewById.setOnClickListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private ImageView mViewById;
    private int previewColor;
    private int completeColor;
    private int themeStyle;

    public void initPhotoSelect() {
        FunctionOptions options = new FunctionOptions.Builder() // 相册功能 设置类型
                .setType(1)
                .setCompress(true)//是否压缩
                .setEnablePixelCompress(true)//是否启用像素压缩
                .setEnableQualityCompress(true)//是否质量压缩
                .setMaxSelectNum(1)// 可选择图片的数量
                .setSelectMode(1)
                .setShowCamera(true) // 是否显示拍照按钮
                .setEnablePreview(true)
                .setEnableCrop(false)
                .setPreviewVideo(false)//设置是否预览视频
                .setCheckedBoxDrawable(0)
                .setRecordVideoDefinition(1) // 设置视频质量
                .setRecordVideoSecond(60)//录制视频秒数
                .setGif(false) // 是否显示gif图片
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewColor)
                .setBottomBgColor(themeStyle)
                .setGrade(3)
                .setCheckNumMode(false)//显示'1''2'这类的选择框
                .setCompressQuality(100)// 图片压缩质量
                .setImageSpanCount(4) // 每行显示个数
                .setCompressFlag(2) // 压缩方式
                .setThemeStyle(themeStyle) // 主题色
                .create();
        // init stores the options before openPhoto starts the picker; the chosen media arrive
        // later through mResultCallback, not as a return value.
        PictureConfig.getPictureConfig().init(options).openPhoto(getContext(), mResultCallback);
    }

    /**
     * 图片选择结果回调
     */
    private PictureConfig.OnSelectResultCallback mResultCallback =
            new PictureConfig.OnSelectResultCallback() {
                @Override
                public void onSelectSuccess(List<LocalMedia> resultList) {//这里的list只有一张图片单选
                    // Only the first entry is read, which matches the limit of one picture set by
                    // setMaxSelectNum(1).
                    LocalMedia localMedia = resultList.get(0);
                    // 图片选择结果回调
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    // 如果裁剪并压缩了，以取压缩路径为准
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
                    // Loads the chosen file as a bitmap, centre-cropped into the image that was
                    // tapped, shows colour color_f6 until the load finishes, and caches under
                    // DiskCacheStrategy.ALL.
                    Glide.with(getActivity())
                            .load(path)
                            .asBitmap()
                            .centerCrop()
                            .placeholder(R.color.color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mViewById);
                }
            };

    @Override
    public void onClick(View v) {
        initPhotoSelect();
    }
}
