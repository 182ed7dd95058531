package com.calnotor.doctor_pro.bean;

/**
 * 与Bean21相同的答复
 */
public class Bean22 extends Bean21 {
}
