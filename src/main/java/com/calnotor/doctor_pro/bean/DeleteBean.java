/*
 * Reply with an int code and a capitalised Message string; code reads 0 when unset.
 */
package com.calnotor.doctor_pro.bean;

public class DeleteBean {

    private int code;
    private String Message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }
}
