package com.fennotix.shop.listener;

/**
 * The {@link ResultCallback} under the name the account screens give the listener they hand to
 * their adapters.
 */
public interface ResultListener extends ResultCallback {
}
