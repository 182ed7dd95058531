/*
 * Response holder with two nested parts. respData describes the current record: a page remark,
 * name, groups, a dnsInfo code and two lists of title/value pairs. respDataIndex gives the
 * previous, current and next page, each as a page value and an index string. Nothing in the class
 * assigns these fields, so any missing part reads as null and callers must check each level before
 * chaining getters.
 */
package com.calnotor.doctor_pro.bean;

import java.util.List;

public class Bean14 {

    private String result;
    private String message;
    private RespDataBean respData;
    private RespDataIndexBean respDataIndex;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }

    public RespDataBean getRespData() {
        return respData;
    }

    public RespDataIndexBean getRespDataIndex() {
        return respDataIndex;
    }

    public static class RespDataBean {

        private String appCurrPageRemark;
        private DnsInfoBean dnsInfo;
        private String groups;
        private List<Level2PrevListBean> level2PrevList;
        private String name;
        private List<RiskListBean> riskList;

        public String getAppCurrPageRemark() {
            return appCurrPageRemark;
        }

        public DnsInfoBean getDnsInfo() {
            return dnsInfo;
        }

        public String getGroups() {
            return groups;
        }

        public List<Level2PrevListBean> getLevel2PrevList() {
            return level2PrevList;
        }

        public String getName() {
            return name;
        }

        public List<RiskListBean> getRiskList() {
            return riskList;
        }

        /**
         * Wraps the single dnsCode string nested under respData.
         */
        public static class DnsInfoBean {

            private String dnsCode;

            public String getDnsCode() {
                return dnsCode;
            }
        }

        /**
         * Title/value pair with the same shape as RiskListBean but a separate type, so one list
         * cannot be passed where the other is expected.
         */
        public static class Level2PrevListBean {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }

        public static class RiskListBean {

            private String title;
            private String value;

            public String getTitle() {
                return title;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * Navigation values, all strings: before, now and next page, each with a page value and an
     * index value; parse an index before doing arithmetic on it.
     */
    public static class RespDataIndexBean {

        private String beforPage;
        private String beforPageIndex;
        private String nextPage;
        private String nextPageIndex;
        private String nowPage;
        private String nowPageIndex;

        public String getBeforPage() {
            return beforPage;
        }

        public String getBeforPageIndex() {
            return beforPageIndex;
        }

        public String getNextPage() {
            return nextPage;
        }

        public String getNextPageIndex() {
            return nextPageIndex;
        }

        public String getNowPage() {
            return nowPage;
        }

        public String getNowPageIndex() {
            return nowPageIndex;
        }
    }
}
