/*
 * Reply with an int code and a lowercase message string.
 */
package com.calnotor.doctor_pro.bean;

public class InfoBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
