/*
 * Plain holder for a response code, message and url string.
 */
package com.calnotor.doctor_pro.person.bean;

public class PhotoCardBean {

    public String Message;
    public int code;
    public String url;
}
