/*
 * Shows a grid of file paths passed in by the caller and lets the user add more images through a
 * picture selector. The paths arrive in the files intent extra and go to BingliNowAdapter, laid
 * out three to a row. The adapter's add-picture callback opens the selector, and each chosen path
 * is appended to files before the adapter is told to redraw.
 */
package com.calnotor.doctor_pro.emergency.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.emergency.activity.adapter.BingliNowAdapter;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class ShangChuanBLActivity extends AppCompatActivity {


    private TextView quit;
    private TextView toolbar_title;
    private TextView send;
    private RecyclerView mBingli_now;
    private RecyclerView mBingli_all;

    private BingliNowAdapter mBingliNowAdapter;
    private LinearLayout activity_shang_chuan_bl;
    private ArrayList<String> files;

    /**
     * Colours and a drawable read in onCreate and passed into the picture selector's options, so
     * its screens use the app's blue and white.
     */
    private int previewColor;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private int themeStyle;
    private int mCheckedBoxDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shang_chuan_bl);
        mCheckedBoxDrawable = R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);
        // The caller must supply the files extra, because the list must exist before initView
        // hands it to the adapter. Later selections are appended to this same list.
        files = getIntent().getStringArrayListExtra("files");
        int size = files.size();
        initView();
    }

    private void initView() {
        quit = (TextView) findViewById(R.id.quit);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        send = (TextView) findViewById(R.id.send);
        mBingli_now = (RecyclerView) findViewById(R.id.bingli);
        activity_shang_chuan_bl = (LinearLayout) findViewById(R.id.activity_shang_chuan_bl);

        // Three items per row in the grid.
        mBingli_now.setLayoutManager(new GridLayoutManager(this, 3));
        mBingliNowAdapter = new BingliNowAdapter(this, files,onAddPicClickListener);
        mBingli_now.setAdapter(mBingliNowAdapter);
    }


    //添加选择图片的监听
    private BingliNowAdapter.onAddPicClickListener onAddPicClickListener = new BingliNowAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            initPictureSelect();
        }
    };

    private void initPictureSelect() {
        // Selection is unlimited in practice because the maximum is Integer.MAX_VALUE. The camera
        // is offered, while cropping, video preview and GIFs are turned off. The selector grid
        // shows four images per row and numbers each checked item.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1) //列表模式
                .setCompress(false) //是否压缩
                .setEnablePixelCompress(true) //是否启用像素压缩
                .setEnableQualityCompress(true) //是否启动质量压缩
                .setMaxSelectNum(Integer.MAX_VALUE) //最大选择数量
                .setSelectMode(1) //选择模式
                .setShowCamera(true) //是否显示相机
                .setEnablePreview(true) //是否可预览
                .setEnableCrop(false) //是否可裁剪
                .setPreviewVideo(false) //是否可播放音频视频
                .setCheckedBoxDrawable(mCheckedBoxDrawable) //动态设置checkbox样式
                .setRecordVideoDefinition(1) //视频清晰度
                .setRecordVideoSecond(60) //视频录制秒数
                .setGif(false) //过滤GIF
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3) //选择风格
                .setCheckNumMode(true) //是否显示数字
                .setCompressQuality(100)//图片压缩质量
                .setImageSpanCount(4)//列表每行显示个数
                .setThemeStyle(themeStyle)
                .create();
        // Opens the selector; the chosen items come back through resultCallback.
        PictureConfig.getPictureConfig().init(options).openPhoto(this,resultCallback);
    }

    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            List<String> selectMedia = new ArrayList<>();
            // Paths are appended in the order returned with no duplicate check, so picking an
            // image that is already listed adds it a second time.
            for (LocalMedia localMedia : resultList) {
                files.add(localMedia.getPath());
                selectMedia.add(localMedia.getPath());
            }
             // The adapter is refreshed once after the loop, covering every path added in this
             // pick.
             mBingliNowAdapter.notifyDataSetChanged();

        }
    };


}
