/*
 * Shows a two-button confirmation dialog built with CustomDialog.CustomDialogBuilder and reports
 * the choice through one listener. Each button first dismisses the dialog, then calls the listener
 * with 1 for cancel or 2 for confirm instead of the DialogInterface button constants. The two
 * shorter methods fill in a null dismiss listener or fixed labels.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 弹出框帮助类
 */
public class DialogUtils {
    /**
     * 确定弹出框
     *
     * @param cancel            取消按钮文字
     * @param confirm           确定按钮文字
     * @param context           上下文
     * @param msg               消息
     * @param listener          按钮点击监听(取消为1, 确定为2)
     * @param dismissListener   弹窗关闭监听
     */
    public static void showConfirmDialog(String cancel , String confirm, Context context, String msg, final DialogInterface.OnClickListener listener, final DialogInterface.OnDismissListener dismissListener) {
        final CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setMessage(msg);
        builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismissing here is needed because the builder's button wiring does not close the
                // dialog by itself.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, 1);
                }

            }
        });
        builder.setPositiveButton(confirm, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(dialog, 2);
                }
            }
        });
        CustomDialog dialog = builder.create();
        // Touches outside do not close the dialog; back still can, because blockBack stays false.
        dialog.setCanceledOnTouchOutside(false);
        // The context must be an Activity, or the cast throws ClassCastException. A finishing
        // Activity gets no dialog, yet the dismiss listener is still attached below.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        }
        // Attached after show(); the wrapper lets dismissListener be null.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dismissListener != null) {
                    dismissListener.onDismiss(dialog);
                }
            }
        });
    }

    public static void showConfirmDialogSimple(String cancel , String confirm, Context context, String msg, final DialogInterface.OnClickListener listener) {
        showConfirmDialog(cancel,confirm,context,msg,listener,null);
    }

    public static void showCancelConfirmDialog(Context context, String msg, final DialogInterface.OnClickListener listener) {
        showConfirmDialogSimple("取消", "确认", context, msg, listener);
    }
}
