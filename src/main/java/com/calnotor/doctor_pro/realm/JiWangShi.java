/*
 * Keeps a set of string-valued flags, times and drug fields under a unique id as a Realm-persisted
 * object; Medicationtime is the only value that is not a String. The realmGet$ and realmSet$ pairs
 * implement JiWangShiRealmProxyInterface by reading and writing the public fields directly. The
 * public setters and getTiaType only forward to those pairs. Code that goes through the accessors,
 * rather than the fields, therefore also goes through any override a Realm proxy supplies for
 * managed instances.
 */
package com.calnotor.doctor_pro.realm;

import io.realm.JiWangShiRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class JiWangShi extends RealmObject implements JiWangShiRealmProxyInterface {
    /**
     * Realm keeps id unique across stored JiWangShi objects, so saving a second object with an
     * existing id either fails or replaces the first, depending on the insert call used.
     */
    @PrimaryKey
    public String id;
    public String did;
    public String pid;

    public String eh;          //高血压

    public String dm;         //糖尿病

    public String fa;         //房颤

    public String mrs;
//    时间
    public String arriveTime;

    /**
     * ctTime, like arriveTime, is free text; nothing here enforces a format, so any parsing or
     * comparison of the two times is left to the code that reads them.
     */
    public String ctTime;

    public String cerebralInfarction;			//脑梗塞

    public String TIA;

    public String TiaType;

    public String ct_status;

    public String ciDrugs;     //CI 服药

    public String isFhl;

    public String coronaryDrugs;

    public String CTNaoGengSi;

    public String CTNaoDongMai;

    public String chd;

    public String miDrugsing;

    public String mi;


    public String isDrink;
    public String isSmoke;


    /**
     * The only field that is not a String. As a boxed Long it is null until set, so unboxing it
     * into a long without a null check throws NullPointerException.
     */
    public Long Medicationtime;

    /**
     * Getters return the field unchanged and are ordered alphabetically by field name, not by
     * declaration. Each pairs with the realmSet$ method of the same suffix further down.
     */
    @Override
    public String realmGet$CTNaoDongMai() {
        return CTNaoDongMai;
    }

    @Override
    public String realmGet$CTNaoGengSi() {
        return CTNaoGengSi;
    }

    @Override
    public Long realmGet$Medicationtime() {
        return Medicationtime;
    }

    @Override
    public String realmGet$TIA() {
        return TIA;
    }

    @Override
    public String realmGet$TiaType() {
        return TiaType;
    }

    @Override
    public String realmGet$arriveTime() {
        return arriveTime;
    }

    @Override
    public String realmGet$cerebralInfarction() {
        return cerebralInfarction;
    }

    @Override
    public String realmGet$chd() {
        return chd;
    }

    @Override
    public String realmGet$ciDrugs() {
        return ciDrugs;
    }

    @Override
    public String realmGet$coronaryDrugs() {
        return coronaryDrugs;
    }

    @Override
    public String realmGet$ctTime() {
        return ctTime;
    }

    @Override
    public String realmGet$ct_status() {
        return ct_status;
    }

    @Override
    public String realmGet$did() {
        return did;
    }

    @Override
    public String realmGet$dm() {
        return dm;
    }

    @Override
    public String realmGet$eh() {
        return eh;
    }

    @Override
    public String realmGet$fa() {
        return fa;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$isDrink() {
        return isDrink;
    }

    @Override
    public String realmGet$isFhl() {
        return isFhl;
    }

    @Override
    public String realmGet$isSmoke() {
        return isSmoke;
    }

    @Override
    public String realmGet$mi() {
        return mi;
    }

    @Override
    public String realmGet$miDrugsing() {
        return miDrugsing;
    }

    @Override
    public String realmGet$mrs() {
        return mrs;
    }

    @Override
    public String realmGet$pid() {
        return pid;
    }

    @Override
    public void realmSet$CTNaoDongMai(String CTNaoDongMai) {
        this.CTNaoDongMai = CTNaoDongMai;
    }

    @Override
    public void realmSet$CTNaoGengSi(String CTNaoGengSi) {
        this.CTNaoGengSi = CTNaoGengSi;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this prefix.
     * The same holds for realmSet$TiaType.
     */
    @Override
    public void realmSet$Medicationtime(Long medicationtime) {
        Medicationtime = medicationtime;
    }

    @Override
    public void realmSet$TIA(String TIA) {
        this.TIA = TIA;
    }

    @Override
    public void realmSet$TiaType(String tiaType) {
        TiaType = tiaType;
    }

    @Override
    public void realmSet$arriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    @Override
    public void realmSet$cerebralInfarction(String cerebralInfarction) {
        this.cerebralInfarction = cerebralInfarction;
    }

    @Override
    public void realmSet$chd(String chd) {
        this.chd = chd;
    }

    @Override
    public void realmSet$ciDrugs(String ciDrugs) {
        this.ciDrugs = ciDrugs;
    }

    @Override
    public void realmSet$coronaryDrugs(String coronaryDrugs) {
        this.coronaryDrugs = coronaryDrugs;
    }

    @Override
    public void realmSet$ctTime(String ctTime) {
        this.ctTime = ctTime;
    }

    @Override
    public void realmSet$ct_status(String ct_status) {
        this.ct_status = ct_status;
    }

    @Override
    public void realmSet$did(String did) {
        this.did = did;
    }

    @Override
    public void realmSet$dm(String dm) {
        this.dm = dm;
    }

    @Override
    public void realmSet$eh(String eh) {
        this.eh = eh;
    }

    @Override
    public void realmSet$fa(String fa) {
        this.fa = fa;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isDrink(String isDrink) {
        this.isDrink = isDrink;
    }

    @Override
    public void realmSet$isFhl(String isFhl) {
        this.isFhl = isFhl;
    }

    @Override
    public void realmSet$isSmoke(String isSmoke) {
        this.isSmoke = isSmoke;
    }

    @Override
    public void realmSet$mi(String mi) {
        this.mi = mi;
    }

    @Override
    public void realmSet$miDrugsing(String miDrugsing) {
        this.miDrugsing = miDrugsing;
    }

    @Override
    public void realmSet$mrs(String mrs) {
        this.mrs = mrs;
    }

    @Override
    public void realmSet$pid(String pid) {
        this.pid = pid;
    }

    /**
     * This is the only public getter; every other value is read either from its public field or
     * through its realmGet$ method.
     */
    public String getTiaType() {
        return realmGet$TiaType();
    }

    /**
     * Public setters forward to realmSet$, so a proxy override sees the write. There is none for
     * arriveTime, CTNaoDongMai, CTNaoGengSi, isDrink, isSmoke, Medicationtime or TiaType; those
     * must be set through realmSet$ or the field.
     */
    public void setCerebralInfarction(String cerebralInfarction) {
        realmSet$cerebralInfarction(cerebralInfarction);
    }

    public void setChd(String chd) {
        realmSet$chd(chd);
    }

    public void setCiDrugs(String ciDrugs) {
        realmSet$ciDrugs(ciDrugs);
    }

    public void setCoronaryDrugs(String coronaryDrugs) {
        realmSet$coronaryDrugs(coronaryDrugs);
    }

    public void setCtTime(String ctTime) {
        realmSet$ctTime(ctTime);
    }

    public void setCt_status(String ct_status) {
        realmSet$ct_status(ct_status);
    }

    public void setDid(String did) {
        realmSet$did(did);
    }

    public void setDm(String dm) {
        realmSet$dm(dm);
    }

    public void setEh(String eh) {
        realmSet$eh(eh);
    }

    public void setFa(String fa) {
        realmSet$fa(fa);
    }

    /**
     * Changing id on an object Realm already manages conflicts with its primary-key rule, so set
     * it before the object is first stored.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    public void setIsFhl(String isFhl) {
        realmSet$isFhl(isFhl);
    }

    public void setMi(String mi) {
        realmSet$mi(mi);
    }

    public void setMiDrugsing(String miDrugsing) {
        realmSet$miDrugsing(miDrugsing);
    }

    public void setMrs(String mrs) {
        realmSet$mrs(mrs);
    }

    public void setPid(String pid) {
        realmSet$pid(pid);
    }

    /**
     * The parameter's lowercase t has no effect on callers; the method name follows the field TIA.
     */
    public void setTIA(String tIA) {
        realmSet$TIA(tIA);
    }
}
