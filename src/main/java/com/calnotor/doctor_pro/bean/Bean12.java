/*
 * Holds a response with a string result, an int code, a message and a RespDataBean payload, each
 * behind a plain getter and setter. The payload carries a pid, input times, a dose value, risk and
 * profit values in plain, guide and single-bottle forms, two title and remark pairs, a single dose
 * value and record metadata, all as strings except isNewRecord. No accessor checks or converts
 * anything, so callers must parse every numeric-looking value and allow for null.
 */
package com.calnotor.doctor_pro.bean;

public class Bean12 {


    private String result;
    /**
     * It is an int, so a missing code reads as 0; Bean50 keeps its code as a string instead.
     */
    private int code;
    /**
     * This is null until set, so check it before calling its getters.
     */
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
     * It is a static nested class, so it can be created without a Bean12 instance.
     */
    public static class RespDataBean {

        private String pid;
        private String inputTimes;
        /**
         * Values such as doseVal and riskVal are strings, and Double.parseDouble throws on null or
         * on text that is not a number, so callers need a fallback.
         */
        private String doseVal;
        private String createDate;
        private String riskVal;
        private String profitVal;
        /**
         * The guide pair and the single-bottle pair are stored beside riskVal and profitVal as
         * separate fields, and nothing here derives one from another.
         */
        private String guideRiskVal;
        private String guideProfitVal;
        private String singleBottleRiskVal;
        private String singleBottleProfitVal;
        private String umTitle;
        private String umRemark;
        private String mtTitle;
        private String mtRemark;
        /**
         * Its accessors come first, ahead of id; accessor order differs from field order, which
         * does not change behaviour.
         */
        private String singleDoseVal;





        private String updateDate;

        /**
         * It is a primitive, so it is false unless set.
         */
        private boolean isNewRecord;
        private String id;

        public String getSingleDoseVal() {
            return singleDoseVal;
        }

        public void setSingleDoseVal(String singleDoseVal) {
            this.singleDoseVal = singleDoseVal;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * The getter's name is is plus the field name, so code or tools that look for
         * isNewRecord() or getIsNewRecord() will not find it.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getInputTimes() {
            return inputTimes;
        }

        public void setInputTimes(String inputTimes) {
            this.inputTimes = inputTimes;
        }

        public String getDoseVal() {
            return doseVal;
        }

        public void setDoseVal(String doseVal) {
            this.doseVal = doseVal;
        }

        public String getRiskVal() {
            return riskVal;
        }

        public void setRiskVal(String riskVal) {
            this.riskVal = riskVal;
        }

        public String getProfitVal() {
            return profitVal;
        }

        public void setProfitVal(String profitVal) {
            this.profitVal = profitVal;
        }

        public String getGuideRiskVal() {
            return guideRiskVal;
        }

        public void setGuideRiskVal(String guideRiskVal) {
            this.guideRiskVal = guideRiskVal;
        }

        public String getGuideProfitVal() {
            return guideProfitVal;
        }

        public void setGuideProfitVal(String guideProfitVal) {
            this.guideProfitVal = guideProfitVal;
        }

        public String getSingleBottleRiskVal() {
            return singleBottleRiskVal;
        }

        public void setSingleBottleRiskVal(String singleBottleRiskVal) {
            this.singleBottleRiskVal = singleBottleRiskVal;
        }

        public String getSingleBottleProfitVal() {
            return singleBottleProfitVal;
        }

        public void setSingleBottleProfitVal(String singleBottleProfitVal) {
            this.singleBottleProfitVal = singleBottleProfitVal;
        }

        public String getUmTitle() {
            return umTitle;
        }

        public void setUmTitle(String umTitle) {
            this.umTitle = umTitle;
        }

        public String getUmRemark() {
            return umRemark;
        }

        public void setUmRemark(String umRemark) {
            this.umRemark = umRemark;
        }

        public String getMtTitle() {
            return mtTitle;
        }

        public void setMtTitle(String mtTitle) {
            this.mtTitle = mtTitle;
        }

        public String getMtRemark() {
            return mtRemark;
        }

        public void setMtRemark(String mtRemark) {
            this.mtRemark = mtRemark;
        }
    }
}
