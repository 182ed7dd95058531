/*
 * Throttles clicks app-wide with one shared timestamp, so an accepted click anywhere blocks clicks
 * everywhere for a second.
 */
package com.calnotor.doctor_pro.utils;

/**
 * 防止连续点击
 */
public class ClickUtils {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 距上次点击不到1秒时返回true
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        // Only accepted clicks move lastClickTime. Clicks at t, t+600 and t+1000 ms return false,
        // true, false, because 1000 is not below 1000.
        boolean flag = curClickTime - lastClickTime < MIN_CLICK_DELAY_TIME;
        if (!flag) {
            lastClickTime = curClickTime;
        }
        return flag;
    }
}
