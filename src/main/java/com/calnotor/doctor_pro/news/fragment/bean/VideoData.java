/*
 * One video entry with id, title, img, owner, hospital, cdate and videoUrl as getter-only strings.
 */
package com.calnotor.doctor_pro.news.fragment.bean;

public class VideoData {

    private String cdate;
    private String hospital;
    private String id;
    private String img;
    private String owner;
    /**
     * The only public field, and it has no getter, so callers read and write pretime directly; it
     * starts at 0.
     */
    public long pretime;
    private String title;
    private String videoUrl;

    public String getCdate() {
        return cdate;
    }

    public String getHospital() {
        return hospital;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getOwner() {
        return owner;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
