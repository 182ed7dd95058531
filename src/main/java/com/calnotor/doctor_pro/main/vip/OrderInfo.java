/*
 * Extends CodeBean with two public string fields, id and orderInfo.
 */
package com.calnotor.doctor_pro.main.vip;

import com.calnotor.doctor_pro.main.login.CodeBean;

public class OrderInfo extends CodeBean {
    public String id;
    public String orderInfo;
}
