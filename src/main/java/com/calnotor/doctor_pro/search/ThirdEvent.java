/*
 * Carries a single string, returned unchanged by getMsg.
 */
package com.calnotor.doctor_pro.search;

public class ThirdEvent {
    String str;

    public ThirdEvent(String str) {
        this.str = str;
    }

    public String getMsg() {
        return str;
    }
}
