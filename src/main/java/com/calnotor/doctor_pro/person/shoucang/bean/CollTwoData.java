/*
 * One entry made of id, title, img, owner, hospital and createDate strings, with getters only; the
 * fields stay null unless filled reflectively.
 */
package com.calnotor.doctor_pro.person.shoucang.bean;

public class CollTwoData {

    private String createDate;
    private String hospital;
    private String id;
    private String img;
    private String owner;
    private String title;

    public String getCreateDate() {
        return createDate;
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
}
