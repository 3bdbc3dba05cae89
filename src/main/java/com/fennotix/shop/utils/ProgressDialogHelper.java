/*
 * Keeps at most one ProgressDialog, in a static field.
 */
package com.fennotix.shop.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one waiting dialog of the older screens: show puts it up over the screen (replacing one
 * still shown), dismiss takes it down.
 */
public class ProgressDialogHelper {
    private static ProgressDialog dialog;

    public static void show(Context context) {
        dismiss();
        dialog = new ProgressDialog(context);
        // Not cancelable, so back doesn't close it; only dismiss does.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            // Guarded, so calling dismiss twice, or with nothing shown, does nothing.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
