/*
 * Holds a response with an int code, a Message and a list of SUCCESS records, each with ids, memo,
 * picPath, serviceUrl, an int disable and ocrOver.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class BingliBean2 {

    public int code;
    public String Message;
    public List<SUCCESSBean> SUCCESS;

    public static class SUCCESSBean {

        public String id;
        public String ytpe;
        public String memo;
        public String picPath;
        public String pid;
        public String patientGroupId;
        public String serviceUrl;
        public int disable;
        public boolean isNewRecord;

        public String ocrOver;
    }
}
