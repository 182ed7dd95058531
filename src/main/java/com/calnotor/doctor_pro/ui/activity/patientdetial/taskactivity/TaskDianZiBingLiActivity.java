/*
 * Screen for a patient's electronic medical record images, with a lower grid of images already on
 * the server and an upper grid of photos picked on this visit. On create it fills the lower grid
 * by posting the current id from Setting and loading the returned URL list. Picking photos adds
 * their paths to the shared files list behind the upper grid and uploads that batch. A successful
 * upload sets task8 to "1" on the local Realm ProTask, and a failed one removes the batch from the
 * grid again. Both the on-screen back button and the hardware back key open
 * Patient_Detail_Activity with extra "key" = "1" and finish this screen.
 */
package com.calnotor.doctor_pro.ui.activity.patientdetial.taskactivity;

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
import com.calnotor.doctor_pro.realm.realmbean.ProTask;
import com.calnotor.doctor_pro.realm.realmhelper.RealmHelper;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter.BingliNowAdapter;
import com.calnotor.doctor_pro.ui.activity.bingliguidang.adapter.BingliNowAdapterDown;
import com.calnotor.doctor_pro.ui.activity.patientdetial.Patient_Detail_Activity;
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
import java.util.Random;

import org.xutils.http.RequestParams;

/**
 * 电子病例
 */
public class TaskDianZiBingLiActivity extends BaseActivity {

    /**
     * Filled each time the picker opens, from PictureConfig.getPictureConfig() plus the options
     * built in initPictureSelect.
     */
    private PictureConfig mInit;
    /**
     * The drawable and colour fields below are set once in onCreate and only read when the picker
     * options are built.
     */
    private int mCheckedBoxDrawable;
    private int previewColor;
    private int themeStyle;
    private RecyclerView mBingli_now, mBingli_all;
    private int completeColor;
    private int previewBottomBgColor;
    private int bottomBgColor;
    private TextView mDianzi_size;
    private TextView mDianzi_timeall;
    private TextView mDianzi_nowtime;
    private TextView mDianzi_allsize;

    /**
     * The same list instance is handed to mBingliNowAdapter, so it grows across batches and the
     * adapter shows it after notifyDataSetChanged.
     */
    public List<String> files = new ArrayList<>();
    private BingliNowAdapter mBingliNowAdapter;
    private BingliNowAdapterDown mBingliNowAdapterDown;
    /**
     * Backs mBingliNowAdapterDown and is cleared and refilled on every successful fetch with code
     * 200.
     */
    public List<DianZiBingLi.UrlBean> urls = new ArrayList<>();

    /**
     * Reads and writes the ProTask progress record after uploads.
     */
    private RealmHelper mRealmHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dian_zi_bing_li);
        mRealmHelper = new RealmHelper(this);
        mCheckedBoxDrawable = com.calnotor.doctor_pro.R.drawable.select_cb;
        previewColor = ContextCompat.getColor(this, R.color.blue);
        completeColor = ContextCompat.getColor(this, R.color.blue);
        previewBottomBgColor = ContextCompat.getColor(this, R.color.white);
        bottomBgColor = ContextCompat.getColor(this, R.color.white);
        themeStyle = ContextCompat.getColor(this, R.color.blue);

        // initView must run before getBingli, because the fetch callback writes to mDianzi_allsize
        // and mBingliNowAdapterDown, which initView creates.
        initView();
        getBingli();
    }

    private void initPictureSelect() {
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1) // 图片or视频
                .setCompress(false)  // 是否压缩 true or false
                .setEnablePixelCompress(true) //是否启用像素压缩
                .setEnableQualityCompress(true) //是否启质量压缩
                .setMaxSelectNum(Integer.MAX_VALUE)
                .setSelectMode(1)
                .setShowCamera(true)       // 是否显示拍照按钮
                .setEnablePreview(true)   // 是否打开预览选项
                .setEnableCrop(false)    // 是否打开剪切选项
                .setPreviewVideo(false)  // 是否预览视频 default or true
                .setCheckedBoxDrawable(mCheckedBoxDrawable)
                .setRecordVideoDefinition(1) // 视频清晰度
                .setRecordVideoSecond(60)  //视频录制秒数
                .setGif(false)
                .setPreviewColor(previewColor)
                .setCompleteColor(completeColor)
                .setPreviewBottomBgColor(previewBottomBgColor)
                .setBottomBgColor(bottomBgColor)
                .setGrade(3)
                .setCheckNumMode(true)
                .setCompressQuality(100)// 图片压缩后输出质量 0~ 100
                .setImageSpanCount(4)// 每行显示个数
                .setThemeStyle(themeStyle)// 主题颜色样式
                .create();
        mInit = PictureConfig.getPictureConfig();
        // Opens the picker and sends the picked items to resultCallback.
        mInit.init(options).openPhoto(this, resultCallback);
    }

    /**
     * Each picked path goes into both files, which keeps all batches, and nows, which holds only
     * this batch. For example, picking 3 photos after an earlier 2 leaves 5 in the grid, but the
     * label reads "3张" and only those 3 are uploaded.
     */
    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {

            List<String> nows = new ArrayList<String>();

            for (LocalMedia localMedia : resultList) {
                files.add(localMedia.getPath());
                nows.add(localMedia.getPath());
            }
            mDianzi_size.setText(nows.size() + "张");
            uploadPic(nows);
            // The upload runs asynchronously, so the new tiles appear before its result is known.
            mBingliNowAdapter.notifyDataSetChanged();
        }
    };

    private void initView() {
        findViewById(R.id.login_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as the hardware back key in onKeyDown.
                Intent intent = new Intent(TaskDianZiBingLiActivity.this, Patient_Detail_Activity.class);
                intent.putExtra("key", "1");
                startActivity(intent);
                finish();
            }
        });
        mDianzi_allsize = (TextView) findViewById(R.id.dianzi_allsize);
        mDianzi_size = (TextView) findViewById(R.id.dianzi_size);
        mDianzi_nowtime = (TextView) findViewById(R.id.dianzi_nowtime);
        mDianzi_nowtime.setText(TimeUtiles.getCurrenttime());
        mDianzi_timeall = (TextView) findViewById(R.id.dianzi_timeall);
        mDianzi_timeall.setText(TimeUtiles.getCurrenttime());
        mBingli_now = (RecyclerView) findViewById(R.id.bingli_now);
        // Both grids use three columns.
        mBingli_now.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter calls onAddPicClickListener when its add tile is tapped.
        mBingliNowAdapter = new BingliNowAdapter(this, files, onAddPicClickListener);
        mBingli_now.setAdapter(mBingliNowAdapter);
        mBingli_all = (RecyclerView) findViewById(R.id.bingli_all);
        mBingli_all.setLayoutManager(new GridLayoutManager(this, 3));
        mBingliNowAdapterDown = new BingliNowAdapterDown(this, urls);
        mBingli_all.setAdapter(mBingliNowAdapterDown);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // The back key is consumed by returning true after navigating, and every other key goes to
        // the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            Intent intent = new Intent(TaskDianZiBingLiActivity.this, Patient_Detail_Activity.class);
            intent.putExtra("key", "1");
            startActivity(intent);
            finish();
            flag = true;

        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * type and position are ignored, so every tap opens the picker with the same options.
     */
    private BingliNowAdapter.onAddPicClickListener onAddPicClickListener = new BingliNowAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick(int type, int position) {
            initPictureSelect();
        }
    };

    /**
     * Marks task 8 done for the current user, either creating a full record when none exists or
     * updating the existing one through the helper.
     */
    private void updateProTask8(ProTask proTask) {
        if (proTask == null) {
            Random random = new Random();
            // The arithmetic is numeric before the string conversion, so the id is the millisecond
            // time plus two random values from 0 to 99. For example, 1000 + 42 + 7 gives "1049",
            // not a concatenation of the three numbers.
            String id = System.currentTimeMillis() + random.nextInt(100) + random.nextInt(100) + "";
            proTask = new ProTask();
            proTask.setId(id);
            proTask.setPid(Setting.getid());
            // A new record starts with tasks 1 to 7 at "0" and only task 8 at "1".
            proTask.setTask1("0");
            proTask.setTask2("0");
            proTask.setTask3("0");
            proTask.setTask4("0");
            proTask.setTask5("0");
            proTask.setTask6("0");
            proTask.setTask7("0");
            proTask.setTask8("1");
            mRealmHelper.addProTask(proTask);
        } else {
            mRealmHelper.updateProTask8(Setting.getid(), "1");
        }
    }

    public void getBingli() {
        RequestParams params = new RequestParams(Constans.GET_BINGLI);
        // 添加网络请求的参数
        params.addBodyParameter("pid", Setting.getid());
        // Each request carries the current millisecond time, so no two calls send the same body.
        params.addBodyParameter("suiji", System.currentTimeMillis() + "");
        // 发送post请求
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("bingli", result);
                if (result != null) {
                    DianZiBingLi dianZiBingLi = GsonUtil.GsonToBean(result, DianZiBingLi.class);
                    // The lists are replaced only on code 200. Message is toasted whenever it is
                    // present, whatever the code.
                    if (dianZiBingLi.code == 200) {
                        urls.clear();
                        urls.addAll(dianZiBingLi.url);
                        mDianzi_allsize.setText(urls.size() + "张");
                        mBingliNowAdapterDown.notifyDataSetChanged();
                    }
                    if (dianZiBingLi.Message != null) {
                        ShowToast.showToast(TaskDianZiBingLiActivity.this, dianZiBingLi.Message);
                    }

                }

            }

            // Cancel, error and finish are empty, so a failed fetch leaves the lower grid and its
            // count unchanged with no message.
            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable throwable) {

            }

            @Override
            public void callFinishBack() {

            }
        });
    }

    /**
     * The files parameter holds only the current batch and shadows the field of the same name, so
     * the field is reached through TaskDianZiBingLiActivity.this.files.
     */
    private void uploadPic(final List<String> files) {
        Xutils.UpLoadFile(files,"0",this,new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                Log.e("bingli", result);
                // The record is looked up again after each successful upload, so updateProTask8
                // decides between create and update from the stored state at that moment.
                ProTask proTask = mRealmHelper.queryProTaskById(Setting.getid());
                updateProTask8(proTask);
            }

            @Override
            public void callCancelBack() {

            }

            @Override
            public void callErrorBack(Throwable throwable) {
                // removeAll drops every occurrence of these paths. A path also picked in an
                // earlier successful batch disappears from the grid as well.
                TaskDianZiBingLiActivity.this.files.removeAll(files);
                mBingliNowAdapter.notifyDataSetChanged();
                ShowToast.showToast(TaskDianZiBingLiActivity.this, "上传失败");
            }

            @Override
            public void callFinishBack() {

            }
        });

    }

}
