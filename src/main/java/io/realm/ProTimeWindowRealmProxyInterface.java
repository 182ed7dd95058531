/*
 * Accessor pairs for a record linked by pid holding ten string slots, time1 to time10, numbered
 * from 1; each realmGet$ pairs with a realmSet$ and Realm's proxy maps both to the stored row once
 * the object is managed.
 */
package io.realm;

public interface ProTimeWindowRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$pid();
    /**
     * Times are strings, so ordering or differencing them means parsing first.
     */
    public String realmGet$time1();
    public String realmGet$time2();
    public String realmGet$time3();
    public String realmGet$time4();
    public String realmGet$time5();
    public String realmGet$time6();
    public String realmGet$time7();
    public String realmGet$time8();
    public String realmGet$time9();
    public String realmGet$time10();





    public void realmSet$id(String id);
    public void realmSet$pid(String pid);
    public void realmSet$time1(String time1);
    public void realmSet$time2(String time2);
    public void realmSet$time3(String time3);
    public void realmSet$time4(String time4);
    public void realmSet$time5(String time5);
    public void realmSet$time6(String time6);
    public void realmSet$time7(String time7);
    public void realmSet$time8(String time8);
    public void realmSet$time9(String time9);
    public void realmSet$time10(String time10);

}
