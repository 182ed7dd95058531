/*
 * Holds the app's custom permission name for JPush messages.
 */
package com.calnotor.doctor_pro;

public final class Manifest {

    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.calnotor.doctor_pro.permission.JPUSH_MESSAGE";
    }
}
