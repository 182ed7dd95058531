/*
 * Response with an int code, a Message string and a SUCCESS list of TJData entries.
 */
package com.calnotor.doctor_pro.search;

import java.util.List;

public class TJBean {

    private int code;
    private String Message;
    private List<TJData> SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public List<TJData> getSUCCESS() {
        return SUCCESS;
    }
}
