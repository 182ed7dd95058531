/*
 * Application subclass whose onCreate only calls the superclass.
 */
package com.calnotor.doctor_pro.main;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }


}
