/*
 * Receives the joined digits once the sixth digit is typed.
 */
package com.fennotix.uiwidgetutillib.widget.pay6password;

/**
 * 密码输入完毕监听器
 */
public interface OnFinishInputListener {
    void onFinish(String password);
}
