/*
 * Stores eight text slots plus id and pid as one Realm object per id. The realmGet$/realmSet$
 * methods implement the generated proxy interface. Each of the ten set methods calls the matching
 * realmSet$ method, so on a managed instance the write goes through the proxy to the database,
 * which requires an open write transaction.
 */
package com.calnotor.doctor_pro.realm.realmbean;

import io.realm.ProTaskRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProTask extends RealmObject implements ProTaskRealmProxyInterface {

    @PrimaryKey
    public String id;

    public String pid;
    /**
     * The slots are independent nullable strings: an unset slot is null rather than empty, and
     * nothing links one slot to another or checks its content.
     */
    public String Task1;
    public String Task2;
    public String Task3;
    public String Task4;
    public String Task5;
    public String Task6;
    public String Task7;
    public String Task8;

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$pid() {
        return pid;
    }

    @Override
    public void realmSet$pid(String pid) {
        this.pid = pid;
    }

    @Override
    public String realmGet$Task1() {
        return Task1;
    }

    @Override
    public void realmSet$Task1(String task1) {
        Task1 = task1;
    }

    @Override
    public String realmGet$Task2() {
        return Task2;
    }

    @Override
    public void realmSet$Task2(String task2) {
        Task2 = task2;
    }

    @Override
    public String realmGet$Task3() {
        return Task3;
    }

    @Override
    public void realmSet$Task3(String task3) {
        Task3 = task3;
    }

    @Override
    public String realmGet$Task4() {
        return Task4;
    }

    @Override
    public void realmSet$Task4(String task4) {
        Task4 = task4;
    }

    @Override
    public String realmGet$Task5() {
        return Task5;
    }

    @Override
    public void realmSet$Task5(String task5) {
        Task5 = task5;
    }

    @Override
    public String realmGet$Task6() {
        return Task6;
    }

    @Override
    public void realmSet$Task6(String task6) {
        Task6 = task6;
    }

    @Override
    public String realmGet$Task7() {
        return Task7;
    }

    @Override
    public void realmSet$Task7(String task7) {
        Task7 = task7;
    }

    @Override
    public String realmGet$Task8() {
        return Task8;
    }

    @Override
    public void realmSet$Task8(String task8) {
        Task8 = task8;
    }

    /**
     * setId writes the primary key, so two objects given the same id become the same row once
     * stored, and under an insert-or-update the later copy overwrites the earlier one.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public void setPid(String pid) {
        realmSet$pid(pid);
    }

    public void setTask1(String task1) {
        realmSet$Task1(task1);
    }

    public void setTask2(String task2) {
        realmSet$Task2(task2);
    }

    public void setTask3(String task3) {
        realmSet$Task3(task3);
    }

    public void setTask4(String task4) {
        realmSet$Task4(task4);
    }

    public void setTask5(String task5) {
        realmSet$Task5(task5);
    }

    public void setTask6(String task6) {
        realmSet$Task6(task6);
    }

    public void setTask7(String task7) {
        realmSet$Task7(task7);
    }

    public void setTask8(String task8) {
        realmSet$Task8(task8);
    }
}
