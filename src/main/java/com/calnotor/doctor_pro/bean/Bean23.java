/*
 * Response holder with result, message and a nested respData carrying one dnsCode string, the same
 * field Bean14 nests in its own dnsInfo type.
 */
package com.calnotor.doctor_pro.bean;

public class Bean23 {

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

        private String dnsCode;

        public String getDnsCode() {
            return dnsCode;
        }
    }
}
