/*
 * Login reply carrying both a result string and an int code, plus message and a respData profile
 * of nine strings. Callers may check either result or code; code reads 0 when unset while result
 * reads null.
 */
package com.calnotor.doctor_pro.bean;

public class PwdLoginBean {

    private String result;
    private int code;
    private String message;
    private RespDataBean respData;

    public String getResult() {
        return result;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public RespDataBean getRespData() {
        return respData;
    }

    public static class RespDataBean {

        /**
         * All nine profile values are strings with no checks here; compare status with equals, not
         * ==.
         */
        private String authToken;
        private String card;
        private String cardNo;
        private String icon;
        private String id;
        private String phone;
        private String proName;
        private String realName;
        private String status;

        public String getAuthToken() {
            return authToken;
        }

        public String getCard() {
            return card;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getProName() {
            return proName;
        }

        public String getRealName() {
            return realName;
        }

        public String getStatus() {
            return status;
        }
    }
}
