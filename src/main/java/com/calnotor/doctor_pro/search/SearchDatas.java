/*
 * Holds one search result built in code from nine strings: id, title, date, img, organ, author,
 * pdf, url and content.
 */
package com.calnotor.doctor_pro.search;

public class SearchDatas {

    private String author;
    private String content;
    private String date;
    private String id;
    private String img;
    private String organ;
    private String pdf;
    private String title;
    private String url;

    /**
     * The argument order (id, title, date, img, organ, author, pdf, url, content) differs from the
     * field order; all arguments are Strings, so swapped values still compile.
     */
    public SearchDatas(String id, String title, String date, String img, String organ, String author, String pdf, String url, String content) {
        this.id = id;
        this.title = title;
        this.date = date;
        this.img = img;
        this.organ = organ;
        this.author = author;
        this.pdf = pdf;
        this.url = url;
        this.content = content;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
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
