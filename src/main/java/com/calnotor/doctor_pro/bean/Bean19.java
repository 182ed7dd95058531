/*
 * Holds a response with result, a boolean SUCCESS flag, an int code, a message and a RespDataBean
 * of twelve int fields, P000T01 through P000T012. Every field has a plain getter and setter, and
 * nothing checks or converts values. Primitives default to 0 or false, so a field that was never
 * set looks the same as one set to 0 or false.
 */
package com.calnotor.doctor_pro.bean;

public class Bean19 {

    private String result;
    /**
     * The name is upper case, and the accessors isSUCCESS and setSUCCESS keep that case exactly.
     */
    private boolean SUCCESS;
    /**
     * It is separate from SUCCESS, and nothing here ties the flag to a particular code.
     */
    private int code;
    private RespDataBean respData;
    private String message;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean isSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(boolean SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public RespDataBean getRespData() {
        return respData;
    }

    public void setRespData(RespDataBean respData) {
        this.respData = respData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * It is a static nested class, so it can be created on its own.
     */
    public static class RespDataBean {
        /**
         * The fields are numbered 01 to 09, then 010, 011 and 012, so when the names are sorted as
         * text, P000T010 to P000T012 land after P000T01 and before P000T02.
         */
        private int P000T01;
        private int P000T02;
        private int P000T03;
        private int P000T04;
        private int P000T05;
        private int P000T06;
        private int P000T07;
        private int P000T08;
        private int P000T09;
        private int P000T010;
        private int P000T011;
        private int P000T012;

        /**
         * The accessors are not in field order (01, 03, 02, 07, and so on), but each field has
         * exactly one getter and one setter.
         */
        public int getP000T01() {
            return P000T01;
        }

        public void setP000T01(int P000T01) {
            this.P000T01 = P000T01;
        }

        public int getP000T03() {
            return P000T03;
        }

        public void setP000T03(int P000T03) {
            this.P000T03 = P000T03;
        }

        public int getP000T02() {
            return P000T02;
        }

        public void setP000T02(int P000T02) {
            this.P000T02 = P000T02;
        }

        public int getP000T07() {
            return P000T07;
        }

        public void setP000T07(int P000T07) {
            this.P000T07 = P000T07;
        }

        public int getP000T011() {
            return P000T011;
        }

        public void setP000T011(int P000T011) {
            this.P000T011 = P000T011;
        }

        public int getP000T09() {
            return P000T09;
        }

        public void setP000T09(int P000T09) {
            this.P000T09 = P000T09;
        }

        public int getP000T012() {
            return P000T012;
        }

        public void setP000T012(int P000T012) {
            this.P000T012 = P000T012;
        }

        public int getP000T05() {
            return P000T05;
        }

        public void setP000T05(int P000T05) {
            this.P000T05 = P000T05;
        }

        public int getP000T04() {
            return P000T04;
        }

        public void setP000T04(int P000T04) {
            this.P000T04 = P000T04;
        }

        public int getP000T06() {
            return P000T06;
        }

        public void setP000T06(int P000T06) {
            this.P000T06 = P000T06;
        }

        public int getP000T08() {
            return P000T08;
        }

        public void setP000T08(int P000T08) {
            this.P000T08 = P000T08;
        }

        public int getP000T010() {
            return P000T010;
        }

        public void setP000T010(int P000T010) {
            this.P000T010 = P000T010;
        }
    }
}
