/*
 * Holds a response with code and Message plus a list of image records, each giving its imageUrl,
 * pid, type and dates as strings.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class DianZiBingLi {

    public String Message;
    public int code;
    public List<UrlBean> url;

    public static class UrlBean {

        public String createDate;
        public String id;
        public String imageUrl;
        public boolean isNewRecord;
        public String pid;
        public String type;
        public String updateDate;
    }
}
