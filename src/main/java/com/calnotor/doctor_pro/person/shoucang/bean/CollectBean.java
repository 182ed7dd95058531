/*
 * Response with an int code, a Message string and one CollectData object as SUCCESS, not a list.
 */
package com.calnotor.doctor_pro.person.shoucang.bean;

public class CollectBean {

    private int code;
    private String Message;
    private CollectData SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public CollectData getSUCCESS() {
        return SUCCESS;
    }
}
