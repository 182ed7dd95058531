/*
 * Holds four string properties behind getters and setters, built either empty for setting later or
 * all at once.
 */
package com.calnotor.doctor_pro.bean;

public class GoodBean {

    private String blockId;
    private String str;
    private String str1;
    private String pid;

    public String getBlockId() {
        return blockId;
    }

    public void setBlockId(String blockId) {
        this.blockId = blockId;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public String getStr1() {
        return str1;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public GoodBean() {
    }

    /**
     * Takes pid first, unlike the field order, so callers must pass pid, blockId, str, str1 in
     * that order.
     */
    public GoodBean(String pid, String blockId, String str, String str1) {
        this.pid = pid;
        this.blockId = blockId;
        this.str = str;
        this.str1 = str1;
    }
}
