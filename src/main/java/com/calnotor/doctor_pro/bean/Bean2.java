/*
 * Response holder with result, message and a nested respData holding one authToken string;
 * respData itself is null if never set, so check it first.
 */
package com.calnotor.doctor_pro.bean;

public class Bean2 {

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

        private String authToken;

        public String getAuthToken() {
            return authToken;
        }
    }
}
