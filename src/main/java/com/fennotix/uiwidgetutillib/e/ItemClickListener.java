/*
 * Receives a tap or a long press on a list row, with the row's view and its position.
 */
package com.fennotix.uiwidgetutillib.e;

import android.view.View;

/**
 * Click and long click on a row of a list.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
