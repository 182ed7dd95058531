/*
 * Adds nothing to MyAdapter2; its one constructor hands the Bean27 list and the context straight
 * to the parent.
 */
package com.calnotor.doctor_pro.emergency.activity.adapter;

import android.content.Context;

import com.calnotor.doctor_pro.bean.Bean27;

import java.util.ArrayList;

/**
 * 用药记录第一组的列表, 与MyAdapter2相同
 */
public class MyAdapter1 extends MyAdapter2 {

    public MyAdapter1(ArrayList<Bean27.RespDataBean> list1, Context context) {
        super(list1, context);
    }
}
