package com.fennotix.shop.listener;

/**
 * The {@link ResultCallback} under the name Home gives the listeners it hands to its area and
 * shop lists.
 */
public interface SelectCallback extends ResultCallback {
}
