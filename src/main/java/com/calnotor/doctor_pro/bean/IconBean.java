/*
 * Holds a response with code, Message and a single url string.
 */
package com.calnotor.doctor_pro.bean;

public class IconBean {

    public String Message;
    public int code;
    public String url;
}
