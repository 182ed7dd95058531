/*
 * Stores three integer response scores, a separately stored total score and a state text as one
 * Realm object keyed by id and linked to another record through the pid string. The
 * realmGet$/realmSet$ pairs implement the Realm proxy interface and touch the Java fields only on
 * unmanaged copies.
 */
package com.calnotor.doctor_pro.realm.realmbean;

import io.realm.ProPtientGcsRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProPtientGcs extends RealmObject implements ProPtientGcsRealmProxyInterface {

    @PrimaryKey
    public String id;

    public String pid;
    public int eyesOpen;
    public int motorResponse;
    public int verbalResponse;
    /**
     * GCSScore is its own column and nothing here derives it from the three responses: changing
     * eyesOpen from 3 to 4 leaves GCSScore as it was until a caller writes it as well.
     */
    public int GCSScore;
    public String GCSState;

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
    public int realmGet$eyesOpen() {
        return eyesOpen;
    }

    @Override
    public void realmSet$eyesOpen(int eyesOpen) {
        this.eyesOpen = eyesOpen;
    }

    @Override
    public int realmGet$motorResponse() {
        return motorResponse;
    }

    @Override
    public void realmSet$motorResponse(int motorResponse) {
        this.motorResponse = motorResponse;
    }

    @Override
    public int realmGet$verbalResponse() {
        return verbalResponse;
    }

    @Override
    public void realmSet$verbalResponse(int verbalResponse) {
        this.verbalResponse = verbalResponse;
    }

    @Override
    public int realmGet$GCSScore() {
        return GCSScore;
    }

    @Override
    public void realmSet$GCSScore(int GCSScore) {
        this.GCSScore = GCSScore;
    }

    @Override
    public String realmGet$GCSState() {
        return GCSState;
    }

    @Override
    public void realmSet$GCSState(String GCSState) {
        this.GCSState = GCSState;
    }

}
