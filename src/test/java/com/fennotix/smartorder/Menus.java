/*
 * Finds a dish's +/- widget by searching the activity's whole view tree depth-first. The search
 * looks for a shown tv_name text equal to the name, then climbs from it to the nearest ancestor
 * that holds an addwidget.
 */
package com.fennotix.smartorder;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennotix.smartorder.view.AddWidget;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers for the ordering screen: the dishes as the menu (or the search result) shows them.
 */
public final class Menus {

    private Menus() {
    }

    /** The +/- widget of the shown dish with this name, or null while it is not shown. */
    public static AddWidget dish(Activity activity, String name) {
        // Lets 50 ms of main-looper time pass so lists can lay out their rows before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return find(activity.getWindow().getDecorView(), name);
    }

    /** Presses + of the shown dish. */
    public static void add(Activity activity, String name) {
        // Child 2 of the widget is taken as the + button. If the dish isn't shown, dish() returns
        // null and this line throws a NullPointerException.
        dish(activity, name).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AddWidget find(View view, String name) {
        if (view.getId() == R.id.tv_name && view.isShown() && name.equals(((TextView) view).getText().toString())) {
            View row = view;
            // Climbs until some ancestor contains an addwidget. If none does, the climb stops at
            // the root and the find returns null.
            while (row.getParent() instanceof View && row.findViewById(R.id.addwidget) == null) {
                row = (View) row.getParent();
            }
            return (AddWidget) row.findViewById(R.id.addwidget);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                AddWidget found = find(((ViewGroup) view).getChildAt(i), name);
                // The first match in tree order wins, so a name shown twice resolves to the
                // earlier one.
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
