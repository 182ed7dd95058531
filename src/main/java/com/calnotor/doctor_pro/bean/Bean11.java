/*
 * Response holder with result, message and a respList whose entries pair a level string with a
 * sysRecRemark string. The list getter returns the stored reference, which is null when never set.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean11 {

    private String result;
    private String message;
    private List<RespListBean> respList;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<RespListBean> getRespList() {
        return respList;
    }

    public static class RespListBean {

        private String level;
        private String sysRecRemark;

        public String getLevel() {
            return level;
        }

        public String getSysRecRemark() {
            return sysRecRemark;
        }
    }
}
