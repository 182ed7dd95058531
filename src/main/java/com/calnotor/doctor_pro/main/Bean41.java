/*
 * Holds a result string, a message and a list of guide entries, each with a title and a
 * description; with getters only, the fields stay null unless something sets them reflectively.
 */
package com.calnotor.doctor_pro.main;

import java.util.List;

public class Bean41 {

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

        private String guideDesc;
        private String guideTitle;

        public String getGuideDesc() {
            return guideDesc;
        }

        public String getGuideTitle() {
            return guideTitle;
        }
    }
}
