// Stand-in for com.zhy.http.okhttp.builder.PostFormBuilder (not served by any registry): what
// OkHttpUtils.post() returns; url(..) then build() gives the RequestCall for that url.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

public class PostFormBuilder {
    private String url;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestCall build() {
        return new RequestCall(url);
    }
}
