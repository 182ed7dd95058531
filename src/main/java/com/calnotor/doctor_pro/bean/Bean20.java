/*
 * Response holder with result, message and a respData of twelve values: age is the only int and
 * the rest are strings, among them sbp, dbp, mmol, weight and three time values.
 */
package com.calnotor.doctor_pro.bean;

public class Bean20 {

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

        /**
         * age is a primitive int, so a missing value reads as 0 rather than null and callers
         * cannot tell absent from zero.
         */
        private int age;
        private String dbp;
        private String groups;
        private String mmol;
        private String name;
        /**
         * Time values are plain strings; nothing here parses or checks their format.
         */
        private String onsetTime;
        private String probablyTime;
        private String sbp;
        private String sex;
        private String thrombolyticsUsedTime;
        private String type;
        private String weight;

        public int getAge() {
            return age;
        }

        public String getDbp() {
            return dbp;
        }

        public String getGroups() {
            return groups;
        }

        public String getMmol() {
            return mmol;
        }

        public String getName() {
            return name;
        }

        public String getOnsetTime() {
            return onsetTime;
        }

        public String getProbablyTime() {
            return probablyTime;
        }

        public String getSbp() {
            return sbp;
        }

        public String getSex() {
            return sex;
        }

        public String getThrombolyticsUsedTime() {
            return thrombolyticsUsedTime;
        }

        public String getType() {
            return type;
        }

        public String getWeight() {
            return weight;
        }
    }
}
