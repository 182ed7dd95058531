/*
 * Response holder with result, message and a respList of entries, each holding four strings:
 * riskVal, sectionVal, strokeScale and strokeScore.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean10 {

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

        private String riskVal;
        private String sectionVal;
        /**
         * Scale and score are kept as strings, so callers must parse them before comparing or
         * adding.
         */
        private String strokeScale;
        private String strokeScore;

        public String getRiskVal() {
            return riskVal;
        }

        public String getSectionVal() {
            return sectionVal;
        }

        public String getStrokeScale() {
            return strokeScale;
        }

        public String getStrokeScore() {
            return strokeScore;
        }
    }
}
