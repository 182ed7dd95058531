/*
 * Response shape with an int code, a Message string and a SUCCESS list, here made of NewsData
 * entries.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

import java.util.List;

public class NewsBean {

    private int code;
    private String Message;
    private List<NewsData> SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public List<NewsData> getSUCCESS() {
        return SUCCESS;
    }
}
