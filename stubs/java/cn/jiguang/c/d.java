// Stand-in for cn.jiguang.c.d (not served by any registry): the push SDK's log helper that
// cn/jiguang/e/l.java calls (tag, message): c debug, e info, g warning.
package cn.jiguang.c;

import android.util.Log;

public class d {
    public static void c(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void g(String tag, String msg) {
        Log.w(tag, msg);
    }
}
