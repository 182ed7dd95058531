// Stand-in for cn.jiguang.b.a_2 (not served by any registry): c_2 is the package cn/jiguang/e/l.java
// leaves out of the services it collects, the app's own.
package cn.jiguang.b;

public class a_2 {
    public static final String c_2 = "com.calnotor.doctor_pro";
}
