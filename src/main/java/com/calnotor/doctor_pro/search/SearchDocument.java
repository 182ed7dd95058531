/*
 * One document hit with id, title, author, organ, content, createDate, pdf and url strings; unlike
 * SearchDatas it has no constructor, so its fields stay null unless set reflectively.
 */
package com.calnotor.doctor_pro.search;

public class SearchDocument {

    private String author;
    private String content;
    private String createDate;
    private String id;
    private String organ;
    private String pdf;
    private String title;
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

    public String getOrgan() {
        return organ;
    }

    public String getPdf() {
        return pdf;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
