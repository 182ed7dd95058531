/*
 * Accessor pairs for a user record whose fields, age and weight included, are all strings; the
 * setters carry no modifier but, as interface members, are public like the getters.
 */
package io.realm;

public interface UserBeanRealmProxyInterface {
    public String realmGet$age();
    public String realmGet$id();
    public String realmGet$name();
    public String realmGet$sex();
    public String realmGet$shousuo();
    public String realmGet$shuzhang();
    public String realmGet$weight();
    public String realmGet$xuetang();

    void realmSet$age(String age);
    void realmSet$id(String id);
    void realmSet$name(String name);
    void realmSet$sex(String sex);
    void realmSet$shousuo(String shousuo);
    void realmSet$shuzhang(String shuzhang);
    void realmSet$weight(String weight);
    void realmSet$xuetang(String xuetang);
}
