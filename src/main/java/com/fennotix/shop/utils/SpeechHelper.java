/*
 * Speaks text aloud through one shared iFlytek SpeechSynthesizer configured for cloud synthesis.
 * getInstance creates the helper on first use, and field initialization then creates the
 * synthesizer from the application context. Each speak call clears and reapplies every synthesis
 * parameter before startSpeaking, and release stops and destroys the synthesizer.
 */
package com.fennotix.shop.utils;

import android.os.Bundle;

import com.fennotix.common.utils.LogUtils;
import com.fennotix.shop.base.BaseApplication;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class SpeechHelper {
    private static SpeechHelper instance;

    /**
     * Logs only begin, pause and completion, including any SpeechError handed to onCompleted. The
     * other callbacks do nothing.
     */
    private SynthesizerListener listener = new SynthesizerListener() {

        @Override
        public void onSpeakBegin() {
            LogUtils.log("speck","===========onSpeakBegin");
        }

        @Override
        public void onSpeakPaused() {
            LogUtils.log("speck","===========onSpeakPaused");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onEvent(int arg0, int arg1, int arg2, Bundle arg3) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override public void onSpeakResumed() {

        }

        @Override
        public void onCompleted(SpeechError error) {
            LogUtils.log("speck","===========onCompleted" + error);
        }

    };

    // 语音合成对象
    private SpeechSynthesizer synthesizer = SpeechSynthesizer.createSynthesizer(BaseApplication.getAppContext2(), null);

    public static SpeechHelper getInstance() {
        if (instance == null) {
            // Later calls return this same object, so all callers share one synthesizer and one
            // listener.
            instance = new SpeechHelper();
        }

        return instance;
    }

    private SpeechHelper() {

    }

    public void speak(String text) {
        if (synthesizer != null) {
            // Runs before each startSpeaking, so a parameter changed elsewhere on the synthesizer
            // is overwritten with these values.
            applyParameters();
            synthesizer.startSpeaking(text, listener);
        }
    }

    private void applyParameters() {
        // 清空参数
        synthesizer.setParameter("params", null);
        // 根据合成引擎设置相应参数
        synthesizer.setParameter("engine_type", "cloud");
        // 设置在线合成发音人
        synthesizer.setParameter("voice_name", "xiaoyan");
        //设置合成语速
        synthesizer.setParameter("speed","50");
        //设置合成音调
        synthesizer.setParameter("pitch","50");
        //设置合成音量
        synthesizer.setParameter("volume","80");
        //设置播放器音频流类型
        synthesizer.setParameter("stream_type","3");
        // 设置播放合成音频打断音乐播放
        synthesizer.setParameter("request_audio_focus", "true");
    }

    public void release() {
        if (synthesizer != null) {
            // Stopping first ends any utterance still playing before the synthesizer is destroyed.
            synthesizer.stopSpeaking();
            synthesizer.destroy();
        }
    }
}
