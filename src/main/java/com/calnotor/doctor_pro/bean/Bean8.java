/*
 * Response holder with result and a nested respData holding one tpId string; there is no message
 * field.
 */
package com.calnotor.doctor_pro.bean;

public class Bean8 {

    private String result;
    private RespDataBean respData;

    public String getResult() {
        return result;
    }

    public RespDataBean getRespData() {
        return respData;
    }

    public static class RespDataBean {

        private String tpId;

        public String getTpId() {
            return tpId;
        }
    }
}
