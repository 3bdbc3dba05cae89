/*
 * Callback contract for a request's start, success and failure.
 */
package com.fennotix.shop.listener;

public interface RequestListener {
    void onStart();

    void onSuccess(Object response);

    void onFailure(String errno, String err);
    
}
