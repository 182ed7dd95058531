/*
 * Response with an int code, a Message string and a SUCCESS list of messages, each with id, title,
 * content, createDate and isRead.
 */
package com.calnotor.doctor_pro.person.bean;

import java.util.List;

public class MessageBean {

    private int code;
    private String Message;
    private List<SUCCESSBean> SUCCESS;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return Message;
    }

    public List<SUCCESSBean> getSUCCESS() {
        return SUCCESS;
    }

    public static class SUCCESSBean {

        private String content;
        private String createDate;
        private String id;
        private String isRead;
        private String title;

        public String getContent() {
            return content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getId() {
            return id;
        }

        /**
         * isRead is a String, not a boolean, so callers compare text to tell read messages from
         * unread ones.
         */
        public String getIsRead() {
            return isRead;
        }

        public String getTitle() {
            return title;
        }
    }
}
