/*
 * Holds one Realm record for a medication entry, with an int key, an int pid, drug, dose and type
 * strings, and creation and update dates. Each realmGet$/realmSet$ method fulfils the
 * Realm-generated proxy interface and only returns or assigns its field on an unmanaged object.
 */
package com.calnotor.doctor_pro.realm.realmbean;

import io.realm.ProPatientMedicationRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class ProPatientMedication extends RealmObject implements ProPatientMedicationRealmProxyInterface {

    /**
     * This int key starts at 0, so every new object needs its own id before saving, or Realm
     * reports a duplicate primary key.
     */
    @PrimaryKey
    public int id;
    public int pid;
    public String drug;
    /**
     * The dose is free text, so no unit or numeric check is applied.
     */
    public String dose;
    public String type;
    /**
     * These are real date columns, unlike the String dates of the patient model, and may be null.
     */
    public Date createDate;
    public Date updateDate;

    @Override
    public Date realmGet$createDate() {
        return createDate;
    }

    @Override
    public String realmGet$dose() {
        return dose;
    }

    @Override
    public String realmGet$drug() {
        return drug;
    }

    @Override
    public int realmGet$id() {
        return id;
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
    public void realmSet$dose(String dose) {
        this.dose = dose;
    }

    @Override
    public void realmSet$drug(String drug) {
        this.drug = drug;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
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
