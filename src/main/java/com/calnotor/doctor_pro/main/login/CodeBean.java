/*
 * Plain mutable holder pairing a text message with an integer code, unvalidated.
 */
package com.calnotor.doctor_pro.main.login;

public class CodeBean {
    public String Message;
    public int code;
}
