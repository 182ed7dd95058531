/*
 * Converts between the app's "yyyy-MM-dd HH:mm:ss" strings and epoch milliseconds, in the device's
 * default time zone and locale.
 */
package com.calnotor.doctor_pro.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具：时间串均为 yyyy-MM-dd HH:mm:ss
 */
public class TimeUtiles {

    /**
     * "yyyy-MM-dd HH:mm:ss" 转毫秒，解析不了时为0
     */
    public static long dateToMillis(String time) {
        // Builds a new formatter on each call because SimpleDateFormat keeps parse state and can't
        // be shared across threads.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A zero result can't be told apart from a real time of exactly the epoch.
            return 0;
        }
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrenttime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(System.currentTimeMillis()));
    }
}
