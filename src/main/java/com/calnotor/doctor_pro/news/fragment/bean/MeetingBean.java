/*
 * Response shape with an int code, a Message string and a SUCCESS list, here made of MeetingData
 * entries.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

import java.util.List;

public class MeetingBean {

    private int code;
    private String Message;
    private List<MeetingData> SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public List<MeetingData> getSUCCESS() {
        return SUCCESS;
    }
}
