package com.fennotix.shop.listener;

/**
 * The {@link ResultCallback} under the name the member-discount screens give it: a row's edit
 * comes through onSuccess, its take-down ("1") and delete ("2") through onFailure(id, action).
 */
public interface ItemActionListener extends ResultCallback {
}
