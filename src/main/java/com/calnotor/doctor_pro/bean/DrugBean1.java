/*
 * Reply with an int code, a Message string and a SUCCESS list of id/medicien pairs; the
 * capitalised field names differ from the result/message pattern of the Bean classes.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class DrugBean1 {

    private int code;
    private String Message;
    private List<SUCCESSBean> SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public List<SUCCESSBean> getSUCCESS() {
        return SUCCESS;
    }

    public static class SUCCESSBean {

        private String id;
        private String medicien;

        public String getId() {
            return id;
        }

        public String getMedicien() {
            return medicien;
        }
    }
}
