/*
 * Holds a response's integer code, Message, url and patientGroupId, with no behaviour.
 */
package com.calnotor.doctor_pro.bean;

public class AddBingliBean {

    public int code;
    public String url;
    public String Message;
    public String patientGroupId;

}
