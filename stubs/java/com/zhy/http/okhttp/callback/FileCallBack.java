// Stand-in for com.zhy.http.okhttp.callback.FileCallBack (not served by any registry): says where a
// download goes (folder, file name); the RequestCall stand-in calls inProgress, onResponse with the
// written file or onError, then onAfter, on the main thread.
package com.zhy.http.okhttp.callback;

import java.io.File;

import okhttp3.Call;

public abstract class FileCallBack {
    public final String destFileDir;
    public final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(File response, int id);

    public void inProgress(float progress, long total, int id) {
    }

    public void onAfter(int id) {
    }
}
