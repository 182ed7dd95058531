/*
 * Response holder with result, message and a respList of entries holding ckCode, ckDesc and
 * ckValue strings. Bean22 extends it without adding members, so its getters and nested type are
 * shared with Bean22.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean21 {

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

        private String ckCode;
        private String ckDesc;
        private String ckValue;

        public String getCkCode() {
            return ckCode;
        }

        public String getCkDesc() {
            return ckDesc;
        }

        public String getCkValue() {
            return ckValue;
        }
    }
}
