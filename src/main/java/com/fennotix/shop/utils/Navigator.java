/*
 * Builds an explicit intent for cls and starts it from the given context.
 */
package com.fennotix.shop.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens a screen of the older screens with its arguments in the extra "BUNDLE".
 */
public class Navigator {

    public static void open(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // The opened screen has to read this same key, BUNDLE, to get its arguments.
        intent.putExtra("BUNDLE", bundle);
        context.startActivity(intent);
    }
}
