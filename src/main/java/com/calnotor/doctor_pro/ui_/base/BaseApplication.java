/*
 * Sets up process-wide state once at startup: the private preferences file named doctor_pro,
 * xUtils, and one OkHttpUtils POST form builder. All three are held in static fields that stay
 * null until onCreate runs.
 */
package com.calnotor.doctor_pro.ui_.base;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.xutils.x;

/**
 * 程序入口：初始化xUtils，保存Setting读写的SharedPreferences，指南、书籍下载用的okHttpUtilsPost
 */
public class BaseApplication extends Application {

    public static SharedPreferences preferences;

    public static PostFormBuilder okHttpUtilsPost;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = getSharedPreferences("doctor_pro", Context.MODE_PRIVATE);
        x.Ext.init(this);
        okHttpUtilsPost = OkHttpUtils.post();
    }
}
