/*
 * Keeps at most one loading dialog in a static field. Showing a new one first dismisses the old
 * one, and dismissing clears the field so it no longer holds the dialog or its context.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.fennotix.uiwidgetutillib.R;

/**
 * 描述：加载中的对话框; one at a time for the whole app.
 */
public class DialogUtils2 {
    private static Dialog loadingDialog;

    public static void showLoading(Context context) {
        // A finishing activity can no longer host a new window, so nothing is shown.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismissLoading();
        loadingDialog = new Dialog(context, R.style.dialog_transparent);
        loadingDialog.setContentView(R.layout.widget_dialog_loading);
        // The back key cancels the dialog; a touch outside does not.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public static void dismissLoading() {
        if (loadingDialog != null) {
            try {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } catch (IllegalArgumentException ignored) {
                // the window of a finished screen is already gone
            }
            loadingDialog = null;
        }
    }
}
