/*
 * Accessor pairs for a record linked by pid that stores six result fields, all strings, so rates
 * and risks keep whatever text form the writer chose and must be parsed before any arithmetic.
 */
package io.realm;

public interface ProRiskYuhouChoiceRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$pid();
    public String realmGet$Feiyan();
    public String realmGet$OneYearDeathRate();
    public String realmGet$ZhuYuanDeathRateGWTG();
    public String realmGet$XiaoHuaDao();
    public String realmGet$FuFaRisk();
    public String realmGet$AIS30DeathRate();

    public void realmSet$id(String id);
    public void realmSet$pid(String pid);
    public void realmSet$Feiyan(String Feiyan);
    public void realmSet$OneYearDeathRate(String OneYearDeathRate);
    public void realmSet$ZhuYuanDeathRateGWTG(String ZhuYuanDeathRateGWTG);
    public void realmSet$XiaoHuaDao(String XiaoHuaDao);
    public void realmSet$FuFaRisk(String FuFaRisk);
    public void realmSet$AIS30DeathRate(String AIS30DeathRate);
}
