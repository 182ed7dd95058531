/*
 * Response holder with result, message and a nested respData pairing content with score; score is
 * a string, so callers parse it before any arithmetic.
 */
package com.calnotor.doctor_pro.bean;

public class Beannihss {

    private String result;
    private String message;
    private RespDataBean respData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public RespDataBean getRespData() {
        return respData;
    }

    public static class RespDataBean {

        private String content;
        private String score;

        public String getContent() {
            return content;
        }

        public String getScore() {
            return score;
        }
    }
}
