/*
 * One list item with id, title, img, time and come strings; time is text rather than a parsed
 * timestamp, and nothing here sets the fields.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

public class NewsData {

    private String come;
    private String id;
    private String img;
    private String time;
    private String title;

    public String getCome() {
        return come;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
