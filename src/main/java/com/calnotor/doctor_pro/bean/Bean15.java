/*
 * Holds a response whose payload describes paging: the current, next and previous page, each with
 * its own index, all stored as strings. The outer type adds result, an int code and a message, and
 * every accessor simply stores or returns a value.
 */
package com.calnotor.doctor_pro.bean;

public class Bean15 {


    private String result;
    /**
     * It is an int, so it reads 0 when not set.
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
     * It has six string fields, nowPage, nextPage and beforPage, each with a matching index field,
     * and nothing here keeps them consistent with each other.
     */
    public static class RespDataBean {
        private String nextPage;
        /**
         * The index values are strings, so moving to another page means parsing first, and
         * Integer.parseInt throws on null or on anything but digits.
         */
        private String nextPageIndex;
        private String nowPageIndex;
        private String beforPageIndex;
        private String beforPage;
        private String nowPage;

        public String getNextPage() {
            return nextPage;
        }

        public void setNextPage(String nextPage) {
            this.nextPage = nextPage;
        }

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public void setNextPageIndex(String nextPageIndex) {
            this.nextPageIndex = nextPageIndex;
        }

        public String getNowPageIndex() {
            return nowPageIndex;
        }

        public void setNowPageIndex(String nowPageIndex) {
            this.nowPageIndex = nowPageIndex;
        }

        public String getBeforPageIndex() {
            return beforPageIndex;
        }

        public void setBeforPageIndex(String beforPageIndex) {
            this.beforPageIndex = beforPageIndex;
        }

        public String getBeforPage() {
            return beforPage;
        }

        public void setBeforPage(String beforPage) {
            this.beforPage = beforPage;
        }

        public String getNowPage() {
            return nowPage;
        }

        public void setNowPage(String nowPage) {
            this.nowPage = nowPage;
        }
    }
}
