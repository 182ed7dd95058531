/*
 * Keeps a process-wide record of open activities in one static stack: addActivity pushes,
 * removeActivity drops an entry, and finishAllActivity finishes each recorded activity and then
 * empties the stack. The stack is created lazily on the first add, so remove and finish calls made
 * before any add do nothing.
 */
package com.calnotor.doctor_pro;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的Activity栈：BaseActivity创建时加入，销毁时移出；退出程序时全部关闭
 */
public class AppManager {

    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        // Iterates over a copy so that a removeActivity call made while the loop runs cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            if (activity != null) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
