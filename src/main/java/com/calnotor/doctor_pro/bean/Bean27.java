/*
 * Response holder with result, message and a respData list of entries, each with an id, drugName,
 * drugDosage, begin and end dates and a medicationTimeType.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean27 {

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
         * Begin and end dates are plain strings; nothing here checks their format or that the
         * begin date comes before the end date.
         */
        private String beginMedicalDate;
        private String drugDosage;
        private String drugName;
        private String endMedicalDate;
        private String id;
        private String medicationTimeType;

        public String getBeginMedicalDate() {
            return beginMedicalDate;
        }

        public String getDrugDosage() {
            return drugDosage;
        }

        public String getDrugName() {
            return drugName;
        }

        public String getEndMedicalDate() {
            return endMedicalDate;
        }

        public String getId() {
            return id;
        }

        public String getMedicationTimeType() {
            return medicationTimeType;
        }
    }
}
