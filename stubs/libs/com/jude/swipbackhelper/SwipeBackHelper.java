package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.Stack;

/**
 * A small replacement of SwipeBackHelper for this project: keeps one {@link SwipeBackPage} per
 * open activity (onCreate adds it, onDestroy removes it) and lets the page take over the
 * activity's window in onPostCreate, so that dragging from the left edge closes the activity.
 */
public class SwipeBackHelper {

    private static final Stack<SwipeBackPage> pages = new Stack<SwipeBackPage>();

    private SwipeBackHelper() {
    }

    public static void onCreate(Activity activity) {
        if (findPage(activity) == null) {
            pages.push(new SwipeBackPage(activity));
        }
    }

    public static void onPostCreate(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page != null) {
            page.attach();
        }
    }

    public static void onDestroy(Activity activity) {
        SwipeBackPage page = findPage(activity);
        if (page != null) {
            pages.remove(page);
        }
    }

    /**
     * The page of the activity; an activity that never went through onCreate gets a page that is
     * not attached to its window, so its settings are kept but no drag reaches it.
     */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        // The library throws a RuntimeException here when onCreate was never called for the
        // activity; this stub makes a fresh page instead.
        SwipeBackPage page = findPage(activity);
        if (page == null) {
            page = new SwipeBackPage(activity);
            pages.push(page);
        }
        return page;
    }

    private static SwipeBackPage findPage(Activity activity) {
        // Pages of activities destroyed without onDestroy reaching this helper are dropped here.
        for (int i = pages.size() - 1; i >= 0; i--) {
            if (pages.get(i).getActivity().isDestroyed()) {
                pages.remove(i);
            }
        }
        for (SwipeBackPage page : pages) {
            if (page.getActivity() == activity) {
                return page;
            }
        }
        return null;
    }
}
