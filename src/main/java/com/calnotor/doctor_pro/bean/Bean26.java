/*
 * Response holder with result, message and a respData list whose entries each describe a drug in
 * eight strings, covering code, names, spec, dosage, usage, approach and time. The getters return
 * each stored value or list unchanged.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean26 {

    private String result;
    private String message;
    private List<RespDataBean> respData;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<RespDataBean> getRespData() {
        return respData;
    }

    public static class RespDataBean {

        /**
         * Every field, dosage and time included, is a string, so no units or numeric checks are
         * applied in this class.
         */
        private String drugApproach;
        private String drugCode;
        private String drugDosage;
        private String drugName;
        private String drugSpec;
        private String drugTime;
        private String drugUsage;
        private String productName;

        public String getDrugApproach() {
            return drugApproach;
        }

        public String getDrugCode() {
            return drugCode;
        }

        public String getDrugDosage() {
            return drugDosage;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getDrugSpec() {
            return drugSpec;
        }

        public String getDrugTime() {
            return drugTime;
        }

        public String getDrugUsage() {
            return drugUsage;
        }

        public String getProductName() {
            return productName;
        }
    }
}
