// Stand-in for com.luck.picture.lib.model.PictureConfig (not served by any registry): gallery and
// camera are a device, so openPhoto and startOpenCamera hand the image files found in the device's
// pictures folder (Environment DIRECTORY_PICTURES; at most maxSelectNum of them, one for the camera)
// to the OnSelectResultCallback as LocalMedia, on the main thread. No image found is like the user
// backing out: no callback.
package com.luck.picture.lib.model;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.yalantis.ucrop.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureConfig {

    public interface OnSelectResultCallback {
        void onSelectSuccess(List<LocalMedia> resultList);
    }

    private static final PictureConfig pictureConfig = new PictureConfig();
    private FunctionOptions options = new FunctionOptions();

    public static PictureConfig getPictureConfig() {
        return pictureConfig;
    }

    public PictureConfig init(FunctionOptions options) {
        this.options = options;
        return this;
    }

    public void openPhoto(Context mContext, OnSelectResultCallback resultCallback) {
        select(options.maxSelectNum, resultCallback);
    }

    public void startOpenCamera(Context mContext, OnSelectResultCallback resultCallback) {
        select(1, resultCallback);
    }

    /**
     * The library opens its picker screen; this stub lists the pictures folder instead and gives
     * no callback when no image matches.
     */
    private void select(int max, final OnSelectResultCallback resultCallback) {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        final List<LocalMedia> result = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                if (result.size() < max && file.isFile() && name.matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
                    result.add(new LocalMedia(file.getPath()));
                }
            }
        }
        if (!result.isEmpty()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    resultCallback.onSelectSuccess(result);
                }
            });
        }
    }
}
