/*
 * Plain data holder for a response with a code, a message and a SUCCESS list of records. Its
 * public fields are read and written directly, and it has no methods or validation.
 */
package com.calnotor.doctor_pro.person.bean;

import java.util.List;

public class DoctorBasicInfo {

    public int code;
    public String Message;
    public List<SUCCESSBean> SUCCESS;

    public static class SUCCESSBean {

        public boolean isNewRecord;
        public String id;
        public String phone;
        public String realName;
        public String createDate;
        public String upateDate;
        public String remarks;
        public String status;
        public String nickName;
        public String sex;
        public String card;
        public String info;
        public String passWord;
        public String cityId;
        public String provinceId;
        /**
         * passTime is the only long field and isNewRecord the only boolean; every other record
         * field is a String, including ids and flags.
         */
        public long passTime;
        public String jpushId;
        public String passMsg;
        public String icon;
        public String hid;
        public String isOutpatient;
        public String cardNo;
        public String provinceName;
        public String cityName;
        public String hospitalName;
        public String districtId;
        public String districtName;
        public String proName;
        public String localArea;
        public String depArea;
        public String ifProdot;
        public String specialty;
        public String isUsedDot;
    }
}
