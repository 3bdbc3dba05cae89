/*
 * Decodes bitmaps from bytes or files and writes them out as JPEG files. The file decoder first
 * reads only the image bounds, then picks a power-of-two sample size and decodes once. Saving puts
 * the file in the folder from StorageDirs.getPicDir, named by the current time in milliseconds
 * unless a name is given.
 */
package com.fennotix.uiwidgetutillib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 描述：图片解码与保存
 */
public class BitmapUtils {

    public static Bitmap decodeBitmap(byte[] data) {
        if (data == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Decodes the picture file at no more than about the given size, halving its sides while it is
     * larger.
     */
    public static Bitmap decodeBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This bounds-only pass fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles while halving again still meets both targets. For a 4000x3000 image
        // asked at 1000x750, it goes to 2, then 4, and stops because 4000/8 is below 1000, so the
        // image decodes at 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static File saveBitmap(Bitmap bitmap, Context context) {
        return saveBitmap(bitmap, context, System.currentTimeMillis() + ".jpg");
    }

    /**
     * Writes the bitmap as a JPEG under the name in the pictures folder; null when it cannot.
     */
    public static File saveBitmap(Bitmap bitmap, Context context, String name) {
        if (bitmap == null) {
            return null;
        }
        File file = new File(StorageDirs.getPicDir(context), name);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is fixed at 90.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
