/*
 * Declares the accessor pairs a Realm model object exposes for one record: each realmGet$ reads a
 * field and the matching realmSet$ writes it, and Realm's proxy class overrides both so that, once
 * the object is managed, reads and writes go straight to the stored row. Every field is a String
 * except the medication time, which is a boxed Long.
 */
package io.realm;

public interface JiWangShiRealmProxyInterface {
    /**
     * did, pid and id are plain strings with no type link to other records, so any matching on
     * them is left to callers.
     */
    public String realmGet$did();
    public String realmGet$pid();
    public String realmGet$id();

    public String realmGet$isDrink();
    public String realmGet$isFhl();
    public String realmGet$isSmoke();
    public String realmGet$TIA();
    public String realmGet$cerebralInfarction();
    public String realmGet$coronaryDrugs();
    public String realmGet$miDrugsing();
    public String realmGet$mi();
    public String realmGet$chd();
    public String realmGet$dm();
    public String realmGet$eh();
    public String realmGet$fa();
    public String realmGet$TiaType();
    public String realmGet$ctTime();
    public String realmGet$arriveTime();
    public String realmGet$mrs();
    public String realmGet$ciDrugs();
    public String realmGet$ct_status();
    /**
     * Boxed Long rather than long, so the field can hold null; callers that unbox it must check
     * for null first.
     */
    public Long realmGet$Medicationtime();
    public String realmGet$CTNaoDongMai();
    public String realmGet$CTNaoGengSi();

    public void realmSet$did(String did);
    public void realmSet$pid(String pid);
    public void realmSet$id(String Id);
    public void realmSet$isDrink(String isDrink);
    public void realmSet$isFhl(String isFhl);
    public void realmSet$isSmoke(String isSmoke);
    public void realmSet$TIA(String TIA);
    public void realmSet$cerebralInfarction(String cerebralInfarction);
    public void realmSet$coronaryDrugs(String coronaryDrugs);
    public void realmSet$miDrugsing(String miDrugsing);
    public void realmSet$mi(String mi);
    public void realmSet$chd(String chd);
    public void realmSet$dm(String dm);
    public void realmSet$eh(String eh);
    public void realmSet$fa(String fa);
    public void realmSet$TiaType(String TiaType);
    public void realmSet$ctTime(String ctTime);
    public void realmSet$arriveTime(String arriveTime);
    public void realmSet$mrs(String mrs);
    public void realmSet$ciDrugs(String ciDrugs);
    public void realmSet$ct_status(String ct_status);
    public void realmSet$Medicationtime(Long Medicationtime);
    public void realmSet$CTNaoDongMai(String CTNaoDongMai);
    public void realmSet$CTNaoGengSi(String CTNaoGengSi);
}
