/*
 * Response holder with result and a nested respData holding one strokeScore string, with no
 * message field.
 */
package com.calnotor.doctor_pro.bean;

public class Bean9 {

    private String result;
    private RespDataBean respData;

    public String getResult() {
        return result;
    }

    public RespDataBean getRespData() {
        return respData;
    }

    public static class RespDataBean {

        private String strokeScore;

        public String getStrokeScore() {
            return strokeScore;
        }
    }
}
