/*
 * Response shape with an int code, a Message string and a SUCCESS list, here made of VideoData
 * entries.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

import java.util.List;

public class VideoBean {

    private int code;
    private String Message;
    private List<VideoData> SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public List<VideoData> getSUCCESS() {
        return SUCCESS;
    }
}
