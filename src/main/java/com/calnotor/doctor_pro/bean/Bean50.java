/*
 * Holds a response with message, a string code, result and a RespDataBean of ten string fields.
 * These are a base nihss value, nihss values with time suffixes (2h, 24h, 7d, 90d), task, ecg,
 * ct_mri, potable_water and mrs. The accessors only store and return values, so callers must parse
 * and null-check each value themselves.
 */
package com.calnotor.doctor_pro.bean;

public class Bean50 {

    private String message;
    /**
     * This code is a string, while Bean12, Bean13, Bean15 and Bean19 use an int, so comparing it
     * with a number needs a parse or a string comparison.
     */
    private String code;
    private String result;
    private RespDataBean respData;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public RespDataBean getRespData() {
        return respData;
    }

    public void setRespData(RespDataBean respData) {
        this.respData = respData;
    }

    public static class RespDataBean {

        /**
         * The nihss fields are strings, so a score of "0" and a missing null value can be told
         * apart here, unlike the int scores in AllDataBean.
         */
        private String nihss;
        private String task;
        private String ecg;
        /**
         * Field names with underscores keep them in their accessors, as in getNihss_2h.
         */
        private String nihss_2h;
        private String ct_mri;
        private String potable_water;
        private String nihss_24h;
        private String nihss_7d;
        private String nihss_90d;
        private String mrs;

        /**
         * The accessors are not in field order: the nihss_90d pair comes right after nihss.
         */
        public String getNihss() {
            return nihss;
        }

        public void setNihss(String nihss) {
            this.nihss = nihss;
        }

        public String getNihss_90d() {
            return nihss_90d;
        }

        public void setNihss_90d(String nihss_90d) {
            this.nihss_90d = nihss_90d;
        }

        public String getTask() {
            return task;
        }

        public void setTask(String task) {
            this.task = task;
        }

        public String getEcg() {
            return ecg;
        }

        public void setEcg(String ecg) {
            this.ecg = ecg;
        }

        public String getNihss_2h() {
            return nihss_2h;
        }

        public void setNihss_2h(String nihss_2h) {
            this.nihss_2h = nihss_2h;
        }

        public String getCt_mri() {
            return ct_mri;
        }

        public void setCt_mri(String ct_mri) {
            this.ct_mri = ct_mri;
        }

        public String getPotable_water() {
            return potable_water;
        }

        public void setPotable_water(String potable_water) {
            this.potable_water = potable_water;
        }

        public String getNihss_24h() {
            return nihss_24h;
        }

        public void setNihss_24h(String nihss_24h) {
            this.nihss_24h = nihss_24h;
        }

        public String getNihss_7d() {
            return nihss_7d;
        }

        public void setNihss_7d(String nihss_7d) {
            this.nihss_7d = nihss_7d;
        }

        public String getMrs() {
            return mrs;
        }

        public void setMrs(String mrs) {
            this.mrs = mrs;
        }
    }
}
