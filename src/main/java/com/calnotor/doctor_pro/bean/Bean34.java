/*
 * Response holder with result, message and a respList of entries, each with createDate, inputTimes
 * and strokeScore strings. inputTimes is a string too, so counting or sorting by it needs parsing
 * first.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean34 {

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

        private String createDate;
        private String inputTimes;
        private String strokeScore;

        public String getCreateDate() {
            return createDate;
        }

        public String getInputTimes() {
            return inputTimes;
        }

        public String getStrokeScore() {
            return strokeScore;
        }
    }
}
