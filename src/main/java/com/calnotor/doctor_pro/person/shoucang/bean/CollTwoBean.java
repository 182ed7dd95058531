/*
 * Response with an int code, a Message string and a single CollTwoBeanItem as SUCCESS rather than
 * a list.
 */
package com.calnotor.doctor_pro.person.shoucang.bean;

public class CollTwoBean {

    private int code;
    private String Message;
    private CollTwoBeanItem SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public CollTwoBeanItem getSUCCESS() {
        return SUCCESS;
    }
}
