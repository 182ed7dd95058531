/*
 * Accessor pairs for a medication record: int id and pid, Date timestamps, and type, drug and dose
 * as strings, so a dose carries no unit or numeric check of its own.
 */
package io.realm;

import java.util.Date;

public interface ProPatientMedicationRealmProxyInterface {
    public int realmGet$id();
    public int realmGet$pid();
    public Date realmGet$createDate();
    public Date realmGet$updateDate();
    public String realmGet$type();
    public String realmGet$drug();
    public String realmGet$dose();

    public void realmSet$id(int id);
    public void realmSet$pid(int pid);
    public void realmSet$createDate(Date createDate);
    public void realmSet$updateDate(Date updateDate);
    public void realmSet$type(String type);
    public void realmSet$drug(String drug);
    public void realmSet$dose(String dose);
}
