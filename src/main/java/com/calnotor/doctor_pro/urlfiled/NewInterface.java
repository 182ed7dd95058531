/*
 * Holds report page base URLs; both constants are the same string, the report domain plus a slash.
 */
package com.calnotor.doctor_pro.urlfiled;

import com.calnotor.doctor_pro.main.Constans;

/**
 * 报告网页的地址，调用处接 "report1.html?pid=..." 等
 */
public class NewInterface {
    public static final String htmlBase = Constans.DOMANBaoGao + "/";
    public static final String htmlBase_web = Constans.DOMANBaoGao + "/";
}
