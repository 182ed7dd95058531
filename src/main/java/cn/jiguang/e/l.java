/*
 * Finds other installed packages that expose a service for the JCore action and pass a per-package
 * check, and starts a new thread that runs an m task. access$6400 asks the PackageManager for
 * services answering JCoreInterface.a_3, drops entries that fail basic checks, and runs each
 * remaining package through the private a(PackageManager, String) check before turning it into a
 * ComponentName. a(Context, long) hands the time and context to an m runnable on that new thread.
 * All messages and keys come from the z table, which the static initializer fills once when the
 * class loads, so every method relies on that block having finished.
 */
package cn.jiguang.e;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.c.d;

import java.util.ArrayList;
import java.util.List;

public final class l {
    /**
     * Sixteen entries built by the static initializer, read here at indexes 0 to 15; z[2] is the
     * first argument of every d call in this class.
     */
    static final String[] z;

    // Collects the services that answer the JCore action and whose package passes the check below
    static List access$6400(Context context) {
        d.c(z[2], z[13]);
        List list;
        // A null context yields null rather than an empty list, so callers have to handle both
        // null and empty results.
        if (context == null) {
            d.g(z[2], z[11]);
            list = null;
        } else {
            list = new ArrayList<>();
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            intent.setAction(JCoreInterface.a_3);
            List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(intent, 0);
            // A null or empty query result also returns null; the caller gets an empty list only
            // when services were found but every one was filtered out.
            if (resolveInfos != null && resolveInfos.size() != 0) {
                for (int i = 0; i < resolveInfos.size(); i++) {
                    ServiceInfo serviceInfo = resolveInfos.get(i).serviceInfo;
                    String name = serviceInfo.name;
                    String packageName = serviceInfo.packageName;
                    // The conditions are joined with &&, so they stop at the first false one: the
                    // package-manager lookups in a(...) only run for named, exported, enabled
                    // services outside the package cn.jiguang.b.a_2.c_2.
                    if (name != null && packageName != null && !TextUtils.isEmpty(name)
                            && !TextUtils.isEmpty(packageName) && serviceInfo.exported && serviceInfo.enabled
                            && !cn.jiguang.b.a_2.c_2.equals(packageName) && a(packageManager, packageName)) {
                        d.c(z[2], new StringBuilder(z[12]).append(packageName).append("").append(name).append("").toString());
                        // A package offering several matching services adds one ComponentName per
                        // service, so the same package name can appear more than once.
                        list.add(new ComponentName(packageName, name));
                    }
                }
            } else {
                list = null;
            }
        }
        return list;
    }

    /**
     * Returns at once; the m task runs with time and context on a new thread, and no reference to
     * that thread is kept. Creating a thread can throw OutOfMemoryError when no native thread can
     * be allocated, and that error is caught here so it does not reach the caller.
     */
    public static void a(Context context, long time) {
        try {
            d.c(z[2], z[14]);
            new Thread(new m(time, context)).start();
        } catch (OutOfMemoryError e) {
            d.g(z[2], z[15]);
        }
    }

    /**
     * Returns true only when all of these hold: the package holds the permission named by its
     * package name plus z[6], its manifest metadata has a z[8] string exactly 24 characters long,
     * and an explicit intent for class z[4] in that package resolves to at least one service. Any
     * lookup failure returns false instead of throwing.
     */
    private static boolean a(PackageManager packageManager, String packageName) {
        if (packageManager == null || TextUtils.isEmpty(packageName)) {
            d.c(z[2], z[10]);
            return false;
        }
        try {
            // checkPermission returns 0 (PERMISSION_GRANTED) when granted; for package com.example
            // the permission checked is com.example followed by z[6].
            int checkPermission = packageManager.checkPermission(new StringBuilder().append(packageName).append(z[6]).toString(), packageName);
            // 128 is PackageManager.GET_META_DATA; without it metaData comes back null and the
            // check below would always fail.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            boolean valid;
            if (applicationInfo == null || applicationInfo.metaData == null) {
                valid = false;
            } else {
                String string = applicationInfo.metaData.getString(z[8]);
                Intent intent = new Intent();
                // setClassName makes the intent explicit, so the query can only match class z[4]
                // inside this package.
                intent.setClassName(packageName, z[4]);
                List queryIntentServices = packageManager.queryIntentServices(intent, 0);
                // The count slot shows z[5] when the query returned null, otherwise the number of
                // matches.
                d.e(z[2], new StringBuilder(z[7]).append(checkPermission).append(z[9]).append(string).append(z[3]).append(queryIntentServices == null ? (Object) z[5] : (Object) Integer.valueOf(queryIntentServices.size())).toString());
                // Example: a granted permission, one matching service and a 23-character metadata
                // value still fail here; at 24 characters the same package passes.
                if (checkPermission != 0 || queryIntentServices == null || queryIntentServices.size() == 0 || TextUtils.isEmpty(string) || string.length() != 24) {
                    valid = false;
                } else {
                    valid = true;
                }
            }
            return valid;
        } catch (PackageManager.NameNotFoundException e) {
            d.g(z[2], new StringBuilder(z[0]).append(packageName).toString());
            return false;
        } catch (Exception e) {
            d.g(z[2], new StringBuilder(z[1]).append(e).toString());
            return false;
        }
    }

    // Decodes the XOR-obfuscated string table
    static {
        // Entries are filled in order from 0 to 15, and z is assigned only after the last one, so
        // z is never set to a partly filled table.
        String[] decoded = new String[16];
        int slot = 0;
        String encoded = "";
        // step starts at -1 so the first string takes the default branch and lands in slot 0; each
        // later branch stores into slot, then moves slot and step one ahead.
        int step = -1;
        nextString: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int state;
            // A one-character string goes straight to the character transform; longer strings
            // first reach the end test, which sends them to the transform because pos is still 0.
            if (length == 1) {
                state = 0;
            } else {
                state = 1;
            }
            while (true) {
                if (state == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // The key cycles with period five over the character index: index 0 uses
                        // 46, 1 uses 87, 2 uses 2, 3 uses 32, 4 uses 60, and index 5 starts again
                        // at 46.
                        switch (keyPos % 5) {
                            case 0:
                                key = 46;
                                break;
                            case 1:
                                key = 87;
                                break;
                            case 2:
                                key = 2;
                                break;
                            case 3:
                                key = 32;
                                break;
                            default:
                                key = 60;
                                break;
                        }
                        // XOR is its own inverse, so applying the same key twice restores a
                        // character; the result is written back into chars in place.
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        // For any non-empty string this exits after one character and returns to
                        // the end test, so the outer loop handles one character per pass.
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    state = 1;
                    continue;
                }
                if (length <= pos) {
                    // Interning makes equal strings share one instance.
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            decoded[slot] = value;
                            slot = 2;
                            encoded = "";
                            step = 1;
                            continue nextString;
                        case 1:
                            decoded[slot] = value;
                            slot = 3;
                            encoded = "";
                            step = 2;
                            continue nextString;
                        case 2:
                            decoded[slot] = value;
                            slot = 4;
                            encoded = "";
                            step = 3;
                            continue nextString;
                        case 3:
                            decoded[slot] = value;
                            slot = 5;
                            encoded = "";
                            step = 4;
                            continue nextString;
                        case 4:
                            decoded[slot] = value;
                            slot = 6;
                            encoded = "";
                            step = 5;
                            continue nextString;
                        case 5:
                            decoded[slot] = value;
                            slot = 7;
                            encoded = "";
                            step = 6;
                            continue nextString;
                        case 6:
                            decoded[slot] = value;
                            slot = 8;
                            encoded = "";
                            step = 7;
                            continue nextString;
                        case 7:
                            decoded[slot] = value;
                            slot = 9;
                            encoded = "";
                            step = 8;
                            continue nextString;
                        case 8:
                            decoded[slot] = value;
                            slot = 10;
                            encoded = "";
                            step = 9;
                            continue nextString;
                        case 9:
                            decoded[slot] = value;
                            slot = 11;
                            encoded = "";
                            step = 10;
                            continue nextString;
                        case 10:
                            decoded[slot] = value;
                            slot = 12;
                            encoded = "";
                            step = 11;
                            continue nextString;
                        case 11:
                            decoded[slot] = value;
                            slot = 13;
                            encoded = "";
                            step = 12;
                            continue nextString;
                        case 12:
                            decoded[slot] = value;
                            slot = 14;
                            encoded = "";
                            step = 13;
                            continue nextString;
                        case 13:
                            decoded[slot] = value;
                            slot = 15;
                            encoded = "";
                            step = 14;
                            continue nextString;
                        case 14:
                            decoded[slot] = value;
                            // The last string goes into slot 15, and the whole table is assigned
                            // to z before leaving the loop.
                            z = decoded;
                            break nextString;
                        default:
                            decoded[slot] = value;
                            slot = 1;
                            encoded = "";
                            step = 0;
                            continue nextString;
                    }
                }
                state = 0;
            }
        }
    }
}
