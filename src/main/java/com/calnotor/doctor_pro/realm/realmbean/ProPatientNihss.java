/*
 * Holds one assessment record as a Realm database object: a string primary key, a pid string that
 * ties the row to another record by value, fifteen integer item scores, and five strings for
 * timing, type and a mark. Every field has a realmGet$/realmSet$ pair from the Realm proxy
 * interface. On an unmanaged instance the pair reads and writes the plain field. On a managed
 * instance the generated proxy overrides the pair to read and write the database. Nothing here
 * checks ranges or computes a total; callers fill and read every value.
 */
package com.calnotor.doctor_pro.realm.realmbean;

import io.realm.ProPatientNihssRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProPatientNihss extends RealmObject implements ProPatientNihssRealmProxyInterface {

    /**
     * Realm keeps one row per id value, so an insert-or-update with an existing id overwrites that
     * row instead of adding a second one.
     */
    @PrimaryKey
    public String id;

    /**
     * pid is an ordinary string, not a unique key, so several assessments can share one pid and
     * are found by an equality query on its text.
     */
    public String pid;
    /**
     * Realm int columns are non-nullable, so an item never set reads 0, the same as a recorded 0;
     * nothing in this object marks which items were entered.
     */
    public int gaze;
    public int vision;
    public int facioplegia;
    public int leftUpperLimbMovement;
    public int rightUpperLimbMovement;
    public int leftLegMovement;
    public int rightLegMovement;
    public int limbAtaxia;
    public int neglect;
    public int feel;
    public int language;
    public int communicationBarriers;
    public int consciousnessLevel;
    public int clOrder;
    public int clQuiz;
    /**
     * leadTime, like updateDate and createDate, is text with no enforced format, so sorting on it
     * in a query orders by characters, not by time: "9" sorts after "10".
     */
    public String leadTime;

    /**
     * Renaming or retyping any field changes the Realm schema, and existing databases then need a
     * migration before they open.
     */
    public String type;
    public String updateDate;
    public String createDate;
    public String mark;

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
    public int realmGet$gaze() {
        return gaze;
    }

    /**
     * No range check is made: realmSet$gaze(-1) or realmSet$gaze(99) stores the value as given, so
     * any bounds must be applied by the caller.
     */
    @Override
    public void realmSet$gaze(int gaze) {
        this.gaze = gaze;
    }

    @Override
    public int realmGet$vision() {
        return vision;
    }

    @Override
    public void realmSet$vision(int vision) {
        this.vision = vision;
    }

    @Override
    public int realmGet$facioplegia() {
        return facioplegia;
    }

    @Override
    public void realmSet$facioplegia(int facioplegia) {
        this.facioplegia = facioplegia;
    }

    @Override
    public int realmGet$leftUpperLimbMovement() {
        return leftUpperLimbMovement;
    }

    @Override
    public void realmSet$leftUpperLimbMovement(int leftUpperLimbMovement) {
        this.leftUpperLimbMovement = leftUpperLimbMovement;
    }

    @Override
    public int realmGet$rightUpperLimbMovement() {
        return rightUpperLimbMovement;
    }

    @Override
    public void realmSet$rightUpperLimbMovement(int rightUpperLimbMovement) {
        this.rightUpperLimbMovement = rightUpperLimbMovement;
    }

    @Override
    public int realmGet$leftLegMovement() {
        return leftLegMovement;
    }

    @Override
    public void realmSet$leftLegMovement(int leftLegMovement) {
        this.leftLegMovement = leftLegMovement;
    }

    @Override
    public int realmGet$rightLegMovement() {
        return rightLegMovement;
    }

    @Override
    public void realmSet$rightLegMovement(int rightLegMovement) {
        this.rightLegMovement = rightLegMovement;
    }

    @Override
    public int realmGet$limbAtaxia() {
        return limbAtaxia;
    }

    @Override
    public void realmSet$limbAtaxia(int limbAtaxia) {
        this.limbAtaxia = limbAtaxia;
    }

    @Override
    public int realmGet$neglect() {
        return neglect;
    }

    @Override
    public void realmSet$neglect(int neglect) {
        this.neglect = neglect;
    }

    @Override
    public int realmGet$feel() {
        return feel;
    }

    @Override
    public void realmSet$feel(int feel) {
        this.feel = feel;
    }

    @Override
    public int realmGet$language() {
        return language;
    }

    @Override
    public void realmSet$language(int language) {
        this.language = language;
    }

    @Override
    public int realmGet$communicationBarriers() {
        return communicationBarriers;
    }

    @Override
    public void realmSet$communicationBarriers(int communicationBarriers) {
        this.communicationBarriers = communicationBarriers;
    }

    @Override
    public int realmGet$consciousnessLevel() {
        return consciousnessLevel;
    }

    @Override
    public void realmSet$consciousnessLevel(int consciousnessLevel) {
        this.consciousnessLevel = consciousnessLevel;
    }

    @Override
    public int realmGet$clOrder() {
        return clOrder;
    }

    @Override
    public void realmSet$clOrder(int clOrder) {
        this.clOrder = clOrder;
    }

    @Override
    public int realmGet$clQuiz() {
        return clQuiz;
    }

    @Override
    public void realmSet$clQuiz(int clQuiz) {
        this.clQuiz = clQuiz;
    }

    @Override
    public String realmGet$leadTime() {
        return leadTime;
    }

    @Override
    public void realmSet$leadTime(String leadTime) {
        this.leadTime = leadTime;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$updateDate() {
        return updateDate;
    }

    @Override
    public void realmSet$updateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String realmGet$createDate() {
        return createDate;
    }

    @Override
    public void realmSet$createDate(String createDate) {
        this.createDate = createDate;
    }

    @Override
    public String realmGet$mark() {
        return mark;
    }

    /**
     * Like every setter here, on a managed object this must run inside a Realm write transaction
     * or Realm throws; on an unmanaged object it only assigns the field.
     */
    @Override
    public void realmSet$mark(String mark) {
        this.mark = mark;
    }
}
