/*
 * Lets an implementer supply an anchor view, follow anchor changes and handle keys.
 */
package com.fennotix.shop.utils;

import android.view.View;

public interface AnchorCallback {
    View getAnchorView();

    void onAnchorChanged(View oldAnchor, int changedId);

    boolean handleKey(int keyCode);
}
