/*
 * Models one Realm record with mostly free-text String columns: risk scores with their intervals
 * and percentages, timing values, contraindication states and doses, demographics and yes/no style
 * answers, plus an int age and a long baseTime. The no-argument constructor seeds shuan with "0";
 * every other object field starts null and the two numeric ones start at 0. The
 * realmGet$/realmSet$ methods fulfil the Realm-generated proxy interface and only return or assign
 * the matching field on an unmanaged instance. The get* helpers at the end read through realmGet$
 * so that a managed instance returns the stored value.
 */
package com.calnotor.doctor_pro.realm.realmbean;

import io.realm.ProPatientBasicRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProPatientBasic extends RealmObject implements ProPatientBasicRealmProxyInterface {

	/**
	 * Realm requires this String key to be unique: copyToRealm fails on an existing id,
	 * copyToRealmOrUpdate overwrites that row, and null is accepted as one key value.
	 */
	@PrimaryKey
	public String id;
	//ABCD评分
	public String abcd_score;
	//ABCD参考区间
	public String abcd_interval;
	//ABCD百分比
	public String abcd_percent;
	//ESRS评分
	public String esrs_score;
	//ESRS参考区间
	public String esrs_interval;
	//ESRS百分比
	public String esrs_percent;

	//发病时间
	public String onsetTime;
	//世界时间（Date）
	public long baseTime;
	//大概率开始时间
	public String probablyTime;
	/**
	 * This field has no note; like onsetTime and probablyTime it is a String, so any time
	 * arithmetic has to parse it, unlike baseTime, which is already a number.
	 */
	public String proAbnormalTime;

	//CT1时间
	public String CT_1;
	//CT2时间
	public String CT_2;

	//静脉溶栓禁忌状态
	public String JinjiState;
	//静脉溶栓相对禁忌状态
	public String XiangduiJinjiState;
	//禁忌值
	public String JinjiValue;
	//相对禁忌值
	public String XiangduiJinjiValue;
	//应用剂量
	public String Dosage;
	//适应剂量
	public String GuideDosage;

	/**
	 * These two fields are stored as plain text with no check against the contraindication or
	 * dosage fields above them.
	 */
	public String IndicationValue;
	public String CuZhongZhongLei;

	/**
	 * The Strings in this block carry no notes, so their meaning and the strings they accept are
	 * fixed only by the code that writes them.
	 */
	public String dragon;
	public String kangshuan;
	public String mmol;
	public String qitaxinxueguan;
	public String qushuan;
	public String sich;
	public String speechimpediment;
	public String three_bad_ending;
	public String thrive;
	public String treatment;


	/**
	 * Because age is a primitive int, an age that was never set reads as 0 and cannot be told
	 * apart from a stored 0; getAge passes it through unchanged.
	 */
	public int age;

	public String bodyweak;
	/**
	 * This date is a String, unlike the java.util.Date timestamps of the image and medication
	 * models, so Realm sorts and compares it as text, not as a date.
	 */
	public String createDate;
	public String delFlag;
	public String did;

	/**
	 * This value is exposed to callers through getGroups.
	 */
	public String groups;

	public String name;

	public String phone;
	public String remarks;
	public String sex;
	public String sh_sich;
	public String shuan;

	public String Symptomatic_hemorrhagic;//脑出血_无/症状性出血/症状性无出血

	public String Three_ending;
	public String Three_mortality;

	public String updateDate;

	/**
	 * Weight is kept as text while age is an int, so getWeight returns a String that callers must
	 * parse themselves.
	 */
	public String weight;
	//抽烟
	public String xiyan;
	public String zhouweidongmai;

	//是否服用抗血小板类药物
	public String Antiplatelet;
	//是否服用抗凝血药物
	public String Antithrombotic;
	//是否进行过DWI检查
	public String DWIinspection;

	//完成百分比
	public String CompletedPercentage;

	//收缩压
	public String SBP;
	//舒张压
	public String DBP;

	/**
	 * Realm needs a public no-argument constructor to create instances, and this one also gives
	 * shuan its starting value.
	 */
	public ProPatientBasic() {
		// The value is written through realmSet$ rather than by assigning the field, so a freshly
		// built unmanaged object reports shuan as "0" instead of null.
		realmSet$shuan("0");
	}

	/**
	 * Each getter returns this instance's field; on a managed object Realm's proxy subclass
	 * overrides it to read the database row.
	 */
	@Override
	public String realmGet$Antiplatelet() {
		return Antiplatelet;
	}

	@Override
	public String realmGet$Antithrombotic() {
		return Antithrombotic;
	}

	@Override
	public String realmGet$CT_1() {
		return CT_1;
	}

	@Override
	public String realmGet$CT_2() {
		return CT_2;
	}

	@Override
	public String realmGet$CompletedPercentage() {
		return CompletedPercentage;
	}

	@Override
	public String realmGet$CuZhongZhongLei() {
		return CuZhongZhongLei;
	}

	@Override
	public String realmGet$DBP() {
		return DBP;
	}

	@Override
	public String realmGet$DWIinspection() {
		return DWIinspection;
	}

	@Override
	public String realmGet$Dosage() {
		return Dosage;
	}

	@Override
	public String realmGet$GuideDosage() {
		return GuideDosage;
	}

	@Override
	public String realmGet$IndicationValue() {
		return IndicationValue;
	}

	@Override
	public String realmGet$JinjiState() {
		return JinjiState;
	}

	@Override
	public String realmGet$JinjiValue() {
		return JinjiValue;
	}

	@Override
	public String realmGet$SBP() {
		return SBP;
	}

	@Override
	public String realmGet$Symptomatic_hemorrhagic() {
		return Symptomatic_hemorrhagic;
	}

	@Override
	public String realmGet$Three_ending() {
		return Three_ending;
	}

	@Override
	public String realmGet$Three_mortality() {
		return Three_mortality;
	}

	@Override
	public String realmGet$XiangduiJinjiState() {
		return XiangduiJinjiState;
	}

	@Override
	public String realmGet$XiangduiJinjiValue() {
		return XiangduiJinjiValue;
	}

	@Override
	public String realmGet$abcd_interval() {
		return abcd_interval;
	}

	@Override
	public String realmGet$abcd_percent() {
		return abcd_percent;
	}

	@Override
	public String realmGet$abcd_score() {
		return abcd_score;
	}

	/**
	 * Returns 0 both when age was never set and when 0 was stored.
	 */
	@Override
	public int realmGet$age() {
		return age;
	}

	/**
	 * Returns the raw long unchanged; 0 means either unset or an explicit zero.
	 */
	@Override
	public long realmGet$baseTime() {
		return baseTime;
	}

	@Override
	public String realmGet$bodyweak() {
		return bodyweak;
	}

	@Override
	public String realmGet$createDate() {
		return createDate;
	}

	@Override
	public String realmGet$delFlag() {
		return delFlag;
	}

	@Override
	public String realmGet$did() {
		return did;
	}

	@Override
	public String realmGet$dragon() {
		return dragon;
	}

	@Override
	public String realmGet$esrs_interval() {
		return esrs_interval;
	}

	@Override
	public String realmGet$esrs_percent() {
		return esrs_percent;
	}

	@Override
	public String realmGet$esrs_score() {
		return esrs_score;
	}

	@Override
	public String realmGet$groups() {
		return groups;
	}

	@Override
	public String realmGet$id() {
		return id;
	}

	@Override
	public String realmGet$kangshuan() {
		return kangshuan;
	}

	@Override
	public String realmGet$mmol() {
		return mmol;
	}

	@Override
	public String realmGet$name() {
		return name;
	}

	@Override
	public String realmGet$onsetTime() {
		return onsetTime;
	}

	@Override
	public String realmGet$phone() {
		return phone;
	}

	@Override
	public String realmGet$proAbnormalTime() {
		return proAbnormalTime;
	}

	@Override
	public String realmGet$probablyTime() {
		return probablyTime;
	}

	@Override
	public String realmGet$qitaxinxueguan() {
		return qitaxinxueguan;
	}

	@Override
	public String realmGet$qushuan() {
		return qushuan;
	}

	@Override
	public String realmGet$remarks() {
		return remarks;
	}

	@Override
	public String realmGet$sex() {
		return sex;
	}

	@Override
	public String realmGet$sh_sich() {
		return sh_sich;
	}

	@Override
	public String realmGet$shuan() {
		return shuan;
	}

	@Override
	public String realmGet$sich() {
		return sich;
	}

	@Override
	public String realmGet$speechimpediment() {
		return speechimpediment;
	}

	@Override
	public String realmGet$three_bad_ending() {
		return three_bad_ending;
	}

	@Override
	public String realmGet$thrive() {
		return thrive;
	}

	@Override
	public String realmGet$treatment() {
		return treatment;
	}

	@Override
	public String realmGet$updateDate() {
		return updateDate;
	}

	@Override
	public String realmGet$weight() {
		return weight;
	}

	@Override
	public String realmGet$xiyan() {
		return xiyan;
	}

	@Override
	public String realmGet$zhouweidongmai() {
		return zhouweidongmai;
	}

	/**
	 * Each setter just assigns the field on an unmanaged object; on a managed one the proxy writes
	 * the column, and Realm requires an open write transaction.
	 */
	@Override
	public void realmSet$Antiplatelet(String antiplatelet) {
		this.Antiplatelet = antiplatelet;
	}

	@Override
	public void realmSet$Antithrombotic(String antithrombotic) {
		this.Antithrombotic = antithrombotic;
	}

	@Override
	public void realmSet$CT_1(String CT_1) {
		this.CT_1 = CT_1;
	}

	@Override
	public void realmSet$CT_2(String CT_2) {
		this.CT_2 = CT_2;
	}

	@Override
	public void realmSet$CompletedPercentage(String completedPercentage) {
		this.CompletedPercentage = completedPercentage;
	}

	@Override
	public void realmSet$CuZhongZhongLei(String cuZhongZhongLei) {
		this.CuZhongZhongLei = cuZhongZhongLei;
	}

	@Override
	public void realmSet$DBP(String DBP) {
		this.DBP = DBP;
	}

	@Override
	public void realmSet$DWIinspection(String DWIinspection) {
		this.DWIinspection = DWIinspection;
	}

	@Override
	public void realmSet$Dosage(String dosage) {
		this.Dosage = dosage;
	}

	@Override
	public void realmSet$GuideDosage(String guideDosage) {
		this.GuideDosage = guideDosage;
	}

	@Override
	public void realmSet$IndicationValue(String indicationValue) {
		this.IndicationValue = indicationValue;
	}

	@Override
	public void realmSet$JinjiState(String jinjiState) {
		this.JinjiState = jinjiState;
	}

	@Override
	public void realmSet$JinjiValue(String jinjiValue) {
		this.JinjiValue = jinjiValue;
	}

	@Override
	public void realmSet$SBP(String SBP) {
		this.SBP = SBP;
	}

	@Override
	public void realmSet$Symptomatic_hemorrhagic(String symptomatic_hemorrhagic) {
		this.Symptomatic_hemorrhagic = symptomatic_hemorrhagic;
	}

	@Override
	public void realmSet$Three_ending(String three_ending) {
		this.Three_ending = three_ending;
	}

	@Override
	public void realmSet$Three_mortality(String three_mortality) {
		this.Three_mortality = three_mortality;
	}

	@Override
	public void realmSet$XiangduiJinjiState(String xiangduiJinjiState) {
		this.XiangduiJinjiState = xiangduiJinjiState;
	}

	@Override
	public void realmSet$XiangduiJinjiValue(String xiangduiJinjiValue) {
		this.XiangduiJinjiValue = xiangduiJinjiValue;
	}

	@Override
	public void realmSet$abcd_interval(String abcd_interval) {
		this.abcd_interval = abcd_interval;
	}

	@Override
	public void realmSet$abcd_percent(String abcd_percent) {
		this.abcd_percent = abcd_percent;
	}

	@Override
	public void realmSet$abcd_score(String abcd_score) {
		this.abcd_score = abcd_score;
	}

	/**
	 * Any int is accepted here, negatives included, since no range check is made.
	 */
	@Override
	public void realmSet$age(int age) {
		this.age = age;
	}

	/**
	 * The long is stored as given, with no unit conversion.
	 */
	@Override
	public void realmSet$baseTime(long baseTime) {
		this.baseTime = baseTime;
	}

	@Override
	public void realmSet$bodyweak(String bodyweak) {
		this.bodyweak = bodyweak;
	}

	@Override
	public void realmSet$createDate(String createDate) {
		this.createDate = createDate;
	}

	@Override
	public void realmSet$delFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	@Override
	public void realmSet$did(String did) {
		this.did = did;
	}

	@Override
	public void realmSet$dragon(String dragon) {
		this.dragon = dragon;
	}

	@Override
	public void realmSet$esrs_interval(String esrs_interval) {
		this.esrs_interval = esrs_interval;
	}

	@Override
	public void realmSet$esrs_percent(String esrs_percent) {
		this.esrs_percent = esrs_percent;
	}

	@Override
	public void realmSet$esrs_score(String esrs_score) {
		this.esrs_score = esrs_score;
	}

	@Override
	public void realmSet$groups(String groups) {
		this.groups = groups;
	}

	/**
	 * Changing the primary key of an object Realm already manages is rejected, so the id has to be
	 * set before the object is first saved.
	 */
	@Override
	public void realmSet$id(String id) {
		this.id = id;
	}

	@Override
	public void realmSet$kangshuan(String kangshuan) {
		this.kangshuan = kangshuan;
	}

	@Override
	public void realmSet$mmol(String mmol) {
		this.mmol = mmol;
	}

	@Override
	public void realmSet$name(String name) {
		this.name = name;
	}

	@Override
	public void realmSet$onsetTime(String onsetTime) {
		this.onsetTime = onsetTime;
	}

	@Override
	public void realmSet$phone(String phone) {
		this.phone = phone;
	}

	@Override
	public void realmSet$proAbnormalTime(String proAbnormalTime) {
		this.proAbnormalTime = proAbnormalTime;
	}

	@Override
	public void realmSet$probablyTime(String probablyTime) {
		this.probablyTime = probablyTime;
	}

	@Override
	public void realmSet$qitaxinxueguan(String qitaxinxueguan) {
		this.qitaxinxueguan = qitaxinxueguan;
	}

	@Override
	public void realmSet$qushuan(String qushuan) {
		this.qushuan = qushuan;
	}

	@Override
	public void realmSet$remarks(String remarks) {
		this.remarks = remarks;
	}

	@Override
	public void realmSet$sex(String sex) {
		this.sex = sex;
	}

	@Override
	public void realmSet$sh_sich(String sh_sich) {
		this.sh_sich = sh_sich;
	}

	/**
	 * Overwrites the "0" set by the constructor, and null is accepted here.
	 */
	@Override
	public void realmSet$shuan(String shuan) {
		this.shuan = shuan;
	}

	@Override
	public void realmSet$sich(String sich) {
		this.sich = sich;
	}

	@Override
	public void realmSet$speechimpediment(String speechimpediment) {
		this.speechimpediment = speechimpediment;
	}

	@Override
	public void realmSet$three_bad_ending(String three_bad_ending) {
		this.three_bad_ending = three_bad_ending;
	}

	@Override
	public void realmSet$thrive(String thrive) {
		this.thrive = thrive;
	}

	@Override
	public void realmSet$treatment(String treatment) {
		this.treatment = treatment;
	}

	@Override
	public void realmSet$updateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	@Override
	public void realmSet$weight(String weight) {
		this.weight = weight;
	}

	@Override
	public void realmSet$xiyan(String xiyan) {
		this.xiyan = xiyan;
	}

	@Override
	public void realmSet$zhouweidongmai(String zhouweidongmai) {
		this.zhouweidongmai = zhouweidongmai;
	}

	/**
	 * Convenience getters exist for only these seven fields; each one delegates to its realmGet$
	 * method, so it gives the right value on both managed and unmanaged instances.
	 */
	public int getAge() {
		return realmGet$age();
	}

	public String getCuZhongZhongLei() {
		return realmGet$CuZhongZhongLei();
	}

	public String getGroups() {
		return realmGet$groups();
	}

	public String getName() {
		return realmGet$name();
	}

	public String getPhone() {
		return realmGet$phone();
	}

	public String getSex() {
		return realmGet$sex();
	}

	public String getWeight() {
		return realmGet$weight();
	}
}
