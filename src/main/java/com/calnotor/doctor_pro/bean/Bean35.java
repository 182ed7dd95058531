package com.calnotor.doctor_pro.bean;

/**
 * 与Bean16相同的答复
 */
public class Bean35 extends Bean16 {
}
