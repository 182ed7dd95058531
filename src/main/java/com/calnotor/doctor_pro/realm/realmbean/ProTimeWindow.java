/*
 * Holds ten text time values plus id and pid as one Realm object per id. Unlike ProRiskYuhouChoice
 * and ProTask it has no plain set methods, so callers write through the realmSet$ methods or the
 * public fields. The accessor bodies here affect only the Java fields of an unmanaged copy.
 */
package com.calnotor.doctor_pro.realm.realmbean;

import io.realm.ProTimeWindowRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProTimeWindow extends RealmObject implements ProTimeWindowRealmProxyInterface {

    @PrimaryKey
    public String id;

    public String pid;
    /**
     * Times are strings with no enforced format, so a Realm sort over time1 to time10 orders by
     * characters: "9:05" sorts after "10:00". Parsing into real times is left to callers.
     */
    public String time1;
    public String time2;
    public String time3;
    public String time4;
    public String time5;
    public String time6;
    public String time7;
    public String time8;
    public String time9;
    /**
     * An eleventh slot would need a new field, its accessor pair, and a schema migration for
     * existing Realm files.
     */
    public String time10;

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
    public String realmGet$time1() {
        return time1;
    }

    @Override
    public void realmSet$time1(String time1) {
        this.time1 = time1;
    }

    @Override
    public String realmGet$time2() {
        return time2;
    }

    @Override
    public void realmSet$time2(String time2) {
        this.time2 = time2;
    }

    @Override
    public String realmGet$time3() {
        return time3;
    }

    @Override
    public void realmSet$time3(String time3) {
        this.time3 = time3;
    }

    @Override
    public String realmGet$time4() {
        return time4;
    }

    @Override
    public void realmSet$time4(String time4) {
        this.time4 = time4;
    }

    @Override
    public String realmGet$time5() {
        return time5;
    }

    @Override
    public void realmSet$time5(String time5) {
        this.time5 = time5;
    }

    @Override
    public String realmGet$time6() {
        return time6;
    }

    @Override
    public void realmSet$time6(String time6) {
        this.time6 = time6;
    }

    @Override
    public String realmGet$time7() {
        return time7;
    }

    @Override
    public void realmSet$time7(String time7) {
        this.time7 = time7;
    }

    @Override
    public String realmGet$time8() {
        return time8;
    }

    @Override
    public void realmSet$time8(String time8) {
        this.time8 = time8;
    }

    @Override
    public String realmGet$time9() {
        return time9;
    }

    @Override
    public void realmSet$time9(String time9) {
        this.time9 = time9;
    }

    @Override
    public String realmGet$time10() {
        return time10;
    }

    @Override
    public void realmSet$time10(String time10) {
        this.time10 = time10;
    }
}
