/*
 * Carries an integer code and a message; with no setters, both start at their defaults.
 */
package com.calnotor.doctor_pro.main;

public class VCodeBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
