/*
 * Realm-persisted object holding a user's name, age, sex, weight and three measurement values, all
 * as Strings keyed by id. The fields are private, so outside code reads and writes them through
 * the public get/set pairs. Those pairs forward to the realmGet$ and realmSet$ methods of
 * UserBeanRealmProxyInterface, which touch the fields directly. toString also reads through
 * realmGet$.
 */
package com.calnotor.doctor_pro.realm;

import io.realm.RealmObject;
import io.realm.UserBeanRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

public class UserBean extends RealmObject implements UserBeanRealmProxyInterface {

    /**
     * Realm keeps id unique among stored UserBean objects. Because setId writes this key, call it
     * before the object is first saved; Realm rejects a change to a managed object's key.
     */
    @PrimaryKey
    private String id;

    private String name;

    private String age;

    private String sex;

    /**
     * Weight and the measurement values below are text, so any numeric check or arithmetic needs
     * parsing by the caller. An empty or non-numeric string is accepted as is.
     */
    private String weight;
    //舒张压
    private String shuzhang;
    //收缩压
    private String shousuo;
    //血糖
    private String xuetang;

    /**
     * Each getter and setter delegates to its realmGet$ or realmSet$ counterpart rather than the
     * field, so a proxy override on a managed instance is used.
     */
    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAge() {
        return realmGet$age();
    }

    public void setAge(String age) {
        realmSet$age(age);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getSex() {
        return realmGet$sex();
    }

    public void setSex(String sex) {
        realmSet$sex(sex);
    }

    public String getWeight() {
        return realmGet$weight();
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }

    public String getShuzhang() {
        return realmGet$shuzhang();
    }

    public void setShuzhang(String shuzhang) {
        realmSet$shuzhang(shuzhang);
    }

    public String getShousuo() {
        return realmGet$shousuo();
    }

    public void setShousuo(String shousuo) {
        realmSet$shousuo(shousuo);
    }

    public String getXuetang() {
        return realmGet$xuetang();
    }

    public void setXuetang(String xuetang) {
        realmSet$xuetang(xuetang);
    }

    /**
     * Lists id last, although it is declared first. A value never set prints as 'null': with name
     * "A" and nothing else set, the output is UserBean{name='A', age='null', … , id='null'}.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "name='" + realmGet$name() + '\'' +
                ", age='" + realmGet$age() + '\'' +
                ", sex='" + realmGet$sex() + '\'' +
                ", weight='" + realmGet$weight() + '\'' +
                ", shuzhang='" + realmGet$shuzhang() + '\'' +
                ", shousuo='" + realmGet$shousuo() + '\'' +
                ", xuetang='" + realmGet$xuetang() + '\'' +
                ", id='" + realmGet$id() + '\'' +
                '}';
    }

    /**
     * Each realmGet$/realmSet$ method returns or assigns its field with no conversion or check, so
     * a null or empty string passes straight through.
     */
    @Override
    public String realmGet$age() {
        return age;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$sex() {
        return sex;
    }

    @Override
    public String realmGet$shousuo() {
        return shousuo;
    }

    @Override
    public String realmGet$shuzhang() {
        return shuzhang;
    }

    @Override
    public String realmGet$weight() {
        return weight;
    }

    @Override
    public String realmGet$xuetang() {
        return xuetang;
    }

    @Override
    public void realmSet$age(String age) {
        this.age = age;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$sex(String sex) {
        this.sex = sex;
    }

    @Override
    public void realmSet$shousuo(String shousuo) {
        this.shousuo = shousuo;
    }

    @Override
    public void realmSet$shuzhang(String shuzhang) {
        this.shuzhang = shuzhang;
    }

    @Override
    public void realmSet$weight(String weight) {
        this.weight = weight;
    }

    @Override
    public void realmSet$xuetang(String xuetang) {
        this.xuetang = xuetang;
    }
}
