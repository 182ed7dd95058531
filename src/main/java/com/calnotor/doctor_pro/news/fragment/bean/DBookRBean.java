/*
 * Response shape with an int code, a Message string and a SUCCESS list, here made of DBookRData
 * entries.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

import java.util.List;

public class DBookRBean {

    private int code;
    private String Message;
    private List<DBookRData> SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public List<DBookRData> getSUCCESS() {
        return SUCCESS;
    }
}
