/*
 * A subclass that only adds a differently named entry point to the library's decode.
 */
package com.fennotix.shop.utils;

import android.graphics.Bitmap;

/**
 * The older screens' picture helpers: the widget library's
 * {@link com.fennotix.uiwidgetutillib.utils.BitmapUtils}, whose sampled decode they call
 * decodeSampledBitmap.
 */
public class BitmapUtils extends com.fennotix.uiwidgetutillib.utils.BitmapUtils {

    public static Bitmap decodeSampledBitmap(String path, int width, int height) {
        // The arguments pass through unchanged to the inherited decodeBitmap.
        return decodeBitmap(path, width, height);
    }
}
