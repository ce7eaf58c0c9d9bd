package com.edu.xfx.merchant.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Describe: Activity栈管理
 * BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class XfxActivityHelper {

    private static XfxActivityHelper instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private XfxActivityHelper() {
    }

    public static XfxActivityHelper getInstance() {
        if (instance == null) {
            synchronized (XfxActivityHelper.class) {
                if (instance == null) {
                    instance = new XfxActivityHelper();
                }
            }
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * True while an activity of this class name is open.
     */
    public boolean hasActivity(String className) {
        for (Activity activity : activityStack) {
            if (activity.getClass().getName().equals(className) && !activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束所有Activity
     * Works on a copy, because each finished activity removes itself from the stack later.
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
