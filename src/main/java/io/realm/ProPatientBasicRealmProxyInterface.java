/*
 * Accessor pairs for the largest record in the set: identity and demographic fields, a block of
 * timing and history fields, measurements and derived values, treatment and outcome fields, and
 * two score groups that each store a score, a percentage and an interval. Each realmGet$ has a
 * realmSet$ twin and Realm's proxy routes both to the stored row when managed. Almost every field
 * is a String; only age is an int and baseTime a long, so those two hold 0 rather than null when
 * never set.
 */
package io.realm;

public interface ProPatientBasicRealmProxyInterface {

    public String realmGet$id();
    public String realmGet$did();
    public String realmGet$name();
    public String realmGet$phone();
    public String realmGet$sex();
    /**
     * Primitive int, so an unknown age cannot be told apart from 0; the setter takes an int, not
     * the string form used by weight.
     */
    public int realmGet$age();
    public String realmGet$weight();
    /**
     * Creation and update dates are strings here, while the image and medication records hold
     * java.util.Date, so comparing or sorting across them needs parsing with a format this
     * interface does not fix.
     */
    public String realmGet$createDate();
    public String realmGet$updateDate();
    public String realmGet$delFlag();
    public String realmGet$remarks();
    public String realmGet$groups();

    // Expand
    public long realmGet$baseTime();
    /**
     * onsetTime and the two fields below are strings, unlike the numeric baseTime above; any
     * arithmetic between them means parsing these first.
     */
    public String realmGet$onsetTime();
    public String realmGet$probablyTime();
    public String realmGet$proAbnormalTime();
    public String realmGet$treatment();
    public String realmGet$bodyweak();
    public String realmGet$speechimpediment();
    public String realmGet$kangshuan();
    public String realmGet$qushuan();
    public String realmGet$thrive();
    public String realmGet$zhouweidongmai();
    public String realmGet$qitaxinxueguan();
    public String realmGet$CuZhongZhongLei();
    public String realmGet$shuan();
    public String realmGet$xiyan();
    public String realmGet$dragon();
    public String realmGet$mmol();
    public String realmGet$sh_sich();
    public String realmGet$sich();

    public String realmGet$IndicationValue();
    /**
     * DBP and SBP are stored as strings, so callers must parse them before any numeric comparison
     * and handle null for an unset reading.
     */
    public String realmGet$DBP();
    public String realmGet$SBP();
    public String realmGet$DWIinspection();
    /**
     * Jinji and XiangduiJinji each come as a value and a state held separately; nothing here keeps
     * the state in step with the value, so a writer must set both.
     */
    public String realmGet$JinjiValue();
    public String realmGet$JinjiState();
    public String realmGet$XiangduiJinjiValue();
    public String realmGet$XiangduiJinjiState();
    public String realmGet$CompletedPercentage();

    public String realmGet$Antiplatelet();
    public String realmGet$Antithrombotic();
    public String realmGet$CT_1();
    public String realmGet$CT_2();
    public String realmGet$Three_ending();
    public String realmGet$Three_mortality();
    public String realmGet$three_bad_ending();
    public String realmGet$Symptomatic_hemorrhagic();
    public String realmGet$GuideDosage();
    public String realmGet$Dosage();

    /**
     * The esrs and abcd groups share the same three-part shape of score, percent and interval, all
     * strings, so code that handles one group can handle the other the same way.
     */
    public String realmGet$esrs_score();
    public String realmGet$esrs_percent();
    public String realmGet$esrs_interval();

    //ABCD
    public String realmGet$abcd_score();
    public String realmGet$abcd_percent();
    public String realmGet$abcd_interval();


    public void realmSet$id(String id);
    public void realmSet$did(String did);
    public void realmSet$name(String name);
    public void realmSet$phone(String phone);
    public void realmSet$sex(String sex);
    /**
     * Takes a primitive int; passing a boxed Integer that is null throws on unboxing.
     */
    public void realmSet$age(int age);
    public void realmSet$weight(String weight);
    public void realmSet$createDate(String createDate);
    public void realmSet$updateDate(String updateDate);
    public void realmSet$delFlag(String delFlag);
    public void realmSet$remarks(String remarks);
    public void realmSet$groups(String groups);

    // Expand
    public void realmSet$baseTime(long baseTime);
    public void realmSet$onsetTime(String onsetTime);
    public void realmSet$probablyTime(String probablyTime);
    public void realmSet$proAbnormalTime(String proAbnormalTime);
    public void realmSet$treatment(String treatment);
    public void realmSet$bodyweak(String bodyweak);
    public void realmSet$speechimpediment(String speechimpediment);
    public void realmSet$kangshuan(String kangshuan);
    public void realmSet$qushuan(String qushuan);
    public void realmSet$thrive(String thrive);
    public void realmSet$zhouweidongmai(String zhouweidongmai);
    public void realmSet$qitaxinxueguan(String qitaxinxueguan);
    public void realmSet$CuZhongZhongLei(String CuZhongZhongLei);
    public void realmSet$shuan(String shuan);
    public void realmSet$xiyan(String xiyan);
    public void realmSet$dragon(String dragon);
    public void realmSet$mmol(String mmol);
    public void realmSet$sh_sich(String sh_sich);
    public void realmSet$sich(String sich);

    public void realmSet$IndicationValue(String IndicationValue);
    public void realmSet$DBP(String DBP);
    public void realmSet$SBP(String SBP);
    public void realmSet$DWIinspection(String DWIinspection);
    public void realmSet$JinjiValue(String JinjiValue);
    public void realmSet$JinjiState(String JinjiState);
    public void realmSet$XiangduiJinjiValue(String XiangduiJinjiValue);
    public void realmSet$XiangduiJinjiState(String XiangduiJinjiState);
    public void realmSet$CompletedPercentage(String CompletedPercentage);

    public void realmSet$Antiplatelet(String Antiplatelet);
    public void realmSet$Antithrombotic(String Antithrombotic);
    public void realmSet$CT_1(String CT_1);
    public void realmSet$CT_2(String CT_2);
    public void realmSet$Three_ending(String Three_ending);
    public void realmSet$Three_mortality(String Three_mortality);
    public void realmSet$three_bad_ending(String three_bad_ending);
    public void realmSet$Symptomatic_hemorrhagic(String Symptomatic_hemorrhagic);
    public void realmSet$GuideDosage(String GuideDosage);
    public void realmSet$Dosage(String Dosage);

    public void realmSet$esrs_score(String esrs_score);
    public void realmSet$esrs_percent(String esrs_percent);
    public void realmSet$esrs_interval(String esrs_interval);

    //ABCD
    public void realmSet$abcd_score(String abcd_score);
    public void realmSet$abcd_percent(String abcd_percent);
    public void realmSet$abcd_interval(String abcd_interval);
}
