/*
 * Accessor pairs for an image record with int id and pid, two URL strings and java.util.Date
 * timestamps; Realm's proxy routes each realmGet$/realmSet$ pair to the stored row once managed.
 */
package io.realm;

import java.util.Date;

public interface ProPatientImageRealmProxyInterface {
    public int realmGet$id();
    public int realmGet$pid();
    public String realmGet$imageUrlSmall();
    public String realmGet$imageUrl();
    public String realmGet$type(); // 影像类型 执行CT MRI
    public Date realmGet$createDate();
    public Date realmGet$updateDate();

    public void realmSet$id(int id);
    public void realmSet$pid(int pid);
    public void realmSet$imageUrlSmall(String imageUrlSmall);
    public void realmSet$imageUrl(String imageUrl);
    public void realmSet$type(String type);
    public void realmSet$createDate(Date createDate);
    public void realmSet$updateDate(Date updateDate);

}
