/*
 * Response shape with an int code, a Message string and a SUCCESS list, here made of DGuideData
 * entries.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

import java.util.List;

public class DGuideBean {

    private int code;
    private String Message;
    private List<DGuideData> SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public List<DGuideData> getSUCCESS() {
        return SUCCESS;
    }
}
