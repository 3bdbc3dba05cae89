/*
 * Picks and creates the folder where pictures are saved.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 描述：存储目录
 */
public class StorageDirs {

    /**
     * The folder for saved pictures: the app's external pictures folder, or its own files folder
     * when there is no external storage.
     */
    public static File getPicDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; both folders belong
        // to the app.
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists()) {
            // Any missing parent folders are created too.
            dir.mkdirs();
        }
        return dir;
    }
}
