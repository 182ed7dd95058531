/*
 * Persists and edits patient records in a Realm database through a single Realm handle that the
 * constructor opens and that every method shares. The add methods copy unmanaged objects into the
 * database. The update methods look up one managed row by id or pid, set fields on it and commit.
 * When a caller already holds an open write transaction, most writers join it and then commit it
 * themselves, so that caller must not commit again. Single-row queries return live managed objects
 * or null. List queries return detached copies. The helper must be used on the thread that created
 * it, and close() ends its use.
 */
package com.calnotor.doctor_pro.realm.realmhelper;

import android.content.Context;
import android.util.Log;

import com.calnotor.doctor_pro.realm.JiWangShi;
import com.calnotor.doctor_pro.realm.NIHSS_Code;
import com.calnotor.doctor_pro.realm.UserBean;
import com.calnotor.doctor_pro.realm.realmbean.ProOtherBianLiang;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientBasic;
import com.calnotor.doctor_pro.realm.realmbean.ProPatientNihss;
import com.calnotor.doctor_pro.realm.realmbean.ProPtientGcs;
import com.calnotor.doctor_pro.realm.realmbean.ProRiskYuhouChoice;
import com.calnotor.doctor_pro.realm.realmbean.ProTask;
import com.calnotor.doctor_pro.realm.realmbean.ProTimeWindow;
import com.calnotor.doctor_pro.utils.LogUtils;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;

/**
 * Every method works on the one Realm handle held in mRealm. Realm instances are confined to the
 * thread that opened them, so an instance of this helper must stay on its creating thread. Any
 * managed object it returns is likewise tied to that thread and to the handle staying open.
 */
public class RealmHelper {
    /**
     * This handle is opened in the constructor and released in close(). Every read and write in
     * the class goes through it, and the write methods assume it is still open.
     */
    private Realm mRealm;
    public static final String DB_NAME="myRealm.realm";
    public RealmHelper(Context context){
        // The context argument is not read. getDefaultInstance opens the default Realm
        // configuration and takes one reference on that instance, which close() later gives back.
        mRealm=Realm.getDefaultInstance();
    }

    //增  增加UserBean到数据库
    public void addDog(UserBean dog){
        mRealm.beginTransaction();
        // copyToRealm stores a managed copy of the object. The argument itself stays unmanaged, so
        // edits made to it after this call are not saved.
        mRealm.copyToRealm(dog);
        mRealm.commitTransaction();
    }
    //增  增加格拉斯哥到数据库
    public void addGcs(ProPtientGcs dog){
        // If the caller already opened a transaction, this method adds to it and then commits it.
        // Any writes the caller made earlier in that transaction are committed at the same moment,
        // and the caller must not commit again afterwards.
        if (mRealm.isInTransaction()){
            mRealm.copyToRealm(dog);
            mRealm.commitTransaction();
        }else {
            // With no transaction open, the method runs its own self-contained begin, copy and
            // commit.
            mRealm.beginTransaction();
            mRealm.copyToRealm(dog);
            mRealm.commitTransaction();
        }
    }
    //增  增加NIHSS量表数据到数据库
    public void addNIHSS(ProPatientNihss dog){
        // Transactions are handled the same way as in addGcs: the method joins and commits an open
        // transaction, or else runs its own.
        if (mRealm.isInTransaction()){
            mRealm.copyToRealm(dog);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            mRealm.copyToRealm(dog);
            mRealm.commitTransaction();
        }
        // This block only writes to the log. It reads the mark value from the argument object, not
        // from the managed copy that was stored.
        if (dog!=null){
            if (dog.realmGet$mark()!=null){
                Log.e("nihss","这是mark分数"+dog.realmGet$mark());
            }else{
                Log.e("nihss","mark分数是空");
            }
        }else{
            Log.e("nihss","nihss是空"+dog.realmGet$mark());
        }
    }
    //增  将预后给出的结果放进数据库
    public void addRiskYuhouChoice(ProRiskYuhouChoice dog){
        // The object is inserted under the same join-or-begin transaction rule as the other add
        // methods.
        if (mRealm.isInTransaction()){
            mRealm.copyToRealm(dog);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            mRealm.copyToRealm(dog);
            mRealm.commitTransaction();
        }
    }
    //从数据库中通过pid找内容
    public  ProOtherBianLiang queryOtherBianLiangById(String getid)
    {
        // findFirst returns the first managed row whose pid equals the argument, or null when no
        // row matches. The returned object is live: it reflects later commits and stays valid only
        // while this Realm is open.
        ProOtherBianLiang dog= mRealm.where(ProOtherBianLiang.class).equalTo("pid",getid).findFirst(
        );
        return dog;
    }
    //从数据库中通过pid找内容
    public  ProRiskYuhouChoice queryRiskYuhouChoiceById(String getid)
    {
        // The lookup is by pid and follows the same rules as queryOtherBianLiangById: a live
        // managed row or null.
        ProRiskYuhouChoice dog= mRealm.where(ProRiskYuhouChoice.class).equalTo("pid",getid).findFirst(
        );
        return dog;
    }
    //增  将其他的情况放进数据库
    public void addOtherBianLiang(ProOtherBianLiang dog){
        // The object is inserted under the same join-or-begin transaction rule as the other add
        // methods.
        if (mRealm.isInTransaction()){
            mRealm.copyToRealm(dog);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            mRealm.copyToRealm(dog);
            mRealm.commitTransaction();
        }
    }
    //删
    public void deleteDog(String  id) {
        // The row is matched on its id field, not on pid. It must exist, because the result of
        // findFirst is used directly to delete.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            // deleteFromRealm needs an active write transaction. Once it runs, the object
            // reference is invalid and must not be read again.
            dog.deleteFromRealm();
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.deleteFromRealm();
            mRealm.commitTransaction();
        }

    }
    //删
    public void deleteNihss(String  id) {
        // Only the first NIHSS record whose pid matches is removed. Any other records with the
        // same pid, which queryAllNihssById would return, are left in place.
        ProPatientNihss dog=mRealm.where(ProPatientNihss.class).equalTo("pid",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.deleteFromRealm();
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.deleteFromRealm();
            mRealm.commitTransaction();
        }

    }
    //删
    public void deleteDog(int age) {
        // The first UserBean whose age matches is removed. When several rows share that age, the
        // one deleted depends on query order. Like addDog, this method always begins a fresh
        // transaction.
        UserBean dog=mRealm.where(UserBean.class).equalTo("age",age).findFirst();
        mRealm.beginTransaction();
        dog.deleteFromRealm();
        mRealm.commitTransaction();
    }
    //改更新用户基本信息
    public void updateDog1(String id,String newName,String sex,int age,String weight,String phone,String groups,String DBP ,String SBP ,String mmol){
        // The ten-argument form overwrites nine fields of the row in one commit. The blood
        // pressure and mmol values are stored as the strings passed in, with no parsing.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$name(newName);
            dog.realmSet$sex(sex);
            dog.realmSet$age(age);
            dog.realmSet$weight(weight);
            dog.realmSet$phone(phone);
            dog.realmSet$groups(groups);
            dog.realmSet$DBP(DBP);
            dog.realmSet$SBP(SBP);
            dog.realmSet$mmol(mmol);
            mRealm.commitTransaction();
        }else{
            mRealm.beginTransaction();
            dog.realmSet$name(newName);
            dog.realmSet$sex(sex);
            dog.realmSet$age(age);
            dog.realmSet$weight(weight);
            dog.realmSet$phone(phone);
            dog.realmSet$groups(groups);
            dog.realmSet$DBP(DBP);
            dog.realmSet$SBP(SBP);
            dog.realmSet$mmol(mmol);
            mRealm.commitTransaction();
        }
        // The logged values are joined with no separators between them.
        Log.e("jpush","基本信息更改成功"+newName+sex+age+weight+phone+groups);
    }

    //改更新用户基本信息
    public void updateDog(String id,String newName,String sex,int age,String weight,String phone,String groups){
        // This performs the same write as the ten-argument updateDog1, except that DBP, SBP and
        // mmol are not touched and keep their stored values.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$name(newName);
            dog.realmSet$sex(sex);
            dog.realmSet$age(age);
            dog.realmSet$weight(weight);
            dog.realmSet$phone(phone);
            dog.realmSet$groups(groups);
            mRealm.commitTransaction();
        }else{
            mRealm.beginTransaction();
            dog.realmSet$name(newName);
            dog.realmSet$sex(sex);
            dog.realmSet$age(age);
            dog.realmSet$weight(weight);
            dog.realmSet$phone(phone);
            dog.realmSet$groups(groups);
            mRealm.commitTransaction();
        }
        Log.e("jpush","基本信息更改成功"+newName+sex+age+weight+phone+groups);
    }
    //改更新基本信息里的病史项
    public void updateDog1(String id,String speechimpediment,String bodyweak,String DWIinspection,String qitaxinxueguan,String zhouweidongmai,String xiyan){
        // This overload of updateDog1 is selected by its seven all-string parameters. It writes
        // only the six history fields and leaves the identity and vital-sign fields unchanged.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$speechimpediment(speechimpediment);
            dog.realmSet$bodyweak(bodyweak);
            dog.realmSet$DWIinspection(DWIinspection);
            dog.realmSet$qitaxinxueguan(qitaxinxueguan);
            dog.realmSet$zhouweidongmai(zhouweidongmai);
            dog.realmSet$xiyan(xiyan);
            mRealm.commitTransaction();
        }else{
            mRealm.beginTransaction();
            dog.realmSet$speechimpediment(speechimpediment);
            dog.realmSet$bodyweak(bodyweak);
            dog.realmSet$DWIinspection(DWIinspection);
            dog.realmSet$qitaxinxueguan(qitaxinxueguan);
            dog.realmSet$zhouweidongmai(zhouweidongmai);
            dog.realmSet$xiyan(xiyan);
            mRealm.commitTransaction();
        }

    }
    //更新禁忌症
    public void updateDog2(String id,String JinjiState){
        // The single-field updaters that follow share one shape: find the ProPatientBasic row by
        // id, set one field, commit. Each of them needs that row to exist.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$JinjiState(JinjiState);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$JinjiState(JinjiState);
            mRealm.commitTransaction();
        }
    }
    //更新禁忌症的值
    public void updateDog3(String id,String JinjiValue){
        // Only JinjiValue is written; JinjiState is written separately by updateDog2.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$JinjiValue(JinjiValue);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$JinjiValue(JinjiValue);
            mRealm.commitTransaction();
        }
    }

    //更新适应症比例
    public void updateIndicationValue(String id,String IndicationValue){
        // The value is stored as the string passed in. No ratio is computed or checked here.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$IndicationValue(IndicationValue);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$IndicationValue(IndicationValue);
            mRealm.commitTransaction();
        }
    }

    //更新基础信息里面的创建时间
    public void updateCreateTime(String id,String createDate){
        // The creation date is overwritten with whatever string the caller supplies; its format is
        // not checked.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$createDate(createDate);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$createDate(createDate);
            mRealm.commitTransaction();
        }
    }

    //更新预后和风险
    public void updateYUHOURisk(String id, String Symptomatic_hemorrhagic,String Three_ending,String Three_mortality,String three_bad_ending,String sh_sich,String thrive,String dragon,String sich) {
        // All eight risk and prognosis strings are set inside one transaction. A reader on another
        // thread therefore sees either all of the old values or all of the new ones.
        ProPatientBasic dog = mRealm.where(ProPatientBasic.class).equalTo("id", id).findFirst();
        if (mRealm.isInTransaction()) {
            dog.realmSet$Symptomatic_hemorrhagic(Symptomatic_hemorrhagic);
            dog.realmSet$Three_ending(Three_ending);
            dog.realmSet$Three_mortality(Three_mortality);
            dog.realmSet$three_bad_ending(three_bad_ending);
            dog.realmSet$sh_sich(sh_sich);
            dog.realmSet$thrive(thrive);
            dog.realmSet$dragon(dragon);
            dog.realmSet$sich(sich);
            mRealm.commitTransaction();
        } else {
            mRealm.beginTransaction();
            dog.realmSet$Symptomatic_hemorrhagic(Symptomatic_hemorrhagic);
            dog.realmSet$Three_ending(Three_ending);
            dog.realmSet$Three_mortality(Three_mortality);
            dog.realmSet$three_bad_ending(three_bad_ending);
            dog.realmSet$sh_sich(sh_sich);
            dog.realmSet$thrive(thrive);
            dog.realmSet$dragon(dragon);
            dog.realmSet$sich(sich);
            mRealm.commitTransaction();
        }
    }
    //更新abcd和esrs评分
    public void updateABCD(String id,String   abcd_score,String   abcd_interval,String   abcd_percent,String  esrs_score,String  esrs_interval,String   esrs_percent){
        // The score, interval and percent for both scales are written together in one commit, and
        // each is stored as a string.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$abcd_score(abcd_score);
            dog.realmSet$abcd_interval(abcd_interval);
            dog.realmSet$abcd_percent(abcd_percent);
            dog.realmSet$esrs_score(esrs_score);
            dog.realmSet$esrs_interval(esrs_interval);
            dog.realmSet$esrs_percent(esrs_percent);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$abcd_score(abcd_score);
            dog.realmSet$abcd_interval(abcd_interval);
            dog.realmSet$abcd_percent(abcd_percent);
            dog.realmSet$esrs_score(esrs_score);
            dog.realmSet$esrs_interval(esrs_interval);
            dog.realmSet$esrs_percent(esrs_percent);
            mRealm.commitTransaction();
        }

    }

    //时间剂量的改变
    public void updateJiLiang(String id,String   onsetTime,String   probablyTime){
        // The onset time and probable time are stored as strings exactly as passed. Nothing here
        // checks their format or the order between them.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$onsetTime(onsetTime);
            dog.realmSet$probablyTime(probablyTime);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$onsetTime(onsetTime);
            dog.realmSet$probablyTime(probablyTime);
            mRealm.commitTransaction();
        }

    }

    /**
     * Dosage and GuideDosage are written as a pair in a single commit.
     */
    public void updateshijian(String id,String   Dosage,String   GuideDosage){
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Dosage(Dosage);
            dog.realmSet$GuideDosage(GuideDosage);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Dosage(Dosage);
            dog.realmSet$GuideDosage(GuideDosage);
            mRealm.commitTransaction();
        }

    }
    //更新禁忌症相对
    public void updateDog4(String id,String XiangduiJinjiValue){
        // Only XiangduiJinjiValue is set. Its state companion is written by updateDog5.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$XiangduiJinjiValue(XiangduiJinjiValue);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$XiangduiJinjiValue(XiangduiJinjiValue);
            mRealm.commitTransaction();
        }
    }
    //更新禁忌症相对
    public void updateDog5(String id,String XiangduiJinjiState){
        // Only XiangduiJinjiState is set, leaving XiangduiJinjiValue unchanged.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$XiangduiJinjiState(XiangduiJinjiState);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$XiangduiJinjiState(XiangduiJinjiState);
            mRealm.commitTransaction();
        }
    }
    //更新完成比例
    public void updateDog7(String id,String CompletedPercentage){
        // The completion percentage is stored as a string; no range is enforced.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$CompletedPercentage(CompletedPercentage);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$CompletedPercentage(CompletedPercentage);
            mRealm.commitTransaction();
        }
    }
    //更新脑卒中类型
    public void updateDog6(String id,String CuZhongZhongLei){
        // Only the CuZhongZhongLei field of the row is replaced.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$CuZhongZhongLei(CuZhongZhongLei);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$CuZhongZhongLei(CuZhongZhongLei);
            mRealm.commitTransaction();
        }
    }
    //更新抗栓状态
    public void updateDogShuankangshuan(String id,String type){
        // Sets shuan to the given type and always marks kangshuan with the fixed string "1".
        // updateDogShuanqushuan marks qushuan instead, and updateKangshuan can set kangshuan to
        // any value.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$shuan(type);
            dog.realmSet$kangshuan("1");
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$shuan(type);
            dog.realmSet$kangshuan("1");
            mRealm.commitTransaction();
        }
        // dog is still a managed object after the commit, so this read returns the committed
        // value.
        Log.e("shuan","栓的状态更新成功"+dog.realmGet$shuan());
    }

    //更新取栓状态
    public void updateDogShuanqushuan(String id,String type){
        // This mirrors updateDogShuankangshuan, except that it flags qushuan with "1". kangshuan
        // keeps whatever value it had.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$shuan(type);
            dog.realmSet$qushuan("1");
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$shuan(type);
            dog.realmSet$qushuan("1");
            mRealm.commitTransaction();
        }
        Log.e("shuan","栓的状态更新成功"+dog.realmGet$shuan());
    }

    //更新既往史里的用药时间和CT信息
    public void updateJIWang(String id,Long Medicationtime,String CTNaoDongMai,String CTNaoGengSi) {
        // This updater guards against a missing JiWangShi row and, when none matches, writes
        // nothing. In that case it also leaves any transaction the caller opened still open.
        JiWangShi dog = mRealm.where(JiWangShi.class).equalTo("pid", id).findFirst();
        if (dog != null) {
            if (mRealm.isInTransaction()) {
                dog.realmSet$Medicationtime(Medicationtime);
                dog.realmSet$CTNaoDongMai(CTNaoDongMai);
                dog.realmSet$CTNaoGengSi(CTNaoGengSi);
                mRealm.commitTransaction();
            }else {
                mRealm.beginTransaction();
                dog.realmSet$Medicationtime(Medicationtime);
                dog.realmSet$CTNaoDongMai(CTNaoDongMai);
                dog.realmSet$CTNaoGengSi(CTNaoGengSi);
                mRealm.commitTransaction();
            }
            LogUtils.e("lllllll",Medicationtime+":"+CTNaoDongMai+":"+CTNaoGengSi);
        }
    }

    
    //查---查询所有数据
    public List<UserBean> queryAllDog(){
        // copyFromRealm detaches the sorted rows into plain objects. The list stays usable after
        // close(), but edits made to it are not written back.
        RealmResults<UserBean> dogs=mRealm.where(UserBean.class).findAll().sort("id");
        return mRealm.copyFromRealm(dogs);
    }
    //查---查询所有详细资料

    public List<ProPatientBasic> queryAllProPatientBasic(){
        RealmResults<ProPatientBasic> dogs=mRealm.where(ProPatientBasic.class).findAll();
        // sort returns a new result set rather than sorting in place, which is why the variable is
        // reassigned. DESCENDING puts the greatest id first.
        dogs = dogs.sort("id", Sort.DESCENDING);
        return mRealm.copyFromRealm(dogs);
    }
    //查---按did查询所有详细资料

    public List<ProPatientBasic> queryAllProPatientByDid(String did){
        // Rows are filtered to the given did first, then ordered by id from greatest to least and
        // detached.
        RealmResults<ProPatientBasic> dogs=mRealm.where(ProPatientBasic.class).equalTo("did",did).findAll();
        dogs = dogs.sort("id", Sort.DESCENDING);
        return mRealm.copyFromRealm(dogs);
    }
    //查---查询所有nihss
    public List<ProPatientNihss> queryAllProPatientNihss(){
        // Unlike the patient queries above, this one orders ascending by id, which is Realm's
        // default direction.
        RealmResults<ProPatientNihss> dogs=mRealm.where(ProPatientNihss.class).findAll().sort("id");
        return mRealm.copyFromRealm(dogs);
    }

    //从数据库中通过id找内容
    public  ProPatientBasic queryDogById(String id){
        // This returns a managed, live object or null, unlike the list queries that return
        // detached copies. It cannot be read after close().
        ProPatientBasic dog= mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst(
        );
        return  dog;
    }

    public  ProTimeWindow querytimes(String id){
        // The ProTimeWindow table is searched by pid, even though the parameter is named id.
        ProTimeWindow dog= mRealm.where(ProTimeWindow.class).equalTo("pid",id).findFirst(
        );
        return  dog;
    }


    //按照年龄条件查询
    public List<UserBean> queryDobByAge(int age){
        // Every UserBean with this age is returned as a detached list, which is empty when none
        // match.
        RealmResults<UserBean> dogs= mRealm.where(UserBean.class).equalTo("age",age).findAll();
        return mRealm.copyFromRealm(dogs);
    }
    
    /**
     * The check is true when at least one UserBean has this id.
     */
    public boolean isDogExist(String id){
        UserBean dog= mRealm.where(UserBean.class).equalTo("id",id).findFirst();
        return dog!=null;
    }
    /**
     * The shared instance is handed out directly. Closing it or leaving a transaction open on it
     * affects every method of this helper.
     */
    public Realm getRealm(){
        return mRealm;
    }

    /**
     * This releases the reference taken in the constructor. After it, neither the helper nor any
     * managed object it returned may be used.
     */
    public void close(){
        if (mRealm!=null){
            mRealm.close();
        }

    }
    //通过id找NIHSS_Code
    public NIHSS_Code queryNIHSSInfoById(String id){
        // NIHSS_Code is matched on id, whereas the ProPatientNihss lookups below match on pid.
        NIHSS_Code dog=mRealm.where(NIHSS_Code.class).equalTo("id",id).findFirst();
        return dog;
    }

    //通过pid找NIHSS
    public ProPatientNihss queryNIHSSInfoById1(String id){
        // This is the same lookup as queryProPatientNihssBypId, except that it leaves any open
        // transaction untouched.
        ProPatientNihss dog=mRealm.where(ProPatientNihss.class).equalTo("pid",id).findFirst();
        return dog;
    }

    //通过pid找NIHSS
    public ProPatientNihss queryProPatientNihssBypId(String id){
        ProPatientNihss dog;
        // An open transaction is cancelled before the lookup. Any writes made in it and not yet
        // committed are discarded, so callers must commit first if they want those writes kept.
        if(mRealm.isInTransaction()){
            mRealm.cancelTransaction();
            dog=mRealm.where(ProPatientNihss.class).equalTo("pid",id).findFirst();
        }else{
            dog=mRealm.where(ProPatientNihss.class).equalTo("pid",id).findFirst();
        }
        return dog;
    }

    /**
     * 添加既往史信息
     * @param jiWangShi
     */
    public void addJiWangShi(JiWangShi jiWangShi) {
        // The record is inserted under the same join-or-begin transaction rule as the other add
        // methods.
        if (mRealm.isInTransaction()){
            mRealm.copyToRealm(jiWangShi);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            mRealm.copyToRealm(jiWangShi);
            mRealm.commitTransaction();
        }
        
    }

    /**
     * 通过pid获取既往史信息
     */
    public  JiWangShi queryJiWangShiById(String  getid){
        // The lookup matches on pid. It returns a live managed row, or null when none exists.
        JiWangShi dog=mRealm.where(JiWangShi.class).equalTo("pid",getid).findFirst();
        return dog;
    }


    /**
     * The basic record is copied in under the join-or-begin transaction rule. The argument object
     * stays unmanaged.
     */
    public void addBasicInfo(ProPatientBasic basic) {
        if (mRealm.isInTransaction()){
            mRealm.copyToRealm(basic);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            mRealm.copyToRealm(basic);
            mRealm.commitTransaction();
        }
    }

    /**
     * 通过pid找Gcs信息
     */
    public  ProPtientGcs queryGcsById(String  getid){
        // The GCS row is found by pid; there is one result or null.
        ProPtientGcs dog=mRealm.where(ProPtientGcs.class).equalTo("pid",getid).findFirst();
        return dog;
    }

    //通过pid找所有nihss
    public List<ProPatientNihss> queryAllNihssById(String getid) {
        // Every NIHSS record for one pid is returned, detached and ordered from greatest id to
        // least. For example, stored ids 3, 7 and 5 come back as 7, 5, 3.
        RealmResults<ProPatientNihss> dogs= mRealm.where(ProPatientNihss.class).equalTo("pid",getid).findAll();
        dogs = dogs.sort("id",Sort.DESCENDING);
        return mRealm.copyFromRealm(dogs);
    }

    //更新取栓ProPatientBasic
    public void  updateQushuan(String id,String qushuan){
        // Only qushuan is set. shuan is left unchanged, unlike in updateDogShuanqushuan.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$qushuan(qushuan);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$qushuan(qushuan);
            mRealm.commitTransaction();
        }

    }

    //更新抗栓ProPatientBasic
    public void  updateKangshuan(String id,String Kangshuan){
        // Any string may be stored in kangshuan, not only the "1" that updateDogShuankangshuan
        // writes.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$kangshuan(Kangshuan);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$kangshuan(Kangshuan);
            mRealm.commitTransaction();
        }

    }
    //查找 找到protask的一个实例
    public  ProTask  queryProTaskById(String getid){
        // The log line is written whether or not a row was found.
        ProTask dog=mRealm.where(ProTask.class).equalTo("pid",getid).findFirst();
        Log.e("protask","protask查询成功");
        return dog;
    }
    //添加ProTask的一个实例
    public void addProTask(ProTask basic) {
        // The task row is inserted under the same join-or-begin transaction rule as the other add
        // methods.
        if (mRealm.isInTransaction()){
            mRealm.copyToRealm(basic);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            mRealm.copyToRealm(basic);
            mRealm.commitTransaction();
        }
        Log.e("protask","protask添加成功");
    }
    //更新ProTask里面的任务二
    public void updateProTask2(String  pid,String value){
        // The eight updateProTaskN methods differ only in which TaskN field they set. Each one
        // finds the ProTask by pid and needs that row to exist.
        ProTask dog=mRealm.where(ProTask.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Task2(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Task2(value);
            mRealm.commitTransaction();
        }
        // The value is read back from the managed object after the commit.
        Log.e("protask","task2更新成功"+dog.realmGet$Task2());
    }
    //更新ProTask里面的任务一
    public void updateProTask1(String  pid,String value){
        // Task1 is updated the same way as Task2.
        ProTask dog=mRealm.where(ProTask.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Task1(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Task1(value);
            mRealm.commitTransaction();
        }
        Log.e("protask","task1更新成功"+dog.realmGet$Task1());
    }
    //更新ProTask里面的任务六
    public void updateProTask6(String  pid,String value){
        // Only Task6 is changed.
        ProTask dog=mRealm.where(ProTask.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Task6(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Task6(value);
            mRealm.commitTransaction();
        }
        Log.e("protask","task6更新成功"+dog.realmGet$Task6());
    }
    //更新ProTask里面的任务四
    public void updateProTask4(String  pid,String value){
        // Only Task4 is changed.
        ProTask dog=mRealm.where(ProTask.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Task4(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Task4(value);
            mRealm.commitTransaction();
        }
        Log.e("protask","task4更新成功"+dog.realmGet$Task4());
    }
    //更新ProTask里面的任务八
    public void updateProTask8(String  pid,String value){
        // Only Task8 is changed.
        ProTask dog=mRealm.where(ProTask.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Task8(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Task8(value);
            mRealm.commitTransaction();
        }
        Log.e("protask","task8更新成功"+dog.realmGet$Task8());
    }
    //更新ProTask里面的任务三
    public void updateProTask3(String  pid,String value){
        // Only Task3 is changed.
        ProTask dog=mRealm.where(ProTask.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Task3(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Task3(value);
            mRealm.commitTransaction();
        }
        Log.e("protask","task3更新成功"+dog.realmGet$Task3());
    }
    //更新ProTask里面的任务五
    public void updateProTask5(String  pid,String value){
        // Only Task5 is changed.
        ProTask dog=mRealm.where(ProTask.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Task5(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Task5(value);
            mRealm.commitTransaction();
        }
        Log.e("protask","task5更新成功"+dog.realmGet$Task5());
    }
    //更新ProTask里面的任务七
    public void updateProTask7(String  pid,String value){
        // Only Task7 is changed.
        ProTask dog=mRealm.where(ProTask.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Task7(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Task7(value);
            mRealm.commitTransaction();
        }
        Log.e("protask","task7更新成功"+dog.realmGet$Task7());
    }
    //查找所有JiWangShi
    public List<JiWangShi> queryAllJiWangShiById() {

        // Despite its name, this method takes no id. It returns every JiWangShi row, detached and
        // ordered ascending by id.
        RealmResults<JiWangShi> dogs=mRealm.where(JiWangShi.class).findAll().sort("id");
        return mRealm.copyFromRealm(dogs);
    }
    //添加ProTimeWindow表
    public void addTimeWindow(ProTimeWindow basic) {
        // The time-window row is inserted under the join-or-begin transaction rule; the argument
        // stays unmanaged.
        if (mRealm.isInTransaction()){
            mRealm.copyToRealm(basic);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            mRealm.copyToRealm(basic);
            mRealm.commitTransaction();
        }
        Log.e("time","时间窗添加成功");
    }
    //更新ProTimeWindow里面的时间1
    public void updateProTime1(String  pid,String value){
        // The time1 to time10 setters share this shape: find the ProTimeWindow by pid, which must
        // exist, set one string field, commit and log the stored value.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time1(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time1(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time1更新成功"+dog.realmGet$time1());
    }
    //更新ProTimeWindow里面的时间2
    public void updateProTime2(String  pid,String value){
        // Only time2 is changed.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time2(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time2(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time2更新成功"+dog.realmGet$time2());
    }
    //更新ProTimeWindow里面的时间3
    public void updateProTime3(String  pid,String value){
        // Only time3 is changed.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time3(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time3(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time3更新成功"+dog.realmGet$time3());
    }
    //更新ProTimeWindow里面的时间4
    public void updateProTime4(String  pid,String value){
        // Only time4 is changed.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time4(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time4(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time4更新成功"+dog.realmGet$time4());
    }
    //更新ProTimeWindow里面的时间5
    public void updateProTime5(String  pid,String value){
        // Only time5 is changed.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time5(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time5(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time5更新成功"+dog.realmGet$time5());
    }
    //更新ProTimeWindow里面的时间6
    public void updateProTime6(String  pid,String value){
        // Only time6 is changed.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time6(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time6(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time6更新成功"+dog.realmGet$time6());
    }
    //更新ProTimeWindow里面的时间7
    public void updateProTime7(String  pid,String value){
        // Only time7 is changed.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time7(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time7(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time7更新成功"+dog.realmGet$time7());
    }
    //更新ProTimeWindow里面的时间8
    public void updateProTime8(String  pid,String value){
        // Only time8 is changed.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time8(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time8(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time8更新成功"+dog.realmGet$time8());
    }
    //更新ProTimeWindow里面的时间9
    public void updateProTime9(String  pid,String value){
        // Only time9 is changed.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time9(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time9(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time9更新成功"+dog.realmGet$time9());
    }
    //更新ProTimeWindow里面的时间10
    public void updateProTime10(String  pid,String value){
        // Only time10 is changed.
        ProTimeWindow dog=mRealm.where(ProTimeWindow.class).equalTo("pid",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$time10(value);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$time10(value);
            mRealm.commitTransaction();
        }
        Log.e("time","time10更新成功"+dog.realmGet$time10());
    }
    //更新个人史
    public void updateGeRenShi(String  getid,String isdrink,String issmoke){
        // The drink and smoke flags are written on the JiWangShi row for this pid. The row is
        // required to exist here, whereas updateJIWang skips a missing one.
        JiWangShi dog=mRealm.where(JiWangShi.class).equalTo("pid",getid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$isDrink(isdrink);
            dog.realmSet$isSmoke(issmoke);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$isDrink(isdrink);
            dog.realmSet$isSmoke(issmoke);
            mRealm.commitTransaction();
        }
        Log.e("time","个人史更新成功"+isdrink+issmoke);
    }

    //更新gcs分数
    public void updateGcs(String  getid,int eyesOpen, int verbalResponse, int  motorResponse, String gcsState, int gcsScore){
        // The total gcsScore is stored exactly as passed; it is not derived from the three
        // component scores here. If the values should agree, the caller computes the total, for
        // example 4 + 5 + 6 = 15.
        ProPtientGcs dog=mRealm.where(ProPtientGcs.class).equalTo("pid",getid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$eyesOpen(eyesOpen);
            dog.realmSet$verbalResponse(verbalResponse);
            dog.realmSet$motorResponse(motorResponse);
            dog.realmSet$GCSScore(gcsScore);
            dog.realmSet$GCSState(gcsState);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$eyesOpen(eyesOpen);
            dog.realmSet$verbalResponse(verbalResponse);
            dog.realmSet$motorResponse(motorResponse);
            dog.realmSet$GCSScore(gcsScore);
            dog.realmSet$GCSState(gcsState);
            mRealm.commitTransaction();
        }
        Log.e("time","GCS评分更新成功");
        
    }
    //更新病历管理里面的治疗方案
    public void updateDogZhiLiao(String  pid,String qita,String xuexiaoban){
        // The pid argument is matched against the id field of ProPatientBasic. qita is written to
        // treatment and xuexiaoban to Antiplatelet, both in one commit.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$treatment(qita);
            dog.realmSet$Antiplatelet(xuexiaoban);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$treatment(qita);
            dog.realmSet$Antiplatelet(xuexiaoban);
            mRealm.commitTransaction();
        }
        Log.e("zhiliao","取栓治疗方案更新成功"+qita+xuexiaoban);
    }
    //更新病历管理里面的治疗方案里面的抗栓
    public void updateDogKangshuan(String  pid,String kangshuan){
        // The value goes into the Antithrombotic field, which is separate from the kangshuan flag
        // set by updateKangshuan.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",pid).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$Antithrombotic(kangshuan);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$Antithrombotic(kangshuan);
            mRealm.commitTransaction();
        }
        Log.e("zhiliao","抗栓治疗方案更新成功"+kangshuan);
    }

    //更新基本信息里面的分组信息,病例管理组
    public void  updateDogGroups(String id,String groups){
        // Only groups is overwritten. updateDog and the ten-argument updateDog1 also write this
        // field alongside the other basic data.
        ProPatientBasic dog=mRealm.where(ProPatientBasic.class).equalTo("id",id).findFirst();
        if (mRealm.isInTransaction()){
            dog.realmSet$groups(groups);
            mRealm.commitTransaction();
        }else {
            mRealm.beginTransaction();
            dog.realmSet$groups(groups);
            mRealm.commitTransaction();
        }
        Log.e("jpush","入组信息修改成功"+groups);
    }




}
