/*
 * Plain data holder with public fields and no methods. Unlike the Realm classes beside it, it
 * neither extends RealmObject nor marks a primary key. It keeps arriveTime and leaveTime as Date,
 * whereas JiWangShi stores arriveTime as a String.
 */
package com.calnotor.doctor_pro.realm;

import java.util.Date;

public class ProPatientOther {

    public Date createDate;
    public String shSich;
	public Date updateDate;

    /**
     * rid is a primitive int, so an object whose rid was never set reads 0 rather than null.
     */
    public int rid;
    public String id;

    public String pid;
    public String did;

    public String basicName;
	public String thrive;
	public String dragon;

	public String dosage;
	public String threeMortality;
	public String threeEnding;
	public String threeBadEnding;
	public String symptomaticHemorrhagic;
	public String contraindication;
	public String indication;
	public String relativeContraindication;
	public String treatment;
    public String abcd2_1;
    public String esrsPercent;
    public String esrsScore;
    public String esrsInterval;
    public String abcdScore;
    public String abcdPercent;
    public String abcdInterval;


    public String miDrugsing;
    public String ciDrugs;
    //心梗
    public String mi;
    public String chd;
    public String eh;
    public String dm;
    public String sich;
    public String TIA;
    public String coronaryDrugs;
    //脑梗
    public String cerebralInfarction;
    //房颤
    public String fa;
    public String isFhl;
    public String mrs;
    public Date arriveTime;
	public Date leaveTime;
    public String ctStatus;
	public String ctTime;
    public String ctjcStatus;
	public String ctjcTime;

    public String isGuide;

    public String diseaseType;
}
