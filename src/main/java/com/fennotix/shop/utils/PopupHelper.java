/*
 * Wraps one PopupWindow for a content view and anchor, shown either as a drop-down under the
 * anchor or at an absolute location. Constructors that take a focusable flag show the window at
 * once. togglePopup finds no window, showPopup builds one and calls togglePopup again, which only
 * dismisses that unshown window before showAsDropDown. The other constructors only build the
 * window, and callers later show it with toggleDropDown or showAtAnchor. The static popupShowing
 * flag is shared across all helpers.
 */
package com.fennotix.shop.utils;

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

public class PopupHelper {
    private PopupWindow popupWindow;
    private Context context;
    private View contentView;
    private View anchorView;


    /**
     * popup 是否显示
     */
    public static boolean popupShowing = false;

    private int width;
    private int height;
    /**
     * Only the seven-argument constructor sets this, and only showPopup reads it, so
     * toggleDropDown always drops with no offset.
     */
    private int yOffset;
    /**
     * Defaults to true. The five-argument constructor still builds a non-focusable window without
     * changing this field, and showAtLocation forces focus on.
     */
    private boolean focusable = true;

    public boolean getFocusable() {
        return focusable;
    }

    /**
     * Changes only the field, which is read when showPopup builds a window. A window that already
     * exists keeps its own setting.
     */
    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public PopupHelper(Context context) {
        this.context = context;
        // No content view or anchor is set on this path, so an empty window is built and not shown.
        popupWindow = new PopupWindow(context);
    }

    public PopupHelper(Context context, View anchor, View showContent, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.contentView = showContent;
        this.anchorView = anchor;
        popupWindow = new PopupWindow(showContent, width,
                height);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(false);

    }

    public PopupHelper(Context context, View anchor, View showContent, int width, int height, boolean focusable) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.contentView = showContent;
        this.anchorView = anchor;
        this.focusable = focusable;
        // popupWindow is still null here, so this call builds and shows the popup immediately.
        togglePopup();
    }

    public PopupHelper(Context context, View anchorView, View showContent, int width, int height, boolean focusable,int yOffset) {
        this.yOffset =yOffset;
        this.context = context;
        this.width = width;
        this.height = height;
        this.contentView = showContent;
        this.anchorView = anchorView;
        this.focusable = focusable;
        // As in the six-argument constructor, this shows the popup at once, now offset by yOffset.
        togglePopup();
    }

    private void togglePopup() {
        // Once a window exists this branch only dismisses. showPopup relies on that when it calls
        // back in.
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            showPopup(contentView);
        }
    }

    @SuppressLint("NewApi")
    private void showPopup(View contentView) {
        popupWindow = new PopupWindow(contentView, width,
                height);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(focusable);
        // The window built just above has never been shown, so the else branch is the one that
        // runs.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupShowing = false;
        } else {
            // popupWindow is set by now, so this only dismisses the fresh, unshown window and
            // recursion stops after one level.
            togglePopup();
            // 适配7.0及以上版本的设备
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                anchorView.getGlobalVisibleRect(visibleFrame);
                int bottom = visibleFrame.bottom;
                // On Android 7.0 and above the height is replaced by AppConfig.homeRootHeight; the
                // visible-frame bottom is not used.
                popupWindow.setHeight(AppConfig.homeRootHeight);
            }
            // Drops from the anchor's bottom-left corner, shifted down by yOffset pixels.
            popupWindow.showAsDropDown(anchorView, 0, yOffset);
            popupShowing = true;
        }
    }

    /**
     * 下拉显示/隐藏PopupWindow
     */
    public void toggleDropDown() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupShowing = false;
        } else {
            // 适配7.0及以上版本的设备
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Rect visibleFrame = new Rect();
                anchorView.getGlobalVisibleRect(visibleFrame);
                int bottom = visibleFrame.bottom;
                popupWindow.setHeight(AppConfig.homeRootHeight);
            }
            // Uses a fixed 0,0 offset regardless of yOffset.
            popupWindow.showAsDropDown(anchorView ,0, 0);
            popupShowing = true;
        }
    }

    /**
     * 设置 popup 外部区域可触摸
     */
    public void setOutsideTouchable(boolean touchable){
        // Only true is passed on, so false leaves the window's current setting.
        if (touchable){
            popupWindow.setOutsideTouchable(true);
        }
    }

    /**
     * PopupWindow 显示出来了吗？
     */
    public boolean isPopupShowing(){
        return popupWindow.isShowing();
    }


    /**
     * 让 PopupWindow 消失掉 , 调用此方法，PopupWindow会消失掉
     */
    public void dismissPopup(){
        if (popupWindow.isShowing()){
            popupWindow.dismiss();
            popupShowing = false;
        }
    }

    public void showAtAnchor() {
        // With NO_GRAVITY and 0,0 the window sits at the top-left of its parent window. The anchor
        // mainly supplies the window token.
        showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
    }

    public void showAtLocation(View anchor,int gravity,int x,int y){
        // Focus is forced on whatever the focusable field says, and with clipping off the window
        // may extend past the screen edges.
        popupWindow.setFocusable(true);
        popupWindow.setClippingEnabled(false);

        // Looks up the platform dimension by name. If it is absent, the id is 0 and the status bar
        // adds no height.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight=0;
        if (resourceId > 0) {
            statusBarHeight= context.getResources().getDimensionPixelSize(resourceId);
        }
        // Height is homeRootHeight plus the status bar plus 49 dp converted to pixels.
        int height = AppConfig.homeRootHeight+statusBarHeight+UiUtils.dpToPx(context,49f);
        popupWindow.setHeight(height);
        popupWindow.showAtLocation(anchor, gravity, x, y);
    }


    public void hidePopup(){
        // Dismisses without checking isShowing, and leaves the static popupShowing flag as it was.
        popupWindow.dismiss();
    }

    public boolean hasPopupShowing(){
        return popupWindow != null && popupWindow.isShowing();
    }

}
