/*
 * Holds a response with code, Message and a SUCCESS list of entries.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class YiyuanBean {

    public String Message;
    public int code;
    public List<SUCCESSBean> SUCCESS;

    public static class SUCCESSBean {

        public String address;
        public String code;
        public String id;
        public String name;

        /**
         * Sets only id and name, leaving address and the string code null.
         */
        public SUCCESSBean(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
