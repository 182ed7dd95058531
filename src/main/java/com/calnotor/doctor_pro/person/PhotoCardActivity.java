/*
 * Shows the stored card image and lets the user replace it. Tapping upload opens the picture
 * picker, and each picked image is posted as a multipart upload tagged with type card and the did.
 * When the reply succeeds, its url is saved through Setting.setxiongpai and loaded into the
 * ImageView. onCreate shows that same saved value on the next visit.
 */
package com.calnotor.doctor_pro.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnotor.doctor_pro.R;
import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.person.bean.PhotoCardBean;
import com.calnotor.doctor_pro.ui_.base.BaseActivity;
import com.calnotor.doctor_pro.utils.GsonUtil;
import com.calnotor.doctor_pro.utils.Setting;
import com.calnotor.doctor_pro.utils.ShowToast;
import com.calnotor.doctor_pro.utils.Xutils;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 胸牌(执业资格): 显示已上传的胸牌, 选择照片后上传(type "card"), 返回的地址存入 Setting.setxiongpai.
 */
public class PhotoCardActivity extends BaseActivity {

    private ImageView change_info_back;
    private ImageView photo_card_iv;
    private TextView photo_card_upload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_card);
        change_info_back = (ImageView) findViewById(R.id.change_info_back);
        change_info_back.setOnClickListener(this);
        photo_card_iv = (ImageView) findViewById(R.id.photo_card_iv);
        photo_card_upload = (TextView) findViewById(R.id.photo_card_upload);
        photo_card_upload.setOnClickListener(this);
        // Loads only when Setting already holds a value, so on a first visit the ImageView keeps
        // its layout default.
        if (!TextUtils.isEmpty(Setting.getxiongpai())) {
            Glide.with(this).load(Setting.getxiongpai()).into(photo_card_iv);
        }
    }

    @Override
    public void onClick(View v) {
        // Lets the BaseActivity handler see the click first, then dispatches on the view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.change_info_back:
                finish();
                break;
            case R.id.photo_card_upload:
                // Builds the picker options; the numeric type and select-mode values go to the
                // picture library as they are, with the camera entry enabled.
                FunctionOptions options = new FunctionOptions.Builder()
                        .setType(1)
                        .setSelectMode(2)
                        .setShowCamera(true)
                        .create();
                PictureConfig.getPictureConfig().init(options).openPhoto(this, resultCallback);
                break;
        }
    }

    /**
     * Receives the picker's selection; each picked item starts its own upload, so several picks
     * mean several requests, and whichever successful reply arrives last sets the stored url.
     */
    public PictureConfig.OnSelectResultCallback resultCallback = new PictureConfig.OnSelectResultCallback() {
        @Override
        public void onSelectSuccess(List<LocalMedia> resultList) {
            for (LocalMedia localMedia : resultList) {
                uploadCard(localMedia.getPath());
            }
        }
    };

    /**
     * 上传胸牌图片
     */
    private void uploadCard(String path) {
        // Sends the file under content, together with did and type card, as a multipart POST to
        // Constans.UPLOAD_ICON.
        RequestParams params = new RequestParams(Constans.UPLOAD_ICON);
        params.setMultipart(true);
        params.addBodyParameter("content", new File(path));
        params.addBodyParameter("did", Setting.getDid());
        params.addBodyParameter("type", "card");
        Xutils.post(params, new Xutils.HttpCallBack() {
            @Override
            public void callSuccessBack(String result) {
                if (result != null) {
                    PhotoCardBean photoCardBean = GsonUtil.GsonToBean(result, PhotoCardBean.class);
                    if (photoCardBean != null) {
                        // Stores and shows the url only when code is 200 and a url is present;
                        // otherwise the old image stays.
                        if (photoCardBean.code == 200 && photoCardBean.url != null) {
                            Setting.setxiongpai(photoCardBean.url);
                            Glide.with(PhotoCardActivity.this).load(photoCardBean.url).into(photo_card_iv);
                        }
                        // The server Message is toasted whenever it is present, on success and
                        // failure alike.
                        if (photoCardBean.Message != null) {
                            ShowToast.showToast(PhotoCardActivity.this, photoCardBean.Message);
                        }
                    }
                }
            }

            // Errors, cancellation and completion are all left empty, so the screen stays as it
            // was.
            @Override
            public void callErrorBack(Throwable ex) {
            }

            @Override
            public void callCancelBack() {
            }

            @Override
            public void callFinishBack() {
            }
        });
    }
}
