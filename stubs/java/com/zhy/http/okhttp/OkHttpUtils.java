// Stand-in for com.zhy.http.okhttp.OkHttpUtils (not served by any registry): post() starts a form
// POST that the builder and RequestCall stand-ins hand on to okhttp3; one OkHttpClient for the app.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.PostFormBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static OkHttpClient getOkHttpClient() {
        return client;
    }
}
