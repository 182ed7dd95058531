/*
 * Persists one row of fifteen string codes, f0Code through f14Code, as a Realm object keyed by a
 * unique id. The realmGet$ and realmSet$ methods required by NIHSS_CodeRealmProxyInterface read
 * and write the public fields directly. There are no conventional getters or setters, so callers
 * use either the fields or those accessor methods. toString builds its text through the getters
 * rather than the fields.
 */
package com.calnotor.doctor_pro.realm;

import io.realm.NIHSS_CodeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class NIHSS_Code extends RealmObject implements NIHSS_CodeRealmProxyInterface {
    /**
     * Realm keeps id unique among stored NIHSS_Code objects. The code fields carry no such
     * constraint, so different ids may hold identical codes.
     */
    @PrimaryKey
    public String id;
    /**
     * Each slot holds one code as text. Nothing here checks its content, and a slot that is never
     * set stays null.
     */
    public String f0Code;
    public String f1Code;
    public String f2Code;
    public String f3Code;
    public String f4Code;
    public String f5Code;
    public String f6Code;
    public String f7Code;
    public String f8Code;
    public String f9Code;
    public String f10Code;
    public String f11Code;
    public String f12Code;
    public String f13Code;
    public String f14Code;

    /**
     * Reads every value through realmGet$, so a managed instance reports what its proxy supplies.
     * A null slot prints as the word null inside quotes: with id "a1" and only f0Code "2" set, the
     * output starts NIHSS_Code{id='a1', f0Code='2', f1Code='null'.
     */
    @Override
    public String toString() {
        return "NIHSS_Code{" +
                "id='" + realmGet$id() + '\'' +
                ", f0Code='" + realmGet$f0Code() + '\'' +
                ", f1Code='" + realmGet$f1Code() + '\'' +
                ", f2Code='" + realmGet$f2Code() + '\'' +
                ", f3Code='" + realmGet$f3Code() + '\'' +
                ", f4Code='" + realmGet$f4Code() + '\'' +
                ", f5Code='" + realmGet$f5Code() + '\'' +
                ", f6Code='" + realmGet$f6Code() + '\'' +
                ", f7Code='" + realmGet$f7Code() + '\'' +
                ", f8Code='" + realmGet$f8Code() + '\'' +
                ", f9Code='" + realmGet$f9Code() + '\'' +
                ", f10Code='" + realmGet$f10Code() + '\'' +
                ", f11Code='" + realmGet$f11Code() + '\'' +
                ", f12Code='" + realmGet$f12Code() + '\'' +
                ", f13Code='" + realmGet$f13Code() + '\'' +
                ", f14Code='" + realmGet$f14Code() + '\'' +
                '}';
    }

    /**
     * Accessors are in string order of their names, so f10Code through f14Code come before f1Code;
     * each one only returns or assigns its field.
     */
    @Override
    public String realmGet$f0Code() {
        return f0Code;
    }

    @Override
    public String realmGet$f10Code() {
        return f10Code;
    }

    @Override
    public String realmGet$f11Code() {
        return f11Code;
    }

    @Override
    public String realmGet$f12Code() {
        return f12Code;
    }

    @Override
    public String realmGet$f13Code() {
        return f13Code;
    }

    @Override
    public String realmGet$f14Code() {
        return f14Code;
    }

    @Override
    public String realmGet$f1Code() {
        return f1Code;
    }

    @Override
    public String realmGet$f2Code() {
        return f2Code;
    }

    @Override
    public String realmGet$f3Code() {
        return f3Code;
    }

    @Override
    public String realmGet$f4Code() {
        return f4Code;
    }

    @Override
    public String realmGet$f5Code() {
        return f5Code;
    }

    @Override
    public String realmGet$f6Code() {
        return f6Code;
    }

    @Override
    public String realmGet$f7Code() {
        return f7Code;
    }

    @Override
    public String realmGet$f8Code() {
        return f8Code;
    }

    @Override
    public String realmGet$f9Code() {
        return f9Code;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$f0Code(String f0Code) {
        this.f0Code = f0Code;
    }

    @Override
    public void realmSet$f10Code(String f10Code) {
        this.f10Code = f10Code;
    }

    @Override
    public void realmSet$f11Code(String f11Code) {
        this.f11Code = f11Code;
    }

    @Override
    public void realmSet$f12Code(String f12Code) {
        this.f12Code = f12Code;
    }

    @Override
    public void realmSet$f13Code(String f13Code) {
        this.f13Code = f13Code;
    }

    @Override
    public void realmSet$f14Code(String f14Code) {
        this.f14Code = f14Code;
    }

    @Override
    public void realmSet$f1Code(String f1Code) {
        this.f1Code = f1Code;
    }

    @Override
    public void realmSet$f2Code(String f2Code) {
        this.f2Code = f2Code;
    }

    @Override
    public void realmSet$f3Code(String f3Code) {
        this.f3Code = f3Code;
    }

    @Override
    public void realmSet$f4Code(String f4Code) {
        this.f4Code = f4Code;
    }

    @Override
    public void realmSet$f5Code(String f5Code) {
        this.f5Code = f5Code;
    }

    @Override
    public void realmSet$f6Code(String f6Code) {
        this.f6Code = f6Code;
    }

    @Override
    public void realmSet$f7Code(String f7Code) {
        this.f7Code = f7Code;
    }

    @Override
    public void realmSet$f8Code(String f8Code) {
        this.f8Code = f8Code;
    }

    @Override
    public void realmSet$f9Code(String f9Code) {
        this.f9Code = f9Code;
    }

    /**
     * Assigning id on an already stored object conflicts with Realm's primary-key rule, so give it
     * its value before the first save.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }
}
