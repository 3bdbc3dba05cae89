package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in of the Umeng analytics SDK's MobclickAgent for this project. The analytics
 * service is not rebuilt: events and page visits are accepted and dropped, nothing is stored or
 * sent anywhere, and no call can fail.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    /**
     * Counts an event under the given id; the stand-in drops it.
     */
    public static void onEvent(Context context, String eventId) {
    }

    /**
     * Called before the process is killed so that pending data could be saved; nothing is pending.
     */
    public static void onKillProcess(Context context) {
    }

    /**
     * Start of a page visit; the stand-in keeps no sessions.
     */
    public static void onResume(Context context) {
    }

    /**
     * End of a page visit; the stand-in keeps no sessions.
     */
    public static void onPause(Context context) {
    }
}
