/*
 * Wraps a response: an int code, a Message string and a SUCCESS list of DBookData entries,
 * readable only through getters.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

import java.util.List;

public class DBookBean {

    private int code;
    private String Message;
    private List<DBookData> SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public List<DBookData> getSUCCESS() {
        return SUCCESS;
    }
}
