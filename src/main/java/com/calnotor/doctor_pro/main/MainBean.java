/*
 * Holds a person's name, age and sex, with sex stored as an int.
 */
package com.calnotor.doctor_pro.main;

/**
 * 人员信息
 */

public class MainBean {
    public String name;
    public int age;
    public int sex;

}
