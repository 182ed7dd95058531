/*
 * Response holder with result, message and a respData of two nested parts: basicInfo with sbp and
 * dbp strings, and ssv with two string lists. Each level can be null on its own, so callers check
 * respData, then basicInfo or ssv, before reading values.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean46 {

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

        private BasicInfoBean basicInfo;
        private SsvBean ssv;

        public BasicInfoBean getBasicInfo() {
            return basicInfo;
        }

        public SsvBean getSsv() {
            return ssv;
        }

        public static class BasicInfoBean {

            private String dbp;
            private String sbp;

            public String getDbp() {
                return dbp;
            }

            public String getSbp() {
                return sbp;
            }
        }

        public static class SsvBean {

            /**
             * Each list is its own named field, so another key of this kind needs its own field
             * and getter.
             */
            private List<String> p000101;
            private List<String> p000207;

            public List<String> getP000101() {
                return p000101;
            }

            public List<String> getP000207() {
                return p000207;
            }
        }
    }
}
