/*
 * An id paired with a keyName string, both exposed only through getters.
 */
package com.calnotor.doctor_pro.search;

public class TJData {

    private String id;
    private String keyName;

    public String getId() {
        return id;
    }

    public String getKeyName() {
        return keyName;
    }
}
