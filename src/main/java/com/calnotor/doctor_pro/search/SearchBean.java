/*
 * Holds one search response as plain data: a numeric code, a message and three result lists of
 * information, document and video items, each with a getter and setter and no other logic.
 */
package com.calnotor.doctor_pro.search;

import java.util.List;

public class SearchBean {

    private int code;
    /**
     * Named with a capital M; the getter and setter use this same spelling.
     */
    private String Message;
    private List<SearchWenxian> information;
    private List<SearchDocument> document;
    private List<SearchVideo> video;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public List<SearchWenxian> getInformation() {
        return information;
    }

    public void setInformation(List<SearchWenxian> information) {
        this.information = information;
    }

    public List<SearchDocument> getDocument() {
        return document;
    }

    public void setDocument(List<SearchDocument> document) {
        this.document = document;
    }

    public List<SearchVideo> getVideo() {
        return video;
    }

    public void setVideo(List<SearchVideo> video) {
        this.video = video;
    }
}
