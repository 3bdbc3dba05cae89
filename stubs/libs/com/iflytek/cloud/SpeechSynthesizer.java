package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plain stand-in of iFlytek MSC's SpeechSynthesizer (text to speech) for this project. The speech
 * service is not rebuilt and no audio is played: an utterance "speaks" by reporting its callbacks
 * (begin, buffer and speak progress, completed) on the main looper. A new utterance or
 * stopSpeaking cuts off the callbacks of the one still running. What it was given to speak is
 * recorded ({@link #getSpokenTexts}), for a run or a test to read.
 */
public class SpeechSynthesizer {

    /**
     * Error codes of this stand-in, reported through onCompleted.
     */
    private static final int ERROR_NOT_READY = 1;
    private static final int ERROR_EMPTY_TEXT = 2;

    private static final List<String> SPOKEN = new ArrayList<String>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private final Object token = new Object();
    private boolean destroyed;

    private SpeechSynthesizer() {
    }

    /**
     * Creates a synthesizer; the listener is told 0 (ready) on the main looper.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        // A new object every call and never null, and its listener is always told 0; the iFlytek
        // SDK gives null when its SpeechUtility has not been created.
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    /**
     * Sets one engine parameter; the key "params" with a null value clears them all.
     */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            // Stored but never read, so voice, speed or volume parameters change nothing here,
            // unlike in the iFlytek engine.
            parameters.put(key, value);
        }
        return true;
    }

    /**
     * Starts "speaking" the text; returns 0, or an error code (also reported through onCompleted)
     * for empty text or a destroyed synthesizer.
     */
    public int startSpeaking(final String text, final SynthesizerListener listener) {
        handler.removeCallbacksAndMessages(token);
        final int code;
        final String description;
        if (destroyed) {
            code = ERROR_NOT_READY;
            description = "synthesizer destroyed";
        } else if (TextUtils.isEmpty(text)) {
            code = ERROR_EMPTY_TEXT;
            description = "empty text";
        } else {
            code = 0;
            description = null;
        }
        if (code == 0) {
            SPOKEN.add(text);
        }
        if (listener == null) {
            return code;
        }
        if (code != 0) {
            postAtTime(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(new SpeechError(code, description));
                }
            });
            return code;
        }
        final int length = text.length();
        postAtTime(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
                listener.onBufferProgress(100, 0, length, null);
                listener.onSpeakProgress(100, 0, length);
            }
        });
        postAtTime(new Runnable() {
            @Override
            public void run() {
                listener.onCompleted(null);
            }
        });
        return 0;
    }

    /**
     * The texts every synthesizer was given to speak, oldest first.
     */
    public static List<String> getSpokenTexts() {
        return SPOKEN;
    }

    private void postAtTime(Runnable runnable) {
        handler.postAtTime(runnable, token, SystemClock.uptimeMillis());
    }

    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(token);
    }

    public boolean destroy() {
        stopSpeaking();
        destroyed = true;
        return true;
    }
}
