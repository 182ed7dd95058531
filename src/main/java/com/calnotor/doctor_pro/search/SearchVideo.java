/*
 * A video hit reduced to id, title and createDate strings, readable only through getters.
 */
package com.calnotor.doctor_pro.search;

public class SearchVideo {

    private String createDate;
    private String id;
    private String title;

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
