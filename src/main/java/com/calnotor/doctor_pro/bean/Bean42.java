/*
 * Response holder with only a result string, null until set.
 */
package com.calnotor.doctor_pro.bean;

public class Bean42 {

    private String result;

    public String getResult() {
        return result;
    }
}
