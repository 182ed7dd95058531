/*
 * Maps string item codes to Activity classes, so code holding an item code can find which screen
 * class goes with it. The whole table lives in one static HashMap that a static initializer fills
 * once, when the class is first initialized and before any read through the field can happen.
 * There is no lookup method: callers read the shared map directly, and a code with no entry gives
 * null from get, which the caller has to check for.
 */
package com.calnotor.doctor_pro.main;

import android.app.Activity;

import com.calnotor.doctor_pro.emergency.activity.BianLiangActivity1;
import com.calnotor.doctor_pro.emergency.activity.Choose1Activity;
import com.calnotor.doctor_pro.emergency.activity.ChuBuZhenDuanActivity;
import com.calnotor.doctor_pro.emergency.activity.DaDongMaiMaiActivity;
import com.calnotor.doctor_pro.emergency.activity.DanChunDaDongMaiActivity;
import com.calnotor.doctor_pro.emergency.activity.DongMaiRongShuan1;
import com.calnotor.doctor_pro.emergency.activity.FeiZhiCanActivity;
import com.calnotor.doctor_pro.emergency.activity.FengXianJiZhiliaoFanganActivity;
import com.calnotor.doctor_pro.emergency.activity.GCSActivity1;
import com.calnotor.doctor_pro.emergency.activity.GaoWeiZhiliaofanganActivity;
import com.calnotor.doctor_pro.emergency.activity.GreenDaoActivity;
import com.calnotor.doctor_pro.emergency.activity.ISGaoWeiActivity;
import com.calnotor.doctor_pro.emergency.activity.JiWangShiActivity;
import com.calnotor.doctor_pro.emergency.activity.JiWangShiActivity2;
import com.calnotor.doctor_pro.emergency.activity.KangXueXiaoBanActivity;
import com.calnotor.doctor_pro.emergency.activity.MakeInfoActivity;
import com.calnotor.doctor_pro.emergency.activity.MustDoActivity;
import com.calnotor.doctor_pro.emergency.activity.NHISSWeightActivity;
import com.calnotor.doctor_pro.emergency.activity.NHISSWeightActivityTIA;
import com.calnotor.doctor_pro.emergency.activity.NIHSSActivity;
import com.calnotor.doctor_pro.emergency.activity.NameActivity;
import com.calnotor.doctor_pro.emergency.activity.NaoJiMeiActivityTIAJiZhen;
import com.calnotor.doctor_pro.emergency.activity.NaoJiMeiRSActivity;
import com.calnotor.doctor_pro.emergency.activity.OtherActivity1;
import com.calnotor.doctor_pro.emergency.activity.PGJingWangActivity;
import com.calnotor.doctor_pro.emergency.activity.QiTaBLActivityTIAJiZhen;
import com.calnotor.doctor_pro.emergency.activity.QuShuanGuideActivity;
import com.calnotor.doctor_pro.emergency.activity.QuShuanGuideActivity1;
import com.calnotor.doctor_pro.emergency.activity.RongShuanActivity;
import com.calnotor.doctor_pro.emergency.activity.RongShuanHouRiskActivity;
import com.calnotor.doctor_pro.emergency.activity.RongShuanHouRiskActivity1;
import com.calnotor.doctor_pro.emergency.activity.RongShuanRiskBianLiangActivity;
import com.calnotor.doctor_pro.emergency.activity.RongShuanRiskBianLiangActivity1;
import com.calnotor.doctor_pro.emergency.activity.RongShuanZhiLiaoActivity1;
import com.calnotor.doctor_pro.emergency.activity.ShuangKangZhiliaofanganActivity;
import com.calnotor.doctor_pro.emergency.activity.TIABianLiangActivity;
import com.calnotor.doctor_pro.emergency.activity.Thro_ActivityNiaoJiMeiTIAJiZhen;
import com.calnotor.doctor_pro.emergency.activity.Thro_ActivityTIAJiZhen;
import com.calnotor.doctor_pro.emergency.activity.TimeActivity;
import com.calnotor.doctor_pro.emergency.activity.UKRongShuanHouRiskActivity;
import com.calnotor.doctor_pro.emergency.activity.UKThro_Activity;
import com.calnotor.doctor_pro.emergency.activity.XianBingShiActivity;
import com.calnotor.doctor_pro.emergency.activity.XinYuanXingActivity;
import com.calnotor.doctor_pro.emergency.activity.YingXiangPingGuActivity;
import com.calnotor.doctor_pro.emergency.activity.YuanYinBuMingActivity;
import com.calnotor.doctor_pro.emergency.activity.ZhiCanActivity;
import com.calnotor.doctor_pro.emergency.activity.ZhiCanZhiliaofanganActivity;
import com.calnotor.doctor_pro.emergency.activity.ZhiLiaoFangAnActivity;
import com.calnotor.doctor_pro.emergency.activity.rtPAActivity;
import com.calnotor.doctor_pro.emergency.activity.rtPAActivityTIAJiZhen;
import com.calnotor.doctor_pro.ui.activity.ChooseActivity;
import com.calnotor.doctor_pro.ui.activity.ChuBuZhenDuan_ZhengChang_Activity;
import com.calnotor.doctor_pro.ui.activity.DaDongMaiMaiActivity1;
import com.calnotor.doctor_pro.ui.activity.DanChunDaDongMaiActivity1;
import com.calnotor.doctor_pro.ui.activity.DongMaiRongShuan;
import com.calnotor.doctor_pro.ui.activity.FeiZhiCanActivity1;
import com.calnotor.doctor_pro.ui.activity.FengXianJiZhiliaoFanganActivityTIA;
import com.calnotor.doctor_pro.ui.activity.FengXianJiZhiliaoFanganActivityTIAJiZhen;
import com.calnotor.doctor_pro.ui.activity.GaoWeiZhiliaofanganActivity1;
import com.calnotor.doctor_pro.ui.activity.ISGaoWeiActivity1;
import com.calnotor.doctor_pro.ui.activity.ISGaoWeiActivityTIA;
import com.calnotor.doctor_pro.ui.activity.ISGaoWeiActivityTIAJiZhen;
import com.calnotor.doctor_pro.ui.activity.KangXueXiaoBanActivity1;
import com.calnotor.doctor_pro.ui.activity.NaoJiMeiActivityTIA;
import com.calnotor.doctor_pro.ui.activity.NaoJiMeiRSActivity1;
import com.calnotor.doctor_pro.ui.activity.QiTaBLActivity;
import com.calnotor.doctor_pro.ui.activity.QiTaBLActivityTIA;
import com.calnotor.doctor_pro.ui.activity.RongShuanHouRiskActivity2;
import com.calnotor.doctor_pro.ui.activity.RongShuanRiskBianLiangActivity2;
import com.calnotor.doctor_pro.ui.activity.RongShuanZhiLiaoActivity;
import com.calnotor.doctor_pro.ui.activity.ShuangKangZhiliaofanganActivity1;
import com.calnotor.doctor_pro.ui.activity.StrokeRiskActivity;
import com.calnotor.doctor_pro.ui.activity.Thro_Activity;
import com.calnotor.doctor_pro.ui.activity.Thro_Activity1;
import com.calnotor.doctor_pro.ui.activity.Thro_ActivityNiaoJiMeiTIA;
import com.calnotor.doctor_pro.ui.activity.Thro_ActivityTIA;
import com.calnotor.doctor_pro.ui.activity.XinYuanXingActivity1;
import com.calnotor.doctor_pro.ui.activity.YuanYinBuMingActivity1;
import com.calnotor.doctor_pro.ui.activity.ZhiCanActivity1;
import com.calnotor.doctor_pro.ui.activity.ZhiLiaoFangAnActivity1;
import com.calnotor.doctor_pro.ui.activity.ZhiliaofanganActivity70;
import com.calnotor.doctor_pro.ui.activity.ZhiliaofanganActivity7090;
import com.calnotor.doctor_pro.ui.activity.rtPAActivity1;
import com.calnotor.doctor_pro.ui.activity.rtPAActivityTIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no instance state and no methods; all its content is the static table below.
 */
public class CItemDictionary {

    /**
     * Each key is an item code string and each value is a subclass of Activity. The field is
     * public, static and not final, so any code can add, replace or remove entries or reassign the
     * field, and each lookup sees the table as it stands at that moment. A HashMap keeps no
     * insertion order, so iterating it will not list entries in the order they are put below.
     */
    public static Map<String ,Class<? extends Activity>> map=new HashMap<>();

    static {
        // Eighty-four entries follow, with no key repeated. A second put with an existing key
        // would silently replace the earlier class, so any new code must be checked against every
        // key here. Keys come in two families, starting with P and with PN, and values come from
        // two imported activity packages.
        map.put("P000001", NameActivity.class);
        map.put("P000002", TimeActivity.class);
        map.put("P000003", GreenDaoActivity.class);
        map.put("P000004", MustDoActivity.class);
        map.put("P000005", PGJingWangActivity.class);
        map.put("P000006", ChuBuZhenDuanActivity.class);
        // P000102 sits between the P00000x and P0002xx runs, but position in this block has no
        // effect, since the map ignores insertion order.
        map.put("P000102", FengXianJiZhiliaoFanganActivity.class);
        map.put("P000201", Choose1Activity.class);
        map.put("P000202", rtPAActivity.class);
        map.put("P000203", NHISSWeightActivity.class);
        map.put("P000204", RongShuanActivity.class);
        map.put("P000205", RongShuanRiskBianLiangActivity.class);
        map.put("P000206", XianBingShiActivity.class);
        map.put("P000207", JiWangShiActivity.class);
        map.put("P000208", YingXiangPingGuActivity.class);
        map.put("P000209", RongShuanHouRiskActivity.class);
        map.put("P000301", NaoJiMeiRSActivity.class);
        // P000516 is put among the P0003xx keys and P000517 among the P0005xx keys. Placement here
        // only affects reading and changes nothing in lookups.
        map.put("P000516", UKThro_Activity.class);
        map.put("P000306", UKRongShuanHouRiskActivity.class);
        map.put("P000401", QuShuanGuideActivity.class);
        map.put("P000402", KangXueXiaoBanActivity.class);
        map.put("P000403", XinYuanXingActivity.class);
        map.put("P000405", DanChunDaDongMaiActivity.class);
        map.put("P000406", ZhiLiaoFangAnActivity.class);
        map.put("P000410", DaDongMaiMaiActivity.class);
        map.put("P000415", YuanYinBuMingActivity.class);
        map.put("P000501", NIHSSActivity.class);
        map.put("P000502", ZhiCanActivity.class);
        map.put("P000517", FeiZhiCanActivity.class);
        map.put("P000503", ZhiCanZhiliaofanganActivity.class);
        map.put("P000504", ISGaoWeiActivity.class);
        map.put("P000505", ShuangKangZhiliaofanganActivity.class);
        map.put("P000506", GaoWeiZhiliaofanganActivity.class);
        map.put("P000509", OtherActivity1.class);
        map.put("P000511", GCSActivity1.class);
        map.put("P000515", BianLiangActivity1.class);
        // Key widths vary: PN00001 has seven characters, while PN000038 below has eight. Lookups
        // need the exact string, so get("PN00038") returns null instead of QiTaBLActivity.
        map.put("PN00001", MakeInfoActivity.class);
        // The PN prefix does not decide the package. This entry and MakeInfoActivity above resolve
        // to classes imported from emergency.activity, and so do PN000058 and PN000059 further
        // down, while most other PN keys point into ui.activity.
        map.put("PN00002", JiWangShiActivity2.class);
        map.put("PN00003", ChuBuZhenDuan_ZhengChang_Activity.class);
        map.put("PN00005", ChooseActivity.class);
        map.put("PN000038", QiTaBLActivity.class);
        map.put("PN000040", StrokeRiskActivity.class);
        map.put("PN00006", rtPAActivity1.class);
        map.put("PN00007", Thro_Activity.class);
        map.put("PN00008", RongShuanRiskBianLiangActivity1.class);
        map.put("PN00009", RongShuanHouRiskActivity1.class);
        // Example: get("PN000011") returns NaoJiMeiRSActivity1, while get("PN00011") matches no
        // key and returns null.
        map.put("PN000011", NaoJiMeiRSActivity1.class);
        map.put("PN000012", Thro_Activity1.class);
        map.put("PN000041", RongShuanRiskBianLiangActivity2.class);
        map.put("PN000042", RongShuanHouRiskActivity2.class);
        map.put("PN000013", QuShuanGuideActivity1.class);
        map.put("PN000014", KangXueXiaoBanActivity1.class);
        map.put("PN000015", XinYuanXingActivity1.class);
        map.put("PN000017", DanChunDaDongMaiActivity1.class);
        map.put("PN000022", DaDongMaiMaiActivity1.class);
        map.put("PN000027", YuanYinBuMingActivity1.class);
        map.put("PN000018", ZhiLiaoFangAnActivity1.class);
        map.put("PN000029", ZhiCanActivity1.class);
        // Two keys next to each other, PN000032 and PN000033, hold different classes whose names
        // differ only in their numeric suffix; swapping the keys would open the other class
        // without any error.
        map.put("PN000032", ZhiliaofanganActivity7090.class);
        map.put("PN000033", ZhiliaofanganActivity70.class);
        map.put("PN000034", ShuangKangZhiliaofanganActivity1.class);
        map.put("PN000030", ISGaoWeiActivity1.class);
        map.put("PN000031", FeiZhiCanActivity1.class);
        map.put("PN000035", GaoWeiZhiliaofanganActivity1.class);
        map.put("PN000044", DongMaiRongShuan.class);
        map.put("PN000045", RongShuanZhiLiaoActivity.class);
        // Keys PN000072 to PN000079 hold classes whose names end in TIA. PN000077 is not put, so a
        // lookup for it returns null unless other code adds it.
        map.put("PN000072", rtPAActivityTIA.class);
        map.put("PN000073", Thro_ActivityTIA.class);
        map.put("PN000074", QiTaBLActivityTIA.class);
        map.put("PN000076", ISGaoWeiActivityTIA.class);
        map.put("PN000075", FengXianJiZhiliaoFanganActivityTIA.class);
        map.put("PN000078", NaoJiMeiActivityTIA.class);
        map.put("PN000079", Thro_ActivityNiaoJiMeiTIA.class);
        // These two PN keys map to emergency.activity classes, unlike the surrounding PN entries,
        // which point into ui.activity.
        map.put("PN000058", DongMaiRongShuan1.class);
        map.put("PN000059", RongShuanZhiLiaoActivity1.class);
        // The closing run mixes packages the other way. P000521 and P000522 resolve to ui.activity
        // classes despite their P prefix, while the other keys in this run come from
        // emergency.activity.
        map.put("P000518", rtPAActivityTIAJiZhen.class);
        map.put("P000519", Thro_ActivityTIAJiZhen.class);
        map.put("P000520", TIABianLiangActivity.class);
        // P000101 is put here, far from P000102 near the top; both are separate entries, and
        // neither position affects the other.
        map.put("P000101", QiTaBLActivityTIAJiZhen.class);
        map.put("P000526", NHISSWeightActivityTIA.class);
        map.put("P000521", FengXianJiZhiliaoFanganActivityTIAJiZhen.class);
        map.put("P000522", ISGaoWeiActivityTIAJiZhen.class);
        // P000523 is not put, so the P00052x keys skip from P000522 to P000524, and a lookup for
        // P000523 returns null.
        map.put("P000524", NaoJiMeiActivityTIAJiZhen.class);
        map.put("P000525", Thro_ActivityNiaoJiMeiTIAJiZhen.class);
    };

}
