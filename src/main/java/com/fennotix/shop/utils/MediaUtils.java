/*
 * Asks the system media scanner, by broadcast, to index one file.
 */
package com.fennotix.shop.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Tells the media scanner of a saved file, so that the gallery shows it.
 */
public class MediaUtils {

    public static void scanFile(Context context, File file) {
        // The broadcast only queues the scan; nothing here waits for it to finish.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
