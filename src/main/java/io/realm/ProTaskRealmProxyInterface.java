/*
 * Accessor pairs for a record linked by pid holding eight string slots, Task1 to Task8, numbered
 * from 1; each realmGet$ has a matching realmSet$, and Realm's proxy maps both to the stored row
 * once managed.
 */
package io.realm;

public interface ProTaskRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$pid();
    public String realmGet$Task1();
    public String realmGet$Task2();
    public String realmGet$Task3();
    public String realmGet$Task4();
    public String realmGet$Task5();
    public String realmGet$Task6();
    public String realmGet$Task7();
    public String realmGet$Task8();

    public void realmSet$id(String id);
    public void realmSet$pid(String pid);
    public void realmSet$Task1(String Task1);
    public void realmSet$Task2(String Task2);
    public void realmSet$Task3(String Task3);
    public void realmSet$Task4(String Task4);
    public void realmSet$Task5(String Task5);
    public void realmSet$Task6(String Task6);
    public void realmSet$Task7(String Task7);
    public void realmSet$Task8(String Task8);
}
