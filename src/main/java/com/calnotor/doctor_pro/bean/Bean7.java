/*
 * Response holder with result and a respList of records, each with an int age and strings for
 * createDate, dnsDesc, id, name, sex, tpDesc and type; there is no message field.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean7 {

    private String result;
    private List<RespListBean> respList;

    public String getResult() {
        return result;
    }

    public List<RespListBean> getRespList() {
        return respList;
    }

    public static class RespListBean {

        /**
         * age is a primitive int, so a record without it reads as 0 rather than null.
         */
        private int age;
        private String createDate;
        private String dnsDesc;
        private String id;
        private String name;
        private String sex;
        private String tpDesc;
        private String type;

        public int getAge() {
            return age;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDnsDesc() {
            return dnsDesc;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getTpDesc() {
            return tpDesc;
        }

        public String getType() {
            return type;
        }
    }
}
