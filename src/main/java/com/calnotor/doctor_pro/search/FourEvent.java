/*
 * Carries a single string through EventBus, returned unchanged by getMsg.
 */
package com.calnotor.doctor_pro.search;

public class FourEvent {
    String str;
    public FourEvent(String str){
        this.str=str;
    }
    public String getMsg(){
        return str;
    }
}
