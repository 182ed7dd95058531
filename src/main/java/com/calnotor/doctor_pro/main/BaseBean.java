/*
 * Plain holder for a reply: an int code, a message string, and a list of records with string
 * fields and a flag.
 */
package com.calnotor.doctor_pro.main;

import java.util.List;

public class BaseBean {

    public int code;
    public String Message;
    public List<SUCCESSBean> SUCCESS;

    public static class SUCCESSBean {

        public String id;
        public String phone;
        public String ifProdot;
        public String status;
        public boolean isNewRecord;
    }
}
