// Stand-in for cn.jiguang.api.JCoreInterface (not served by any registry): the push SDK's intent
// action that cn/jiguang/e/l.java looks up services by.
package cn.jiguang.api;

public class JCoreInterface {
    public static final String a_3 = "cn.jiguang.api.JCORE";
}
