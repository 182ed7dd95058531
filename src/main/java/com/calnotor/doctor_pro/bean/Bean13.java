/*
 * Holds a response with result, an int code, a message and a smaller RespDataBean payload: pid,
 * input times, dose, risk and profit values, two title and remark pairs, and isNewRecord. Unlike
 * Bean12's payload it has no guide, single-bottle or single-dose values and no id or dates. The
 * accessors only store and return values, and every value except code and isNewRecord is a string
 * the caller must parse and check for null.
 */
package com.calnotor.doctor_pro.bean;

public class Bean13 {

    private String result;
    /**
     * It reads 0 when never set, so a real 0 and a missing code look the same.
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
     * It is a static nested class, so it is built apart from any Bean13.
     */
    public static class RespDataBean {

        private String pid;
        private String inputTimes;
        private String doseVal;
        /**
         * Risk and profit are strings, and Double.parseDouble throws on null or on text that is
         * not a number.
         */
        private String riskVal;
        private String profitVal;

        private String umTitle;
        private String umRemark;
        private String mtTitle;
        private String mtRemark;


        private boolean isNewRecord;

        /**
         * The name is is plus the field name, so there is no isNewRecord() method.
         */
        public boolean isIsNewRecord() {
            return isNewRecord;
        }

        public void setIsNewRecord(boolean isNewRecord) {
            this.isNewRecord = isNewRecord;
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
