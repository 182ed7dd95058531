/*
 * Persists user, session and form values as key-value pairs in the shared preferences object that
 * BaseApplication holds in a static field, through one static setter and one static getter per
 * key. Each setter opens an editor, puts a single value and calls commit, which writes to storage
 * before returning. Each getter reads the same key back with a fixed default, so it returns that
 * default until its setter has run, and again after clear. BaseApplication.preferences must be
 * assigned before any method here is called. Two entries do more than store a value: the tag list
 * is kept as JSON, and the history string grows by appending.
 */
package com.calnotor.doctor_pro.utils;

import com.calnotor.doctor_pro.main.Constans;
import com.calnotor.doctor_pro.ui_.base.BaseApplication;
import com.google.gson.Gson;

import java.util.List;

import org.jetbrains.annotations.Contract;

/**
 * Holds no state of its own. Every value lives in BaseApplication.preferences, so a value written
 * by one caller is seen by any other code reading the same key, and it survives process restarts
 * because each write is committed. A getter and a setter are linked only by sharing a key string
 * or a Constans constant, so changing the key in one but not the other makes the getter fall back
 * to its default.
 */
public class Setting {

    /**
     * Like every setter below, this discards the boolean that commit returns, so a failed write is
     * not reported to the caller. Passing null to putString removes the key, and a later getIdCard
     * then returns its empty default.
     */
    public static void setIdCard(String value) {
        BaseApplication.preferences.edit().putString("idcard", value).commit();
    }

    /**
     * Returns an empty string when the key was never written or has been cleared, so an unset id
     * card and one stored as empty text read the same.
     */
    public static String getIdCard() {
        return BaseApplication.preferences.getString("idcard", "");
    }

    public static void setxiongpai(String value) {
        BaseApplication.preferences.edit().putString("pai", value).commit();
    }

    public static String getxiongpai() {
        return BaseApplication.preferences.getString("pai", "");
    }

    /**
     * Serialises the list with Gson into a JSON array string under li_key. For example, a list
     * holding "a" and "b" is stored as ["a","b"].
     */
    public static void setTags(List<String> tags) {
        BaseApplication.preferences.edit().putString("li_key", new Gson().toJson(tags)).commit();
    }

    /**
     * Reads back the JSON written by setTags and passes it to GsonUtil.json2StringArray for
     * parsing. Unlike the other getters, the default here is null, so this returns null rather
     * than an empty list when the key is absent, after cleanList or after clear. Callers must
     * check for null before iterating.
     */
    public static List<String> getTags() {
        String json = BaseApplication.preferences.getString("li_key", null);
        List<String> objects = null;
        // An empty stored string is treated the same as a missing key, so parsing is attempted
        // only on non-empty text.
        if (json != null && !json.equals("")) {
            objects = GsonUtil.json2StringArray(json);
        }
        return objects;
    }

    /**
     * Appends the given entry to the stored history with a comma separator, building on the
     * current value from getHistory. Starting from the empty default, setHistory("a") stores ",a",
     * and a following setHistory("b") stores ",a,b". The stored text therefore begins with a
     * comma, and splitting it on commas gives an empty first element.
     */
    public static void setHistory(String string) {
        String history = getHistory();
        // If the stored history is exactly the text clear, this call resets it to empty and drops
        // the passed entry instead of appending it. The next call then appends to the empty
        // string.
        if (history.equals("clear")) {
            BaseApplication.preferences.edit().putString("history", "").commit();
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            // The entry is not checked for commas or repeats. An entry that contains a comma reads
            // back as several items, and adding the same entry twice stores it twice.
            stringBuffer.append(history + "," + string);
            BaseApplication.preferences.edit().putString("history", stringBuffer.toString()).commit();
        }
    }

    /**
     * Resets history to an empty string rather than removing the key. getHistory returns empty in
     * both cases, and the next setHistory starts a new comma-prefixed list.
     */
    public static void clearHistory() {
        BaseApplication.preferences.edit().putString("history", "").commit();
    }

    public static String getHistory() {
        return BaseApplication.preferences.getString("history", "");
    }

    /**
     * Removes only the tag list written by setTags, after which getTags returns null; unlike
     * clear, it leaves every other key in place.
     */
    public static void cleanList() {
        BaseApplication.preferences.edit().remove("li_key").commit();
    }

    /**
     * Keyed by the Constans.ISREAD constant rather than a literal, so GetMessAge stays paired with
     * this setter only while both use that same constant.
     */
    public static void SetMessAge(String classhouse) {
        BaseApplication.preferences.edit().putString(Constans.ISREAD, classhouse).commit();
    }

    public static String GetMessAge() {
        return BaseApplication.preferences.getString(Constans.ISREAD, "");
    }

    public static void setIcon(String classhouse) {
        BaseApplication.preferences.edit().putString("icon_key", classhouse).commit();
    }

    /**
     * The JetBrains contract tells static analysis that the result is never null. This holds
     * because getString is given a non-null empty default, and storing null through putString
     * removes the key rather than saving a null.
     */
    @Contract(" -> !null")
    public static String getIcon() {
        return BaseApplication.preferences.getString("icon_key", "");
    }

    public static void setLocation(String classhouse) {
        BaseApplication.preferences.edit().putString("location_key", classhouse).commit();
    }

    @Contract(" -> !null")
    public static String getLocation() {
        return BaseApplication.preferences.getString("location_key", "");
    }

    /**
     * Like the other Constans-keyed setters below, the key text comes from a constant, so
     * getCardNo reads the same entry only while both methods refer to Constans.CARDNO.
     */
    public static void setCardNo(String classhouse) {
        BaseApplication.preferences.edit().putString(Constans.CARDNO, classhouse).commit();
    }

    public static String getCardNo() {
        return BaseApplication.preferences.getString(Constans.CARDNO, "");
    }

    public static void setIsOut(String classhouse) {
        BaseApplication.preferences.edit().putString(Constans.ISOUT, classhouse).commit();
    }

    public static String getIsOut() {
        return BaseApplication.preferences.getString(Constans.ISOUT, "");
    }

    public static void setHospitalName(String classhouse) {
        BaseApplication.preferences.edit().putString(Constans.YIYUAN, classhouse).commit();
    }

    public static String getHospitalName() {
        return BaseApplication.preferences.getString(Constans.YIYUAN, "");
    }

    public static void setKeshi(String classhouse) {
        BaseApplication.preferences.edit().putString(Constans.KESHI, classhouse).commit();
    }

    public static String getKeshi() {
        return BaseApplication.preferences.getString(Constans.KESHI, "");
    }

    public static void setProName(String classhouse) {
        BaseApplication.preferences.edit().putString(Constans.PRONAME, classhouse).commit();
    }

    public static String getProName() {
        return BaseApplication.preferences.getString(Constans.PRONAME, "");
    }

    /**
     * Stores the value as a string, not as a number or boolean, so callers must compare it as
     * text.
     */
    public static void setSex(String flag) {
        BaseApplication.preferences.edit().putString("sex_key", flag).commit();
    }

    /**
     * Unlike most getters, this defaults to "1" rather than empty, so an unset value reads the
     * same as one explicitly stored as "1".
     */
    public static String getSex() {
        return BaseApplication.preferences.getString("sex_key", "1");
    }


    public static void setNickName(String name) {
        BaseApplication.preferences.edit().putString("nickname_key", name)
                .commit();
    }

    public static String getNickName() {
        return BaseApplication.preferences.getString("nickname_key", "");
    }

    public static void setName(String name) {
        BaseApplication.preferences.edit().putString("name_key", name)
                .commit();
    }

    public static String getName() {
        return BaseApplication.preferences.getString("name_key", "");
    }


    public static void setSpecialty(String name) {
        BaseApplication.preferences.edit().putString(Constans.TECHANG, name)
                .commit();
    }

    /**
     * Reads through Constans.TECHANG, while setShanChang further down writes the literal key
     * specialty. The two pairs share storage only if that constant holds the same text.
     */
    public static String getSpecialty() {
        return BaseApplication.preferences.getString(Constans.TECHANG, "");
    }


    public static void setPersonalInfo(String classhouse) {
        BaseApplication.preferences.edit().putString("pinfo_key", classhouse).commit();
    }

    public static String getPersonalInfo() {
        return BaseApplication.preferences.getString("pinfo_key", "");
    }


    public static void setHospitalId(String classhouse) {
        BaseApplication.preferences.edit().putString(Constans.HOSPITALID, classhouse).commit();
    }

    public static String getHospitalId() {
        return BaseApplication.preferences.getString(Constans.HOSPITALID, "");
    }

    /**
     * Removes every entry in BaseApplication.preferences, including any written outside this
     * class. Afterwards each getter returns its default, for example getSex "1", getCT1 "-1",
     * getTemp -1, getBaseTime 1 and getTags null.
     */
    public static void clear() {
        BaseApplication.preferences.edit().clear().commit();
    }


    public static void setid(String flag) {
        BaseApplication.preferences.edit().putString("id", flag).commit();
    }

    public static String getid() {
        return BaseApplication.preferences.getString("id", "");
    }

    /**
     * The key AuthToken is case-sensitive like every key here, and clear removes it along with
     * everything else.
     */
    public static void setAuthToken(String flag) {
        BaseApplication.preferences.edit().putString("AuthToken", flag).commit();
    }

    public static String getAuthToken() {
        return BaseApplication.preferences.getString("AuthToken", "");
    }

    public static void setPid(String flag) {
        BaseApplication.preferences.edit().putString("pid", flag).commit();
    }

    public static String getPid() {
        return BaseApplication.preferences.getString("pid", "");
    }


    /**
     * Writes the key mrs, which setMRSRTPA also uses. Whichever of the two setters ran last
     * decides what both getmRs and getMRSRTPA return.
     */
    public static void setmRs(String flag) {
        BaseApplication.preferences.edit().putString("mrs", flag).commit();
    }

    public static String getmRs() {
        return BaseApplication.preferences.getString("mrs", "");
    }


    /**
     * Stored with putLong, so this key must only be read with getLong. Reading a key as a
     * different type than it was stored with throws ClassCastException.
     */
    public static void setBaseTime(long flag) {
        BaseApplication.preferences.edit().putLong("basetime", flag).commit();
    }

    /**
     * Returns 1 when unset, boxed into a Long, so an unset value cannot be told apart from a
     * stored 1.
     */
    public static Long getBaseTime() {
        return BaseApplication.preferences.getLong("basetime", 1);
    }


    /**
     * Writes a separate long entry under basetime1 with the same default of 1. It does not affect
     * basetime.
     */
    public static void setBaseTime1(long flag) {
        BaseApplication.preferences.edit().putLong("basetime1", flag).commit();
    }

    public static Long getBaseTime1() {
        return BaseApplication.preferences.getLong("basetime1", 1);
    }


    public static void setDid(String flag) {
        BaseApplication.preferences.edit().putString("did", flag).commit();
    }

    public static String getDid() {
        return BaseApplication.preferences.getString("did", "");
    }

    public static void setPPid(String flag) {
        BaseApplication.preferences.edit().putString("ppid", flag).commit();
    }

    public static String getPPid() {
        return BaseApplication.preferences.getString("ppid", "");
    }

    public static void setJiWangShi(String flag) {
        BaseApplication.preferences.edit().putString("jiwangshi", flag).commit();
    }

    public static String getJiWangShi() {
        return BaseApplication.preferences.getString("jiwangshi", "");
    }

    public static void setPhone(String flag) {
        BaseApplication.preferences.edit().putString("phone", flag).commit();
    }

    public static String getPhone() {
        return BaseApplication.preferences.getString("phone", "");
    }

    public static void setNIHSSSCORE(String flag) {
        BaseApplication.preferences.edit().putString("NIHSSSCORE", flag).commit();
    }

    public static String getNIHSSSCORE() {
        return BaseApplication.preferences.getString("NIHSSSCORE", "");
    }

    public static void setIsc(String flag) {
        BaseApplication.preferences.edit().putString("isc", flag).commit();
    }

    public static String getIsc() {
        return BaseApplication.preferences.getString("isc", "");
    }

    public static void setBackCode(String flag) {
        BaseApplication.preferences.edit().putString("backcode", flag).commit();
    }

    public static String getBackCode() {
        return BaseApplication.preferences.getString("backcode", "");
    }

    /**
     * Stores a primitive int. getTemp returns -1 when the key is unset, boxed into an Integer.
     */
    public static void setTemp(int flag) {
        BaseApplication.preferences.edit().putInt("temp", flag).commit();
    }

    public static Integer getTemp() {
        return BaseApplication.preferences.getInt("temp", -1);
    }


    public static void setNihssType(String name) {
        BaseApplication.preferences.edit().putString("nihsstype", name)
                .commit();
    }

    public static String getNihssType() {
        return BaseApplication.preferences.getString("nihsstype", "");
    }

    public static void setRongShuanTime(String flag) {
        BaseApplication.preferences.edit().putString("rsTimes", flag).commit();
    }

    public static String getRongShuanTime() {
        return BaseApplication.preferences.getString("rsTimes", "");
    }

    public static void setSplash(String splash) {
        BaseApplication.preferences.edit().putString("splash", splash).commit();
    }

    public static String getSplash() {
        return BaseApplication.preferences.getString("splash", "");
    }


    public static void setIsLogin(String splash) {
        BaseApplication.preferences.edit().putString("islogin", splash).commit();
    }

    public static String getIsLogin() {
        return BaseApplication.preferences.getString("islogin", "");
    }


    public static void seturl(String videoUrl) {
        BaseApplication.preferences.edit().putString(Constans.URL, videoUrl).commit();
    }

    public static String geturl() {
        return BaseApplication.preferences.getString(Constans.URL, "");
    }

    /**
     * Writes the literal key specialty, which is independent of the Constans.TECHANG key used by
     * setSpecialty unless that constant holds the same text.
     */
    public static void setShanChang(String shanchang) {
        BaseApplication.preferences.edit().putString("specialty", shanchang).commit();
    }

    public static String getShanChang() {
        return BaseApplication.preferences.getString("specialty", "");
    }

    /**
     * Sheng, Shi and Qu use three separate Constans keys, and each is written on its own commit.
     * Setting one never changes the others.
     */
    public static void setSheng(String shanchang) {
        BaseApplication.preferences.edit().putString(Constans.SHENG, shanchang).commit();
    }

    public static String getSheng() {
        return BaseApplication.preferences.getString(Constans.SHENG, "");
    }

    public static void setShi(String shanchang) {
        BaseApplication.preferences.edit().putString(Constans.SHI, shanchang).commit();
    }

    public static String getShi() {
        return BaseApplication.preferences.getString(Constans.SHI, "");
    }

    public static void setQu(String shanchang) {
        BaseApplication.preferences.edit().putString(Constans.QU, shanchang).commit();
    }

    public static String getQu() {
        return BaseApplication.preferences.getString(Constans.QU, "");
    }

    /**
     * Stored under ifvip as a string, so callers compare text rather than a boolean; the empty
     * default means unset.
     */
    public static void setVip(String isLogin) {
        BaseApplication.preferences.edit().putString("ifvip", isLogin).commit();
    }

    public static String getVip() {
        return BaseApplication.preferences.getString("ifvip", "");
    }

    /**
     * The ct keys, both these and ct01 to ct12 below, default to the text "-1" rather than empty.
     * A slot that was never written therefore reads the same as one explicitly stored as "-1".
     */
    public static void setCT1(String flag) {
        BaseApplication.preferences.edit().putString("ct1", flag).commit();
    }

    public static String getCT1() {
        return BaseApplication.preferences.getString("ct1", "-1");
    }

    public static void setCT2(String flag) {
        BaseApplication.preferences.edit().putString("ct2", flag).commit();
    }

    public static String getCT2() {
        return BaseApplication.preferences.getString("ct2", "-1");
    }

    public static void setOrderId(String ifVip) {
        BaseApplication.preferences.edit().putString("orderid", ifVip).commit();
    }

    public static String getOrderId() {
        return BaseApplication.preferences.getString("orderid", "");
    }

    /**
     * The time entries paired with the ct values also default to "-1". Each value and its time are
     * separate keys, so writing one does not update the other.
     */
    public static void setCt1Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct1time", currenttime).commit();
    }

    public static String getCt1Time() {
        return BaseApplication.preferences.getString("ct1time", "-1");
    }

    public static void setCt2Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct2time", currenttime).commit();
    }

    public static String getCt2Time() {
        return BaseApplication.preferences.getString("ct2time", "-1");
    }


    /**
     * ct01 is a different key from ct1, which setCT1 uses, so the two never share a value. ct01
     * through ct12 form twelve parallel pairs of a value and a time, each with the same "-1"
     * default.
     */
    public static void setCT01(String flag) {
        BaseApplication.preferences.edit().putString("ct01", flag).commit();
    }

    public static String getCT01() {
        return BaseApplication.preferences.getString("ct01", "-1");
    }

    public static void setCt01Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct01time", currenttime).commit();
    }

    public static String getCt01Time() {
        return BaseApplication.preferences.getString("ct01time", "-1");
    }


    public static void setCT02(String flag) {
        BaseApplication.preferences.edit().putString("ct02", flag).commit();
    }

    public static String getCT02() {
        return BaseApplication.preferences.getString("ct02", "-1");
    }

    public static void setCt02Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct02time", currenttime).commit();
    }

    public static String getCt02Time() {
        return BaseApplication.preferences.getString("ct02time", "-1");
    }


    public static void setCT03(String flag) {
        BaseApplication.preferences.edit().putString("ct03", flag).commit();
    }

    public static String getCT03() {
        return BaseApplication.preferences.getString("ct03", "-1");
    }

    public static void setCt03Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct03time", currenttime).commit();
    }

    public static String getCt03Time() {
        return BaseApplication.preferences.getString("ct03time", "-1");
    }


    public static void setCT04(String flag) {
        BaseApplication.preferences.edit().putString("ct04", flag).commit();
    }

    public static String getCT04() {
        return BaseApplication.preferences.getString("ct04", "-1");
    }

    public static void setCt04Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct04time", currenttime).commit();
    }

    public static String getCt04Time() {
        return BaseApplication.preferences.getString("ct04time", "-1");
    }


    /**
     * ct05 follows the same pattern: the value under ct05 and its time under ct05time are
     * committed separately, so a reader can see a new value with an old time between the two
     * calls.
     */
    public static void setCT05(String flag) {
        BaseApplication.preferences.edit().putString("ct05", flag).commit();
    }

    public static String getCT05() {
        return BaseApplication.preferences.getString("ct05", "-1");
    }

    public static void setCt05Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct05time", currenttime).commit();
    }

    public static String getCt05Time() {
        return BaseApplication.preferences.getString("ct05time", "-1");
    }

    public static void setCT06(String flag) {
        BaseApplication.preferences.edit().putString("ct06", flag).commit();
    }

    public static String getCT06() {
        return BaseApplication.preferences.getString("ct06", "-1");
    }

    public static void setCt06Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct06time", currenttime).commit();
    }

    public static String getCt06Time() {
        return BaseApplication.preferences.getString("ct06time", "-1");
    }


    public static void setCT07(String flag) {
        BaseApplication.preferences.edit().putString("ct07", flag).commit();
    }

    public static String getCT07() {
        return BaseApplication.preferences.getString("ct07", "-1");
    }

    public static void setCt07Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct07time", currenttime).commit();
    }

    public static String getCt07Time() {
        return BaseApplication.preferences.getString("ct07time", "-1");
    }


    public static void setCT08(String flag) {
        BaseApplication.preferences.edit().putString("ct08", flag).commit();
    }

    public static String getCT08() {
        return BaseApplication.preferences.getString("ct08", "-1");
    }

    public static void setCt08Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct08time", currenttime).commit();
    }

    public static String getCt08Time() {
        return BaseApplication.preferences.getString("ct08time", "-1");
    }

    /**
     * From ct09 on, key text continues the two-digit numbering, and ct09 and ct09time default to
     * "-1" like the rest.
     */
    public static void setCT09(String flag) {
        BaseApplication.preferences.edit().putString("ct09", flag).commit();
    }

    public static String getCT09() {
        return BaseApplication.preferences.getString("ct09", "-1");
    }

    public static void setCt09Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct09time", currenttime).commit();
    }

    public static String getCt09Time() {
        return BaseApplication.preferences.getString("ct09time", "-1");
    }

    /**
     * ct10 to ct12 have no leading zero to add. A new slot needs both a value pair and a time pair
     * with matching key strings.
     */
    public static void setCT10(String flag) {
        BaseApplication.preferences.edit().putString("ct10", flag).commit();
    }

    public static String getCT10() {
        return BaseApplication.preferences.getString("ct10", "-1");
    }

    public static void setCt10Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct10time", currenttime).commit();
    }

    public static String getCt10Time() {
        return BaseApplication.preferences.getString("ct10time", "-1");
    }

    public static void setCT11(String flag) {
        BaseApplication.preferences.edit().putString("ct11", flag).commit();
    }

    public static String getCT11() {
        return BaseApplication.preferences.getString("ct11", "-1");
    }

    public static void setCt11Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct11time", currenttime).commit();
    }

    public static String getCt11Time() {
        return BaseApplication.preferences.getString("ct11time", "-1");
    }

    public static void setCT12(String flag) {
        BaseApplication.preferences.edit().putString("ct12", flag).commit();
    }

    public static String getCT12() {
        return BaseApplication.preferences.getString("ct12", "-1");
    }

    public static void setCt12Time(String currenttime) {
        BaseApplication.preferences.edit().putString("ct12time", currenttime).commit();
    }

    public static String getCt12Time() {
        return BaseApplication.preferences.getString("ct12time", "-1");
    }

    /**
     * Uses the key name, which differs from name_key used by setName, so the two setters store
     * independent values.
     */
    public static void setName1(String flag) {
        BaseApplication.preferences.edit().putString("name", flag).commit();
    }

    public static String getName1() {
        return BaseApplication.preferences.getString("name", "");
    }

    /**
     * time1 and time2 default to empty, unlike the ct time keys, which default to "-1".
     */
    public static void setTime1(String flag) {
        BaseApplication.preferences.edit().putString("time1", flag).commit();
    }

    public static String getTime1() {
        return BaseApplication.preferences.getString("time1", "");
    }

    public static void setTime2(String flag) {
        BaseApplication.preferences.edit().putString("time2", flag).commit();
    }

    public static String getTime2() {
        return BaseApplication.preferences.getString("time2", "");
    }


    public static void setLiuCheng(String flag) {
        BaseApplication.preferences.edit().putString("liucheng", flag).commit();
    }

    public static String getLiuCheng() {
        return BaseApplication.preferences.getString("liucheng", "");
    }


    public static void setGreenDao(String flag) {
        BaseApplication.preferences.edit().putString("greendao", flag).commit();
    }

    public static String getGreenDao() {
        return BaseApplication.preferences.getString("greendao", "");
    }


    public static void setMustDo(String flag) {
        BaseApplication.preferences.edit().putString("mustdo", flag).commit();
    }

    public static String getMustDo() {
        return BaseApplication.preferences.getString("mustdo", "");
    }


    public static void setPingGuJWS(String flag) {
        BaseApplication.preferences.edit().putString("pinggujiwangshi", flag).commit();
    }

    public static String getPingGuJWS() {
        return BaseApplication.preferences.getString("pinggujiwangshi", "");
    }


    public static void setChuBuZD(String flag) {
        BaseApplication.preferences.edit().putString("chubuzhenduan", flag).commit();
    }

    public static String getChuBuZD() {
        return BaseApplication.preferences.getString("chubuzhenduan", "");
    }


    public static void setDnsId(String flag) {
        BaseApplication.preferences.edit().putString("dnsid", flag).commit();
    }

    public static String getDnsId() {
        return BaseApplication.preferences.getString("dnsid", "");
    }


    public static void settpCode(String flag) {
        BaseApplication.preferences.edit().putString("tpCode", flag).commit();
    }

    public static String gettpCode() {
        return BaseApplication.preferences.getString("tpCode", "");
    }


    /**
     * setRongShuan, setRongShuanTime and setRongShuanshijian write three different keys
     * (rongshuan, rsTimes and rongshuanshijian), so a value stored through one is not seen by the
     * others.
     */
    public static void setRongShuan(String flag) {
        BaseApplication.preferences.edit().putString("rongshuan", flag).commit();
    }

    public static String getRongShuan() {
        return BaseApplication.preferences.getString("rongshuan", "");
    }


    public static void settpId(String flag) {
        BaseApplication.preferences.edit().putString("tpid", flag).commit();
    }

    public static String gettpId() {
        return BaseApplication.preferences.getString("tpid", "");
    }


    public static void setWeight(String flag) {
        BaseApplication.preferences.edit().putString("weight", flag).commit();
    }

    public static String getWeight() {
        return BaseApplication.preferences.getString("weight", "");
    }


    public static void setNIH(String flag) {
        BaseApplication.preferences.edit().putString("nih", flag).commit();
    }

    public static String getNIH() {
        return BaseApplication.preferences.getString("nih", "");
    }


    public static void setFirstTime(String flag) {
        BaseApplication.preferences.edit().putString("firsttime", flag).commit();
    }

    public static String getFirstTime() {
        return BaseApplication.preferences.getString("firsttime", "");
    }


    public static void setAge(String flag) {
        BaseApplication.preferences.edit().putString("age", flag).commit();
    }

    public static String getAge() {
        return BaseApplication.preferences.getString("age", "");
    }


    public static void setdbp(String flag) {
        BaseApplication.preferences.edit().putString("dbp", flag).commit();
    }

    public static String getdbp() {
        return BaseApplication.preferences.getString("dbp", "");
    }


    public static void setsbp(String flag) {
        BaseApplication.preferences.edit().putString("sbp", flag).commit();
    }

    public static String getsbp() {
        return BaseApplication.preferences.getString("sbp", "");
    }


    public static void setmmol(String flag) {
        BaseApplication.preferences.edit().putString("mmol", flag).commit();
    }

    public static String getmmol() {
        return BaseApplication.preferences.getString("mmol", "");
    }


    /**
     * Shares the mrs key with setmRs, as noted there. The key mrsscore used by setMrsScore is a
     * different entry.
     */
    public static void setMRSRTPA(String flag) {
        BaseApplication.preferences.edit().putString("mrs", flag).commit();
    }

    public static String getMRSRTPA() {
        return BaseApplication.preferences.getString("mrs", "");
    }


    public static void setJiwangshi1(String flag) {
        BaseApplication.preferences.edit().putString("jiwangshi1", flag).commit();
    }

    public static String getJiwangshi1() {
        return BaseApplication.preferences.getString("jiwangshi1", "");
    }


    public static void setRongShuanshijian(String flag) {
        BaseApplication.preferences.edit().putString("rongshuanshijian", flag).commit();
    }

    public static String getRongShuanshijian() {
        return BaseApplication.preferences.getString("rongshuanshijian", "");
    }


    /**
     * Page positions are stored as strings, not ints, so callers must parse them. An unset index
     * reads as empty, which Integer.parseInt rejects with NumberFormatException.
     */
    public static void setappCurrPageIndex(String flag) {
        BaseApplication.preferences.edit().putString("appcurrpageindex", flag).commit();
    }

    public static String getappCurrPageIndex() {
        return BaseApplication.preferences.getString("appcurrpageindex", "");
    }


    public static void setMrsScore(String flag) {
        BaseApplication.preferences.edit().putString("mrsscore", flag).commit();
    }

    public static String getMrsScore() {
        return BaseApplication.preferences.getString("mrsscore", "");
    }


    /**
     * The index and the page for the same position use separate keys, beforPageIndex and
     * beforPage, and setting one leaves the other unchanged.
     */
    public static void setbeforPageIndex(String flag) {
        BaseApplication.preferences.edit().putString("beforPageIndex", flag).commit();
    }

    public static String getbeforPageIndex() {
        return BaseApplication.preferences.getString("beforPageIndex", "");
    }


    public static void setbeforPage(String flag) {
        BaseApplication.preferences.edit().putString("beforPage", flag).commit();
    }

    public static String getbeforPage() {
        return BaseApplication.preferences.getString("beforPage", "");
    }


    /**
     * nextPageIndex and nextPage follow the same split as the before keys and also default to
     * empty.
     */
    public static void setnextPageIndex(String flag) {
        BaseApplication.preferences.edit().putString("nextPageIndex", flag).commit();
    }

    public static String getnextPageIndex() {
        return BaseApplication.preferences.getString("nextPageIndex", "");
    }


    public static void setnextPage(String flag) {
        BaseApplication.preferences.edit().putString("nextPage", flag).commit();
    }

    public static String getnextPage() {
        return BaseApplication.preferences.getString("nextPage", "");
    }


    /**
     * nowPageIndex and nowPage are separate entries too. Updating the current page takes two
     * setter calls, each with its own commit.
     */
    public static void setnowPageIndex(String flag) {
        BaseApplication.preferences.edit().putString("nowPageIndex", flag).commit();
    }

    public static String getnowPageIndex() {
        return BaseApplication.preferences.getString("nowPageIndex", "");
    }


    public static void setnowPage(String flag) {
        BaseApplication.preferences.edit().putString("nowPage", flag).commit();
    }

    public static String getnowPage() {
        return BaseApplication.preferences.getString("nowPage", "");
    }

    public static void setqitabianliang(String flag) {
        BaseApplication.preferences.edit().putString("qitabianliang", flag).commit();
    }

    public static String getqitabianliang() {
        return BaseApplication.preferences.getString("qitabianliang", "");
    }


    /**
     * Stored as text under gcs and read back as a string with an empty default, so any numeric use
     * needs parsing by the caller.
     */
    public static void setGCS(String flag) {
        BaseApplication.preferences.edit().putString("gcs", flag).commit();
    }

    public static String getGCS() {
        return BaseApplication.preferences.getString("gcs", "");
    }

    /**
     * The key Status is capitalised, and keys are case-sensitive, so status in lower case would be
     * a different entry.
     */
    public static void setStatus(String flag) {
        BaseApplication.preferences.edit().putString("Status", flag).commit();
    }

    public static String getStatus() {
        return BaseApplication.preferences.getString("Status", "");
    }

    /**
     * The group value defaults to empty like most string entries and is removed by clear.
     */
    public static void setGroup(String flag) {
        BaseApplication.preferences.edit().putString("group", flag).commit();
    }

    public static String getGroup() {
        return BaseApplication.preferences.getString("group", "");
    }

}
