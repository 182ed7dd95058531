/*
 * Models a response with a numeric code, a message and a SUCCESS payload whose topicList holds
 * topic records; all fields are public and read or written directly, with no accessors.
 */
package com.calnotor.doctor_pro.person.shoucang.bean;

import java.util.List;

public class ColleactTwoBena {

    public int code;
    public SUCCESSBean SUCCESS;
    public String Message;


    public static class SUCCESSBean {

        public boolean isNewRecord;
        public List<TopicListBean> topicList;


        /**
         * Each topic keeps collectionnum and browsenum as int counters and status as an int, while
         * dates, id and type are strings.
         */
        public static class TopicListBean {

            public String come;
            public String createDate;
            public String keyword;
            public String remarks;
            public String time;
            public String content;
            public String img;
            public String type;
            public String title;
            public int collectionnum;
            public int browsenum;
            public String takeaway;
            public String updateDate;
            public int status;
            public String zxtype;
            public String id;
            public boolean isNewRecord;
        }
    }
}
