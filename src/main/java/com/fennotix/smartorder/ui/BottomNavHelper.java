/*
 * Forces a `BottomNavigationView` to show all items at a fixed width by clearing the menu view's
 * private shifting flag through reflection, then turning shifting off on each item.
 */
package com.fennotix.smartorder.ui;

import android.annotation.SuppressLint;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import com.fennotix.common.utils.LogUtils;

import java.lang.reflect.Field;

public class BottomNavHelper {

	@SuppressLint("RestrictedApi")
	public static void disableShiftMode(BottomNavigationView view) {
		// Assumes the view's first child is its `BottomNavigationMenuView`.
		BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
		try {
			Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
			shiftingMode.setAccessible(true);
			shiftingMode.setBoolean(menuView, false);
			// Restores the field's original accessibility once the write is done.
			shiftingMode.setAccessible(false);
			for (int i = 0; i < menuView.getChildCount(); i++) {
				BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
				item.setShifting(false);
				// Re-applying each item's own checked state makes the item redraw under
				// non-shifting mode.
				item.setChecked(item.getItemData().isChecked());
			}
		} catch (NoSuchFieldException e) {
			// When the field is absent, the method only logs, and shifting stays as it was.
			LogUtils.e("BNVHelper", "Unable to get shift mode field");
		} catch (IllegalAccessException e) {
			LogUtils.e("BNVHelper", "Unable to change value of shift mode");
		}
	}
}
