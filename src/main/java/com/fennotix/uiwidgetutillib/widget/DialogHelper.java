/*
 * Static helpers for Android dialogs: a plain list dialog, a single-choice list dialog, and one
 * shared loading spinner. showLoading and hideLoading share the static loadingDialog, so one
 * spinner is tracked at a time and showing a new one first closes the old one. Exceptions thrown
 * inside either call are caught and dropped.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.fennotix.uiwidgetutillib.R;

public class DialogHelper {

    /**
     * Holds the spinner that showLoading last created, or null after hideLoading.
     */
    private static Dialog loadingDialog;

    /**
     * 显示选择对话框
     */
    public static AlertDialog showListDialog(Context context, int titleId, CharSequence[] items,
                                             DialogInterface.OnClickListener listener) {
        // A titleId of 0 falls back to the dialog_choose string; the listener receives the index
        // of the tapped item.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(titleId == 0 ? R.string.dialog_choose : titleId)
                .setItems(items, listener).create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog showSingleChoiceDialog(Context context, int titleId, CharSequence[] items, int selectedIndex,
                                                     DialogInterface.OnClickListener listener) {
        // selectedIndex is the row checked when the dialog opens, with the same title fallback as
        // the list dialog.
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(titleId == 0 ? R.string.dialog_choose : titleId)
                .setSingleChoiceItems(items, selectedIndex, listener).create();
        dialog.show();
        return dialog;
    }

    public static void showLoading(Context context) {
        try {
            // Closing any earlier spinner first keeps the static field pointing at the only one
            // shown.
            hideLoading();
            loadingDialog = new LoadingDialog(context, R.style.dialog_transparent);
            loadingDialog.setCancelable(true);//点击是否取消
            loadingDialog.setCanceledOnTouchOutside(false);//点击屏幕取消
            loadingDialog.show();
        } catch (Exception e) {

        }
    }

    public static void hideLoading() {
        try {
            if (null != loadingDialog) {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // Cleared even when the dialog was no longer showing, so a second hideLoading in a
                // row does nothing.
                loadingDialog = null;
            }
        } catch (Exception e) {

        }
    }

    static class LoadingDialog extends Dialog {

        public LoadingDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        public LoadingDialog(Context context) {
            super(context);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.widget_dialog_loading);

            ImageView imageView = (ImageView) findViewById(R.id.dialog_loading_iv);

            // Spins the image a full turn around its own center once every 1500 ms, at constant
            // speed and without end.
            RotateAnimation ra  = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF,0.5f, RotateAnimation.RELATIVE_TO_SELF,0.5f);
            ra.setRepeatCount(RotateAnimation.INFINITE);
            ra.setInterpolator(new LinearInterpolator());
            ra.setDuration(1500);
            imageView.setAnimation(ra);
            ra.start();
        }
    }

}
