package com.fennotix.shop.listener;

/**
 * The {@link RequestListener} under the name the selection adapters and their screens give it.
 */
public interface ResultCallback extends RequestListener {
}
