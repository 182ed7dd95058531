// Stand-in for com.zhy.http.okhttp.request.RequestCall (not served by any registry): execute sends
// the POST through okhttp3 and writes the answer where the FileCallBack says, calling inProgress,
// onResponse or onError, then onAfter, on the main thread. With the system property
// doctor_pro.server set (e.g. http://127.0.0.1:PORT) the URL's scheme, host and port are replaced
// by it, path and query kept, as utils/Xutils does.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String url;

    public RequestCall(String url) {
        this.url = url;
    }

    public void execute(final FileCallBack callBack) {
        String server = System.getProperty("doctor_pro.server");
        // Swapping the host for the doctor_pro.server property belongs to this stub only; the
        // library sends to the URL as given.
        String target = server == null ? url : url.replaceFirst("(?i)^https?://[^/]*", server);
        // The body is always an empty form here; the library posts the params added to its
        // builder.
        Request request = new Request.Builder().url(target).post(new FormBody.Builder().build()).build();
        OkHttpUtils.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("request failed, response's code is : " + response.code());
                    }
                    final File file = save(response);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(file, 0);
                            callBack.onAfter(0);
                        }
                    });
                } catch (IOException e) {
                    error(call, e);
                } finally {
                    response.close();
                }
            }

            private File save(Response response) throws IOException {
                final long total = response.body().contentLength();
                File dir = new File(callBack.destFileDir);
                dir.mkdirs();
                File file = new File(dir, callBack.destFileName);
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        sum += len;
                        final float progress = total > 0 ? sum * 1.0f / total : 0;
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBack.inProgress(progress, total, 0);
                            }
                        });
                    }
                } finally {
                    out.close();
                }
                return file;
            }

            private void error(final Call call, final Exception e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onError(call, e, 0);
                        callBack.onAfter(0);
                    }
                });
            }
        });
    }
}
