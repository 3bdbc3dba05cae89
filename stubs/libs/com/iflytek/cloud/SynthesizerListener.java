package com.iflytek.cloud;

import android.os.Bundle;

/**
 * Plain stand-in of iFlytek MSC's SynthesizerListener for this project: the progress of one
 * utterance started by {@link SpeechSynthesizer#startSpeaking}.
 */
public interface SynthesizerListener {

    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
