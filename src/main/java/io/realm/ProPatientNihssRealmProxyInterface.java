/*
 * Accessor pairs for one scoring record tied to another record by pid: string identifiers and
 * times, then one int per scored item. Each realmGet$ has a realmSet$ twin and Realm's proxy
 * routes both to the stored row once the object is managed. No total is kept here, so a caller
 * wanting the sum adds the fifteen int getters itself.
 */
package io.realm;

public interface ProPatientNihssRealmProxyInterface {
    public String realmGet$id();
    public String realmGet$pid();
    public String realmGet$type(); //类型 入院评分 出院评分
    public String realmGet$mark(); //时间点
    public String realmGet$leadTime(); //导管导入时间
    /**
     * Dates here are strings rather than Date, matching the patient record but not the image and
     * medication ones.
     */
    public String realmGet$createDate();
    public String realmGet$updateDate();
    /**
     * Items are primitive ints, so an item never scored reads as 0 and cannot be told apart from a
     * real 0 score.
     */
    public int realmGet$consciousnessLevel();
    public int realmGet$clQuiz();
    public int realmGet$clOrder();
    public int realmGet$gaze();
    public int realmGet$vision();
    public int realmGet$feel();
    public int realmGet$facioplegia();
    public int realmGet$leftUpperLimbMovement();
    public int realmGet$rightUpperLimbMovement();
    public int realmGet$leftLegMovement();
    public int realmGet$rightLegMovement();
    public int realmGet$limbAtaxia();
    public int realmGet$neglect();
    public int realmGet$language();
    public int realmGet$communicationBarriers();

    public void realmSet$id(String id);
    public void realmSet$pid(String pid);
    public void realmSet$type(String type); //类型 入院评分 出院评分
    public void realmSet$mark(String mark); //时间点
    public void realmSet$leadTime(String leadTime); //导管导入时间
    public void realmSet$createDate(String createDate);
    public void realmSet$updateDate(String updateDate);
    public void realmSet$consciousnessLevel(int consciousnessLevel);
    public void realmSet$clQuiz(int clQuiz);
    public void realmSet$clOrder(int clOrder);
    public void realmSet$gaze(int gaze);
    public void realmSet$vision(int vision);
    public void realmSet$feel(int feel);
    public void realmSet$facioplegia(int facioplegia);
    public void realmSet$leftUpperLimbMovement(int leftUpperLimbMovement);
    public void realmSet$rightUpperLimbMovement(int rightUpperLimbMovement);
    public void realmSet$leftLegMovement(int leftLegMovement);
    public void realmSet$rightLegMovement(int rightLegMovement);
    public void realmSet$limbAtaxia(int limbAtaxia);
    public void realmSet$neglect(int neglect);
    public void realmSet$language(int language);
    public void realmSet$communicationBarriers(int communicationBarriers);
}
