/*
 * Response holder with a result and a respData list of categoryCode/categoryName pairs; unlike
 * Bean10 it has no message field, and respData is a list rather than one object.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean25 {

    private String result;
    private List<RespDataBean> respData;

    public String getResult() {
        return result;
    }

    public List<RespDataBean> getRespData() {
        return respData;
    }

    public static class RespDataBean {

        private String categoryCode;
        private String categoryName;

        public String getCategoryCode() {
            return categoryCode;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }
}
