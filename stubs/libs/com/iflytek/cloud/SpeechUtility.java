package com.iflytek.cloud;

import android.content.Context;

/**
 * Plain stand-in of iFlytek MSC's SpeechUtility for this project. The speech service is not
 * rebuilt: creating the utility only keeps the application context and the parameter string
 * (for example "appid=...") that the program's start hands over.
 */
public class SpeechUtility {

    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility(context.getApplicationContext() != null
                    ? context.getApplicationContext() : context, params);
        }
        return utility;
    }

    public static synchronized SpeechUtility getUtility() {
        return utility;
    }
}
