/*
 * One entry with author, organ, title, keyword, content, createDate, id, pdf, url and a type
 * string. type is free text, so any code that tells entries apart by it must compare strings; like
 * every field here it stays null until something sets it reflectively.
 */
package com.calnotor.doctor_pro.person.shoucang.bean;

public class CollectDataItem {

    private String author;
    private String content;
    private String createDate;
    private String id;
    private String keyword;
    private String organ;
    private String pdf;
    private String title;
    private String type;
    private String url;

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getOrgan() {
        return organ;
    }

    public String getPdf() {
        return pdf;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
