package com.calnotor.doctor_pro.emergency.activity;

/**
 * NIHSS逐项评估,由NIHSSWindow4打开,与PingGu_Activity1相同
 */
public class PingGu_Activity2 extends PingGu_Activity1 {
}
