/*
 * Accessor pairs for a record keyed by id and linked to another record through pid, carrying two
 * groups of string fields: a block of conditions and a shorter block of three further values. Each
 * realmGet$ has a realmSet$ with the same name, and Realm's proxy maps both onto the stored row
 * once the object is managed.
 */
package io.realm;

public interface ProOtherBianLiangRealmProxyInterface {
    public String realmGet$id();
    /**
     * pid is a String here, while the image and medication records store pid as an int, so linking
     * across them needs a conversion.
     */
    public String realmGet$pid();
    //expand
    public String realmGet$CHF();
    public String realmGet$COPD();
    public String realmGet$XinShuai();
    public String realmGet$Bansuiyuyanzhangai();
    public String realmGet$Yunshu();
    public String realmGet$Yaxing();
    public String realmGet$WeiChuXue();
    public String realmGet$ZhouweiDomgmai();
    public String realmGet$otherXinXueGuanbing();
    public String realmGet$Cancer();
    public String realmGet$GuanZhuangDongMaiJiBing();
    public String realmGet$ShenTouxi();
    public String realmGet$XueZhiYiChangJiBing();
    public String realmGet$MI();

    //another
    public String realmGet$XiYan();
    public String realmGet$OCSP();
    public String realmGet$GanYingHua();

    public void realmSet$id(String id);
    public void realmSet$pid(String pid);
    //expand
    public void realmSet$CHF(String CHF);
    public void realmSet$COPD(String COPD);
    /**
     * The parameter is spelled xinShuai while the getter is XinShuai; only the method names form
     * the accessor pair.
     */
    public void realmSet$XinShuai(String xinShuai);
    public void realmSet$Bansuiyuyanzhangai(String Bansuiyuyanzhangai);
    public void realmSet$Yunshu(String Yunshu);
    public void realmSet$Yaxing(String Yaxing);
    public void realmSet$WeiChuXue(String WeiChuXue);
    public void realmSet$ZhouweiDomgmai(String ZhouweiDomgmai);
    public void realmSet$otherXinXueGuanbing(String otherXinXueGuanbing);
    public void realmSet$Cancer(String Cancer);
    public void realmSet$GuanZhuangDongMaiJiBing(String GuanZhuangDongMaiJiBing);
    public void realmSet$ShenTouxi(String ShenTouxi);
    public void realmSet$XueZhiYiChangJiBing(String XueZhiYiChangJiBing);
    public void realmSet$MI(String MI);

    //another
    public void realmSet$XiYan(String XiYan);
    public void realmSet$OCSP(String OCSP);
    public void realmSet$GanYingHua(String GanYingHua);

}
