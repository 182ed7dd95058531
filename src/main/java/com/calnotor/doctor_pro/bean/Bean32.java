/*
 * Response holder with result, message and a respList of entries, each an id, picPath and type
 * string. picPath is returned as stored; nothing here resolves it to a file.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean32 {

    private String result;
    private String message;
    private List<RespListBean> respList;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public List<RespListBean> getRespList() {
        return respList;
    }

    public static class RespListBean {

        private String id;
        private String picPath;
        private String type;

        public String getId() {
            return id;
        }

        public String getPicPath() {
            return picPath;
        }

        public String getType() {
            return type;
        }
    }
}
