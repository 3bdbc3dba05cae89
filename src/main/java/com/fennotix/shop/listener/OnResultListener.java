package com.fennotix.shop.listener;

/**
 * The {@link ResultCallback} under the name the staff screen gives the listener it hands to its adapter.
 */
public interface OnResultListener extends ResultCallback {
}
