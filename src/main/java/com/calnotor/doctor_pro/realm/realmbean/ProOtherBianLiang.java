/*
 * Holds one Realm record of text values, most of which carry a note describing a none/present
 * choice, plus a String id key and a pid string. Every field is a String, so an entry that was
 * never set reads as null rather than a default. Each realmGet$/realmSet$ pair implements the
 * Realm-generated proxy interface and only returns or assigns the matching field. On a managed
 * object, Realm's generated proxy subclass overrides these accessors to read and write the
 * database instead. No code here ties one field to another.
 */
package com.calnotor.doctor_pro.realm.realmbean;

import io.realm.ProOtherBianLiangRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Has no constructor and no RealmObject or RealmList fields, so it references no other model
 * object directly.
 */
public class ProOtherBianLiang extends RealmObject implements ProOtherBianLiangRealmProxyInterface {

    /**
     * Like its neighbours, this is free text rather than a boolean, so every writer and reader
     * must agree on the exact strings, and nothing in this class checks them.
     */
    public String Bansuiyuyanzhangai;//失语_无/有
    public String CHF;//心衰_无/有
    public String COPD;//COPD_无/有
    public String Cancer;//恶性肿瘤_无/有
    /**
     * This field has no note, so its accepted values are fixed only by the code that writes it.
     */
    public String GanYingHua;
    public String GuanZhuangDongMaiJiBing;//冠状动脉疾病_无/有
    public String MI;//心梗_无/有
    public String OCSP;
    public String ShenTouxi;//肾_透析_无/有
    public String WeiChuXue;
    public String XiYan;//吸烟_无/有
    public String XinShuai;
    public String XueZhiYiChangJiBing;//血脂异常_无/有
    public String Yaxing;
    public String Yunshu;
    public String ZhouweiDomgmai;//周围动脉疾病_无/有
    /**
     * Realm requires a String primary key to be unique: copyToRealm throws on an id that already
     * exists, while copyToRealmOrUpdate replaces the stored row. A null id is also allowed and
     * counts as one key value.
     */
    @PrimaryKey
    public String id;
    public String otherXinXueGuanbing;
    /**
     * This is a plain String with no index or key constraint, so any number of records may share
     * the same value.
     */
    public String pid;

    /**
     * Returns the field as held on this instance; on a managed object Realm's proxy overrides this
     * getter, so going through it rather than the field gives the stored value.
     */
    @Override
    public String realmGet$Bansuiyuyanzhangai() {
        return Bansuiyuyanzhangai;
    }

    @Override
    public String realmGet$CHF() {
        return CHF;
    }

    @Override
    public String realmGet$COPD() {
        return COPD;
    }

    @Override
    public String realmGet$Cancer() {
        return Cancer;
    }

    @Override
    public String realmGet$GanYingHua() {
        return GanYingHua;
    }

    @Override
    public String realmGet$GuanZhuangDongMaiJiBing() {
        return GuanZhuangDongMaiJiBing;
    }

    @Override
    public String realmGet$MI() {
        return MI;
    }

    @Override
    public String realmGet$OCSP() {
        return OCSP;
    }

    @Override
    public String realmGet$ShenTouxi() {
        return ShenTouxi;
    }

    @Override
    public String realmGet$WeiChuXue() {
        return WeiChuXue;
    }

    @Override
    public String realmGet$XiYan() {
        return XiYan;
    }

    @Override
    public String realmGet$XinShuai() {
        return XinShuai;
    }

    @Override
    public String realmGet$XueZhiYiChangJiBing() {
        return XueZhiYiChangJiBing;
    }

    @Override
    public String realmGet$Yaxing() {
        return Yaxing;
    }

    @Override
    public String realmGet$Yunshu() {
        return Yunshu;
    }

    @Override
    public String realmGet$ZhouweiDomgmai() {
        return ZhouweiDomgmai;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$otherXinXueGuanbing() {
        return otherXinXueGuanbing;
    }

    @Override
    public String realmGet$pid() {
        return pid;
    }

    /**
     * Only assigns the field on an unmanaged object; on a managed one Realm's proxy writes to the
     * database instead, and this must happen inside a write transaction.
     */
    @Override
    public void realmSet$Bansuiyuyanzhangai(String Bansuiyuyanzhangai) {
        this.Bansuiyuyanzhangai = Bansuiyuyanzhangai;
    }

    @Override
    public void realmSet$CHF(String CHF) {
        this.CHF = CHF;
    }

    @Override
    public void realmSet$COPD(String COPD) {
        this.COPD = COPD;
    }

    @Override
    public void realmSet$Cancer(String Cancer) {
        this.Cancer = Cancer;
    }

    @Override
    public void realmSet$GanYingHua(String GanYingHua) {
        this.GanYingHua = GanYingHua;
    }

    @Override
    public void realmSet$GuanZhuangDongMaiJiBing(String GuanZhuangDongMaiJiBing) {
        this.GuanZhuangDongMaiJiBing = GuanZhuangDongMaiJiBing;
    }

    @Override
    public void realmSet$MI(String MI) {
        this.MI = MI;
    }

    @Override
    public void realmSet$OCSP(String OCSP) {
        this.OCSP = OCSP;
    }

    @Override
    public void realmSet$ShenTouxi(String ShenTouxi) {
        this.ShenTouxi = ShenTouxi;
    }

    @Override
    public void realmSet$WeiChuXue(String weiChuXue) {
        this.WeiChuXue = weiChuXue;
    }

    @Override
    public void realmSet$XiYan(String XiYan) {
        this.XiYan = XiYan;
    }

    @Override
    public void realmSet$XinShuai(String XinShuai) {
        this.XinShuai = XinShuai;
    }

    @Override
    public void realmSet$XueZhiYiChangJiBing(String XueZhiYiChangJiBing) {
        this.XueZhiYiChangJiBing = XueZhiYiChangJiBing;
    }

    @Override
    public void realmSet$Yaxing(String Yaxing) {
        this.Yaxing = Yaxing;
    }

    @Override
    public void realmSet$Yunshu(String yunshu) {
        this.Yunshu = yunshu;
    }

    @Override
    public void realmSet$ZhouweiDomgmai(String ZhouweiDomgmai) {
        this.ZhouweiDomgmai = ZhouweiDomgmai;
    }

    /**
     * Realm rejects a change to the primary key of an object it already manages, so the id must be
     * set before the object is copied into the database.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$otherXinXueGuanbing(String otherXinXueGuanbing) {
        this.otherXinXueGuanbing = otherXinXueGuanbing;
    }

    @Override
    public void realmSet$pid(String pid) {
        this.pid = pid;
    }
}
