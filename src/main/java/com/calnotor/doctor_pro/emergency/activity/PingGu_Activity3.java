package com.calnotor.doctor_pro.emergency.activity;

/**
 * NIHSS逐项评估,由NIHSSWindow5打开,与PingGu_Activity1相同
 */
public class PingGu_Activity3 extends PingGu_Activity1 {
}
