/*
 * Keeps one process-wide stack of activities so any code can reach the top one or finish chosen
 * ones. Activities enter with pushActivity and leave through removeActivity or finishActivity. The
 * finish-all methods walk the stack by index and call finish() on each match. exitApp wraps
 * finishAllActivities with the isExiting flag.
 */
package com.fennotix.uiwidgetutillib.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * use: Activity堆栈。管理Activity
 */
public class ActivityStack {
    private static ActivityStack instance;
    private Stack<Activity> activities = new Stack<>();

    /**
     * True only while exitApp is running finishAllActivities; it is set back to false as soon as
     * that call returns.
     */
    public static boolean isExiting;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public int getActivityCount() {
        return activities.size();
    }

    public void pushActivity(Activity activity) {
        activities.add(activity);
    }

    // 从堆栈移除Activity
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     *
     */
    public Activity getTopActivity() {
        // Stack.lastElement throws NoSuchElementException when nothing has been pushed, so check
        // getActivityCount first.
        return activities.lastElement();
    }

    // 结束一个Activity
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    //结束一些Activity
    public void finishActivitiesOfClass(Class<?> c) {
        // 遍历副本，finishActivity会从堆栈中移除元素
        for (Activity activity : new ArrayList<>(activities)) {
            // Class.equals matches the exact runtime class only, so subclasses of c keep running.
            if (activity.getClass().equals(c)) {
                finishActivity(activity);
            }
        }
    }

    //结束所有Activity
    public void finishAllActivities() {
        int len = activities.size();
        for (int i = 0; i < len; i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    /**
     * 结束除指定Activity外的所有Activity
     */
    public void finishAllExcept(Activity activity) {
        int len = activities.size();
        for (int i = 0; i < len; i++) {
            // Comparison is by class name, so every activity of the same class as the argument is
            // spared, not just that instance; finished entries stay on the stack.
            if (activities.get(i) != null && !activities.get(i).getClass().getName().equals(activity.getClass().getName())) {
                activities.get(i).finish();
            }
        }
    }

    public void finishAllExceptClass(Class c) {
        int len = activities.size();
        for (int i = 0; i < len; i++) {
            if (activities.get(i) != null && !activities.get(i).getClass().getName().equals(c.getName())) {
                activities.get(i).finish();
            }
        }
    }

    public void exitApp() {
        isExiting = true;
        finishAllActivities();
        isExiting = false;
    }

}
