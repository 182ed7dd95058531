package com.calnotor.doctor_pro.bean;

public class Bean40 {

    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
