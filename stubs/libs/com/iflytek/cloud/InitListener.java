package com.iflytek.cloud;

/**
 * Plain stand-in of iFlytek MSC's InitListener for this project: told the result of creating a
 * synthesizer (0 when it is ready).
 */
public interface InitListener {

    void onInit(int code);
}
