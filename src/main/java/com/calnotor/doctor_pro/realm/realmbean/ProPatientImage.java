/*
 * Represents one Realm record for an image entry, with an int key, an int pid, two URL strings, a
 * type string, and creation and update dates. The realmGet$/realmSet$ methods implement the
 * Realm-generated proxy interface and only read or assign the matching field on an unmanaged
 * object.
 */
package com.calnotor.doctor_pro.realm.realmbean;

import io.realm.ProPatientImageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ProPatientImage extends RealmObject implements ProPatientImageRealmProxyInterface {

    /**
     * An int primary key defaults to 0, so each object needs a distinct id before it is saved; two
     * objects left at 0 would clash when copied into Realm.
     */
    @PrimaryKey
    public int id;
    public int pid;
    /**
     * Both URLs are stored independently of each other, and neither one is derived from the other
     * here.
     */
    public String imageUrl;
    public String imageUrlSmall;
    public String type;
    /**
     * Realm stores these as dates, so they can be sorted by time, and either one may be null.
     */
    public Date createDate;
    public Date updateDate;

    @Override
    public Date realmGet$createDate() {
        return createDate;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public String realmGet$imageUrlSmall() {
        return imageUrlSmall;
    }

    @Override
    public int realmGet$pid() {
        return pid;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public Date realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public void realmSet$createDate(Date createDate) {
        this.createDate = createDate;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$imageUrlSmall(String imageUrlSmall) {
        this.imageUrlSmall = imageUrlSmall;
    }

    @Override
    public void realmSet$pid(int pid) {
        this.pid = pid;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$updateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}
