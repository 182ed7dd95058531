/*
 * Holds an int code and a SUCCESS list of img and link pairs in the nested SUCCESSBean; unlike the
 * other list responses it has no Message field.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

import java.util.List;

public class ShouYe {

    private int code;
    private List<SUCCESSBean> SUCCESS;

    public int getCode() {
        return code;
    }

    public List<SUCCESSBean> getSUCCESS() {
        return SUCCESS;
    }

    public static class SUCCESSBean {

        private String img;
        private String link;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }
    }
}
