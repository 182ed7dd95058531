package com.calnotor.doctor_pro.bean;

/**
 * 与Bean4相同的答复
 */
public class Bean28 extends Bean4 {
}
