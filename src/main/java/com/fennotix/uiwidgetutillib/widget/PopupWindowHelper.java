/*
 * Wraps an Android PopupWindow anchored to a view and keeps a static flag for whether a popup is
 * up. The five-argument constructor builds a non-focusable window that callers open and close with
 * toggleDropDown, showAtAnchor or showAtLocation. The two focusable constructors open a drop-down
 * at once through show and showWindow. On API 24 and above, drop-downs take their height from
 * AppConfig.homeRootHeight.
 */
package com.fennotix.uiwidgetutillib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.fennotix.uiwidgetutillib.config.AppConfig;
import com.fennotix.uiwidgetutillib.utils.UiUtils;

public class PopupWindowHelper {

    // 是否有Popup在显示
    public static boolean popupShowing;
    /**
     * setFocusable only changes this field, which is read only when showWindow builds a window.
     */
    private boolean focusable = true;
    private Context context;
    private int width;
    private int height;
    private View contentView;
    private View anchorView;
    private PopupWindow popupWindow;
    /**
     * Vertical offset for the drop-down opened by showWindow; toggleDropDown always uses 0.
     */
    private int yOffset;


    /**
     * Without content, anchor or size the window is created empty and is not shown.
     */
    public PopupWindowHelper(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
    }

    public PopupWindowHelper(Context context, View anchorView, View contentView, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.contentView = contentView;
        this.anchorView = anchorView;
        popupWindow = new PopupWindow(contentView, width, height);
        //allow user to touch other view
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window does not take focus, so input keeps going to the screen behind it.
        popupWindow.setFocusable(false);
    }


    public PopupWindowHelper(Context context, View anchorView, View contentView, int width, int height, boolean focusable) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.contentView = contentView;
        this.anchorView = anchorView;
        this.focusable = focusable;
        show();
    }

    public PopupWindowHelper(Context context, View anchorView, View contentView, int width, int height, boolean focusable, int yOffset) {
        this.yOffset = yOffset;
        this.context = context;
        this.width = width;
        this.height = height;
        this.contentView = contentView;
        this.anchorView = anchorView;
        this.focusable = focusable;
        show();
    }

    public boolean isFocusable() {
        return focusable;
    }

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    /**
     * When no window exists yet it builds and shows one; when one exists it only dismisses it.
     */
    private void show() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            showWindow(contentView);
        }
    }

    @SuppressLint("NewApi")
    private void showWindow(View contentView) {
        popupWindow = new PopupWindow(
                contentView, width, height);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //allow user to touch other view
        popupWindow.setFocusable(focusable);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupShowing = false;
        } else {
            // popupWindow was just assigned, so this call takes the dismiss branch of show on the
            // new window before it is shown below.
            show();
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                anchorView.getGlobalVisibleRect(rect);
                int h = rect.bottom;
                // From API 24 the height is set to AppConfig.homeRootHeight; the visible rectangle is
                // measured but its bottom is not used.
                popupWindow.setHeight(AppConfig.homeRootHeight);
            }
            popupWindow.showAsDropDown(anchorView, 0, yOffset);
            popupShowing = true;
        }

    }

    public void toggleDropDown() {
        // Each call flips the state: an open window closes and a closed one opens below the anchor
        // with no offset, with popupShowing updated both ways.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupShowing = false;
        } else {
            if (Build.VERSION.SDK_INT >= 24) {
                Rect rect = new Rect();
                anchorView.getGlobalVisibleRect(rect);
                int h = rect.bottom;
                popupWindow.setHeight(AppConfig.homeRootHeight);
            }
            popupWindow.showAsDropDown(anchorView, 0, 0);
            popupShowing = true;
        }
    }

    /**
     * Passing false leaves the window's current outside-touch setting as it is.
     */
    public void setOutsideTouchable(boolean touchable) {
        if (touchable) {
            popupWindow.setOutsideTouchable(true);
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismissIfShowing() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupShowing = false;
        }
    }

    public void showAtAnchor() {
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }

    public void showAtLocation(View anchorView, int gravity, int x, int y) {
        // Makes the window focusable for this placement, whatever the constructor chose.
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);//设置忽略系统定义区域
        // Looks up the platform status_bar_height dimension; if it is not found the height stays
        // 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        int itemHeight = 49;
        // Height adds a 49dp item row and the status bar to AppConfig.homeRootHeight; with homeRootHeight 1000, a
        // 48px bar and density 2 the height is 1146px.
        popupWindow.setHeight(AppConfig.homeRootHeight + statusBarHeight + UiUtils.dpToPx(context, itemHeight));
        popupWindow.showAtLocation(anchorView, gravity, x, y);
    }

    /**
     * Unlike dismissIfShowing and toggleDropDown, this leaves popupShowing unchanged.
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Returns false when no window has been created.
     */
    public boolean isPopupShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }
}
