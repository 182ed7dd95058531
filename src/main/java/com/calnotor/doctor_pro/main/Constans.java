/*
 * Holds the app's shared string constants in one class: full service addresses, report route
 * fragments and plain key names. Addresses are built by joining a base host field (DOMAN, DOMAN_v
 * or DOMAN_img) with a path, so moving a service means changing one base field. Fields marked
 * static final and set from literals or other such constants are compile-time constants that the
 * compiler copies into each class that reads them, so classes that read them must be recompiled
 * after a change. Fields without final are mutable static state that any class can reassign at
 * runtime, and every later reader sees the new value.
 */
package com.calnotor.doctor_pro.main;

public class Constans {
    /**
     * DOMAN is declared further down, so it must be written as Constans.DOMAN here; an unqualified
     * forward reference in a static initializer will not compile. DOMAN is a constant built from a
     * literal, so this concatenation is folded at compile time and always includes the full host.
     */
    public static final String LOGIN_PASSWORD_URL = Constans.DOMAN + "/app/dot/doctor/d/doctorLogin";    //登录接口
    public static final String RegisterInterface = Constans.DOMAN + "/app/dot/doctor/d/doctorRegister";    //注册接口
    public static final String RPasswordInterface = Constans.DOMAN + "/app/dot/doctor/d/forgetPassword";     //重置密码接口

    /**
     * Both fields lack final, so they start as true and "1.3.5" but can be changed at runtime for
     * the whole process; they are not inlined into other classes.
     */
    public static boolean isTest = true;
    public static String ver = "1.3.5";

    public static final String DOMANURL="https://192.168.0.99:8080";

    //新域名
    public static final String DOMAN = "https://pro.clinicapp.example/dotpro";


    public static final String CLASSHOUSE = "classhouse_key";

    /**
     * Serves as the base host for UPLOAD_XUEYA, UPLOAD_BINGLI and GET_BINGLI, so those three calls
     * go to this host and port rather than to DOMAN.
     */
    public static final String DOMAN_img = "https://pro.clinicapp.example:81/work";   //上传图片

    public static final String PORT = "";

    public static final String DOMAN_v = "https://media.clinicapp.example";   //视频、文献等接口的域名
    /**
     * Holds the same text as DOMAN_v, but the two are separate fields, so changing one leaves the
     * other unchanged.
     */
    public static final String DOMAN_old = "https://media.clinicapp.example";
    public static final String DOMANBaoGao = "https://pro.clinicapp.example/h5pro";   //新版报告的域名
    /**
     * Names are appended straight after the trailing slash, so a file name must not start with
     * "/". For example, WenxianDOMAN + "a.pdf" gives ".../work/literature/a.pdf".
     */
    public static final String WenxianDOMAN = "https://pro.clinicapp.example:81/work/literature/";   //文献上传下载域名       (必有/)
    /**
     * Unlike the final addresses, this one is built when the class is initialised and can be
     * reassigned later. DOMAN_v is a constant, so the declaration order does not affect the value.
     */
    public static String getTuPian=Constans.DOMAN_v + "/app/dot/banner/d/searchBanner";               //获取图片接口
    /**
     * Ends with a slash, so a path added to it should not start with one, or the address will
     * contain a double slash.
     */
    public static final String DOMAN1 = "https://legacy.clinicapp.example:9004/work/";

    //新版报告接口
    public static final String Zhiliaobaogaoliebiao = "#/outreport/report";     //治疗报告列表
    /**
     * These report values are hash-route fragments starting with "#/" and carry no scheme or host,
     * so they form a full address only after being joined to a base address.
     */
    public static final String ChuYuanBaokao = "#/outreport/discharged_roport";        //出院报告单(公开)(患者ID)
    public static final String KangShuanzhiliao = "#/outreport/treatReport/antithrombosis";      //抗栓治疗
    public static final String rongshuanzhiliao = "#/outreport/treatReport/embolectomy";         //溶栓治疗
    public static final String Qushuanzhiliao = "#/outreport/treatReport/thrombolysis";         //取栓治疗
    public static final String Tiazhiliao = "#/outreport/treatReport/cerebral";              //颅脑减压手术

    /**
     * From here on, many fields hold short key names rather than addresses. Each name must be
     * unique within the store it is used with, because two keys with the same text would overwrite
     * each other's values.
     */
    public static final String IS_LOGIN = "is_login";   //是否登录

    public static final String FIRST_TO = "first_to";   //是否是第一次进入软件
    public static final String TIME_WINDOW = DOMAN + "/app/dot/proTimeWindow/d/saveTimeWindow";   //发送给后台所有的时间
    public static final String PERSONAL_INFO = "pinfo_key";   //接收品评过后的个人信息
    public static final String PERSONAL_TALENT = "talent_key";   //接收个人专长
    public static final String CASE_ONE = "case_one_key";   //接收医疗探讨第一个view里面的值
    public static final String CASE_TWO = "case_two_key";   //接收医疗探讨第二个view里面的值
    public static final String KEJIAN_ONE = "kejian_one_key";   //接收前瞻第一个view里面的值
    public static final String KEJIAN_TWO = "kejian_two_key";   //接收前瞻第二个view里面的值
    public static final String ICON = "icon_key";   //接收头像
    public static final String LOCATION = "location_key";   //接收地址
    public static final String PROCESS = "process_key";   //接收经历
    public static final String NICKNAME_KEY = "nickname_key";   //接收姓名
    public static final String KEY_WOED = "word_key";   //保存搜索记录用

    /*出入院结算*/
    public static String FILE_PATH_PAI = "FILE_PATH_PAI";
    /**
     * Each field in this group holds its own name as its value. None is final, so none is inlined,
     * and a runtime reassignment would change the key for every caller.
     */
    public static String FILE_PATH_LOCAL = "FILE_PATH_LOCAL";
    public static String SAOMA = "SAOMA";
    public static String PERSON = "PERSON";
    public static String JIANJIE = "JIANJIE";
    public static String HUANZHEDATA="HUANZHEDATA";
    public static String DOCTOR_CODE = "DOCTOR_CODE";
    public static String FINISH_CODE = "FINISH_CODE";
    /*权属机构*/
    public static String URL_SHENG = DOMAN + "/app/sys/area/getAreaDataAll";
    public static String SHENG = "SHENG";
    /**
     * This field and URL_SHENG are built from DOMAN when the class initialises. They are not
     * final, so a caller could point them at another host at runtime.
     */
    public static String YIYUAN = DOMAN + "/app/sys/area/getHospitalByAreaId";
    public static String DOCTOR_STATE = "DOCTOR_STATE";//点亮状态
    /*新版患者控制接口*/
    public static String PATIENTID = "PATIENTID";
    public static String PRONAME = "PRONAME";
    public static String ISOUT = "ISOUT";
    public static String CARDNO = "CARDNO";
    public static String KESHI = "KESHI";
    public static String TECHANG = "TECHANG";


    public static String PATIENT_URL = "PATIENT_URL";
    /*患者资料--编辑*/
    public static String SavePatientUrl = DOMAN + "/app/dot/patienthistory/d/saveBatchMedicalHistory";
    /**
     * Shares the DOMAN base with SavePatientUrl and differs only in the final path segment, so the
     * two can be switched without touching the host.
     */
    public static String NewSavePatientUrl = DOMAN + "/app/dot/patienthistory/d/saveBatchMedicalHistoryNew";
    public static String getPatientUrl = DOMAN + "/app/dot/patient/d/searchPatientDetail";
    public static String getPatientPic = DOMAN + "/app/dot/patienthistory/d/getPatientHistoryListNew";
    public static String PAGESTATE = "PAGESTATE";

    /*关于手机号*/
    public static String PHONE = "PHONE";

    /*删除图片*/
    public static String DeleteImgUrl = DOMAN + "/app/dot/patienthistory/d/delectBatchMedicalHistory";
    /*患者控制*/
    public static final String PATIENT_CONTROL = DOMAN + "/app/dot/patient/d/searchDpList";
    /*删除患者信息*/
    public static String DELETE_PATIENTINFO = DOMAN + "/app/dot/patientgroup/d/delPatientGroup";
    /*VIP功能 searchDpList 用到该字段判断状态*/
    public static String ISOUTString = "ISOUTString";
    public static String H5DATA = "H5DATA";
    /*住组*/
    public static String RUZU = "RUZU";
    public static String SHI = "SHI";
    public static String QU = "QU";
    public static String URL = "URL";
    /*分组*/
    public static String GROUPID = "GROUPID";
    /*新版患者管理结构*/
    public static String NIHSSINFO = DOMAN + "/app/dot/proPatientNihss/d/saveNihss";
    /**
     * Holds the same address as ADD_PATIENT and SavePatient. The fields are independent, so
     * editing one path leaves the other two unchanged.
     */
    public static String BASICINFO = DOMAN + "/app/dot/patient/d/savePatient";
    public static String JIWANGSHIINFO = DOMAN + "/app/dot/proPatientOther/d/saveOther";
    /*E-mail*/
    public static String EMAIL_UP = DOMAN + "/util/FileUpload/sendMail";

    /**
     * Built on DOMAN_img rather than DOMAN, so these requests use that field's host and port.
     */
    public static String UPLOAD_XUEYA = DOMAN_img + "/app/dot/bloodpressure/d/searchBloodPressure"; //血压上传
    public static String UPLOAD_BINGLI = DOMAN_img + "/app/dot/proPatientImage/d/saveProPatientImage"; //病例上传

    public static final String RENZ_KEY_TEST = "RENZ_KEY_TEST";

    public static String VIP_STATE = DOMAN + "/app/dot/proPayment/d/checkVip"; //检查vip状态接口
    /**
     * Holds the same address as the final field CHANGE_VIP. This copy can be reassigned at
     * runtime; CHANGE_VIP is inlined into callers at compile time.
     */
    public static String MIANFEI_VIP = DOMAN + "/app/dot/proPayment/d/updateVipStatus"; //免费vip接口
    public static String GET_BINGLI = DOMAN_img + "/app/dot/proPatientImage/d/seachProPatientImage";  //已选病例接口
    public static String REPORT_OUT = DOMAN + "/app/dot/treatmentreport/bosis";
    public static String OTHER_UP = DOMAN + "/app/dot/ProOtherVariables/d/saveOtherVariables";   //保存其他变量
    public static String GCS_UP = DOMAN + "/app/dot/ProGcs/d/saveGCS";   //保存GCS评分
    public static String PAY_ORDERINFO = DOMAN + "/app/dot/proPayment/d/alipayKey";  //获取支付宝订单信息接口
    public static final String RONGSHUAN = DOMAN + "/app/dot/treatmentreport/zuiyou";    //最优路径查询接口
    public static String ALL_DATA = DOMAN + "/app/dot/patient/d/seachPatient";    //患者信息控制-- 查看全部个人数据
    public static String UP_ORDERINFO = DOMAN + "/app/dot/proPayment/d/paymentInformation";   //保存订单信息给服务器



    //系统通知
    public static final String MESSAGE_LIST = DOMAN + "/app/dot/push/d/SearchPushList";    //消息列表接口
    public static final String UPDATE_MESSAGE = DOMAN + "/app/dot/push/d/updateStatus";    //更新阅读状态接口
    public static final String DELETE_MESSAGE = DOMAN + "/app/dot/push/d/deletePush";    //删除系统接口
    public static String getPatientGroup = DOMAN + "/app/dot/patient_detail/d/searchPatientDetailNew";   //获取分组信息

    public static String getPatientBingli = DOMAN + "/app/dot/patienthistory/d/getPatientHistoryList";   //获取病例信息
    public static String getPatientSuifang = DOMAN + "/app/dot/patientvisit/dotPatientVisit/searchPatientVisit";   //     获取随访信息

    public static String ISREAD = "ISREAD";


    //用药控制
    public static final String USE_CONTROL = DOMAN + "/app/dot/mpatient/p/saveMpatient";    //保存用药信息
    public static final String SEARCH_LIST = DOMAN + "/app/dot/mpatient/p/searchMpatient";    //查询用药列表信息
    /**
     * Holds the same address as SEARCH_DOCTOR, so medicine lookup and doctor search go to one
     * endpoint and differ only in the parameters callers send.
     */
    public static final String SEARCH_LIST_IN = DOMAN + "/app/dot/search/d/superSearch";    //查询单个用药信息
    public static final String DELETE_USE_DRUG = DOMAN + "/app/dot/mpatient/p/delete";    //删除用药信息


    public static final String UPLOAD_ICON = DOMAN + "/app/dot/doctor/d/fileUpload";    //上传头像接口
    public static final String OPINION = DOMAN + "/app/dot/feedback/d/saveFeedback";    //提交意见接口
    /**
     * Written as a full literal instead of DOMAN plus a path, so a change to DOMAN does not reach
     * this address. It would have to be edited separately.
     */
    public static final String SAVE_D_INFO = "https://pro.clinicapp.example/dotpro/api/b/saveDoctor";    //修改医生头像
    public static final String CHANGE_VIP = DOMAN + "/app/dot/proPayment/d/updateVipStatus";    //修改医生vip状态

    public static final String CILLECTION = DOMAN_v + "/app/dot/collection/d/saveCollection";   //收藏视频
    public static final String CANCEL_COLLECT = DOMAN_v + "/app/dot/collection/d/delete";   //取消收藏
    public static final String EARN_COLLECT = DOMAN_v + "/app/dot/collection/d/searchCollection";   //查询收藏列表发送给网页
    public static final String EARN_COLLECT_STATE = DOMAN_v + "/app/dot/collection/d/searchStatus";   //查询是否被收藏
    /**
     * Uses the same path as EARN_COLLECT but is built on DOMAN instead of DOMAN_v, so the two can
     * reach different hosts.
     */
    public static final String SEARCH_COLLECT = DOMAN + "/app/dot/collection/d/searchCollection";   //查询收藏列表
    public static final String URL_DETAIL = DOMAN_v + "/dot/app/H5/doctor";

    public static final String VIDEO = DOMAN_v + "/app/dot/video/d/searchVideo";                  //视频接口
    public static final String WEN_XIAN = DOMAN_v + "/app/dot/document/d/searchDocument";                  //文献接口
    public static final String ZHI_NAN = DOMAN_v + "/app/dot/guide/d/searchGuide";                  //指南接口
    public static final String KEY_WORD = DOMAN_v + "/app/dot/keyword/d/searchKeywordList";            //全站搜索接口   (无历史)
    public static final String New_KEY_WORD = DOMAN_v + "/app/dot/keyword/d/searchKeywordHotSearch";            //全站搜索接口    (有历史)
    public static final String SEARCH_DOCTOR = DOMAN + "/app/dot/search/d/superSearch";            //搜索医生   发送给网页
    public static final String SEARCH_DOCTORs = DOMAN + "/app/dot/doctor/d/searchDoctor";            //搜索医生   网络请求
    public static final String SEARCH_NEW = DOMAN_v + "/app/dot/topic/d/searchTopic";            //搜索资讯动态   发送给网页
    public static final String SEARCH_NEWS = DOMAN + "/app/dot/topic/d/searchTopic";            //搜索资讯   网络请求

    public static final String LIN_CH = DOMAN + "/app/dot/file/d/searchFile";                  //临床文件查询接口
    public static final String NewVersonUrl = DOMAN + "/app/dot/file/d/up";                  //APP软件更新

    public static String HOSPITALID = "HOSPITALID";
    //会议接口
    public static final String MEETING = DOMAN_v + "/app/dot/information/d/searchInformation";            //会议   查询
    public static final String BOOK = DOMAN_v + "/app/dot/book/d/searchBook";            //书籍   查询
    //排班
    public static final String UPLOAD_PAIBAN = DOMAN + "/app/dot/rostered/d/saveDotRostered";            //保存排班
    public static final String PAI_BAN = DOMAN + "/app/dot/rostered/d/searchRostered";            //查询排班
    //注册
    public static final String LOGIN = DOMAN + "/app/dot/doctor/d/login";    //登录接口
    public static final String LOGIN_CallPhone = DOMAN + "/app/dot/doctor/d/phoneVerification";    //手机验证接口
    public static final String JUECE = DOMAN + "/app/dot/proPatientOther/d/saveThrombolysis";    //绝对禁忌证接口
    /**
     * Holds the same address as SEARCH_PATIENT, which is declared below. The two fields are
     * independent constants.
     */
    public static final String HUANZHE_LIEBIAO = DOMAN + "/app/dot/patient/d/searchPatient";    //患者列表
    //随访
    public static final String ADD_PATIENT = DOMAN + "/app/dot/patient/d/savePatient";    //新增患者
    public static final String ADD_PATIENT_CODE = DOMAN + "/app/dot/reldp/d/saveReldp";    //新增患者

    public static final String SavePatient = DOMAN + "/app/dot/patient/d/savePatient";    //添加患者
    public static final String SavePatientNew =  DOMAN + "/app/dot/patient/d/savePatientDoctorNew";    //添加患者(新接口)
    public static final String ADD_SUIFANG = DOMAN + "/app/dot/DReDiagnosis/d/saveDReDiagnosis";    //新增随访
    public static final String SEARCH_PATIENT = DOMAN + "/app/dot/patient/d/searchPatient";    //查询患者
    public static final String SEARCH_SUIFANG = DOMAN + "/app/dot/DReDiagnosis/d/searchDReDiagnosis";    //查询随访


    //领取码
    public static final String CODE_PAY=DOMAN + "/app/dot/proPayment/d/savePayment";    //领取码保存
    public static final String THIS_VIP=DOMAN + "/app/dot/proPayment/d/payUpdateStatus";    //领取码vip状态


    public static final String PHONE_KEY = "phone_key";   //保存手机号
    public static final String NAME_KEY = "name_key";   //姓名
    public static final String SEX_KEY = "sex_key";   //性别
    public static final String ZC = "zc_key";   //职称
    public static final String lishii = "li_key";   //履历
    public static final String RENZ_KEY = "rez_key";   //认证标示
    public static final String RegisterToken = "YOUR_REGISTER_TOKEN";
    public static final String ID = "id";   //医生id
    public static final String IMESSAGE_NUM = "message_num";   //系统消息未读条数
    public static final String IMAGE_TWO = "image_two";
    public static final String IMAGE_ONE_one = "image_one_one";
    public static final String IMAGE_ONE = "image_one";

    /**
     * Declared without static, final or an access modifier, so it is a package-private instance
     * field. Reading it needs a Constans object, unlike every other field here, and it is not a
     * compile-time constant.
     */
    String Tommy = " 传入参数：pid   //患者主键ID";
}
