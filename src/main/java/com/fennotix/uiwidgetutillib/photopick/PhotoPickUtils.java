/*
 * Turns an image uri returned by a picker into a file path. A file uri gives its path directly.
 * Any other uri is queried through the content resolver for its data column, only the first row is
 * read, and the cursor is always closed afterwards.
 */
package com.fennotix.uiwidgetutillib.photopick;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Paths of the images the pickers hand back.
 */
public class PhotoPickUtils {

    /**
     * The file path of an image: the path of a file uri, the data column of a content uri (a
     * picture of the gallery); null when there is none.
     */
    public static String getImagePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only one column is requested, so the value is read at index 0.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }
}
