/*
 * Keeps one set of text results, keyed by id and tied to another record by pid, as a Realm object.
 * Each of its eight fields has a realmGet$/realmSet$ pair for the Realm proxy interface and a
 * plain set method that forwards to the realmSet$ method. Because of that forwarding, a set call
 * on a managed instance runs the proxy's override and writes the database rather than only the
 * Java field.
 */
package com.calnotor.doctor_pro.realm.realmbean;

import io.realm.ProRiskYuhouChoiceRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProRiskYuhouChoice extends RealmObject implements ProRiskYuhouChoiceRealmProxyInterface {

    @PrimaryKey
    public String id;

    public String pid;
    /**
     * The results are strings, so a number stored in them is text: a query comparison or sort on
     * them works by characters, and arithmetic needs parsing by the caller.
     */
    public String Feiyan;
    public String OneYearDeathRate;
    public String XiaoHuaDao;
    public String ZhuYuanDeathRateGWTG;
    public String FuFaRisk;
    public String AIS30DeathRate;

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
    public String realmGet$Feiyan() {
        return Feiyan;
    }

    @Override
    public void realmSet$Feiyan(String feiyan) {
        Feiyan = feiyan;
    }

    @Override
    public String realmGet$OneYearDeathRate() {
        return OneYearDeathRate;
    }

    @Override
    public void realmSet$OneYearDeathRate(String oneYearDeathRate) {
        OneYearDeathRate = oneYearDeathRate;
    }

    @Override
    public String realmGet$XiaoHuaDao() {
        return XiaoHuaDao;
    }

    @Override
    public void realmSet$XiaoHuaDao(String xiaoHuaDao) {
        XiaoHuaDao = xiaoHuaDao;
    }

    @Override
    public String realmGet$ZhuYuanDeathRateGWTG() {
        return ZhuYuanDeathRateGWTG;
    }

    @Override
    public void realmSet$ZhuYuanDeathRateGWTG(String zhuYuanDeathRateGWTG) {
        ZhuYuanDeathRateGWTG = zhuYuanDeathRateGWTG;
    }

    @Override
    public String realmGet$FuFaRisk() {
        return FuFaRisk;
    }

    @Override
    public void realmSet$FuFaRisk(String fuFaRisk) {
        FuFaRisk = fuFaRisk;
    }

    @Override
    public String realmGet$AIS30DeathRate() {
        return AIS30DeathRate;
    }

    /**
     * The parameter here has exactly the field's name and shadows it, so the this. prefix is
     * required; without it the parameter would be assigned to itself and the field would not
     * change. The other setters avoid the clash through a lowercase first letter.
     */
    @Override
    public void realmSet$AIS30DeathRate(String AIS30DeathRate) {
        this.AIS30DeathRate = AIS30DeathRate;
    }

    public void setAIS30DeathRate(String aIS30DeathRate) {
        realmSet$AIS30DeathRate(aIS30DeathRate);
    }

    public void setFeiyan(String feiyan) {
        realmSet$Feiyan(feiyan);
    }

    public void setFuFaRisk(String fuFaRisk) {
        realmSet$FuFaRisk(fuFaRisk);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setOneYearDeathRate(String oneYearDeathRate) {
        realmSet$OneYearDeathRate(oneYearDeathRate);
    }

    public void setPid(String pid) {
        realmSet$pid(pid);
    }

    public void setXiaoHuaDao(String xiaoHuaDao) {
        realmSet$XiaoHuaDao(xiaoHuaDao);
    }

    public void setZhuYuanDeathRateGWTG(String zhuYuanDeathRateGWTG) {
        realmSet$ZhuYuanDeathRateGWTG(zhuYuanDeathRateGWTG);
    }
}
